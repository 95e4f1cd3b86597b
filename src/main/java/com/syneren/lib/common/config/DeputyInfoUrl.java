/*
 * Removes every "api" from the base URL, then adds a path that ends with deputyID=.
 */
package com.syneren.lib.common.config;

public abstract class DeputyInfoUrl {
    public static String get() {
        String baseUrl = ApiHosts.HostConfig.getBaseUrl().replace("api", "");
        return baseUrl + "/MassesManage/WeiXin/DeputyInfo?deputyID=";
    }
}
