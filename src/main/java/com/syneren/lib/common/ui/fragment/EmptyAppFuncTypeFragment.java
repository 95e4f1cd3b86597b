/*
 * Routed fragment that shows a fixed layout with an empty-state text view and a constant
 * configuration-error title; it requests no data.
 */
package com.syneren.lib.common.ui.fragment;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;

/**
 * Registered with ARouter under this path, so other modules create it by path rather than by
 * class.
 */
@Route(path = "/module_common/fragment/empty_app_func_type")
public class EmptyAppFuncTypeFragment extends BaseFragment {
    private TextView emptyTextView;

    @Override
    protected int contentLayoutId() {
        return LibResources.LayoutRes.lib_common_fragment_empty_app_func_type;
    }

    @Override
    protected void findViews() {
        emptyTextView = (TextView) findViewById(LibResources.IdRes.tv_empty);
    }

    @Override
    public String getTitle() {
        return "配置错误";
    }
}
