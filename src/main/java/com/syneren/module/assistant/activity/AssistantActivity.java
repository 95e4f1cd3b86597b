package com.syneren.module.assistant.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.bean.PushMessageBean;
import com.syneren.lib.common.bean.config.AppFramework;
import com.syneren.lib.common.bean.config.layout.AppLayoutWithBottomBar;
import com.syneren.lib.common.config.ApiHosts;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.data.ValueCallback2;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.common.rxjava.bus.TodoCountEvent;
import com.syneren.lib.common.rxjava.rxcache.RxCache;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.base.BaseFragment;
import com.syneren.lib.common.ui.base.RequestHelper;
import com.syneren.lib.common.ui.base.activity.SimpleToolbarActivity;
import com.syneren.lib.common.ui.custom.view.TabEntity2;
import com.syneren.lib.common.update.AppUpdater;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.IntParser;
import com.syneren.lib.log.JsonUtils;
import com.syneren.module.assistant.AssistantModuleResources;
import com.syneren.module.common.api.CommonRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/module_assistant/activity/assistant")
public class AssistantActivity extends SimpleToolbarActivity {
    /**
     * Fragments in tab order. Bottom items without a fragment are skipped in both this list and
     * the tab data, so an index here is a tab position.
     */
    private List<BaseFragment> fragmentList;
    /**
     * The last badge count, clamped to zero or more.
     */
    private int todoCount;
    private AppLayoutWithBottomBar layoutConfig;

    private CommonTabLayout tabLayout;
    /**
     * Tab positions for each function type, built from layoutConfig the first time a count arrives
     * after the config has loaded.
     */
    private SparseArray<List<Integer>> funcTypePositions; // 代办的位置

    @Override
    protected int getContentLayoutId() {
        return AssistantModuleResources.layout.activity_assistant;
    }

    @Override protected void setupWindow() {
        super.setupWindow();
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override protected void initPageData() {
        super.initPageData();
        tabLayout = (CommonTabLayout) findViewById(AssistantModuleResources.id.bottom_navigation);
    }

    private void updateBadges(TodoCountEvent event) {
        // A count that arrives before the layout config has loaded is dropped, because no
        // positions are known yet.
        if (funcTypePositions == null) {
            if (layoutConfig != null) funcTypePositions = layoutConfig.getFuncTypePositionSparseArray();
        }
        if (funcTypePositions == null) return;

        //需要用代办功能占位，否则不计算消息数量
        for (int type : AppLayoutWithBottomBar.getTodoListFuncTypes()) {
            List<Integer> positions = funcTypePositions.get(type);
            // This returns rather than continues: once a to-do function type has no tab, no later
            // type in the loop is badged either.
            if (positions == null || positions.isEmpty()) {
                return;
            }

            // Negative counts become 0, which hides the badge on each matching tab.
            todoCount = Math.max(0, event.getCount());
            me.leolin.shortcutbadger.ShortcutBadger.applyCount(activity, todoCount);
            for (Integer position : positions) {
                if (todoCount > 0) {
                    tabLayout.showMsg(position, todoCount);
                    // Gives the badge a left margin of -4 dp, converted to pixels for the screen
                    // density, and a bottom margin of 0.
                    tabLayout.setMsgMargin(position, -DensityUtils.dp2px(4.0F), 0.0F);
                } else {
                    tabLayout.hideMsg(position);
                }
            }
        }
    }

    @Override protected void initListeners() {
        super.initListeners();
        // If the load fails or the framework is null, the bar is never set up.
        RxCache.getInstance().load("data.AppFramework", AppFramework.class)
                .map(CacheResult::getData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe((app) -> {
                    if (app != null) {
                        layoutConfig = JsonUtils.fromJson(app.layout.layoutString, AppLayoutWithBottomBar.class);
                        setupBottomBar();
                    }
                }, (Throwable e) -> {
                });

        subscribeEvent(TodoCountEvent.class, this::updateBadges);
        subscribeEvent(PushMessageBean.class, (m) -> loadTodoCount());

        AppUpdater.checkForUpdate(context, httpHelper, ApiHosts.HostConfig.buildUrl("/api/Home/UpdateAndroidApp"), false);
    }

    private void setupBottomBar() {
        // Setup runs only for 1 to 5 bottom items; any other count leaves the bar empty.
        if (layoutConfig == null || layoutConfig.bottomBar == null
                || layoutConfig.bottomBar.size() <= 0 || layoutConfig.bottomBar.size() > 5)
            return;

        if (fragmentList == null) fragmentList = new ArrayList<>();
        else fragmentList.clear();

        ArrayList<CustomTabEntity> tabDatas = new ArrayList<>();
        int selectedTabIndex = 0;
        for (AppLayoutWithBottomBar.AppBottomBarItem bottomItem : layoutConfig.bottomBar) {
            BaseFragment fragment = bottomItem.getFragment();
            if (fragment != null) {
                // The index is taken before the add, so it is this fragment's position. If several
                // items are marked selected, the last one wins, and if none is, tab 0 stays
                // selected.
                if (bottomItem.isSelected) selectedTabIndex = fragmentList.size();

                int[] pics = bottomItem.getPicRes();
                // getPicRes supplies two icons, indexes 0 and 1, which become the tab entity's two
                // images.
                tabDatas.add(new TabEntity2(bottomItem.text, pics[0], pics[1]));
                fragmentList.add(fragment);
            }
        }

        tabLayout.setTabData(tabDatas);
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override public void onTabSelect(int position) {
                // Tab 0 navigates to the home route instead of showing its fragment here. Other
                // tabs switch the visible fragment.
                if (position == 0) {
                    RouterManager.getInstance().build("/module_home/activity/nanhu_home").navigate(context);
                } else {
                    showTab(position);
                }
            }

            @Override public void onTabReselect(int position) {

            }
        });


        // When the selected index is 0, its fragment is shown here directly, unlike a later tap on
        // tab 0.
        showTab(selectedTabIndex);
        tabLayout.setCurrentTab(selectedTabIndex);
        fetchTodoIfNeeded();
    }

