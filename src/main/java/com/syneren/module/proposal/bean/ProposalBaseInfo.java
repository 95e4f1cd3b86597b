/*
 * Holds a proposal's detail view: title, two classification names, content, two review results,
 * signature data, properties, a leading deputy, joint deputies and attached documents. Everything
 * is a plain property except getSignatureTypeStr, which turns the int signature type into a
 * display label. The signature code is compared against the CheckInfo status constants, and only
 * signatureType is renamed for Gson, under the key SignatureType.
 */
package com.syneren.module.proposal.bean;

import com.google.gson.annotations.SerializedName;
import com.syneren.lib.common.bean.DocBean;

import java.io.Serializable;
import java.util.List;

public class ProposalBaseInfo implements Serializable {
    private String ProposalTitle;
    private String ClassificationLV1Name;
    private String ClassificationLV2Name;
    private String ProposalContent;
    /**
     * Null until set, as is SecondCheck.
     */
    private CheckInfo FirstCheck;
    private CheckInfo SecondCheck;
    /**
     * Stored apart from signatureType; getSignatureTypeStr reads only signatureType, so this flag
     * does not affect the label.
     */
    private boolean IsSignatureReceived;
    private List<String> properties;
    private DeputyInfo Leader;
    private List<DeputyInfo> Joints;

    public List<DocBean> getFileList() {
        return fileList;
    }

    public void setFileList(List<DocBean> fileList) {
        this.fileList = fileList;
    }

    /**
     * Declared after its accessors but an ordinary field; holds DocBean entries and is null until
     * set.
     */
    private List<DocBean> fileList;

    public String getProposalTitle() {
        return ProposalTitle;
    }

    public void setProposalTitle(String proposalTitle) {
        ProposalTitle = proposalTitle;
    }

    public DeputyInfo getLeader() {
        return Leader;
    }

    public void setLeader(DeputyInfo leader) {
        Leader = leader;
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

    public String getProposalContent() {
        return ProposalContent;
    }

    public void setProposalContent(String proposalContent) {
        ProposalContent = proposalContent;
    }

    public CheckInfo getFirstCheck() {
        return FirstCheck;
    }

    public void setFirstCheck(CheckInfo firstCheck) {
        FirstCheck = firstCheck;
    }

    public CheckInfo getSecondCheck() {
        return SecondCheck;
    }

    public void setSecondCheck(CheckInfo secondCheck) {
        SecondCheck = secondCheck;
    }

    public int getSignatureType() {
        return signatureType;
    }

    public void setSignatureType(int signatureType) {
        this.signatureType = signatureType;
    }

    /**
     * Declared lowercase but serialized under SignatureType, matching the capitalized keys of the
     * other fields.
     */
    @SerializedName("SignatureType")
    private int signatureType;

    public boolean isIsSignatureReceived() {
        return IsSignatureReceived;
    }

    public void setIsSignatureReceived(boolean isSignatureReceived) {
        IsSignatureReceived = isSignatureReceived;
    }

    public List<DeputyInfo> getJoints() {
        return Joints;
    }

    public void setJoints(List<DeputyInfo> joints) {
        Joints = joints;
    }

    public List<String> getProperties() {
        return properties;
    }

    public void setProperties(List<String> properties) {
        this.properties = properties;
    }

    /**
     * Compares signatureType with CheckInfo.STATUS_PASS (101) and STATUS_UNPASS (201): 101 yields
     * the electronic-signature label, 201 the paper-signature label, and any other value,
     * including the default 0, the signature-not-received label.
     */
    public String getSignatureTypeStr(){

        if(signatureType== CheckInfo.STATUS_PASS){
            return "电子签名";
        }
        if(signatureType== CheckInfo.STATUS_UNPASS){
            return "纸质签名";
        }

        return "未收到签名";
    }



}
