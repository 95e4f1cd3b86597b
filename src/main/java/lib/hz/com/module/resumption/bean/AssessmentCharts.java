/*
 * Public fields with no accessors, so holders read and write them directly.
 */
package lib.hz.com.module.resumption.bean;

import java.io.Serializable;
import java.util.List;

//评分统计图表里面的数据
public class AssessmentCharts implements Serializable{
    public boolean isShowEstimateDetail;//是否显示查看评分细节
    public boolean isShowEstimateDoc;//是否 显示查看评分规则
    public boolean isShowMineInHead;
    public AssessmentItem mine;//查看我的成绩
    /**
     * Chart entries; null until assigned, since no initializer is given.
     */
    public List<AssessmentItem> list;
}
