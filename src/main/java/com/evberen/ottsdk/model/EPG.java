package com.evberen.ottsdk.model;

import com.evberen.ottsdk.model.user.EPGForTV;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The guide of a channel or group for a time window (/tv/guide): the day tabs and each channel's
 * programmes.
 */
public class EPG {

    @SerializedName("tabs")
    public List<EPGTab> tabs;
    @SerializedName("data")
    public List<EPGForTV.EPGData> data;

    public List<EPGTab> getTabs() {
        return tabs;
    }

    public List<EPGForTV.EPGData> getData() {
        return data;
    }
}
