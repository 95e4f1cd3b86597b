/*
 * Global permission bean with no fields, so it carries no data when deserialized.
 */
package com.syneren.lib.common.bean.config.permissions;

import java.io.Serializable;

public class GlobalPermission implements Serializable {

}
