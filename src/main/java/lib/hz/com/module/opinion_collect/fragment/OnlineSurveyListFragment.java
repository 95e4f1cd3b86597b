/*
 * Shows a paged list of online surveys with a two-tab bottom bar that switches the status filter
 * and reloads the list. Each page comes from the repository, built from the current statusFilter
 * and a pager of last-item id and size, and the result is handed to the base class's setPage.
 * Tapping a row routes to the survey by its id and type. On start the fragment asks whether a
 * suggestion box exists. The answer sets actionBoxVisible and rebuilds the options menu, whose box
 * item then opens the submit-opinion screen.
 */
package lib.hz.com.module.opinion_collect.fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syneren.lib.adapter.Pager;
import com.syneren.lib.common.arouter.OpinionRouter;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.http.PagerParam;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.TabEntity2;
import com.syneren.lib.common.ui.fragment.BaseListFragment;
import com.syneren.lib.log.ClickGuard;
import com.syneren.lib.log.JsonParams;
import com.syneren.lib.log.JsonUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

import lib.hz.com.module.opinion_collect.ModuleResources;
import lib.hz.com.module.opinion_collect.data.OpinionCollectRepository;
import lib.hz.com.module.opinion_collect.bean.OnlineSurvey;

/**
 * Registered with ARouter under this path, so callers can create the fragment by that string, and
 * changing the string breaks those lookups.
 */
@Route(path = "/module_opinion_collect/fragment/online_survey_list")
public class OnlineSurveyListFragment extends BaseListFragment<OnlineSurvey> {

    /**
     * Butter Knife fills this through the generated binding class, which looks the view up by id.
     * The field is null until binding has run.
     */
    @BindView(2131492962)
    CommonTabLayout bottom_navigation;

    /**
     * Starts false, so the box menu item stays hidden until the server answers true. A failed
     * check leaves it hidden.
     */
    private boolean actionBoxVisible = false;

    @Override
    protected int contentLayoutId() {
        return ModuleResources.Layouts.module_opinion_collect_fragment_survey_list;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // tablayout
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity2("进行中",
                ModuleResources.Drawables.ic_survey_ing_pressed,
                ModuleResources.Drawables.ic_survey_ing_normal));
        mTabEntities.add(new TabEntity2("所有",
                ModuleResources.Drawables.ic_survey_all_pressed,
                ModuleResources.Drawables.ic_survey_all_normal));
        // The order of the tabs added above fixes the positions used below: position 0 is the
        // first entry and position 1 the second.
        bottom_navigation.setTabData(mTabEntities);
        bottom_navigation.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 1 sets statusFilter to 0 and position 0 sets it to 200. Any other
                // position keeps the current filter, and refresh then reloads from the first page
                // with it.
                if (position == 1) {
                    statusFilter = 0;
                } else if (position == 0) {
                    statusFilter = 200;
                }
                refresh();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        setOnItemClickListener(DebouncedListeners.debounce(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds OnlineSurvey items, so this cast matches the list type. The
                // item's id and type together select the destination.
                OnlineSurvey item = (OnlineSurvey) adapter.getItem(position);
                OpinionRouter.navigateOpinionCollect(item.getID(), item.getType());
            }
        }));

        // Without this call the fragment gets no onCreateOptionsMenu or onPrepareOptionsMenu
        // callbacks, and the suggestion-box item never appears.
        setHasOptionsMenu(true);

        addDivider();
    }

    @Override
    protected void initData() {
        super.initData();
        // Called after super.initData(). A successful result goes straight to setActionBoxVisible,
        // while onFailure does nothing.
        mHttpHelper.request(OpinionCollectRepository.getInstance().hasSuggestionBox(RequestBuilder.forData(null)),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        setActionBoxVisible(value);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
    }

    @Override
    public void refresh() {
        // Marks the first page before fetching, then asks for items after last-item id 0, ten at a
        // time, without the loading indicator.
        markFirstPage();
        fetchPage(0, 10, false);
    }

    @Override
    protected void requestData(long lastItemId, int page) {
        fetchPage(lastItemId, page, true);
    }

    private void fetchPage(long lastItemId, int limit, boolean showLoading) {

        // The filter is read once when the request is built, so a tab switch during a fetch
        // affects only the next request.
        int status = statusFilter;
        String dataJson = new JsonParams.Builder().put("Status", status).build();
        String pageJson = JsonUtils.toJson(new PagerParam(lastItemId, limit));

        Observable flowable =
                OpinionCollectRepository.getInstance().getOnlineSurveyPage(RequestBuilder.forDataAndPager(dataJson, pageJson));

        // requestData passes true and refresh passes false. Both paths hand the result to
        // setPage.
        if (showLoading) {
            mHttpHelper.requestAndShowLoading(flowable, (ValueCallback2<Pager>) this::setPage);
        } else {
            mHttpHelper.request(flowable, (ValueCallback2<Pager>) this::setPage);
        }

    }

    @Override
    protected int getItemLayoutId() {
        return ModuleResources.Layouts.module_opinion_collect_item_online_survet;
    }

    // 200: in progress, 0: all
    private int statusFilter = 200;

    @Override
    protected void convertItem(BaseViewHolder helper, OnlineSurvey item) {
        helper.setText(ModuleResources.Ids.tv_title, item.getTitle())
                .setText(ModuleResources.Ids.tv_time, item.getDeadline());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // findItem relies on the menu that onCreateOptionsMenu inflated. It reads actionBoxVisible
        // each time the menu is prepared, and invalidateOptionsMenu triggers that preparation.
        menu.findItem(ModuleResources.Ids.action_box).setVisible(actionBoxVisible);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(ModuleResources.Menus.menu_suggestion_box, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true on a rapid click consumes the event, so neither navigation nor the
        // superclass handler runs.
        if (ClickGuard.isRapidClick()) {
            return true;
        }

        if (item.getItemId() == ModuleResources.Ids.action_box) {
            ARouter.getInstance()
                    .build("/module_opinion_collect/activity/submitopinion")
                    .navigation();
        }

        // Also reached after navigating, so the superclass still sees every selection that was not
        // rejected above.
        return super.onOptionsItemSelected(item);
    }

    private void setActionBoxVisible(boolean visible) {
        actionBoxVisible = visible;
        // Invalidating the activity's menu makes Android call onPrepareOptionsMenu again, which
        // applies the new flag.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public String getTitle() {
        return "在线调查";
    }

}
