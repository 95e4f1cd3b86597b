/*
 * Carries one face-to-face consultation record for a proposal assignment together with its
 * evaluation, as a Serializable bean with a getter and setter per field. The consultation type and
 * the evaluation type are each kept twice, as an int code and as a ready-made string, and the two
 * are stored independently, so setting one never updates the other. The Gson annotation renames
 * only the time field, so every other field uses its own capitalized name as its JSON key under
 * Gson's default naming.
 */
package com.syneren.module.proposal.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConferInfo implements Serializable {
    private String OrganizationName; //主办单位
    private String FaceToFaceTypeStr; //协商的类型
    private String EvaluateTypeStr; //评价的类型
    private String TermID;
    private String ProposalID;
    private String ProposalAssignID;
    private String ProposalAssignOrgID;
    private int FaceToFaceType; //协商的类型
    /**
     * An int with no constants declared for it here; defaults to 0.
     */
    private int FaceToFaceObject;
    private String FaceToFaceContent;//面对面协商内容
    /**
     * Gson reads and writes this field under the key FaceToFaceTimeStr rather than FaceToFaceTime,
     * so JSON carrying only a FaceToFaceTime key leaves it null.
     */
    @SerializedName("FaceToFaceTimeStr")
    private String FaceToFaceTime;//面对面协商时间
    /**
     * FaceToFaceEvaluate declares 101, 201 and 301 for its own evaluateType, but no code here ties
     * this int to those constants; it defaults to 0.
     */
    private int EvaluateType;//评价的类型
    private String EvaluateContent;//评价留言内容
    private String ID;
    private String CreateTime;
    private String ModifyTime;

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public String getFaceToFaceTypeStr() {
        return FaceToFaceTypeStr;
    }

    public void setFaceToFaceTypeStr(String faceToFaceTypeStr) {
        FaceToFaceTypeStr = faceToFaceTypeStr;
    }

    public String getEvaluateTypeStr() {
        return EvaluateTypeStr;
    }

    public void setEvaluateTypeStr(String evaluateTypeStr) {
        EvaluateTypeStr = evaluateTypeStr;
    }

    public String getTermID() {
        return TermID;
    }

    public void setTermID(String termID) {
        TermID = termID;
    }

    public String getProposalID() {
        return ProposalID;
    }

    public void setProposalID(String proposalID) {
        ProposalID = proposalID;
    }

    public String getProposalAssignID() {
        return ProposalAssignID;
    }

    public void setProposalAssignID(String proposalAssignID) {
        ProposalAssignID = proposalAssignID;
    }

    public String getProposalAssignOrgID() {
        return ProposalAssignOrgID;
    }

    public void setProposalAssignOrgID(String proposalAssignOrgID) {
        ProposalAssignOrgID = proposalAssignOrgID;
    }

    public int getFaceToFaceType() {
        return FaceToFaceType;
    }

    public void setFaceToFaceType(int faceToFaceType) {
        FaceToFaceType = faceToFaceType;
    }

    public int getFaceToFaceObject() {
        return FaceToFaceObject;
    }

    public void setFaceToFaceObject(int faceToFaceObject) {
        FaceToFaceObject = faceToFaceObject;
    }

    public String getFaceToFaceContent() {
        return FaceToFaceContent;
    }

    public void setFaceToFaceContent(String faceToFaceContent) {
        FaceToFaceContent = faceToFaceContent;
    }

    public String getFaceToFaceTime() {
        return FaceToFaceTime;
    }

    public void setFaceToFaceTime(String faceToFaceTime) {
        FaceToFaceTime = faceToFaceTime;
    }

    public int getEvaluateType() {
        return EvaluateType;
    }

    public void setEvaluateType(int evaluateType) {
        EvaluateType = evaluateType;
    }

    public String getEvaluateContent() {
        return EvaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        EvaluateContent = evaluateContent;
    }

    public String getID() {
        return ID;
    }

    /**
     * The parameter has the same name as the field, hence this.ID; the other setters need no this
     * because their parameters are lower-cased.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }
}
