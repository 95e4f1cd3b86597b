/*
 * Holds the full view of one record: text fields, permission flags, image and document
 * attachments, replies, a check history and assigned organizations. Gson's @SerializedName maps
 * the JSON keys CheckList, OrganizationList and AttachmentList onto fields with other names, and
 * inside Organization maps CreateTimeStr and Name. Every list getter and most string getters
 * substitute an empty value for null, so a sparse response still binds without checks. Reply is a
 * static nested class, while Check and Organization are inner classes tied to an enclosing
 * instance.
 */
package com.syneren.module.people_situation.bean;

import com.google.gson.annotations.SerializedName;
import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.bean.ImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PeopleSituationDetail implements Serializable {

    private String ID;
    private String Title;
    private String Content;
    private String DeputyName;
    private String WorkPlace;
    private String HeaderImg;
    private String DeputyPhone;
    private String OrganizationName;
    /**
     * The permission flags CanEdit through CanReply default to false when absent, so a missing
     * flag reads as not permitted.
     */
    private boolean CanEdit;
    private boolean CanAssign;
    private boolean CanApprove;
    private boolean CanReply;
    private String SubmitTime;
    private boolean IsDeputy;

    public String getSubmitTime() {
        return SubmitTime == null ? "" : SubmitTime;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }

    public boolean isDeputy() {
        return IsDeputy;
    }

    /**
     * Filled from the JSON key CheckList; because the Java name differs, renaming this field does
     * not change the key.
     */
    @SerializedName("CheckList")
    private List<Check> listCheck;

    /**
     * When unset, returns a new empty list that is not stored, so adding to it has no lasting
     * effect; the same holds for every list getter in this class.
     */
    public List<Check> getListCheck() {
        if (listCheck == null)
            return new ArrayList<>();
        return listCheck;
    }

    public void setListCheck(List<Check> listCheck) {
        this.listCheck = listCheck;
    }

    /**
     * Read from the JSON key OrganizationList; each element is an Organization with its own key
     * mapping.
     */
    @SerializedName("OrganizationList")
    private List<Organization> listOrganization;

    public List<Organization> getListOrganization() {
        if (listOrganization == null) {
            return new ArrayList<>();
        }
        return listOrganization;
    }

    public void setListOrganization(List<Organization> listOrganization) {
        this.listOrganization = listOrganization;
    }

    public void setDeputy(boolean deputy) {
        IsDeputy = deputy;
    }

    /**
     * Images arrive under AttachmentList, while DocList and ReplyList use their own field names as
     * keys.
     */
    @SerializedName("AttachmentList")
    private List<ImageBean> ImageList;
    private List<DocBean> DocList;
    private List<Reply> ReplyList;

    /**
     * ID is null-safe here, unlike getID in PeopleSituation; an absent ID yields an empty string.
     */
    public String getID() {
        return ID == null ? "" : ID;
    }

    public void setID(String id) {
        ID = id;
    }

    public String getTitle() {
        return Title == null ? "" : Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content == null ? "" : Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getDeputyName() {
        return DeputyName == null ? "" : DeputyName;
    }

    public void setDeputyName(String deputyName) {
        DeputyName = deputyName;
    }

    public String getWorkPlace() {
        return WorkPlace == null ? "" : WorkPlace;
    }

    public void setWorkPlace(String workPlace) {
        WorkPlace = workPlace;
    }

    public String getHeaderImg() {
        return HeaderImg == null ? "" : HeaderImg;
    }

    public void setHeaderImg(String headerImg) {
        HeaderImg = headerImg;
    }

    public String getDeputyPhone() {
        return DeputyPhone == null ? "" : DeputyPhone;
    }

    public void setDeputyPhone(String deputyPhone) {
        DeputyPhone = deputyPhone;
    }

    public String getOrganizationName() {
        return OrganizationName == null ? "" : OrganizationName;
    }

    public boolean isCanAssign() {
        return CanAssign;
    }

    public void setCanAssign(boolean canAssign) {
        CanAssign = canAssign;
    }

    public boolean isCanApprove() {
        return CanApprove;
    }

    public void setCanApprove(boolean canApprove) {
        CanApprove = canApprove;
    }

    public boolean isCanReply() {
        return CanReply;
    }

    public void setCanReply(boolean canReply) {
        CanReply = canReply;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public boolean isCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        CanEdit = canEdit;
    }

    public List<ImageBean> getImageList() {
        if (ImageList == null) {
            return new ArrayList<>();
        }
        return ImageList;
    }

    public void setImageList(List<ImageBean> imageList) {
        ImageList = imageList;
    }

    public List<DocBean> getDocList() {
        if (DocList == null) {
            return new ArrayList<>();
        }
        return DocList;
    }

    public void setDocList(List<DocBean> docList) {
        DocList = docList;
    }

    public List<Reply> getReplyList() {
        if (ReplyList == null) {
            return new ArrayList<>();
        }
        return ReplyList;
    }

    public void setReplyList(List<Reply> replyList) {
        ReplyList = replyList;
    }

    /**
     * Static nested, so it can be built without a PeopleSituationDetail; it repeats the outer
     * class's null-safe getters and AttachmentList mapping for a reply's own attachments and
     * edit/delete flags.
     */
    public static class Reply implements Serializable {

        private String ID;
        private String Content;
        private String SubmitTime;
        private String Name;
        private String HeaderImg;
        private String CreateTimeStr;
        private boolean CanEdit;
        private boolean CanDelete;

        public String getID() {
            return ID == null ? "" : ID;
        }

        public void setID(String id) {
            ID = id;
        }

        public String getContent() {
            return Content == null ? "" : Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getSubmitTime() {
            return SubmitTime == null ? "" : SubmitTime;
        }

        public void setSubmitTime(String submitTime) {
            SubmitTime = submitTime;
        }

        public String getName() {
            return Name == null ? "" : Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getHeaderImg() {
            return HeaderImg == null ? "" : HeaderImg;
        }

        public void setHeaderImg(String headerImg) {
            HeaderImg = headerImg;
        }

        public String getCreateTimeStr() {
            return CreateTimeStr == null ? "" : CreateTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            CreateTimeStr = createTimeStr;
        }

        public boolean isCanEdit() {
            return CanEdit;
        }

        public void setCanEdit(boolean canEdit) {
            CanEdit = canEdit;
        }

        public boolean isCanDelete() {
            return CanDelete;
        }

        public void setCanDelete(boolean canDelete) {
            CanDelete = canDelete;
        }

        /**
         * Declared after the methods but mapped the same way as the outer ImageList, from JSON
         * AttachmentList to ImageList.
         */
        @SerializedName("AttachmentList")
        private List<ImageBean> ImageList;
        private List<DocBean> DocList;

        public List<ImageBean> getImageList() {
            if (ImageList == null) {
                return new ArrayList<>();
            }
            return ImageList;
        }

        public void setImageList(List<ImageBean> imageList) {
            ImageList = imageList;
        }

        public List<DocBean> getDocList() {
            if (DocList == null) {
                return new ArrayList<>();
            }
            return DocList;
        }

        public void setDocList(List<DocBean> docList) {
            DocList = docList;
        }
    }

    /**
     * One check entry with a type and a status code; the status is compared against the two
     * constants below.
     */
    public class Check {
        /**
         * Status codes compared against CheckStatus: 101 selects the first literal in
         * getCheckStatusValue, and 201 makes isNoPass true.
         */
        public static final int FIRST_CHECKED = 101;
        public static final int REVIEW = 201;
        private String CreateTimeStr;
        private String CheckContent;
        /**
         * CheckType has no constants here; nothing in this class reads it beyond the getter.
         */
        private int CheckType;
        private int CheckStatus;
        /**
         * Stored by its setter but never read in this class.
         */
        private String CheckStatusValue; //通过，不通过

        public String getCreateTimeStr() {
            return CreateTimeStr == null ? "" : CreateTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            CreateTimeStr = createTimeStr;
        }

        public String getCheckContent() {
            return CheckContent == null ? "" : CheckContent;
        }

        public void setCheckContent(String checkContent) {
            CheckContent = checkContent;
        }

        public int getCheckType() {
            return CheckType;
        }

        public void setCheckType(int checkType) {
            CheckType = checkType;
        }

        public int getCheckStatus() {
            return CheckStatus;
        }

        // Derived from CheckStatus; the stored CheckStatusValue is not used
        public String getCheckStatusValue() {
            // Trace: CheckStatus 101 yields the first literal; 201, 0 or any other code yields the
            // second, so every status other than 101 renders alike.
            return CheckStatus == FIRST_CHECKED ? "通过" : "不通过";
        }

        public void setCheckStatusValue(String checkStatusValue) {
            CheckStatusValue = checkStatusValue;
        }

        public void setCheckStatus(int checkStatus) {
            CheckStatus = checkStatus;
        }

        /**
         * True only for 201; a status of 0 or any other code returns false, even though
         * getCheckStatusValue shows the second literal for those.
         */
        public boolean isNoPass() {
            return CheckStatus == REVIEW;
        }
    }

    /**
     * One assigned entry; its field names differ from the JSON keys, so the annotations must stay
     * in step with the JSON being read.
     */
    public class Organization {

        @SerializedName("CreateTimeStr")
        private String assignOrgTimeStr;
        @SerializedName("Name")
        private String organizationName;
        /**
         * Has no annotation, so Gson reads it from the key isJob; unset it reads false.
         */
        private boolean isJob; //是否是岗位

        public String getOrganizationName() {
            return organizationName == null ? "" : organizationName;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public String getAssignOrgTimeStr() {
            return assignOrgTimeStr == null ? "" : assignOrgTimeStr;
        }

        public void setAssignOrgTimeStr(String assignOrgTimeStr) {
            this.assignOrgTimeStr = assignOrgTimeStr;
        }

        public boolean isJob() {
            return isJob;
        }

        public void setJob(boolean job) {
            isJob = job;
        }
    }
}
