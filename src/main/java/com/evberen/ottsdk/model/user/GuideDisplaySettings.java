package com.evberen.ottsdk.model.user;

import g.h.d.d0.b;

import java.util.List;

/**
 * The options list defaults to null rather than an empty list, so iterating it without a check can
 * throw.
 */
public class GuideDisplaySettings {
    @b("cancelButtonTitle")
    public String cancelButtonTitle;
    @b("confirmButtonTitle")
    public String confirmButtonTitle;
    @b("MainTitle")
    public String mainTitle;
    @b("options")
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
        @b("code")
        public String code;
        @b("displayMessage")
        public String displayMessage;
        @b("displaySubTitle")
        public String displaySubTitle;
        @b("displayTitle")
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
