package com.evberen.ottsdk.model;

import g.h.d.d0.b;

/**
 * Instances of this class contain time zone details.
 **/
public class TimeZoneList {

    @b("zoneId")
    public String zoneId;
    @b("timeZone")
    public String timeZone;
    @b("displayName")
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
