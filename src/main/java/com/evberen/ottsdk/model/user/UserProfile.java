package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * All flags are boxed Booleans, so null is distinct from false. Use Boolean.TRUE.equals(x) rather
 * than unboxing. langs and ratings are kept as single strings, unparsed.
 */
public class UserProfile {
    @SerializedName("addProfilePinEnable")
    public Boolean addProfilePinEnable;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("isChildren")
    public Boolean isChildren;
    @SerializedName("isMasterProfile")
    public Boolean isMasterProfile;
    @SerializedName("isParentalControlEnabled")
    public Boolean isParentalControlEnabled;
    @SerializedName("isPinAvailable")
    public Boolean isPinAvailable;
    @SerializedName("isProfileLockActive")
    public Boolean isProfileLockActive;
    @SerializedName("langs")
    public String langs;
    @SerializedName("name")
    public String name;
    @SerializedName("profileId")
    public Integer profileId;
    @SerializedName("ratingDesc")
    public String ratingDesc;
    @SerializedName("ratings")
    public String ratings;

    public Boolean getAddProfilePinEnable() {
        return addProfilePinEnable;
    }

    /**
     * The getter name drops the "is" prefix and returns the isChildren field.
     */
    public Boolean getChildren() {
        return isChildren;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLangs() {
        return langs;
    }

    public Boolean getMasterProfile() {
        return isMasterProfile;
    }

    public String getName() {
        return name;
    }

    public Boolean getParentalControlEnabled() {
        return isParentalControlEnabled;
    }

    public Boolean getPinAvailable() {
        return isPinAvailable;
    }

    public Integer getProfileId() {
        return profileId;
    }

    public Boolean getProfileLockActive() {
        return isProfileLockActive;
    }

    public String getRatingDesc() {
        return ratingDesc;
    }

    public String getRatings() {
        return ratings;
    }

    public void setAddProfilePinEnable(Boolean addProfilePinEnable) {
        this.addProfilePinEnable = addProfilePinEnable;
    }

    /**
     * This assigns isChildren. The parameter name differs from the field name.
     */
    public void setChildren(Boolean children) {
        isChildren = children;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLangs(String langs) {
        this.langs = langs;
    }

    public void setMasterProfile(Boolean masterProfile) {
        isMasterProfile = masterProfile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentalControlEnabled(Boolean parentalControlEnabled) {
        isParentalControlEnabled = parentalControlEnabled;
    }

    public void setPinAvailable(Boolean pinAvailable) {
        isPinAvailable = pinAvailable;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    public void setProfileLockActive(Boolean profileLockActive) {
        isProfileLockActive = profileLockActive;
    }

    public void setRatingDesc(String ratingDesc) {
        this.ratingDesc = ratingDesc;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }
}
