/*
 * Holds one scored detail under a DeputyItem: an ID, a remark, a float score and three ID strings,
 * all as received from JSON. It implements MultiItemEntity but not IExpandable, so it is a leaf
 * row that cannot expand further.
 */
package lib.hz.com.module.resumption.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DeputyItemDetail implements MultiItemEntity, Serializable {

    private String ID;
    private String Remark;
    private float Score;
    private String OwnerID;
    private String EstimateRuleID;
    private String EstimateDeputyItemID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public float getScore() {
        return Score;
    }

    public void setScore(float Score) {
        this.Score = Score;
    }

    public String getOwnerID() {
        return OwnerID;
    }

    public void setOwnerID(String OwnerID) {
        this.OwnerID = OwnerID;
    }

    public String getEstimateRuleID() {
        return EstimateRuleID;
    }

    public void setEstimateRuleID(String EstimateRuleID) {
        this.EstimateRuleID = EstimateRuleID;
    }

    public String getEstimateDeputyItemID() {
        return EstimateDeputyItemID;
    }

    public void setEstimateDeputyItemID(String estimateDeputyItemID) {
        EstimateDeputyItemID = estimateDeputyItemID;
    }

    /**
     * Always 1, distinct from the 0 that DeputyItem returns, so an adapter can give child rows
     * their own view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
