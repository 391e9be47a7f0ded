/*
 * Models an order summary that Gson deserialises from JSON. Prices, totals and taxes are kept as
 * the strings received, and no arithmetic or validation is done on them here. Four nested
 * Parcelable types group coupon, discount, tax info and a three-part tax split, and Taxes is used
 * both at the top level and inside TaxInfo. Each class writes its fields to a Parcel and reads
 * them back in its Parcel constructor in one fixed order, which for some classes differs from the
 * declaration order. Nested objects travel through writeParcelable and readParcelable with the
 * nested class's own loader, which also carries null through.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderSummaryResponse implements Parcelable {

    @SerializedName("courseType")
    public String courseType;
    /**
     * Amounts here are plain Strings. Nothing in this class parses or checks them, so whatever
     * format the JSON uses passes through unchanged.
     */
    @SerializedName("planPrice")
    public String planPrice;
    @SerializedName("subTotal")
    public String subTotal;
    @SerializedName("planName")
    public String planName;
    /**
     * This Taxes object and taxInfo.taxes are separate instances, read from different JSON keys.
     * Nothing here keeps them equal.
     */
    @SerializedName("taxes")
    public Taxes taxes;
    @SerializedName("button")
    public String button;
    @SerializedName("finalTxnAmount")
    public String finalTxnAmount;
    @SerializedName("discountInfo")
    public DiscountInfo discountInfo;
    /**
     * salesTax also appears inside TaxInfo. The two are independent fields, each filled from its
     * own JSON location.
     */
    @SerializedName("salesTax")
    public String salesTax;
    @SerializedName("taxInfo")
    public TaxInfo taxInfo;
    @SerializedName("couponInfo")
    public CouponInfo couponInfo;

    /**
     * Rebuilds instances and arrays when unparcelling by delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<OrderSummaryResponse> CREATOR
            = new Parcelable.Creator<OrderSummaryResponse>() {
        public OrderSummaryResponse createFromParcel(Parcel in) {
            return new OrderSummaryResponse(in);
        }

        public OrderSummaryResponse[] newArray(int size) {
            return new OrderSummaryResponse[size];
        }
    };

    /**
     * Used by Gson and by manual construction. Every field starts null until set.
     */
    public OrderSummaryResponse() {
    }

    /**
     * @return The button
     */
    public String getButton() {
        return button;
    }

    /**
     * @return The couponInfo
     */
    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    /**
     * @return The courseType
     */
    public String getCourseType() {
        return courseType;
    }

    /**
     * @return The discountInfo
     */
    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    /**
     * @return The finalTxnAmount
     */
    public String getFinalTxnAmount() {
        return finalTxnAmount;
    }

    /**
     * @return The planName
     */
    public String getPlanName() {
        return planName;
    }

    /**
     * @return The planPrice
     */
    public String getPlanPrice() {
        return planPrice;
    }

    /**
     * @return The salesTax
     */
    public String getSalesTax() {
        return salesTax;
    }

    /**
     * @return The subTotal
     */
    public String getSubTotal() {
        return subTotal;
    }

    /**
     * @return The taxInfo
     */
    public TaxInfo getTaxInfo() {
        return taxInfo;
    }

    /**
     * @return The taxes
     */
    public Taxes getTaxes() {
        return taxes;
    }

    /**
     * @param button The button
     */
    public void setButton(String button) {
        this.button = button;
    }

    /**
     * @param couponInfo The couponInfo
     */
    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * @param courseType The courseType
     */
    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    /**
     * @param discountInfo The discountInfo
     */
    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    /**
     * @param finalTxnAmount The finalTxnAmount
     */
    public void setFinalTxnAmount(String finalTxnAmount) {
        this.finalTxnAmount = finalTxnAmount;
    }

    /**
     * @param planName The planName
     */
    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * @param planPrice The planPrice
     */
    public void setPlanPrice(String planPrice) {
        this.planPrice = planPrice;
    }

    /**
     * @param salesTax The salesTax
     */
    public void setSalesTax(String salesTax) {
        this.salesTax = salesTax;
    }

    /**
     * @param subTotal The subTotal
     */
    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    /**
     * @param taxInfo The taxInfo
     */
    public void setTaxInfo(TaxInfo taxInfo) {
        this.taxInfo = taxInfo;
    }

    /**
     * @param taxes The taxes
     */
    public void setTaxes(Taxes taxes) {
        this.taxes = taxes;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order: courseType, planPrice, subTotal, planName, button, taxes, finalTxnAmount,
     * discountInfo, salesTax, taxInfo, couponInfo. button is written before taxes even though it
     * is declared after it. The constructor follows this write order, not the declaration order,
     * so keep the two in step when editing.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseType);
        dest.writeString(planPrice);
        dest.writeString(subTotal);
        dest.writeString(planName);
        dest.writeString(button);
        // writeParcelable writes the class name first, then the object's own writeToParcel output.
        // A null nested object is recorded as null and comes back null.
        dest.writeParcelable(taxes, flags);
        dest.writeString(finalTxnAmount);
        dest.writeParcelable(discountInfo, flags);
        dest.writeString(salesTax);
        dest.writeParcelable(taxInfo, flags);
        dest.writeParcelable(couponInfo, flags);
    }

    /**
     * Reads back in exactly the order writeToParcel used. For example, the fifth string read is
     * button, not taxes, because taxes was written sixth as a Parcelable.
     */
    public OrderSummaryResponse(Parcel in) {
        courseType = in.readString();
        planPrice = in.readString();
        subTotal = in.readString();
        planName = in.readString();
        button = in.readString();
        // The nested class's loader lets readParcelable find that class's CREATOR when recreating
        // it.
        taxes = in.readParcelable(Taxes.class.getClassLoader());
        finalTxnAmount = in.readString();
        discountInfo = in.readParcelable(DiscountInfo.class.getClassLoader());
        salesTax = in.readString();
        taxInfo = in.readParcelable(TaxInfo.class.getClassLoader());
        couponInfo = in.readParcelable(CouponInfo.class.getClassLoader());
    }

    /**
     * Coupon result. status is a boxed Boolean, so an absent JSON value stays null, distinct from
     * false, both after Gson and after a parcel round trip.
     */
    public static class CouponInfo implements Parcelable {

        @SerializedName("couponCode")
        public String couponCode;
        @SerializedName("status")
        public Boolean status;
        @SerializedName("msg")
        public String msg;
        @SerializedName("couponDiscount")
        public String couponDiscount;
        /**
         * Delegates to the Parcel constructor below.
         */
        public static final Parcelable.Creator<CouponInfo> CREATOR
                = new Parcelable.Creator<CouponInfo>() {
            public CouponInfo createFromParcel(Parcel in) {
                return new CouponInfo(in);
            }

            public CouponInfo[] newArray(int size) {
                return new CouponInfo[size];
            }
        };

        public CouponInfo() {
        }

        /**
         * @return The couponCode
         */
        public String getCouponCode() {
            return couponCode;
        }

        /**
         * @return The couponDiscount
         */
        public String getCouponDiscount() {
            return couponDiscount;
        }

        /**
         * @return The msg
         */
        public String getMsg() {
            return msg;
        }

        /**
         * @return The status
         */
        public Boolean getStatus() {
            return status;
        }

        /**
         * @param couponCode The couponCode
         */
        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        /**
         * @param couponDiscount The couponDiscount
         */
        public void setCouponDiscount(String couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        /**
         * @param msg The msg
         */
        public void setMsg(String msg) {
            this.msg = msg;
        }

        /**
         * @param status The status
         */
        public void setStatus(Boolean status) {
            this.status = status;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * status is written first, ahead of the three strings, although it is declared second.
         * Within the strings the order is couponCode, couponDiscount, msg, which also differs from
         * the declarations. The Parcel constructor matches this sequence.
         */
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue stores a type tag with the value, which lets a null Boolean come back as
            // null through readValue.
            dest.writeValue(status);
            dest.writeString(couponCode);
            dest.writeString(couponDiscount);
            dest.writeString(msg);
        }

        /**
         * Mirrors writeToParcel: status via readValue first, then couponCode, couponDiscount and
         * msg as strings.
         */
        public CouponInfo(Parcel in) {
            status = (Boolean) in.readValue((Boolean.class.getClassLoader()));
            couponCode = in.readString();
            couponDiscount = in.readString();
            msg = in.readString();
        }

    }

    /**
     * Discount details with two nullable Booleans, isFreeTrial and status, next to three strings.
     */
    public static class DiscountInfo implements Parcelable {

        @SerializedName("promoType")
        public String promoType;
        @SerializedName("discountType")
        public String discountType;
        @SerializedName("isFreeTrial")
        public Boolean isFreeTrial;
        @SerializedName("discountPrice")
        public String discountPrice;
        @SerializedName("status")
        public Boolean status;
        /**
         * Delegates to the Parcel constructor below.
         */
        public static final Parcelable.Creator<DiscountInfo> CREATOR
                = new Parcelable.Creator<DiscountInfo>() {
            public DiscountInfo createFromParcel(Parcel in) {
                return new DiscountInfo(in);
            }

            public DiscountInfo[] newArray(int size) {
                return new DiscountInfo[size];
            }
        };

        public DiscountInfo() {
        }

        /**
         * @return The discountPrice
         */
        public String getDiscountPrice() {
            return discountPrice;
        }

        /**
         * @return The discountType
         */
        public String getDiscountType() {
            return discountType;
        }

        /**
         * @return The isFreeTrial
         */
        public Boolean getIsFreeTrial() {
            return isFreeTrial;
        }

        /**
         * @return The promoType
         */
        public String getPromoType() {
            return promoType;
        }

        /**
         * @return The status
         */
        public Boolean getStatus() {
            return status;
        }

        /**
         * @param discountPrice The discountPrice
         */
        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        /**
         * @param discountType The discountType
         */
        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        /**
         * @param isFreeTrial The isFreeTrial
         */
        public void setIsFreeTrial(Boolean isFreeTrial) {
            this.isFreeTrial = isFreeTrial;
        }

        /**
         * @param promoType The promoType
         */
        public void setPromoType(String promoType) {
            this.promoType = promoType;
        }

        /**
         * @param status The status
         */
        public void setStatus(Boolean status) {
            this.status = status;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Order: promoType, discountType, isFreeTrial, discountPrice, status. The Booleans sit
         * third and fifth, so strings and tagged values alternate. A read out of order would take
         * a string slot with readValue, or a value slot with readString, and misread the rest of
         * the stream.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(promoType);
            dest.writeString(discountType);
            dest.writeValue(isFreeTrial);
            dest.writeString(discountPrice);
            dest.writeValue(status);
        }

        /**
         * Reads the five fields in the same order writeToParcel wrote them, with readValue for the
         * two Boolean positions.
         */
        public DiscountInfo(Parcel in) {
            promoType = in.readString();
            discountType = in.readString();
            isFreeTrial = (Boolean) in.readValue((Boolean.class.getClassLoader()));
            discountPrice = in.readString();
            status = (Boolean) in.readValue((Boolean.class.getClassLoader()));
        }

    }

    /**
     * Tax breakdown with its own salesTax and nested Taxes, separate from the same-named fields on
     * the outer summary.
     */
    public static class TaxInfo implements Parcelable {

        @SerializedName("effectivePlanPrice")
        public String effectivePlanPrice;
        @SerializedName("salesTax")
        public String salesTax;
        @SerializedName("taxes")
        public Taxes taxes;
        @SerializedName("totalTxnAmount")
        public String totalTxnAmount;
        /**
         * Delegates to the Parcel constructor below.
         */
        public static final Parcelable.Creator<TaxInfo> CREATOR = new Parcelable.Creator<TaxInfo>() {
            public TaxInfo createFromParcel(Parcel in) {
                return new TaxInfo(in);
            }

            public TaxInfo[] newArray(int size) {
                return new TaxInfo[size];
            }
        };

        public TaxInfo() {
        }

        /**
         * @return The effectivePlanPrice
         */
        public String getEffectivePlanPrice() {
            return effectivePlanPrice;
        }

        /**
         * @return The salesTax
         */
        public String getSalesTax() {
            return salesTax;
        }

        /**
         * @return The taxes
         */
        public Taxes getTaxes() {
            return taxes;
        }

        /**
         * @return The totalTxnAmount
         */
        public String getTotalTxnAmount() {
            return totalTxnAmount;
        }

        /**
         * @param effectivePlanPrice The effectivePlanPrice
         */
        public void setEffectivePlanPrice(String effectivePlanPrice) {
            this.effectivePlanPrice = effectivePlanPrice;
        }

        /**
         * @param salesTax The salesTax
         */
        public void setSalesTax(String salesTax) {
            this.salesTax = salesTax;
        }

        /**
         * @param taxes The taxes
         */
        public void setTaxes(Taxes taxes) {
            this.taxes = taxes;
        }

        /**
         * @param totalTxnAmount The totalTxnAmount
         */
        public void setTotalTxnAmount(String totalTxnAmount) {
            this.totalTxnAmount = totalTxnAmount;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Order: effectivePlanPrice, salesTax, taxes, totalTxnAmount. When TaxInfo sits inside an
         * OrderSummaryResponse parcel, this is a nested writeParcelable inside another, and each
         * level records its own class name.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(effectivePlanPrice);
            dest.writeString(salesTax);
            dest.writeParcelable(taxes, flags);
            dest.writeString(totalTxnAmount);
        }

        /**
         * Mirrors writeToParcel. readParcelable uses the Taxes loader to rebuild the nested
         * object, or returns null if null was written.
         */
        public TaxInfo(Parcel in) {
            effectivePlanPrice = in.readString();
            salesTax = in.readString();
            taxes = in.readParcelable(Taxes.class.getClassLoader());
            totalTxnAmount = in.readString();
        }

    }

    public static class Taxes implements Parcelable {

        @SerializedName("IGST")
        public String iGST;
        @SerializedName("CGST")
        public String cGST;
        @SerializedName("SGST")
        public String sGST;
        /**
         * Delegates to the Parcel constructor below.
         */
        public static final Parcelable.Creator<Taxes> CREATOR = new Parcelable.Creator<Taxes>() {
            public Taxes createFromParcel(Parcel in) {
                return new Taxes(in);
            }

            public Taxes[] newArray(int size) {
                return new Taxes[size];
            }
        };

        public Taxes() {
        }

        /**
         * @return The cGST
         */
        public String getCGST() {
            return cGST;
        }

        /**
         * @return The iGST
         */
        public String getIGST() {
            return iGST;
        }

        /**
         * @return The sGST
         */
        public String getSGST() {
            return sGST;
        }

        /**
         * @param cGST The CGST
         */
        public void setCGST(String cGST) {
            this.cGST = cGST;
        }

        /**
         * @param iGST The IGST
         */
        public void setIGST(String iGST) {
            this.iGST = iGST;
        }

        /**
         * @param sGST The SGST
         */
        public void setSGST(String sGST) {
            this.sGST = sGST;
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes iGST, cGST, sGST, matching the declaration order. The Parcel constructor reads
         * them in the same sequence.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(iGST);
            dest.writeString(cGST);
            dest.writeString(sGST);
        }

        /**
         * Reads the three strings in the order writeToParcel wrote them. A null written for any
         * component reads back as null.
         */
        public Taxes(Parcel in) {
            iGST = in.readString();
            cGST = in.readString();
            sGST = in.readString();
        }

    }
}
