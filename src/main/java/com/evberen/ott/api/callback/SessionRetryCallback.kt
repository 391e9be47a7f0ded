package com.evberen.ott.api.callback

import com.evberen.ott.api.RequestType
import com.evberen.ottsdk.managers.Status.StatusManager
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.SessionInfo
import com.evberen.ottsdk.rest.network.RestAdapter
import retrofit2.Call

class SessionRetryCallback(private val apiManager: UserManagerImpl2,private val requestType: RequestType,private val callback: ResponseCallback<*>, private val call: Call<*>) : StatusManager.StatusCallback<SessionInfo> {
    /**
     * This method is used to get failure response from retrofit
     */
    override fun onFailure(error: Error) {
        callback.onFailure(error)
    }

    /**
     * This method is used to get success response from retrofit
     */
    override fun onSuccess(success: SessionInfo) {
        // The client is reset before it is rebuilt, so the retry picks up the new session-id that
        // createClient reads from preferences.
        RestAdapter.getInstance(UserManagerImpl2.appContext).resetClient()
        val handler = ApiResponseCallback(apiManager, callback, requestType)
        // The request is copied from the original call into a fresh OkHttp call, because the
        // original has already run. The result is handled by ApiResponseCallback.
        UserManagerImpl2.apiClientHolder!!.createClient()?.newCall(call.request())!!.clone().enqueue(handler)
    }
}
