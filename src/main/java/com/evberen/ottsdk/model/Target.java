/*
 * Describes where something points: a path, a page type string and a nested PageAttributes block
 * of 24 text values. Both types are filled by Gson from JSON and implement Parcelable. Target
 * writes its nested block with writeParcelable, which Android rebuilds through
 * PageAttributes.CREATOR. In each class the parcel constructor, writeToParcel and readFromParcel
 * share one field order, and that order must stay identical across all three.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Instances of this class contain path details.
 **/
public class Target implements Parcelable {

    @SerializedName("path")
    public String path;
    /**
     * May be null when the JSON has no pageAttributes object. It stays null through a parcel round
     * trip.
     */
    @SerializedName("pageAttributes")
    public PageAttributes pageAttributes;
    @SerializedName("pageType")
    public String pageType;

    /**
     * Reads path, then the nested block, then pageType, matching writeToParcel.
     */
    public Target(Parcel in) {
        path = in.readString();
        // writeParcelable stored the nested class name first, so this loader must be able to see
        // PageAttributes to resolve that name.
        pageAttributes = in.readParcelable(PageAttributes.class.getClassLoader());
        pageType = in.readString();
    }

    public static final Creator<Target> CREATOR = new Creator<Target>() {
        @Override
        public Target createFromParcel(Parcel in) {
            return new Target(in);
        }

        @Override
        public Target[] newArray(int size) {
            return new Target[size];
        }
    };

