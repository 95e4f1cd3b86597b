/*
 * OkHttp interceptor that reads the FrameworkVersion and ConfigVersion numbers from text
 * responses, compares them with values stored in SharedPrefs and posts an RxBus event when one
 * differs. Each version has a stored value and a .Temp value. The event is posted only when the
 * incoming number differs from both, and .Temp is then updated, so a run of responses with the
 * same new number posts one event. Reading the body consumes it, so the response is rebuilt from
 * the text that was read.
 */
package com.syneren.lib.common.data.http.interceptor;

import android.util.Log;

import com.syneren.lib.common.bean.Event;
import com.syneren.lib.common.rxjava.bus.RxBus;
import com.syneren.lib.log.SharedPrefs;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import org.json.JSONObject;

public class VersionInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        response = rewriteResponse(response);
        return response;
    }


    // 读取文本响应中的版本号，变化时发出事件，并用读出的内容重新构建响应体
    private Response rewriteResponse(Response response) {
        try {
            MediaType mediaType;
            String content;
            final ResponseBody body = response.newBuilder().build().body();
            // Only bodies whose content type passes isTextMediaType are read; any other body
            // passes through without being read.
            if (body != null && (mediaType = body.contentType()) != null && isTextMediaType(mediaType)) {
                content = body.string();
                // A text answer that is no JSON object (an error page) carries no versions, and
                // is still passed on rebuilt, since its body has been read.
                JSONObject job = new JSONObject(content.trim().startsWith("{") ? content : "{}");
                // getInt throws when the key is missing or is not a number. Each version has its
                // own try, so a missing value does not skip the other check.
                try {
                    int frameworkVersion = job.getInt("FrameworkVersion");
                    Log.e("VersionInterceptor", "FrameworkVersion ：" + frameworkVersion);
                    Log.e("VersionInterceptor", "local FrameworkVersion ：" + SharedPrefs.getInt("framework.Version"));
                    if (frameworkVersion != SharedPrefs.getInt("framework.Version")) {
                        Log.e("VersionInterceptor", "========FrameworkVersion change=======");

                        // Example: with the stored value 3 and Temp 3, a response with 4 posts
                        // Event(2, false) and sets Temp to 4. A later response with 4 posts
                        // nothing.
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
                    // Unlike the framework check, this one ignores a ConfigVersion of 0.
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

                // The new body keeps the original media type and holds the text that was already
                // read.
                ResponseBody responseBody = ResponseBody.create(mediaType, content);
                return response.newBuilder().body(responseBody).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    private boolean isTextMediaType(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        return mediaType.subtype() != null
                && (mediaType.subtype().equals("json")
                || mediaType.subtype().equals("xml")
                || mediaType.subtype().equals("html")
                || mediaType.subtype().equals("webviewhtml"));
    }


}
