/*
 * Shows one face-to-face communication record and collects the user's evaluation of it, with a
 * current/total page label. newInstance packs the record and the page numbers into the arguments,
 * and onCreate restores the record. onActivityCreated then finds the views, fills them and
 * attaches listeners, in that order. The segmented control and the remark field write the chosen
 * evaluation type and text straight into that record, and validate reports whether a type has been
 * chosen.
 */
package com.syneren.module.proposal.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syneren.lib.common.base.BaseFragment;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.bean.FaceToFaceEvaluate;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * 意见反馈 --- 面对面沟通情况
 */

public class FaceToFaceEvaluateFragment extends BaseFragment {
    /**
     * The record being evaluated; the listeners change it in place. It falls back to an empty
     * FaceToFaceEvaluate when the arguments carry none.
     */
    private FaceToFaceEvaluate evaluate;

    private TextView typeView;
    private TextView timeView;
    private TextView targetView;
    private TextView contentView;
    private EditText remarkView;
    private SegmentedControl segmentedControl;
    private TextView pageIndexView;


    public static FaceToFaceEvaluateFragment newInstance(FaceToFaceEvaluate evaluate, int current, int total) {
        FaceToFaceEvaluateFragment fragment = new FaceToFaceEvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("FaceToFaceEvaluate", evaluate);
        bundle.putInt("Current", current);
        bundle.putInt("Total", total);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are expected to be set, as newInstance does; a fragment built without them
        // fails here on the null Bundle.
        evaluate = (FaceToFaceEvaluate) getArguments().getSerializable("FaceToFaceEvaluate");
        if (evaluate == null) {
            evaluate = new FaceToFaceEvaluate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_to_face_evaluate, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initData looks up the views that initView fills and initListener
        // attaches to. getView() returns the layout inflated in onCreateView, which has already
        // run at this point.
        initData();
        initView();
        initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        assert getActivity() != null;

        typeView = (TextView) getView().findViewById(R.id.tv_type);
        timeView = (TextView) getView().findViewById(R.id.tv_time);
        targetView = (TextView) getView().findViewById(R.id.tv_target);
        contentView = (TextView) getView().findViewById(R.id.tv_content);
        remarkView = (EditText) getView().findViewById(R.id.et_remark);
        segmentedControl = (SegmentedControl) getView().findViewById(R.id.segmented_control);
        pageIndexView = (TextView) getView().findViewById(R.id.tv_page_index);
    }

    @Override
    protected void initView() {
        super.initView();
        typeView.setText(evaluate.getFaceToFaceTypeStr());
        timeView.setText(evaluate.getFaceToFaceTime());
        targetView.setText(evaluate.getOrganizationName());
        contentView.setText(evaluate.getFaceToFaceContent());

        int current = getArguments().getInt("Current", 0);
        int total = getArguments().getInt("Total", 0);
        // For example, current 2 and total 5 show "2/5"; a missing argument shows as 0.
        pageIndexView.setText(String.format("%d/%d", current, total));
    }

    @Override
    protected void initListener() {
        super.initListener();

        segmentedControl.setOnSegmentSelectRequestListener(new segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener() {
            @Override
            public boolean onSegmentSelectRequest(segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder request) {
                // Segment positions 0, 1 and 2 map to evaluation types 101, 201 and 301. Any other
                // position leaves the type unchanged, and the listener returns true for every
                // position.
                switch (request.getAbsolutePosition()) {
                    case 0:
                        evaluate.setEvaluateType(101);
                        break;
                    case 1:
                        evaluate.setEvaluateType(201);
                        break;
                    case 2:
                        evaluate.setEvaluateType(301);
                        break;
                }
                return true;
            }
        });
        remarkView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change overwrites the stored content with the field's full text, so the
                // record holds what is currently typed.
                evaluate.setEvaluateContent(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public boolean validate() {
        // Type 0 means no segment has been chosen yet. The toast names the organization whose
        // evaluation is missing, and false tells the caller not to proceed.
        if (evaluate.getEvaluateType() == 0) {
            ToastHelper.showToast(String.format("请选择%s的评价", evaluate.getOrganizationName()));
            return false;
        }
        return true;
    }

}
