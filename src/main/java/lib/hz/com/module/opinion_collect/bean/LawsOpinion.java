/*
 * Holds one opinion entry as decoded by Gson, where each annotated field reads the JSON key named
 * in its @SerializedName. The Java field names can change freely, but the annotation strings must
 * match the keys in the response. isEditing and localContent carry no annotation and sit beside
 * the server fields with plain accessors.
 */
package lib.hz.com.module.opinion_collect.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LawsOpinion implements Serializable {
    @SerializedName("CollectDetailID")
    private String id;
    @SerializedName("Content")
    private String content;
    @SerializedName("SortIndex")
    private int sortIndex;
    @SerializedName("ReplyContent")
    private String replyContent;
    @SerializedName("CollectAuth")
    private int collectAuth;

    private boolean isEditing;
    private String localContent;

    /**
     * An int whose key is missing from the JSON stays 0, so a 0 here cannot be told apart from an
     * absent value.
     */
    @SerializedName("CollectStatus")
    private int collectStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getCollectAuth() {
        return collectAuth;
    }

    public void setCollectAuth(int collectAuth) {
        this.collectAuth = collectAuth;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public String getLocalContent() {
        return localContent;
    }

    public void setLocalContent(String localContent) {
        this.localContent = localContent;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }
}
