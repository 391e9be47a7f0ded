/*
 * Groups the per-feature settings from the system-features JSON. Gson maps each key to a field:
 * clevertap and ads have their own types, and the other eight keys share FeaturesInfo. As a
 * Parcelable, writeToParcel writes the ten nested parcelables in a fixed order. They are read back
 * in that same order either by the Parcel constructor, which CREATOR uses, or by readFromParcel,
 * which refills an existing instance. A key absent from the JSON leaves its field null, and a null
 * field round-trips through the Parcel as null.
 */
package com.evberen.ottsdk.model.systemfeatures;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Features implements Parcelable {

    @SerializedName("clevertap")
    public Clevertap clevertap;
    @SerializedName("ads")
    public Ads ads;
    /**
     * The Java name otpAuthentication differs from the JSON key otpauthentication; only the
     * annotation string decides what Gson reads.
     */
    @SerializedName("otpauthentication")
    public FeaturesInfo otpAuthentication;
    @SerializedName("encryptApisList")
    public FeaturesInfo encryptApisList;
    @SerializedName("userprofiles")
    public FeaturesInfo userprofiles;
    @SerializedName("userfields")
    public FeaturesInfo userfields;
    @SerializedName("globalsettings")
    public FeaturesInfo globalsettings;
    @SerializedName("parentalcontrol")
    public FeaturesInfo parentalcontrol;
    @SerializedName("passcode")
    public FeaturesInfo passcode;
    @SerializedName("qrcode")
    public FeaturesInfo qrcode;

    public Features() {}

    public Ads getAds() {
        return ads;
    }

    public Clevertap getClevertap() {
        return clevertap;
    }

    public FeaturesInfo getEncryptApisList() {
        return encryptApisList;
    }

    public FeaturesInfo getGlobalsettings() {
        return globalsettings;
    }

    public FeaturesInfo getOtpAuthentication() {
        return otpAuthentication;
    }

    public FeaturesInfo getParentalcontrol() {
        return parentalcontrol;
    }

    public FeaturesInfo getPasscode() {
        return passcode;
    }

    public FeaturesInfo getQrcode() {
        return qrcode;
    }

    public FeaturesInfo getUserfields() {
        return userfields;
    }

    public FeaturesInfo getUserprofiles() {
        return userprofiles;
    }

    /**
     * Overwrites all ten fields of this instance, so the Parcel must be positioned at data written
     * by writeToParcel. Any read order that differs from the write order puts data in the wrong
     * field or throws.
     */
    public void readFromParcel(Parcel in) {
        clevertap = in.readParcelable(Clevertap.class.getClassLoader());
        ads = in.readParcelable(Ads.class.getClassLoader());
        otpAuthentication = in.readParcelable(FeaturesInfo.class.getClassLoader());
        encryptApisList = in.readParcelable(FeaturesInfo.class.getClassLoader());
        userprofiles = in.readParcelable(FeaturesInfo.class.getClassLoader());
        userfields = in.readParcelable(FeaturesInfo.class.getClassLoader());
        globalsettings = in.readParcelable(FeaturesInfo.class.getClassLoader());
        parentalcontrol = in.readParcelable(FeaturesInfo.class.getClassLoader());
        passcode = in.readParcelable(FeaturesInfo.class.getClassLoader());
        qrcode = in.readParcelable(FeaturesInfo.class.getClassLoader());
    }

    /**
     * Repeats the readFromParcel steps rather than calling it, so a change to the field order has
     * to be made here, in readFromParcel and in writeToParcel alike.
     */
    public Features(Parcel in) {
        clevertap = in.readParcelable(Clevertap.class.getClassLoader());
        ads = in.readParcelable(Ads.class.getClassLoader());
        otpAuthentication = in.readParcelable(FeaturesInfo.class.getClassLoader());
        encryptApisList = in.readParcelable(FeaturesInfo.class.getClassLoader());
        userprofiles = in.readParcelable(FeaturesInfo.class.getClassLoader());
        userfields = in.readParcelable(FeaturesInfo.class.getClassLoader());
        globalsettings = in.readParcelable(FeaturesInfo.class.getClassLoader());
        parentalcontrol = in.readParcelable(FeaturesInfo.class.getClassLoader());
        passcode = in.readParcelable(FeaturesInfo.class.getClassLoader());
        qrcode = in.readParcelable(FeaturesInfo.class.getClassLoader());
    }

    /**
     * Lets Android rebuild a Features through the Parcel constructor, or allocate a typed array of
     * the requested size whose slots start null.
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

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public void setClevertap(Clevertap clevertap) {
        this.clevertap = clevertap;
    }

    public void setEncryptApisList(FeaturesInfo encryptApisList) {
        this.encryptApisList = encryptApisList;
    }

    public void setGlobalsettings(FeaturesInfo globalsettings) {
        this.globalsettings = globalsettings;
    }

    public void setOtpAuthentication(FeaturesInfo otpAuthentication) {
        this.otpAuthentication = otpAuthentication;
    }

    public void setParentalcontrol(FeaturesInfo parentalcontrol) {
        this.parentalcontrol = parentalcontrol;
    }

    public void setPasscode(FeaturesInfo passcode) {
        this.passcode = passcode;
    }

    public void setQrcode(FeaturesInfo qrcode) {
        this.qrcode = qrcode;
    }

    public void setUserfields(FeaturesInfo userfields) {
        this.userfields = userfields;
    }

    public void setUserprofiles(FeaturesInfo userprofiles) {
        this.userprofiles = userprofiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract: clevertap, ads, then the eight FeaturesInfo fields from
        // otpAuthentication to qrcode. Each call records the concrete class name, so
        // readParcelable can rebuild the right type with the class loader it is given.
        dest.writeParcelable(clevertap, flags);
        dest.writeParcelable(ads, flags);
        dest.writeParcelable(otpAuthentication, flags);
        dest.writeParcelable(encryptApisList, flags);
        dest.writeParcelable(userprofiles, flags);
        dest.writeParcelable(userfields, flags);
        dest.writeParcelable(globalsettings, flags);
        dest.writeParcelable(parentalcontrol, flags);
        dest.writeParcelable(passcode, flags);
        dest.writeParcelable(qrcode, flags);
    }
}