    /**
     * Records which fragments have been added to fragment_content, so each is added once and
     * afterwards only shown or hidden.
     */
    private HashMap<BaseFragment, Boolean> attachedFragments = new HashMap<>();

    private void showTab(int index) {
        hideAllFragments();

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment = fragmentList.get(index);

        Boolean attached = attachedFragments.get(fragment);
        // The first visit adds the fragment and later visits show it. This commit follows the
        // separate hide commits made by hideAllFragments.
        if (attached == null || !attached) {
            attachedFragments.put(fragment, true);
            trans.add(AssistantModuleResources.id.fragment_content, fragment).commit();
        } else trans.show(fragment).commit();
    }

    private void fetchTodoIfNeeded() {
        // Only reached from setupBottomBar, after it has checked that layoutConfig is non-null.
        if (layoutConfig.isHaveTodoListFuncType()) {
            loadTodoCount();
        }
    }

    private void hideAllFragments() {
        for (BaseFragment fragment : fragmentList) {
            Boolean attached = attachedFragments.get(fragment);
            if (fragment != null && attached != null && attached) {
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        }
    }

    private void loadTodoCount() {
        RequestBuilder requestBuilder = RequestBuilder
                .forData(null);
        // Creates the request helper if none has been set yet.
        if (httpHelper == null) {
            httpHelper = new RequestHelper(this, this);
        }

        httpHelper.request(CommonRepository.getInstance().getToDoNum(requestBuilder),
                (ValueCallback2<String>) (who) -> {
                    // The response string is parsed to an int and posted, so the badges update
                    // through the same path as counts from elsewhere.
                    RxBus.getInstance().post(new TodoCountEvent(IntParser.parseInt(who)));
                });
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);

            // Starts the launcher's home action, which moves the app to the background without
            // finishing this activity. Returning true skips the default back handling.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to whichever fragment is currently shown in fragment_content.
        Fragment fragment = null;
        if (fragmentList != null) {
            for (BaseFragment f : fragmentList) {
                // If more than one fragment is added and not hidden, the last one in tab order
                // gets the result. If none qualifies, the result goes no further.
                if (f != null && f.isAdded() && !f.isHidden()) fragment = f;
            }
        }
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
