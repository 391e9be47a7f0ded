package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The options list defaults to null rather than an empty list, so iterating it without a check can
 * throw.
 */
public class GuideDisplaySettings {
    @SerializedName("cancelButtonTitle")
    public String cancelButtonTitle;
    @SerializedName("confirmButtonTitle")
    public String confirmButtonTitle;
    @SerializedName("MainTitle")
    public String mainTitle;
    @SerializedName("options")
    public List<GuideDisplayOptions> options = null;

    public String getCancelButtonTitle() {
        return cancelButtonTitle;
    }

    public String getConfirmButtonTitle() {
        return confirmButtonTitle;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public List<GuideDisplayOptions> getOptions() {
        return options;
    }

    public void setCancelButtonTitle(String cancelButtonTitle) {
        this.cancelButtonTitle = cancelButtonTitle;
    }

    public void setConfirmButtonTitle(String confirmButtonTitle) {
        this.confirmButtonTitle = confirmButtonTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setOptions(List<GuideDisplayOptions> options) {
        this.options = options;
    }


    /**
     * This is a non-static inner class, so each option holds a reference to its enclosing
     * GuideDisplaySettings. Standalone creation needs outer.new GuideDisplayOptions().
     */
    public class GuideDisplayOptions {
        @SerializedName("code")
        public String code;
        @SerializedName("displayMessage")
        public String displayMessage;
        @SerializedName("displaySubTitle")
        public String displaySubTitle;
        @SerializedName("displayTitle")
        public String displayTitle;

        public String getCode() {
            return code;
        }

        public String getDisplayMessage() {
            return displayMessage;
        }

        public String getDisplaySubTitle() {
            return displaySubTitle;
        }

        public String getDisplayTitle() {
            return displayTitle;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDisplayMessage(String displayMessage) {
            this.displayMessage = displayMessage;
        }

        public void setDisplaySubTitle(String displaySubTitle) {
            this.displaySubTitle = displaySubTitle;
        }

        public void setDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
        }
    }
}
