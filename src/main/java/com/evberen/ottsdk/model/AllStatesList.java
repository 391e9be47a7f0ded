package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A state of the country list behind the init data's "allstates" URL.
 */
public class AllStatesList {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;

    public AllStatesList() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
