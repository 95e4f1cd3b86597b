/*
 * Groups a deputy's evaluation of one assigned organization: the assignment id, a free-text remark
 * and the chosen evaluation items, as a serializable bean.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DeputyEvaluationApi implements Serializable {
    private String proposalAssignOrgID;
    private String remark;
    /**
     * Typed as ArrayList rather than List, so callers must pass that concrete class; it stays null
     * until set.
     */
    private ArrayList<DeputyEvaluateChoose> itemList;

    public String getProposalAssignOrgID() {
        return proposalAssignOrgID;
    }

    public void setProposalAssignOrgID(String proposalAssignOrgID) {
        this.proposalAssignOrgID = proposalAssignOrgID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<DeputyEvaluateChoose> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<DeputyEvaluateChoose> itemList) {
        this.itemList = itemList;
    }
}
