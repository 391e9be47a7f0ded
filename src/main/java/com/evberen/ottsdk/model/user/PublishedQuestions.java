package com.evberen.ottsdk.model.user;

import g.h.d.d0.b;

import java.util.List;

/**
 * The questions list defaults to null and stays null unless set, so check it before iterating.
 */
public class PublishedQuestions {

    @b("chapterName")
    public String chapterName;
    @b("genre")
    public String genre;
    @b("questions")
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
