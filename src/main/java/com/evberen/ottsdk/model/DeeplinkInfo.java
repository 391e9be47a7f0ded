/*
 * Holds where a deeplink points, as four strings that Gson reads from JSON, and carries them
 * through a Parcel. writeToParcel, readFromParcel and the Parcel constructor all use the same
 * order: contentCode, contentType, url, partnerCode.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeeplinkInfo implements Parcelable {

    @SerializedName("contentCode")
    public String contentCode;
    @SerializedName("contentType")
    public String contentType;
    @SerializedName("url")
    public String url;
    @SerializedName("partnerCode")
    public String partnerCode;

    public DeeplinkInfo() {
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contentCode);
        dest.writeString(this.contentType);
        dest.writeString(this.url);
        dest.writeString(this.partnerCode);
    }

    /**
     * Refills an existing instance instead of creating one; it must stay in step with the Parcel
     * constructor below and with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.contentCode = source.readString();
        this.contentType = source.readString();
        this.url = source.readString();
        this.partnerCode = source.readString();
    }

    public DeeplinkInfo(Parcel in) {
        this.contentCode = in.readString();
        this.contentType = in.readString();
        this.url = in.readString();
        this.partnerCode = in.readString();
    }

    /**
     * Android finds this field by name when a DeeplinkInfo is read as a Parcelable.
     */
    public static final Creator<DeeplinkInfo> CREATOR = new Creator<DeeplinkInfo>() {
        @Override
        public DeeplinkInfo createFromParcel(Parcel source) {
            return new DeeplinkInfo(source);
        }

        @Override
        public DeeplinkInfo[] newArray(int size) {
            return new DeeplinkInfo[size];
        }
    };
}
