/*
 * Shows a full-width confirm dialog whose title, message and two button labels come from the
 * chained setters. onActivityCreated finds the views, fills them and wires the buttons, in that
 * order, because bindData and bindClickListeners use the fields that findViews sets. Either button
 * dismisses the dialog and then notifies the optional ConfirmListener.
 */
package com.syneren.lib.common.ui.share;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.syneren.lib.common.LibResources;

public class ConfirmDialogFragment extends DialogFragment {

    private String title;
    private String content;
    private String cancelText;
    private String okText;

    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button okButton;

    private ConfirmListener listener;

    private boolean cancelable = true;

    /**
     * Setters return this so calls can be chained. The values are read only in onActivityCreated,
     * so changing them after the views are built does not update the dialog.
     */
    public ConfirmDialogFragment setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialogFragment setTitle(String title) {
        this.title = title;

        return this;
    }

    public ConfirmDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public ConfirmDialogFragment setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialogFragment setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The screen width is read on each start, and the window is set to that full width while
        // its current height attribute is kept.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width1 = dm.widthPixels;
        getDialog().getWindow().setLayout(width1, getDialog().getWindow().getAttributes().height);

        if (!cancelable) {
            //设置为false时按返回键和点击屏幕时，将无法退出对话框
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the back key is consumed, which keeps the dialog open on back while
                    // every other key goes on to normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before content is added, so it is done here before
        // the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(LibResources.StyleRes.myDialogAnim);
        View view = inflater.inflate(LibResources.LayoutRes.lib_common_dialog_second_confirm, null);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViews();

        bindData();

        bindClickListeners();
    }

    private void bindClickListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener, if any, is told afterwards; with
                // no listener the button only closes the dialog.
                dismiss();

                if (listener != null) {
                    listener.onOk();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    private void bindData() {
        // A null or empty text hides its view instead of leaving blank space. For buttons this
        // means a dialog built without cancelText shows only the OK button.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(okText)) {
            okButton.setText(okText);
        } else {
            okButton.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        assert getView() != null;
        titleView = getView().findViewById(LibResources.IdRes.tv_title);
        contentView = getView().findViewById(LibResources.IdRes.tv_content);
        cancelButton = getView().findViewById(LibResources.IdRes.btn_cancel);
        okButton = getView().findViewById(LibResources.IdRes.btn_ok);
    }

    /**
     * Tells callers which button closed the dialog. Closing by back or by an outside tap calls
     * neither method, because no cancel or dismiss listener is set.
     */
    public interface ConfirmListener {
        void onOk();

        void onCancel();
    }
}
