/*
 * Pairs a pane type string with a section and a content object parsed by Gson, and carries all
 * three through a Parcel. writeToParcel writes paneType, section, then content, and the Parcel
 * constructor reads them back in that same order.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PageData implements Parcelable {

    @SerializedName("content")
    public Content content;
    @SerializedName("paneType")
    public String paneType;
    /**
     * Gson fills these fields from JSON through the annotations; a missing key leaves the field
     * null.
     */
    @SerializedName("section")
    public Section section;

    public PageData() {
    }

    public Content getContent() {
        return content;
    }

    public String getPaneType() {
        return paneType;
    }

    public Section getSection() {
        return section;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setPaneType(String paneType) {
        this.paneType = paneType;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Section and Content are each read with their own class loader, and a null written by
     * writeParcelable comes back as null.
     */
    public PageData(Parcel in) {
        paneType = in.readString();
        section = in.readParcelable(Section.class.getClassLoader());
        content = in.readParcelable(Content.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paneType);
        dest.writeParcelable(section, flags);
        dest.writeParcelable(content, flags);
    }

    public static final Creator<PageData> CREATOR = new Creator<PageData>() {
        @Override
        public PageData createFromParcel(Parcel in) {
            return new PageData(in);
        }

        @Override
        public PageData[] newArray(int size) {
            return new PageData[size];
        }
    };
}
