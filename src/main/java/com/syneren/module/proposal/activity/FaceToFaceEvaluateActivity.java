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
import com.syneren.module.proposal.bean.FaceToFaceEvaluate;
import com.syneren.module.proposal.fragment.FaceToFaceEvaluateFragment;
import com.syneren.module.proposal.service.DeputyService;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_proposal/activity/faceToFaceEvaluate")
public class FaceToFaceEvaluateActivity extends SimpleToolbarActivity {
    private ViewPager viewPager;
    private Toolbar toolbar;
    /**
     * Holds the loaded items; submit serializes these objects themselves, not new objects built
     * from them.
     */
    private ArrayList<FaceToFaceEvaluate> evaluates;
    /**
     * The adapter reads this same list, so its order is the page order.
     */
    private ArrayList<FaceToFaceEvaluateFragment> fragments;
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
        setupToolbar(toolbar, "面商评价");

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
        ObservableSource<List<FaceToFaceEvaluate>> task = DeputyService.getInstance().getFaceToFaceEvaluates(
                request
        );

        // Item i becomes page i+1 of evaluates.size(), so four items give pages 1/4 through 4/4.
        // Unlike the deputy screen, bizId is not passed to the fragments. The cast requires the
        // service to deliver an ArrayList.
        rxHelper.subscribe(task, (List<FaceToFaceEvaluate> result) -> {
            evaluates = (ArrayList<FaceToFaceEvaluate>) result;
            for (int i = 0; i < evaluates.size(); i++) {
                fragments.add(FaceToFaceEvaluateFragment.newInstance(
                        evaluates.get(i),
                        i + 1,
                        evaluates.size()
                ));
            }

            FaceToFacePagerAdapter pagerAdapter = new FaceToFacePagerAdapter(getSupportFragmentManager(),
                    fragments);
            viewPager.setAdapter(pagerAdapter);
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_face_to_face_evaluate;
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
                }
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // A tap inside the guard window is consumed and does not submit.
        if (ClickGuard.isRapidClick()) {
            return true;
        }

        int id = item.getItemId();

        if (id == R.id.action_submit) {
            submit();
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        if (checkAllFilled()) {
            // The whole evaluates list goes out as one JSON string, with whatever state the items
            // hold at submit time.
            RequestBuilder request = RequestBuilder.forData(
                    new JsonParams.Builder()
                            .put("FaceToFace", JsonUtils.toJson(evaluates))
                            .build()
            );
            ObservableSource<Boolean> task = DeputyService.getInstance().saveFaceEvaluate(
                    request
            );

            rxHelper.subscribe(task, (Boolean isSuccess) -> {
                //发出事件
                TodoEventBean eventBean = new TodoEventBean();
                // The event carries the Index extra, -1 when the launcher did not supply it, plus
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
     * Returns false at the first fragment that fails validate(). With no fragments the loop is
     * skipped and true is returned, so an empty list is still submitted.
     */
    protected boolean checkAllFilled() {
        boolean isFilled;

        for (FaceToFaceEvaluateFragment fragment : fragments) {
            isFilled = fragment.validate();
            if (!isFilled) return false;
        }
        return true;

    }

    /**
     * Indexes straight into the given list, so the page count and order follow it; all titles are
     * empty.
     */
    public class FaceToFacePagerAdapter extends FragmentPagerAdapter {

        private List<FaceToFaceEvaluateFragment> fragments;

        public FaceToFacePagerAdapter(FragmentManager fm, List<FaceToFaceEvaluateFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public FaceToFaceEvaluateFragment getFragment(int position) {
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
