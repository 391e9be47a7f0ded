/*
 * Same shape as the other feature entries: a Feature and a Fields object, filled by Gson from the
 * feature and fields keys and passed between Android components through a Parcel.
 */
package com.evberen.ottsdk.model.systemfeatures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Clevertap implements Parcelable {

    @SerializedName("feature")
    public Feature feature;
    @SerializedName("fields")
    public Fields fields;

    public Clevertap() {}

    /**
     * Reads feature before fields to mirror writeToParcel; a null written there comes back as
     * null, since writeParcelable records null values.
     */
    public Clevertap(Parcel in) {
        feature = in.readParcelable(Feature.class.getClassLoader());
        fields = in.readParcelable(Fields.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild single instances and to allocate typed arrays when
     * reading from a Parcel.
     */
    public static final Creator<Clevertap> CREATOR = new Creator<Clevertap>() {
        @Override
        public Clevertap createFromParcel(Parcel in) {
            return new Clevertap(in);
        }

        @Override
        public Clevertap[] newArray(int size) {
            return new Clevertap[size];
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
