/*
 * Handles Retrofit replies for an API call tagged with a RequestType and routes them to a
 * ResponseCallback. A 200 body goes through ResponseParser. An Error with code 401 clears the
 * logged-in user, notifies the session listener, turns caching off, drops the holder's Retrofit
 * and asks UserManagerImpl2 to fetch a new session; SessionRetryCallback then replays the original
 * call. Other errors go straight to onFailure, and non-200 HTTP codes report the code, message and
 * error body. Only ActivatePackages successes become a typed result; other request types get no
 * success callback.
 */
package com.evberen.ott.api.callback

import com.tvapp.vesta.R
import com.evberen.ott.api.RequestType
import com.evberen.ott.api.ResponseParser
import com.evberen.ott.model.base.ActivatePackagesResponse
import com.google.gson.JsonObject
import com.evberen.ottsdk.constants.Constants
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.ErrorDetails
import com.evberen.ottsdk.rest.network.RestAdapter
import com.evberen.ottsdk.utils.OttLog
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This implementation of callback handles various types of responses
 */

class ResponseHandler(private val apiManager: UserManagerImpl2, private val callback: ResponseCallback<*>,private val requestType: RequestType) : Callback<JsonObject> {

    /**
     * This method is used to get failure response from retrofit
     */
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        // Every transport failure, not only a timeout, is reported with the error_timeout text.
        OttLog.error(apiManager.logTag, "on failure : " + t.message)
        callback.onFailure(Error(Constants.API_REQUEST_FAILED,
            UserManagerImpl2.appContext!!.resources.getString(R.string.error_timeout)))
    }

    /**
     * This method is used to get response from retrofit
     */
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        OttLog.error(apiManager.logTag, "getCallback code:" + response.code())
        if ((response.code() == 200)) {
            val responseTemp = ResponseParser()
            // The JsonObject is turned back into text for org.json. A null body becomes the string
            // "null", which fails to parse and comes back as an Error, so the result is never null
            // here.
            val responseObj = responseTemp.parseResponse("${response.body()}")!!
            if (responseObj is Error) {
                OttLog.error(apiManager.logTag, "Error code:" + responseObj.code)
                // The refresh is triggered by the 401 code in the body's error object, not by the
                // HTTP status, which is 200 here.
                if (responseObj.code != null && responseObj.code == 401) {
                    val prefs = UserManagerImpl2.preferenceManager
                    // The listener hears about the expiry only when a user was logged in; the
                    // refresh and retry happen either way.
                    if (prefs!!.getLoggedUser() != null) {
                        OttLog.debug(apiManager.logTag, "#getCallback#LoggedInUser")
                        prefs.setLoggedInUser("")
                       apiManager.sessionListener?.onSessionExpired(responseObj)
                    }
                    RestAdapter.enableCache(false)
                    // Dropping the holder's Retrofit makes the next one get built again, picking
                    // up the session stored by the refresh.
                    UserManagerImpl2.apiClientHolder!!.retrofit = null
                    // Keeps the original call so its request can be replayed once the new session
                    // is stored.
                    val refreshCallback = SessionRetryCallback(apiManager, requestType,callback, call)
                   apiManager.fetchSession(refreshCallback)
                } else {
                    callback.onFailure(responseObj)
                }
            } else {
                OttLog.error(apiManager.logTag, "Not Error Instance")
                when (requestType) {
                    RequestType.ActivatePackages -> {
                        run {
                            // When present, loginResponse is stored as the logged-in user. A
                            // missing key is only logged, and processing goes on.
                            if(responseObj is JSONObject){
                                try {
                                    UserManagerImpl2.preferenceManager!!.setLoggedInUser(
                                        responseObj.getJSONObject("loginResponse")!!.toString()
                                    )
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                            var response1: JSONObject? = null
                            val responseParser = ResponseParser()
                            try {
                                // The body is parsed again so status and error can be read
                                // directly.
                                response1 = JSONObject("${response.body()}")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                callback.onFailure(
                                    Error(Constants.API_REQUEST_FAILED, e.message)
                                )
                            }
                            try {
                                OttLog.error("status ", "+++" + response1!!.getBoolean("status"))
                                // Example: {"status":true,"response":{...}} passes the response
                                // object through fromJson into ActivatePackagesResponse. If the
                                // mapping fails, onSuccess receives null.
                                if (response1.getBoolean("status")) {
                                    val success: JSONObject = response1.getJSONObject("response")
                                    // the parsed body may be null, so it is passed through a nullable view
                                    val successCallback = callback as ResponseCallback<Any?>
                                    successCallback.onSuccess(
                                        responseParser.fromJson(
                                            success,
                                            ActivatePackagesResponse::class.java
                                        )
                                    )
                                } else {
                                    val err = response1.getJSONObject("error")
                                    // getJSONObject throws when details is absent, so an error
                                    // without details goes to the catch below with code 0 rather
                                    // than to the else branch.
                                    if (err != null && err.getJSONObject("details") != null) {
                                        callback.onFailure(
                                            Error(
                                                err.getInt("code"), err.getString(
                                                    "message"
                                                ), err.getJSONObject(
                                                    "details"
                                                ).let {
                                                    responseParser.fromJson(
                                                        it,
                                                        ErrorDetails::class.java
                                                    )
                                                } as ErrorDetails?
                                            )
                                        )
                                    } else callback.onFailure(
                                        Error(
                                            err.getInt("code"),
                                            err.getString("message")
                                        )
                                    )
                                }
                            } catch (e: JSONException) {
                                // JSON errors here report code 0, unlike the API_REQUEST_FAILED
                                // code used elsewhere in this handler.
                                callback.onFailure(Error(0, e.message))
                                e.printStackTrace()
                            }

                        }
                    }

                    else -> {}
                }
            }



        }   else {
            try {
                // The error body text becomes the ErrorDetails. If reading it throws IOException,
                // the Error is sent without details.
                callback.onFailure(Error(response.code(), response.message(), ErrorDetails(response.errorBody()!!.string())))

            } catch (e: IOException) {
                callback.onFailure(Error(response.code(), response.message()))
                e.printStackTrace()
            }

        }
    }
}
