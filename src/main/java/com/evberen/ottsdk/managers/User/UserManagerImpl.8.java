package com.evberen.ottsdk.managers.User;

import android.content.Context;

import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;

import app.util.AppUtils;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UserManager by building JSON or multipart request bodies and passing each call to
 * requestAPI with the ResponseType that decides how the reply is handled. Only some methods check
 * for connectivity before sending; the rest send regardless.
 */
public class UserManagerImpl implements UserManager {

    public Context context;
    public String TAG = "UserManagerImpl";
    /**
     * Holds the last value passed to updateUserPreferences(String, ...). It is set before the
     * request is sent, so it still holds the new value if the request fails.
     */
    public String userPreferedLanguage = "";
    /**
     * Holds the last value passed to updateUserTimeZonePreference. Like the language field, it is
     * set before the request is sent.
     */
    public String userPreferedTimeZone = "";
    public RestAdapter mRestAdapter;
    public PreferenceManager preferenceManager;

    /**
     * Sends the display language code. It uses the same endpoint as the time zone and language
     * updates; only the JSON key and the ResponseType differ.
     */
    @Override
    public void updateUserDisplayPreference(String value, UserCallback<String> callback)
    {
        JSONObject preferencesObject = new JSONObject();
        try {
            preferencesObject.put("display_lang_code", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG,"preferencesObject : "+preferencesObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        // Sets the stored config request time to 0 before the display language change is sent.
        // Only this preference path does that.
        preferenceManager.setConfigRequestTimeinMillis(0L);
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.updateUserDisplayPreferences(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * The caller's JSON object is sent exactly as given. A null preferences object is not handled
     * here and fails on toString().
     */
    @Override
    public void updateUserPreference(JSONObject preferences, UserCallback<String> callback) {
        // With no network, the callback fails with code 1 and the string error_checkinternet.
        // Nothing is sent.
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferences.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.updateUserPreferences(body), ResponseType.UserPreferencesResponse, callback);
    }

    /**
     * Both values go into one body. A null argument leaves its key out, because org.json's put
     * with a null value removes that key.
     */
    @Override
    public void updateUserPreferences(String block_prefs,String pay_type_pref, UserCallback<String> callback) {
        JSONObject preferences = new JSONObject();
        try {
            preferences.put("blocked_content_partners", block_prefs);
            preferences.put("pay_type_preference", pay_type_pref);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferences.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.updateUserPreferences(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Profile updates and profile lock updates both parse the reply as UserProfileUpdate.
     */
    @Override
    public void updateUserProfile(JSONObject profile, UserCallback<String> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), profile.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.updateUserProfile(body), ResponseType.UserProfileUpdate, callback);
    }

    @Override
    public void updateUserProfileLock(JSONObject profile, UserCallback<String> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), profile.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.updateUserProfileLock(body), ResponseType.UserProfileUpdate, callback);
    }

    @Override
    public void updateUserTimeZonePreference(String value, UserCallback<String> callback)
    {
        JSONObject preferencesObject = new JSONObject();
        try {
            preferencesObject.put("timezone", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The field is set before the request is sent, so it is not rolled back if the request
        // fails.
        userPreferedTimeZone = value;
        OttLog.error(TAG,"preferencesObject : "+preferencesObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        // The time zone uses the display preferences endpoint too. Only the "timezone" key and the
        // response type set it apart.
        requestAPI(apiService.updateUserDisplayPreferences(body), ResponseType.UserTimeZonePreferenceResponse, callback);
    }

    @Override
    public void userLiked(String payID, int contentType, UserCallback<String> callback){
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }

        // The service is obtained through AppUtils.getApiService, not mRestAdapter, as in
        // getUserFavourites and postQuestion.
        UserClientAPI apiService = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(apiService.userLiked(payID,contentType), ResponseType.ServermessageResponse, callback);
    }

    /**
     * A null or empty passcode fails locally with error_invalidpasscode and code 1. The
     * connectivity check runs first, so with no network the error reported is error_checkinternet,
     * even for a passcode that would be invalid.
     */
    @Override
    public void validatePasscode(String passcode, final UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
        if(passcode!=null && passcode.length()>=1){
            JSONObject passcodeObj = new JSONObject();
            try {
                passcodeObj.put("key", passcode);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), passcodeObj.toString());
            UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
            requestAPI(apiService.validatePasscode(body), ResponseType.ServermessageResponse, callback);
        }else{
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_invalidpasscode, error, callback,error);
            return;
        }
    }

    @Override
    public void validateUser(String loginId, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.validateUser(loginId), ResponseType.ServermessageResponse, callback);
    }

    /**
     * The profile id and PIN go to the API call as they are, with no local validation and no
     * connectivity check.
     */
    @Override
    public void validateUserProfilePin(Long profileId, String profilePin, UserCallback<String> callback) {
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.validateUserProfilePin(profileId, profilePin), ResponseType.UserProfilePinValidate, callback);
    }

