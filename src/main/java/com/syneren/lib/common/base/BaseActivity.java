package com.syneren.lib.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.custom.permission.PermissionHelper;

import io.reactivex.Observable;

/**
 * Plain activity base with load-state hooks. onCreate calls setupWindow, initView, initListener
 * and initData(savedInstanceState) in that order; the hooks onPreLoad, onPostLoad, onEmpty and
 * onRetry do nothing here and are called by subclasses where they need them.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        permissionHelper = PermissionHelper.create(this);
        setupWindow();
        initView();
        initListener();
        initData(savedInstanceState);
    }

    protected void setupWindow() {
    }

    protected abstract void initView();

    protected void initListener() {
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected void onPreLoad() {
    }

    protected void onPostLoad() {
    }

    protected void onEmpty() {
    }

    protected void onRetry() {
    }

    /**
     * Emits true once every permission is granted.
     */
    public Observable<Boolean> requestPermission(String... permissions) {
        return permissionHelper.request(permissions);
    }

    protected void setupToolbar(Toolbar toolbar, String title) {
        setupToolbarWithListener(toolbar, title, null);
    }

    /**
     * Makes toolbar the action bar with a back arrow. The title goes into tv_tool_title when the
     * toolbar has one, else into the action bar. Without a listener the arrow finishes the page.
     */
    protected void setupToolbarWithListener(Toolbar toolbar, String title, View.OnClickListener listener) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        TextView titleView = toolbar.findViewById(LibResources.IdRes.tv_tool_title);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(titleView == null);
            actionBar.setTitle(title);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
        if (listener != null) {
            toolbar.setNavigationOnClickListener(listener);
        } else {
            toolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    @Override
    protected void onDestroy() {
        if (permissionHelper != null) {
            permissionHelper.release();
        }
        super.onDestroy();
    }
}
