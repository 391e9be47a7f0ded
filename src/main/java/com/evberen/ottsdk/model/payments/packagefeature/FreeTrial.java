/*
 * Holds a package's free-trial terms, three strings and an expiry as a boxed Long, read from JSON
 * by Gson and passed through parcels in one fixed field order.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FreeTrial implements Parcelable
{

    @SerializedName("durationQuantity")
    public String durationQuantity;
    @SerializedName("durationCode")
    public String durationCode;
    @SerializedName("durationText")
    public String durationText;
    /**
     * Boxed Long, so an absent expiryDate stays null rather than becoming zero.
     */
    @SerializedName("expiryDate")
    public Long expiryDate;

    /**
     * Reads the four values in the order writeToParcel writes them; readValue yields null where
     * null was written.
     */
    public FreeTrial(Parcel in) {
        durationQuantity = (String) in.readValue(String.class.getClassLoader());
        durationCode = (String) in.readValue(String.class.getClassLoader());
        durationText = (String) in.readValue(String.class.getClassLoader());
        expiryDate = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<FreeTrial> CREATOR = new Creator<FreeTrial>() {
        @Override
        public FreeTrial createFromParcel(Parcel in) {
            return new FreeTrial(in);
        }

        @Override
        public FreeTrial[] newArray(int size) {
            return new FreeTrial[size];
        }
    };

    public String getDurationCode() {
        return durationCode;
    }

    public void setDurationCode(String durationCode) {
        this.durationCode = durationCode;
    }

    public String getDurationQuantity() {
        return durationQuantity;
    }

    public void setDurationQuantity(String durationQuantity) {
        this.durationQuantity = durationQuantity;
    }

    public String getDurationText() {
        return durationText;
    }

    public void setDurationText(String durationText) {
        this.durationText = durationText;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }


    /**
     * Gson fills the fields through this constructor, leaving keys absent from the JSON as null.
     */
    public FreeTrial() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue is tagged with its type, so the Long can be null; keep this order equal
        // to the Parcel constructor's.
        dest.writeValue(durationQuantity);
        dest.writeValue(durationCode);
        dest.writeValue(durationText);
        dest.writeValue(expiryDate);
    }
}
