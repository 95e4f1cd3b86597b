/*
 * Hosts the tab bar and a content frame for the tab screen. loadTabs asks the repository for the
 * button list, then uses the result to set the submitted flag, rebuild the tab entries and show
 * the list fragment for the current tab. The same reload runs whenever a SubmitSuggestion event
 * arrives on the bus. Choosing a tab replaces the content frame with a new
 * PeopleSituationListFragment for that tab's key. The submitted flag decides whether the
 * options-menu button that opens the submit screen is visible.
 */
package com.syneren.module.people_situation.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ResultCallback;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.module.people_situation.R;
import com.syneren.module.people_situation.R2;
import com.syneren.module.people_situation.bean.BottomNavigationBean;
import com.syneren.module.people_situation.bean.SubmitSuggestion;
import com.syneren.module.people_situation.data.OpinionExpressRepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/module_people_situation/fragment/tab")
public class PeopleSituationTabFragment extends BaseFragment {
    @BindView(R2.id.fl_content)
    FrameLayout fl_content;

    @BindView(R2.id.ctl)
    CommonTabLayout ctl;


    /**
     * Read by onPrepareOptionsMenu to show or hide the menu button. It stays false until loadTabs
     * succeeds.
     */
    private boolean submitted = false;

    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * Replaced wholesale on each successful load. showTab indexes into it by tab position, so it
     * must line up with the data given to ctl.
     */
    List<BottomNavigationBean.ButtonList> buttonList = new ArrayList<>();

    @Override
    protected int contentLayoutId() {
        return R.layout.module_people_situation_fragment_tab;
    }

    @Override
    public void afterCreateView() {
        super.afterCreateView();
        setHasOptionsMenu(true);
        loadTabs();
        // Each SubmitSuggestion event reloads the tabs and the submitted flag from the server.
        register(SubmitSuggestion.class, new Consumer<SubmitSuggestion>() {
            @Override
            public void accept(SubmitSuggestion submitSuggestion) {
                loadTabs();
            }
        });

    }

    /**
     * Builds a fresh list fragment on every call and replaces whatever fl_content holds. The
     * position must be below buttonList.size(), or get throws.
     */
    private void showTab(int position) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fl_content, PeopleSituationListFragment.newInstance(buttonList.get(position).getKey()));

        ft.commit();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        ctl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the submit route for the text button. The call still falls through to the
        // superclass.
        if (item.getItemId() == R.id.menu_text_btn) {
            ARouter.getInstance().build("/module_people_situation/activity/sumbit_suggestion")
                    .navigation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Runs again after invalidateOptionsMenu in loadTabs, so the button appears only once the
        // server reports isSubmit true.
        menu.findItem(R.id.menu_text_btn).setVisible(submitted);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_text_btn, menu);
        // Retitles item 0 of the inflated menu, which relies on menu_text_btn being the first item
        // there.
        menu.getItem(0).setTitle("提意见");
    }

    private void loadTabs() {
        mHttpHelper.request(OpinionExpressRepository.getInstance().getButtonList(RequestBuilder.forData(null)), new ResultCallback<BottomNavigationBean>() {
            @Override
            public void onSuccess(BottomNavigationBean bottomNavigationBean) {
                submitted=bottomNavigationBean.isSubmit();
                // Invalidating the menu makes onPrepareOptionsMenu apply the new submitted value.
                getActivity().invalidateOptionsMenu();
                buttonList = bottomNavigationBean.getButtonList();
                ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
                // Each ButtonList serves both as the tab entity shown by ctl and as the source of
                // the key passed to the list fragment.
                for (BottomNavigationBean.ButtonList buttonList : buttonList) {
                    tabFragments.add(PeopleSituationListFragment.newInstance(buttonList.getKey()));
                    tabEntities.add(buttonList);
                }
                ctl.setTabData(tabEntities);
                // Shows content for whichever tab ctl reports as current, so a reload keeps the
                // same index selected.
                showTab(ctl.getCurrentTab());
                ctl.notifyDataSetChanged();
                // a single tab needs no tab bar
                if (buttonList.size() == 1) {
                    // With exactly one button the bar is hidden, but its content is still shown by
                    // the showTab call above.
                    ctl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });

    }

    @Override
    public String getTitle() {
        return "民情快递";
    }
}
