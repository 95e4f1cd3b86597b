/*
 * Shows the sign-in QR code card for one activity and lets the user save that card as an image.
 * `initView` reads an `ActiveInfoBean` from the intent extra "ActiveInfoBean". Only when the bean
 * is present does it show the content, fill in the name and end-time text, load the QR image
 * through GlideUtils and attach the save handler. The save handler renders `view_card` to a file
 * through `ViewCapture` and reports the outcome with a toast. The layout comes from
 * `getContentLayoutId`, and `onRetry` does nothing because all the data arrives with the intent.
 */
package com.syneren.module.active.ui.record.details;

import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.common.capture.ViewCapture;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.FileTypeUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.active.R;
import com.syneren.module.active.R2;
import com.syneren.module.active.bean.ActiveInfoBean;

import java.io.File;

/**
 * ARouter opens this screen by this path, so callers must use the identical string.
 */
@Route(
    path = "/module_active/activity/qr_details"
)
public class QRCodeDetailActivity extends ToolbarActivity {

  @BindView(R2.id.iv_qr_code)
  ImageView iv_qr_code;
  @BindView(R2.id.tv_name)
  TextView tv_name;
  @BindView(R2.id.tv_date)
  TextView tv_date;
  @BindView(R2.id.view_card)
  CardView view_card;
  @BindView(R2.id.btn_delete)
  Button btn_delete;

  /**
   * This is null when the launching intent lacked the extra; then none of the content below is set
   * up.
   */
  ActiveInfoBean activeInfo;

  @Override
  protected int getContentLayoutId() {
    return R.layout.module_active_qr_card;
  }

  @Override
  protected void initView() {
    setTitle2("签到二维码");

    // The cast expects the extra to have been put as a serializable `ActiveInfoBean`.
    activeInfo = (ActiveInfoBean) getIntent().getSerializableExtra("ActiveInfoBean");
    if (activeInfo != null) {
      stateView.showContent();

      tv_name.setText(activeInfo.getActivityName());
      tv_date.setText("有效时间:" + activeInfo.getEndTimeStr() + "前");
      GlideUtils.loadImage(activeInfo.getSignQrcode(), R.drawable.ic_image_def, iv_qr_code);

      //点击保存二维码作为图片
      btn_delete.setOnClickListener(v -> {
        // Rapid repeated taps are dropped before any file work starts.
        if (ClickGuard.isRapidClick()) return;

        // This checks only that a QR address string exists, not that the image actually finished
        // loading into `iv_qr_code`.
        if (TextHighlighter.isEmpty(activeInfo.getSignQrcode())){
          ToastHelper.showToast("二维码地址不存在！");
          return;
        }

        try {
          //先生成图片
          File file = ViewCapture.saveAsImage(context, view_card,
              activeInfo.getActivityName());
          // The image counts as saved when the captured file exists.
          boolean ret = file != null && file.exists();
          if (ret) {
            ToastUtils.showShort( "图片保存成功！");
          } else {
            ToastUtils.showShort( "图片保存失败！");
          }
        } catch (Exception e) {
          e.printStackTrace();
          ToastUtils.showShort( "图片保存失败！");
        }
      });

    }

  }

  /**
   * Left empty because there is nothing to reload.
   */
  @Override
  protected void onRetry() {

  }

}
