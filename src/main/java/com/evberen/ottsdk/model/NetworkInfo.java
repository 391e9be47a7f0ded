package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The partner network of a card, with the deeplink into the partner's app.
 */
public class NetworkInfo implements Parcelable {

    @SerializedName("networkId")
    public Integer networkId;
    @SerializedName("networkCode")
    public String networkCode;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("targetPath")
    public String targetPath;
    @SerializedName("appPackage")
    public String appPackage;
    @SerializedName("deeplinkInfo")
    public DeeplinkInfo deeplinkInfo;

    public NetworkInfo() {
    }

    public Integer getNetworkId() {
        return networkId;
    }

    public void setNetworkId(Integer networkId) {
        this.networkId = networkId;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public DeeplinkInfo getDeeplinkInfo() {
        return deeplinkInfo;
    }

    public void setDeeplinkInfo(DeeplinkInfo deeplinkInfo) {
        this.deeplinkInfo = deeplinkInfo;
    }

    protected NetworkInfo(Parcel in) {
        networkId = (Integer) in.readValue(Integer.class.getClassLoader());
        networkCode = in.readString();
        channelName = in.readString();
        targetPath = in.readString();
        appPackage = in.readString();
        deeplinkInfo = (DeeplinkInfo) in.readValue(DeeplinkInfo.class.getClassLoader());
    }

    public static final Creator<NetworkInfo> CREATOR = new Creator<NetworkInfo>() {
        @Override
        public NetworkInfo createFromParcel(Parcel in) {
            return new NetworkInfo(in);
        }

        @Override
        public NetworkInfo[] newArray(int size) {
            return new NetworkInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(networkId);
        dest.writeString(networkCode);
        dest.writeString(channelName);
        dest.writeString(targetPath);
        dest.writeString(appPackage);
        dest.writeValue(deeplinkInfo);
    }
}
