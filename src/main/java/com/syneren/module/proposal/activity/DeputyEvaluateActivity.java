package com.syneren.module.proposal.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.bean.TodoEventBean;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;
import com.syneren.lib.log.ToastHelper;
import com.syneren.module.proposal.R;
import com.syneren.module.proposal.bean.DeputyEvaluate;
import com.syneren.module.proposal.bean.DeputyEvaluationApi;
import com.syneren.module.proposal.fragment.DeputyEvaluateFragment;
import com.syneren.module.proposal.service.DeputyService;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_proposal/activity/deputyEvaluate")
public class DeputyEvaluateActivity extends SimpleToolbarActivity {

    private ViewPager viewPager;
    private Toolbar toolbar;
    /**
     * Replaced by the loaded list when the response arrives; submit builds its payload from these
     * items.
     */
    private ArrayList<DeputyEvaluate> evaluates;
    /**
     * The pager adapter indexes into this same list instance, so its order is the page order and
     * checkAllFilled walks the pages in that order.
     */
    private ArrayList<DeputyEvaluateFragment> fragments;
    private String bizId;

    @Override
    protected void initPageData() {
        super.initPageData();
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void showContent() {
        super.showContent();
        setupToolbar(toolbar, "代表评价");

        // Used three ways: sent as BizID when loading, passed to each fragment, and posted as the
        // to-do id after submit. Defaulting it to "" means none of these receive null.
        bizId = getIntent().getStringExtra("BizID");
        bizId = (bizId != null) ? bizId : "";

        evaluates = new ArrayList<>();
        fragments = new ArrayList<>();

        loadEvaluates();
    }

    private void loadEvaluates() {
        RequestBuilder request = RequestBuilder.forData(
                new JsonParams.Builder()
                        .put("BizID", bizId)
                        .build()
        );

        ObservableSource<List<DeputyEvaluate>> task = DeputyService.getInstance().getDeputyEvaluates(
                request
        );

        // Each item gets its own page: item i becomes page i+1 of evaluates.size(), so three items
        // give pages 1/3, 2/3 and 3/3. The cast requires the service to deliver an ArrayList.
        rxHelper.subscribe(task, (List<DeputyEvaluate> evaluateList) -> {
            evaluates = (ArrayList<DeputyEvaluate>) evaluateList;
            for (int i = 0; i < evaluates.size(); i++) {
                fragments.add(
                        DeputyEvaluateFragment.newInstance(
                                evaluates.get(i),
                                i + 1,
                                evaluates.size(),
                                bizId
                        )
                );
            }

            // The adapter keeps a reference to fragments rather than a copy, so later changes to
            // the list must be followed by notifying the adapter.
            DeputyEvaluatePagerAdapter adapter = new DeputyEvaluatePagerAdapter(
                    getSupportFragmentManager(),
                    fragments
            );
            viewPager.setAdapter(adapter);
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_deputy_evaluate;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A second tap within the guard window is consumed here and never reaches submit.
        if (ClickGuard.isRapidClick()) {
            return true;
        }

        int id = item.getItemId();

        if (id == R.id.action_submit) {
            submit();
        }

        // The base class still receives the selection after submit has started its request.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing is sent when any page fails validation.
     */
    private void submit() {
        if (checkAllFilled()) {
            List<DeputyEvaluationApi> data = new ArrayList<>();
            // Only the remark, the item list and ProposalAssignOrgID are carried into each request
            // entry.
            for (DeputyEvaluate evaluate : evaluates) {
                DeputyEvaluationApi api = new DeputyEvaluationApi();
                api.setRemark(evaluate.getRemark());
                api.setItemList(evaluate.getItemList());
                api.setProposalAssignOrgID(evaluate.getProposalAssignOrgID());
                api.setRemark(evaluate.getRemark());
                data.add(api);
            }

            RequestBuilder request = RequestBuilder.forData(
                    new JsonParams.Builder()
                            .put("DeputyEvaluate", JsonUtils.toJson(data))
                            .build()
            );
            ObservableSource<Boolean> task = DeputyService.getInstance().saveDeputyEvaluate(request);
            rxHelper.subscribe(task, (Boolean isSuccess) -> {
                //发出事件
                TodoEventBean eventBean = new TodoEventBean();
                // The event carries the launcher's Index extra, which is -1 when absent, and uses
                // bizId as the to-do id.
                eventBean.setIndex(getIntent().getIntExtra("Index", -1));
                eventBean.setTodoID(bizId);
                RxBus.getInstance().post(eventBean);

                finish();
                ToastHelper.showToast("提交成功");
            });
        }
    }

    /**
     * Stops at the first page whose validate() returns false. With no fragments the loop never
     * runs and the initial false is returned, so an empty list is never submitted.
     */
    protected boolean checkAllFilled() {
        boolean isFilled = false;

        for (DeputyEvaluateFragment fragment : fragments) {
            isFilled = fragment.validate();

            if (!isFilled) {
                return isFilled;
            }
        }
        return isFilled;
    }

    /**
     * Serves fragments by position from the list it was given; the page count follows that list's
     * size and every page title is empty.
     */
    public class DeputyEvaluatePagerAdapter extends FragmentPagerAdapter {

        private List<DeputyEvaluateFragment> fragments;

        public DeputyEvaluatePagerAdapter(FragmentManager fm, List<DeputyEvaluateFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public DeputyEvaluateFragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
