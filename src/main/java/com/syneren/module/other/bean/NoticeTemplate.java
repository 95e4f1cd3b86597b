/*
 * Serializable data holder for one notice template as the send screen uses it: a template ID, the
 * category it belongs to (ID and display name), a title, a body text and the list of parameters
 * whose names are replaced by values to form the message. SendNoticeFragment shows the title,
 * fills parameter values from input rows and sends ID, category ID and ParamList when submitting
 * in template mode.
 */
package com.syneren.module.other.bean;

import java.io.Serializable;
import java.util.List;

public class NoticeTemplate implements Serializable{
    //NoticeTemplateId
    private String ID;
    private String NoticeCategoryID;
    private String NoticeCategoryName;
    private String NoticeTemplateTitle;
    private String NoticeTemplateContent;
    /**
     * Each param's Name is searched for literally in NoticeTemplateContent when the fragment
     * builds the preview and the sent content.
     */
    private List<NoticeTemplateParam> ParamList;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNoticeCategoryID() {
        return NoticeCategoryID;
    }

    public void setNoticeCategoryID(String noticeCategoryID) {
        NoticeCategoryID = noticeCategoryID;
    }

    public String getNoticeCategoryName() {
        return NoticeCategoryName;
    }

    public void setNoticeCategoryName(String noticeCategoryName) {
        NoticeCategoryName = noticeCategoryName;
    }

    public String getNoticeTemplateTitle() {
        return NoticeTemplateTitle;
    }

    public void setNoticeTemplateTitle(String noticeTemplateTitle) {
        NoticeTemplateTitle = noticeTemplateTitle;
    }

    public String getNoticeTemplateContent() {
        return NoticeTemplateContent;
    }

    public void setNoticeTemplateContent(String noticeTemplateContent) {
        NoticeTemplateContent = noticeTemplateContent;
    }

    public List<NoticeTemplateParam> getParamList() {
        return ParamList;
    }

    public void setParamList(List<NoticeTemplateParam> paramList) {
        ParamList = paramList;
    }
}
