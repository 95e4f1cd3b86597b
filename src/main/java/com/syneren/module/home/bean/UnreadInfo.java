package com.syneren.module.home.bean;

import java.io.Serializable;

/**
 * How many notices the user has not read yet.
 */
public class UnreadInfo implements Serializable {

    public int unreadCount;
}
