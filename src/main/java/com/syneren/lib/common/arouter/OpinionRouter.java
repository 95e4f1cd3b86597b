/*
 * Opens one of four opinion-collection activities chosen by a numeric type and passes the record
 * id under ID.
 */
package com.syneren.lib.common.arouter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 意见征集模块
 */
public class OpinionRouter {

    public static void navigateOpinionCollect(String id, int type){
        String s = null;
        // Types other than 100, 200, 300 and 400 leave s null, so the isEmpty check below skips
        // navigation.
        switch (type){
            case 100:
                s = "/module_opinion_collect/activity/project_collect";
                break;
            case 200:
                s = "/module_opinion_collect/activity/lawsopinion";
                break;
            case 300:
                s = "/module_opinion_collect/activity/subjectdiscuss";
                break;
            case 400:
                s = "/module_opinion_collect/activity/online_survey/online_voting";
                break;
        }
        if(!TextUtils.isEmpty(s)) {
            ARouter.getInstance().build(s)
                    .withString("ID", id)
                    .navigation();
        }
    }
}
