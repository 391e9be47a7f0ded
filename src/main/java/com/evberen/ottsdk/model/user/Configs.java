/*
 * Holds one flat set of configuration values that Gson reads from a JSON object: each public
 * String field is bound to a JSON key by @SerializedName, so the key in the annotation, not the
 * Java name, decides what fills it. Every value is kept as text, so numbers and switches arrive as
 * strings and callers convert them; only getMaxdvrtime, getNextVideoDisplayPercentage and
 * getNextVideoDisplaySeconds parse their field, falling back to -1. The other getters and setters
 * just read or write one field, and getIntestitialAdsTag and setIntestitialAdsTag reach the same
 * field as the getInterstitialAdsTag pair. Nothing is checked, copied or defaulted, so a key
 * missing from the JSON leaves its field null.
 */
package com.evberen.ottsdk.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * There is no explicit constructor, so Gson builds instances through the implicit no-argument one;
 * every field starts as null and only keys present in the JSON overwrite that, so any value read
 * from here may be null.
 */
public class Configs {

    /**
     * The Java name is upper snake case while the key is camelCase; only the annotation joins
     * them. The accessors keep the field's spelling, so they are getDEMO_GATEWAY_ERROR_MESSAGE and
     * setDEMO_GATEWAY_ERROR_MESSAGE rather than a camelCase name.
     */
    @SerializedName("demoGatewayErrorMessage")
    public String DEMO_GATEWAY_ERROR_MESSAGE;

    /**
     * The field starts with an uppercase V while the key starts lowercase. Because the setter's
     * parameter is spelled in lowercase, it differs from this field by case, and the setter can
     * assign it without this.
     */
    @SerializedName("verifyCaptchaOnAddCard")
    public String VerifyCaptchaOnAddCard;

    /**
     * Spelled with an uppercase V like the field above and set the same way, with a bare
     * assignment from a lowercase parameter. It is read from its own key, separate from
     * verifyCaptchaOnAddCard and verifyCaptchaOnSignupPage; nothing here lets one stand in for
     * another.
     */
    @SerializedName("verifyCaptchaOnUpdateCard")
    public String VerifyCaptchaOnUpdateCard;

    /**
     * Stays null when the key is absent or the JSON value is null, because Gson leaves unmatched
     * fields at their default. This holds for every field in the class, and no getter except the
     * three parsing ones substitutes anything.
     */
    @SerializedName("aboutUsPageUrl")
    public String aboutUsPageUrl;

    /**
     * Kept as raw text; nothing here parses or checks it as a URL, so a malformed value only fails
     * where a caller tries to open or resolve it.
     */
    @SerializedName("accountUrl")
    public String accountUrl;

    @SerializedName("activeScreensTitleFromPlayer")
    public String activeScreensTitleFromPlayer;

    @SerializedName("activeScreensTitleFromSettings")
    public String activeScreensTitleFromSettings;

    @SerializedName("adVmapId")
    public String adVmapId;

    /**
     * Declared as a String even though the key reads like a switch. Gson's string adapter turns a
     * JSON true or false into the text "true" or "false", so callers see the same text whether the
     * server sent a boolean or a quoted string.
     */
    @SerializedName("allowPaymentCoupons")
    public String allowPaymentCoupons;

    /**
     * A single String, not a list. A JSON array under this key would make Gson fail the whole
     * parse with a type error, so a list has to arrive as one string that the caller splits.
     */
    @SerializedName("allowedCountriesList")
    public String allowedCountriesList;

    /**
     * Read from its own key, separate from allowedMaxStreamBitrate and maxBitRate. Nothing here
     * compares the three or orders them, so any relation between them is up to whoever writes the
     * JSON.
     */
    @SerializedName("allowedMaxHdStreamBitrate")
    public String allowedMaxHdStreamBitrate;

    @SerializedName("allowedMaxStreamBitrate")
    public String allowedMaxStreamBitrate;

    /**
     * Text only, with no unit attached in this class. A caller that needs a duration must parse it
     * and pick the unit itself, and must handle null when the key is missing.
     */
    @SerializedName("allowedPendingInAppReTryDuration")
    public String allowedPendingInAppReTryDuration;

    /**
     * Independent of streamInactivePopupDuration and idleDurationLive, which come from other keys;
     * nothing here checks that the values agree or that one is smaller than another.
     */
    @SerializedName("allowedStreamInactiveDuration")
    public String allowedStreamInactiveDuration;

    @SerializedName("alternativeSiteUrl")
    public String alternativeSiteUrl;

    /**
     * One of several separate message fields for cancel, unsubscribe and upgrade text. Each is
     * filled from its own key, and no getter falls back from one to another when a value is null.
     */
    @SerializedName("amazonPaymentCancelInfoMessage")
    public String amazonPaymentCancelInfoMessage;

    @SerializedName("amazonPaymentUnsubscribeMessage")
    public String amazonPaymentUnsubscribeMessage;

    @SerializedName("amazonPaymentUpgradeMessage")
    public String amazonPaymentUpgradeMessage;

    @SerializedName("amazonSubscriptionUpgradeMsg")
    public String amazonSubscriptionUpgradeMsg;

    @SerializedName("androidBuyMessage")
    public String androidBuyMessage;

    @SerializedName("androidSettingsRedirectionUrl")
    public String androidSettingsRedirectionUrl;

    @SerializedName("androidSignupRedirectionUrl")
    public String androidSignupRedirectionUrl;

    @SerializedName("androidUpgradeMessage")
    public String androidUpgradeMessage;

    /**
     * The androidtv variants are separate keys from the general noPlanMessageText,
     * noPlanMessageDescription and the basic plan fields; if one is missing its getter returns
     * null rather than the general value.
     */
    @SerializedName("androidtvBuyMessage")
    public String androidtvBuyMessage;

    @SerializedName("androidtvNoPlanMessageDescription")
    public String androidtvNoPlanMessageDescription;

    @SerializedName("androidtvNoPlanMessageText")
    public String androidtvNoPlanMessageText;

    @SerializedName("apiFailedErrorMessage")
    public String apiFailedErrorMessage;

    @SerializedName("appConfigurationErrorMessage")
    public String appConfigurationErrorMessage;

    /**
     * Stored exactly as the JSON sends it. A caller parsing it as an integer gets an error for
     * text such as "5MB" or "", since nothing here strips a suffix or trims spaces.
     */
    @SerializedName("attachmentMaxSize")
    public String attachmentMaxSize;

    /**
     * One String for what may be several entries; any separator and case handling is left to the
     * caller, since this class only stores the text.
     */
    @SerializedName("attachmentSupportFormat")
    public String attachmentSupportFormat;

    /**
     * Held as text with no parsing getter. Unlike getMaxdvrtime there is no -1 fallback here, so a
     * caller converting it must handle null and bad text on its own.
     */
    @SerializedName("backupStreamDelaySecs")
    public String backupStreamDelaySecs;

    /**
     * Two ad unit fields come from two keys, this one and bannerAdUnitIdPlayerAndroid; nothing
     * here derives one from the other.
     */
    @SerializedName("bannerAdUnitIdAndroid")
    public String bannerAdUnitIdAndroid;

    @SerializedName("bannerAdUnitIdPlayerAndroid")
    public String bannerAdUnitIdPlayerAndroid;

    @SerializedName("basicPlanButtonText")
    public String basicPlanButtonText;

    @SerializedName("basicPlanMessageDescription")
    public String basicPlanMessageDescription;

    @SerializedName("basicPlanMessageText")
    public String basicPlanMessageText;

    @SerializedName("buttonRecord")
    public String buttonRecord;

    @SerializedName("buttonStopRecord")
    public String buttonStopRecord;

    @SerializedName("callingNumber")
    public String callingNumber;

    /**
     * Declared as a String, so Gson accepts only a JSON string, number or boolean here; if this
     * holds structured data it must come as encoded text and be parsed again by the caller.
     */
    @SerializedName("cancelFlowMetaInfo")
    public String cancelFlowMetaInfo;

    @SerializedName("cancelSubscriptionInfo")
    public String cancelSubscriptionInfo;

    @SerializedName("cardDetailsTitle")
    public String cardDetailsTitle;

    /**
     * A separate key from supportCatchupTv; both are stored independently, and no getter combines
     * them into one answer.
     */
    @SerializedName("catchup")
    public String catchup;

    /**
     * Kept as text. For example, a JSON number 7 arrives as "7" and a JSON 7.5 as "7.5", so an
     * integer parse by the caller works for the first and fails for the second.
     */
    @SerializedName("catchupTvMaxDays")
    public String catchupTvMaxDays;

    @SerializedName("changePlanAvailable")
    public String changePlanAvailable;

    @SerializedName("channelRecommendationText")
    public String channelRecommendationText;

    @SerializedName("checkBoxMessage")
    public String checkBoxMessage;

    /**
     * Stored as text like the other switches. Nothing here selects between rpayLiveId and
     * rpayTestId or any other live and test values based on this field; that choice is made by
     * callers.
     */
    @SerializedName("checkoutIsLive")
    public String checkoutIsLive;

    @SerializedName("checkoutPublicKey")
    public String checkoutPublicKey;

    @SerializedName("complianceReport")
    public String complianceReport;

    @SerializedName("contactUsPageUrl")
    public String contactUsPageUrl;

    /**
     * A separate limit from displayLanguagesMaxLimit; each comes from its own key and neither is
     * parsed or bounded here.
     */
    @SerializedName("contentLanguagesMaxLimit")
    public String contentLanguagesMaxLimit;

    @SerializedName("cookiePolicyPageUrl")
    public String cookiePolicyPageUrl;

    @SerializedName("crashcourseDurationText")
    public String crashcourseDurationText;

    @SerializedName("dealCityAndroidLicense")
    public String dealCityAndroidLicense;

    @SerializedName("dealCityUrlMobile")
    public String dealCityUrlMobile;

    /**
     * The key and field are both all lowercase, and the getter follows that as getDeeplinkurl.
     */
    @SerializedName("deeplinkurl")
    public String deeplinkurl;

    /**
     * One string even if it names several languages; splitting and matching against
     * filterLanguagesList or multiLanguageJson is left to callers.
     */
    @SerializedName("defaultLanguages")
    public String defaultLanguages;

    /**
     * The mobile, tablet and TV banner values are three independent keys; a missing one stays null
     * and is not filled from the others.
     */
    @SerializedName("defaultMobileBanner")
    public String defaultMobileBanner;

    @SerializedName("defaultPagePath")
    public String defaultPagePath;

    @SerializedName("defaultTabletBanner")
    public String defaultTabletBanner;

    @SerializedName("defaultTvBanner")
    public String defaultTvBanner;

    @SerializedName("demoPackFeatureText")
    public String demoPackFeatureText;

    /**
     * Kept as a String and never parsed, so text sent as a quoted string such as "007" keeps its
     * leading zeros and any leading plus sign.
     */
    @SerializedName("dialCode")
    public String dialCode;

    /**
     * A disable switch, while enableLanguageFilter is an enable switch from another key; the class
     * stores both as given and does not reconcile them.
     */
    @SerializedName("disableLanguageBar")
    public String disableLanguageBar;

    @SerializedName("disableSigninPasscode")
    public String disableSigninPasscode;

    @SerializedName("displayLanguagesMaxLimit")
    public String displayLanguagesMaxLimit;

    /**
     * The displayTabs fields are four separate keys held as raw text; any list format inside is
     * decoded by callers.
     */
    @SerializedName("displayTabsForCatchupSectionSelectedTab")
    public String displayTabsForCatchupSectionSelectedTab;

    @SerializedName("displayTabsForChannelDetails")
    public String displayTabsForChannelDetails;

    @SerializedName("displayTabsForChannelPerDayDetails")
    public String displayTabsForChannelPerDayDetails;

    @SerializedName("displayTabsForGrouplistDetails")
    public String displayTabsForGrouplistDetails;

    /**
     * This button text and the failure message below are separate keys; one can be present while
     * the other is null.
     */
    @SerializedName("dvrExceededStreamButtonText")
    public String dvrExceededStreamButtonText;

    @SerializedName("dvrExceededStreamFailureMessage")
    public String dvrExceededStreamFailureMessage;

    /**
     * The enable switches are stored as text. Nothing here converts them to boolean, so comparing
     * with "true" and handling null are up to each caller.
     */
    @SerializedName("enableBitrateFeature")
    public String enableBitrateFeature;

    @SerializedName("enableClosedcaptions")
    public String enableClosedcaptions;

    @SerializedName("enableContentPartnerFilter")
    public String enableContentPartnerFilter;

    @SerializedName("enableGoogleInappupdate")
    public String enableGoogleInappupdate;

    @SerializedName("enableLanguageFilter")
    public String enableLanguageFilter;

    @SerializedName("enableNdvr")
    public String enableNdvr;

    @SerializedName("enableOfflineDownloads")
    public String enableOfflineDownloads;

    /**
     * Text only; if a caller needs a number of seconds or attempts from it, that caller parses it
     * and copes with null.
     */
    @SerializedName("enableOtpResendBtnIn")
    public String enableOtpResendBtnIn;

    /**
     * Three encrypt switches come from three keys and are stored as text; nothing in this class
     * acts on them.
     */
    @SerializedName("encryptAuthApi")
    public String encryptAuthApi;

    @SerializedName("encryptPackageApi")
    public String encryptPackageApi;

    @SerializedName("encryptStreamApi")
    public String encryptStreamApi;

    /**
     * A time value held as text; the unit is not enforced here, and a non-numeric value is only
     * detected where a caller parses it.
     */
    @SerializedName("externalBrowserValidityTimeInSec")
    public String externalBrowserValidityTimeInSec;

    @SerializedName("externalWebsiteUrl")
    public String externalWebsiteUrl;

    @SerializedName("faqPageUrl")
    public String faqPageUrl;

    @SerializedName("faqUrlAmazon")
    public String faqUrlAmazon;

    /**
     * favouriteMenuTargetPath and favouritesTargetPath are separate keys with near-identical
     * names; a value present under one does not fill the other.
     */
    @SerializedName("favouriteMenuTargetPath")
    public String favouriteMenuTargetPath;

    @SerializedName("favouritesTargetPath")
    public String favouritesTargetPath;

    /**
     * A single string; a JSON array under this key would fail the parse because the field is a
     * String.
     */
    @SerializedName("filterLanguagesList")
    public String filterLanguagesList;

    @SerializedName("firetvEmptyPlans")
    public String firetvEmptyPlans;

    @SerializedName("flexiPlanRedirectionUrl")
    public String flexiPlanRedirectionUrl;

    @SerializedName("flexiPlanUrl")
    public String flexiPlanUrl;

    @SerializedName("flexiPlanWebSiteUrl")
    public String flexiPlanWebSiteUrl;

    @SerializedName("flexiSigninUrl")
    public String flexiSigninUrl;

    @SerializedName("forgotPasswordHeadings")
    public String forgotPasswordHeadings;

    @SerializedName("forgotPasswordViaWebportal")
    public String forgotPasswordViaWebportal;

    @SerializedName("forwardRestrictionMessage")
    public String forwardRestrictionMessage;

    @SerializedName("freeTrialFeatureMessage")
    public String freeTrialFeatureMessage;

    @SerializedName("freetrialPromotionText")
    public String freetrialPromotionText;

    /**
     * The three sku fields come from three keys and are stored unparsed; any list inside one is
     * split by its caller.
     */
    @SerializedName("googleInAppConsumableSku")
    public String googleInAppConsumableSku;

    @SerializedName("googleInAppNonConsumableSku")
    public String googleInAppNonConsumableSku;

