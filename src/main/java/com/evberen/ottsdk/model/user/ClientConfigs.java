/*
 * Gson-mapped configuration record for a tenant, holding limits, feature switches, time zone, site
 * and branding values and a password pattern, each bound by @SerializedName to a JSON key of the
 * same spelling. Every field is a String, including those that read as counts, day totals or
 * on/off switches, and the class converts nothing, so callers must parse each value and decide
 * what null or unparsable text means. Getters and setters pass values through unchanged and never
 * check them against each other.
 */
package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

public class ClientConfigs {

    /**
     * Limits such as this one arrive as text; a caller wanting a number must parse it, so
     * Integer.parseInt("10") gives 10, while null or "10.5" throws NumberFormatException.
     */
    @SerializedName("bannersPerPageMaxLimit")
    public String bannersPerPageMaxLimit;
    /**
     * catchupTvMaxDays is a day count held as text; nothing here ties it to supportCatchupTv, so a
     * caller may see a value here whatever the matching switch holds.
     */
    @SerializedName("catchupTvMaxDays")
    public String catchupTvMaxDays;
    /**
     * Language limits are text like the others and are not compared with any list length here.
     */
    @SerializedName("contentLanguagesMaxLimit")
    public String contentLanguagesMaxLimit;
    @SerializedName("displayLanguagesMaxLimit")
    public String displayLanguagesMaxLimit;
    @SerializedName("livetvChannelsMaxLimit")
    public String livetvChannelsMaxLimit;
    @SerializedName("moviesMaxLimit")
    public String moviesMaxLimit;
    /**
     * otpMaxLength is a length stored as text and is not checked against supportOtp.
     */
    @SerializedName("otpMaxLength")
    public String otpMaxLength;
    @SerializedName("packagesMaxLimit")
    public String packagesMaxLimit;
    /**
     * passwordRegex is kept uncompiled; a caller passes it to Pattern.compile, which throws
     * PatternSyntaxException on an invalid pattern and NullPointerException if the key was absent,
     * and compiling once and keeping the Pattern avoids repeating that work on each check.
     */
    @SerializedName("passwordRegex")
    public String passwordRegex;
    @SerializedName("payPerViewMoviesMaxLimit")
    public String payPerViewMoviesMaxLimit;
    /**
     * primaryTimeZone and primaryTimeZoneOffset are stored separately and never reconciled, so a
     * caller reading both gets whatever the JSON held for each.
     */
    @SerializedName("primaryTimeZone")
    public String primaryTimeZone;
    /**
     * The offset is text with no declared unit or format here, so its meaning must be confirmed
     * before parsing it.
     */
    @SerializedName("primaryTimeZoneOffset")
    public String primaryTimeZoneOffset;
    /**
     * siteUrl is not validated or normalised here.
     */
    @SerializedName("siteUrl")
    public String siteUrl;
    /**
     * The support switches are strings too; if a caller reads them with Boolean.parseBoolean, only
     * "true" in any letter case gives true, so "1", "yes" or null all read as false.
     */
    @SerializedName("supportCatchupTv")
    public String supportCatchupTv;
    @SerializedName("supportFacebookLogin")
    public String supportFacebookLogin;
    @SerializedName("supportLivetv")
    public String supportLivetv;
    @SerializedName("supportLivetvEpg")
    public String supportLivetvEpg;
    @SerializedName("supportMovies")
    public String supportMovies;
    @SerializedName("supportMultipleDisplayLanguages")
    public String supportMultipleDisplayLanguages;
    @SerializedName("supportOtp")
    public String supportOtp;
    @SerializedName("supportPackages")
    public String supportPackages;
    @SerializedName("supportPayPerViewMovies")
    public String supportPayPerViewMovies;
    @SerializedName("supportSocialMediaSharing")
    public String supportSocialMediaSharing;
    @SerializedName("supportTvshows")
    public String supportTvshows;
    @SerializedName("supportVideos")
    public String supportVideos;
    /**
     * tenantCode also appears on ActiveStreamSessions; nothing here links the two objects, so any
     * matching is up to the caller.
     */
    @SerializedName("tenantCode")
    public String tenantCode;
    /**
     * tenantLogo is held as text only; this class fetches nothing.
     */
    @SerializedName("tenantLogo")
    public String tenantLogo;
    @SerializedName("tenantName")
    public String tenantName;
    @SerializedName("tenantSchema")
    public String tenantSchema;
    /**
     * Episode limit held as text like the other limits.
     */
    @SerializedName("tvshowsTotalEpisodesMaxLimit")
    public String tvshowsTotalEpisodesMaxLimit;
    @SerializedName("videosMaxLimit")
    public String videosMaxLimit;
    /**
     * welcomeVideoUrl is text only; no request is made from this class.
     */
    @SerializedName("welcomeVideoUrl")
    public String welcomeVideoUrl;

