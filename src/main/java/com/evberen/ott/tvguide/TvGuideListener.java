package com.evberen.ott.tvguide;

/**
 * Marker interface with no members.
 */
public interface TvGuideListener {
}
