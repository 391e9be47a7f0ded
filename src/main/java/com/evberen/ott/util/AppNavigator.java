package com.evberen.ott.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.SparseArray;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evberen.ott.account.AccountFragment;
import com.evberen.ott.account.SettingsFragment;
import com.evberen.ott.bottomdialog.BottomDialogFragment;
import com.evberen.ott.bottomdialog.DetailsPageDialogFragment;
import com.evberen.ott.bottomdialog.LanguageDialogFragment;
import com.evberen.ott.bottomdialog.PartnerFilterDialog;
import com.evberen.ott.card.banner.CardItem;
import com.evberen.ott.constants.ContentType;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.details.GridFragment;
import com.evberen.ott.details.SearchFragment;
import com.evberen.ott.details.SectionFragment;
import com.evberen.ott.epg.fragment.NewEpgFragment;
import com.evberen.ott.model.BottomTemplateState;
import com.evberen.ott.payment.PaymentSuccessFragment;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.details.DetailsFragment;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.ui.activity.PlayerActivity;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Banner;
import com.evberen.ottsdk.model.BottomTemplate;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.FingerPrint;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.PartnerList;
import com.evberen.ottsdk.model.RemoteChannel;
import com.evberen.ottsdk.model.Target;
import com.evberen.ottsdk.model.User;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tvapp.vesta.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's navigation hub: opens the main, player, helper (sign-in, plans, profiles, settings,
 * ...) and content screens, shows the popups, launches partner apps, and holds the state that the
 * screens share (the fingerprint code and its view, the pending partner deep link, the user's
 * partner networks).
 */
public abstract class AppNavigator {
    public static final String TAG = "AppNavigator";

    /** Request codes the main, splash and helper screens read in onActivityResult. */
    private static final int REQUEST_SIGN_IN = 110, REQUEST_PLAYER = 116, REQUEST_PLANS = 118,
            REQUEST_DEEPLINK_PLAYER = 125, REQUEST_VOICE = 10001, REQUEST_RECORD_AUDIO = 700;

    /** The fingerprint code on show, and the view it is drawn into. */
    public static FingerPrint fingerPrint;
    public static TextView statusTextView;

    /** The partner deep link waiting to be launched: its content code, source (partner) and title. */
    public static String pendingDeeplinkUrl;
    public static String pendingDeeplinkSource;
    public static String pendingTitle;

    /** The remote channel last asked for, and the preferences its template came from. */
    public static PreferenceManager preferenceManager;
    public static String remoteTargetPath;

    /** The partner networks with the user's activation state, filled by loadUserNetworks. */
    public static List<AccountFragment.PartnerItem> networkItems = new ArrayList<>();

    // ---------------------------------------------------------------- main and splash

