/*
 * Declares no members; it serves only as a type to implement.
 */
package com.syneren.lib.common.bean.config.page;

public interface IAppPage {
}
