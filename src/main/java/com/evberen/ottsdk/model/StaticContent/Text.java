/*
 * One line item inside a ContactDetail's text list, mapped by Gson from three JSON keys,
 * country_name, address and contact, all kept as strings with plain accessors.
 */
package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

public class Text {

    /**
     * The Java field name differs from the snake_case JSON key, so this annotation is what binds
     * the two.
     */
    @SerializedName("country_name")
    public String countryName;
    @SerializedName("address")
    public String address;
    @SerializedName("contact")
    public String contact;

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

}
