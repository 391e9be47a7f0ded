package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

/**
 * A search result tab from the configuration's searchStaticMenus: the bucket code and its label.
 */
public class SearchStaticMenus {

    @SerializedName("code")
    public String code;
    @SerializedName("displayName")
    public String displayName;

    public SearchStaticMenus() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
