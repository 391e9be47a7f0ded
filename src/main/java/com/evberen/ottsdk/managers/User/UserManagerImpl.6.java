package com.evberen.ottsdk.managers.User;

import android.content.Context;

import app.util.AppUtils;

import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.VideoComments;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserManagerImpl
 * Provides user services such as login, registration and favourites
 */
public class UserManagerImpl implements UserManager {
    public String TAG = "UserManagerImpl";

    public Context context;
    public RestAdapter mRestAdapter;

    @Override
    public void getVideoComments(String action,int contentId,int parentCommentId, int offset, UserCallback<List<VideoComments>> callback) {
        // Without a connection the callback gets error code 1 with the check-internet message and
        // no request is made.
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        // The API service comes from AppUtils here, while other methods build it from
        // mRestAdapter's API client, so the two paths may use differently configured clients.
        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(api.getVideoComments(action,contentId,parentCommentId, offset), ResponseType.videoCommentsResponse, callback);
    }

    @Override
    public void likeUnlikeContent(String action, String contentPath, UserCallback<String> callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("action", action);
            jsonBody.put("path", contentPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each JSON body goes out as UTF-8 application/json; a JSONException while filling it is
        // only logged, so the request still goes out with the keys added before the failure.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).likeUnlikeContent(body), ResponseType.ServermessageResponse, callback);
    }
    @Override
    public void loginEnc(String username, String password, int loginType, UserCallback<User> callback) {

        // An empty username still passes this check; only null is rejected here, while the
        // password must also be non-empty.
        if (username == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(),
                    R.string.error_emailormobilerequired, error, callback, error);
            return;
        }
        if (password == null || password.length() < 1) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(),
                    R.string.error_validpassword, error, callback, error);
            return;
        }
        JSONObject jsonBody = new JSONObject();
        JSONObject dataJsonObject = new JSONObject();
        try {
            // The password goes under "login_key" and the user name under "login_id"; OTP logins
            // reuse this method and put the OTP digits here as the key.
            jsonBody.put("login_key", password);
            jsonBody.put("login_id", username);
            // The login mode goes out as a string, not a number, so 2 becomes "2".
            jsonBody.put("login_mode", loginType + "");
            jsonBody.put("os_version", DeviceUtils.os_version);
            jsonBody.put("app_version", DeviceUtils.app_version);
            jsonBody.put("manufacturer", DeviceUtils.deviceManufacturer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ( context == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_unknown, error, callback, error);
            return;
        }

        JSONObject metadataJsonObject = new JSONObject();
        try {
            // The "signin" value tells the encrypted endpoint which operation the data payload
            // belongs to; the signup and resend flows put "signup", "signup/v1" or "resend/otp" in
            // the same place.
            metadataJsonObject.put("request", "signin");
            dataJsonObject.put("data", CipherUtils.getobfuscatedData( jsonBody.toString(),true,context));
            dataJsonObject.put("metadata", CipherUtils.getobfuscatedData( metadataJsonObject.toString(),true,context));
            OttLog.error(TAG, "metadata : " + dataJsonObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJsonObject.toString());
        // The response is parsed as EncryptedLoginResponse, which differs from the plain
        // UserObjectResponse used by the unencrypted register flows.
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).loginEnc(body), ResponseType.EncryptedLoginResponse, callback);

    }
    @Override
    public void loginWithOTP(String mobile, int otp, UserCallback<User> callback) {
        // The int OTP is turned into a string by appending it to an empty string, so 1234 becomes
        // "1234"; the remaining flags are all off and no extra data is sent.
        login(mobile, AppUtils.concatStringInt("", otp), Constants.LOGIN_OTP, false, false, null, false, callback);
    }

    @Override
    public void loginWithOTPEnc(String mobile, int otp, Boolean isAutoLogin , UserCallback<User> callback) {
        // The isAutoLogin argument is not forwarded; the encrypted login always runs with the OTP
        // login mode.
        loginEnc(mobile,  AppUtils.concatStringInt("", otp), Constants.LOGIN_OTP, callback);

    }
    @Override
    public void logout(UserCallback<String> callback) {
        //request not obfuscated
        HashMap<String, String> bodyMap  = new HashMap<String, String>();
        // This request is sent as a URL-encoded header map, not as an encoded JSON body like the
        // login and signup flows.
        bodyMap.put("Content-Type", String.valueOf(Constants.CONTENT_TYPE_URL_ENCODED));
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).logout(bodyMap), ResponseType.LogoutmessageResponse, callback);
    }

    @Override
    public void logoutSession(String contentPath, UserCallback<String> callback) {
        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(api.logoutSession(contentPath), ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void postQuestion(String name, String mobile, String email, String attachedFilePath, String query, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        // A path made of blanks counts as missing, so an attachment is always required before the
        // multipart request is built.
        if (attachedFilePath == null || attachedFilePath.trim().length() == 0) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_validpath, error, callback, error);
            return;
        }
        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        File file = null;
        RequestBody requestFile = null;
        MultipartBody.Part body = null;
        RequestBody query1 = null;
        if (attachedFilePath != null && attachedFilePath.trim().length() > 0) {
            file = new File(attachedFilePath);
            requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The file goes in the "attached-file" form part under its own file name, with the
            // generic multipart/form-data type.
            body = MultipartBody.Part.createFormData("attached-file", file.getName(), requestFile);
            query1 = RequestBody.create(MediaType.parse("multipart/form-data"), query);
        }
        // Null name, mobile and email become empty parts, so the form always carries all three
        // fields.
        RequestBody name_ = RequestBody.create(MediaType.parse("multipart/form-data"), name==null?"":name);
        RequestBody mobile_ = RequestBody.create(MediaType.parse("multipart/form-data"), mobile==null?"":mobile);
        RequestBody email_ = RequestBody.create(MediaType.parse("multipart/form-data"), email==null?"":email);

        requestAPI(api.postQuestion(name_, mobile_, email_, query1, body), ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void registerUser(String emailOrMobile, String password, String referralCode, String fullName, UserCallback<User> callback) {
        if (emailOrMobile == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_emailormobilerequired, error, callback, error);
            return;
        }
        if (password == null || password.length() < 1) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_validpassword, error, callback, error);
            return;
        }
        if (ValidatorUtils.isNumber(emailOrMobile)) {
            registerUser(null, emailOrMobile, password, fullName, referralCode, callback);
        }else {
            registerUser(emailOrMobile, null, password, fullName, referralCode, callback);
        }
    }
    @Override
    public void registerUserEnc(String email, String mobile, String password, String fullName, String referralCode,String referralType, UserCallback<User> callback) {
        JSONObject jsonBody = new JSONObject();
        JSONObject dataJsonObject = new JSONObject();
        // At least one of email or mobile must be non-null; empty strings pass this check but are
        // left out of the body below.
        if (email == null && mobile == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_emailormobilerequired, error, callback, error);
            return;
        }
        if (password == null || password.length() < 1) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_validpassword, error, callback, error);
            return;
        }
        try {
            jsonBody.put("password", password);
            if (mobile != null && mobile.length() > 0) {
                jsonBody.put("mobile", mobile);
            }
            if (email != null && email.length() > 0) {
                jsonBody.put("email", email);
            }
            if (fullName != null && fullName.length() > 0) {
                jsonBody.put("userName", fullName);
            }
            jsonBody.put("os_version", DeviceUtils.os_version);
            jsonBody.put("app_version", DeviceUtils.app_version);
            jsonBody.put("manufacturer", DeviceUtils.deviceManufacturer);
            // The JSON key is spelled "referal_id" while the type key is "referral_type"; both are
            // sent only when non-null, and an empty string is still sent.
            if (referralCode != null)
                jsonBody.put("referal_id", referralCode);

            if (referralType != null)
                jsonBody.put("referral_type", referralType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ( context != null) {

            JSONObject metadataJsonObject = new JSONObject();
            try {
                metadataJsonObject.put("request", "signup");
                dataJsonObject.put("data", CipherUtils.getobfuscatedData( jsonBody.toString(),true,context));
                dataJsonObject.put("metadata", CipherUtils.getobfuscatedData( metadataJsonObject.toString(),true,context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJsonObject.toString());
            requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).registerUserEnc(body), ResponseType.EncryptedRegisterResponse, callback);

        } else {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_context, error, callback, error);
        }
    }
    @Override
    public void registerUserV2(String email, String mobile, String password, String firstName, String last_name,boolean isHeaderEnrichmentCheck,UserCallback<User> callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            // The password is put without a null or empty check; org.json drops the key when the
            // value is null.
            jsonBody.put("password", password);
            if(email !=null &&  email.length() > 0) {
                jsonBody.put("email", email);
            }
            // An empty mobile string is still sent here, unlike email, which needs at least one
            // character.
            if(mobile != null)
            jsonBody.put("mobile", mobile);

            jsonBody.put("os_version", DeviceUtils.os_version);
            jsonBody.put("app_version", DeviceUtils.app_version);
            jsonBody.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (firstName != null)
                jsonBody.put("first_name", firstName);
            if (last_name != null)
                jsonBody.put("last_name", last_name);
            // A null tenant build type skips the switch, so no header enrichment flag is sent.
            if(OttSDK.getInstance().getTenantBuildType() != null) {
                // only the tenant build types at these ordinals send the header enrichment flag
                switch (OttSDK.getInstance().getTenantBuildType().ordinal()) {
                    // These cases match on the enum's ordinal, so reordering or inserting
                    // TenantBuildType constants before them changes which tenants send
                    // "is_header_enrichment".
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                        jsonBody.put("is_header_enrichment",isHeaderEnrichmentCheck);
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).registerUserV2(body), ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void registerUserWithOtp(String mobile, int reference_id, int otp, UserCallback<User> callback) {

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mobile", mobile);
            jsonBody.put("reference_id", reference_id);
            jsonBody.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        // reference_id and otp are sent as JSON numbers, alongside the mobile as given.
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).registerUserWithOtp(body), ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void registerWithSocialLogin(String userId, String userEmail,
                                        String userPhone, String accessToken, String loginPlatform, String firstName, String last_name, UserCallback<User> callback) {
        // Please make sure you have internet connection
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            if (userEmail != null && userEmail.length() > 0)
                jsonBody.put("email", userEmail);
            if (userPhone != null && userPhone.length() > 0)
                jsonBody.put("mobile", userPhone);
            // userId is sent under "userName"; email and mobile are sent only when non-empty,
            // while the name fields are sent even when empty.
            if (userId != null) {
                jsonBody.put("userName", userId);
            }
            if (firstName != null) {
                jsonBody.put("first_name", firstName);
            }
            if (last_name != null) {
                jsonBody.put("last_name", last_name);
            }
            // "other_login" is always sent. It holds a single key named after the platform,
            // matched without regard to case, and stays an empty object when the platform is null
            // or not facebook, google or twitter.
            JSONObject otherLogin = new JSONObject();
            if (loginPlatform != null) {
                if (loginPlatform.equalsIgnoreCase("facebook")) {
                    otherLogin.put("facebook", accessToken);
                } else if (loginPlatform.equalsIgnoreCase("google")) {
                    otherLogin.put("google", accessToken);
                } else if (loginPlatform.equalsIgnoreCase("twitter")) {
                    otherLogin.put("twitter", accessToken);
                }
            }
            jsonBody.put("other_login", otherLogin);
            // The login mode is fixed to the social mode whatever platform is given.
            jsonBody.put("login_mode", Constants.SOCIAL_LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).registerWithSocialLogin(body), ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void registerWithSocialLoginEnc(String userId, String userEmail, String userPhone, String accessToken, String loginPlatform, String firstName, String last_name, UserCallback<User> callback) {
        // Please make sure you have internet connection
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            if (userEmail != null && userEmail.length() > 0)
                jsonBody.put("email", userEmail);
            if (userPhone != null && userPhone.length() > 0)
                jsonBody.put("mobile", userPhone);
            if (userId != null) {
                jsonBody.put("userName", userId);
            }
            if (firstName != null) {
                jsonBody.put("first_name", firstName);
            }
            if (last_name != null) {
                jsonBody.put("last_name", last_name);
            }
            JSONObject otherLogin = new JSONObject();
            if (loginPlatform != null) {
                if (loginPlatform.equalsIgnoreCase("facebook")) {
                    otherLogin.put("facebook", accessToken);
                } else if (loginPlatform.equalsIgnoreCase("google")) {
                    otherLogin.put("google", accessToken);
                } else if (loginPlatform.equalsIgnoreCase("twitter")) {
                    otherLogin.put("twitter", accessToken);
                }
            }
            jsonBody.put("other_login", otherLogin);
            jsonBody.put("login_mode", Constants.SOCIAL_LOGIN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject dataJsonObject = new JSONObject();
        JSONObject metadataJsonObject = new JSONObject();
        try {
            // The encrypted social flow labels its metadata "signup/v1", which sets it apart from
            // the plain "signup" used by registerUserEnc.
            metadataJsonObject.put("request", "signup/v1");
            dataJsonObject.put("data", CipherUtils.getobfuscatedData( jsonBody.toString(),true,context));
            dataJsonObject.put("metadata", CipherUtils.getobfuscatedData( metadataJsonObject.toString(),true,context));
            OttLog.error(TAG, "metadata : " + dataJsonObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJsonObject.toString());
        // The result is parsed as EncryptedSocialRegisterResponse, not the UserObjectResponse used
        // by the unencrypted social flow.
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).socilaLoginEnc(body), ResponseType.EncryptedSocialRegisterResponse, callback);

    }

    @Override
    public void removeUserFavourite(String contentPath, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        // The value 2 passed to updateUserFavourites selects removal; the same endpoint is shared
        // with other favourite updates.
        requestAPI(api.updateUserFavourites(contentPath, 2), ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void removedStreamActiveSession(String contentPath, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(api.removeActiveStreamSession(contentPath), ResponseType.RemoveStreamSession, callback);

    }


    @Override
    public void resendOTP(Long  mobile, UserCallback<String> callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            // The number is sent as "reference_id" as a JSON number here, while resendOTPEnc sends
            // it as a string.
            jsonBody.put("reference_id", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        // Mobitel tenants resend the OTP through the OTP client
        requestAPI( OttSDK.getInstance().getTenantBuildType()== TenantBuildType.MOBITEL_UAT || OttSDK.getInstance().getTenantBuildType()== TenantBuildType.MOBITEL_LIVE ||
                OttSDK.getInstance().getTenantBuildType()== TenantBuildType.MOBITEL_BETA || OttSDK.getInstance().getTenantBuildType()== TenantBuildType.MOBITEL_FUSION
                ? mRestAdapter.getOTPClient().b(UserClientAPI.class).resendOTP(body)
                : mRestAdapter.getApiClient().b(UserClientAPI.class).resendOTP(body),
                ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void resendOTPEnc(Long  mobile, UserCallback<String> callback) {
        // Only a null number is rejected; any Long value, including zero, goes on to the request.
        if ( mobile == null  ) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_fields_missing, error, callback, error);
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            // Appending an empty string turns the Long into text, so 9876543210L is sent as
            // "9876543210".
            jsonBody.put("reference_id", mobile+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject dataJsonObject = new JSONObject();
        JSONObject metadataJsonObject = new JSONObject();
        try {
            metadataJsonObject.put("request", "resend/otp");
            dataJsonObject.put("data", CipherUtils.getobfuscatedData( jsonBody.toString(),true,context));
            dataJsonObject.put("metadata", CipherUtils.getobfuscatedData( metadataJsonObject.toString(),true,context));
            OttLog.error(TAG, "metadata : " + dataJsonObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).resendOTPEnc(body), ResponseType.EncryptedResendOtpResponse, callback);
    }

    @Override
    public void sendClickData(String path, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("content_path", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        // The request sends only the path argument; the JSON body built above is not part of the
        // call.
        requestAPI(api.sendClickData(path), ResponseType.sendClickDataResponse, callback);
    }

    @Override
    public void sendMyrecoEvents(JSONObject jsonObject, UserCallback<String> callback) {
        if (jsonObject == null) {
            Error error = new Error();
            // A missing event object is reported with code 404, while the other input checks in
            // this class use code 1.
            error.setCode(404);
            AppUtils.failUser(context.getResources(), R.string.error_fields_missing, error, callback, error);
            return;
        }
        // The caller's JSON object is sent exactly as given, with no device fields added and no
        // encoding.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).sendMyrecoEvents(body), ResponseType.ServermessageResponse, callback);
    }

}
