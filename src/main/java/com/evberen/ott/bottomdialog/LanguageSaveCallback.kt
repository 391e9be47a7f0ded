/*
 * Last step after a successful preference update. It receives refreshed user info, reports the
 * stored user's language preference to analytics as a profile property and an event, reloads the
 * browse screen when the host is MainActivity, shows a success toast and cancels the dialog. On
 * failure it only logs and cancels. Both paths return early when the fragment is detached.
 */
package com.evberen.ott.bottomdialog

import android.app.Dialog
import android.widget.Toast
import com.tvapp.vesta.R
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.AnalyticsParams
import com.evberen.ott.util.AnalyticsTracker
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.User
import java.util.HashMap

internal class LanguageSaveCallback(
    private val fragment: LanguageDialogFragment,
    private val listener: LanguageDialogFragment.LanguageClickListener,
    private val dialog: Dialog
) : OttApi.ApiCallback {
    override fun onSuccess(response: Any) {
        if (!fragment.isAdded) {
            return
        }
        // Only this response's languages are logged; the analytics below read the user held by the
        // preferences instead.
        val user = response as User
        Logger2.debug(fragment.logTag, "onSuccess" + user.languages)
        val user1 = OttApi.getPreferences(fragment.activity).loggedUser
        // With no logged user, or null languages, analytics are skipped, but the reload, toast and
        // cancel still run.
        if (user1 != null && user1.languages != null) {
            val userPrefs: HashMap<String, Any?> =
                HashMap()
            val languages = user1.languages
            userPrefs["Language_Preferences"] = languages
            AnalyticsTracker.getInstance()
                .sendProfileProperties(fragment.activity, userPrefs)
            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().languageKey,
                AnalyticsParams.getInstance().getProfileParams(fragment.activity))
        }
        if (fragment.activity is MainActivity) {
            (fragment.activity as MainActivity).reloadBrowseFragment()
        }
        Toast.makeText(fragment.context,
            fragment.getString(R.string.filter_applied_successfully),
            Toast.LENGTH_SHORT).show()
        // Cancelling the fragment's dialog triggers the fragment's onDismiss, which fetches user
        // info once more.
        dialog.cancel()
    }

    override fun onFailure(error: Error) {
        if (!fragment.isAdded) {
            return
        }
        Logger2.debug(fragment.logTag, "onFailure" + error.message)
        dialog.cancel()
    }
}
