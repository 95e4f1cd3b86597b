/*
 * Shows the deputy's QR business card: initData fetches the card info, fills the avatar, QR image,
 * name and workplace, and keeps the info for sharing. A share menu item captures the card view to
 * an image file and opens a share dialog with its path; sharing needs the info to have loaded with
 * a QR path first.
 */
package lib.hz.com.module.me.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.capture.ViewCapture;
import com.syneren.lib.common.data.ErrorCallback;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.FileTypeUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.lib.log.TextHighlighter;
import com.syneren.lib.log.ToastHelper;

import java.io.File;

import lib.hz.com.module.me.R;
import lib.hz.com.module.me.R2;
import lib.hz.com.module.me.bean.QRCodeInfo;
import lib.hz.com.module.me.data.JobSummaryRepository;

public class QRCodeBusinessCardFragment extends BaseFragment {

    @BindView(R2.id.iv_icon)
    ImageView iv_icon;

    @BindView(R2.id.iv_qr_code)
    ImageView iv_qr_code;

    @BindView(R2.id.tv_name)
    TextView tv_name;

    @BindView(R2.id.tv_position)
    TextView tv_position;

    @BindView(R2.id.view_card)
    CardView view_card;

    /**
     * Null until the request succeeds with non-null info; onOptionsItemSelected refuses to share
     * while it is null.
     */
    private QRCodeInfo qrCodeInfo;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_me_fragment_qr_card;
    }

    @Override
    protected void initData() {
        super.initData();
        // Enables the menu inflated in onCreateOptionsMenu, which holds the share action.
        setHasOptionsMenu(true);

        // The request carries no parameters; a null response leaves the views and qrCodeInfo
        // untouched, and an error shows its message as a toast.
        mHttpHelper.request(JobSummaryRepository.getInstance().getDeputyQRCodeInfo(RequestBuilder.forData(null)),
                info -> {
                    if (info != null) {
                        this.qrCodeInfo = info;
                        GlideUtils.loadImage(info.getHeaderImg(), R.mipmap.default_head, iv_icon);
                        GlideUtils.loadImage(info.getQRCodePath(), R.mipmap.ic_image_def, iv_qr_code);
                        tv_name.setText(info.getDeputyName());
                        tv_position.setText(info.getWorkPlace());
                    }
                },
                (ErrorCallback) e -> ToastHelper.showToast(e.getMessage()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public String getTitle() {
        return "二维码名片";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeat clicks are consumed without doing anything.
        if (ClickGuard.isRapidClick()) return true;

        if (item.getItemId() == R.id.action_share) {
            // Sharing requires a QR path even though the capture reads the whole card view; a
            // missing info or empty path stops here with a toast.
            if (qrCodeInfo == null || TextHighlighter.isEmpty(qrCodeInfo.getQRCodePath())) {
                ToastHelper.showToast("二维码地址不存在！");
                return true;
            }

            File file = null;
            try {
                // Captures the whole card view, not just the QR image, and names the file after
                // the deputy. A failure is printed, shown as a toast and leaves file null.
                file = ViewCapture.saveAsImage(mActivity2,
                        view_card,
                        qrCodeInfo.getDeputyName());
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showToast("名片图片保存失败！");
            }

            // Only an existing file is shared; the dialog comes from ARouter as a DialogFragment
            // and receives the absolute file path under "Data".
            if (file != null && file.exists()) {
                ((DialogFragment) ARouter.getInstance()
                        .build("/app/fragment/share_qr_code")
                        .withString("Data", file.getAbsolutePath())
                        .navigation())
                        .show(getFragmentManager(), "ShareDialog");
            }
        }
        // The share item and all other items end in the base handling.
        return super.onOptionsItemSelected(item);
    }
}
