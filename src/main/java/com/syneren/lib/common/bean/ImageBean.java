/*
 * Serializable image record holding a document ID, URL and media-type string. It also serves as a
 * FormPhotoItem.PhotoItem, where getID and getPath simply return the document ID and URL, so the
 * same object works in form photo lists and in UploadImg conversions.
 */
package com.syneren.lib.common.bean;

import com.syneren.lib.common.ui.view.table.bean.child.FormPhotoItem;

import java.io.Serializable;

public class ImageBean implements FormPhotoItem.PhotoItem, Serializable {
    private String DocumentID;
    private String Url;
    private String MediaType;

    public ImageBean() {
    }

    /**
     * Builds an image known only by URL; DocumentID and MediaType stay null.
     */
    public ImageBean(String url) {
        Url = url;
    }

    public ImageBean(String documentID, String url) {
        DocumentID = documentID;
        Url = url;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getDocumentID() {
        return DocumentID;
    }

    public void setDocumentID(String documentID) {
        DocumentID = documentID;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    /**
     * Each field is quoted, so an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ImageBean{" +
                "DocumentID='" + DocumentID + '\'' +
                ", Url='" + Url + '\'' +
                ", MediaType='" + MediaType + '\'' +
                '}';
    }

    @Override
    public String getID() {
        return DocumentID;
    }

    @Override
    public String getPath() {
        return Url;
    }
}
