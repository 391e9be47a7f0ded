/*
 * Holds the contact-us section parsed by Gson: a main title, a subtitle and a list of
 * ContactDetail entries, so the parsed tree nests ContactUs, then ContactDetail, then Text for
 * each country line.
 */
package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUs {

    @SerializedName("main_title")
    public String mainTitle;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("contact_details")
    public List<ContactDetail> contactDetails = null;

    public List<ContactDetail> getContactDetails() {
        return contactDetails;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setContactDetails(List<ContactDetail> contactDetails) {
        this.contactDetails = contactDetails;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

}
