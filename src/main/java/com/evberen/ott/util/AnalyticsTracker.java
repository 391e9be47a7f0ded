/*
 * Turns what the user does in a TV streaming app into analytics data for Firebase Analytics and
 * CleverTap. It reads content models (cards, content pages, users, bottom-template info) and
 * caller-supplied string maps, and turns them into flat maps of event properties with keys such as
 * Content_Type, Pay_Type, Source and Partners. trackEvent sends a named map to both services.
 * trackNavEvent maps screens to fixed Firebase events through logFirebaseEvent.
 * updateUserIdentity, sendProfileProperties and sendProfileProperty push user profiles to
 * CleverTap. The class is used as a lazily created singleton, and the CleverTap handle, the
 * Firebase handle, the two enable flags and one scratch map are instance state shared by every
 * call.
 */
package com.evberen.ott.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.Target;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.utils.OttLog;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

/**
 * Every field is public and mutable, so callers can swap the analytics handles or flip the enable
 * flags at any time, and later calls use the new values.
 */
public class AnalyticsTracker {

    /**
     * Holds the shared instance that getInstance creates on first use; because it is public, other
     * code can replace or clear it.
     */
    public static AnalyticsTracker instance;
    /**
     * The canonical class name, used as the log tag when updateUserIdentity prints the profile map
     * it is about to push.
     */
    public String logTag = AnalyticsTracker.class.getCanonicalName();

    /**
     * Stays null until sendProfileProperties or sendProfileProperty fetches the default CleverTap
     * instance, or until a caller assigns it; trackEvent skips CleverTap entirely while it is
     * null.
     */
    public CleverTapAPI clevertap;
    /**
     * Not assigned anywhere in this class, so it must be set from outside; trackEvent checks it
     * for null but logFirebaseEvent does not.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Gates logFirebaseEvent only; trackEvent logs to Firebase whenever the handle is non-null,
     * whatever this flag says.
     */
    public boolean firebaseEnabled = true;
    /**
     * Gates every CleverTap push made here: event pushes in trackEvent and profile pushes in the
     * two send methods. updateUserIdentity does not check it.
     */
    public boolean clevertapEnabled = true;

    /**
     * Scratch map reused by trackEvent, which clears it before filling it and again after pushing,
     * so it is empty between calls. It is final, so the same map object is reused each time.
     * buildEventProperties declares a local variable with the same name, which hides this field.
     */
    public final HashMap<String, Object> eventProperties = new HashMap<>();

    /**
     * Public, so instances other than the singleton can be created, each with its own handles,
     * flags and scratch map.
     */
    public AnalyticsTracker() {

    }

    /**
     * Creates the instance on the first call and returns the same object on every later call,
     * unless the public field is reassigned.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /**
     * Reads the logged-in user from the app preferences for this activity and returns the operator
     * name held in the user's CleverTap block; it falls back to an empty string when there is no
     * user or no CleverTap block. Every track method that adds Operator_Name calls it.
     */
    public static String getOperatorName2(Activity context) {
        String operater_id = "";
        User loggedUser = OttApi.getPreferences(context).getLoggedUser();
        if (loggedUser != null && loggedUser.getClevertap() != null) {
            operater_id = loggedUser.getClevertap().getOperatorName();
        }

        return operater_id;
    }

    // name of the TV platform the app runs on, null for any other device
    public static String getPlatformName() {
        // A null result is still stored under Platform by the callers; trackEvent later drops null
        // values from the CleverTap map but copies them into the Firebase bundle.
        String platform = null;
        if (AppConfig.device == Device.FIRETV) {
            platform = "FireTV";
        } else if (AppConfig.device == Device.ANDROIDTV) {
            platform = "AndroidTV";
        } else if (AppConfig.device == Device.PATCHWALLTV) {
            platform = "PatchWallTv";
        } else if (AppConfig.device == Device.STBBOX) {
            platform = "Stbbox";
        }
        return platform;
    }

    /**
     * Fetches the default CleverTap instance for this activity the first time it is needed and
     * caches it in the field. This happens even when clevertapEnabled is false, so a later enable
     * needs no second fetch. The flag is checked only at push time.
     */
    public void sendProfileProperties(Activity context, HashMap<String, Object> profileProperties) {
        if (clevertap == null) {
            clevertap = CleverTapAPI.getDefaultInstance(context);
        }
        if (clevertap != null && clevertapEnabled) {
            clevertap.pushProfile(profileProperties);
        }

    }

