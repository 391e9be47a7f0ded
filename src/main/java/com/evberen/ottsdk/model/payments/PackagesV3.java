/*
 * Wraps a list of PackagesV2 entries (JSON key "packages") together with a ChangeTypes object, and
 * makes both Parcelable. writeToParcel writes the list as a typed list and then ChangeTypes with
 * writeParcelable, and the Parcel constructor reads them back in that same order.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesV3 implements Parcelable {



    @SerializedName("packages")
    public List<PackagesV2> packagesList;

    @SerializedName("changeTypes")
    public ChangeTypes changeTypes;


    public final static Parcelable.Creator<PackagesV3> CREATOR = new Creator<PackagesV3>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PackagesV3 createFromParcel(Parcel in) {
            return new PackagesV3(in);
        }

        public PackagesV3[] newArray(int size) {
            return (new PackagesV3[size]);
        }

    };

    public PackagesV3(Parcel in) {
        // The list is read first, matching writeToParcel; a null list, written as length -1, comes
        // back as null.
        this.packagesList = in.createTypedArrayList(PackagesV2.CREATOR);
        this.changeTypes = ((ChangeTypes) in.readParcelable(ChangeTypes.class.getClassLoader()));

    }

    public PackagesV3() {
    }



    public ChangeTypes getChangeTypes() {
        return changeTypes;
    }

    public List<PackagesV2> getPackageList() {
        return packagesList;
    }


    public void setChangeTypes(ChangeTypes changeTypes) {
        this.changeTypes = changeTypes;
    }

    public void setPackageList(List<PackagesV2> packagesV2List) {
        this.packagesList = packagesV2List;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(packagesList);
        dest.writeParcelable(changeTypes, flags);
    }


}
