/*
 * Carries the ads entry of the system-features data: a Feature and a Fields object that Gson fills
 * from the feature and fields keys. As a Parcelable, the entry can travel between Android
 * components.
 */
package com.evberen.ottsdk.model.systemfeatures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ads implements Parcelable {

    @SerializedName("feature")
    public Feature feature;
    @SerializedName("fields")
    public Fields fields;

    public Ads() {}

    public Ads(Parcel in) {
        feature = in.readParcelable(Feature.class.getClassLoader());
        fields = in.readParcelable(Fields.class.getClassLoader());
    }

    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel in) {
            return new Ads(in);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

    public Feature getFeature() {
        return feature;
    }

    public Fields getFields() {
        return fields;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(feature, flags);
        dest.writeParcelable(fields, flags);
    }
}