    /**
     * Builds a new map on every call from the screen, a navigation object and a source menu. The
     * object's runtime type picks one of four branches: Card, ContentPage, User or CardItem. Any
     * other type, or null, leaves only the three common keys plus Source. The map is returned and
     * not sent from here.
     */
    public final Map<String, String> buildEventProperties(NavScreen navScreen, Object navObject, String sourceMenu) {
        HashMap<String, String> eventProperties = new HashMap<>();
        // The map was just created, so clearing it changes nothing; callers always get a fresh map
        // and never share state between calls.
        eventProperties.clear();


        // May store null on devices that are not one of the four TV platforms named in
        // getPlatformName.
        eventProperties.put("Platform", getPlatformName());
        eventProperties.put("Partners", "Streamora");
        // Holds a time-of-day bucket such as "Evening", not a clock time.
        eventProperties.put("TimeStamp", getTimeOfDay());
        if (navObject != null) {

            // Card branch: content type and title start as "Not_Available" and are replaced only
            // when the card's metadata or display supplies them, so Content_Type and Content_Name
            // are always present for a card.
            if (navObject instanceof Card) {
                Card card = (Card) navObject;
                String contentType = "Not_Available";
                String contentName = "Not_Available";
                if (card.getMetadata() != null && card.getMetadata().getContentType() != null) {
                    contentType = card.getMetadata().getContentType().getValue();
                }
                if (card.getDisplay() != null && card.getDisplay().getTitle() != null) {
                    contentName = card.getDisplay().getTitle();
                }
                eventProperties.put("Content_Type", contentType);
                eventProperties.put("Content_Name", contentName);
                // Only the PLAYER and DETAILS screens add a category key named after the content
                // type and holding the title. For example, type "movie" with title "X" adds
                // Movies=X.
                if (navScreen != null) {
                    if (navScreen == NavScreen.PLAYER || navScreen == NavScreen.DETAILS) {
                        // The trimmed type must be longer than one character. Otherwise neither a
                        // category key nor Language is added. "Not_Available" passes this check,
                        // matches no category, and still gets Language=ALL.
                        if (contentType != null && contentType.trim().length() > 1) {
                            if (contentType.equalsIgnoreCase("live")) {
                                eventProperties.put("Live_TV", contentName);
                            } else if (contentType.equalsIgnoreCase("epg")) {
                                eventProperties.put("Catchup", contentName);
                            } else if (contentType.equalsIgnoreCase("movie")) {
                                eventProperties.put("Movies", contentName);
                            } else if (contentType.equalsIgnoreCase("grouplist")) {
                                eventProperties.put("TV_Shows", contentName);
                            } else if (contentType.equalsIgnoreCase("video")) {
                                eventProperties.put("Videos", contentName);
                            }

                            eventProperties.put("Language", "ALL");
                        }
                    }

                }

                //pay type [F]
                if (card.getMetadata() != null) {
                    // Pay keys are added only when a screen is given and it is neither PLAYER nor
                    // SEARCH; those two screens fall into the empty branches and get no pay keys.
                    if (navScreen != null) {
                        if(navScreen == NavScreen.PLAYER){}
                        else if(navScreen == NavScreen.SEARCH){}
                        else {
                            // A card without a pay type records "Not_Available" here and then
                            // counts as paid below, because only the value "F" (any case) counts
                            // as free.
                            String payType = card.getMetadata().getPayType() != null ? card.getMetadata().getPayType().getValue() : "Not_Available";
                            eventProperties.put("Pay_Type", payType);
                            //Free Contents
                            if (card.getMetadata().getPayType() != null && card.getMetadata().getPayType().getValue().equalsIgnoreCase("F")) {
                                eventProperties.put("Free_Content", contentName);
                            } else {
                                eventProperties.put("Paid_Content", contentName);
                            }

                        }
                    }

                }
            } else if (navObject instanceof ContentPage) {

                // ContentPage branch: first gathers every page-data entry whose pane type is
                // "section" (any case); their names become the Recommendations value further down.
                ContentPage contentPage = (ContentPage) navObject;
                PageInfo pageInfo = contentPage.getPageInfo();
                List<PageData> pageData = contentPage.getPageData();
                List<Section> listSection = new ArrayList<>();
                // The pane-type comparison calls a method on each entry's pane type, so every
                // entry is expected to carry one.
                int pagedatasize = pageData.size();
                for (int i = 0; i < pagedatasize; i++) {
                    if (pageData.get(i).getPaneType().equalsIgnoreCase("section")) {
                        listSection.add(pageData.get(i).getSection());
                    }
                }
                String contentType = null;
                String contentName = "Not_Available";
                boolean isLive = false;
                // Content type and the live flag come from the page attributes. When there are no
                // attributes, the content type stays null and the whole type block below is
                // skipped.
                PageInfo.Attributes pageAttributes = pageInfo.getAttributes();
                if (pageAttributes != null) {
                    contentType = pageAttributes.getContentType();
                    // Any exception while reading the live flag is swallowed and leaves isLive
                    // false, so the page is then classed by its content type alone.
                    try {
                        isLive = pageAttributes.getIsLive();
                    } catch (Exception e) {
                    }
                }
                // A known content type reads the title from the first page-data entry, so such a
                // page is expected to have at least one entry; without a title the name stays
                // "Not_Available".
                if (contentType != null) {
                    Content content = pageData.get(0).getContent();
                    if (content != null) {
                        if (content.getTitle() != null) {
                            contentName = content.getTitle();
                        }
                    }
                    if (contentType.equalsIgnoreCase("live")) {
                        eventProperties.put("Live_TV", contentName);
                        eventProperties.put("Content_Type", contentType);
                    } else if (contentType.equalsIgnoreCase("epg") && isLive) {
                        eventProperties.put("Live_TV", contentName);
                        eventProperties.put("Content_Type", "Live");
                    } else if (contentType.equalsIgnoreCase("epg")) {
                        eventProperties.put("Catchup", contentName);
                        eventProperties.put("Content_Type", contentType);
                    } else if (contentType.equalsIgnoreCase("movie")) {
                        eventProperties.put("Movies", contentName);
                        eventProperties.put("Content_Type", contentType);
                    } else if (contentType.equalsIgnoreCase("grouplist")) {
                        eventProperties.put("TV_Shows", contentName);
                        eventProperties.put("Content_Type", contentType);
                    } else if (contentType.equalsIgnoreCase("video")) {
                        eventProperties.put("Videos", contentName);
                        eventProperties.put("Content_Type", contentType);
                    }
                    // Language=ALL is added for any non-null page type, even one that matched no
                    // category. In that case no Content_Type is written for the page.
                    eventProperties.put("Language", "ALL");
                }

                //put Recomended
                String recomended = "";
                // Section names are joined with commas and the trailing comma is removed. For
                // example, sections "Trending" and "New" give "Trending,New". The key is added
                // only when the result is not blank.
                int listSectionSize = listSection.size();
                for (int i = 0; i < listSectionSize; i++) {
                    recomended = recomended + listSection.get(i).getSectionInfo().getName() + ",";
                }
                if (recomended.endsWith(",")) {
                    recomended = recomended.substring(0, recomended.length() - 1);
                }
                if (recomended.trim().length() > 0) {
                    eventProperties.put("Recommendations", recomended);
                }

            } else if (navObject instanceof User) {
                // User branch: writes Source (even when sourceMenu is null), Country from the SDK
                // session, Identity and TimeStamp again. Any exception stops the branch silently
                // and keeps the keys already written.
                try {

                    String userId = String.valueOf(((User) navObject).getUserId());
                    eventProperties.put("Source", sourceMenu);

                    eventProperties.put("Country", OttSDK.getInstance().getPreferenceManager().getSessionInfo().getCountryCode());
                    eventProperties.put("Identity", userId);
                    eventProperties.put("TimeStamp", getTimeOfDay());
                } catch (Exception e) {}
            } else if (navObject instanceof CardItem) {
                // Reads the CardItem's public title field straight into Section_Menu.
                eventProperties.put("Section_Menu", ((CardItem) navObject).title);
            }
        }
        // Runs after every branch, so a non-blank source menu replaces any Source written above. A
        // blank one leaves the User branch's value in place.
        if (sourceMenu != null && sourceMenu.trim().length() > 0) {

            eventProperties.put("Source", sourceMenu);
        }
        return eventProperties;
    }

    // gives current time of day as morning, afternoon etc
    public final String getTimeOfDay() {
        String timeofday = "Morning";
        long timeInMillis = System.currentTimeMillis();
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeInMillis);