    @SerializedName("googleInAppSubscriptionSku")
    public String googleInAppSubscriptionSku;

    @SerializedName("grievanceRedressalUrl")
    public String grievanceRedressalUrl;

    /**
     * Held as text; whatever settings it encodes are decoded elsewhere, since the class only
     * stores the string.
     */
    @SerializedName("guideDisplaySettings")
    public String guideDisplaySettings;

    @SerializedName("guideLoadErrorMessage")
    public String guideLoadErrorMessage;

    @SerializedName("guideReloadTimeWhenPowerOff")
    public String guideReloadTimeWhenPowerOff;

    /**
     * Despite the name, Gson stores it as a String, so the JSON must carry the help data as an
     * encoded string; a JSON object here makes Gson reject the whole document with a type error.
     */
    @SerializedName("helpJsonString")
    public String helpJsonString;

    @SerializedName("helpPageUrl")
    public String helpPageUrl;

    /**
     * The hide and show recommendation-text fields are separate keys, for example
     * hideMovieRecommendationText and showMovieRecommendationText. Both can be set at once, and
     * nothing here decides which wins.
     */
    @SerializedName("hideChannelRecommendationText")
    public String hideChannelRecommendationText;

    @SerializedName("hideEpgRecommendationText")
    public String hideEpgRecommendationText;

    @SerializedName("hideMainMenu")
    public String hideMainMenu;

    @SerializedName("hideMovieRecommendationText")
    public String hideMovieRecommendationText;

    @SerializedName("hideWebseriesRecommendationText")
    public String hideWebseriesRecommendationText;

    /**
     * hmnImagePath, hmnNetworkPath and rokuHmnNetworkIds are three independent keys; nothing joins
     * a path with an id in this class.
     */
    @SerializedName("hmnImagePath")
    public String hmnImagePath;

    @SerializedName("hmnNetworkPath")
    public String hmnNetworkPath;

    @SerializedName("homePageTestUrl")
    public String homePageTestUrl;

    @SerializedName("homePageTopButton")
    public String homePageTopButton;

    @SerializedName("homeTestButtonText")
    public String homeTestButtonText;

    /**
     * Held as text, separate from idleDurationLiveButtonText and idleDurationLiveExceededMessage;
     * a caller needing a number parses it itself.
     */
    @SerializedName("idleDurationLive")
    public String idleDurationLive;

    @SerializedName("idleDurationLiveButtonText")
    public String idleDurationLiveButtonText;

    @SerializedName("idleDurationLiveExceededMessage")
    public String idleDurationLiveExceededMessage;

    @SerializedName("imageUrlForPaymentInstructions")
    public String imageUrlForPaymentInstructions;

    /**
     * Version values such as this one, introVideoVersion and paymentsimageversion stay text, so a
     * comparison like "10" against "9" compares characters unless the caller parses them first.
     */
    @SerializedName("imageversion")
    public String imageversion;

    @SerializedName("instructionsForPayment")
    public String instructionsForPayment;

    /**
     * Shared by two accessor pairs: getInterstitialAdsTag and getIntestitialAdsTag both read it,
     * and setInterstitialAdsTag and setIntestitialAdsTag both write it, so a write through either
     * name is seen through both.
     */
    @SerializedName("interstitialAdsTag")
    public String interstitialAdsTag;

    @SerializedName("interstitialStaticPopup")
    public String interstitialStaticPopup;

    @SerializedName("introVideoUrl")
    public String introVideoUrl;

    @SerializedName("introVideoVersion")
    public String introVideoVersion;

    @SerializedName("introimageurl")
    public String introimageurl;

    /**
     * The is-prefixed fields are Strings, not booleans, so their getters return text such as
     * "true" and cannot be used directly as a condition.
     */
    @SerializedName("isCallSupported")
    public String isCallSupported;

    @SerializedName("isFacebookLoginSupported")
    public String isFacebookLoginSupported;

    @SerializedName("isOTPAutoDetect")
    public String isOTPAutoDetect;

    @SerializedName("isOTPSupported")
    public String isOTPSupported;

    @SerializedName("isOtpSkippable")
    public String isOtpSkippable;

    @SerializedName("isPictureInPictureEnabled")
    public String isPictureInPictureEnabled;

    @SerializedName("isSkipIntroEnabled")
    public String isSkipIntroEnabled;

    @SerializedName("isSocialMediaSharingSupported")
    public String isSocialMediaSharingSupported;

    /**
     * isTopMenuAndroidtv and isTopMenuTv are independent keys; nothing here falls back from one to
     * the other.
     */
    @SerializedName("isTopMenuAndroidtv")
    public String isTopMenuAndroidtv;

    @SerializedName("isTopMenuTv")
    public String isTopMenuTv;

    @SerializedName("jioStoreAppLink")
    public String jioStoreAppLink;

    @SerializedName("klikkVideoAnalyticsUrl")
    public String klikkVideoAnalyticsUrl;

    @SerializedName("landingPageImageMobileUrl")
    public String landingPageImageMobileUrl;

    @SerializedName("landingPageImageUrl")
    public String landingPageImageUrl;

    @SerializedName("liveChannelScrollInfo")
    public String liveChannelScrollInfo;

    /**
     * The liveNow timing fields are text. Nothing bounds them or relates the delay to the random
     * maximum; callers parse both and must handle null.
     */
    @SerializedName("liveNowDelayTimeInSecs")
    public String liveNowDelayTimeInSecs;

    @SerializedName("liveNowRandomNumberMaxInSecs")
    public String liveNowRandomNumberMaxInSecs;

    @SerializedName("liveProgressBarRefreshInSecs")
    public String liveProgressBarRefreshInSecs;

    /**
     * Like the other MaxLimit fields, such as moviesMaxLimit, packagesMaxLimit and videosMaxLimit,
     * it stays a String with no parsing getter, so a null or non-numeric limit reaches callers
     * unchanged.
     */
    @SerializedName("livetvChannelsMaxLimit")
    public String livetvChannelsMaxLimit;

    @SerializedName("lmsApiUrl")
    public String lmsApiUrl;

    @SerializedName("lmsEntryUrl")
    public String lmsEntryUrl;

    @SerializedName("lmsUserNotAvailable")
    public String lmsUserNotAvailable;

    @SerializedName("localAdStream")
    public String localAdStream;

    /**
     * Separate from pollIntervalInMillis; the two intervals come from different keys, and nothing
     * here converts between units.
     */
    @SerializedName("localNowPollingInterval")
    public String localNowPollingInterval;

    @SerializedName("localNowPollingUrl")
    public String localNowPollingUrl;

    @SerializedName("manageProfilesMessageTv")
    public String manageProfilesMessageTv;

    /**
     * Stored as text. A caller parsing it gets NumberFormatException for "" or "three", and
     * nothing here catches that.
     */
    @SerializedName("maxBannersInPage")
    public String maxBannersInPage;

    /**
     * Unrelated in code to allowedMaxStreamBitrate and allowedMaxHdStreamBitrate; each is read
     * from its own key and left unparsed.
     */
    @SerializedName("maxBitRate")
    public String maxBitRate;

    @SerializedName("maxDvrDisplayText")
    public String maxDvrDisplayText;

    /**
     * Read from the key maxOTPLength, a different key from otpMaxLength. The two fields can hold
     * different values, and no getter merges them.
     */
    @SerializedName("maxOTPLength")
    public String maxOTPLength;

    /**
     * The only field read through a long-parsing getter; the setter stores raw text, so a bad
     * value surfaces only as -1 when getMaxdvrtime is called.
     */
    @SerializedName("maxdvrtime")
    public String maxdvrtime;

    /**
     * Text, with no parsing getter, unlike nextVideoDisplaySeconds; a caller needing a number
     * converts it and handles null.
     */
    @SerializedName("minDurationToShowUpnext")
    public String minDurationToShowUpnext;

    /**
     * One field for what the name presents as two bounds; any split into minimum and maximum
     * happens in callers.
     */
    @SerializedName("mobileMinMaxLimit")
    public String mobileMinMaxLimit;

    @SerializedName("movieDetailsRecommendationText")
    public String movieDetailsRecommendationText;

    @SerializedName("moviePlayerRecommendationText")
    public String moviePlayerRecommendationText;

    @SerializedName("moviesMaxLimit")
    public String moviesMaxLimit;

    /**
     * Like helpJsonString, Gson only fills it from a JSON string; nested data must be sent encoded
     * and parsed again by the caller.
     */
    @SerializedName("multiLanguageJson")
    public String multiLanguageJson;

    /**
     * The purchase path for mobiles and the one for TV are two keys; neither fills in for the
     * other.
     */
    @SerializedName("myPurchasesTargetPathMobiles")
    public String myPurchasesTargetPathMobiles;

    @SerializedName("myPurchasesTargetPathTv")
    public String myPurchasesTargetPathTv;

    @SerializedName("networkSwitchPopupMsg")
    public String networkSwitchPopupMsg;

    /**
     * Parsed to an int by getNextVideoDisplayPercentage; the field itself keeps whatever text
     * arrived, including values outside 0 to 100.
     */
    @SerializedName("nextVideoDisplayPercentage")
    public String nextVideoDisplayPercentage;

    /**
     * Parsed to an int by getNextVideoDisplaySeconds, which returns -1 when this is null or not an
     * integer.
     */
    @SerializedName("nextVideoDisplaySeconds")
    public String nextVideoDisplaySeconds;

    /**
     * Left as text with a plain getter, unlike its two neighbors; callers compare it as a string.
     */
    @SerializedName("nextVideoDisplayType")
    public String nextVideoDisplayType;

    @SerializedName("noPlanButtonText")
    public String noPlanButtonText;

    @SerializedName("noPlanMessageDescription")
    public String noPlanMessageDescription;

    @SerializedName("noPlanMessageText")
    public String noPlanMessageText;

    @SerializedName("noRecordedData")
    public String noRecordedData;

    /**
     * The three offline fields are text; whether expiry is in hours or days follows only from
     * callers that parse them.
     */
    @SerializedName("offlineContentExpiryTagInHours")
    public String offlineContentExpiryTagInHours;

    @SerializedName("offlineDownloadExpiryDays")
    public String offlineDownloadExpiryDays;

    @SerializedName("offlineDownloadsLimit")
    public String offlineDownloadsLimit;

    /**
     * orangeSmsCode and orangeSmsText are separate keys and either may be null alone.
     */
    @SerializedName("orangeSmsCode")
    public String orangeSmsCode;

    @SerializedName("orangeSmsText")
    public String orangeSmsText;

    /**
     * otpMaxLength and otpMinLength are unparsed, and nothing checks that min is at most max; "6"
     * and "4" compare correctly as numbers only after a caller parses them.
     */
    @SerializedName("otpMaxLength")
    public String otpMaxLength;

    @SerializedName("otpMinLength")
    public String otpMinLength;

    /**
     * Held as text; any choice of OTP flow based on it happens in callers.
     */
    @SerializedName("otpSource")
    public String otpSource;

    @SerializedName("packageFreeTrailDescription")
    public String packageFreeTrailDescription;

    /**
     * The four OtpMandatory keys, for package, signin, signup and stream, are stored
     * independently; none acts as a default for the others.
     */
    @SerializedName("packageOtpMandatory")
    public String packageOtpMandatory;

    @SerializedName("packageProceedToSignup")
    public String packageProceedToSignup;

    @SerializedName("packagePromotionMessage")
    public String packagePromotionMessage;

    @SerializedName("packagename")
    public String packagename;

    @SerializedName("packagesMaxLimit")
    public String packagesMaxLimit;

    /**
     * Text; a caller building pages parses it and must guard against null and zero itself.
     */
    @SerializedName("pageRowCount")
    public String pageRowCount;

    @SerializedName("parentalControlMessageTv")
    public String parentalControlMessageTv;

    /**
     * Stored as text, so a PIN length of "4" must be parsed before use; nothing here bounds it.
     */
    @SerializedName("parentalControlPinLength")
    public String parentalControlPinLength;

    @SerializedName("parentalControlPopupMessage")
    public String parentalControlPopupMessage;

    /**
     * Like the other Json-named fields, this must arrive as a JSON string because the field is a
     * String.
     */
    @SerializedName("passcodeJson")
    public String passcodeJson;

    @SerializedName("passcodeUrl")
    public String passcodeUrl;

    @SerializedName("passwordPageTitle")
    public String passwordPageTitle;

    /**
     * Only stored; nothing here compiles it as a pattern, so an invalid expression fails only
     * where a caller compiles it.
     */
    @SerializedName("passwordRegEx")
    public String passwordRegEx;

    @SerializedName("payPerViewMoviesMaxLimit")
    public String payPerViewMoviesMaxLimit;

    /**
     * Held as text with no unit; a caller building a timeout parses it and picks the unit.
     */
    @SerializedName("paymentTimeout")
    public String paymentTimeout;

    @SerializedName("paymentmessages")
    public String paymentmessages;

    @SerializedName("paymentsimageurl")
    public String paymentsimageurl;

    @SerializedName("paymentsimageversion")
    public String paymentsimageversion;

    /**
     * Two failure messages and one success message come from three keys; selecting which one to
     * show is done by callers.
     */
    @SerializedName("pendingInAppReTryFailureMessage1")
    public String pendingInAppReTryFailureMessage1;

    @SerializedName("pendingInAppReTryFailureMessage2")
    public String pendingInAppReTryFailureMessage2;

    @SerializedName("pendingInAppReTrySuccessfulMessage")
    public String pendingInAppReTrySuccessfulMessage;

    /**
     * playLastChannelOnLaunch and playLastChannelOnLaunchDevices are separate keys; any list in
     * the devices value is split by callers.
     */
    @SerializedName("playLastChannelOnLaunch")
    public String playLastChannelOnLaunch;

    @SerializedName("playLastChannelOnLaunchDevices")
    public String playLastChannelOnLaunchDevices;

    @SerializedName("playStoreLink")
    public String playStoreLink;

    @SerializedName("pnData")
    public String pnData;

    /**
     * Not parsed here even though its key names a unit; a caller must parse it, for example "5000"
     * becomes 5000 only after Long.parseLong, and null must be handled first.
     */
    @SerializedName("pollIntervalInMillis")
    public String pollIntervalInMillis;

    /**
     * A single string; any list of codes inside is split by callers.
     */
    @SerializedName("popularSectionCodes")
    public String popularSectionCodes;

    @SerializedName("previewEndMsg")
    public String previewEndMsg;

    @SerializedName("pricePointDisclaimer")
    public String pricePointDisclaimer;

    /**
     * primaryTimeZone and primaryTimeZoneOffset come from separate keys, and nothing checks that
     * the offset matches the zone.
     */
    @SerializedName("primaryTimeZone")
    public String primaryTimeZone;

    @SerializedName("primaryTimeZoneOffset")
    public String primaryTimeZoneOffset;

    @SerializedName("privacyPolicyPageUrl")
    public String privacyPolicyPageUrl;

    @SerializedName("recordFormUpgradeControl")
    public String recordFormUpgradeControl;

    /**
     * The three record status texts are separate keys; each stays null independently if its key is
     * missing.
     */
    @SerializedName("recordStatusRecorded")
    public String recordStatusRecorded;

    @SerializedName("recordStatusRecording")
    public String recordStatusRecording;

    @SerializedName("recordStatusScheduled")
    public String recordStatusScheduled;

    @SerializedName("redeemVoucher")
    public String redeemVoucher;

    @SerializedName("redeemVoucherLink")
    public String redeemVoucherLink;

    /**
     * Text; a caller enforcing a resend count parses it and handles null.
     */
    @SerializedName("resendOtpLimit")
    public String resendOtpLimit;

