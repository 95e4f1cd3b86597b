/*
 * Declares no methods; implementations share only this type.
 */
package com.syneren.lib.common.rxjava.rxcache.serializer;

public interface Serializer {


}
