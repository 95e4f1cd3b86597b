/*
 * Holds one suggestion's detail as returned by the detail endpoint: the submitter's name, phone,
 * time and text, attached documents, replies, and a flag saying whether the current user may
 * reply. Every String getter turns null into an empty string, so views can show values directly.
 * The list getters return a fresh empty ArrayList when the field is null. That list is not stored,
 * so adding to it does not change the bean.
 */
package com.syneren.module.voter_suggestion.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoterSuggertionDetailBean implements Serializable {

    /**
     * Field names keep the server's capitalised key spelling, so when Gson fills the bean with
     * default naming, renaming a field changes which key fills it.
     */
    private String MassesName;
    private String Phone;
    private String CreateTime;
    private String MassesContent;
    private List<DocList> DocList;
    private List<ReplyList> ReplyList;
    /**
     * Defaults to false when the key is absent. The detail screen removes its reply box unless
     * this is true.
     */
    private boolean CanReply;

    public String getMassesName() {
        return MassesName == null ? "" : MassesName;
    }

    public boolean isCanReply() {
        return CanReply;
    }

    public void setCanReply(boolean canReply) {
        CanReply = canReply;
    }

    public void setMassesName(String massesName) {
        MassesName = massesName;
    }

    public String getPhone() {
        return Phone == null ? "" : Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCreateTime() {
        return CreateTime == null ? "" : CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getMassesContent() {
        return MassesContent == null ? "" : MassesContent;
    }

    public void setMassesContent(String massesContent) {
        MassesContent = massesContent;
    }

    public List<DocList> getDocList() {
        if (DocList == null){
            return new ArrayList<>();
        }
        return DocList;
    }

    public void setDocList(List<DocList> docList) {
        DocList = docList;
    }

    public List<ReplyList> getReplyList() {
        if (ReplyList == null){
            return new ArrayList<>();
        }
        return ReplyList;
    }

    public void setReplyList(List<ReplyList> replyList) {
        ReplyList = replyList;
    }

    /**
     * One attachment: its URL and display label, each read back as an empty string when null.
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

    /**
     * One reply entry in the detail screen's reply list: author name, avatar image address, time
     * and text, each returned as an empty string when null.
     */
    public class ReplyList implements Serializable{

        private String OwnerName;
        private String CompressHeaderImg;
        private String CreateTime;
        private String ReplyContent;

        public String getOwnerName() {
            return OwnerName == null ? "" : OwnerName;
        }

        public void setOwnerName(String ownerName) {
            OwnerName = ownerName;
        }

        public String getCreateTime() {
            return CreateTime == null ? "" : CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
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
    }
}