    /**
     * Getters return the public field unchanged, so reading the field or the getter gives the same
     * value.
     */
    public String getBannersPerPageMaxLimit() {
        return bannersPerPageMaxLimit;
    }

    public String getCatchupTvMaxDays() {
        return catchupTvMaxDays;
    }

    public String getContentLanguagesMaxLimit() {
        return contentLanguagesMaxLimit;
    }

    public String getDisplayLanguagesMaxLimit() {
        return displayLanguagesMaxLimit;
    }

    public String getLivetvChannelsMaxLimit() {
        return livetvChannelsMaxLimit;
    }

    public String getMoviesMaxLimit() {
        return moviesMaxLimit;
    }

    public String getOtpMaxLength() {
        return otpMaxLength;
    }

    public String getPackagesMaxLimit() {
        return packagesMaxLimit;
    }

    public String getPasswordRegex() {
        return passwordRegex;
    }

    public String getPayPerViewMoviesMaxLimit() {
        return payPerViewMoviesMaxLimit;
    }

    public String getPrimaryTimeZone() {
        return primaryTimeZone;
    }

    public String getPrimaryTimeZoneOffset() {
        return primaryTimeZoneOffset;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getSupportCatchupTv() {
        return supportCatchupTv;
    }

    public String getSupportFacebookLogin() {
        return supportFacebookLogin;
    }

    public String getSupportLivetv() {
        return supportLivetv;
    }

    public String getSupportLivetvEpg() {
        return supportLivetvEpg;
    }

    public String getSupportMovies() {
        return supportMovies;
    }

    public String getSupportMultipleDisplayLanguages() {
        return supportMultipleDisplayLanguages;
    }

    public String getSupportOtp() {
        return supportOtp;
    }

    public String getSupportPackages() {
        return supportPackages;
    }

    public String getSupportPayPerViewMovies() {
        return supportPayPerViewMovies;
    }

    public String getSupportSocialMediaSharing() {
        return supportSocialMediaSharing;
    }

    public String getSupportTvshows() {
        return supportTvshows;
    }

    public String getSupportVideos() {
        return supportVideos;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getTenantLogo() {
        return tenantLogo;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantSchema() {
        return tenantSchema;
    }

    public String getTvshowsTotalEpisodesMaxLimit() {
        return tvshowsTotalEpisodesMaxLimit;
    }

    public String getVideosMaxLimit() {
        return videosMaxLimit;
    }

    public String getWelcomeVideoUrl() {
        return welcomeVideoUrl;
    }

    /**
     * Setters assign without checks; setting a limit to non-numeric text is accepted here and only
     * fails where a caller later parses it.
     */
    public void setBannersPerPageMaxLimit(String bannersPerPageMaxLimit) {
        this.bannersPerPageMaxLimit = bannersPerPageMaxLimit;
    }

    public void setCatchupTvMaxDays(String catchupTvMaxDays) {
        this.catchupTvMaxDays = catchupTvMaxDays;
    }

    public void setContentLanguagesMaxLimit(String contentLanguagesMaxLimit) {
        this.contentLanguagesMaxLimit = contentLanguagesMaxLimit;
    }

    public void setDisplayLanguagesMaxLimit(String displayLanguagesMaxLimit) {
        this.displayLanguagesMaxLimit = displayLanguagesMaxLimit;
    }

    public void setLivetvChannelsMaxLimit(String livetvChannelsMaxLimit) {
        this.livetvChannelsMaxLimit = livetvChannelsMaxLimit;
    }

    public void setMoviesMaxLimit(String moviesMaxLimit) {
        this.moviesMaxLimit = moviesMaxLimit;
    }

    public void setOtpMaxLength(String otpMaxLength) {
        this.otpMaxLength = otpMaxLength;
    }

    public void setPackagesMaxLimit(String packagesMaxLimit) {
        this.packagesMaxLimit = packagesMaxLimit;
    }

    public void setPasswordRegex(String passwordRegex) {
        this.passwordRegex = passwordRegex;
    }

    public void setPayPerViewMoviesMaxLimit(String payPerViewMoviesMaxLimit) {
        this.payPerViewMoviesMaxLimit = payPerViewMoviesMaxLimit;
    }

    public void setPrimaryTimeZone(String primaryTimeZone) {
        this.primaryTimeZone = primaryTimeZone;
    }

    public void setPrimaryTimeZoneOffset(String primaryTimeZoneOffset) {
        this.primaryTimeZoneOffset = primaryTimeZoneOffset;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * Switch setters accept any string, not just values a caller's parser will recognise.
     */
    public void setSupportCatchupTv(String supportCatchupTv) {
        this.supportCatchupTv = supportCatchupTv;
    }

    public void setSupportFacebookLogin(String supportFacebookLogin) {
        this.supportFacebookLogin = supportFacebookLogin;
    }

    public void setSupportLivetv(String supportLivetv) {
        this.supportLivetv = supportLivetv;
    }

    public void setSupportLivetvEpg(String supportLivetvEpg) {
        this.supportLivetvEpg = supportLivetvEpg;
    }

    public void setSupportMovies(String supportMovies) {
        this.supportMovies = supportMovies;
    }

    public void setSupportMultipleDisplayLanguages(String supportMultipleDisplayLanguages) {
        this.supportMultipleDisplayLanguages = supportMultipleDisplayLanguages;
    }

    public void setSupportOtp(String supportOtp) {
        this.supportOtp = supportOtp;
    }

    public void setSupportPackages(String supportPackages) {
        this.supportPackages = supportPackages;
    }

    public void setSupportPayPerViewMovies(String supportPayPerViewMovies) {
        this.supportPayPerViewMovies = supportPayPerViewMovies;
    }

    public void setSupportSocialMediaSharing(String supportSocialMediaSharing) {
        this.supportSocialMediaSharing = supportSocialMediaSharing;
    }

    public void setSupportTvshows(String supportTvshows) {
        this.supportTvshows = supportTvshows;
    }

    public void setSupportVideos(String supportVideos) {
        this.supportVideos = supportVideos;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public void setTenantLogo(String tenantLogo) {
        this.tenantLogo = tenantLogo;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public void setTenantSchema(String tenantSchema) {
        this.tenantSchema = tenantSchema;
    }

    public void setTvshowsTotalEpisodesMaxLimit(String tvshowsTotalEpisodesMaxLimit) {
        this.tvshowsTotalEpisodesMaxLimit = tvshowsTotalEpisodesMaxLimit;
    }

    public void setVideosMaxLimit(String videosMaxLimit) {
        this.videosMaxLimit = videosMaxLimit;
    }

    /**
     * Like every other setter, this replaces the value outright, and null is allowed.
     */
    public void setWelcomeVideoUrl(String welcomeVideoUrl) {
        this.welcomeVideoUrl = welcomeVideoUrl;
    }
}
