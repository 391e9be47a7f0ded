/*
 * The app's section setup: whether tabs are shown, a hints string, the list of Tabs and the
 * selected tab string. Gson fills it from JSON, and Parcelable lets it cross components. The
 * parcel constructor and writeToParcel share one four-field order.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instances of this class contain details of app sections.
 **/
@SuppressWarnings("unused")
public class TabsInfo implements Parcelable {

    @SerializedName("showTabs")
    public Boolean showTabs;
    @SerializedName("hints")
    public String hints;
    @SerializedName("tabs")
    public List<Tabs> tabs = null;
    @SerializedName("selectedTab")
    public String selectedTab;

    public TabsInfo(Parcel in) {
        // readValue keeps a null flag as null rather than false.
        showTabs = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hints = in.readString();
        // createTypedArrayList uses Tabs.CREATOR directly. It only works with writeTypedList,
        // which stores each element's fields without a class name, so a subclass of Tabs would
        // come back as a plain Tabs. A null list reads back as null.
        tabs = in.createTypedArrayList(Tabs.CREATOR);
        selectedTab = in.readString();
    }

    public static final Creator<TabsInfo> CREATOR = new Creator<TabsInfo>() {
        @Override
        public TabsInfo createFromParcel(Parcel in) {
            return new TabsInfo(in);
        }

        @Override
        public TabsInfo[] newArray(int size) {
            return new TabsInfo[size];
        }
    };

    public String getHints() {
        return hints;
    }

    public String getSelectedTab() {
        return selectedTab;
    }

    public Boolean getShowTabs() {
        return showTabs;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }

    public TabsInfo() {
    }

    public void setHints(String hints) {
        this.hints = hints;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setShowTabs(Boolean showTabs) {
        this.showTabs = showTabs;
    }

    public void setTabs(List<Tabs> tabs) {
        this.tabs = tabs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeValue(showTabs);
        parcel.writeString(hints);
        // Must stay paired with createTypedArrayList in the constructor.
        parcel.writeTypedList(tabs);
        parcel.writeString(selectedTab);
    }
}
