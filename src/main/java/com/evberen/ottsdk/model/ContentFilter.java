/*
 * Describes one filter as Gson maps it from JSON: a code, a display name, whether several options
 * may be chosen, and a list of Data options. Unlike the other models here it does not implement
 * Parcelable, so it is only built from JSON or by hand.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentFilter {

    @SerializedName("isMultiSelectionSupported")
    public boolean isMultiSelectionSupported;
    @SerializedName("filterCode")
    public String filterCode;
    @SerializedName("filterName")
    public String filterName;
    /**
     * Null until Gson fills it or setData is called; a response without the data key leaves it
     * null.
     */
    @SerializedName("data")
    public List<Data> data = null;

    public List<Data> getData() {
        return data;
    }

    public String getFilterCode() {
        return filterCode;
    }

    public String getFilterName() {
        return filterName;
    }

    public boolean isIsMultiSelectionSupported() {
        return isMultiSelectionSupported;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setFilterCode(String filterCode) {
        this.filterCode = filterCode;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setIsMultiSelectionSupported(boolean isMultiSelectionSupported) {
        this.isMultiSelectionSupported = isMultiSelectionSupported;
    }

    /**
     * A non-static inner class, so every Data instance is tied to an enclosing ContentFilter.
     */
    public class Data{
        @SerializedName("display")
        public boolean display;
        @SerializedName("defaultSelection")
        public boolean defaultSelection;
        @SerializedName("code")
        public String code;
        @SerializedName("name")
        public String name;
        public boolean isSelected;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isDefaultSelection() {
            return defaultSelection;
        }

        public boolean isDisplay() {
            return display;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDefaultSelection(boolean defaultSelection) {
            this.defaultSelection = defaultSelection;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
