/*
 * Holds one submitted project entry: submitter and time, project name, content and reason, contact
 * details, group, remark, and the order, reply and status fields. Nothing is annotated, so under
 * Gson's default naming each JSON key must match its capitalised field name exactly. Renaming a
 * field silently stops it from being filled.
 */
package lib.hz.com.module.opinion_collect.bean;

import java.io.Serializable;

public class ProjectCollect implements Serializable {
    private String CollectDetailID;
    private String SubmitName;
    private String SubmitTime;
    private int SortIndex;
    /**
     * The accessor pair is isReplied/setReplied while the field keeps the Is prefix. Field-based
     * mapping reads the key "IsReplied", not the accessor names.
     */
    private boolean IsReplied;
    /**
     * Any int absent from the JSON stays 0, so a 0 here is indistinguishable from a missing key.
     */
    private int CollectAuth;
    private String ProjectName;
    private String ProjectContent;
    private String ProjectReason;
    private String ContactName;
    /**
     * Held as text, so any formatting in the value is kept exactly as received.
     */
    private String ContactPhone;
    private String GroupID;
    private String GroupName;
    /**
     * Any String absent from the JSON stays null, so callers reading this or any other text field
     * must allow for null.
     */
    private String Remark;
    private int CollectStatus;

    public String getCollectDetailID() {
        return CollectDetailID;
    }

    public void setCollectDetailID(String collectDetailID) {
        CollectDetailID = collectDetailID;
    }

    public String getSubmitName() {
        return SubmitName;
    }

    public void setSubmitName(String submitName) {
        SubmitName = submitName;
    }

    public String getSubmitTime() {
        return SubmitTime;
    }

    public void setSubmitTime(String submitTime) {
        SubmitTime = submitTime;
    }

    public int getSortIndex() {
        return SortIndex;
    }

    public void setSortIndex(int sortIndex) {
        SortIndex = sortIndex;
    }

    public boolean isReplied() {
        return IsReplied;
    }

    public void setReplied(boolean replied) {
        IsReplied = replied;
    }

    public int getCollectAuth() {
        return CollectAuth;
    }

    public void setCollectAuth(int collectAuth) {
        CollectAuth = collectAuth;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectContent() {
        return ProjectContent;
    }

    public void setProjectContent(String projectContent) {
        ProjectContent = projectContent;
    }

    public String getProjectReason() {
        return ProjectReason;
    }

    public void setProjectReason(String projectReason) {
        ProjectReason = projectReason;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getCollectStatus() {
        return CollectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        CollectStatus = collectStatus;
    }
}
