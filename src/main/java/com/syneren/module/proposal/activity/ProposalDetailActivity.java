/*
 * Shows a proposal's details as three tabs: basic info, handling status and evaluation result.
 * Each tab is a fragment built for proposalId, and a step view above them shows the proposal's
 * process. initListeners builds the fragments in the same order as the bottom navigation items, so
 * a tab position indexes straight into the list. It then shows the first fragment and requests the
 * process steps. The bottom bar's selection listener calls showFragment, which swaps the chosen
 * fragment into the content frame.
 */
package com.syneren.module.proposal.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.hz.widget.HorizontalStepView;
import com.hz.widget.bean.StepBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.R2;
import com.syneren.module.proposal.fragment.BaseInfoFragment;
import com.syneren.module.proposal.fragment.EvaluationResultFragment;
import com.syneren.module.proposal.fragment.ProposalHostInfoFragment;
import com.syneren.module.proposal.service.DeputyService;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_proposal/activity/detail")
public class ProposalDetailActivity extends SimpleToolbarActivity {
    @BindView(R2.id.bottom_navigation)
    BottomNavigationBar bottomNavigation;

    @BindView(R2.id.fragment_content)
    FrameLayout fragmentContent;

    @Autowired(name = "ProposalID")
    String proposalId;

    @BindView(R2.id.step_view)
    HorizontalStepView stepView;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    /**
     * Indexes 0 to 2 must line up with the three tab items added in initListeners.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Only a selection changes the page; unselect and reselect leave it as it is.
     */
    private BottomNavigationBar.OnTabSelectedListener tabListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            showFragment(position);
        }

        @Override
        public void onTabUnselected(int position) {

        }

        @Override
        public void onTabReselected(int position) {

        }
    };

    @Override
    protected void initListeners() {
        super.initListeners();

        setupToolbar(toolbar, "查看详情");
        fragments.add(
                BaseInfoFragment.newInstance(proposalId)
        );

        // 承办情况
        fragments.add(
                ProposalHostInfoFragment.newInstance(proposalId)
        );

        // 评价结果
        fragments.add(
                EvaluationResultFragment.newInstance(proposalId)
        );

        bottomNavigation.setMode(1);
        bottomNavigation.setTabSelectedListener(tabListener);
        bottomNavigation.addItem(new BottomNavigationItem(R.drawable.ic_basic_info, "基本信息").setActiveColorResource(R.color.red))
                .addItem(new BottomNavigationItem(R.drawable.ic_handle_info, "承办情况").setActiveColorResource(R.color.red))
                .addItem(new BottomNavigationItem(R.drawable.ic_result_info, "评价结果").setActiveColorResource(R.color.red))
                .setFirstSelectedPosition(0)
                .initialise();

        // Shows the first page directly, so the frame matches the tab preselected by
        // setFirstSelectedPosition(0).
        showFragment(0);

        RequestBuilder request = RequestBuilder.forData(
                new JsonParams.Builder()
                        .put("ProposalID", proposalId)
                        .build()
        );
        ObservableSource<List<StepBean>> process = DeputyService.getInstance().getProposalProcess(
                request
        );
        // The steps arrive asynchronously and are shown with text size 12 once loaded.
        rxHelper.subscribe(
                process, data -> stepView.setSteps(data).setTextSize(12)
        );
    }

    /**
     * replace swaps out whatever is in the frame, so only one tab's fragment is shown at a time.
     * The same instances from fragments are reused on every switch.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = fragments.get(position);
        transaction.replace(R.id.fragment_content, fragment)
                .commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proposal_detail;
    }
}
