/*
 * One app section: a code, a title, the list of section codes it groups, and an infinite scroll
 * flag. Gson fills it from JSON, and it is Parcelable so it can travel inside TabsInfo. The parcel
 * constructor and writeToParcel must keep the same four-field order.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instances of this class are responsible for holding details of app sections.
 */
public class Tabs implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    /**
     * Codes are plain strings and are written in list order.
     */
    @SerializedName("sectionCodes")
    public List<String> sectionCodes = null;
    @SerializedName("infiniteScroll")
    public Boolean infiniteScroll;

    public Tabs(Parcel in) {
        code = in.readString();
        title = in.readString();
        // Pairs with writeStringList. A null list was written as a negative length, so it reads
        // back as null.
        sectionCodes = in.createStringArrayList();
        infiniteScroll = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Tabs> CREATOR = new Creator<Tabs>() {
        @Override
        public Tabs createFromParcel(Parcel in) {
            return new Tabs(in);
        }

        @Override
        public Tabs[] newArray(int size) {
            return new Tabs[size];
        }
    };

    public String getCode() {
        return code;
    }

    public Boolean getInfiniteScroll() {
        return infiniteScroll;
    }

    public List<String> getSectionCodes() {
        return sectionCodes;
    }

    public String getTitle() {
        return title;
    }

    public Tabs() {
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfiniteScroll(Boolean infiniteScroll) {
        this.infiniteScroll = infiniteScroll;
    }

    public void setSectionCodes(List<String> sectionCodes) {
        this.sectionCodes = sectionCodes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(code);
        parcel.writeString(title);
        parcel.writeStringList(sectionCodes);
        parcel.writeValue(infiniteScroll);
    }

}
