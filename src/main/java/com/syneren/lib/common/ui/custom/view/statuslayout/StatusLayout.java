package com.syneren.lib.common.ui.custom.view.statuslayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;

/**
 * The view behind a StatusLayoutManager: a FrameLayout holding the content layout, the loading
 * layout and the manager's ViewStubs for the error, empty and no-network layouts, of which one is
 * visible at a time. It starts in the loading state. Messages go into the retry view (the
 * manager's retryViewId) of the shown layout; tapping that view reports the manager's
 * callback onInflated(view), and a btn_back view in a status layout reports onRetry().
 */
class StatusLayout extends FrameLayout {
    static final int LAYOUT_LOADING_ID = 1;
    static final int LAYOUT_CONTENT_ID = 2;
    static final int LAYOUT_ERROR_ID = 3;
    static final int LAYOUT_NETWORK_ERROR_ID = 4;
    static final int LAYOUT_EMPTY_ID = 5;

    private static final String DEFAULT_LOADING = "加载中...";
    private static final String DEFAULT_ERROR = "加载失败，点击重试";
    private static final String DEFAULT_EMPTY = "暂无数据";
    private static final String DEFAULT_NO_NETWORK = "网络不可用，点击重试";

    private StatusLayoutManager manager;
    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View noNetworkView;
    private int currentLayoutId;

    StatusLayout(Context context) {
        super(context);
    }

    /**
     * Inflates the content and loading layouts and adds the stubs, then shows loading.
     */
    void setStatusLayoutManager(StatusLayoutManager manager) {
        this.manager = manager;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (manager.contentLayoutId != 0) {
            contentView = inflater.inflate(manager.contentLayoutId, this, false);
            addView(contentView);
        }
        if (manager.loadingLayoutId != 0) {
            loadingView = inflater.inflate(manager.loadingLayoutId, this, false);
            applyTopMargin(loadingView);
            addView(loadingView);
        }
        addStub(manager.errorStub);
        addStub(manager.emptyStub);
        addStub(manager.noNetworkStub);
        showLoading();
    }

    private void addStub(ViewStub stub) {
        if (stub != null && stub.getParent() == null) {
            addView(stub, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void applyTopMargin(View view) {
        if (manager.topMargin > 0 && view.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) view.getLayoutParams()).topMargin = manager.topMargin;
        }
    }

    private View inflateStub(ViewStub stub, String defaultMessage) {
        if (stub == null) {
            return null;
        }
        View view = stub.inflate();
        applyTopMargin(view);
        View retryView = view.findViewById(manager.retryViewId);
        if (retryView != null) {
            if (retryView instanceof TextView) {
                TextView textView = (TextView) retryView;
                textView.setTag(textView.getCompoundDrawables());
                if (TextUtils.isEmpty(textView.getText())) {
                    textView.setText(defaultMessage);
                }
                textView.setTag(LibResources.IdRes.rerty, textView.getText());
            }
            retryView.setOnClickListener(v -> {
                StatusLayoutManager.StatusCallback callback = manager.getCallback();
                if (callback != null) {
                    callback.onInflated(v);
                }
            });
        }
        View backView = view.findViewById(LibResources.IdRes.btn_back);
        if (backView != null) {
            backView.setOnClickListener(v -> {
                StatusLayoutManager.StatusCallback callback = manager.getCallback();
                if (callback != null) {
                    callback.onRetry();
                }
            });
        }
        return view;
    }

    /**
     * Makes only the given child visible and records the state.
     */
    private void show(View target, int layoutId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ViewStub)) {
                child.setVisibility(child == target ? VISIBLE : GONE);
            }
        }
        currentLayoutId = layoutId;
    }

    /**
     * Sets the message (or the layout's own text when message is empty) and the top icon (or the
     * layout's own icon when iconRes is 0) of the retry view in layout.
     */
    private void setMessage(View layout, String message, int iconRes) {
        if (layout == null) {
            return;
        }
        View view = layout.findViewById(manager.retryViewId);
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        Object defaultText = textView.getTag(LibResources.IdRes.rerty);
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        } else if (defaultText instanceof CharSequence) {
            textView.setText((CharSequence) defaultText);
        }
        if (iconRes != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        } else if (textView.getTag() instanceof Drawable[]) {
            Drawable[] d = (Drawable[]) textView.getTag();
            textView.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], d[2], d[3]);
        }
    }

    void showLoading() {
        showLoading(null);
    }

    void showLoading(String message) {
        if (loadingView != null) {
            View view = loadingView.findViewById(manager.retryViewId);
            if (view instanceof TextView) {
                ((TextView) view).setText(TextUtils.isEmpty(message) ? DEFAULT_LOADING : message);
            }
        }
        show(loadingView, LAYOUT_LOADING_ID);
    }

    void showContent() {
        show(contentView, LAYOUT_CONTENT_ID);
    }

    void showError(String message) {
        showErrorLayout(message, 0);
    }

    private void showErrorLayout(String message, int iconRes) {
        if (errorView == null) {
            errorView = inflateStub(manager.errorStub, DEFAULT_ERROR);
        }
        setMessage(errorView, message, iconRes);
        show(errorView, LAYOUT_ERROR_ID);
    }

    void showEmpty() {
        showEmpty(null, 0);
    }

    void showEmptyMessage(String message) {
        showEmpty(message, 0);
    }

    void showEmpty(String message, int iconRes) {
        if (emptyView == null) {
            emptyView = inflateStub(manager.emptyStub, DEFAULT_EMPTY);
        }
        setMessage(emptyView, message, iconRes);
        show(emptyView, LAYOUT_EMPTY_ID);
    }

    void showNoNetwork(String message) {
        if (noNetworkView == null) {
            noNetworkView = inflateStub(manager.noNetworkStub, DEFAULT_NO_NETWORK);
        }
        setMessage(noNetworkView, message, 0);
        show(noNetworkView, LAYOUT_NETWORK_ERROR_ID);
    }

    /**
     * The error layout with a message and its own icon, as web pages show their HTTP errors.
     */
    void showLayout(String message, int iconRes) {
        showErrorLayout(message, iconRes);
    }

    /**
     * The error layout with its default message, so the user can tap to retry.
     */
    void showRetry() {
        showErrorLayout(null, 0);
    }

    int getCurrentLayoutId() {
        return currentLayoutId;
    }
}
