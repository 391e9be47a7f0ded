/*
 * Finishes a language update from LanguageSelectionFragment once fresh user info arrives;
 * LanguageUpdateCallback hands this callback to OttApi.getUserInfo2. On success it reports the
 * stored user's languages to analytics, reloads the browse screen when the host is MainActivity,
 * hides the shared progress bar and shows a confirmation toast. Both paths do nothing once the
 * fragment is no longer added, because they need its activity, context and strings.
 */
package com.evberen.ott.details

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import com.tvapp.vesta.R
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.AnalyticsParams
import com.evberen.ott.util.AnalyticsTracker
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.User

class FilterAppliedCallback(private val fragment: LanguageSelectionFragment, private val callback: View.OnClickListener, private val progressBar: ProgressBar) :
    OttApi.ApiCallback {
    override fun onSuccess(arg: Any) {
        if (fragment.isAdded) {
            // The cast assumes getUserInfo2 delivers a User. The response is only logged; the
            // analytics below read the user kept in preferences instead.
            val response = arg as User
            Logger2.debug(fragment.logTag, "onSuccess" + response.languages)


            val preferences = OttApi.getPreferences(
                fragment.activity
            )
            val user = preferences.loggedUser
            // Analytics are sent only when a logged user with a non-null language string is
            // stored; the profile property and the tracked event carry the same preferences.
            if (user != null && user.languages != null) {
                val map = HashMap<String, Any>()
                map["Language_Preferences"] = user.languages
                AnalyticsTracker.getInstance().sendProfileProperties(fragment.activity, map)
                AnalyticsTracker.getInstance().trackEvent(
                    AnalyticsParams.getInstance().languageKey,
                    AnalyticsParams.getInstance().getProfileParams(
                        fragment.activity
                    )
                )
            }
            // The reload comes before the bar is hidden and the toast is shown; other host
            // activities skip it.
            if (fragment.activity is MainActivity) (fragment.activity as MainActivity).reloadBrowseFragment()

            progressBar.visibility = View.GONE
            Toast.makeText(
                fragment.context,
                fragment.getString(R.string.filter_applied_successfully),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * On failure the progress bar is hidden, the error is logged and shown to the user.
     */
    override fun onFailure(error: Error) {
        if (fragment.isAdded) {

            Logger2.debug(fragment.logTag, "onFailure" + error.message)
            progressBar.visibility = View.GONE
            Toast.makeText(
                fragment.context,
                error.message ?: fragment.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
