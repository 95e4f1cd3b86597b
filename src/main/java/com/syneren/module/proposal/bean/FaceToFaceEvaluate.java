/*
 * Holds one face-to-face consultation as seen by its evaluator: organization, consultation type
 * label, time, content and the evaluation left on it. It is a Serializable Gson bean whose
 * lowercase field names serve as JSON keys except where annotations rename them, and a nested
 * interface lists the three evaluation codes.
 */
package com.syneren.module.proposal.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FaceToFaceEvaluate implements Serializable {
    /**
     * Mapped to the key ID, the same capitalized key ConferInfo uses for its ID field.
     */
    @SerializedName("ID")
    private String id;
    private String organizationName; //主办单位
    private String faceToFaceTypeStr; //协商的类型
    @SerializedName("FaceToFaceTimeStr")
    private String faceToFaceTime;//面对面协商时间

    private String faceToFaceContent;//面对面协商内容
    private String evaluateContent;//评价留言内容
    private int evaluateType;//评价的类型，取值见 FaceToFaceEvaluateType

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFaceToFaceTypeStr() {
        return faceToFaceTypeStr;
    }

    public void setFaceToFaceTypeStr(String faceToFaceTypeStr) {
        this.faceToFaceTypeStr = faceToFaceTypeStr;
    }

    public String getFaceToFaceTime() {
        return faceToFaceTime;
    }

    public void setFaceToFaceTime(String faceToFaceTime) {
        this.faceToFaceTime = faceToFaceTime;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getFaceToFaceContent() {
        return faceToFaceContent;
    }

    public void setFaceToFaceContent(String faceToFaceContent) {
        this.faceToFaceContent = faceToFaceContent;
    }

    public String getEvaluateContent() {
        return evaluateContent;
    }

    public void setEvaluateContent(String evaluateContent) {
        this.evaluateContent = evaluateContent;
    }

    public int getEvaluateType() {
        return evaluateType;
    }

    public void setEvaluateType(int evaluateType) {
        this.evaluateType = evaluateType;
    }

    /**
     * Interface fields are implicitly public static final, so these are int constants; an
     * evaluateType that was never set is 0 and matches none of them.
     */
    public interface FaceToFaceEvaluateType {
        int satifisation = 101; //满意
        int basicSatifisation = 201;//比较满意
        int notSatifisation = 301;//不满意
    }
}
