/*
 * Holds one page descriptor that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets it cross Android component boundaries as a Parcelable. PageInfo carries
 * three strings and a nested Attributes object, and Attributes carries 47 per-content fields.
 * Writing a PageInfo writes its strings, then hands the Attributes object to writeParcelable,
 * which calls Attributes.writeToParcel. Reading runs the same steps in the same order through the
 * Parcel constructors that each CREATOR invokes. The read and write sequences must stay in
 * lockstep, because a Parcel stores no field names and matches values only by position.
 */
package com.evberen.ottsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Public fields and accessors reach the same state, so Gson, direct field access and the setters
 * can all populate an instance. Nothing is validated or defaulted, so any key absent from the JSON
 * leaves its field null.
 */
public class PageInfo implements Parcelable{
    /**
     * Android's Parcelable machinery looks this static field up by name when it rebuilds a
     * PageInfo. createFromParcel delegates to the Parcel constructor, and newArray only allocates
     * an array of the requested size whose slots are all null.
     */
    public final static Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
    /**
     * Each annotation string is the exact JSON key Gson matches. Renaming the Java field keeps the
     * mapping, but editing the annotation value changes which key populates the field.
     */
    @SerializedName("pageType")
    public String pageType;
    @SerializedName("code")
    public String code;
    @SerializedName("path")
    public String path;
    /**
     * Stays null when the JSON has no attributes object; writeParcelable and readParcelable carry
     * that null through a parcel round trip.
     */
    @SerializedName("attributes")
    public PageInfo.Attributes attributes;

    /**
     * Builds an empty instance with every field null, for Gson to fill or for callers to fill
     * through the setters.
     */
    public PageInfo() {
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through its setters show up in
     * this PageInfo and in anything later written from it.
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     *
     * @return
     * The pageType
     */
    public String getPageType() {
        return pageType;
    }

    /**
     *
     * @param pageType
     * The pageType
     */
    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     *
     * @return
     * The path
     */
    public String getPath() {
        return path;
    }

    /**
     *
     * @param path
     * The path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code
     * The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     *
     * @param attributes
     * The attributes
     */
    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /**
     * Zero declares that the parcel holds no file descriptors; every value written below is a
     * string or a nested Parcelable of strings and Booleans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format: pageType, code, path, then attributes. The Parcel
     * constructor must read in exactly this order, or each string lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.pageType);
        parcel.writeString(this.code);
        parcel.writeString(this.path);
        // writeParcelable records the Attributes class name (or a null marker) before the
        // contents, and passes the same flags down to Attributes.writeToParcel.
        parcel.writeParcelable(this.attributes, i);
    }

    /**
     * Mirrors writeToParcel step for step and is reached through CREATOR.createFromParcel;
     * readString gives back null for any string that was written as null.
     */
    public PageInfo(Parcel in){
    this.pageType = in.readString();
    this.code = in.readString();
    this.path = in.readString();
    // The Attributes class loader lets readParcelable resolve the class name stored by
    // writeParcelable; the object itself is then built by Attributes.CREATOR.
    this.attributes =in.readParcelable(PageInfo.Attributes.class.getClassLoader());

}


    /**
     * Per-content details nested inside a PageInfo, covering schedule, playback, recording, access
     * error messages, preview and series data. Values that read as flags or numbers, such as
     * isTransactional, showAsGrid, watchedPosition or seasonSeqNo, stay as the raw JSON strings,
     * so callers must interpret them. Only isLive and isSubscribed are typed, as nullable
     * Booleans.
     */
    public static class Attributes implements Parcelable{

        /**
         * Looked up by name when PageInfo's Parcel constructor calls readParcelable;
         * createFromParcel delegates to the Parcel constructor of this class.
         */
        public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel source) {
                return new Attributes(source);
            }

            @Override
            public Attributes[] newArray(int size) {
                return new Attributes[size];
            }
        };
        @SerializedName("code")
        public String code;
        @SerializedName("contentType")
        public String contentType;
        @SerializedName("sectionView")
        public String sectionView;
        @SerializedName("isTransactional")
        public String isTransactional;
        /**
         * Kept as the text from the JSON; no time format is assumed or parsed anywhere in this
         * class, and the same holds for endTime and takeaTestStartTime.
         */
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        /**
         * Boxed, so a missing JSON key stays null rather than becoming false; the parcel code uses
         * writeValue and readValue for it so that the null survives a round trip.
         */
        @SerializedName("isLive")
        public Boolean isLive;
        @SerializedName("recordingForm")
        public String recordingForm;
        @SerializedName("isRecorded")
        public String isRecorded;
        @SerializedName("isRecordingAllowed")
        public String isRecordingAllowed;
        @SerializedName("takeaTestURL")
        public String takeaTestURL;
        @SerializedName("takeaTestStartTime")
        public String takeaTestStartTime;
        /**
         * Kept as text, so a caller that wants a delay must parse it and must handle null or
         * non-numeric input itself; for example "30000" parses to 30000.
         */
        @SerializedName("programRefreshDelayInMillis")
        public String programRefreshDelayInMillis;
        @SerializedName("partnerCode")
        public String partnerCode;
        @SerializedName("watchedPosition")
        public String watchedPosition;
        @SerializedName("epgViewAllinfo")
        public String epgViewAllinfo;
        @SerializedName("playerType")
        public String playerType;
        @SerializedName("nextButtonTitle")
        public String nextButtonTitle;
        @SerializedName("showNextButton")
        public String showNextButton;
        @SerializedName("recommendationText")
        public String recommendationText;
        @SerializedName("isRecordingDisabled")
        public String isRecordingDisabled;
        @SerializedName("ContentAccessErrorMessage")
        public String ContentAccessErrorMessage;
        @SerializedName("SignAndSignupErrorMessage")
        public String SignAndSignupErrorMessage;
        @SerializedName("RentErrorMessage")
        public String RentErrorMessage;
        /**
         * Gson matches the key spelled exactly as in the annotation, RentAndSubscribeErrorMessag;
         * a payload key with any other spelling leaves this field null.
         */
        @SerializedName("RentAndSubscribeErrorMessag")
        public String RentAndSubscribeErrorMessag;
        @SerializedName("SubscribeErrorMessage")
        public String SubscribeErrorMessage;

