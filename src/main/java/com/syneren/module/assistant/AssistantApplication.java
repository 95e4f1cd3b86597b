package com.syneren.module.assistant;

import android.app.Application;

import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.log.SessionManager;

public class AssistantApplication extends Application {
  @Override public void onCreate() {
    super.onCreate();
    // Application.onCreate runs before any activity, so the session is ready for every screen.
    SessionManager.init(this);
    // Every screen change goes through ARouter, so its route table is loaded before any screen.
    RouterManager.init(this);
  }
}
