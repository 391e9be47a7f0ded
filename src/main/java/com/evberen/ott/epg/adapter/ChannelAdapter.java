/*
 * Builds an ordered channel list from the keys of a channel-to-programs map and keeps a second
 * index from channel number to channel. Reads go through the list by position. addChannel first
 * checks the number index and only then appends a copy of the channel, linking it to the previous
 * tail through next and previous.
 */
package com.evberen.ott.epg.adapter;

import android.annotation.SuppressLint;

import com.evberen.ott.epg.model.Channel;
import com.evberen.ott.epg.model.ChannelSource;
import com.evberen.ott.epg.model.Program;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChannelAdapter implements ChannelSource {

    public List<Channel> channels;
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Channel> channelsById = new HashMap<>();

    public ChannelAdapter(Map<Channel, List<Program>> map) {
        final Set<Channel> channelKeys = map.keySet();
        // Only the map's keys are kept, and the list takes whatever order the key set iterates in.
        channels = channelKeys == null ? null : new ArrayList<>(channelKeys);
        channelsById = new HashMap<>();
        for (Channel c : channels) {
            channelsById.put(c.number, c);
        }    }

    public Channel getChannel(int channelNumber) {
        // This takes a list position, not a channel number, so an out-of-range position makes the
        // list throw.
        return channels.get(channelNumber);
    }

    public int getChannelCount() {
        return this.channels.size();
    }

    public Program getProgram(int channelNumber, int programNumber) {
        if (channelNumber < this.channels.size()) {
            Channel channel = this.channels.get(channelNumber);
            if (channel != null) {
                List<Program> programs = channel.programs;
                // A program position past the end of the channel's list gives null rather than an
                // exception.
                if (programs.size() > 0 && programNumber < programs.size()) {
                    return programs.get(programNumber);
                }
            }
        }
        return null;
    }

    public List<Program> getPrograms(int channelNumber) {
        if (channelNumber >= 0 && this.channels.size() > channelNumber) {
            Channel channel = this.channels.get(channelNumber);
            return channel != null ? channel.programs : null;
        }
        return null;
    }

    public Channel addChannel(Channel channel) {
        // A channel whose number is already indexed is returned as it is, so adding the same
        // number twice gives back the first instance.
        Channel newChannel = channelsById.get(channel.number);
        if (newChannel != null) {
            return newChannel;
        }
        int mapSize = channels.size();

        // The copy's index is the current list size, so the third channel added to an empty list
        // gets index 2.
        newChannel = new Channel("" + channel.name, channel.id, mapSize, channel.number, channel.logo, channel.target);
        if (mapSize > 0) {
            Channel lastChannel = this.channels.get(mapSize - 1);
            lastChannel.next = newChannel;
            newChannel.previous = lastChannel;
        }
        this.channels.add(newChannel);
        channelsById.put(newChannel.number, newChannel);
        return newChannel;
    }

    public boolean hasChannels() {
        return !this.channels.isEmpty();
    }
}
