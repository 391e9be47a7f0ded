/*
 * Mutable guide program backing ProgramInfo through public fields. Several getters read a field
 * with a different name. The channel id comes from type, description from id, and title from
 * description. isLive reads playing, and isRecordable reads live. setRecording writes playing, so
 * it changes what isLive reports.
 */
package com.evberen.ott.guide.program.model;

import com.evberen.ott.epg.fragment.ProgramInfo;
import com.evberen.ottsdk.model.NetworkInfo;

public class Program implements ProgramInfo {
    public String id;
    public String type;
    public String description;
    public String rating;
    public String shortName;
    public String name;
    public String contentType;
    public boolean live;
    public String language;
    public boolean playing;
    public long startTime;
    public long endTime;
    public String pImage;
    public NetworkInfo networkInfo;
    public String packageName;
    public String programType;
    public String epgType;

    /**
     * The channel id is the value of the type field.
     */
    @Override
    public String getChannelId() {
        return type;
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    /**
     * Returns the id field, which callers elsewhere pass on as the program value.
     */
    @Override
    public String getDescription() {
        return id;
    }

    @Override
    public String getRating() {
        return rating;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * The title is taken from the description field.
     */
    @Override
    public String getTitle() {
        return description;
    }

    @Override
    public String getShortName() {
        return shortName;
    }

    @Override
    public String getImageUrl() {
       return pImage;
    }

    @Override
    public NetworkInfo getNetwork() {
        return networkInfo;
    }


    @Override
    public String getProgramType() {
        return programType;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    /**
     * Reports the playing field, which setRecording also writes.
     */
    @Override
    public boolean isLive() {
        return playing;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    /**
     * Returns the live field, autoboxed.
     */
    @Override
    public Boolean isRecordable() {
        return live;
    }

    /**
     * Changes playing, so isLive returns this value afterwards.
     */
    @Override
    public void setRecording(boolean recording) {
        playing = recording;
    }
}
