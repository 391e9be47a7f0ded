/*
 * Gson-mapped language entry with a code, display text and name, plus an isSelected flag that
 * starts false; with no annotation, Gson matches that flag by its field name.
 */
package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

public class ContentLanguage {

    @SerializedName("code")
    public String code;

    /**
     * The Java field is spelled displaytText but binds to the JSON key displayText through the
     * annotation, and its accessors share that spelling.
     */
    @SerializedName("displayText")
    public String displaytText;

    @SerializedName("name")
    public String name;

    public boolean isSelected = false;

    public String getCode() {
        return code;
    }

    public String getDisplaytText() {
        return displaytText;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisplaytText(String displaytText) {
        this.displaytText = displaytText;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }
}
