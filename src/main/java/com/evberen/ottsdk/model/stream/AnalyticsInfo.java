/*
 * Gson data holder for analytics settings tied to a stream, mapping seven JSON keys onto public
 * fields with plain getters and setters. Nothing is parsed here: customData and the other strings
 * are kept exactly as received, and the numeric fields stay null when absent.
 */
package com.evberen.ottsdk.model.stream;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AnalyticsInfo {

    @SerializedName("contentType")
    public String contentType;
    @SerializedName("customData")
    public String customData;
    @SerializedName("dataKey")
    public String dataKey;
    @SerializedName("dataType")
    public String dataType;
    @SerializedName("id")
    public Integer id;
    /**
     * packageId is read as a Long while id is an Integer; narrowing packageId to int would lose
     * values above 2147483647.
     */
    @SerializedName("packageId")
    public Long packageId;
    @SerializedName("packageType")
    public String packageType;

    public String getContentType() {
        return contentType;
    }

    public String getCustomData() {
        return customData;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getDataType() {
        return dataType;
    }

    public Integer getId() {
        return id;
    }

    public Long getPackageId() {
        return packageId;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
}
