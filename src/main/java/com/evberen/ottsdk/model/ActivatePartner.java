package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The request to link the user with a partner network (/auth/external/process/network).
 */
public class ActivatePartner {

    @SerializedName("user_id")
    public Integer userId;
    @SerializedName("network_id")
    public Integer networkId;
    @SerializedName("action")
    public String action;

    public ActivatePartner() {
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getNetworkId() {
        return networkId;
    }

    public void setNetworkId(Integer networkId) {
        this.networkId = networkId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ActivatePartner(Integer userId, Integer networkId, String action) {
    this.userId = userId;
    this.networkId = networkId;
    this.action = action;
    }
}
