package com.evberen.ottsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import com.evberen.ottsdk.managers.Preferences.PreferenceManager;

/**
 * Checks made before a request is sent.
 */
public class ValidatorUtils {

    /**
     * How long the stored configuration lists (such as the countries) are served before they are
     * fetched again.
     */
    public static final long CONFIG_CACHE_VALIDITY_MILLIS = 24L * 60 * 60 * 1000;

    public static boolean hasInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True for a mobile number: digits, optionally after a leading '+', with '-' allowed between
     * them (a country code joined by a hyphen).
     */
    public static boolean isNumber(String value) {
        return value != null && value.trim().matches("\\+?[0-9][0-9-]*");
    }

    public static boolean isValidEmail(String value) {
        return value != null && Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches();
    }

    /**
     * True when no request time is stored or the stored one is older than the validity.
     */
    public static boolean isConfigRequestCacheExpired(Context context, PreferenceManager preferenceManager) {
        Long time = preferenceManager == null ? null : preferenceManager.getConigRequestTimeinMillis();
        return time == null || time <= 0 || System.currentTimeMillis() - time > CONFIG_CACHE_VALIDITY_MILLIS;
    }
}
