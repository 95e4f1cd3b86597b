/*
 * Edit variant of the admin form. Before the parent builds the form, it loads activeInfo from the
 * "bean" argument, or from SharedPrefs under "ActiveInfoBean" when there is none. It turns off the
 * notice and to-do options for personal activities and takes its title from the arguments.
 */
package com.syneren.module.active.ui.fragment;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.module.active.bean.ActiveInfoBean;

@Route(path = "/module_active/fragment/admin/edit")
public class AdminEditActiveFragment extends AdminAddActiveFragment {

    ActiveInfoBean activeInfo2;

    @Override
    protected void buildForm() {
        if (getArguments() != null) {
            activeInfo2 = (ActiveInfoBean) getArguments().getSerializable("bean");
        }
        // activeInfo has to be set before super.buildForm, because the parent's section building
        // reads it, for example getDeputyList for the participants row.
        activeInfo = activeInfo2;
        if (activeInfo == null) {
            activeInfo = SharedPrefs.getObject("ActiveInfoBean", ActiveInfoBean.class);
        }

        super.buildForm();
    }

    /**
     * A personal activity always hides notices; otherwise the parent decides. This reads
     * activeInfo, so it assumes buildForm has already run.
     */
    @Override
    protected boolean isNoticeEnabled() {
        return activeInfo.isPersonal() ? false : super.isNoticeEnabled();
    }

    @Override
    protected boolean isToDoEnabled() {
        return activeInfo.isPersonal() ? false : super.isToDoEnabled();
    }

    /**
     * A non-empty "Title" argument wins; otherwise the title is "修改".
     */
    @Override
    public String getTitle() {
        if (getArguments() != null) {
            String title = getArguments().getString("Title");
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }
        return "修改";
    }

}
