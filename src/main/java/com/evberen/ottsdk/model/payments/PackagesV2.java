/*
 * Groups a payment gateway, a single PackageInfo, an AvailableContent object and the list of
 * supported gateways, all parsed by Gson from JSON and made Parcelable. Unlike Packages, it holds
 * one PackageInfo rather than a list. It carries the supported gateways as a typed list, so a null
 * list stays null across a Parcel.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagesV2 implements Parcelable {



    @SerializedName("gateway")
    public PaymentGateWay paymentGateway;
    @SerializedName("packageInfo")
    public PackageInfo packageInfo;
    @SerializedName("availableContent")
    public AvailableContent availableContent;
    @SerializedName("supportedGateway")
    public List<PaymentGateWay> supportedPaymentGateways = null;


    public final static Parcelable.Creator<PackagesV2> CREATOR = new Creator<PackagesV2>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PackagesV2 createFromParcel(Parcel in) {
            return new PackagesV2(in);
        }

        public PackagesV2[] newArray(int size) {
            return (new PackagesV2[size]);
        }

    };

    /**
     * The parcel order is gateway, packageInfo, supported gateways, then availableContent, which
     * differs from the field declarations; writeToParcel must keep exactly this sequence.
     */
    public PackagesV2(Parcel in) {
        this.paymentGateway = ((PaymentGateWay) in.readParcelable(PaymentGateWay.class.getClassLoader()));
        this.packageInfo = ((PackageInfo) in.readParcelable(PackageInfo.class.getClassLoader()));
        // PaymentGateWay.CREATOR is passed directly because writeTypedList records no class names.
        this.supportedPaymentGateways = in.createTypedArrayList(PaymentGateWay.CREATOR);
        this.availableContent = ((AvailableContent) in.readParcelable(AvailableContent.class.getClassLoader()));

    }

    public PackagesV2() {
    }


    public AvailableContent getAvailableContent() {
        return availableContent;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }


    public List<PaymentGateWay> getSupportedPaymentGateways() {
        return supportedPaymentGateways;
    }

    public void setAvailableContent(AvailableContent availableContent) {
        this.availableContent = availableContent;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }


    public void setSupportedPaymentGateways(List<PaymentGateWay> supportedPaymentGateways) {
        this.supportedPaymentGateways = supportedPaymentGateways;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentGateway, flags);
        dest.writeParcelable(packageInfo, flags);
        dest.writeTypedList(supportedPaymentGateways);
        dest.writeParcelable(availableContent, flags);
    }


}
