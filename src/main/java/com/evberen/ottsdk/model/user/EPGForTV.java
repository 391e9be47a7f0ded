package com.evberen.ottsdk.model.user;

import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Target;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the TV guide (/tv/guide): the day tabs and, for each channel, its display and the
 * programme cards of the window. A programme's start and end are markers of type "startTime" and
 * "endTime".
 */
public class EPGForTV {

    @SerializedName("tabs")
    public List<EPGTab> tabs;
    @SerializedName("data")
    public List<EPGData> data;

    public List<EPGTab> getTabs() {
        return tabs;
    }

    public List<EPGData> getData() {
        return data;
    }

    public static class EPGTab {
        @SerializedName("title")
        public String title;
        @SerializedName("code")
        public String code;
        @SerializedName("startTime")
        public Long startTime;
        @SerializedName("endTime")
        public Long endTime;

        public String getTitle() {
            return title;
        }

        public String getCode() {
            return code;
        }

        public Long getStartTime() {
            return startTime;
        }

        public Long getEndTime() {
            return endTime;
        }
    }

    public static class EPGData {
        @SerializedName("channelId")
        public Integer channelId;
        @SerializedName("display")
        public PosterDisplay display;
        @SerializedName("target")
        public Target target;
        @SerializedName("programs")
        public List<EPGProgram> programs;

        public Integer getChannelId() {
            return channelId;
        }

        public PosterDisplay getDisplay() {
            return display;
        }

        public Target getTarget() {
            return target;
        }

        public List<EPGProgram> getPrograms() {
            return programs;
        }
    }

    public static class EPGProgram {
        @SerializedName("cardType")
        public String cardType;
        @SerializedName("template")
        public String template;
        @SerializedName("display")
        public PosterDisplay display;
        @SerializedName("target")
        public Target target;
        @SerializedName("networkInfo")
        public List<NetworkInfo> mNetworkInfo;

        public String getCardType() {
            return cardType;
        }

        public String getTemplate() {
            return template;
        }

        public PosterDisplay getDisplay() {
            return display;
        }

        public Target getTarget() {
            return target;
        }

        public List<NetworkInfo> getmNetworkInfo() {
            return mNetworkInfo;
        }
    }

    public static class PosterDisplay {
        @SerializedName("title")
        public String title;
        @SerializedName("subtitle1")
        public String subtitle1;
        @SerializedName("subtitle2")
        public String subtitle2;
        @SerializedName("subtitle3")
        public String subtitle3;
        @SerializedName("subtitle4")
        public String subtitle4;
        @SerializedName("subtitle5")
        public String subtitle5;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("language")
        public String language;
        @SerializedName("payType")
        public String payType;
        @SerializedName("parentName")
        public String parentName;
        @SerializedName("markers")
        public List<Marker> markers;

        public String getTitle() {
            return title;
        }

        public String getSubtitle1() {
            return subtitle1;
        }

        public String getSubtitle2() {
            return subtitle2;
        }

        public String getSubtitle3() {
            return subtitle3;
        }

        public String getSubtitle4() {
            return subtitle4;
        }

        public String getSubtitle5() {
            return subtitle5;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLanguage() {
            return language;
        }

        public String getPayType() {
            return payType;
        }

        public String getParentName() {
            return parentName;
        }

        public List<Marker> getMarkers() {
            return markers;
        }

        public static class Marker {
            @SerializedName("markerType")
            public String markerType;
            @SerializedName("value")
            public String value;
            @SerializedName("bgColor")
            public String bgColor;
            @SerializedName("textColor")
            public String textColor;

            public String getMarkerType() {
                return markerType;
            }

            public String getValue() {
                return value;
            }

            public String getBgColor() {
                return bgColor;
            }

            public String getTextColor() {
                return textColor;
            }
        }
    }
}
