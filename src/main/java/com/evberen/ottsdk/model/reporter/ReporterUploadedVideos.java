/*
 * Plain data holder for one uploaded video entry received as JSON, with Gson mapping each key
 * named in @SerializedName onto the matching public field. Numeric fields use boxed types, so a
 * key missing from the JSON leaves the field null rather than zero, and callers that unbox them
 * must check for null first. The getters and setters add no logic, so they and direct field access
 * are interchangeable.
 */
package com.evberen.ottsdk.model.reporter;

import com.google.gson.annotations.SerializedName;

/**
 * Silences warnings about members that nothing in this code references.
 */
@SuppressWarnings("unused")
public class ReporterUploadedVideos {

    @SerializedName("bannerImage")
    public String bannerImage;
    @SerializedName("categoryCode")
    public String categoryCode;
    /**
     * Boxed Integer: null when the JSON has no changeStatus, and unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("changeStatus")
    public Integer changeStatus;
    @SerializedName("code")
    public String code;
    @SerializedName("displayCode")
    public String displayCode;
    @SerializedName("genreCode")
    public String genreCode;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("id")
    public Integer id;
    /**
     * Held as a Long rather than an Integer, so values beyond the int range decode without
     * overflow; no unit or time zone is applied here.
     */
    @SerializedName("lastUpdatedDate")
    public Long lastUpdatedDate;
    @SerializedName("name")
    public String name;
    /**
     * priority is only stored; nothing here sorts or compares entries by it.
     */
    @SerializedName("priority")
    public Integer priority;
    @SerializedName("streamUrl")
    public String streamUrl;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public Integer getChangeStatus() {
        return changeStatus;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayCode() {
        return displayCode;
    }

    public String getGenreCode() {
        return genreCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Integer getId() {
        return id;
    }

    public Long getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public String getName() {
        return name;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setChangeStatus(Integer changeStatus) {
        this.changeStatus = changeStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplayCode(String displayCode) {
        this.displayCode = displayCode;
    }

    public void setGenreCode(String genreCode) {
        this.genreCode = genreCode;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastUpdatedDate(Long lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
