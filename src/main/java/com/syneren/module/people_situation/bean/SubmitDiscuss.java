/*
 * Collects a reply's content, its own ID, the OpinionExpressID it is linked to, and image and
 * document attachments. Gson writes or reads ImageList under the key AttachmentList.
 */
package com.syneren.module.people_situation.bean;

import com.google.gson.annotations.SerializedName;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.bean.ImageBean;

import java.io.Serializable;
import java.util.List;

public class SubmitDiscuss implements Serializable {

    private String Content;
    private String ID;
    private String OpinionExpressID;
    @SerializedName("AttachmentList")
    private List<ImageBean> ImageList;
    private List<DocBean> DocList;

    public SubmitDiscuss() {
    }

    /**
     * Sets only OpinionExpressID; content, ID and attachments stay null until set.
     */
    public SubmitDiscuss(String opinionExpressID) {
        OpinionExpressID = opinionExpressID;
    }

    public String getOpinionExpressID() {
        return OpinionExpressID == null ? "" : OpinionExpressID;
    }

    public void setOpinionExpressID(String opinionExpressID) {
        OpinionExpressID = opinionExpressID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Unlike the detail beans, the list getters here return null when unset, so check before
     * iterating.
     */
    public List<ImageBean> getImageList() {
        return ImageList;
    }

    public void setImageList(List<ImageBean> imageList) {
        ImageList = imageList;
    }

    public List<DocBean> getDocList() {
        return DocList;
    }

    public void setDocList(List<DocBean> docList) {
        DocList = docList;
    }
}
