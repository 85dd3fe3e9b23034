package com.talveza.artifact.update.model;

/**
 * What the update dialog shows: the new version, its notes and APK address, and whether the
 * update is forced (constraint) and the dialog can't be closed by back or outside taps
 * (hideDialog).
 */
public class UpdateAppBean {
    /**
     * Nothing here is checked or defaulted beyond Java's own defaults. Each string stays null and
     * each flag false until set, so a reader must cope with a missing URL, version or notes.
     */
    private String newApkUrl;
    private String newVersion;
    private String newContent;
    private boolean hideDialog;
    private boolean constraint;

    public String getNewApkUrl() {
        return newApkUrl;
    }

    public void setNewApkUrl(String newApkUrl) {
        this.newApkUrl = newApkUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getNewContent() {
        return newContent;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public boolean isHideDialog() {
        return hideDialog;
    }

    public void setHideDialog(boolean hideDialog) {
        this.hideDialog = hideDialog;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public void setConstraint(boolean constraint) {
        this.constraint = constraint;
    }
}
