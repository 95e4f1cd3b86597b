/*
 * Scans QR codes: after a camera-permission request, a zxing CaptureFragment is placed in the
 * child container and its decode results go to scanCallback. Decoded text is parsed as JSON into a
 * QRCodeResult; a usable result opens the fast-login route with the raw text. A parse failure, a
 * null result, type 0 or a failed decode shows a toast and runs retry, which asks for permission
 * again and installs a new capture fragment.
 */
package com.syneren.lib.common.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.bean.QRCodeResult;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;

@Route(path = "/app/fragment/sacn_qrcode")
public class ScanQRCodeFragment extends BaseFragment {

    @Override
    protected int contentLayoutId() {
        return LibResources.LayoutRes.fragment_scan_qrcode;
    }

    @Override
    public void onShown() {
        super.onShown();
    }

    @Override
    protected void retry() {
        super.retry();

        // When permission is granted, each retry replaces any capture fragment already in the
        // container with a new one.
        requestPermission(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        com.uuzuche.lib_zxing.activity.CaptureFragment captureFragment = new com.uuzuche.lib_zxing.activity.CaptureFragment();
                        captureFragment.setAnalyzeCallback(scanCallback);
                        getChildFragmentManager()
                                .beginTransaction()
                                .replace(LibResources.IdRes.layout_lib_child_content, captureFragment)
                                .commit();

                        mStatusLayoutManager.showContent();
                    } else {
                        // A denied permission reuses the no-network state to show the prompt.
                        mStatusLayoutManager.showNoNetwork("没有权限，请点击获取！");
                    }
                });
    }

    /**
     * Assigned by ScanQRCodeFragment_ViewBinding when the views are bound and set to null on
     * unbind.
     */
    @BindView(2131493214)
    ImageView ivCancel;


    @Override
    public void afterCreateView() {
        // Loading shows first; content replaces it only after permission is granted.
        mStatusLayoutManager.showLoading();

        ivCancel.setOnClickListener(v -> getActivity().onBackPressed());

        retry();
    }

    com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback scanCallback = new com.uuzuche.lib_zxing.activity.CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String content) {
            try {
                QRCodeResult result = JsonUtils.fromJson(content, QRCodeResult.class);
                // Type 0 counts as unusable, just like a null result.
                if (result == null || result.getType() == 0) {
                    ToastHelper.showToast("错误的二维码");
                    retry();
                    return;
                }

                // 跳转
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_login/activity/login/fast")
                        .withString("ResultStr", content)
                        .navigation();
            } catch (Exception e) {
                ToastHelper.showToast("错误的二维码");
                retry();
            }
        }

        @Override
        public void onAnalyzeFailed() {
            ToastHelper.showToast("解析二维码失败");
            // 重启扫描
            retry();
        }
    };

    @Override
    public String getTitle() {
        return null;
    }
}
