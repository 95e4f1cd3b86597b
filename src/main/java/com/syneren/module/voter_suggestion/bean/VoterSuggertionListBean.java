/*
 * Holds one row of the paged suggestion list: record ID and code; the submitter's name, phone and
 * text; the reply author, avatar and text; creation time; deputy name; and attachments. Every
 * String getter returns an empty string for null, so the list item can call setText and
 * concatenate without null checks. getDocList returns a new empty list when none was sent, which
 * the image-binding loop then simply skips.
 */
package com.syneren.module.voter_suggestion.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoterSuggertionListBean implements Serializable {

    /**
     * The list screen passes this to the detail screen as RelationID. A null ID reaches the detail
     * screen as an empty string.
     */
    private String ID;
    private String Code;
    private String MassesContent;
    private String MassesName;
    private String MassesTel;
    /**
     * The list item appends ":  " after the reply author only when this name is non-empty, so an
     * unanswered suggestion shows no dangling colon.
     */
    private String ReplyName;
    private String CompressHeaderImg;
    private String ReplyContent;
    private String CreateTime;
    private String DeputyName;
    private List<DocList> DocList;

    public List<DocList> getDocList() {
        if (DocList==null){
            return new ArrayList<>();
        }
        return DocList;
    }

    public void setDocList(List<DocList> docList) {
        DocList = docList;
    }

    public String getID() {
        return ID == null ? "" : ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCode() {
        return Code == null ? "" : Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMassesContent() {
        return MassesContent == null ? "" : MassesContent;
    }

    public void setMassesContent(String massesContent) {
        MassesContent = massesContent;
    }

    public String getMassesName() {
        return MassesName == null ? "" : MassesName;
    }

    public void setMassesName(String massesName) {
        MassesName = massesName;
    }

    public String getMassesTel() {
        return MassesTel == null ? "" : MassesTel;
    }

    public void setMassesTel(String massesTel) {
        MassesTel = massesTel;
    }

    public String getReplyName() {
        return ReplyName == null ? "" : ReplyName;
    }

    public void setReplyName(String replyName) {
        ReplyName = replyName;
    }

    public String getCompressHeaderImg() {
        return CompressHeaderImg == null ? "" : CompressHeaderImg;
    }

    public void setCompressHeaderImg(String compressHeaderImg) {
        CompressHeaderImg = compressHeaderImg;
    }

    public String getReplyContent() {
        return ReplyContent == null ? "" : ReplyContent;
    }

    public void setReplyContent(String replyContent) {
        ReplyContent = replyContent;
    }

    public String getCreateTime() {
        return CreateTime == null ? "" : CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getDeputyName() {
        return DeputyName == null ? "" : DeputyName;
    }

    public void setDeputyName(String deputyName) {
        DeputyName = deputyName;
    }

    /**
     * Same shape as the detail bean's DocList but a distinct type, so the two cannot be swapped
     * without copying field by field.
     */
    public class DocList implements Serializable{

        private String Url;
        private String DisplayName;

        public String getUrl() {
            return Url == null ? "" : Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getDisplayName() {
            return DisplayName == null ? "" : DisplayName;
        }

        public void setDisplayName(String displayName) {
            DisplayName = displayName;
        }
    }
}
