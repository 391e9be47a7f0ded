/*
 * Carries a package's feature flags, all as strings, between the server's JSON and Android
 * parcels. Gson fills the public fields by the keys in their annotations. writeToParcel and the
 * Parcel constructor move the same seven fields in one fixed order, so an object written by one is
 * rebuilt field for field by the other through CREATOR.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Features implements Parcelable {

    /**
     * Each key must match the JSON exactly, including case and spelling, as in
     * "concurrent_Screens"; a key that is absent leaves its field null.
     */
    @SerializedName("hd_available")
    public String hdAvailable;
    @SerializedName("cancel_any_time_online")
    public String cancelAnyTimeOnline;
    @SerializedName("first_7_days_free")
    public String first7DaysFree;
    @SerializedName("package_pricing")
    public String packagePricing;
    @SerializedName("concurrent_Screens")
    public String concurrentScreens;
    @SerializedName("live_hannels_plus_on_demand")
    public String liveHannelsPlusOnDemand;
    @SerializedName("unlimited_dvr_recording")
    public String unlimitedDvrRecording;

    /**
     * Reads the seven values back in the order writeToParcel wrote them; reading out of order
     * would put one feature's text into another field. readValue returns null where a null was
     * written, so unset features stay unset.
     */
    public Features(Parcel in) {
        hdAvailable = (String) in.readValue(String.class.getClassLoader());
        cancelAnyTimeOnline = (String) in.readValue(String.class.getClassLoader());
        first7DaysFree = (String) in.readValue(String.class.getClassLoader());
        packagePricing = (String) in.readValue(String.class.getClassLoader());
        concurrentScreens = (String) in.readValue(String.class.getClassLoader());
        liveHannelsPlusOnDemand = (String) in.readValue(String.class.getClassLoader());
        unlimitedDvrRecording = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild a Features from a parcel; newArray only sizes an
     * array whose slots are all null.
     */
    public static final Creator<Features> CREATOR = new Creator<Features>() {
        @Override
        public Features createFromParcel(Parcel in) {
            return new Features(in);
        }

        @Override
        public Features[] newArray(int size) {
            return new Features[size];
        }
    };

    public String getCancelAnyTimeOnline() {
        return cancelAnyTimeOnline;
    }

    public void setCancelAnyTimeOnline(String cancelAnyTimeOnline) {
        this.cancelAnyTimeOnline = cancelAnyTimeOnline;
    }

    public String getConcurrentScreens() {
        return concurrentScreens;
    }

    public void setConcurrentScreens(String concurrentScreens) {
        this.concurrentScreens = concurrentScreens;
    }

    public String getFirst7DaysFree() {
        return first7DaysFree;
    }

    public void setFirst7DaysFree(String first7DaysFree) {
        this.first7DaysFree = first7DaysFree;
    }

    public String getHdAvailable() {
        return hdAvailable;
    }

    public void setHdAvailable(String hdAvailable) {
        this.hdAvailable = hdAvailable;
    }

    public String getLiveHannelsPlusOnDemand() {
        return liveHannelsPlusOnDemand;
    }

    public void setLiveHannelsPlusOnDemand(String liveHannelsPlusOnDemand) {
        this.liveHannelsPlusOnDemand = liveHannelsPlusOnDemand;
    }

    public String getPackagePricing() {
        return packagePricing;
    }

    public void setPackagePricing(String packagePricing) {
        this.packagePricing = packagePricing;
    }

    public String getUnlimitedDvrRecording() {
        return unlimitedDvrRecording;
    }

    public void setUnlimitedDvrRecording(String unlimitedDvrRecording) {
        this.unlimitedDvrRecording = unlimitedDvrRecording;
    }


    /**
     * Gson uses a no-argument constructor when one exists, so the fields start null and are set
     * only for keys present in the JSON.
     */
    public  Features() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value, which is how a null string survives the
        // trip; a new field must be added here and in the Parcel constructor at the same position.
        dest.writeValue(hdAvailable);
        dest.writeValue(cancelAnyTimeOnline);
        dest.writeValue(first7DaysFree);
        dest.writeValue(packagePricing);
        dest.writeValue(concurrentScreens);
        dest.writeValue(liveHannelsPlusOnDemand);
        dest.writeValue(unlimitedDvrRecording);
    }

}
