package com.evberen.ottsdk.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.evberen.ottsdk.model.DeeplinkInfo;
import com.google.gson.annotations.SerializedName;

/**
 * The reply to an SSO sign-in: the content the partner asked to open.
 */
public class UserAuthSSO implements Parcelable {

    @SerializedName("contentInfo")
    public UserAuthSSO.ContentInfo contentInfo;

    public UserAuthSSO() {
    }

    public UserAuthSSO.ContentInfo getContentInfo() {
        return contentInfo;
    }

    public void setContentInfo(UserAuthSSO.ContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    protected UserAuthSSO(Parcel in) {
        contentInfo = (UserAuthSSO.ContentInfo) in.readValue(UserAuthSSO.ContentInfo.class.getClassLoader());
    }

    public static final Creator<UserAuthSSO> CREATOR = new Creator<UserAuthSSO>() {
        @Override
        public UserAuthSSO createFromParcel(Parcel in) {
            return new UserAuthSSO(in);
        }

        @Override
        public UserAuthSSO[] newArray(int size) {
            return new UserAuthSSO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(contentInfo);
    }

    public static class ContentInfo implements Parcelable {
    @SerializedName("path")
    public String path;
    @SerializedName("payType")
    public String payType;
    @SerializedName("isSubscribed")
    public Boolean subscribed;
    @SerializedName("networkInfo")
    public NetworkInfo networkInfo;
    
    public ContentInfo() {
    }
    
    protected ContentInfo(Parcel in) {
    path = in.readString();
    payType = in.readString();
    subscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
    networkInfo = in.readParcelable(NetworkInfo.class.getClassLoader());
    }
    
    public static final Creator<ContentInfo> CREATOR = new Creator<ContentInfo>() {
    @Override
    public ContentInfo createFromParcel(Parcel in) {
    return new ContentInfo(in);
    }
    
    @Override
    public ContentInfo[] newArray(int size) {
    return new ContentInfo[size];
    }
    };
    
    public String getPath() {
    return path;
    }
    
    public String getPayType() {
    return payType;
    }
    
    public boolean isSubscribed() {
    return subscribed != null && subscribed;
    }
    
    public NetworkInfo getNetworkInfo() {
    return networkInfo;
    }
    
    @Override
    public int describeContents() {
    return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(path);
    dest.writeString(payType);
    dest.writeValue(subscribed);
    dest.writeParcelable(networkInfo, flags);
    }
    
    /** The partner app that plays the content, and the deeplink into it. */
    public static class NetworkInfo implements Parcelable {
    @SerializedName("networkId")
    public Integer networkId;
    @SerializedName("appPackage")
    public String appPackage;
    @SerializedName("deeplinkInfo")
    public DeeplinkInfo deeplinkInfo;
    
    public NetworkInfo() {
    }
    
    protected NetworkInfo(Parcel in) {
    networkId = (Integer) in.readValue(Integer.class.getClassLoader());
    appPackage = in.readString();
    deeplinkInfo = in.readParcelable(DeeplinkInfo.class.getClassLoader());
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
    
    public Integer getNetworkId() {
    return networkId;
    }
    
    public String getAppPackage() {
    return appPackage;
    }
    
    public DeeplinkInfo getDeeplinkInfo() {
    return deeplinkInfo;
    }
    
    @Override
    public int describeContents() {
    return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(networkId);
    dest.writeString(appPackage);
    dest.writeParcelable(deeplinkInfo, flags);
    }
    }
    }
}
