/*
 * Gson model holding a partial card number and a resParams object.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

public class CCInfo {
    @SerializedName("resParams")
    public ResParams resParams;
    @SerializedName("partialCardNumber")
    public String partialCardNumber;

    public ResParams getResParams() {
        return resParams;
    }

    public void setResParams(ResParams resParams) {
        this.resParams = resParams;
    }

    public String getPartialCardNumber() {
        return partialCardNumber;
    }

    public void setPartialCardNumber(String partialCardNumber) {
        this.partialCardNumber = partialCardNumber;
    }

    /**
     * ResParams declares no fields, so Gson keeps none of the keys inside resParams; the field
     * only shows whether the object was present.
     */
    public class ResParams {
    }
}
