/*
 * Read access to one guide program's display data, network and start and end times, plus a setter
 * for its recording flag. The grid source returns one per cell, and popup dismissal updates
 * recording through it.
 */
package com.evberen.ott.epg.fragment;

import com.evberen.ottsdk.model.NetworkInfo;

/**
 * Data about a program to show
 */
public interface ProgramInfo {

	public boolean isLive();

	public String getTitle();
	public String getName();
	public String getDescription();
	public Boolean isRecordable();
	public void setRecording(boolean isRecording);
	public String getImageUrl();
	public String getContentType();
	public String getLanguage();
	public String getShortName();
	public String getProgramType();
	public long getStartTime();
	public long getEndTime();
	public String getChannelId();
	public NetworkInfo getNetwork();
	public String getRating();
}
