/*
 * Short-link response model. Gson fills it through the SerializedName keys, and it can also be
 * passed between components as a Parcelable or as a Serializable.
 */
package com.evberen.ott.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShortLinkInfo implements Serializable , Parcelable
{

    @SerializedName("shortLink")
    public String shortLink;
    @SerializedName("warning")
    public List<WarningInfo> warning = null;
    @SerializedName("previewLink")
    public String previewLink;
    /**
     * Android finds this creator by the field name CREATOR when it rebuilds the object from a
     * parcel.
     */
    public final static Parcelable.Creator<ShortLinkInfo> CREATOR = new ShortLinkCreator();
    public final static long serialVersionUID = -3933802094218393843L;

    /**
     * Fields are read in the order writeToParcel writes them: short link, warning list, preview
     * link. Changing one order without the other misreads the parcel.
     */
    public ShortLinkInfo(Parcel in) {
        this.shortLink = ((String) in.readValue((String.class.getClassLoader())));
        // readList fills an existing list, so a new one is created first and the WarningInfo class
        // loader is used for its items.
        this.warning = new ArrayList<>();
        in.readList(this.warning, (WarningInfo.class.getClassLoader()));
        this.previewLink = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(shortLink);
        dest.writeList(warning);
        dest.writeValue(previewLink);
    }
}
