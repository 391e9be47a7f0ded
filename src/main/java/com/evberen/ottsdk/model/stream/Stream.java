/*
 * Describes one playable stream as decoded by Gson: the top-level fields carry the URL, stream
 * type and default and trailer flags, and nested objects carry ad timing, string attributes,
 * closed captions, extra player parameters and a certificate with a license key. Each nested class
 * is a non-static inner class of Stream, so code that builds one by hand needs an enclosing
 * instance, as in stream.new AdInfo(). Every getter and setter only reads or assigns its public
 * field; nothing is validated, parsed or defaulted, so any member may be null when the JSON omits
 * it.
 */
package com.evberen.ottsdk.model.stream;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class Stream {

    /**
     * Null when the JSON has no adInfo object, so check it before reading its time slots.
     */
    @SerializedName("adInfo")
    public AdInfo adInfo;
    @SerializedName("attributes")
    public Attributes attributes;
    @SerializedName("closeCaptions")
    public CloseCaptions closeCaptions;
    /**
     * Boxed Boolean: getIsDefault and getIsTrailer return null when the key is missing, and using
     * that result directly as an if condition would throw NullPointerException;
     * Boolean.TRUE.equals(value) handles null.
     */
    @SerializedName("isDefault")
    public Boolean isDefault;
    @SerializedName("isTrailer")
    public Boolean isTrailer;
    @SerializedName("params")
    public StreamParams params;
    /**
     * streamType and url are copied as received; nothing here checks that one fits the other.
     */
    @SerializedName("streamType")
    public String streamType;
    @SerializedName("url")
    public String url;

    /**
     * Mapped from the JSON key keys, so the field name and getStreamKeys differ from the wire
     * name; renaming the field is harmless, but changing the annotation stops the object from
     * decoding.
     */
    @SerializedName("keys")
    public StreamKeys streamkeys;

    /**
     * Extra player parameters; every value except ssaiEnabled is kept as a String, including
     * duration and messageTimeout, so callers parse them and must cope with null or non-numeric
     * text.
     */
    @SuppressWarnings("unused")
    public class StreamParams {

        @SerializedName("daiAssetKey")
        public String daiAssetKey;
        @SerializedName("daiSDKType")
        public String daiSDKType;
        @SerializedName("duration")
        public String duration;
        @SerializedName("localNowSessionId")
        public String localNowSessionId;
        @SerializedName("messageTimeout")
        public String messageTimeout;
        @SerializedName("nationalFeedMessage")
        public String nationalFeedMessage;
        @SerializedName("scrollMessage")
        public String scrollMessage;
        @SerializedName("scrollTitle")
        public String scrollTitle;
        @SerializedName("sessionid")
        public String sessionid;
        /**
         * Boxed like the top-level flags, so null means the key was absent, not false.
         */
        @SerializedName("ssaiEnabled")
        public Boolean ssaiEnabled;
        @SerializedName("ssaiProvider")
        public String ssaiProvider;
        @SerializedName("token")
        public String token;

        public String getDaiAssetKey() {
            return daiAssetKey;
        }

        public String getDaiSDKType() {
            return daiSDKType;
        }

        public String getDuration() {
            return duration;
        }

        public String getLocalNowSessionId() {
            return localNowSessionId;
        }

        public String getMessageTimeout() {
            return messageTimeout;
        }

        public String getNationalFeedMessage() {
            return nationalFeedMessage;
        }

        public String getScrollMessage() {
            return scrollMessage;
        }

        public String getScrollTitle() {
            return scrollTitle;
        }

        public String getSessionid() {
            return sessionid;
        }

        public Boolean getSsaiEnabled() {
            return ssaiEnabled;
        }

        public String getSsaiProvider() {
            return ssaiProvider;
        }

        public String getToken() {
            return token;
        }

        public void setDaiAssetKey(String daiAssetKey) {
            this.daiAssetKey = daiAssetKey;
        }

        public void setDaiSDKType(String daiSDKType) {
            this.daiSDKType = daiSDKType;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setLocalNowSessionId(String localNowSessionId) {
            this.localNowSessionId = localNowSessionId;
        }

        public void setMessageTimeout(String messageTimeout) {
            this.messageTimeout = messageTimeout;
        }

        public void setNationalFeedMessage(String nationalFeedMessage) {
            this.nationalFeedMessage = nationalFeedMessage;
        }

        public void setScrollMessage(String scrollMessage) {
            this.scrollMessage = scrollMessage;
        }

        public void setScrollTitle(String scrollTitle) {
            this.scrollTitle = scrollTitle;
        }

        public void setSessionid(String sessionid) {
            this.sessionid = sessionid;
        }

        public void setSsaiEnabled(Boolean ssaiEnabled) {
            this.ssaiEnabled = ssaiEnabled;
        }

        public void setSsaiProvider(String ssaiProvider) {
            this.ssaiProvider = ssaiProvider;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Certificate and license key strings taken as received from the keys object; both stay null
     * if that object lacks them.
     */
    @SuppressWarnings("unused")
    public class StreamKeys {
        @SerializedName("certificate")
        public String certificate;
        @SerializedName("licenseKey")
        public String licenseKey;

        public String getCertificate() {
            return certificate;
        }

        public String getLicenseKey() {
            return licenseKey;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public void setLicenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
        }
    }


    /**
     * All seven attributes are strings; expiry in particular is kept as text and is neither parsed
     * nor checked against the clock here.
     */
    @SuppressWarnings("unused")
    public class Attributes {

        @SerializedName("domain")
        public String domain;
        @SerializedName("expiry")
        public String expiry;
        @SerializedName("keyPairId")
        public String keyPairId;
        @SerializedName("mimeType")
        public String mimeType;
        @SerializedName("partnerCode")
        public String partnerCode;
        @SerializedName("policy")
        public String policy;
        @SerializedName("signedUrl")
        public String signedUrl;

        public String getDomain() {
            return domain;
        }

        public String getExpiry() {
            return expiry;
        }

        public String getKeyPairId() {
            return keyPairId;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getPartnerCode() {
            return partnerCode;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSignedUrl() {
            return signedUrl;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setExpiry(String expiry) {
            this.expiry = expiry;
        }

        public void setKeyPairId(String keyPairId) {
            this.keyPairId = keyPairId;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setPartnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setSignedUrl(String signedUrl) {
            this.signedUrl = signedUrl;
        }
    }

    @SuppressWarnings("unused")
    public class CloseCaptions {

        /**
         * Starts null and stays null when ccList is absent, so callers should treat null and an
         * empty list alike when iterating.
         */
        @SerializedName("ccList")
        public List<CcList> ccList = null;
        /**
         * Nothing here checks that defaultLang matches the language of any CcList entry.
         */
        @SerializedName("defaultLang")
        public String defaultLang;
        @SerializedName("loadDefault")
        public Boolean loadDefault;

        public List<CcList> getCcList() {
            return ccList;
        }

        public String getDefaultLang() {
            return defaultLang;
        }

        public Boolean getLoadDefault() {
            return loadDefault;
        }

        public void setCcList(List<CcList> ccList) {
            this.ccList = ccList;
        }

        public void setDefaultLang(String defaultLang) {
            this.defaultLang = defaultLang;
        }

        public void setLoadDefault(Boolean loadDefault) {
            this.loadDefault = loadDefault;
        }
    }

    /**
     * One caption track: its file location, file type and language, all strings copied as
     * received.
     */
    @SuppressWarnings("unused")
    public class CcList {

        @SerializedName("filePath")
        public String filePath;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("language")
        public String language;

        public String getFilePath() {
            return filePath;
        }

        public String getFileType() {
            return fileType;
        }

        public String getLanguage() {
            return language;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setLanguage(String language) {
            this.language = language;
        }
    }

    /**
     * Ad data: a list of time slots and a single ad URL string, each null when missing.
     */
    @SuppressWarnings("unused")
    public class AdInfo {

        /**
         * Keeps the order the JSON gives; nothing here sorts the slots by offset.
         */
        @SerializedName("adTimeSlots")
        public List<AdTimeSlots> adTimeSlots = null;

        @SerializedName("streamAdUrl")
        public String streamAdUrl;

        public List<AdTimeSlots> getAdTimeSlots() {
            return adTimeSlots;
        }

        public String getStreamAdUrl() {
            return streamAdUrl;
        }

        public void setAdTimeSlots(List<AdTimeSlots> adTimeSlots) {
            this.adTimeSlots = adTimeSlots;
        }

        public void setStreamAdUrl(String streamAdUrl) {
            this.streamAdUrl = streamAdUrl;
        }
    }

    @SuppressWarnings("unused")
    public class AdTimeSlots {

        /**
         * Both values are boxed Integers read as given, with no unit conversion or range check,
         * and either is null when its key is missing.
         */
        @SerializedName("durationInSecs")
        public Integer durationInSecs;
        @SerializedName("offset")
        public Integer offset;

        public Integer getDurationInSecs() {
            return durationInSecs;
        }

        public Integer getOffset() {
            return offset;
        }

        public void setDurationInSecs(Integer durationInSecs) {
            this.durationInSecs = durationInSecs;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }
    }

    /**
     * Top-level getters return the nested objects themselves, so changes made through a returned
     * object show up in this Stream.
     */
    public AdInfo getAdInfo() {
        return adInfo;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public CloseCaptions getCloseCaptions() {
        return closeCaptions;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public Boolean getIsTrailer() {
        return isTrailer;
    }

    public StreamParams getParams() {
        return params;
    }

    public StreamKeys getStreamKeys() {
        return streamkeys;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getUrl() {
        return url;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public void setCloseCaptions(CloseCaptions closeCaptions) {
        this.closeCaptions = closeCaptions;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsTrailer(Boolean isTrailer) {
        this.isTrailer = isTrailer;
    }

    public void setParams(StreamParams params) {
        this.params = params;
    }

    /**
     * Writes the field behind the JSON key keys, the name Gson uses for it in both directions.
     */
    public void setStreamKeys(StreamKeys streamkeys) {
        this.streamkeys = streamkeys;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
