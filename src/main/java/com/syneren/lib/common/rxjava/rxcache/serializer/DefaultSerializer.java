/*
 * A Serializer implementation with no members of its own.
 */
package com.syneren.lib.common.rxjava.rxcache.serializer;

public class DefaultSerializer implements Serializer {
}
