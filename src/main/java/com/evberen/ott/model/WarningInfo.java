/*
 * Warning entry of a short-link response. Gson maps it from warningCode and warningMessage, and it
 * travels as a list item inside ShortLinkInfo's parcel.
 */
package com.evberen.ott.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WarningInfo implements Serializable , Parcelable
{

    @SerializedName("warningCode")
    public String warningCode;
    @SerializedName("warningMessage")
    public String warningMessage;
    public final static Parcelable.Creator<WarningInfo> CREATOR = new WarningCreator();
    public final static long serialVersionUID = -7194671680845368047L;

    /**
     * Reads the code, then the message, matching the write order in writeToParcel; readValue
     * returns a null string as null.
     */
    public WarningInfo(Parcel in) {
        this.warningCode = ((String) in.readValue((String.class.getClassLoader())));
        this.warningMessage = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(warningCode);
        dest.writeValue(warningMessage);
    }
}
