/*
 * Shows one organization's evaluation form for a proposal as one page of a larger set, and writes
 * the user's input straight back into the DeputyEvaluate passed in through its arguments.
 * newInstance packs the evaluation, its page index, the page count and the proposal ID into a
 * Bundle. onCreate reads the evaluation back, and onActivityCreated then looks up the views, fills
 * them and attaches listeners, in that order. Each list row's segmented control stores a result
 * code on its DeputyEvaluateChoose, and the remark box copies its text into the remark. validate
 * lets the host check that every required item was answered.
 */
package com.syneren.module.proposal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.base.BaseFragment;
import com.syneren.lib.common.base.BaseListAdapter;
import com.syneren.lib.common.ui.view.HZListView;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.bean.DeputyEvaluate;
import com.syneren.module.proposal.bean.DeputyEvaluateChoose;

import java.util.List;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class DeputyEvaluateFragment extends BaseFragment {

    /**
     * The evaluation this page edits. onCreate replaces a missing one with an empty DeputyEvaluate
     * so later calls never meet null, and every edit made on this page is written into this
     * object.
     */
    private DeputyEvaluate evaluate;

    private TextView indexView, organizationView, detailView;
    private HZListView chooseList;
    private DeputyChooseAdapter chooseAdapter;
    private EditText remarkEdit;

    /**
     * Position and total are shown as given in the "position/total" label, so the caller decides
     * whether pages count from 0 or 1. The proposal ID is used only to open the detail screen.
     */
    public static DeputyEvaluateFragment newInstance(DeputyEvaluate evaluate, int position, int total, String proposalID) {
        DeputyEvaluateFragment fragment = new DeputyEvaluateFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("DeputyEvaluate", evaluate);
        arguments.putInt("Current", position);
        arguments.putInt("Total", total);
        arguments.putString("ProposalID", proposalID);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        evaluate = (DeputyEvaluate) getArguments().getSerializable("DeputyEvaluate");
        if (evaluate == null) {
            evaluate = new DeputyEvaluate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deputy_evaluate, container, false);
    }

    /**
     * Runs after onCreateView, so getView() is non-null for the lookups in initData. initView
     * needs the views that initData finds, and initListener needs both, which fixes this order.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        assert getActivity() != null;
        indexView = getView().findViewById(R.id.tv_index);
        organizationView = getView().findViewById(R.id.tv_orz);
        detailView = getView().findViewById(R.id.tv_detail);
        remarkEdit = getView().findViewById(R.id.et_content);
        chooseList = getView().findViewById(R.id.lv_choose);
    }

    @Override
    protected void initView() {
        super.initView();
        chooseAdapter = new DeputyChooseAdapter(getActivity(), evaluate.getItemList());
        chooseList.setAdapter(chooseAdapter);
        organizationView.setText(evaluate.getOrganizationName());

        // If these keys are missing, both values fall back to 0 and the label reads "0/0";
        // position 2 with total 5 shows "2/5".
        int position = getArguments().getInt("Current", 0);
        int size = getArguments().getInt("Total", 0);
        indexView.setText(String.format("%d/%d", position, size));
    }

    @Override
    protected void initListener() {
        super.initListener();
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the full text on every change, so the remark always matches the box, and
                // clearing the box leaves an empty string.
                evaluate.setRemark(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the proposal detail screen by its route path, passing the proposal ID that
                // was given to newInstance.
                ARouter.getInstance().build("/module_proposal/activity/detail")
                        .withString("ProposalID", getArguments().getString("ProposalID"))
                        .navigation();
            }
        });
    }

    /**
     * Walks the items in list order and stops at the first required item whose result is still 0,
     * the value an item keeps until a segment is picked. It then shows a prompt built from the
     * organization name and that item's title and returns false. Items that are not required may
     * stay at 0, and an empty item list returns true.
     */
    public boolean validate() {
        for (DeputyEvaluateChoose choose : evaluate.getItemList()) {
            if (choose.getResult() == 0 && choose.isRequired()) {
                ToastHelper.showToast(String.format("请选择%s的%s", evaluate.getOrganizationName(), choose.getTitle()));
                return false;
            }
        }
        return true;
    }

    /**
     * Renders each DeputyEvaluateChoose as a title plus a segmented control, and reuses row views
     * through a ChooseViewHolder kept in the view's tag.
     */
    private class DeputyChooseAdapter extends BaseListAdapter<DeputyEvaluateChoose> {

        public DeputyChooseAdapter(Context context, List<DeputyEvaluateChoose> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChooseViewHolder holder;
            if (convertView == null) {
                // Inflating with a null parent means the layout params of the row layout's root
                // are not applied.
                convertView = inflater.inflate(R.layout.item_deputy_choose_list, null);
                holder = new ChooseViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.segmentedControl = (SegmentedControl) convertView.findViewById(R.id.segmented_control);
                convertView.setTag(holder);
            } else {
                holder = (ChooseViewHolder) convertView.getTag();
            }

            DeputyEvaluateChoose choose = getItem(position);
            holder.titleView.setText(String.valueOf(choose.getTitle()));

            // The listener is set again on every bind because a recycled row may now show a
            // different item. The closure captures this position's choose, so a tap updates the
            // item currently on screen.
            holder.segmentedControl.setOnSegmentSelectRequestListener(new segmented_control.widget.custom.android.com.segmentedcontrol.listeners.OnSegmentSelectRequestListener() {
                @Override
                public boolean onSegmentSelectRequest(segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder segment) {
                    // map the selected segment to its result code
                    int result = 0;
                    // Segment positions map to codes out of numeric order: position 2 gives 401
                    // and position 3 gives 301. Any other position leaves 0, which validate treats
                    // as unanswered.
                    switch (segment.getAbsolutePosition()) {
                        case 0:
                            result = 101;
                            break;
                        case 1:
                            result = 201;
                            break;
                        case 2:
                            result = 401;
                            break;
                        case 3:
                            result = 301;
                            break;
                    }
                    choose.setResult(result);
                    // Returning true lets the control go ahead and select the segment.
                    return true;
                }
            });


            return convertView;
        }

        class ChooseViewHolder {
            private TextView titleView;
            private SegmentedControl segmentedControl;
        }
    }
}
