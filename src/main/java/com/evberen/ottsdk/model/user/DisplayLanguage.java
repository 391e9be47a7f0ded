package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * A language the app's texts can be shown in, from the configuration's "displayLanguages".
 */
public class DisplayLanguage {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("displayText")
    public String displayText;

    public DisplayLanguage() {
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

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
