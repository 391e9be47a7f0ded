/*
 * Retrofit endpoint that POSTs a prebuilt request body to the shortLinks path and parses the reply
 * into ShortLinkInfo.
 */
package com.evberen.ott.api;

import com.evberen.ott.model.ShortLinkInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface DynamicLinksApi {

  @POST(value = "shortLinks?key=YOUR_API_KEY")
  Call<ShortLinkInfo> createShortLink(@Body RequestBody body);

}
