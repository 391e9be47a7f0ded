package com.evberen.ottsdk.model.systemfeatures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A system feature's header: its code and whether it is on.
 */
public class Feature implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("featureCode")
    public String featureCode;
    @SerializedName("isEnabled")
    public Boolean isEnabled;

    public Feature() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFeatureCode() {
        return featureCode;
    }

    public void setFeatureCode(String featureCode) {
        this.featureCode = featureCode;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    protected Feature(Parcel in) {
        code = in.readString();
        featureCode = in.readString();
        isEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(featureCode);
        dest.writeValue(isEnabled);
    }
}
