/*
 * Lists the int codes 0 to 3 stored in ActiveInfoBean's ActivityEditPageType field.
 */
package com.syneren.module.active.bean;

public interface ActivityEditPageType {
    int Unknown = 0;
    // 编辑由我组织的记录
    int IsOwner = 1;
    // 编辑由我负责的记录
    int IsAdmin = 2;
    int IsReview = 3;
}
