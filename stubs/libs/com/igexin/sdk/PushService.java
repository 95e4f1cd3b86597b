// Stand-in for the Getui push SDK (com.igexin.sdk:gtsdk), which is not served here.
// The push connection belongs to Getui's servers, so this service connects nowhere. When started it
// hands every GTIntentService declared in the app's manifest the process id, this install's client
// id (32 hex characters, made once and kept) and the online state. An Intent started with a
// byte[] extra EXTRA_PAYLOAD is handed on to them as a pass-through message, the way a payload from
// the push server would arrive.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Process;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushService extends Service {

    /** byte[] extra of a start Intent: a payload to hand on as a pass-through message. */
    public static final String EXTRA_PAYLOAD = "com.igexin.sdk.payload";

    private static final String TAG = "PushService";
    private static final String PREFS = "com.igexin.sdk.stand_in";
    private static final String KEY_CLIENT_ID = "clientid";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String clientId = getClientId(this);
        List<Class<? extends GTIntentService>> receivers = findIntentServices();
        for (Class<? extends GTIntentService> receiver : receivers) {
            deliver(receiver, GTIntentService.TYPE_SERVICE_PID, Process.myPid());
            deliver(receiver, GTIntentService.TYPE_CLIENT_ID, clientId);
            deliver(receiver, GTIntentService.TYPE_ONLINE_STATE, Boolean.TRUE);
            byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
            if (payload != null) {
                String id = UUID.randomUUID().toString().replace("-", "");
                GTTransmitMessage message = new GTTransmitMessage(id, id, id, payload);
                message.setClientId(clientId);
                message.setPkgName(getPackageName());
                deliver(receiver, GTIntentService.TYPE_MESSAGE_DATA, message);
            }
        }
        return START_STICKY;
    }

    private void deliver(Class<? extends GTIntentService> receiver, int type, Serializable value) {
        startService(GTIntentService.messageIntent(this, receiver, type, value));
    }

    /** The client id of this install: made on first use and kept in preferences. */
    static String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }

    @SuppressWarnings("unchecked")
    private List<Class<? extends GTIntentService>> findIntentServices() {
        List<Class<? extends GTIntentService>> result = new ArrayList<>();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return result;
            }
            for (ServiceInfo service : info.services) {
                try {
                    Class<?> cls = Class.forName(service.name, false, getClassLoader());
                    if (GTIntentService.class.isAssignableFrom(cls)) {
                        result.add((Class<? extends GTIntentService>) cls);
                    }
                } catch (ClassNotFoundException e) {
                    Log.w(TAG, "service class not found: " + service.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "package not found", e);
        }
        return result;
    }
}
