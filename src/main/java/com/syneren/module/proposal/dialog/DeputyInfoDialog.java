/*
 * Shows a deputy's profile (photo, name, delegation, workplace, phone and address) in a dialog
 * window, loaded from the deputy service. newInstance stores the deputy ID in the arguments.
 * onActivityCreated binds the views and calls onRetry, which reads that ID and starts the request,
 * and fillInfo writes the result to the views. The base class's statusLayout is shown and hidden
 * through showLoading and dismissLoading while the request runs, and onStart sizes the window and
 * dims what lies behind it.
 */
package com.syneren.module.proposal.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.dialog.MessageDialogs;
import com.syneren.lib.common.ui.share.BaseStatusFragment;
import com.syneren.lib.log.ContactHelper;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.service.DeputyService;
import com.syneren.module.proposal.bean.DeputyInfo;

/**
 * 人大代表 对话框
 */

public class DeputyInfoDialog extends BaseStatusFragment {

    /**
     * These stay null until initViews finds them in the inflated layout.
     */
    LinearLayout infoLayout;
    ImageView iconView;
    TextView nameView;
    TextView groupView;
    TextView jobView;
    TextView phoneView;
    TextView addressView;
    TextView closeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_deputy_info;
    }

    @Override
    protected void onRetry() {
        // Without arguments no request is made, and the views keep their layout defaults.
        if (getArguments() != null) {
            loadDeputyInfo(getArguments().getString("DeputyID"));
        }
    }

    public static DeputyInfoDialog newInstance(String deputyID) {
        DeputyInfoDialog dialog = new DeputyInfoDialog();
        Bundle bundle = new Bundle();
        // The ID is stored as a Serializable; getString in onRetry still reads it back because the
        // stored value is a String.
        bundle.putSerializable("DeputyID", deputyID);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //透明背景并设置背景变暗程度
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window
                .getAttributes();
        // Half-dims the content behind the window and shifts the window 16 pixels along y.
        windowParams.dimAmount = 0.50f;
        windowParams.y = 16;
        window.setAttributes(windowParams);

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            window = dialog.getWindow();
            // Sizes the window to 90% of screen width and 60% of height. On a 1080×1920 display
            // that is 972×1152 pixels, and the casts drop any fraction.
            window.setLayout((int) (dm.widthPixels * 0.9), (int) (dm.heightPixels * 0.6));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
    }

    private void initViews() {

        if (getView() != null) {
            infoLayout = (LinearLayout) getView().findViewById(R.id.ll_info);
            iconView = (ImageView) getView().findViewById(R.id.iv_icon);
            nameView = (TextView) getView().findViewById(R.id.tv_name);
            groupView = (TextView) getView().findViewById(R.id.tv_group);
            jobView = (TextView) getView().findViewById(R.id.tv_job);
            phoneView = (TextView) getView().findViewById(R.id.tv_phone);
            addressView = (TextView) getView().findViewById(R.id.tv_address);
            closeButton = (TextView) getView().findViewById(R.id.btn_close);

            // The number is read from the view at click time, so it reflects whatever fillInfo
            // last set. The user confirms in a message dialog before ContactHelper places the
            // call.
            phoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialogs.showWithCancel(
                            getActivity(),
                            phoneView.getText().toString().trim(),
                            "呼叫",
                            DebouncedListeners.wrap(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ContactHelper.callPhone(phoneView.getText().toString().trim());
                                }
                            }));
                }
            });

            closeButton.setOnClickListener(v -> dismiss());
        }

        // Runs after the views are bound, so fillInfo has targets when the response arrives.
        onRetry();
    }

    private void loadDeputyInfo(String id) {
        // The request body carries a single DeputyID entry built with JsonParams.
        RequestBuilder requestBuilder = RequestBuilder.forData(
                new JsonParams.Builder()
                        .put("DeputyID", id)
                        .build()
        );
        // RequestHelper is given this fragment twice. It runs the service call through
        // requestAndShowLoading and passes the resulting DeputyInfo to fillInfo.
        new RequestHelper(this, this).requestAndShowLoading(
                DeputyService.getInstance().getDeputyInfo(requestBuilder),
                (ValueCallback2<DeputyInfo>) info -> fillInfo(info));
    }

    private void fillInfo(DeputyInfo info) {
        // A null result leaves every view as it was.
        if (info != null) {
            // The header image goes through GlideUtils, with default_head passed as the fallback
            // drawable.
            GlideUtils.loadImage(info.getHeaderImg(), R.drawable.default_head, iconView);
            nameView.setText(info.getDeputyName());
            groupView.setText(info.getDelegationName());
            jobView.setText(info.getWorkPlace());
            phoneView.setText(info.getPhone());
            addressView.setText(info.getAddress());
        }
    }

    @Override
    public void showLoading() {
        // Loading is shown inside the fragment's own statusLayout, and dismissLoading hides it
        // again.
        statusLayout.show();
    }

    @Override
    public void dismissLoading() {
        statusLayout.hide();
    }
}
