/*
 * Carries a list of path strings, filled by Gson from the "paths" key or rebuilt from a Parcel.
 * writeToParcel sends the list with writeList, so the CREATOR can restore the entries in the same
 * order.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownload implements Parcelable {
    @SerializedName("paths")
    public List<String> paths = null;

    public OfflineDownload(Parcel in) {
        // readList needs a target list to add the entries to
        this.paths = new ArrayList<>();
        in.readList(this.paths, String.class.getClassLoader());
    }

    public OfflineDownload() {
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public static final Creator<OfflineDownload> CREATOR = new Creator<OfflineDownload>() {
        @Override
        public OfflineDownload createFromParcel(Parcel in) {
            return new OfflineDownload(in);
        }

        @Override
        public OfflineDownload[] newArray(int size) {
            return new OfflineDownload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(paths);
    }
}
