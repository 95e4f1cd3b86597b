/*
 * Connects FilterFragment's view fields and click handler to the inflated layout. The constructor,
 * reached through ButterKnife.bind in FilterFragment.findViews, looks up each view by id, assigns
 * it to the fragment, and routes clicks on the three picker text views and the three buttons to
 * onViewClicked. The binding keeps its own references to those six clickable views, so that unbind
 * can detach their listeners after nulling the fragment's fields. A second unbind on the same
 * binding throws.
 */
package com.syneren.module.proposal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syneren.module.proposal.R;

/**
 * 筛选/过滤
 */

public class FilterFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private FilterFragment target;

    /**
     * The six views that carry click listeners. They are held here because unbind nulls the
     * fragment's fields before it removes the listeners.
     */
    private View viewTvTime;
    private View viewTvMeetingTime;
    private View viewTvStatus;
    private View viewBtnOk;
    private View viewBtnReset;
    private View viewBtnClose;

    public FilterFragment_ViewBinding(final FilterFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when a view is missing or has another type, and the quoted
        // description names the field in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        viewTvTime = view;
        // DebouncingOnClickListener drops clicks that follow too closely after one it has already
        // handled, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_meeting_time, "field 'tv_meeting_time' and method 'onViewClicked'");
        target.tv_meeting_time = Utils.castView(view, R.id.tv_meeting_time, "field 'tv_meeting_time'", TextView.class);
        viewTvMeetingTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The containers and checkboxes get no listener here; FilterFragment.findViews adds the
        // checkbox listeners itself.
        target.llView1 = Utils.findRequiredViewAsType(source, R.id.ll_view1, "field 'llView1'", LinearLayout.class);
        target.cbProperty1 = Utils.findRequiredViewAsType(source, R.id.cb_property1, "field 'cbProperty1'", CheckBox.class);
        target.cbProperty2 = Utils.findRequiredViewAsType(source, R.id.cb_property2, "field 'cbProperty2'", CheckBox.class);
        target.cbProperty3 = Utils.findRequiredViewAsType(source, R.id.cb_property3, "field 'cbProperty3'", CheckBox.class);
        target.cbProperty4 = Utils.findRequiredViewAsType(source, R.id.cb_property4, "field 'cbProperty4'", CheckBox.class);
        target.llView2 = Utils.findRequiredViewAsType(source, R.id.ll_view2, "field 'llView2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        viewTvStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llView3 = Utils.findRequiredViewAsType(source, R.id.ll_view3, "field 'llView3'", LinearLayout.class);
        // The buttons are bound in close, reset, OK order, and onViewClicked tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FilterFragment target = this.target;
        // A second call finds target null and throws, since everything below was already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first marks the binding as released before any field is touched.
        this.target = null;
        target.etSearch = null;
        target.tv_time = null;
        target.tv_meeting_time = null;
        target.llView1 = null;
        target.cbProperty1 = null;
        target.cbProperty2 = null;
        target.cbProperty3 = null;
        target.cbProperty4 = null;
        target.llView2 = null;
        target.tvStatus = null;
        target.llView3 = null;
        target.btnClose = null;
        target.btnReset = null;
        target.btnOk = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the fragment.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvMeetingTime.setOnClickListener(null);
        viewTvMeetingTime = null;
        viewTvStatus.setOnClickListener(null);
        viewTvStatus = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
