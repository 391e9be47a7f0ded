/*
 * Caches the user returned by OttApi.getUserInfo2. The whole User is stored as Gson JSON as the
 * logged-in user, its language string becomes the preferred multi-language list, and that string
 * is sent to analytics as a profile property. The browse screen reloads only when navigatToMain is
 * true and the host is MainActivity; LanguageSelectionFragment passes false. Failures are only
 * logged.
 */
package com.evberen.ott.details

import com.google.gson.Gson
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.User

class LoggedInUserCallback(private val fragment: LanguageSelectionFragment,private val navigatToMain:Boolean) : OttApi.ApiCallback {
    override fun onSuccess(arg: Any) {
        if (fragment.isAdded) {
            val response = arg as User
            Logger2.debug("TAG", "onSuccess" + response.languages)

            OttApi.getSdk(fragment.activity).preferenceManager
                .setLoggedInUser(Gson()
                    .toJson(response))
            OttApi.getSdk(fragment.activity)
                .preferenceManager
                .setPreferedMultiLanguages(response.languages)

            LanguageSelectionFragment.logLanguagePreferences(fragment)


            if (navigatToMain && fragment.activity is MainActivity) {
                (fragment.activity as MainActivity).reloadBrowseFragment()
            }
        }
    }

    override fun onFailure(error: Error) {
        if (fragment.isAdded) {

            Logger2.debug("TAG", "onFailure" + error.message)
        }
    }
}
