/*
 * Declares the HTTP calls of a Retrofit service for sign-in, signup, profiles, favourites,
 * comments, stream sessions and polls. Retrofit turns each method into a request against the base
 * URL of the Retrofit instance that creates it. Input travels as a caller-built RequestBody, form
 * fields, query parameters, multipart parts, headers or a whole URL. The interface holds no state.
 * Each returned Call runs once, through execute or enqueue, and a repeat needs clone. The creating
 * Retrofit instance needs a converter that can produce JsonObject, such as Gson's.
 */
package com.evberen.ottsdk.rest.api;

import com.google.gson.JsonObject;

import java.util.Map;


import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every method returns Call<JsonObject> and nothing is parsed into model types, so callers read the response
 * fields by name. A renamed server field changes no signature here.
 */
public interface UserClientAPI {


    /**
     * The body is sent exactly as built, so its media type and encoding come from the caller. A
     * leading slash resolves the path from the host root and drops any path in the base URL: a
     * base of host/x/ gives host/service/api/auth/signin, without /x/.
     */
    @POST("/service/api/auth/signin")
    Call<JsonObject> loginUser(@Body RequestBody body);

    /**
     * Every method ending in Enc, and activatePackages, posts to this same path. From this
     * interface the only difference between those requests is the body the caller supplies.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> loginEnc(@Body RequestBody body);

    /**
     * Each map entry becomes one request header. Retrofit rejects a null map, or a null key or
     * value, with IllegalArgumentException. No body is declared, so Retrofit sends an empty one
     * because POST needs a body.
     */
    @POST("/service/api/auth/signout")
    Call<JsonObject> logout(@HeaderMap Map<String, String> headers);


