/*
 * Shows a bottom sheet of share targets for the IShare passed in the "Data" argument, and shares
 * it as a web page through ShareLoginLib. onCreate reads the argument, onCreateDialog builds the
 * styled dialog and onCreateView inflates the buttons. onActivityCreated stretches the window to
 * full width at the bottom, then finds the views and attaches their listeners. Each target button
 * dismisses the sheet before calling shareTo with its target key, and ShareCallback reports the
 * outcome as a toast.
 */
package com.syneren.lib.common.ui.share;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.bean.share.IShare;
import com.syneren.lib.log.ToastHelper;

import kale.sharelogin.ShareListener;
import kale.sharelogin.ShareLoginLib;
import kale.sharelogin.content.ShareContentPic;
import kale.sharelogin.content.ShareContentWebPage;

@Route(path = "/app/fragment/share")
public class ShareDialogFragment extends DialogFragment {
    IShare shareData;

    private View wechatBtn;
    private View wechatMomentsBtn;
    private View cancelBtn;
    private View qqBtn;
    private View qqMomentsBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // The fragment needs arguments holding a Serializable IShare under "Data" before onCreate
        // runs.
        shareData = (IShare) getArguments().getSerializable("Data");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), LibResources.StyleRes.BottomMenu);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LibResources.LayoutRes.lib_common_dialog_share, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Zero decor padding lets the sheet reach the screen edges; width MATCH_PARENT and gravity
        // BOTTOM pin it to the bottom, and dimAmount 0.8 darkens the screen behind it.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.8f;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        super.onActivityCreated(savedInstanceState);

        findViews();
        bindListeners();
    }

    private void bindListeners() {
        cancelBtn.setOnClickListener(v -> dismiss());
        wechatBtn.setOnClickListener(v -> {
            // The sheet is dismissed before the share starts, so it is gone whatever the share
            // result is.
            dismiss();
            shareTo("weixin_friend0");
        });
        wechatMomentsBtn.setOnClickListener(v -> {
            dismiss();
            shareTo("weixin_timeline1");
        });
        qqBtn.setOnClickListener(v -> {
            dismiss();
            shareTo("QQ_FRIEND");
        });
        qqMomentsBtn.setOnClickListener(v -> {
            dismiss();
            shareTo("qq_zone");
        });
    }

    private void shareTo(String target) {
        // Every share uses the launcher icon as its thumbnail, decoded again on each tap.
        ShareContentWebPage content = new ShareContentWebPage(shareData.getTitle(),
                shareData.getContent(),
                shareData.getUrl(),
                BitmapFactory.decodeResource(getResources(), LibResources.Drawable2.ic_launcher));

        // The target string picks the channel inside ShareLoginLib; the four keys passed to it
        // come from bindListeners.
        ShareLoginLib.doShare(getActivity(), target, content, new ShareCallback());
    }

    class ShareCallback extends ShareListener {
        @Override
        public void onSuccess() {
            super.onSuccess();
            ToastHelper.showToast("分享成功");
        }

        @Override
        public void onCancel() {
            super.onCancel();
            ToastHelper.showToast("取消分享");
        }

        @Override
        public void onError(String message) {
            super.onError(message);
            ToastHelper.showToast("分享失败，出错信息：" + message);
        }
    }


    /**
     * Runs from onActivityCreated, after onCreateView, so getView returns the inflated share
     * layout.
     */
    private void findViews() {
        assert getView() != null;

        wechatBtn = getView().findViewById(LibResources.IdRes.btn_wechat);
        wechatMomentsBtn = getView().findViewById(LibResources.IdRes.btn_wechatMoments);
        cancelBtn = getView().findViewById(LibResources.IdRes.btn_cancel);
        qqBtn = getView().findViewById(LibResources.IdRes.btn_qq);
        qqMomentsBtn = getView().findViewById(LibResources.IdRes.btn_qqMoments);
    }
}
