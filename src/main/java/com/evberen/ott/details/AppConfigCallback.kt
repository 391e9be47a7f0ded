/*
 * Handles the JSON result of an AppManager call for a LanguageSettingsFragment. Success and
 * failure are treated alike: the outcome is logged and the fragment's restartMainActivity is
 * called, and the JSON itself is never read.
 */
package com.evberen.ott.details

import com.evberen.ott.util.Logger2
import com.evberen.ottsdk.managers.Application.AppManager
import com.evberen.ottsdk.model.Error
import org.json.JSONObject

class AppConfigCallback(private val fragment: LanguageSettingsFragment) :
    AppManager.AppManagerCallback<JSONObject> {
    override fun onSuccess(arg: JSONObject?) {
        // Both checks must pass, so nothing happens once the fragment has no activity or that
        // activity is finishing.
        if (fragment.activity != null) {
            if (!fragment.activity!!.isFinishing) {
                Logger2.info("getConfigarationdata","getConfigarationdata is success")
                    fragment.restartMainActivity()
            }
        }
    }

    override fun onFailure(error: Error) {
        if (fragment.activity != null) {
            if (!fragment.activity!!.isFinishing) {
                Logger2.info("getConfigarationdata","getConfigarationdata is failure")
                    fragment.restartMainActivity()
            }
        }
    }
}
