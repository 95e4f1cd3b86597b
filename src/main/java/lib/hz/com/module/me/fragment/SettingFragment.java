/*
 * Shows the settings list with three fixed rows: change password, sync configuration and log out.
 * findViews builds the rows and adapter, registers for sync results and loads the cached user,
 * whose account the password and sync rows both use. Clicks map straight from position to action,
 * and sync outcomes arrive as Integer messages shown as toasts.
 */
package lib.hz.com.module.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.service.LoginService;
import com.syneren.lib.common.bean.user.User;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.adapter.multi.FormItem2;
import com.syneren.lib.common.ui.adapter.multi.ImageTextFormItem;
import com.syneren.lib.common.ui.adapter.multi.MultiAdapter;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.log.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import lib.hz.com.module.me.R;

@Route(path = "/module_me/fragment/setting")
public class SettingFragment extends BaseFragment{
    @Autowired
    LoginService loginService;

    RecyclerView recyclerView;

    /**
     * Filled once in findViews; dispatherFunction's position cases depend on the order of these
     * three rows.
     */
    List<FormItem2> mFunctionList = new ArrayList<>();
    MultiAdapter mAdapter;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_me_fragment_setting;
    }

    @Override
    protected void findViews() {
        // Calls the injected service directly, so SettingFragment$$ARouter$$Autowired must have
        // set it before this runs.
        loginService.loginWithBaseFragment(mHttpHelper);
        // Only codes 1 and 2 produce a toast; other values, such as the 3 and 4 that MeFragment
        // acts on, are ignored here.
        registe(Integer.class, (i -> onSyncDataSuccess(i)));
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mFunctionList.add(new ImageTextFormItem(0, R.drawable.ic_me_lock, "修改密码", ""));
        mFunctionList.add(new ImageTextFormItem(1, R.drawable.ic_me_sync_data, "同步配置", ""));
        mFunctionList.add(new ImageTextFormItem(2, R.drawable.ic_me_shutdown, "退出登录", ""));
        mAdapter = new MultiAdapter(mFunctionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SectionDividerDecoration().setInsets(48, 0));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(DebouncedListeners.wrap((adpater, view, position) -> {
            dispatherFunction(position);
        }));

        mRxCache.load("data.User", User.class)
                .map(CacheResult::getData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(
                        user -> {
                            // A null cached user keeps the placeholder, so the rows read the
                            // account of the empty User.
                            if (user == null){
                                return;
                            }
                            mUser = user;
                        },
                        e -> {
                            ToastHelper.showToast("加载用户信息失败");
                        }
                );
    }

    /**
     * Placeholder until the cache load delivers a user; clicks made before that read its account.
     */
    User mUser = new User();


    @Override
    public String getTitle() {
        return "设置";
    }

    private void dispatherFunction(int position){
        // Positions equal the rows' sort orders here because the list is fixed, so no lookup in
        // mFunctionList is needed.
        switch (position){
             // change password
             case 0:
                 Bundle bundle = new Bundle();
                 bundle.putString("account",mUser.getAccount());
                 startContainerActivity(ResetPasswordFragment.class.getCanonicalName(),bundle);
                 break;
             // sync configuration
             case 1:
                 // Passes the current account to the login service for the sync.
                 loginService.loginWithPath(mUser.getAccount());
                 break;
            // log out
            case 2:
                FunctionRouter.openHome();
                 break;
         }
    }

    private void onSyncDataSuccess(Integer integer){
        if(1 == integer){
            ToastHelper.showToast("同步成功");
        }else if(2 == integer){
            ToastHelper.showToast("同步失败");
        }
    }
}
