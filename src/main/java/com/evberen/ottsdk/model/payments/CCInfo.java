package com.evberen.ottsdk.model.payments;

import g.h.d.d0.b;

/**
 * Pairs a partial card number with a ResParams object.
 */
public class CCInfo {
    @b("resParams")
    public ResParams resParams;
    @b("partialCardNumber")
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
     * Has no fields, so any content it receives is not kept.
     */
    public class ResParams {
    }
}
