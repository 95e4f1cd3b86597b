/*
 * Holds everything about one activity that the module shows or edits: its name and times, its type
 * and units, address, content, cover, review state, creator, deputies, attendance status,
 * attachments and push settings. Several values come in pairs, a raw value next to a display
 * string, or a list next to a single value. Apart from the null-safe QR getter, the bean has no
 * logic beyond identity. Two beans are the same activity when their IDs match, which is what lets
 * collections and lookups treat an edited copy as the original.
 */
package com.syneren.module.active.bean;

import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.module.common.bean.Deputy;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization of this bean also needs every list element and the notice config to be
 * Serializable; ActivityAggrNoticeConfigAM is.
 */
public class ActiveInfoBean implements Serializable {
    /**
     * This is the only field that equals and hashCode use, so it must be set before the bean goes
     * into a HashSet or serves as a HashMap key, and it must not change afterward.
     */
    private String ID;
    private String ActivityName;
    /**
     * Each time comes in two fields, a raw string and a separate Str string for display, and the
     * two are set independently; nothing here keeps them in sync.
     */
    private String StartTime;
    private String StartTimeStr;
    private String EndTime;
    private String EndTimeStr;
    private String ActivityTime;
    /**
     * The raw type and its display string ActivityTypeStr are separate values, like the review
     * pair below.
     */
    private String ActivityType;
    private String ActivityTypeStr;
    /**
     * The getter and setter are named isPersonal and setPersonal, but the field name IsPersonal is
     * what Gson's default naming uses as the key.
     */
    private boolean IsPersonal;
    private String SignQrcode;
    /**
     * A unit list and a single unit string are both kept, and nothing here derives one from the
     * other.
     */
    private List<String> ActivityUnitList;
    private String ActivityUnit;
    private String Address;
    private List<String> ActivityTypeList;
    private String Content;
    /**
     * The cover ID and the cover string are set separately, and neither is built from the other
     * here.
     */
    private String CoverImgID;
    private String Cover;
    private int ActivityReview;
    private String ActivityReviewStr;
    private String CreateBy;
    private String CreateByName;
    /**
     * Despite the name, this is a single String and not a List.
     */
    private String AttachmentIDList;
    private List<Deputy> DeputyList;
    private int AttendStatus;
    /**
     * Image attachments and documents are kept in two separate lists.
     */
    private List<ImageBean> AttachmentList;
    private List<DocBean> DocList;

    // 取值见 ActivityEditPageType
    private int ActivityEditPageType;
    // 推送配置
    private ActivityAggrNoticeConfigAM aggrNoticeConfig;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStartTimeStr() {
        return StartTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        StartTimeStr = startTimeStr;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTimeStr() {
        return EndTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        EndTimeStr = endTimeStr;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getActivityTypeStr() {
        return ActivityTypeStr;
    }

    public void setActivityTypeStr(String activityTypeStr) {
        ActivityTypeStr = activityTypeStr;
    }

    /**
     * Reads the IsPersonal field; it returns false when the field was never set.
     */
    public boolean isPersonal() {
        return IsPersonal;
    }

    public void setPersonal(boolean personal) {
        IsPersonal = personal;
    }

    /**
     * Returns "" instead of null so callers can test or display the QR value without a null check;
     * the field itself can still hold null.
     */
    public String getSignQrcode() {
        return SignQrcode == null ? "" : SignQrcode;
    }

    public void setSignQrcode(String signQrcode) {
        SignQrcode = signQrcode;
    }

    public List<String> getActivityUnitList() {
        return ActivityUnitList;
    }

    public void setActivityUnitList(List<String> activityUnitList) {
        ActivityUnitList = activityUnitList;
    }

    public String getActivityUnit() {
        return ActivityUnit;
    }

    public void setActivityUnit(String activityUnit) {
        ActivityUnit = activityUnit;
    }

    public List<String> getActivityTypeList() {
        return ActivityTypeList;
    }

    public void setActivityTypeList(List<String> activityTypeList) {
        ActivityTypeList = activityTypeList;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCoverImgID() {
        return CoverImgID;
    }

    public void setCoverImgID(String coverImgID) {
        CoverImgID = coverImgID;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String cover) {
        Cover = cover;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getCreateByName() {
        return CreateByName;
    }

    public void setCreateByName(String createByName) {
        CreateByName = createByName;
    }

    public String getAttachmentIDList() {
        return AttachmentIDList;
    }

    public void setAttachmentIDList(String attachmentIDList) {
        AttachmentIDList = attachmentIDList;
    }

    public int getActivityReview() {
        return ActivityReview;
    }

    public void setActivityReview(int activityReview) {
        ActivityReview = activityReview;
    }

    public String getActivityReviewStr() {
        return ActivityReviewStr;
    }

    public void setActivityReviewStr(String activityReviewStr) {
        ActivityReviewStr = activityReviewStr;
    }

    public List<Deputy> getDeputyList() {
        return DeputyList;
    }

    public void setDeputyList(List<Deputy> deputyList) {
        DeputyList = deputyList;
    }

    public int getAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(int attendStatus) {
        AttendStatus = attendStatus;
    }

    public List<ImageBean> getAttachmentList() {
        return AttachmentList;
    }

    public void setAttachmentList(List<ImageBean> attachmentList) {
        AttachmentList = attachmentList;
    }

    public List<DocBean> getDocList() {
        return DocList;
    }

    public void setDocList(List<DocBean> docList) {
        DocList = docList;
    }

    /**
     * Returns 0, which is ActivityEditPageType.Unknown, when the field was never set, because an
     * int field defaults to 0.
     */
    public int getActivityEditPageType() {
        return ActivityEditPageType;
    }

    public void setActivityEditPageType(int activityEditPageType) {
        ActivityEditPageType = activityEditPageType;
    }

    public ActivityAggrNoticeConfigAM getAggrNoticeConfig() {
        return aggrNoticeConfig;
    }

    public void setAggrNoticeConfig(ActivityAggrNoticeConfigAM config) {
        this.aggrNoticeConfig = config;
    }

    /**
     * Equality rests on ID alone, whatever the other fields hold. For example, a copy with a new
     * name but the same ID makes List.contains return true. Two beans that both have a null ID are
     * also equal, because Objects.equals(null, null) is true. The getClass check means an instance
     * of a subclass never equals an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActiveInfoBean that = (ActiveInfoBean) o;
        return Objects.equals(ID, that.ID);
    }

    @Override
    public int hashCode() {
        // Hashes only ID so that it agrees with equals. Objects.hash(ID) works out to 31 +
        // ID.hashCode(), or to 31 when ID is null.
        return Objects.hash(ID);
    }

}
