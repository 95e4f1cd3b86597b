/*
 * Permission bean with two flags that control showing estimate details and estimate documents.
 */
package com.syneren.lib.common.bean.config.permissions;

import java.io.Serializable;

public class ChartWithResumptionPermission implements Serializable {

    public boolean isShowEstimateDetail;
    public boolean isShowEstimateDoc;

}
