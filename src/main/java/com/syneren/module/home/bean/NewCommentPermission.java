package com.syneren.module.home.bean;

import java.io.Serializable;

/**
 * Whether the user may comment on a news item, and whether its comments are shown.
 */
public class NewCommentPermission implements Serializable {

    private boolean canAdd;
    private boolean needDiscuss;

    public boolean isCanAdd() {
        return canAdd;
    }

    public boolean isNeedDiscuss() {
        return needDiscuss;
    }
}
