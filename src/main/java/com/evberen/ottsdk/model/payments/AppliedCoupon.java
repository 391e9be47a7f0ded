package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The parcel layout uses primitive reads and writes, so it has no null markers, unlike
 * ActivePackagesResponse.
 */
public class AppliedCoupon implements Parcelable {

    @SerializedName("saleAmount")
    public Double saleAmount;
    @SerializedName("couponCode")
    public String couponCode;
    @SerializedName("totalAmount")
    public Double totalAmount;
    @SerializedName("payAmount")
    public Double payAmount;
    @SerializedName("couponId")
    public Integer couponId;
    @SerializedName("discountAmount")
    public Double discountAmount;


    public AppliedCoupon() {
    }

    public final static Parcelable.Creator<AppliedCoupon> CREATOR = new Creator<AppliedCoupon>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AppliedCoupon createFromParcel(Parcel in) {
            return new AppliedCoupon(in);
        }

        public AppliedCoupon[] newArray(int size) {
            return (new AppliedCoupon[size]);
        }

    };

    /**
     * Reads the values in the same order writeToParcel writes them. The primitive reads mean a
     * value parcelled from this class always comes back non-null.
     */
    public AppliedCoupon(Parcel in) {
        this.saleAmount = ((Double) in.readDouble());
        this.couponCode = ((String) in.readString());
        this.totalAmount = ((Double) in.readDouble());
        this.payAmount = ((Double) in.readDouble());
        this.couponId = ((Integer) in.readInt());
        this.discountAmount = ((Double) in.readDouble());
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public Double getDiscountAmount() {
        return discountAmount;
    }

    public Double getPayAmount() {
        return payAmount;
    }

    public Double getSaleAmount() {
        return saleAmount;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setDiscountAmount(Double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setPayAmount(Double payAmount) {
        this.payAmount = payAmount;
    }

    public void setSaleAmount(Double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeDouble and writeInt unbox the fields, so any null amount or couponId throws a
     * NullPointerException here. Every numeric field must be set before parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(saleAmount);
        dest.writeString(couponCode);
        dest.writeDouble(totalAmount);
        dest.writeDouble(payAmount);
        dest.writeInt(couponId);
        dest.writeDouble(discountAmount);
    }

}
