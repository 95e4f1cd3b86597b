/*
 * Codes for how a news item is shown: custom in-app content, web, or document link.
 */
package com.syneren.lib.common.bean.type;

public interface NewsShowType {

    /**
     * 自定义，独立APP内容记载
     */
    int Customer = 0;

    int Web = 1;

    /**
     * 文档链接
     */
    int Document = 2;
}
