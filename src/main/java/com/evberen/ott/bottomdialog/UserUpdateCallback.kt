/*
 * Receives the SDK's answer to the language update. On success it starts a fresh user-info fetch,
 * handled by LanguageSaveCallback, with the listener's dialog. On failure it hides the spinner and
 * shows the error message in a failure popup when online, or the network toast when offline.
 */
package com.evberen.ott.bottomdialog

import android.view.View
import android.widget.ProgressBar
import com.evberen.ott.constants.PopupType
import com.evberen.ott.util.AppNavigator
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.managers.User.UserManager
import com.evberen.ottsdk.model.Error
import java.util.HashMap
import com.evberen.ottsdk.utils.ValidatorUtils

internal class UserUpdateCallback(
    private val fragment: LanguageDialogFragment,
    private val listener: LanguageDialogFragment.LanguageClickListener,
    private val progressBar: ProgressBar
) : UserManager.UserCallback<String> {

    override fun onSuccess(response: String?) {
        val authToken = response
        // The follow-up fetch starts only while the fragment is attached; otherwise the success is
        // dropped.
        if (fragment.isAdded) {
            OttApi.getUserInfo2(fragment.activity, LanguageSaveCallback(fragment, listener, listener.languageDialog))
        }
    }

    override fun onFailure(error: Error) {
        if (!fragment.isAdded) {
            return
        }
        // On failure the spinner shown by the confirm button is hidden here, and the dialog stays
        // open so the user can try again.
        progressBar.visibility = View.GONE
        val userInput: HashMap<String?, Any?> = HashMap()
        userInput["dialog_key_message"] = error.message
        if (ValidatorUtils.hasInternet(fragment.activity)) {
            // NoOpDialogListener means closing the popup triggers nothing further.
            AppNavigator.showDialogFragment(fragment.activity, PopupType.DIALOG_FAILURE_POPUP, userInput, null, NoOpDialogListener())
        } else {
            LanguageDialogFragment.showNetworkError(fragment)
        }
    }

}
