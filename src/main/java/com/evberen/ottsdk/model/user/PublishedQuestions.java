package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The questions list defaults to null and stays null unless set, so check it before iterating.
 */
public class PublishedQuestions {

    @SerializedName("chapterName")
    public String chapterName;
    @SerializedName("genre")
    public String genre;
    @SerializedName("questions")
    public List<Questions> questions = null;

    public String getChapterName() {
        return chapterName;
    }

    public String getGenre() {
        return genre;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }
}
