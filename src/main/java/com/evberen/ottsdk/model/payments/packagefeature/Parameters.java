/*
 * Holds the store-specific in-app purchase codes for a package, decoded by Gson from the JSON keys
 * in @SerializedName: a package code and a free-trial code for Amazon and for Google, plus a
 * Google package type. The class is also Parcelable, and writeToParcel and the Parcel constructor
 * share one fixed field order. The getters and setters just read and assign the public fields.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Parameters implements Parcelable {

    @SerializedName("amazonInAppPackageCode")
    public String amazonInAppPackageCode;
    @SerializedName("amazonInAppFreeTrailPackageCode")
    public String amazonInAppFreeTrailPackageCode;

    @SerializedName("googleInAppPackageCode")
    public String googleInAppPackageCode;
    @SerializedName("googleInAppFreeTrailPackageCode")
    public String googleInAppFreeTrailPackageCode;
    @SerializedName("googleInAppPackageType")
    public String googleInAppPackageType;

    /**
     * Static CREATOR required by Parcelable; createFromParcel delegates to the Parcel constructor,
     * and newArray allocates an empty array of the given size.
     */
    public static final Creator<Parameters> CREATOR = new Creator<Parameters>() {
        @Override
        public Parameters createFromParcel(Parcel in) {
            return new Parameters(in);
        }

        @Override
        public Parameters[] newArray(int size) {
            return new Parameters[size];
        }
    };

    // Only the Amazon codes are carried through a Parcel.
    public Parameters(Parcel in) {
        // Reads back in the order writeToParcel wrote: package code, then free-trial code; a null
        // written by writeString reads back as null.
        amazonInAppPackageCode = in.readString();
        amazonInAppFreeTrailPackageCode = in.readString();
    }

    /**
     * Leaves all five fields null until Gson or the setters fill them.
     */
    public Parameters() {
    }

    @Override
    public int describeContents() {
        // Zero flags no special objects such as file descriptors in the parcelled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two lines, or adding a field here without reading it at the same position
        // in the constructor, would shift every later read.
        dest.writeString(amazonInAppPackageCode);
        dest.writeString(amazonInAppFreeTrailPackageCode);
    }

    public String getGoogleInAppPackageCode() {
        return googleInAppPackageCode;
    }

    public void setGoogleInAppPackageCode(String googleInAppPackageCode) {
        this.googleInAppPackageCode = googleInAppPackageCode;
    }

    public String getGoogleInAppFreeTrailPackageCode() {
        return googleInAppFreeTrailPackageCode;
    }

    public void setGoogleInAppFreeTrailPackageCode(String googleInAppFreeTrailPackageCode) {
        this.googleInAppFreeTrailPackageCode = googleInAppFreeTrailPackageCode;
    }

    public String getAmazonInAppPackageCode() {
        return amazonInAppPackageCode;
    }

    public void setAmazonInAppPackageCode(String amazonInAppPackageCode) {
        this.amazonInAppPackageCode = amazonInAppPackageCode;
    }

    public String getAmazonInAppFreeTrailPackageCode() {
        return amazonInAppFreeTrailPackageCode;
    }

    public void setAmazonInAppFreeTrailPackageCode(String amazonInAppFreeTrailPackageCode) {
        this.amazonInAppFreeTrailPackageCode = amazonInAppFreeTrailPackageCode;
    }

    public String getGoogleInAppPackageType() {
        return googleInAppPackageType;
    }

    public void setGoogleInAppPackageType(String googleInAppPackageType) {
        this.googleInAppPackageType = googleInAppPackageType;
    }
}
