/*
 * Gson request body whose box id, path and tag are fixed at construction, while the session id is
 * assigned afterwards.
 */
package com.evberen.ottsdk.model.user

import com.google.gson.annotations.SerializedName

data class UserAuthSSORequestBody(@SerializedName("boxId") val boxId: String,
                                  @SerializedName("path") val path: String,
                                  @SerializedName("tag") val tag: String,
) {
    /**
     * Reading sessionId before it is assigned throws UninitializedPropertyAccessException.
     */
    @SerializedName("sessionId")
    lateinit var sessionId: String
}
