/*
 * Holds the reply that a stream request is parsed into by Gson, which fills each public field from
 * the JSON key named in its SerializedName annotation. Renaming a Java field leaves parsing
 * unchanged, but changing an annotation string breaks it. Nested objects map onto the inner
 * classes PageAttributes, PlayerSetting and SessionInfo, plus the imported StreamStatus and
 * AdUrlResponse types. No field is checked or given a default: any key missing from the JSON
 * leaves its field null. The getters and setters only read and write the public fields, so callers
 * must null-check before use.
 */
package com.evberen.ottsdk.model.stream;

import com.evberen.ottsdk.model.StreamStatus;
import com.evberen.ottsdk.model.ads.AdUrlResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field is public and mutable, so a getter can return something other than what was parsed
 * if a setter or a direct write ran in between.
 */
public class StreamResponse {

    @SerializedName("analyticsInfo")
    public AnalyticsInfo analyticsInfo;
    @SerializedName("expiry")
    public String expiry;
    @SerializedName("keypairId")
    public String keypairId;
    /**
     * Boxed Long rather than long so that an absent key stays null instead of becoming 0; unboxing
     * it without a check throws NullPointerException.
     */
    @SerializedName("maxBitrateAllowed")
    public Long maxBitrateAllowed;
    @SerializedName("policy")
    public String policy;
    @SerializedName("sessionInfo")
    public SessionInfo sessionInfo;
    /**
     * Kept, like expiry, keypairId and policy, as an opaque string; nothing here parses or checks
     * these values, so any format rules belong to whatever consumes them.
     */
    @SerializedName("signedUrl")
    public String signedUrl;
    @SerializedName("streamStatus")
    public StreamStatus streamStatus;
    @SerializedName("adUrlResponse")
    public AdUrlResponse adUrlResponse;
    @SerializedName("pageAttributes")
    public PageAttributes pageAttributes;
    /**
     * Boxed like maxBitrateAllowed; nothing ties this value to the size of streams, so read the
     * list's own size when the actual element count matters.
     */
    @SerializedName("count")
    public Integer count;
    /**
     * The explicit null initialisers match the default; a missing or JSON-null key leaves the list
     * null rather than empty, so iterate only after a null check.
     */
    @SerializedName("streams")
    public List<Stream> streams = null;
    @SerializedName("playerSettings")
    public List<PlayerSetting> playerSettings = null;


    public AdUrlResponse getAdUrlResponse() {
        return adUrlResponse;
    }

    public AnalyticsInfo getAnalyticsInfo() {
        return analyticsInfo;
    }

