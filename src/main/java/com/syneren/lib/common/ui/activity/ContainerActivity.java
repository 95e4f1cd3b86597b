/*
 * Hosts a single fragment chosen by the launching Intent, either by an ARouter path in
 * "fragment_path" or by a class name in "fragment", with the "bundle" extra as its arguments.
 * initData restores the fragment saved under "content_fragment_tag" when there is saved state, and
 * otherwise creates a new one. It puts the fragment in the content container and then runs
 * onPreLoad, onPostLoad and onEmpty in that order. onPostLoad needs both the views found by
 * onPreLoad and the fragment reference. Back presses and activity results go to the fragment that
 * is currently in the content container.
 */
package com.syneren.lib.common.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.base.BaseActivity;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * 容器Acitivity <br/>
 * 用于装载fragment页面
 * 一般添加了fragment路径的信息才能够有效使用
 */

@Route(path = "/module_common/activity/container")
public class ContainerActivity extends BaseActivity {
    private LinearLayout windowInsetsLayout;
    private FrameLayout toolbarContainer;
    private Toolbar toolbar;

    /**
     * A weak reference, so the activity does not keep the fragment alive by itself;
     * onSaveInstanceState and onPostLoad read it through get().
     */
    protected WeakReference<Fragment> fragmentRef;

    public static void start(Context context, String fragmentName, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("fragment_path", fragmentName);
        // NEW_TASK is needed because start() may be called with a Context that is not an Activity,
        // such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void setupWindow() {
        setContentView(LibResources.LayoutRes.activity_container);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = null;

        if (savedInstanceState != null) {
            // After the activity is recreated, the fragment manager returns the instance stored by
            // onSaveInstanceState, so no new fragment is built from the Intent.
            fragment = fm.getFragment(savedInstanceState, "content_fragment_tag");
        }

        if (fragment == null) {
            fragment = createFragment(getIntent());
        }

        fragmentRef = new WeakReference<>(fragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(LibResources.IdRes.content, fragment);
        transaction.commit();

        onPreLoad();
        onPostLoad();
        onEmpty();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the fragment under the same key that initData reads when restoring.
        getSupportFragmentManager().putFragment(outState,
                "content_fragment_tag",
                fragmentRef.get());
    }

    /**
     * 根据fragment路径或fragmentName 创建fragment
     * 带上extra的bundle数据
     */
    protected Fragment createFragment(Intent intent) {
        // A null intent, an empty "fragment" name when no path is given, or any reflection error
        // each ends in a RuntimeException rather than a null fragment.
        if (intent == null) {
            throw new RuntimeException("you must provide a page info to display");
        }

        try {
            String arouterPath = intent.getStringExtra("fragment_path");
            // The ARouter path takes priority: when "fragment_path" is set, "fragment" is ignored,
            // and the arguments are set even if the bundle is null.
            if (!TextUtils.isEmpty(arouterPath)) {
                //为应对路由跳转到fragment
                Bundle bundle = intent.getBundleExtra("bundle");
                Fragment fragment = (Fragment) ARouter.getInstance().build(arouterPath).navigation();
                fragment.setArguments(bundle);
                return fragment;
            } else {
                String fragmentName = intent.getStringExtra("fragment");
                if (fragmentName == null || "".equals(fragmentName)) {
                    throw new IllegalArgumentException("can not find page fragmentName");
                }

                // Reflection needs a public no-argument constructor; the three reflective
                // exceptions are printed and fall through to the generic RuntimeException below.
                Fragment fragment = (Fragment) Class.forName(fragmentName).newInstance();
                Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }

                return fragment;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        throw new RuntimeException("fragment initialization failed!");
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(LibResources.IdRes.content);
        // A BaseFragment whose isBackPressed returns true consumes the press; any other fragment
        // gets the default back handling.
        if (fragment instanceof BaseFragment) {
            if (!((BaseFragment) fragment).isBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPreLoad() {
        toolbarContainer = (FrameLayout) findViewById(LibResources.IdRes.view_toolbar);
        this.toolbar = (Toolbar) findViewById(LibResources.IdRes.toolbar);
        windowInsetsLayout = (LinearLayout) findViewById(LibResources.IdRes.ll_window_insets);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    protected void onPostLoad() {
        super.onPostLoad();

        BaseFragment fragment = (BaseFragment) fragmentRef.get();
        String title = fragment.getTitle();
        // A null title removes the whole toolbar container from the insets layout. Any non-null
        // title, even an empty one, shows the toolbar, and its navigation click runs
        // onBackPressed.
        if (title != null) {
            setupToolbarWithListener(toolbar, title, v -> onBackPressed());
        } else {
            windowInsetsLayout.removeView(toolbarContainer);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to the fragment in the content container, so a fragment that
        // starts activities through this host still receives their results.
        getSupportFragmentManager().findFragmentById(LibResources.IdRes.content).onActivityResult(requestCode, resultCode, data);
    }
}
