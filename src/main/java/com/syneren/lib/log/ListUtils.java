/*
 * Null-safe emptiness check: returns true for both a null list and an empty list.
 */
package com.syneren.lib.log;

import java.util.List;

public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

}
