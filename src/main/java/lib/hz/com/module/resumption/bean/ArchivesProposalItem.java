/*
 * Holds one proposal record from a JSON response as plain strings, with Gson mapping each key to
 * the field of the same name. Nothing is parsed or validated: the submit time and classification
 * names stay as received, and each setter simply overwrites its field.
 */
package lib.hz.com.module.resumption.bean;

import java.io.Serializable;

public class ArchivesProposalItem implements Serializable {

    private String ProposalID;
    private String ProposalCode;
    private String ProposalTitle;
    private String ProposalLeader;
    private String ProposalHostOrg;
    /**
     * Kept as the raw string from the response; no date parsing or formatting happens here.
     */
    private String ProposalSubmitTime;
    /**
     * Names at two classification levels are stored side by side; the class does not tie the LV2
     * value to the LV1 value.
     */
    private String ClassificationLV1Name;
    private String ClassificationLV2Name;
    /**
     * Unlike the other fields this name starts lower-case, and Gson matches keys case-sensitively,
     * so it is filled only from the key proposalStatusStr.
     */
    private String proposalStatusStr;


    public String getProposalID() {
        return ProposalID;
    }

    public void setProposalID(String ProposalID) {
        this.ProposalID = ProposalID;
    }

    public String getProposalCode() {
        return ProposalCode;
    }

    public void setProposalCode(String ProposalCode) {
        this.ProposalCode = ProposalCode;
    }

    public String getProposalTitle() {
        return ProposalTitle;
    }

    public void setProposalTitle(String ProposalTitle) {
        this.ProposalTitle = ProposalTitle;
    }

    public String getProposalLeader() {
        return ProposalLeader;
    }

    public void setProposalLeader(String ProposalLeader) {
        this.ProposalLeader = ProposalLeader;
    }

    public String getProposalStatusStr() {
        return proposalStatusStr;
    }

    public void setProposalStatusStr(String proposalStatusStr) {
        this.proposalStatusStr = proposalStatusStr;
    }

    public String getProposalHostOrg() {
        return ProposalHostOrg;
    }

    public void setProposalHostOrg(String ProposalHostOrg) {
        this.ProposalHostOrg = ProposalHostOrg;
    }

    public String getProposalSubmitTime() {
        return ProposalSubmitTime;
    }

    public void setProposalSubmitTime(String ProposalSubmitTime) {
        this.ProposalSubmitTime = ProposalSubmitTime;
    }

    public String getClassificationLV1Name() {
        return ClassificationLV1Name;
    }

    public void setClassificationLV1Name(String ClassificationLV1Name) {
        this.ClassificationLV1Name = ClassificationLV1Name;
    }

    public String getClassificationLV2Name() {
        return ClassificationLV2Name;
    }

    public void setClassificationLV2Name(String ClassificationLV2Name) {
        this.ClassificationLV2Name = ClassificationLV2Name;
    }
}
