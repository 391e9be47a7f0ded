package com.evberen.ott.util;

/**
 * Where the user is and came from, for the analytics events: the menu, section and rail, the
 * position of the clicked content, and the source of the navigation. One instance for the app.
 */
public class TrackingState {
    public static TrackingState instance;

    public String menuName = "";
    public String sectionName = "";
    public String sectionPosition = "";
    public String railName = "";
    public String contentPosition = "";
    public String position = "";
    public String page = "";
    public String source = "";
    public String sourceId = "";
    public String sourceName = "";
    public String sourcePath = "";
    public String sourceScreen = "";
    public String navSource = "";
    public String targetPath = "";
    public String lastTargetPath = "";
    public String trackingId = "";
    public String recommendationRail = "";
    public String recommendationSource = "";

    public static synchronized TrackingState getInstance() {
        if (instance == null) instance = new TrackingState();
        return instance;
    }
}