        int hour = cal1.get(Calendar.HOUR_OF_DAY);
        if (hour >= 0 && hour <= 4) {
            timeofday = "Mid Night";
        } else if (hour > 4 && hour <= 8) {
            timeofday = "Early Morning";
        } else if (hour > 8 && hour <= 12) {
            timeofday = "Morning";
        } else if (hour > 12 && hour <= 16) {
            timeofday = "Afternoon";
        } else if (hour > 16 && hour <= 20) {
            timeofday = "Evening";
        } else {
            timeofday = "Night";
        }
        return timeofday;
    }

    /**
     * Maps a screen to a fixed Firebase event and builds its bundle from the properties map, which
     * every case except the first reads, so it must then be non-null. Because the cases match
     * ordinals, reordering the NavScreen constants changes which event fires. Any exception,
     * including a null screen or a bad number, is caught; its trace is printed only when
     * AppConstants.showControlsEnabled is set, and no event is logged.
     */
    public void trackNavEvent(NavScreen navScreen, HashMap<String, String> properties) {
        try {
            // branches are chosen by the screen's position in NavScreen
            switch (navScreen.ordinal()) {
                case 0:
                    Bundle bundleLanding = new Bundle();
                    bundleLanding.putString("method", "landing_page");
                    logFirebaseEvent("login", bundleLanding);
                    return;
                case 57:
                    Bundle bundleSignUpNew = new Bundle();
                    // The sign-up method comes from param_sign_up_method when that key is present;
                    // otherwise "landing_page" is used, the same value the first case sends with
                    // its login event.
                    if (properties.containsKey("param_sign_up_method")) {
                        bundleSignUpNew.putString("method", properties.get("param_sign_up_method"));

                    } else {
                        bundleSignUpNew.putString("method", "landing_page");
                    }
                    logFirebaseEvent("sign_up", bundleSignUpNew);
                    return;
                case 3:
                    Bundle bundleSearch = new Bundle();
                    // Each search parameter is copied only when its key is present, so the search
                    // event can carry an empty bundle.
                    if (properties.containsKey("param_search_term")) {
                        bundleSearch.putString("search_term", properties.get("param_search_term"));
                    }
                    if (properties.containsKey("content_name")) {
                        bundleSearch.putString("content_name", properties.get("content_name"));
                    }
                    if (properties.containsKey("param_content_type")) {
                        bundleSearch.putString("content_type", properties.get("param_content_type"));
                    }
                    logFirebaseEvent("search", bundleSearch);
                    return;
                case 4:
                case 5:
                case 6:
                    Bundle bundleSignUp = new Bundle();
                    if (properties.containsKey("content_name")) {
                        bundleSignUp.putString("content_name", properties.get("content_name"));
                    }
                    if (properties.containsKey("param_content_type")) {
                        bundleSignUp.putString("content_type", properties.get("param_content_type"));
                    }
                    logFirebaseEvent("select_content", bundleSignUp);
                    return;
                case 7:
                case 9:
                    // Builds a compound plan name from the parts that are present. For example,
                    // plan_name "Gold", param_currency "INR" and param_value "99" give
                    // "Gold_INR_99", and value 99.0. Without plan_name the result starts with "_".
                    Bundle bundleEcomm = new Bundle();
                    String name = "";
                    if (properties.containsKey("plan_name")) {
                        name = properties.get("plan_name");
                    }
                    if (properties.containsKey("param_currency")) {
                        name = name + "_" + properties.get("param_currency");
                    }
                    if (properties.containsKey("param_value") && properties.get("param_value") != null) {
                        // A value that is not a number throws here; the outer catch then ends the
                        // method before any event is logged.
                        bundleEcomm.putDouble("value", Double.parseDouble(Objects.requireNonNull(properties.get("param_value"))));
                        name = name + "_" + properties.get("param_value");
                    }
                    bundleEcomm.putString("plan_name", name);
                    // The two ordinals share one bundle. The PACKAGE screen logs begin_checkout,
                    // and the other ordinal in this case logs the purchase event.
                    if (navScreen.equals(NavScreen.PACKAGE)) {
                        logFirebaseEvent("begin_checkout", bundleEcomm);
                    } else {
                        // payment success event
                        logFirebaseEvent("ecommerce_purchase", bundleEcomm);
                    }
                    return;
                case 10:
                    // Copies only the listed keys that are present; any other keys in the
                    // properties map are ignored for the player event.
                    Bundle bundleSelectContent = new Bundle();
                    if (properties.containsKey("param_content_type")) {
                        bundleSelectContent.putString("content_type", properties.get("param_content_type"));
                    }
                    if (properties.containsKey("Live_TV")) {
                        bundleSelectContent.putString("Live_TV", properties.get("Live_TV"));
                    }
                    if (properties.containsKey("Look_Back")) {
                        bundleSelectContent.putString("Look_Back", properties.get("Look_Back"));
                    }
                    if (properties.containsKey("Movie")) {
                        bundleSelectContent.putString("Movie", properties.get("Movie"));
                    }
                    if (properties.containsKey("TV_Show")) {
                        bundleSelectContent.putString("TV_Show", properties.get("TV_Show"));
                    }
                    if (properties.containsKey("Recordings")) {
                        bundleSelectContent.putString("Recordings", properties.get("Recordings"));
                    }
                    if (properties.containsKey("vod")) {
                        bundleSelectContent.putString("vod", properties.get("vod"));
                    }
                    logFirebaseEvent("player", bundleSelectContent);
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            if (AppConstants.showControlsEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks only the flag, so firebaseAnalytics must already be assigned whenever the flag is
     * true. Inside trackNavEvent, a null handle is caught by that method's catch.
     */
    public final void logFirebaseEvent(String eventName, Bundle bundle) {
        if (firebaseEnabled)
            firebaseAnalytics.logEvent(eventName, bundle);
    }


    /**
     * Swaps every ">" for "-", so "Home>Movies" becomes "Home-Movies". The name must not be null;
     * the callers pass sources and CTA names through it before storing them.
     */
    public final String replaceArrows(String name) {
        if (name.contains(">")) {
            name = name.replace(">", "-");
        }
        return name;
    }

    /**
     * Builds a card-click property map from the card, the source path, the card position, an
     * attribute that picks the key layout, and the optional map. The optional map must be non-null
     * because its keys are read without a check. The finished map is not passed on from this
     * method.
     */
    public void trackCardClick(Activity activity, String cardPosition, Object object, String source, HashMap<String, String> optional, boolean fromCard, String attribute) {
        HashMap<String, String> eventProperties = new HashMap<>();
        String contentType = "";
        String contentName = "";
        String networkname = "";
        if (object != null) {

            if (object instanceof Card) {
                Card card = (Card) object;

                if (card.getDisplay() != null && card.getDisplay().getLanguage() != null) {
                    eventProperties.put("Language", card.getDisplay().getLanguage());
                }
                if (card.getDisplay() != null && card.getDisplay().getTitle() != null) {
                    contentName = card.getDisplay().getTitle();

                }
                // The partner name comes from the first network entry's id, looked up through
                // AppNavigator. Partners is written whenever the card has network info, and is
                // empty when no network is found.
                if (card.getmNetworkInfo() != null) {
                    List<NetworkInfo> NetInfo = card.getmNetworkInfo();
                    Networks networks;
                    if (NetInfo != null && NetInfo.get(0) != null && (networks = AppNavigator.findNetworkById(activity, NetInfo.get(0).getNetworkId())) != null) {
                        networkname = networks.getName();
                    }
                    eventProperties.put("Partners", networkname);
                }

                Target target = card.getTarget();

                // Content_Type is the target's CleverTap content type, or an empty string when the
                // target or its attributes lack one.
                if (target != null && target.getPageAttributes() != null && target.getPageAttributes().getClevertapContentType() != null) {
                    contentType = target.getPageAttributes().getClevertapContentType();

                }
                eventProperties.put("Content_Type", contentType);

                //Paid and Free content
                if (card.getDisplay() != null && card.getDisplay().getPayType() != null) {
                    if (card.getDisplay().getPayType().equalsIgnoreCase("p")) {
                        eventProperties.put("Pay_Type", "Paid");
                        eventProperties.put("Paid_Content", contentName);
                    } else {
                        eventProperties.put("Pay_Type", "Free");
                        eventProperties.put("Free_Content", contentName);
                    }
                }


                // Cards without a template add their title to the source path. For example, "Home"
                // and title "Show" give "Home>Show", which replaceArrows later turns into
                // "Home-Show".
                if ((card.getTemplate() == null) && card.getDisplay() != null && card.getDisplay().getTitle() != null) {
                    source = source + ">" + card.getDisplay().getTitle();
                }

                // channel of a Live TV tile
                if (target != null && target.getPageAttributes() != null && card.getTarget().getPageAttributes().getClevertapContentType() != null && card.getTarget().getPageAttributes().getClevertapContentType().equals("Live_TV")) {
                    if (card.getDisplay() != null && card.getDisplay().getParentName() != null) {
                        eventProperties.put("Channel_Name", card.getDisplay().getParentName());
                    }
                }
            }
        }

        // For "Episodes" (any case), Source_Menu also carries the position and title. For example,
        // source "Shows", position "S1" and title "Ep 2" give "Shows-S1-Ep 2".
        if (attribute != null && attribute.equalsIgnoreCase("Episodes")) {
            eventProperties.put("Source_Menu", replaceArrows(source) + "-" + cardPosition + "-" + contentName);
        } else {
            eventProperties.put("Source_Menu", replaceArrows(source));
        }
        eventProperties.put("Platform", getPlatformName());
        // Section_Name defaults to the card position, and the optional map can override it. The
        // position check further down matches "Episodes" exactly, case included.
        eventProperties.put("Section_Name", cardPosition);

        if (optional.containsKey("Section_Name"))
            eventProperties.put("Section_Name", optional.get("Section_Name"));
        if (optional.containsKey("Section_Position"))
            eventProperties.put("Section_Position", optional.get("Section_Position"));
        if (optional.containsKey("Content_Position"))
            eventProperties.put("Content_Position", optional.get("Content_Position"));
        // For episodes the section keys are removed and the card position is reported as
        // Season_Name instead.
        if (attribute != null && attribute.equals("Episodes")) {
            eventProperties.remove("Section_Name");
            eventProperties.remove("Section_Position");
            eventProperties.put("Season_Name", cardPosition);

        }
        // The attribute picks the final layout. Catch-up details report the program, the channel
        // and the display's first subtitle as Time_Stamp, and drop all section keys. Catch-up
        // menus report the title as Channel_Name. Every other attribute reports Content_Name.
        if (attribute != null && attribute.equalsIgnoreCase("Catch_Up_Details")) {
            eventProperties.put("Program_Name", contentName);
            //Channel Name
            if (optional.containsKey("Channel_Name")) {
                eventProperties.put("Channel_Name", optional.get("Channel_Name"));
            }
            String timeStamp = "";
            if (object instanceof Card) {
                Card card = (Card) object;
                if (card.getDisplay() != null && card.getDisplay().getSubtitle1() != null) {
                    timeStamp = card.getDisplay().getSubtitle1();
                }
            }
            eventProperties.put("Time_Stamp", timeStamp);
            eventProperties.remove("Section_Name");
            eventProperties.remove("Section_Position");
            eventProperties.remove("Content_Position");
        } else if (attribute != null && (attribute.equalsIgnoreCase("Catchup_Menu") || attribute.equalsIgnoreCase("Catch_Up_Menu"))) {
            eventProperties.put("Channel_Name", contentName);
            eventProperties.remove("Section_Name");
        } else { //Default Tracking
            eventProperties.put("Content_Name", contentName);
        }

        // Only a true flag adds Favourite; false leaves the key out rather than writing "false".
        if (fromCard) {
            eventProperties.put("Favourite", "true");
        }
        eventProperties.put("Operator_Name", getOperatorName2(activity));
    }


    /**
     * Builds a details-page CTA map from the optional map (which may be null) and the screen name.
     * Only a NullPointerException is caught, so a null screen ends the method quietly before
     * Source is written. The map is not passed on from here.
     */
    public void trackDetailCta(Activity activity, String Screen, String cta, HashMap<String, String> optional) {
        try {

            HashMap<String, String> eventProperties = new HashMap<>();
            String payType = "";
            String lang = "";

            if (optional != null) {
                if (optional.containsKey("Section_Name"))
                    eventProperties.put("Section_Name", optional.get("Section_Name"));
                if (optional.containsKey("Section_Position"))
                    eventProperties.put("Section_Position", optional.get("Section_Position"));
                if (optional.containsKey("Content_Position"))
                    eventProperties.put("Content_Position", optional.get("Content_Position"));

                if (optional.containsKey("language")) {
                    lang = optional.get("language");
                }
                if (optional.containsKey("pay_type")) {
                    payType = optional.get("pay_type");
                }
                // "epg" and "Live_Tv" (any case) become "Live_TV"; every other content type is
                // kept as given.
                if (optional.containsKey("content_type")) {
                    String paramContentType = optional.get("content_type");
                    if (paramContentType.equalsIgnoreCase("epg") || paramContentType.equalsIgnoreCase("Live_Tv")) {
                        paramContentType = "Live_TV";
                    }
                    eventProperties.put("Content_Type", paramContentType);
                }
                if (optional.containsKey("dialog_key_message_title")) {
                    eventProperties.put("Content_Name", optional.get("dialog_key_message_title"));
                }
                if (optional.containsKey("key_deep_link_url")) {
                    if (optional.get("key_deep_link_url") != null) {
                        // The partner comes from the first network id found in the deep link. An
                        // empty or null list leaves the id at 0, which is still looked up, and
                        // Partners becomes "" when nothing matches.
                        List<NetworkInfo> detailsNetworkList = AppNavigator.parseNetworkInfoList(optional.get("key_deep_link_url"));

                        int networkId = 0;
                        int index = 0;
                        if (detailsNetworkList != null && detailsNetworkList.size() > 0 && detailsNetworkList.get(index) != null) {
                            networkId = detailsNetworkList.get(index).getNetworkId();
                        }
                        Networks networks = AppNavigator.findNetworkById(activity, networkId);
                        String partnerName = "";
                        if (networks != null) {
                            partnerName = networks.getName();
                        }
                        eventProperties.put("Partners", partnerName);
                    }

                }

            }
            // Only two Source values are possible: "mi_details_page" (any case) gives
            // MI_Detail_Page, and any other non-empty name gives Detail_Page. Neither constant
            // contains ">", so replaceArrows leaves them unchanged.
            if (!Screen.isEmpty()) {

                if (Screen.equalsIgnoreCase("mi_details_page")) {
                    eventProperties.put("Source", replaceArrows("MI_Detail_Page"));
                } else {
                    eventProperties.put("Source", replaceArrows("Detail_Page"));
                }
            }


            if (lang != null && lang.trim().length() > 0) {
                eventProperties.put("Language", lang);
            }
            // A pay type of "p" (any case) is Paid and any other non-empty value is Free; an empty
            // value adds no Pay_Type.
            if (payType != null && !payType.isEmpty()) {
                if (payType.equalsIgnoreCase("p")) {
                    eventProperties.put("Pay_Type", "Paid");
                } else {
                    eventProperties.put("Pay_Type", "Free");
                }
            }
            eventProperties.put("CTA_Clicked", cta);

            eventProperties.put("Operator_Name", getOperatorName2(activity));
        } catch (NullPointerException e) {

        }
    }

    /**
     * Builds a player CTA map from the optional map. The CTA name itself becomes Source. Only a
     * NullPointerException is caught, for example a content_type key mapped to null, which ends
     * the method at the type check. The map is not passed on from here.
     */
    public void trackPlayerCta(Activity activity, String cta, HashMap<String, String> optional) {
        try {

            HashMap<String, String> eventProperties = new HashMap<>();
            String programName = "";
            String networkname = "";
            String payType = "";
            String lang = "";
            String controls = "";
            String contentType = "";

            if (optional != null) {
                if (optional.containsKey("language")) {
                    lang = optional.get("language");
                }
                if (optional.containsKey("pay_type")) {
                    payType = optional.get("pay_type");
                }
                if (optional.containsKey("content_type")) {
                    contentType = optional.get("content_type");

                }
                if (optional.containsKey("dialog_key_message_title")) {
                    programName = optional.get("dialog_key_message_title");
                    eventProperties.put("Content_Name", programName);
                }
                if (optional.containsKey("Section_Name"))
                    eventProperties.put("Section_Name", optional.get("Section_Name"));
                if (optional.containsKey("controls")) {
                    controls = optional.get("controls");
                    // A trailing comma is trimmed only when the string is longer than one
                    // character, so "Play,Pause," becomes "Play,Pause" while a lone "," is kept.
                    if (controls != null && controls.length() > 1 && controls.endsWith(",")) {
                        controls = controls.substring(0, controls.length() - 1);
                    }
                    eventProperties.put("Controls", controls);
                }

                if (optional.containsKey("key_deep_link_url")) {

                    List<NetworkInfo> detailsNetworkList = AppNavigator.parseNetworkInfoList(optional.get("key_deep_link_url"));
                    int networkId = 0;
                    int index = 0;
                    if (detailsNetworkList != null && detailsNetworkList.size() > 0 && detailsNetworkList.get(index) != null) {
                        networkId = detailsNetworkList.get(index).getNetworkId();
                    }
                    Networks networks = AppNavigator.findNetworkById(activity, networkId);

                    if (networks != null) {
                        networkname = networks.getName();
                    }

                }

            }

            // The type picks the category key for the title: "Movies" gives Movies, "epg" or
            // "Live_TV" gives Live_TV (and normalises Content_Type to "Live_TV"), and anything
            // else, including an empty type, gives TV_Shows.
            if (contentType.equalsIgnoreCase("Movies")) {
                eventProperties.put("Movies", programName);
            } else if (contentType.equalsIgnoreCase("epg") || contentType.equalsIgnoreCase("Live_TV")) {

                eventProperties.put("Live_TV", programName);
                contentType = "Live_TV";
            } else {
                eventProperties.put("TV_Shows", programName);
            }
            eventProperties.put("Content_Type", contentType);
            // Written again outside the optional block, so Content_Name is present even with no
            // title, as an empty string.
            eventProperties.put("Content_Name", programName);

            if (lang != null && lang.trim().length() > 0) {
                eventProperties.put("Language", lang);
            }
            // Partners is always written, and is empty when there is no deep link or no matching
            // network.
            eventProperties.put("Partners", networkname);
            eventProperties.put("Source", replaceArrows(cta));
            eventProperties.put("Operator_Name", getOperatorName2(activity));
            if (payType != null && !payType.isEmpty()) {
                if (payType.equalsIgnoreCase("p")) {
                    eventProperties.put("Pay_Type", "Paid");
                } else {
                    eventProperties.put("Pay_Type", "Free");
                }
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Builds a bottom-template CTA map. bottomConfigInfo must be non-null: the network lookup
     * reads it unconditionally, and the resulting NullPointerException is caught and ends the
     * method with nothing built. The map is not passed on from here.
     */
    public void trackBottomTemplateEvent(Activity activity, String screen, String from, BottomTemplateInfo bottomConfigInfo, HashMap<String, String> optional) {
        try {

            String name = "";
            String language = "";
            String payType = "";
            String programName = "";
            HashMap<String, String> eventProperties = new HashMap<>();
            if (bottomConfigInfo != null) {
                if (bottomConfigInfo.getData().getLanguage() != null && !bottomConfigInfo.getData().getLanguage().isEmpty()) {
                    language = bottomConfigInfo.getData().getLanguage();
                }
                if (bottomConfigInfo.getData().getPayType() != null && !bottomConfigInfo.getData().getPayType().isEmpty()) {
                    payType = bottomConfigInfo.getData().getPayType();
                }
                if (bottomConfigInfo.getData().getName() != null && !bottomConfigInfo.getData().getName().isEmpty()) {

                    name = bottomConfigInfo.getData().getName();

                }
                if (bottomConfigInfo.getData().getClevertapContentType() != null && !bottomConfigInfo.getData().getClevertapContentType().isEmpty()) {
                    programName = bottomConfigInfo.getData().getClevertapContentType();
                }
            }
            if (language != null && language.trim().length() > 0) {
                eventProperties.put("Language", language);
            }
            if (payType != null && !payType.isEmpty()) {
                if (payType.equalsIgnoreCase("p")) {
                    eventProperties.put("Pay_Type", "Paid");
                } else {
                    eventProperties.put("Pay_Type", "Free");
                }
            }

            List<NetworkInfo> networkList = AppNavigator.parseNetworkInfoList(bottomConfigInfo.getData().getDeeplink_info());
            int networkId = 0;
            int index = 0;
            if (networkList != null && networkList.size() > 0 && networkList.get(index) != null) {
                networkId = networkList.get(index).getNetworkId();
            }
            Networks networks = AppNavigator.findNetworkById(activity, networkId);
            String partnerName = "";
            if (networks != null) {
                partnerName = networks.getName();
            }
            eventProperties.put("Partners", partnerName);

            eventProperties.put("Source", replaceArrows(screen));
            if (programName == null) {
                programName = "Others";
            }
            // The content type names the key for the title. For example, type "Movies" with name
            // "X" adds Movies=X, and "TV_Show_Episodes" uses Episode_Name. An empty type writes
            // the title under the empty-string key.
            if (programName.equalsIgnoreCase("TV_Show_Episodes")) {
                eventProperties.put("Episode_Name", name);
            } else {
                eventProperties.put(programName, name);
            }
            eventProperties.put("Content_Type", programName);

            if (optional != null) {
                if (optional.containsKey("Section_Name"))
                    eventProperties.put("Section_Name", optional.get("Section_Name"));
                // For "web_series_episode" items, the section and content positions from the
                // optional map are left out; Section_Name is still copied.
                if (optional.containsKey("Section_Position") && !programName.equalsIgnoreCase("web_series_episode"))
                    eventProperties.put("Section_Position", optional.get("Section_Position"));
                if (optional.containsKey("Content_Position") && !programName.equalsIgnoreCase("web_series_episode"))
                    eventProperties.put("Content_Position", optional.get("Content_Position"));
            }
            // The "from" argument fills both Controls and CTA_Clicked, so the two keys always
            // match in this event.
            eventProperties.put("Controls", from);
            eventProperties.put("CTA_Clicked", from);
            eventProperties.put("Operator_Name", getOperatorName2(activity));
        } catch (NullPointerException e) {
        }
    }

    // sends the event to Firebase and CleverTap; empty property maps are not sent
    public void trackEvent(String eventname, Map<String, String> props) {
        // Logs the name and properties before validation, so rejected events still appear in the
        // debug log.
        Logger2.debug("ClevertapEvent", "eventname " + eventname);
        Logger2.debug("ClevertapEvent", "properties " + props);
        if (eventname == null || eventname.length() < 1) {
            return;
        }
        // An empty map ends the call, but a null map does not: Firebase then gets an empty bundle
        // and CleverTap gets the event name alone.
        if (props != null && props.size() < 1) {
            return;
        }

        // Firebase receives every entry, null values included. The null-or-empty filtering below
        // applies only to CleverTap, so the two services can get different key sets for one event.
        if (firebaseAnalytics != null) {
            Bundle firebase = new Bundle();
            if (props != null) {
                Set<Map.Entry<String, String>> eventSet = props.entrySet();
                for (Map.Entry<String, String> mapEntry : eventSet) {
                    String entryKey = mapEntry.getKey();
                    String entryValue = mapEntry.getValue();
                    firebase.putString(entryKey, entryValue);
                }
            }
            firebaseAnalytics.logEvent(eventname, firebase);
        }

        if (clevertapEnabled && clevertap != null) {

            // The shared field may still hold entries if a previous push failed before its final
            // clear, so it is emptied first.
            eventProperties.clear();

            if (props != null && props.size() > 0) {
                Set<Map.Entry<String, String>> eventSet = props.entrySet();

                for (Map.Entry<String, String> mapEntry : eventSet) {
                    String entryKey = mapEntry.getKey();
                    String entryValue = mapEntry.getValue();
                    // Values that are null or "" (case is irrelevant for the empty string) are
                    // skipped, so CleverTap never receives blank properties.
                    if (entryValue != null && !entryValue.equalsIgnoreCase("")) {

                        eventProperties.put(entryKey, entryValue);
                    }
                }
            }
            // When every value was null or empty, the event is pushed with only its name rather
            // than with an empty map.
            if (eventProperties.size() > 0) {

                clevertap.pushEvent(eventname, eventProperties);
            } else {

                clevertap.pushEvent(eventname);
            }
            // Clears the shared map so the pushed entries do not stay in the instance between
            // events.
            eventProperties.clear();
        }

    }

    /**
     * Builds a sign-in overlay map from the bottom-template data, the optional map and the source.
     * bottomConfigInfo must be non-null, because its data is read at once; a NullPointerException
     * is caught and ends the method silently. The map is not passed on from here.
     */
    public void trackOverlaySignin(Activity activity, String source, String from, BottomTemplateInfo bottomConfigInfo, HashMap<String, String> optional) {
        try {
            Logger2.info("overlaySignin", from);
            String name = "";
            String language = "";
            String payType = "";
            String programName = "";
            String controls = "";
            HashMap<String, String> eventProperties = new HashMap<>();
            if (bottomConfigInfo.getData().getLanguage() != null && !bottomConfigInfo.getData().getLanguage().isEmpty()) {
                language = bottomConfigInfo.getData().getLanguage();
            }
            if (bottomConfigInfo.getData().getPayType() != null && !bottomConfigInfo.getData().getPayType().isEmpty()) {
                payType = bottomConfigInfo.getData().getPayType();
            }
            if (bottomConfigInfo.getData().getName() != null && !bottomConfigInfo.getData().getName().isEmpty()) {
                name = bottomConfigInfo.getData().getName();
            }
            if (bottomConfigInfo.getData().getClevertapContentType() != null && !bottomConfigInfo.getData().getClevertapContentType().isEmpty()) {
                programName = bottomConfigInfo.getData().getClevertapContentType();
            }
            if (language != null && language.trim().length() > 0) {
                eventProperties.put("Language", language);
            }
            if (payType != null && !payType.isEmpty()) {
                if (payType.equalsIgnoreCase("p")) {
                    eventProperties.put("Pay_Type", "Paid");
                } else {
                    eventProperties.put("Pay_Type", "Free");
                }
            }


            // The partner comes from the first network id in the template's deep-link info; the id
            // stays 0 when the list is empty, and Partners becomes "" when no network matches.
            List<NetworkInfo> networkList = AppNavigator.parseNetworkInfoList(bottomConfigInfo.getData().getDeeplink_info());
            int networkId = 0;
            int index = 0;
            if (networkList != null && networkList.size() > 0 && networkList.get(index) != null) {
                networkId = networkList.get(index).getNetworkId();
            }
            Networks networks = AppNavigator.findNetworkById(activity, networkId);
            String partnerName = "";
            if (networks != null) {
                partnerName = networks.getName();
            }
            Logger2.info("partner", partnerName);
            eventProperties.put("Partners", partnerName);


            eventProperties.put("Source", replaceArrows(source));
            if (programName == null) {
                programName = "Others";
            }

            // Content_Type is written before the category key. Apart from "TV_Show_Episodes",
            // which uses Episode_Name, the type string itself becomes the key that holds the
            // content name.
            eventProperties.put("Content_Type", programName);
            if (programName.equalsIgnoreCase("TV_Show_Episodes")) {
                eventProperties.put("Episode_Name", name);
            } else {
                eventProperties.put(programName, name);
            }


            if (optional != null) {
                if (optional.containsKey("Section_Name"))
                    eventProperties.put("Section_Name", optional.get("Section_Name"));
                if (optional.containsKey("Section_Position"))
                    eventProperties.put("Section_Position", optional.get("Section_Position"));
                if (optional.containsKey("Content_Position"))
                    eventProperties.put("Content_Position", optional.get("Content_Position"));
            }
            if (optional != null) {
                if (optional.containsKey("controls")) {
                    controls = optional.get("controls");
                    // A trailing comma is trimmed only when the string is longer than one
                    // character, the same rule as in trackPlayerCta.
                    if (controls != null && controls.length() > 1 && controls.endsWith(",")) {
                        controls = controls.substring(0, controls.length() - 1);
                    }
                    eventProperties.put("Controls", controls);
                }
            }
            eventProperties.put("Operator_Name", getOperatorName2(activity));
        } catch (NullPointerException e) {
        }

    }

    /**
     * Reads the content details from the template info when it is present, and from the optional
     * map otherwise; in that case the optional map must be non-null. Only a NullPointerException
     * is caught. The map is not passed on from here.
     */
    public void trackTemplateSelection(Activity activity, String source, BottomTemplateInfo info, HashMap<String, String> optional) {
        try {
            String name = "";
            String language = "";
            String payType = "";
            String programName = "";
            String partnerName = "";
            HashMap<String, String> eventProperties = new HashMap<>();
            if (info != null) {
                if (info.getData().getLanguage() != null && !info.getData().getLanguage().isEmpty()) {
                    language = info.getData().getLanguage();
                }
                if (info.getData().getPayType() != null && !info.getData().getPayType().isEmpty()) {
                    payType = info.getData().getPayType();
                }
                if (info.getData().getClevertapContentType() != null && !info.getData().getClevertapContentType().isEmpty()) {
                    programName = info.getData().getClevertapContentType();
                }
                if (info.getData().getName() != null && !info.getData().getName().isEmpty()) {
                    name = info.getData().getName();
                }
                // The partner comes from the first network id in the template's deep-link info;
                // the id stays 0 when the list is empty, and the name stays "" when no network
                // matches.
                List<NetworkInfo> networkList1 = AppNavigator.parseNetworkInfoList(info.getData().getDeeplink_info());
                int networkId = 0;
                int index = 0;
                if (networkList1 != null && networkList1.size() > 0 && networkList1.get(index) != null) {
                    networkId = networkList1.get(index).getNetworkId();
                }
                Networks networks = AppNavigator.findNetworkById(activity, networkId);
                if (networks != null) {
                    partnerName = networks.getName();
                }


            } else {
                if (optional.containsKey("language")) {
                    language = optional.get("language");

                }
                if (optional.containsKey("pay_type")) {
                    payType = optional.get("pay_type");

                }
                if (optional.containsKey("content_type")) {
                    programName = optional.get("content_type");
                }
                if (optional.containsKey("dialog_key_message_title")) {
                    name = optional.get("dialog_key_message_title");
                }

                // Without template info, the partner comes from the first network id in the
                // optional map's deep-link URL, with the same 0 fallback.
                List<NetworkInfo> detailsNetworkList = AppNavigator.parseNetworkInfoList(optional.get("key_deep_link_url"));

                int networkId = 0;
                int index = 0;
                if (detailsNetworkList != null && detailsNetworkList.size() > 0 && detailsNetworkList.get(index) != null) {
                    networkId = detailsNetworkList.get(index).getNetworkId();
                }
                Networks networks = AppNavigator.findNetworkById(activity, networkId);
                if (networks != null) {
                    partnerName = networks.getName();
                }
            }

            if (language != null && language.trim().length() > 0) {
                eventProperties.put("Language", language);
            }
            if (payType != null && !payType.isEmpty()) {
                if (payType.equalsIgnoreCase("p")) {
                    eventProperties.put("Pay_Type", "Paid");
                } else {
                    eventProperties.put("Pay_Type", "Free");
                }
            }

            OttLog.debug("partner", partnerName);
            eventProperties.put("Partners", partnerName);
            // "mi_details_page" becomes MI_Detail_Page and "details_page" becomes Detail_Page (any
            // case); other sources pass through unchanged, and a null or empty source becomes "".
            String sourceName = source;
            if (source != null && !source.isEmpty()) {
                if (source.equalsIgnoreCase("mi_details_page")) {
                    sourceName = "MI_Detail_Page";
                } else {
                    if (source.equalsIgnoreCase("details_page")) {
                        sourceName = "Detail_Page";
                    }
                }
            } else {
                sourceName = "";
            }
            eventProperties.put("Source", replaceArrows(sourceName));
            eventProperties.put("Content_Type", programName);
            // Only a content type of "Movies" (any case) files the name under Movies; every other
            // type, including empty, files it under TV_Shows.
            if (programName.equalsIgnoreCase("Movies")) {
                eventProperties.put("Movies", name);
            } else {
                eventProperties.put("TV_Shows", name);
            }
            if (optional != null && optional.containsKey("Section_Name")) {
                eventProperties.put("Section_Name", optional.get("Section_Name"));
            }

            eventProperties.put("Operator_Name", getOperatorName2(activity));
            eventProperties.put("Platform", getPlatformName());
        } catch (NullPointerException e) {
        }
    }

    /**
     * Gathers the same content details as trackTemplateSelection, then chooses a control label
     * from the viewed flag. It writes that label into the optional map and sends the call on to
     * trackDetailCta when the screen name contains "details" (case-sensitive), or to
     * trackBottomTemplateEvent otherwise. The map built here is not passed to either.
     */
    public void trackWatchlistToggle(Activity activity, String screen, String viewed, BottomTemplateInfo info, HashMap<String, String> optional) {
        try {
            String name = "";
            String controls = "";
            String language = "";
            String programName = "";
            String payType = "";
            String partnerName = "";
            HashMap<String, String> eventProperties = new HashMap<>();
            if (info != null) {
                if (info.getData().getLanguage() != null && !info.getData().getLanguage().isEmpty()) {
                    language = info.getData().getLanguage();

                }
                if (info.getData().getPayType() != null && !info.getData().getPayType().isEmpty()) {
                    payType = info.getData().getPayType();

                }
                if (info.getData().getClevertapContentType() != null && !info.getData().getClevertapContentType().isEmpty()) {
                    programName = info.getData().getClevertapContentType();
                }
                if (info.getData().getName() != null && !info.getData().getName().isEmpty()) {
                    name = info.getData().getName();
                }
                List<NetworkInfo> networkList = AppNavigator.parseNetworkInfoList(info.getData().getDeeplink_info());
                int networkId = 0;
                int index = 0;
                if (networkList != null && networkList.size() > 0 && networkList.get(index) != null) {
                    networkId = networkList.get(index).getNetworkId();
                }
                Networks networks = AppNavigator.findNetworkById(activity, networkId);
                if (networks != null) {
                    partnerName = networks.getName();
                }
            } else {
                if (optional.containsKey("language")) {
                    language = optional.get("language");

                }
                if (optional.containsKey("pay_type")) {
                    payType = optional.get("pay_type");

                }
                if (optional.containsKey("content_type")) {
                    programName = optional.get("content_type");
                }
                if (optional.containsKey("dialog_key_message_title")) {
                    name = optional.get("dialog_key_message_title");
                }

                // Without template info, the deep-link URL in the optional map supplies the
                // partner, so the optional map must be non-null on this path.
                List<NetworkInfo> detailsNetworkList = AppNavigator.parseNetworkInfoList(optional.get("key_deep_link_url"));

                int networkId = 0;
                int index = 0;
                if (detailsNetworkList != null && detailsNetworkList.size() > 0 && detailsNetworkList.get(index) != null) {
                    networkId = detailsNetworkList.get(index).getNetworkId();
                }
                Networks networks = AppNavigator.findNetworkById(activity, networkId);
                if (networks != null) {
                    partnerName = networks.getName();
                }
            }

            if (language != null && language.trim().length() > 0) {
                eventProperties.put("Language", language);
            }
            if (payType != null && !payType.isEmpty()) {
                if (payType.equalsIgnoreCase("p")) {
                    eventProperties.put("Pay_Type", "Paid");
                } else {
                    eventProperties.put("Pay_Type", "Free");
                }
            }

            OttLog.debug("partner", partnerName);
            eventProperties.put("Partners", partnerName);
            String sourceName;
            if (screen != null && !screen.isEmpty()) {
                if (screen.equalsIgnoreCase("mi_details_page")) {
                    sourceName = "MI_Detail_Page";
                } else {
                    if (screen.equalsIgnoreCase("details_page")) {
                        sourceName = "Detail_Page";
                    } else {
                        sourceName = screen;
                    }
                }
            } else {
                sourceName = "";
            }
            eventProperties.put("Source", replaceArrows(sourceName));
            // The content type is first written as a key with an empty value; the Movies/TV_Shows
            // write below overwrites it only when the type is one of those two names.
            eventProperties.put(programName, "");
            eventProperties.put("Content_Type", programName);
            if (programName.equalsIgnoreCase("Movies")) {
                eventProperties.put("Movies", name);
            } else {
                eventProperties.put("TV_Shows", name);
            }
            if (optional != null && optional.containsKey("Section_Name")) {
                eventProperties.put("Section_Name", optional.get("Section_Name"));
            }

            // Creating a map here lets the control label be stored even when no optional map was
            // passed. When one was passed, the caller's own map gets the "controls" entry.
            if (optional == null) {
                optional = new HashMap<>();
            }
            eventProperties.put("Operator_Name", getOperatorName2(activity));
            eventProperties.put("Platform", getPlatformName());
            // Only "true" (any case) means add; any other non-null value means remove. A null flag
            // throws and is caught before either call is routed.
            if (viewed.equalsIgnoreCase("true")) {
                controls = "Add To Watchlist";
                optional.put("controls", controls);
                if (screen.contains("details")) {
                    trackDetailCta(activity, screen, controls, optional);
                } else {
                    trackBottomTemplateEvent(activity, screen, controls, info, optional);
                }
            } else {
                controls = "Remove From Watchlist";
                optional.put("controls", controls);
                if (screen.contains("details")) {
                    trackDetailCta(activity, screen, controls, optional);

                } else {
                    trackBottomTemplateEvent(activity, screen, controls, info, optional);
                }
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Wraps the pair in a one-entry map keyed by the event argument; the map is not passed on from
     * here.
     */
    public void recordProperty(String event, String paramValue){
        Map<String, String> props = new HashMap<>();
        props.put(event, paramValue);
    }

    /**
     * Builds a content-selection map from plain arguments rather than from a model. The content
     * type becomes the key for the name, and a null type becomes "Others". The map is not passed
     * on from here.
     */
    public void trackContentSelected(Activity activity, String screen, String programName, String name, String payType, String lang, String section, String recom) {

        HashMap<String, String> eventProperties = new HashMap<>();
        eventProperties.put("Source", replaceArrows(screen));
        if (programName == null) {
            programName = "Others";
        }
        eventProperties.put("Content_Type", programName);
        eventProperties.put(programName, name);
        // Only "f" (any case) counts as free. A null or any other pay type is recorded as Paid,
        // with the name under Paid_Content.
        if (payType != null && payType.equalsIgnoreCase("f")) {
            eventProperties.put("Pay_Type", "Free");
            eventProperties.put("Free_Content", name);
        } else {
            eventProperties.put("Pay_Type", "Paid");
            eventProperties.put("Paid_Content", name);
        }


        // A section or recommendation string is kept only when it trims to more than one
        // character. Language is written even when it is null.
        if (section != null && section.trim().length() > 1) {
            eventProperties.put("Section_Name", section);
        }
        eventProperties.put("Language", lang);
        if (recom != null && recom.trim().length() > 1) {
            eventProperties.put("Recommendations", recom);

        }
        eventProperties.put("Operator_Name", getOperatorName2(activity));
    }

    /**
     * Builds a card-view map for Card objects only; any other object, or null, leaves the map
     * empty. The map is not passed on from here.
     */
    public void trackCardView(Object object, String source) {
        HashMap<String, String> eventProperties = new HashMap<>();
        if (object instanceof Card) {
            Card card = (Card) object;
            Target target = card.getTarget();
            String contentType = "";
            String contentName = "";
            // Content_Type is written only when the target has page attributes; a missing
            // CleverTap type becomes "Others".
            if (target != null && target.getPageAttributes() != null) {
                contentType = target.getPageAttributes().getClevertapContentType();
                if (contentType == null) {
                    contentType = "Others";
                }
                eventProperties.put("Content_Type", contentType);
            }

            if (card.getDisplay() != null && card.getDisplay().getTitle() != null) {
                contentName = card.getDisplay().getTitle();
            }
            // When the card has no target attributes, the type is still "", so the title is stored
            // under the empty-string key.
            eventProperties.put(contentType, contentName);
            eventProperties.put("Source", replaceArrows(source));

        }
    }

    // pushes the logged in user's identity and profile details to CleverTap
    public void updateUserIdentity(Context context) {
        // Any exception is printed and ends the call before CleverTap's login call, so a partly
        // built profile is never sent.
        try {
            User loggedUser = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
            if (loggedUser != null) {
                HashMap<String, Object> profileProperties = new HashMap<>();
                String name = loggedUser.getName();
                // The profile id is kept as a string, or null when the user has none, so the
                // matching and defaulting below can test it.
                String profileId = loggedUser.getProfileId() != null ? loggedUser.getProfileId().toString() : null;
                String defaultProfileId = "1";
                // With profiles enabled, the loop ends at the profile matching the current profile
                // id, taking its name. Until then, each master profile seen updates the name and
                // masterProfileId. For example, with master 5 "Home" and profile 7 "Kid" and a
                // current id of "7", the name ends as "Kid". With no current id, the name is
                // "Home" and the id becomes "5".
                if (AppConfig.profilesEnabled) {
                    OttSDK ottSdk = OttSDK.getInstance();
                    String masterProfileId = "1";
                    if (ottSdk != null && ottSdk.getPreferenceManager() != null
                            && ottSdk.getPreferenceManager().getLoggedUser() != null
                            && ottSdk.getPreferenceManager().getLoggedUser().getProfileParentalDetails() != null
                            && ottSdk.getPreferenceManager().getLoggedUser().getProfileParentalDetails().size() > 0) {
                        List<User.ProfileParentalDetails> profiles = ottSdk.getPreferenceManager()
                                .getLoggedUser().getProfileParentalDetails();
                        for (int i = 0; i < profiles.size(); i++) {
                            // the selected profile ends the search, the master profile is the fallback
                            if (profileId != null && profileId.trim().length() > 0
                                    && profileId.equalsIgnoreCase(String.valueOf(profiles.get(i).getProfileId()))) {
                                name = profiles.get(i).getName();
                                break;
                            }
                            if (profiles.get(i).getMasterProfile() != null
                                    && profiles.get(i).getMasterProfile()) {
                                name = profiles.get(i).getName();
                                masterProfileId = profiles.get(i).getProfileId().toString();
                            }
                        }
                    }
                    // A missing profile id falls back to the master id found above, or to "1" when
                    // no master profile was seen.
                    if (profileId == null || profileId.trim().length() < 1) {
                        profileId = masterProfileId;
                    }
                }
                profileProperties.put("Name", name);
                // The identity is the user id, unless an external user id exists; then it is
                // external id + "_" + profile id. For example, 1234 with profile "7" gives
                // "1234_7", and with no profile gives "1234_1".
                String identity = loggedUser.getUserId().toString();
                if (loggedUser.getExternalUserId() != null) {
                    String externalUserId = loggedUser.getExternalUserId().toString();
                    identity = externalUserId + "_" + (profileId != null && profileId.trim().length() > 0 ? profileId : defaultProfileId);
                }
                profileProperties.put("Identity", identity);
                String phoneNumber = loggedUser.getPhoneNumber();
                // A missing phone number is left out; dashes are removed
                // and "+" is added when missing, so "91-98765" becomes "+9198765".
                if (phoneNumber != null && phoneNumber.trim().length() > 0 && phoneNumber.trim().contains("-")) {
                    phoneNumber = phoneNumber.replace("-", "");
                }
                // A blank phone number is stored as it is; a non-blank one without a leading "+"
                // gets one added.
                if (phoneNumber != null) {
                    profileProperties.put("Phone",
                            phoneNumber.trim().length() > 0 && !phoneNumber.startsWith("+") ? "+" + phoneNumber
                            : phoneNumber);
                }
                // Stores the default time zone's display name in the device locale, not a zone id.
                profileProperties.put("Tz", TimeZone.getDefault().getDisplayName());
                profileProperties.put("MSG-push", Boolean.TRUE);
                profileProperties.put("ott_sms_id", AnalyticsParams.getInstance().getExternalUserId2());
                AnalyticsParams.getInstance();
                profileProperties.put("platform", AnalyticsParams.getPlatformName());
                // The customer type name for the user category is used as user_type, or "-1" when
                // that name is empty.
                profileProperties.put("user_type", !AnalyticsParams.getInstance().getCustomerTypeName(AnalyticsParams.getInstance().getUserCategory2()).isEmpty()
                        ? AnalyticsParams.getInstance().getCustomerTypeName(AnalyticsParams.getInstance().getUserCategory2()) : "-1");
                AnalyticsParams.getInstance().hasActiveSubscription();
                profileProperties.put("ar_status", AnalyticsParams.getInstance().hasActiveSubscription());
                AnalyticsParams.getInstance().hasPackages();
                profileProperties.put("subscription_status", AnalyticsParams.getInstance().hasPackages());
                // Uses the application context and not the field, so this profile push does not
                // depend on the cached CleverTap handle or on clevertapEnabled.
                CleverTapAPI clevertapInstance = CleverTapAPI.getDefaultInstance(context.getApplicationContext());
                if (clevertapInstance != null) {
                    Logger2.debug(logTag, "identity map " + profileProperties.toString());
                    // CleverTap's onUserLogin receives the full profile map, keyed by Identity,
                    // rather than a plain profile update.
                    clevertapInstance.onUserLogin(profileProperties);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lazy fetch and flag check as sendProfileProperties, but for a single key/value pair in
     * a new map.
     */
    public void sendProfileProperty(Activity context, String key, String value) {
        HashMap<String, Object> profileProperties = new HashMap<>();
        profileProperties.put(key, value);
        if (clevertap == null) {
            clevertap = CleverTapAPI.getDefaultInstance(context);
        }
        if (clevertap != null && clevertapEnabled) {
            clevertap.pushProfile(profileProperties);
        }
    }
    /** A content rating was submitted from a bottom template: the content, where from, and the caller's extra values. */
    public void trackRatingSubmitted(Activity activity, String screen, BottomTemplateInfo info, HashMap<String, String> optional) {
        // A null screen gives an empty Source rather than reaching replaceArrows.
        HashMap<String, String> eventProperties = new HashMap<>();
        eventProperties.put("Source", screen == null ? "" : replaceArrows(screen));
        if (info != null && info.getData() != null) {
            if (info.getData().getName() != null) eventProperties.put("Content_Name", info.getData().getName());
            if (info.getData().getClevertapContentType() != null) eventProperties.put("Content_Type", info.getData().getClevertapContentType());
            if (info.getData().getLanguage() != null) eventProperties.put("Language", info.getData().getLanguage());
        }
        // Optional entries are added after the info keys, so the caller can override Content_Name,
        // Content_Type, Language or Source. Operator_Name is written last and cannot be
        // overridden.
        if (optional != null) eventProperties.putAll(optional);
        eventProperties.put("Operator_Name", getOperatorName2(activity));
        // Goes through trackEvent; with Source and Operator_Name always present, the map is never
        // empty, so the event is not rejected for that reason.
        trackEvent("Rating_Submitted", eventProperties);
    }

    /** Playback of a content started (the player's content-play event). */
    public void trackContentPlay(Activity activity, String source, String contentType, String title, String payType, String position, String deepLinkSource, String genre) {
        // Arguments are stored as given, so null title, position, deep-link source or genre become
        // null values. Firebase keeps them and CleverTap drops them.
        HashMap<String, String> eventProperties = new HashMap<>();
        eventProperties.put("Source", source == null ? "" : replaceArrows(source));
        eventProperties.put("Content_Type", contentType == null ? "Others" : contentType);
        eventProperties.put("Content_Name", title);
        // Only "f" (any case) is Free; null or any other pay type is reported as Paid.
        eventProperties.put("Pay_Type", payType != null && payType.equalsIgnoreCase("f") ? "Free" : "Paid");
        eventProperties.put("Content_Position", position);
        eventProperties.put("Deeplink_Source", deepLinkSource);
        eventProperties.put("Genre", genre);
        eventProperties.put("Operator_Name", getOperatorName2(activity));
        trackEvent("Content_Play", eventProperties);
    }

    /** The package the user picked on the plans screen. */
    public void onClickPackageSelect(String packageName, String duration, String operatorName) {
        // All three values are stored as given, including nulls. The map always has three keys, so
        // trackEvent never rejects it as empty, even when CleverTap gets only the event name.
        HashMap<String, String> eventProperties = new HashMap<>();
        eventProperties.put("Package_Name", packageName);
        eventProperties.put("Package_Duration", duration);
        eventProperties.put("Operator_Name", operatorName);
        trackEvent("Package_Selected", eventProperties);
    }

    /** A channel number typed on the remote in the player. */
    public void trackRemoteNavigationKey(String channelNumber) {
        // Stores the typed channel number as a string. A null number still makes a one-key map,
        // which CleverTap pushes as a name-only event.
        HashMap<String, String> eventProperties = new HashMap<>();
        eventProperties.put("Channel_Number", channelNumber);
        trackEvent("Remote_Navigation", eventProperties);
    }
}
