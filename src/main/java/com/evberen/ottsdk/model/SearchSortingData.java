/*
 * Holds the lastSearchOrder and lastDoc strings alongside one nested SearchCategoryData, all
 * mapped by Gson from the keys named in @SerializedName.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

public class SearchSortingData
{

    @SerializedName("lastSearchOrder")
    public String lastSearchOrder;
    @SerializedName("lastDoc")
    public String lastDoc;
    /**
     * A single SearchCategoryData object, not a list; it stays null when the JSON lacks the
     * searchResults key.
     */
    @SerializedName("searchResults")
    public SearchCategoryData searchResults = null;

    public String getLastSearchOrder()
    {
        return lastSearchOrder;
    }

    public void setLastSearchOrder(String lastSearchOrder)
    {
        this.lastSearchOrder = lastSearchOrder;
    }

    public String getLastDoc()
    {
        return lastDoc;
    }

    public void setLastDoc(String lastDoc)
    {
        this.lastDoc = lastDoc;
    }

    public SearchCategoryData getSearchResults()
    {
        return searchResults;
    }

    public void setSearchResults(SearchCategoryData searchResults)
    {
        this.searchResults = searchResults;
    }

}
