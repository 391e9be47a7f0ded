/*
 * Declares Retrofit calls for premium movie checks, stream status, terms acceptance, free-trial
 * and device delink requests, and session token lookup. The premium-movie, free-trial and delink
 * paths have no leading slash, so they resolve under the base URL's path, while the token paths
 * start with a slash and resolve from the host root. The free-trial and delink calls take their
 * headers from a caller-supplied map and post no body. Most methods return a raw JsonObject, but
 * the session calls return SessionInfo, so the configured converter must map the token response
 * into that model.
 */
package com.evberen.ottsdk.rest.api;

import com.google.gson.JsonObject;
import com.evberen.ottsdk.model.SessionInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StatusClientAPI {

    /**
     * The field name Is_verify keeps its capital I, because form field names are sent exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("evberen/yuppflix/api/v1/premium/movie/play")
    Call<JsonObject> sendVerificationLink(@Field("movie_id") int movieId,
                                          @Field("Is_verify") boolean isVerify);

    /**
     * mobile_no is a long, so a number with a leading zero loses that zero when it is written into
     * the form.
     */
    @FormUrlEncoded
    @POST("evberen/yuppflix/api/v1/premium/geoauth/url/resend")
    Call<JsonObject> resendVerificationLink(@Field("movie_id") int movieId,
                                            @Field("mobile_no") long mobileNo);

    @GET("evberen/yuppflix/api/v1/premium/movie/geo/availability")
    Call<JsonObject> validateZIPCode(@Query("movie_id") int movieId,
                                            @Query("zip_code") String zipCode);

    @FormUrlEncoded
    @POST("evberen/yuppflix/api/v1/premium/movie/stream/status")
    Call<JsonObject> sendStreamStatus(@Field("stream_key") String streamKey,
                                      @Field("status_code") String statusCode);

    @FormUrlEncoded
    @POST("evberen/yuppflix/api/v1/premium/movie/terms/accept")
    Call<JsonObject>  acceptTerms(@Field("movie_id") String movieId,
                                  @Field("accept") boolean isAccepted);

    //get free trial list
    @POST("auth/api/v2/freetrials/list")
    Call<JsonObject> getfreeTrialList(@HeaderMap Map<String, String> fields);
    //delink device APi
    @POST("auth/api/v2/delink/device")
    Call<JsonObject> delinkDevice(@HeaderMap Map<String, String> fields);

    /**
     * Both getSession overloads call the same path. The second only adds device_brand, and because
     * every value is a String, a null brand is dropped, which makes the call equal to this one.
     */
    @GET("/service/api/v1/get/token")
    Call<SessionInfo> getSession(@Query("box_id") String boxId, @Query("device_id") String deviceId, @Query("tenant_code") String tenantCode
            , @Query("device_sub_type") String deviceSubType, @Query("product") String product, @Query("display_lang_code") String displayLangCode, @Query("timezone") String timezone);

    @GET("/service/api/v1/get/token")
    Call<SessionInfo> getSession(@Query("box_id") String boxId, @Query("device_id") String deviceId, @Query("tenant_code") String tenantCode
            , @Query("device_sub_type") String deviceSubType, @Query("product") String product, @Query("display_lang_code") String displayLangCode, @Query("timezone") String timezone, @Query("device_brand") String brand);

    /**
     * Uses a separate details path and takes vendor_code and token instead of tenant and
     * device-type values, yet it returns the same SessionInfo type.
     */
    @GET("/service/api/v1/get/token/details")
    Call<SessionInfo> getLiteSdkSession(@Query("vendor_code") String vendor_code, @Query("token") String token, @Query("box_id") String box_id, @Query("device_id") String device_id);

}
