/*
 * Describes one remote channel entry as Gson reads it from JSON, with its channel name, network
 * identifiers and a targetPath. The values are reachable both as public fields and through the
 * getters and setters.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class RemoteChannel
{

    /**
     * A primitive int, unlike the boxed fields elsewhere in these models. A missing
     * remoteChannelId key therefore leaves 0, so 0 cannot be told apart from an absent id.
     */
    @SerializedName("remoteChannelId")
    public int remoteChannelId;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("networkId")
    public String networkId;
    @SerializedName("networkCode")
    public String networkCode;
    @SerializedName("targetPath")
    public String targetPath;

    public int getRemoteChannelId() {
        return remoteChannelId;
    }

    public void setRemoteChannelId(int remoteChannelId) {
        this.remoteChannelId = remoteChannelId;
    }

    public String getChannelName()
    {
        return channelName;
    }

    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }

    public String getNetworkId()
    {
        return networkId;
    }

    public void setNetworkId(String networkId)
    {
        this.networkId = networkId;
    }

    public String getNetworkCode()
    {
        return networkCode;
    }

    public void setNetworkCode(String networkCode)
    {
        this.networkCode = networkCode;
    }

    public String getTargetPath()
    {
        return targetPath;
    }

    public void setTargetPath(String targetPath)
    {
        this.targetPath = targetPath;
    }

}
