package com.evberen.ott.epg.fragment;

import com.evberen.ottsdk.model.NetworkInfo;

public class EmptyProgram implements ProgramInfo {
    public final NewEpgFragment fragment;

    public EmptyProgram(NewEpgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getChannelId() {
        // The string "false", not a boolean, is what callers get as the channel id.
        return "false";
    }

    @Override
    public long getStartTime() {
        // The fragment is read on every call, so the result follows its current state rather than
        // the state at construction.
        return (fragment.startTimeText != null) ? fragment.todayStartMillis : 0;
    }

    @Override
    public long getEndTime() {
        return (fragment.endTimeText != null) ? fragment.todayEndMillis : 0;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getRating() {
        return null;
    }

    @Override
    public String getName() {
        return "Program not Available";
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getShortName() {
        return null;
    }

    @Override
    public String getProgramType() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public NetworkInfo getNetwork() {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public Boolean isRecordable() {
        // Autoboxed to Boolean.FALSE, so callers never get null here.
        return false;
    }

    @Override
    public void setRecording(boolean set) {
    }
}
