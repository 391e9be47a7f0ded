/*
 * Declares the Retrofit GET call that fetches packages awaiting activation as raw JSON.
 */
package com.evberen.ott.api.callback

import com.google.gson.JsonObject
import retrofit2.http.GET
import retrofit2.Call

interface ActivationApi  {

    @GET("service/api/auth/user/toactivate/packages")
    fun activatePackages(): Call<JsonObject>

}
