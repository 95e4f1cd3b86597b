/*
 * Drives the comment and share actions of a news screen through the host activity's two floating
 * buttons. The constructor wires both buttons, hides them and requests permissions, and
 * applyPermission then shows each button according to the response. The hosting activity calls
 * postComment and share. commentText links the add button to postComment, so that unsent text is
 * offered again.
 */
package com.syneren.module.home.activity;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.activity.EditContentActivity;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.common.bean.News;
import com.syneren.module.home.R;
import com.syneren.module.home.api.HomeRepository;
import com.syneren.module.home.bean.NewCommentPermission;

public class NewsCommentHelper {

    private FloatingActionButton addFab;
    private FloatingActionButton lookFab;

    private News news;
    private String commentText;

    private Activity activity;
    private RequestHelper baseHost;

    /**
     * The activity's content view must already contain fbtn_add and fbtn_look, because both are
     * looked up here and used without a null check.
     */
    public NewsCommentHelper(RequestHelper baseHost, Activity activity, News news) {
        this.baseHost = baseHost;
        this.activity = activity;
        this.news = news;

        this.addFab = (FloatingActionButton) activity.findViewById(R.id.fbtn_add);
        this.lookFab = (FloatingActionButton) activity.findViewById(R.id.fbtn_look);
        // The add button passes the last unsent text, so after a failed post the editor opens with
        // that text again.
        addFab.setOnClickListener(DebouncedListeners.wrap(v -> {
            EditContentActivity.start(activity, "添加评论", 500, commentText);
        }));
        lookFab.setOnClickListener(DebouncedListeners.wrap(v -> {
            FunctionRouter.navigate(activity, new FunctionItem(this.news.getId(), 1033));
        }));

        // Both buttons are hidden up front; only the permission response shows either.
        addFab.hide();
        lookFab.hide();

        loadPermission();
    }

    private void applyPermission(NewCommentPermission permission) {
        if (permission.isCanAdd()) {
            addFab.show();
        } else {
            addFab.hide();
        }
        if (permission.isNeedDiscuss()) {
            lookFab.show();
        } else {
            lookFab.hide();
        }
    }

    /**
     * The text is stored before sending, so a failed request keeps it as the draft. The success
     * callback resets it to an empty string.
     */
    public void postComment(String comment) {
        commentText = comment;
        RequestBuilder builder = RequestBuilder.forData(
                new JsonParams.Builder()
                        .put("NewsID", news.getId())
                        .put("DiscussContent", comment)
                        .build());
        baseHost.request(HomeRepository.getInstance().saveDiscuss(builder),
                (ValueCallback2<String>) value -> commentText = "");
    }

    private void loadPermission() {
        // Without a stored token or a news item no request is made, so both buttons stay hidden.
        // This also stops the look button, which reads news.getId(), from appearing when news is
        // null.
        if (TextUtils.isEmpty(SharedPrefs.getString("Token")) || news == null) {
            return;
        }
        RequestBuilder builder = RequestBuilder.forData(
                new JsonParams.Builder()
                        .put("NewsID", news.getId())
                        .build());
        baseHost.request(HomeRepository.getInstance().getCommentPermission(builder),
                (ValueCallback2<NewCommentPermission>) permission -> applyPermission(permission));
    }

    /**
     * A null news shows a toast instead. Otherwise the share dialog fragment is obtained through
     * the router with news under the Data key, and shown on the given manager.
     */
    public void share(FragmentManager manager) {
        if (news == null) {
            ToastHelper.showToast("分享链接为空");
        } else {
            DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/app/fragment/share")
                    .withSerializable("Data", news)
                    .navigation();
            dialog.show(manager, "ShareDialog");
        }
    }
}
