/*
 * Turns a raw API body into either the response payload or an Error. parseResponse reads the
 * status flag and returns the inner response JSONObject on success. Otherwise it builds an Error
 * from the error object, and fromJson uses Gson to map optional details into ErrorDetails. Callers
 * tell the two outcomes apart with an is Error check.
 */
package com.evberen.ott.api

import com.google.gson.Gson
import com.evberen.ottsdk.constants.Constants
import com.evberen.ottsdk.model.Error
import com.evberen.ottsdk.model.ErrorDetails
import com.evberen.ottsdk.utils.OttLog
import org.json.JSONException
import org.json.JSONObject

class ResponseParser {
    var tag = "DataHelper"

    /**
     * Returns null instead of throwing when Gson fails or memory runs out, so callers must handle
     * a null result.
     */
    fun <T> fromJson(jsonObject: JSONObject, clazz: Class<T>?): T? {
        try {
            return Gson().fromJson(jsonObject.toString(), clazz)
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (error: OutOfMemoryError) {
        }
        return null
    }

    /**
     * This method is used to parse API response
     * @param responseObject the raw response body
     */
    fun parseResponse(responseObject: String?): Any? {
        OttLog.error(tag, "Response Object$responseObject")
       var responseObj:Any?=null
        if (responseObject != null) {
            try {
                val success = JSONObject(responseObject)
                // A missing status counts as failure, so the body must then hold an error object.
                // For example, {"status":true,"response":{}} returns the empty JSONObject.
                if (success.has("status") && success.getBoolean("status")) {
                    OttLog.error("status ", "+++" + success.getBoolean("status"))
                    responseObj = success.getJSONObject("response")
                } else {
                    val jsonObject = success.getJSONObject("error")
                    responseObj =
                        if (jsonObject.has("details")) {
                            // If the details fail to map, fromJson returns null and the Error
                            // carries null details.
                            Error(jsonObject.getInt("code"), jsonObject.getString("message"), jsonObject.getJSONObject("details").let { fromJson(it,ErrorDetails::class.java) } as ErrorDetails?)
                        } else {
                            Error(jsonObject.getInt("code"), jsonObject.getString("message"))
                        }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
                // Any malformed body or missing key ends here as an API_REQUEST_FAILED Error. A
                // null input returns null instead.
                responseObj = Error(Constants.API_REQUEST_FAILED, e.message)
            }
        }
        return responseObj
    }
}
