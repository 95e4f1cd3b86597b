/*
 * Holds a proposal's meeting arrangement: term and meeting ids, a meeting label, a meeting-type
 * code with its label, a deadline, and a lead's name and id. The three constants give the codes
 * MeetType can take, and the code and its label are stored separately, so a setter for one never
 * touches the other.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;

public class MeetBean implements Serializable {
    // 0 未设置
    public static final int ProposalMeetType_UnSet = 0;
    public static final int ProposalMeetType_Meeting = 101; //拟交会议讨论
    public static final int ProposalMeetType_CloseMeeting = 201;//拟不交会议讨论

    private String TermID;
    private String MeetID;
    private String MeetVal;
    /**
     * Defaults to 0, the same value as ProposalMeetType_UnSet, so a new instance reads as unset
     * until setMeetType is called.
     */
    private int MeetType;
    private String MeetTypeVal;
    /**
     * Kept as a string; nothing here parses or compares it.
     */
    private String Deadline;

    private String leadName;

    private String leadID;

    public String getTermID() {
        return TermID;
    }

    public void setTermID(String termID) {
        TermID = termID;
    }

    public String getMeetID() {
        return MeetID;
    }

    public void setMeetID(String meetID) {
        MeetID = meetID;
    }

    public String getMeetVal() {
        return MeetVal;
    }

    public void setMeetVal(String meetVal) {
        MeetVal = meetVal;
    }

    public int getMeetType() {
        return MeetType;
    }

    public void setMeetType(int meetType) {
        MeetType = meetType;
    }

    public String getMeetTypeVal() {
        return MeetTypeVal;
    }

    public void setMeetTypeVal(String meetTypeVal) {
        MeetTypeVal = meetTypeVal;
    }

    public String getDeadline() {
        return Deadline;
    }

    public void setDeadline(String deadline) {
        Deadline = deadline;
    }

    public String getLeadName() {
        return leadName;
    }

    public void setLeadName(String leadName) {
        this.leadName = leadName;
    }

    public String getLeadID() {
        return leadID;
    }

    public void setLeadID(String leadID) {
        this.leadID = leadID;
    }
}
