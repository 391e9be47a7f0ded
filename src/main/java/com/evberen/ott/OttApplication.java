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

import f.b.k.p;
import f.t.b;

import g.h.a.c.n5.b0;
import g.h.a.c.n5.c0;
import g.h.a.c.n5.t;
import g.h.a.c.n5.x;
import g.h.a.c.o5.e1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;

public class OttApplication extends b implements Application.ActivityLifecycleCallbacks {
    public static OttApplication instance;
    public static MultilingualConfigList multilingualConfig;
    public String appName;
    public final String tag = OttApplication.class.getSimpleName();
    public boolean isForeground = false;
    public List<Activity> activities = new ArrayList<>();

    static {
        p.f(true);
    }

    public static void setLanguage(Context context, String languageCode) {
        Logger2.log("languageCode>>", languageCode);
        int languageIndex = -1;
        // The switch checks hashCode first and then equals, so two codes that share a hash still
        // cannot match by mistake.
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
        // Only "FRN" selects French; "ENG" and any other code, including lowercase forms, fall
        // back to English. A null code throws on hashCode.
        if (languageIndex == 0) {
            setLocale(context, "en");
        } else if (languageIndex != 1) {
            setLocale(context, "en");
        } else {
            setLocale(context, "fr");
        }
    }

    public static void setLocale(Context context, String language) {
        // The country is always IN, so the result is en_IN or fr_IN.
        Locale locale = new Locale(language, "IN");
        // Locale.setDefault changes the default for the whole process, not only for the given
        // context.
        Locale.setDefault(locale);
        // The wrapped context returned here is discarded, so only the process default locale above
        // takes effect.
        LocaleContextWrapper.createWithLocale(context, locale);
    }

    public static void loadMultiLanguageSetting() {
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getApplicationManager() != null && OttSDK.getInstance().getApplicationManager().getAppConfigurations() != null) {
            // The parsed flag is thrown away, so this method only checks that each level of the
            // configuration chain is non-null.
            Boolean.parseBoolean(OttSDK.getInstance().getApplicationManager().getAppConfigurations().getSupportMultipleDisplayLanguages());
        }
    }

    public b0 createDataSourceFactory(t listener) {
        return new g.h.a.c.e5.b.c(new OkHttpClient.Builder().cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this))).build(), this.appName, listener);
    }

    public b0 createAesDataSourceFactory(String sessionId, String token) {
        HashMap hashMap = new HashMap<>();
        Logger2.log("Stream AES", "aes session and token set");
        hashMap.put("sessionid", sessionId);
        hashMap.put("token", token);
        x.a factory = new x.a();
        // The user agent of the factory is set to the app name, so appName must be set in onCreate
        // before this method is called.
        factory.c = this.appName;
        c0 requestProperties = factory.a;
        // The request-property map is cleared and refilled while its lock is held, so a reader
        // never sees a half-replaced set of the sessionid and token headers.
        synchronized (requestProperties) {
            requestProperties.b = null;
            requestProperties.a.clear();
            requestProperties.a.putAll(hashMap);
        }
        return factory;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger2.log("OTTApplication", "onActivityCreated");
        // The list is recreated if it was set to null, because the field is public and can be
        // changed from outside.
        if (this.activities == null) {
            this.activities = new ArrayList<>();
        }
        this.activities.add(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        List<Activity> list = this.activities;
        if (list != null && list.size() > 0) {
            this.activities.remove(activity);
        }
        List<Activity> list2 = this.activities;
        // Foreground is cleared only once no tracked activity remains. onActivityStarted sets it
        // back to true.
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
        synchronized (g.f.a.a.f_2.class) {
            // The f_2 setup runs before super.onCreate while holding the class lock, and it
            // receives this application and a null argument.
            g.f.a.a.f_2.a(this, null);
        }
        super.onCreate();
        Logger2.log(this.tag, "onCreate");
        // The static instance is set only here, so it stays null until the application has been
        // created.
        instance = this;
        this.appName = e1.Y(this, getString(R.string.app_name));
        AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
        boolean liveMode = AppConstants.isLiveMode;
        boolean trailerPlaying = AppConstants.isTrailerPlaying;
        // A null tracker makes onCreate fail at once with a NullPointerException.
        if (analyticsTracker == null) {
            throw null;
        }
        boolean firebaseEnabled = analyticsTracker.firebaseEnabled = AppConstants.firebaseAnalyticsEnabled;
        // CleverTap is switched on by the live-mode flag, not by a separate analytics flag.
        analyticsTracker.clevertapEnabled = liveMode;
        if (firebaseEnabled) {
            FirebaseAnalytics.getInstance(this).a.zzK(Boolean.TRUE);
            analyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } else {
            FirebaseAnalytics.getInstance(this).a.zzK(Boolean.FALSE);
        }
        if (analyticsTracker.clevertapEnabled) {
            analyticsTracker.clevertap = g.f.a.a.c0.e(getApplicationContext());
            // The CleverTap log level depends on the trailer flag: VERBOSE when it is set and OFF
            // otherwise.
            if (trailerPlaying) {
                g.f.a.a.c0.c_3 = g.f.a.a.b0.VERBOSE.value;
            } else {
                g.f.a.a.c0.c_3 = g.f.a.a.b0.OFF.value;
            }
            g.f.a.a.c0 clevertap = analyticsTracker.clevertap;
            if (clevertap != null) {
                g.f.a.a.r0 deviceInfo = clevertap.b.b;
                deviceInfo.g_4 = true;
                Context context = deviceInfo.e;
                String key = f.a0.c.W1(deviceInfo.d, "NetworkInfo");
                boolean enabled = deviceInfo.g_4;
                // The network-info preference is written to storage, so the setting holds for
                // later runs of the app.
                f.a0.c.z1(f.a0.c.B0(context).edit().putBoolean(key, enabled));
                deviceInfo.d.c().n(deviceInfo.d.a_3, "Device Network Information reporting set to " + deviceInfo.g_4);
            }
        }
        // Lifecycle callbacks start only at the end of onCreate, so activity tracking begins here.
        registerActivityLifecycleCallbacks(this);
    }

    @Override // android.content.ComponentCallbacks
    public void onLowMemory() {
        super.onLowMemory();
        Logger2.log(this.tag, "#onLowMemory");
        g.h.c.p.i_2.a().b(this.tag + " onLowMemory");
    }
}
