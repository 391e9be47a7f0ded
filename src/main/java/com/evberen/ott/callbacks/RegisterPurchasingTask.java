/*
 * Background task started from the splash screen. If no registration email is stored yet, it asks
 * the activity to fetch an Amazon token. It then registers an in-app purchase listener and
 * requests the user data and purchase updates.
 */
package com.evberen.ott.callbacks;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.evberen.ott.purchase.AmazonPurchaseDataListener;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ott.util.PrefsHelper;

public class RegisterPurchasingTask extends AsyncTask {
    public final SplashActivity activity;

    public RegisterPurchasingTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        String[] params = (String[]) objects;
        try {
            SharedPreferences preferences = PrefsHelper.getInstance(activity).preferences;
            String previousEmailId = preferences.getString("pref_key_device_register_email_id", "");
            // The empty default makes a missing key look like an empty email, so both cases
            // trigger the token fetch.
            if (previousEmailId == null || previousEmailId.equalsIgnoreCase("")) {
                SplashActivity.fetchAmazonToken(activity);
            }

            // The listener must be registered before getUserData and getPurchaseUpdates, because
            // their responses are delivered to it.
            PurchasingListener purchasingListener = new AmazonPurchaseDataListener(activity);
            // Code to use In App Purchase
            PurchasingService.registerListener(activity.getApplicationContext(), purchasingListener);
            PurchasingService.getUserData();
            // false asks only for updates since the last sync, not the full purchase history.
            PurchasingService.getPurchaseUpdates(false);
        } catch (Exception error) { }

        // The result is always null, whether or not the calls above threw; exceptions are
        // swallowed by the catch.
        return null;
    }
}
