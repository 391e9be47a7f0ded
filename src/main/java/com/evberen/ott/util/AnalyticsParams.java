/*
 * Builds the string-keyed property maps sent with analytics events, and holds the event and key
 * names those events use. Each method that reads the user goes through the SDK preference manager
 * in ottSdk, so most maps start with the same user_type, ott_sms_id and platform entries and then
 * add values passed in or kept in the public content fields. Those content fields and
 * channelPartner are shared mutable state: getBannerClickParams can overwrite channelPartner, and
 * getVideoPlayParams and buildContentClickParams read the fields later, so the fields must be set
 * before those calls. One shared instance comes from getInstance.
 */
package com.evberen.ott.util;

import android.app.Activity;

import app.util.AppUtils;

import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;
import java.util.List;

public class AnalyticsParams {


    /**
     * SDK handle whose preference manager supplies the logged-in user for every user-derived
     * value; it is set once, in the constructor.
     */
    public OttSDK ottSdk;
    /**
     * Map keys for user and profile properties; the methods below use these fields for user_type,
     * profile_name and profile_language, and write their other keys as literals.
     */
    public String userTypeKey = "user_type";
    public String userIdKey = "user_id";
    public String profileNameKey = "profile_name";
    public String profileLanguageKey = "profile_language";
    public String channelPartnerKey = "channel_partner";

    /**
     * Event names kept as public fields, so every caller logs the same strings.
     */
    public String signInEvent = "signin";

    public String signInMobileEvent = "signin_mobile";

    public String signInPasscodeEvent = "signin_passcode";
    public String signInGetNewCodeEvent = "signin_get_new_code";
    public String signInInitiatedEvent = "signin_initiated";
    public String signInResentOtpEvent = "signin_resent_otp";
    public String signInCompletedEvent = "signin_completed";
    public String selectProfileEvent = "select_profile";
    /**
     * Holds the same string as profileLanguageKey.
     */
    public String languageKey = "profile_language";
    public String signOutEvent = "signout";
    public String signOutCompletedEvent = "signout_completed";

    public String filterChannelPartnerSelectEvent = "filter_channel_partner_select";
    public String signOutCancelEvent = "signout_cancel";
    public String leftDrawerEvent = "left_drawer";
    public String videoPlayEvent = "video_play";
    public String videoPauseEvent = "video_pause";
    public String carouselClickedEvent = "craousel_clicked";
    public String railBannerClickedEvent = "rail_banner_clicked";
    public String railViewAllEvent = "rail_view_all";
    public String searchResultClickedEvent = "search_result_clicked";
    public String railClickEvent = "rail_clicked";
    public String contentClickEvent = "content_clicked";
    public String userUpdateEvent = "user_update";

    /**
     * Context of the current content, read by getVideoPlayParams and buildContentClickParams. Null
     * or blank text becomes "-1" in those maps, except that bannerTitle is sent unchanged and
     * blank episode or season numbers are left out.
     */
    public String mediaType = "";
    public String seriesName = "";
    /**
     * Also overwritten by getBannerClickParams with the clicked card's network name.
     */
    public String channelPartner = "";
    public String contentType = "";
    public String seasonNumber = "";
    public String episodeNumber = "";
    public String genre = "";
    public String bannerTitle = "";
    public String railName = "";
    /** The clicked content's title, section and pay (monetisation) type. */
    public String contentTitle = "";
    public String sectionName = "";
    public String payType = "";


    public static AnalyticsParams instance = null;

    /**
     * Lazily created shared instance: the first call builds it and every later call returns the
     * same object.
     */
    public static AnalyticsParams getInstance() {
        if (instance == null) {
            instance = new AnalyticsParams();
        }
        return instance;
    }

    public AnalyticsParams() {
        // On a new object ottSdk has no value yet, so the SDK instance is always fetched here.
        if (ottSdk == null) {
            ottSdk = OttSDK.getInstance();
        }
    }

    /**
     * Maps AppConfig.device to the label sent under "platform". Any other device type gives null,
     * which the maps then store as a null value.
     */
    public static String getPlatformName() {
        if (AppConfig.device == Device.FIRETV) {
            return "FireTV";
        } else if (AppConfig.device == Device.ANDROIDTV) {
            return "AndroidTV";
        } else if (AppConfig.device == Device.PATCHWALLTV) {
            return "PatchWallTv";
        } else if (AppConfig.device == Device.STBBOX) {
            return "stbbox";

        } else {
            return null;
        }
    }