    @POST("/service/api/auth/signup/validate")
    Call<JsonObject> signupValidate(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> signupValidateEnc(@Body RequestBody body);


    @POST("/service/api/auth/sso")
    Call<JsonObject> userAuthenticateSSO(@Body RequestBody body);

    @POST("/service/api/auth/v1/signin")
    Call<JsonObject> socialLogin(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> socilaLoginEnc(@Body RequestBody body);

    @POST("/service/api/auth/signup")
    Call<JsonObject> registerUser(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> registerUserEnc(@Body RequestBody body);

    @POST("/service/api/auth/v2/signup")
    Call<JsonObject> registerUserV2(@Body RequestBody body);

    @POST("/service/api/auth/v2/signup/complete")
    Call<JsonObject> registerUserWithOtp(@Body RequestBody body);

    @POST("/service/api/auth/v1/signup")
    Call<JsonObject> registerWithSocialLogin(@Body RequestBody body);

    @POST("/service/api/auth/resend/otp")
    Call<JsonObject> resendOTP(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> resendOTPEnc(@Body RequestBody body);

    @POST("/service/api/auth/verify/mobile")
    Call<JsonObject> verifyMobileOTP(@Body RequestBody body);

    @POST("/service/api/auth/verify/email")
    Call<JsonObject> verifyEmailOTP(@Body RequestBody body);

    @POST("/service/api/auth/signup/complete")
    Call<JsonObject> signupComplete(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> signupCompleteEnc(@Body RequestBody body);

    //Referrer Details
    @POST("/service/v1/install/referrer/details")
    Call<JsonObject> submitInstallReferrerDetails(@Body RequestBody body);

    @POST("/service/api/auth/signup/payment")
    Call<JsonObject> signUPWithPayment(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> signUPWithPaymentEnc(@Body RequestBody body);

    @POST("/service/api/auth/signup/payment/complete")
    Call<JsonObject> signUPWithPaymentComplete(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> signUPWithPaymentCompleteEnc(@Body RequestBody body) ;

    @POST("/service/api/auth/get/otp")
    Call<JsonObject> generateOTP(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> generateOTPEnc(@Body RequestBody body);

    @POST("/service/api/auth/validate/passcode")
    Call<JsonObject> validatePasscode(@Body RequestBody body);

    @POST("/service/api/auth/update/password")
    Call<JsonObject> updatePassword(@Body RequestBody body);

    @POST("/service/api/auth/update/mobile")
    Call<JsonObject> updateMobile(@Body RequestBody body);

    @POST("/service/api/auth/update/email")
    Call<JsonObject> updateEmail(@Body RequestBody body);

    /**
     * With no leading slash, this path resolves under the base URL's own path. A base of host/x/
     * sends it to host/x/auth/api/v1/address/update. Retrofit requires that base to end in a
     * slash.
     */
    @POST("auth/api/v1/address/update")
    Call<JsonObject> updateUserAdddress(@Body RequestBody body);

    @POST("/service/api/auth/change/password")
    Call<JsonObject> changePassword(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> changePasswordEnc(@Body RequestBody body);

    @POST("/service/api/auth/verify/otp")
    Call<JsonObject> verifyOTP(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> verifyOTPEnc(@Body RequestBody body);

    /**
     * Also relative, unlike the slash-rooted service calls around it. It reaches the same route as
     * those calls only when the base URL has no path beyond the host.
     */
    @GET("service/api/auth/user/additional/details")
    Call<JsonObject> getUserAdditionalDetails();

    @POST("/service/api/auth/update/session/preference")
    Call<JsonObject> updateUserDisplayPreferences(@Body RequestBody body);

    @POST("/service/api/auth/update/preference")
    Call<JsonObject> updateUserPreferences(@Body RequestBody body);

    /**
     * Same route as the paged overload below, but it sends no offset or count at all.
     */
    @GET("/service/api/auth/user/favourites/list")
    Call<JsonObject> getUserFavourites();

    /**
     * Primitive ints are always sent. Arguments 0 and 20 give ?offset=0&count=20, and neither can
     * be left out.
     */
    @GET("/service/api/auth/user/favourites/list")
    Call<JsonObject> getUserFavourites(@Query("offset") int offset, @Query("count") int count);

    @GET("/service/api/auth/linked/devices/list")
    Call<JsonObject> getUserLinkedDevices();

    @GET("/service/api/auth/list/user/sessions")
    Call<JsonObject> getUserActiveSessions();

    @GET("/service/api/auth/list/user/profile")
    Call<JsonObject> fetchUserProfilesList();

    @POST("/service/api/auth/activate/user/profile")
    Call<JsonObject> activateUserProfile(@Body RequestBody body);

    @POST("/service/api/auth/create/user/profile")
    Call<JsonObject> createUserProfile(@Body RequestBody body);

    @POST("/service/api/auth/create/user/profile/lock")
    Call<JsonObject> createUserProfileLock(@Body RequestBody body);

    @POST("/service/api/auth/update/user/profile")
    Call<JsonObject> updateUserProfile(@Body RequestBody body);

    @POST("/service/api/auth/update/user/profile/lock")
    Call<JsonObject> updateUserProfileLock(@Body RequestBody body);

    @POST("/service/api/auth/delink/device")
    Call<JsonObject> delinkDevice(@Body RequestBody body);

    /**
     * Sent as session_id=value in an application/x-www-form-urlencoded body. Retrofit skips a null
     * field, so a null sessionId leaves the form empty.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/logout/session")
    Call<JsonObject> logoutSession(@Field("session_id") String sessionId);

    @POST("/service/api/auth/passcode/signin")
    Call<JsonObject> signInWithPasscode(@Body RequestBody body);

    @GET("/service/api/auth/generate/qrcode")
    Call<JsonObject> generateQRCode(@Query("token") String token);

    @GET("/service/api/auth/generate/passcode")
    Call<JsonObject> generatePasscode();

    @POST("/service/api/auth/external/process/network")
    Call<JsonObject> activatePartner(@Body RequestBody body);

    /**
     * The network value fills the {network} segment after URL encoding. A slash in it becomes %2F
     * and stays inside one segment instead of adding a level. A null value makes Retrofit throw
     * IllegalArgumentException.
     */
    @POST("/service/api/{network}/registration")
    Call<JsonObject> expressoRegistration(@Path("network") String network, @Body RequestBody body);

    /**
     * Each RequestBody becomes a form-data part named by its annotation, so text must be wrapped
     * in a RequestBody with its own media type. This overload sends three parts and no file.
     */
    @POST("/service/api/auth/add/question")
    @Multipart
    Call<JsonObject> postQuestion(@Part("question") RequestBody content,
                        @Part("path") RequestBody path,
                        @Part("username") RequestBody username);

    /**
     * The file part carries its own name and filename in the MultipartBody.Part headers, which is
     * why its annotation gives no name. file_format travels beside it as a separate text part.
     */
    @POST("/service/api/auth/add/question")
    @Multipart
    Call<JsonObject> postQuestion(@Part("question") RequestBody content,
                        @Part("path") RequestBody path,
                        @Part("username") RequestBody username,
                        @Part("file_format") RequestBody type,
                        @Part MultipartBody.Part file);

    @GET("/service/api/auth/get/user/questions")
    Call<JsonObject> fetchQuestionsList(@Query("path") String contentPath, @Query("from_time") String timestamp);

    @POST("/service/api/auth/content/feedback/submit")
    @FormUrlEncoded
    Call<JsonObject> submitUserFeeback(@Field("path") String contentPath,
                             @Field("rating") int rating,
                             @Field("description") String feedback);

    @POST("/service/api/auth/user/update/content/rating")
    @FormUrlEncoded
    Call<JsonObject> updateContentRating(@Field("path") String path,
                               @Field("rating") String rating);

    /**
     * For equal arguments this builds exactly the same GET as getFavourite. Only the action value
     * makes the calls differ.
     */
    @GET("/service/api/auth/user/favourite/item")
    Call<JsonObject> updateUserFavourites(@Query("path") String path, @Query("action") int action);

    @POST("/service/api/v1/send/myreco/events")
    Call<JsonObject> sendMyrecoEvents(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> activatePackages(@Body RequestBody body);

    /**
     * Same path as the two GET calls but with a POST form body. The contentId field takes the
     * categoryId argument.
     */
    @POST("/service/api/auth/user/favourite/item")
    @FormUrlEncoded
    Call<JsonObject> addToRemoveFromFavourites(@Field("path") String contentPath,
                                     @Field("action") int action,
                                     @Field("contentType") String contentType,
                                     @Field("contentId") String categoryId);

    @GET("/service/api/auth/user/favourite/item")
    Call<JsonObject> getFavourite(@Query("path") String contentPath, @Query("action") int action);

    @POST("/service/api/user/video/comments")
    Call<JsonObject> addVideoComment(@Body RequestBody body);

    /**
     * All three ints are always sent. Page 1 of 10 under parent 0 gives
     * parentCommentId=0&pageNo=1&pageSize=10.
     */
    @GET("/service/api/user/get/video/comments")
    Call<JsonObject> getVideoComments(@Query("path") String path,
                            @Query("parentCommentId") int parentCommentId,
                            @Query("pageNo") int pageNo,
                            @Query("pageSize") int pageSize);

    @POST("/service/api/user/like/content")
    Call<JsonObject> likeUnlikeContent(@Body RequestBody body);

    /**
     * The boxed Long is written with toString, so 42 becomes profile_id=42. A null profileId drops
     * the field, while pin is still sent.
     */
    @FormUrlEncoded
    @POST("/service/api/auth/validate/pin")
    Call<JsonObject> validateUserProfilePin(@Field("profile_id") Long profileId,
                                    @Field("pin") String pin);

    /**
     * Relative path, resolved under the base URL's path like getUserAdditionalDetails.
     */
    @GET("service/api/auth/user/like")
    Call<JsonObject> userLiked(@Query("path") String path, @Query("action") int action);

    @FormUrlEncoded
    @POST("/service/api/auth/user/authentication")
    Call<JsonObject> authenticateUser(@Field("password") String password,
                            @Field("context") String context);



    @GET("/service/api/auth/validate/identifier")
    Call<JsonObject> validateUser(@Query("identifier") String identifier);

    /**
     * A null pollkey omits current_poll_key, so the request goes out with no query.
     */
    @GET("/service/api/v1/stream/active/sessions")
    Call<JsonObject> getActiveStreamSessions(@Query("current_poll_key") String pollkey);

    /**
     * This and doStreamPoll each post one poll_key form field to different stream routes. A null
     * key leaves the form empty.
     */
    @FormUrlEncoded
    @POST("/service/api/v1/stream/session/end")
    Call<JsonObject> removeActiveStreamSession(@Field("poll_key") String pollkey) ;

    @FormUrlEncoded
    @POST("/service/api/v1/stream/poll")
    Call<JsonObject> doStreamPoll(@Field("poll_key") String pollkey) ;



    /**
     * Relative path. Passing null for any argument drops that field rather than sending an empty
     * value.
     */
    @FormUrlEncoded
    @POST("auth/api/v2/signin")
    Call<JsonObject> loginWithEmail(@Field("email") String email,
                          @Field("password") String password,
                          @Field("manufacturer") String manufacturer,
                          @Field("os_version") String os_version,
                          @Field("app_version") String app_version);

    @FormUrlEncoded
    @POST("/service/click/analytics/v1/send/data")
    Call<JsonObject> sendClickData(@Field("content_path") String contentPath);

    /**
     * Shares its path with loginWithOTP_Email. The two differ only in whether the form names the
     * identifier mobile or email.
     */
    @FormUrlEncoded
    @POST("auth/api/v2/signin/otp")
    Call<JsonObject> loginWithOTP_Mobile(@Field("mobile") String mobile,
                               @Field("otp") int otp);

    @FormUrlEncoded
    @POST("auth/api/v2/signin/otp")
    Call<JsonObject> loginWithOTP_Email(@Field("email") String email,
                              @Field("otp") int otp);

    /**
     * Relative path under the base URL's path, outside the service prefix used by the slash-rooted
     * calls.
     */
    @GET("evberen/api/v2/user/account/details")
    Call<JsonObject> getUserAccountDetails();

    /**
     * Overloads updateMobile above, and Java picks the version by argument type. A RequestBody
     * goes to the slash-rooted route, and a long goes to this relative one as new_mobile.
     */
    @FormUrlEncoded
    @POST("auth/api/v1/mobile/update")
    Call<JsonObject> updateMobile(@Field("new_mobile") long newMobile);

    @FormUrlEncoded
    @POST("auth/api/v1/card/update")
    Call<JsonObject> updateCardDetails(@Field("card_no") long cardNumber,
                             @Field("vcc") int vcc,
                             @Field("exp_date") int expDate);

    /**
     * Both ints are always sent. A count of 10 after index 30 gives count=10&last_index=30.
     */
    @GET("evberen/api/v2/user/purchase/history")
    Call<JsonObject> getUserTranscations(@Query("count") int count, @Query("last_index") int lastIndex);

    /**
     * Shares its path with resetPasswordByEmail. Only the identifier field, mobile or email, tells
     * the two requests apart.
     */
    @FormUrlEncoded
    @POST("auth/api/v2/forgot/password")
    Call<JsonObject> resetPasswordByMobile(@Field("mobile") long mobile,
                                 @Field("otp") int otp,
                                 @Field("password") String password);

    @FormUrlEncoded
    @POST("auth/api/v2/forgot/password")
    Call<JsonObject> resetPasswordByEmail(@Field("email") String email,
                                @Field("otp") int otp,
                                @Field("password") String password);


    @POST("/service/api/auth/unify/series/record")
    @FormUrlEncoded
    Call<JsonObject> updateUnifySeriesRecord(@Field("path") String contentPath,
                                   @Field("action") int action);

    @GET("evberen/api/v2/user/preferences")
    Call<JsonObject> getUserPreferences();


    @POST("/service/api/reporter/follow/reporter")
    Call<JsonObject> followReporter(@Body RequestBody body);

    @POST("/service/api/reporter/unfollow/reporter")
    Call<JsonObject> unfollowReporter(@Body RequestBody body);

    @GET("/service/api/auth/user/info")
    Call<JsonObject> getUserInfo();

    @POST("/service/api/v1/send")
    Call<JsonObject> getUserInfoEnc(@Body RequestBody body);

    // fetch profile configuration from server
    @GET("/service/api/v1/get/field/configuration")
    Call<JsonObject> getUserProfileForm(@Query("form_code") String formCode,
                                                @Query("group_code") String groupCode);

    @GET("/service/api/v1/get/offer/details")
    Call<JsonObject> getOfferDetails(@Query("path") String offer);

    @GET("/service/api/auth/user/offers")
    Call<JsonObject> getUserSubscriptionOffers();

    /**
     * The argument supplies the whole URL. An absolute one replaces the base, host included, while
     * a relative one resolves against the base URL like the annotated paths. Retrofit rejects a
     * null URL.
     */
    @GET
    Call<JsonObject> getSigninWithPasscodeDetails(@Url String passcodeUrl);

    @POST("/service/notification/v1/send/token")
    Call<JsonObject> sendNotificationToken(@Body RequestBody body);

    /**
     * Same GET as the argument-free getUserInfo plus an msisdn header. A null msisdn omits the
     * header, so the two requests then match.
     */
    @GET("/service/api/auth/user/info")
    Call<JsonObject> getUserInfo(@Header("msisdn") String msisdn);


    /**
     * Boxed Integers let callers omit parameters. Any null argument is left out, so three nulls
     * send a bare GET.
     */
    @GET("/service/api/v1/user/content/bystatus")
    Call<JsonObject> getReporterVideosList(@Query("status") Integer STATUS,
                                     @Query("page") Integer PAGE_ID,
                                     @Query("pageSize") Integer PAGE_VOLUME);

    @GET("/service/api/v1/user/content/count")
    Call<JsonObject> getReporterVideosStatus();

    @GET("/service/api/v1/my/questions")
    Call<JsonObject> getMyQuestions(@Query("content_type") String contentType,
                          @Query("content_id") String contentId,
                          @Query("genre") String genre);

    @GET("/service/api/v1/genres/content")
    Call<JsonObject> getGenreContent(@Query("content_type") String contentType,
                           @Query("genre") String genre);

    @GET("/service/api/v1/genres")
    Call<JsonObject> getGenres();

    /**
     * This path and the two poll paths below sit at the host root with no /service prefix, so they
     * reach a different route tree on the base URL's host.
     */
    @GET("/ReadAdminJson")
    Call<JsonObject> getPollQuestion();




    @GET("/ReadResultJson")
    Call<JsonObject> getPollResult();

    @POST("/Submitanswer")
    Call<JsonObject> submitPollAnswer(@Body RequestBody body);

    /**
     * The primitive long is always sent, so a user_id is present even when it is 0.
     */
    @GET("/service/api/auth/consent/status")
    Call<JsonObject> getGdprConsentStatus(@Query("user_id") long userId);

    @FormUrlEncoded
    @POST("/service/api/auth/consent/request")
    Call<JsonObject> submitGdprConsent(@Field("user_id") long userId);

    /**
     * Takes no arguments, so every call builds the same request, and clone repeats it without
     * building a new Call.
     */
    @GET("/service/api/v1/get/fingerprint")
    Call<JsonObject> getFingerPrintData();
}
