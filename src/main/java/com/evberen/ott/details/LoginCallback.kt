/*
 * Receives the user returned for LanguageSettingsFragment. While the fragment is added, it stores
 * that user in JSON form as the logged-in user, saves the user's languages as the preferred
 * languages and refreshes language analytics. The browse screen is reloaded only when returnToMain
 * is true and the host is a MainActivity, and failures are only logged.
 */
package com.evberen.ott.details

import com.google.gson.Gson
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.User

class LoginCallback(val userFragment: LanguageSettingsFragment, val returnToMain: Boolean) : OttApi.ApiCallback {

    override fun onSuccess(response: Any) {
        if (userFragment.isAdded()) {
            val user = response as User
            Logger2.log("TAG", "onSuccess" + user.getLanguages())
            OttApi.getSdk(userFragment.activity).preferenceManager.setLoggedInUser(Gson().toJson(user))
            OttApi.getSdk(userFragment.activity).preferenceManager.setPreferedMultiLanguages(user.getLanguages())
            userFragment.updateLanguageAnalytics()

            if (returnToMain && userFragment.activity is MainActivity) (userFragment.activity as MainActivity).reloadBrowseFragment()
        }
    }

    override fun onFailure(error: Error) {
        if (userFragment.isAdded()) {
            Logger2.log("TAG", "onFailure" + error.message)
        }
    }
}
