package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The parcel layout writes the numeric fields with writeValue, so a null field is kept as
 * null.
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
     * Reads the values in the same order writeToParcel writes them. A null value parcelled
     * from this class comes back null.
     */
    public AppliedCoupon(Parcel in) {
        this.saleAmount = ((Double) in.readValue(Double.class.getClassLoader()));
        this.couponCode = ((String) in.readString());
        this.totalAmount = ((Double) in.readValue(Double.class.getClassLoader()));
        this.payAmount = ((Double) in.readValue(Double.class.getClassLoader()));
        this.couponId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.discountAmount = ((Double) in.readValue(Double.class.getClassLoader()));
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
     * writeValue keeps the boxed fields, so a null amount or couponId is parcelled as null.
     * The numeric fields need not be set before parcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(saleAmount);
        dest.writeString(couponCode);
        dest.writeValue(totalAmount);
        dest.writeValue(payAmount);
        dest.writeValue(couponId);
        dest.writeValue(discountAmount);
    }

}
