/*
 * Completes a logout started by LogoutDialogListener. On success it resets the local session: it
 * clears the stored user, replaces the preferred languages with every content language the app
 * offers, clears network and, on some devices, filter preferences, refreshes the session, then
 * re-requests user info through LanguageUpdateCallback with the languages the departing user had.
 * On failure it either treats error code -1000 as a completed logout and returns to the splash
 * screen, or shows a retry message.
 */
package com.evberen.ott.account;

import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppConstants;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.Logger2;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.user.ContentLanguage;

import java.util.HashMap;
import java.util.List;

public class LogoutCallback2 implements UserManager.UserCallback {
    public final LogoutDialogListener listener;
    /**
     * Base analytics params captured when logout was confirmed, sent with the completion event.
     */
    public final HashMap analyticsParams;

    public LogoutCallback2(LogoutDialogListener listener, HashMap analyticsParams) {
        this.listener = listener;
        this.analyticsParams = analyticsParams;
    }

    @Override
    public void onSuccess(Object o) {
      String value = (String) o;
        // Does nothing if the activity is gone or finishing, since every step needs it for toasts,
        // preferences and navigation.
        if(listener.fragment.activity !=null && !listener.fragment.activity.isFinishing()) {
            // Read before setLoggedInUser("") below, while the logged user still holds the
            // departing user's languages.
            String multiLanguges = OttApi.getPreferences(listener.fragment.activity).
                    getLoggedUser().getLanguages();
            listener.fragment.hideProgress();
            Toast.makeText(listener.fragment.activity, listener.fragment.getResources().getString(R.string.logged_out_successfully), Toast.LENGTH_SHORT).show();
            PrefsHelper.getInstance(listener.fragment.activity).preferencesEditor.putBoolean("pref_key_last_user_id_log_out", true).commit();
            OttApi.getPreferences(listener.fragment.activity).setLoggedInUser("");
            OttApi.getPreferences(listener.fragment.activity).setPreferedMultiLanguages("");
            final PreferenceManager pref = OttApi.getPreferences(listener.fragment.activity);
            List<ContentLanguage> languagesList=OttApi.getSdk(listener.fragment.activity).getApplicationManager().getContentLanguages();
            // Joins all content language codes with commas: codes en and hi give "en,hi," and the
            // trailing comma is cut to "en,hi". An empty or null list leaves the string empty.
            String savedLanguges = "";
            if(languagesList!=null) {
                for (int i = 0; i < languagesList.size(); i++) {
                    savedLanguges = savedLanguges + languagesList.get(i).getCode() + ",";
                }
                if (savedLanguges.endsWith(",")) {
                    savedLanguges = savedLanguges.substring(0, savedLanguges.length() - 1);
                }
            }
            Logger2.log("savedLanguges : ", "+++++++++++" + savedLanguges);
            pref.setPreferedMultiLanguages(savedLanguges);
            PrefsHelper.getInstance(listener.fragmentManager).preferencesEditor.putString("pref_key_default_selected_networks", "").commit();
            AppNavigator.refreshUserSession(listener.fragment.activity);
            // The filter selection and reload flag are reset only when the device brand is Xiaomi
            // or Redmi, ignoring case.
            if (AppConstants.deviceBrand.equalsIgnoreCase("Xiaomi") || AppConstants.deviceBrand.equalsIgnoreCase("Redmi")) {
                PrefsHelper.getInstance(listener.fragmentManager).preferencesEditor.putString("pref_key_filter_selected_content", null).commit();
                PrefsHelper.getInstance(listener.fragmentManager).preferencesEditor.putBoolean("pref_key_filter_reload", false).commit();
            }
            OttApi.createSdk(listener.fragment.activity);
            // Passes the old languages on, so if the later preference update succeeds
            // PreferenceUpdateCallback stores them as the preferred languages, replacing the
            // default list set above, and opens the main screen.
            OttApi.getUserInfo2(listener.fragment.activity,new LanguageUpdateCallback(listener.fragment,multiLanguges));
            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signOutCompletedEvent, analyticsParams);
        }
    }
    @Override
    public void onFailure(Error error) {
        if(listener.fragment.activity !=null && !listener.fragment.activity.isFinishing()) {
        listener.fragment.hideProgress();
        // Error code -1000 is handled like a completed logout: the local user is cleared and the
        // app restarts at the splash screen. Any other code, or a null error, only shows the
        // failure toast.
        if (error != null && error.getCode() == -1000) {
            if(listener.fragment.activity !=null && !listener.fragment.activity.isFinishing()) {
                Toast.makeText(listener.fragment.activity, listener.fragment.getResources().getString(R.string.logged_out_successfully), Toast.LENGTH_SHORT).show();
                OttApi.getPreferences(listener.fragment.activity).setLoggedInUser("");
                PrefsHelper.getInstance(listener.fragment.activity).preferencesEditor.putBoolean("pref_key_last_user_id_log_out", true).commit();
                OttApi.createSdk(listener.fragment.activity);
                AppNavigator.openSplash(listener.fragment.activity);
                return;
            }
        }
        Toast.makeText(listener.fragment.activity, "Logout failed, try again later", Toast.LENGTH_SHORT).show();
    }
    }
}
