package com.syneren.lib.log;

public class StatusBarUtils {

    /**
     * The screen width in px, which both callers size their items from.
     */
    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

}
