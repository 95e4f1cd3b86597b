/*
 * Holds one proposal as a list row: id, code, title, leader, status, host organization, submit
 * time and two classification names, all as strings. It carries the same kind of summary as
 * ProposalBean's text fields but under capitalized field names, without content, type codes or
 * lists. Each property is a plain getter and setter pair and starts null.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;

public class ProposalItem implements Serializable {
    /**
     * The only identifying field; ProposalBean has a matching proposalID.
     */
    private String ProposalID;

    private String ProposalCode;
    private String ProposalTitle;
    private String ProposalLeader;
    /**
     * Status is text, not a code, so rows are shown or filtered by the string as stored.
     */
    private String ProposalStatus;
    private String ProposalHostOrg;
    /**
     * Kept as a string and never parsed here.
     */
    private String ProposalSubmitTime;

    private String ClassificationLV1Name;
    private String ClassificationLV2Name;

    public String getProposalID() {
        return ProposalID;
    }

    public void setProposalID(String proposalID) {
        ProposalID = proposalID;
    }

    public String getProposalCode() {
        return ProposalCode;
    }

    public void setProposalCode(String proposalCode) {
        ProposalCode = proposalCode;
    }

    public String getProposalTitle() {
        return ProposalTitle;
    }

    public void setProposalTitle(String proposalTitle) {
        ProposalTitle = proposalTitle;
    }

    public String getProposalLeader() {
        return ProposalLeader;
    }

    public void setProposalLeader(String proposalLeader) {
        ProposalLeader = proposalLeader;
    }

    public String getProposalStatus() {
        return ProposalStatus;
    }

    public void setProposalStatus(String proposalStatus) {
        ProposalStatus = proposalStatus;
    }

    public String getProposalHostOrg() {
        return ProposalHostOrg;
    }

    public void setProposalHostOrg(String proposalHostOrg) {
        ProposalHostOrg = proposalHostOrg;
    }

    public String getProposalSubmitTime() {
        return ProposalSubmitTime;
    }

    public void setProposalSubmitTime(String proposalSubmitTime) {
        ProposalSubmitTime = proposalSubmitTime;
    }

    public String getClassificationLV1Name() {
        return ClassificationLV1Name;
    }

    public void setClassificationLV1Name(String classificationLV1Name) {
        ClassificationLV1Name = classificationLV1Name;
    }

    public String getClassificationLV2Name() {
        return ClassificationLV2Name;
    }

    public void setClassificationLV2Name(String classificationLV2Name) {
        ClassificationLV2Name = classificationLV2Name;
    }
}
