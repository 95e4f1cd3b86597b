/*
 * Defers a fragment's setup until it is actually shown. It forwards lifecycle and visibility
 * events to a LazyLoadingHelper, which calls onInitView once and onShown on each show. onCreate
 * and onDestroy reset the helper, onViewCreated hands it the new view, and onHiddenChanged and
 * setUserVisibleHint report the two visibility signals that isShown combines. Subclasses supply
 * onCreateContentView instead of overriding onCreateView, and findViewById searches the helper's
 * weakly held root view.
 */
package com.syneren.lib.common.ui.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syneren.lib.common.ui.js.LoadingView;
import com.syneren.lib.log.LogUtils;

/**
 * Fragment 懒加载类
 */

public abstract class LazyFragment extends Fragment implements LazyLoadingHelper.LazyLoadingCallback, LoadingView {

    /**
     * Created during field initialization, so the helper exists before any lifecycle method runs;
     * create has already reset it.
     */
    private LazyLoadingHelper mLazyLoadingHelper = LazyLoadingHelper.create(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLazyLoadingHelper.reset();
        LogUtils.logDebug("Current Page Fragment Name is " + getClass().getCanonicalName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A view still held by the helper is reused and onCreateContentView is skipped. Because onCreate
        // resets the helper, reuse only happens between one onCreate and the next onDestroy.
        if (mLazyLoadingHelper != null && (view = mLazyLoadingHelper.getView()) != null) {
            onCreateViewFromCache(view, savedInstanceState);
            return view;
        }
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view is attached before super.onViewCreated, so onInitView and onShown may run
        // inside this call when the fragment is already shown.
        mLazyLoadingHelper.attachView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mLazyLoadingHelper.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLazyLoadingHelper.setUserVisible(isVisibleToUser);
    }

    /**
     * 对用户可见且未被隐藏时返回 true
     */
    @Override
    public final boolean isShown() {
        return getUserVisibleHint() && !isHidden();
    }

    public View getRootView() {
        return mLazyLoadingHelper.getView();
    }

    public <T extends View> T findViewById(int id) {
        View v = getRootView();
        // Returns null when no view is attached or the weak reference was cleared; the cast is
        // unchecked, so a wrong T fails at the caller.
        return v == null ? null : (T) v.findViewById(id);
    }

    @Override
    public void onDestroy() {
        mLazyLoadingHelper.reset();
        super.onDestroy();
    }

    public void onCreateViewFromCache(View view, Bundle savedInstanceState) {
    }

}
