package com.evberen.ottsdk.model.user;

import com.evberen.ottsdk.model.Filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list starts as null, not empty. Callers must null-check it before iterating.
 */
public class FilterItemsList {

    @SerializedName("items")
    public List<Filter.FilterItem> filterItems = null;
    @SerializedName("title")
    public String title;

    public List<Filter.FilterItem> getFilterItems() {
        return filterItems;
    }

    public void setFilterItems(List<Filter.FilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