    // Keys -> user_type, channel_partner
    public HashMap<String, String> getSignInParams(Activity context,String channelPartner) {
        HashMap<String, String> params = new HashMap<>();
        User user = OttApi.getPreferences(context).getLoggedUser();
        if (user != null && user.getClevertap() != null && user.getClevertap().getCustomerType() != null) {
            String customerType = user.getClevertap().getCustomerType();
        }
        // getCustomerTypeName never returns an empty string, so the name is always used. With
        // category 3 the entry is that code's name; with no logged user getUserCategory2 gives -1,
        // and the entry is "Anonymous".
        params.put(userTypeKey, !getCustomerTypeName(getUserCategory2()).isEmpty() ? getCustomerTypeName(getUserCategory2()) : "-1");

        // Stored as passed in, even if null.
        params.put(channelPartnerKey, channelPartner);
        // ott_sms_id is the logged user's external id, or "-1" when there is no user or no id.
        params.put("ott_sms_id", getExternalUserId2());
        params.put("platform", getPlatformName());

        return params;
    }


    //Key -> menu_button
    //    user_type
    //    channel_partner
    //    banner_title -> Title of the Banner
    //    rail_name-> Rail Name
    public HashMap<String, String> getBannerClickParams(Activity context, String menu_builtin, String railTitle, Card card) {
        // card must not be null, because its target and display are read without a check.
        HashMap<String, String> params = new HashMap<>();
        User user = OttApi.getPreferences(context).getLoggedUser();
        if (user != null && user.getClevertap() != null && user.getClevertap().getCustomerType() != null) {
            String customerType = user.getClevertap().getCustomerType();
        }
        params.put(userTypeKey, !getCustomerTypeName(getUserCategory2()).isEmpty() ? getCustomerTypeName(getUserCategory2()) : "-1");
        params.put("ott_sms_id", getExternalUserId2());
        params.put("platform", getPlatformName());
        params.put("menu_button", menu_builtin);
        // When the card has page attributes and a non-blank network name, the shared
        // channelPartner field takes that name, so a later getVideoPlayParams reports the same
        // partner.
        if (card.getTarget() != null && card.getTarget().getPageAttributes() != null
                && card.getTarget().getPageAttributes() != null
                && AppUtils.getCardNetworkName(card) != null
                && card.getTarget().getPageAttributes().getNetworkName().trim().length() > 0) {
            channelPartner = AppUtils.getCardNetworkName(card);
        }
        // A null or whitespace-only rail title is sent as "-1", as are a missing display or title.
        params.put("rail_name", railTitle != null && railTitle.trim().length() > 0 ? railTitle : "-1");
        params.put("banner_title", card.getDisplay() != null && card.getDisplay().getTitle() != null
                && card.getDisplay().getTitle().trim().length() > 0 ? card.getDisplay().getTitle() : "-1");
        // The same test is evaluated again for the map value. A card with no network name gives
        // "-1" here, while channelPartner keeps its earlier value.
        params.put("channel_partner", card.getTarget() != null && card.getTarget().getPageAttributes() != null
                && card.getTarget().getPageAttributes() != null
                && AppUtils.getCardNetworkName(card) != null
                && card.getTarget().getPageAttributes().getNetworkName().trim().length() > 0 ? AppUtils.getCardNetworkName(card) : "-1");

        return params;
    }

//Key -> user_type
//    search_category
//    search_query-> That's what the user searched

    public HashMap<String, String> getSearchParams(Activity context, String search_query, String search_category) {
        HashMap<String, String> params = new HashMap<>();
        User user = OttApi.getPreferences(context).getLoggedUser();
        if (user != null && user.getClevertap() != null && user.getClevertap().getCustomerType() != null) {
            String customerType = user.getClevertap().getCustomerType();
        }
        params.put(userTypeKey, !getCustomerTypeName(getUserCategory2()).isEmpty() ? getCustomerTypeName(getUserCategory2()) : "-1");
        params.put("ott_sms_id", getExternalUserId2());
        params.put("platform", getPlatformName());
        // Query and category are stored exactly as passed, with no trimming or defaults.
        params.put("search_query", search_query);
        params.put("search_category", search_category);


        return params;
    }

