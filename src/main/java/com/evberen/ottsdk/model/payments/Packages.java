/*
 * Pairs one payment gateway (JSON "gateway") with a list of PackageInfo offerings and makes the
 * pair Parcelable. writeToParcel writes the gateway and then the list, and the Parcel constructor
 * reads them back in that order. Because the list goes through writeList/readList, a null list is
 * rebuilt as an empty ArrayList.
 */
package com.evberen.ottsdk.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Packages implements Parcelable {



    @SerializedName("gateway")
    public PaymentGateWay paymentGateway;
    @SerializedName("packageInfo")
    public List<PackageInfo> packageInfo = null;

    public final static Parcelable.Creator<Packages> CREATOR = new Creator<Packages>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Packages createFromParcel(Parcel in) {
            return new Packages(in);
        }

        public Packages[] newArray(int size) {
            return (new Packages[size]);
        }

    };

    public Packages(Parcel in) {
        this.paymentGateway = ((PaymentGateWay) in.readParcelable(PaymentGateWay.class.getClassLoader()));
        this.packageInfo = new ArrayList<>();
        // readList fills the list allocated on the line above and resolves each element's recorded
        // class name with PackageInfo's class loader.
        in.readList(this.packageInfo, (PackageInfo.class.getClassLoader()));
    }

    public Packages() {
    }

    public List<PackageInfo> getPackageInfo() {
        return packageInfo;
    }

    public PaymentGateWay getPaymentGateway() {
        return paymentGateway;
    }

    public void setPackageInfo(List<PackageInfo> packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setPaymentGateway(PaymentGateWay paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentGateway, flags);
        dest.writeList(packageInfo);
    }


}
