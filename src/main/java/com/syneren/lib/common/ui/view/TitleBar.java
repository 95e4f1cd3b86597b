/*
 * Wraps the title bar views found inside a given parent and wires their clicks. A search click
 * goes to searchClickListener when one is set, and otherwise opens the search fragment path inside
 * ContainerActivity. A menu click routes a FunctionItem through FunctionRouter. The notice sign is
 * toggled by showNoticeSign and hideNoticeSign.
 */
package com.syneren.lib.common.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.activity.ContainerActivity;

/**
 * 主标题栏组件
 */

public class TitleBar {

    // Views
    private ImageView logoView;
    private TextView searchView;
    private ImageView menuView;
    private ImageView noticeSignView;

    // Listeners
    private View.OnClickListener searchClickListener;

    /**
     * The parent must contain all four ids, since the listeners are bound right after the lookups.
     */
    public TitleBar(View parent) {
        logoView = parent.findViewById(LibResources.IdRes.iv_logo);
        searchView = parent.findViewById(LibResources.IdRes.tv_search);
        menuView = parent.findViewById(LibResources.IdRes.iv_menu);
        noticeSignView = parent.findViewById(LibResources.IdRes.iv_notice_sign);
        bindListeners();
    }

    public void showNoticeSign() {
        noticeSignView.setVisibility(View.VISIBLE);
    }

    public void hideNoticeSign() {
        // INVISIBLE keeps the sign's space in the layout, so the bar does not shift when it
        // toggles.
        noticeSignView.setVisibility(View.INVISIBLE);
    }

    private void bindListeners() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it can be assigned after
                // construction.
                if (searchClickListener != null) {
                    searchClickListener.onClick(v);
                } else {
                    startContainer(v.getContext(), "/module_search/fragment/search/main", null);
                }
            }
        });

        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is built fresh on each click and handed straight to FunctionRouter.
                FunctionItem functionItem = new FunctionItem("通知", 1281);
                FunctionRouter.navigate(v.getContext(),functionItem);
            }
        });
    }

    /**
     * 用activity盛装fragment，并跳转
     *
     * @param context       上下文
     * @param fragmentPath  fragment路径
     * @param bundle        传参
     */
    private static void startContainer(Context context, String fragmentPath, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity, such as
        // the view's context here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The bundle is optional, and the extra is added only when one is given.
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }
}