    // Key->user_type
    //profile_name
    //profile_language

    public HashMap<String, String> getProfileParams(Activity context) {
        HashMap<String, String> params = new HashMap<>();
        User user = OttApi.getPreferences(context).getLoggedUser();
        if (user != null && user.getClevertap() != null && user.getClevertap().getCustomerType() != null) {
            String customerType = user.getClevertap().getCustomerType();
        }
        params.put(userTypeKey, !getCustomerTypeName(getUserCategory2()).isEmpty() ? getCustomerTypeName(getUserCategory2()) : "-1");
        String username = "";
        // Under parental control the profile name is the name of the parental-details entry whose
        // profile id matches the user's current profile. Otherwise this slot gets the user's
        // languages value, as written below.
        User selectedUser = ottSdk.getPreferenceManager().getLoggedUser();
        if (selectedUser != null) {
            if (AppConfig.isParentalControl) {
                User currentUser = ottSdk.getPreferenceManager().getLoggedUser();
                if (currentUser.getProfileParentalDetails() != null && currentUser.getProfileId() != null) {
                    int profileId = currentUser.getProfileId();
                    // If several entries share the profile id, the last one wins. With no match,
                    // or with no details list or profile id, username stays "".
                    for (User.ProfileParentalDetails details : currentUser.getProfileParentalDetails()) {
                        if (details.getProfileId() == profileId) {
                            username = details.getName();
                        }
                    }
                }
            } else {
                username = ottSdk.getPreferenceManager().getLoggedUser().getLanguages();
            }
        }
        params.put(profileNameKey, username);
        // The key is left out only when getPreferredLanguages returns null. An empty string is
        // sent as "All".
        if (getPreferredLanguages() != null) {
            params.put(profileLanguageKey, getPreferredLanguages().isEmpty() ? "All" : getPreferredLanguages());
        }
        params.put("ott_sms_id", getExternalUserId2());
        params.put("platform", getPlatformName());

        return params;
    }

    public HashMap<String, String> getAnonymousParams() {
        HashMap<String, String> params = new HashMap<>();
        AnalyticsParams.getInstance();
        AnalyticsParams.getInstance();
        params.put("platform", AnalyticsParams.getPlatformName());
        try {
            // The key comes from the shared instance rather than this object. No user lookup is
            // done, so this map holds only platform and user_type.
            params.put(AnalyticsParams.getInstance().userTypeKey, "Anonymous User");
        } catch (Exception e) {

        }
        return params;
    }

    /**
     * Common user entries for events without extra properties.
     */
    public HashMap<String, String> getBaseParams(Activity context) {
        HashMap<String, String> params = new HashMap<>();
        User user = OttApi.getPreferences(context).getLoggedUser();
        if (user != null && user.getClevertap() != null && user.getClevertap().getCustomerType() != null) {
            String customerType = user.getClevertap().getCustomerType();
        }
        params.put(userTypeKey, !getCustomerTypeName(getUserCategory2()).isEmpty() ? getCustomerTypeName(getUserCategory2()) : "-1");
        params.put("ott_sms_id", getExternalUserId2());
        params.put("platform", getPlatformName());

        return params;
    }

