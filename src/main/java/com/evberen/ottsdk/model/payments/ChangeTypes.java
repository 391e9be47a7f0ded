/*
 * Parcelable Gson model with four Integer values under the keys New_Immediately_Cancel_Old,
 * New_After_Old, New_After_Choosen_Date and Keep_Both_Packages. Gson fills it from JSON through
 * the no-argument constructor. Android copies it between components through writeToParcel and the
 * Parcel constructor, which must handle the fields in the same sequence.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChangeTypes implements Parcelable{
    /**
     * The keys use underscores and the spelling Choosen; Gson matches them exactly, so they must
     * stay as they are even though the Java names differ.
     */
    @SerializedName("New_Immediately_Cancel_Old")
    public Integer newImmediatelyCancelOld;
    @SerializedName("New_After_Old")
    public Integer newAfterOld;
    @SerializedName("New_After_Choosen_Date")
    public Integer newAfterChoosenDate;
    @SerializedName("Keep_Both_Packages")
    public Integer keepBothPackages;

    public ChangeTypes() {
    }

    /**
     * Reads four values in the order written: cancel-old, after-old, after-date, keep-both. Any
     * change to this order must be made in writeToParcel as well.
     */
    public ChangeTypes(Parcel in) {
        // The Integer class loader is passed so readValue can rebuild the boxed value; the cast
        // also succeeds when the value read is null.
        newImmediatelyCancelOld = (Integer) in.readValue(Integer.class.getClassLoader());
        newAfterOld = (Integer) in.readValue(Integer.class.getClassLoader());
        newAfterChoosenDate = (Integer) in.readValue(Integer.class.getClassLoader());
        keepBothPackages = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when unmarshalling, so it must stay public,
     * static and final under that name.
     */
    public final static Parcelable.Creator<ChangeTypes> CREATOR = new Creator<ChangeTypes>() {

        @Override
        public ChangeTypes createFromParcel(Parcel in) {
            return new ChangeTypes(in);
        }

        @Override
        public ChangeTypes[] newArray(int size) {
            return (new ChangeTypes[size]);
        }

    };

    public Integer getNewImmediatelyCancelOld() {
        return newImmediatelyCancelOld;
    }

    public void setNewImmediatelyCancelOld(Integer newImmediatelyCancelOld) {
        this.newImmediatelyCancelOld = newImmediatelyCancelOld;
    }

    public Integer getNewAfterOld() {
        return newAfterOld;
    }

    public void setNewAfterOld(Integer newAfterOld) {
        this.newAfterOld = newAfterOld;
    }

    public Integer getNewAfterChoosenDate() {
        return newAfterChoosenDate;
    }

    public void setNewAfterChoosenDate(Integer newAfterChoosenDate) {
        this.newAfterChoosenDate = newAfterChoosenDate;
    }

    public Integer getKeepBothPackages() {
        return keepBothPackages;
    }

    public void setKeepBothPackages(Integer keepBothPackages) {
        this.keepBothPackages = keepBothPackages;
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * writeValue keeps each Integer field boxed, so a missing (null) value is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(newImmediatelyCancelOld);
        dest.writeValue(newAfterOld);
        dest.writeValue(newAfterChoosenDate);
        dest.writeValue(keepBothPackages);
    }
}