        @SerializedName("pageSubtype")
        public String pageSubtype;

        @SerializedName("showAsGrid")
        public String showAsGrid;

        @SerializedName("previewTargetpath")
        public String previewTargetpath;

        @SerializedName("targetMenuCode")
        public String targetMenuCode;

        @SerializedName("previewDurationInMin")
        public String previewDurationInMin;

        @SerializedName("chatChannel")
        public String chatChannel;

        /**
         * Boxed like isLive and parcelled the same way with writeValue and readValue, so an absent
         * value comes back as null rather than false.
         */
        @SerializedName("isSubscribed")
        public Boolean isSubscribed;

        @SerializedName("language")
        public String language;
        @SerializedName("payType")
        public String payType;
        @SerializedName("ClevertapContentType")
        public String ClevertapContentType;

        public String getDeeplinkInfo() {
            return deeplinkInfo;
        }

        public void setDeeplinkInfo(String deeplinkInfo) {
            this.deeplinkInfo = deeplinkInfo;
        }

        /**
         * Sits between ClevertapContentType and networkid in the parcel order, not at the end of
         * it, even though it is declared after its accessors.
         */
        @SerializedName("deeplinkInfo")
        public String deeplinkInfo;

        public String getNetworkid() {
            return networkid;
        }

        public void setNetworkid(String networkid) {
            this.networkid = networkid;
        }

        @SerializedName("networkid")
        public String networkid;

        @SerializedName("detailPagePath")
        public String detailPagePath;

        @SerializedName("genre")
        public String genre;

        @SerializedName("mediaContentType")
        public String mediaContentType;

        @SerializedName("networkName")
        public String networkName;

        @SerializedName("tvShowName")
        public String tvShowName;

