/*
 * Screen offering two roles. Tapping the voter label opens a web view on the login URL built by
 * WxLoginUrls. The deputy label, or an Event of type 6 from the event bus, calls openDeputyPage,
 * which sends a logged-out user to the login route and navigates to the function item only when a
 * session exists. Either trigger therefore reaches the deputy function only for a logged-in user.
 */
package com.syneren.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.log.SessionManager;
import com.syneren.module.home.HomeResources;
import com.syneren.module.home.R2;
import com.syneren.module.home.api.WxLoginUrls;

@Route(
        path = "/module_home/activity/choose_role",
        extras = Integer.MAX_VALUE
)
public class ChooseRoleActivity extends ToolbarActivity {

    @BindView(R2.id.tv_voter)
    TextView mTvVoter;
    @BindView(R2.id.tv_deputy)
    TextView mTvDeputy;

    @Override
    protected int getContentLayoutId() {
        return HomeResources.LayoutIds.module_home_activity_choose_role;
    }

    @Override
    protected void initView() {
        // Content is shown immediately because nothing on this screen has to be fetched first.
        statusLayoutManager.showContentLayout();
        setTitle2("联系代表");
        mTvVoter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoterWebView.start(activity, WxLoginUrls.getWxLoginUrl(), "选民建议");
            }
        });
        mTvDeputy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDeputyPage();
            }
        });

        // Events of any other type are ignored; a type 6 event goes through the same login check
        // as a tap.
        subscribeEvent(Event.class, event -> {
            if (event.getType() != 6) {
                return;
            }
            openDeputyPage();
        });
    }

    @Override
    protected void onRetry() {

    }

    private void openDeputyPage() {
        if (!SessionManager.isLoggedIn()) {
            // The login screen receives the int extra mInterceptlogin set to 1, and the early
            // return keeps the deputy function closed until the user is logged in.
            RouterManager.getInstance().build("/module_login/activity/login")
                    .withInt("mInterceptlogin", 1)
                    .navigate(activity);
            return;
        }
        FunctionRouter.navigate(activity, new FunctionItem("选民建议", 6145));
    }
}
