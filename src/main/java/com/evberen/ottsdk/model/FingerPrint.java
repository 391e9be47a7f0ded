/*
 * Models a JSON object with a code string and a nested Data block of display settings: colors,
 * text, a fixed or random position, and count and timing values. It is not Parcelable. Gson fills
 * it through the SerializedName keys, and callers read it through the getters.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class FingerPrint {

    @SerializedName("code")
    public String code;
    @SerializedName("data")
    public Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code that builds one directly needs an enclosing FingerPrint, as
     * in fingerPrint.new Data().
     */
    public class Data {
        @SerializedName("bgColor")
        public String bgColor;
        /**
         * durationShow, repeatShow and frequency are primitives, so a key missing from the JSON
         * leaves 0. The boxed isGlobal, isRandomLocation and location fields stay null instead.
         */
        @SerializedName("durationShow")
        public long durationShow;
        @SerializedName("frequency")
        public int frequency;
        @SerializedName("globalText")
        public String globalText;
        @SerializedName("isGlobal")
        public Boolean isGlobal;
        @SerializedName("isRandomLocation")
        public Boolean isRandomLocation;
        /**
         * locationX and locationY are boxed Integer; null means the JSON gave no position, so code
         * that unboxes them to int must check first or it throws NullPointerException.
         */
        @SerializedName("locationX")
        public Integer locationX;
        @SerializedName("locationY")
        public Integer locationY;
        @SerializedName("repeatShow")
        public long repeatShow;
        @SerializedName("textColor")
        public String textColor;

        public String getBgColor() {
            return bgColor;
        }

        public long getDurationShow() {
            return durationShow;
        }

        public int getFrequency() {
            return frequency;
        }

        public String getGlobalText() {
            return globalText;
        }

        public Boolean getIsGlobal() {
            return isGlobal;
        }

        public Boolean getIsRandomLocation() {
            return isRandomLocation;
        }

        public Integer getLocationX() {
            return locationX;
        }

        public Integer getLocationY() {
            return locationY;
        }

        public long getRepeatShow() {
            return repeatShow;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setDurationShow(long durationShow) {
            this.durationShow = durationShow;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setGlobalText(String globalText) {
            this.globalText = globalText;
        }

        public void setIsGlobal(Boolean isGlobal) {
            this.isGlobal = isGlobal;
        }

        public void setIsRandomLocation(Boolean isRandomLocation) {
            this.isRandomLocation = isRandomLocation;
        }

        public void setLocationX(Integer locationX) {
            this.locationX = locationX;
        }

        public void setLocationY(Integer locationY) {
            this.locationY = locationY;
        }

        public void setRepeatShow(long repeatShow) {
            this.repeatShow = repeatShow;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}
