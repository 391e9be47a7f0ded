/*
 * Root of the static-content JSON: Gson fills its four sections, faq, contact_us,
 * terms_and_conditions and ways_to_watch, from the matching top-level keys, and each section type
 * then maps its own nested keys in turn.
 */
package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

public class StaticContent {

    /**
     * Any section whose key is absent stays null, so each getter can return null on its own while
     * the other sections are filled.
     */
    @SerializedName("faq")
    public Faq faq;
    @SerializedName("contact_us")
    public ContactUs contactUs;
    @SerializedName("terms_and_conditions")
    public TermsAndConditions termsAndConditions;
    @SerializedName("ways_to_watch")
    public WaysToWatch waysToWatch;

    public ContactUs getContactUs() {
        return contactUs;
    }

    public Faq getFaq() {
        return faq;
    }

    public TermsAndConditions getTermsAndConditions() {
        return termsAndConditions;
    }

    public WaysToWatch getWaysToWatch() {
        return waysToWatch;
    }

    public void setContactUs(ContactUs contactUs) {
        this.contactUs = contactUs;
    }

    public void setFaq(Faq faq) {
        this.faq = faq;
    }

    public void setTermsAndConditions(TermsAndConditions termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public void setWaysToWatch(WaysToWatch waysToWatch) {
        this.waysToWatch = waysToWatch;
    }

}
