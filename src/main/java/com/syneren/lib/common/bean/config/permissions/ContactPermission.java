/*
 * Contact permission holding a single current-level flag.
 */
package com.syneren.lib.common.bean.config.permissions;

import java.io.Serializable;

public class ContactPermission implements Serializable {

    public boolean isCurrentLevel;

}
