/*
 * Gson-mapped terms-and-conditions section holding three strings, a main title, a subtitle and a
 * link, each with a getter and setter and no other logic.
 */
package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

public class TermsAndConditions {

    @SerializedName("main_title")
    public String mainTitle;
    @SerializedName("sub_title")
    public String subTitle;
    /**
     * Stored as the raw string from the JSON; it is not parsed into a URL type here.
     */
    @SerializedName("link")
    public String link;

    public String getLink() {
        return link;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

}
