/*
 * Shows all sign-ins instead of only the user's own. It hides the "all" entry layout, shows no
 * options menu, and returns true from createEmptyView, which the parent sends as the IsAllSign
 * request flag.
 */
package com.syneren.module.active.ui.fragment;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.module.active.R;

@Route(path = "/module_active/fragment/AttendanceList/all")
public class AttendanceAllListFragment extends AttendanceListFragment {

    @Override
    protected void findViews() {
        super.findViews();
        // The link to the all-sign-ins list is hidden because this screen already is that list.
        findViewById(R.id.layout_all_attendance).setVisibility(View.GONE);
    }

    @Override
    public String getTitle() {
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return getString(R.string.module_active_attendance_all_list_title);
    }

    /**
     * Left empty on purpose: it skips the parent's inflation, so the "all" menu button does not
     * appear.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /**
     * Sent as IsAllSign=true by the parent's buildRequest; the name has nothing to do with empty
     * views.
     */
    @Override
    protected boolean createEmptyView() {
        return true;
    }
}
