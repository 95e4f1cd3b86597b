/*
 * Layout codes; only WithBottomBar lets gotoPage open home.
 */
package com.syneren.lib.common.bean.config.layout;

public interface AppLayoutType {
    int WithBottomBar = 1;
}
