package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The programmes of the guide's channels for a time window (/static/tvguide), one entry a
 * channel. Each programme's start and end come as markers {"startTime": {"value"}, ...}.
 */
public class EPGProgramsData {

    @SerializedName("data")
    public List<ProgramData> data;

    public List<ProgramData> getData() {
        return data;
    }

    public static class ProgramData {
        @SerializedName("channelId")
        public Integer channelId;
        @SerializedName("programs")
        public List<Program> programs;

        public Integer getChannelId() {
            return channelId;
        }

        public List<Program> getPrograms() {
            return programs;
        }
    }

    public static class Program {
        @SerializedName("id")
        public Long id;
        @SerializedName("template")
        public String template;
        @SerializedName("display")
        public ProgramDisplay display;
        @SerializedName("target")
        public ProgramTarget target;

        public Long getId() {
            return id;
        }

        public String getTemplate() {
            return template;
        }

        public ProgramDisplay getDisplay() {
            return display;
        }

        public ProgramTarget getTarget() {
            return target;
        }
    }

    public static class ProgramDisplay {
        @SerializedName("title")
        public String title;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("subtitle1")
        public String subtitle1;
        @SerializedName("markers")
        public ProgramMarkers markers;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSubtitle1() {
            return subtitle1;
        }

        public ProgramMarkers getMarkers() {
            return markers;
        }
    }

    public static class ProgramMarkers {
        @SerializedName("startTime")
        public StartTime startTime;
        @SerializedName("endTime")
        public EndTime endTime;

        public StartTime getStartTime() {
            return startTime;
        }

        public EndTime getEndTime() {
            return endTime;
        }
    }

    public static class StartTime {
        @SerializedName("value")
        public String value;

        public String getValue() {
            return value;
        }
    }

    public static class EndTime {
        @SerializedName("value")
        public String value;

        public String getValue() {
            return value;
        }
    }

    public static class ProgramTarget {
        @SerializedName("path")
        public String path;
        @SerializedName("pageType")
        public String pageType;
        @SerializedName("pageAttributes")
        public ProgramPageAttributes pageAttributes;

        public String getPath() {
            return path;
        }

        public String getPageType() {
            return pageType;
        }

        public ProgramPageAttributes getPageAttributes() {
            return pageAttributes;
        }
    }

    public static class ProgramPageAttributes {
        @SerializedName("contentType")
        public String contentType;
        @SerializedName("id")
        public String id;

        public String getContentType() {
            return contentType;
        }

        public String getId() {
            return id;
        }
    }
}
