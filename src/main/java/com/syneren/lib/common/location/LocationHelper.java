/*
 * Wraps one AMap location client at a time. start replaces any running client with a new one set
 * for high accuracy, addresses and a fix every 5 seconds, and routes each fix to the caller's
 * listener. stop shuts the client down.
 */
package com.syneren.lib.common.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Continuous location through the AMap location SDK. Each fix with an address goes to
 * onLocation; a failed fix goes to onLocationError with the SDK's error text.
 */
public class LocationHelper {

    public interface LocationListener {
        void onLocation(AMapLocation location);

        void onLocationError(String msg);
    }

    private AMapLocationClient client;

    public void start(Context context, final LocationListener listener) {
        // Any earlier client is stopped and destroyed first, so repeated start calls never leave
        // two clients running.
        stop();
        // The application context keeps the client from holding on to the calling activity.
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(5000);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location == null) {
                    listener.onLocationError("定位失败");
                } else if (location.getErrorCode() == 0) {
                    listener.onLocation(location);
                } else {
                    listener.onLocationError(location.getErrorInfo());
                }
            }
        });
        client.startLocation();
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }
}
