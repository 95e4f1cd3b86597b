/*
 * Holds one activity record read from a JSON response. Gson fills each field from the key with the
 * same name, so the capitalized field names are the wire keys, and renaming a field changes what
 * is read. There is no logic: each getter returns the stored value and each setter replaces it, so
 * lists passed in or out are shared, not copied. Implementing Serializable lets a whole item
 * travel in a Bundle or Intent extra.
 */
package lib.hz.com.module.resumption.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ArchivesActItem implements Serializable {

    private String ID;
    private String ActivityName;
    private String StartTime;
    /**
     * The JSON key StartTimeStr fills this field, not a key named ActivityTime. StartTime and
     * ActivityTime therefore hold two separate values, and renaming the field leaves the key it
     * reads unchanged.
     */
    @SerializedName("StartTimeStr")
    private String ActivityTime;
    private String EndTime;
    private String ActivityType;
    /**
     * Read from the key IsOwner; the isOwner and setOwner accessor names play no part in
     * deserialization, and the value is false when the key is absent.
     */
    private boolean IsOwner;
    private String ActivityUnitStr;
    private String Address;
    private String Content;
    private String CoverImgID;
    private String Cover;
    private String CreateBy;
    private String CreateByName;
    /**
     * Held as one String despite the List in its name, unlike the three List fields below.
     */
    private String AttachmentIDList;
    private int ActivityReview;
    /**
     * ActivityReview and ActivityReviewStr are set independently; nothing here keeps the text in
     * step with the number.
     */
    private String ActivityReviewStr;
    /**
     * Primitive, so an absent key leaves it at 0 rather than null.
     */
    private int AttendStatus;
    /**
     * These lists have no initializer, so they are null when the response omits them; callers must
     * check before iterating.
     */
    private List<String> ActivityUnitList;
    private List<String> ActivityTypeList;
    private List<String> DeputyNameList;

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

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getActivityTime() {
        return ActivityTime;
    }

    public void setActivityTime(String activityTime) {
        ActivityTime = activityTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String ActivityType) {
        this.ActivityType = ActivityType;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
    }

    public List<String> getActivityUnitList() {
        return ActivityUnitList;
    }

    public void setActivityUnitList(List<String> ActivityUnitList) {
        this.ActivityUnitList = ActivityUnitList;
    }

    public String getActivityUnitStr() {
        return ActivityUnitStr;
    }

    public void setActivityUnitStr(String activityUnitStr) {
        ActivityUnitStr = activityUnitStr;
    }

    public List<String> getActivityTypeList() {
        return ActivityTypeList;
    }

    public void setActivityTypeList(List<String> ActivityTypeList) {
        this.ActivityTypeList = ActivityTypeList;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }

    public String getCoverImgID() {
        return CoverImgID;
    }

    public void setCoverImgID(String CoverImgID) {
        this.CoverImgID = CoverImgID;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String Cover) {
        this.Cover = Cover;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String CreateBy) {
        this.CreateBy = CreateBy;
    }

    public String getCreateByName() {
        return CreateByName;
    }

    public void setCreateByName(String CreateByName) {
        this.CreateByName = CreateByName;
    }

    public String getAttachmentIDList() {
        return AttachmentIDList;
    }

    public void setAttachmentIDList(String AttachmentIDList) {
        this.AttachmentIDList = AttachmentIDList;
    }

    public int getActivityReview() {
        return ActivityReview;
    }

    public void setActivityReview(int ActivityReview) {
        this.ActivityReview = ActivityReview;
    }

    public String getActivityReviewStr() {
        return ActivityReviewStr;
    }

    public void setActivityReviewStr(String ActivityReviewStr) {
        this.ActivityReviewStr = ActivityReviewStr;
    }

    public List<String> getDeputyNameList() {
        return DeputyNameList;
    }

    public void setDeputyNameList(List<String> DeputyNameList) {
        this.DeputyNameList = DeputyNameList;
    }

    public int getAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(int AttendStatus) {
        this.AttendStatus = AttendStatus;
    }
}
