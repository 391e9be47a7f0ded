/*
 * Maps each content category to a lowercase string key and back; the static block fills byValue
 * once all constants exist, and fromValue returns null for any unmatched key.
 */
package com.evberen.ott.constants;

import java.util.HashMap;
import java.util.Map;

public enum ContentType {

    Content("content"),
    Details("details"),
    List("list"),
    Player("player"),
    Section("section"),
    Error("error");

    public String value;

    public static Map<String, ContentType> byValue = new HashMap<>();

    ContentType(String value) {
        this.value = value;
    }

    static {
        for (ContentType e : ContentType.values()) {
            byValue.put(e.value, e);
        }
    }

    public static ContentType fromValue(String value) {
        return byValue.get(value);
    }

}
