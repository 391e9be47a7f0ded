/*
 * Gson model for a title, a subtitle and a list of cancellation reason strings, with getters and
 * setters only.
 */
package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelReasons {
    @SerializedName("title")
    public String title;
    @SerializedName("subTitle")
    public String subTitle;
    /**
     * Starts as null and stays null if the JSON has no cancellingReasons key, so callers should
     * not assume an empty list.
     */
    @SerializedName("cancellingReasons")
    public List<String> cancellingReasons = null;

    public List<String> getCancellingReasons() {
        return cancellingReasons;
    }

    public void setCancellingReasons(List<String> cancellingReasons) {
        this.cancellingReasons = cancellingReasons;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
