/*
 * Runs the app's startup screen. A bundled brand video plays first, and its completion or the
 * retry button starts a chain of steps: a connectivity check, optional package activation, reading
 * deeplink extras from the launch intent, SDK setup, a time zone sync, copying remote
 * configuration and system features into static AppConstants and AppConfig fields, a country check
 * and language loading. Several steps hand this activity to callback objects, and the static
 * forwarders near the end let holders of such a reference run the instance steps. Fields such as
 * sdk, preferenceManager, deeplinkParts and deeplinkType are shared across steps, so
 * parseDeeplinkIntent and applyAppConfig must run before navigateNext reads them. An in-app
 * purchase interrupted earlier and saved in preferences is offered again by
 * resumePendingTransaction once resumeCounter reaches requiredCount, and navigateNext then picks
 * the next screen.
 */
package com.evberen.ott.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.User;
import com.tvapp.vesta.R;
import com.evberen.ott.OttApplication;
import com.evberen.ott.api.callback.UserManagerImpl2;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.constants.PlanAction;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.callbacks.ActivatePackagesCallback;
import com.evberen.ott.callbacks.EmailRegistrationListener;
import com.evberen.ott.callbacks.AuthTokenListener;
import com.evberen.ott.callbacks.NoOpFailureCallback;
import com.evberen.ott.callbacks.PostLoginCallback;
import com.evberen.ott.callbacks.SplashLoginCallback;
import com.evberen.ott.callbacks.LocationCallback;
import com.evberen.ott.callbacks.RegisterPurchasingTask;
import com.evberen.ott.callbacks.SplashPageCallback;
import com.evberen.ott.callbacks.SplashDialogListener;
import com.evberen.ott.callbacks.TimeZoneSplashCallback;
import com.evberen.ott.callbacks.UserRegistrationCallback;
import com.evberen.ott.bottomdialog.DetailsPageDialogFragment;
import com.evberen.ott.player.callback.PopupListener;
import com.evberen.ott.util.PreferenceCallback;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ott.util.AppConstants;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.NetworkInfo;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.systemfeatures.Features;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.UserAuthSSORequestBody;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;
import com.evberen.ottsdk.utils.ValidatorUtils;

/**
 * Extends FragmentActivity so dialog fragments can be added through getSupportFragmentManager. Its
 * startup state is kept in public fields, so other classes can reach it.
 */
public class SplashActivity extends FragmentActivity {
    public final String logTag = SplashActivity.class.getSimpleName();
    /**
     * Set to true by the video completion listener just before checkNetworkAndProceed runs.
     */
    public boolean videoCompleted;
    /**
     * Assigned in onCreate after the task-root check. Every static helper uses it as the Context,
     * so a call made before that assignment would see null.
     */
    public FragmentActivity hostActivity;
    /**
     * The retry button and error text are hidden by applyBuildFlags. They are shown again by
     * showError or by the offline branch of checkNetworkAndProceed.
     */
    public AppCompatButton tryAgainButton;
    public ProgressBar progressBar;
    public AppCompatTextView errorTextView;
    public RelativeLayout appLogoLayout;
    /**
     * Shown only when checkCountryAllowed finds that the IP country code is not in the allowed
     * list. The logo, progress and error views are hidden at the same time.
     */
    public View gioLayout;
    /**
     * Holds the comma-split parts of deeplinkUrl and stays null when the launch intent carried no
     * deeplink extra. Part 0 is the target used by the live-TV test, openMainWithDetails and
     * fetchDeeplinkPage. navigateNext indexes it only when deeplinkType is "act" or one of the two
     * brand names, and parseDeeplinkIntent sets those types only after splitting.
     */
    public String[] deeplinkParts;
    /**
     * Null until applyAppConfig assigns it from the SDK. checkDeeplinkInfo fills it itself if it
     * is still null, while onActivityResult, checkCountryAllowed and navigateNext assume it is
     * already set.
     */
    public PreferenceManager preferenceManager;
    /**
     * Gate for resumePendingTransaction, which returns at once while resumeCounter is below
     * requiredCount. onResumeStepCompleted adds one per call, so with requiredCount at 1 the first
     * completed step already lets the pending-purchase check run. Raising requiredCount makes the
     * check wait for that many calls.
     */
    public int resumeCounter = 0;
    public int requiredCount = 1;
    /**
     * Set by syncTimeZone, and by applyAppConfig when still empty. resumePendingTransaction does
     * nothing while it is null, and navigateNext needs it to be set.
     */
    public OttSDK sdk;
    /**
     * Copied from the launch intent extra key_is_user_tag_missing. Only the "act" branch of
     * navigateNext reads it, where it chooses between routing on part 0 and opening live TV
     * directly.
     */
    public boolean userTagMissing = false;
    /**
     * Starts from the intent extra and is forced to true when part 0 of an "act" deeplink is
     * "livetv". It is passed on to openMainForLiveTv.
     */
    public boolean liveTvDeeplink = false;
    /**
     * Overwritten by parseDeeplinkIntent using getStringExtra, which returns null when the extra
     * is absent. The empty starting value therefore does not survive a launch without a deeplink.
     */
    public String deeplinkUrl = "";
    /**
     * Takes part 2 of the deeplink when it has three or more parts, otherwise part 1. It stays
     * empty with no deeplink or a single part, which sends navigateNext to its default branch.
     * Example: "123,token,act" gives "act".
     */
    public String deeplinkType = "";
    /**
     * Holds the stored language code read in onCreate. "FRN" selects the French SDK locale, and
     * any other value, including empty, selects English.
     */
    public String languageName = "";
    /**
     * Handles the result of completing an interrupted signup with payment. On success it clears
     * pref_key_signup_reference_id, a key clearPendingPrefs does not touch, then clears the
     * pending purchase keys and shows a status "1" dialog. On failure it shows status "0" and
     * passes the Error along so showPaymentResultDialog can check its code.
     */
    public UserManager.UserCallback<SignUPWithPaymentResponse> signupCallback = new UserManager.UserCallback() {
        @Override
        public void onFailure(Error error) {
            showPaymentResultDialog(SplashActivity.this, "0", "Transaction Failed!", "Please contact us at support@streamingservice.example", getString(R.string.action_okay), null, error, "");
        }

        @Override
        public void onSuccess(Object result) {
            SignUPWithPaymentResponse payResponse = (SignUPWithPaymentResponse) result;
            PrefsHelper.getInstance(SplashActivity.this).preferencesEditor.putString("pref_key_signup_reference_id", "").commit();
            clearPendingPrefs();
            showPaymentResultDialog(SplashActivity.this, "1", "Congratulation!", "Pending transaction successfully updated", getString(R.string.start_watching), payResponse, null, "");
        }
    };
    /**
     * Handles the result of resumed upgrade and change-plan requests. It mirrors signupCallback
     * but passes a null Error on failure, so the error-code check in showPaymentResultDialog
     * cannot match for these requests.
     */
    public PaymentManager.PaymentCallback<OrderIdResponse> paymentCallback = new PaymentManager.PaymentCallback() {
        @Override
        public void onFailure(Error error) {
            showPaymentResultDialog(SplashActivity.this, "0", "Transaction Failed!", "Please contact us at support@streamingservice.example", getString(R.string.action_okay), null, null, "");
        }

        @Override
        public void onSuccess(Object result) {
            OrderIdResponse payResponse = (OrderIdResponse) result;
            PrefsHelper.getInstance(SplashActivity.this).preferencesEditor.putString("pref_key_signup_reference_id", "").commit();
            clearPendingPrefs();
            showPaymentResultDialog(SplashActivity.this, "1", "Congratulation!", "Pending transaction successfully updated", getString(R.string.start_watching), payResponse, null, "");
        }
    };

