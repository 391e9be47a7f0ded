package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The next programmes of a live channel (/get/live/channel/next/programs): programme cards of the section.
 */
public class NextProgramsList {

    @SerializedName("section")
    public String section;
    @SerializedName("data")
    public List<Card> cards;
    @SerializedName("lastIndex")
    public Integer lastIndex;
    @SerializedName("hasMoreData")
    public Boolean hasMoreData;

    public NextProgramsList() {
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public Integer getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(Integer lastIndex) {
        this.lastIndex = lastIndex;
    }

    public Boolean getHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(Boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }
}
