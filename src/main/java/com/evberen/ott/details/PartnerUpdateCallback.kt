/*
 * Hides the filter fragment's progress bar when the partner filter update succeeds or fails, but
 * only while the fragment is still added.
 */
package com.evberen.ott.details

import android.view.View

import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.Error

class PartnerUpdateCallback(val fragment: PartnerFilterFragment) : OttApi.ApiCallback {
    override fun onSuccess(data: Any?) {
        if (fragment.isAdded) {
            fragment.progressBar!!.visibility = View.GONE
        }
    }

    override fun onFailure(error: Error?) {
        if (fragment.isAdded) {
            fragment.progressBar!!.visibility = View.GONE
        }
    }
}
