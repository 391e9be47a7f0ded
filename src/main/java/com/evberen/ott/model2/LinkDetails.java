package com.evberen.ott.model2;

public class LinkDetails {
    public String url;
    public String title;
}
