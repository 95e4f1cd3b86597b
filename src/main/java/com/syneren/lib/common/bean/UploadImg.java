/*
 * Two-field record, url and documentID, plus static helpers that map it to and from ImageBean, one
 * item or a whole list at a time. The list helpers delegate to the single-item ones, so null
 * handling matches: a null list gives null, and a null element becomes a null entry rather than
 * being skipped.
 */
package com.syneren.lib.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Converts between upload results and the ImageBean the image picker and forms use.
 */
public class UploadImg implements Serializable {
    private String url;
    private String documentID;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDocumentID() {
        return documentID;
    }

    public void setDocumentID(String documentID) {
        this.documentID = documentID;
    }

    public static List<UploadImg> imgToPhotos(List<ImageBean> imgs) {
        if (imgs == null) return null;
        List<UploadImg> result = new ArrayList<>();
        for (ImageBean img : imgs) {
            result.add(imgToPhoto(img));
        }
        return result;
    }

    /**
     * Copies only documentID, so each result's url stays null: an ImageBean with ID "d1" and a URL
     * becomes an UploadImg with documentID d1 and url null.
     */
    public static List<UploadImg> imgToPhotosJustId(List<ImageBean> imgs) {
        if (imgs == null) return null;
        List<UploadImg> result = new ArrayList<>();
        for (ImageBean img : imgs) {
            result.add(imgToPhotoJustId(img));
        }
        return result;
    }


    public static List<ImageBean> photoToImgs(List<UploadImg> photos) {
        if (photos == null) return null;
        List<ImageBean> result = new ArrayList<>();
        for (UploadImg img : photos)
            result.add(photoToImg(img));
        return result;
    }

    public static UploadImg imgToPhoto(ImageBean img) {
        if (img == null) return null;
        UploadImg result = new UploadImg();
        result.setDocumentID(img.getDocumentID());
        result.setUrl(img.getUrl());
        return result;
    }


    public static UploadImg imgToPhotoJustId(ImageBean img) {
        if (img == null) return null;
        UploadImg result = new UploadImg();
        result.setDocumentID(img.getDocumentID());
        return result;
    }

    /**
     * MediaType is left null because UploadImg carries none, so an ImageBean sent through
     * imgToPhoto and back here loses its media type.
     */
    public static ImageBean photoToImg(UploadImg img) {
        if (img == null) return null;
        ImageBean result = new ImageBean();
        result.setDocumentID(img.getDocumentID());
        result.setUrl(img.getUrl());
        return result;
    }
}
