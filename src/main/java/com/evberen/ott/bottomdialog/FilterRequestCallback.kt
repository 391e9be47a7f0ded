/*
 * Hides the partner filter dialog's progress bar once the filter update request ends, on success
 * or failure, but only while the dialog is still added.
 */
package com.evberen.ott.bottomdialog

import android.view.View
import com.evberen.ott.util.OttApi.ApiCallback
import com.evberen.ottsdk.model.Error

class FilterRequestCallback(private val dialog: PartnerFilterDialog) : ApiCallback {
    override fun onSuccess(response: Any?) {
        if(dialog.isAdded){
            this.dialog.progressBar!!.visibility = View.GONE
        }
    }

    override fun onFailure(error: Error?) {
        if(dialog.isAdded){
            this.dialog.progressBar!!.visibility = View.GONE
        }
    }
}
