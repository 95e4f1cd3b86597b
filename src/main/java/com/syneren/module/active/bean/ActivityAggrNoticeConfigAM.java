/*
 * Stores the push settings for to-do items and for messages as pairs of public booleans, each pair
 * being isX and isXOn, all false until they are set.
 */
package com.syneren.module.active.bean;

import java.io.Serializable;

public class ActivityAggrNoticeConfigAM implements Serializable {
    // 待办
    public boolean isToDo;
    public boolean isToDoOn;
    // 消息
    public boolean isNotice;
    public boolean isNoticeOn;
}
