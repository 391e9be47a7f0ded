/*
 * Holds fourteen string options that Gson fills from the JSON keys named in the annotations, and
 * moves them across Android components as a Parcelable. Every field, including flag-like ones such
 * as isLoginRequired, isPinRequired and isDarkMenu, stays as raw text, so callers do any parsing.
 * Parceling writes the fourteen strings in a fixed order, and both readers consume them in that
 * same order, so adding or moving a field means changing all three sequences together.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Nothing is validated or defaulted, so any key missing from the JSON leaves its field null.
 */
public class Params implements Parcelable{

    @SerializedName("targetType")
    public String targetType;

    @SerializedName("buttonTitle")
    public String buttonTitle;

    @SerializedName("url")
    public String url;

    @SerializedName("tag")
    public String tag;

    @SerializedName("popupTitle")
    public String popupTitle;

    @SerializedName("popupMessage")
    public String popupMessage;

    @SerializedName("mockTestList")
    public String mockTestList;

    @SerializedName("isLoginRequired")
    public String isLoginRequired;

    @SerializedName("loginMessage")
    public String loginMessage;

    @SerializedName("isPinRequired")
    public String isPinRequired;

    @SerializedName("pinMessage")
    public String pinMessage;

    @SerializedName("isDarkMenu")
    public String isDarkMenu;

    @SerializedName("isReporter")
    public String isReporter;

    @SerializedName("filter")
    public String filter;

    /**
     * Builds an empty instance with every field null, for Gson to fill or for callers to fill
     * through the setters.
     */
    public Params() {
    }
    /**
     * filter is declared last and is also the last value written and read in the parcel sequence.
     */
    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public String getMockTestList() {
        return mockTestList;
    }

    public void setMockTestList(String mockTestList) {
        this.mockTestList = mockTestList;
    }

    public String getIsLoginRequired() {
        return isLoginRequired;
    }

    public void setIsLoginRequired(String isLoginRequired) {
        this.isLoginRequired = isLoginRequired;
    }

    public String getLoginMessage() {
        return loginMessage;
    }

    public void setLoginMessage(String loginMessage) {
        this.loginMessage = loginMessage;
    }

    public String getIsPinRequired() {
        return isPinRequired;
    }

    public void setIsPinRequired(String isPinRequired) {
        this.isPinRequired = isPinRequired;
    }

    public String getPinMessage() {
        return pinMessage;
    }

    public void setPinMessage(String pinMessage) {
        this.pinMessage = pinMessage;
    }

    public String getIsDarkMenu() {
        return isDarkMenu;
    }

    public void setIsDarkMenu(String isDarkMenu) {
        this.isDarkMenu = isDarkMenu;
    }

    public String getIsReporter() {
        return isReporter;
    }

    public void setIsReporter(String isReporter) {
        this.isReporter = isReporter;
    }

    /**
     * Zero declares that the parcel holds no file descriptors; only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: targetType first, filter last.
     * Every value goes through readString, which preserves null.
     */
    public Params(Parcel in){
        this.targetType = in.readString();
        this.buttonTitle = in.readString();
        this.url = in.readString();
        this.tag = in.readString();
        this.popupTitle = in.readString();
        this.popupMessage = in.readString();
        this.mockTestList = in.readString();
        this.isLoginRequired = in.readString();
        this.loginMessage = in.readString();
        this.isPinRequired = in.readString();
        this.pinMessage = in.readString();
        this.isDarkMenu = in.readString();
        this.isReporter = in.readString();
        this.filter = in.readString();
    }

    /**
     * Repeats the constructor's reads in the same order and overwrites every field of an existing
     * instance; CREATOR does not call it, so it runs only when invoked directly.
     */
    public void readFromParcel(Parcel in){
        this.targetType = in.readString();
        this.buttonTitle = in.readString();
        this.url = in.readString();
        this.tag = in.readString();
        this.popupTitle = in.readString();
        this.popupMessage = in.readString();
        this.mockTestList = in.readString();
        this.isLoginRequired = in.readString();
        this.loginMessage = in.readString();
        this.isPinRequired = in.readString();
        this.pinMessage = in.readString();
        this.isDarkMenu = in.readString();
        this.isReporter = in.readString();
        this.filter = in.readString();
    }

    /**
     * Each writeString keeps null distinct from an empty string, so a field absent from the JSON
     * comes back null after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.targetType);
        dest.writeString(this.buttonTitle);
        dest.writeString(this.url);
        dest.writeString(this.tag);
        dest.writeString(this.popupTitle);
        dest.writeString(this.popupMessage);
        dest.writeString(this.mockTestList);
        dest.writeString(this.isLoginRequired);
        dest.writeString(this.loginMessage);
        dest.writeString(this.isPinRequired);
        dest.writeString(this.pinMessage);
        dest.writeString(this.isDarkMenu);
        dest.writeString(this.isReporter);
        dest.writeString(this.filter);
    }

    /**
     * Looked up by name by Android when it rebuilds a Params; createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public final static Creator<Params> CREATOR = new Creator<Params>() {
        @Override
        public Params createFromParcel(Parcel in)
        {
            return new Params(in);
        }

        @Override
        public Params[] newArray(int size)
        {
            return new Params[size];
        }

    };
}
