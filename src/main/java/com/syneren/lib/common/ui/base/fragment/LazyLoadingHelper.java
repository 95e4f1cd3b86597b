/*
 * Tracks one fragment's lazy startup. initPending stays true until onInitView has been called,
 * visible records whether the fragment was last reported shown, and the view is held through a
 * WeakReference. After a reset, attachView, onHiddenChanged and setUserVisible each call
 * onInitView the first time the fragment is seen visible, then onShown. reset returns the helper
 * to the pending state with no view.
 */
package com.syneren.lib.common.ui.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syneren.lib.log.LogUtils;

import java.lang.ref.WeakReference;

/**
 * Fragment 懒加载类
 */

class LazyLoadingHelper {
    private boolean initPending;
    private boolean visible;
    /**
     * Held weakly so the helper does not keep a destroyed view alive; getView returns null once it
     * is cleared.
     */
    private WeakReference<View> viewRef;
    private final LazyLoadingCallback callback;

    private LazyLoadingHelper(LazyLoadingCallback callback) {
        this.callback = callback;
    }

    static LazyLoadingHelper create(LazyLoadingCallback callback) {
        LazyLoadingHelper h = new LazyLoadingHelper(callback);
        h.reset();
        return h;
    }

    View getView() {
        return viewRef == null ? null : viewRef.get();
    }

    void reset() {
        initPending = true;
        visible = false;
        viewRef = null;
    }

    void attachView(View view) {
        // A later attach is ignored while the first view is still reachable, so the first view
        // stays the root until reset.
        if (viewRef == null || viewRef.get() == null) {
            viewRef = new WeakReference<>(view);
            if (callback.isShown()) {
                // If initialization already happened, attaching only marks the helper visible and
                // does not repeat onShown.
                if (initPending) {
                    LogUtils.logError("LazyLoadingHelper", callback.getClass().getSimpleName() + ": onInitView in onViewCreated");
                    callback.onInitView();
                    initPending = false;
                    LogUtils.logError("LazyLoadingHelper", callback.getClass().getSimpleName() + ": onShown in onViewCreated");
                    callback.onShown();
                }
                visible = true;
            }
        }
    }

    void onHiddenChanged(boolean hidden) {
        // Events arriving before attachView has set a reference are dropped.
        if (viewRef == null) return;
        if (initPending && !hidden) {
            callback.onInitView();
            initPending = false;
        }
        if (!hidden) {
            visible = true;
            callback.onShown();
        } else if (visible) {
            visible = false;
        }
    }

    void setUserVisible(boolean isVisibleToUser) {
        if (viewRef == null || viewRef.get() == null) return;
        // Example: a view attached while off screen, then setUserVisible(true), gets onInitView
        // and onShown; a later true call gets only onShown.
        if (initPending && isVisibleToUser) {
            callback.onInitView();
            initPending = false;
        }
        if (isVisibleToUser) {
            visible = true;
            callback.onShown();
        } else if (visible) {
            visible = false;
        }
    }

    public interface LazyLoadingCallback {
        /**
         * 初始化View <p/>
         * 注意，该方法被调用时View可能为空
         */
        void onInitView();

        /**
         * Fragment显示时回调（界面可见时回调）<p/>
         * 注意，该方法被调用时View可能为空
         */
        void onShown();

        boolean isShown();

        View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    }
}
