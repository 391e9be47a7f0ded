/*
 * Holds the text and reference values for an error, filled from JSON by Gson through the
 * SerializedName keys and passed between Android components as a Parcelable. Every field is a
 * nullable String. writeToParcel writes all fourteen strings in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two lists must always change together.
 * CREATOR is the hook Android uses to rebuild an instance from a parcel.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ErrorDetails implements Parcelable {

    /**
     * Each field carries its JSON key in SerializedName, so renaming a Java field does not change
     * the wire name. A key missing from the JSON leaves its field null.
     */
    @SerializedName("buttonText")
    public String buttonText;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("description")
    public String description;
    @SerializedName("errorTargetPath")
    public String errorTargetPath;
    @SerializedName("identifier")
    public String identifier;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("referenceId")
    public String referenceId;
    @SerializedName("referenceKey")
    public String referenceKey;
    @SerializedName("subTitle1")
    public String subTitle1;
    @SerializedName("subTitle2")
    public String subTitle2;
    @SerializedName("subTitle3")
    public String subTitle3;
    @SerializedName("subscriptionMessage")
    public String subscriptionMessage;
    @SerializedName("subscriptionUrl")
    public String subscriptionUrl;
    @SerializedName("title")
    public String title;

    /**
     * No-argument constructor for building an instance by hand; every field starts as null.
     */
    public ErrorDetails() {
    }

    /**
     * Reads strings in the exact order writeToParcel wrote them, from referenceId first to
     * buttonText last, which differs from the declaration order above. All fields are Strings and
     * nothing checks names, so swapping two reads on only one side would quietly put values into
     * the wrong fields.
     */
    public ErrorDetails(Parcel in) {
        referenceId = in.readString();
        phoneNumber = in.readString();
        description = in.readString();
        errorTargetPath = in.readString();
        identifier = in.readString();
        referenceKey = in.readString();
        channelName = in.readString();
        subscriptionMessage = in.readString();
        subscriptionUrl = in.readString();
        title = in.readString();
        subTitle1 = in.readString();
        subTitle2 = in.readString();
        subTitle3 = in.readString();
        buttonText = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ErrorDetails> CREATOR = new Creator<ErrorDetails>() {
        @Override
        public ErrorDetails createFromParcel(Parcel in) {
            return new ErrorDetails(in);
        }

        @Override
        public ErrorDetails[] newArray(int size) {
            return new ErrorDetails[size];
        }
    };

    public String getButtonText() {
        return buttonText;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDescription() {
        return description;
    }

    public String getErrorTargetPath() {
        return errorTargetPath;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getReferenceKey() {
        return referenceKey;
    }

    public String getSubTitle1() {
        return subTitle1;
    }

    public String getSubTitle2() {
        return subTitle2;
    }

    public String getSubTitle3() {
        return subTitle3;
    }

    public String getSubscriptionMessage() {
        return subscriptionMessage;
    }

    public String getSubscriptionUrl() {
        return subscriptionUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorTargetPath(String errorTargetPath) {
        this.errorTargetPath = errorTargetPath;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public void setReferenceKey(String referenceKey) {
        this.referenceKey = referenceKey;
    }

    public void setSubTitle1(String subTitle1) {
        this.subTitle1 = subTitle1;
    }

    public void setSubTitle2(String subTitle2) {
        this.subTitle2 = subTitle2;
    }

    public void setSubTitle3(String subTitle3) {
        this.subTitle3 = subTitle3;
    }

    public void setSubscriptionMessage(String subscriptionMessage) {
        this.subscriptionMessage = subscriptionMessage;
    }

    public void setSubscriptionUrl(String subscriptionUrl) {
        this.subscriptionUrl = subscriptionUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Convenience constructor that sets only description; every other field, including title and
     * buttonText, stays null, so readers must handle nulls.
     */
    public ErrorDetails(String description){
        this.description = description;
    }

    /**
     * flags is ignored. writeString accepts null and the matching readString gives null back, so
     * absent values survive the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(referenceId);
        dest.writeString(phoneNumber);
        dest.writeString(description);
        dest.writeString(errorTargetPath);
        dest.writeString(identifier);
        dest.writeString(referenceKey);
        dest.writeString(channelName);
        dest.writeString(subscriptionMessage);
        dest.writeString(subscriptionUrl);
        dest.writeString(title);
        dest.writeString(subTitle1);
        dest.writeString(subTitle2);
        dest.writeString(subTitle3);
        dest.writeString(buttonText);
    }
}
