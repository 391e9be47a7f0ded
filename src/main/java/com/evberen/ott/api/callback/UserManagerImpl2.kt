/*
 * Keeps the context, preference manager and ApiClient in companion fields set by create. These
 * must be set before fetchSession or activatePackages runs, since both dereference them with !!.
 * fetchSession resets the RestAdapter client and enqueues a getSession request built from device
 * and tenant preferences, wrapping the caller's StatusCallback in a SessionCallback.
 * activatePackages rebuilds the Retrofit client. It then fails at once with code 1 when offline,
 * or enqueues the activation call with a ResponseHandler.
 */
package com.evberen.ott.api.callback

import android.content.Context
import com.evberen.ott.api.ApiClient
import com.evberen.ott.api.RequestType
import com.evberen.ott.model.base.ActivatePackagesResponse
import com.evberen.ottsdk.OttSDK
import com.evberen.ottsdk.managers.Preferences.PreferenceManager
import com.evberen.ottsdk.managers.Status.StatusManager
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.SessionInfo
import com.evberen.ottsdk.rest.api.StatusClientAPI
import com.evberen.ottsdk.rest.network.RestAdapter
import com.evberen.ottsdk.utils.OttLog
import com.evberen.ottsdk.utils.SessionListener
import app.util.AppUtils
import com.evberen.ottsdk.utils.ValidatorUtils

class UserManagerImpl2 {

    /**
     * ApiResponseCallback uses this tag for its log lines.
     */
    @JvmField
    var logTag: String = "UserManagerImpl"

    /**
     * ApiResponseCallback notifies this on a 401 only while a logged user is stored.
     */
    @JvmField
    var sessionListener: SessionListener? = null

    companion object {

        @JvmField
        var appContext: Context? = null
        @JvmField
        var apiClientHolder: ApiClient? = null
        @JvmField
        var preferenceManager: PreferenceManager? = null

        @JvmStatic
        fun create(context: Context): UserManagerImpl2 {
            appContext = context
            preferenceManager = OttSDK.getInstance().preferenceManager
            apiClientHolder = ApiClient.getInstance(context)
            return UserManagerImpl2()
        }
    }

    fun fetchSession(statusCallback: StatusManager.StatusCallback<SessionInfo>) {
        OttLog.error(logTag,
            "box id : " + preferenceManager!!
                .deviceUniqueId
        )
        OttLog.error(
            logTag,
            "deviceType : " + preferenceManager!!.yuppDeviceId.toString()
        )
        RestAdapter.enableCache(false)
        RestAdapter.getInstance(appContext).resetClient()
        // The safe call leaves timeZone null if OttSDK.getInstance() returns null, and null is
        // then sent to getSession.
        val timeZone: String? =
            OttSDK.getInstance()?.timeZone
        val serviceStatus: StatusClientAPI =
            AppUtils.getApiService(appContext, StatusClientAPI::class.java) as StatusClientAPI
        val url = preferenceManager!!
            .deviceUniqueId
        val headers =
            serviceStatus
                .getSession(
                    url,
                    preferenceManager!!.yuppDeviceId.toString(),
                    preferenceManager!!.tenantCode,
                    preferenceManager!!.deviceSubType,
                    preferenceManager!!
                        .productCode,
                    preferenceManager!!
                        .displayLanguage, timeZone, ""
                )
        // Runs asynchronously, so fetchSession returns before the session result reaches
        // statusCallback.
        headers.enqueue(SessionCallback(this, statusCallback))
    }

    fun activatePackages(
        userCallback: ResponseCallback<ActivatePackagesResponse>
    ) {
        // Force a fresh Retrofit client so the current session headers are used
        ApiClient.isInitialized = false
        ApiClient.getInstance(appContext).retrofit = null
        val retrofit = ApiClient.getInstance(appContext).getAPIClient()
        val activationApi = retrofit!!.create(ActivationApi::class.java)
        val call = activationApi.activatePackages()
        val requestType = RequestType.ActivatePackages
        // The client is rebuilt before this check, so even an offline attempt resets Retrofit.
        if (!ValidatorUtils.hasInternet(appContext)) {
            val error = Error()
            error.setCode(1)
            error.setMessage("Please check your internet connection")
            userCallback.onFailure(error)
        } else {
            // Enqueuing a clone leaves the original call unexecuted, as an OkHttp-style call can
            // run only once.
            call.clone().enqueue(ResponseHandler(this, userCallback, requestType))
        }
    }
}