    public PageAttributes getPageAttributes() {
        return pageAttributes;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPath() {
        return path;
    }

    /**
     * Used by Gson and by callers that fill the fields through setters.
     */
    public Target() {
    }

    public void setPageAttributes(PageAttributes pageAttributes) {
        this.pageAttributes = pageAttributes;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
        // The flags from the caller are passed on to the nested block so its write follows the
        // same parcel rules.
        parcel.writeParcelable(pageAttributes, i);
        parcel.writeString(pageType);
    }

    /**
     * Refills an existing instance in the same order as the parcel constructor. CREATOR does not
     * use it.
     */
    public void readFromParcel(Parcel parcel) {
        path = parcel.readString();
        pageAttributes = parcel.readParcelable(PageAttributes.class.getClassLoader());
        pageType = parcel.readString();
    }

    /**
     * Extra details about the target page, each held as the raw JSON text with no parsing or
     * checks.
     */
    public static class PageAttributes implements Parcelable {

        @SerializedName("id")
        public String id;
        @SerializedName("contentType")
        public String contentType;
        /**
         * Flag-like values such as this one are strings, not booleans, so any check on them has to
         * compare text.
         */
        @SerializedName("isTransactional")
        public String isTransactional;
        @SerializedName("bannerPosition")
        public String bannerPosition;
        @SerializedName("isLive")
        public String isLive;
        @SerializedName("pageSubtype")
        public String pageSubtype;
        @SerializedName("isRecorded")
        public String isRecorded;
        @SerializedName("isRecordingAllowed")
        public String isRecordingAllowed;
        @SerializedName("isRecordingDisabled")
        public String isRecordingDisabled;
        @SerializedName("recordingForm")
        public String recordingForm;
        /**
         * Kept exactly as received; nothing here turns it into a time value.
         */
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("catchupAvailable")
        public String catchupAvailable;
        /**
         * The capital first letter matches the JSON key and is kept in the getter and setter names
         * too.
         */
        @SerializedName("ClevertapContentType")
        public String ClevertapContentType;
        @SerializedName("isDeeplinking")
        public String isDeeplinking;
        @SerializedName("mediaContentType")
        public String mediaContentType;
        @SerializedName("payType")
        public String payType;
        @SerializedName("networkName")
        public String networkName;
        @SerializedName("genre")
        public String genre;
        @SerializedName("showCatchupIcon")
        public String showCatchupIcon;
        @SerializedName("myRecoContentType")
        public String myRecoContentType;
        @SerializedName("tvShowName")
        public String tvShowName;
        @SerializedName("episodeSeqNo")
        public String episodeSeqNo;
        @SerializedName("seasonSeqNo")
        public String seasonSeqNo;

        /**
         * The read order does not follow the field declarations; it mirrors writeToParcel. For
         * example, ClevertapContentType comes straight after endTime, and catchupAvailable comes
         * near the end. If one string were added to writeToParcel only, each later read would
         * shift by one, so genre would receive the tvShowName text.
         */
        public PageAttributes(Parcel in) {
            id = in.readString();
            contentType = in.readString();
            isTransactional = in.readString();
            bannerPosition = in.readString();
            isLive = in.readString();
            pageSubtype = in.readString();
            isRecorded = in.readString();
            isRecordingAllowed = in.readString();
            isRecordingDisabled = in.readString();
            recordingForm = in.readString();
            startTime = in.readString();
            endTime = in.readString();
            // Read at this point because writeToParcel writes it right after endTime.
            ClevertapContentType = in.readString();
            isDeeplinking = in.readString();
            mediaContentType = in.readString();
            payType = in.readString();
            networkName = in.readString();
            genre = in.readString();
            tvShowName = in.readString();
            episodeSeqNo = in.readString();
            seasonSeqNo = in.readString();
            // These three fields are read last, in the same place they are written.
            catchupAvailable = in.readString();
            showCatchupIcon = in.readString();
            myRecoContentType = in.readString();
        }

        /**
         * Used both when a PageAttributes is read directly and when Target's readParcelable looks
         * up the stored class name.
         */
        public static final Creator<PageAttributes> CREATOR = new Creator<PageAttributes>() {
            @Override
            public PageAttributes createFromParcel(Parcel in) {
                return new PageAttributes(in);
            }

            @Override
            public PageAttributes[] newArray(int size) {
                return new PageAttributes[size];
            }
        };

        public String getBannerPosition() {
            return bannerPosition;
        }

        public String getCatchupAvailable() {
            return catchupAvailable;
        }

        public String getClevertapContentType() {
            return ClevertapContentType;

        }

        public String getContentType() {
            return contentType;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEpisodeSeqNo() {
            return episodeSeqNo;
        }

        public String getGenre() {
            return genre;
        }

        public String getId() {
            return id;
        }

        public String getIsDeeplinking() {
            return isDeeplinking;
        }

        public String getIsLive() {
            return isLive;
        }

        public String getIsRecorded() {
            return isRecorded;
        }

        public String getIsRecordingAllowed() {
            return isRecordingAllowed;
        }

        public String getIsRecordingDisabled() {
            return isRecordingDisabled;
        }

        public String getIsTransactional() {
            return isTransactional;
        }

        public String getMediaContentType() {
            return mediaContentType;
        }

        public String getMyRecoContentType() {
            return myRecoContentType;
        }

        public String getNetworkName() {
            return networkName;
        }

        public String getPageSubtype() {
            return pageSubtype;
        }

        public String getPayType() {
            return payType;
        }

        public String getRecordingForm() {
            return recordingForm;
        }

        public String getSeasonSeqNo() {
            return seasonSeqNo;
        }

        public String getShowCatchupIcon() {
            return showCatchupIcon;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTvShowName() {
            return tvShowName;
        }

        /**
         * Leaves all 24 strings null. Gson fills only the keys present in the JSON.
         */
        public PageAttributes() {
        }

        public void setBannerPosition(String bannerPosition) {
            this.bannerPosition = bannerPosition;
        }

        public void setCatchupAvailable(String catchupAvailable) {
            this.catchupAvailable = catchupAvailable;
        }

        /**
         * No this prefix is needed here, since the parameter's lower-case name differs from the
         * field's.
         */
        public void setClevertapContentType(String clevertapContentType) {
            ClevertapContentType = clevertapContentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEpisodeSeqNo(String episodeSeqNo) {
            this.episodeSeqNo = episodeSeqNo;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeeplinking(String isDeeplinking) {
            this.isDeeplinking = isDeeplinking;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        public void setIsRecorded(String isRecorded) {
            this.isRecorded = isRecorded;
        }

        public void setIsRecordingAllowed(String isRecordingAllowed) {
            this.isRecordingAllowed = isRecordingAllowed;
        }

        public void setIsRecordingDisabled(String isRecordingDisabled) {
            this.isRecordingDisabled = isRecordingDisabled;
        }

        public void setIsTransactional(String isTransactional) {
            this.isTransactional = isTransactional;
        }

        public void setMediaContentType(String mediaContentType) {
            this.mediaContentType = mediaContentType;
        }

        public void setMyRecoContentType(String myRecoContentType) {
            this.myRecoContentType = myRecoContentType;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        public void setPageSubtype(String pageSubtype) {
            this.pageSubtype = pageSubtype;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setRecordingForm(String recordingForm) {
            this.recordingForm = recordingForm;
        }

        public void setSeasonSeqNo(String seasonSeqNo) {
            this.seasonSeqNo = seasonSeqNo;
        }

        public void setShowCatchupIcon(String showCatchupIcon) {
            this.showCatchupIcon = showCatchupIcon;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTvShowName(String tvShowName) {
            this.tvShowName = tvShowName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 24 strings. A null is written as null and reads back as null, so fields the
         * JSON lacked stay unset.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {

            parcel.writeString(id);
            parcel.writeString(contentType);
            parcel.writeString(isTransactional);
            parcel.writeString(bannerPosition);
            parcel.writeString(isLive);
            parcel.writeString(pageSubtype);
            parcel.writeString(isRecorded);
            parcel.writeString(isRecordingAllowed);
            parcel.writeString(isRecordingDisabled);
            parcel.writeString(recordingForm);
            parcel.writeString(startTime);
            parcel.writeString(endTime);
            parcel.writeString(ClevertapContentType);
            parcel.writeString(isDeeplinking);
            parcel.writeString(mediaContentType);
            parcel.writeString(payType);
            parcel.writeString(networkName);
            parcel.writeString(genre);
            parcel.writeString(tvShowName);
            parcel.writeString(episodeSeqNo);
            parcel.writeString(seasonSeqNo);
            parcel.writeString(catchupAvailable);
            parcel.writeString(showCatchupIcon);
            parcel.writeString(myRecoContentType);
        }

        /**
         * Mirrors the parcel constructor line for line; any reordering must be made in all three
         * methods together.
         */
        public void readFromParcel(Parcel parcel) {
            id = parcel.readString();
            contentType = parcel.readString();
            isTransactional = parcel.readString();
            bannerPosition = parcel.readString();
            isLive = parcel.readString();
            pageSubtype = parcel.readString();
            isRecorded = parcel.readString();
            isRecordingAllowed = parcel.readString();
            isRecordingDisabled = parcel.readString();
            recordingForm = parcel.readString();
            startTime = parcel.readString();
            endTime = parcel.readString();
            ClevertapContentType = parcel.readString();
            isDeeplinking = parcel.readString();
            mediaContentType = parcel.readString();
            payType = parcel.readString();
            networkName = parcel.readString();
            genre = parcel.readString();
            tvShowName = parcel.readString();
            episodeSeqNo = parcel.readString();
            seasonSeqNo = parcel.readString();
            catchupAvailable = parcel.readString();
            showCatchupIcon = parcel.readString();
            myRecoContentType = parcel.readString();
        }
    }
}
