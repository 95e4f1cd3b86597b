/*
 * Layout choice; gotoPage compares type against AppLayoutType.
 */
package com.syneren.lib.common.bean.config.layout;

import java.io.Serializable;

public class AppLayout implements Serializable {
    public int type;
    public String layoutString;
}
