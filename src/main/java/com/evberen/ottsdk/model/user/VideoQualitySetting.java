/*
 * Describes one video quality option read from JSON by Gson. It holds three display texts, a code
 * and a minimum and maximum bit rate, each exposed through a getter and setter.
 */
package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

public class VideoQualitySetting {

    @SerializedName("displayTitle")
    public String displayTitle;
    @SerializedName("displaySubTitle")
    public String displaySubTitle;
    @SerializedName("displayMessage")
    public String displayMessage;
    @SerializedName("code")
    public String code;
    /**
     * minBitRate and maxBitRate are boxed Integers, so either may be null when its key is absent,
     * and auto-unboxing a null in arithmetic throws NullPointerException. Nothing here enforces
     * that the minimum is at most the maximum.
     */
    @SerializedName("minBitRate")
    public Integer minBitRate;
    @SerializedName("maxBitRate")
    public Integer maxBitRate;

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getDisplaySubTitle() {
        return displaySubTitle;
    }

    public void setDisplaySubTitle(String displaySubTitle) {
        this.displaySubTitle = displaySubTitle;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getMinBitRate() {
        return minBitRate;
    }

    public void setMinBitRate(Integer minBitRate) {
        this.minBitRate = minBitRate;
    }

    public Integer getMaxBitRate() {
        return maxBitRate;
    }

    public void setMaxBitRate(Integer maxBitRate) {
        this.maxBitRate = maxBitRate;
    }

}
