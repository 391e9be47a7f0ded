/*
 * Holds one resource profile parsed by Gson: a code, an isDefault flag and a urlPrefix. isDefault
 * is a Boolean, so a missing key reads as null, and unboxing that null straight into a boolean
 * throws.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class ResourceProfile
{

    @SerializedName("code")
    public String code;
    @SerializedName("isDefault")
    public Boolean isDefault;
    @SerializedName("urlPrefix")
    public String urlPrefix;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public Boolean getIsDefault()
    {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault)
    {
        this.isDefault = isDefault;
    }

    public String getUrlPrefix()
    {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix)
    {
        this.urlPrefix = urlPrefix;
    }

}
