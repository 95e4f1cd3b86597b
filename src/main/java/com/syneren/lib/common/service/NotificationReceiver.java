/*
 * Handles taps on push notifications: it reads the PushMessageBean from the Data extra set by
 * NotificationHelper and opens a page chosen by msgType. A missing bean does nothing.
 */
package com.syneren.lib.common.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.OpinionRouter;
import com.syneren.lib.common.arouter.RouteNavigator;
import com.syneren.lib.common.bean.PushMessageBean;
import com.syneren.lib.common.bean.config.page.FunctionItem;

/**
 * <p>describe：通知消息广播接收器</p>
 */
public class NotificationReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessageBean data = (PushMessageBean) intent.getSerializableExtra("Data");
        if(data == null ){
            return;
        }
        int type = data.getMsgType();
        // The nine listed codes go to RouteNavigator.navigateByType with -1 and the bizID. Type 0
        // opens a FunctionItem built from bizID and 1282, type 1537 opens opinion collection with
        // bizID and bizType, and any other type does nothing.
        switch (type){
            case 257:
            case 258:
            case 259:
            case 513:
            case 514:
            case 515:
            case 769:
            case 1024:
            case 1281:
                RouteNavigator.navigateByType(context,-1,data.getBizID(),data.getMsgType());
                break;
            case 0:
                FunctionItem functionItem = new FunctionItem(data.getBizID(), 1282);
                FunctionRouter.navigate(context,functionItem);
                break;
            case 1537:
                    OpinionRouter.navigateOpinionCollect(data.getBizID(),data.getBizType());
                break;
            default:
                break;
        }

    }
}
