/*
 * Carries the three texts shown in the score-detail dialog. AssessDetailDialog receives an
 * instance through its arguments Bundle, which is why it is Serializable, and writes each getter's
 * value into its own TextView unchanged.
 */
package lib.hz.com.module.resumption.bean;

import java.io.Serializable;

/**
 * description：点击产看评分细节底部实体
 */
public class AssessDetailDesc implements Serializable {

    private String estimateDesc;//结果描述
    private String detailTime;//时间描述
    private String scoreRemark;//意见描述


    public String getEstimateDesc() {
        return estimateDesc;
    }

    public void setEstimateDesc(String estimateDesc) {
        this.estimateDesc = estimateDesc;
    }

    public String getDetailTime() {
        return detailTime;
    }

    public void setDetailTime(String detailTime) {
        this.detailTime = detailTime;
    }

    public String getScoreRemark() {
        return scoreRemark;
    }

    public void setScoreRemark(String scoreRemark) {
        this.scoreRemark = scoreRemark;
    }
}
