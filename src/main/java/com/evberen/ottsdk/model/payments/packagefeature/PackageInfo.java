/*
 * Pairs one package master with its list of packages, filled by Gson, and passes both through a
 * parcel. The master goes in as a tagged value, and the packages as a generic list whose elements
 * are each tagged and rebuilt from the class names they carry.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageInfo implements Parcelable {

    @SerializedName("master")
    public Master master;
    @SerializedName("packages")
    public List<Package> packages = null;


    public PackageInfo() {
    }

    public PackageInfo(Parcel in) {
        master = (Master) in.readValue(Master.class.getClassLoader());
        // readArrayList reads each element by its stored type using Package's class loader, and
        // returns null if a null list was written.
        packages = in.readArrayList(Package.class.getClassLoader());
    }

    public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
        @Override
        public PackageInfo createFromParcel(Parcel in) {
            return new PackageInfo(in);
        }

        @Override
        public PackageInfo[] newArray(int size) {
            return new PackageInfo[size];
        }
    };

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(master);
        dest.writeList(packages);
    }


}
