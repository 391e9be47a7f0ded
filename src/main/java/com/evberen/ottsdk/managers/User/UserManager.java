package com.evberen.ottsdk.managers.User;

import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.model.ActivatePartner;
import com.evberen.ottsdk.model.ActivatePartnerSuccess;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.FingerPrint;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.Passcode;
import com.evberen.ottsdk.model.QRCode;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.reporter.ReporterUploadedVideos;
import com.evberen.ottsdk.model.reporter.ReporterVideosStatus;
import com.evberen.ottsdk.model.user.ActivatePackage;
import com.evberen.ottsdk.model.user.ActiveStreamSessions;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ExpressoRegistrationResponse;
import com.evberen.ottsdk.model.user.PasscodeDetails;
import com.evberen.ottsdk.model.user.PublishedQuestions;
import com.evberen.ottsdk.model.user.Questions;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.UserAuthSSO;
import com.evberen.ottsdk.model.user.UserAuthSSORequestBody;
import com.evberen.ottsdk.model.user.UserAuthentication;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.model.user.UserOfferDetails;
import com.evberen.ottsdk.model.user.UserProfile;
import com.evberen.ottsdk.model.user.UserProfileForm;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import com.evberen.ottsdk.model.user.VideoComments;
import com.evberen.ottsdk.utils.SessionListener;
import com.google.gson.JsonObject;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * User services: sign-in, sign-up, profiles, preferences, favourites and sessions. Results come
 * back through a UserCallback.
 */
public interface UserManager {

    interface UserCallback<T> {
        void onSuccess(T data);

        void onFailure(Error error);
    }

    void fetchUserProfilesList(UserCallback<List<UserProfile>> listener);

    void fetchQuestionsList(String version, String language, UserCallback<List<Questions>> listener);

    void fetchOfferDetails(String offerId, UserCallback<UserOfferDetails> listener);

    void doSocialLogin(String accessToken, String signinSource, int partnerId, UserCallback<User> onUserCallback);

    void doSocialLoginEnc(String accessToken, String signinSource, int partnerId, UserCallback<User> onUserCallback);

    void doStreamPoll(String streamId, UserCallback<String> userCallback);

    void expressoRegistration(String authToken, String mobileNumber, String packageCode, UserCallback<ExpressoRegistrationResponse> listener);

    void activatePackages(String packageIds, UserCallback<ActivatePackage> listener);

    void activatePartner(ActivatePartner activatePartner, UserCallback<ActivatePartnerSuccess> listener);

    void createUserProfile(JSONObject body, UserCallback<String> listener);

    void createUserProfileLock(JSONObject body, UserCallback<String> listener);

    void activateUserProfile(int profileId, String profileLockKey, UserCallback<String> listener);

    void delinkUserDevice(String boxId, int deviceType, UserCallback<String> listener);

    void addUserFavourite(String contentId, UserCallback<String> userCallback);

    void addToRemoveFromFavourites(String contentId, int type,String userId, String language, UserCallback<String> userCallback);

    void addVideoComment(String videopath, String message, int parentCommentId, UserCallback<String> listener);

    void changePassword(String emailormobile, String oldPassword, String newPassword, UserCallback<String> listener);

    void changePasswordEnc(String emailormobile, String oldPassword, String newPassword, UserCallback<String> listener);

    void doForceLogin(String emailormobile, String password, boolean isHeaderEnrichment,boolean forceLogin, UserCallback<User> callback);

    void doReporterLogin(String mobileoremail, String password,boolean isHeaderEnrichment, UserCallback<User> callback);

    void authenticateUser(String username, String passwordHash, UserCallback<UserAuthentication> listener);

    void authenticateUserWithSSO(UserAuthSSORequestBody body, UserCallback<UserAuthSSO> listener);

    void followReporter(int reporterId, UserCallback<String>callback);

    void getUserInfoEnc(UserCallback<User> callback);

    void getUserInfo(UserCallback<User> callback);

    void getMyQuestions(String pageNumber, String pageSize, String status, UserCallback<PublishedQuestions> callback);

    void getUserSubscriptionOffer(UserCallback<UserSubscriptionOffer> callback);

