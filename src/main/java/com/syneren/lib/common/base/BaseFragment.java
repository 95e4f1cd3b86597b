package com.syneren.lib.common.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Plain fragment base. Subclasses inflate their view in onCreateView and call initData, initView
 * and initListener themselves, usually from onActivityCreated.
 */
public abstract class BaseFragment extends Fragment {

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    /**
     * Looks the id up in this fragment's view; null before the view exists.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}
