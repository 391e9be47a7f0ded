/*
 * Handles the user-info fetch made when the language dialog opens or is dismissed. It caches the
 * returned user as JSON and copies its language string into the stored multi-language preference,
 * then reports it to analytics. Only a fetch started from onDismiss also reloads the browse screen
 * in MainActivity.
 */
package com.evberen.ott.bottomdialog

import com.google.gson.Gson
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.User

internal class PreferenceSaveCallback(private val fragment: LanguageDialogFragment, private val fromDismiss: Boolean) : OttApi.ApiCallback {
    override fun onSuccess(response: Any) {
        if (!fragment.isAdded) {
            return
        }
        val user = response as User
        Logger2.debug("TAG", "onSuccess" + user.languages)
        // The user is stored before trackLanguagePreferences runs, because that method reads the
        // stored logged user.
        OttApi.getSdk(fragment.activity).preferenceManager.setLoggedInUser(Gson().toJson(user))
        // Keeps the guest-side preference equal to the account's languages.
        OttApi.getSdk(fragment.activity).preferenceManager.preferedMultiLanguages = user.languages
        LanguageDialogFragment.trackLanguagePreferences(fragment)
        if (fromDismiss) {
            if (fragment.activity is MainActivity) {
                (fragment.activity as MainActivity).reloadBrowseFragment()
            }
        }
    }

    override fun onFailure(error: Error) {
        if (!fragment.isAdded) {
            return
        }
        // A failed fetch is only logged; the dialog and the stored user stay unchanged.
        Logger2.debug("TAG", "onFailure" + error.message)
    }
}
