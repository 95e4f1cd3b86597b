/*
 * Permission bean with two flags, one for admin adding and one for deputy adding.
 */
package com.syneren.lib.common.bean.config.permissions;

import java.io.Serializable;

public class ActRecordListWithAddPermission implements Serializable {

    public boolean isAdminAdd;
    public boolean isDeputyAdd;

}
