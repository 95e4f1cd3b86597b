/*
 * Prepares the inherited add-activity form for editing by picking the bean to edit before the form
 * is built: first the "bean" argument, otherwise the copy the details screen cached under
 * "ActiveInfoBean". Personal activities turn off notice and to-do options, and the title can be
 * replaced through the "Title" argument.
 */
package com.syneren.module.active.ui.fragment;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.active.bean.ActiveInfoBean;

@Route(path = "/module_active/fragment/edit")
public class EditActiveFragment extends AddActiveFragment {
    ActiveInfoBean activeBean;

    @Override
    protected void buildForm() {

        // The bean is assigned before super.buildForm() runs so that the inherited form is built
        // with the chosen bean and not an empty one.
        if (getArguments() != null) activeBean = (ActiveInfoBean) getArguments().getSerializable("bean");
        activeInfo = activeBean;

        // Fall back to the last cached details when no bean was passed in
        if (activeInfo == null)
            activeInfo = SharedPrefs.getObject("ActiveInfoBean", ActiveInfoBean.class);

        super.buildForm();
    }

    @Override
    protected boolean isNoticeEnabled() {
        // A personal activity always disables notices; any other activity keeps the inherited
        // rule.
        if (activeInfo.isPersonal()) return false;
        return super.isNoticeEnabled();
    }

    @Override
    protected boolean isToDoEnabled() {
        // Same rule as notices: personal activities never get to-do options.
        if (activeInfo.isPersonal()) return false;
        return super.isToDoEnabled();
    }

    @Override
    public String getTitle() {
        // The default is "修改". A non-empty "Title" argument replaces it; a missing bundle, null or
        // empty string keeps the default.
        String title = "修改";
        if (getArguments() != null) {
            String arg = getArguments().getString("Title");
            if (!TextUtils.isEmpty(arg)) {
                title = arg;
            }
        }
        return title;
    }
}
