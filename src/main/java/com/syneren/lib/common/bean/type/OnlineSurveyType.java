/*
 * Online survey type codes, kept as int constants in steps of 100 from 100 to 400.
 */
package com.syneren.lib.common.bean.type;

public class OnlineSurveyType {

    /**
     * 民生实事议事
     */
    public static final int Type_MSSS = 100;

    /**
     * 法规草案议事
     */
    public static final int Type_FGCA = 200;

    public static final int Type_ZXGZ = 300;

    public static final int Type_WSTP = 400;

}
