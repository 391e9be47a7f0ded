package com.evberen.ottsdk.managers.User;

import android.content.Context;

import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.SignUPWithPaymentResponse;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import com.evberen.ottsdk.utils.ValidatorUtils;

import g.h.d.v;
import app.util.AppUtils;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UserManager by building JSON request bodies for the user endpoints and handing each
 * Retrofit call to requestAPI together with the ResponseType that tells it how to read the reply.
 */
public class UserManagerImpl implements UserManager {

    public Context context;
    public String TAG = "UserManagerImpl";
    
    public Map<String, Object> callMap;
    public SessionListener mSessionListener;
    public PreferenceManager preferenceManager;
    public RestAdapter mRestAdapter;

    @Override
    public void sendNotificationToken(String userId, String token, Device deviceType, UserCallback<String> callback) {
        if (context != null && deviceType != null && token != null) {
            // A null or empty userId is sent as "-1", so a token can be registered before anyone
            // signs in.
            if (userId == null || userId.length() == 0) {
                userId = "-1";
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", userId);
                jsonObject.put("token", token);
                // boxId ties the token to this install's unique device id from preferences.
                jsonObject.put("boxId", preferenceManager.getDeviceUniqueId());
                jsonObject.put("deviceType", deviceType);
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).sendNotificationToken(body), ResponseType.NotificationTokenResponse, callback);
        } else {
            // All argument failures share code 1. The message picks the first missing input,
            // checked in the order context, token, then deviceType.
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            if (context == null) {
                error.setMessage(context.getResources().getString(R.string.error_context));
            }
            else if (token == null || token.trim().length() < 1) {
                error.setMessage(context.getResources().getString(R.string.error_invalidtoken));
            }
            else if (deviceType == null) {
                error.setMessage(context.getResources().getString(R.string.error_nodeviceid));
            }
            callback.onFailure(error);
        }
    }

    @Override
    public void sessionListener(SessionListener sessionListener) {
        this.mSessionListener = sessionListener;
    }

    @Override
    public void signinWithPasscode(String passcode, UserCallback<User> callback) {
        // The connectivity check runs before the passcode is validated. Offline, the internet
        // message is reported even for an empty passcode.
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error error = AppUtils.errorFromCode(Integer.valueOf(1));
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
        } else if (passcode == null || passcode.length() < 1) {
            com.evberen.ottsdk.model.Error error2 = AppUtils.errorFromCode(Integer.valueOf(1));
            AppUtils.failUser(context.getResources(), R.string.error_invalidpasscode, error2, callback, error2);
        } else {
            JSONObject params = new JSONObject();
            try {
                params.put("token", passcode);
                // login_mode 1 marks this sign-in as passcode based. The passcode itself goes in
                // the "token" field.
                params.put("login_mode", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
            requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signInWithPasscode(requestBody), ResponseType.UserObjectResponse, callback);
        }
    }

    @Override
    public void signupComplete(JSONObject params, UserCallback<UserResponse> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signupComplete(body), ResponseType.UserValidationResponse, callback);
    }

    @Override
    public void signupCompleteEnc(JSONObject params, UserCallback<UserResponse> callback) {
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("request", "signup/complete");
            body.put("data", CipherUtils.getobfuscatedData(params.toString(), true, context));
            body.put("metadata", CipherUtils.getobfuscatedData(data.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signupCompleteEnc(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())), ResponseType.EncryptedUserValidationResponse, callback);
    }

    @Override
    public void signupValidate(JSONObject params, UserCallback<UserResponse> callback) {
        // A null params becomes a fresh object, so validation still sends the device fields.
        if (params == null) {
            params = new JSONObject();
        }

        try {
            // The OS version, app version and manufacturer are added to every validate request, in
            // both the plain and the encrypted form.
            params.put("os_version", DeviceUtils.os_version);
            params.put("app_version", DeviceUtils.app_version);
            params.put("manufacturer", DeviceUtils.deviceManufacturer);

            if (OttSDK.getInstance().getTenantBuildType() != null) {
                // Tenant build types that send a signup version
                switch (OttSDK.getInstance().getTenantBuildType().ordinal()) {
                    // These are ordinals of the tenant build type enum, not named constants.
                    // Reordering or inserting enum values changes which builds send "version": 1.
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 16:
                        params.put("version", 1);
                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signupValidate(body), ResponseType.UserValidationResponse, callback);
    }

    @Override
    public void signupValidateEnc(JSONObject params, UserCallback<UserResponse> callback) {
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            params.put("os_version", DeviceUtils.os_version);
            params.put("app_version", DeviceUtils.app_version);
            params.put("manufacturer", DeviceUtils.deviceManufacturer);

            if (OttSDK.getInstance().getTenantBuildType() != null) {
                // Tenant build types that send a signup version
                switch (OttSDK.getInstance().getTenantBuildType().ordinal()) {
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 16:
                        params.put("version", 1);
                        break;
                    default:
                        break;
                }
            }

            // The request name must match the operation. The server reads it from the metadata,
            // not from the URL.
            data.put("request", "signup/validate");
            body.put("data", CipherUtils.getobfuscatedData(params.toString(), true, context));
            body.put("metadata", CipherUtils.getobfuscatedData(data.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signupValidateEnc(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())), ResponseType.EncryptedUserValidationResponse, callback);
    }

    @Override
    public void signupWithCaptcha(String email, String password, String captchacode, UserCallback<User> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, callback, invalidcode);
            return;
        }
        JSONObject plan = new JSONObject();
        try {
            plan.put("email", email);
            plan.put("password", password);
            plan.put("os_version", DeviceUtils.os_version);
            plan.put("app_version", DeviceUtils.app_version);
            plan.put("manufacturer", DeviceUtils.deviceManufacturer);
            // recaptcha_token is only sent when a non-empty captcha code is given. Otherwise the
            // request is the same as an ordinary signup.
            if (captchacode != null && !captchacode.equals("")) {
                plan.put("recaptcha_token", captchacode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        // Captcha signup shares the signup-with-payment endpoint and response type with
        // signupWithPayment.
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signUPWithPayment(body), ResponseType.UserSignUPWithPaymentResponse, callback);
    }

    @Override
    public void signupWithPayment(String email, String password, String deviceLinkedUserId, UserCallback<User> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, callback, invalidcode);
            return;
        }
        JSONObject plan = new JSONObject();
        try {
            plan.put("email", email);
            plan.put("password", password);
            plan.put("os_version", DeviceUtils.os_version);
            plan.put("app_version", DeviceUtils.app_version);
            plan.put("manufacturer", DeviceUtils.deviceManufacturer);

            // device_linked_userid is left out when it is null or only whitespace, rather than
            // sent empty.
            if (deviceLinkedUserId != null && deviceLinkedUserId.trim().length() > 0) {
                plan.put("device_linked_userid", deviceLinkedUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signUPWithPayment(body), ResponseType.UserSignUPWithPaymentResponse, callback);
    }

    @Override
    public void signupWithPaymentComplete(int referenceid, String packages, String gateway, String transactionId, UserCallback<SignUPWithPaymentResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, callback, invalidcode);
            return;
        }
        JSONObject plan = new JSONObject();
        JSONObject plan2 = new JSONObject();
        try {
            plan.put("packages", packages);
            plan.put("gateway", gateway);
            plan.put("transactionId", transactionId);
            // The payment fields are nested under "params" beside "reference_id". The server gets
            // {"reference_id":n,"params":{packages,gateway,transactionId}}, not a flat object.
            plan2.put("reference_id", referenceid);
            plan2.put("params", plan);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan2.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signUPWithPaymentComplete(body), ResponseType.UserSignUPWithPaymentCompleteResponse, callback);
    }

    @Override
    public void signupWithPaymentCompleteEnc(int referenceid, String packages, String gateway, String transactionId, UserCallback<SignUPWithPaymentResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, callback, invalidcode);
            return;
        }
        JSONObject jsonObj = new JSONObject();
        JSONObject jsonObj2 = new JSONObject();
        JSONObject metadata = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            jsonObj.put("packages", packages);
            jsonObj.put("gateway", gateway);
            jsonObj.put("transactionId", transactionId);
            jsonObj2.put("reference_id", referenceid);
            jsonObj2.put("params", jsonObj);

            metadata.put("request", "signup/payment/complete");
            body.put("data", CipherUtils.getobfuscatedData(jsonObj2.toString(), true, context));
            body.put("metadata", CipherUtils.getobfuscatedData(metadata.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody rbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());

        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signUPWithPaymentCompleteEnc(rbody), ResponseType.EncryptedUserSignUPWithPaymentCompleteResponse, callback);
    }

    @Override
    public void signupWithPaymentEnc(String email, String password, String deviceLinkedUserId, UserCallback<User> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, callback, invalidcode);
            return;
        }
        JSONObject plan = new JSONObject();
        JSONObject requestBody = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            plan.put("email", email);
            plan.put("password", password);
            plan.put("os_version", DeviceUtils.os_version);
            plan.put("app_version", DeviceUtils.app_version);
            plan.put("manufacturer", DeviceUtils.deviceManufacturer);

            if (deviceLinkedUserId != null && deviceLinkedUserId.trim().length() > 0) {
                plan.put("device_linked_userid", deviceLinkedUserId);
            }

            body.put("request", "signup/payment");
            requestBody.put("data", CipherUtils.getobfuscatedData(plan.toString(), true, context));
            requestBody.put("metadata", CipherUtils.getobfuscatedData(body.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody bodyEnc = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());

        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).signUPWithPaymentEnc(bodyEnc), ResponseType.EncryptedUserSignUPWithPaymentResponse, callback);
    }

    @Override
    public void submitGdprConsent(long preference, UserCallback<String> callback) {
        // This call and the other AppUtils.getApiService calls take the client from the context,
        // not from mRestAdapter.
        requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).submitGdprConsent(preference), ResponseType.GdprConsentResponse, callback);
    }

    @Override
    public void submitInstallReferrerDetails(JSONObject referrerDetails, final UserCallback<JSONObject> referrerdetailscallback) {
        // A null referrer map is sent as an empty JSON object, {}.
        JSONObject referrerData = referrerDetails == null ? new JSONObject() : referrerDetails;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), referrerData.toString());
        // This request goes through the referrer client, not the shared mRestAdapter API client,
        // and is enqueued here instead of through requestAPI. So this method does its own callMap
        // bookkeeping and response parsing.
        Call<v> call = RestAdapter.getInstance(context).getReferrerClient().b(UserClientAPI.class).submitInstallReferrerDetails(body);
        // The call is tracked under "appinstallreferrer" plus the call's own toString(). Both
        // callbacks rebuild exactly this key from the call they receive, so the entry is removed
        // whether the request succeeds or fails. Keep the prefix identical in all three places.
        callMap.put(AppUtils.newStringBuilder("appinstallreferrer").append(call.toString()).toString(), call);
        call.enqueue(new Callback<v>() {
            @Override
            public void onFailure(Call<v> call, Throwable t) {
                callMap.remove(AppUtils.newStringBuilder("appinstallreferrer").append(call.toString()).toString());
                // Any transport failure is reported as API_REQUEST_FAILED with the timeout
                // message, whatever the Throwable was.
                referrerdetailscallback.onFailure(new com.evberen.ottsdk.model.Error(Integer.valueOf(Constants.API_REQUEST_FAILED), context.getResources().getString(R.string.error_timeout)));
            }

            @Override
            public void onResponse(Call<v> call, Response<v> response) {
                callMap.remove(AppUtils.newStringBuilder("appinstallreferrer").append(call.toString()).toString());
                // Any status other than 200 is reported as a failure, including other 2xx codes.
                // The HTTP code and message are passed on as the error.
                if (response == null || response.code() != 200) {
                    referrerdetailscallback.onFailure(new com.evberen.ottsdk.model.Error(Integer.valueOf(response.code()), response.message()));
                } else {
                    JSONObject jsonreferrer = null;
                    try {
                        // The body is re-parsed from its string form. If parsing fails, onSuccess
                        // is still called, but with null.
                        jsonreferrer = new JSONObject(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    referrerdetailscallback.onSuccess(jsonreferrer);
                }
            }
        });
    }

    @Override
    public void submitPollAnswer(JSONObject object, UserCallback<String> pollCallback) {
        // A null answer object is sent as {}, not rejected.
        object = object == null ? new JSONObject() : object;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).submitPollAnswer(body), ResponseType.PollResponse, pollCallback);
    }

    @Override
    public void submitUserFeedback(String message, int type, String assetId, UserCallback<String> feedbackCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, feedbackCallback, invalidcode);
        } else {
            // The feedback fields are passed straight to the API method, without a JSON body.
            requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).submitUserFeeback(message, type, assetId), ResponseType.ServermessageResponse, feedbackCallback);
        }
    }

    @Override
    public void unfollowReporter(int reporterId, UserCallback<String> callback) {
        JSONObject plan = new JSONObject();
        try {
            plan.put("reporterId", reporterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).unfollowReporter(body), ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void updateContentRating(String assetId, String rating, UserCallback<String> callback) {
        JSONObject plan = new JSONObject();
        try {
            plan.put("path", assetId);
            plan.put("rating", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The asset id and rating travel as call arguments. The JSON object built above is not
        // what gets sent.
        requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).updateContentRating(assetId, rating), ResponseType.UpdateUserRating, callback);
    }

    @Override
    public void updateEmail(String email, final UserCallback<OTP> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, callback, invalidcode);
            return;
        }
        JSONObject plan = new JSONObject();
        try {
            // An email that fails validation is not added. The request still goes out, with the
            // body {}.
            if (ValidatorUtils.isValidEmail(email)) {
                plan.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OttLog.error(TAG, "updateEmail object : " + plan.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).updateEmail(body), ResponseType.GenerateOTPmessageResponse, callback);
    }

    @Override
    public void updateMobile(String mobile, final UserCallback<OTP> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, callback, invalidcode);
            return;
        }
        JSONObject plan = new JSONObject();
        try {
            // Only an all-numeric mobile is added. Otherwise the body is {}.
            if (ValidatorUtils.isNumber(mobile)) {
                plan.put("mobile", mobile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OttLog.error(TAG, "updateMobile object : " + plan.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).updateMobile(body), ResponseType.GenerateOTPmessageResponse, callback);
    }

    @Override
    public void updatePassword(String login, int otp, String password, UserCallback<String> callback) {
        JSONObject plan = new JSONObject();
        try {
            if (ValidatorUtils.isNumber(login.toString())) {
                plan.put("mobile", login);
            } else {
                plan.put("email", login);
            }
            plan.put("password", password);
            // The OTP is sent as a JSON number. Leading zeros in a code the user typed are
            // therefore lost before this point.
            plan.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the field names are logged; the object holds the password and OTP
        OttLog.error(TAG, "updatpwd object : " + plan.names());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().b(UserClientAPI.class).updatePassword(body), ResponseType.UpdatePasswordResponse, callback);
    }

    @Override
    public void updateUnifySeriesRecord(String caId, int recordId, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, callback, invalidcode);
            return;
        }
        requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).updateUnifySeriesRecord(caId, recordId), ResponseType.ServermessageResponse, callback);
    }
}
