/*
 * Holds one progress entry on how a proposal is handled: a time, text content and two untyped
 * lists, exposed both through its own getters and through IContentInfo.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;
import java.util.List;

public class DealProgressInfo implements IContentInfo, Serializable {
    private String SituationTime;
    private String SituationContent;
    private List<?> ImgList;
    private List<?> FileList;

    public String getSituationTime() {
        return SituationTime;
    }

    public void setSituationTime(String situationTime) {
        SituationTime = situationTime;
    }

    public String getSituationContent() {
        return SituationContent;
    }

    public void setSituationContent(String situationContent) {
        SituationContent = situationContent;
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

    @Override
    public String getContent() {
        return SituationContent;
    }

    @Override
    public List<?> getImageList() {
        // Returns null whatever ImgList holds, and getDocList does the same for FileList, so a
        // caller going through IContentInfo must null-check; the stored lists are reachable only
        // through getImgList and getFileList.
        return null;
    }

    @Override
    public List<?> getDocList() {
        return null;
    }
}
