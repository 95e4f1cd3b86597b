/*
 * Builds the login page URL by removing every "api" substring from the configured base URL and
 * appending a fixed login path.
 */
package com.syneren.module.home.api;

import com.syneren.lib.common.config.ApiHosts;

public abstract class WxLoginUrls {

    public static String getWxLoginUrl() {
        String apiHost = ApiHosts.HostConfig.getBaseUrl();
        String baseHost = apiHost.replace("api", "");
        return baseHost + "/MassesManage/WeiXin/WXLogin";
    }

}
