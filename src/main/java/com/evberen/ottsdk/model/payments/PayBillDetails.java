/*
 * Plain Gson model with four string fields: amount, contact number, mobile number and pay-bill
 * number. The amount is held as text, not as a number. Unlike the other payment models, it does
 * not implement Parcelable.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

public class PayBillDetails {
    @SerializedName("amount")
    public String amount;
    @SerializedName("contactNum")
    public String contactNum;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("payBillNum")
    public String payBillNum;

    public String getAmount() { return amount; }

    public void setAmount(String amount) { this.amount = amount; }

    public String getContactNum() { return contactNum; }

    public void setContactNum(String contactNum) { this.contactNum = contactNum; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getPayBillNum() { return payBillNum; }

    public void setPayBillNum(String payBillNum) { this.payBillNum = payBillNum; }



}
