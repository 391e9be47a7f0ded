package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

/**
 * One question of the FAQ section and its answer.
 */
public class Query {

    @SerializedName("question")
    public String question;
    @SerializedName("answer")
    public String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
