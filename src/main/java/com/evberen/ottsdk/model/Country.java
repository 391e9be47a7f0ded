package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A country of the sign-in / sign-up list: name, ISO code, dialling code and flag.
 */
public class Country {

    @SerializedName("name")
    public String name;
    @SerializedName("code")
    public String code;
    @SerializedName("isdCode")
    public String isdCode;
    @SerializedName("iconUrl")
    public String iconUrl;

    public Country() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
