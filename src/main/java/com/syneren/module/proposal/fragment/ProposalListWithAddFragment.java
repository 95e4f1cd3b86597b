/*
 * Adds a floating add button to the proposal list, shown only when the cached permissions allow
 * it. initData first runs the parent setup, which sets funcType, and then hides the button. It
 * then loads the cached Permissions on the io scheduler and handles them on the main thread.
 * applyPermission picks the ProposalListWithAddPermission for that funcType and shows the button
 * when isDeputyAdd is true. A tap opens the edit fragment path in ContainerActivity.
 */
package com.syneren.module.proposal.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.bean.config.permissions.Permissions;
import com.syneren.lib.common.bean.config.permissions.ProposalListWithAddPermission;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.log.LogUtils;
import com.syneren.module.proposal.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/module_proposal/fragment/listWithAdd")
public class ProposalListWithAddFragment extends ProposalListFragment {

    FloatingActionButton addButton;
    ProposalListWithAddPermission permission;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_proposal_fragment_proposal_list_with_add;
    }

    @Override
    protected void findViews() {
        super.findViews();

        // addButton is assigned here, and initViews and initData both dereference it, so this must
        // run first.
        addButton = (FloatingActionButton) findViewById(R.id.fbtn_add);
    }

    @Override
    protected void initViews() {
        super.initViews();

        addButton.setOnClickListener(DebouncedListeners.wrap(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // permission stays null until the cache load succeeds, so taps before then are
                // ignored.
                if (permission == null) return;
                openContainer(v.getContext(), "/module_proposal/fragment/edit", null);
            }
        }));
    }

    @Override
    protected void initData() {
        super.initData();
        addButton.hide();

        // bindLifecycle ties the subscription to the fragment's lifecycle. A null Permissions
        // leaves the button hidden, and errors are only logged.
        mRxCache.load("data.Permission", Permissions.class)
                .map(CacheResult::getData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(permissions -> {
                    if (permissions != null) {
                        applyPermission(permissions);
                    }
                }, e -> LogUtils.logError(e));
    }

    private void applyPermission(Permissions permissions) {
        permission = permissions.getPermissionByFuncType(funcType,
                ProposalListWithAddPermission.class);
        if (permission.isDeputyAdd) {
            addButton.show();
        } else {
            addButton.hide();
        }
    }

    private void openContainer(Context context, String fragmentPath, Bundle bundle) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("fragment_path", fragmentPath);
        // NEW_TASK lets startActivity work even when the context is not an Activity. The bundle
        // extra is added only when it is non-null, and the caller here passes null.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }
}
