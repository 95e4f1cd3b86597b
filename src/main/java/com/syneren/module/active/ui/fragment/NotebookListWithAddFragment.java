/*
 * Adds a floating add button to the activity record list. initData loads the cached Permissions,
 * picks the entry for funcType, and stores it in permission. The button does nothing until that
 * value is present; after that it opens the admin form if isAdminAdd is set, or otherwise the
 * deputy form if isDeputyAdd is set. Both forms open inside ContainerActivity, using a fragment
 * path extra.
 */
package com.syneren.module.active.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.bean.config.permissions.ActRecordListWithAddPermission;
import com.syneren.lib.common.bean.config.permissions.Permissions;
import com.syneren.lib.common.rxjava.rxcache.data.CacheResult;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.LogUtils;
import com.syneren.module.active.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/module_active/fragment/NotebookListWithAdd")
public class NotebookListWithAddFragment extends NotebookListFragment {

    /**
     * Found in findViews, so it is null before that and must not be used in earlier lifecycle
     * steps.
     */
    FloatingActionButton addButton;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_active_fragment_active_record_list_with_add;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // This cast requires fbtn_add in this fragment's layout to be a FloatingActionButton.
        addButton = (FloatingActionButton) findViewById(R.id.fbtn_add);
    }

    @Override
    protected void initViews() {
        super.initViews();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before the permission load finishes, or after it gives nothing, do
                // nothing.
                if (permission == null) return;

                // The admin check comes first, so a user with both flags gets the admin form.
                if (permission.isAdminAdd) {
                    startContainer(v.getContext(), "/module_active/fragment/admin/add", null);
                } else if (permission.isDeputyAdd) {
                    startContainer(v.getContext(), "/module_active/fragment/add", null);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // super.initData runs first so funcType is already read from the arguments before
        // permissions are matched against it. Loading happens on the io scheduler, delivery on the
        // main thread, and bindLifecycle ties the subscription to the fragment's lifecycle.
        mRxCache.load("data.Permission", Permissions.class)
            .map(new CacheResult.ExtractDataFunction<Permissions>()::extract)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(bindLifecycle())
            .subscribe(new Consumer<Permissions>() {
                @Override
                public void accept(Permissions permissions) {
                    // Null permissions leave the button inactive, and load errors are only logged.
                    if (permissions != null) applyPermissions(permissions);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    LogUtils.logError(throwable);
                }
            });
    }

    /**
     * Written only on the main thread by the subscription and read by the button's click handler.
     */
    private ActRecordListWithAddPermission permission;

    private void applyPermissions(Permissions permissions) {
        // Picks the permission object registered for this list's function type.
        permission = permissions.getPermissionByFuncType(funcType, ActRecordListWithAddPermission.class);
    }

    private void startContainer(Context context, String className, Bundle bundle) {
        Intent i = new Intent(context, ContainerActivity.class);
        i.putExtra("fragment_path", className);
        // The context comes from the tapped view, and the flag lets startActivity work even when
        // that context is not an Activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            i.putExtra("bundle", bundle);
        }
        context.startActivity(i);
    }
}
