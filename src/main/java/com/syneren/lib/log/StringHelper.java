package com.syneren.lib.log;

public class StringHelper {

    /**
     * 判断字符串是否为空
     *
     * @param string 待校验字符串
     * @return {@code true}: 空<br> {@code false}: 不为空
     */
    public static boolean isEmpty(CharSequence string) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(string);
    }

    /**
     * 判断字符串是否为全空格
     *
     * @param string 待校验字符串
     * @return {@code true}: null 或全空格<br>{@code false}: 不为null且不全空格
     */
    public static boolean isBlank(CharSequence string) {
        return com.blankj.utilcode.util.StringUtils.isSpace(string);
    }

}
