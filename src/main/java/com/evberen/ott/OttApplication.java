/*
 * Sets up analytics at start, tracks live activities to decide whether the app is in the
 * foreground, switches the locale from a language code, and builds ExoPlayer HTTP data source
 * factories. onCreate stores the instance and the user-agent string that both factory methods pass
 * on, so the factories should only be built after it has run. The static multilingualConfig field
 * is filled in by MultilingualConfigCallback and read app-wide.
 */
package com.evberen.ott;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.LocaleContextWrapper;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.model.MultilingualConfigList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

public class OttApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    public static OttApplication instance;
    public static MultilingualConfigList multilingualConfig;
    public String appName;
    public final String tag = OttApplication.class.getSimpleName();
    /**
     * True once any activity has started; cleared only when the last tracked activity is
     * destroyed, not on stop.
     */
    public boolean isForeground = false;
    public List<Activity> activities = new ArrayList<>();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void setLanguage(Context context, String languageCode) {
        Logger2.log("languageCode>>", languageCode);
        int languageIndex = -1;
        // The switch on hashCode is guarded by equals, so a different string with the same hash
        // keeps index -1; a null code throws NullPointerException here.
        switch (languageCode.hashCode()) {
            case 68798:
                if (languageCode.equals("ENG")) {
                    languageIndex = 0;
                }
                break;
            case 69890:
                if (languageCode.equals("FRN")) {
                    languageIndex = 1;
                }
                break;
        }
        // Only FRN gives index 1 and French; ENG and every other code fall back to English. For
        // example "FRN" hashes to 69890, passes equals, and calls setLocale with "fr".
        if (languageIndex == 0) {
            setLocale(context, "en");
        } else if (languageIndex != 1) {
            setLocale(context, "en");
        } else {
            setLocale(context, "fr");
        }
    }

    public static void setLocale(Context context, String language) {
        // The country is always IN, so FRN gives the locale fr_IN and every other code en_IN; it
        // also becomes the process-wide default locale.
        Locale locale = new Locale(language, "IN");
        Locale.setDefault(locale);
        LocaleContextWrapper.createWithLocale(context, locale);
    }

    public static void loadMultiLanguageSetting() {
        // Each link of the SDK chain is checked for null before the configuration is read.
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getApplicationManager() != null && OttSDK.getInstance().getApplicationManager().getAppConfigurations() != null) {
            Boolean.parseBoolean(OttSDK.getInstance().getApplicationManager().getAppConfigurations().getSupportMultipleDisplayLanguages());
        }
    }

    public HttpDataSource.Factory createDataSourceFactory(TransferListener listener) {
        // Cookies are cached in memory by SetCookieCache and persisted to SharedPreferences, so
        // they outlive the process; appName is the user agent and is null if this runs before
        // onCreate.
        return new OkHttpDataSourceFactory(new OkHttpClient.Builder().cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this))).build(), this.appName, listener);
    }

    public HttpDataSource.Factory createAesDataSourceFactory(String sessionId, String token) {
        HashMap<String, String> hashMap = new HashMap<>();
        Logger2.log("Stream AES", "aes session and token set");
        // Each call builds a new factory whose every request carries these two headers along with
        // appName as the user agent.
        hashMap.put("sessionid", sessionId);
        hashMap.put("token", token);
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory();
        factory.setUserAgent(this.appName);
        // The default request properties are replaced as a whole (under the properties' lock), so a
        // reader never sees a half-replaced set of the sessionid and token headers.
        factory.setDefaultRequestProperties(hashMap);
        return factory;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger2.log("OTTApplication", "onActivityCreated");
        // A null list is replaced before the add.
        if (this.activities == null) {
            this.activities = new ArrayList<>();
        }
        this.activities.add(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        List<Activity> list = this.activities;
        // Removing an activity that was never added leaves the list as it was.
        if (list != null && list.size() > 0) {
            this.activities.remove(activity);
        }
        List<Activity> list2 = this.activities;
        // Once no tracked activity remains, the app counts as no longer in the foreground.
        if (list2 == null || list2.size() <= 0) {
            this.isForeground = false;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Logger2.log("OTTApplication", "onActivitySaveInstanceState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        this.isForeground = true;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        Logger2.log("OTTApplication", "onActivityStopped");
    }

    @Override // android.app.Application
    public void onCreate() {
        // CleverTap's activity lifecycle tracking is registered before super.onCreate.
        ActivityLifecycleCallback.register(this);
        // super.onCreate runs before instance and appName are set, so neither is available during
        // it.
        super.onCreate();
        Logger2.log(this.tag, "onCreate");
        instance = this;
        // The user agent built here from the app name is what both data source factories send.
        this.appName = Util.getUserAgent(this, getString(R.string.app_name));
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        boolean liveMode = AppConstants.isLiveMode;
        boolean trailerPlaying = AppConstants.isTrailerPlaying;
        // Without a tracker, throw null raises a NullPointerException and start-up stops here.
        if (analyticsTracker == null) {
            throw null;
        }
        // Firebase collection follows AppConstants.firebaseAnalyticsEnabled, while CleverTap
        // follows AppConstants.isLiveMode.
        boolean firebaseEnabled = analyticsTracker.firebaseEnabled = AppConstants.firebaseAnalyticsEnabled;
        analyticsTracker.clevertapEnabled = liveMode;
        // The Firebase instance is stored on the tracker only when collection is enabled;
        // otherwise collection is switched off and the field is not assigned.
        if (firebaseEnabled) {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
            analyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } else {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
        }
        if (analyticsTracker.clevertapEnabled) {
            analyticsTracker.clevertap = CleverTapAPI.getDefaultInstance(getApplicationContext());
            // CleverTap logging is verbose when AppConstants.isTrailerPlaying is set and off
            // otherwise.
            if (trailerPlaying) {
                CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.VERBOSE);
            } else {
                CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF);
            }
            CleverTapAPI clevertap = analyticsTracker.clevertap;
            if (clevertap != null) {
                // The network-info reporting setting is stored by CleverTap, so it holds for later
                // runs of the app.
                clevertap.enableDeviceNetworkInfoReporting(true);
            }
        }
        // Registered as the last step of onCreate, after analytics setup.
        registerActivityLifecycleCallbacks(this);
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        super.onLowMemory();
        // Low-memory events are logged locally and added to the Crashlytics log.
        Logger2.log(this.tag, "#onLowMemory");
        FirebaseCrashlytics.getInstance().log(this.tag + " onLowMemory");
    }
}
