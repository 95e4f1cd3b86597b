package com.syneren.lib.log;

public class DensityUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dpValue);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(float pxValue) {
        return com.blankj.utilcode.util.SizeUtils.px2dp(pxValue);
    }
}
