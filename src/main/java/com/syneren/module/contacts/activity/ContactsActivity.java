/*
 * Deprecated screen that asks the IsCurrentLevel endpoint for a Boolean and then shows either the
 * grouped contacts fragment or the flat contacts list. initView reads the title and function type
 * from the intent and starts the request through onRetry, which the status layout can call again
 * after a failure. Both fragments receive the same title and function type.
 */
package com.syneren.module.contacts.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.common.data.RequestBuilder;
import com.syneren.lib.common.ui.base.activity.ToolbarActivity;
import com.syneren.lib.log.JsonParams;
import com.syneren.module.contacts.R;
import com.syneren.module.contacts.api.ContactsRepository;
import com.syneren.module.contacts.ui.ContactsGroupFragment;
import com.syneren.module.contacts.ui.ContactsListFragment;

@Deprecated
@Route(path = "/module_contacts/activity/contacts")
public class ContactsActivity extends ToolbarActivity {

    String title;
    int funcType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.module_contacts_activity_contacts;
    }

    @Override
    protected void onRetry() {
        // Sends the function type as AppFuncType; on success the Boolean picks the fragment, and
        // on failure the error state is shown.
        final String data = new JsonParams.Builder()
                .put("AppFuncType", funcType)
                .build();
        httpHelper.execute(
                ContactsRepository.getInstance().getBooleanCurrentLevel(RequestBuilder.forData(data)),
                isCurrentLevel -> showFragment(isCurrentLevel),
                throwable -> statusLayoutManager.showError()
        );
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("Title");
        funcType = getIntent().getIntExtra("FuncType", 0);
        setTitle2(title);
        // Called last so that title and funcType are set before the request runs and before the
        // fragment arguments use them.
        onRetry();
    }

    private void showFragment(Boolean isCurrentLevel) {
        statusLayoutManager.showContent();
        Fragment fragment;
        if (isCurrentLevel) {
            fragment = new ContactsGroupFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Title", title);
            bundle.putInt("FuncType", funcType);
            fragment.setArguments(bundle);
        } else {
            fragment = new ContactsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Title", title);
            bundle.putInt("FuncType", funcType);
            // Only the list fragment gets mode 2.
            bundle.putInt("mode", 2);
            fragment.setArguments(bundle);
        }
        // replace rather than add keeps a single fragment in the container when a later retry
        // succeeds again.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
