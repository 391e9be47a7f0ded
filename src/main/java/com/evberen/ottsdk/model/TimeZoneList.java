/*
 * Holds one time zone entry as three strings that Gson maps from JSON keys. It does not implement
 * Parcelable and has no explicit constructor, so Gson uses the implicit no-arg one.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Instances of this class contain time zone details.
 **/
public class TimeZoneList {

    @SerializedName("zoneId")
    public String zoneId;
    @SerializedName("timeZone")
    public String timeZone;
    @SerializedName("displayName")
    public String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
