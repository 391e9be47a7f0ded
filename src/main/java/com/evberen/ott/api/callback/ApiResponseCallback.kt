/*
 * Turns the outcome of one OkHttp call into calls on a ResponseCallback, handing them to the main
 * thread unless the error branch already runs there. Transport failures become a timeout Error,
 * and non-200 statuses become an Error holding the HTTP code and message. A 200 body is parsed by
 * ResponseParser. A parsed Error with code 401 clears the stored user and drops the shared
 * Retrofit instance. It then either reports the error, when retried is set, or asks userManager
 * for a new session through a MainThreadRetryCallback. The three top-level notify functions build
 * or cast the Error given to onFailure.
 */
package com.evberen.ott.api.callback

import android.os.Handler
import android.os.Looper
import com.tvapp.vesta.R
import com.evberen.ott.api.RequestType
import com.evberen.ott.api.ResponseParser
import com.evberen.ott.model.base.ActivatePackagesResponse
import com.evberen.ottsdk.constants.Constants
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.rest.network.RestAdapter
import com.evberen.ottsdk.utils.OttLog
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import org.json.JSONObject

/**
 * Handles OkHttp results for one request and reports them to userCallback; a 401 error body
 * triggers a session refresh and retry instead of a failure, unless retried says that this
 * request is already that retry.
 */
class ApiResponseCallback(val userManager: UserManagerImpl2, val userCallback: ResponseCallback<*>, val requestType: RequestType, private val retried: Boolean = false) : Callback {

    /**
     * OkHttp calls this off the main thread, so the timeout Error is posted to the main looper
     * rather than sent directly.
     */
    override fun onFailure(call: Call, t: IOException) {
        OttLog.error(userManager.logTag, "on failure : " + t.message)
        val mainHandler = Handler(Looper.getMainLooper())
        val myRunnable = Runnable { notifyTimeout(userCallback) }
        mainHandler.post(myRunnable)
    }

    override fun onResponse(call: Call, response: Response) {
        OttLog.error(userManager.logTag, "getOkHttpCallback code:" + response.code)
        // Only status 200 reads and parses the body; any other status skips parsing and reports
        // the raw HTTP code and message.
        if (response.code == 200) {
            // The body can be read only once, so responseStr is the single copy passed to the
            // parser.
            val responseStr = response.body!!.string()
            val responseObject = ResponseParser().parseResponse(responseStr)!!
            if (responseObject is Error) {
                val errorResponse = responseObject
                OttLog.error(userManager.logTag, "Error code:" + errorResponse.code)
                // Only code 401 takes the session path; every other Error code is reported to
                // userCallback as is.
                if (errorResponse.code == 401) {
                    // Session expired: clear the logged user, drop the cached client and retry after a new session
                    if (UserManagerImpl2.preferenceManager!!.loggedUser != null) {
                        OttLog.debug(userManager.logTag, "#getCallback#LoggedInUser")
                        UserManagerImpl2.preferenceManager!!.setLoggedInUser("")
                        if (userManager.sessionListener != null) {
                            userManager.sessionListener!!.onSessionExpired(errorResponse)
                        }
                    }
                    RestAdapter.enableCache(false)
                    UserManagerImpl2.apiClientHolder!!.retrofit = null
                    // A request that is already a retry reports the second 401 instead of fetching
                    // another session, so repeated 401s cannot loop.
                    if (retried) {
                        val mainHandler = Handler(Looper.getMainLooper())
                        mainHandler.post { notifyError(userCallback, responseObject) }
                    } else {
                        // The original call and requestType go to the retry callback so that the
                        // request can be sent again once a session arrives.
                        userManager.fetchSession(MainThreadRetryCallback(call, userManager, requestType, userCallback))
                    }
                } else {
                    // When this already runs on the main thread, the Error is delivered at once;
                    // otherwise it is posted so userCallback always runs on the main looper.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        OttLog.error(userManager.logTag, "Current thread is Main thread")
                        userCallback.onFailure(errorResponse)
                    } else {
                        val mainHandler = Handler(Looper.getMainLooper())
                        val myRunnable = Runnable { notifyError(userCallback, responseObject) }
                        mainHandler.post(myRunnable)
                    }
                }
            } else {
                // A non-error body of an ActivatePackages request reaches userCallback on the main
                // thread, parsed as ResponseHandler parses it on the first try.
                OttLog.error(userManager.logTag, "Not Error Instance")
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    OttLog.error(userManager.logTag, "Current thread is Main thread")
                }
                if (requestType == RequestType.ActivatePackages) {
                    val result = ResponseParser().fromJson(responseObject as JSONObject, ActivatePackagesResponse::class.java)
                    Handler(Looper.getMainLooper()).post { (userCallback as ResponseCallback<Any?>).onSuccess(result) }
                }
            }
        } else {
            // For example, a 500 with message "Server Error" becomes Error(500, "Server Error").
            val mainHandler = Handler(Looper.getMainLooper())
            val myRunnable = Runnable { notifyHttpError(userCallback, response) }
            mainHandler.post(myRunnable)
        }
    }

}

/**
 * Needs UserManagerImpl2.create to have set appContext, since the message is read from its
 * resources.
 */
fun notifyTimeout(userCallback: ResponseCallback<*>) {
    userCallback.onFailure(Error(Constants.API_REQUEST_FAILED, UserManagerImpl2.appContext!!.resources.getString(R.string.error_timeout)))
}

/**
 * Callers pass only a parsed Error, so the cast holds on each path here.
 */
fun notifyError(userCallback: ResponseCallback<*>, responseObject: Any) {
    userCallback.onFailure(responseObject as Error)
}

fun notifyHttpError(userCallback: ResponseCallback<*>, response: Response) {
    userCallback.onFailure(Error(response.code, response.message))
}
