/*
 * Gson binding for the FAQ section: a link string, a main title and a list of Query entries read
 * from the "queries" array, each exposed through a getter and setter with no further logic.
 */
package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Faq {

    @SerializedName("link")
    public String link;
    @SerializedName("main_title")
    public String mainTitle;
    @SerializedName("queries")
    public List<Query> queries = null;

    public String getLink() {
        return link;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public List<Query> getQueries() {
        return queries;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public void setQueries(List<Query> queries) {
        this.queries = queries;
    }

}