    @SerializedName("rewindRestrictionMessage")
    public String rewindRestrictionMessage;

    @SerializedName("rokuGuideChannelImagePath")
    public String rokuGuideChannelImagePath;

    @SerializedName("rokuHmnNetworkIds")
    public String rokuHmnNetworkIds;

    @SerializedName("rokuPaymentCancelInfoMessage")
    public String rokuPaymentCancelInfoMessage;

    @SerializedName("rokuPaymentUnsubscribeMessage")
    public String rokuPaymentUnsubscribeMessage;

    @SerializedName("rokuPaymentUpgradeMessage")
    public String rokuPaymentUpgradeMessage;

    /**
     * rpayLiveId and rpayTestId are both always stored; this class does not pick one.
     */
    @SerializedName("rpayLiveId")
    public String rpayLiveId;

    @SerializedName("rpayTestId")
    public String rpayTestId;

    @SerializedName("sabotMenus")
    public String sabotMenus;

    @SerializedName("salesTaxText")
    public String salesTaxText;

    @SerializedName("savedCardsImagePath")
    public String savedCardsImagePath;

    /**
     * Stored as given; any search and replace pattern inside it is applied by callers.
     */
    @SerializedName("searchReplaceString")
    public String searchReplaceString;

    @SerializedName("searchStaticMenus")
    public String searchStaticMenus;

    /**
     * One string, even if it names several sections; splitting is done by callers.
     */
    @SerializedName("sectionsToBeRefreshed")
    public String sectionsToBeRefreshed;

    @SerializedName("settingMenuOptionTv")
    public String settingMenuOptionTv;

    @SerializedName("shofolioButtonsInfo")
    public String shofolioButtonsInfo;

    @SerializedName("showAvailablecontent")
    public String showAvailablecontent;

    @SerializedName("showBannerPartnerIcon")
    public String showBannerPartnerIcon;

    @SerializedName("showBannerTitle")
    public String showBannerTitle;

    @SerializedName("showCancelPackage")
    public String showCancelPackage;

    @SerializedName("showChannelRecommendationText")
    public String showChannelRecommendationText;

    @SerializedName("showCrashcoursePacks")
    public String showCrashcoursePacks;

    @SerializedName("showCtAppInbox")
    public String showCtAppInbox;

    @SerializedName("showDealCityAndroid")
    public String showDealCityAndroid;

    @SerializedName("showEpgRecommendationText")
    public String showEpgRecommendationText;

    @SerializedName("showFaqPageAmazon")
    public String showFaqPageAmazon;

    @SerializedName("showGuideDayshiftShortcuts")
    public String showGuideDayshiftShortcuts;

    @SerializedName("showMovieRecommendationText")
    public String showMovieRecommendationText;

    @SerializedName("showOrderSummaryChkBox")
    public String showOrderSummaryChkBox;

    @SerializedName("showPackages")
    public String showPackages;

    @SerializedName("showPackagesInTvs")
    public String showPackagesInTvs;

    @SerializedName("showSignup")
    public String showSignup;

    @SerializedName("showSonicDealcityAndroid")
    public String showSonicDealcityAndroid;

    @SerializedName("showStreamBitRate")
    public String showStreamBitRate;

    @SerializedName("showWatermark")
    public String showWatermark;

    @SerializedName("showWebseriesRecommendationText")
    public String showWebseriesRecommendationText;

    @SerializedName("signinOtpMandatory")
    public String signinOtpMandatory;

    @SerializedName("signinPageInfo")
    public String signinPageInfo;

    @SerializedName("signinTitle")
    public String signinTitle;

    @SerializedName("signinWithCodePageData")
    public String signinWithCodePageData;

    @SerializedName("signupFreeTrailDescription")
    public String signupFreeTrailDescription;

    @SerializedName("signupFreeTrailDescriptionAmazon")
    public String signupFreeTrailDescriptionAmazon;

    @SerializedName("signupHmnAddonPromotion")
    public String signupHmnAddonPromotion;

    @SerializedName("signupInfoData")
    public String signupInfoData;

    @SerializedName("signupOtpMandatory")
    public String signupOtpMandatory;

    @SerializedName("signupPackagePromotion")
    public String signupPackagePromotion;

    @SerializedName("signupTitle")
    public String signupTitle;

    @SerializedName("siteURL")
    public String siteURL;

    @SerializedName("splashimageurl")
    public String splashimageurl;

    @SerializedName("startOverTextMessage")
    public String startOverTextMessage;

    @SerializedName("staticPagePaths")
    public String staticPagePaths;

    /**
     * Each stream error message has an Eng and a Pot field read from separate keys; nothing here
     * picks the language or falls back when one is null.
     */
    @SerializedName("streamErrMsg1Eng")
    public String streamErrMsg1Eng;

    @SerializedName("streamErrMsg1Pot")
    public String streamErrMsg1Pot;

    @SerializedName("streamErrMsg2Eng")
    public String streamErrMsg2Eng;

    @SerializedName("streamErrMsg2Pot")
    public String streamErrMsg2Pot;

    @SerializedName("streamInactiveButtonText")
    public String streamInactiveButtonText;

    @SerializedName("streamInactiveMessage")
    public String streamInactiveMessage;

    /**
     * Text like the other durations; it is not compared with allowedStreamInactiveDuration here.
     */
    @SerializedName("streamInactivePopupDuration")
    public String streamInactivePopupDuration;

    @SerializedName("streamOtpMandatory")
    public String streamOtpMandatory;

    @SerializedName("stripeKey")
    public String stripeKey;

    @SerializedName("subscriptionUrl")
    public String subscriptionUrl;

    /**
     * The support switches are stored as text; a JSON true becomes "true", and a missing key
     * leaves null, which callers must treat as off or on by their own rule.
     */
    @SerializedName("supportAppleLogin")
    public String supportAppleLogin;

    @SerializedName("supportAppsFlyer")
    public String supportAppsFlyer;

    @SerializedName("supportBannerAds")
    public String supportBannerAds;

    @SerializedName("supportCatchupTv")
    public String supportCatchupTv;

    @SerializedName("supportChromecast")
    public String supportChromecast;

    @SerializedName("supportCleverTap")
    public String supportCleverTap;

    @SerializedName("supportCoachScreen")
    public String supportCoachScreen;

    @SerializedName("supportDayNightTheme")
    public String supportDayNightTheme;

    @SerializedName("supportFirebase")
    public String supportFirebase;

    @SerializedName("supportGoogleLogin")
    public String supportGoogleLogin;

    @SerializedName("supportInterstitialAds")
    public String supportInterstitialAds;

    @SerializedName("supportLivetv")
    public String supportLivetv;

    @SerializedName("supportLivetvEpg")
    public String supportLivetvEpg;

    @SerializedName("supportLocalAds")
    public String supportLocalAds;

    @SerializedName("supportMoengage")
    public String supportMoengage;

    @SerializedName("supportMovies")
    public String supportMovies;

    @SerializedName("supportMultipleDisplayLanguages")
    public String supportMultipleDisplayLanguages;

    @SerializedName("supportMyreco")
    public String supportMyreco;

    @SerializedName("supportNativeAds")
    public String supportNativeAds;

    @SerializedName("supportPayPerViewMovies")
    public String supportPayPerViewMovies;

    @SerializedName("supportTvshows")
    public String supportTvshows;

    @SerializedName("supportVideoAds")
    public String supportVideoAds;

    @SerializedName("supportVideos")
    public String supportVideos;

    @SerializedName("swagUploadSupport")
    public String swagUploadSupport;

    @SerializedName("takeAtestButtonText")
    public String takeAtestButtonText;

    @SerializedName("taxMessage")
    public String taxMessage;

    /**
     * The four tenant fields are independent keys and are not checked against each other.
     */
    @SerializedName("tenantCode")
    public String tenantCode;

    @SerializedName("tenantLogo")
    public String tenantLogo;

    @SerializedName("tenantName")
    public String tenantName;

    @SerializedName("tenantSchema")
    public String tenantSchema;

    @SerializedName("termsConditionsPageUrl")
    public String termsConditionsPageUrl;

    /**
     * A single string; a JSON array here would fail the parse, so colours must arrive as one
     * string that callers split.
     */
    @SerializedName("themeColoursList")
    public String themeColoursList;

    @SerializedName("tvAccountPlans")
    public String tvAccountPlans;

    @SerializedName("tvPlayerPathOnLaunch")
    public String tvPlayerPathOnLaunch;

    @SerializedName("tvguide")
    public String tvguide;

    @SerializedName("tvshowDetailsRecommendationText")
    public String tvshowDetailsRecommendationText;

    @SerializedName("tvshowPlayerRecommendationText")
    public String tvshowPlayerRecommendationText;

    @SerializedName("tvshowsTotalEpisodesMaxLimit")
    public String tvshowsTotalEpisodesMaxLimit;

    /**
     * The Eng and Pot unchecked-box messages are separate keys, like the stream error pairs.
     */
    @SerializedName("unCheckBoxerrorMsgEng")
    public String unCheckBoxerrorMsgEng;

    @SerializedName("unCheckBoxerrorMsgPot")
    public String unCheckBoxerrorMsgPot;

    @SerializedName("updateCardDetails")
    public String updateCardDetails;

    @SerializedName("useNewGuideAndroid")
    public String useNewGuideAndroid;

    @SerializedName("useNewGuideFiretv")
    public String useNewGuideFiretv;

    @SerializedName("userAlreadyExistErrorMessageForAmazon")
    public String userAlreadyExistErrorMessageForAmazon;

    @SerializedName("uspPageImageMobileUrl")
    public String uspPageImageMobileUrl;

    @SerializedName("uspPageImageUrl")
    public String uspPageImageUrl;

    @SerializedName("uspPageNewImageUrl")
    public String uspPageNewImageUrl;

    /**
     * Only stored; compiling it and matching a number against it happen in callers, where an
     * invalid pattern would surface.
     */
    @SerializedName("validMobileRegex")
    public String validMobileRegex;

    /**
     * The key spells Signup with a lowercase u while the field spells SignUp. Gson matches only
     * the annotated key, so JSON using the field's spelling would leave this null.
     */
    @SerializedName("verifyCaptchaOnSignupPage")
    public String verifyCaptchaOnSignUpPage;

    @SerializedName("videoQualitySettings")
    public String videoQualitySettings;

    @SerializedName("videosMaxLimit")
    public String videosMaxLimit;

    /**
     * Held as text; any parameter list inside is decoded by callers.
     */
    @SerializedName("voucherCodeParams")
    public String voucherCodeParams;

    @SerializedName("waterMarkInfoOnPlayer")
    public String waterMarkInfoOnPlayer;

    @SerializedName("webPaymentCancelInfoMessage")
    public String webPaymentCancelInfoMessage;

    @SerializedName("webPaymentUpgradeMessage")
    public String webPaymentUpgradeMessage;

    /**
     * Last field; every field above follows the same pattern of one annotated public String per
     * key with no default value.
     */
    @SerializedName("welcomeVideoUrl")
    public String welcomeVideoUrl;

    /**
     * Each plain getter returns the field's current reference unchanged, so it is null when the
     * key was missing or set to null, and it sees any later direct write to the public field.
     */
    public String getAboutUsPageUrl() {
        return aboutUsPageUrl;
    }

    public String getAccountUrl() {
        return accountUrl;
    }

    public String getActiveScreensTitleFromPlayer() {
        return activeScreensTitleFromPlayer;
    }

    public String getActiveScreensTitleFromSettings() {
        return activeScreensTitleFromSettings;
    }

    public String getAdVmapId() {
        return adVmapId;
    }

    public String getAllowPaymentCoupons() {
        return allowPaymentCoupons;
    }

    public String getAllowedCountriesList() {
        return allowedCountriesList;
    }

    public String getAllowedMaxHdStreamBitrate() {
        return allowedMaxHdStreamBitrate;
    }

    public String getAllowedMaxStreamBitrate() {
        return allowedMaxStreamBitrate;
    }

    public String getAllowedPendingInAppReTryDuration() {
        return allowedPendingInAppReTryDuration;
    }

    public String getAllowedStreamInactiveDuration() {
        return allowedStreamInactiveDuration;
    }

    public String getAlternativeSiteUrl() {
        return alternativeSiteUrl;
    }

    public String getAmazonPaymentCancelInfoMessage() {
        return amazonPaymentCancelInfoMessage;
    }

    public String getAmazonPaymentUnsubscribeMessage() {
        return amazonPaymentUnsubscribeMessage;
    }

    public String getAmazonPaymentUpgradeMessage() {
        return amazonPaymentUpgradeMessage;
    }

    public String getAmazonSubscriptionUpgradeMsg() {
        return amazonSubscriptionUpgradeMsg;
    }

    public String getAndroidBuyMessage() {
        return androidBuyMessage;
    }

    public String getAndroidSettingsRedirectionUrl() {
        return androidSettingsRedirectionUrl;
    }

    public String getAndroidSignupRedirectionUrl() {
        return androidSignupRedirectionUrl;
    }

    public String getAndroidUpgradeMessage() {
        return androidUpgradeMessage;
    }

    public String getAndroidtvBuyMessage() {
        return androidtvBuyMessage;
    }

    public String getAndroidtvNoPlanMessageDescription() {
        return androidtvNoPlanMessageDescription;
    }

    public String getAndroidtvNoPlanMessageText() {
        return androidtvNoPlanMessageText;
    }

    public String getApiFailedErrorMessage() {
        return apiFailedErrorMessage;
    }

    public String getAppConfigurationErrorMessage() {
        return appConfigurationErrorMessage;
    }

    public String getAttachmentMaxSize() {
        return attachmentMaxSize;
    }

    public String getAttachmentSupportFormat() {
        return attachmentSupportFormat;
    }

    public String getBackupStreamDelaySecs() {
        return backupStreamDelaySecs;
    }

    public String getBannerAdUnitIdAndroid() {
        return bannerAdUnitIdAndroid;
    }

    public String getBannerAdUnitIdPlayerAndroid() {
        return bannerAdUnitIdPlayerAndroid;
    }

    public String getBasicPlanButtonText() {
        return basicPlanButtonText;
    }

    public String getBasicPlanMessageDescription() {
        return basicPlanMessageDescription;
    }

    public String getBasicPlanMessageText() {
        return basicPlanMessageText;
    }

    public String getButtonRecord() {
        return buttonRecord;
    }

    public String getButtonStopRecord() {
        return buttonStopRecord;
    }

    public String getCallingNumber() {
        return callingNumber;
    }

    public String getCancelFlowMetaInfo() {
        return cancelFlowMetaInfo;
    }

    public String getCancelSubscriptionInfo() {
        return cancelSubscriptionInfo;
    }

    public String getCardDetailsTitle() {
        return cardDetailsTitle;
    }

    public String getCatchup() {
        return catchup;
    }

    public String getCatchupTvMaxDays() {
        return catchupTvMaxDays;
    }

    public String getChangePlanAvailable() {
        return changePlanAvailable;
    }

    public String getChannelRecommendationText() {
        return channelRecommendationText;
    }

    public String getCheckBoxMessage() {
        return checkBoxMessage;
    }

    public String getCheckoutIsLive() {
        return checkoutIsLive;
    }

    public String getCheckoutPublicKey() {
        return checkoutPublicKey;
    }

    public String getComplianceReport() {
        return complianceReport;
    }

    public String getContactUsPageUrl() {
        return contactUsPageUrl;
    }

    public String getContentLanguagesMaxLimit() {
        return contentLanguagesMaxLimit;
    }

