/*
 * Names a built-in bottom-bar picture by a string key. AppLayoutWithBottomBar.getPicRes maps each
 * Type key to its own pressed/normal drawable pair, and maps any other key to a default pair.
 */
package com.syneren.lib.common.bean.config;

import java.io.Serializable;

public class EmbededPicConfig implements Serializable {

    public interface Type {
        String bottom_bar_0001 = "bottom_bar_0001";
        String bottom_bar_0002 = "bottom_bar_0002";
        String bottom_bar_0003 = "bottom_bar_0003";
        String bottom_bar_0004 = "bottom_bar_0004";
        String bottom_bar_0005 = "bottom_bar_0005";
        String bottom_bar_0006 = "bottom_bar_0006";
        String bottom_bar_0007 = "bottom_bar_0007";
        String bottom_bar_0008 = "bottom_bar_0008";
    }

    public String type;
}
