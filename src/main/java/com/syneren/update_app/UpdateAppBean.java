/*
 * Holds the server's answer about the newest version; UpdateAppManager reads it to decide whether
 * to offer an update, to fill the dialog and to check the download.
 */
package com.syneren.update_app;

import java.io.Serializable;

/**
 * What the server says about the newest app version. Setters return this for chaining.
 */
public class UpdateAppBean implements Serializable {

    /**
     * The raw flag string, read only through isUpdate.
     */
    private String update;
    private String originRes;
    private String newVersion;
    /**
     * When empty, the dialog falls back to a title built from newVersion.
     */
    private String updateDefDialogTitle;
    /**
     * The download file name is taken from this URL's last path segment.
     */
    private String apkFileUrl;
    /**
     * Shown as given in the dialog, and omitted when empty.
     */
    private String targetSize;
    private String updateLog;
    /**
     * True makes the dialog non-cancelable and removes its skip button.
     */
    private boolean constraint;
    /**
     * Compared case-insensitively with the downloaded file's hex MD5; when empty, the check is
     * skipped.
     */
    private String newMd5;

    /**
     * The server marks an available update with "Yes" (or "true").
     */
    public boolean isUpdate() {
        // A null flag or any other text gives false, since equalsIgnoreCase(null) is false.
        return "Yes".equalsIgnoreCase(update) || "true".equalsIgnoreCase(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getOriginRes() {
        return originRes;
    }

    public UpdateAppBean setOriginRes(String originRes) {
        this.originRes = originRes;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getUpdateDefDialogTitle() {
        return updateDefDialogTitle;
    }

    public UpdateAppBean setUpdateDefDialogTitle(String updateDefDialogTitle) {
        this.updateDefDialogTitle = updateDefDialogTitle;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getTargetSize() {
        return targetSize;
    }

    public UpdateAppBean setTargetSize(String targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getNewMd5() {
        return newMd5;
    }

    public UpdateAppBean setNewMd5(String newMd5) {
        this.newMd5 = newMd5;
        return this;
    }
}
