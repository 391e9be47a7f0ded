/*
 * Carries four values that Gson reads from JSON and passes them through Android parcels: the
 * Boolean isSharingAllowed, then the name, description and imageUrl strings. writeToParcel writes
 * them in that order and the Parcel constructor reads them back in the same order, so the two must
 * change together.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ShareInfo implements Parcelable {

    @SerializedName("isSharingAllowed")
    public Boolean isSharingAllowed;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("imageUrl")
    public String imageUrl;

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls.
     */
    public final static Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {

        @SuppressWarnings({
                "unchecked"
        })
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        public ShareInfo[] newArray(int size) {
            return (new ShareInfo[size]);
        }
    };

    /**
     * The Boolean is read with readValue so that a null written by writeValue stays null; reading
     * it as a primitive would turn null into false.
     */
    public ShareInfo(Parcel in) {
        this.isSharingAllowed = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.name = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Used by Gson; every field starts null.
     */
    public ShareInfo() {
    }

    public Boolean getIsSharingAllowed() {
        return isSharingAllowed;
    }

    public void setIsSharingAllowed(Boolean isSharingAllowed) {
        this.isSharingAllowed = isSharingAllowed;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isSharingAllowed);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(imageUrl);
    }

}
