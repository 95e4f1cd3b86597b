/*
 * Gives status-layout activities a plain root layout with a content placeholder and a fixed
 * startup order: initView runs initPageData, initListeners and initViews, then shows the content
 * state. Each of those hooks is empty by default. Toolbar setup is left to subclasses, which call
 * setupToolbar with their own toolbar; the shorter overloads default to showing the home arrow and
 * to finishing the activity on a navigation tap.
 */
package com.syneren.lib.common.ui.base.activity;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;

public abstract class SimpleToolbarActivity extends BaseStatusActivity {

    protected Context context;

    @Override
    protected ViewGroup createRootLayout() {
        // context is assigned here, while the base class's initData builds the root, so it is set
        // before initData attaches the status layout.
        this.context = activity;
        return (ViewGroup) View.inflate(activity, LibResources.LayoutRes.layout_status_simple, null);
    }

    @Override
    protected int getContentPlaceholderId() {
        return LibResources.IdRes.layout_content;
    }

    @Override
    protected void initView() {
        initPageData();
        initListeners();
        initViews();
        // Content is shown only after the three hooks, so views they prepare are ready when the
        // content state appears.
        showContent();
    }

    protected void showContent() {
        statusLayoutManager.showContent();
    }

    protected void setupToolbar(Toolbar toolbar, String title){
        setupToolbar(toolbar, title, null);
    }

    protected void setupToolbar(Toolbar toolbar, String title, View.OnClickListener onClickListener) {
        setupToolbar(toolbar, title, true, onClickListener);
    }

    protected void setupToolbar(Toolbar toolbar, String title, boolean showHome, View.OnClickListener onClickListener) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(showHome);
        // The action bar's own title is blanked; the visible title goes into the toolbar's
        // tv_tool_title view instead.
        actionBar.setTitle("");
        TextView tvTitle = (TextView) toolbar.findViewById(LibResources.IdRes.tv_tool_title);
        tvTitle.setText(title);

        if (onClickListener != null){
            toolbar.setNavigationOnClickListener(onClickListener);
        }else {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void initViews() {
    }

    @Override
    protected void onRetry() {

    }

    protected void initPageData() {

    }

    protected void initListeners() {

    }

}
