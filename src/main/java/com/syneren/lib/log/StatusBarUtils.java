package com.syneren.lib.log;

public class StatusBarUtils {

    /**
     * 得到状态栏高度
     */
    public static int getStatusBarHeight() {
        return com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
    }

}
