package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

/**
 * The "ways to watch" section of the static content.
 */
public class WaysToWatch {

    @SerializedName("main_title")
    public String mainTitle;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("link")
    public String link;

    public WaysToWatch() {
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
