package com.evberen.ottsdk.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The multi-language configuration named by the configuration's multiLanguageJson: each language's code and texts.
 */
public class MultilingualConfigList {

    @SerializedName("languages")
    public List<JsonObject> languages;

    public MultilingualConfigList() {
    }

    public List<JsonObject> getLanguages() {
        return languages;
    }

    public void setLanguages(List<JsonObject> languages) {
        this.languages = languages;
    }
}
