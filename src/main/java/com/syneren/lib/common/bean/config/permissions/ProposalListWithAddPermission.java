/*
 * Permission bean read for the proposal list, holding two add flags.
 */
package com.syneren.lib.common.bean.config.permissions;

import java.io.Serializable;

public class ProposalListWithAddPermission implements Serializable {

    //是否管理员添加
    public boolean isAdminAdd;
    //是否代表添加
    public boolean isDeputyAdd;

}
