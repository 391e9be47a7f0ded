/*
 * Hosts the main TV screen: a side menu fragment in slider_frame and one content fragment in
 * main_browse_fragment. onCreate reads the launching intent and does one of three things: opens a
 * details dialog, hands off to a partner app, or runs doLaunchActions. doLaunchActions obtains an
 * SDK instance and calls setupHomeScreen, which builds the menu and installs the slider and the
 * home SectionFragment. dispatchKeyEvent and onBackPressed share selectedMenuIndex, homeMenuIndex
 * and sliderFocused to move focus between menu and content, and to return home before exiting.
 * Speech recognizer callbacks go to the voice-search bottom dialog, and activity results reload
 * the content fragment that is showing.
 */
package com.evberen.ott.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.MultilingualConfigCallback;
import com.evberen.ott.OttApplication;
import com.evberen.ott.callback.StateMarker;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.model.partner.PartnerDetails;
import com.evberen.ott.screens.callbacks.AppUpdateCallback;
import com.evberen.ott.callbacks.ContentPageCallback;
import com.evberen.ott.callbacks.MainBackKeyListener;
import com.evberen.ott.callbacks.MainBundleCallback;
import com.evberen.ott.callbacks.MainKeyListener;
import com.evberen.ott.callbacks.MainMenuHandler;
import com.evberen.ott.callbacks.TimeZoneUpdateCallback;
import com.evberen.ott.details.BaseScreenFragment;
import com.evberen.ott.details.DetailsTabsFragment;
import com.evberen.ott.details.GridFragment;
import com.evberen.ott.details.RefreshRunnable;
import com.evberen.ott.details.SearchFragment;
import com.evberen.ott.details.SearchFragment2;
import com.evberen.ott.details.SectionFragment;
import com.evberen.ott.account.SettingsFragment;
import com.evberen.ott.details.DetailsFragment;
import com.evberen.ott.bottomdialog.BottomDialogFragment;
import com.evberen.ott.bottomdialog.DetailsPageDialogFragment;
import com.evberen.ott.payment.PackageFragment;
import com.evberen.ott.playback.controls.PlayerFragment;
import com.evberen.ott.slider.SliderFragment;
import com.evberen.ott.tvguide.EmptyEpgTask;
import com.evberen.ott.epg.fragment.NewEpgFragment;
import com.evberen.ott.screens.listeners.BrowseScreen;
import com.evberen.ott.screens.listeners.ItemMoveListener;
import com.evberen.ott.player.callback.KeyNavigable;
import com.evberen.ott.screens.listeners.NavigationHost;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.screens.listeners.ScreenStateProvider;
import com.evberen.ott.ui.fragment.tvguide.EPGFragment;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.DialogReceiverHolder;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.util.SystemDialogReceiver;
import com.evberen.ott.util.TrackingState;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserAuthSSO;
import com.evberen.ottsdk.model.user.UserAuthSSORequestBody;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.keyboard.grid.KeyboardSettings;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import com.evberen.ottsdk.utils.ValidatorUtils;

/**
 * This class will be container activity for the contents
 */
