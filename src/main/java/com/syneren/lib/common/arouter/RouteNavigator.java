/*
 * Opens a detail page for an id, choosing the destination by a numeric type code. Activity targets
 * go straight through ARouter. Fragment targets are hosted in ContainerActivity. Code 1281 is
 * delegated to FunctionRouter, and unknown codes only show a toast. These codes are independent of
 * FunctionRouter's tags: for example, 1793 opens the voter suggestion detail here but the archives
 * list there.
 */
package com.syneren.lib.common.arouter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syneren.lib.common.bean.config.page.FunctionItem;
import com.syneren.lib.common.ui.activity.ContainerActivity;
import com.syneren.lib.log.ToastHelper;

/**
 * 固定路由导航器
 */
public class RouteNavigator {

    /**
     * sourceType is forwarded as Index only for codes 769, 514, 257, 258 and 259; the other codes
     * ignore it.
     */
    public static void navigateByType(Context context, int sourceType, String id, int type){
        Bundle bundle = null;
        switch (type){
            case 1024:
                bundle = new Bundle();
                bundle.putString("ID", id);
                startContainer(context, "/module_home/fragment/news/detail", bundle);
                break;
            case 769:
                ARouter.getInstance().build("/module_evaluation/activity/selfEvaluation")
                        .withString("id", id)
                        .withInt("Index", sourceType)
                        .navigation();
                break;
            case 1281:
                // Builds a FunctionItem from 1282 and the id; FunctionRouter's 1282 case opens the
                // notice detail fragment with item.getId().
                FunctionRouter.navigate(context, new FunctionItem(null, 1282, id));
                break;
            case 1793:
                bundle = new Bundle();
                bundle.putString("RelationID", id);
                startContainer(context, "/module_voter_suggestion/fragment/detail", bundle);
                break;
            case 514:
                // 514 and 513 share the details activity, but only 514 adds NeedReviewed true and
                // Index.
                ARouter.getInstance().build("/module_active/activity/NotebookList/details")
                        .withString("id", id)
                        .withBoolean("NeedReviewed", true)
                        .withInt("Index", sourceType)
                        .navigation();
                break;
            case 513:
                ARouter.getInstance().build("/module_active/activity/NotebookList/details")
                        .withString("id", id)
                        .navigation();
                break;
            case 515:
                ARouter.getInstance().build("/module_active/activity/AttendanceList/details")
                        .withString("id", id)
                        .navigation();
                break;
            case 257:
                ARouter.getInstance().build("/module_todo/activity/Signature")
                        .withString("BizID", id)
                        .withInt("Index", sourceType)
                        .navigation();
                break;
            case 258:
                ARouter.getInstance().build("/module_proposal/activity/faceToFaceEvaluate")
                        .withString("BizID", id)
                        .withInt("Index", sourceType)
                        .navigation();
                break;
            case 259:
                ARouter.getInstance().build("/module_proposal/activity/deputyEvaluate")
                        .withString("BizID", id)
                        .withInt("Index", sourceType)
                        .navigation();
                break;
            default:
                // Nothing is opened for an unknown code; the user only sees a toast.
                ToastHelper.showToast("未知模块");
                break;
        }
    }

    /**
     * Same container launch as in FunctionRouter. The new-task flag lets a non-Activity context
     * start it.
     */
    private static void startContainer(Context context, String path, Bundle bundle){
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("fragment_path", path);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(bundle != null){
            intent.putExtra("bundle", bundle);
        }
        context.startActivity(intent);
    }

}
