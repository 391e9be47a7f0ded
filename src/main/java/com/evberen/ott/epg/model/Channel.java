/*
 * A mutable channel record with identity, display data and a target, its own program list, and
 * next and previous links. ChannelAdapter.addChannel sets those links to chain channels in list
 * order.
 */
package com.evberen.ott.epg.model;

import com.evberen.ottsdk.model.Target;

import java.util.ArrayList;
import java.util.List;

public class Channel {
    public String name;
    public String id;
    public int index;
    public int number;
    public String logo;
    public Target target;

    public List<Program> programs = new ArrayList<>();
    public Channel next, previous;


    public Channel(String name, String id, int index, int number, String logo, Target target) {
        this.name = name;
        this.id = id;

        this.index = index;
        this.number = number;
        this.logo = logo;
        this.target = target;
    }
}
