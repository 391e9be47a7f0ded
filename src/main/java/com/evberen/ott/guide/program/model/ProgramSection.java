/*
 * Data holder marked as an EpgMarker that groups ProgramInfo entries under a title, link and live
 * and free flags. A new instance starts with an empty description and an empty mutable list, so
 * neither is null.
 */
package com.evberen.ott.guide.program.model;

import com.evberen.ott.epg.fragment.EpgMarker;
import com.evberen.ott.epg.fragment.ProgramInfo;

import java.util.ArrayList;
import java.util.List;

public class ProgramSection implements EpgMarker {
    public String title;
    public String description = "";
    public String link;
    public boolean live;
    public boolean free;
    public List<ProgramInfo> programs = new ArrayList<>();

}
