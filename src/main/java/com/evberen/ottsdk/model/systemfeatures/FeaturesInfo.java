/*
 * Describes one feature entry, the type shared by eight Features fields: a Feature plus its
 * Fields, set by Gson from the feature and fields keys and flattened to a Parcel with feature
 * first.
 */
package com.evberen.ottsdk.model.systemfeatures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeaturesInfo implements Parcelable {

    @SerializedName("feature")
    public Feature feature;
    @SerializedName("fields")
    public Fields fields;

    /**
     * No-argument constructor for code that fills the fields through the setters or directly.
     */
    public FeaturesInfo() {}

    public FeaturesInfo(Parcel in) {
        feature = in.readParcelable(Feature.class.getClassLoader());
        fields = in.readParcelable(Fields.class.getClassLoader());
    }

    public static final Creator<FeaturesInfo> CREATOR = new Creator<FeaturesInfo>() {
        @Override
        public FeaturesInfo createFromParcel(Parcel in) {
            return new FeaturesInfo(in);
        }

        @Override
        public FeaturesInfo[] newArray(int size) {
            return new FeaturesInfo[size];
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
        // Both nested types must implement Parcelable for writeParcelable to accept them, and the
        // Parcel constructor must read them in this same order for the round trip to rebuild each
        // field correctly.
        dest.writeParcelable(feature, flags);
        dest.writeParcelable(fields, flags);
    }
}
