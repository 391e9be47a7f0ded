/*
 * Handles the server's reply to the language preference update sent by the fragment's apply
 * button. Success starts a fresh user fetch that FilterAppliedCallback finishes and that hides the
 * progress bar. Failure hides the bar here and shows the server's message in a failure dialog, or
 * a network toast when offline.
 */
package com.evberen.ott.details

import android.view.View
import android.widget.ProgressBar
import com.evberen.ott.constants.PopupType
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.managers.User.UserManager
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.utils.ValidatorUtils

class LanguageUpdateCallback(private val fragment: LanguageSelectionFragment, private val callback: View.OnClickListener, private val progressBar: ProgressBar) :
    UserManager.UserCallback<String> {
    override fun onSuccess(arg: String?) {
        if (fragment.isAdded) {
            // The click listener and progress bar are only passed along, so FilterAppliedCallback
            // can finish the same request.
            OttApi.getUserInfo2(fragment.activity, FilterAppliedCallback(fragment,callback,progressBar))
        }
    }

    override fun onFailure(error: Error) {
        if (fragment.isAdded) {
            progressBar.visibility = View.GONE

            val params = HashMap<String, Any>()
            params["dialog_key_message"] = error.message

            if (ValidatorUtils.hasInternet(fragment.activity)) {
                AppNavigator.showDialogFragment(fragment.activity,
                    PopupType.DIALOG_FAILURE_POPUP, params, null,
                    EmptyDialogCallback()
                )
            } else {
                LanguageSelectionFragment.showNetworkError(fragment)
            }
        }
    }
}