    /**
     * Same as getBaseParams but without ott_sms_id.
     */
    public HashMap<String, String> getBasicParams(Activity context) {
        HashMap<String, String> params = new HashMap<>();
        User user = OttApi.getPreferences(context).getLoggedUser();
        if (user != null && user.getClevertap() != null && user.getClevertap().getCustomerType() != null) {
            String customerType = user.getClevertap().getCustomerType();
        }
        params.put(userTypeKey, !getCustomerTypeName(getUserCategory2()).isEmpty() ? getCustomerTypeName(getUserCategory2()) : "-1");
        params.put("platform", getPlatformName());

        return params;
    }
    //Key-> media_type
    //asset_title-> Title of the asset
    //user_type
    //channel_partner
    //genre
    public HashMap<String, String> getVideoPlayParams(long playTime, String title, Activity context) {
        HashMap<String, String> params = new HashMap<>();
        // User entries are built in their own map and merged first, then the content entries are
        // added on top.
        HashMap<String, String> basicParams = new HashMap<>();
        User user = OttApi.getPreferences(context).getLoggedUser();
        if (user != null && user.getClevertap() != null && user.getClevertap().getCustomerType() != null) {
            String customerType = user.getClevertap().getCustomerType();
        }
        basicParams.put(userTypeKey, !getCustomerTypeName(getUserCategory2()).isEmpty() ? getCustomerTypeName(getUserCategory2()) : "-1");
        basicParams.put("ott_sms_id", getExternalUserId2());
        basicParams.put("platform", getPlatformName());
        params.putAll(basicParams);
        params.put("banner_title", bannerTitle);
        // The title passed in is stored as given. The other content values come from the shared
        // fields.
        params.put("asset_title", title);
        params.put("series_name", seriesName != null && seriesName.trim().length() > 0 ? seriesName : "-1");
        params.put("media_type", mediaType != null && mediaType.trim().length() > 0 ? mediaType : "-1");
        params.put("genre", genre != null && genre.trim().length() > 0 ? genre : "-1");
        params.put("channel_partner", channelPartner != null && channelPartner.trim().length() > 0 ? channelPartner : "-1");
        // A play time of 45 is sent as "45%" and 0 as "0%". Any value below 0 gives "-1".
        params.put("video_play_duration", playTime > -1 ? playTime + "%" : "-1");
        // Episode and season numbers are left out entirely, rather than sent as "-1", when they
        // are blank or equal "-1" ignoring case.
        if (episodeNumber != null && episodeNumber.trim().length() > 0 && episodeNumber.equalsIgnoreCase("-1") != true) {
            params.put("episode_number", episodeNumber);
        }
        if (seasonNumber != null && seasonNumber.trim().length() > 0 && !seasonNumber.equalsIgnoreCase("-1")) {
            params.put("season_number", seasonNumber != null && seasonNumber.trim().length() > 0 ? seasonNumber : "-1");
        }

        return params;
    }


    /**
     * Returns the text "true" or "false", not a boolean. It is "true" only when the logged user
     * has a non-blank id, at least one package, and the first package's recurrence status equals
     * "A" ignoring case; other packages are not checked.
     */
    public String hasActiveSubscription() {
        return (ottSdk != null && ottSdk.getPreferenceManager() != null
                && ottSdk.getPreferenceManager().getLoggedUser() != null
                && ottSdk.getPreferenceManager().getLoggedUser().getUserId() != null &&
                ottSdk.getPreferenceManager().getLoggedUser().getUserId().toString().trim().length() > 0
                && ottSdk.getPreferenceManager().getLoggedUser().getPackages() != null
                && ottSdk.getPreferenceManager().getLoggedUser().getPackages().size() > 0 &&
                ottSdk.getPreferenceManager().getLoggedUser().getPackages().get(0).getRecurrenceStatus() != null &&
                ottSdk.getPreferenceManager().getLoggedUser().getPackages().get(0).getRecurrenceStatus().equalsIgnoreCase("A"))
                ? "true"
                : "false";
    }

    /**
     * Category of the logged user, or -1 when there is no SDK, preference manager, user or
     * category.
     */
    public int getUserCategory2() {

        return (ottSdk != null && ottSdk.getPreferenceManager() != null
                && ottSdk.getPreferenceManager().getLoggedUser() != null
                && ottSdk.getPreferenceManager().getLoggedUser().getUserCategory() != null)
                ? ottSdk.getPreferenceManager().getLoggedUser().getUserCategory()
                : -1;
    }

    /**
     * Unlike getUserId, an unknown id gives "-1" rather than "".
     */
    public String getExternalUserId2() {

        return (ottSdk != null && ottSdk.getPreferenceManager() != null
                && ottSdk.getPreferenceManager().getLoggedUser() != null
                && ottSdk.getPreferenceManager().getLoggedUser().getExternalUserId() != null)
                ? ottSdk.getPreferenceManager().getLoggedUser().getExternalUserId().toString()
                : "-1";
    }


