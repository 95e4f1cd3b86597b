/*
 * Builds a status layout from resource ids and view stubs set on a Builder, then passes show
 * requests to that layout so a screen can switch between loading, content, empty, error, retry and
 * no-network states. The Builder collects the settings, build() copies them into final fields, and
 * the constructor creates the StatusLayout, sizes it to fill its parent and hands it this manager.
 * Nothing appears until attachTo adds the layout to a parent. The callback can be set at any time
 * after build and is null until then.
 */
package com.syneren.lib.common.ui.custom.view.statuslayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

public class StatusLayoutManager {
    /**
     * Configuration copied once from the Builder; these fields are package-private, so code in
     * this package, such as the StatusLayout, can read them. An id the Builder never set stays 0.
     */
    final int contentLayoutId;
    final int loadingLayoutId;
    final int retryViewId;
    /**
     * These stubs hold only a layout resource; they are not inflated or added to any parent here.
     */
    final ViewStub errorStub;
    final ViewStub emptyStub;
    final ViewStub noNetworkStub;
    final int topMargin;
    final int contentViewId;
    final int emptyViewId;
    final int loadingViewId;
    private final StatusLayout statusLayout;

    StatusLayoutManager(StatusLayoutManager.Builder builder) {
        contentLayoutId = builder.contentLayoutId;
        loadingLayoutId = builder.loadingLayoutId;
        retryViewId = builder.retryViewId;
        errorStub = builder.errorStub;
        emptyStub = builder.emptyStub;
        noNetworkStub = builder.noNetworkStub;
        topMargin = builder.topMargin;

        contentViewId = builder.contentViewId;
        emptyViewId = builder.emptyViewId;
        loadingViewId = builder.loadingViewId;


        // 创建一个StatusLayout
        statusLayout = new StatusLayout(builder.context);
        // MATCH_PARENT in both directions makes the layout fill whatever parent attachTo adds it
        // to.
        statusLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The manager is registered here, before any show call can happen, so the layout can reach
        // the ids, stubs and callback copied above.
        statusLayout.setStatusLayoutManager(this);
    }

    public void showLoading() {
        statusLayout.showLoading();
    }

    /**
     * The text is passed on unchanged, null included.
     */
    public void showError(String hit) {
        statusLayout.showError(hit);
    }

    public void showContent() {
        statusLayout.showContent();
    }

    public void showEmpty() {
        statusLayout.showEmpty();
    }

    public void showEmptyMessage(String message) {
        statusLayout.showEmptyMessage(message);
    }

    public void showLayout(String message, int layoutId) {
        statusLayout.showLayout(message, layoutId);
    }

    public void showNoNetwork(String message) {
        statusLayout.showNoNetwork(message);
    }

    public int getCurrentLayoutId() {
        return statusLayout.getCurrentLayoutId();
    }

    public void showRetry() {
        statusLayout.showRetry();
    }

    public void showLoading(String message) {
        statusLayout.showLoading(message);
    }

    /**
     * The error layout with its default message.
     */
    public void showError() {
        statusLayout.showError(null);
    }

    /**
     * Same call as showEmptyMessage; both overloads reach the same StatusLayout method.
     */
    public void showEmpty(String message) {
        statusLayout.showEmptyMessage(message);
    }

    /**
     * The empty layout with the message above the given drawable.
     */
    public void showEmpty(String message, int iconRes) {
        statusLayout.showEmpty(message, iconRes);
    }

    /**
     * A plain message in the empty layout; an icon of 0 keeps the layout's own icon.
     */
    public void showMessage(String message, int iconRes) {
        // Identical to showEmpty(message, iconRes).
        statusLayout.showEmpty(message, iconRes);
    }

    /**
     * Alias of showContent, as showErrorLayout is of showError().
     */
    public void showContentLayout() {
        showContent();
    }

    public void showErrorLayout() {
        showError();
    }

    /**
     * show and hide switch between the loading layout and the content.
     */
    public void show() {
        showLoading();
    }

    public void hide() {
        showContent();
    }


    /**
     * Adds the status layout as the last child of view and returns this for chaining; adding it to
     * a second parent throws, because an Android View can have only one parent.
     */
    public StatusLayoutManager attachTo(ViewGroup view) {
        view.addView(statusLayout);
        return this;
    }

    /**
     * Hooks for retry and inflation events; this class only stores the instance given to
     * setCallback.
     */
    public interface StatusCallback {
        void onRetry();

        void onInflated(View view);
    }

    /**
     * Fluent builder whose setters return the builder itself; its context is used both for the
     * stubs the layout setters create and for the StatusLayout.
     */
    public static class Builder {
        private Context context;
        private int contentLayoutId;
        private int loadingLayoutId;
        int topMargin;

        private int retryViewId;
        private ViewStub errorStub;
        private ViewStub emptyStub;
        private ViewStub noNetworkStub;

        private int contentViewId;
        private int emptyViewId;
        private int loadingViewId;

        public Builder(Context context) {
            this.context = context;
        }

        public StatusLayoutManager.Builder setContentLayoutId(int contentLayoutId) {
            this.contentLayoutId = contentLayoutId;
            return this;
        }

        public StatusLayoutManager.Builder setLoadingLayoutId(int loadingLayoutId) {
            this.loadingLayoutId = loadingLayoutId;
            return this;
        }

        public StatusLayoutManager.Builder setTopMargin(int topMargin) {
            this.topMargin = topMargin;
            return this;
        }

        /**
         * Each call creates a fresh ViewStub on the builder's context, so calling it again
         * replaces the earlier stub; the error and no-network setters behave the same way.
         */
        public StatusLayoutManager.Builder setEmptyLayoutId(int emptyLayoutId) {
            emptyStub = new ViewStub(context);
            emptyStub.setLayoutResource(emptyLayoutId);
            return this;
        }

        public StatusLayoutManager.Builder setErrorLayoutId(int errorLayoutId) {
            errorStub = new ViewStub(context);
            errorStub.setLayoutResource(errorLayoutId);
            return this;
        }

        public StatusLayoutManager.Builder setNoNetworkLayoutId(int noNetworkLayoutId) {
            noNetworkStub = new ViewStub(context);
            noNetworkStub.setLayoutResource(noNetworkLayoutId);
            return this;
        }

        public StatusLayoutManager.Builder setRetryViewId(int retryViewId) {
            this.retryViewId = retryViewId;
            return this;
        }

        /**
         * Copies the current settings, so later changes to the Builder do not reach managers that
         * were already built.
         */
        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }

    /**
     * Null until setCallback is called; the package-private getter lets other classes in this
     * package read it.
     */
    private StatusCallback callback;

    StatusCallback getCallback() {
        return callback;
    }

    public StatusLayoutManager setCallback(StatusCallback callback) {
        this.callback = callback;
        return this;
    }
}