    private static Intent mainIntent(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private static void startAndFinish(Activity activity, Intent intent) {
        if (activity == null) return;
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the main screen in a new task; with activate set, the main screen refreshes the user's partner activations. */
    public static void openMainWithPartnerActivation(Activity activity, boolean activate) {
        Intent intent = mainIntent(activity);
        intent.putExtra("activate_partner_details", activate);
        startAndFinish(activity, intent);
    }

    public static void startMainActivity(Activity activity, boolean activate) {
        openMainWithPartnerActivation(activity, activate);
    }

    public static void openMainActivity(Activity activity) {
        startAndFinish(activity, mainIntent(activity));
    }

    public static void openMainWithBundle(Activity activity, Bundle extras) {
        Intent intent = mainIntent(activity);
        if (extras != null) intent.putExtras(extras);
        startAndFinish(activity, intent);
    }

    /** The deep link is "path,src" or "path,tag,src" (see DeeplinkNavigationActivity). */
    public static void openMainWithDeepLink(Activity activity, String deepLinkUrl, boolean userTagMissing, boolean liveTv) {
        Intent intent = mainIntent(activity);
        intent.putExtra("key_deep_link_url", deepLinkUrl);
        intent.putExtra("key_is_user_tag_missing", userTagMissing);
        intent.putExtra("key_live_tv_deeplink", liveTv);
        startAndFinish(activity, intent);
    }

    public static void openMainForLiveTv(Activity activity, boolean liveTv) {
        Intent intent = mainIntent(activity);
        intent.putExtra("key_live_tv_deeplink", liveTv);
        startAndFinish(activity, intent);
    }

    /** Opens the main screen showing the details dialog of targetPath (contentPage when already loaded). */
    public static void openMainWithDetails(Activity activity, boolean detailsDialog, String targetPath, ContentPage contentPage) {
        Intent intent = mainIntent(activity);
        intent.putExtra("isDetailsDialog", detailsDialog);
        intent.putExtra("target_path", targetPath);
        if (contentPage != null) intent.putExtra("key_content_page", contentPage);
        startAndFinish(activity, intent);
    }

    public static void openSplash(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startAndFinish(activity, intent);
    }

    /** Ends the session on this device (the user is gone from the server) and starts again from the splash. */
    public static void logoutUser(Activity activity) {
        OttApi.getPreferences(activity).setLoggedInUser("");
        PrefsHelper.getInstance(activity).preferencesEditor.putBoolean("pref_key_last_user_id_log_out", true).commit();
        OttApi.createSdk(activity);
        openSplash(activity);
    }

    /** Pushes the current user's identity and profile to analytics after a sign-in, sign-out or profile change. */
    public static void refreshUserSession(Activity activity) {
        AnalyticsTracker.getInstance().updateUserIdentity(activity);
    }

    /** Fetches the user again (partner activations may have changed), stores it and rebuilds networkItems. */
    public static void refreshLoggedUserData(Activity activity) {
        OttApi.getUserInfo2(activity, new OttApi.ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof User) {
                    OttApi.getPreferences(activity).setLoggedInUser(new Gson().toJson(result));
                }
                loadUserNetworks(activity);
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                Logger2.log(TAG, "refreshLoggedUserData " + (error == null ? "" : error.getMessage()));
            }
        });
    }

    /** Drops the partner activation that the splash handed over, so it is not offered again. */
    public static void resetUnavailable(Activity activity) {
        activity.getIntent().removeExtra("activate_partner_from_splash");
        activity.getIntent().removeExtra("activate_partner_details");
    }

    // ---------------------------------------------------------------- helper screens

    private static Intent helperIntent(Activity activity, NavScreen target, NavScreen source, String comingFrom) {
        Intent intent = new Intent(activity, FragmentHelperActivity.class);
        intent.putExtra("screen_type_target", target);
        intent.putExtra("screen_type_source", source);
        intent.putExtra("coming_from", comingFrom);
        intent.putExtra("source_coming", comingFrom);
        return intent;
    }

    public static void startFragmentHelperSimple(Activity activity, NavScreen target, NavScreen source, int requestCode, String comingFrom) {
        activity.startActivityForResult(helperIntent(activity, target, source, comingFrom), requestCode);
    }

    public static void startFragmentHelperWithLanguages(Activity activity, NavScreen target, NavScreen source, int requestCode, String comingFrom, String defaultLanguages) {
        Intent intent = helperIntent(activity, target, source, comingFrom);
        intent.putExtra("defaultLanguages", defaultLanguages);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFragmentHelperWithBundle(Activity activity, NavScreen target, NavScreen source, int requestCode, String comingFrom, Bundle extras, String packageId, PlanAction planAction) {
        Intent intent = helperIntent(activity, target, source, comingFrom);
        if (extras != null) intent.putExtras(extras);
        if (packageId != null) intent.putExtra("package_id", packageId);
        if (planAction != null) intent.putExtra("plan_action_type", planAction);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFragmentHelperForResult(Activity activity, NavScreen target, NavScreen source, PlanAction planAction, int requestCode, String packageId, String comingFrom) {
        startFragmentHelperWithBundle(activity, target, source, requestCode, comingFrom, null, packageId, planAction);
    }

    /** The plans screen (PACKAGE or OFFERS_PLANS) for the given action; partners, when given, travel with it. */
    public static void openPlanScreen(Activity activity, NavScreen target, NavScreen source, PlanAction planAction, int requestCode, PartnerList partners, String comingFrom) {
        Bundle extras = new Bundle();
        if (partners != null) extras.putParcelable("partner_list", partners);
        startFragmentHelperWithBundle(activity, target, source, requestCode, comingFrom, extras, null, planAction);
    }

    public static void navigateTo(Activity activity, NavScreen target, NavScreen source, Bundle extras, int requestCode, String comingFrom, PlanAction planAction) {
        startFragmentHelperWithBundle(activity, target, source, requestCode, comingFrom, extras, null, planAction);
    }

    public static void navigateTo(Activity activity, NavScreen target, NavScreen source, int requestCode, String comingFrom, String defaultLanguages) {
        startFragmentHelperWithLanguages(activity, target, source, requestCode, comingFrom, defaultLanguages);
    }

    public static void navigateToScreen(Activity activity, NavScreen target, NavScreen source, int requestCode, String comingFrom, String defaultLanguages) {
        startFragmentHelperWithLanguages(activity, target, source, requestCode, comingFrom, defaultLanguages);
    }

    public static void openSignIn(Activity activity, String comingFrom) {
        startFragmentHelperWithLanguages(activity, NavScreen.LANDING, NavScreen.DETAILS, REQUEST_SIGN_IN, comingFrom, "");
    }

    /** The settings screen: inside the main screen (its menu stays), elsewhere in the helper screen. */
    public static void openSettingsScreen(Activity activity, String comingFrom) {
        if (activity instanceof MainActivity) {
            Bundle args = new Bundle();
            args.putString("nav_from_path", comingFrom);
            args.putBoolean("From_Tv_Guide", "Live_TV".equalsIgnoreCase(comingFrom));
            Fragment fragment = new SettingsFragment();
            fragment.setArguments(args);
            showInActivity((MainActivity) activity, fragment, NavScreen.SETTINGS.value);
        } else {
            startFragmentHelperSimple(activity, NavScreen.SETTINGS, NavScreen.HOME, REQUEST_PLANS, comingFrom);
        }
    }

    public static void openLanguagesScreen(Activity activity) {
        startFragmentHelperSimple(activity, NavScreen.LANGUAGES, NavScreen.HOME, REQUEST_PLANS, "settings"); // OK reloads, as after settings
    }

    /** The plans screen inside the helper screen that is showing (sign-up with a plan), or in a new one. */
    public static void showPackageFragment(Activity activity, PlanAction planAction, String packageId, Bundle extras) {
        Bundle bundle = extras != null ? new Bundle(extras) : new Bundle();
        bundle.putSerializable("plan_action_type", planAction);
        bundle.putSerializable("screen_type_source", NavScreen.SIGN_UP_FIRST_STEP);
        if (packageId != null) bundle.putString("package_id", packageId);
        if (activity instanceof FragmentHelperActivity) {
            ((FragmentHelperActivity) activity).navigateTo(NavScreen.PACKAGE, bundle);
        } else {
            startFragmentHelperWithBundle(activity, NavScreen.PACKAGE, NavScreen.SIGN_UP_FIRST_STEP, REQUEST_SIGN_IN, "", bundle, packageId, planAction);
        }
    }

    /** The sign-up form (filled from the bundle: the IAP purchase or the e-mail typed at sign-in). */
    public static void showSignFragment(Activity activity, Bundle bundle) {
        if (activity instanceof FragmentHelperActivity) {
            ((FragmentHelperActivity) activity).navigateTo(NavScreen.SIGNUP, bundle);
        } else {
            startFragmentHelperWithBundle(activity, NavScreen.SIGNUP, NavScreen.PACKAGE, REQUEST_SIGN_IN, "", bundle, null, null);
        }
    }

    public static void showPaymentSuccessFragment(Activity activity, Bundle bundle) {
        if (!(activity instanceof FragmentActivity)) return;
        Fragment fragment = new PaymentSuccessFragment();
        fragment.setArguments(bundle);
        showInActivity((FragmentActivity) activity, fragment, NavScreen.PAYMENT_SUCCESS_FAILURE.value);
    }

    /** Adds the fragment on top of the activity's content container, on the back stack. */
    private static void showInActivity(FragmentActivity activity, Fragment fragment, String tag) {
        int container = activity instanceof MainActivity ? R.id.main_browse_fragment
                : activity instanceof FragmentHelperActivity ? R.id.fragment_helper_layout : android.R.id.content;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) return;
        fm.beginTransaction().replace(container, fragment, tag).addToBackStack(tag).commit();
    }

    /** Hides the main screen's menu overlay before another screen covers it. */
    public static void hideMainBrowseOverlay(FragmentActivity activity) {
        if (activity instanceof MainActivity && ((MainActivity) activity).sliderFragment != null) {
            ((MainActivity) activity).hideSliderOverlay();
        }
    }

    /** Closes the popup left over the helper screen before it shows the next screen. */
    public static void hideActiveFragmentOverlay(FragmentActivity activity) {
        BottomDialogFragment dialog = BottomDialogFragment.currentDialog;
        if (dialog != null && dialog.getActivity() == activity && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    // ---------------------------------------------------------------- content screens

    /** The menu item's screen in the main screen: settings, the guide, a list, search or a section page. */
    public static void showFragmentForMenu(FragmentActivity activity, String targetType, Object item, NavScreen source, String eventName, String referrer) {
        Menu menu = item instanceof Menu ? (Menu) item : null;
        if (menu != null && "settings".equalsIgnoreCase(menu.getCode())) {
            openSettingsScreen(activity, "Home_Menu");
            return;
        }
        String path = menu != null ? menu.getTargetPath() : "";
        String title = menu != null ? menu.getDisplayText() : "";
        // The items the main screen adds itself (search, settings, ...) have a code and no target type.
        String type = targetType != null ? targetType.toLowerCase() : menu != null && menu.getCode() != null ? menu.getCode().toLowerCase() : "";
        Bundle args = new Bundle();
        args.putString("target_path", path);
        args.putString("screentitle", title);
        args.putString("item_name", title);
        args.putString("coming_from", referrer);
        args.putString("EVENT_NAME", eventName);
        args.putString("screen_type", source.value);
        if (NavScreen.PACKAGE.value.equals(path)) { // Plans & Offers: the active plans' gateway decides the plans screen
            OttApi.getMyPaymentGateway(activity, PlanAction.SUBSCRIBE_PLAN, "Menu", plansCallback(activity));
            return;
        }
        if ("language".equalsIgnoreCase(path) || "filter".equalsIgnoreCase(path)) { // dialogs over the current screen
            ("language".equalsIgnoreCase(path) ? new LanguageDialogFragment() : new PartnerFilterDialog()).show(activity.getSupportFragmentManager(), path);
            return;
        }
        Fragment fragment;
        if (type.equals("epg") || type.equals("guide") || type.equals("tvguide")) {
            fragment = new NewEpgFragment();
        } else if (type.equals("list")) {
            fragment = new GridFragment();
        } else if (type.equals("search")) {
            fragment = new SearchFragment();
            args.putString("screen_source", referrer);
        } else {
            fragment = new SectionFragment();
        }
        fragment.setArguments(args);
        if (activity instanceof MainActivity) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (!fm.isStateSaved()) fm.beginTransaction().replace(R.id.main_browse_fragment, fragment, path).commit();
        } else {
            showInActivity(activity, fragment, path);
        }
    }

    public static void navigateToScreen(FragmentActivity activity, String targetType, Object menu, NavScreen source, String comingFrom, String eventName) {
        showFragmentForMenu(activity, targetType, menu, source, eventName, comingFrom);
    }

    private static Bundle detailsArgs(String path, NavScreen source, String comingFrom, String partnerCode) {
        Bundle args = new Bundle();
        args.putString("target_path", path);
        args.putString("screen_source", source == null ? "" : source.value);
        args.putString("source_coming", comingFrom);
        args.putString("coming_from", comingFrom);
        args.putString("partner_code", partnerCode);
        return args;
    }

    /** The page of a target: "details" pages open the details screen, list and section pages their screens. */
    public static void showTargetFragment(FragmentActivity activity, String pageType, String path, NavScreen source, String comingFrom, String partnerCode) {
        if (path == null || activity == null) return;
        ContentType type = pageType == null ? null : ContentType.fromValue(pageType.toLowerCase());
        if (type == ContentType.Player) {
            openPlayerWithMap(activity, comingFrom, "", path, null);
            return;
        }
        if (type == ContentType.List || type == ContentType.Section) {
            Bundle args = new Bundle();
            args.putString("target_path", path);
            args.putString("screentitle", partnerCode);
            args.putString("coming_from", comingFrom);
            Fragment fragment = type == ContentType.List ? new GridFragment() : new SectionFragment();
            fragment.setArguments(args);
            showInActivity(activity, fragment, path);
            return;
        }
        if (activity instanceof MainActivity) {
            Fragment fragment = new DetailsFragment();
            fragment.setArguments(detailsArgs(path, source, comingFrom, partnerCode));
            showInActivity(activity, fragment, NavScreen.DETAILS.value);
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("is_from_details_page", true);
            intent.putExtra("target_path", path);
            activity.startActivity(intent);
        }
    }

    public static void showTargetFragment(FragmentActivity activity, String pageType, Target target, NavScreen source, String comingFrom, String partnerCode) {
        if (target != null) showTargetFragment(activity, pageType, target.getPath(), source, comingFrom, partnerCode);
    }

    public static void showTargetFragment(FragmentActivity activity, String pageType, Banner banner, NavScreen source, String comingFrom, String title) {
        if (banner != null) showTargetFragment(activity, pageType, banner.getTarget(), source, comingFrom, title);
    }

    public static void openCardTarget(FragmentActivity activity, String pageType, Target target, NavScreen source, String comingFrom, String partnerCode) {
        showTargetFragment(activity, pageType, target, source, comingFrom, partnerCode);
    }

    /** Opens what a clicked item points at: a card's target (player pages play), or a target path. */
    public static void navigateToItem(FragmentActivity activity, Object item, NavScreen source, String comingFrom, String eventName, HashMap<String, String> params) {
        if (item instanceof String) {
            showTargetFragment(activity, ContentType.Details.value, (String) item, source, comingFrom, "");
        } else if (item instanceof Card && ((Card) item).getTarget() != null) {
            Target target = ((Card) item).getTarget();
            String pageType = target.getPageType();
            if (ContentType.Player.value.equalsIgnoreCase(pageType)
                    || (target.getPath() != null && target.getPath().toLowerCase().contains("/play/"))) {
                openPlayerWithMap(activity, comingFrom, eventName, target.getPath(), params);
            } else {
                showTargetFragment(activity, pageType == null ? ContentType.Details.value : pageType, target, source, comingFrom, "");
            }
        } else if (item instanceof CardItem) {
            openViewAll(activity, (CardItem) item, null, source.value, comingFrom, eventName);
        }
    }

    public static void openContent(FragmentActivity activity, Object item, NavScreen source, String comingFrom, String eventName, HashMap<String, String> params) {
        navigateToItem(activity, item, source, comingFrom, eventName, params);
    }

    /** From a favourites row the item opens with the favourite flag; play decides whether player pages play at once. */
    public static void openContent(FragmentActivity activity, Object item, NavScreen source, boolean favourite, String comingFrom, String eventName, HashMap<String, String> params, boolean play) {
        if (params == null) params = new HashMap<>();
        params.put("is_fav", String.valueOf(favourite));
        if (!play && item instanceof Card && ((Card) item).getTarget() != null) {
            showTargetFragment(activity, ContentType.Details.value, ((Card) item).getTarget(), source, comingFrom, "");
        } else {
            navigateToItem(activity, item, source, comingFrom, eventName, params);
        }
    }

    /** The whole section of a row ("view all") as a grid. */
    public static void openViewAll(FragmentActivity activity, CardItem item, String path, String screenSource, String comingFrom, String eventName) {
        if (item == null && path == null) return;
        String target = path;
        if (target == null) {
            target = item.controls != null && item.controls.viewAllTargetPath != null ? item.controls.viewAllTargetPath : item.code;
        }
        Bundle args = new Bundle();
        args.putString("target_path", target);
        args.putString("screentitle", item != null ? item.name : "");
        args.putString("screen_source", screenSource);
        args.putString("coming_from", comingFrom);
        args.putString("EVENT_NAME", eventName);
        if (item != null) args.putParcelable("sectiondata", item);
        Fragment fragment = new GridFragment();
        fragment.setArguments(args);
        showInActivity(activity, fragment, target);
    }

    public static void openSectionViewAll(FragmentActivity activity, CardItem item, String path, String screenSource, String comingFrom, String eventName) {
        openViewAll(activity, item, path, screenSource, comingFrom, eventName);
    }

    public static void navigateToViewAll(FragmentActivity activity, CardItem item, String path, String screenSource, String comingFrom, String eventName) {
        openViewAll(activity, item, path, screenSource, comingFrom, eventName);
    }

    /** The episodes of one tab of a show: a grid of the tab's path. */
    public static Fragment createEpisodesFragment(Activity activity, String targetPath, String comingFrom, String eventName, String tabTitle) {
        Bundle args = new Bundle();
        args.putString("target_path", targetPath);
        args.putString("coming_from", comingFrom);
        args.putString("EVENT_NAME", eventName);
        args.putString("SELECTED_TAB", tabTitle);
        args.putString("screentitle", tabTitle);
        Fragment fragment = new GridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void showSearchFragment(FragmentActivity activity, String screenSource, Bundle args) {
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putString("screen_source", screenSource);
        Fragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        showInActivity(activity, fragment, NavScreen.SEARCH.value);
    }

    /** Voice input: the main screen's recognizer when it has one, else the system's recognizer activity. */
    public static void openVoiceSearch(Activity activity) {
        if (activity instanceof MainActivity && ((MainActivity) activity).speechRecognizer != null) {
            MainActivity main = (MainActivity) activity;
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                main.speechRecognizer.setRecognitionListener(main);
                main.speechRecognizer.startListening(main.speechIntent);
            } else {
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            }
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            activity.startActivityForResult(intent, REQUEST_VOICE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "SpeechToText is unavailable.", Toast.LENGTH_LONG).show();
        }
    }

    /** The sign-in/subscribe banner's action: sign in when nobody is, else the plans. */
    public static void openBannerAction(FragmentActivity activity) {
        if (OttApi.getPreferences(activity).getLoggedUser() == null) {
            startFragmentHelperWithLanguages(activity, NavScreen.LANDING, NavScreen.BANNERS, REQUEST_SIGN_IN, "Banner", "");
        } else {
            OttApi.getMyPaymentGateway(activity, PlanAction.SUBSCRIBE_PLAN, "Banner", plansCallback(activity));
        }
    }

    private static OttApi.ApiCallback plansCallback(FragmentActivity activity) {
        return new OttApi.ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                // The gateway lookup reports its errors here; on success it opens the plans itself.
                if (result instanceof com.evberen.ottsdk.model.Error) {
                    showToast(activity, ((com.evberen.ottsdk.model.Error) result).getMessage(), true);
                }
            }

            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                showToast(activity, error.getMessage(), true);
            }
        };
    }

    // ---------------------------------------------------------------- player

    private static Intent playerIntent(Activity activity, String screenSource, String title, String path, boolean favourite, HashMap<String, String> sectionData) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("screen_source", screenSource);
        intent.putExtra("item_name", title);
        intent.putExtra("target_path", path);
        intent.putExtra("info_path", path);
        intent.putExtra("is_fav", favourite);
        if (sectionData != null) intent.putExtra("sectiondata", sectionData);
        return intent;
    }

    /** Plays path; the main screen gets REQUEST_PLAYER back (sign-in done in the player, next card). */
    public static void openPlayerWithMap(FragmentActivity activity, String screenSource, String title, String path, HashMap<String, String> sectionData) {
        if (activity == null || path == null) return;
        if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).goToDetail(null, screenSource, "", path, null, true, null);
            return;
        }
        activity.startActivityForResult(playerIntent(activity, screenSource, title, path, false, sectionData), REQUEST_PLAYER);
    }

    /** Plays a deep-linked path; forResult returns REQUEST_DEEPLINK_PLAYER to the caller. */
    public static void startPlayerSection(Activity activity, String screenSource, String title, String path, boolean favourite, HashMap<String, String> sectionData, boolean forResult) {
        Intent intent = playerIntent(activity, screenSource, title, path, favourite, sectionData);
        if (forResult) {
            activity.startActivityForResult(intent, REQUEST_DEEPLINK_PLAYER);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void openPlayerWithPartnerActivation(Activity activity, String screenSource, String title, String path, boolean favourite, HashMap<String, String> sectionData, boolean forResult) {
        startPlayerSection(activity, screenSource, title, path, favourite, sectionData, forResult);
    }

    public static void navigateToPage(Activity activity, String screenSource, String title, String path, boolean favourite, HashMap<String, String> sectionData, boolean forResult) {
        startPlayerSection(activity, screenSource, title, path, favourite, sectionData, forResult);
    }

    /** Plays a template's target (trailer when trailer is set) in the player. */
    public static void startPlayerActivity(FragmentActivity activity, String path, String screenSource, String deeplink, boolean trailer, HashMap<String, String> sectionData) {
        AppConstants.isCastConnected = trailer;
        openPlayerWithMap(activity, screenSource, deeplink, path, sectionData);
    }

    /** An item picked inside the player (up next, recommendation, channel number) plays there; elsewhere it opens. */
    public static void handleSelectedItem(Activity activity, Object item, String source) {
        String path = item instanceof String ? (String) item
                : item instanceof Card && ((Card) item).getTarget() != null ? ((Card) item).getTarget().getPath() : null;
        if (path == null || path.isEmpty()) {
            Logger2.log(TAG, "handleSelectedItem: no target in " + item);
            return;
        }
        TrackingState.getInstance().source = source;
        if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).goToDetail(item instanceof Card ? item : null, source, "", path, null, true, null);
        } else if (activity instanceof FragmentActivity) {
            navigateToItem((FragmentActivity) activity, item, NavScreen.PLAYER, source, "", null);
        }
    }

    /** A details-screen button (watch now, resume, start over, trailer) plays the content the button names. */
    public static void handlePlayerAction(FragmentActivity activity, CharSequence path, String buttonType, HashMap<String, String> sectionData) {
        if (path == null) return;
        String type = buttonType == null ? "" : buttonType.toLowerCase();
        AppConstants.isCastConnected = type.contains("trailer");
        AppConstants.isSeekEnabled = type.contains("start");
        openPlayerWithMap(activity, NavScreen.DETAILS.value, buttonType, path.toString(), sectionData);
    }

    /** A channel number said or typed on the main screen plays the remote channel with that number (or the next one). */
    public static void playRemoteChannel(FragmentActivity activity, int channelNumber) {
        PreferenceManager prefs = OttApi.getPreferences(activity);
        if (!prefs.checkRemoteChannelList()) {
            // The SDK stores the list it fetches; the channel is looked up again once it is there.
            OttApi.getRemoteChannelsList2(activity, new OttApi.ApiCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (prefs.checkRemoteChannelList()) playRemoteChannel(activity, channelNumber);
                }

                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    Logger2.log(TAG, "playRemoteChannel " + (error == null ? "" : error.getMessage()));
                }
            });
            return;
        }
        SparseArray channels = prefs.getRemoteChannelList();
        if (channels.size() == 0) return;
        Object channel = channels.get(channelNumber);
        if (channel == null) {
            channel = channels.valueAt(0);
            for (int i = 0; i < channels.size(); i++) {
                if (channels.keyAt(i) >= channelNumber) {
                    channel = channels.valueAt(i);
                    break;
                }
            }
        }
        preferenceManager = prefs;
        remoteTargetPath = ((RemoteChannel) channel).getTargetPath();
        openPlayerWithMap(activity, "Voice_Search", ((RemoteChannel) channel).getChannelName(), remoteTargetPath, null);
    }

    // ---------------------------------------------------------------- popups

    private static boolean canShow(Activity activity) {
        return activity instanceof FragmentActivity && !activity.isFinishing()
                && !((FragmentActivity) activity).getSupportFragmentManager().isStateSaved();
    }

    /** The popup of the given type (message, failure, update, template, form, ...) with its dialog_key_* values. */
    public static void showDialogFragment(Activity activity, PopupType popupType, HashMap params, BottomTemplateState template, PopupListener listener) {
        if (!canShow(activity)) return;
        BottomDialogFragment.newInstance(popupType, params, template, listener)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), popupType.value);
    }

    public static void showPopup(Activity activity, PopupType popupType, HashMap params, BottomTemplateState template, PopupListener listener) {
        showDialogFragment(activity, popupType, params, template, listener);
    }

    /** The details popup of targetPath (contentPage when already loaded). */
    public static void showDialogByType(Activity activity, PopupType popupType, String targetPath, ContentPage contentPage, boolean fromSignIn, int position, HashMap<String, String> params) {
        if (!canShow(activity)) return;
        DetailsPageDialogFragment.newInstance(targetPath, contentPage, fromSignIn, params)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), popupType.value);
    }

    public static void showPopup(Activity activity, PopupType popupType, String targetPath, ContentPage contentPage, boolean fromSignIn, HashMap popupData, HashMap<String, String> params) {
        HashMap<String, String> all = new HashMap<>();
        if (popupData != null) {
            for (Object key : popupData.keySet()) {
                Object value = popupData.get(key);
                if (value instanceof String) all.put(String.valueOf(key), (String) value);
            }
        }
        if (params != null) all.putAll(params);
        showDialogByType(activity, popupType, targetPath, contentPage, fromSignIn, -1, all);
    }

    /** The bottom template dialog (sign in / subscribe / watch) of a content. */
    public static void showBottomRenderingDialog(FragmentActivity activity, String templateCode, String targetPath, String title, String imageUrl, NavScreen source, String navigationSource, String partnerCode, HashMap params) {
        HashMap<String, Object> data = new HashMap<>();
        if (params != null) {
            for (Object key : params.keySet()) data.put(String.valueOf(key), params.get(key));
        }
        data.put("dialog_template_code", templateCode);
        data.put("dialog_key_target_path", targetPath);
        data.put("dialog_key_message_title", title);
        data.put("dialog_key_image_url", imageUrl);
        data.put("navigation_fragment", navigationSource);
        data.put("screen_source", source == null ? "" : source.value);
        data.put("partner_code", partnerCode);
        BottomTemplateState template = templateCode == null ? null : AppConstants.cachedItems.get(templateCode);
        PopupType type = source == NavScreen.BANNERS ? PopupType.DIALOG_BOTTOM_RENDERING_BANNERS : PopupType.DIALOG_BOTTOM_RENDERING;
        showDialogFragment(activity, type, data, template, null);
    }

    public static void showToast(Context context, String message, boolean shortDuration) {
        if (context == null || message == null) return;
        Toast.makeText(context, message, shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    // ---------------------------------------------------------------- partner apps and networks

    /** The networks (partners) of the app configuration. */
    private static List<Networks> networks(Activity activity) {
        try {
            List<Networks> list = OttApi.getSdk(activity).getApplicationManager().getNetworkList();
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static Networks findNetworkById(Activity activity, int networkId) {
        for (Networks network : networks(activity)) {
            if (network.getId() != null && network.getId() == networkId) return network;
        }
        return null;
    }

    public static Networks findNetwork(Activity activity, int networkId) {
        return findNetworkById(activity, networkId);
    }

    public static Networks getNetworkById(Activity activity, int networkId) {
        return findNetworkById(activity, networkId);
    }

    public static int getNetworkIdByCode(Activity activity, String code) {
        for (Networks network : networks(activity)) {
            if (network.getCode() != null && network.getCode().equalsIgnoreCase(code) && network.getId() != null) return network.getId();
        }
        return -1;
    }

    public static String getNetworkIconUrl(Activity activity, int networkId) {
        Networks network = findNetworkById(activity, networkId);
        if (network == null || network.getIconUrl() == null) return "";
        return OttApi.getSdk(activity).getMediaManager().getImageAbsolutePath(network.getIconUrl());
    }

    /** The network's icon path as configured (the caller resolves it). */
    public static String getNetworkImagePath(Activity activity, int networkId) {
        Networks network = findNetworkById(activity, networkId);
        return network == null ? null : network.getIconUrl();
    }

    public static String getNetworkBannerUrl(Activity activity, int networkId) {
        return getNetworkIconUrl(activity, networkId);
    }

    /** The partner networks with whether the user has activated each (the user's active networks). */
    public static void loadUserNetworks(Activity activity) {
        List<String> active = new ArrayList<>();
        User user = OttApi.getPreferences(activity).getLoggedUser();
        if (user != null && user.getClevertap() != null && user.getClevertap().getActiveNetworks() != null) {
            for (String code : user.getClevertap().getActiveNetworks().split("[,$|]")) {
                if (!code.trim().isEmpty()) active.add(code.trim().toLowerCase());
            }
        }
        List<AccountFragment.PartnerItem> items = new ArrayList<>();
        for (Networks network : networks(activity)) {
            AccountFragment.PartnerItem item = new AccountFragment.PartnerItem();
            item.network = network;
            item.enabled = (network.getCode() != null && active.contains(network.getCode().toLowerCase()))
                    || (network.getId() != null && active.contains(String.valueOf(network.getId())));
            items.add(item);
        }
        networkItems = items;
    }

    /** A content's deep link info: a JSON list of network infos (or one, or an object holding the list). */
    public static List<NetworkInfo> parseNetworkInfoList(String json) {
        List<NetworkInfo> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) return list;
        try {
            Gson gson = new Gson();
            JsonElement root = JsonParser.parseString(json);
            JsonArray array = null;
            if (root.isJsonArray()) {
                array = root.getAsJsonArray();
            } else if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                for (String key : Arrays.asList("networkInfo", "network_info", "networks", "data")) {
                    if (object.has(key) && object.get(key).isJsonArray()) {
                        array = object.getAsJsonArray(key);
                        break;
                    }
                }
                if (array == null) list.add(gson.fromJson(object, NetworkInfo.class));
            }
            if (array != null) {
                for (JsonElement element : array) list.add(gson.fromJson(element, NetworkInfo.class));
            }
        } catch (Exception e) {
            Logger2.log(TAG, "parseNetworkInfoList " + e.getMessage());
        }
        return list;
    }

    public static List<NetworkInfo> getNetworkInfoList(String json) {
        return parseNetworkInfoList(json);
    }

    /** Opens the content in the partner's own app (its TV launcher entry), or says the app is missing. */
    public static void launchNetworkApp(Context context, String contentCode, String contentType, String appPackage, int networkId, String targetPath) {
        String pkg = appPackage;
        if ((pkg == null || pkg.isEmpty()) && context instanceof Activity) {
            Networks network = findNetworkById((Activity) context, networkId);
            if (network != null) pkg = network.getAppPackage();
        }
        Intent intent = null;
        if (pkg != null && !pkg.isEmpty()) {
            PackageManager pm = context.getPackageManager();
            intent = pm.getLeanbackLaunchIntentForPackage(pkg);
            if (intent == null) intent = pm.getLaunchIntentForPackage(pkg);
        }
        if (intent == null) {
            Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_LONG).show();
            return;
        }
        if (contentCode != null && contentCode.contains("://")) intent.setData(Uri.parse(contentCode));
        intent.putExtra("contentCode", contentCode);
        intent.putExtra("contentType", contentType);
        intent.putExtra("target_path", targetPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.app_not_found, Toast.LENGTH_LONG).show();
        }
    }

    public static void launchPartnerApp(Context context, String contentCode, String contentType, String appPackage, int networkId, String targetPath) {
        launchNetworkApp(context, contentCode, contentType, appPackage, networkId, targetPath);
    }

    /** The partner (by its code) opens the content code for the target path. */
    public static void launchPartnerApp(Context context, String contentCode, String targetPath, String partnerCode) {
        int networkId = context instanceof Activity ? getNetworkIdByCode((Activity) context, partnerCode) : -1;
        launchNetworkApp(context, contentCode, "", "", networkId, targetPath);
    }

    public static void launchPackageIntent(Activity activity, String contentCode, String contentType, String appPackage, String targetPath) {
        launchNetworkApp(activity, contentCode, contentType, appPackage, -1, targetPath);
    }

    /** Reports a playback handed to a partner app (the target path TrackingState holds). */
    public static void sendPlaybackEvent(Activity activity, HashMap<String, String> eventData) {
        HashMap<String, String> props = eventData == null ? new HashMap<>() : new HashMap<>(eventData);
        props.put("target_path", TrackingState.getInstance().targetPath);
        AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().videoPlayEvent, props);
    }

    // ---------------------------------------------------------------- filters and templates

    /** The partner filter a guest picked ("partnerCode:a,b"); signed-in users' filter lives on the server. */
    public static String getFilterSelectedContent(Activity activity) {
        return PrefsHelper.getInstance(activity).preferences.getString("pref_key_filter_selected_content", "");
    }

    /** The partner filter for the guide: the signed-in user's copy, else the guest's. */
    public static String getFilterSelectedContentEpg(Activity activity) {
        SharedPreferences prefs = PrefsHelper.getInstance(activity).preferences;
        if (OttApi.getPreferences(activity).getLoggedUser() != null) {
            return prefs.getString("pref_key_filter_selected_content_epg", "");
        }
        return prefs.getString("pref_key_filter_selected_content", "");
    }

    /** Whether the filter changed since the screens loaded (they must reload); clear resets the mark. */
    public static boolean isFilterSelectionExpired(Activity activity, boolean clear) {
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        boolean changed = prefs.preferences.getBoolean("pref_key_filter_reload", false);
        if (changed && clear) prefs.preferencesEditor.putBoolean("pref_key_filter_reload", false).commit();
        return changed;
    }

    /** A bottom template's rows, in order, with each element's type and key. */
    public static BottomTemplateState parseBottomTemplate(List<BottomTemplate.Row> rows) {
        BottomTemplateState state = new BottomTemplateState();
        if (rows == null) return state;
        for (BottomTemplate.Row row : rows) {
            if (row == null) continue;
            BottomTemplateState.Row parsed = new BottomTemplateState.Row();
            parsed.rowNumber = row.getRowNumber() == null ? state.rows.size() : row.getRowNumber();
            if (row.getElements() != null) {
                for (BottomTemplate.Element element : row.getElements()) {
                    BottomTemplateState.Element e = new BottomTemplateState.Element();
                    e.elementType = element.getElementType();
                    e.key = element.getKey();
                    parsed.elements.add(e);
                }
            }
            state.rows.add(parsed);
        }
        return state;
    }
}
