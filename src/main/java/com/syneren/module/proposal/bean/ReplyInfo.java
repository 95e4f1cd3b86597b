/*
 * Holds the details of one reply to a proposal: the replying organisation, time, code, signer,
 * adoption type text, reply content, and lists of images and files, each read and written through
 * plain getters and setters. As an IContentInfo it exposes only the reply text. Its image and
 * document accessors return null, so the stored lists are reached only through getImgList and
 * getFileList.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 回复详情 bean
 */
public class ReplyInfo implements IContentInfo, Serializable {

    private String OrganizationName;
    private String ReplyTime;
    private String ReplyCode;
    private String Signer;
    private String AdoptTypeStr;
    private String ReplyContent;
    /**
     * Element types are left open as List<?>, so readers cast or inspect the items themselves.
     */
    private List<?> ImgList;
    private List<?> FileList;

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public String getReplyTime() {
        return ReplyTime;
    }

    public void setReplyTime(String replyTime) {
        ReplyTime = replyTime;
    }

    public String getReplyCode() {
        return ReplyCode;
    }

    public void setReplyCode(String replyCode) {
        ReplyCode = replyCode;
    }

    public String getSigner() {
        return Signer;
    }

    public void setSigner(String signer) {
        Signer = signer;
    }

    public String getAdoptTypeStr() {
        return AdoptTypeStr;
    }

    public void setAdoptTypeStr(String adoptTypeStr) {
        AdoptTypeStr = adoptTypeStr;
    }

    public String getReplyContent() {
        return ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public List<?> getImgList() {
        return ImgList;
    }

    public void setImgList(List<?> imgList) {
        ImgList = imgList;
    }

    public List<?> getFileList() {
        return FileList;
    }

    public void setFileList(List<?> fileList) {
        FileList = fileList;
    }

    /**
     * Returns the same field as getReplyContent.
     */
    @Override
    public String getContent() {
        return ReplyContent;
    }

    /**
     * Returns null whatever ImgList holds.
     */
    @Override
    public List<?> getImageList() {
        return null;
    }

    @Override
    public List<?> getDocList() {
        return null;
    }
}
