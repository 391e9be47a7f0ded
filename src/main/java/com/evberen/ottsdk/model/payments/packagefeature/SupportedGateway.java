package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A gateway that a package can be bought through.
 */
public class SupportedGateway implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("displayName")
    public String displayName;

    public SupportedGateway() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    protected SupportedGateway(Parcel in) {
        code = in.readString();
        name = in.readString();
        displayName = in.readString();
    }

    public static final Creator<SupportedGateway> CREATOR = new Creator<SupportedGateway>() {
        @Override
        public SupportedGateway createFromParcel(Parcel in) {
            return new SupportedGateway(in);
        }

        @Override
        public SupportedGateway[] newArray(int size) {
            return new SupportedGateway[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(displayName);
    }
}
