/*
 * Shows a system notification for a pushed PushMessageBean and wakes the screen if it is off.
 * Tapping the notification sends a broadcast carrying the bean to NotificationReceiver. The static
 * notificationId serves as both the PendingIntent request code and the notification id, and it
 * goes up by one after each post, so successive messages appear as separate notifications rather
 * than replacing each other. On Android 8.0 and later the notification is posted through a
 * high-importance channel; on earlier versions, priority and defaults set on the builder play that
 * role.
 */
package com.syneren.lib.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.bean.PushMessageBean;

/**
 * <p>describe：展示通知的工具类</p>
 */
public class NotificationHelper {

    /**
     * A shared static counter that starts at 0 in each process, so ids repeat after the process
     * restarts.
     */
    public static int notificationId = 0;

    public static void showNotification(Context context,PushMessageBean data){

        String title = data.getTitle();
        String msg = data.getMessage();
        Intent i = new Intent(context,NotificationReceiver.class);
        i.putExtra("Data",data);
        // A tap sends a broadcast to NotificationReceiver, which reads the bean back from "Data".
        // The request code is the notification's id, so each keeps its own extras.
        PendingIntent pi = PendingIntent.getBroadcast(context,notificationId,i,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            final String CHANNEL_ID = "channel_1";
            //8.0以上系统使用了通知渠道的概念，一个通知进一个渠道
            String channelName = context.getString(LibResources.Strings.app_desktop_name);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    channelName, android.app.NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists does not make a duplicate, so calling
            // this for every message is allowed.
            manager.createNotificationChannel(mChannel);
            Notification n = new Notification.Builder(context, CHANNEL_ID)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setSmallIcon(LibResources.Drawable2.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setVisibility(Notification.VISIBILITY_PRIVATE)
                    .build();
            // The post-increment means the notification uses the same id as the request code
            // above, and the counter then moves on for the next message.
            manager.notify(notificationId++, n);
            wakeScreenIfOff(context, 1000);

        } else {
            //8.0以下还是原来的写法
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            // DEFAULT_ALL turns on the default sound, vibration and lights for this notification.
            builder.setSmallIcon(LibResources.Drawable2.ic_launcher)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(msg)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    .setContentIntent(pi);
            manager.notify(notificationId++,builder.build());
            wakeScreenIfOff(context, 0);
        }


    }

    /**
     * 唤醒屏幕
     * @param context context
     */
    public static void wakeScreenIfOff(Context context, long delay){

        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // isInteractive is false while the screen is off or the device is not ready for the user.
        boolean isScreenOn = pm.isInteractive();

        if(!isScreenOn){
            // Opens the /module_common/WakeLock route when the screen is off.
            // FLAG_ACTIVITY_NEW_TASK is needed because the context here can be a service rather
            // than an activity.
            RouterManager.getInstance().build("/module_common/WakeLock")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigate(context);
        }

    }
}
