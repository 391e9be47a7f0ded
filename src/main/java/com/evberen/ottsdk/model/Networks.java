package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * A partner network from the configuration's "networks": its code, name, icon and the app that plays its content.
 */
public class Networks {

    @SerializedName("id")
    public Integer id;
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("appPackage")
    public String appPackage;
    @SerializedName("isDeepLinking")
    public Boolean isDeepLinking;

    public Networks() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public Boolean getIsDeepLinking() {
        return isDeepLinking;
    }

    public void setIsDeepLinking(Boolean isDeepLinking) {
        this.isDeepLinking = isDeepLinking;
    }
}
