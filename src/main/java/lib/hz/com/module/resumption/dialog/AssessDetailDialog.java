/*
 * Shows an AssessDetailDesc in a full-width dialog that only its close text can dismiss.
 * newInstance stores the description in the arguments Bundle and onCreate reads it back.
 * onCreateView strips the title and inflates the layout, then onActivityCreated finds the views
 * and fills them. onStart, which runs after those, sizes the window and blocks cancelling by touch
 * or the back key.
 */
package lib.hz.com.module.resumption.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import lib.hz.com.module.resumption.ResumptionResources.ResumptionId;
import lib.hz.com.module.resumption.ResumptionResources.ResumptionLayout;
import lib.hz.com.module.resumption.ResumptionResources.ResumptionStyle;
import lib.hz.com.module.resumption.bean.AssessDetailDesc;

/**
 * description：查看评分细节
 */
public class AssessDetailDialog extends DialogFragment {

    private AssessDetailDesc assessDetail;
    private TextView detailTimeView, estimateDescView, remarkView, closeView;

    /**
     * Passing the value through arguments rather than a field lets it be restored when the system
     * recreates the fragment; the key must match the one read in onCreate.
     */
    public static AssessDetailDialog newInstance(AssessDetailDesc assessDetail) {
        AssessDetailDialog dialog = new AssessDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable("AssessDetailDesc", assessDetail);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            assessDetail = (AssessDetailDesc) getArguments().getSerializable("AssessDetailDesc");
        }
    }

    /*
     * 绘制布局
     * */
    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets only the inflated layout's own background show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //距离左右的位置
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        // Width is set to the full screen width in pixels, while the height keeps whatever the
        // window attributes already hold.
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.getAttributes().height);

        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true consumes the back key, so together with the two calls above the dialog
        // closes only through dismiss.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
    }

    /*
     * 自定义布局
     * */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content view is set, which DialogFragment does after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(ResumptionStyle.myDialogAnim);
        View view = inflater.inflate(ResumptionLayout.module_resumption_dialog_estimate_item_detail_desc, null);//设置自定义布局
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews must come first because bindData writes to the views it looks up; getView is
        // available here since onCreateView has returned.
        initViews();
        bindData();
    }

    private void bindData() {
        detailTimeView.setText(assessDetail.getDetailTime());
        estimateDescView.setText(assessDetail.getEstimateDesc());
        remarkView.setText(assessDetail.getScoreRemark());
    }

    private void initViews() {
        // Java assert checks only when assertions are enabled; otherwise a null view would fail on
        // the next line instead.
        assert getView() != null;
        detailTimeView = (TextView) getView().findViewById(ResumptionId.tv_detail_time);
        estimateDescView = (TextView) getView().findViewById(ResumptionId.tv_estimate_desc);
        remarkView = (TextView) getView().findViewById(ResumptionId.tv_remark);
        closeView = (TextView) getView().findViewById(ResumptionId.tv_close);

        // This click handler is the only path that closes the dialog, since cancelling and the
        // back key are blocked in onStart.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