    /**
     * The OTP is sent as a JSON number, so leading zeros are not kept. For example, 0123 is sent
     * as 123.
     */
    @Override
    public void verifyEmailOTP(String email, int otp, UserCallback<String> callback) {
        JSONObject payloadObj = new JSONObject();
        try {
            payloadObj.put("email", email);
            payloadObj.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payloadObj.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.verifyEmailOTP(body), ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void verifyMobileOTP(String mobile, int otp, UserCallback<String> callback) {
        JSONObject payloadObj = new JSONObject();
        try {
            payloadObj.put("mobile", mobile);
            payloadObj.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payloadObj.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.verifyMobileOTP(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * The identifierType key is "email" when isEmailIdentifier is true and "mobile" otherwise. The
     * identifier string itself is not inspected.
     */
    @Override
    public void verifyOTP(String identifier, int otp, boolean isEmailIdentifier, UserCallback<String> callback) {
        JSONObject payloadObj = new JSONObject();
        try {
            if (isEmailIdentifier)
                payloadObj.put("identifierType", "email");
            else
                payloadObj.put("identifierType", "mobile");
            payloadObj.put("identifier", identifier);
            payloadObj.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payloadObj.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.verifyOTP(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * The context parameter hides the Context field, which is why every Android use below goes
     * through this.context.
     */
    @Override
    public void verifyOTPEnc(String emailOrMobile, int otp, String context, UserCallback<String> callback) {
        // A null emailOrMobile fails with error_emailormobilerequired and nothing is sent. An
        // empty string is not rejected here.
        if (emailOrMobile == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(this.context.getResources(), R.string.error_emailormobilerequired, error, callback,error);
            return;
        }

        JSONObject payloadObj = new JSONObject();
        try {
            // The key is chosen from the content: a value that ValidatorUtils.isNumber accepts
            // goes under "mobile", and anything else goes under "email".
            if (ValidatorUtils.isNumber(emailOrMobile)) {
                payloadObj.put("mobile", emailOrMobile);
            } else {
                payloadObj.put("email", emailOrMobile);
            }
            payloadObj.put("otp", otp);
            // If the context string is null, put removes the key, so the payload has no "context"
            // entry.
            payloadObj.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.context == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(this.context.getResources(), R.string.error_unknown, error, callback,error);
            return;
        }
        JSONObject dataObj = new JSONObject();
        JSONObject metadataObj = new JSONObject();
        try {
            metadataObj.put("request", "verify/otp");
            dataObj.put("data", CipherUtils.getobfuscatedData(payloadObj.toString(), true, this.context));
            dataObj.put("metadata", CipherUtils.getobfuscatedData(metadataObj.toString(), true, this.context));

            OttLog.error(TAG,"metadata : "+dataObj.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataObj.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        // The reply is parsed as EncryptedVerifyOtpResponse, not the plain server message used by
        // the unencrypted verifyOTP.
        requestAPI(apiService.verifyOTPEnc(body), ResponseType.EncryptedVerifyOtpResponse, callback);
    }

    /**
     * Logs in through the shared login path. The OTP travels in the password slot as text, with
     * type LOGIN_OTP.
     */
    @Override
    public void loginWithOTP(String phone, int otp, Boolean isKeepMeLoggedIn, UserCallback<User> callback) {
        login(phone, AppUtils.concatStringInt("", otp), Constants.LOGIN_OTP,false,false, isKeepMeLoggedIn,false, callback);
    }

    @Override
    public void getUserFavourites(int start, int count, UserCallback<List<Section.SectionData>> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
        UserClientAPI apiService = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(apiService.getUserFavourites(start, count), ResponseType.UserFavouritesListResponse, callback);

    }

    /**
     * The key is supplied by the caller. A null value removes the key, which leaves an empty JSON
     * object that is still sent.
     */
    @Override
    public void updateUserPreference(String key, String value, UserCallback<String> callback){
        JSONObject preferencesObject = new JSONObject();
        try {
            preferencesObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG,"preferencesObject : "+preferencesObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.updateUserDisplayPreferences(body), ResponseType.ServermessageResponse, callback);

    }

    /**
     * Language codes are sent as a single string under "selected_lang_codes". Any list format is
     * up to the caller.
     */
    @Override
    public void updateUserPreferences(String value, UserCallback<String> callback)
    {
        JSONObject preferencesObject = new JSONObject();
        try {
            preferencesObject.put("selected_lang_codes", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userPreferedLanguage = value;
        OttLog.error(TAG,"preferencesObject : "+preferencesObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.updateUserDisplayPreferences(body), ResponseType.UserLanguagePreferenceResponse, callback);
    }

    /**
     * Email is sent only when it is non-empty. Mobile, first name and last name are sent whenever
     * they are non-null, so an empty mobile is still sent as "".
     */
    @Override
    public void registerUser(final String email, String mobile, String password, final String firstName, final String lastName, UserCallback<User> callback) {
        JSONObject signup = new JSONObject();
        try {
            signup.put("password", password);
            if (email != null && email.length() > 0) {
                signup.put("email", email);
            }
            if (mobile != null) {
                signup.put("mobile", mobile);
            }
            // Device details are added to every signup body. They are read from DeviceUtils'
            // static fields when the request is built.
            signup.put("os_version", DeviceUtils.os_version);
            signup.put("app_version", DeviceUtils.app_version);
            signup.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (firstName != null) {
                signup.put("first_name", firstName);
            }
            if (lastName != null) {
                signup.put("last_name", lastName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signup.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.registerUser(body), ResponseType.UserObjectResponse, callback);
    }

    /**
     * A null body is replaced with an empty JSON object, so "{}" is sent rather than failing.
     */
    @Override
    public void verifyOTP(JSONObject body, UserCallback<String> callback) {
        if (body == null)
            body = new JSONObject();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.verifyOTP(body1), ResponseType.ServermessageResponse, callback);
    }

    /**
     * The reference id and OTP are sent as JSON numbers along with the same device fields used in
     * registerUser.
     */
    @Override
    public void registerUserWithOtp(int referenceId, int otp, UserCallback<User> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }

        JSONObject signupWithOTP = new JSONObject();
        try {
            signupWithOTP.put("reference_id", referenceId);
            signupWithOTP.put("otp", otp);
            signupWithOTP.put("os_version", DeviceUtils.os_version);
            signupWithOTP.put("app_version", DeviceUtils.app_version);
            signupWithOTP.put("manufacturer", DeviceUtils.deviceManufacturer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signupWithOTP.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.registerUserWithOtp(body), ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void signupWithPaymentComplete(int reference_id, String reference_key, JSONObject params, UserCallback<SignUPWithPaymentResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
        JSONObject signupWithPaymentCompleteRequest = new JSONObject();
        try {
            // If reference_key is non-blank after trimming, it is sent instead of reference_id,
            // and the two are never sent together. For example, a key of "  " is treated as absent
            // and falls back to the id.
            if (reference_key != null && reference_key.trim().length() > 0) {
                signupWithPaymentCompleteRequest.put("reference_key", reference_key);
            } else {
                signupWithPaymentCompleteRequest.put("reference_id", reference_id);
            }
            // A null params object removes the "params" key, following org.json's put rules.
            signupWithPaymentCompleteRequest.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signupWithPaymentCompleteRequest.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.signUPWithPaymentComplete(body), ResponseType.UserSignUPWithPaymentCompleteResponse, callback);
    }

    @Override
    public void postQuestion(String question,String message, String support_type, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
        // Each field becomes its own form-data part, and a null field is sent as an empty string
        // rather than being left out.
        RequestBody post_question =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), question == null ? "" : question );

        RequestBody post_msg =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), message == null ? "" : message );

        RequestBody post_support =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), support_type == null ? "" : support_type );


        UserClientAPI apiService = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(apiService.postQuestion(post_question,post_msg,post_support), ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void signupWithPaymentCompleteEnc(int reference_id, String reference_key, JSONObject params, UserCallback<SignUPWithPaymentResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }

        JSONObject requestParams = new JSONObject();
        JSONObject metadataObj = new JSONObject();
        JSONObject dataObj = new JSONObject();
        try {
            if (reference_key != null && reference_key.trim().length() > 0) {
                requestParams.put("reference_key", reference_key);
            } else {
                requestParams.put("reference_id", reference_id);
            }
            requestParams.put("params", params);

            metadataObj.put("request", "signup/payment/complete");
            dataObj.put("data", CipherUtils.getobfuscatedData(requestParams.toString(), true, context));
            dataObj.put("metadata", CipherUtils.getobfuscatedData(metadataObj.toString(), true, context));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataObj.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.signUPWithPaymentCompleteEnc(body), ResponseType.EncryptedUserSignUPWithPaymentCompleteResponse, callback);
    }

    /**
     * Same body as the six-argument registerUser, plus is_header_enrichment for certain tenant
     * build types.
     */
    @Override
    public void registerUser(final String email, String mobile, String password, final String firstName, final String lastName, final boolean isHeaderEnrichment, UserCallback<User> callback) {
        JSONObject signup = new JSONObject();
        try {
            signup.put("password", password);
            if (email != null && email.length() > 0) {
                signup.put("email", email);
            }
            if (mobile != null) {
                signup.put("mobile", mobile);
            }
            signup.put("os_version", DeviceUtils.os_version);
            signup.put("app_version", DeviceUtils.app_version);
            signup.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (firstName != null) {
                signup.put("first_name", firstName);
            }
            if (lastName != null) {
                signup.put("last_name", lastName);
            }
            // Only some tenant builds send the header enrichment flag
            if (OttSDK.getInstance().getTenantBuildType() != null) {
                // Matches on the enum ordinal, so reordering or inserting constants in the
                // build-type enum changes which tenants receive the flag.
                switch (OttSDK.getInstance().getTenantBuildType().ordinal()) {
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                        signup.put("is_header_enrichment", isHeaderEnrichment);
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
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signup.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.registerUser(body), ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void loginEnc(String emailOrPhone, String password, UserCallback<User> callback) {
        // Encrypted login with the password login type. The type-aware loginEnc overload does the
        // work.
        loginEnc(emailOrPhone, password, Constants.LOGIN_PASSWORD, callback);
    }

    @Override
    public void login(String emailOrPhone, String password, UserCallback<User> callback) {
        // Plain password login. The flags that are not given default to false, and
        // keep-me-logged-in is null rather than false.
        login(emailOrPhone, password, Constants.LOGIN_PASSWORD,false,false, null,false,callback);
    }

    @Override
    public void login(String emailOrPhone, String password, boolean isKeepMeLoggedIn, UserCallback<User> callback) {
        login(emailOrPhone, password, Constants.LOGIN_PASSWORD,isKeepMeLoggedIn,false, null,false,callback);
    }

    /**
     * In this overload the parameter names do not match the JSON keys. firstName is sent as
     * "userName", userName as "referal_id" and lang as "referral_type".
     */
    @Override
    public void registerUser(final String email, String mobile, String password, final String firstName, final String userName,String lang,UserCallback<User> callback) {
        JSONObject signup = new JSONObject();
        try {
            signup.put("password", password);
            if (email != null && email.length() > 0) {
                signup.put("email", email);
            }
            // Unlike the other registerUser overloads, an empty mobile is left out here as well as
            // a null one.
            if (mobile != null && mobile.length() > 0) {
                signup.put("mobile", mobile);
            }
            signup.put("os_version", DeviceUtils.os_version);
            signup.put("app_version", DeviceUtils.app_version);
            signup.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (firstName != null ) {
                signup.put("userName", firstName);
            }
            if (userName != null) {
                signup.put("referal_id", userName);
            }
            if (lang != null) {
                signup.put("referral_type", lang);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signup.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().b(UserClientAPI.class);
        requestAPI(apiService.registerUser(body), ResponseType.UserObjectResponse, callback);
    }
}
