/*
 * Contract for objects that can supply a string identifier on request.
 */
package com.syneren.lib.common.bean;

public interface IAcquireId {

    String acquireId();

}
