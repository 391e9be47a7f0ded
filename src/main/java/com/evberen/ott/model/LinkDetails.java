/*
 * Plain holder of a link's url and title, as public mutable fields.
 */
package com.evberen.ott.model;

public class LinkDetails {
    public String url;
    public String title;
}
