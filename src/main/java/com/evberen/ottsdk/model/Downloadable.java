/*
 * Says whether download is offered for an item and carries a message; Gson reads both from JSON,
 * and they pass through a Parcel with the flag written before the message.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Downloadable implements Parcelable {

    @SerializedName("showDownload")
    public Boolean showDownload;
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }

    public Boolean getShowDownload() {
        return showDownload;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowDownload(Boolean showDownload) {
        this.showDownload = showDownload;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null and tags the value's type, so readValue in the constructor gives
        // back the same Boolean, or null.
        dest.writeValue(this.showDownload);
        dest.writeString(this.message);
    }

    public Downloadable() {
    }

    public Downloadable(Parcel in) {
        this.showDownload = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Parcelable.Creator<Downloadable> CREATOR = new Parcelable.Creator<Downloadable>() {
        @Override
        public Downloadable createFromParcel(Parcel source) {
            return new Downloadable(source);
        }

        @Override
        public Downloadable[] newArray(int size) {
            return new Downloadable[size];
        }
    };
}
