package com.evberen.ott.tvguide;

/**
 * Told by the EPG grid when the user moves up out of its top row.
 */
public interface EpgMarkerListener {
    void onMoveUpFromTop();
}
