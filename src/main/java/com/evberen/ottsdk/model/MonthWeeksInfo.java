package com.evberen.ottsdk.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A month of the monthly planner (/monthly/planner/data): its title and the week entries.
 */
public class MonthWeeksInfo {

    @SerializedName("title")
    public String title;
    @SerializedName("data")
    public List<JsonObject> data;

    public MonthWeeksInfo() {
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
