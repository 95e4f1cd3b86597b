/*
 * Bottom-sheet dialog that shares a picture to one of four social targets through ShareLoginLib
 * and reports the result as a toast. It is registered as an ARouter route and reads its share data
 * string from the Data argument in onCreate. After the window is sized, each share button
 * dismisses the sheet and starts a share with its own platform key, and the cancel view only
 * dismisses.
 */
package com.syneren.lib.common.ui.share;

import android.app.Dialog;
import android.os.Bundle;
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
import com.syneren.lib.log.ToastHelper;

import kale.sharelogin.ShareListener;
import kale.sharelogin.ShareLoginLib;
import kale.sharelogin.content.ShareContentPic;
import kale.sharelogin.content.ShareContentWebPage;

@Route(path = "/app/fragment/share_qr_code")
public class ShareQrCodeFragment extends DialogFragment {
    private View wechatButton;
    private View wechatMomentsButton;
    private View cancelView;
    private View qqButton;
    private View qqMomentsButton;

    /**
     * Read from the arguments in onCreate and passed unchanged to ShareContentPic on each share.
     */
    String shareData;

    /**
     * A new instance is created for each share. Each outcome calls the ShareListener method first
     * and then shows a toast; the error toast includes the message it was given.
     */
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        // Callers must supply an arguments Bundle with a Data string; a missing key reads as null.
        shareData = getArguments().getString("Data");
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LibResources.LayoutRes.lib_common_dialog_qr_code_share, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Zero decor padding, MATCH_PARENT width, wrapped height and bottom gravity make a
        // full-width bottom sheet with a 0.8 dim, all set before super.onActivityCreated.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.8f;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

        super.onActivityCreated(savedInstanceState);

        // bindClicks depends on the view fields that bindViews sets.
        bindViews();

        bindClicks();
    }

    private void bindClicks() {
        cancelView.setOnClickListener(l->dismiss());

        // Dismisses first, then starts the share, passing this button's platform key string to
        // ShareLoginLib as it is.
        wechatButton.setOnClickListener(_l -> {
            dismiss();
            share("weixin_friend0");
        });

        wechatMomentsButton.setOnClickListener(_l -> {
            dismiss();
            share("weixin_timeline1");
        });

        qqButton.setOnClickListener(_l -> {
            dismiss();
            share("QQ_FRIEND");
        });

        qqMomentsButton.setOnClickListener(_l -> {
            dismiss();
            share("qq_zone");
        });
    }

    private void share(String platform){
        // Every platform gets the same picture content built from shareData, with a new callback
        // for each share.
        ShareContentPic shareContent = new ShareContentPic(shareData);

        ShareLoginLib.doShare(getActivity(), platform,
                shareContent, new ShareCallback());
    }

    private void bindViews() {
        assert getView() != null;

        wechatButton = getView().findViewById(LibResources.IdRes.btn_wechat);
        wechatMomentsButton = getView().findViewById(LibResources.IdRes.btn_wechatMoments);
        cancelView = getView().findViewById(LibResources.IdRes.btn_cancel);
        qqButton = getView().findViewById(LibResources.IdRes.btn_qq);
        qqMomentsButton = getView().findViewById(LibResources.IdRes.btn_qqMoments);
    }
}
