/*
 * Holds one organization's evaluation of a proposal: the organization name, text content, several
 * rating values kept as strings, an evaluation time and a creation time. Each property has a plain
 * getter and setter, except that two getters substitute an empty string for null.
 */
package com.syneren.module.proposal.bean;

import java.io.Serializable;

public class EvaluationInfo implements Serializable {
    private String OrganizationName;
    private String Content;
    private String ForJob;
    /**
     * ForJob, ForFormat, ForCommunicate, ForMeasure and ForEvaluateTime are stored as strings, not
     * numbers, and their getters return null when unset.
     */
    private String ForFormat;
    private String ForCommunicate;
    private String ForMeasure;
    private String ForEvaluateTime;
    private String ForJobProcess; //承办执行情况
    private String ForJobResult; //承办结果
    private String CreateTime;

    public String getOrganizationName() {
        return OrganizationName;
    }

    public void setOrganizationName(String organizationName) {
        OrganizationName = organizationName;
    }

    public String getForJob() {
        return ForJob;
    }

    public void setForJob(String forJob) {
        ForJob = forJob;
    }

    public String getForFormat() {
        return ForFormat;
    }

    public void setForFormat(String forFormat) {
        ForFormat = forFormat;
    }

    public String getForCommunicate() {
        return ForCommunicate;
    }

    public void setForCommunicate(String forCommunicate) {
        ForCommunicate = forCommunicate;
    }

    public String getForMeasure() {
        return ForMeasure;
    }

    public void setForMeasure(String forMeasure) {
        ForMeasure = forMeasure;
    }

    public String getForEvaluateTime() {
        return ForEvaluateTime;
    }

    public void setForEvaluateTime(String forEvaluateTime) {
        ForEvaluateTime = forEvaluateTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getForJobProcess() {
        // Returns an empty string instead of null, so callers can display or concatenate it
        // directly; on a fresh object this yields an empty string while getForJob on the same
        // object yields null.
        return ForJobProcess == null ? "" : ForJobProcess;
    }

    public void setForJobProcess(String forJobProcess) {
        ForJobProcess = forJobProcess;
    }

    public String getForJobResult() {
        return ForJobResult == null ? "" : ForJobResult;
    }

    public void setForJobResult(String forJobResult) {
        ForJobResult = forJobResult;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
