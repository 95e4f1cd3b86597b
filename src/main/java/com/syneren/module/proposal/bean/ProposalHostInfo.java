/*
 * Describes one organization assigned to a proposal: the assignment id, an int organization type,
 * its name, two counts and its contacts. Every member is a plain getter and setter pair with no
 * derived values.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;
import java.util.List;

public class ProposalHostInfo implements Serializable {
    /**
     * Same field name as in ConferInfo and DeputyEvaluationApi.
     */
    private String ProposalAssignOrgID;
    private int ProposalAssignOrgType;
    private String OrganizationName;
    /**
     * Counts are stored as given; nothing here checks them against the length of any list, and
     * they default to 0.
     */
    private int SituationCount;
    private int FaceToFaceCount;
    /**
     * Not initialized, so getContactList returns null until set.
     */
    private List<ContactInfo> ContactList;

    public String getProposalAssignOrgID() {
        return ProposalAssignOrgID;
    }

    public void setProposalAssignOrgID(String proposalAssignOrgID) {
        ProposalAssignOrgID = proposalAssignOrgID;
    }

    public int getProposalAssignOrgType() {
        return ProposalAssignOrgType;
    }

    public void setProposalAssignOrgType(int proposalAssignOrgType) {
        ProposalAssignOrgType = proposalAssignOrgType;
    }

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public int getSituationCount() {
        return SituationCount;
    }

    public void setSituationCount(int situationCount) {
        SituationCount = situationCount;
    }

    public int getFaceToFaceCount() {
        return FaceToFaceCount;
    }

    public void setFaceToFaceCount(int faceToFaceCount) {
        FaceToFaceCount = faceToFaceCount;
    }

    public List<ContactInfo> getContactList() {
        return ContactList;
    }

    public void setContactList(List<ContactInfo> contactList) {
        ContactList = contactList;
    }
}