    void getPollQuestions(UserCallback<String> callback);

    void getPollResults(UserCallback<String> callback);

    void getUserFavourites(UserCallback<List<Section.SectionData>> callback);

    void getUserProfileForm(String media_ids, String eventname, UserCallback<List<UserProfileForm>> callback);

    void getUserLinkedDevices(UserCallback<List<UserLinkedDevices>> callback);

    void getUserActiveSessions(UserCallback<List<UserLinkedDevices>> callback);

    void getFingerPrintListner(UserCallback<FingerPrint>callback);

    void getFavourites(String userId, int sectionId, UserCallback<JSONObject> callback);

    void getGdprConsentStatus(long subscriberuniqueid, UserCallback<String> callback);

    void getGenres(UserCallback<JSONArray> callback);

    void getGenreContent(String genreId, String languageId, UserCallback<JSONArray> callback);

    void generateQRCode(String type, UserCallback<QRCode> callback);

    void generatePasscode(UserCallback<Passcode> callback);

    void getActiveStreamSessions(String sessionId, UserCallback<List<ActiveStreamSessions>> callback);

    void getUserAdditionalDetails(UserCallback<UserAdditionalDetails> callback);

    void generateOTPEnc(String phone_email, String context, UserCallback<OTP> callback);

    void generateOTP(String phone_email, String context, UserCallback<OTP> callback);

    void getSigninWithPasscodeDetails(UserCallback<PasscodeDetails> userCallback);

    void getReporterVideosList(Integer offset, Integer limit, Integer status, UserCallback<List<ReporterUploadedVideos>> userCallback);

    void getReporterVideosListCountWithStatus(UserCallback<List<ReporterVideosStatus>> userCallback);

    void getVideoComments(String action,int contentId,int parentCommentId, int offset, UserCallback<List<VideoComments>> callback);

    void likeUnlikeContent(String action, String contentPath, UserCallback<String> callback);

    void loginEnc(String username, String password, int loginType, UserCallback<User> callback);

    void loginWithOTP(String mobile, int otp, UserCallback<User> callback);

    void loginWithOTPEnc(String mobile, int otp, Boolean isAutoLogin , UserCallback<User> callback);

    void logout(UserCallback<String> callback);

    void logoutSession(String contentPath, UserCallback<String> callback);

    void postQuestion(String name, String mobile, String email, String attachedFilePath, String query, UserCallback<String> callback);

    void registerUser(String emailOrMobile, String password, String referralCode, String fullName, UserCallback<User> callback);

    void registerUserEnc(String email, String mobile, String password, String fullName, String referralCode,String referralType, UserCallback<User> callback);

    void registerUserV2(String email, String mobile, String password, String firstName, String last_name,boolean isHeaderEnrichmentCheck,UserCallback<User> callback);

    void registerUserWithOtp(String mobile, int reference_id, int otp, UserCallback<User> callback);

    void registerWithSocialLogin(String userId, String userEmail, String userPhone, String accessToken, String loginPlatform, String firstName, String last_name, UserCallback<User> callback);

    void registerWithSocialLoginEnc(String userId, String userEmail, String userPhone, String accessToken, String loginPlatform, String firstName, String last_name, UserCallback<User> callback);

    void removeUserFavourite(String contentPath, UserCallback<String> callback);

    void removedStreamActiveSession(String contentPath, UserCallback<String> callback);

    void resendOTP(Long mobile, UserCallback<String> callback);

    void resendOTPEnc(Long mobile, UserCallback<String> callback);

    void sendClickData(String path, UserCallback<String> callback);

    void sendMyrecoEvents(JSONObject jsonObject, UserCallback<String> callback);

    void sendNotificationToken(String userId, String token, Device deviceType, UserCallback<String> callback);

    void sessionListener(SessionListener sessionListener);

    void signinWithPasscode(String passcode, UserCallback<User> callback);

    void signupComplete(JSONObject params, UserCallback<UserResponse> callback);

    void signupCompleteEnc(JSONObject params, UserCallback<UserResponse> callback);

    void signupValidate(JSONObject params, UserCallback<UserResponse> callback);

