package com.evberen.ott.tvguide;

import com.evberen.ott.epg.model.Channel;
import com.evberen.ott.epg.model.ChannelSource;
import com.evberen.ott.epg.model.Program;

/**
 * What the EPG grid reports to its guide screen: a program selected or clicked, and the request for
 * more channels at the bottom row.
 */
public interface TvGuideListener {
    void onEventSelected(long startTime, long lastUpdate);

    void onLoadMoreChannels(String tabTitle, long startTime, Channel channel, boolean append);

    void onEventClicked(int channelIndex, int eventIndex, String channelKey, Program program, ChannelSource data);
}
