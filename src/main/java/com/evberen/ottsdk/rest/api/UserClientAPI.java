package com.evberen.ottsdk.rest.api;

import g.h.d.v;

import java.util.Map;

import m.j_2;
import m.s1.a;
import m.s1.b;
import m.s1.c;
import m.s1.d;
import m.s1.e_2;
import m.s1.f_2;
import m.s1.g_2;
import m.s1.h_2;
import m.s1.i_2;
import m.s1.k_2;
import m.s1.n;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every method returns j_2<v> and nothing is parsed into model types, so callers read the response
 * fields by name. A renamed server field changes no signature here.
 */
public interface UserClientAPI {


    @h_2("/service/api/auth/signin")
    j_2<v> loginUser(@a RequestBody body);

    /**
     * This path is shared by each *Enc method and by activatePackages. The server can tell these
     * calls apart only by the body contents, so the body must say which operation is meant.
     */
    @h_2("/service/api/v1/send")
    j_2<v> loginEnc(@a RequestBody body);

    @h_2("/service/api/auth/signout")
    j_2<v> logout(@f_2 Map<String, String> headers);


    @h_2("/service/api/auth/signup/validate")
    j_2<v> signupValidate(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> signupValidateEnc(@a RequestBody body);


    @h_2("/service/api/auth/sso")
    j_2<v> userAuthenticateSSO(@a RequestBody body);

    @h_2("/service/api/auth/v1/signin")
    j_2<v> socialLogin(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> socilaLoginEnc(@a RequestBody body);

    @h_2("/service/api/auth/signup")
    j_2<v> registerUser(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> registerUserEnc(@a RequestBody body);

    @h_2("/service/api/auth/v2/signup")
    j_2<v> registerUserV2(@a RequestBody body);

    @h_2("/service/api/auth/v2/signup/complete")
    j_2<v> registerUserWithOtp(@a RequestBody body);

    @h_2("/service/api/auth/v1/signup")
    j_2<v> registerWithSocialLogin(@a RequestBody body);

    @h_2("/service/api/auth/resend/otp")
    j_2<v> resendOTP(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> resendOTPEnc(@a RequestBody body);

    @h_2("/service/api/auth/verify/mobile")
    j_2<v> verifyMobileOTP(@a RequestBody body);

    @h_2("/service/api/auth/verify/email")
    j_2<v> verifyEmailOTP(@a RequestBody body);

    @h_2("/service/api/auth/signup/complete")
    j_2<v> signupComplete(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> signupCompleteEnc(@a RequestBody body);

    //Referrer Details
    @h_2("/service/v1/install/referrer/details")
    j_2<v> submitInstallReferrerDetails(@a RequestBody body);

    @h_2("/service/api/auth/signup/payment")
    j_2<v> signUPWithPayment(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> signUPWithPaymentEnc(@a RequestBody body);

    @h_2("/service/api/auth/signup/payment/complete")
    j_2<v> signUPWithPaymentComplete(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> signUPWithPaymentCompleteEnc(@a RequestBody body) ;

    @h_2("/service/api/auth/get/otp")
    j_2<v> generateOTP(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> generateOTPEnc(@a RequestBody body);

    @h_2("/service/api/auth/validate/passcode")
    j_2<v> validatePasscode(@a RequestBody body);

    @h_2("/service/api/auth/update/password")
    j_2<v> updatePassword(@a RequestBody body);

    @h_2("/service/api/auth/update/mobile")
    j_2<v> updateMobile(@a RequestBody body);

    @h_2("/service/api/auth/update/email")
    j_2<v> updateEmail(@a RequestBody body);

    /**
     * Unlike most paths here, this one has no leading slash. Under standard URL resolution it is
     * appended to the base URL's path rather than replacing it. Adding a slash would change the
     * address actually called.
     */
    @h_2("auth/api/v1/address/update")
    j_2<v> updateUserAdddress(@a RequestBody body);

    @h_2("/service/api/auth/change/password")
    j_2<v> changePassword(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> changePasswordEnc(@a RequestBody body);

    @h_2("/service/api/auth/verify/otp")
    j_2<v> verifyOTP(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> verifyOTPEnc(@a RequestBody body);

    /**
     * Like the address update path, this has no leading slash, so it resolves relative to the base
     * URL's path.
     */
    @d("service/api/auth/user/additional/details")
    j_2<v> getUserAdditionalDetails();

    @h_2("/service/api/auth/update/session/preference")
    j_2<v> updateUserDisplayPreferences(@a RequestBody body);

    @h_2("/service/api/auth/update/preference")
    j_2<v> updateUserPreferences(@a RequestBody body);

    /**
     * This overload and the next share one path. The first sends no offset or count, leaving
     * paging to the server's defaults.
     */
    @d("/service/api/auth/user/favourites/list")
    j_2<v> getUserFavourites();

    @d("/service/api/auth/user/favourites/list")
    j_2<v> getUserFavourites(@k_2("offset") int offset, @k_2("count") int count);

    @d("/service/api/auth/linked/devices/list")
    j_2<v> getUserLinkedDevices();

    @d("/service/api/auth/list/user/sessions")
    j_2<v> getUserActiveSessions();

    @d("/service/api/auth/list/user/profile")
    j_2<v> fetchUserProfilesList();

    @h_2("/service/api/auth/activate/user/profile")
    j_2<v> activateUserProfile(@a RequestBody body);

    @h_2("/service/api/auth/create/user/profile")
    j_2<v> createUserProfile(@a RequestBody body);

    @h_2("/service/api/auth/create/user/profile/lock")
    j_2<v> createUserProfileLock(@a RequestBody body);

    @h_2("/service/api/auth/update/user/profile")
    j_2<v> updateUserProfile(@a RequestBody body);

    @h_2("/service/api/auth/update/user/profile/lock")
    j_2<v> updateUserProfileLock(@a RequestBody body);

    @h_2("/service/api/auth/delink/device")
    j_2<v> delinkDevice(@a RequestBody body);

    /**
     * The session is named by a single "session_id" field, not a body object.
     */
    @c
    @h_2("/service/api/auth/logout/session")
    j_2<v> logoutSession(@b("session_id") String sessionId);

    @h_2("/service/api/auth/passcode/signin")
    j_2<v> signInWithPasscode(@a RequestBody body);

    @d("/service/api/auth/generate/qrcode")
    j_2<v> generateQRCode(@k_2("token") String token);

    @d("/service/api/auth/generate/passcode")
    j_2<v> generatePasscode();

    @h_2("/service/api/auth/external/process/network")
    j_2<v> activatePartner(@a RequestBody body);

    /**
     * The {network} placeholder is filled from the network argument, so the caller's value becomes
     * part of the address.
     */
    @h_2("/service/api/{network}/registration")
    j_2<v> expressoRegistration(@m.s1.j_2("network") String network, @a RequestBody body);

    /**
     * This overload sends no "file_format" or file parts. The one below shares the path and adds
     * them, for questions that carry an attachment.
     */
    @h_2("/service/api/auth/add/question")
    @g_2
    j_2<v> postQuestion(@i_2("question") RequestBody content,
                        @i_2("path") RequestBody path,
                        @i_2("username") RequestBody username);

    @h_2("/service/api/auth/add/question")
    @g_2
    j_2<v> postQuestion(@i_2("question") RequestBody content,
                        @i_2("path") RequestBody path,
                        @i_2("username") RequestBody username,
                        @i_2("file_format") RequestBody type,
                        @i_2 MultipartBody.Part file);

    @d("/service/api/auth/get/user/questions")
    j_2<v> fetchQuestionsList(@k_2("path") String contentPath, @k_2("from_time") String timestamp);

    @h_2("/service/api/auth/content/feedback/submit")
    @c
    j_2<v> submitUserFeeback(@b("path") String contentPath,
                             @b("rating") int rating,
                             @b("description") String feedback);

    @h_2("/service/api/auth/user/update/content/rating")
    @c
    j_2<v> updateContentRating(@b("path") String path,
                               @b("rating") String rating);

    /**
     * This path is also used by addToRemoveFromFavourites and getFavourite, which differ in
     * annotation and fields. The action number decides what the server does.
     */
    @d("/service/api/auth/user/favourite/item")
    j_2<v> updateUserFavourites(@k_2("path") String path, @k_2("action") int action);

    @h_2("/service/api/v1/send/myreco/events")
    j_2<v> sendMyrecoEvents(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> activatePackages(@a RequestBody body);

    @h_2("/service/api/auth/user/favourite/item")
    @c
    j_2<v> addToRemoveFromFavourites(@b("path") String contentPath,
                                     @b("action") int action,
                                     @b("contentType") String contentType,
                                     @b("contentId") String categoryId);

    @d("/service/api/auth/user/favourite/item")
    j_2<v> getFavourite(@k_2("path") String contentPath, @k_2("action") int action);

    @h_2("/service/api/user/video/comments")
    j_2<v> addVideoComment(@a RequestBody body);

    @d("/service/api/user/get/video/comments")
    j_2<v> getVideoComments(@k_2("path") String path,
                            @k_2("parentCommentId") int parentCommentId,
                            @k_2("pageNo") int pageNo,
                            @k_2("pageSize") int pageSize);

    @h_2("/service/api/user/like/content")
    j_2<v> likeUnlikeContent(@a RequestBody body);

    /**
     * The profile id is a boxed Long, so the argument may be null.
     */
    @c
    @h_2("/service/api/auth/validate/pin")
    j_2<v> validateUserProfilePin(@b("profile_id") Long profileId,
                                    @b("pin") String pin);

    @d("service/api/auth/user/like")
    j_2<v> userLiked(@k_2("path") String path, @k_2("action") int action);

    @c
    @h_2("/service/api/auth/user/authentication")
    j_2<v> authenticateUser(@b("password") String password,
                            @b("context") String context);



    @d("/service/api/auth/validate/identifier")
    j_2<v> validateUser(@k_2("identifier") String identifier);

    @d("/service/api/v1/stream/active/sessions")
    j_2<v> getActiveStreamSessions(@k_2("current_poll_key") String pollkey);

    @c
    @h_2("/service/api/v1/stream/session/end")
    j_2<v> removeActiveStreamSession(@b("poll_key") String pollkey) ;

    @c
    @h_2("/service/api/v1/stream/poll")
    j_2<v> doStreamPoll(@b("poll_key") String pollkey) ;



    /**
     * This and the other auth/api/v2 and auth/api/v1 paths have no leading slash, so they resolve
     * relative to the base URL's path, unlike the /service ones.
     */
    @c
    @h_2("auth/api/v2/signin")
    j_2<v> loginWithEmail(@b("email") String email,
                          @b("password") String password,
                          @b("manufacturer") String manufacturer,
                          @b("os_version") String os_version,
                          @b("app_version") String app_version);

    @c
    @h_2("/service/click/analytics/v1/send/data")
    j_2<v> sendClickData(@b("content_path") String contentPath);

    /**
     * This shares its path with loginWithOTP_Email and differs only in sending "mobile" instead of
     * "email". The field name tells the server which identifier is used.
     */
    @c
    @h_2("auth/api/v2/signin/otp")
    j_2<v> loginWithOTP_Mobile(@b("mobile") String mobile,
                               @b("otp") int otp);

    /**
     * The otp is an int, so leading zeros in a typed code do not survive.
     */
    @c
    @h_2("auth/api/v2/signin/otp")
    j_2<v> loginWithOTP_Email(@b("email") String email,
                              @b("otp") int otp);

    @d("evberen/api/v2/user/account/details")
    j_2<v> getUserAccountDetails();

    /**
     * This overloads updateMobile(RequestBody) and can exist only because the parameter type
     * differs. It also calls a different, relative path.
     */
    @c
    @h_2("auth/api/v1/mobile/update")
    j_2<v> updateMobile(@b("new_mobile") long newMobile);

    @c
    @h_2("auth/api/v1/card/update")
    j_2<v> updateCardDetails(@b("card_no") long cardNumber,
                             @b("vcc") int vcc,
                             @b("exp_date") int expDate);

    @d("evberen/api/v2/user/purchase/history")
    j_2<v> getUserTranscations(@k_2("count") int count, @k_2("last_index") int lastIndex);

    /**
     * This shares its path with resetPasswordByEmail. The mobile is a long here, so leading zeros
     * or a "+" prefix cannot be sent.
     */
    @c
    @h_2("auth/api/v2/forgot/password")
    j_2<v> resetPasswordByMobile(@b("mobile") long mobile,
                                 @b("otp") int otp,
                                 @b("password") String password);

    @c
    @h_2("auth/api/v2/forgot/password")
    j_2<v> resetPasswordByEmail(@b("email") String email,
                                @b("otp") int otp,
                                @b("password") String password);


    @h_2("/service/api/auth/unify/series/record")
    @c
    j_2<v> updateUnifySeriesRecord(@b("path") String contentPath,
                                   @b("action") int action);

    @d("evberen/api/v2/user/preferences")
    j_2<v> getUserPreferences();


    @h_2("/service/api/reporter/follow/reporter")
    j_2<v> followReporter(@a RequestBody body);

    @h_2("/service/api/reporter/unfollow/reporter")
    j_2<v> unfollowReporter(@a RequestBody body);

    @d("/service/api/auth/user/info")
    j_2<v> getUserInfo();

    /**
     * This shares the /service/api/v1/send path. The body alone identifies it as the user info
     * request.
     */
    @h_2("/service/api/v1/send")
    j_2<v> getUserInfoEnc(@a RequestBody body);

    // fetch profile configuration from server
    @d("/service/api/v1/get/field/configuration")
    j_2<v> getUserProfileForm(@k_2("form_code") String formCode,
                                                @k_2("group_code") String groupCode);

    @d("/service/api/v1/get/offer/details")
    j_2<v> getOfferDetails(@k_2("path") String offer);

    @d("/service/api/auth/user/offers")
    j_2<v> getUserSubscriptionOffers();

    /**
     * No fixed path is given. The full address comes from passcodeUrl at call time.
     */
    @d
    j_2<v> getSigninWithPasscodeDetails(@n String passcodeUrl);

    @h_2("/service/notification/v1/send/token")
    j_2<v> sendNotificationToken(@a RequestBody body);

    /**
     * This overload shares a path with getUserInfo() and sends "msisdn" through the parameter's
     * annotation rather than a body.
     */
    @d("/service/api/auth/user/info")
    j_2<v> getUserInfo(@e_2("msisdn") String msisdn);


    /**
     * The boxed Integer parameters allow null, unlike the int paging parameters elsewhere.
     */
    @d("/service/api/v1/user/content/bystatus")
    j_2<v> getReporterVideosList(@k_2("status") Integer STATUS,
                                     @k_2("page") Integer PAGE_ID,
                                     @k_2("pageSize") Integer PAGE_VOLUME);

    @d("/service/api/v1/user/content/count")
    j_2<v> getReporterVideosStatus();

    @d("/service/api/v1/my/questions")
    j_2<v> getMyQuestions(@k_2("content_type") String contentType,
                          @k_2("content_id") String contentId,
                          @k_2("genre") String genre);

    @d("/service/api/v1/genres/content")
    j_2<v> getGenreContent(@k_2("content_type") String contentType,
                           @k_2("genre") String genre);

    @d("/service/api/v1/genres")
    j_2<v> getGenres();

    /**
     * These poll paths sit at the root and share no /service prefix, so they rely on whatever base
     * URL this interface is bound to.
     */
    @d("/ReadAdminJson")
    j_2<v> getPollQuestion();




    @d("/ReadResultJson")
    j_2<v> getPollResult();

    @h_2("/Submitanswer")
    j_2<v> submitPollAnswer(@a RequestBody body);

    /**
     * The user id is sent as a query value here but as a form field in submitGdprConsent.
     */
    @d("/service/api/auth/consent/status")
    j_2<v> getGdprConsentStatus(@k_2("user_id") long userId);

    @c
    @h_2("/service/api/auth/consent/request")
    j_2<v> submitGdprConsent(@b("user_id") long userId);

    @d("/service/api/v1/get/fingerprint")
    j_2<v> getFingerPrintData();
}