        @SerializedName("seasonSeqNo")
        public String seasonSeqNo;

        @SerializedName("episodeSeqNo")
        public String episodeSeqNo;

        @SerializedName("artistCode")
        public String artistCode;

        @SerializedName("favouriteForm")
        public String favouriteForm;

        /**
         * Empty instance with every field null, for Gson to fill or for callers to fill through
         * the setters.
         */
        public Attributes() {
        }

    public String getEpgViewAllinfo() {
        return epgViewAllinfo;
    }

    public void setEpgViewAllinfo(String epgViewAllinfo) {
        this.epgViewAllinfo = epgViewAllinfo;
    }

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code
     * The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     *
     * @return
     * The contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     *
     * @param contentType
     * The contentType
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     *
     * @return
     * The sectionView
     */
    public String getSectionView() {
        return sectionView;
    }

    /**
     *
     * @param sectionView
     * The sectionView
     */
    public void setSectionView(String sectionView) {
        this.sectionView = sectionView;
    }

    /**
     *
     * @return
     * The isTransactional
     */
    public String getIsTransactional() {
        return isTransactional;
    }

    /**
     *
     * @param isTransactional
     * The isTransactional
     */
    public void setIsTransactional(String isTransactional) {
        this.isTransactional = isTransactional;
    }

    /**
     *
     * @return
     * The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     *
     * @param startTime
     * The startTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     *
     * @return
     * The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     *
     * @param endTime
     * The endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     *
     * @return
     * The isLive
     */
    public Boolean getIsLive() {
        return isLive;
    }

    /**
     *
     * @param isLive
     * The isLive
     */
    public void setIsLive(Boolean isLive) {
        this.isLive = isLive;
    }

    public String getRecordingForm() {
        return recordingForm;
    }

    public void setRecordingForm(String recordingForm) {
        this.recordingForm = recordingForm;
    }

    /**
     *
     * @return
     * The isLive
     */
    public Boolean getLive() {
        return isLive;
    }

    /**
     *
     * @param live
     * The isLive
     */
    public void setLive(Boolean live) {
        isLive = live;
    }

    public String getIsRecorded() {
        return isRecorded;
    }

    public void setIsRecorded(String isRecorded) {
        this.isRecorded = isRecorded;
    }

    public String getIsRecordingAllowed() {
        return isRecordingAllowed;
    }

    public void setIsRecordingAllowed(String isRecordingAllowed) {
        this.isRecordingAllowed = isRecordingAllowed;
    }

    public String getTakeaTestURL() {
        return takeaTestURL;
    }

    public void setTakeaTestURL(String takeaTestURL) {
        this.takeaTestURL = takeaTestURL;
    }

    public String getTakeaTestStartTime() {
        return takeaTestStartTime;
    }

    public void setTakeaTestStartTime(String takeaTestStartTime) {
        this.takeaTestStartTime = takeaTestStartTime;
    }

    public String getProgramRefreshDelayInMillis() {
        return programRefreshDelayInMillis;
    }

    public void setProgramRefreshDelayInMillis(String programRefreshDelayInMillis) {
        this.programRefreshDelayInMillis = programRefreshDelayInMillis;
    }

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    /**
     * Hands back the raw string from the JSON; no conversion to a number or a duration happens
     * here.
     */
    public String getWatchedPosition() {
        return watchedPosition;
    }

    public void setWatchedPosition(String watchedPosition) {
        this.watchedPosition = watchedPosition;
    }

    public String getShowNextButton() {
        return showNextButton;
    }

