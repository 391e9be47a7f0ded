package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A payment gateway: its code (such as googleinapp, amazoninapp) and names.
 */
public class PaymentGateWay implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("displayName")
    public String displayName;

    public PaymentGateWay() {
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

    protected PaymentGateWay(Parcel in) {
        code = in.readString();
        name = in.readString();
        displayName = in.readString();
    }

    public static final Creator<PaymentGateWay> CREATOR = new Creator<PaymentGateWay>() {
        @Override
        public PaymentGateWay createFromParcel(Parcel in) {
            return new PaymentGateWay(in);
        }

        @Override
        public PaymentGateWay[] newArray(int size) {
            return new PaymentGateWay[size];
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
