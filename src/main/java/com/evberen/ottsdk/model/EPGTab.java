package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * One day tab of the TV guide ("Today", "Tomorrow"), with the day's bounds in epoch millis.
 */
public class EPGTab {

    @SerializedName("title")
    public String title;
    @SerializedName("code")
    public String code;
    @SerializedName("startTime")
    public Long startTime;
    @SerializedName("endTime")
    public Long endTime;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }
}
