/*
 * Holds one timed program of a channel, with display data, a recording flag and next and previous
 * links. Ordering and equality both use only startTime. So two programs starting at the same
 * millisecond compare as 0 and are equal, whatever their channel or title.
 */
package com.evberen.ott.epg.model;

import com.evberen.ottsdk.model.Target;

import java.util.Calendar;

public class Program implements Comparable {

    public Channel channel;
    public long startTime;
    public long endTime;
    public String title;
    public Target target;
    public String description;
    public String contentType = null;
    public String language = null;
    public boolean recording;

    public long lastUpdate;

    public Program next, previous;

    public Program() {
    }

    public Program(Channel channel, long startTime, long endTime, String title, Target target, String description, String contentType, String language) {
        this.channel = channel;
        this.startTime = startTime;
        this.endTime = endTime;
        this.title = title;
        this.target = target;
        this.description = description;
        this.contentType = contentType;
        this.language = language;
    }

    public boolean isOnAir() {
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());
        long now = nowCal.getTimeInMillis();
        // Both ends are inclusive: with start 1000 and end 2000, a time of 2000 still counts as on
        // air.
        return now >= startTime && now <= endTime;
    }

    @Override
    public int compareTo(Object o) {
        // Comparing with anything that is not a Program throws ClassCastException.
        Program another = (Program) o;
        return startTime > another.startTime ? 1 : (startTime < another.startTime ? -1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof Program && startTime == ((Program) o).startTime;
    }
}
