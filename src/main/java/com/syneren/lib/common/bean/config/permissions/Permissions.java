/*
 * Permission data keyed by function type, with values left untyped until they are read.
 */
package com.syneren.lib.common.bean.config.permissions;

import com.syneren.lib.log.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;

public class Permissions implements Serializable {

    public HashMap<Integer, Object> pages;
    public GlobalPermission global;   // 全局权限

    /**
     * Turns the untyped value into permissionClazz by a JSON round trip through JsonUtils; a null
     * pages map throws NullPointerException.
     */
    public <T> T getPermissionByFuncType(int funcType, Class<T> permissionClazz) {
        String json = JsonUtils.toJson(pages.get(funcType));
        return JsonUtils.fromJson(json, permissionClazz);
    }

}
