package com.evberen.ott.epg.fragment;

// Marker interface for the EPG screen.
public interface EpgMarker {
}
