/*
 * Maps layout keys to poster styles; fromValue resolves any non-null key to a constant, falling
 * back to SHEET_POSTER.
 */
package com.evberen.ott.constants;

import java.util.HashMap;
import java.util.Map;

public enum PosterType {

    PINUP_POSTER("pinup_poster"),
    BAND_POSTER("band_poster"),
    CONTENT_POSTER("content_poster"),
    SHEET_POSTER("sheet_poster"),
    ROLLER_POSTER("roller_poster"),
    INFO_POSTER("info_poster"),
    BOX_POSTER("box_poster"),
    ICON_POSTER("icon_poster"),
    COMMON_POSTER("common_poster"),
    LIVE_POSTER("live_poster"),
    MENU_POSTER("menu_poster"),
    CONTENT_PAN_POSTER("content_pan_poster"),
    /**
     * Unlike the others these keys are capitalized, and the map lookup is case-sensitive, so
     * "channels" resolves to SHEET_POSTER.
     */
    PACKAGE_CHANNELS_POSTER("Channels"),
    PACKAGE_MOVIES_POSTER("Movies"),
    OVERLAY_POSTER("overlay_poster"),
    CHANNEL_POSTER("channel_poster"),
    NETWORK_POSTER("network_poster"),
    MOVIE_RECOMMENDATIONS_POSTER("movie_companion_poster"),
    BANNER("banner"),
    VOICE_SEARCH("voice_search"),
    PARTNER_POSTER("partner_poster"),
    SQUARE_POSTER("square_poster"),
    CIRCLE_POSTER("circle_poster"),
    PROMO_POSTER("promo_poster");

    public String value;

    public static Map<String, PosterType> byValue = new HashMap<>();

    PosterType(String value) {
        this.value = value;
    }

    static {
        for (PosterType e : PosterType.values()) {
            byValue.put(e.value, e);
        }
    }

    public static PosterType fromValue(String value) {
        // Checked case-insensitively before the map, so "CIRCLE_POSTER" still gives CIRCLE_POSTER;
        // a null value throws NullPointerException here.
        if (value.equalsIgnoreCase("circle_poster"))
            return CIRCLE_POSTER;
        // Unknown keys fall back to SHEET_POSTER instead of null, e.g. "wide_poster" returns
        // SHEET_POSTER.
        if (byValue.get(value) == null)
            return SHEET_POSTER;
        else
            return byValue.get(value);
    }
}
