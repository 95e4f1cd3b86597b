// Stand-in for the Getui push SDK (com.igexin.sdk:gtsdk), which is not served here.
// The app's push receiver service extends this. The stand-in's PushService hands it the process id,
// the client id, the online state and pass-through payloads as Intents (built by messageIntent);
// onHandleIntent turns each back into the matching callback. A test can build such an Intent with
// messageIntent and run the service with it.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public abstract class GTIntentService extends IntentService {

    /** Kinds of Intent this service handles (extra EXTRA_TYPE). */
    public static final int TYPE_SERVICE_PID = 1;
    public static final int TYPE_CLIENT_ID = 2;
    public static final int TYPE_MESSAGE_DATA = 3;
    public static final int TYPE_ONLINE_STATE = 4;
    public static final int TYPE_COMMAND_RESULT = 5;
    public static final int TYPE_NOTIFICATION_ARRIVED = 6;
    public static final int TYPE_NOTIFICATION_CLICKED = 7;

    static final String EXTRA_TYPE = "com.igexin.sdk.type";
    static final String EXTRA_VALUE = "com.igexin.sdk.value";

    public GTIntentService() {
        super("GTIntentService");
    }

    /**
     * An Intent that runs one callback of the given service: value is an Integer (pid), a String
     * (client id), a Boolean (online) or the message object of the callback.
     */
    public static Intent messageIntent(Context context, Class<? extends GTIntentService> service,
                                       int type, Serializable value) {
        return new Intent(context, service).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_VALUE, value);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Serializable value = intent.getSerializableExtra(EXTRA_VALUE);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_SERVICE_PID:
                onReceiveServicePid(this, (Integer) value);
                break;
            case TYPE_CLIENT_ID:
                onReceiveClientId(this, (String) value);
                break;
            case TYPE_MESSAGE_DATA:
                onReceiveMessageData(this, (GTTransmitMessage) value);
                break;
            case TYPE_ONLINE_STATE:
                onReceiveOnlineState(this, (Boolean) value);
                break;
            case TYPE_COMMAND_RESULT:
                onReceiveCommandResult(this, (GTCmdMessage) value);
                break;
            case TYPE_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(this, (GTNotificationMessage) value);
                break;
            case TYPE_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(this, (GTNotificationMessage) value);
                break;
            default:
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