public class MainActivity extends BaseActivity implements NavigationHost,
        ItemMoveListener, KeyNavigable,

        RecognitionListener,

        ScreenStateProvider {

    /**
     * Log tag for this activity's Logger2 calls; openContentPage reads it through the instance it
     * is given.
     */
    public final String logTag = MainActivity.class.getSimpleName();
    public PrefsHelper appPreferences;
    /**
     * Selects the branch taken in onBackPressed: 0 pops the stack and walks back to the home menu,
     * and 2 only pops. When it is 1, onKeyUp hands key-ups to a PlayerFragment root.
     * getSelectedIndex reports this value.
     */
    public int navigationMode = 0;

    /**
     * Wall-clock time in milliseconds of the last key-down that passed the 250 ms filter in
     * dispatchKeyEvent. It is updated only for accepted keys, so the gap is always measured from
     * the last key that got through.
     */
    public long lastKeyTime = 0L;

    /**
     * Rebuilt by onBackStackChanged from every fragment the manager holds in main_browse_fragment;
     * isTopFragment compares against its last element.
     */
    public final ArrayList<Fragment> backStackFragments = new ArrayList<>();

    /**
     * Counts back presses toward leaving the app. onBackStackChanged and any accepted non-back key
     * in dispatchKeyEvent reset it to 0. A back press that finds it above 0 with an empty back
     * stack exits.
     */
    public int backPressCount = 0;

    /**
     * Set at the start of every onBackPressed and cleared by onBackStackChanged after it calls
     * onResume on the fragment then in main_browse_fragment.
     */
    public boolean pendingFragmentResume = false;
    /**
     * These three flags are set when the user clicks the button of the matching coach tooltip. The
     * dismiss handlers run their cleanup only while their flag is still false, so a click that
     * moves on to the next tooltip skips the cleanup.
     */
    public Boolean languageCoachShown = false;
    public Boolean searchCoachShown = false;
    public Boolean filterCoachShown = false;
    /**
     * Created in onCreate on TV builds when recognition is available; onRequestPermissionsResult
     * attaches this activity as listener and starts it with speechIntent.
     */
    public SpeechRecognizer speechRecognizer = null;
    /**
     * Holds the SystemDialogReceiver that doLaunchActions registers on the holder's context;
     * onDestroy unregisters it through the same holder.
     */
    public DialogReceiverHolder connectivityMonitor;
    public TimeChangeReceiver timeChangeReceiver;
    /**
     * Home SectionFragment that setupHomeScreen creates on a fresh start. onSaveInstanceState
     * stores it under "mFragment", and the exit path of onBackPressed removes it.
     */
    public Fragment rootFragment;
    public BrowseScreen browseScreen;
    /**
     * TimeChangeReceiver marks EPG refreshes only while this is an empty string.
     */
    public String activeSection;
    public String referrer = "";
    public EPGUserChannels userChannels;
    public List<Menu> menuList;
    /**
     * Section name the activity treats as current, set to "home" by setupHomeScreen and by the
     * back-to-home paths. isCurrentTargetPath compares it with the content fragment's target_path
     * argument.
     */
    public String currentSection;
    /**
     * Intent to refer for speech recognition
     */
    public Intent speechIntent;
    /**
     * Set to this in onCreate and used wherever a Context or FragmentActivity is passed to
     * helpers, including from inner callbacks.
     */
    public FragmentActivity activity;
    /**
     * When true, the next back press in navigation mode 0 pops the stack, clears this flag and
     * reopens the details dialog for detailsTargetPath.
     */
    public Boolean detailsOverlayOpen = false;
    public Boolean fromOverlayToDetails = false;
    /**
     * The deeplink string from the intent, split on commas: target path first, then content code
     * and launch source, or only launch source.
     */
    public String[] deeplinkParts;
    public View gradientBackground;
    public ProgressBar progressBar;
    /**
     * needsRefresh and timeZoneChanged are set by TimeChangeReceiver and consumed in onResume,
     * which clears them after comparing or uploading the time zone.
     */
    public boolean needsRefresh = false;
    public boolean timeZoneChanged = false;
    /**
     * True while the menu rows are focusable. setSliderFocusable updates it through the slider's
     * mainActivity reference, and dispatchKeyEvent and onBackPressed read it to decide whether a
     * key belongs to the menu or to the content.
     */
    public boolean sliderFocused = false;
    /**
     * selectedMenuIndex is the highlighted menu position. previousMenuIndex is what
     * refreshBrowseFragment(true) and reloadBrowseFragment restore it to.
     */
    public int selectedMenuIndex = 0;
    public int previousMenuIndex = 0;
    /**
     * Position of the menu item whose target path is "home", found by the scan in setupHomeScreen;
     * back navigation treats this index as the place to stop before exiting.
     */
    public int homeMenuIndex = 0;
    /**
     * Defaults used when no menu item matches. showLanguageCoachMarks overwrites the language and
     * filter indices, and setupHomeScreen the settings index, with the last matching position.
     */
    public int languageMenuIndex = 7;
    public int filterMenuIndex = 8;
    public int settingsMenuIndex = 5;
    /**
     * Read from the "is_from_details_page" extra. setupHomeScreen then opens the details target
     * and selects the "tvshows" item. The back paths clear it and rebuild the home screen instead
     * of only moving the selection.
     */
    public boolean fromDetailsPage = false;
    public boolean isDetailsPageDialog = false;
    /**
     * Path of the content whose details page or dialog is being shown. Deeplinks, intent extras
     * and setTargetPath set it, and it is saved and restored across instance state as
     * "DETAILS_TARGET_PATH".
     */
    public String detailsTargetPath = "";
    public ContentPage contentPage = null;
    /**
     * Source field of the deeplink. "act" and the two brand values checked in onBackPressed make a
     * return to home rebuild the home screen, after which it is reset to an empty string.
     */
    public String launchSource = "";
    /**
     * Dimming layer shown behind the coach tooltips and hidden again by each dismiss and skip
     * handler.
     */
    public FrameLayout highlightBackground;
    /**
     * Display width in pixels, measured in showLanguageCoachMarks and used as the maximum tooltip
     * width by all three coach tooltips, so the later two rely on that first measurement.
     */
    public int screenWidth;
    public FragmentManager fragmentManager;
    public SimpleTooltip languageTooltip;
    public SimpleTooltip searchTooltip;
    public SimpleTooltip filterTooltip;
    public String languageName = "";
    public boolean livetvDeeplink = false;
    public boolean isDetailsDialog = false;
    /**
     * Set after sign-in related results. The next back-to-home press rebuilds the home screen
     * through setupHomeScreen, then clears it.
     */
    public boolean isFromSignIn = false;
    /**
     * When true, the result branch for request code 110 rebuilds the whole home screen instead of
     * reloading only the visible content fragment.
     */
    public boolean pendingHomeReload = false;
    public boolean userTagMissing = false;
    public OttSDK ottSdk;
    public SliderFragment sliderFragment;
    /**
     * Extra parameters passed with every details dialog this activity opens; the request code 123
     * result adds "coming_from" = "Overlay_Page" before reopening it.
     */
    public HashMap<String, String> detailsParams = new HashMap<>();

    /**
     * Dismisses whatever dialog BottomDialogFragment.currentDialog refers to, whatever its popup
     * type. dispatchKeyEvent posts this 300 ms after opening the menu with LEFT from a section
     * screen.
     */
    public static void dismissVoiceSearchDialog() {
        if (BottomDialogFragment.currentDialog != null) {
            BottomDialogFragment.currentDialog.dismiss();
        }
    }

    /**
     * Continuation of initOttSdk once the SDK initialises: reruns the launch sequence as a fresh
     * start. The bundle argument is ignored.
     */
    public static void onSdkInitSuccess(MainActivity mainActivity, Bundle bundle) {
        mainActivity.doLaunchActions(null);
    }

    /**
     * Failure continuation shared by initOttSdk and checkSignInAndOpenDetails. The message is not
     * used, and resetDetailsState does anything only while isDetailsPageDialog is set.
     */
    public static void onSdkInitFailure(MainActivity mainActivity, String errorMessage) {
        mainActivity.resetDetailsState();
    }

    /**
     * Decides between playing a page's content in a partner app and showing it in-app. The network
     * is looked up from the first network entry of the page's deeplink info.
     */
    public static void openContentPage(MainActivity mainActivity, ContentPage page, boolean fromSignIn) {
        DeeplinkInfo deeplinkInfo = null;
        List<NetworkInfo> networkInfoList = AppNavigator.getNetworkInfoList(page.getPageInfo().getAttributes().getDeeplinkInfo());
        int networkId = 0;
        // Only the first entry counts. With no usable entry, networkId stays 0 and the content
        // code and type passed on stay null.
        if (networkInfoList != null && networkInfoList.size() > 0 && networkInfoList.get(0) != null) {
            networkId = networkInfoList.get(0).getNetworkId();
            deeplinkInfo = networkInfoList.get(0).getDeeplinkInfo();
        }
        String contentCode = deeplinkInfo != null ? deeplinkInfo.getContentCode() : null;
        String contentType = deeplinkInfo != null ? deeplinkInfo.getContentType() : null;
        Networks networks = AppNavigator.findNetwork(mainActivity.activity, networkId);
        // A network flagged for deep linking hands the content code, type and page path to its app
        // package. Any other case, including no matching network, opens the in-app details page.
        if (networks != null && networks.getIsDeepLinking()) {
            AppNavigator.launchPartnerApp(mainActivity.activity, contentCode, contentType, networks.getAppPackage(), networks.getId(),
                    page.getPageInfo().getPath());
        } else {
            Logger2.debug(mainActivity.logTag, "Local Player");
            // The last argument is the inverse of fromSignIn, so pages reached right after sign-in
            // pass false.
            AppNavigator.navigateToPage(mainActivity, "details_page", "", page.getPageInfo().getPath(), false, null, !fromSignIn);
        }
    }

    /**
     * Static bridge so code holding only a MainActivity reference can open the details dialog for
     * a deeplinked path.
     */
    public static void openDetailsDialogFromDeeplink(MainActivity mainActivity, String targetPathFromDeeplink, ContentPage contentPage, boolean fromSignIn) {
        mainActivity.openDetailsDialog(targetPathFromDeeplink, contentPage, fromSignIn);
    }

    /** The main menu as the coach marks see it: its rows, the overlay behind a coach, and whether a coach shows. */
    public static class BottomMenu {
        public ViewGroup menuContainer;
        public View coachOverlay;
        public boolean coachActive;
    }

    public final BottomMenu bottomMenu = new BottomMenu();

    /**
     * Refreshes the menu container and overlay references on each call, because the slider can be
     * replaced by setupHomeScreen, then returns the same shared BottomMenu; coachActive is left as
     * callers set it.
     */
    public BottomMenu getBottomMenu() {
        bottomMenu.menuContainer = sliderFragment != null ? sliderFragment.menuList : null;
        bottomMenu.coachOverlay = highlightBackground;
        return bottomMenu;
    }

    /** Set while the browse screen still has to take focus back from the menu. */
    public boolean restoreFocusPending = false;
    /** The content last opened from the browse screen; cleared when its page could not load. */
    public Object selectedItem;

    public void setSelectedItem(Object item) {
        selectedItem = item;
    }

    /**
     * A favourite changed from a dialog while the favourites grid shows: the grid follows (action
     * 1 removes the item at position, action 2 reloads the list).
     */
    public void selectSection(int position, int action) {
        // Nothing happens unless the content container holds a GridFragment with a listener;
        // position and action go unchanged to its onScrolled.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        if (current instanceof GridFragment && ((GridFragment) current).watchlistUpdateListener != null) {
            ((GridFragment) current).watchlistUpdateListener.onScrolled(position, action);
        }
    }

    /** Moves focus into the side menu, or collapses the menu so focus goes back to the content. */
    public void focusMenu(boolean focus) {
        if (sliderFragment == null) return;
        if (focus) {
            sliderFragment.restoreFocus(true);
        } else {
            sliderFragment.collapseMenu();
        }
    }

    /**
     * Reports the slider's expanded flag; isSliderLoaded returns the same value.
     */
    public boolean isMenuVisible() {
        return sliderFragment != null && sliderFragment.expanded;
    }

    public void showMenu(boolean animate) {
        if (sliderFragment != null) {
            sliderFragment.restoreFocus(animate);
        }
    }

    /** Redraws the menu rows so the selected one (selectedMenuIndex) is highlighted. */
    public void updateMenuSelection(boolean expanded) {
        if (sliderFragment != null) {
            sliderFragment.setMenuExpanded(expanded, false);
        }
    }

    /**
     * Prefers the field set by setupHomeScreen. Before that it looks up whatever fragment sits in
     * slider_frame, which can be null, and it does not store the result in the field.
     */
    public SliderFragment getSliderFragment() {
        if (sliderFragment != null) {
            return sliderFragment;
        }
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return (SliderFragment) fragmentManager.findFragmentById(R.id.slider_frame);
    }

    /**
     * Loads the page behind a deeplinked path and chooses what to open from the first button of
     * its content rows. The choices are the details dialog, or a user-info check followed by the
     * details flow. Load failures either close the activity or show an error dialog, depending on
     * the device brand.
     */
    public void openTargetPathFromDeeplink(String targetPathFromDeeplink, boolean fromSignIn) {

        // Stored before the request so later result handlers (request codes 123 and 125) can
        // reopen the same path.
        detailsTargetPath = targetPathFromDeeplink;
        FirebaseCrashlytics.getInstance().log("MainActivity > getTargetPathFromDeeplink > getPageContent");

        OttApi.getPageContent(activity, targetPathFromDeeplink, AppNavigator.getFilterSelectedContent(activity), new OttApi.ApiCallback() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {

                // On devices whose brand is neither of the two names checked here, a load failure
                // shows a toast and closes the activity. For those two brands, an error with a
                // message shows an error dialog and keeps the activity open.
                if (!AppConstants.deviceBrand.equalsIgnoreCase("Xiaomi") && !AppConstants.deviceBrand.equalsIgnoreCase("Redmi")) {
                    Toast.makeText(activity, R.string.content_not_found_msg, Toast.LENGTH_SHORT).show();
                    finish();
                } else {

                    FirebaseCrashlytics.getInstance().log("MainActivity > getTargetPathFromDeeplink > onFailure");

                    if (error != null && error.getMessage() != null) {

                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        DetailsPageDialogFragment detailsPageDialogFragment = DetailsPageDialogFragment.newErrorInstance(PopupType.DIALOG_ERROR_DETAILS_PAGE_POPUP, error.getMessage(), true, false);

                        // The dialog is added only while the activity is not finishing and its
                        // state is not yet saved; commitAllowingStateLoss then tolerates a later
                        // save racing with the commit.
                        if (!isFinishing() && supportFragmentManager != null && !supportFragmentManager.isStateSaved()) {
                            FragmentTransaction ft = supportFragmentManager.beginTransaction();
                            // Container id 0 adds the dialog fragment without placing it in any
                            // view of this layout.
                            ft.add(0, detailsPageDialogFragment, "dialog_details_page_dialog");
                            ft.commitAllowingStateLoss();
                        }
                    } else {

                        Toast.makeText(activity, R.string.content_not_found_msg, Toast.LENGTH_SHORT).show();
                        finish();

                    }
                }
            }

            @Override
            public void onSuccess(Object result) {

                ContentPage contentPage = (ContentPage) result;

                // Only panes whose type is "content" are scanned, and within them each data row's
                // elements in order.
                List<PageData> pageData = contentPage.getPageData();

                for (int k = 0; k < pageData.size(); k++) {

                    Content data = pageData.get(k).getContent();

                    if (pageData.get(k).getPaneType().equalsIgnoreCase("content")) {
                        List<Content.DataRow> rows = data.getDataRows();
                        for (int i = 0; i < rows.size(); i++) {
                            Content.DataRow row = rows.get(i);
                            int rowNumber = row.getRowNumber();
                            List<Content.Elements> elements = row.getElements();

                            // Only the first button of each row decides the action
                            for (int j = 0; j < elements.size(); j++) {

                                Content.Elements elements2 = elements.get(j);

                                // The break ends only the element loop, so every row that holds a
                                // button triggers its own action. For example, a row [label,
                                // subscribe button] reaches the subscribe branch once for that
                                // row.
                                if (elements2.getElementType().equalsIgnoreCase("button")) {

                                    if (elements2.getElementSubtype().equalsIgnoreCase("signin")) {

                                        FirebaseCrashlytics.getInstance().log("MainActivity > getTargetPathFromDeeplink > signin > openDetailsDialogPage");
                                        openDetailsDialogFromDeeplink(MainActivity.this, targetPathFromDeeplink, contentPage, fromSignIn);

                                    } else if (elements2.getElementSubtype().equalsIgnoreCase("subscribe")) {

                                        // For a subscribe button, a page whose pay type is "F"
                                        // goes through checkSignInAndOpenDetails; any other pay
                                        // type opens the details dialog directly.
                                        if (contentPage.getPageInfo().getAttributes().getPayType().equalsIgnoreCase("F")) {

                                            FirebaseCrashlytics.getInstance().log("MainActivity > getTargetPathFromDeeplink > subscribe > comeBackFromDetailsPageDialog");
                                            checkSignInAndOpenDetails(true, contentPage, fromSignIn);
                                        } else {

                                            FirebaseCrashlytics.getInstance().log("MainActivity > getTargetPathFromDeeplink > subscribe > openDetailsDialogPage");
                                            openDetailsDialogFromDeeplink(MainActivity.this, targetPathFromDeeplink, contentPage, fromSignIn);
                                        }

                                    } else if (elements2.getElementSubtype().equalsIgnoreCase("browse_episodes")) {

                                        openDetailsDialogFromDeeplink(MainActivity.this, targetPathFromDeeplink, contentPage, fromSignIn);

                                    } else {

                                        FirebaseCrashlytics.getInstance().log("MainActivity > getTargetPathFromDeeplink > getPageContent > player > comeBackFromDetailsPageDialog");
                                        // Button subtypes other than signin, subscribe and
                                        // browse_episodes take the same sign-in check and details
                                        // path as the subscribe case.
                                        checkSignInAndOpenDetails(true, contentPage, fromSignIn);
                                    }
                                    break;
                                }
                            }
                        }

                    }

                }

            }
        });

    }

    /**
     * Returns the fragment in main_browse_fragment, or null when there is none or the lookup
     * throws.
     */
    public Fragment getBrowseFragment() {

        Fragment browseFragment = null;
        try {

            browseFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        } catch (Exception e) {
        }
        return browseFragment;

    }

    /**
     * Reruns setupScreen on the current content fragment, which returns focus and layout to it.
     * Any exception, including a content fragment that is not a BaseScreenFragment, is swallowed.
     */
    public void refreshBrowseFragment(boolean isBackPressed) {
        Fragment currentFragment = null;
        try {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        } catch (Exception e) {
        }
        try {
            if (currentFragment == null) {
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
            }

            // After a back press the menu selection goes back to previousMenuIndex and the menu
            // closes before the content is set up again.
            if (isBackPressed) {
                selectedMenuIndex = previousMenuIndex;
                if (sliderFragment != null)
                    sliderFragment.collapseMenu();

            }

            if (currentFragment != null)
                ((BaseScreenFragment) currentFragment).setupScreen();
        } catch (Exception e) {
        }
    }

    /**
     * true opens the menu with focus restored (animated); false collapses it. Without a slider it
     * does nothing.
     */
    public void setSliderState(boolean state) {
        if (sliderFragment != null) {
            if (state) sliderFragment.restoreFocus(true); else sliderFragment.collapseMenu();
        }
    }

    /**
     * Parses "path,contentCode[,source]". For "home,C1,act", contentCode is "C1" and launchSource
     * is "act". A string without a non-empty path and content code goes straight to
     * doLaunchActions.
     */
    public final void initOttSdk(String deeplinkData) {

        String[] parts = deeplinkData.split(",");

        String contentCode = "";
        if (parts.length >= 2) {
            contentCode = parts[1];
        }

        if (parts.length >= 3) {
            launchSource = parts[2];
        }

        // Only a non-empty path plus content code takes the path that reinitialises the SDK;
        // launch continues from its callback.
        if (parts[0] != null && !parts[0].isEmpty() && !contentCode.isEmpty()) {

            UserAuthSSORequestBody requestBody = new UserAuthSSORequestBody(
                    OttApi.getPreferences(activity).getDeviceUniqueId(), parts[0], contentCode);

            // Clearing the shared instance first makes OttSDK.init build a new one instead of
            // reusing the existing SDK.
            OttSDK.sInstance = null;
            OttSDK.init(activity, AppConfig.device, AppConfig.tenantBuildType, new OttSDK.OttSDKCallback() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    onSdkInitFailure(MainActivity.this, error.getMessage());
                }

                @Override
                public void onProgressChanged(double percentage) {
                }

                @Override
                public void onSuccess(Object data) {
                    onSdkInitSuccess(MainActivity.this, null);
                }
            });

        } else {
            doLaunchActions(null);
        }
    }

    /**
     * Same test as isMenuVisible: false without a slider, otherwise the slider's expanded flag.
     */
    public boolean isSliderLoaded() {
        if (sliderFragment != null) {
            return sliderFragment.expanded;
        }
        return false;
    }

    /**
     * Finds if fragment is at top of the backstack
     *
     * @param fragment fragment to be checked
     * @return true if is top fragment, false otherwise
     */
    @Override
    public boolean isTopFragment(Fragment fragment) {

        // An empty list makes every fragment count as top, so callers treat the screen as active
        // before the first back-stack change.
        return backStackFragments.size() < 1 ||
                fragment.equals(backStackFragments.get(backStackFragments.size() - 1));
    }

    /**
     * Cleanup when the filter tooltip closes without its button having been clicked. It marks
     * coach marks as viewed, hides the filter row highlight, closes and unlocks the menu, removes
     * the dim layer, and sets up a SectionFragment again so it regains focus.
     */
    public void onFilterTooltipDismiss(SimpleTooltip tooltip) {
        if (!filterCoachShown) {
            // commit() writes synchronously, so showCoachScreenIfNeeded on the next launch already
            // sees the flag and shows nothing.
            PrefsHelper.getInstance(this).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
            getSliderFragment().menuList.getChildAt(filterMenuIndex).findViewById(R.id.iVHighlight).setVisibility(View.GONE);
            // Reset slider focus
            hideSliderOverlay();
            // Releases the lock showLanguageCoachMarks put on the slider while the tooltips own
            // focus.
            getSliderFragment().focusLocked = false;
            highlightBackground.setVisibility(View.GONE);

            try {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
                if (currentFragment instanceof SectionFragment) {
                    ((SectionFragment) currentFragment).setupScreen();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Skip button of the filter tooltip: records coach marks as viewed and ends the sequence
     * without showing a further tooltip.
     */
    public void onFilterTooltipSkip(View view) {
        PrefsHelper.getInstance(this).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
        if (filterTooltip.isShowing()) {
            filterTooltip.dismiss();
        }
        hideSliderOverlay();
        getSliderFragment().focusLocked = false;
        highlightBackground.setVisibility(View.GONE);
    }

    /**
     * Cleanup when the search tooltip closes without its button click. It does the same as the
     * filter case but hides the highlight on menu row 0, where the search tooltip is anchored.
     */
    public void onSearchTooltipDismiss(SimpleTooltip tooltip) {

        if (!searchCoachShown) {

            PrefsHelper.getInstance(this).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
            getSliderFragment().menuList.getChildAt(0).findViewById(R.id.iVHighlight).setVisibility(View.GONE);
            // Reset slider focus
            hideSliderOverlay();
            getSliderFragment().focusLocked = false;
            highlightBackground.setVisibility(View.GONE);

            try {

                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);

                if (currentFragment instanceof SectionFragment) {
                    ((SectionFragment) currentFragment).setupScreen();
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Skip button of the search tooltip: records coach marks as viewed and stops before the filter
     * tooltip.
     */
    public void onSearchTooltipSkip(View view) {
        PrefsHelper.getInstance(this).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
        if (searchTooltip.isShowing()) {
            searchTooltip.dismiss();
        }
        hideSliderOverlay();
        getSliderFragment().focusLocked = false;
        highlightBackground.setVisibility(View.GONE);
    }

    /**
     * Registered as back-stack listener in doLaunchActions. It rebuilds backStackFragments,
     * cancels any pending exit count, and performs the onResume deferred by onBackPressed.
     */
    public void onBackStackChanged() {
        // Clear previous records
        backStackFragments.clear();

        // Add all new fragments to the list from the stack
        for (Fragment fragment : fragmentManager.getFragments()) {

            // Only fragments placed in the content container are kept; the slider and dialogs are
            // left out.
            if (fragment.getId() == R.id.main_browse_fragment) {
                backStackFragments.add(fragment);
            }
        }

        Logger2.debug("MyBackStackListener", backStackFragments + " ");

        // Reset counter, to cancel previous request for exit
        backPressCount = 0;

        // Resume fragment on back records changed
        if (pendingFragmentResume) {
            // The fragment now in the container gets onResume called directly, because popping the
            // stack may not resume it through the lifecycle alone.
            Fragment f = fragmentManager.findFragmentById(R.id.main_browse_fragment);
            if (f == null) {
                f = fragmentManager.findFragmentById(R.id.main_browse_fragment);
            }
            if (f != null) {
                f.onResume();
            }
            // Since resumed,set flag to false
            pendingFragmentResume = false;
        }

    }

    /**
     * Cleanup when the language tooltip closes without its button click, matching the filter and
     * search handlers but for the language row.
     */
    public void onLanguageCoachDismiss(SimpleTooltip tooltip) {

        if (!languageCoachShown) {
            PrefsHelper.getInstance(this).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
            getSliderFragment().menuList.getChildAt(languageMenuIndex).findViewById(R.id.iVHighlight).setVisibility(View.GONE);

            // Reset slider focus
            hideSliderOverlay();
            getSliderFragment().focusLocked = false;
            highlightBackground.setVisibility(View.GONE);
            Logger2.debug("onDismiss", "tr");

            try {

                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);

                if (currentFragment instanceof SectionFragment) {
                    ((SectionFragment) currentFragment).setupScreen();
                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * Skip button of the first tooltip: records coach marks as viewed and ends the whole sequence
     * before search and filter.
     */
    public void onLanguageCoachSkip(View view) {
        PrefsHelper.getInstance(this).preferencesEditor.putBoolean("pref_key_coach_screen_viewed", true).commit();
        if (languageTooltip.isShowing()) {
            languageTooltip.dismiss();
        }
        hideSliderOverlay();
        getSliderFragment().focusLocked = false;
        highlightBackground.setVisibility(View.GONE);
    }

    /**
     * Launch sequence. It makes sure an SDK instance exists and builds the home screen when one
     * does, or defers that to the SDK initialisation callback. It then installs the back-stack
     * listener and the connectivity and time receivers, and schedules the coach marks.
     */
    public final void doLaunchActions(Bundle savedInstanceState) {

        ottSdk = OttApi.getSdk(activity);

        if (ottSdk != null) {

            Logger2.debug(logTag, "#doLaunchActions#mOttSDK " + ottSdk);

            setupHomeScreen(savedInstanceState);

        } else {

            Logger2.debug(logTag, "#doLaunchActions1#mOttSDK null");
            // Second attempt: an SDK built from the stored app configuration; only if that is
            // still null does full initialisation run.
            ottSdk = OttApi.applyAppConfigurations(activity);
            Logger2.info(logTag, "Config Values= " + ottSdk.getPreferenceManager().getConfigurationData());
            Logger2.debug(logTag, "#doLaunchActions2#mOttSDK " + ottSdk);

            if (ottSdk == null) {

                // Home screen loading continues from the SDK initialisation callback
                OttApi.initSdk(this.getApplicationContext(), new MainBundleCallback(MainActivity.this, savedInstanceState));

            } else {

                setupHomeScreen(savedInstanceState);

            }

        }

        // Listener for handling of any changes on back stack
        FragmentManager manager = fragmentManager;
        // Back-stack changes drive backStackFragments, the exit counter and deferred resumes
        // through onBackStackChanged.
        FragmentManager.OnBackStackChangedListener backStackListener = this::onBackStackChanged;
        manager.addOnBackStackChangedListener(backStackListener);

        // The holder supplies the context and intent filter the receiver is registered with;
        // onDestroy unregisters through the same holder.
        connectivityMonitor = new DialogReceiverHolder(this);
        connectivityMonitor.listener = new StateMarker() {};
        connectivityMonitor.receiver = new SystemDialogReceiver(connectivityMonitor);
        SystemDialogReceiver receiver = connectivityMonitor.receiver;
        if (receiver != null) {
            connectivityMonitor.context.registerReceiver(receiver, connectivityMonitor.filter);
        }

        // Time, date, time-zone and screensaver-start broadcasts only set flags here; onResume
        // does the work.
        timeChangeReceiver = new MainActivity.TimeChangeReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DREAMING_STARTED);
        registerReceiver(timeChangeReceiver, filter);

        // Coach marks appear one second later and only if they were never marked as viewed.
        showCoachScreenIfNeeded();
    }

    /**
     * This method will be loading home screen
     * homeMenuIndex should point to last home screen type
     *
     * @param savedInstanceState parent state if any
     */
    public void setupHomeScreen(Bundle savedInstanceState) {

        // The manager is re-fetched only while state is not saved; otherwise the existing
        // reference is kept.
        if (!fragmentManager.isStateSaved())
            fragmentManager = getSupportFragmentManager(); // initialize support fragmentManager

        if (ottSdk == null) {
            ottSdk = OttApi.applyAppConfigurations(activity);
        }

        // Each call reads a new list from the stored configuration, so the extra items below are
        // added once to that list.
        menuList = ottSdk.getApplicationManager().getMenuList();

        // Worked example: a configured list [home, movies, live-tv], with sign-in enabled and
        // packages shown for a logged-in user, becomes [Sign in, divider, Search, home, movies,
        // live-tv, Plans & Offers, Settings]. An empty or missing list adds nothing and leaves
        // every index as it was.
        if (menuList != null && menuList.size() > 0) {
            List<Menu> menuList1 = menuList;
            if (menuList1 != null) {

                // The sign-in entry goes to position 0 and opens "settings" too, so the settings
                // scan below also matches it.
                if (AppConfig.signInMenuEnabled) {
                    Menu signInMenu = new Menu();
                    signInMenu.setCode("profile");
                    signInMenu.setTargetPath("settings");
                    signInMenu.setDisplayText("Sign in");
                    menuList1.add(0, signInMenu);
                }

                // With sign-in enabled, the divider and Search take positions 1 and 2. Without it,
                // Search alone takes position 0, which is the row the search coach tooltip anchors
                // to.
                if (AppConfig.signInMenuEnabled) {
                    Menu divider = new Menu();
                    divider.setCode("divider");
                    divider.setTargetPath("divider");
                    divider.setDisplayText("");
                    menuList1.add(1, divider);

                    Menu searchMenu = new Menu();
                    searchMenu.setCode("search");
                    searchMenu.setTargetPath("search");
                    searchMenu.setDisplayText("Search");
                    menuList1.add(2, searchMenu);
                } else {
                    Menu searchMenu = new Menu();
                    searchMenu.setCode("search");
                    searchMenu.setTargetPath("search");
                    searchMenu.setDisplayText("Search");
                    menuList1.add(0, searchMenu);
                }

                // Plans & Offers appears only when packages are enabled and a logged-in user is
                // stored.
                if (AppConfig.packagesEnabled && OttApi.getPreferences(this).getLoggedUser() != null) {

                    Menu plansAndOffersMenu = new Menu();
                    plansAndOffersMenu.setCode("package");
                    plansAndOffersMenu.setTargetPath("packages");
                    plansAndOffersMenu.setDisplayText("Plans & Offers");
                    menuList1.add(plansAndOffersMenu);
                }

                // Settings is appended last, after any Plans & Offers item.
                Menu settingsMenu = new Menu();
                settingsMenu.setCode("settings");
                settingsMenu.setTargetPath("settings");
                settingsMenu.setDisplayText("Settings");
                menuList1.add(settingsMenu);

            }

            // Later matches overwrite earlier ones. In the example, home lands at 3 and settings
            // at 7, because the appended Settings item follows the sign-in entry that also targets
            // "settings".
            for (int i = 0; i < menuList.size(); i++) {

                Logger2.debug("menuList", menuList.get(i).getCode() + " " + menuList.get(i).getTargetPath());

                if (menuList.get(i).getTargetPath().equalsIgnoreCase("home")) {
                    homeMenuIndex = i;
                }

                if (menuList.get(i).getTargetPath().equalsIgnoreCase("settings")) {
                    settingsMenuIndex = i;
                }
            }

        }

        // Every rebuild starts with the home item selected, and tracking is reset to the home
        // carousel.
        selectedMenuIndex = homeMenuIndex;

        // initializing Menu tracking parameters values
        TrackingState.getInstance().menuName = "Home";
        TrackingState.getInstance().sectionName = "carousel";

        // Each call installs a new slider with the new list, replacing any earlier one in
        // slider_frame.
        sliderFragment = SliderFragment.newInstance(menuList);
        FragmentTransaction sliderTransaction = fragmentManager.beginTransaction();
        sliderTransaction.replace(R.id.slider_frame, sliderFragment, null);
        sliderTransaction.commit();

        // The listener is set right after commit(), which is asynchronous, so it is on the
        // fragment before the fragment attaches.
        sliderFragment.listener = new MainMenuHandler(this);
        currentSection = "home";

        // Coming from a details page opens that target in place of the home fragment. It selects
        // the "tvshows" item if there is one (else home stays selected) and opens the menu.
        // Returning here skips creating the home fragment.
        if (fromDetailsPage) {
            AppNavigator.showTargetFragment(activity, "details",
                    detailsTargetPath, NavScreen.SECTION_SCREEN, "", "");
            for (int i = 0; i < menuList.size(); i++) {

                if (menuList.get(i).getTargetPath().equalsIgnoreCase("tvshows")) {
                    selectedMenuIndex = i;
                    break;
                }

            }
            setSliderState(true);
            return;
        }

        // A live-TV deeplink selects the "live-tv" item (home if none matches) and opens that
        // item's screen directly instead of the home fragment.
        if (livetvDeeplink) {

            for (int i = 0; i < menuList.size(); i++) {

                if (menuList.get(i).getTargetPath().equalsIgnoreCase("live-tv")) {
                    selectedMenuIndex = i;
                    break;
                }

            }
            // Reset so a later back-to-previous restore lands on position 0.
            previousMenuIndex = 0;
            String clevertapKey = "";
            if (menuList.get(selectedMenuIndex).getClevertapContentType() != null) {
                clevertapKey = menuList.get(selectedMenuIndex).getClevertapContentType();
            }
            setSliderState(true);

            AppNavigator.showFragmentForMenu(this, menuList.get(selectedMenuIndex).getTargetType(), menuList.get(selectedMenuIndex), NavScreen.SECTION_SCREEN, clevertapKey, referrer);
            return;
        }

        // Only a fresh start creates the home fragment; on a restore, the fragment manager brings
        // back the fragments it saved.
        if (savedInstanceState == null) {

            Bundle bundle = new Bundle();
            rootFragment = new SectionFragment();
            bundle.putString("target_path", "home");
            bundle.putString("screentitle", "Home");
            bundle.putString("screen_type", NavScreen.SECTION_SCREEN.value);

            // Copies "genericitem" from the intent's "id" bundle into the home fragment's
            // arguments. Any missing bundle or key throws from requireNonNull, is caught, and
            // leaves the arguments without it.
            try {

                Bundle extras = getIntent().getExtras();
                Bundle bundle5 = Objects.requireNonNull(extras);
                if (bundle5.containsKey("id")) {

                    bundle5 = Objects.requireNonNull(extras.getBundle("id"));
                    if (bundle5.containsKey("genericitem")) {

                        bundle5 = Objects.requireNonNull(extras.getBundle("id"));
                        bundle.putSerializable("genericitem", bundle5.getSerializable("genericitem"));
                    }

                }
            } catch (Exception ex) {

            }

            rootFragment.setArguments(bundle);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.main_browse_fragment, rootFragment, "homeMenuFragment");
            transaction.commit();

        }

    }

    /**
     * Reruns setupScreen only when the content container holds a NewEpgFragment whose grid view is
     * visible; other fragments and errors are ignored.
     */
    public void refreshHomeIfVisible() {
        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
            if (currentFragment != null && currentFragment instanceof NewEpgFragment) {
                View epgView = ((NewEpgFragment) currentFragment).epgGridView;
                boolean isViewVisible = epgView != null && epgView.getVisibility() == View.VISIBLE;
                if (isViewVisible) {
                    ((NewEpgFragment) currentFragment).setupScreen();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * -1 and detailsParams are passed unchanged to the dialog helper, together with the path and
     * optional preloaded page.
     */
    public final void openDetailsDialog(String detailsTargetPath, ContentPage contentPage, boolean fromSignIn) {
        FirebaseCrashlytics.getInstance().log("MainActivity > openDetailsDialogPage > DIALOG_DETAILS_PAGE_POPUP");
        AppNavigator.showDialogByType(activity, PopupType.DIALOG_DETAILS_PAGE_POPUP, detailsTargetPath, contentPage, fromSignIn, -1, detailsParams);
    }

    /**
     * Makes every bound menu row focusable or not and records the state in sliderFocused; passing
     * false also collapses the menu.
     */
    public void setSliderFocusable(boolean focusable) {
        SliderFragment slider = sliderFragment;
        if (slider != null) {
            Logger2.debug("jordan", "setslidemenufocusable " + focusable);
            ViewGroup menuView = slider.menuList;
            if (menuView != null) {
                int childCount = menuView.getChildCount();
                MainActivity mainActivity = slider.mainActivity;
                if (mainActivity != null) {
                    mainActivity.sliderFocused = focusable;
                }
                // Indexes up to the number of laid-out children are looked up as adapter
                // positions; rows without a bound holder are skipped.
                for (int i = 0; i < childCount; i++) {
                    RecyclerView.ViewHolder holder = slider.menuList.findViewHolderForAdapterPosition(i);
                    // Divider rows keep their focusability, so D-pad focus never lands on them.
                    if (holder != null && !"divider".equalsIgnoreCase(((Menu) holder.itemView.getTag()).getCode())) {
                        ((SliderFragment.SliderAdapter.MenuViewHolder) holder).itemView.setFocusable(focusable);
                    }
                }
            }
            if (!focusable) {
                slider.collapseMenu();
            }
        }
    }

    /**
     * Stores the path for later details navigation and always returns true.
     */
    public boolean setTargetPath(String targetPath) {

        Logger2.debug(logTag, "set target path " + targetPath);
        this.detailsTargetPath = targetPath;

        return true;
    }

    /**
     * First step of the coach-mark chain. It finds the language and filter row positions, dims the
     * screen and locks the opened menu. Then it anchors a tooltip on the language row's highlight
     * view, with Skip and Next buttons that lead to the search tooltip.
     */
    public final void showLanguageCoachMarks() {
        if (AppConfig.coachMarksEnabled) {
            if (isSliderLoaded()) {
                hideSliderOverlay();
            }
            // The last row with a matching target path wins; with no match the defaults 7 and 8
            // stay.
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getTargetPath().equalsIgnoreCase("language")) {
                    languageMenuIndex = i;
                } else if (menuList.get(i).getTargetPath().equalsIgnoreCase("filter")) {
                    filterMenuIndex = i;
                } else {
                    menuList.get(i).getTargetPath().equalsIgnoreCase("favorites");
                }
            }
            try {

                // The dim layer and slider lock stay in place until a dismiss or skip handler or
                // the filter click clears them.
                highlightBackground.setVisibility(View.VISIBLE);
                getSliderFragment().progressBar.setVisibility(View.GONE);
                getSliderFragment().focusLocked = true;
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                // The menu is opened before anchoring because the anchor views are menu rows that
                // must be laid out.
                setSliderState(true);
                // The tooltip is built only if the language row has a highlight view; a row that
                // is not laid out throws, and the catch below logs it.
                if (getSliderFragment().menuList.getChildAt(languageMenuIndex).findViewById(R.id.iVHighlight) != null) {
                    SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
                    builder.anchorView(getSliderFragment().menuList.getChildAt(languageMenuIndex).findViewById(R.id.iVHighlight));
                    builder.text(R.string.coach_lang_text);
                    builder.gravity(17);
                    builder.dismissOnOutsideTouch(false);
                    builder.dismissOnInsideTouch(false);
                    builder.maxWidth(screenWidth);
                    builder.overlayOffset(0.0F);
                    builder.modal(false);
                    builder.showArrow(false);
                    builder.animated(false);
                    builder.transparentOverlay(false);
                    builder.highlightShape(1);
                    builder.contentView(R.layout.highlight_menu_items, R.id.highlight_title);
                    builder.focusable(true);
                    builder.onDismissListener(this::onLanguageCoachDismiss);
                    languageTooltip = builder.build();
                    // Moves the visible highlight from row 0 to the language row so only the
                    // described item is marked.
                    getSliderFragment().menuList.getChildAt(0).findViewById(R.id.iVHighlight).setVisibility(View.GONE);
                    getSliderFragment().menuList.getChildAt(languageMenuIndex).findViewById(R.id.iVHighlight).setVisibility(View.VISIBLE);

                    // Focus goes to the tooltip's main button so OK on the remote advances the
                    // chain.
                    languageTooltip.findViewById(R.id.highlight_button).requestFocus();
                    // Key-downs accepted by isNumberKey are consumed on both tooltip buttons;
                    // other keys keep their normal handling.
                    languageTooltip.findViewById(R.id.highlight_button).setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                return isNumberKey(event.getKeyCode());
                            }
                            return false;
                        }
                    });
                    languageTooltip.findViewById(R.id.highlight_skip).setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                return isNumberKey(event.getKeyCode());
                            }
                            return false;
                        }
                    });
                    // Skip ends the sequence; the main button goes on to the search tooltip.
                    languageTooltip.findViewById(R.id.highlight_skip).setOnClickListener(this::onLanguageCoachSkip);
                    languageTooltip.findViewById(R.id.highlight_button).setOnClickListener(this::onClickLanguageTooltip);
                    languageTooltip.show();
                }
            } catch (Exception e) {
                // Any failure while building the tooltip only logs, leaving the dim layer and
                // slider lock as they were set above.
                Logger2.debug(logTag, e.getMessage() + " Coach screen Exception");
            }

        }
    }

    /**
     * Forces the visible content to reload after filters or other settings change. It flags
     * catch-up data for reload in preferences, restores the previous menu selection, closes the
     * menu, then calls the reload that fits the fragment type.
     */
    public void reloadBrowseFragment() {

        Fragment currentFragment = null;
        try {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        } catch (Exception e) {
        }
        try {
            if (currentFragment == null) {
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
            }
            PrefsHelper preferenceService = PrefsHelper.getInstance(activity);
            // Written synchronously so the catch-up screen sees the flag when it reloads.
            preferenceService.preferencesEditor.putBoolean("pref_key_reload_data_catchup", true).commit();
            selectedMenuIndex = previousMenuIndex;

            if (sliderFragment != null)
                sliderFragment.collapseMenu();

            Logger2.debug("currentFragment", currentFragment + " " + previousMenuIndex + " " + selectedMenuIndex);

            // Grid resets and reloads, section screens refresh their rows, the EPG restarts at
            // page 0, and the two search screens only restore focus. Other types get nothing
            // beyond the menu reset.
            if (currentFragment instanceof GridFragment) {

                ((GridFragment) currentFragment).resetAndReload();

            } else if (currentFragment instanceof SectionFragment) {

                ((SectionFragment) currentFragment).refreshSections();

            } else if (currentFragment instanceof NewEpgFragment) {
                NewEpgFragment epgFragment = (NewEpgFragment) currentFragment;
                epgFragment.pageIndex = 0;
                epgFragment.refresh();
            } else if (currentFragment instanceof SearchFragment) {

                ((SearchFragment) currentFragment).restoreFocus();
            } else if (currentFragment instanceof SearchFragment2) {
                ((SearchFragment2) currentFragment).restoreFocus();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Refreshes section rows so a changed watch list shows; other content types are left
     * untouched.
     */
    public void refreshWatchList() {
        Logger2.info("watchListSectionRefresh", "watchListSectionRefresh");
        try {
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
            if (currentFragment instanceof SectionFragment) {
                ((SectionFragment) currentFragment).refreshSections();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens settings with "Home_Menu" as the source name.
     */
    public void bannerSettingsButtonOnClick(View view) {

        AppNavigator.openSettingsScreen(this, "Home_Menu");

    }

    /**
     * Gives callers the activity's default key handling without this class's routing.
     */
    @Override
    public boolean onKeyDown2(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counterpart of onKeyDown2 for key-ups.
     */
    @Override
    public boolean onKeyUp2(int keyCode, KeyEvent event) {

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Central D-pad router. Key-downs are forwarded to the content fragment's keyboard and
     * filtered to one per 250 ms. They then move focus between the side menu and each content
     * fragment type, consuming keys at edges where default focus search would go wrong.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key-ups and other actions skip all of this and reach the default dispatch at the end.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // Every key-down, before any filtering, is offered to the content fragment's keyboard,
            // except on the NewEpgFragment screen. The cast assumes the content is a
            // BaseScreenFragment.
            if (fragmentManager != null && !(fragmentManager.findFragmentById(R.id.main_browse_fragment) instanceof NewEpgFragment)) {
                Fragment browseFragment = fragmentManager.findFragmentById(R.id.main_browse_fragment);
                if (browseFragment != null) {
                    ((BaseScreenFragment) browseFragment).sendKeyToKeyboard(event);
                }
            }
            // Gamepad buttons are passed through untouched
            if ((event.getSource() & 0x401) == 1025
                    && (keyCode == KeyEvent.KEYCODE_BUTTON_A || keyCode == KeyEvent.KEYCODE_BUTTON_THUMBR || keyCode == KeyEvent.KEYCODE_BUTTON_THUMBL || keyCode == KeyEvent.KEYCODE_BUTTON_B)) {
                // The source test needs both bits of 0x401 set (the result must equal 1025); only
                // those four buttons pass through.
                return super.dispatchKeyEvent(event);
            }
            // Keys repeated within 250 ms are swallowed, except back
            if (System.currentTimeMillis() - lastKeyTime > 250L) {
                // Example: downs at 0, 100 and 300 ms. The first is accepted, the second is
                // consumed unless it is back, and the third is accepted because 300 - 0 > 250.
                lastKeyTime = System.currentTimeMillis();
                Logger2.debug("SliderFoucs", "111");
                // Back and escape skip all fragment routing below and go to the default dispatch,
                // which leads back to onBackPressed; they leave backPressCount alone so a second
                // back can exit.
                if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
                    backPressCount = 0;
                    Logger2.debug("SliderFoucs", "222");
                    if (fragmentManager != null) {
                        Fragment currentFragment = fragmentManager.findFragmentById(R.id.main_browse_fragment);
                        if ("".equalsIgnoreCase(null) && rootFragment != null && rootFragment instanceof NewEpgFragment
                                && currentFragment instanceof NewEpgFragment) {
                            NewEpgFragment epgFragment = (NewEpgFragment) currentFragment;
                            ProgressBar loadingBar = epgFragment.progressBar;
                            if (loadingBar != null && loadingBar.isShown()) {
                                return true;
                            }
                            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                                return true;
                            }
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                TextView noDataText = epgFragment.noEpgTextView;
                                if (noDataText != null && noDataText.getVisibility() == View.VISIBLE) {
                                    return true;
                                }
                            }
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                View epgView = epgFragment.epgGridView;
                                if (!(epgView != null && epgView.hasFocus())) {
                                    epgFragment.setupScreen();
                                    return true;
                                }
                            }
                            if ((keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) && epgFragment.isFetching) {
                                return true;
                            }
                        } else {
                            // Section screen rules come first, and the block ends in the default
                            // dispatch, so the other fragment branches are not reached for it.
                            if (currentFragment instanceof SectionFragment) {
                                SectionFragment sectionFragment = (SectionFragment) currentFragment;
                                Logger2.debug("Jordan", "key code " + keyCode);
                                Logger2.debug("Jordan", "slider has focus " + sliderFocused);
                                Logger2.debug("Jordan", "focus " + (sectionFragment.rowsFragment != null && sectionFragment.selectedItemPosition == 0));
                                // Pressing UP on the first row, while the carousel is showing,
                                // moves focus to the toolbar icon on TV; where the icon is hidden
                                // the key goes on to the views (the banner's search field). On
                                // other devices the key is only consumed.
                                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                    RowsSupportFragment rows = sectionFragment.rowsFragment;
                                    // Applies only while the rows grid has focus, the header is
                                    // visible and the first row is selected.
                                    if (rows != null && rows.getVerticalGridView().hasFocus() && sectionFragment.headerView2.getVisibility() == View.VISIBLE
                                            && sectionFragment.rowsFragment.getSelectedPosition() == 0) {
                                        ImageView icon = sectionFragment.voiceSearchIcon;
                                        if (!AppConfig.isTv || (icon != null && icon.requestFocus())) {
                                            return true;
                                        }
                                    }
                                }
                                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                    RowsSupportFragment rows = sectionFragment.rowsFragment;
                                    if (rows != null && !AppConstants.isFiltersApplied && rows.getVerticalGridView().isFocused()) {
                                        sectionFragment.headerView2.getVisibility();
                                    }
                                }
                                // RIGHT while the menu has focus closes the menu and sets up the
                                // section screen again so it takes focus.
                                if (sliderFocused && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    Logger2.debug("SliderFoucs", "333");
                                    setSliderFocusable(false);
                                    sectionFragment.setupScreen();
                                    return true;
                                }
                                // LEFT on the first item opens the menu. Here selectedItemPosition
                                // 0 is taken as the first item.
                                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !sliderFocused && sectionFragment.rowsFragment != null && sectionFragment.selectedItemPosition == 0) {
                                    Logger2.debug("jordan", "111111 slide");
                                    Logger2.debug(sectionFragment.TAG, "removeFocusCallbacks");
                                    // Cancels the section's pending focus runnable so it cannot
                                    // pull focus back from the menu just opened.
                                    sectionFragment.handler.removeCallbacks(sectionFragment.focusRunnable);
                                    setSliderState(true);
                                    // Any open bottom dialog is dismissed 300 ms later, after the
                                    // menu has taken focus.
                                    new Handler().postDelayed(MainActivity::dismissVoiceSearchDialog, 300L);
                                    return true;
                                }
                                return super.dispatchKeyEvent(event);
                            }
                            // EPG screen: RIGHT from the menu returns focus to the grid, and UP
                            // from the category list goes to the header. Other keys fall through
                            // to the default dispatch.
                            if (currentFragment instanceof NewEpgFragment) {
                                NewEpgFragment epgFragment = (NewEpgFragment) currentFragment;
                                if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    setSliderFocusable(false);
                                    epgFragment.setupScreen();
                                    return true;
                                }
                                // UP counts only when focus is in a child of the category list,
                                // and only on TV builds.
                                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                                    ViewGroup channelList = epgFragment.categoriesRecyclerView;
                                    if (channelList.indexOfChild(channelList.getFocusedChild()) != -1 && AppConfig.isTv) {
                                        ImageView icon = epgFragment.voiceSearchIcon;
                                        if (icon != null) {
                                            icon.setFocusable(true);
                                            epgFragment.voiceSearchIcon.setFocusableInTouchMode(true);
                                        }
                                        // When the voice icon is missing or refuses focus, the
                                        // settings button is tried; if that also refuses, the key
                                        // continues to default handling.
                                        if (icon == null || !icon.requestFocus()) { // no voice icon shown: the header's settings button
                                            epgFragment.settingsButton.setFocusable(true);
                                            if (epgFragment.settingsButton.requestFocus()) return true;
                                        }
                                    }
                                }
                            } else if (currentFragment instanceof EPGFragment) {
                                // Older EPG screen. Without menu focus every key goes to its own
                                // handler and then still reaches the default dispatch. With menu
                                // focus, RIGHT moves focus back into the screen.
                                EPGFragment epgFragment = (EPGFragment) currentFragment;
                                if (!sliderFocused) {
                                    epgFragment.handleKeyEvent(event.getKeyCode(), event);
                                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    // The cursor is reset to 0 before the check, so RIGHT always
                                    // lands on the first genre.
                                    epgFragment.genreCursor = 0;
                                    try {
                                        if (epgFragment.genreFocused) {
                                            epgFragment.epgView.setFocusable(false);
                                            if (epgFragment.resetFilterIndex) {
                                                epgFragment.resetFilterIndex = false;
                                                epgFragment.genreCursor = 0;
                                            }
                                            // The first genre is focused only when the first
                                            // filter has at least one item; an empty filter list
                                            // leaves focus as it was.
                                            if (epgFragment.genreCursor < ((Filter) epgFragment.contentPage.getFilters().get(0))
                                                    .getFilterItems().size()) {
                                                epgFragment.categoriesRecyclerView.scrollToPosition(epgFragment.genreCursor);
                                                epgFragment.categoriesRecyclerView.getLayoutManager().findViewByPosition(epgFragment.genreCursor)
                                                        .setFocusable(true);
                                                epgFragment.categoriesRecyclerView.getLayoutManager().findViewByPosition(epgFragment.genreCursor)
                                                        .requestFocus();
                                                // Posted 100 ms later so it runs after the category
                                                // list has laid out the scrolled row.
                                                new Handler().postDelayed(new EmptyEpgTask(epgFragment), 100L);
                                            }
                                        } else {
                                            // Without genre focus, the filter panel closes and
                                            // focus goes to the EPG grid, with the category list
                                            // made unfocusable.
                                            epgFragment.showFilters(false);
                                            epgFragment.epgView.setFocusable(true);
                                            epgFragment.epgView.requestFocus();
                                            epgFragment.categoriesRecyclerView.setFocusable(false);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } else if (currentFragment instanceof GridFragment) {
                                // Grid: LEFT from the first column opens the menu.
                                GridFragment gridFragment = (GridFragment) currentFragment;
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && gridFragment.isFocusInFirstColumn()) {
                                    setSliderFocusable(true);
                                    setSliderState(true);
                                    return true;
                                }
                                // UP on the top row goes to the voice icon on TV builds and is
                                // consumed everywhere, so focus never leaves the grid upward.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && gridFragment.isFocusOnTopRow()) {
                                    if (AppConfig.isTv) {
                                        ImageView icon = gridFragment.voiceSearchIcon;
                                        if (icon != null) {
                                            icon.requestFocus();
                                        }
                                    }
                                    return true;
                                }
                            } else if (currentFragment instanceof DetailsTabsFragment) {
                                // Details with tabs: the embedded grid decides when LEFT opens the
                                // menu, and RIGHT from the menu hands focus back to the tabs or
                                // the grid.
                                DetailsTabsFragment tabsFragment = (DetailsTabsFragment) currentFragment;
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    // The tab's detail fragment is cast to GridFragment; a null
                                    // one leaves LEFT to default handling.
                                    GridFragment gridFragment = (GridFragment) tabsFragment.detailFragment;
                                    if (gridFragment != null && gridFragment.isFocusInFirstColumn()) {
                                        setSliderFocusable(true);
                                        tabsFragment.setTabsFocusable(false);
                                        setSliderState(true);
                                        return true;
                                    }
                                }
                                // If the tab strip holds focus it keeps it; otherwise the grid
                                // sets itself up again to take focus.
                                if (sliderFocused && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    setSliderFocusable(false);
                                    tabsFragment.setTabsFocusable(true);
                                    if (tabsFragment.tabsView.hasFocus()) {
                                        tabsFragment.tabsView.requestFocus();
                                    } else {
                                        ((GridFragment) tabsFragment.detailFragment).setupScreen();
                                    }
                                    return true;
                                }
                            } else if (currentFragment instanceof SettingsFragment) {
                                // Settings: while its flag is set, every accepted key is consumed
                                // here.
                                SettingsFragment settingsFragment = (SettingsFragment) currentFragment;
                                if (settingsFragment.unusedFlag) {
                                    return true;
                                }
                                // RIGHT from the menu gives focus back to the selected settings
                                // item; this path does not consume the key.
                                if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    setSliderFocusable(false);
                                    settingsFragment.focusSelectedItemIfVisible();
                                } else {
                                    // checkAndResetFlag lets settings swallow one LEFT before the
                                    // menu can open.
                                    if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && settingsFragment.checkAndResetFlag()) {
                                        return true;
                                    }
                                    // LEFT from within the settings menu opens the side menu with
                                    // the Settings item selected.
                                    if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && settingsFragment.hasFocusWithinMenu()) {
                                        settingsFragment.focusSelectedItemIfVisible();
                                        setSliderFocusable(true);
                                        selectedMenuIndex = settingsMenuIndex;
                                        setSliderState(true);
                                        return true;
                                    }
                                    if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && settingsFragment.isSubmenuFocused()) {
                                        return true;
                                    }
                                    // LEFT inside the open menu keeps it open and focusable; the
                                    // key is not consumed.
                                    if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                        Logger2.debug(logTag, "KeyEvent.KEYCODE_DPAD_LEFT");
                                        setSliderFocusable(true);
                                        setSliderState(true);
                                    }
                                }
                            } else if (currentFragment instanceof SearchFragment) {
                                // Search screen: the checks run in order and the first match
                                // consumes the key. Later rules apply only when earlier ones did
                                // not match.
                                SearchFragment searchFragment = (SearchFragment) currentFragment;
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && searchFragment.canOpenMenu()) {
                                    setSliderFocusable(true);
                                    setSliderState(true);
                                    return true;
                                }
                                // UP on the first result goes to the voice icon on TV builds and
                                // is consumed in every case.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && searchFragment.isFirstResultFocused()) {
                                    if (AppConfig.isTv) {
                                        ImageView icon = searchFragment.voiceSearchIcon;
                                        if (icon != null) {
                                            icon.requestFocus();
                                        }
                                    }
                                    return true;
                                }
                                // Pressing RIGHT from the last key of a keyboard row or the results
                                // moves focus to the suggestions when they are visible. Otherwise it
                                // moves from the keyboard to the results. The key is consumed in both
                                // cases.
                                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !searchFragment.isSuggestionFocused()
                                        && (searchFragment.isKeyboardInputFocused() || searchFragment.resultsGrid.hasFocus())) {
                                    ViewGroup suggestions = searchFragment.suggestionList;
                                    if (suggestions != null && suggestions.getVisibility() == View.VISIBLE) {
                                        searchFragment.focusSuggestions();
                                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !searchFragment.isSuggestionFocused() && searchFragment.isKeyboardFocused()) {
                                        searchFragment.focusResultsGrid();
                                    }
                                    return true;
                                }
                                if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.isFirstResultFocused()) {
                                    setSliderFocusable(false);
                                    searchFragment.restoreFocus();
                                    return true;
                                }
                                // DOWN from the last keyboard row with no results is consumed so
                                // focus stays on the keyboard.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && searchFragment.isLastKeyboardFocused()
                                        && searchFragment.resultsGrid.getAdapter().getItemCount() == 0) {
                                    return true;
                                }
                                // DOWN on the last results row and RIGHT at the end of a row or of
                                // the grid are consumed, keeping focus inside the results.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && searchFragment.resultsGrid.getAdapter().getItemCount() != 0
                                        && searchFragment.isLastResultRowFocused()) {
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.isResultsGridFocused()
                                        && searchFragment.isLastResultRowFocused()) {
                                    Logger2.debug(logTag, "Last Item Reached");
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.isResultsGridFocused()
                                        && searchFragment.isLastResultColumnFocused()) {
                                    Logger2.debug(logTag, "Last Search Result column Reached");
                                    return true;
                                }
                                // UP from the result-type menu goes to the voice icon on TV builds
                                // and is always consumed.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && searchFragment.isMenuFocused()) {
                                    if (AppConfig.isTv) {
                                        ImageView icon = searchFragment.voiceSearchIcon;
                                        if (icon != null) {
                                            icon.requestFocus();
                                        }
                                    }
                                    return true;
                                }
                                // LEFT on the first result-type entry sends focus back to the
                                // screen's own restore point rather than to the side menu.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && searchFragment.isMenuFocused()
                                        && searchFragment.isFirstMenuFocused()) {
                                    searchFragment.restoreFocus();
                                    return true;
                                }
                                if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    setSliderFocusable(false);
                                    searchFragment.restoreFocus();
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.isMenuFocused()
                                        && searchFragment.isLastMenuFocused()) {
                                    return true;
                                }
                                // RIGHT from keyboard input with results present moves focus into
                                // the results container.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.resultsGrid.getAdapter().getItemCount() != 0
                                        && searchFragment.isKeyboardInputFocused()) {
                                    ViewGroup container = searchFragment.resultsFrame;
                                    if (container != null) {
                                        container.requestFocus();
                                    }
                                    return true;
                                }
                                // With the custom keyboard enabled and results present, RIGHT is
                                // always consumed; focus moves only when canFocusResults agrees.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && KeyboardSettings.enabled && searchFragment.hasSearchResults()) {
                                    Logger2.debug("searchFoucs", "Right > Focus To Results");
                                    if (searchFragment.canFocusResults()) {
                                        ViewGroup container = searchFragment.resultsFrame;
                                        if (container != null) {
                                            container.requestFocus();
                                        }
                                    }
                                    return true;
                                }
                            } else if (currentFragment instanceof SearchFragment2) {
                                // Second search layout, same rule order as above but with
                                // positions read from its own keyboard and grid views.
                                SearchFragment2 searchFragment = (SearchFragment2) currentFragment;
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && searchFragment.canOpenMenu()) {
                                    setSliderFocusable(true);
                                    setSliderState(true);
                                    return true;
                                }
                                // Index 0 of the keyboard's focused child counts as the first key;
                                // UP from it goes to the voice icon on TV builds and is consumed.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && (searchFragment.keyboardView.indexOfChild(searchFragment.keyboardView.getFocusedChild()) == 0)) {
                                    if (AppConfig.isTv) {
                                        ImageView icon = searchFragment.voiceSearchIcon;
                                        if (icon != null) {
                                            icon.requestFocus();
                                        }
                                    }
                                    return true;
                                }
                                if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && (searchFragment.keyboardView.indexOfChild(searchFragment.keyboardView.getFocusedChild()) == 0)) {
                                    setSliderFocusable(false);
                                    searchFragment.restoreFocus();
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && searchFragment.isKeyboardLastKeyFocused()
                                        && searchFragment.resultsGrid.getAdapter().getItemCount() == 0) {
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && searchFragment.resultsGrid.getAdapter().getItemCount() != 0
                                        && searchFragment.isGridFocusAtLastRow()) {
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.isGridFocused()
                                        && searchFragment.isGridFocusAtLastRow()) {
                                    Logger2.debug(logTag, "Last Item Reached");
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.isGridFocused()
                                        && searchFragment.isGridFocusAtLastColumn()) {
                                    Logger2.debug(logTag, "Last Search Result column Reached");
                                    return true;
                                }
                                // RIGHT from the last key is consumed when the result menu is
                                // focused and there are no suggestions to move to.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.isKeyboardLastKeyFocused() && searchFragment.isResultMenuFocused()
                                        && searchFragment.suggestionView.getAdapter().getItemCount() == 0) {
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && searchFragment.isResultMenuFocused()) {
                                    if (AppConfig.isTv) {
                                        ImageView icon = searchFragment.voiceSearchIcon;
                                        if (icon != null) {
                                            icon.requestFocus();
                                        }
                                    }
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && searchFragment.isResultMenuFocused()
                                        && searchFragment.isFirstColumnFocused()) {
                                    searchFragment.restoreFocus();
                                    return true;
                                }
                                if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    setSliderFocusable(false);
                                    searchFragment.restoreFocus();
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.isResultMenuFocused()
                                        && searchFragment.isResultMenuFocusLast()) {
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && searchFragment.resultsGrid.getAdapter().getItemCount() != 0
                                        && searchFragment.isKeyboardEdgeFocused()) {
                                    ViewGroup container = searchFragment.resultsFrame;
                                    if (container != null) {
                                        container.requestFocus();
                                    }
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && KeyboardSettings.enabled && searchFragment.hasSearchResults()) {
                                    Logger2.debug("searchFoucs", "Right > Focus To Results");
                                    if (searchFragment.canFocusResults()) {
                                        ViewGroup container = searchFragment.resultsFrame;
                                        if (container != null) {
                                            container.requestFocus();
                                        }
                                    }
                                    return true;
                                }
                            } else if (currentFragment instanceof DetailsFragment) {
                                // Details page: handles the menu hand-off and walks focus through
                                // the button row by hand.
                                DetailsFragment detailsFragment = (DetailsFragment) currentFragment;
                                // LEFT from the sample button in the first info row opens the
                                // menu.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    ViewGroup infoRow = detailsFragment.detailInfoRow;
                                    if (infoRow != null && infoRow.getChildAt(0) != null
                                            && detailsFragment.detailInfoRow.getChildAt(0).findViewById(R.id.sample_bt) != null
                                            && detailsFragment.detailInfoRow.getChildAt(0).findViewById(R.id.sample_bt)
                                            .hasFocus()) {
                                        setSliderFocusable(true);
                                        setSliderState(true);
                                        return true;
                                    }
                                }
                                // UP on the button row is consumed; DOWN moves focus to the
                                // content rows.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && detailsFragment.isButtonRowFocused()) {
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && detailsFragment.isButtonRowFocused()) {
                                    detailsFragment.requestRowFocus();
                                    return true;
                                }
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && detailsFragment.isFirstItemFocused()) {
                                    setSliderFocusable(true);
                                    setSliderState(true);
                                    return true;
                                }
                                // RIGHT from the menu returns to the sample button when present,
                                // otherwise to the content rows.
                                if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    setSliderFocusable(false);
                                    ViewGroup infoRow = detailsFragment.detailInfoRow;
                                    if (infoRow != null && infoRow.getChildAt(0) != null
                                            && detailsFragment.detailInfoRow.getChildAt(0).findViewById(R.id.sample_bt) != null) {
                                        detailsFragment.detailInfoRow.getChildAt(0).findViewById(R.id.sample_bt).requestFocus();
                                    } else {
                                        detailsFragment.requestRowFocus();
                                    }
                                    return true;
                                }
                                // UP on the first content row jumps back to the info row.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && detailsFragment.isFirstRowFocused()) {
                                    ViewGroup infoRow = detailsFragment.detailInfoRow;
                                    if (infoRow != null && infoRow.getChildAt(0) != null) {
                                        detailsFragment.detailInfoRow.getChildAt(0).requestFocus();
                                    }
                                    return true;
                                }
                                // With the slider closed, BACK on details
                                // returns focus to the sample button and is consumed.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                                    ViewGroup infoRow = detailsFragment.detailInfoRow;
                                    if (infoRow != null) {
                                        infoRow.getChildAt(0).findViewById(R.id.sample_bt).requestFocus();
                                    }
                                    return true;
                                }
                                // Example with three buttons: focus on index 1 and RIGHT focuses
                                // index 2; on index 2, RIGHT is consumed without moving. Focus
                                // outside the row falls through.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    ViewGroup infoRow = detailsFragment.detailInfoRow;
                                    if (infoRow != null && infoRow.getChildAt(0) != null
                                            && detailsFragment.detailInfoRow.getChildAt(0) instanceof LinearLayout) {
                                        LinearLayout buttons = (LinearLayout) detailsFragment.detailInfoRow.getChildAt(0);
                                        if (buttons.getChildCount() > 0) {
                                            for (int i = 0; i < buttons.getChildCount(); i++) {
                                                if (buttons.getChildAt(i).hasFocus()) {
                                                    int next = i + 1;
                                                    if (next < buttons.getChildCount()) {
                                                        buttons.getChildAt(next).requestFocus();
                                                    }
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                } else if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                    // LEFT moves to the previous button. On index 0 it is not
                                    // consumed and goes to default handling.
                                    ViewGroup infoRow = detailsFragment.detailInfoRow;
                                    if (infoRow != null && infoRow.getChildAt(0) != null
                                            && detailsFragment.detailInfoRow.getChildAt(0) instanceof LinearLayout) {
                                        LinearLayout buttons = (LinearLayout) detailsFragment.detailInfoRow.getChildAt(0);
                                        if (buttons.getChildCount() > 0) {
                                            for (int i = 0; i < buttons.getChildCount(); i++) {
                                                if (buttons.getChildAt(i).hasFocus()) {
                                                    int previous = i - 1;
                                                    if (previous >= 0) {
                                                        buttons.getChildAt(previous).requestFocus();
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (currentFragment instanceof PackageFragment) {
                                // Packages: LEFT from the first plan-type radio or the first item
                                // opens the menu.
                                PackageFragment packageFragment = (PackageFragment) currentFragment;
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                                        && (packageFragment.planType1Radio.hasFocus() || packageFragment.isFirstItemFocused())) {
                                    setSliderFocusable(true);
                                    setSliderState(true);
                                    return true;
                                }
                                if (sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                    setSliderFocusable(false);
                                    // RIGHT from the menu returns to the packages list once when
                                    // focusedFlag is set, then clears it; otherwise to the first
                                    // radio.
                                    if (packageFragment.focusedFlag) {
                                        packageFragment.requestFocusOnPackages();
                                        packageFragment.focusedFlag = false;
                                    } else {
                                        packageFragment.planType1Radio.requestFocus();
                                    }
                                    return true;
                                }
                                // DOWN from the first radio jumps to the first feature.
                                if (!sliderFocused && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && packageFragment.planType1Radio.hasFocus()) {
                                    packageFragment.focusFirstFeature();
                                    return true;
                                }
                            }
                        }
                    }
                }
                // Accepted keys not consumed above get the default dispatch.
                return super.dispatchKeyEvent(event);
            }
            // Inside the 250 ms window, every key but back is consumed.
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reorders are passed on only to a GridFragment tagged "favorites" in the content container.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        if (currentFragment instanceof GridFragment && currentFragment.getTag().equalsIgnoreCase("favorites")) {
            ((GridFragment) currentFragment).moveListener.onItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public int getSelectedIndex() {
        return navigationMode;
    }

    /**
     * Default dispatch that skips this class's routing.
     */
    @Override
    public boolean onKeyDispatch(int keyCode, KeyEvent event) {
        Logger2.debug("onKeyUp", "false");
        return super.dispatchKeyEvent(event);
    }

    public void langButtonOnClick(View view) {

        // The language screen opens only when ValidatorUtils.hasInternet reports a connection.
        if (ValidatorUtils.hasInternet(this)) {

            AppNavigator.openLanguagesScreen(this);

        } else {
            Toast.makeText(this, getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        Logger2.debug(logTag, "MainActivity#onActivityResult : " + requestCode + "resultCode= " + resultCode);
        FirebaseCrashlytics.getInstance().log("MainActivity > onActivityResult " + requestCode + " " + resultCode);

        // Only RESULT_OK is handled by request code, and unknown codes close the activity.
        // RESULT_CANCELED matters only for code 125.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 110:

                    // Code 110: closes the menu, rebinds its rows and refreshes the user session.
                    // It then rebuilds home or reloads the visible content according to its type.
                    setSliderFocusable(false);
                    Logger2.debug("comingFrom", "110  ");

                    // Menu rows are rebound so entries that depend on the stored user are redrawn.
                    if (sliderFragment != null)
                        sliderFragment.menuList.getAdapter().notifyDataSetChanged();

                    handleAfterSignIn();

                    // pendingHomeReload rebuilds everything; otherwise only the visible content is
                    // reloaded.
                    if (pendingHomeReload) {
                        setupHomeScreen(null);
                    } else {
                        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
                        if (currentFragment instanceof SettingsFragment) {

                            // Detaching and reattaching in one transaction recreates the settings
                            // view with fresh data.
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.detach(currentFragment);
                            ft.attach(currentFragment);
                            ft.commit();

                        } else if (currentFragment instanceof GridFragment) {

                            ((GridFragment) currentFragment).resetAndReload();
                            handleAfterSignIn();
                            isFromSignIn = true;
                        } else if (currentFragment instanceof DetailsFragment) {
                            // Clears every cached section, row and button so loadDetails builds
                            // the page from scratch.
                            DetailsFragment detailsFragment = (DetailsFragment) currentFragment;
                            detailsFragment.loadingMore = false;
                            detailsFragment.moreSections.clear();
                            List<PageData> pageDataList = detailsFragment.pageDataList;
                            if (pageDataList != null) {
                                pageDataList.clear();
                            }
                            detailsFragment.sectionCounter = 0;
                            detailsFragment.sectionRows.clear();
                            detailsFragment.buttonsBuilt = false;
                            detailsFragment.hasMoreSections = false;
                            detailsFragment.rowAdapter.clear();
                            detailsFragment.rowsLoaded = false;
                            detailsFragment.isFromOtherScreen = true;
                            detailsFragment.sectionRows.clear();
                            detailsFragment.buttonRowCount = 0;
                            detailsFragment.detailInfoRow.removeAllViews();
                            detailsFragment.loadDetails();
                            handleAfterSignIn();
                            isFromSignIn = true;

                        } else {
                            // Any other content type closes the activity on this result.
                            finish();
                        }
                    }
                    break;

                // Code 111 passes the returned extras to the payment success screen.
                case 111:
                    if (data != null) {
                        AppNavigator.showPaymentSuccessFragment(this, data.getExtras());
                    }
                    break;

                case 115:
                    break;

                // Code 116 rebinds the menu when flagged and opens the target of a returned card,
                // with an empty page type when the card has none.
                case 116:
                    if (data != null && data.getBooleanExtra("is_from_signin_to_player", false)) {
                        sliderFragment.menuList.getAdapter().notifyDataSetChanged();
                    }
                    if (data != null && data.getParcelableExtra("CARD_DATA") != null) {
                        Card card = (Card) data.getParcelableExtra("CARD_DATA");
                        String pageType = card != null && card.getTarget() != null
                                && card.getTarget().getPageType() != null
                                ? card.getTarget().getPageType() : "";
                        AppNavigator.openCardTarget(activity, pageType, card.getTarget(), NavScreen.HOME, "", "");
                    }
                    break;

                case 118: {

                    Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);

                    // Code 118 reloads a section screen only while filters are applied; settings
                    // shows its selected sub-screen again.
                    if (currentFragment instanceof SectionFragment && AppConstants.isFiltersApplied) {

                        reloadBrowseFragment();

                    } else if (currentFragment instanceof SettingsFragment) {
                        ((SettingsFragment) currentFragment).showSelectedFragment();
                    }

                    break;
                }

                case 10001:
                    if (data != null) {
                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Code 10001 uses only the first recognised phrase. "42" toasts and plays
                        // channel 42; "news" only toasts.
                        String text2 = matches.get(0);
                        Toast.makeText(getApplicationContext(), "" + text2, Toast.LENGTH_SHORT).show();
                        // Integer.parseInt decides whether the phrase is a channel number;
                        // anything it rejects is ignored.
                        boolean isInteger = false;
                        try {
                            Integer.parseInt(text2);
                            isInteger = true;
                        } catch (NumberFormatException e) {
                        }
                        if (isInteger) {
                            AppNavigator.playRemoteChannel(this, Integer.parseInt(text2));
                        }
                    }
                    break;

                // Code 122 refreshes the session and marks the next back-to-home for a rebuild.
                case 122:
                    Logger2.debug("comingFrom", "122  navigateToSignIn");
                    handleAfterSignIn();
                    isFromSignIn = true;
                    break;

                // Code 123 stops when the result came from details to player. A return from the
                // brand details page reloads the target path; otherwise the details dialog reopens
                // with "Overlay_Page" as source.
                case 123:
                    if (data != null && data.getExtras().getBoolean("is_from_details_to_player")) {

                        Logger2.debug("DTS", "activtyResult > REQUEST_CODE_DEEPLINK > Constants.IS_FROM_DETAILS_TO_PLAYER");
                        break;
                    }
                    FirebaseCrashlytics.getInstance().log("MainActivity > onActivityResult > after signin > REQUEST_CODE_DEEPLINK > Player page > getTargetPathFromDeeplink");

                    if (data != null && data.getStringExtra("coming_from") != null && data.getStringExtra("coming_from").equalsIgnoreCase("mi_details_page")) {

                        openTargetPathFromDeeplink(detailsTargetPath, false);
                        break;
                    }

                    Logger2.debug("DTS", "activtyResult > REQUEST_CODE_DEEPLINK > else " + detailsTargetPath);
                    detailsParams.put("coming_from", "Overlay_Page");
                    AppNavigator.showDialogByType(activity, PopupType.DIALOG_DETAILS_PAGE_POPUP, detailsTargetPath, null, true, -1, detailsParams);
                    break;

                case 124:
                    break;

                case 125:
                    // Code 125 refreshes the session first, then closes on a details-to-player
                    // return or reloads the target path.
                    AppNavigator.refreshUserSession(activity);
                    if (data != null && data.getExtras().getBoolean("is_from_details_to_player")) {

                        Logger2.debug("DTS", "activtyResult > REQUEST_CODE_MI_DEEPLINK > Constants.IS_FROM_DETAILS_TO_PLAYER");
                        FirebaseCrashlytics.getInstance().log("MainActivity > onActivityResult > REQUEST_CODE_DEEPLINK > IS_FROM_DETAILS_TO_PLAYER > backpress > MI");
                        finish();
                        break;
                    }

                    Logger2.debug("DTS", "activtyResult > REQUEST_CODE_MI_DEEPLINK > else " + detailsTargetPath);
                    FirebaseCrashlytics.getInstance().log("MainActivity > onActivityResult > after signin > REQUEST_CODE_DEEPLINK > Player page > getTargetPathFromDeeplink");
                    openTargetPathFromDeeplink(detailsTargetPath, false);
                    break;

                default:
                    finish();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            Logger2.debug("DTS", "activtyResult > result cancelled ");
            // Cancelling request 125 reloads the same target path, like its success case.
            if (requestCode == 125) {
                Logger2.debug("DTS", "activtyResult > result cancelled > requestcode_mi");
                openTargetPathFromDeeplink(detailsTargetPath, false);
            }
        }

    }

    /**
     * On Back pressed operation
     */
    @Override
    public void onBackPressed() {
        // Back handling. An open menu is closed first. Otherwise the fragment back stack is
        // popped, or the selection returns to the home item, and only a further press leaves the
        // activity.
        Logger2.debug("onBackPressed", "true");
        pendingFragmentResume = true;
        if (launchSource.equalsIgnoreCase("act") && sliderFragment == null) {
            throw new NullPointerException();
        }

        // With the menu focused, back only closes it and returns focus to the content; nothing is
        // popped.
        if (sliderFocused) {
            setSliderFocusable(false);
            refreshBrowseFragment(false);
            return;
        }
        boolean handled = false;
        fragmentManager.findFragmentById(R.id.main_browse_fragment);
        if (rootFragment instanceof DetailsFragment) {
            String menuName = TrackingState.getInstance().menuName;
        } else {
            // Tracking takes the selected item's display text when the index is in range.
            if (menuList != null && selectedMenuIndex < menuList.size() && menuList.get(selectedMenuIndex) != null && menuList.get(selectedMenuIndex).getDisplayText() != null) {
                TrackingState.getInstance().menuName = menuList.get(selectedMenuIndex).getDisplayText();
            }

        }

        if (fragmentManager != null) {
            int count = fragmentManager.getBackStackEntryCount();
            // Mode 0 with at least one entry pops it and is handled. With an empty stack the break
            // skips the handled flag, so the exit logic below runs.
            switch (navigationMode) {
                case 0:
                    if (count < 1) {
                        break;
                    }
                    fragmentManager.popBackStack();
                    // If the details overlay was open, popping reopens it instead of moving the
                    // menu.
                    if (detailsOverlayOpen) {
                        detailsOverlayOpen = Boolean.FALSE;
                        AppNavigator.showDialogByType(activity, PopupType.DIALOG_DETAILS_PAGE_POPUP, detailsTargetPath, null, true, -1, detailsParams);
                    } else {
                        // count is read before popping, so 1 means the last entry is leaving; off
                        // the home item, the selection jumps to home.
                        if (count == 1 && selectedMenuIndex != homeMenuIndex) {
                            if (fromDetailsPage) {
                                fromDetailsPage = false;
                                sliderFragment.collapseMenu();
                                setupHomeScreen(null);
                            } else {
                                selectedMenuIndex = homeMenuIndex;
                                backPressCount++;
                                currentSection = "home";
                                TrackingState.getInstance().menuName = "Home";
                                TrackingState.getInstance().sectionName = "carousel";
                                sliderFragment.collapseMenu();
                                // Only after sign-in or for launch sources "act" and the two brand
                                // values is the home screen rebuilt; otherwise only the selection
                                // and menu change.
                                if (isFromSignIn || launchSource.equalsIgnoreCase("act") || launchSource.equalsIgnoreCase("Xiaomi") || launchSource.equalsIgnoreCase("Redmi")) {
                                    setupHomeScreen(null);
                                    isFromSignIn = false;
                                    launchSource = "";
                                }

                            }
                        }
                    }

                    handled = true;
                    break;
                // Mode 2 pops when possible and is handled even with an empty stack, so it never
                // exits here.
                case 2:
                    if (count >= 1) {
                        fragmentManager.popBackStack();
                    }
                    handled = true;
                    break;
            }
        }

        if (handled) {
            return;
        }

        if (fragmentManager != null) {
            int count = fragmentManager.getBackStackEntryCount();
            // Example on home with an empty stack: the first press toasts and sets the count to 1,
            // and the next press removes the root fragment and exits. Any accepted non-back key in
            // between resets the count.
            if (count == 0) {
                if (backPressCount > 0) {
                    // Remove info screen and close application
                    try {
                        // The root fragment is removed before the default back so the activity
                        // exits with no content left; errors are ignored.
                        if (rootFragment != null) {
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.remove(rootFragment);
                            transaction.commit();
                            rootFragment.onDestroy();
                        }
                    } catch (Exception ex) {

                    }

                    super.onBackPressed();
                } else {

                    // Away from the home item, the press returns home and counts toward exit
                    // instead of leaving.
                    if (selectedMenuIndex != homeMenuIndex) {
                        if (fromDetailsPage) {
                            fromDetailsPage = false;
                            sliderFragment.collapseMenu();
                            setupHomeScreen(null);
                        } else {
                            selectedMenuIndex = homeMenuIndex;
                            backPressCount++;
                            currentSection = "home";
                            sliderFragment.collapseMenu();
                            if (isFromSignIn || launchSource.equalsIgnoreCase("act") || launchSource.equalsIgnoreCase("Xiaomi") || launchSource.equalsIgnoreCase("Redmi")) {
                                setupHomeScreen(null);
                                isFromSignIn = false;
                                launchSource = "";
                            }

                        }
                    } else {
                        backPressCount++;
                        Toast.makeText(this,
                                getString(R.string.press_back),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Outside modes 0 and 2, a non-empty stack is just popped.
                fragmentManager.popBackStack();
            }
        } else {
            // Without a fragment manager the activity finishes with RESULT_OK.
            super.onBackPressed();
            activity.setResult(RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Logs only; the other recognition callbacks forward to the voice dialog.
     */
    @Override
    public void onBeginningOfSpeech() {
        Logger2.debug(logTag, "onBeginningOfSpeech");
        FirebaseCrashlytics.getInstance().log("MainActivity > onBeginningOfSpeech");
    }

    /**
     * Last step of the coach chain: marks filter done, dismisses, hides the filter highlight and
     * closes the menu. A section screen then refreshes.
     */
    public void onClickFilterTooltip(View v) {
        filterCoachShown = Boolean.TRUE;
        if (filterTooltip.isShowing()) {
            filterTooltip.dismiss();
        }
        getSliderFragment().menuList.getChildAt(filterMenuIndex).findViewById(R.id.iVHighlight).setVisibility(View.GONE);

        // Reset slider focus
        hideSliderOverlay();
        // browseScreen is cast to SectionFragment, not the fragment found in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment) instanceof SectionFragment) {
            SectionFragment sectionFragTemp = (SectionFragment) browseScreen;
            if (AppConfig.isTv) {
                // On TV, row 1 is selected and the refresh waits 1000 ms; elsewhere the rows
                // refresh at once.
                sectionFragTemp.rowsFragment.setSelectedPosition(1, false);
                new Handler().postDelayed(new RefreshRunnable(sectionFragTemp), 1000L);
            } else {
                sectionFragTemp.refreshSections();
            }
        }
    }

    /**
     * Second step: marks language done, dismisses it, then anchors the search tooltip on menu row
     * 0.
     */
    public void onClickLanguageTooltip(View v) {
        languageCoachShown = Boolean.TRUE;
        if (languageTooltip.isShowing()) {
            languageTooltip.dismiss();
        }

        // Nothing is shown if row 0 has no highlight view, which stops the chain.
        if (getSliderFragment().menuList.getChildAt(0).findViewById(R.id.iVHighlight) != null) {
            SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
            builder.anchorView(getSliderFragment().menuList.getChildAt(0).findViewById(R.id.iVHighlight));
            builder.text(R.string.coach_search_text);
            builder.gravity(17);
            builder.dismissOnOutsideTouch(false);
            builder.dismissOnInsideTouch(false);
            builder.onDismissListener(this::onSearchTooltipDismiss);
            builder.maxWidth(screenWidth);
            builder.overlayOffset(0.0F);
            builder.modal(false);
            builder.showArrow(false);
            builder.animated(false);
            builder.transparentOverlay(false);
            builder.highlightShape(1);
            builder.contentView(R.layout.highlight_menu_items, R.id.highlight_title);
            builder.focusable(true);
            searchTooltip = builder.build();

            getSliderFragment().menuList.getChildAt(0).findViewById(R.id.iVHighlight).setVisibility(View.VISIBLE);
            getSliderFragment().menuList.getChildAt(languageMenuIndex).findViewById(R.id.iVHighlight).setVisibility(View.GONE);

            // Set focus to tooltip button
            searchTooltip.findViewById(R.id.highlight_button).requestFocus();

            // Skip ends the chain; the key listeners and main button carry it on to the filter
            // tooltip.
            searchTooltip.findViewById(R.id.highlight_skip).setOnClickListener(this::onSearchTooltipSkip);

            searchTooltip.findViewById(R.id.highlight_button).setOnKeyListener(new MainKeyListener(this));

            searchTooltip.findViewById(R.id.highlight_skip).setOnKeyListener(new MainBackKeyListener(this));

            searchTooltip.findViewById(R.id.highlight_button).setOnClickListener(this::onClickSearchTooltip);

            searchTooltip.show();
        }

    }

    /**
     * Marks search done and moves on to the filter tooltip.
     */
    public void onClickSearchTooltip(View v) {
        searchCoachShown = Boolean.TRUE;
        if (searchTooltip.isShowing()) {
            searchTooltip.dismiss();
        }
        showFilterCoachMarks();
    }

    public void onClickWatchListTooltip(View view) {
        throw new NullPointerException();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Startup: sets the layout, prepares TV speech recognition, restores saved fields, and may
        // stop at a forced-update dialog. It then picks a launch path from the intent and finally
        // applies the display language.
        super.onCreate(savedInstanceState);
        Logger2.debug(logTag, "#onCreate");
        setContentView(R.layout.activity_main);
        FirebaseCrashlytics.getInstance().log("MainActivity > onCreate");
        // initialize global values
        activity = this;

        // Speech setup runs only on TV builds, for devices other than Device.FIRETV.
        if (AppConfig.isTv) {
            if (AppConfig.device != Device.FIRETV) {
                if (!SpeechRecognizer.isRecognitionAvailable(this)) {
                    Toast.makeText(this, "SpeechToText is unavailable.", Toast.LENGTH_LONG).show();
                    this.finish();
                } else {

                    speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
                }

                // Free-form recognition in US English with partial results; the recognizer itself
                // starts from onRequestPermissionsResult.
                speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                speechIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
                speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                        "com.example.tvapp");

                // The listener is attached only when recognition is reported available.
                if (SpeechRecognizer.isRecognitionAvailable(this)) {
                    speechRecognizer.setRecognitionListener(this);
                }
            } else {
                AppConfig.isTv = true;
            }

        }

        // creating a support fragment manager instance
        fragmentManager = getSupportFragmentManager();
        // The same fields that onSaveInstanceState writes are read back here and again in
        // onRestoreInstanceState.
        if (savedInstanceState != null) {

            AppConstants.maxAttempts = savedInstanceState.getInt("ITEM_REQUEST_COUNT");
            Logger2.debug("onRestoreInstanceState", "" + AppConstants.maxAttempts);

            selectedMenuIndex = savedInstanceState.getInt("LAST_SELECTED_MENU");
            previousMenuIndex = savedInstanceState.getInt("LAST_PREVIOUSLY_SELECTED_MENU");

            detailsTargetPath = savedInstanceState.getString("DETAILS_TARGET_PATH");
            fromOverlayToDetails = savedInstanceState.getBoolean("From_Overlay_To_Details");
        }

        // Views used by coach marks and onResume; the highlight layer must exist before any
        // tooltip shows.
        gradientBackground = findViewById(R.id.background_Gradient);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        highlightBackground = (FrameLayout) findViewById(R.id.highlighbackground);

        FrameLayout slider = (FrameLayout) findViewById(R.id.slider_frame);

        if (appPreferences == null) {
            appPreferences = PrefsHelper.getInstance(this);
        }
        OttSDK sdk = OttApi.getSdk(activity);
        // Show the update dialog when a forced update is available
        LocationInfo.ClientInfo clientInfo;
        // A stored client version above 7 with update type 1 shows the update dialog and returns,
        // skipping every launch path and language setup.
        if (sdk != null && OttApi.getPreferences(this) != null && (clientInfo = OttApi.getPreferences(this).getClientInfo()) != null
                && Integer.parseInt(clientInfo.getVersionNumber()) > 7
                && clientInfo.getUpdateType().intValue() == 1) {
            HashMap<String, String> params = new HashMap<>();
            params.put("dialog_key_message", clientInfo.getDescription().isEmpty() ?
                    "A new version of the app is available." : clientInfo.getDescription());
            params.put("dialog_key_action_label", getString(R.string.action_proceed));
            // An empty description is replaced by a default message; continuing is left to
            // AppUpdateCallback.
            AppNavigator.showDialogFragment(this, PopupType.DIALOG_APP_UPDATE_POPUP, params, null, new AppUpdateCallback(this));
            return;
        }

        Intent in = getIntent();
        if (in != null) {

            // With partner activation on, a splash partner extra resets unavailable state;
            // otherwise the details flag refreshes user data.
            if (AppConfig.partnerActivationEnabled) {
                if (in.hasExtra("activate_partner_from_splash") && in.getSerializableExtra("activate_partner_from_splash") != null) {
                    PartnerDetails partnerDetails = (PartnerDetails) in.getSerializableExtra("activate_partner_from_splash");
                    AppNavigator.resetUnavailable(activity);
                } else if (in.getBooleanExtra("activate_partner_details", false)) {
                    AppNavigator.refreshLoggedUserData(activity);
                }
            }

            if (in.getStringExtra("key_deep_link_url") != null) {
                String value = in.getStringExtra("key_deep_link_url"); //targetpath,contentCode,launchsource or targetpath,launchsource
                userTagMissing = in.getBooleanExtra("key_is_user_tag_missing", false);
                // Example "movie/x,C1,act": path "movie/x", source "act". "movie/x,act" also
                // yields source "act" from the second field; a single field leaves the source
                // empty.
                deeplinkParts = value.split(",");
                detailsTargetPath = deeplinkParts[0];
                if (deeplinkParts.length >= 3) {
                    launchSource = deeplinkParts[2];
                } else if (deeplinkParts.length >= 2) {
                    launchSource = deeplinkParts[1];
                } else {
                    launchSource = "";
                }

                // Source "act": "livetv" launches straight to the live-TV menu; other paths open
                // the details dialog when the user tag is missing, else reinitialise the SDK.
                if (launchSource.equalsIgnoreCase("act")) {
                    if (userTagMissing) {
                        if (deeplinkParts[0].equalsIgnoreCase("livetv")) {
                            livetvDeeplink = true;
                            doLaunchActions(savedInstanceState);
                        } else
                            openDetailsDialog(detailsTargetPath, null, false);
                    } else {
                        if (deeplinkParts[0].equalsIgnoreCase("livetv")) {
                            livetvDeeplink = true;
                            doLaunchActions(savedInstanceState);
                        } else
                            initOttSdk(value);

                    }
                } else {
                    // The two brand sources load the target page; any other source goes through
                    // initOttSdk with the whole string.
                    if (launchSource.equalsIgnoreCase("Xiaomi") || launchSource.equalsIgnoreCase("Redmi")) {

                        openTargetPathFromDeeplink(deeplinkParts[0], false);
                    } else {

                        initOttSdk(value);
                    }
                }

            } else {

                // Without a deeplink the extras choose: a details dialog, a live-TV launch, or the
                // SSO and home paths.
                isDetailsDialog = in.getBooleanExtra("isDetailsDialog", false);
                livetvDeeplink = in.getBooleanExtra("key_live_tv_deeplink", false);

                if (isDetailsDialog) {
                    contentPage = (ContentPage) in.getParcelableExtra("key_content_page");
                    detailsTargetPath = in.getStringExtra("target_path");
                    openDetailsDialog(detailsTargetPath, contentPage, false);
                } else if (livetvDeeplink) {

                    // A live-TV extra is treated as source "act", so a later back to home rebuilds
                    // the home screen.
                    launchSource = "act";
                    doLaunchActions(savedInstanceState);
                } else {

                    // An SSO object supplies the target path when it carries one.
                    UserAuthSSO userAuthSSO = (UserAuthSSO) in.getParcelableExtra("user_auth_sso");
                    fromDetailsPage = in.getBooleanExtra("is_from_details_page", false);
                    if (userAuthSSO != null && userAuthSSO.getContentInfo().getPath() != null) {
                        detailsTargetPath = userAuthSSO.getContentInfo().getPath();
                    }

                    if (userAuthSSO != null && userAuthSSO.getContentInfo().getPayType() != null) {
                        userAuthSSO.getContentInfo().getPayType();
                    }

                    if (userAuthSSO != null && userAuthSSO.getContentInfo() != null) {
                        Objects.requireNonNull(userAuthSSO.getContentInfo()).isSubscribed();
                    }

                    isDetailsPageDialog = in.getBooleanExtra("is_details_page_dialog", false);
                    // A details dialog request with a target path opens the dialog for the SSO
                    // content path.
                    if (isDetailsPageDialog && detailsTargetPath != null) {
                        openDetailsDialog(userAuthSSO.getContentInfo().getPath(), null, false);

                    } else if (userAuthSSO != null) {

                        // Otherwise an SSO object hands its content to the network's app package
                        // with the deeplink code and type when present.
                        UserAuthSSO.ContentInfo.NetworkInfo networkInfo = userAuthSSO.getContentInfo().getNetworkInfo();

                        String contentCode = networkInfo.getDeeplinkInfo() != null ? networkInfo.getDeeplinkInfo().getContentCode() : null;
                        String contentType = networkInfo.getDeeplinkInfo() != null ? networkInfo.getDeeplinkInfo().getContentType() : null;
                        AppNavigator.launchPackageIntent(this, contentCode, contentType, networkInfo.getAppPackage(), detailsTargetPath);

                    } else {
                        // An empty target path is replaced by the "target_path" extra before
                        // launching normally.
                        if (detailsTargetPath != null && detailsTargetPath.isEmpty()) {
                            detailsTargetPath = in.getStringExtra("target_path");
                        }

                        doLaunchActions(savedInstanceState);
                    }
                }
            }

        } else {
            doLaunchActions(savedInstanceState);
        }

        // Language setup runs after every launch path except the update dialog.
        PrefsHelper preferenceService = PrefsHelper.getInstance(activity);
        languageName = preferenceService.preferences.getString("languageName", "");

        Logger2.debug("MainActivity>>", "MainActivityOncreate");
        OttApplication.loadMultiLanguageSetting();
        // Configuration requests multi-language support; when it does, the flag is set and
        // persisted.
        OttSDK.getInstance().getApplicationManager().getMultilingualConfigJson(new MultilingualConfigCallback());
        if (OttSDK.getInstance() != null
                && OttSDK.getInstance().getApplicationManager() != null
                && OttSDK.getInstance().getApplicationManager().getAppConfigurations() != null) {
            Configs configs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
            if (configs != null && configs.getSupportMultipleDisplayLanguages() != null) {
                AppConfig.multiLanguageEnabled = true;
                preferenceService.preferencesEditor.putBoolean("isSupportMultiLanguage", true).commit();
            }
        }

        if (AppConfig.multiLanguageEnabled) {
            Logger2.debug("languageFragment>>", "fromConfigeValue:" + AppConfig.multiLanguageEnabled);
            ((OttApplication) getApplication()).setLanguage(this, languageName);
            // "FRN" selects French; "ENG" and any other or empty name select English.
            switch (languageName) {
                case "FRN":
                    OttSDK.getInstance().setLocaleFrench(MainActivity.this);
                    break;
                case "ENG":
                    OttSDK.setLocaleEnglish(MainActivity.this);
                    break;
                default:
                    OttSDK.setLocaleEnglish(MainActivity.this);
                    break;

            }
        }

        // Logs the absolute image URL the media manager builds for a fixed relative path.
        MediaCatalogManager mediaCatalogManager = OttApi.getSdk(this).getMediaManager();
        Logger2.info("Mainactivity", "imageurl " + mediaCatalogManager.getImageAbsolutePath("common,movie/images/custattr-movie-movie-thumbnail-2x3-movie-z9a2vjnep5.jpeg"));
    }

    @Override
    public void onDestroy() {
        Logger2.debug(logTag, "#onDestroy");
        FirebaseCrashlytics.getInstance().log("MainActivity > onDestroy");
        // Receivers are unregistered only if doLaunchActions registered them.
        if (connectivityMonitor != null && connectivityMonitor.receiver != null && connectivityMonitor.context != null) {
            connectivityMonitor.context.unregisterReceiver(connectivityMonitor.receiver);
        }

        if (timeChangeReceiver != null) {
            unregisterReceiver(timeChangeReceiver);
            timeChangeReceiver = null;
        }
        // Stops the inherited timer and removes the inherited handler's pending task before the
        // base class tears down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        handler.removeCallbacks(fingerPrintTask);

        super.onDestroy();

    }

    @Override
    public void onError(int error) {
        Logger2.debug(logTag, "onError " + error);
        FirebaseCrashlytics.getInstance().log("MainActivity > onError - " + error);
        // Recognizer events reach the bottom dialog only when it is the voice search popup.
        if (BottomDialogFragment.currentDialog != null && BottomDialogFragment.currentDialog.popupType.equals(PopupType.DIALOG_VOICE_SEARCH_POPUP)) {
            BottomDialogFragment.currentDialog.onError(error);
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // In mode 1, key-ups go only to a PlayerFragment root; any other root gets false without
        // default handling.
        if (navigationMode == 1) {
            if (rootFragment instanceof PlayerFragment)
                return ((PlayerFragment) rootFragment).handleKey(keyCode, event);
            else {
                return false;
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onPartialResults(Bundle arg0) {
        Logger2.debug(logTag, "onPartialResults");
        FirebaseCrashlytics.getInstance().log("MainActivity > onPartialResults");
        if (BottomDialogFragment.currentDialog != null && BottomDialogFragment.currentDialog.popupType.equals(PopupType.DIALOG_VOICE_SEARCH_POPUP)) {
            BottomDialogFragment.currentDialog.onPartialResults(arg0);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        FirebaseCrashlytics.getInstance().log("MainActivity > onPause");
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        final PopupType popupType = PopupType.DIALOG_VOICE_SEARCH_POPUP;
        Logger2.debug(logTag, "onReadyForSpeech");
        FirebaseCrashlytics.getInstance().log("MainActivity > onReadyForSpeech");
        // If the voice popup is already current, readiness is forwarded. Otherwise a new voice
        // popup opens with empty parameters and a listener that ignores its events.
        if (BottomDialogFragment.currentDialog != null && BottomDialogFragment.currentDialog.popupType == popupType) {
            Logger2.debug(logTag, "MA>onReadyForSpeech > else");
            FirebaseCrashlytics.getInstance().log("MainActivity > onReadyForSpeech > else");
            if (BottomDialogFragment.currentDialog != null && BottomDialogFragment.currentDialog.popupType.equals(popupType)) {
                BottomDialogFragment.currentDialog.onReadyForSpeech(params);
            }
        } else {

            Logger2.debug(logTag, "MA>onReadyForSpeech > if");
            FirebaseCrashlytics.getInstance().log("MainActivity > onReadyForSpeech > if");

            HashMap<String, String> params1 = new HashMap<>();

            PopupListener popupListener = new PopupListener() {
                @Override
                public void onButtonClick(Button button, Object data) {

                }

                @Override
                public void onDismiss() {

                }
            };

            AppNavigator.showDialogFragment(activity, popupType, params1, null, popupListener);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 700: on grant, recognition starts with speechIntent; on denial, a toast is
        // shown.
        if (requestCode == 700) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                speechRecognizer.setRecognitionListener(this);
                speechRecognizer.startListening(speechIntent);
            } else {
                Toast.makeText(activity, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        FirebaseCrashlytics.getInstance().log("MainActivity > onRestart");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart with the same bundle; the fields restored in onCreate are read again.
        super.onRestoreInstanceState(savedInstanceState);

        FirebaseCrashlytics.getInstance().log(logTag + " onRestoreInstanceState");

        Logger2.debug(logTag, "onRestoreInstanceState");

        if (savedInstanceState != null) {

            AppConstants.maxAttempts = savedInstanceState.getInt("ITEM_REQUEST_COUNT");
            Logger2.debug("onRestoreInstanceState", "" + AppConstants.maxAttempts);

            selectedMenuIndex = savedInstanceState.getInt("LAST_SELECTED_MENU");
            previousMenuIndex = savedInstanceState.getInt("LAST_PREVIOUSLY_SELECTED_MENU");

            detailsTargetPath = savedInstanceState.getString("DETAILS_TARGET_PATH");
            fromOverlayToDetails = savedInstanceState.getBoolean("From_Overlay_To_Details");
        }

    }

    @Override
    public void onResults(Bundle results) {
        Logger2.debug(logTag, "onResults");
        FirebaseCrashlytics.getInstance().log("MainActivity > onResults");
        getBrowseFragment();
        if (BottomDialogFragment.currentDialog != null && BottomDialogFragment.currentDialog.popupType.equals(PopupType.DIALOG_VOICE_SEARCH_POPUP)) {
            BottomDialogFragment.currentDialog.onResults(results);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(logTag, "isFromSignIn  " + isFromSignIn);
        FirebaseCrashlytics.getInstance().log("MainActivity > onResume");

        Logger2.debug(logTag, "#onResume");
        if (!isFinishing()) {

            // Example: stored "UTC", current "Europe/Berlin". The new zone is saved and sent to
            // the server, and TimeZoneUpdateCallback handles the outcome. A match, or an empty
            // stored or current zone, clears both flags without uploading.
            if (timeZoneChanged) {

                try {
                    String currentTimeZoneId = TimeZone.getDefault().getID();
                    PrefsHelper preferenceService = PrefsHelper.getInstance(activity);
                    if (currentTimeZoneId != null && !currentTimeZoneId.equalsIgnoreCase("") && preferenceService != null) {
                        String timeZoneId = preferenceService.preferences.getString("pref_key_time_zone_id", "");
                        if (timeZoneId != null && !timeZoneId.equalsIgnoreCase("") && !currentTimeZoneId.equalsIgnoreCase(timeZoneId)) {

                            preferenceService.preferencesEditor.putString("pref_key_time_zone_id", currentTimeZoneId).commit();
                            OttApi.getSdk(this).getUserManager()
                                    .updateUserPreference("timezone", currentTimeZoneId, new TimeZoneUpdateCallback(this, preferenceService, currentTimeZoneId));
                        } else {
                            timeZoneChanged = false;
                            needsRefresh = false;
                        }
                    } else {
                        timeZoneChanged = false;
                        needsRefresh = false;
                    }
                } catch (Exception ex) {

                }

            } else if (needsRefresh) {

                // needsRefresh is cleared with no further action here.
                needsRefresh = false;
            }
        }

        progressBar.setVisibility(View.GONE);
        // Bottom templates are fetched only while the cache is empty; the result is not used here.
        if (AppConstants.cachedItems.size() == 0) {
            OttApi.fetchBottomTemplates(activity, new OttApi.ApiCallback() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                }

                @Override
                public void onSuccess(Object data) {

                }
            });

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FirebaseCrashlytics.getInstance().log(logTag + " onSaveInstanceState");
        Logger2.debug(logTag, "onSaveInstanceState");
        Logger2.debug("saved", "saving");
        // The details fields are written only when the target path is non-null; the menu positions
        // are always written.
        outState.putInt("ITEM_REQUEST_COUNT", AppConstants.maxAttempts);

        if (detailsTargetPath != null) {
            outState.putString("DETAILS_TARGET_PATH", detailsTargetPath);
            outState.putBoolean("From_Overlay_To_Details", fromOverlayToDetails);
        }

        Logger2.debug(logTag, "Target path- " + detailsTargetPath);

        // The root fragment is stored through the fragment manager under "mFragment".
        if (rootFragment != null)
            getSupportFragmentManager().putFragment(outState, "mFragment", rootFragment);

        outState.putInt("LAST_SELECTED_MENU", selectedMenuIndex);
        outState.putInt("LAST_PREVIOUSLY_SELECTED_MENU", previousMenuIndex);

    }

    @Override
    public void onStop() {
        super.onStop();
        FirebaseCrashlytics.getInstance().log("MainActivity > onStop");
        Logger2.debug(logTag, "#onStop");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Every trim level resets viewAllValue; the UI-hidden level only logs.
        AppConstants.viewAllValue = "viewAll";
        Logger2.info(logTag, "#onTrimMemory");
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Logger2.info(logTag, "#onTrimMemory " + level);
            if (fragmentManager != null) {

                Logger2.info(logTag, "#onTrimMemory fragmentManager " + rootFragment);

            }

        }
    }

    public void settingsButtonOnClick(View view) {
        // Opens settings with "Live_TV" as the source name.
        AppNavigator.openSettingsScreen(this, "Live_TV");

    }

    public final void handleAfterSignIn() {

        // Refreshes the session, and the logged user's data when partner activation is enabled.
        AppNavigator.refreshUserSession(activity);
        Logger2.debug("roadblock", "reached afterSignIN");
        if (AppConfig.partnerActivationEnabled) {
            AppNavigator.refreshLoggedUserData(activity);
        }
    }

    public void showCoachScreenIfNeeded() {

        boolean isViewed = PrefsHelper.getInstance(this).preferences.getBoolean(
                "pref_key_coach_screen_viewed", false);
        // Shows nothing once the viewed preference is true.
        if (!isViewed) {
            // Show coach marks with delay,to make sure activity is loaded
            new Handler().postDelayed(() -> {

                // To make sure no other tooltip is shown
                if (languageTooltip == null && !isDetailsPageDialog && !fromDetailsPage && selectedMenuIndex == homeMenuIndex) {

                    // After one second, only on the home item, with no language tooltip yet and no
                    // details page or dialog pending.
                    showLanguageCoachMarks();
                }

            }, 1000L);
        }
    }

    public final boolean isCurrentTargetPath() {
        // false only when the content fragment has a target_path differing from currentSection.
        // Example: "movies" against "home" gives false; no arguments gives true.
        Fragment fragment = fragmentManager.findFragmentById(R.id.main_browse_fragment);
        if (fragment != null && fragment.getArguments() != null && fragment.getArguments().getString("target_path") != null
                && !Objects.equals(fragment.getArguments().getString("target_path"), currentSection)) {

            return false;
        } else {
            return true;
        }
    }

    /**
     * Hides the slider overlay and clears its focus
     */
    public void hideSliderOverlay() {
        // Makes menu rows unfocusable (which already collapses) and collapses again.
        setSliderFocusable(false);
        sliderFragment.collapseMenu();
    }

    public final void showFilterCoachMarks() {
        // Third tooltip, anchored on the filter row; highlight moves there from row 0.
        FirebaseCrashlytics.getInstance().log("Menu_List-size " + menuList.size());

        // No highlight view on the filter row means no tooltip and the chain stops.
        if (getSliderFragment().menuList.getChildAt(filterMenuIndex).findViewById(R.id.iVHighlight) != null) {
            SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
            builder.anchorView(getSliderFragment().menuList.getChildAt(filterMenuIndex).findViewById(R.id.iVHighlight));
            builder.text(R.string.coach_filter_text);
            builder.gravity(17);
            builder.dismissOnOutsideTouch(false);
            builder.dismissOnInsideTouch(false);
            builder.onDismissListener(this::onFilterTooltipDismiss);
            builder.maxWidth(screenWidth);
            builder.overlayOffset(0.0F);
            builder.modal(false);
            builder.showArrow(false);
            builder.animated(false);
            builder.transparentOverlay(false);
            builder.highlightShape(1);
            builder.contentView(R.layout.highlight_menu_items, R.id.highlight_title);
            builder.focusable(true);
            filterTooltip = builder.build();
            // Highlight leaves row 0 (search) and marks the filter row.
            getSliderFragment().menuList.getChildAt(filterMenuIndex).findViewById(R.id.iVHighlight).setVisibility(View.VISIBLE);
            getSliderFragment().menuList.getChildAt(0).findViewById(R.id.iVHighlight).setVisibility(View.GONE);

            // Set focus to tooltip button
            filterTooltip.findViewById(R.id.highlight_button).requestFocus();
            filterTooltip.findViewById(R.id.highlight_skip).setOnClickListener(this::onFilterTooltipSkip);
            filterTooltip.findViewById(R.id.highlight_button).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return isNumberKey(event.getKeyCode());
                    }
                    return false;
                }
            });
            filterTooltip.findViewById(R.id.highlight_skip).setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        return isNumberKey(event.getKeyCode());
                    }
                    return false;
                }
            });
            filterTooltip.findViewById(R.id.highlight_button).setOnClickListener(this::onClickFilterTooltip);
            filterTooltip.show();
        }
    }

    public void checkSignInAndOpenDetails(boolean fromDeeplink, ContentPage page, boolean fromSignIn) {
        // Loads user info first; failure goes to onSdkInitFailure, and success fetches bottom
        // templates with ContentPageCallback carrying the page and flags.
        OttApi.getUserInfo2(activity, new OttApi.ApiCallback() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                onSdkInitFailure(MainActivity.this, error.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                MainActivity mainActivity = MainActivity.this;
                OttApi.fetchBottomTemplates(mainActivity.activity, new ContentPageCallback(mainActivity, fromDeeplink, page, fromSignIn));
            }
        });
    }

    public final void resetDetailsState() {
        // Only while a details dialog launch is pending: clears it, relaunches, selects home and
        // closes the menu.
        if (isDetailsPageDialog) {
            fromDetailsPage = false;
            isDetailsPageDialog = false;
            doLaunchActions(null);
            selectedMenuIndex = homeMenuIndex;
            currentSection = "home";
            sliderFragment.collapseMenu();
        }
    }

    public static void onTextChanged(String text) {
    }

    @Override
    public void reset() {

    }

    @Override
    public int getItemCount2() {
        return 0;
    }

    @Override
    public void onBufferReceived(byte[] arg0) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    /**
     * Receives the time, date, time-zone and screensaver broadcasts registered in doLaunchActions.
     * It only sets flags that onResume acts on.
     */
    public class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                String action = intent.getAction();
                if (action != null) {
                    // Date change flags a refresh only when the root EPG fragment is not visible
                    // and activeSection is empty.
                    if (action.equals(Intent.ACTION_DATE_CHANGED)) {

                        if (fragmentManager != null && "".equalsIgnoreCase(activeSection)
                                && rootFragment != null && rootFragment instanceof NewEpgFragment) {
                            needsRefresh = !rootFragment.isVisible();
                        }

                    } else if (action.equals(Intent.ACTION_DREAMING_STARTED)) {

                        // Screensaver start flags a refresh under the same root and section
                        // conditions.
                        if (fragmentManager != null && "".equalsIgnoreCase(activeSection)
                                && rootFragment != null && rootFragment instanceof NewEpgFragment) {
                            needsRefresh = true;
                        }

                    } else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {

                        // Time-zone change is always flagged; the refresh flag also needs an EPG
                        // root and an empty section.
                        timeZoneChanged = true;

                        if (fragmentManager != null && "".equalsIgnoreCase(activeSection)
                                && rootFragment != null && rootFragment instanceof NewEpgFragment) {
                            needsRefresh = true;
                        }

                    }
                }
            } catch (Exception ex) {

            }
        }
    }
}
