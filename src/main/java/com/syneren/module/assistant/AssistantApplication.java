package com.syneren.module.assistant;

import android.app.Application;

import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.bean.event.LoginKickedEvent;
import com.syneren.lib.common.rxjava.bus.DisposableManager;
import com.syneren.lib.log.SessionManager;
import com.syneren.module.login.ConfigSync;

public class AssistantApplication extends Application {
  @Override public void onCreate() {
    super.onCreate();
    // Application.onCreate runs before any activity, so the session is ready for every screen.
    SessionManager.init(this);
    // Every screen change goes through ARouter, so its route table is loaded before any screen.
    RouterManager.init(this);
    // Wherever they are posted (answers, push, web pages): a kicked-out user's session ends as
    // 退出登录 ends it, and a changed config, framework or permission set is fetched again.
    new DisposableManager()
        .register(LoginKickedEvent.class, event -> FunctionRouter.openHome())
        .register(Event.class, this::onEvent);
  }

  private void onEvent(Event event) {
    switch (event.getType()) {
      case 1:
        ConfigSync.syncAppConfig(this);
        break;
      case 2:
        ConfigSync.fetchFramework(this, event.getValue());
        break;
      case 4:
        ConfigSync.syncPermissions(this);
        break;
    }
  }
}
