/*
 * Gson-mapped record for one contact entry: a title, an image string and a list of Text entries,
 * each bound to the JSON key named in its annotation and exposed through plain accessors.
 */
package com.evberen.ottsdk.model.StaticContent;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactDetail {

    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String image;
    @SerializedName("text")
    public List<Text> text = null;

    public String getImage() {
        return image;
    }

    public java.util.List<Text> getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setText(java.util.List<Text> text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