    /**
     * The result can be null or empty when the stored value is, which getProfileParams handles.
     */
    public String getPreferredLanguages() {
        String languages = "";
        if (ottSdk.getPreferenceManager().getLoggedUser() != null) {
            if (AppConfig.isParentalControl) {
                User currentUser = ottSdk.getPreferenceManager().getLoggedUser();
                // Under parental control the default is "All". It is replaced by the language list
                // of the entry matching the current profile id, and the last match wins.
                languages = "All";
                List<User.ProfileParentalDetails> profileParentalDetails = currentUser.getProfileParentalDetails();
                if (profileParentalDetails != null && currentUser.getProfileId() != null) {
                    int profileId = currentUser.getProfileId();
                    for (User.ProfileParentalDetails details : currentUser.getProfileParentalDetails()) {
                        if (details.getProfileId() == profileId) {
                            languages = details.getLangs();
                        }
                    }
                }
            } else {
                languages = ottSdk.getPreferenceManager().getLoggedUser().getLanguages();
            }
        } else {
            // With nobody signed in, the multi-language preference is used first, then the single
            // preferred-languages value when the first is null or blank.
            languages = ottSdk.getPreferenceManager().getPreferedMultiLanguages();
            if (languages == null || languages.trim().length() == 0) {
                languages = ottSdk.getPreferenceManager().getPreferedeLanguages();
            }
        }
        return languages;
    }

    /**
     * Returns the text "true" when the logged user has a non-blank id and a non-empty package
     * list, whatever the packages' state; otherwise it returns "false".
     */
    public String hasPackages() {
        return (ottSdk != null && ottSdk.getPreferenceManager() != null
                && ottSdk.getPreferenceManager().getLoggedUser() != null
                && ottSdk.getPreferenceManager().getLoggedUser().getUserId() != null
                && ottSdk.getPreferenceManager().getLoggedUser().getUserId().toString().trim().length() > 0
                && (ottSdk.getPreferenceManager().getLoggedUser() != null) &&
                ottSdk.getPreferenceManager().getLoggedUser().getPackages() != null
                && ottSdk.getPreferenceManager().getLoggedUser().getPackages().size() > 0)
                ? "true"
                : "false";
    }

    /**
     * Codes 1 to 4 map to fixed names. Every other code, including the -1 returned when no user is
     * known, maps to "Anonymous", so the result is never empty.
     */
    public String getCustomerTypeName(int type) {
        String customerType;
        switch (type) {
            case 1:
                customerType = "DishTv";
                break;
            case 2:
                customerType = "D2H";
                break;
            case 3:
                customerType = "Watcho";
                break;
            case 4:
                customerType = "Siti";
                break;
            default:
                customerType = "Anonymous";

        }
        return customerType;
    }

    /** The logged user's id, or "" when nobody is signed in. */
    public String getUserId() {
        // Each link is null-checked, so a missing SDK, manager, user or id all give "".
        return (ottSdk != null && ottSdk.getPreferenceManager() != null
                && ottSdk.getPreferenceManager().getLoggedUser() != null
                && ottSdk.getPreferenceManager().getLoggedUser().getUserId() != null)
                ? ottSdk.getPreferenceManager().getLoggedUser().getUserId().toString()
                : "";
    }

    /** A value as it is sent: trimmed, with null as "". */
    public String sanitize(String value) {
        // For example, "  en " becomes "en" and null becomes "".
        return value == null ? "" : value.trim();
    }

    /** The id of the user in the operator's (SMS) system: the external user id. */
    public String getOttSmsId() {
        return getExternalUserId2();
    }

    /** The properties of a content click: the user's, the menu and rail, and the content's. */
    public HashMap<String, String> buildContentClickParams(Activity context, String menuCode, String railTitle, Card card) {
        // Starts from the banner click map, so the user entries, menu_button, rail_name and
        // channel_partner come from there, and channelPartner may be updated as a side effect.
        // banner_title is then dropped, because a content click reports content_title instead.
        HashMap<String, String> params = getBannerClickParams(context, menuCode, railTitle, card);
        params.remove("banner_title");
        params.put("content_title", contentTitle != null && contentTitle.trim().length() > 0 ? contentTitle : "-1");
        params.put("media_type", mediaType != null && mediaType.trim().length() > 0 ? mediaType : "-1");
        params.put("series_name", seriesName != null && seriesName.trim().length() > 0 ? seriesName : "-1");
        // payType is sent under the key monetisation_type.
        params.put("monetisation_type", payType != null && payType.trim().length() > 0 ? payType : "-1");
        params.put("genre", genre != null && genre.trim().length() > 0 ? genre : "-1");
        return params;
    }
}
