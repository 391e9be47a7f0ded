/*
 * Wraps an ad configuration response: Gson fills the config name and a list of AdUrlType entries
 * from JSON, and the Parcelable methods let the whole object, nested entries included, be passed
 * between Android components. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR routes unparceling to that constructor.
 */
package com.evberen.ottsdk.model.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdUrlResponse implements Parcelable {

    @SerializedName("adConfigName")
    public String adConfigName;

    @SerializedName("adUrlTypes")
    public List<AdUrlType> adUrlTypes = null;


    public String getAdConfigName() {
        return adConfigName;
    }

    public void setAdConfigName(String adConfigName) {
        this.adConfigName = adConfigName;
    }

    public List<AdUrlType> getAdUrlTypes() {
        return adUrlTypes;
    }

    public void setAdUrlTypes(List<AdUrlType> adUrlTypes) {
        this.adUrlTypes = adUrlTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adConfigName);
        // Each element is written through AdUrlType.writeToParcel, so the list's parcel layout
        // depends on that class keeping its own field order.
        dest.writeTypedList(this.adUrlTypes);
    }

    public AdUrlResponse() {
    }

    public AdUrlResponse(Parcel in) {
        this.adConfigName = in.readString();
        // createTypedArrayList builds a new ArrayList, calling AdUrlType.CREATOR once for each
        // element that writeTypedList wrote.
        this.adUrlTypes = in.createTypedArrayList(AdUrlType.CREATOR);
    }

    public static final Parcelable.Creator<AdUrlResponse> CREATOR = new Parcelable.Creator<AdUrlResponse>() {
        @Override
        public AdUrlResponse createFromParcel(Parcel source) {
            return new AdUrlResponse(source);
        }

        @Override
        public AdUrlResponse[] newArray(int size) {
            return new AdUrlResponse[size];
        }
    };
}
