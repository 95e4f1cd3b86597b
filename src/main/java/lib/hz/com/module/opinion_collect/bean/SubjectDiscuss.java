/*
 * Holds one discussion topic with its replies, decoded by Gson through the @SerializedName keys.
 * The "ReplyList" key fills replyList. Because that field declares its element type concretely,
 * Gson builds each element as a SubjectDiscussItem with no extra type information. A missing list
 * leaves replyList null rather than empty.
 */
package lib.hz.com.module.opinion_collect.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubjectDiscuss implements Serializable {
    @SerializedName("ID")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Content")
    private String content;
    @SerializedName("ReplyList")
    private List<SubjectDiscussItem> replyList;
    @SerializedName("CollectStatus")
    private int collectStatus;
    @SerializedName("CollectAuth")
    private int collectAuth;
    /**
     * Read from a different key than id ("CollectDetailID" versus "ID"), and nothing in this class
     * ties the two values together.
     */
    @SerializedName("CollectDetailID")
    private String collectDetailID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getCollectAuth() {
        return collectAuth;
    }

    public void setCollectAuth(int collectAuth) {
        this.collectAuth = collectAuth;
    }

    public String getCollectDetailID() {
        return collectDetailID;
    }

    public void setCollectDetailID(String collectDetailID) {
        this.collectDetailID = collectDetailID;
    }

    public List<SubjectDiscussItem> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<SubjectDiscussItem> replyList) {
        this.replyList = replyList;
    }

    /**
     * Static, so Gson can create it without an enclosing SubjectDiscuss instance. It implements
     * Serializable because serializing the outer object also writes every item in replyList.
     */
    public static class SubjectDiscussItem implements Serializable {
        @SerializedName("DeputyName")
        private String deputyName;
        @SerializedName("SubmitTime")
        private String submitTime;
        @SerializedName("ReplyContent")
        private String replyContent;
        @SerializedName("HeadImg")
        private String headImg;
        /**
         * The JSON key is IsSelf while the accessors are isSelf/setSelf. A missing key decodes as
         * false.
         */
        @SerializedName("IsSelf")
        private boolean self;

        public String getDeputyName() {
            return deputyName;
        }

        public void setDeputyName(String deputyName) {
            this.deputyName = deputyName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public boolean isSelf() {
            return self;
        }

        public void setSelf(boolean self) {
            this.self = self;
        }
    }

}