    /**
     * Only prepares the views and the language here. The startup chain waits for the splash video
     * to end, because the completion listener and the retry button are the only callers of
     * checkNetworkAndProceed set up here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the device type as a crash-report key only when adsEnabled is already true at this
        // point. applyBuildFlags sets that flag later in the chain.
        if(AppConstants.adsEnabled) FirebaseCrashlytics.getInstance().setCustomKey("DEVICES", AppConfig.device.toString());
        Logger2.info(logTag, Build.BRAND.toLowerCase(Locale.ROOT));
        // When the splash is launched into a task that already has activities below it, it closes
        // immediately. This keeps the video and the whole startup chain from running a second time
        // over the running app.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        hostActivity = SplashActivity.this;

        // Clears the cached genres value on every creation, so no value from an earlier run is
        // kept.
        PrefsHelper.getInstance(SplashActivity.this).preferencesEditor.putString("key_genres", "").commit();
        appLogoLayout = findViewById(R.id.appLogo);
        progressBar = findViewById(R.id.progressBar);
        errorTextView = findViewById(R.id.error_text_view);
        gioLayout = findViewById(R.id.gio_layout);
        tryAgainButton = findViewById(R.id.action_try_again);
        VideoView videoView = findViewById(R.id.splash_brand_video);
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splashvideo);
        videoView.setVideoURI(uri);
        videoView.start();
        // When playback finishes, the player and the view are stopped and the startup chain
        // begins. If the video never completes, nothing past onCreate runs unless the retry button
        // is used.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(logTag, "video onCompletion listener ");
                if (mp != null) {
                    mp.stop();
                }

                if (videoView != null) {
                    videoView.stopPlayback();
                }
                videoCompleted = true;
                checkNetworkAndProceed();
            }
        });
        // Retry runs the same connectivity check, so each retry restarts the chain from package
        // activation or deeplink parsing.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                checkNetworkAndProceed();
            }
        });
        PrefsHelper prefs = PrefsHelper.getInstance(hostActivity);
        languageName = prefs.preferences.getString("languageName", "");
        Logger2.debug("languageFragment>>", "languagenameFromSplashActivity:" + languageName);
        Logger2.debug("languageFragment>>", "fromConfigeValue from splash activity:" + AppConfig.multiLanguageEnabled);
        // Called before the isSupportMultiLanguage flag is read. The locale switch below runs only
        // when that stored flag is true.
        OttApplication.loadMultiLanguageSetting();
        if (prefs.preferences.getBoolean("isSupportMultiLanguage", false)) {
            OttApplication application = (OttApplication) getApplication();
            OttApplication.setLanguage(this, languageName);
            String language = languageName;
            // "FRN" picks the French locale; "ENG" and every other code, including an empty one,
            // pick English.
            switch (language) {
                case "FRN":
                    OttSDK.getInstance().setLocaleFrench(this);
                    break;
                case "ENG":
                    OttSDK.getInstance().setLocaleEnglish(this);
                    break;
                default:
                    OttSDK.getInstance().setLocaleEnglish(this);
                    break;
            }
        }
    }

    /**
     * Runs on every return to the splash. The stored filter selection is cleared, and for a guest
     * the filter reload flag is also reset to false.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(logTag, "onResume");
        // Writing null through putString removes the key in Android SharedPreferences, so the
        // selection is deleted rather than stored as text.
        PrefsHelper.getInstance(SplashActivity.this).preferencesEditor.putString("pref_key_filter_selected_content", null).commit();
        if (OttApi.getPreferences(SplashActivity.this).getLoggedUser() == null)
            PrefsHelper.getInstance(SplashActivity.this).preferencesEditor.putBoolean("pref_key_filter_reload", false).commit();
    }

    /**
     * Hides the retry UI and forces the build flags: auto play on, controls and SDK logging off,
     * ads and retry on, live mode and trailer off. It then clears the static OttSDK.sInstance
     * field. It runs inside initSDK and, on deeplink paths, once more before it; each call writes
     * the same values.
     */
    public final void applyBuildFlags() {
        tryAgainButton.setVisibility(View.GONE);
        errorTextView.setVisibility(View.INVISIBLE);

        Logger2.debug("IS_PLAY_STORE_BUILD", "true");
        OttSDK.setIsPlayStoreBuild(true, hostActivity);
        AppConstants.autoPlayEnabled = true;
        AppConstants.showControlsEnabled = false;
        AppConstants.adsEnabled = true;
        AppConstants.isRetryEnabled = true;
        AppConstants.isLiveMode = false;
        AppConstants.isTrailerPlaying = false;
        // Logging follows showControlsEnabled, so this call comes after that flag is forced to
        // false.
        OttSDK.setLogEnabled(AppConstants.showControlsEnabled, hostActivity);
        OttSDK.sInstance = null;
    }