    public Integer getCount() {
        return count;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getKeypairId() {
        return keypairId;
    }

    public Long getMaxBitrateAllowed() {
        return maxBitrateAllowed;
    }

    public PageAttributes getPageAttributes() {
        return pageAttributes;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later reader of this response.
     */
    public List<PlayerSetting> getPlayerSettings() {
        return playerSettings;
    }

    public String getPolicy() {
        return policy;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public String getSignedUrl() {
        return signedUrl;
    }

    public StreamStatus getStreamStatus() {
        return streamStatus;
    }

    public List<Stream> getStreams() {
        return streams;
    }

    public void setAdUrlResponse(AdUrlResponse adUrlResponse) {
        this.adUrlResponse = adUrlResponse;
    }

    public void setAnalyticsInfo(AnalyticsInfo analyticsInfo) {
        this.analyticsInfo = analyticsInfo;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setKeypairId(String keypairId) {
        this.keypairId = keypairId;
    }

    public void setMaxBitrateAllowed(Long maxBitrateAllowed) {
        this.maxBitrateAllowed = maxBitrateAllowed;
    }

    public void setPageAttributes(PageAttributes pageAttributes) {
        this.pageAttributes = pageAttributes;
    }

    public void setPlayerSettings(List<PlayerSetting> playerSettings) {
        this.playerSettings = playerSettings;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setSignedUrl(String signedUrl) {
        this.signedUrl = signedUrl;
    }

    public void setStreamStatus(StreamStatus streamStatus) {
        this.streamStatus = streamStatus;
    }

    public void setStreams(List<Stream> streams) {
        this.streams = streams;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * StreamResponse; code elsewhere must create one through an existing response, for example
     * response.new PageAttributes().
     */
    public class PageAttributes {
        @SerializedName("assetId")
        public String assetId;
        @SerializedName("contentType")
        public String contentType;
        @SerializedName("creditsDuration")
        public String creditsDuration;
        @SerializedName("creditsLabel")
        public String creditsLabel;
        /**
         * This and the other timing values, introStartTime, introEndTime and startTime, are kept
         * as raw strings; no unit or number parsing happens here, so callers must convert them and
         * handle null or malformed text.
         */
        @SerializedName("creditsStartTime")
        public String creditsStartTime;
        @SerializedName("introEndTime")
        public String introEndTime;
        @SerializedName("introLabel")
        public String introLabel;
        @SerializedName("introStartTime")
        public String introStartTime;
        @SerializedName("nextButtonTitle")
        public String nextButtonTitle;
        @SerializedName("pgRatingSubtitle")
        public String pgRatingSubtitle;
        @SerializedName("pgRatingTitle")
        public String pgRatingTitle;
        @SerializedName("recommendationText")
        public String recommendationText;
        /**
         * A string, not a boolean, so callers compare its text themselves and must allow for null
         * when the key is absent.
         */
        @SerializedName("showNextButton")
        public String showNextButton;
        @SerializedName("startTime")
        public String startTime;

        public String getAssetId() {
            return assetId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getCreditsDuration() {
            return creditsDuration;
        }

        public String getCreditsLabel() {
            return creditsLabel;
        }

        public String getCreditsStartTime() {
            return creditsStartTime;
        }

        public String getIntroEndTime() {
            return introEndTime;
        }

        public String getIntroLabel() {
            return introLabel;
        }

        public String getIntroStartTime() {
            return introStartTime;
        }

        public String getNextButtonTitle() {
            return nextButtonTitle;
        }

        public String getPgRatingSubtitle() {
            return pgRatingSubtitle;
        }

        public String getPgRatingTitle() {
            return pgRatingTitle;
        }

        public String getRecommendationText() {
            return recommendationText;
        }

        public String getShowNextButton() {
            return showNextButton;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setAssetId(String assetId) {
            this.assetId = assetId;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCreditsDuration(String creditsDuration) {
            this.creditsDuration = creditsDuration;
        }

        public void setCreditsLabel(String creditsLabel) {
            this.creditsLabel = creditsLabel;
        }

        public void setCreditsStartTime(String creditsStartTime) {
            this.creditsStartTime = creditsStartTime;
        }

        public void setIntroEndTime(String introEndTime) {
            this.introEndTime = introEndTime;
        }

        public void setIntroLabel(String introLabel) {
            this.introLabel = introLabel;
        }

        public void setIntroStartTime(String introStartTime) {
            this.introStartTime = introStartTime;
        }

        public void setNextButtonTitle(String nextButtonTitle) {
            this.nextButtonTitle = nextButtonTitle;
        }

        public void setPgRatingSubtitle(String pgRatingSubtitle) {
            this.pgRatingSubtitle = pgRatingSubtitle;
        }

        public void setPgRatingTitle(String pgRatingTitle) {
            this.pgRatingTitle = pgRatingTitle;
        }

        public void setRecommendationText(String recommendationText) {
            this.recommendationText = recommendationText;
        }

        public void setShowNextButton(String showNextButton) {
            this.showNextButton = showNextButton;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * One name-value entry from the playerSettings list. Both parts are strings, and nothing here
     * enforces unique fieldCode values. Finding a setting therefore means scanning the list and
     * deciding which match wins if a code repeats.
     */
    public class PlayerSetting {

        @SerializedName("fieldCode")
        public String fieldCode;

        @SerializedName("value")
        public String value;

        public String getFieldCode() {
            return fieldCode;
        }

        public String getValue() {
            return value;
        }

        public void setFieldCode(String fieldCode) {
            this.fieldCode = fieldCode;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    public class SessionInfo {

        /**
         * Boxed Integer, so it is null when the key is missing, and unboxing it for a timer
         * without a check throws NullPointerException; zero or negative values are not rejected
         * here.
         */
        @SerializedName("pollIntervalInMillis")
        public Integer pollIntervalInMillis;
        @SerializedName("streamPollKey")
        public String streamPollKey;

        public Integer getPollIntervalInMillis() {
            return pollIntervalInMillis;
        }

        public String getStreamPollKey() {
            return streamPollKey;
        }

        public void setPollIntervalInMillis(Integer pollIntervalInMillis) {
            this.pollIntervalInMillis = pollIntervalInMillis;
        }

        public void setStreamPollKey(String streamPollKey) {
            this.streamPollKey = streamPollKey;
        }
    }
}
