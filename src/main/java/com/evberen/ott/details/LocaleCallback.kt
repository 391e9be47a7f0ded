/*
 * After the user's display language is saved, switches the app locale and records the code
 * locally. This happens only while the settings fragment's activity exists and is neither
 * destroyed nor finishing. A failure leaves the locale and the stored language unchanged.
 */
package com.evberen.ott.details

import com.evberen.ott.util.Logger2
import com.evberen.ottsdk.OttSDK
import com.evberen.ottsdk.managers.User.UserManager
import com.evberen.ottsdk.model.Error

 class LocaleCallback(private val fragment: LanguageSettingsFragment,private val languageCode: String) :
    UserManager.UserCallback<String> {
    override fun onSuccess(arg: String?) {
        if (fragment.activity != null) {
            if (fragment.activity?.isDestroyed != true) {
                if (fragment.activity?.isFinishing != true) {
                    // Only "FRN" selects French; "ENG" and every other code select English, so
                    // "ESP" sets English yet is still stored as the display language below.
                    if (languageCode == "FRN") {
                        OttSDK.setLocaleFrench(fragment.activity)
                    } else if (languageCode == "ENG") {
                        OttSDK.setLocaleEnglish(fragment.activity)
                    }else{
                        OttSDK.setLocaleEnglish(fragment.activity)
                    }
                    // With no SDK instance or preference manager the locale is still switched, but
                    // the code is not saved.
                    if (OttSDK.getInstance() != null && OttSDK.getInstance().preferenceManager != null) {
                        OttSDK.getInstance().preferenceManager.setDisplayLanguage(languageCode)
                        Logger2.debug("LanguageSettingsFragment>>", "getLanguage" + OttSDK.getInstance().preferenceManager.displayLanguage)
                    }
                }
            }
        }
    }

    override fun onFailure(error: Error?) {
        if (fragment.activity != null) {
            if (fragment.activity?.isDestroyed != true) {
                if (fragment.activity?.isFinishing == true) {

                }
            }
        }
    }
}
