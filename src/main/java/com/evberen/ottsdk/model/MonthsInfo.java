package com.evberen.ottsdk.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The months of the monthly planner (/monthly/planner/data/set): a title and the month entries.
 */
public class MonthsInfo {

    @SerializedName("title")
    public String title;
    @SerializedName("data")
    public List<JsonObject> data;

    public MonthsInfo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<JsonObject> getData() {
        return data;
    }

    public void setData(List<JsonObject> data) {
        this.data = data;
    }
}
