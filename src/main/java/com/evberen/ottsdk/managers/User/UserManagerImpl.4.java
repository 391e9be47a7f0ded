package com.evberen.ottsdk.managers.User;

import android.content.Context;

import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.model.ActivatePartner;
import com.evberen.ottsdk.model.ActivatePartnerSuccess;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.ActivatePackage;
import com.evberen.ottsdk.model.user.ExpressoRegistrationResponse;
import com.evberen.ottsdk.model.user.Questions;
import com.evberen.ottsdk.model.user.UserAuthSSO;
import com.evberen.ottsdk.model.user.UserAuthSSORequestBody;
import com.evberen.ottsdk.model.user.UserAuthentication;
import com.evberen.ottsdk.model.user.UserOfferDetails;
import com.evberen.ottsdk.model.user.UserProfile;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;

import app.util.AppUtils;
import java.util.List;
import m.j_2;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManagerImpl implements UserManager {

    public Context context;
    public String TAG = UserManagerImpl.class.getSimpleName();
    public RestAdapter mRestAdapter;

    /**
     * Shared login path for the public login variants. An email or mobile and a non-empty password
     * are required; failures are reported through the callback with error code 1 and no request is
     * made. The internet check happens later, in requestAPI.
     */
    private void login(String emailormobile, String password, int loginMode, boolean isHeaderEnrichment,
                       boolean forceLogin, Boolean optedForPromotions, Boolean isReporterLogin,
                       UserCallback<User> callback) {
        // Only null is rejected here; an empty email or mobile still passes.
        if (emailormobile == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_emailormobilerequired, error, callback, error);
            return;
        }

        if (password == null || password.length() < 1) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_validpassword, error, callback, error);
            return;
        }

        boolean useSocialLoginApi = false;
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("login_key", password);
            jsonRequest.put("login_id", emailormobile);
            jsonRequest.put("login_mode", loginMode);
            jsonRequest.put("os_version", DeviceUtils.os_version);
            jsonRequest.put("app_version", DeviceUtils.app_version);
            jsonRequest.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (optedForPromotions != null) {
                JSONObject additionalParams = new JSONObject();
                additionalParams.put("isOptedForPromotions", optedForPromotions.booleanValue() ? "true" : "false");
                // Promotions consent is sent as a nested JSON string rather than a nested object,
                // with the flag as the text "true" or "false". When optedForPromotions is null the
                // whole additional_params field is left out.
                jsonRequest.put("additional_params", additionalParams.toString());
            }
            if (isReporterLogin) {
                // Reporter logins are marked with the fixed value 2 in the request.
                jsonRequest.put("reporter_app_login", 2);
            }

            // some tenant builds send extra fields and are sent to the social login endpoint
            if (OttSDK.getInstance().getTenantBuildType() != null) {
                int ordinal = OttSDK.getInstance().getTenantBuildType().ordinal();
                // Matching is on the ordinal of the tenant build type, so reordering or inserting
                // constants in that enum silently changes which tenants get these extra fields and
                // which endpoint is used.
                switch (ordinal) {
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 16:
                        // This group sends a version marker instead of force_login; forceLogin and
                        // isHeaderEnrichment are not sent for these tenants.
                        jsonRequest.put("version", 1);
                        useSocialLoginApi = true;
                        break;
                    case 44:
                    case 45:
                    case 47:
                        jsonRequest.put("force_login", forceLogin);
                        useSocialLoginApi = true;
                        break;
                    case 46:
                        // This is the only tenant that also receives is_header_enrichment; the
                        // other force_login tenants never send it, whatever the caller passes.
                        jsonRequest.put("force_login", forceLogin);
                        jsonRequest.put("is_header_enrichment", isHeaderEnrichment);
                        useSocialLoginApi = true;
                        break;
                    case 103:
                    case 104:
                        // These tenants use the social login endpoint but add no extra fields to
                        // the body.
                        useSocialLoginApi = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonRequest.toString());
        UserClientAPI loginService = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        // Tenant builds matched in the switch above go to the social login endpoint with the same
        // body; every other build uses the plain login endpoint.
        j_2<?> call = useSocialLoginApi ? loginService.socialLogin(body) : loginService.loginUser(body);
        this.requestAPI(call, ResponseType.UserObjectResponse, callback);
    }

    /**
     * Every request funnels through here, so a missing connection always reports error code 1 with
     * the check-internet message, and the call is never enqueued.
     */
    private <T, U> void requestAPI(j_2<T> call, ResponseType type, UserCallback callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        // The shared call is cloned before it is enqueued, so the same prepared call object can be
        // requested more than once; the response is decoded according to the given ResponseType.
        call.clone().d(getCallback(type, callback));
    }

    /**
     * Pushes the stored display language to the server as a fire-and-forget call: both outcomes
     * are ignored. Nothing is sent when no display language is stored.
     */
    private void updateUserDisplayLanguagePreference(){
        String displayLanguage = OttSDK.getInstance().getPreferenceManager().getDisplayLanguage();
        if(displayLanguage == null){
            return;
        }

        updateUserDisplayPreference(displayLanguage, new UserCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onFailure(Error error) {
            }
        });
    }

    /**
     * The status callback always receives the same session info, whether or not the language
     * update succeeds, so a failed preference update never fails the caller.
     */
    private void updateUserLanguagePreference(StatusManager.StatusCallback<SessionInfo> statusCallback,
                                              SessionInfo responseBody) {
        String preferedeLanguages = OttSDK.getInstance().getPreferenceManager().getPreferedeLanguages();
        AppUtils.logWithPrefix("SDK prefered Language  : ", preferedeLanguages, TAG);
        // Only a single stored language is pushed; a comma marks a list of several languages, and
        // in that case, or when nothing is stored, the update is skipped.
        if (preferedeLanguages != null && preferedeLanguages.length() >= 1 && !preferedeLanguages.contains(",")) {
            updateUserPreferences(preferedeLanguages, new UserCallback<String>() {
                @Override
                public void onFailure(Error error) {
                    statusCallback.onSuccess(responseBody);
                }

                @Override
                public void onSuccess(String data) {
                    statusCallback.onSuccess(responseBody);
                }
            });
            return;
        }
        statusCallback.onSuccess(responseBody);
    }

    /**
     * Reports a missing connection directly; requestAPI repeats the same check, so the internet
     * test runs twice before the call goes out.
     */
    @Override
    public void fetchUserProfilesList(UserCallback<List<UserProfile>> listener) {

        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, listener, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context,UserClientAPI.class);
            j_2<?> call = client.fetchUserProfilesList();

            this.requestAPI(call,ResponseType.UserProfileResponse,listener);
        }
    }

    @Override
    public void fetchQuestionsList(String version, String language, UserCallback<List<Questions>> listener) {

        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, listener, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
            j_2<?> call = client.fetchQuestionsList(version, language);

            this.requestAPI(call, ResponseType.QuestionsListResponse, listener);
        }
    }

    @Override
    public void fetchOfferDetails(String offerId, UserCallback<UserOfferDetails> listener) {

        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, listener, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
            j_2<?> call = client.getOfferDetails(offerId);

            this.requestAPI(call, ResponseType.OfferDetailsResponse, listener);
        }
    }

    /**
     * The social access token is sent as login_id and the partner id as login_mode, reusing the
     * field names of the password login.
     */
    @Override
    public void doSocialLogin(String accessToken, String signinSource, int partnerId, UserCallback<User> onUserCallback) {

            boolean hasInternet = ValidatorUtils.hasInternet(context);

            if (!hasInternet) {
                Error error = AppUtils.errorFromCode(1);
                AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, onUserCallback, error);
                return;
            }

            // Unlike the password login, the internet check here comes before input validation, so
            // an offline caller gets the connection error even when the token is empty.
            if (accessToken == null || accessToken.length() < 1) {
                Error error = AppUtils.errorFromCode(1);
                AppUtils.failUser(context.getResources(), R.string.error_invalidtoken, error, onUserCallback, error);
                return;
            }

            JSONObject jsonRequest = new JSONObject();
            try {
                jsonRequest.put("login_id", accessToken);
                jsonRequest.put("login_mode", partnerId);
                jsonRequest.put("login_type", signinSource);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonRequest.toString());
            UserClientAPI loginService = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
            j_2<?> loginutils = loginService.socialLogin(body);
            this.requestAPI(loginutils, ResponseType.UserObjectResponse, onUserCallback);

    }

    /**
     * Encrypted social login: the same fields as doSocialLogin are placed in an encrypted data
     * field, and the target request name is sent separately as encrypted metadata.
     */
    @Override
    public void doSocialLoginEnc(String accessToken, String signinSource, int partnerId, UserCallback<User> onUserCallback) {

        boolean hasInternet = ValidatorUtils.hasInternet(context);

        if (!hasInternet) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, onUserCallback, error);
            return;
        }

        if (accessToken == null || accessToken.length() < 1) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_invalidtoken, error, onUserCallback, error);
            return;
        }

        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("login_id", accessToken);
            // The partner id is sent as a string here, whereas the unencrypted social login sends
            // it as a number.
            jsonData.put("login_mode", "" + partnerId);
            jsonData.put("login_type", signinSource);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonBody = new JSONObject();

        try {
            // The request name in the metadata identifies the operation the encrypted data belongs
            // to, so it has to match the payload built above.
            jsonRequest.put("request", "signin/v1");
            jsonBody.put("data", CipherUtils.getobfuscatedData(jsonData.toString(), true,context));
            jsonBody.put("metadata", CipherUtils.getobfuscatedData(jsonRequest.toString(), true, context));
            OttLog.error(TAG, "metadata : " + jsonBody.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody.toString());
        UserClientAPI loginService = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> loginutils = loginService.socilaLoginEnc(body);
        // The response is decoded with the encrypted social login type, not the plain user object
        // type.
        this.requestAPI(loginutils, ResponseType.EncryptedSocialLoginResponse, onUserCallback);

    }

    @Override
    public void doStreamPoll(String streamId, UserCallback<String> userCallback) {

        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, userCallback, error);
        }else {
            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context,UserClientAPI.class);
            j_2<?> call = client.doStreamPoll(streamId);
            this.requestAPI(call,ResponseType.StreamPollResponse,userCallback);
        }
    }

    @Override
    public void expressoRegistration(String authToken, String mobileNumber, String packageCode,
                                     UserCallback<ExpressoRegistrationResponse> listener) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, listener, error);
            return;
        }

        JSONObject body = new JSONObject();
        try {
            body.put("mobileNumber", mobileNumber);
            // The package code is sent only when it holds more than whitespace; otherwise the
            // field is left out.
            if (packageCode != null && packageCode.trim().length() > 0) {
                body.put("packageCode", packageCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // The auth token travels separately from the JSON body; when it is null an empty string is
        // passed on instead.
        String token = authToken == null || authToken.trim().length() < 0 ? "" : authToken;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.expressoRegistration(token, requestBody);

        this.requestAPI(call,ResponseType.UserExpressoRegistrationResponse,listener);
    }

    /**
     * The package ids are sent as one string value, inside the encrypted data, and the request
     * name goes into the encrypted metadata.
     */
    @Override
    public void activatePackages(String packageIds, UserCallback<ActivatePackage> listener) {
        JSONObject jsonData = new JSONObject();
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonData.put("packageIds", packageIds);
            jsonRequest.put("request", "activate/packages");
            jsonBody.put("data", CipherUtils.getInstance().getobfuscatedData(jsonData.toString(), true, context));
            jsonBody.put("metadata", CipherUtils.getInstance().getobfuscatedData(jsonRequest.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.activatePackages(requestBody);

        this.requestAPI(call,ResponseType.EncryptedActivatePackageResponse,listener);
    }

    @Override
    public void activatePartner(ActivatePartner activatePartner, UserCallback<ActivatePartnerSuccess> listener) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, listener, error);
            return;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                DataHelper.getInstance(this.context).getJSONObjectFromData(activatePartner).toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.activatePartner(requestBody);

        this.requestAPI(call,ResponseType.activatePartner,listener);
    }

    /**
     * The caller's JSON is sent unchanged as the request body, so any field validation is up to
     * the caller.
     */
    @Override
    public void createUserProfile(JSONObject body, UserCallback<String> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.createUserProfile(requestBody);

        this.requestAPI(call,ResponseType.UserProfileCreate,listener);
    }

    /**
     * Uses the same response type as profile creation, so the callback receives the same kind of
     * result.
     */
    @Override
    public void createUserProfileLock(JSONObject body, UserCallback<String> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.createUserProfileLock(requestBody);

        this.requestAPI(call,ResponseType.UserProfileCreate,listener);
    }

    @Override
    public void activateUserProfile(int profileId, String profileLockKey, UserCallback<String> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("profileId", profileId);
            // The pass code is sent only for locked profiles; a null key leaves the field out.
            if (profileLockKey != null) {
                body.put("passCode", profileLockKey);
            }
        } catch (JSONException e) {
        e.printStackTrace();
    }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.activateUserProfile(requestBody);

        this.requestAPI(call,ResponseType.UserProfileActivate,listener);
    }

    @Override
    public void delinkUserDevice(String boxId, int deviceType, UserCallback<String> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("box_id", boxId);
            body.put("device_type", deviceType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.delinkDevice(requestBody);

        this.requestAPI(call,ResponseType.ServermessageResponse,listener);
    }

    @Override
    public void addUserFavourite(String contentId, UserCallback<String> userCallback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, userCallback, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context,UserClientAPI.class);
            // The fixed value 1 is passed with the content id on the favourites update, for the
            // add case.
            j_2<?> call = client.updateUserFavourites(contentId,1);
            this.requestAPI(call,ResponseType.ServermessageResponse,userCallback);
        }
    }

    @Override
    public void addToRemoveFromFavourites(String contentId, int type,String userId,
                                    String language, UserCallback<String> userCallback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, userCallback, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context,UserClientAPI.class);
            j_2<?> call = client.addToRemoveFromFavourites(contentId,type,userId,
                    language);
            this.requestAPI(call,ResponseType.ServermessageResponse,userCallback);
        }
    }

    @Override
    public void addVideoComment(String videopath, String message, int parentCommentId,
                                UserCallback<String> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("path", videopath);
            body.put("comment", message);
            // The parent comment id is always sent, even for a top-level comment.
            body.put("parentCommentId", parentCommentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.addVideoComment(requestBody);

        this.requestAPI(call,ResponseType.ServermessageResponse,listener);
    }

    @Override
    public void changePassword(String emailormobile, String oldPassword, String newPassword,
                               UserCallback<String> listener) {
        JSONObject body = new JSONObject();
        try {
            // A purely numeric identifier is sent as mobile; anything else is sent as email.
            // Exactly one of the two fields is present in the body.
            if (ValidatorUtils.isNumber(emailormobile.toString())) {
                body.put("mobile", emailormobile);
            } else {
                body.put("email", emailormobile);
            }
            body.put("oldPassword", oldPassword);
            body.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.changePassword(requestBody);

        this.requestAPI(call,ResponseType.UpdatePasswordResponse,listener);
    }

    /**
     * Encrypted password change. Both passwords must be non-empty, and a null identifier is
     * rejected; the body gets the same mobile or email choice as changePassword.
     */
    @Override
    public void changePasswordEnc(String emailormobile, String oldPassword, String newPassword,
                                  UserCallback<String> listener) {
        if (emailormobile == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_emailormobilerequired, error, listener, error);
            return;
        }

        if (oldPassword == null || oldPassword.length() < 1 || newPassword == null || newPassword.length() < 1) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_validpassword, error, listener, error);
            return;
        }

        JSONObject jsonData = new JSONObject();
        try {
            if (ValidatorUtils.isNumber(emailormobile)) {
                jsonData.put("mobile", emailormobile);
            } else {
                jsonData.put("email", emailormobile);
            }
            jsonData.put("oldPassword", oldPassword);
            jsonData.put("newPassword", newPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (context == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_unknown, error, listener, error);
            return;
        }

        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonBody = new JSONObject();

        try {
            // The request name in the metadata identifies the operation for the encrypted data.
            jsonRequest.put("request", "change/password");
            jsonBody.put("data", CipherUtils.getobfuscatedData(jsonData.toString(), true, context));
            jsonBody.put("metadata", CipherUtils.getobfuscatedData(jsonRequest.toString(), true, context));
            OttLog.error(TAG, "metadata : " + jsonBody.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.changePasswordEnc(requestBody);

        this.requestAPI(call,ResponseType.EncryptedChangePasswordResponse,listener);
    }

    @Override
    public void doForceLogin(String emailormobile, String password, boolean isHeaderEnrichment,boolean forceLogin,
                                UserCallback<User> callback) {
        // Password login; promotions consent is not sent and this is never a reporter login.
        this.login(emailormobile, password, Constants.LOGIN_PASSWORD,isHeaderEnrichment,forceLogin,null,false,callback);
    }


    @Override
    public void doReporterLogin(String mobileoremail, String password,boolean isHeaderEnrichment,
                                UserCallback<User> callback) {
        // Reporter login uses the OTP login mode, so the password argument carries the one-time
        // code. Header enrichment and force login are always false here, whatever the caller
        // passes.
        this.login(mobileoremail, password, Constants.LOGIN_OTP,false,false,null,true, callback);
    }

    @Override
    public void authenticateUser(String username, String passwordHash,
                                 UserCallback<UserAuthentication> listener) {
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        // Username and password hash are passed straight to the API call; no local validation or
        // internet check happens before requestAPI.
        j_2<?> call = client.authenticateUser(username,passwordHash);
        this.requestAPI(call,ResponseType.UserAuthenticate,listener);
    }

    @Override
    public void authenticateUserWithSSO(UserAuthSSORequestBody body, UserCallback<UserAuthSSO> listener) {
        // The SSO request model is serialized to JSON by DataHelper, as in activatePartner.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                DataHelper.getInstance(this.context).getJSONObjectFromData(body).toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().b(UserClientAPI.class);
        j_2<?> call = client.userAuthenticateSSO(requestBody);
        this.requestAPI(call,ResponseType.UserAuthSSOResponse,listener);
    }


}
