/*
 * Integer codes for page kinds; Unknown and None mean no fixed page.
 */
package com.syneren.lib.common.bean.config;

public interface AppPageType {
    int Unknown = 0;
    int Common_HomePage = 1;
    int Common_Workbench = 2;
    int Common_Mine = 3;
    int JS_HomePage = 33;

    int None = 9999;
}
