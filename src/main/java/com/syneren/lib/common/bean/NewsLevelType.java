/*
 * Three integer news-level codes, with 0 reserved for UnKnown.
 */
package com.syneren.lib.common.bean;

public interface NewsLevelType {
    int UnKnown = 0;
    int Information = 1;
    int Bulletion = 2;
}
