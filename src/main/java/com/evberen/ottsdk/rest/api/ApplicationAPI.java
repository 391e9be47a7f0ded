/*
 * Declares Retrofit GET endpoints for app-wide data: location info, system config, time zones,
 * countries, static content, remote channels and system features. Retrofit generates the
 * implementation, and each method only builds a Call that the caller must execute or enqueue.
 */
package com.evberen.ottsdk.rest.api;

import com.evberen.ottsdk.model.AllStatesList;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;


public interface ApplicationAPI {
    @GET("/service/location/api/v1/locationinfo")
    Call<JsonElement> getLocationInfo(@Query("tenant_code") String tenantCode, @Query("product") String product, @Query("client") String client);

    @GET("/service/api/v1/system/config")
    Call<JsonElement> getConfigurationInfo(@Query("version") String version);

    @GET("/service/api/v1/get/timezone")
    Call<JsonElement> getTimeZones();

    @GET("/service/api/v1/get/country")
    Call<JsonElement> getCountriesList();

    @GET("/service/api/v1/static/content")
    Call<JsonElement> getStaticContent();

    @GET
    Call<JsonObject> getInitialInfo(@Url String url);

    @GET
    Call<JsonElement> getMsisdnFromHeaders(@Url String url);

    @GET
    Call<JsonElement> getMultilingualConfigJson(@Url String url);

    /**
     * Uses the same path as the no-argument getStaticContent and adds only tenant_code, which
     * Retrofit leaves out of the URL when it is passed null.
     */
    @GET("/service/api/v1/static/content")
    Call<JsonElement> getStaticContent(@Query("tenant_code") String tenantCode);

    @GET
    Call<List<AllStatesList>> getAllStatesList(@Url String url);

    @GET("/service/api/v1/remote/channels")
    Call<JsonElement> getRemoteChannels();

    @GET("/service/api/v1/system/feature")
    Call<JsonElement> getSystemFeatures(@Query("code") String code);
}
