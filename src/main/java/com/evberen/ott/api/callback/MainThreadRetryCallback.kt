package com.evberen.ott.api.callback

import android.os.Handler
import android.os.Looper
import com.evberen.ott.api.RequestType
import com.evberen.ottsdk.managers.Status.StatusManager
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.SessionInfo
import com.evberen.ottsdk.rest.network.RestAdapter
import com.evberen.ottsdk.utils.OttLog
import okhttp3.Call

/**
 * Retries an okhttp call once the session has been refreshed
 */
class MainThreadRetryCallback(private val call: Call,private val apiManager: UserManagerImpl2,private val requestType: RequestType,private val callback: ResponseCallback<*>) : StatusManager.StatusCallback<SessionInfo> {

    /**
     * Delivers the failure to the callback on the main thread
     */
    private fun deliverFailure(error: Error) {
        // Failures always reach the callback on the main thread: directly when already there,
        // otherwise by posting to it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            OttLog.error(apiManager.logTag, "Current thread is Main thread")
            callback.onFailure(error)
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post { callback.onFailure(error) }
        }
    }

    /**
     * This method is used to get failure response from retrofit
     */
    override fun onFailure(error: Error) {
        deliverFailure(error)
    }

    /**
     * This method is used to get success response from retrofit
     */
    override fun onSuccess(success: SessionInfo) {
        // The client is reset before it is rebuilt, so the retried request carries the refreshed
        // session headers.
        RestAdapter.getInstance(UserManagerImpl2.appContext).resetClient()
        var callNew = UserManagerImpl2.apiClientHolder!!.createClient()!!.newCall(call.request())
        callNew=callNew.clone()
        val handler = ApiResponseCallback(apiManager, callback, requestType, retried = true)
        // This class does not move the success path to the main thread. That thread depends on
        // ApiResponseCallback.
        callNew.enqueue(handler)

    }
}