    public void setShowNextButton(String showNextButton) {
        this.showNextButton = showNextButton;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getNextButtonTitle() {
        return nextButtonTitle;
    }

    public void setNextButtonTitle(String nextButtonTitle) {
        this.nextButtonTitle = nextButtonTitle;
    }

    public String getRecommendationText() {
        return recommendationText;
    }

    public void setRecommendationText(String recommendationText) {
        this.recommendationText = recommendationText;
    }

    public String getIsRecordingDisabled() {
        return isRecordingDisabled;
    }

    public void setIsRecordingDisabled(String isRecordingDisabled) {
        this.isRecordingDisabled = isRecordingDisabled;
    }

    /**
     * The five error-message fields are independent strings copied straight from the JSON; this
     * class never chooses between them or combines them.
     */
    public String getContentAccessErrorMessage() {
        return ContentAccessErrorMessage;
    }

    public void setContentAccessErrorMessage(String contentAccessErrorMessage) {
        ContentAccessErrorMessage = contentAccessErrorMessage;
    }

    public String getSignAndSignupErrorMessage() {
        return SignAndSignupErrorMessage;
    }

    public void setSignAndSignupErrorMessage(String signAndSignupErrorMessage) {
        SignAndSignupErrorMessage = signAndSignupErrorMessage;
    }

    public String getRentErrorMessage() {
        return RentErrorMessage;
    }

    public void setRentErrorMessage(String rentErrorMessage) {
        RentErrorMessage = rentErrorMessage;
    }

    public String getRentAndSubscribeErrorMessag() {
        return RentAndSubscribeErrorMessag;
    }

    public void setRentAndSubscribeErrorMessag(String rentAndSubscribeErrorMessag) {
        RentAndSubscribeErrorMessag = rentAndSubscribeErrorMessag;
    }

    public String getSubscribeErrorMessage() {
        return SubscribeErrorMessage;
    }

    public void setSubscribeErrorMessage(String subscribeErrorMessage) {
        SubscribeErrorMessage = subscribeErrorMessage;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getClevertapContentType() {
        return ClevertapContentType;
    }

    public void setClevertapContentType(String clevertapContentType) {
        ClevertapContentType = clevertapContentType;
    }

    public String getPageSubtype() {
        return pageSubtype;
    }

    public void setPageSubtype(String pageSubtype) {
        this.pageSubtype = pageSubtype;
    }

    public String getShowAsGrid() {
        return showAsGrid;
    }

    public void setShowAsGrid(String showAsGrid) {
        this.showAsGrid = showAsGrid;
    }

        public String getPreviewTargetpath() {
            return previewTargetpath;
        }

        public void setPreviewTargetpath(String previewTargetpath) {
            this.previewTargetpath = previewTargetpath;
        }

        public String getTargetMenuCode() {
            return targetMenuCode;
        }

        public void setTargetMenuCode(String targetMenuCode) {
            this.targetMenuCode = targetMenuCode;
        }

        public String getPreviewDurationInMin() {
            return previewDurationInMin;
        }

        public void setPreviewDurationInMin(String previewDurationInMin) {
            this.previewDurationInMin = previewDurationInMin;
        }

        public String getChatChannel() {
            return chatChannel;
        }

        public void setChatChannel(String chatChannel) {
            this.chatChannel = chatChannel;
        }

        /**
         * Like getIsLive, this may return null, so compare it with Boolean.TRUE or null-check it
         * before unboxing.
         */
        public Boolean getSubscribed() {
            return isSubscribed;
        }

        public void setSubscribed(Boolean subscribed) {
            isSubscribed = subscribed;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }


        public String getDetailPagePath() {
            return detailPagePath;
        }

        public void setDetailPagePath(String detailPagePath) {
            this.detailPagePath = detailPagePath;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getMediaContentType() {
            return mediaContentType;
        }

        public void setMediaContentType(String mediaContentType) {
            this.mediaContentType = mediaContentType;
        }

        public String getNetworkName() {
            return networkName;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }
        public String getTvShowName() {
            return tvShowName;
        }

        public void setTvShowName(String tvShowName) {
            this.tvShowName = tvShowName;
        }

        public String getSeasonSeqNo() {
            return seasonSeqNo;
        }

        public void setSeasonSeqNo(String seasonSeqNo) {
            this.seasonSeqNo = seasonSeqNo;
        }

        public String getEpisodeSeqNo() {
            return episodeSeqNo;
        }

        public void setEpisodeSeqNo(String episodeSeqNo) {
            this.episodeSeqNo = episodeSeqNo;
        }
        public String getArtistCode() {
            return artistCode;
        }

        public void setArtistCode(String artistCode) {
            this.artistCode = artistCode;
        }

        public String getFavouriteForm() {
            return favouriteForm;
        }

        public void setFavouriteForm(String favouriteForm) {
            this.favouriteForm = favouriteForm;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads all 47 fields in exactly the order writeToParcel writes them. Adding a field means
         * putting a read here, the same read in readFromParcel and a write in writeToParcel, all
         * at the same position.
         */
        public Attributes(Parcel in){
        this.code = in.readString();
        this.contentType = in.readString();
        this.sectionView = in.readString();
        this.isTransactional = in.readString();
        this.startTime  = in.readString();
        this.endTime  = in.readString();
        // readValue returns Object, hence the cast. It reads the type tag that writeValue wrote,
        // so a null written there comes back as null and a Boolean comes back as TRUE or FALSE.
        this.isLive  = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.recordingForm  = in.readString();
        this.isRecorded = in.readString();
        this.isRecordingAllowed  = in.readString();
        this.takeaTestURL  = in.readString();
        this.takeaTestStartTime  = in.readString();
        this.programRefreshDelayInMillis  = in.readString();
        this.partnerCode  = in.readString();
        this.watchedPosition  = in.readString();
        this.epgViewAllinfo  = in.readString();
        this.playerType  = in.readString();
        this.nextButtonTitle  = in.readString();
        this.showNextButton  = in.readString();
        this.recommendationText  = in.readString();
        this.isRecordingDisabled  = in.readString();
        this.ContentAccessErrorMessage  = in.readString();
        this.SignAndSignupErrorMessage  = in.readString();
        this.RentErrorMessage  = in.readString();
        this.RentAndSubscribeErrorMessag  = in.readString();
        this.SubscribeErrorMessage  = in.readString();
        this.pageSubtype  = in.readString();

        this.showAsGrid  = in.readString();
        this.previewTargetpath  = in.readString();
        this.targetMenuCode  = in.readString();
        this.previewDurationInMin  = in.readString();
        this.chatChannel  = in.readString();
        // Second and last typed value, read with readValue to match the writeValue call at the
        // same position.
        this.isSubscribed  = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.language  = in.readString();
        this.payType = in.readString();
        this.ClevertapContentType = in.readString();
            // Read between ClevertapContentType and networkid, matching where writeToParcel places
            // it.
            this.deeplinkInfo = in.readString();
        this.networkid = in.readString();

        this.detailPagePath  = in.readString();
        this.genre  = in.readString();
        this.mediaContentType = in.readString();
        this.networkName = in.readString();
        this.tvShowName  = in.readString();
        this.seasonSeqNo = in.readString();
        this.episodeSeqNo  = in.readString();
        this.artistCode  = in.readString();
        this.favouriteForm  = in.readString();

        }

        /**
         * Repeats the Parcel constructor's reads line for line and overwrites every field of an
         * existing instance. Parcelable does not declare this method and CREATOR does not call it,
         * yet its order must still match writeToParcel exactly.
         */
        public void readFromParcel(Parcel in){
            this.code = in.readString();
            this.contentType = in.readString();
            this.sectionView = in.readString();
            this.isTransactional = in.readString();
            this.startTime  = in.readString();
            this.endTime  = in.readString();
            this.isLive  = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.recordingForm  = in.readString();
            this.isRecorded = in.readString();
            this.isRecordingAllowed  = in.readString();
            this.takeaTestURL  = in.readString();
            this.takeaTestStartTime  = in.readString();
            this.programRefreshDelayInMillis  = in.readString();
            this.partnerCode  = in.readString();
            this.watchedPosition  = in.readString();
            this.epgViewAllinfo  = in.readString();
            this.playerType  = in.readString();
            this.nextButtonTitle  = in.readString();
            this.showNextButton  = in.readString();
            this.recommendationText  = in.readString();
            this.isRecordingDisabled  = in.readString();
            this.ContentAccessErrorMessage  = in.readString();
            this.SignAndSignupErrorMessage  = in.readString();
            this.RentErrorMessage  = in.readString();
            this.RentAndSubscribeErrorMessag  = in.readString();
            this.SubscribeErrorMessage  = in.readString();
            this.pageSubtype  = in.readString();

            this.showAsGrid  = in.readString();
            this.previewTargetpath  = in.readString();
            this.targetMenuCode  = in.readString();
            this.previewDurationInMin  = in.readString();
            this.chatChannel  = in.readString();
            this.isSubscribed  = (Boolean) in.readValue(Boolean.class.getClassLoader());
            this.language  = in.readString();
            this.payType = in.readString();
            this.ClevertapContentType = in.readString();
            this.deeplinkInfo = in.readString();
            this.networkid = in.readString();

            this.detailPagePath  = in.readString();
            this.genre  = in.readString();
            this.mediaContentType = in.readString();
            this.networkName = in.readString();
            this.tvShowName  = in.readString();
            this.seasonSeqNo = in.readString();
            this.episodeSeqNo  = in.readString();
            this.artistCode  = in.readString();
            this.favouriteForm  = in.readString();
        }


        /**
         * Defines the Attributes wire format: 45 strings plus two Boolean values, isLive in
         * position 7 and isSubscribed in position 33. Both readers depend on this exact sequence.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.code);
            parcel.writeString(this.contentType);
            parcel.writeString(this.sectionView);
            parcel.writeString(this.isTransactional);
            parcel.writeString(this.startTime);
            parcel.writeString(this.endTime);
            // writeValue writes a type tag before the value, so null is encoded differently from
            // TRUE or FALSE and readValue can restore it.
            parcel.writeValue(this.isLive);
            parcel.writeString(this.recordingForm);
            parcel.writeString(this.isRecorded);
            parcel.writeString(this.isRecordingAllowed);
            parcel.writeString(this.takeaTestURL);
            parcel.writeString(this.takeaTestStartTime);
            parcel.writeString(this.programRefreshDelayInMillis);
            parcel.writeString(this.partnerCode);
            parcel.writeString(this.watchedPosition);
            parcel.writeString(this.epgViewAllinfo);
            parcel.writeString(this.playerType);
            parcel.writeString(this.nextButtonTitle);
            parcel.writeString(this.showNextButton);
            parcel.writeString(this.recommendationText);
            parcel.writeString(this.isRecordingDisabled);
            parcel.writeString(this.ContentAccessErrorMessage);
            parcel.writeString(this.SignAndSignupErrorMessage);
            parcel.writeString(this.RentErrorMessage);

            parcel.writeString(this.RentAndSubscribeErrorMessag);
            parcel.writeString(this.SubscribeErrorMessage);
            parcel.writeString(this.pageSubtype);

            parcel.writeString(this.showAsGrid);
            parcel.writeString(this.previewTargetpath);
            parcel.writeString(this.targetMenuCode);
            parcel.writeString(this.previewDurationInMin);
            parcel.writeString(this.chatChannel);
            // Uses writeValue for the same null-preserving reason as isLive; switching it to
            // another write call would shift every later position.
            parcel.writeValue(this.isSubscribed);
            parcel.writeString(this.language);
            parcel.writeString(this.payType);
            parcel.writeString(this.ClevertapContentType);
            parcel.writeString(this.deeplinkInfo);
            parcel.writeString(this.networkid);

            parcel.writeString(this.detailPagePath);
            parcel.writeString(this.genre);
            parcel.writeString(this.mediaContentType);
            parcel.writeString(this.networkName);
            parcel.writeString(this.tvShowName);
            parcel.writeString(this.seasonSeqNo);
            parcel.writeString(this.episodeSeqNo);
            parcel.writeString(this.artistCode);
            // favouriteForm is the last value written; anything appended after it must also be
            // read after favouriteForm in both the constructor and readFromParcel.
            parcel.writeString(this.favouriteForm);
        }
    }

}
