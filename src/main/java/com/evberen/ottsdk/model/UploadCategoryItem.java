package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Instances of this class are responsible for holding all the category options that can be associated with an User Generated Content(UGC).
 **/
public class UploadCategoryItem {

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    /**
     * isSelected has no annotation, so it is kept only on the client side, and each new item
     * starts out unselected.
     */
    public boolean isSelected = false;

    public UploadCategoryItem() {

    }

    public String getCode() {
        return code;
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

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }
}
