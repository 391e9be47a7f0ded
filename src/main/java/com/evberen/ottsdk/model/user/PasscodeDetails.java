package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * All nested parts may be null. Browser, Mobile and QrCode are non-static inner classes tied to an
 * enclosing PasscodeDetails instance.
 */
public class PasscodeDetails {

    @SerializedName("backgroundImage")
    public String backgroundImage;
    @SerializedName("browser")
    public Browser browser;
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("mobile")
    public Mobile mobile;
    @SerializedName("qrCode")
    public QrCode qrCode;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public Browser getBrowser() {
        return browser;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Mobile getMobile() {
        return mobile;
    }

    public QrCode getQrCode() {
        return qrCode;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBrowser(Browser browser) {
        this.browser = browser;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setMobile(Mobile mobile) {
        this.mobile = mobile;
    }

    public void setQrCode(QrCode qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * subTitle is a list of lines rather than one string, and it may be null.
     */
    public class Browser{
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("subTitle")
        public List<String> subTitle;
        @SerializedName("title")
        public String title;

        public String getImageUrl() {
            return imageUrl;
        }

        public List<String> getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSubTitle(List<String> subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * This has the same shape as Browser but is a separate type, so the two are not
     * interchangeable.
     */
    public class Mobile{
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("subTitle")
        public List<String> subTitle;
        @SerializedName("title")
        public String title;

        public String getImageUrl() {
            return imageUrl;
        }

        public List<String> getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setSubTitle(List<String> subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * This holds only a title and carries no other code payload.
     */
    public class QrCode{
        @SerializedName("title")
        public String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
