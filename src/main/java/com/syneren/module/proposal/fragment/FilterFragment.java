/*
 * Filter screen for a proposal list, with a keyword box, term and meeting pickers, a status picker
 * and four proposal-type boxes of which only one stays checked. Choices accumulate in the shared
 * params map: the term, meeting and status loads reset their entries, and the pickers fill them.
 * The meeting list depends on the chosen term, so setting a term triggers a meeting request. OK
 * adds the keyword and type, posts the map on RxBus and goes back. Reset clears the inputs and
 * reloads the lists, and Close only goes back.
 */
package com.syneren.module.proposal.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syneren.lib.common.bean.KeyValue;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.drawable.ButtonDrawables;
import com.syneren.lib.common.ui.share.SelectDialogFragment;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.R2;
import com.syneren.module.proposal.service.DeputyService;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 筛选/过滤
 */

public class FilterFragment extends BaseFragment {

    @BindView(R2.id.et_search)
    EditText etSearch;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.tv_meeting_time)
    TextView tv_meeting_time;

    @BindView(R2.id.ll_view1)
    LinearLayout llView1;
    @BindView(R2.id.cb_property1)
    CheckBox cbProperty1;
    @BindView(R2.id.cb_property2)
    CheckBox cbProperty2;
    @BindView(R2.id.cb_property3)
    CheckBox cbProperty3;
    @BindView(R2.id.cb_property4)
    CheckBox cbProperty4;

    @BindView(R2.id.ll_view2)
    LinearLayout llView2;
    @BindView(R2.id.tv_status)
    TextView tvStatus;

    @BindView(R2.id.ll_view3)
    LinearLayout llView3;
    @BindView(R2.id.btn_close)
    Button btnClose;
    @BindView(R2.id.btn_reset)
    Button btnReset;
    @BindView(R2.id.btn_ok)
    Button btnOk;

    /**
     * Each picker has an option list and a selected list. The selected list is passed to
     * SelectDialogFragment with the options and is replaced by the list the dialog returns on
     * confirm.
     */
    List<KeyValue> terms = new ArrayList<>();
    List<KeyValue> selectedTerms = new ArrayList<>();
    List<KeyValue> meetings = new ArrayList<>();
    List<KeyValue> selectedMeetings = new ArrayList<>();
    List<KeyValue> statuses = new ArrayList<>();
    List<KeyValue> selectedStatuses = new ArrayList<>();
    /**
     * Filter values posted as one map. TermID, TermMeetingID and ProposalStatus are set by loading
     * and picking, while Keyword and ProposalType are written only in applyFilter. The same map
     * instance is posted on every OK.
     */
    ArrayMap<String, Object> params = new ArrayMap<>();

    Unbinder unbinder;

    @Override
    protected int contentLayoutId() {
        return R.layout.fragment_filter;
    }

    @Override
    protected void findViews() {
        // Binding has to come before the listener and background calls below, because it assigns
        // every @BindView field they use.
        unbinder = ButterKnife.bind(this, getRootView());

        cbProperty1.setOnCheckedChangeListener((buttonView, isChecked) -> selectOnlyProperty(buttonView, isChecked));
        cbProperty2.setOnCheckedChangeListener((buttonView, isChecked) -> selectOnlyProperty(buttonView, isChecked));
        cbProperty3.setOnCheckedChangeListener((buttonView, isChecked) -> selectOnlyProperty(buttonView, isChecked));
        cbProperty4.setOnCheckedChangeListener((buttonView, isChecked) -> selectOnlyProperty(buttonView, isChecked));

        btnClose.setBackground(ButtonDrawables.createButtonDrawable(Color.parseColor("#CBCBCB"), DensityUtils.dp2px(4.0F)));
        btnReset.setBackground(ButtonDrawables.createButtonDrawable(Color.parseColor("#FBB803"), DensityUtils.dp2px(4.0F)));
        btnOk.setBackground(ButtonDrawables.createButtonDrawable(Color.parseColor("#CF1A09"), DensityUtils.dp2px(4.0F)));
    }

    /**
     * Clears all four boxes, then restores the state of the box that changed. Checking one box
     * therefore unchecks the others, and unchecking a box leaves none checked.
     */
    private void selectOnlyProperty(CompoundButton buttonView, boolean isChecked) {
        cbProperty1.setChecked(false);
        cbProperty2.setChecked(false);
        cbProperty3.setChecked(false);
        cbProperty4.setChecked(false);
        buttonView.setChecked(isChecked);
    }

    @Override
    protected void initData() {
        super.initData();

        loadTerms();
        loadStatuses();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void loadTerms() {
        RequestBuilder requestBuilder = RequestBuilder.forData(null);
        mHttpHelper.request(
                DeputyService.getInstance().getTermList(requestBuilder),
                new ValueCallback2<List<KeyValue>>() {
                    @Override
                    public void onValue(List<KeyValue> keyValues) {
                        applyTerms(keyValues);
                    }
                });
    }

    private void loadStatuses() {
        RequestBuilder requestBuilder = RequestBuilder.forData(null);
        mHttpHelper.request(
                DeputyService.getInstance().getProposalStatusList(requestBuilder),
                new ValueCallback2<List<KeyValue>>() {
                    @Override
                    public void onValue(List<KeyValue> keyValues) {
                        // The status filter is reset to empty before the list is refilled, so a
                        // reload after Reset also drops the previous status choice.
                        statuses.clear();
                        params.put("ProposalStatus", "");
                        tvStatus.setText(null);
                        // The first entry is relabelled as the prompt and preselected. An empty
                        // response list throws at get(0).
                        keyValues.get(0).setKey("请选择");
                        statuses.addAll(keyValues);
                        List<KeyValue> selected = new ArrayList<>();
                        selected.add(statuses.get(0));
                        selectedStatuses = selected;
                    }
                });
    }

    private void applyTerms(List<KeyValue> keyValues) {
        // A null list leaves the previous terms and filters untouched. Otherwise both term and
        // meeting state are cleared, because the meeting list depends on the chosen term.
        if (keyValues != null) {
            tv_time.setText(null);
            terms.clear();
            params.put("TermID", "");
            tv_meeting_time.setText(null);
            meetings.clear();
            selectedMeetings.clear();
            params.put("TermMeetingID", "");

            for (KeyValue item : keyValues) {
                terms.add(item);

                // An entry flagged as selected becomes the current term and starts its meeting
                // request. If several entries are flagged, each one starts a request, and the
                // label and TermID of the last one remain.
                if (item.isSelected()) {
                    List<KeyValue> selected = new ArrayList<>();
                    selected.add(item);
                    selectedTerms = selected;
                    tv_time.setText(item.getKey());
                    params.put("TermID", item.getValue());
                    loadMeetings(item.getValue());
                }
            }
        }
    }

    private void applyMeetings(List<KeyValue> keyValues) {
        if (keyValues != null) {
            tv_meeting_time.setText(null);
            meetings.clear();
            selectedMeetings.clear();
            params.put("TermMeetingID", "");

            for (KeyValue item : keyValues) {
                meetings.add(item);

                // Same pattern as for terms: the last flagged meeting keeps the label and
                // TermMeetingID, and none flagged leaves both empty.
                if (item.isSelected()) {
                    List<KeyValue> selected = new ArrayList<>();
                    selected.add(item);
                    selectedMeetings = selected;
                    tv_meeting_time.setText(item.getKey());
                    params.put("TermMeetingID", item.getValue());
                }
            }
        }
    }

    private void loadMeetings(String termId) {
        RequestBuilder requestBuilder = RequestBuilder.forData(
                new JsonParams.Builder().put("TermID", termId).build());
        mHttpHelper.request(
                DeputyService.getInstance().getTermMeetingList(requestBuilder),
                new ValueCallback2<List<KeyValue>>() {
                    @Override
                    public void onValue(List<KeyValue> keyValues) {
                        applyMeetings(keyValues);
                    }
                });
    }

    @OnClick({R2.id.tv_time, R2.id.tv_meeting_time, R2.id.tv_status,
            R2.id.btn_ok, R2.id.btn_reset, R2.id.btn_close})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.tv_time) {
            SelectDialogFragment dialog = SelectDialogFragment.newInstance("届次", terms, selectedTerms, 1);
            dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(Set<Integer> sets, List selected) {
                    // A null or empty confirmation keeps the previous term. Otherwise the returned
                    // list becomes the new selection, and its first entry is applied.
                    if (selected == null || selected.isEmpty()) {
                        return;
                    }
                    selectedTerms = selected;
                    selectTerm((KeyValue) selected.get(0));
                }
            });
            dialog.showDialog(getChildFragmentManager(), "SelectDialog");
        } else if (v.getId() == R.id.tv_meeting_time) {
            SelectDialogFragment dialog = SelectDialogFragment.newInstance("会次", meetings, selectedMeetings, 1);
            dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(Set<Integer> sets, List selected) {
                    if (selected == null || selected.isEmpty()) {
                        return;
                    }
                    selectedMeetings = selected;
                    selectMeeting((KeyValue) selected.get(0));
                }
            });
            dialog.showDialog(getChildFragmentManager(), "SelectDialog");
        } else if (v.getId() == R.id.tv_status) {
            SelectDialogFragment dialog = SelectDialogFragment.newInstance("流程状态", statuses, selectedStatuses, 1);
            dialog.setOnConfirmListener(new SelectDialogFragment.OnConfirmListener() {
                @Override
                public void onConfirm(Set<Integer> sets, List selected) {
                    if (selected == null || selected.isEmpty()) {
                        return;
                    }
                    selectedStatuses = selected;
                    selectStatus((KeyValue) selected.get(0));
                }
            });
            dialog.showDialog(getChildFragmentManager(), "SelectDialog");
        } else if (v.getId() == R.id.btn_ok) {
            applyFilter();
        } else if (v.getId() == R.id.btn_reset) {
            resetFilter();
        } else if (v.getId() == R.id.btn_close) {
            getActivity().onBackPressed();
        }
    }

    private void applyFilter() {
        params.put("Keyword", etSearch.getText().toString().trim());

        // ProposalType starts at 0, meaning no type box is checked, and each checked box
        // overwrites it. Because selectOnlyProperty keeps at most one box checked, box 3 alone,
        // for example, gives 301.
        params.put("ProposalType", 0);
        if (cbProperty1.isChecked()) {
            params.put("ProposalType", 101);
        }
        if (cbProperty2.isChecked()) {
            params.put("ProposalType", 201);
        }
        if (cbProperty3.isChecked()) {
            params.put("ProposalType", 301);
        }
        if (cbProperty4.isChecked()) {
            params.put("ProposalType", 401);
        }

        // The map is posted, and the screen closes right after.
        RxBus.getDefault().post(params);
        getActivity().onBackPressed();
    }

    /**
     * Keyword and ProposalType are not cleared from params here; the next applyFilter overwrites
     * both from the cleared inputs. The term, meeting and status filters are reset inside the load
     * callbacks started below.
     */
    private void resetFilter() {
        cbProperty1.setChecked(false);
        cbProperty2.setChecked(false);
        cbProperty3.setChecked(false);
        cbProperty4.setChecked(false);
        etSearch.setText("");

        loadTerms();
        loadStatuses();
    }

    /**
     * A new term empties the meeting list and selection before requesting that term's meetings.
     * applyMeetings resets TermMeetingID when a non-null response arrives.
     */
    private void selectTerm(KeyValue keyValue) {
        tv_time.setText(keyValue.getKey());
        params.put("TermID", keyValue.getValue());

        tv_meeting_time.setText(null);
        meetings.clear();
        selectedMeetings.clear();

        loadMeetings(keyValue.getValue());
    }

    private void selectMeeting(KeyValue keyValue) {
        tv_meeting_time.setText(keyValue.getKey());
        params.put("TermMeetingID", keyValue.getValue());
    }

    private void selectStatus(KeyValue keyValue) {
        // Entries whose value is empty or "无" are not applied, so the label and ProposalStatus
        // keep their previous values. The caller has already replaced selectedStatuses by this
        // point.
        if (TextUtils.isEmpty(keyValue.getValue()) || "无".equals(keyValue.getValue())) {
            return;
        }

        tvStatus.setText(keyValue.getKey());
        params.put("ProposalStatus", keyValue.getValue());
    }

    @Override
    public String getTitle() {
        return "筛选";
    }
}