    /**
     * Starts SDK setup after applying the build flags. On success the chain continues in
     * syncTimeZone; on failure showError brings up the retry button. onProgressChanged leaves the
     * progress bar untouched.
     */
    public final void initSDK() {
        applyBuildFlags();
        OttSDK.setLogEnabled(AppConstants.showControlsEnabled, hostActivity);
        OttSDK.init(hostActivity, AppConfig.device, AppConfig.tenantBuildType, new OttSDK.OttSDKCallback() {
            @Override
            public void onProgressChanged(double progress) {

            }

            @Override
            public void onSuccess(Object object) {
                String s = (String) object;
                syncTimeZone(SplashActivity.this);
                // Purchasing registration runs on every device type except ANDROIDTV, on the
                // shared thread-pool executor. Any exception while starting it is dropped, so
                // startup goes on.
                final boolean isAndroidTV = AppConfig.device == Device.ANDROIDTV;
                if (!isAndroidTV) {
                    try {
                        new RegisterPurchasingTask(SplashActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Error error) {
                showError(SplashActivity.this, error);

            }
        });
    }

    /**
     * Compares the device's default time zone id with the one stored under pref_key_time_zone_id.
     * Only when a stored id exists and differs is the new id saved and sent to the server as the
     * "timezone" preference. That branch returns without calling applyAppConfig here, and the
     * TimeZoneSplashCallback built with the activity, prefs and zone receives the result. Every
     * other case, including an empty stored value, which is not overwritten here, falls through to
     * applyAppConfig. Example: stored "Europe/Paris" with device "Asia/Tokyo" takes the update
     * path.
     */
    public static void syncTimeZone(SplashActivity activity) {
        activity.sdk = OttApi.getSdk(activity);
        String tzMS = TimeZone.getDefault().getID();
        String tz = tzMS;
        PrefsHelper prefs = PrefsHelper.getInstance(activity.hostActivity);
        if (tz != null && !tz.equalsIgnoreCase("")) {
            if (prefs != null) {
                String userDeviceLanguageId = prefs.preferences.getString("pref_key_time_zone_id", "");
                if (userDeviceLanguageId != null && !userDeviceLanguageId.equalsIgnoreCase("")) {
                    if (!tz.equalsIgnoreCase(userDeviceLanguageId)) {
                        prefs.preferencesEditor.putString("pref_key_time_zone_id", tz).commit();
                        TimeZoneSplashCallback timeZoneCallback = new TimeZoneSplashCallback(activity, prefs, tz);
                        AppUtils.sendConcatenated("t", " updateUserPreference", FirebaseCrashlytics.getInstance());
                        try {
                            OttApi.getSdk(activity).getUserManager().updateUserPreference("timezone", tz, new PreferenceCallback(timeZoneCallback));
                            return;
                        } catch (Exception e) {
                            // On an exception a toast is shown and the method returns, so
                            // applyAppConfig is not reached from this path.
                            Toast.makeText(activity, "Something went wrong!! Please try again later", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
        }
        activity.applyAppConfig();
    }

    /**
     * Expects a non-null error. Stops the progress bar and shows the retry button with focus so a
     * remote control lands on it. Code -1001 gets the fixed home error text; any other code gets
     * the server message.
     */
    public static void showError(SplashActivity activity, Error error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.tryAgainButton.setVisibility(View.VISIBLE);
        activity.errorTextView.setVisibility(View.VISIBLE);
        activity.tryAgainButton.setFocusable(true);
        activity.tryAgainButton.requestFocus();
        if (error.getCode() != null && error.getCode() == -1001) {
            activity.errorTextView.setText(activity.getResources().getString(R.string.error_msg_home));
        } else {
            activity.errorTextView.setText(error.getMessage());
        }
    }

    /**
     * With package activation enabled and a logged-in user, packages are activated first;
     * otherwise the deeplink and init path runs directly.
     */
    public final void checkNetworkAndProceed() {
        // When offline, the progress bar is hidden and retry is shown with the check-internet
        // text. When online, progress is shown, retry is hidden, and either package activation or
        // deeplink parsing runs.
        if (ValidatorUtils.hasInternet(SplashActivity.this)) {
            progressBar.setVisibility(View.VISIBLE);
            tryAgainButton.setVisibility(View.GONE);
            if (AppConfig.isPackageActivationEnabled) {
                com.evberen.ottsdk.model.User user = OttApi.getPreferences(hostActivity).getLoggedUser();
                if (user != null && user.getUserId() != null) {
                    // This branch does not call parseDeeplinkIntent itself;
                    // ActivatePackagesCallback receives the activity instead.
                    UserManagerImpl2.create(SplashActivity.this).activatePackages(new ActivatePackagesCallback(this));
                } else {
                    parseDeeplinkIntent();
                }
            } else {
                parseDeeplinkIntent();
            }
        } else {
            progressBar.setVisibility(View.GONE);
            errorTextView.setText(getResources().getString(R.string.error_checkinternet));
            tryAgainButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes on the request code. pendingRequestCodeAlt resumes the pending purchase check with no
     * purchase info. Codes 110, 111 and 121 run the update check and then open profiles or the
     * main screen. Code 125 fetches configuration again, except on the two listed brands, where
     * the splash closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is checked before the request code, so backing out of any screen
        // launched from here ends the splash.
        if (resultCode == RESULT_CANCELED) {
            finish();
            return;
        }
        if (requestCode == AppConstants.pendingRequestCodeAlt) {
            // Passes an empty purchase-info string. resumePendingTransaction still returns at once
            // unless resumeCounter has reached requiredCount and sdk is set.
            resumePendingTransaction("");
        } else if (requestCode == 111 || requestCode == 110 || requestCode == 121) {
            // A true result means an update dialog is showing and its listener decides what
            // happens next, so nothing else may navigate here.
            if (checkAppUpdate()) return;
            if (AppConfig.profilesEnabled && preferenceManager.getLoggedUser() != null) { // Profile Supported
                // Profiles open only when enabled and a user is logged in, and the splash stays
                // open. The main-screen path finishes it.
                AppNavigator.startFragmentHelperWithLanguages(hostActivity, NavScreen.USER_PROFILES, NavScreen.SPLASH, 110, null, "");
            } else {
                AppNavigator.openMainWithPartnerActivation(this, false);
                finish();
            }
        } else if (requestCode == 125) {
            FirebaseCrashlytics.getInstance().log("SplashActivity > onActivityResult > REQUEST_CODE_DEEPLINK");
            // deviceBrand is compared against the two brand names ignoring case. On those devices
            // the deeplink result closes the splash instead of refetching configuration.
            if (!AppConstants.deviceBrand.equalsIgnoreCase("Xiaomi") && !AppConstants.deviceBrand.equalsIgnoreCase("Redmi")) {
                FirebaseCrashlytics.getInstance().log("SplashActivity > onActivityResult > REQUEST_CODE_DEEPLINK > fetchConfigurationDataDeeplink ");
                OttApi.getConfigurationData2(this, AppConfig.tenantBuildType, new PostLoginCallback(this));
            } else {
                FirebaseCrashlytics.getInstance().log("SplashActivity > onActivityResult > REQUEST_CODE_DEEPLINK > MI > finish ");
                finish();
            }
        }
    }

    /**
     * Reads the deeplink extras and always ends in initSDK, either directly or through
     * initSdkAfterDeeplink. Example: "livetv,abc,act" splits into three parts, deeplinkType
     * becomes "act", the access token is "abc" and liveTvDeeplink is forced to true. A chosen type
     * equal to one of the two brand names takes initSdkAfterDeeplink. Any other type, no URL or no
     * intent goes straight to initSDK.
     */
    public final void parseDeeplinkIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            Uri data = intent.getData();
            deeplinkUrl = intent.getStringExtra("key_deep_link_url");
            userTagMissing = intent.getBooleanExtra("key_is_user_tag_missing", false);
            liveTvDeeplink = intent.getBooleanExtra("key_live_tv_deeplink", false);

            if (deeplinkUrl != null && !deeplinkUrl.isEmpty()) {
                // String.split drops trailing empty strings, so "123,," yields a single part and
                // deeplinkType keeps its current value.
                deeplinkParts = deeplinkUrl.split(",");
                AppUtils.logBuilderMessage(new StringBuilder().append(deeplinkParts.toString()).append(" "), deeplinkParts[0], "deeplink_data");
                // Three or more parts take the type from index 2 and exactly two from index 1; a
                // single part leaves the type unchanged.
                if (deeplinkParts.length >= 3) {
                    deeplinkType = deeplinkParts[2];
                } else if (deeplinkParts.length >= 2) {
                    deeplinkType = deeplinkParts[1];
                }
                // For "act" the URL is split again, part 1 is read as the access token and part 2
                // as the type.
                if (deeplinkType.equalsIgnoreCase("act")) {
                    String deeplink = deeplinkUrl;
                    applyBuildFlags();
                    deeplinkParts = deeplink.split(",");
                    String accessToken = "";
                    if (deeplinkParts.length >= 2) {
                        accessToken = deeplinkParts[1];
                    }
                    if (deeplinkParts.length >= 3) {
                        deeplinkType = deeplinkParts[2];
                    }
                    if (deeplinkParts[0] != null && !deeplinkParts[0].isEmpty()) {
                        // "livetv" in part 0, in any letter case, marks the launch as a live-TV
                        // deeplink even if the intent extra said otherwise.
                        if (deeplinkParts[0].equalsIgnoreCase("livetv")) {
                            liveTvDeeplink = true;
                        }
                    }
                    // When part 0 and a token are both present, OttSDK.sInstance is cleared before
                    // initSDK; otherwise initSDK runs directly.
                    if (deeplinkParts[0] != null && !deeplinkParts[0].isEmpty() && !accessToken.isEmpty()) {
                        UserAuthSSORequestBody body = new UserAuthSSORequestBody(OttApi.getPreferences(this).getDeviceUniqueId(), deeplinkParts[0], accessToken);
                        OttSDK.sInstance = null;
                        initSDK();
                    } else {
                        initSDK();
                    }
                } else if (deeplinkType.equalsIgnoreCase("Xiaomi") || deeplinkType.equalsIgnoreCase("Redmi")) {
                    initSdkAfterDeeplink();
                } else {
                    initSDK();
                }
            } else {
                initSDK();
            }
        } else {
            initSDK();
        }

    }

    /**
     * Reached only after deeplinkParts was split from a non-empty URL. Both branches lead to
     * initSDK, and the first also clears OttSDK.sInstance beforehand.
     */
    public final void initSdkAfterDeeplink() {
        applyBuildFlags();

        if (deeplinkParts[0] != null && !deeplinkParts[0].isEmpty()) {
            OttSDK.sInstance = null;
            initSDK();
        } else {
            initSDK();
        }
    }

    /**
     * Fetches the configuration again for the given tenant build type and lets PostLoginCallback
     * handle the result. fetchDeeplinkPage uses it as the fallback after a failed page load on
     * devices other than the two listed brands.
     */
    public static void fetchConfigurationDataDeeplink(SplashActivity activity, TenantBuildType buildType) {
        OttApi.getConfigurationData2(activity, buildType, new PostLoginCallback(activity));
    }

    /**
     * Opens the partner app when the page's first network is found and supports deep linking,
     * passing the content code and type, the package, the network id and the page path. Otherwise
     * the page path goes to the player section if the remote channel list check passes. If it does
     * not, the channel list is fetched first, with SplashPageCallback holding the page.
     */
    public static void checkDeeplinkInfo(SplashActivity activity, ContentPage contentPage) {
        int networkId = 0;
        DeeplinkInfo deeplinkInfo1 = null;
        // Only the first network entry is used. When the list is empty or its first entry is null,
        // deeplinkInfo1 stays null and no content code or type is read.
        List<NetworkInfo> networkInfoList = AppNavigator.parseNetworkInfoList(contentPage.getPageInfo().getAttributes().getDeeplinkInfo());
        if (networkInfoList != null && networkInfoList.size() > 0 && networkInfoList.get(0) != null) {
            networkId = networkInfoList.get(0).getNetworkId();
            deeplinkInfo1 = networkInfoList.get(0).getDeeplinkInfo();
        }
        String contentCode = deeplinkInfo1 != null ? deeplinkInfo1.getContentCode() : null;
        String contentType = deeplinkInfo1 != null ? deeplinkInfo1.getContentType() : null;

        // With no usable network entry, networkId stays 0 and that id is still looked up. A null
        // result takes the player branch.
        Networks network = AppNavigator.findNetworkById(activity.hostActivity, networkId);
        if (network != null && network.getIsDeepLinking()) {
            AppNavigator.launchNetworkApp(activity.hostActivity, contentCode, contentType, network.getAppPackage(), network.getId(), contentPage.getPageInfo().getPath());
        } else {
            // Filled here when still null, because the channel list check below needs a manager.
            if (activity.preferenceManager == null) {
                activity.preferenceManager = OttApi.getPreferences(activity.hostActivity);
            }
            if (activity.preferenceManager.checkRemoteChannelList()) {
                AppNavigator.startPlayerSection(activity, null, "", contentPage.getPageInfo().getPath(), false, null, true);
            } else {
                OttApi.getRemoteChannelsList2(activity, new SplashPageCallback(activity, contentPage));
            }
        }
    }

    /**
     * Fetches the country list. SplashLoginCallback receives the activity and the default language
     * string from the configuration, which may be empty.
     */
    public final void loadLanguage(String fromConfigeValue) {
        OttApi.getCountriesList2(this, new SplashLoginCallback(this, fromConfigeValue));
    }

    /**
     * Loads the page for the given id, part 0 of the deeplink, with the stored filter selection.
     * On success the page's content buttons choose the route. On failure, the two listed brands
     * show an error dialog, or a toast and finish when there is no message. Other devices show a
     * toast and refetch configuration.
     */
    public final void fetchDeeplinkPage(String id) {
        FirebaseCrashlytics.getInstance().log("SplashActivity > getTargetPathFromDeeplink > getPageContent");
        OttApi.getPageContent(hostActivity, id, AppNavigator.getFilterSelectedContent(hostActivity), new OttApi.ApiCallback() {
            @Override
            public void onFailure(Error error) {
                FirebaseCrashlytics.getInstance().log("SplashActivity > getTargetPathFromDeeplink > getPageContent > failure");

                if (AppConstants.deviceBrand.equalsIgnoreCase("Xiaomi") || AppConstants.deviceBrand.equalsIgnoreCase("Redmi")) {
                    if (error != null && error.getMessage() != null) {
                        appLogoLayout.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        FragmentManager fm = getSupportFragmentManager();
                        DetailsPageDialogFragment dialogFragment = DetailsPageDialogFragment.newErrorInstance(PopupType.DIALOG_ERROR_DETAILS_PAGE_POPUP, error.getMessage(), true,false);
                        // The dialog is added only while the activity is not finishing and its
                        // state is not saved. Together with commitAllowingStateLoss, this keeps
                        // the transaction from throwing after onSaveInstanceState.
                        if (!hostActivity.isFinishing() && fm != null && !fm.isStateSaved()) {
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            fragmentTransaction.add(dialogFragment, "dialog_error_details_page_dialog");
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                    } else {
                        Toast.makeText(hostActivity, R.string.content_not_found_msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    if (error != null && error.getMessage() != null) {
                        AppUtils.showErrorToast(error, hostActivity, 0);
                    } else {
                        Toast.makeText(hostActivity, R.string.content_not_found_msg, Toast.LENGTH_SHORT).show();
                    }
                    fetchConfigurationDataDeeplink(SplashActivity.this, AppConfig.tenantBuildType);
                }

            }

            @Override
            public void onSuccess(Object object) {
                FirebaseCrashlytics.getInstance().log("SplashActivity > getTargetPathFromDeeplink > getPageContent > success");

                ContentPage contentPage = (ContentPage) object;
                final List<PageData> pageDataList = contentPage.getPageData();
                // The loops walk panes, then rows, then elements; the first "button" element of a
                // row decides the navigation.
                int pageDataListSize = pageDataList.size();
                for (int i = 0; i < pageDataListSize; i++) {
                    PageData pageData = pageDataList.get(i);
                    Content content = pageData.getContent();
                    // Only panes whose type is "content" are examined. Their content and row lists
                    // are read without null checks.
                    if (pageData.getPaneType().equalsIgnoreCase("content")) {
                        List<Content.DataRow> dataRows = content.getDataRows();
                        int rowSize = dataRows.size();
                        for (int j = 0; j < rowSize; j++) {
                            Content.DataRow row = dataRows.get(j);
                            int rowNumber = row.getRowNumber();  //A content row in a page
                            List<Content.Elements> elements = row.getElements();
                            int elementsSize = elements.size();
                            for (int k = 0; k < elementsSize; k++) {
                                Content.Elements element = elements.get(k);

                                // A "signin" button opens the main screen on the details of part
                                // 0. A "subscribe" button checks the page pay type: "F" goes
                                // through checkDeeplinkInfo and any other type goes to details.
                                // Any other button subtype goes through checkDeeplinkInfo.
                                if (element.getElementType().equalsIgnoreCase("button")) {
                                    if (element.getElementSubtype().equalsIgnoreCase("signin")) {
                                        FirebaseCrashlytics.getInstance().log("SplashActivity > getTargetPathFromDeeplink > getPageContent > signin");

                                        AppNavigator.openMainWithDetails(hostActivity, true, deeplinkParts[0], contentPage);
                                    } else if (element.getElementSubtype().equalsIgnoreCase("subscribe")) {
                                        if (contentPage.getPageInfo().getAttributes().getPayType().equalsIgnoreCase("F")) {
                                            FirebaseCrashlytics.getInstance().log("SplashActivity > getTargetPathFromDeeplink > getPageContent > subscribe > checkingDeeplinkInfo");

                                            checkDeeplinkInfo(SplashActivity.this, contentPage);
                                        } else {
                                            FirebaseCrashlytics.getInstance().log("SplashActivity > getTargetPathFromDeeplink > getPageContent > subscribe > navigateToHomeDetailsPage ");

                                            AppNavigator.openMainWithDetails(hostActivity, true, deeplinkParts[0], contentPage);
                                        }
                                    } else {
                                        FirebaseCrashlytics.getInstance().log("SplashActivity > getTargetPathFromDeeplink > getPageContent > player > checkingDeeplinkInfo");

                                        checkDeeplinkInfo(SplashActivity.this, contentPage);
                                    }
                                    // Ends the element scan of the current row once a button has
                                    // been handled.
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
     * Blanks every key that describes an interrupted purchase, including the action type, so the
     * next resumePendingTransaction finds an empty action and goes straight to navigateNext. Each
     * put is committed synchronously; an exception is swallowed and any keys after it stay
     * unchanged. pref_key_signup_reference_id is a separate key, cleared by the two result
     * callbacks.
     */
    public final void clearPendingPrefs() {
        try {
            PrefsHelper prefHelper = PrefsHelper.getInstance(SplashActivity.this);
            prefHelper.preferencesEditor.putString("pref_key_user_sign_up_ref_id", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_user_id", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_user_email_id", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_user_password_id", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_transaction_id", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_user_action_type", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_packages_id", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_packages_name", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_sign_up_pwd_id", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_sign_up_email_id", "").commit();
            prefHelper.preferencesEditor.putString("pref_key_in_app_failure_retry_duration", "").commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only when a newer build is announced and an update dialog has been shown;
     * callers must then stop, because the dialog's buttons decide what follows. It returns false
     * when the SDK or preferences are missing, when there is no client info, or when the announced
     * version is not above currentVersionNumber. Example: a server version "9" against 7 shows a
     * dialog, while "7" returns false.
     */
    public final boolean checkAppUpdate() {
        if (OttApi.getSdk(SplashActivity.this) == null || OttApi.getPreferences(SplashActivity.this) == null) {
            return false;
        }

        LocationInfo.ClientInfo clientInfo = OttApi.getPreferences(SplashActivity.this).getClientInfo();
        // version code of the installed build
        int currentVersionNumber = 7;
        int newVersionNumber = 0;
        if (clientInfo != null) {
            newVersionNumber = Integer.parseInt(clientInfo.getVersionNumber());
        } else {
            return false;
        }
        if (newVersionNumber > currentVersionNumber) {
            // Update type 1 gives a single-button dialog whose only action is proceed. Any other
            // type gives a cancelable dialog with cancel and proceed buttons.
            if (clientInfo.getUpdateType() == 1) {
                HashMap params = new HashMap<>();
                params.put("dialog_key_message_title", getResources().getString(R.string.f_update_title));
                params.put("dialog_key_message", clientInfo.getDescription().isEmpty() ? getResources().getString(R.string.f_update_desc) : clientInfo.getDescription());
                params.put("dialog_key_action_label", getString(R.string.action_proceed));
                AppNavigator.showDialogFragment(SplashActivity.this, PopupType.DIALOG_APP_UPDATE_POPUP, params, null, new PopupListener() {
                    @Override
                    public void onButtonClick(Button button, Object tag) {
                        // The pressed button's tag is compared with the proceed label text, so the
                        // button must carry that text as its tag for anything to happen.
                        if (((String) button.getTag()).equalsIgnoreCase(getString(R.string.action_proceed))) {
                            if (ValidatorUtils.hasInternet(SplashActivity.this)) {
                                // FIRETV opens the device store by its URI scheme and falls back
                                // to the web store page. ANDROIDTV and STBBOX open the market URI
                                // and show a toast when no store app handles it. Other device
                                // types open nothing.
                                if (AppConfig.device == Device.FIRETV) {
                                    String appPackageName = getPackageName();
                                    try {
                                        Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + appPackageName));
                                        startActivity(intentMarket);
                                    } catch (ActivityNotFoundException anfe) {
                                        Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + appPackageName));
                                        startActivity(intentBrowser);
                                    }
                                } else if (AppConfig.device == Device.ANDROIDTV || AppConfig.device == Device.STBBOX) {
                                    String appPackageName = getPackageName();
                                    try {
                                        Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                        startActivity(intentMarket);
                                    } catch (ActivityNotFoundException anfe) {
                                        Toast toast = Toast.makeText(SplashActivity.this, "app is not available in playstore", Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                }
                            } else {
                                Toast.makeText(SplashActivity.this, getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                            }
                            // The splash finishes after proceed in every case, including when
                            // offline or on a device type with no store branch.
                            finish();
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                // Optional update: cancel, or dismissing the dialog, continues to the main screen,
                // while proceed behaves as in the forced case.
                HashMap params = new HashMap<>();
                params.put("dialog_key_message_title", getResources().getString(R.string.update_title));
                params.put("dialog_key_message", clientInfo.getDescription().isEmpty() ? getResources().getString(R.string.update_desc) : clientInfo.getDescription());
                params.put("dialog_key_action_label", getString(R.string.action_cancel));
                params.put("dialog_key_action_label2", getString(R.string.action_proceed));
                params.put("dialog_key_set_cancelable", "true");

                AppNavigator.showDialogFragment(SplashActivity.this, PopupType.DIALOG_APP_UPDATE_POPUP, params, null, new PopupListener() {

                    // Set by any button click so that a later onDismiss does not open the main
                    // screen a second time.
                    public boolean dismissHandled = false;

                    @Override
                    public void onButtonClick(Button button, Object tag) {
                        dismissHandled = true;
                        if (((String) button.getTag()).equalsIgnoreCase(getString(R.string.action_proceed))) {
                            if (ValidatorUtils.hasInternet(SplashActivity.this)) {
                                if (AppConfig.device == Device.FIRETV) {
                                    String appPackageName = getPackageName();
                                    try {
                                        Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=" + appPackageName));
                                        startActivity(intentMarket);
                                    } catch (ActivityNotFoundException anfe) {
                                        Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + appPackageName));
                                        startActivity(intentBrowser);
                                    }
                                } else if (AppConfig.device == Device.ANDROIDTV || AppConfig.device == Device.STBBOX) {
                                    String appPackageName = getPackageName();
                                    try {
                                        Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                        startActivity(intentMarket);
                                    } catch (ActivityNotFoundException anfe) {
                                        Toast toast = Toast.makeText(SplashActivity.this, "app is not available in playstore", Toast.LENGTH_SHORT);
                                        toast.show();
                                    }
                                }
                            } else {
                                Toast.makeText(SplashActivity.this, getString(R.string.error_checkinternet), Toast.LENGTH_SHORT).show();
                            }
                            finish();
                        } else {
                            // Cancel calls the empty onUpdateDismissed hook and opens the main
                            // screen without finishing the splash.
                            onUpdateDismissed(SplashActivity.this);
                            AppNavigator.openMainWithPartnerActivation(SplashActivity.this, false);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        if (!dismissHandled) {
                            onUpdateDismissed(SplashActivity.this);
                            AppNavigator.openMainWithPartnerActivation(SplashActivity.this, false);
                        }
                    }
                });
            }
            // Progress is hidden when either dialog has been shown, just before returning true.
            progressBar.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty hook, called before the main screen opens when an optional update is declined.
     */
    public static void onUpdateDismissed(SplashActivity activity) {
    }

    /**
     * When configs, the allowed list, the location or its IP info is missing, the country check is
     * skipped and languages load. Otherwise the IP country code must match one comma-separated
     * entry, ignoring case. Example: a list "IN,US" with code "us" is allowed, while code "FR"
     * shows the geo block layout and the chain stops there.
     */
    public final void checkCountryAllowed(LocationInfo locationInfo, Configs configs) {
        String countryCode = "";
        if (configs == null || configs.getAllowedCountriesList() == null || configs.getAllowedCountriesList().isEmpty() || locationInfo == null || locationInfo.getIpInfo() == null) {
            String fromConfigeValue = "";
            if (configs != null && configs.getDefaultLanguages() != null) {
                fromConfigeValue = configs.getDefaultLanguages();
            }
            // applyAppConfig assigns preferenceManager before it calls this method, so the
            // initial-launch read has a manager.
            if (!preferenceManager.getInitialLaunch()) {
                loadLanguage(fromConfigeValue);
            } else {
                loadLanguage(fromConfigeValue);
            }
        } else {
            List<String> countriesList = Arrays.asList(configs.getAllowedCountriesList().split(","));
            countryCode = locationInfo.getIpInfo().getCountryCode();
            boolean isCountyAllowed = false;
            for (String item : countriesList) {
                if (item.equalsIgnoreCase(countryCode)) {
                    isCountyAllowed = true;
                    break;
                }
            }
            String fromConfigeValue = "";
            if (configs.getDefaultLanguages() != null) {
                fromConfigeValue = configs.getDefaultLanguages();
            }
            if (isCountyAllowed) {
                if (!preferenceManager.getInitialLaunch()) {
                    loadLanguage(fromConfigeValue);
                } else {
                    loadLanguage(fromConfigeValue);
                }
            } else {
                gioLayout.setVisibility(View.VISIBLE);
                appLogoLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                errorTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the app configuration and system features from the SDK into static AppConstants and
     * AppConfig fields and stores a few configuration strings in preferences. It then continues
     * with the country check, fetching location info first when none is cached. The page row
     * count, payment timeout and parental PIN expiry parses sit in try blocks, so a bad value
     * keeps the previous static value.
     */
    public final void applyAppConfig() {
        // Fills sdk when no earlier step has set it.
        if (sdk == null) {
            sdk = OttApi.getSdk(this);
        }
        AppManager manager = sdk.getApplicationManager();
        Configs configs = null;
        if (manager != null) {
            configs = manager.getAppConfigurations();
            if (configs != null) {
                try {
                    if (configs.getPageRowCount() != null) {
                        // The page row count value is stored into maxAttempts; a non-numeric value
                        // is ignored.
                        AppConstants.maxAttempts = Integer.parseInt(configs.getPageRowCount());
                    }
                } catch (Exception e) {

                }
                try {
                    if (configs.getPaymentTimeout() != null) {
                        // The timeout is read as seconds and stored in milliseconds, so "30"
                        // becomes 30000.
                        AppConstants.reminderIntervalMillis = Long.parseLong(configs.getPaymentTimeout()) * 1000;
                    }
                } catch (Exception e) {

                }
                try {
                    // A static search menu list that is not blank sets defaultPage to 3, otherwise
                    // 1. Because of trim, whitespace alone counts as blank.
                    if (configs.getSearchStaticMenus() != null && configs.getSearchStaticMenus().trim().length() > 0) {
                        AppConstants.defaultPage = 3;
                    } else {
                        AppConstants.defaultPage = 1;
                    }
                } catch (Exception e) {
                }
            }
        }
        // Exceptions thrown while requesting the bottom templates are ignored, so the
        // configuration step continues; NoOpFailureCallback receives the result.
        try {
            OttApi.fetchBottomTemplates(hostActivity, new NoOpFailureCallback(this));
        } catch (Exception e) {

        }
        // preferenceManager is reassigned from the SDK here. With no logged user the
        // initial-launch flag is set to true; a logged user leaves the stored flag as it is.
        preferenceManager = sdk.getPreferenceManager();
        if (preferenceManager.getLoggedUser() == null) {
            preferenceManager.setInitialLaunch(true);
        }

        // The help URL and the sections-to-refresh list are stored only when present, so absent
        // values leave earlier stored values in place.
        if (configs != null && configs.getHelpPageUrl() != null && !configs.getHelpPageUrl().isEmpty()) {
            PrefsHelper prefHelper = PrefsHelper.getInstance(this);
            String requestParam = configs.getHelpPageUrl();
            prefHelper.preferencesEditor.putString("help_web_page_url", requestParam).commit();
        }
        if (configs != null && configs.getSectionsToBeRefreshed() != null) {
            PrefsHelper prefHelper = PrefsHelper.getInstance(this);
            String requestParam = configs.getSectionsToBeRefreshed();
            prefHelper.preferencesEditor.putString("pref_key_sections_to_be_refreshed", requestParam).commit();
            Logger2.debug(logTag, configs.getSectionsToBeRefreshed());
        }
        // A non-empty popular section code list is stored into defaultMessage.
        if ((configs != null) && (configs.getPopularSectionCodes() != null && !configs.getPopularSectionCodes().isEmpty())) {
            AppConstants.defaultMessage = configs.getPopularSectionCodes();
        }

        // Each getter down to the features object is null-checked, so missing system feature data
        // just skips the block below.
        Features systemFeatures = null;
        if (sdk.getPreferenceManager() != null && sdk.getPreferenceManager().getSystemFeaturesData() != null && sdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null) {
            systemFeatures = sdk.getPreferenceManager().getSystemFeaturesData().getSystemFeatures();
        }
        // Within this method the flags move only one way: mobile, email, profiles and passcode can
        // be switched on, and forgot password can be switched off. Nothing here switches them
        // back.
        if (systemFeatures != null) {
            if (systemFeatures.getParentalcontrol() != null && systemFeatures.getParentalcontrol().getFields() != null && systemFeatures.getParentalcontrol().getFields().getPin_expiry_duration_in_sec_client() != null) {
                try {
                    AppConstants.cacheDurationSeconds = Long.parseLong(systemFeatures.getParentalcontrol().getFields().getPin_expiry_duration_in_sec_client());
                } catch (NumberFormatException e) {
                }
            }
            if (systemFeatures.getGlobalsettings() != null && systemFeatures.getGlobalsettings().getFields() != null && systemFeatures.getGlobalsettings().getFields().getIsMobileSupported() != null && systemFeatures.getGlobalsettings().getFields().getIsMobileSupported().equalsIgnoreCase("true")) {
                AppConfig.mobileSignInEnabled = true;
            }

            if (systemFeatures.getGlobalsettings() != null && systemFeatures.getGlobalsettings().getFields() != null && systemFeatures.getGlobalsettings().getFields().getIsForgotPasswordSupported() != null && systemFeatures.getGlobalsettings().getFields().getIsForgotPasswordSupported().equalsIgnoreCase("false")) {
                AppConfig.forgotPasswordEnabled = false;
            }

            if (systemFeatures.getGlobalsettings() != null && systemFeatures.getGlobalsettings().getFields() != null && systemFeatures.getGlobalsettings().getFields().getIsEmailSupported() != null && systemFeatures.getGlobalsettings().getFields().getIsEmailSupported().equalsIgnoreCase("true")) {
                AppConfig.emailSignInEnabled = true;
            }
            if (systemFeatures.getUserprofiles() != null && systemFeatures.getUserprofiles().getFields() != null && systemFeatures.getUserprofiles().getFields().getIsUserprofilesSupported() != null && systemFeatures.getUserprofiles().getFields().getIsUserprofilesSupported().trim().equalsIgnoreCase("true")) {
                if (systemFeatures.getUserprofiles().getFields().getMaxProfileLimit() != null && !systemFeatures.getUserprofiles().getFields().getMaxProfileLimit().trim().isEmpty()) {
                    // A non-blank maxProfileLimit is stored into maxRetryCount.
                    AppConstants.maxRetryCount = Integer.parseInt(systemFeatures.getUserprofiles().getFields().getMaxProfileLimit());
                }
                AppConfig.profilesEnabled = true;
            }

            // getIs_enabled returns a Boolean object, and the null check before unboxing it avoids
            // a NullPointerException.
            if (systemFeatures.getPasscode() != null && systemFeatures.getPasscode().getFields() != null && systemFeatures.getPasscode().getFields().getIs_enabled() != null && systemFeatures.getPasscode().getFields().getIs_enabled()) {
                AppConfig.passcodeEnabled = true;
            }

            // The forgot-password identifier maps "email" to 2 and "mobile" to 1. Any other
            // non-blank text leaves the previous value.
            if (systemFeatures.getOtpAuthentication() != null && systemFeatures.getOtpAuthentication().getFields() != null && systemFeatures.getOtpAuthentication().getFields().getForgotPasswordIdentifierType() != null && !systemFeatures.getOtpAuthentication().getFields().getForgotPasswordIdentifierType().trim().isEmpty()) {
                if (systemFeatures.getOtpAuthentication().getFields().getForgotPasswordIdentifierType().equalsIgnoreCase("email")) {
                    AppConfig.forgotPasswordIdentifierType = 2;
                } else if (systemFeatures.getOtpAuthentication().getFields().getForgotPasswordIdentifierType().equalsIgnoreCase("mobile")) {
                    AppConfig.forgotPasswordIdentifierType = 1;
                }
            }
        }

        // A cached location goes straight to checkCountryAllowed. Otherwise the SDK fetches the
        // location for the tenant, product and device type, and LocationCallback receives this
        // activity and configs.
        if (preferenceManager.getLocationInfo() != null) {
            checkCountryAllowed(preferenceManager.getLocationInfo(), configs);
        } else {
            AppManager manager1 = OttApi.getSdk(this).getApplicationManager();
            String tenantCode = preferenceManager.getTenantCode();
            String productCode = preferenceManager.getProductCode();
            PreferenceManager prefManager = preferenceManager;
            String deviceType = "android";
            if (prefManager != null) {
                // The stored device id maps 40 to "FireTV", 43 to "AndroidTV" and 47 to "stbbox";
                // any other id sends "android".
                switch (prefManager.getYuppDeviceId()) {
                    case 40:
                        deviceType = "FireTV";
                        break;
                    case 43:
                        deviceType = "AndroidTV";
                        break;
                    case 47:
                        deviceType = "stbbox";
                        break;
                }
            }
            manager1.getLocationInfo(tenantCode, productCode, deviceType, new LocationCallback(this, configs));
        }
    }

    /**
     * Asks the identity SDK for the signed-in account's profile, with EmailRegistrationListener
     * holding the activity. Exceptions are dropped, so startup is not interrupted.
     */
    public static void fetchAmazonUser(SplashActivity activity) {
        try {
            User.fetch(activity, new EmailRegistrationListener(activity));
        } catch (Exception e) {

        }

    }

    /**
     * Requests an access token for the profile and postal-code scopes, with AuthTokenListener
     * receiving the result; exceptions are dropped.
     */
    public static void fetchAmazonToken(SplashActivity activity) {
        try {
            Scope profile = ProfileScope.profile();
            Scope postalCode = ProfileScope.postalCode();
            AuthorizationManager.getToken(activity.hostActivity, new Scope[]{profile, postalCode}, new AuthTokenListener(activity));
        } catch (Exception e) {

        }
    }

    /**
     * Restarts an interrupted registration by sending the email, password and stored device user
     * id to signupWithPayment. The encrypted variant is used when AppConfig.isEncryptionEnabled is
     * set and the config's encryptAuthApi is "true". The remaining arguments only reach
     * UserRegistrationCallback. Any exception skips the request and calls navigateNext.
     */
    public static void startSignupWithPayment(SplashActivity activity, final String email, final String password, String referenceId,
                                              final String packagesId, final String sdkTransactionId, final String userId, boolean isSubscribeWithoutSignup, String googlePurchaseInfo) {
        UserRegistrationCallback segmentServiceCallback = new UserRegistrationCallback(activity,
                googlePurchaseInfo, referenceId, packagesId, sdkTransactionId, userId,
                isSubscribeWithoutSignup, email, password);
        try {
            PrefsHelper prefHelper = PrefsHelper.getInstance(activity);
            // The device user id defaults to an empty string when nothing was stored.
            String userDeviceId = prefHelper.preferences.getString("pref_key_device_user_id", "");

            OttSDK ottSDK = OttSDK.getInstance();
            Configs configs = ottSDK.getPreferenceManager().getConfigurationData().getConfigs();
            if (AppConfig.isEncryptionEnabled && configs.getEncryptAuthApi() != null && configs.getEncryptAuthApi().equalsIgnoreCase("true")) {
                ottSDK.getUserManager().signupWithPaymentEnc(email, password, userDeviceId, segmentServiceCallback);
            } else {
                ottSDK.getUserManager().signupWithPayment(email, password, userDeviceId, segmentServiceCallback);
            }
        } catch (Exception e) {
            activity.navigateNext(googlePurchaseInfo);
        }
    }

    /**
     * Completes a signup by reference id with the package JSON, choosing the Enc variant by the
     * same encryption rule; signupCallback shows the result. A reference of -1 is sent as is when
     * the stored id was not numeric. There is no try here, so exceptions reach the caller.
     */
    public static void completeSignupWithPayment(SplashActivity activity, int referenceId, String packagesId,
                                                 String sdkTransactionId, String userId) {
        OttSDK ottSDK = OttSDK.getInstance();
        Configs configs = ottSDK.getPreferenceManager().getConfigurationData().getConfigs();
        if (AppConfig.isEncryptionEnabled && configs.getEncryptAuthApi() != null && configs.getEncryptAuthApi().equalsIgnoreCase("true")) {
            ottSDK.getUserManager().signupWithPaymentCompleteEnc(referenceId, null, activity.buildPackageJson(packagesId, sdkTransactionId, userId), activity.signupCallback);
        } else {
            ottSDK.getUserManager().signupWithPaymentComplete(referenceId, null, activity.buildPackageJson(packagesId, sdkTransactionId, userId), activity.signupCallback);
        }
    }

    /**
     * Chooses the next screen. An update dialog, when shown, ends the method early. An "act"
     * deeplink opens live TV; with userTagMissing it opens live TV for a "livetv" target and
     * otherwise the details of part 0. A brand-name type loads the deeplink page. In all other
     * cases profiles open when enabled with a logged user, else the main screen. The two outer
     * branches differ only in the extra "splash_screen" argument, passed to the profile screen
     * when no preferred languages are stored.
     */
    public final void navigateNext(String googlePurchaseInfo) {
        // On the two listed brands with no logged user, the session is refreshed before routing.
        if ((AppConstants.deviceBrand.toLowerCase(Locale.ROOT).equalsIgnoreCase("Xiaomi") || AppConstants.deviceBrand.toLowerCase(Locale.ROOT).equalsIgnoreCase("Redmi")) &&
                OttApi.getPreferences(hostActivity).getLoggedUser() == null) {
            AppNavigator.refreshUserSession(hostActivity);
        }

        // pendingRequestCode is reset to 0 on every call, before any routing.
        AppConstants.pendingRequestCode = 0;
        // Requires sdk to be set. An empty preferred-language list takes the first branch.
        if (sdk.getPreferenceManager().getPreferedMultiLanguages().isEmpty()) {
            if (checkAppUpdate()) return;
            if (deeplinkType.equalsIgnoreCase("act")) {
                if (userTagMissing) {
                    if (deeplinkParts[0].equalsIgnoreCase("livetv")) {
                        AppNavigator.openMainForLiveTv(SplashActivity.this, liveTvDeeplink);
                    } else {
                        AppNavigator.openMainWithDetails(hostActivity, true, deeplinkParts[0], null);
                    }
                } else {
                    AppNavigator.openMainForLiveTv(SplashActivity.this, liveTvDeeplink);
                }
            } else if (deeplinkType.equalsIgnoreCase("Xiaomi") || deeplinkType.equalsIgnoreCase("Redmi")) {
                fetchDeeplinkPage(deeplinkParts[0]);
            } else {
                boolean paused = AppConstants.isPaused;
                if (AppConfig.profilesEnabled && preferenceManager.getLoggedUser() != null) {
                    AppNavigator.startFragmentHelperWithLanguages(hostActivity, NavScreen.USER_PROFILES, NavScreen.SPLASH, 110, "splash_screen", "");
                } else {
                    AppNavigator.openMainWithPartnerActivation(SplashActivity.this, false);
                }
            }
        } else {
            if (checkAppUpdate()) return;
            if (deeplinkType.equalsIgnoreCase("act")) {
                if (userTagMissing) {
                    if (deeplinkParts[0].equalsIgnoreCase("livetv")) {
                        AppNavigator.openMainForLiveTv(SplashActivity.this, liveTvDeeplink);
                    } else {
                        AppNavigator.openMainWithDetails(hostActivity, true, deeplinkParts[0], null);
                    }
                } else {
                    AppNavigator.openMainForLiveTv(SplashActivity.this, liveTvDeeplink);
                }
            } else if (deeplinkType.equalsIgnoreCase("Xiaomi") || deeplinkType.equalsIgnoreCase("Redmi")) {
                fetchDeeplinkPage(deeplinkParts[0]);
            } else {
                if (AppConfig.profilesEnabled && preferenceManager.getLoggedUser() != null) { // Profile Supported
                    AppNavigator.startFragmentHelperWithLanguages(hostActivity, NavScreen.USER_PROFILES, NavScreen.SPLASH, 110, null, "");
                } else {
                    AppNavigator.openMainWithPartnerActivation(SplashActivity.this, false);
                }
            }
        }
    }

    /**
     * Returns at once until resumeCounter reaches requiredCount and sdk exists. The stored action
     * type then picks the flow: an empty type goes straight on, while REGISTER_WITH_PLAN,
     * UPGRADE_PLAN, CHANGE_PLAN and SUBSCRIBE_PLAN offer a resume dialog under the conditions
     * below and otherwise call navigateNext.
     */
    public final void resumePendingTransaction(final String googlePurchaseInfo) {
        if (resumeCounter < requiredCount || sdk == null) {
            return;
        }
        final PrefsHelper prefs = PrefsHelper.getInstance(SplashActivity.this);
        String userActionType = prefs.preferences.getString("pref_key_user_action_type", "");

        // A null or empty action type means no purchase was interrupted.
        if (userActionType == null || userActionType.equalsIgnoreCase("")) {
            navigateNext(googlePurchaseInfo);
        } else if (userActionType.equalsIgnoreCase(PlanAction.REGISTER_WITH_PLAN.value)) {

            // For a register flow, a logged user whose email matches the saved one, ignoring case,
            // means the signup already finished, so the pending keys are cleared and startup goes
            // on. Any other logged user also goes on, but the pending keys stay stored.
            final String savedEmail = prefs.preferences.getString("pref_key_user_email_id", "");
            try {
                com.evberen.ottsdk.model.User loggedUser = OttSDK.getInstance().getPreferenceManager().getLoggedUser();
                String name = null;
                boolean isLoggedIn = loggedUser != null && loggedUser.getUserId() != null;
                if (isLoggedIn) {
                    name = loggedUser.getEmail();
                }
                if (name != null && !name.equalsIgnoreCase("") && savedEmail != null && !savedEmail.equalsIgnoreCase("")) {
                    if (name.equalsIgnoreCase(savedEmail)) {
                        clearPendingPrefs();
                        navigateNext(googlePurchaseInfo);
                        return;
                    }
                }
                if (isLoggedIn) {
                    navigateNext(googlePurchaseInfo);
                    return;
                }
            } catch (Exception e) {

            }
            final String userId = prefs.preferences.getString("pref_key_user_id", "");
            final String packageId = prefs.preferences.getString("pref_key_packages_id", "");
            final String transactionId = prefs.preferences.getString("pref_key_transaction_id", "");
            final String signUpRefId = prefs.preferences.getString("pref_key_user_sign_up_ref_id", "");
            String packagesName = prefs.preferences.getString("pref_key_packages_name", "");
            final String passwordId = prefs.preferences.getString("pref_key_user_password_id", "");

            // With a reference id, email and password all stored, the dialog reruns the full
            // signup. Failing that, with transaction, package and reference ids stored, it
            // completes the signup by reference. With neither, startup goes on. Any button whose
            // tag is not the resume label calls navigateNext.
            if (signUpRefId != null && !signUpRefId.equalsIgnoreCase("") && savedEmail != null && !savedEmail.equalsIgnoreCase("") && passwordId != null && !passwordId.equalsIgnoreCase("")) {
                HashMap params = new HashMap<>();
                params.put("dialog_key_message_title", "Your previous transaction to purchase \n " + packagesName + " plan was interrupted!");
                params.put("dialog_key_action_label", getString(R.string.action_resume_transaction));
                AppNavigator.showDialogFragment(hostActivity, PopupType.DIALOG_IN_APP_RESUME_FAILURE_INTERACTION_MESSAGE, params, null, new PopupListener() {
                    @Override
                    public void onButtonClick(Button button, Object tag) {
                        if (((String) button.getTag()).equalsIgnoreCase(getString(R.string.action_resume_transaction))) {
                            startSignupWithPayment(SplashActivity.this, savedEmail, passwordId, signUpRefId, packageId, transactionId, userId, true, googlePurchaseInfo);
                        } else {
                            navigateNext(googlePurchaseInfo);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else if (transactionId != null && !transactionId.equalsIgnoreCase("") && packageId != null && !packageId.equalsIgnoreCase("") && signUpRefId != null && !signUpRefId.equalsIgnoreCase("")) {
                HashMap params = new HashMap<>();
                params.put("dialog_key_message_title", "Your previous transaction to purchase \n " + packagesName + " plan was interrupted!");
                params.put("dialog_key_action_label", getString(R.string.action_resume_transaction));
                AppNavigator.showDialogFragment(hostActivity, PopupType.DIALOG_IN_APP_RESUME_FAILURE_INTERACTION_MESSAGE, params, null, new PopupListener() {
                    @Override
                    public void onButtonClick(Button button, Object tag) {
                        if (((String) button.getTag()).equalsIgnoreCase(getString(R.string.action_resume_transaction))) {
                            // A non-numeric reference id leaves ref at -1, which is still sent.
                            int ref = -1;
                            try {
                                ref = Integer.parseInt(signUpRefId);
                            } catch (NumberFormatException e) {
                            }
                            completeSignupWithPayment(SplashActivity.this, ref, packageId, transactionId, userId);
                        } else {
                            navigateNext(googlePurchaseInfo);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                navigateNext(googlePurchaseInfo);
            }
        } else if (userActionType.equalsIgnoreCase(PlanAction.UPGRADE_PLAN.value)) {
            // For an upgrade, the dialog is shown only when the logged user's email matches the
            // saved email. A click sends the upgrade with the stored package, transaction and user
            // ids through paymentCallback, using the Enc variant when encryption is on and
            // encryptPackageApi is "true". Every other case goes to navigateNext.
            final String savedEmail = prefs.preferences.getString("pref_key_user_email_id", "");
            com.evberen.ottsdk.model.User user = AppUtils.currentLoggedUser();
            String name = null;
            boolean isLoggedIn = user != null && user.getUserId() != null;
            if (isLoggedIn) {
                name = user.getEmail();
            }
            if (name != null && !name.equalsIgnoreCase("") && savedEmail != null && !savedEmail.equalsIgnoreCase("")) {
                if (name.equalsIgnoreCase(savedEmail)) {

                    final String userId = prefs.preferences.getString("pref_key_user_id", "");
                    final String packageId = prefs.preferences.getString("pref_key_packages_id", "");
                    final String transactionId = prefs.preferences.getString("pref_key_transaction_id", "");
                    String packagesName = prefs.preferences.getString("pref_key_packages_name", "");

                    HashMap params = new HashMap<>();
                    params.put("dialog_key_message_title", "Your previous transaction to purchase \n " + packagesName + " plan was interrupted!");
                    params.put("dialog_key_action_label", getString(R.string.action_resume_transaction));
                    AppNavigator.showDialogFragment(hostActivity, PopupType.DIALOG_IN_APP_RESUME_FAILURE_INTERACTION_MESSAGE, params, null, new PopupListener() {
                        @Override
                        public void onButtonClick(Button button, Object tag) {
                            Configs configs1 = OttSDK.getInstance().getPreferenceManager().getConfigurationData().getConfigs();
                            if (AppConfig.isEncryptionEnabled && configs1.getEncryptPackageApi() != null && configs1.getEncryptPackageApi().equalsIgnoreCase("true")) {
                                OttSDK.getInstance().getPaymentManager().upgradePackageEnc(buildPackageJson(packageId, transactionId, userId), paymentCallback);
                            } else {
                                OttSDK.getInstance().getPaymentManager().upgradePackage(buildPackageJson(packageId, transactionId, userId), paymentCallback);
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    // Returning here keeps navigateNext from running while the dialog is showing.
                    return;
                }
            }

            navigateNext(googlePurchaseInfo);

        } else if (userActionType.equalsIgnoreCase(PlanAction.CHANGE_PLAN.value) || userActionType.equalsIgnoreCase(PlanAction.SUBSCRIBE_PLAN.value)) {
            final String savedEmail = prefs.preferences.getString("pref_key_user_email_id", "");
            com.evberen.ottsdk.model.User user = AppUtils.currentLoggedUser();
            String name = null;
            boolean isLoggedIn = user != null && user.getUserId() != null;
            if (isLoggedIn) {
                name = user.getEmail();
            }
            if (name != null && !name.equalsIgnoreCase("") && savedEmail != null && !savedEmail.equalsIgnoreCase("")) {
                if (name.equalsIgnoreCase(savedEmail)) {
                    final String userId = prefs.preferences.getString("pref_key_user_id", "");
                    final String packageId = prefs.preferences.getString("pref_key_packages_id", "");
                    final String transactionId = prefs.preferences.getString("pref_key_transaction_id", "");
                    final String packagesName = prefs.preferences.getString("pref_key_packages_name", "");

                    HashMap params = new HashMap<>();
                    params.put("dialog_key_message_title", "Your previous transaction to purchase \n " + packagesName + " plan was interrupted!");
                    params.put("dialog_key_action_label", getString(R.string.action_resume_transaction));
                    AppNavigator.showDialogFragment(hostActivity, PopupType.DIALOG_IN_APP_RESUME_FAILURE_INTERACTION_MESSAGE, params, null, new PopupListener() {
                        @Override
                        public void onButtonClick(Button button, Object tag) {
                            OttSDK ottSDK2 = OttSDK.getInstance();
                            Configs configs2 = ottSDK2.getPreferenceManager().getConfigurationData().getConfigs();
                            if (AppConfig.isEncryptionEnabled && configs2.getEncryptPackageApi() != null && configs2.getEncryptPackageApi().equalsIgnoreCase("true")) {
                                ottSDK2.getPaymentManager().changePackageEnc(buildPackageJson(packageId, transactionId, userId), paymentCallback);
                            } else {
                                ottSDK2.getPaymentManager().changePackage(buildPackageJson(packageId, transactionId, userId), paymentCallback);
                            }
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    return;
                }
            }
            navigateNext(googlePurchaseInfo);
        }
    }

    /**
     * Builds the package request body with packages, a fixed gateway value, transactionId and
     * userId. In org.json, putting a null value removes the key, so a null argument leaves that
     * field out. The JSONException catch keeps whatever part of the object was already built.
     */
    public final JSONObject buildPackageJson(String packageIds, String transactionId, String userId) {
        JSONObject packageBody = new JSONObject();
        try {
            packageBody.put("packages", packageIds);
            packageBody.put("gateway", "amazoninapp");
            packageBody.put("transactionId", transactionId);
            packageBody.put("userId", userId);
        } catch (JSONException e) {
        }
        return packageBody;
    }

    /**
     * Empty static hook that takes the activity as its only argument.
     */
    public static void onUpdateDismissedTalk(SplashActivity activity) {
    }

    /**
     * Static forwarders such as this one let code holding only a SplashActivity reference run the
     * matching instance step. They add no logic of their own.
     */
    public static void parseDeeplinkIntentFor(SplashActivity activity) {
        activity.parseDeeplinkIntent();
    }

    public static void applyAppConfigFor(SplashActivity activity) {
        activity.applyAppConfig();
    }

    public static void checkCountryAllowedFor(SplashActivity activity, LocationInfo locationInfo, Configs configs) {
        activity.checkCountryAllowed(locationInfo, configs);
    }

    // Counts a finished startup step and retries the pending transaction once all steps are done.
    public static void onResumeStepCompleted(SplashActivity activity, String googlePurchaseInfo) {
        // The increment and the gate check in resumePendingTransaction happen under the activity's
        // monitor. Two steps finishing on different threads therefore cannot both read the counter
        // before either increments it.
        synchronized (activity) {
            activity.resumeCounter++;
            activity.resumePendingTransaction(googlePurchaseInfo);
        }
    }

    public static void navigateNextFor(SplashActivity activity, String googlePurchaseInfo) {
        activity.navigateNext(googlePurchaseInfo);
    }

    public static void checkNetworkAndProceedFor(SplashActivity activity) {
        activity.checkNetworkAndProceed();
    }

    public static JSONObject buildPackageJsonFor(SplashActivity activity, String packageIds, String transactionId, String userId) {
        return activity.buildPackageJson(packageIds, transactionId, userId);
    }

    public static void clearPendingPrefsFor(SplashActivity activity) {
        activity.clearPendingPrefs();
    }

    /**
     * Builds and shows the result dialog for a resumed purchase, where status "0" means failure
     * and "1" means success. Texts come from the server configuration when available, and the
     * caller's title and message are used when configuration is missing or an exception escapes.
     * SplashDialogListener receives the action label and purchase info for the button press.
     */
    public static void showPaymentResultDialog(final SplashActivity activity, final String status, final String title, final String message, final String actionLabel, final Object result, final Error error, final String googlePurchaseInfo) {
        String title_message = title;
        String main_message = message;
        String dialogMessage1 = null;
        try {
            Configs configs = OttApi.getPreferences(activity).getConfigurationData().getConfigs();
            if (configs != null) {
                if (status.equalsIgnoreCase("0")) {
                    // A failure uses the configured retry-failure title. A configured non-empty
                    // title replaces the caller's message with an empty body.
                    title_message = configs.getPendingInAppReTryFailureMessage2();
                    try {
                        // Checks the retry window. pref_key_in_app_failure_retry_duration holds a
                        // start time in milliseconds, and the configuration gives the allowed
                        // duration in seconds. Example: a stored 1000000 with duration "600"
                        // clears the pending keys once the clock passes 1600000. Non-numeric
                        // values are ignored by the catch.
                        String duration = configs.getAllowedPendingInAppReTryDuration();
                        if (duration != null && !duration.equalsIgnoreCase("")) {
                            String storedMS = PrefsHelper.getInstance(activity).preferences.getString("pref_key_in_app_failure_retry_duration", "");
                            if (storedMS != null && !storedMS.equalsIgnoreCase("")) {
                                long storedTimeInMS = Long.valueOf(storedMS);
                                long durationInMS = Long.valueOf(duration);
                                if ((System.currentTimeMillis() - storedTimeInMS) > (durationInMS * 1000)) {
                                    activity.clearPendingPrefs();
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                    // Error code -100 swaps in the configured already-existing-user message and
                    // clears the pending keys, so resumePendingTransaction no longer offers that
                    // purchase.
                    if (error != null && error.getCode() != null && error.getCode() == -100) {
                        title_message = configs.getUserAlreadyExistErrorMessageForAmazon();
                        activity.clearPendingPrefs();
                    }
                    if (title_message != null && !title_message.equalsIgnoreCase("")) {
                        main_message = "";
                    } else {
                        // fall back to the caller's texts when no failure message is configured
                        title_message = title;
                        main_message = message;
                    }
                } else {
                    String freeTrial1 = null;
                    String subscriptionDetails = null;
                    try {
                        // On success with a result, a signup response gives the title, the
                        // free-trial text and the subscription message. If reading the
                        // subscription message throws, the login response message is used instead.
                        // An order response takes the title, free trial and body from msg1, msg2
                        // and msg3 of its target params.
                        if (result != null) {
                            title_message = "Success";
                            if (result instanceof SignUPWithPaymentResponse) {
                                SignUPWithPaymentResponse payResponse = (SignUPWithPaymentResponse) result;
                                title_message = payResponse.getMessage();
                                freeTrial1 = payResponse.getFreeTrailMessage();
                                try {
                                    subscriptionDetails = payResponse.getSubscriptionMessage();
                                } catch (Exception e) {
                                    if (payResponse.getLoginResponse() != null && payResponse.getLoginResponse().getMessage() != null) {
                                        subscriptionDetails = payResponse.getLoginResponse().getMessage();
                                    } else {
                                        subscriptionDetails = null;
                                    }
                                }
                            } else if (result instanceof OrderIdResponse) {
                                OrderIdResponse orderIdResponse = (OrderIdResponse) result;
                                OrderIdResponse.TargetParams targetParams = orderIdResponse.getTargetParams();
                                if (targetParams != null) {
                                    freeTrial1 = targetParams.getMsg2() != null ? targetParams.getMsg2() : "";
                                    if (targetParams.getMsg1() != null) {
                                        title_message = targetParams.getMsg1();
                                    }
                                    subscriptionDetails = targetParams.getMsg3() != null ? targetParams.getMsg3() : "";
                                } else {
                                    subscriptionDetails = "";
                                    freeTrial1 = "";
                                }
                            } else {
                                // Any other result type clears the title, so the configured
                                // success message is used.
                                title_message = null;
                            }
                            // An empty or missing title falls back to the configured success
                            // message, and an empty subscription text gives an empty body.
                            if (title_message == null || title_message.equalsIgnoreCase("")) {
                                title_message = configs.getPendingInAppReTrySuccessfulMessage();
                            }
                            if (subscriptionDetails != null && !subscriptionDetails.equalsIgnoreCase("")) {
                                main_message = subscriptionDetails;
                            } else {
                                main_message = "";
                            }
                        } else {
                            // With no result object, the configured success message is used with
                            // an empty body.
                            title_message = configs.getPendingInAppReTrySuccessfulMessage();
                            main_message = "";
                        }
                    } catch (Exception e) {
                        // On an exception, the configured success title is tried, and the caller's
                        // title is kept if that also fails. The body is emptied either way.
                        title_message = title;
                        try {
                            title_message = configs.getPendingInAppReTrySuccessfulMessage();
                        } catch (Exception ignored) {
                        }
                        main_message = "";
                    }
                    // Only the success branch fills the free-trial text, so failure dialogs never
                    // show it.
                    dialogMessage1 = freeTrial1;
                }
            }
        } catch (Exception e) {
            // An exception outside the inner blocks, including missing configuration data,
            // restores the caller's title and message and drops the free-trial text.
            title_message = title;
            main_message = message;
            dialogMessage1 = null;
        }
        // The title is always set. The body and free-trial entries are added only when non-empty,
        // and the action label and both icon flags are added every time.
        HashMap params = AppUtils.singletonHashMap("dialog_key_message_title", title_message);
        if (!main_message.equalsIgnoreCase("")) {
            params.put("dialog_key_message", main_message);
        }
        if (dialogMessage1 != null && !dialogMessage1.equalsIgnoreCase("")) {
            params.put("dialog_key_message_free_trail", dialogMessage1);
        }
        params.put("dialog_key_action_label", actionLabel);
        params.put("dialog_key_show_s_f_icon", "true");
        params.put("dialog_key_show_s_f_icon_type", "1");
        AppNavigator.showDialogFragment(activity.hostActivity, PopupType.DIALOG_IN_APP_RESUME_FAILURE_INTERACTION_MESSAGE, params, null, new SplashDialogListener(activity, actionLabel, googlePurchaseInfo));
    }

}
