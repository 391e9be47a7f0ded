/*
 * Groups package options that are shown together, filled by Gson: description and title texts,
 * lists of features, durations and package responses, a default duration and a default package
 * master id. writeToParcel and the Parcel constructor move the nine fields in one shared order.
 * Each list is written as a typed list whose elements are rebuilt by that element type's CREATOR.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageGeneric implements Parcelable {

    @SerializedName("description")
    public String description;
    /**
     * Lists start null and stay null when their keys are absent; a null list round-trips through
     * the parcel as null.
     */
    @SerializedName("features")
    public List<Feature> features = null;
    @SerializedName("defaultDuration")
    public String defaultDuration;
    @SerializedName("durations")
    public List<Duration> durations = null;
    /**
     * Boxed Integer, so an absent default id stays null; it is written with writeValue to keep
     * that null.
     */
    @SerializedName("defaultPackageMasterId")
    public Integer defaultPackageMasterId;
    @SerializedName("note")
    public String note;
    @SerializedName("specialOfferDescription")
    public String specialOfferDescription;
    @SerializedName("packageResponse")
    public List<PackageResponse> packageResponse = null;
    @SerializedName("title")
    public String title;

    /**
     * Gson uses this no-argument constructor, so the list fields keep their null start values when
     * their keys are missing.
     */
    public PackageGeneric() {
    }

    public String getDefaultDuration() {
        return defaultDuration;
    }

    public void setDefaultDuration(String defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    public Integer getDefaultPackageMasterId() {
        return defaultPackageMasterId;
    }

    public void setDefaultPackageMasterId(Integer defaultPackageMasterId) {
        this.defaultPackageMasterId = defaultPackageMasterId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Duration> getDurations() {
        return durations;
    }

    public void setDurations(List<Duration> durations) {
        this.durations = durations;
    }

    public List<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(List<Feature> features) {
        this.features = features;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<PackageResponse> getPackageResponse() {
        return packageResponse;
    }

    public void setPackageResponse(List<PackageResponse> packageResponse) {
        this.packageResponse = packageResponse;
    }

    public String getSpecialOfferDescription() {
        return specialOfferDescription;
    }

    public void setSpecialOfferDescription(String specialOfferDescription) {
        this.specialOfferDescription = specialOfferDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeTypedList(features);
        dest.writeString(defaultDuration);
        dest.writeTypedList(durations);
        dest.writeValue(defaultPackageMasterId);
        dest.writeString(note);
        dest.writeString(specialOfferDescription);
        dest.writeTypedList(packageResponse);
        dest.writeString(title);
    }

    /**
     * Reads back with Feature.CREATOR, Duration.CREATOR and PackageResponse.CREATOR at the
     * positions where writeToParcel placed each list.
     */
    public PackageGeneric(Parcel in) {
        description = in.readString();
        features = in.createTypedArrayList(Feature.CREATOR);
        defaultDuration = in.readString();
        durations = in.createTypedArrayList(Duration.CREATOR);
        defaultPackageMasterId = (Integer) in.readValue(Integer.class.getClassLoader());
        note = in.readString();
        specialOfferDescription = in.readString();
        packageResponse = in.createTypedArrayList(PackageResponse.CREATOR);
        title = in.readString();
    }

    /**
     * Android rebuilds instances through this; newArray returns an array of null slots.
     */
    public static final Creator<PackageGeneric> CREATOR = new Creator<PackageGeneric>() {
        @Override
        public PackageGeneric createFromParcel(Parcel in) {
            return new PackageGeneric(in);
        }

        @Override
        public PackageGeneric[] newArray(int size) {
            return new PackageGeneric[size];
        }
    };
}
