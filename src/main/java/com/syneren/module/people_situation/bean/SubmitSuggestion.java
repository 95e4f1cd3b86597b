/*
 * Collects a title, content, ID, chosen organization ID and name, and image attachments, with
 * ImageList mapped to the JSON key AttachmentList.
 */
package com.syneren.module.people_situation.bean;

import com.google.gson.annotations.SerializedName;
import com.syneren.lib.common.bean.ImageBean;

import java.io.Serializable;
import java.util.List;

public class SubmitSuggestion implements Serializable {

    private String ID;
    private String Title;
    private String Content;
    /**
     * Starts as an empty string, so an untouched instance carries "" rather than null; the getter
     * still guards because setOrganizationID accepts null.
     */
    private String OrganizationID = "";
    private String OrganizationName;
    @SerializedName("AttachmentList")
    private List<ImageBean> ImageList;

    public String getOrganizationName() {
        return OrganizationName == null ? "" : OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public String getOrganizationID() {
        return OrganizationID == null ? "" : OrganizationID;
    }

    public void setOrganizationID(String organizationID) {
        OrganizationID = organizationID;
    }

    /**
     * getID, getTitle and getContent return raw values and may be null.
     */
    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    /**
     * Returns null when unset; there is no empty-list default here.
     */
    public List<ImageBean> getImageList() {
        return ImageList;
    }

    public void setImageList(List<ImageBean> imageList) {
        ImageList = imageList;
    }
}
