/*
 * Receives the reply to a session request and passes it to a StatusCallback. On HTTP 200 it clears
 * the stored user, session id and session info, then saves the new session id and the whole
 * SessionInfo as JSON. Only then does it call onSuccess, so a retry started there sees the new
 * session. Transport failures and other codes go to onFailure.
 */
package com.evberen.ott.api.callback

import com.google.gson.Gson
import com.tvapp.vesta.R
import com.evberen.ottsdk.constants.Constants
import com.evberen.ottsdk.managers.Status.StatusManager
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.SessionInfo
import com.evberen.ottsdk.utils.OttLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SessionCallback(private val apiManager: UserManagerImpl2,private val callback: StatusManager.StatusCallback<SessionInfo>) : Callback<SessionInfo> {

    /**
     * Reports a timeout error when the session request fails
     */
    override fun onFailure(call: Call<SessionInfo>, t: Throwable) {
        // Every transport failure is reported with API_REQUEST_FAILED and the error_timeout text.
        callback.onFailure(Error(Constants.API_REQUEST_FAILED,UserManagerImpl2.appContext!!.resources.getString(R.string.error_timeout)))
    }

    /**
     * This method is used to get response
     */
    override fun onResponse(call: Call<SessionInfo>, response: Response<SessionInfo>) {
        // On a 200 response the session is stored and passed to onSuccess. Non-200 codes are
        // reported through onFailure.
        if ((response.code() == 200)) {
            OttLog.error(apiManager.logTag, "generate session : " + response.code())
            OttLog.error(apiManager.logTag, "generate session : " + response)
            val prefs = UserManagerImpl2.preferenceManager!!
            // The logged-in user is cleared on every new session, and the session fields are
            // emptied before the new values are written.
            prefs.setLoggedInUser("")
            prefs.setSessionId("")
            prefs.setSessionInfo("")
            prefs.setSessionId(response.body()!!.getSession().getSessionId())
            prefs.setSessionInfo(Gson().toJson(response.body()))
            OttLog.error(apiManager.logTag, "generate session : $prefs")
            callback.onSuccess(response.body()!!)
        } else callback.onFailure(Error(response.code(), response.message()))
    }
}
