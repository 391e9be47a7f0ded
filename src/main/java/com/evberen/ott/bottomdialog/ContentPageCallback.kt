/*
 * Applies the result of a content-page request to an open details dialog: success stores the page
 * and renders it, failure replaces the spinner with an error panel. Both paths first return when
 * the fragment is detached or has no activity, because its views and resources are not usable
 * then.
 */
package com.evberen.ott.bottomdialog

import android.view.View
import com.tvapp.vesta.R
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.ContentPage
import com.evberen.ottsdk.model.Error

internal class ContentPageCallback(private val fragment: DetailsPageDialogFragment) : OttApi.ApiCallback {
    override fun onFailure(error: Error?) {
        if (!fragment.isAdded || fragment.activity == null) {
            return
        }
        if (fragment.progressBar != null) {
            fragment.progressBar?.visibility = View.GONE
        }
        if (fragment.errorLayout != null) {
            fragment.errorLayout?.visibility = View.VISIBLE
        }
        // A 404 shows the not-found image. Any other code, or a null error, hides it, so an image
        // left by an earlier failure does not stay visible.
        if (error?.code == 404) {
            if (fragment.contentNotFoundImage != null) {
                fragment.contentNotFoundImage?.visibility = View.VISIBLE
            }
        } else {
            if (fragment.contentNotFoundImage != null) {
                fragment.contentNotFoundImage?.visibility = View.GONE
            }
        }
        if (fragment.errorTitle != null) {
            fragment.errorTitle?.visibility = View.VISIBLE
        }
        // The server message is shown when present; otherwise the generic something_went_wrong
        // string is used.
        if (error?.message != null) {
            if (fragment.errorTitle != null) {
                fragment.errorTitle?.text = error.message
            }
        } else {
            if (fragment.errorTitle != null) {
                fragment.errorTitle?.text = fragment.resources!!.getString(R.string.something_went_wrong)
            }
        }
    }

    override fun onSuccess(response: Any?) {
        if (!fragment.isAdded || fragment.activity == null) {
            return
        }
        // The page is stored before renderPage draws it. A null response, or one that is not a
        // ContentPage, throws at this cast.
        fragment.contentPage = response as ContentPage
        fragment.renderPage((response as ContentPage?)!!)
        // The spinner is hidden only after rendering has finished.
        if (fragment.progressBar != null) {
            fragment.progressBar?.visibility = View.GONE
        }
    }

}
