/*
 * Holds a pre-purchase package response parsed by Gson: a message, a next billing date, a refund
 * amount and a nested order summary, each bound to its JSON key. The class only stores these
 * values and does no arithmetic on the amounts and no date parsing.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class PackagePreInfo {

    @SerializedName("message")
    public String message;
    @SerializedName("nextBillingDate")
    public String nextBillingDate;
    @SerializedName("orderSummary")
    public OrderSummary orderSummary;
    @SerializedName("refundAmount")
    public Double refundAmount;

    public String getMessage() {
        return message;
    }

    public String getNextBillingDate() {
        return nextBillingDate;
    }

    public OrderSummary getOrderSummary() {
        return orderSummary;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNextBillingDate(String nextBillingDate) {
        this.nextBillingDate = nextBillingDate;
    }

    public void setOrderSummary(OrderSummary orderSummary) {
        this.orderSummary = orderSummary;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * Splits the price into separate strings for plan price, discount, sales tax, subtotal and
     * final amount. The class never computes or checks one of these from the others. Because it is
     * a non-static inner class, Java code can only construct it through an enclosing
     * PackagePreInfo instance.
     */
    public class OrderSummary {
        @SerializedName("discountPrice")
        public String discountPrice;
        @SerializedName("finalTxnAmount")
        public String finalTxnAmount;
        @SerializedName("planName")
        public String planName;
        @SerializedName("planPrice")
        public String planPrice;
        @SerializedName("salesTax")
        public String salesTax;
        @SerializedName("subTotal")
        public String subTotal;

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getFinalTxnAmount() {
            return finalTxnAmount;
        }

        public String getPlanName() {
            return planName;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public String getSalesTax() {
            return salesTax;
        }

        public String getSubTotal() {
            return subTotal;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setFinalTxnAmount(String finalTxnAmount) {
            this.finalTxnAmount = finalTxnAmount;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public void setSalesTax(String salesTax) {
            this.salesTax = salesTax;
        }

        public void setSubTotal(String subTotal) {
            this.subTotal = subTotal;
        }
    }
}
