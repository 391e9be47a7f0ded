package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The TV guide's channel list (/tvguide/channels): the day tabs and the channels in guide order.
 */
public class EPGUserChannels {

    @SerializedName("tabs")
    public List<EPGTab> tabs;
    @SerializedName("data")
    public List<ChannelData> data;

    public List<EPGTab> getTabs() {
        return tabs;
    }

    public List<ChannelData> getData() {
        return data;
    }

    public static class ChannelData {
        @SerializedName("id")
        public Integer id;
        @SerializedName("code")
        public String code;
        @SerializedName("display")
        public ChannelDisplay display;
        @SerializedName("target")
        public Target target;

        public Integer getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public ChannelDisplay getDisplay() {
            return display;
        }

        public Target getTarget() {
            return target;
        }
    }

    public static class ChannelDisplay {
        @SerializedName("title")
        public String title;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("subtitle1")
        public String subtitle1;
        @SerializedName("subtitle3")
        public String subtitle3;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSubtitle1() {
            return subtitle1;
        }

        public String getSubtitle3() {
            return subtitle3;
        }
    }
}
