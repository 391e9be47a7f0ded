/*
 * One discount entry: type and code strings, Long start and end times, a Double amount, and two
 * duration strings. Gson fills it from JSON keys, and it implements Parcelable so it can travel
 * inside Android Bundles and Intents. writeToParcel and the Parcel constructor use one fixed field
 * order that differs from the declaration order, and the two must stay in step.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscountInfo implements Parcelable{

    @SerializedName("discountType")
    public String discountType;
    @SerializedName("discountCode")
    public String discountCode;
    @SerializedName("startTime")
    public Long startTime;
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("discountAmount")
    public Double discountAmount;
    @SerializedName("durationQuantity")
    public String durationQuantity;
    @SerializedName("durationText")
    public String durationText;

    public DiscountInfo() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them: startTime, discountType,
     * durationText, discountCode, endTime, durationQuantity, discountAmount. Reordering either
     * side silently swaps values or fails on the casts.
     */
    public DiscountInfo(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null Long comes back as
        // null rather than 0.
        startTime = (Long) in.readValue(Long.class.getClassLoader());
        discountType = (String) in.readValue(String.class.getClassLoader());
        durationText = (String) in.readValue(String.class.getClassLoader());
        discountCode = (String) in.readValue(String.class.getClassLoader());
        endTime = (Long) in.readValue(Long.class.getClassLoader());
        durationQuantity = (String) in.readValue(String.class.getClassLoader());
        discountAmount = (Double) in.readValue(Double.class.getClassLoader());
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<DiscountInfo> CREATOR = new Creator<DiscountInfo>() {
        @Override
        public DiscountInfo createFromParcel(Parcel in) {
            return new DiscountInfo(in);
        }

        @Override
        public DiscountInfo[] newArray(int size) {
            return new DiscountInfo[size];
        }
    };

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, which lets null boxed fields and null
        // strings round-trip unchanged.
        dest.writeValue(startTime);
        dest.writeValue(discountType);
        dest.writeValue(durationText);
        dest.writeValue(discountCode);
        dest.writeValue(endTime);
        dest.writeValue(durationQuantity);
        dest.writeValue(discountAmount);
    }
}
