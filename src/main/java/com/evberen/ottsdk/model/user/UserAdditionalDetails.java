package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * Both values are boxed or nullable. Treat a null isMobitelUser as unknown before unboxing.
 */
public class UserAdditionalDetails {

    @SerializedName("isMobitelUser")
    public Boolean isMobitelUser;
    @SerializedName("virtualAccountURL")
    public String virtualAccountURL;

    public Boolean getIsMobitelUser() {
        return isMobitelUser;
    }

    public String getVirtualAccountURL() {
        return virtualAccountURL;
    }

    public void setIsMobitelUser(Boolean isMobitelUser) {
        this.isMobitelUser = isMobitelUser;
    }

    public void setVirtualAccountURL(String virtualAccountURL) {
        this.virtualAccountURL = virtualAccountURL;
    }
}
