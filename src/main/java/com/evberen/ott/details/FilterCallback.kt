/*
 * Handles the result of a user-language update for LanguageSettingsFragment, and only while that
 * fragment is still added. On success it logs the returned languages, refreshes language
 * analytics, asks a hosting MainActivity to reload its browse screen, hides the filter action view
 * and shows a short confirmation toast. On failure it only logs the error message.
 */
package com.evberen.ott.details

import android.view.View
import android.widget.Toast
import com.tvapp.vesta.R
import com.evberen.ott.ui.activity.MainActivity
import com.evberen.ott.util.Logger2
import com.evberen.ott.util.OttApi
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.User

class FilterCallback(val filterFragment: LanguageSettingsFragment) : OttApi.ApiCallback {

    override fun onSuccess(response: Any) {
        if (filterFragment.isAdded()) {
            val user = response as User
            Logger2.log(filterFragment.TAG, "onSuccess" + user.getLanguages())
            filterFragment.updateLanguageAnalytics()


            if (filterFragment.getActivity() is MainActivity) (filterFragment.getActivity() as MainActivity).reloadBrowseFragment()

            filterFragment.filterActionView().visibility = View.GONE
            Toast.makeText(
                filterFragment.context,
                filterFragment.getString(R.string.filter_applied_successfully),
                Toast.LENGTH_SHORT
            ).show()

        }
    }

    override fun onFailure(error: Error) {
        if (filterFragment.isAdded()) Logger2.log(filterFragment.TAG, "onFailure" + error.message)
    }
}
