package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is boxed, so null means the value is absent. Unboxing to boolean or int on null
 * throws NullPointerException. Nothing here checks that min is at most max.
 */
public class LangSelectionAttributes {

    @SerializedName("isMultiSelectable")
    public Boolean isMultiSelectable;
    @SerializedName("minSelectable")
    public Integer minSelectable;
    @SerializedName("maxSelectable")
    public Integer maxSelectable;
    @SerializedName("forceSelection")
    public Boolean forceSelection;

    public Boolean getForceSelection() {
        return forceSelection;
    }

    public Boolean getIsMultiSelectable() {
        return isMultiSelectable;
    }

    public Integer getMaxSelectable() {
        return maxSelectable;
    }

    public Integer getMinSelectable() {
        return minSelectable;
    }

    public void setForceSelection(Boolean forceSelection) {
        this.forceSelection = forceSelection;
    }

    public void setIsMultiSelectable(Boolean isMultiSelectable) {
        this.isMultiSelectable = isMultiSelectable;
    }

    public void setMaxSelectable(Integer maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public void setMinSelectable(Integer minSelectable) {
        this.minSelectable = minSelectable;
    }
}
