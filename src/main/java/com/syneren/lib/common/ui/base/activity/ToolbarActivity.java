/*
 * Frames status-layout activities with a shared toolbar root. initData sets context and lets the
 * base class build and attach the status layout. It then looks up the toolbar and its title view
 * in the content view just set, and makes the toolbar the support action bar. The navigation icon
 * calls onBackPressed through a wrapped listener, and titles go to the custom title view rather
 * than the action bar title.
 */
package com.syneren.lib.common.ui.base.activity;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;

public abstract class ToolbarActivity extends BaseStatusActivity {
    protected Toolbar toolbar;
    protected TextView titleView;
    protected Context context;


    @Override
    protected void initData() {
        context = activity;
        // super.initData must run before the findViewById calls below, because setContentView
        // happens inside it.
        super.initData();
        toolbar = findViewById(LibResources.IdRes.toolbar);
        titleView = findViewById(LibResources.IdRes.tv_tool_title);
        setSupportActionBar(toolbar);
        setupToolbar();
    }

    protected void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //是否显示返回箭头
            actionBar.setDisplayHomeAsUpEnabled(true);
            // 不显示标题
            actionBar.setTitle((CharSequence) null);
        }
        toolbar.setNavigationOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));
    }

    protected void setTitle2(String title) {
        // titleView is only set in initData, so this must not be called before that.
        titleView.setText(title);
    }

    /**
     * setTitle2 under the name older screens use.
     */
    protected void setToolbarTitle(String title) {
        setTitle2(title);
    }

    @Override
    protected ViewGroup createRootLayout() {
        return (ViewGroup) LayoutInflater.from(activity).inflate(LibResources.LayoutRes.layout_root_toolbar, null);
    }

    @Override
    protected int getContentPlaceholderId() {
        return LibResources.IdRes.layout_content;
    }
}
