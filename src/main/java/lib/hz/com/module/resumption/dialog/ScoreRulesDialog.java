/*
 * Shows a rules text in a full-width dialog that only its close text can dismiss. It follows the
 * same lifecycle as AssessDetailDialog: arguments set in newInstance, read in onCreate, layout
 * inflated in onCreateView, views bound in onActivityCreated, and window sized with cancelling
 * blocked in onStart.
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

/**
 * description：查看评分规则
 */
public class ScoreRulesDialog extends DialogFragment {

    private String rules;
    private TextView rulesView, closeView;

    public static ScoreRulesDialog newInstance(String rules) {
        ScoreRulesDialog dialog = new ScoreRulesDialog();
        Bundle args = new Bundle();
        // A String is Serializable, so putSerializable accepts it, and getString in onCreate
        // returns it under the same key.
        args.putSerializable("rules", rules);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If no arguments were set, rules stays null and the TextView shows empty text.
            rules = getArguments().getString("rules");
        }
    }

    /*
     * 绘制布局
     * */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //距离左右的位置
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        // Height is left as the window attributes hold it; only the width is forced to the
        // screen's pixel width.
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.getAttributes().height);

        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // The back key is consumed and other keys pass through, so with cancelling disabled the
        // close text is the only way out.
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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window animations come from the module's dialog style resource and apply as the dialog
        // window shows and hides.
        getDialog().getWindow().setWindowAnimations(ResumptionStyle.myDialogAnim);
        View view = inflater.inflate(ResumptionLayout.module_resumption_dialog_score_rules, null);//设置自定义布局
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so getView is set; initViews must precede bindData, which
        // writes into rulesView.
        initViews();
        bindData();
    }

    private void bindData() {
        rulesView.setText(rules);
    }

    private void initViews() {
        assert getView() != null;
        rulesView = (TextView) getView().findViewById(ResumptionId.tv_rules);
        closeView = (TextView) getView().findViewById(ResumptionId.tv_close);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
