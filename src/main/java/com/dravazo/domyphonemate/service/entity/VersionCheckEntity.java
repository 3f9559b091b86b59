/*
 * Describes one software version record: identifiers, version name and code, a forced version
 * code, a download URL and a changelog, exposed as bean properties and summarized by toString.
 */
package com.dravazo.domyphonemate.service.entity;

/**
 * 软件版本信息
 */
public class VersionCheckEntity extends BaseEntity {

    /**
     * Fixed serialization id; altering it breaks deserialization of instances written with the
     * current value.
     */
    private static final long serialVersionUID = -6929401637461724161L;
    private String changelog;
    private String downloadURL;
    /**
     * Held as a String like versionCode, so comparing the two needs numeric parsing; as plain
     * strings, "10" orders before "9".
     */
    private String forceVersionCode;
    /**
     * id and modelType are ints and stay 0 until set.
     */
    private int id;
    private int modelType;
    private String versionCode;
    private String versionName;


    public String getChangelog() {
        return changelog;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getForceVersionCode() {
        return forceVersionCode;
    }

    public int getId() {
        return id;
    }

    public int getModelType() {
        return modelType;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setForceVersionCode(String forceVersionCode) {
        this.forceVersionCode = forceVersionCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        // Prints all seven fields, with id first.
        return "VersionCheckEntity [id=" + id + ", downloadURL=" + downloadURL
                + ", modelType=" + modelType + ", forceVersionCode="
                + forceVersionCode + ", changelog=" + changelog
                + ", versionName=" + versionName + ", versionCode="
                + versionCode + "]";
    }
}
