/*
 * Base fragment built on LazyFragment. Its final onInitView creates the request helper and event
 * disposables, injects route arguments, binds views to the root view and runs afterCreateView. It
 * then shows or hides the cancel button by host type. Loading and progress calls reach the host
 * only when it is this package's BaseActivity, while permission requests go to whichever of the
 * two BaseActivity types hosts the fragment. onDestroy clears event registrations and unbinds
 * views.
 */
package com.syneren.lib.common.ui.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.rxjava.LifecycleTransformers;
import com.syneren.lib.common.rxjava.bus.DisposableManager;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.base.fragment.LazyFragment;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public abstract class BaseFragment extends LazyFragment {

    /**
     * onAttach sets at most one of mActivity and mActivity2, chosen by the host's type; under any
     * other host both stay null.
     */
    protected BaseActivity mActivity;
    protected com.syneren.lib.common.base.BaseActivity mActivity2;
    protected RequestHelper mHttpHelper;
    protected RxCache mRxCache = RxCache.getInstance();
    DisposableManager mRxDisposable;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof  BaseActivity) {
            this.mActivity = (BaseActivity) activity;
        }else if (activity instanceof  com.syneren.lib.common.base.BaseActivity){
            this.mActivity2 = (com.syneren.lib.common.base.BaseActivity) activity;
        }
    }

    @Override
    public final void onInitView() {
        // The fragment is both lifecycle owner and LoadingView, so the helper's loading calls go
        // through showLoading below to the host's dialog.
        mHttpHelper = new RequestHelper(this, this);
        mRxDisposable = new DisposableManager();
        ARouter.getInstance().inject(this);
        mUnbinder = ButterKnife.bind(this, getRootView());
        afterCreateView();

        // Runs after afterCreateView, so it overrides any visibility that method set on the cancel
        // button.
        ImageView cancelButton = (ImageView) findViewById(LibResources.IdRes.iv_cancel);
        if (cancelButton != null){
            if (getActivity() instanceof ContainerActivity){
                cancelButton.setOnClickListener(v -> getActivity().onBackPressed());
                cancelButton.setVisibility(View.VISIBLE);
            }else{
                cancelButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also true when the fragment is detached, since getActivity then returns null and fails the
     * instanceof check.
     */
    public boolean isInMainPage(){
        return !(getActivity() instanceof ContainerActivity);
    }


    /**
     * <p>
     * 创建View之后的后的一些初始化操作，必须在此函数中进行
     */
    public abstract void afterCreateView();

    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onShown(){

    }

    /**
     * Same as register. Both need onInitView to have run first, because mRxDisposable is created
     * there.
     */
    protected <T> DisposableManager registe(Class<T> cls, Consumer<T> consumer) {
        return mRxDisposable.register(cls, consumer);
    }

    @Override
    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    public void updateProgress(int percent){
        if (mActivity != null){
            mActivity.updateProgress(percent);
        }
    }

    @Override
    public void dismissLoading() {
        if (mActivity != null) {
            mActivity.dismissLoading();
        }
    }

    @Override
    public void onDestroy() {
        // These fields are still null if onInitView never ran.
        if (mRxDisposable != null){
            mRxDisposable.clear();
        }
        if (this.mUnbinder != null){
            this.mUnbinder.unbind();
        }
        super.onDestroy();
    }

    protected Observable<Boolean> requestPermission(String... permissions) {
        if (mActivity != null){
            return mActivity.requestPermission(permissions);
        }
        else if (mActivity2 != null){
            return mActivity2.requestPermission(permissions);
        }
        // With no known host, callers get null instead of an Observable and must check for it.
        return null;
    }

    protected <T> DisposableManager register(Class<T> cls, Consumer<T> consumer) {
        return mRxDisposable.register(cls, consumer);
    }

    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return LifecycleTransformers.bindLifecycle(this);
    }
}
