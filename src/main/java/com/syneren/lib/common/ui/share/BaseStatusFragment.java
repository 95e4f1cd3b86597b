/*
 * Base for dialog fragments whose content sits inside a status layout that can switch between
 * content, empty, error, loading and no-network views. onCreate builds the RequestHelper with this
 * fragment as both arguments. onCreateView inflates the root, builds the status manager from the
 * subclass's layout id and attaches it to the container found by getContentViewId. Subclasses
 * supply getLayoutId and onRetry, and may override createRootView and getContentViewId, but the
 * container id must exist inside the view that createRootView returns.
 */
package com.syneren.lib.common.ui.share;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.common.ui.custom.view.statuslayout.StatusLayoutManager;
import com.syneren.lib.common.ui.js.LoadingView;

public abstract class BaseStatusFragment extends DialogFragment implements LoadingView {
    protected RequestHelper presenter;
    protected StatusLayoutManager statusLayout;
    private ViewGroup rootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, before any view exists, so presenter is ready by the time
        // onCreateView runs.
        presenter = new RequestHelper(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before attachTo below looks up the content container inside it.
        rootView = createRootView(getContext());

        // 创建状态layout
        statusLayout = new StatusLayoutManager.Builder(getContext())
                .setContentLayoutId(getLayoutId())
                .setEmptyLayoutId(LibResources.LayoutRes.layout_empty)
                .setErrorLayoutId(LibResources.LayoutRes.layout_error)
                .setLoadingLayoutId(LibResources.LayoutRes.layout_loading)
                .setNoNetworkLayoutId(LibResources.LayoutRes.layout_network_error)
                .setRetryViewId(LibResources.IdRes.rerty)
                .build()
                .setCallback(new StatusLayoutManager.StatusCallback() {
                    // Reported by a status layout's back view; this fragment has nothing to close.
                    @Override
                    public void onRetry() {
                    }

                    @Override
                    public void onInflated(View view) {
                        // Reported when the retry view of a status layout is tapped.
                        BaseStatusFragment.this.onRetry();
                    }
                })
                .attachTo((ViewGroup) rootView.findViewById(getContentViewId()));

        return rootView;
}

    protected int getContentViewId(){
        return LibResources.IdRes.layout_content;
    }

    /**
     * Overrides must return a ViewGroup that holds the id from getContentViewId, or the lookup
     * before attachTo returns null.
     */
    protected ViewGroup createRootView(Context context){
        ViewGroup rootView = (ViewGroup) View.inflate(context, LibResources.LayoutRes.layout_status_simple, null);

        return rootView;
    }


    abstract protected void onRetry();

    abstract protected int getLayoutId();

}
