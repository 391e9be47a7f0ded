/*
 * Holds app-wide static values in one place: string key names, numeric limits and durations, and
 * boolean flags that any code can read and reassign. Apart from cachedItems, no field is final, so
 * these are shared process-wide state rather than fixed constants. PlayerUtils both reads and
 * writes some of them, such as isSeekEnabled and isFavourite, so their values at any moment depend
 * on the order of calls. deviceBrand and the two favourite fields are computed once, when the
 * class is first loaded.
 */
package com.evberen.ott.util;

import android.os.Build;

import com.evberen.ott.model.BottomTemplateState;

import java.util.HashMap;
import java.util.Locale;

/**
 * Abstract and all-static, so it serves only as a holder of shared values and is not instantiated
 * directly.
 */
public abstract class AppConstants {

    public static String screenTypeSourceKey= "screen_type_source";
    public static String defaultLanguagesKey="defaultLanguages";
    public static String itemCodeKey ="item_code";
    public static String itemNameKey ="item_name";
    public static String showWatchCreditsKey ="show_watch_credits";
    public static String downTextKey ="down_text";
    public static String genericItemKey ="genericitem";
    public static String screenTitleKey ="screentitle";
    public static String screenSubTitleKey ="screen_sub_title";
    public static String screenSourceKey ="screen_source";
    public static String searchStringKey ="search_string";
    public static String infoPathKey ="info_path";
    public static String infoCodeKey ="info_code";
    public static String paneTypeKey ="pane_type";
    public static String pageTypeKey ="page_type";
    public static String targetPathKey ="target_path";
    public static String movieTargetPathKey ="movie_target_path";
    public static String sourceComingKey ="source_coming";
    public static String isSubscribedKey ="is_subscribed";
    public static String payTypeKey ="pay_type";
    public static String isFromDetailsPageKey ="is_from_details_page";
    public static String mIsFromOverlayKey ="mIsFromOverlay";
    public static String overlayPageKey ="Overlay_Page";
    public static String userAuthSsoKey ="user_auth_sso";
    public static String isDetailsPageDialogKey ="is_details_page_dialog";
    public static String isDetailsDialogKey ="isDetailsDialog";
    /**
     * Boolean flags like this one start with the value shown and can be flipped by any code at
     * runtime, since none of them is final.
     */
    public static boolean autoPlayEnabled = true;
    public static String comingFromKey ="coming_from";
    public static boolean showControlsEnabled = true;
    public static String actionCodeKey ="ACTION_CODE";
    public static boolean adsEnabled =true ;
    public static String pollKeyName = "poll_key"	;
    public static boolean isPaused = false;
    public static String isFavKey ="is_fav";
    public static boolean isMuted =false ;
    public static String partnerItemKey ="partner_item";
    public static boolean isRetryEnabled =true ;
    public static String bitrateValuesKey = "bitrate_values";
    public static int maxRetryCount = 5	;
    public static String bitrateNeedToShowKey ="bitrate_need_to_show";
    /**
     * 3600 seconds is one hour.
     */
    public static long cacheDurationSeconds = 3600	;
    public static String inputStringKey ="inputString";
    public static boolean isLiveMode =false;
    /** Whether analytics events also go to Firebase. */
    public static boolean firebaseAnalyticsEnabled = true;
    public static String dialogTypeKey ="dialog_type";
    public static boolean isTrailerPlaying = false;
    public static String bannerHeaderCodeKey ="banner_header_code";
    /**
     * 3,600,000 ms is also one hour, but it is held as an int in milliseconds, while
     * cacheDurationSeconds counts seconds.
     */
    public static int sessionTimeoutMillis =3600000 ;
    public static String idKey = "id";
    public static long reminderIntervalMillis = 60000; // 1 minute
    public static String referenceIdKey ="reference_id";
    public static int maxAttempts =3;
    public static String otpReferenceIdKey ="otp_reference_id";
    public static String viewAllValue ="viewAll";
    public static String urlKey = "url";
    public static String defaultMessage ="";
    /**
     * Computed once at class load from Build.BRAND and lowercased with Locale.ROOT, so the result
     * does not depend on the device language; for example "SomeBrand" becomes "somebrand".
     */
    public static String deviceBrand = android.os.Build.BRAND.toLowerCase(Locale.ROOT);
    public static int defaultPage = 1;
    /**
     * Final only as a reference: the map itself stays mutable and is shared process-wide, and
     * HashMap does not synchronize concurrent access.
     */
    public static final HashMap<String, BottomTemplateState> cachedItems = new HashMap<>();
    public static String detailsPageKey ="details_page";
    public static int pendingRequestCode = 114;
    public static String miLauncherName ="Mi_Launcher";
    public static int pendingRequestCodeAlt = 117;
    public static String miDetailsPageKey = "mi_details_page";
    /**
     * 9,000,000 ms is 2.5 hours.
     */
    public static long maxCacheAgeMillis = 9000000	;
    public static String menuItemCodeKey ="menu_item_code";
    /**
     * Holds the same 60,000 ms value as reminderIntervalMillis, but as a separate field.
     */
    public static long oneMinuteMillis = 60000	;
    public static String recordingErrorShowKey = "my_recording_error_show";
    public static boolean isLoadingMore = false;
    public static String pageDataKey ="page_data";
    public static boolean isRefreshing =false ;
    public static String navFromPathKey ="nav_from_path";
    public static boolean isOfflineMode = false;
    public static String networkIdKey = "network_id";
    /**
     * Read and cleared by PlayerUtils.getSeekPosition: while this is true, the next call returns 0
     * and resets it to false.
     */
    public static boolean isSeekEnabled = false;
    public static String screenTypeKey ="screen_type";
    public static boolean isCastConnected = false;
    public static String screenTypeTargetKey ="screen_type_target";
    public static boolean isTvDevice = false;
    public static String launchIdKey = "LaunchId";
    public static String recIndicatorText = "\u2022 REC";
    public static boolean isRecording = false;
    public static String iapGateWayKey ="iap_gate_way";
    public static String cardDefaultFocusKey ="card_default_focus";
    public static boolean isFiltersApplied=false;
    public static String filtersListKey="filtersList";
    public static String filtersTypeKey="filtersType";
    public static String filtersSelectionKey="filtersSelection";
    public static int selectedFilterIndex=0;
    /**
     * Has no initializer here; the chained assignment on the next line sets it to Boolean.FALSE at
     * class load.
     */
    public static Boolean isFavourite;
    /**
     * The chained assignment gives both fields Boolean.FALSE. PlayerUtils.extractPageFields later
     * overwrites only isFavourite, so isFavouriteDefault keeps FALSE unless other code reassigns
     * it.
     */
    public static Boolean isFavouriteDefault = isFavourite = Boolean.FALSE;
    public static boolean isPackageSelected = false;
    public static boolean cardLaunchFlag = false;
    public static String packageMasterKey = "PACKAGE_MASTER";
    public static String packageFeaturesListKey = "PACKAGE_FEATURES_LIST";
    public static String displayButtonsKey = "display_buttons";
    public static String packageDurationSparseArrayKey = "PACKAGE_DURATION_SPARSE_ARRAY";
    public static String itemPageButtonsKey = "item_page_buttons";
    public static String streamTypeKey = "stream_type";
    public static boolean isCastEnabled = false;

}
