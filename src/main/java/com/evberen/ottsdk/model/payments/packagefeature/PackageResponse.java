/*
 * Models one package response: Gson fills the three public fields from the JSON keys named in
 * @SerializedName, and the Parcelable part lets the whole object be written into an Android Parcel
 * and rebuilt elsewhere. writeToParcel writes package info, then the gateway list, then available
 * content. The Parcel constructor and readFromParcel read them back in that same order, so all
 * three methods must change together.
 */
package com.evberen.ottsdk.model.payments.packagefeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evberen.ottsdk.model.payments.AvailableContent;

import java.util.List;

public class PackageResponse implements Parcelable {

    @SerializedName("packageInfo")
    public PackageInfo packageInfo;
    @SerializedName("supportedGateway")
    public List<SupportedGateway> supportedGateway = null;
    @SerializedName("availableContent")
    public AvailableContent availableContent;

    public AvailableContent getAvailableContent() {
        return availableContent;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public List<SupportedGateway> getSupportedGateway() {
        return supportedGateway;
    }

    public void setAvailableContent(AvailableContent availableContent) {
        this.availableContent = availableContent;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setSupportedGateway(List<SupportedGateway> supportedGateway) {
        this.supportedGateway = supportedGateway;
    }

    /**
     * Parcelable needs this static CREATOR; createFromParcel hands the Parcel to the constructor
     * below, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<PackageResponse> CREATOR = new Creator<PackageResponse>() {
        @Override
        public PackageResponse createFromParcel(Parcel in) {
            return new PackageResponse(in);
        }

        @Override
        public PackageResponse[] newArray(int size) {
            return new PackageResponse[size];
        }
    };

    public PackageResponse(Parcel in) {
        // Each readParcelable gets the class loader of the expected type, so the nested object's
        // own CREATOR can be found while it is unmarshalled.
        packageInfo = in.readParcelable(PackageInfo.class.getClassLoader());
        supportedGateway = in.createTypedArrayList(SupportedGateway.CREATOR);
        availableContent = in.readParcelable(AvailableContent.class.getClassLoader());
    }

    public PackageResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(packageInfo, flags);
        dest.writeTypedList(supportedGateway);
        dest.writeParcelable(availableContent, flags);
    }

    /**
     * Overwrites all three fields in place, in the constructor's order; the Parcel must be
     * positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.packageInfo = source.readParcelable(PackageInfo.class.getClassLoader());
        this.supportedGateway = source.createTypedArrayList(SupportedGateway.CREATOR);
        this.availableContent = source.readParcelable(AvailableContent.class.getClassLoader());
    }
}
