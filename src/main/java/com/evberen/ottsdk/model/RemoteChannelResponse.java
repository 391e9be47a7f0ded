/*
 * Wraps a template string and a list of RemoteChannel entries as parsed by Gson. The data list
 * stays null when the JSON has no data key, so code that iterates it needs a null check.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteChannelResponse
{

    @SerializedName("template")
    public String template;
    @SerializedName("data")
    public List<RemoteChannel> data = null;

    public String getTemplate()
    {
        return template;
    }

    public void setTemplate(String template)
    {
        this.template = template;
    }

    public List<RemoteChannel> getData()
    {
        return data;
    }

    public void setData(List<RemoteChannel> data)
    {
        this.data = data;
    }

}