    public String getCookiePolicyPageUrl() {
        return cookiePolicyPageUrl;
    }

    public String getCrashcourseDurationText() {
        return crashcourseDurationText;
    }

    /**
     * Named after the upper snake case field, not after the camelCase JSON key.
     */
    public String getDEMO_GATEWAY_ERROR_MESSAGE() {
        return DEMO_GATEWAY_ERROR_MESSAGE;
    }

    public String getDealCityAndroidLicense() {
        return dealCityAndroidLicense;
    }

    public String getDealCityUrlMobile() {
        return dealCityUrlMobile;
    }

    public String getDeeplinkurl() {
        return deeplinkurl;
    }

    public String getDefaultLanguages() {
        return defaultLanguages;
    }

    public String getDefaultMobileBanner() {
        return defaultMobileBanner;
    }

    public String getDefaultPagePath() {
        return defaultPagePath;
    }

    public String getDefaultTabletBanner() {
        return defaultTabletBanner;
    }

    public String getDefaultTvBanner() {
        return defaultTvBanner;
    }

    public String getDemoPackFeatureText() {
        return demoPackFeatureText;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getDisableLanguageBar() {
        return disableLanguageBar;
    }

    public String getDisableSigninPasscode() {
        return disableSigninPasscode;
    }

    public String getDisplayLanguagesMaxLimit() {
        return displayLanguagesMaxLimit;
    }

    public String getDisplayTabsForCatchupSectionSelectedTab() {
        return displayTabsForCatchupSectionSelectedTab;
    }

    public String getDisplayTabsForChannelDetails() {
        return displayTabsForChannelDetails;
    }

    public String getDisplayTabsForChannelPerDayDetails() {
        return displayTabsForChannelPerDayDetails;
    }

    public String getDisplayTabsForGrouplistDetails() {
        return displayTabsForGrouplistDetails;
    }

    public String getDvrExceededStreamButtonText() {
        return dvrExceededStreamButtonText;
    }

    public String getDvrExceededStreamFailureMessage() {
        return dvrExceededStreamFailureMessage;
    }

    public String getEnableBitrateFeature() {
        return enableBitrateFeature;
    }

    public String getEnableClosedcaptions() {
        return enableClosedcaptions;
    }

    public String getEnableContentPartnerFilter() {
        return enableContentPartnerFilter;
    }

    public String getEnableGoogleInappupdate() {
        return enableGoogleInappupdate;
    }

    public String getEnableLanguageFilter() {
        return enableLanguageFilter;
    }

    public String getEnableNdvr() {
        return enableNdvr;
    }

    public String getEnableOfflineDownloads() {
        return enableOfflineDownloads;
    }

    public String getEnableOtpResendBtnIn() {
        return enableOtpResendBtnIn;
    }

    public String getEncryptAuthApi() {
        return encryptAuthApi;
    }

    public String getEncryptPackageApi() {
        return encryptPackageApi;
    }

    public String getEncryptStreamApi() {
        return encryptStreamApi;
    }

    public String getExternalBrowserValidityTimeInSec() {
        return externalBrowserValidityTimeInSec;
    }

    public String getExternalWebsiteUrl() {
        return externalWebsiteUrl;
    }

    public String getFaqPageUrl() {
        return faqPageUrl;
    }

    public String getFaqUrlAmazon() {
        return faqUrlAmazon;
    }

    public String getFavouriteMenuTargetPath() {
        return favouriteMenuTargetPath;
    }

    public String getFavouritesTargetPath() {
        return favouritesTargetPath;
    }

    public String getFilterLanguagesList() {
        return filterLanguagesList;
    }

    public String getFiretvEmptyPlans() {
        return firetvEmptyPlans;
    }

    public String getFlexiPlanRedirectionUrl() {
        return flexiPlanRedirectionUrl;
    }

    public String getFlexiPlanUrl() {
        return flexiPlanUrl;
    }

    public String getFlexiPlanWebSiteUrl() {
        return flexiPlanWebSiteUrl;
    }

    public String getFlexiSigninUrl() {
        return flexiSigninUrl;
    }

    public String getForgotPasswordHeadings() {
        return forgotPasswordHeadings;
    }

    public String getForgotPasswordViaWebportal() {
        return forgotPasswordViaWebportal;
    }

    public String getForwardRestrictionMessage() {
        return forwardRestrictionMessage;
    }

    public String getFreeTrialFeatureMessage() {
        return freeTrialFeatureMessage;
    }

    public String getFreetrialPromotionText() {
        return freetrialPromotionText;
    }

    public String getGoogleInAppConsumableSku() {
        return googleInAppConsumableSku;
    }

    public String getGoogleInAppNonConsumableSku() {
        return googleInAppNonConsumableSku;
    }

    public String getGoogleInAppSubscriptionSku() {
        return googleInAppSubscriptionSku;
    }

    public String getGrievanceRedressalUrl() {
        return grievanceRedressalUrl;
    }

    public String getGuideDisplaySettings() {
        return guideDisplaySettings;
    }

    public String getGuideLoadErrorMessage() {
        return guideLoadErrorMessage;
    }

    public String getGuideReloadTimeWhenPowerOff() {
        return guideReloadTimeWhenPowerOff;
    }

    public String getHelpJsonString() {
        return helpJsonString;
    }

    public String getHelpPageUrl() {
        return helpPageUrl;
    }

    public String getHideChannelRecommendationText() {
        return hideChannelRecommendationText;
    }

    public String getHideEpgRecommendationText() {
        return hideEpgRecommendationText;
    }

    public String getHideMainMenu() {
        return hideMainMenu;
    }

    public String getHideMovieRecommendationText() {
        return hideMovieRecommendationText;
    }

    public String getHideWebseriesRecommendationText() {
        return hideWebseriesRecommendationText;
    }

    public String getHmnImagePath() {
        return hmnImagePath;
    }

    public String getHmnNetworkPath() {
        return hmnNetworkPath;
    }

    public String getHomePageTestUrl() {
        return homePageTestUrl;
    }

    public String getHomePageTopButton() {
        return homePageTopButton;
    }

    public String getHomeTestButtonText() {
        return homeTestButtonText;
    }

    public String getIdleDurationLive() {
        return idleDurationLive;
    }

    public String getIdleDurationLiveButtonText() {
        return idleDurationLiveButtonText;
    }

    public String getIdleDurationLiveExceededMessage() {
        return idleDurationLiveExceededMessage;
    }

    public String getImageUrlForPaymentInstructions() {
        return imageUrlForPaymentInstructions;
    }

    public String getImageversion() {
        return imageversion;
    }

    public String getInstructionsForPayment() {
        return instructionsForPayment;
    }

    /**
     * Reads interstitialAdsTag, the same field getIntestitialAdsTag returns.
     */
    public String getInterstitialAdsTag() {
        return interstitialAdsTag;
    }

    public String getInterstitialStaticPopup() {
        return interstitialStaticPopup;
    }

    /**
     * Returns interstitialAdsTag, so it always gives the same value as getInterstitialAdsTag.
     */
    public String getIntestitialAdsTag() {
        return interstitialAdsTag;
    }

    public String getIntroVideoUrl() {
        return introVideoUrl;
    }

    public String getIntroVideoVersion() {
        return introVideoVersion;
    }

    public String getIntroimageurl() {
        return introimageurl;
    }

    /**
     * Returns a String, not a boolean; getIsOTPAutoDetect, getIsOTPSupported and the other getIs
     * accessors return text the same way.
     */
    public String getIsCallSupported() {
        return isCallSupported;
    }

    public String getIsFacebookLoginSupported() {
        return isFacebookLoginSupported;
    }

    public String getIsOTPAutoDetect() {
        return isOTPAutoDetect;
    }

    public String getIsOTPSupported() {
        return isOTPSupported;
    }

    public String getIsOtpSkippable() {
        return isOtpSkippable;
    }

    public String getIsPictureInPictureEnabled() {
        return isPictureInPictureEnabled;
    }

    public String getIsSkipIntroEnabled() {
        return isSkipIntroEnabled;
    }

    public String getIsSocialMediaSharingSupported() {
        return isSocialMediaSharingSupported;
    }

    public String getIsTopMenuAndroidtv() {
        return isTopMenuAndroidtv;
    }

    public String getIsTopMenuTv() {
        return isTopMenuTv;
    }

    public String getJioStoreAppLink() {
        return jioStoreAppLink;
    }

    public String getKlikkVideoAnalyticsUrl() {
        return klikkVideoAnalyticsUrl;
    }

    public String getLandingPageImageMobileUrl() {
        return landingPageImageMobileUrl;
    }

    public String getLandingPageImageUrl() {
        return landingPageImageUrl;
    }

    public String getLiveChannelScrollInfo() {
        return liveChannelScrollInfo;
    }

    public String getLiveNowDelayTimeInSecs() {
        return liveNowDelayTimeInSecs;
    }

    public String getLiveNowRandomNumberMaxInSecs() {
        return liveNowRandomNumberMaxInSecs;
    }

    public String getLiveProgressBarRefreshInSecs() {
        return liveProgressBarRefreshInSecs;
    }

    public String getLivetvChannelsMaxLimit() {
        return livetvChannelsMaxLimit;
    }

    public String getLmsApiUrl() {
        return lmsApiUrl;
    }

    public String getLmsEntryUrl() {
        return lmsEntryUrl;
    }

    public String getLmsUserNotAvailable() {
        return lmsUserNotAvailable;
    }

    public String getLocalAdStream() {
        return localAdStream;
    }

    public String getLocalNowPollingInterval() {
        return localNowPollingInterval;
    }

    public String getLocalNowPollingUrl() {
        return localNowPollingUrl;
    }

    public String getManageProfilesMessageTv() {
        return manageProfilesMessageTv;
    }

    public String getMaxBannersInPage() {
        return maxBannersInPage;
    }

    public String getMaxBitRate() {
        return maxBitRate;
    }

    public String getMaxDvrDisplayText() {
        return maxDvrDisplayText;
    }

    /**
     * Returns the maxOTPLength key's value, not otpMaxLength; the two getters can return different
     * text.
     */
    public String getMaxOTPLength() {
        return maxOTPLength;
    }

    // -1 when the value is missing or not a number
    public long getMaxdvrtime() {
        // Boxed Long set to -1L, so each path leaves it non-null and the unboxing on return cannot
        // throw.
        Long maxDvrTime = -1L;
        // Any Exception from parsing is swallowed, so a bad value never reaches the caller as an
        // error, only as -1.
        try {
            // Skips parsing when the key was absent; Long.parseLong(null) would throw
            // NumberFormatException, which the catch would also turn into -1.
            if (maxdvrtime != null) {
                // Accepts an optional sign and digits only: "300" gives 300 and "+300" gives 300,
                // while " 300", "30.0" and "9223372036854775808" throw and leave -1. A JSON number
                // 30.0 arrives as "30.0" and so returns -1, and "-1" returns -1, the same as a
                // missing value.
                maxDvrTime = Long.parseLong(maxdvrtime);
            }
        } catch (Exception ignored) {
        }
        // Unboxed to the primitive long in the return type.
        return maxDvrTime;
    }

    public String getMinDurationToShowUpnext() {
        return minDurationToShowUpnext;
    }

    public String getMobileMinMaxLimit() {
        return mobileMinMaxLimit;
    }

    public String getMovieDetailsRecommendationText() {
        return movieDetailsRecommendationText;
    }

    public String getMoviePlayerRecommendationText() {
        return moviePlayerRecommendationText;
    }

    public String getMoviesMaxLimit() {
        return moviesMaxLimit;
    }

    public String getMultiLanguageJson() {
        return multiLanguageJson;
    }

    public String getMyPurchasesTargetPathMobiles() {
        return myPurchasesTargetPathMobiles;
    }

    public String getMyPurchasesTargetPathTv() {
        return myPurchasesTargetPathTv;
    }

    public String getNetworkSwitchPopupMsg() {
        return networkSwitchPopupMsg;
    }

    // -1 when the value is missing or not a number
    public int getNextVideoDisplayPercentage() {
        // Starts at -1 so that both the null case and a caught parse failure return it without
        // further assignment.
        int percentage = -1;
        // The catch swallows NumberFormatException from text such as "85%", "12.5" or
        // "2147483648", which is above Integer.MAX_VALUE, so each yields -1.
        try {
            // A null field skips the parse and returns -1 directly.
            if (nextVideoDisplayPercentage != null) {
                // No range check follows: "85" gives 85, "150" gives 150 and "-20" gives -20, so
                // callers that need a percentage from 0 to 100 must clamp it, and "-1" is
                // indistinguishable from a missing value.
                percentage = Integer.parseInt(nextVideoDisplayPercentage);
            }
        } catch (Exception ignored) {
        }
        // Returns either the parsed int or the -1 set at the start.
        return percentage;
    }

    // -1 when the value is missing or not a number
    public int getNextVideoDisplaySeconds() {
        // -1 is returned unchanged when the field is null or fails to parse.
        int seconds = -1;
        // Parse errors are swallowed, so "10s", "" or a value beyond the int range all give -1
        // instead of throwing.
        try {
            // Without this check the parse would still fail on null and be caught, but the check
            // skips that exception.
            if (nextVideoDisplaySeconds != null) {
                // "10" gives 10 and "0" gives 0, which is distinct from the -1 fallback; a
                // negative string such as "-5" parses to -5 unchanged.
                seconds = Integer.parseInt(nextVideoDisplaySeconds);
            }
        } catch (Exception ignored) {
        }
        // The int returned is the parsed value or -1.
        return seconds;
    }

    /**
     * Unlike the two nextVideo getters above it, this returns the raw text with no parsing.
     */
    public String getNextVideoDisplayType() {
        return nextVideoDisplayType;
    }

    public String getNoPlanButtonText() {
        return noPlanButtonText;
    }

    public String getNoPlanMessageDescription() {
        return noPlanMessageDescription;
    }

    public String getNoPlanMessageText() {
        return noPlanMessageText;
    }

    public String getNoRecordedData() {
        return noRecordedData;
    }

    public String getOfflineContentExpiryTagInHours() {
        return offlineContentExpiryTagInHours;
    }

    public String getOfflineDownloadExpiryDays() {
        return offlineDownloadExpiryDays;
    }

    public String getOfflineDownloadsLimit() {
        return offlineDownloadsLimit;
    }

    public String getOrangeSmsCode() {
        return orangeSmsCode;
    }

    public String getOrangeSmsText() {
        return orangeSmsText;
    }

    /**
     * Reads the otpMaxLength key, independent of getMaxOTPLength.
     */
    public String getOtpMaxLength() {
        return otpMaxLength;
    }

    public String getOtpMinLength() {
        return otpMinLength;
    }

    public String getOtpSource() {
        return otpSource;
    }

    public String getPackageFreeTrailDescription() {
        return packageFreeTrailDescription;
    }

    public String getPackageOtpMandatory() {
        return packageOtpMandatory;
    }

    public String getPackageProceedToSignup() {
        return packageProceedToSignup;
    }

    public String getPackagePromotionMessage() {
        return packagePromotionMessage;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPackagesMaxLimit() {
        return packagesMaxLimit;
    }

    public String getPageRowCount() {
        return pageRowCount;
    }

    public String getParentalControlMessageTv() {
        return parentalControlMessageTv;
    }

    public String getParentalControlPinLength() {
        return parentalControlPinLength;
    }

    public String getParentalControlPopupMessage() {
        return parentalControlPopupMessage;
    }

    public String getPasscodeJson() {
        return passcodeJson;
    }

    public String getPasscodeUrl() {
        return passcodeUrl;
    }

    public String getPasswordPageTitle() {
        return passwordPageTitle;
    }

    public String getPasswordRegEx() {
        return passwordRegEx;
    }

    public String getPayPerViewMoviesMaxLimit() {
        return payPerViewMoviesMaxLimit;
    }

    public String getPaymentTimeout() {
        return paymentTimeout;
    }

    public String getPaymentmessages() {
        return paymentmessages;
    }

    public String getPaymentsimageurl() {
        return paymentsimageurl;
    }

    public String getPaymentsimageversion() {
        return paymentsimageversion;
    }

    public String getPendingInAppReTryFailureMessage1() {
        return pendingInAppReTryFailureMessage1;
    }

    public String getPendingInAppReTryFailureMessage2() {
        return pendingInAppReTryFailureMessage2;
    }

    public String getPendingInAppReTrySuccessfulMessage() {
        return pendingInAppReTrySuccessfulMessage;
    }

    public String getPlayLastChannelOnLaunch() {
        return playLastChannelOnLaunch;
    }

    public String getPlayLastChannelOnLaunchDevices() {
        return playLastChannelOnLaunchDevices;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public String getPnData() {
        return pnData;
    }

    /**
     * Returns the raw text; there is no parsing getter for this interval, so callers convert it
     * and handle null.
     */
    public String getPollIntervalInMillis() {
        return pollIntervalInMillis;
    }

    public String getPopularSectionCodes() {
        return popularSectionCodes;
    }

    public String getPreviewEndMsg() {
        return previewEndMsg;
    }

    public String getPricePointDisclaimer() {
        return pricePointDisclaimer;
    }

    public String getPrimaryTimeZone() {
        return primaryTimeZone;
    }

    public String getPrimaryTimeZoneOffset() {
        return primaryTimeZoneOffset;
    }

    public String getPrivacyPolicyPageUrl() {
        return privacyPolicyPageUrl;
    }

    public String getRecordFormUpgradeControl() {
        return recordFormUpgradeControl;
    }

    public String getRecordStatusRecorded() {
        return recordStatusRecorded;
    }

    public String getRecordStatusRecording() {
        return recordStatusRecording;
    }

    public String getRecordStatusScheduled() {
        return recordStatusScheduled;
    }

    public String getRedeemVoucher() {
        return redeemVoucher;
    }

    public String getRedeemVoucherLink() {
        return redeemVoucherLink;
    }

    public String getResendOtpLimit() {
        return resendOtpLimit;
    }

    public String getRewindRestrictionMessage() {
        return rewindRestrictionMessage;
    }

    public String getRokuGuideChannelImagePath() {
        return rokuGuideChannelImagePath;
    }

    public String getRokuHmnNetworkIds() {
        return rokuHmnNetworkIds;
    }

    public String getRokuPaymentCancelInfoMessage() {
        return rokuPaymentCancelInfoMessage;
    }

    public String getRokuPaymentUnsubscribeMessage() {
        return rokuPaymentUnsubscribeMessage;
    }

    public String getRokuPaymentUpgradeMessage() {
        return rokuPaymentUpgradeMessage;
    }

    public String getRpayLiveId() {
        return rpayLiveId;
    }

    public String getRpayTestId() {
        return rpayTestId;
    }

    public String getSabotMenus() {
        return sabotMenus;
    }

    public String getSalesTaxText() {
        return salesTaxText;
    }

    public String getSavedCardsImagePath() {
        return savedCardsImagePath;
    }

    public String getSearchReplaceString() {
        return searchReplaceString;
    }

    public String getSearchStaticMenus() {
        return searchStaticMenus;
    }

    public String getSectionsToBeRefreshed() {
        return sectionsToBeRefreshed;
    }

    public String getSettingMenuOptionTv() {
        return settingMenuOptionTv;
    }

    public String getShofolioButtonsInfo() {
        return shofolioButtonsInfo;
    }

    public String getShowAvailablecontent() {
        return showAvailablecontent;
    }

    public String getShowBannerPartnerIcon() {
        return showBannerPartnerIcon;
    }

    public String getShowBannerTitle() {
        return showBannerTitle;
    }

    public String getShowCancelPackage() {
        return showCancelPackage;
    }

    public String getShowChannelRecommendationText() {
        return showChannelRecommendationText;
    }

    public String getShowCrashcoursePacks() {
        return showCrashcoursePacks;
    }

    public String getShowCtAppInbox() {
        return showCtAppInbox;
    }

    public String getShowDealCityAndroid() {
        return showDealCityAndroid;
    }

    public String getShowEpgRecommendationText() {
        return showEpgRecommendationText;
    }

    public String getShowFaqPageAmazon() {
        return showFaqPageAmazon;
    }

    public String getShowGuideDayshiftShortcuts() {
        return showGuideDayshiftShortcuts;
    }

    public String getShowMovieRecommendationText() {
        return showMovieRecommendationText;
    }

    public String getShowOrderSummaryChkBox() {
        return showOrderSummaryChkBox;
    }

    public String getShowPackages() {
        return showPackages;
    }

    public String getShowPackagesInTvs() {
        return showPackagesInTvs;
    }

    public String getShowSignup() {
        return showSignup;
    }

    public String getShowSonicDealcityAndroid() {
        return showSonicDealcityAndroid;
    }

    public String getShowStreamBitRate() {
        return showStreamBitRate;
    }

    public String getShowWatermark() {
        return showWatermark;
    }

    public String getShowWebseriesRecommendationText() {
        return showWebseriesRecommendationText;
    }

    public String getSigninOtpMandatory() {
        return signinOtpMandatory;
    }

    public String getSigninPageInfo() {
        return signinPageInfo;
    }

    public String getSigninTitle() {
        return signinTitle;
    }

    public String getSigninWithCodePageData() {
        return signinWithCodePageData;
    }

    public String getSignupFreeTrailDescription() {
        return signupFreeTrailDescription;
    }

    public String getSignupFreeTrailDescriptionAmazon() {
        return signupFreeTrailDescriptionAmazon;
    }

    public String getSignupHmnAddonPromotion() {
        return signupHmnAddonPromotion;
    }

    public String getSignupInfoData() {
        return signupInfoData;
    }

    public String getSignupOtpMandatory() {
        return signupOtpMandatory;
    }

    public String getSignupPackagePromotion() {
        return signupPackagePromotion;
    }

    public String getSignupTitle() {
        return signupTitle;
    }

    public String getSiteURL() {
        return siteURL;
    }

    public String getSplashimageurl() {
        return splashimageurl;
    }

    public String getStartOverTextMessage() {
        return startOverTextMessage;
    }

    public String getStaticPagePaths() {
        return staticPagePaths;
    }

    public String getStreamErrMsg1Eng() {
        return streamErrMsg1Eng;
    }

    public String getStreamErrMsg1Pot() {
        return streamErrMsg1Pot;
    }

    public String getStreamErrMsg2Eng() {
        return streamErrMsg2Eng;
    }

    public String getStreamErrMsg2Pot() {
        return streamErrMsg2Pot;
    }

    public String getStreamInactiveButtonText() {
        return streamInactiveButtonText;
    }

    public String getStreamInactiveMessage() {
        return streamInactiveMessage;
    }

    public String getStreamInactivePopupDuration() {
        return streamInactivePopupDuration;
    }

    public String getStreamOtpMandatory() {
        return streamOtpMandatory;
    }

    public String getStripeKey() {
        return stripeKey;
    }

    public String getSubscriptionUrl() {
        return subscriptionUrl;
    }

    public String getSupportAppleLogin() {
        return supportAppleLogin;
    }

    public String getSupportAppsFlyer() {
        return supportAppsFlyer;
    }

    public String getSupportBannerAds() {
        return supportBannerAds;
    }

    public String getSupportCatchupTv() {
        return supportCatchupTv;
    }

    public String getSupportChromecast() {
        return supportChromecast;
    }

    public String getSupportCleverTap() {
        return supportCleverTap;
    }

    public String getSupportCoachScreen() {
        return supportCoachScreen;
    }

    public String getSupportDayNightTheme() {
        return supportDayNightTheme;
    }

    public String getSupportFirebase() {
        return supportFirebase;
    }

    public String getSupportGoogleLogin() {
        return supportGoogleLogin;
    }

    public String getSupportInterstitialAds() {
        return supportInterstitialAds;
    }

    public String getSupportLivetv() {
        return supportLivetv;
    }

    public String getSupportLivetvEpg() {
        return supportLivetvEpg;
    }

    public String getSupportLocalAds() {
        return supportLocalAds;
    }

    public String getSupportMoengage() {
        return supportMoengage;
    }

    public String getSupportMovies() {
        return supportMovies;
    }

    public String getSupportMultipleDisplayLanguages() {
        return supportMultipleDisplayLanguages;
    }

    public String getSupportMyreco() {
        return supportMyreco;
    }

    public String getSupportNativeAds() {
        return supportNativeAds;
    }

    public String getSupportPayPerViewMovies() {
        return supportPayPerViewMovies;
    }

    public String getSupportTvshows() {
        return supportTvshows;
    }

    public String getSupportVideoAds() {
        return supportVideoAds;
    }

    public String getSupportVideos() {
        return supportVideos;
    }

    public String getSwagUploadSupport() {
        return swagUploadSupport;
    }

    public String getTakeAtestButtonText() {
        return takeAtestButtonText;
    }

    public String getTaxMessage() {
        return taxMessage;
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

    public String getTermsConditionsPageUrl() {
        return termsConditionsPageUrl;
    }

    public String getThemeColoursList() {
        return themeColoursList;
    }

    public String getTvAccountPlans() {
        return tvAccountPlans;
    }

    public String getTvPlayerPathOnLaunch() {
        return tvPlayerPathOnLaunch;
    }

    public String getTvguide() {
        return tvguide;
    }

    public String getTvshowDetailsRecommendationText() {
        return tvshowDetailsRecommendationText;
    }

    public String getTvshowPlayerRecommendationText() {
        return tvshowPlayerRecommendationText;
    }

    public String getTvshowsTotalEpisodesMaxLimit() {
        return tvshowsTotalEpisodesMaxLimit;
    }

    public String getUnCheckBoxerrorMsgEng() {
        return unCheckBoxerrorMsgEng;
    }

    public String getUnCheckBoxerrorMsgPot() {
        return unCheckBoxerrorMsgPot;
    }

    public String getUpdateCardDetails() {
        return updateCardDetails;
    }

    public String getUseNewGuideAndroid() {
        return useNewGuideAndroid;
    }

    public String getUseNewGuideFiretv() {
        return useNewGuideFiretv;
    }

    public String getUserAlreadyExistErrorMessageForAmazon() {
        return userAlreadyExistErrorMessageForAmazon;
    }

    public String getUspPageImageMobileUrl() {
        return uspPageImageMobileUrl;
    }

    public String getUspPageImageUrl() {
        return uspPageImageUrl;
    }

    public String getUspPageNewImageUrl() {
        return uspPageNewImageUrl;
    }

    public String getValidMobileRegex() {
        return validMobileRegex;
    }

    /**
     * Reads the uppercase-V field that the key verifyCaptchaOnAddCard fills.
     */
    public String getVerifyCaptchaOnAddCard() {
        return VerifyCaptchaOnAddCard;
    }

    /**
     * Returns the value read from the key verifyCaptchaOnSignupPage, whose spelling differs from
     * this getter's name.
     */
    public String getVerifyCaptchaOnSignUpPage() {
        return verifyCaptchaOnSignUpPage;
    }

    /**
     * Reads the uppercase-V field filled by the key verifyCaptchaOnUpdateCard.
     */
    public String getVerifyCaptchaOnUpdateCard() {
        return VerifyCaptchaOnUpdateCard;
    }

    public String getVideoQualitySettings() {
        return videoQualitySettings;
    }

    public String getVideosMaxLimit() {
        return videosMaxLimit;
    }

    public String getVoucherCodeParams() {
        return voucherCodeParams;
    }

    public String getWaterMarkInfoOnPlayer() {
        return waterMarkInfoOnPlayer;
    }

    public String getWebPaymentCancelInfoMessage() {
        return webPaymentCancelInfoMessage;
    }

    public String getWebPaymentUpgradeMessage() {
        return webPaymentUpgradeMessage;
    }

    /**
     * Last getter; the getters run alphabetically by field, and the setters follow in a second
     * alphabetical block.
     */
    public String getWelcomeVideoUrl() {
        return welcomeVideoUrl;
    }

    /**
     * Each setter stores the given reference as is, with no null check, trimming or validation, so
     * setting null clears a value and bad text is accepted.
     */
    public void setAboutUsPageUrl(String aboutUsPageUrl) {
        this.aboutUsPageUrl = aboutUsPageUrl;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setActiveScreensTitleFromPlayer(String activeScreensTitleFromPlayer) {
        this.activeScreensTitleFromPlayer = activeScreensTitleFromPlayer;
    }

    public void setActiveScreensTitleFromSettings(String activeScreensTitleFromSettings) {
        this.activeScreensTitleFromSettings = activeScreensTitleFromSettings;
    }

    public void setAdVmapId(String adVmapId) {
        this.adVmapId = adVmapId;
    }

    public void setAllowPaymentCoupons(String allowPaymentCoupons) {
        this.allowPaymentCoupons = allowPaymentCoupons;
    }

    public void setAllowedCountriesList(String allowedCountriesList) {
        this.allowedCountriesList = allowedCountriesList;
    }

    public void setAllowedMaxHdStreamBitrate(String allowedMaxHdStreamBitrate) {
        this.allowedMaxHdStreamBitrate = allowedMaxHdStreamBitrate;
    }

    public void setAllowedMaxStreamBitrate(String allowedMaxStreamBitrate) {
        this.allowedMaxStreamBitrate = allowedMaxStreamBitrate;
    }

    public void setAllowedPendingInAppReTryDuration(String allowedPendingInAppReTryDuration) {
        this.allowedPendingInAppReTryDuration = allowedPendingInAppReTryDuration;
    }

    public void setAllowedStreamInactiveDuration(String allowedStreamInactiveDuration) {
        this.allowedStreamInactiveDuration = allowedStreamInactiveDuration;
    }

    public void setAlternativeSiteUrl(String alternativeSiteUrl) {
        this.alternativeSiteUrl = alternativeSiteUrl;
    }

    public void setAmazonPaymentCancelInfoMessage(String amazonPaymentCancelInfoMessage) {
        this.amazonPaymentCancelInfoMessage = amazonPaymentCancelInfoMessage;
    }

    public void setAmazonPaymentUnsubscribeMessage(String amazonPaymentUnsubscribeMessage) {
        this.amazonPaymentUnsubscribeMessage = amazonPaymentUnsubscribeMessage;
    }

    public void setAmazonPaymentUpgradeMessage(String amazonPaymentUpgradeMessage) {
        this.amazonPaymentUpgradeMessage = amazonPaymentUpgradeMessage;
    }

    public void setAmazonSubscriptionUpgradeMsg(String amazonSubscriptionUpgradeMsg) {
        this.amazonSubscriptionUpgradeMsg = amazonSubscriptionUpgradeMsg;
    }

    public void setAndroidBuyMessage(String androidBuyMessage) {
        this.androidBuyMessage = androidBuyMessage;
    }

    public void setAndroidSettingsRedirectionUrl(String androidSettingsRedirectionUrl) {
        this.androidSettingsRedirectionUrl = androidSettingsRedirectionUrl;
    }

    public void setAndroidSignupRedirectionUrl(String androidSignupRedirectionUrl) {
        this.androidSignupRedirectionUrl = androidSignupRedirectionUrl;
    }

    public void setAndroidUpgradeMessage(String androidUpgradeMessage) {
        this.androidUpgradeMessage = androidUpgradeMessage;
    }

    public void setAndroidtvBuyMessage(String androidtvBuyMessage) {
        this.androidtvBuyMessage = androidtvBuyMessage;
    }

    public void setAndroidtvNoPlanMessageDescription(String androidtvNoPlanMessageDescription) {
        this.androidtvNoPlanMessageDescription = androidtvNoPlanMessageDescription;
    }

    public void setAndroidtvNoPlanMessageText(String androidtvNoPlanMessageText) {
        this.androidtvNoPlanMessageText = androidtvNoPlanMessageText;
    }

    public void setApiFailedErrorMessage(String apiFailedErrorMessage) {
        this.apiFailedErrorMessage = apiFailedErrorMessage;
    }

    public void setAppConfigurationErrorMessage(String appConfigurationErrorMessage) {
        this.appConfigurationErrorMessage = appConfigurationErrorMessage;
    }

    public void setAttachmentMaxSize(String attachmentMaxSize) {
        this.attachmentMaxSize = attachmentMaxSize;
    }

    public void setAttachmentSupportFormat(String attachmentSupportFormat) {
        this.attachmentSupportFormat = attachmentSupportFormat;
    }

    public void setBackupStreamDelaySecs(String backupStreamDelaySecs) {
        this.backupStreamDelaySecs = backupStreamDelaySecs;
    }

    public void setBannerAdUnitIdAndroid(String bannerAdUnitIdAndroid) {
        this.bannerAdUnitIdAndroid = bannerAdUnitIdAndroid;
    }

    public void setBannerAdUnitIdPlayerAndroid(String bannerAdUnitIdPlayerAndroid) {
        this.bannerAdUnitIdPlayerAndroid = bannerAdUnitIdPlayerAndroid;
    }

    public void setBasicPlanButtonText(String basicPlanButtonText) {
        this.basicPlanButtonText = basicPlanButtonText;
    }

    public void setBasicPlanMessageDescription(String basicPlanMessageDescription) {
        this.basicPlanMessageDescription = basicPlanMessageDescription;
    }

    public void setBasicPlanMessageText(String basicPlanMessageText) {
        this.basicPlanMessageText = basicPlanMessageText;
    }

    public void setButtonRecord(String buttonRecord) {
        this.buttonRecord = buttonRecord;
    }

    public void setButtonStopRecord(String buttonStopRecord) {
        this.buttonStopRecord = buttonStopRecord;
    }

    public void setCallingNumber(String callingNumber) {
        this.callingNumber = callingNumber;
    }

    public void setCancelFlowMetaInfo(String cancelFlowMetaInfo) {
        this.cancelFlowMetaInfo = cancelFlowMetaInfo;
    }

    public void setCancelSubscriptionInfo(String cancelSubscriptionInfo) {
        this.cancelSubscriptionInfo = cancelSubscriptionInfo;
    }

    public void setCardDetailsTitle(String cardDetailsTitle) {
        this.cardDetailsTitle = cardDetailsTitle;
    }

    public void setCatchup(String catchup) {
        this.catchup = catchup;
    }

    public void setCatchupTvMaxDays(String catchupTvMaxDays) {
        this.catchupTvMaxDays = catchupTvMaxDays;
    }

    public void setChangePlanAvailable(String changePlanAvailable) {
        this.changePlanAvailable = changePlanAvailable;
    }

    public void setChannelRecommendationText(String channelRecommendationText) {
        this.channelRecommendationText = channelRecommendationText;
    }

    public void setCheckBoxMessage(String checkBoxMessage) {
        this.checkBoxMessage = checkBoxMessage;
    }

    public void setCheckoutIsLive(String checkoutIsLive) {
        this.checkoutIsLive = checkoutIsLive;
    }

    public void setCheckoutPublicKey(String checkoutPublicKey) {
        this.checkoutPublicKey = checkoutPublicKey;
    }

    public void setComplianceReport(String complianceReport) {
        this.complianceReport = complianceReport;
    }

    public void setContactUsPageUrl(String contactUsPageUrl) {
        this.contactUsPageUrl = contactUsPageUrl;
    }

    public void setContentLanguagesMaxLimit(String contentLanguagesMaxLimit) {
        this.contentLanguagesMaxLimit = contentLanguagesMaxLimit;
    }

    public void setCookiePolicyPageUrl(String cookiePolicyPageUrl) {
        this.cookiePolicyPageUrl = cookiePolicyPageUrl;
    }

    public void setCrashcourseDurationText(String crashcourseDurationText) {
        this.crashcourseDurationText = crashcourseDurationText;
    }

    /**
     * Uses this. because the parameter has exactly the field's name and would otherwise shadow it.
     */
    public void setDEMO_GATEWAY_ERROR_MESSAGE(String DEMO_GATEWAY_ERROR_MESSAGE) {
        this.DEMO_GATEWAY_ERROR_MESSAGE = DEMO_GATEWAY_ERROR_MESSAGE;
    }

    public void setDealCityAndroidLicense(String dealCityAndroidLicense) {
        this.dealCityAndroidLicense = dealCityAndroidLicense;
    }

    public void setDealCityUrlMobile(String dealCityUrlMobile) {
        this.dealCityUrlMobile = dealCityUrlMobile;
    }

    public void setDeeplinkurl(String deeplinkurl) {
        this.deeplinkurl = deeplinkurl;
    }

    public void setDefaultLanguages(String defaultLanguages) {
        this.defaultLanguages = defaultLanguages;
    }

    public void setDefaultMobileBanner(String defaultMobileBanner) {
        this.defaultMobileBanner = defaultMobileBanner;
    }

    public void setDefaultPagePath(String defaultPagePath) {
        this.defaultPagePath = defaultPagePath;
    }

    public void setDefaultTabletBanner(String defaultTabletBanner) {
        this.defaultTabletBanner = defaultTabletBanner;
    }

    public void setDefaultTvBanner(String defaultTvBanner) {
        this.defaultTvBanner = defaultTvBanner;
    }

    public void setDemoPackFeatureText(String demoPackFeatureText) {
        this.demoPackFeatureText = demoPackFeatureText;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public void setDisableLanguageBar(String disableLanguageBar) {
        this.disableLanguageBar = disableLanguageBar;
    }

    public void setDisableSigninPasscode(String disableSigninPasscode) {
        this.disableSigninPasscode = disableSigninPasscode;
    }

    public void setDisplayLanguagesMaxLimit(String displayLanguagesMaxLimit) {
        this.displayLanguagesMaxLimit = displayLanguagesMaxLimit;
    }

    public void setDisplayTabsForCatchupSectionSelectedTab(String displayTabsForCatchupSectionSelectedTab) {
        this.displayTabsForCatchupSectionSelectedTab = displayTabsForCatchupSectionSelectedTab;
    }

    public void setDisplayTabsForChannelDetails(String displayTabsForChannelDetails) {
        this.displayTabsForChannelDetails = displayTabsForChannelDetails;
    }

    public void setDisplayTabsForChannelPerDayDetails(String displayTabsForChannelPerDayDetails) {
        this.displayTabsForChannelPerDayDetails = displayTabsForChannelPerDayDetails;
    }

    public void setDisplayTabsForGrouplistDetails(String displayTabsForGrouplistDetails) {
        this.displayTabsForGrouplistDetails = displayTabsForGrouplistDetails;
    }

    public void setDvrExceededStreamButtonText(String dvrExceededStreamButtonText) {
        this.dvrExceededStreamButtonText = dvrExceededStreamButtonText;
    }

    public void setDvrExceededStreamFailureMessage(String dvrExceededStreamFailureMessage) {
        this.dvrExceededStreamFailureMessage = dvrExceededStreamFailureMessage;
    }

    public void setEnableBitrateFeature(String enableBitrateFeature) {
        this.enableBitrateFeature = enableBitrateFeature;
    }

    public void setEnableClosedcaptions(String enableClosedcaptions) {
        this.enableClosedcaptions = enableClosedcaptions;
    }

    public void setEnableContentPartnerFilter(String enableContentPartnerFilter) {
        this.enableContentPartnerFilter = enableContentPartnerFilter;
    }

    public void setEnableGoogleInappupdate(String enableGoogleInappupdate) {
        this.enableGoogleInappupdate = enableGoogleInappupdate;
    }

    public void setEnableLanguageFilter(String enableLanguageFilter) {
        this.enableLanguageFilter = enableLanguageFilter;
    }

    public void setEnableNdvr(String enableNdvr) {
        this.enableNdvr = enableNdvr;
    }

    public void setEnableOfflineDownloads(String enableOfflineDownloads) {
        this.enableOfflineDownloads = enableOfflineDownloads;
    }

    public void setEnableOtpResendBtnIn(String enableOtpResendBtnIn) {
        this.enableOtpResendBtnIn = enableOtpResendBtnIn;
    }

    public void setEncryptAuthApi(String encryptAuthApi) {
        this.encryptAuthApi = encryptAuthApi;
    }

    public void setEncryptPackageApi(String encryptPackageApi) {
        this.encryptPackageApi = encryptPackageApi;
    }

    public void setEncryptStreamApi(String encryptStreamApi) {
        this.encryptStreamApi = encryptStreamApi;
    }

    public void setExternalBrowserValidityTimeInSec(String externalBrowserValidityTimeInSec) {
        this.externalBrowserValidityTimeInSec = externalBrowserValidityTimeInSec;
    }

    public void setExternalWebsiteUrl(String externalWebsiteUrl) {
        this.externalWebsiteUrl = externalWebsiteUrl;
    }

    public void setFaqPageUrl(String faqPageUrl) {
        this.faqPageUrl = faqPageUrl;
    }

    public void setFaqUrlAmazon(String faqUrlAmazon) {
        this.faqUrlAmazon = faqUrlAmazon;
    }

    public void setFavouriteMenuTargetPath(String favouriteMenuTargetPath) {
        this.favouriteMenuTargetPath = favouriteMenuTargetPath;
    }

    public void setFavouritesTargetPath(String favouritesTargetPath) {
        this.favouritesTargetPath = favouritesTargetPath;
    }

    public void setFilterLanguagesList(String filterLanguagesList) {
        this.filterLanguagesList = filterLanguagesList;
    }

    public void setFiretvEmptyPlans(String firetvEmptyPlans) {
        this.firetvEmptyPlans = firetvEmptyPlans;
    }

    public void setFlexiPlanRedirectionUrl(String flexiPlanRedirectionUrl) {
        this.flexiPlanRedirectionUrl = flexiPlanRedirectionUrl;
    }

    public void setFlexiPlanUrl(String flexiPlanUrl) {
        this.flexiPlanUrl = flexiPlanUrl;
    }

    public void setFlexiPlanWebSiteUrl(String flexiPlanWebSiteUrl) {
        this.flexiPlanWebSiteUrl = flexiPlanWebSiteUrl;
    }

    public void setFlexiSigninUrl(String flexiSigninUrl) {
        this.flexiSigninUrl = flexiSigninUrl;
    }

    public void setForgotPasswordHeadings(String forgotPasswordHeadings) {
        this.forgotPasswordHeadings = forgotPasswordHeadings;
    }

    public void setForgotPasswordViaWebportal(String forgotPasswordViaWebportal) {
        this.forgotPasswordViaWebportal = forgotPasswordViaWebportal;
    }

    public void setForwardRestrictionMessage(String forwardRestrictionMessage) {
        this.forwardRestrictionMessage = forwardRestrictionMessage;
    }

    public void setFreeTrialFeatureMessage(String freeTrialFeatureMessage) {
        this.freeTrialFeatureMessage = freeTrialFeatureMessage;
    }

    public void setFreetrialPromotionText(String freetrialPromotionText) {
        this.freetrialPromotionText = freetrialPromotionText;
    }

    public void setGoogleInAppConsumableSku(String googleInAppConsumableSku) {
        this.googleInAppConsumableSku = googleInAppConsumableSku;
    }

    public void setGoogleInAppNonConsumableSku(String googleInAppNonConsumableSku) {
        this.googleInAppNonConsumableSku = googleInAppNonConsumableSku;
    }

    public void setGoogleInAppSubscriptionSku(String googleInAppSubscriptionSku) {
        this.googleInAppSubscriptionSku = googleInAppSubscriptionSku;
    }

    public void setGrievanceRedressalUrl(String grievanceRedressalUrl) {
        this.grievanceRedressalUrl = grievanceRedressalUrl;
    }

    public void setGuideDisplaySettings(String guideDisplaySettings) {
        this.guideDisplaySettings = guideDisplaySettings;
    }

    public void setGuideLoadErrorMessage(String guideLoadErrorMessage) {
        this.guideLoadErrorMessage = guideLoadErrorMessage;
    }

    public void setGuideReloadTimeWhenPowerOff(String guideReloadTimeWhenPowerOff) {
        this.guideReloadTimeWhenPowerOff = guideReloadTimeWhenPowerOff;
    }

    public void setHelpJsonString(String helpJsonString) {
        this.helpJsonString = helpJsonString;
    }

    public void setHelpPageUrl(String helpPageUrl) {
        this.helpPageUrl = helpPageUrl;
    }

    public void setHideChannelRecommendationText(String hideChannelRecommendationText) {
        this.hideChannelRecommendationText = hideChannelRecommendationText;
    }

    public void setHideEpgRecommendationText(String hideEpgRecommendationText) {
        this.hideEpgRecommendationText = hideEpgRecommendationText;
    }

    public void setHideMainMenu(String hideMainMenu) {
        this.hideMainMenu = hideMainMenu;
    }

    public void setHideMovieRecommendationText(String hideMovieRecommendationText) {
        this.hideMovieRecommendationText = hideMovieRecommendationText;
    }

    public void setHideWebseriesRecommendationText(String hideWebseriesRecommendationText) {
        this.hideWebseriesRecommendationText = hideWebseriesRecommendationText;
    }

    public void setHmnImagePath(String hmnImagePath) {
        this.hmnImagePath = hmnImagePath;
    }

    public void setHmnNetworkPath(String hmnNetworkPath) {
        this.hmnNetworkPath = hmnNetworkPath;
    }

    public void setHomePageTestUrl(String homePageTestUrl) {
        this.homePageTestUrl = homePageTestUrl;
    }

    public void setHomePageTopButton(String homePageTopButton) {
        this.homePageTopButton = homePageTopButton;
    }

    public void setHomeTestButtonText(String homeTestButtonText) {
        this.homeTestButtonText = homeTestButtonText;
    }

    public void setIdleDurationLive(String idleDurationLive) {
        this.idleDurationLive = idleDurationLive;
    }

    public void setIdleDurationLiveButtonText(String idleDurationLiveButtonText) {
        this.idleDurationLiveButtonText = idleDurationLiveButtonText;
    }

    public void setIdleDurationLiveExceededMessage(String idleDurationLiveExceededMessage) {
        this.idleDurationLiveExceededMessage = idleDurationLiveExceededMessage;
    }

    public void setImageUrlForPaymentInstructions(String imageUrlForPaymentInstructions) {
        this.imageUrlForPaymentInstructions = imageUrlForPaymentInstructions;
    }

    public void setImageversion(String imageversion) {
        this.imageversion = imageversion;
    }

    public void setInstructionsForPayment(String instructionsForPayment) {
        this.instructionsForPayment = instructionsForPayment;
    }

    /**
     * Writes interstitialAdsTag, the same field setIntestitialAdsTag writes; whichever runs last
     * wins.
     */
    public void setInterstitialAdsTag(String interstitialAdsTag) {
        this.interstitialAdsTag = interstitialAdsTag;
    }

    public void setInterstitialStaticPopup(String interstitialStaticPopup) {
        this.interstitialStaticPopup = interstitialStaticPopup;
    }

    /**
     * Writes interstitialAdsTag, so the value is visible through both getInterstitialAdsTag and
     * getIntestitialAdsTag.
     */
    public void setIntestitialAdsTag(String interstitialAdsTag) {
        this.interstitialAdsTag = interstitialAdsTag;
    }

    public void setIntroVideoUrl(String introVideoUrl) {
        this.introVideoUrl = introVideoUrl;
    }

    public void setIntroVideoVersion(String introVideoVersion) {
        this.introVideoVersion = introVideoVersion;
    }

    public void setIntroimageurl(String introimageurl) {
        this.introimageurl = introimageurl;
    }

    public void setIsCallSupported(String isCallSupported) {
        this.isCallSupported = isCallSupported;
    }

    public void setIsFacebookLoginSupported(String isFacebookLoginSupported) {
        this.isFacebookLoginSupported = isFacebookLoginSupported;
    }

    public void setIsOTPAutoDetect(String isOTPAutoDetect) {
        this.isOTPAutoDetect = isOTPAutoDetect;
    }

    public void setIsOTPSupported(String isOTPSupported) {
        this.isOTPSupported = isOTPSupported;
    }

    public void setIsOtpSkippable(String isOtpSkippable) {
        this.isOtpSkippable = isOtpSkippable;
    }

    public void setIsPictureInPictureEnabled(String isPictureInPictureEnabled) {
        this.isPictureInPictureEnabled = isPictureInPictureEnabled;
    }

    public void setIsSkipIntroEnabled(String isSkipIntroEnabled) {
        this.isSkipIntroEnabled = isSkipIntroEnabled;
    }

    public void setIsSocialMediaSharingSupported(String isSocialMediaSharingSupported) {
        this.isSocialMediaSharingSupported = isSocialMediaSharingSupported;
    }

    public void setIsTopMenuAndroidtv(String isTopMenuAndroidtv) {
        this.isTopMenuAndroidtv = isTopMenuAndroidtv;
    }

    public void setIsTopMenuTv(String isTopMenuTv) {
        this.isTopMenuTv = isTopMenuTv;
    }

    public void setJioStoreAppLink(String jioStoreAppLink) {
        this.jioStoreAppLink = jioStoreAppLink;
    }

    public void setKlikkVideoAnalyticsUrl(String klikkVideoAnalyticsUrl) {
        this.klikkVideoAnalyticsUrl = klikkVideoAnalyticsUrl;
    }

    public void setLandingPageImageMobileUrl(String landingPageImageMobileUrl) {
        this.landingPageImageMobileUrl = landingPageImageMobileUrl;
    }

    public void setLandingPageImageUrl(String landingPageImageUrl) {
        this.landingPageImageUrl = landingPageImageUrl;
    }

    public void setLiveChannelScrollInfo(String liveChannelScrollInfo) {
        this.liveChannelScrollInfo = liveChannelScrollInfo;
    }

    public void setLiveNowDelayTimeInSecs(String liveNowDelayTimeInSecs) {
        this.liveNowDelayTimeInSecs = liveNowDelayTimeInSecs;
    }

    public void setLiveNowRandomNumberMaxInSecs(String liveNowRandomNumberMaxInSecs) {
        this.liveNowRandomNumberMaxInSecs = liveNowRandomNumberMaxInSecs;
    }

    public void setLiveProgressBarRefreshInSecs(String liveProgressBarRefreshInSecs) {
        this.liveProgressBarRefreshInSecs = liveProgressBarRefreshInSecs;
    }

    public void setLivetvChannelsMaxLimit(String livetvChannelsMaxLimit) {
        this.livetvChannelsMaxLimit = livetvChannelsMaxLimit;
    }

    public void setLmsApiUrl(String lmsApiUrl) {
        this.lmsApiUrl = lmsApiUrl;
    }

    public void setLmsEntryUrl(String lmsEntryUrl) {
        this.lmsEntryUrl = lmsEntryUrl;
    }

    public void setLmsUserNotAvailable(String lmsUserNotAvailable) {
        this.lmsUserNotAvailable = lmsUserNotAvailable;
    }

    public void setLocalAdStream(String localAdStream) {
        this.localAdStream = localAdStream;
    }

    public void setLocalNowPollingInterval(String localNowPollingInterval) {
        this.localNowPollingInterval = localNowPollingInterval;
    }

    public void setLocalNowPollingUrl(String localNowPollingUrl) {
        this.localNowPollingUrl = localNowPollingUrl;
    }

    public void setManageProfilesMessageTv(String manageProfilesMessageTv) {
        this.manageProfilesMessageTv = manageProfilesMessageTv;
    }

    public void setMaxBannersInPage(String maxBannersInPage) {
        this.maxBannersInPage = maxBannersInPage;
    }

    public void setMaxBitRate(String maxBitRate) {
        this.maxBitRate = maxBitRate;
    }

    public void setMaxDvrDisplayText(String maxDvrDisplayText) {
        this.maxDvrDisplayText = maxDvrDisplayText;
    }

    public void setMaxOTPLength(String maxOTPLength) {
        this.maxOTPLength = maxOTPLength;
    }

    /**
     * Stores the raw text; for example, setting "abc" succeeds here, and getMaxdvrtime then
     * returns -1.
     */
    public void setMaxdvrtime(String maxdvrtime) {
        this.maxdvrtime = maxdvrtime;
    }

    public void setMinDurationToShowUpnext(String minDurationToShowUpnext) {
        this.minDurationToShowUpnext = minDurationToShowUpnext;
    }

    public void setMobileMinMaxLimit(String mobileMinMaxLimit) {
        this.mobileMinMaxLimit = mobileMinMaxLimit;
    }

    public void setMovieDetailsRecommendationText(String movieDetailsRecommendationText) {
        this.movieDetailsRecommendationText = movieDetailsRecommendationText;
    }

    public void setMoviePlayerRecommendationText(String moviePlayerRecommendationText) {
        this.moviePlayerRecommendationText = moviePlayerRecommendationText;
    }

    public void setMoviesMaxLimit(String moviesMaxLimit) {
        this.moviesMaxLimit = moviesMaxLimit;
    }

    public void setMultiLanguageJson(String multiLanguageJson) {
        this.multiLanguageJson = multiLanguageJson;
    }

    public void setMyPurchasesTargetPathMobiles(String myPurchasesTargetPathMobiles) {
        this.myPurchasesTargetPathMobiles = myPurchasesTargetPathMobiles;
    }

    public void setMyPurchasesTargetPathTv(String myPurchasesTargetPathTv) {
        this.myPurchasesTargetPathTv = myPurchasesTargetPathTv;
    }

    public void setNetworkSwitchPopupMsg(String networkSwitchPopupMsg) {
        this.networkSwitchPopupMsg = networkSwitchPopupMsg;
    }

    /**
     * Stores text only; getNextVideoDisplayPercentage parses it on every call, so "150" is kept
     * and later returned as 150.
     */
    public void setNextVideoDisplayPercentage(String nextVideoDisplayPercentage) {
        this.nextVideoDisplayPercentage = nextVideoDisplayPercentage;
    }

    /**
     * Stores text; getNextVideoDisplaySeconds later turns a non-integer value into -1.
     */
    public void setNextVideoDisplaySeconds(String nextVideoDisplaySeconds) {
        this.nextVideoDisplaySeconds = nextVideoDisplaySeconds;
    }

    public void setNextVideoDisplayType(String nextVideoDisplayType) {
        this.nextVideoDisplayType = nextVideoDisplayType;
    }

    public void setNoPlanButtonText(String noPlanButtonText) {
        this.noPlanButtonText = noPlanButtonText;
    }

    public void setNoPlanMessageDescription(String noPlanMessageDescription) {
        this.noPlanMessageDescription = noPlanMessageDescription;
    }

    public void setNoPlanMessageText(String noPlanMessageText) {
        this.noPlanMessageText = noPlanMessageText;
    }

    public void setNoRecordedData(String noRecordedData) {
        this.noRecordedData = noRecordedData;
    }

    public void setOfflineContentExpiryTagInHours(String offlineContentExpiryTagInHours) {
        this.offlineContentExpiryTagInHours = offlineContentExpiryTagInHours;
    }

    public void setOfflineDownloadExpiryDays(String offlineDownloadExpiryDays) {
        this.offlineDownloadExpiryDays = offlineDownloadExpiryDays;
    }

    public void setOfflineDownloadsLimit(String offlineDownloadsLimit) {
        this.offlineDownloadsLimit = offlineDownloadsLimit;
    }

    public void setOrangeSmsCode(String orangeSmsCode) {
        this.orangeSmsCode = orangeSmsCode;
    }

    public void setOrangeSmsText(String orangeSmsText) {
        this.orangeSmsText = orangeSmsText;
    }

    public void setOtpMaxLength(String otpMaxLength) {
        this.otpMaxLength = otpMaxLength;
    }

    public void setOtpMinLength(String otpMinLength) {
        this.otpMinLength = otpMinLength;
    }

    public void setOtpSource(String otpSource) {
        this.otpSource = otpSource;
    }

    public void setPackageFreeTrailDescription(String packageFreeTrailDescription) {
        this.packageFreeTrailDescription = packageFreeTrailDescription;
    }

    public void setPackageOtpMandatory(String packageOtpMandatory) {
        this.packageOtpMandatory = packageOtpMandatory;
    }

    public void setPackageProceedToSignup(String packageProceedToSignup) {
        this.packageProceedToSignup = packageProceedToSignup;
    }

    public void setPackagePromotionMessage(String packagePromotionMessage) {
        this.packagePromotionMessage = packagePromotionMessage;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPackagesMaxLimit(String packagesMaxLimit) {
        this.packagesMaxLimit = packagesMaxLimit;
    }

    public void setPageRowCount(String pageRowCount) {
        this.pageRowCount = pageRowCount;
    }

    public void setParentalControlMessageTv(String parentalControlMessageTv) {
        this.parentalControlMessageTv = parentalControlMessageTv;
    }

    public void setParentalControlPinLength(String parentalControlPinLength) {
        this.parentalControlPinLength = parentalControlPinLength;
    }

    public void setParentalControlPopupMessage(String parentalControlPopupMessage) {
        this.parentalControlPopupMessage = parentalControlPopupMessage;
    }

    public void setPasscodeJson(String passcodeJson) {
        this.passcodeJson = passcodeJson;
    }

    public void setPasscodeUrl(String passcodeUrl) {
        this.passcodeUrl = passcodeUrl;
    }

    public void setPasswordPageTitle(String passwordPageTitle) {
        this.passwordPageTitle = passwordPageTitle;
    }

    /**
     * No pattern check is made when storing; an invalid expression is accepted here.
     */
    public void setPasswordRegEx(String passwordRegEx) {
        this.passwordRegEx = passwordRegEx;
    }

    public void setPayPerViewMoviesMaxLimit(String payPerViewMoviesMaxLimit) {
        this.payPerViewMoviesMaxLimit = payPerViewMoviesMaxLimit;
    }

    public void setPaymentTimeout(String paymentTimeout) {
        this.paymentTimeout = paymentTimeout;
    }

    public void setPaymentmessages(String paymentmessages) {
        this.paymentmessages = paymentmessages;
    }

    public void setPaymentsimageurl(String paymentsimageurl) {
        this.paymentsimageurl = paymentsimageurl;
    }

    public void setPaymentsimageversion(String paymentsimageversion) {
        this.paymentsimageversion = paymentsimageversion;
    }

    public void setPendingInAppReTryFailureMessage1(String pendingInAppReTryFailureMessage1) {
        this.pendingInAppReTryFailureMessage1 = pendingInAppReTryFailureMessage1;
    }

    public void setPendingInAppReTryFailureMessage2(String pendingInAppReTryFailureMessage2) {
        this.pendingInAppReTryFailureMessage2 = pendingInAppReTryFailureMessage2;
    }

    public void setPendingInAppReTrySuccessfulMessage(String pendingInAppReTrySuccessfulMessage) {
        this.pendingInAppReTrySuccessfulMessage = pendingInAppReTrySuccessfulMessage;
    }

    public void setPlayLastChannelOnLaunch(String playLastChannelOnLaunch) {
        this.playLastChannelOnLaunch = playLastChannelOnLaunch;
    }

    public void setPlayLastChannelOnLaunchDevices(String playLastChannelOnLaunchDevices) {
        this.playLastChannelOnLaunchDevices = playLastChannelOnLaunchDevices;
    }

    public void setPlayStoreLink(String playStoreLink) {
        this.playStoreLink = playStoreLink;
    }

    public void setPnData(String pnData) {
        this.pnData = pnData;
    }

    public void setPollIntervalInMillis(String pollIntervalInMillis) {
        this.pollIntervalInMillis = pollIntervalInMillis;
    }

    public void setPopularSectionCodes(String popularSectionCodes) {
        this.popularSectionCodes = popularSectionCodes;
    }

    public void setPreviewEndMsg(String previewEndMsg) {
        this.previewEndMsg = previewEndMsg;
    }

    public void setPricePointDisclaimer(String pricePointDisclaimer) {
        this.pricePointDisclaimer = pricePointDisclaimer;
    }

    public void setPrimaryTimeZone(String primaryTimeZone) {
        this.primaryTimeZone = primaryTimeZone;
    }

    public void setPrimaryTimeZoneOffset(String primaryTimeZoneOffset) {
        this.primaryTimeZoneOffset = primaryTimeZoneOffset;
    }

    public void setPrivacyPolicyPageUrl(String privacyPolicyPageUrl) {
        this.privacyPolicyPageUrl = privacyPolicyPageUrl;
    }

    public void setRecordFormUpgradeControl(String recordFormUpgradeControl) {
        this.recordFormUpgradeControl = recordFormUpgradeControl;
    }

    public void setRecordStatusRecorded(String recordStatusRecorded) {
        this.recordStatusRecorded = recordStatusRecorded;
    }

    public void setRecordStatusRecording(String recordStatusRecording) {
        this.recordStatusRecording = recordStatusRecording;
    }

    public void setRecordStatusScheduled(String recordStatusScheduled) {
        this.recordStatusScheduled = recordStatusScheduled;
    }

    public void setRedeemVoucher(String redeemVoucher) {
        this.redeemVoucher = redeemVoucher;
    }

    public void setRedeemVoucherLink(String redeemVoucherLink) {
        this.redeemVoucherLink = redeemVoucherLink;
    }

    public void setResendOtpLimit(String resendOtpLimit) {
        this.resendOtpLimit = resendOtpLimit;
    }

    public void setRewindRestrictionMessage(String rewindRestrictionMessage) {
        this.rewindRestrictionMessage = rewindRestrictionMessage;
    }

    public void setRokuGuideChannelImagePath(String rokuGuideChannelImagePath) {
        this.rokuGuideChannelImagePath = rokuGuideChannelImagePath;
    }

    public void setRokuHmnNetworkIds(String rokuHmnNetworkIds) {
        this.rokuHmnNetworkIds = rokuHmnNetworkIds;
    }

    public void setRokuPaymentCancelInfoMessage(String rokuPaymentCancelInfoMessage) {
        this.rokuPaymentCancelInfoMessage = rokuPaymentCancelInfoMessage;
    }

    public void setRokuPaymentUnsubscribeMessage(String rokuPaymentUnsubscribeMessage) {
        this.rokuPaymentUnsubscribeMessage = rokuPaymentUnsubscribeMessage;
    }

    public void setRokuPaymentUpgradeMessage(String rokuPaymentUpgradeMessage) {
        this.rokuPaymentUpgradeMessage = rokuPaymentUpgradeMessage;
    }

    public void setRpayLiveId(String rpayLiveId) {
        this.rpayLiveId = rpayLiveId;
    }

    public void setRpayTestId(String rpayTestId) {
        this.rpayTestId = rpayTestId;
    }

    public void setSabotMenus(String sabotMenus) {
        this.sabotMenus = sabotMenus;
    }

    public void setSalesTaxText(String salesTaxText) {
        this.salesTaxText = salesTaxText;
    }

    public void setSavedCardsImagePath(String savedCardsImagePath) {
        this.savedCardsImagePath = savedCardsImagePath;
    }

    public void setSearchReplaceString(String searchReplaceString) {
        this.searchReplaceString = searchReplaceString;
    }

    public void setSearchStaticMenus(String searchStaticMenus) {
        this.searchStaticMenus = searchStaticMenus;
    }

    public void setSectionsToBeRefreshed(String sectionsToBeRefreshed) {
        this.sectionsToBeRefreshed = sectionsToBeRefreshed;
    }

    public void setSettingMenuOptionTv(String settingMenuOptionTv) {
        this.settingMenuOptionTv = settingMenuOptionTv;
    }

    public void setShofolioButtonsInfo(String shofolioButtonsInfo) {
        this.shofolioButtonsInfo = shofolioButtonsInfo;
    }

    public void setShowAvailablecontent(String showAvailablecontent) {
        this.showAvailablecontent = showAvailablecontent;
    }

    public void setShowBannerPartnerIcon(String showBannerPartnerIcon) {
        this.showBannerPartnerIcon = showBannerPartnerIcon;
    }

    public void setShowBannerTitle(String showBannerTitle) {
        this.showBannerTitle = showBannerTitle;
    }

    public void setShowCancelPackage(String showCancelPackage) {
        this.showCancelPackage = showCancelPackage;
    }

    public void setShowChannelRecommendationText(String showChannelRecommendationText) {
        this.showChannelRecommendationText = showChannelRecommendationText;
    }

    public void setShowCrashcoursePacks(String showCrashcoursePacks) {
        this.showCrashcoursePacks = showCrashcoursePacks;
    }

    public void setShowCtAppInbox(String showCtAppInbox) {
        this.showCtAppInbox = showCtAppInbox;
    }

    public void setShowDealCityAndroid(String showDealCityAndroid) {
        this.showDealCityAndroid = showDealCityAndroid;
    }

    public void setShowEpgRecommendationText(String showEpgRecommendationText) {
        this.showEpgRecommendationText = showEpgRecommendationText;
    }

    public void setShowFaqPageAmazon(String showFaqPageAmazon) {
        this.showFaqPageAmazon = showFaqPageAmazon;
    }

    public void setShowGuideDayshiftShortcuts(String showGuideDayshiftShortcuts) {
        this.showGuideDayshiftShortcuts = showGuideDayshiftShortcuts;
    }

    public void setShowMovieRecommendationText(String showMovieRecommendationText) {
        this.showMovieRecommendationText = showMovieRecommendationText;
    }

    public void setShowOrderSummaryChkBox(String showOrderSummaryChkBox) {
        this.showOrderSummaryChkBox = showOrderSummaryChkBox;
    }

    public void setShowPackages(String showPackages) {
        this.showPackages = showPackages;
    }

    public void setShowPackagesInTvs(String showPackagesInTvs) {
        this.showPackagesInTvs = showPackagesInTvs;
    }

    public void setShowSignup(String showSignup) {
        this.showSignup = showSignup;
    }

    public void setShowSonicDealcityAndroid(String showSonicDealcityAndroid) {
        this.showSonicDealcityAndroid = showSonicDealcityAndroid;
    }

    public void setShowStreamBitRate(String showStreamBitRate) {
        this.showStreamBitRate = showStreamBitRate;
    }

    public void setShowWatermark(String showWatermark) {
        this.showWatermark = showWatermark;
    }

    public void setShowWebseriesRecommendationText(String showWebseriesRecommendationText) {
        this.showWebseriesRecommendationText = showWebseriesRecommendationText;
    }

    public void setSigninOtpMandatory(String signinOtpMandatory) {
        this.signinOtpMandatory = signinOtpMandatory;
    }

    public void setSigninPageInfo(String signinPageInfo) {
        this.signinPageInfo = signinPageInfo;
    }

    public void setSigninTitle(String signinTitle) {
        this.signinTitle = signinTitle;
    }

    public void setSigninWithCodePageData(String signinWithCodePageData) {
        this.signinWithCodePageData = signinWithCodePageData;
    }

    public void setSignupFreeTrailDescription(String signupFreeTrailDescription) {
        this.signupFreeTrailDescription = signupFreeTrailDescription;
    }

    public void setSignupFreeTrailDescriptionAmazon(String signupFreeTrailDescriptionAmazon) {
        this.signupFreeTrailDescriptionAmazon = signupFreeTrailDescriptionAmazon;
    }

    public void setSignupHmnAddonPromotion(String signupHmnAddonPromotion) {
        this.signupHmnAddonPromotion = signupHmnAddonPromotion;
    }

    public void setSignupInfoData(String signupInfoData) {
        this.signupInfoData = signupInfoData;
    }

    public void setSignupOtpMandatory(String signupOtpMandatory) {
        this.signupOtpMandatory = signupOtpMandatory;
    }

    public void setSignupPackagePromotion(String signupPackagePromotion) {
        this.signupPackagePromotion = signupPackagePromotion;
    }

    public void setSignupTitle(String signupTitle) {
        this.signupTitle = signupTitle;
    }

    public void setSiteURL(String siteURL) {
        this.siteURL = siteURL;
    }

    public void setSplashimageurl(String splashimageurl) {
        this.splashimageurl = splashimageurl;
    }

    public void setStartOverTextMessage(String startOverTextMessage) {
        this.startOverTextMessage = startOverTextMessage;
    }

    public void setStaticPagePaths(String staticPagePaths) {
        this.staticPagePaths = staticPagePaths;
    }

    public void setStreamErrMsg1Eng(String streamErrMsg1Eng) {
        this.streamErrMsg1Eng = streamErrMsg1Eng;
    }

    public void setStreamErrMsg1Pot(String streamErrMsg1Pot) {
        this.streamErrMsg1Pot = streamErrMsg1Pot;
    }

    public void setStreamErrMsg2Eng(String streamErrMsg2Eng) {
        this.streamErrMsg2Eng = streamErrMsg2Eng;
    }

    public void setStreamErrMsg2Pot(String streamErrMsg2Pot) {
        this.streamErrMsg2Pot = streamErrMsg2Pot;
    }

    public void setStreamInactiveButtonText(String streamInactiveButtonText) {
        this.streamInactiveButtonText = streamInactiveButtonText;
    }

    public void setStreamInactiveMessage(String streamInactiveMessage) {
        this.streamInactiveMessage = streamInactiveMessage;
    }

    public void setStreamInactivePopupDuration(String streamInactivePopupDuration) {
        this.streamInactivePopupDuration = streamInactivePopupDuration;
    }

    public void setStreamOtpMandatory(String streamOtpMandatory) {
        this.streamOtpMandatory = streamOtpMandatory;
    }

    public void setStripeKey(String stripeKey) {
        this.stripeKey = stripeKey;
    }

    public void setSubscriptionUrl(String subscriptionUrl) {
        this.subscriptionUrl = subscriptionUrl;
    }

    public void setSupportAppleLogin(String supportAppleLogin) {
        this.supportAppleLogin = supportAppleLogin;
    }

    public void setSupportAppsFlyer(String supportAppsFlyer) {
        this.supportAppsFlyer = supportAppsFlyer;
    }

    public void setSupportBannerAds(String supportBannerAds) {
        this.supportBannerAds = supportBannerAds;
    }

    public void setSupportCatchupTv(String supportCatchupTv) {
        this.supportCatchupTv = supportCatchupTv;
    }

    public void setSupportChromecast(String supportChromecast) {
        this.supportChromecast = supportChromecast;
    }

    public void setSupportCleverTap(String supportCleverTap) {
        this.supportCleverTap = supportCleverTap;
    }

    public void setSupportCoachScreen(String supportCoachScreen) {
        this.supportCoachScreen = supportCoachScreen;
    }

    public void setSupportDayNightTheme(String supportDayNightTheme) {
        this.supportDayNightTheme = supportDayNightTheme;
    }

    public void setSupportFirebase(String supportFirebase) {
        this.supportFirebase = supportFirebase;
    }

    public void setSupportGoogleLogin(String supportGoogleLogin) {
        this.supportGoogleLogin = supportGoogleLogin;
    }

    public void setSupportInterstitialAds(String supportInterstitialAds) {
        this.supportInterstitialAds = supportInterstitialAds;
    }

    public void setSupportLivetv(String supportLivetv) {
        this.supportLivetv = supportLivetv;
    }

    public void setSupportLivetvEpg(String supportLivetvEpg) {
        this.supportLivetvEpg = supportLivetvEpg;
    }

    public void setSupportLocalAds(String supportLocalAds) {
        this.supportLocalAds = supportLocalAds;
    }

    public void setSupportMoengage(String supportMoengage) {
        this.supportMoengage = supportMoengage;
    }

    public void setSupportMovies(String supportMovies) {
        this.supportMovies = supportMovies;
    }

    public void setSupportMultipleDisplayLanguages(String supportMultipleDisplayLanguages) {
        this.supportMultipleDisplayLanguages = supportMultipleDisplayLanguages;
    }

    public void setSupportMyreco(String supportMyreco) {
        this.supportMyreco = supportMyreco;
    }

    public void setSupportNativeAds(String supportNativeAds) {
        this.supportNativeAds = supportNativeAds;
    }

    public void setSupportPayPerViewMovies(String supportPayPerViewMovies) {
        this.supportPayPerViewMovies = supportPayPerViewMovies;
    }

    public void setSupportTvshows(String supportTvshows) {
        this.supportTvshows = supportTvshows;
    }

    public void setSupportVideoAds(String supportVideoAds) {
        this.supportVideoAds = supportVideoAds;
    }

    public void setSupportVideos(String supportVideos) {
        this.supportVideos = supportVideos;
    }

    public void setSwagUploadSupport(String swagUploadSupport) {
        this.swagUploadSupport = swagUploadSupport;
    }

    public void setTakeAtestButtonText(String takeAtestButtonText) {
        this.takeAtestButtonText = takeAtestButtonText;
    }

    public void setTaxMessage(String taxMessage) {
        this.taxMessage = taxMessage;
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

    public void setTermsConditionsPageUrl(String termsConditionsPageUrl) {
        this.termsConditionsPageUrl = termsConditionsPageUrl;
    }

    public void setThemeColoursList(String themeColoursList) {
        this.themeColoursList = themeColoursList;
    }

    public void setTvAccountPlans(String tvAccountPlans) {
        this.tvAccountPlans = tvAccountPlans;
    }

    public void setTvPlayerPathOnLaunch(String tvPlayerPathOnLaunch) {
        this.tvPlayerPathOnLaunch = tvPlayerPathOnLaunch;
    }

    public void setTvguide(String tvguide) {
        this.tvguide = tvguide;
    }

    public void setTvshowDetailsRecommendationText(String tvshowDetailsRecommendationText) {
        this.tvshowDetailsRecommendationText = tvshowDetailsRecommendationText;
    }

    public void setTvshowPlayerRecommendationText(String tvshowPlayerRecommendationText) {
        this.tvshowPlayerRecommendationText = tvshowPlayerRecommendationText;
    }

    public void setTvshowsTotalEpisodesMaxLimit(String tvshowsTotalEpisodesMaxLimit) {
        this.tvshowsTotalEpisodesMaxLimit = tvshowsTotalEpisodesMaxLimit;
    }

    public void setUnCheckBoxerrorMsgEng(String unCheckBoxerrorMsgEng) {
        this.unCheckBoxerrorMsgEng = unCheckBoxerrorMsgEng;
    }

    public void setUnCheckBoxerrorMsgPot(String unCheckBoxerrorMsgPot) {
        this.unCheckBoxerrorMsgPot = unCheckBoxerrorMsgPot;
    }

    public void setUpdateCardDetails(String updateCardDetails) {
        this.updateCardDetails = updateCardDetails;
    }

    public void setUseNewGuideAndroid(String useNewGuideAndroid) {
        this.useNewGuideAndroid = useNewGuideAndroid;
    }

    public void setUseNewGuideFiretv(String useNewGuideFiretv) {
        this.useNewGuideFiretv = useNewGuideFiretv;
    }

    public void setUserAlreadyExistErrorMessageForAmazon(String userAlreadyExistErrorMessageForAmazon) {
        this.userAlreadyExistErrorMessageForAmazon = userAlreadyExistErrorMessageForAmazon;
    }

    public void setUspPageImageMobileUrl(String uspPageImageMobileUrl) {
        this.uspPageImageMobileUrl = uspPageImageMobileUrl;
    }

    public void setUspPageImageUrl(String uspPageImageUrl) {
        this.uspPageImageUrl = uspPageImageUrl;
    }

    public void setUspPageNewImageUrl(String uspPageNewImageUrl) {
        this.uspPageNewImageUrl = uspPageNewImageUrl;
    }

    public void setValidMobileRegex(String validMobileRegex) {
        this.validMobileRegex = validMobileRegex;
    }

    public void setVerifyCaptchaOnAddCard(String verifyCaptchaOnAddCard) {
        // No this. is needed because the parameter verifyCaptchaOnAddCard differs from the field
        // VerifyCaptchaOnAddCard in case; renaming the parameter to match the field exactly would
        // turn this line into a self-assignment and leave the field unchanged.
        VerifyCaptchaOnAddCard = verifyCaptchaOnAddCard;
    }

    public void setVerifyCaptchaOnSignUpPage(String verifyCaptchaOnSignUpPage) {
        // Writes the field that Gson fills from the key verifyCaptchaOnSignupPage.
        this.verifyCaptchaOnSignUpPage = verifyCaptchaOnSignUpPage;
    }

    public void setVerifyCaptchaOnUpdateCard(String verifyCaptchaOnUpdateCard) {
        // Works without this. for the same reason as setVerifyCaptchaOnAddCard: the lowercase
        // parameter does not shadow the uppercase field.
        VerifyCaptchaOnUpdateCard = verifyCaptchaOnUpdateCard;
    }

    public void setVideoQualitySettings(String videoQualitySettings) {
        this.videoQualitySettings = videoQualitySettings;
    }

    public void setVideosMaxLimit(String videosMaxLimit) {
        this.videosMaxLimit = videosMaxLimit;
    }

    public void setVoucherCodeParams(String voucherCodeParams) {
        this.voucherCodeParams = voucherCodeParams;
    }

    public void setWaterMarkInfoOnPlayer(String waterMarkInfoOnPlayer) {
        this.waterMarkInfoOnPlayer = waterMarkInfoOnPlayer;
    }

    public void setWebPaymentCancelInfoMessage(String webPaymentCancelInfoMessage) {
        this.webPaymentCancelInfoMessage = webPaymentCancelInfoMessage;
    }

    public void setWebPaymentUpgradeMessage(String webPaymentUpgradeMessage) {
        this.webPaymentUpgradeMessage = webPaymentUpgradeMessage;
    }

    public void setWelcomeVideoUrl(String welcomeVideoUrl) {
        // Last setter; like the others, it is not synchronized and performs a single write to a
        // public field.
        this.welcomeVideoUrl = welcomeVideoUrl;
    }
}
