/*
 * Adds a loading dialog, startup hooks and navigation helpers on top of the simple status
 * fragment. onCreate keeps the context and builds one dialog, which showLoading and dismissLoading
 * reuse. afterCreateView runs findViews, initViews, setListeners and initData in that order, then
 * switches the status layout to content. The start helpers wrap a target class or a fragment name
 * in an Intent, and initToolbar installs a toolbar on the hosting activity, titled through its
 * tv_tool_title view.
 */
package com.syneren.lib.common.ui.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.activity.ContainerActivity;

public abstract class BaseFragment extends SimpleStatusFragment {

    protected Context mContext;
    /**
     * Built once in onCreate through createLoadingDialog, which subclasses may override; it is
     * null before onCreate.
     */
    Dialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set before createLoadingDialog runs on the next line, since the builder
        // reads it.
        this.mContext = getContext();
        mLoadingDialog = createLoadingDialog();
    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void updateProgress(int progress) {
    }

    protected void initData() {

    }

    protected void findViews() {

    }

    protected void initViews() {
    }

    protected void setListeners() {

    }

    @Override
    protected void retry() {
    }

    protected Dialog createLoadingDialog() {
        return new LoadingDialog.Builder(mContext)
                .setMessage("加载中...")//设置dialog 正在加载->message
                .create();
    }

    /**
     * 获取页面标题
     */
    public String getTitle() {
        return "";
    }

    //检查返回事件
    public boolean isBackPressed() {
        return false;
    }

    public void startActivity(Class<?> activityCls) {
        startActivity(new Intent(getContext(), activityCls));
    }

    public void startActivity(Class<?> activityCls, Bundle bundle) {
        Intent intent = new Intent(getContext(), activityCls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startContainerActivity(String fragmentName){
        startContainerActivity(fragmentName, null);
    }

    public void startContainerActivity(String fragmentName, Bundle bundle){
        Intent intent = new Intent(getContext(), ContainerActivity.class);
        // ContainerActivity receives the fragment name under the "fragment" key and the optional
        // bundle under "bundle"; request code 1 is used on every call, so results cannot be told
        // apart by code.
        intent.putExtra("fragment", fragmentName);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void afterCreateView() {
        findViews();
        initViews();
        setListeners();
        initData();
        // Content is shown only after initData returns, so whatever the four hooks set up
        // synchronously is in place first.
        mStatusLayoutManager.showContent();
    }

    protected void initToolbar(Toolbar mToolbar, String title) {
        initToolbar(mToolbar, title, false, null);
    }

    /**
     * Casts mContext, the hosting activity, to AppCompatActivity, so this only works in such
     * hosts. The two-argument form hides the home arrow and finishes the activity on a navigation
     * tap.
     */
    protected void initToolbar(Toolbar mToolbar, String title, boolean showHome, View.OnClickListener onClickListener) {
        ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) mContext).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(showHome);
        TextView tvTitle = (TextView) mToolbar.findViewById(LibResources.IdRes.tv_tool_title);
        tvTitle.setText(title);
        if (onClickListener != null) {
            mToolbar.setNavigationOnClickListener(onClickListener);
        } else {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }
}
