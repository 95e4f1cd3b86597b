package com.syneren.module.proposal.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One handling organisation to evaluate (EvaluationList): its name, assignment ID, the items to
 * rate and the deputy's remark.
 */
public class DeputyEvaluate implements Serializable {
    private String proposalAssignOrgID;
    private String organizationName;
    private String remark;
    private ArrayList<DeputyEvaluateChoose> itemList = new ArrayList<>();

    public String getProposalAssignOrgID() {
        return proposalAssignOrgID;
    }

    public String getOrganizationName() {
        return organizationName;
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
}
