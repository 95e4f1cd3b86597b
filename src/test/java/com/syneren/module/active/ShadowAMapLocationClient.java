/*
 * Replaces AMapLocationClient under Robolectric so that locating needs no device or network. Each
 * startLocation call hands one successful fix to the listener given to setLocationListener,
 * synchronously: error code 0, ADDRESS, latitude 30.75 and longitude 120.76. Option, stop and
 * destroy calls do nothing.
 */
package com.syneren.module.active;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's part of locating: each start reports one fix at a fixed place. */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    public static final String ADDRESS = "浙江省嘉兴市南湖区建设街道";
    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    @Implementation
    protected void startLocation() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setAddress(ADDRESS);
        fix.setLatitude(30.75);
        fix.setLongitude(120.76);
        // setLocationListener has to be called before startLocation; with no listener set, this
        // line throws a NullPointerException.
        listener.onLocationChanged(fix);
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