    void signupValidateEnc(JSONObject params, UserCallback<UserResponse> callback);

    void signupWithCaptcha(String email, String password, String captchacode, UserCallback<User> callback);

    void signupWithPayment(String email, String password, String deviceLinkedUserId, UserCallback<User> callback);

    void signupWithPaymentComplete(int referenceid, String packages, String gateway, String transactionId, UserCallback<SignUPWithPaymentResponse> callback);

    void signupWithPaymentCompleteEnc(int referenceid, String packages, String gateway, String transactionId, UserCallback<SignUPWithPaymentResponse> callback);

    void signupWithPaymentEnc(String email, String password, String deviceLinkedUserId, UserCallback<User> callback);

    void submitGdprConsent(long preference, UserCallback<String> callback);

    void submitInstallReferrerDetails(JSONObject referrerDetails, UserCallback<JSONObject> referrerdetailscallback);

    void submitPollAnswer(JSONObject object, UserCallback<String> pollCallback);

    void submitUserFeedback(String message, int type, String assetId, UserCallback<String> feedbackCallback);

    void unfollowReporter(int reporterId, UserCallback<String> callback);

    void updateContentRating(String assetId, String rating, UserCallback<String> callback);

    void updateEmail(String email, UserCallback<OTP> callback);

    void updateMobile(String mobile, UserCallback<OTP> callback);

    void updatePassword(String login, int otp, String password, UserCallback<String> callback);

    void updateUnifySeriesRecord(String caId, int recordId, UserCallback<String> callback);

    void updateUserDisplayPreference(String value, UserCallback<String> callback);

    void updateUserPreference(JSONObject preferences, UserCallback<String> callback);

    void updateUserPreferences(String block_prefs,String pay_type_pref, UserCallback<String> callback);

    void updateUserProfile(JSONObject profile, UserCallback<String> callback);

    void updateUserProfileLock(JSONObject profile, UserCallback<String> callback);

    void updateUserTimeZonePreference(String value, UserCallback<String> callback);

    void userLiked(String payID, int contentType, UserCallback<String> callback);

    void validatePasscode(String passcode, UserCallback<String> callback);

    void validateUser(String loginId, UserCallback<String> callback);

    void validateUserProfilePin(Long profileId, String profilePin, UserCallback<String> callback);

    void verifyEmailOTP(String email, int otp, UserCallback<String> callback);

    void verifyMobileOTP(String mobile, int otp, UserCallback<String> callback);

    void verifyOTP(String identifier, int otp, boolean isEmailIdentifier, UserCallback<String> callback);

    void verifyOTPEnc(String emailOrMobile, int otp, String context, UserCallback<String> callback);

    void loginWithOTP(String phone, int otp, Boolean isKeepMeLoggedIn, UserCallback<User> callback);

    void getUserFavourites(int start, int count, UserCallback<List<Section.SectionData>> callback);

    void updateUserPreference(String key, String value, UserCallback<String> callback);

    void updateUserPreferences(String value, UserCallback<String> callback);

    void registerUser(String email, String mobile, String password, String firstName, String lastName, UserCallback<User> callback);

    void verifyOTP(JSONObject body, UserCallback<String> callback);

    void registerUserWithOtp(int referenceId, int otp, UserCallback<User> callback);

    void signupWithPaymentComplete(int reference_id, String reference_key, JSONObject params, UserCallback<SignUPWithPaymentResponse> callback);

    void postQuestion(String question,String message, String support_type, UserCallback<String> callback);

    void signupWithPaymentCompleteEnc(int reference_id, String reference_key, JSONObject params, UserCallback<SignUPWithPaymentResponse> callback);

    void registerUser(String email, String mobile, String password, String firstName, String lastName, boolean isHeaderEnrichment, UserCallback<User> callback);

    void loginEnc(String emailOrPhone, String password, UserCallback<User> callback);

    void login(String emailOrPhone, String password, UserCallback<User> callback);

    void login(String emailOrPhone, String password, boolean isKeepMeLoggedIn, UserCallback<User> callback);

    void registerUser(String email, String mobile, String password, String firstName, String userName,String lang,UserCallback<User> callback);
}
