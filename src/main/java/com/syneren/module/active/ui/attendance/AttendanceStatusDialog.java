/*
 * Dialog form in which an administrator picks one of four attendance statuses and types a remark.
 * The four checkboxes act as a single choice that maps to a status code in selectedStatus. The
 * save button posts a Bundle through RxBus with event 16, the remark, the code and its label, then
 * closes. AdminAttendanceFragment's handleEvent accepts that event. onStart sizes the window to
 * 90% of the screen width.
 */
package com.syneren.module.active.ui.attendance;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.share.BaseStatusFragment;
import com.syneren.module.active.R;

public class AttendanceStatusDialog extends BaseStatusFragment {

    EditText remarkEdit;
    CheckBox propertyCheckBox1;
    CheckBox propertyCheckBox2;
    CheckBox propertyCheckBox3;
    CheckBox propertyCheckBox4;

    /**
     * Starts at 2, the code cb_property1 maps to, so saving without clicking a box submits that
     * status.
     */
    int selectedStatus = 2;

    public static AttendanceStatusDialog newInstance(){
        return new AttendanceStatusDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        statusLayout.showContent();

        // Listeners are wired only when a view exists. The save handler reads remarkEdit, so the
        // views are found before the buttons are wired.
        if (getView() != null) {
            remarkEdit = getView().findViewById(R.id.et_remark);
            propertyCheckBox1 = getView().findViewById(R.id.cb_property1);
            propertyCheckBox2 = getView().findViewById(R.id.cb_property2);
            propertyCheckBox3 = getView().findViewById(R.id.cb_property3);
            propertyCheckBox4 = getView().findViewById(R.id.cb_property4);

            propertyCheckBox1.setOnClickListener(v -> onPropertyClick(v));
            propertyCheckBox2.setOnClickListener(v -> onPropertyClick(v));
            propertyCheckBox3.setOnClickListener(v -> onPropertyClick(v));
            propertyCheckBox4.setOnClickListener(v -> onPropertyClick(v));

            getView().findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
            // The dialog sends no request itself; it only posts the choice and dismisses.
            getView().findViewById(R.id.btn_save).setOnClickListener(v -> {
                Bundle b = new Bundle();
                b.putInt("event", 16);
                b.putString("content", remarkEdit.getText().toString());
                b.putInt("status", selectedStatus);
                b.putString("statusStr", statusLabel(selectedStatus));
                RxBus.getDefault().post(b);
                dismiss();
            });
        }
    }

    /**
     * Unchecks all four boxes, then checks the clicked one, so after any click exactly one box is
     * checked, as in a radio group. Boxes one to four map to codes 2, 1, 3 and 4.
     */
    private void onPropertyClick(View v) {
        CompoundButton btn = (CompoundButton) v;
        propertyCheckBox1.setChecked(false);
        propertyCheckBox2.setChecked(false);
        propertyCheckBox3.setChecked(false);
        propertyCheckBox4.setChecked(false);
        btn.setChecked(true);

        if (btn.getId() == R.id.cb_property1) {
            selectedStatus = 2;
        } else if (btn.getId() == R.id.cb_property2) {
            selectedStatus = 1;
        } else if (btn.getId() == R.id.cb_property3) {
            selectedStatus = 3;
        } else if (btn.getId() == R.id.cb_property4) {
            selectedStatus = 4;
        }
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_active_attendance_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        // The transparent background lets the layout's own shape show, and a dimAmount of 0.5
        // darkens the screen behind the dialog by half.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.dimAmount = 0.5f;
        // Offsets the window 16 pixels from its gravity position.
        wlp.y = 16;
        window.setAttributes(wlp);

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 90% of the display width, so 1080 px gives 972; the height wraps the
            // content.
            int width = (int) (displayMetrics.widthPixels * 0.9);
            dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void dismissLoading() {

    }

    //0=所有,1=未签,2=已签,3=请假,4=弄虚作假
    private String statusLabel(int statusId) {
        // Any code outside 1 to 4, such as 0, falls back to the 已签 label.
        String status = "已签";

        switch (statusId) {
            case 1:
                status = "未签";
                break;
            case 2:
                status = "已签";
                break;
            case 3:
                status = "请假";
                break;
            case 4:
                status = "弄虚作假";
                break;
        }

        return status;
    }
}
