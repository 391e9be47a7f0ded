/*
 * Holds a sourceType, a displayName, a count and a list of Card objects, all mapped by Gson from
 * the keys named in @SerializedName, with plain getters and setters over the public fields.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCategoryData
{

    @SerializedName("sourceType")
    public String sourceType;
    /**
     * The count is read from JSON on its own; nothing here ties it to data.size(), so the two can
     * differ.
     */
    @SerializedName("count")
    public Integer count;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("data")
    public List<Card> data = null;

    public String getSourceType()
    {
        return sourceType;
    }

    public void setSourceType(String sourceType)
    {
        this.sourceType = sourceType;
    }

    public Integer getCount()
    {
        return count;
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public List<Card> getData()
    {
        return data;
    }

    public void setData(List<Card> data)
    {
        this.data = data;
    }

}
