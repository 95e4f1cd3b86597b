package com.syneren.lib.common.data.http.interceptor;

import android.util.Log;

import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.log.SharedPrefs;

import java.io.IOException;

import okhttp3.ab;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.v;

import org.json.JSONObject;

public class VersionInterceptor implements u {
    @Override
    public ab a(u.a_2 chain) throws IOException {
        ab response = chain.a(chain.a());
        response = rewriteResponse(response);
        return response;
    }


    // 读取文本响应中的版本号，变化时发出事件，并用读出的内容重新构建响应体
    private ab rewriteResponse(ab response) {
        try {
            v mediaType;
            String content;
            final ac body = response.i().a().h();
            if (body != null && (mediaType = body.a()) != null && isTextMediaType(mediaType)) {
                // Reading the body consumes it, which is why a new body is built from the same
                // text further down.
                content = body.f();
                JSONObject job = new JSONObject(content);
                // Each version is checked in its own try, so a missing FrameworkVersion still lets
                // ConfigVersion be checked.
                try {
                    int frameworkVersion = job.getInt("FrameworkVersion");
                    Log.e("VersionInterceptor", "FrameworkVersion ：" + frameworkVersion);
                    Log.e("VersionInterceptor", "local FrameworkVersion ：" + SharedPrefs.getInt("framework.Version"));
                    if (frameworkVersion != SharedPrefs.getInt("framework.Version")) {
                        Log.e("VersionInterceptor", "========FrameworkVersion change=======");

                        // The Temp key holds the last version an event was sent for, so one remote
                        // version posts the event only once and not on every response.
                        if (frameworkVersion != SharedPrefs.getInt("framework.Version.Temp")) {
                            SharedPrefs.putInt("framework.Version.Temp", frameworkVersion);
                            Event event = new Event(2, false);
                            RxBus.getInstance().post(event);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    int configVersion = job.getInt("ConfigVersion");
                    Log.e("VersionInterceptor", "ConfigVersion ：" + configVersion);
                    Log.e("VersionInterceptor", "local ConfigVersion ：" + SharedPrefs.getInt("config.Version"));
                    // A ConfigVersion of 0 never counts as a change.
                    if (configVersion != 0 && configVersion != SharedPrefs.getInt("config.Version")) {
                        Log.e("VersionInterceptor", "========ConfigVersion change=======");

                        if (configVersion != SharedPrefs.getInt("config.Version.Temp")) {
                            SharedPrefs.putInt("config.Version.Temp", configVersion);
                            Event event = new Event(1);
                            RxBus.getInstance().post(event);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ac responseBody = ac.a(mediaType, content);
                return response.i().a(responseBody).a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    private boolean isTextMediaType(v mediaType) {
        if (mediaType.a() != null && mediaType.a().equals("text")) {
            return true;
        }
        return mediaType.b() != null
                && (mediaType.b().equals("json")
                || mediaType.b().equals("xml")
                || mediaType.b().equals("html")
                || mediaType.b().equals("webviewhtml"));
    }


}
