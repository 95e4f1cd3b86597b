/*
 * Base screen whose final onCreate fixes the setup order for every subclass: window, route
 * injection, initData, view binding, request helper and loading dialog, then initView. The
 * activity is also the LoadingView for its RequestHelper, so requests started with the loading
 * flag show and hide the dialog from createLoadingDialog. Event subscriptions and added
 * disposables share one DisposableManager. onDestroy clears it and releases the permission helper.
 */
package com.syneren.lib.common.ui.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.tu.loadingdialog.LoadingDialog;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.rxjava.LifecycleTransformers;
import com.syneren.lib.common.rxjava.bus.DisposableManager;
import com.syneren.lib.common.ui.custom.permission.PermissionHelper;
import com.syneren.lib.common.ui.js.LoadingView;
import com.syneren.lib.log.LogUtils;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import statusbar.helper.StatusBarHelper;

public abstract class BaseActivity extends AppCompatActivity implements LoadingView {
    protected BaseActivity activity;
    Dialog loadingDialog;
    private PermissionHelper permissionHelper;
    protected RequestHelper httpHelper;
    /**
     * The same helper as httpHelper, under the names older screens use.
     */
    protected RequestHelper requestHelper;
    protected RequestHelper rxHelper;
    protected DisposableManager disposables;

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called once in onCreate after initData, and it relies on the activity field, which onCreate
     * sets first. An override that returns null turns showLoading and dismissLoading into no-ops.
     */
    protected Dialog createLoadingDialog() {
        return new LoadingDialog.Builder(activity).setMessage(
                "加载中...").create();
    }

    /**
     * 初始化自定义的数据，请在initView之前调用
     **/
    protected abstract void initData();

    /**
     * 标签绑定之后，初始化视图
     **/
    protected abstract void initView();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        LogUtils.logDebug("Current Page Activity Name is " + getClass().getCanonicalName());
        disposables = new DisposableManager();
        permissionHelper = PermissionHelper.create(this);

        setupWindow();

        // ARouter fills annotated fields from the route's arguments here, before initData reads
        // them.
        ARouter.getInstance().inject(this);

        initData();

        // ButterKnife looks up views in the window, so initData or setupWindow must set the
        // content view for the bindings to resolve.
        ButterKnife.bind(this);

        // httpHelper is still null during initData, and showLoading called there does nothing
        // because loadingDialog is not yet created.
        httpHelper = new RequestHelper(this, this);
        requestHelper = httpHelper;
        rxHelper = httpHelper;
        loadingDialog = createLoadingDialog();
        initView();

        StatusBarHelper.setStatusBarTranslucent(this, true);
    }

    /**
     * Does not call super, so no view state is written into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Overridable; the default locks the screen to portrait and sets the shared window background
     * before any layout exists.
     */
    protected void setupWindow() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // bg color for all activities
        getWindow().setBackgroundDrawableResource(LibResources.ColorRes.background);
    }

    protected Observable<Boolean> requestPermission(String... permissions){
        return this.permissionHelper.request(permissions);
    }

    /**
     * Registered on the same DisposableManager that onDestroy clears, so the registration ends
     * with the activity.
     */
    protected <T> void subscribeEvent(Class<T> cls, Consumer<T> consumer){
        this.disposables.register(cls, consumer);
    }

    /**
     * subscribeEvent under the name older screens use.
     */
    protected <T> void subscribe(Class<T> cls, Consumer<T> consumer){
        subscribeEvent(cls, consumer);
    }

    /**
     * requestPermission under the name older screens use.
     */
    protected Observable<Boolean> requestRuntimePermissions(String... permissions){
        return requestPermission(permissions);
    }

    /**
     * Hooks for screens that find their views before loading and react once content is shown;
     * onPreLoad does nothing here, onContentLoaded builds the menu again for the loaded content.
     */
    protected void onPreLoad() {
    }

    protected void onContentLoaded() {
        invalidateOptionsMenu();
    }

    /**
     * Disposables added here are cleared in onDestroy along with the event registrations.
     */
    protected void addDisposable(Disposable disposable){this.disposables.add(disposable);}

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.clear();
        }
        if (this.permissionHelper != null){
            this.permissionHelper.release();
        }

        super.onDestroy();
    }

    /**
     * Returns an AutoDispose converter for use with as(), tying a stream to this activity's
     * lifecycle.
     */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleTransformers.bindLifecycle(this);
    }

    /**
     * Empty hook; BaseFragment forwards its progress here.
     */
    public void updateProgress(int progress){

    }
}
