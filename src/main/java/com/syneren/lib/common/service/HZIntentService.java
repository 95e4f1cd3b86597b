/*
 * Receives callbacks from the push SDK's intent service. A transmitted payload is read as JSON
 * into a PushMessageBean, broadcast inside this app as action.home.data.refresh, and then
 * dispatched on msgType. Some types end in a re-login event or a numbered Event on RxBus; the rest
 * show a notification and post the bean itself. The client id is stored in SharedPrefs under
 * PushID, and the other callbacks only log.
 */
package com.syneren.lib.common.service;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.bean.PushMessageBean;
import com.syneren.lib.common.bean.event.LoginKickedEvent;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.log.LogUtils;
import com.syneren.lib.log.SharedPrefs;
import com.syneren.lib.log.ToastHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * <p>describe：个推接受消息的类</p>
 */
public class HZIntentService extends GTIntentService{

    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtils.logError("GTIntentService","onReceiveServicePid -> pid = " + i);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        byte[] payload = message.getPayload();
        // Decodes with the platform default charset, which on Android is UTF-8.
        String json = new String(payload);
        LogUtils.logError("GTIntentService","onReceiveMessageData -> json: " + json);
        Gson gson = new Gson();
        PushMessageBean data = gson.fromJson(json,new TypeToken<PushMessageBean>(){}.getType());
        Intent intent = new Intent();
        intent.setAction("action.home.data.refresh");
        // Setting the package limits the broadcast to receivers in this app.
        intent.setPackage(getPackageName());
        intent.putExtra("data",data);
        // The broadcast goes out before any msgType check, so every payload reaches it, including
        // the types that return early below.
        sendBroadcast(intent);

        // Types 1002 and 1003 show a toast and post a LoginKickedEvent carrying the same text,
        // then return without showing a notification.
        if(data.getMsgType() == 1002){
            ToastHelper.showToast("密码已修改，请重新登录");
            RxBus.getInstance().post(new LoginKickedEvent("密码已修改，请重新登录"));
            return;
        } else if(data.getMsgType() == 1003){
            ToastHelper.showToast("当前角色被终止或暂停，请重新登录");
            RxBus.getInstance().post(new LoginKickedEvent("当前角色被终止或暂停，请重新登录"));
            return;
        }else if(data.getMsgType() == 1001){
            RxBus.getInstance().post(new Event(1));
            return;
        } else if(data.getMsgType() == 1004){
            RxBus.getInstance().post(new Event(2));
            return;
        } else if(data.getMsgType() == 1005){
            RxBus.getInstance().post(new Event(3));
            return;
        } else if(data.getMsgType() == 1006){
            RxBus.getInstance().post(new Event(4));
            return;
        }

        // Only types not matched above get here, type 0 among them.
        NotificationHelper.showNotification(this,data);
        RxBus.getInstance().post(data);

        // Type 0 also posts Event(3), the same code that type 1005 posts.
        if(data.getMsgType() == 0 ){
            RxBus.getInstance().post(new Event(3));
        }

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        LogUtils.logError("GTIntentService","onReceiveClientId -> clientid = " + s);
        SharedPrefs.putString("PushID", s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        LogUtils.logError("GTIntentService","onReceiveOnlineState -> online = " + b);

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        LogUtils.logError("GTIntentService","onReceiveCommandResult -> cmdMessage = " + gtCmdMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtils.logError("GTIntentService","onNotificationMessageArrived -> msg = " + gtNotificationMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtils.logError("GTIntentService","onNotificationMessageClicked -> msg = " + gtNotificationMessage.getContent());

    }
}
