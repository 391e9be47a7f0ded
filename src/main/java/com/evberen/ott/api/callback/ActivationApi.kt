package com.evberen.ott.api.callback

import g.h.d.v
import m.s1.d
import retrofit2.Call

interface ActivationApi  {

    /**
     * This relative path is resolved against the Retrofit base URL.
     */
    @d("service/api/auth/user/toactivate/packages")
    fun getActivatePackages(): Call<v>

}
