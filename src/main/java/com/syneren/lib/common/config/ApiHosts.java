/*
 * Holds the API host settings and builds request URLs from two stored preferences. The host comes
 * from the saved "domain" value with any scheme removed, and the scheme comes from the "ssl" flag.
 * Each call reads both preferences again, so a changed preference takes effect on the next call.
 */
package com.syneren.lib.common.config;

import android.text.TextUtils;
import android.util.Log;

import com.syneren.lib.log.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

public interface ApiHosts {

    class HostConfig {

        /**
         * Maps display labels to host:port strings.
         */
        public static Map hosts;

        static {
            hosts = new HashMap();
            hosts.put("本地测试", "dev.example:8081");
            hosts.put("阿里云验证", "staging.example:7081");
            hosts.put("阿里云生产", "prod.example:7081");
        }

        public static String getDomain() {
            String domain = SharedPrefs.getString("domain");
            Log.i("loginmsg", "domain = " + domain);
            domain = domain.replaceAll("^[a-zA-z]+:[//]*", "");
            Log.i("loginmsg", "after domain = " + domain);
            if (TextUtils.isEmpty(domain)) {
                domain = "prod.example:7081";
            }
            return domain;
        }

        public static String getBaseUrl() {
            String domain = getDomain();
            String url = "";
            if (SharedPrefs.getBoolean("ssl")) {
                url += "https://";
            } else {
                url += "http://";
            }
            url += domain;
            return url;
        }

        public static String buildUrl(String url) {
            return getBaseUrl() + url;
        }
    }

}
