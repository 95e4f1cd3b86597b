/*
 * Holds a proposal as a whole: text fields for title, leader, code, submit time, status, host
 * organization and classifications, two int type codes, the content, and lists of co-signing
 * deputies, signature photos and images. The lists start as empty ArrayLists, so their getters
 * return non-null until a setter passes null; the other reference fields start null and the ints
 * start at 0. Fields and accessors are interleaved, but each getter and setter reads or writes
 * exactly one field.
 */
package com.syneren.module.proposal.bean;

import com.syneren.lib.common.bean.ImageBean;
import com.syneren.module.common.bean.Deputy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProposalBean implements Serializable {
    private String proposalTitle;
    private String proposalLeader;
    private String proposalCode;
    private String proposalSubmitTime;

    // 被问政的部门 （承办单位）
    private String proposalHostOrg;
    /**
     * Status is held as text, not a code, so it is displayed or compared as a string.
     */
    private String proposalStatus;
    private String classificationLV1Name;
    private String classificationLV2Name;
    /**
     * No constants for this or proposalSignType are declared here, so 0 is only the default, not a
     * known code.
     */
    private int proposalType;
    private int proposalSignType;

    public List<Deputy> getDeputyList() {
        return DeputyList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through
     * getDeputyList, and passing null replaces the empty default.
     */
    public void setDeputyList(List<Deputy> deputyList) {
        DeputyList = deputyList;
    }

    public List<ImageBean> getSignPhotoList() {
        return SignPhotoList;
    }

    public void setSignPhotoList(List<ImageBean> signPhotoList) {
        SignPhotoList = signPhotoList;
    }

    public List<ImageBean> getImgList() {
        return ImgList;
    }

    public void setImgList(List<ImageBean> imgList) {
        ImgList = imgList;
    }

    private String proposalContent;
    /**
     * Each new instance gets its own empty list, so adding to one instance's list never affects
     * another's.
     */
    private List<Deputy> DeputyList = new ArrayList<>();//联名委员单位
    private List<ImageBean> SignPhotoList = new ArrayList<>(); //签名的照片

    private List<ImageBean> ImgList = new ArrayList<>();

    private String proposalID;

    public String getProposalID() {
        return proposalID;
    }

    public void setProposalID(String proposalID) {
        this.proposalID = proposalID;
    }

    public String getProposalTitle() {
        return proposalTitle;
    }

    public void setProposalTitle(String proposalTitle) {
        this.proposalTitle = proposalTitle;
    }

    public String getProposalCode() {
        return proposalCode;
    }

    public void setProposalCode(String proposalCode) {
        this.proposalCode = proposalCode;
    }

    public String getProposalLeader() {
        return proposalLeader;
    }

    public void setProposalLeader(String proposalLeader) {
        this.proposalLeader = proposalLeader;
    }

    public String getProposalSubmitTime() {
        return proposalSubmitTime;
    }

    public void setProposalSubmitTime(String proposalSubmitTime) {
        this.proposalSubmitTime = proposalSubmitTime;
    }

    public String getProposalStatus() {
        return proposalStatus;
    }

    public void setProposalStatus(String proposalStatus) {
        this.proposalStatus = proposalStatus;
    }

    public String getProposalHostOrg() {
        return proposalHostOrg;
    }

    public void setProposalHostOrg(String proposalHostOrg) {
        this.proposalHostOrg = proposalHostOrg;
    }

    public String getClassificationLV1Name() {
        return classificationLV1Name;
    }

    public void setClassificationLV1Name(String classificationLV1Name) {
        this.classificationLV1Name = classificationLV1Name;
    }

    public String getClassificationLV2Name() {
        return classificationLV2Name;
    }

    public void setClassificationLV2Name(String classificationLV2Name) {
        this.classificationLV2Name = classificationLV2Name;
    }

    public int getProposalType() {
        return proposalType;
    }

    public void setProposalType(int proposalType) {
        this.proposalType = proposalType;
    }

    public int getProposalSignType() {
        return proposalSignType;
    }

    public void setProposalSignType(int proposalSignType) {
        this.proposalSignType = proposalSignType;
    }

    public String getProposalContent() {
        return proposalContent;
    }

    public void setProposalContent(String proposalContent) {
        this.proposalContent = proposalContent;
    }

}
