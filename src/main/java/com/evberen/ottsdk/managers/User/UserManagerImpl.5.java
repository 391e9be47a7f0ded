package com.evberen.ottsdk.managers.User;

import android.content.Context;

import com.google.gson.Gson;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.FingerPrint;
import com.evberen.ottsdk.model.OTP;
import com.evberen.ottsdk.model.Passcode;
import com.evberen.ottsdk.model.QRCode;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.reporter.ReporterUploadedVideos;
import com.evberen.ottsdk.model.reporter.ReporterVideosStatus;
import com.evberen.ottsdk.model.user.ActiveStreamSessions;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.PasscodeDetails;
import com.evberen.ottsdk.model.user.PublishedQuestions;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.model.user.UserProfileForm;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;

import g.h.d.v;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManagerImpl implements UserManager {
    public String TAG = "UserManagerImpl";

    public PreferenceManager preferenceManager;

    public RestAdapter mRestAdapter;
    public Map<String, Object> callMap;
    public Context context;

    /**
     * Requests a new session for this device and stores its id and full JSON in preferences before
     * running the language updates.
     */
    public void generateSession(StatusManager.StatusCallback<SessionInfo> statusCallback) {
        OttLog.error(TAG, "box id : " + preferenceManager.getDeviceUniqueId());
        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));

        // The cache is turned off and the client is reset before the session call, so the request
        // is not answered from an old cached response.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();

        // Timezone stays null when the SDK instance is not available, and it is passed to the
        // session call as null.
        String timezone = null;
        if (OttSDK.getInstance() != null)
            timezone = OttSDK.getInstance().getTimeZone();

        StatusClientAPI service = RestAdapter.getInstance(context).getApiClient().create(StatusClientAPI.class);

        service.getSession(preferenceManager.getDeviceUniqueId(), Integer.toString(preferenceManager.getYuppDeviceId()),
                preferenceManager.getTenantCode(),
                preferenceManager.getDeviceSubType(),
                preferenceManager.getProductCode(),
                preferenceManager.getDisplayLanguage(),
                timezone).enqueue(new Callback<SessionInfo>() {

            @Override
            public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
                // Only a 200 with a non-null body counts as success; any other code, including
                // another 2xx, is passed to the callback as an error with that code.
                if (response != null && response.code() == 200 && response.body() != null) {
                    OttLog.error(TAG, "generate session : " + response.code());
                    OttLog.error(TAG, "generate session : " + response.toString());
                    // The stored user and session values are blanked before the new ones are
                    // written, so a failure partway through leaves no stale login tied to the new
                    // session.
                    preferenceManager.setLoggedInUser("");
                    preferenceManager.setSessionId("");
                    preferenceManager.setSessionInfo("");
                    preferenceManager.setSessionId(response.body().getSession().getSessionId());
                    preferenceManager.setSessionInfo(new Gson().toJson(response.body()));
                    OttLog.error(TAG, "generate session : " + preferenceManager.toString());

                    updateUserDisplayLanguagePreference();

                    // This call is handed the callback, so it decides when the caller hears
                    // success; the display language update above does not report back.
                    updateUserLanguagePreference(statusCallback, response.body());

                } else {
                    // A null response would throw here instead of reaching the callback, because
                    // the check above lets it fall through to this branch.
                    statusCallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<SessionInfo> call, Throwable t) {
                // Every transport failure is reported as a timeout, whatever the throwable was.
                statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED,
                        context.getResources().getString(R.string.error_timeout)));
            }

        });

    }

    @Override
    public void followReporter(int reporterId, UserCallback<String>callback) {

        JSONObject inputData = new JSONObject();

    // A JSONException is only printed; the request is then sent with an empty object.
    try {
        inputData.put("reporterId", reporterId);
    } catch (JSONException e) {
        e.printStackTrace();
    }

    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), inputData.toString());
    Call<v> call = mRestAdapter.getApiClient().create(UserClientAPI.class).followReporter(body);
    requestAPI(call, ResponseType.ServermessageResponse, callback);
}

    @Override
    public void getUserInfoEnc(UserCallback<User> callback) {
        JSONObject inputMetaData = new JSONObject();
        JSONObject inputObjData = new JSONObject();
        try {
            inputMetaData.put("request", "user/info");
            inputObjData.put("data", "");
            inputObjData.put("metadata", CipherUtils.getobfuscatedData(inputMetaData.toString(),true,context));
            OttLog.error(TAG, "metadata : "+inputObjData.get("metadata"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The client is reset after the body is built but before the call is made from
        // mRestAdapter.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        final RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), inputObjData.toString());

        Call<v> call = mRestAdapter.getApiClient().create(UserClientAPI.class).getUserInfoEnc(rBody);
        requestAPI(call, ResponseType.EncryptedUserinfoResponse, callback);
    }
    /*
     * Get userInfo for the currently logged in user
     * */
    @Override
    public void getUserInfo(UserCallback<User> callback) {

        // The cache is off and the client is reset, so user info is fetched fresh instead of from
        // a cached reply.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();

        Call<v> call;
        //Airtel lanka
        OttSDK ottSdkInstance = OttSDK.getInstance();
        // Only the three Airtel Lanka build types use the OTP client and send the MSISDN read from
        // the header; every other build, and a missing instance or build type, uses the normal API
        // client.
        if (ottSdkInstance!=null && ottSdkInstance.getTenantBuildType()!=null &&  (ottSdkInstance.getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_BETA ||
                OttSDK.getInstance().getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_LIVE || OttSDK.getInstance().getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_FUSION)) {

            String msisdn = preferenceManager.getMsisdnFromHeader();
            call = mRestAdapter.getOTPClient().create(UserClientAPI.class).getUserInfo(msisdn);
        } else {
            call = mRestAdapter.getApiClient().create(UserClientAPI.class).getUserInfo();
        }
        // Logging the URL calls request() on the call before it is queued; the call object is
        // still queued afterwards.
        OttLog.error(TAG, "user info : " + call.request().url());
        requestAPI(call, ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void getMyQuestions(String pageNumber, String pageSize, String status, UserCallback<PublishedQuestions> callback) {
        // With no network, the request is not sent and the callback gets code 1 with the
        // check-internet message. The methods below that start the same way follow the same rule.
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getMyQuestions(pageNumber, pageSize, status);

        requestAPI(call, ResponseType.PublishedQuestionsResponse, callback);
    }

    @Override
    public void getUserSubscriptionOffer(UserCallback<UserSubscriptionOffer> callback) {

        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getUserSubscriptionOffers();

        requestAPI(call, ResponseType.UserSubscriptionOfferResponse, callback);
    }

    @Override
    public void getPollQuestions(UserCallback<String> callback) {

        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getPollQuestion();

        requestAPI(call, ResponseType.PollResponse, callback);
    }

    @Override
    public void getPollResults(UserCallback<String> callback) {

        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getPollResult();

        requestAPI(call, ResponseType.PollResponse, callback);
    }

    @Override
    public void getUserFavourites(UserCallback<List<Section.SectionData>> callback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.getUserFavourites();
        requestAPI(call, ResponseType.UserFavouritesListResponse, callback);
    }

    @Override
    public void getUserProfileForm(String media_ids, String eventname, UserCallback<List<UserProfileForm>> callback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.getUserProfileForm(media_ids, eventname);
        requestAPI(call, ResponseType.UserProfileFormResponse, callback);
    }

    @Override
    public void getUserLinkedDevices(UserCallback<List<UserLinkedDevices>> callback) {

        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getUserLinkedDevices();

        requestAPI(call, ResponseType.UserLinkedDevicesResponse, callback);
    }

    @Override
    public void getUserActiveSessions(UserCallback<List<UserLinkedDevices>> callback) {
        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getUserActiveSessions();

        requestAPI(call, ResponseType.UserLinkedDevicesResponse, callback);
    }

    @Override
    public void getFingerPrintListner(UserCallback<FingerPrint>callback) {
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getFingerPrintData();

        requestAPI(call, ResponseType.FingerPrintResponce, callback);
    }

    @Override
    public void getFavourites(String userId, int sectionId, UserCallback<JSONObject> callback) {

        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.getFavourite(userId,sectionId);
        requestAPI(call, ResponseType.FavouriteResponce, callback);
    }

    @Override
    public void getGdprConsentStatus(long subscriberuniqueid, UserCallback<String> callback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.getGdprConsentStatus(subscriberuniqueid);
        requestAPI(call, ResponseType.GdprConsentResponse, callback);
    }

    @Override
    public void getGenres(UserCallback<JSONArray> callback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.getGenres();
        requestAPI(call, ResponseType.GenreResponse, callback);
    }

    @Override
    public void getGenreContent(String genreId, String languageId, UserCallback<JSONArray> callback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.getGenreContent(genreId,languageId);
        requestAPI(call, ResponseType.GenreContentResponse, callback);
    }

    @Override
    public void generateQRCode(String type, UserCallback<QRCode> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.generateQRCode(type);
        requestAPI(call, ResponseType.generateQRCodeResponse, callback);
    }

    @Override
    public void generatePasscode(UserCallback<Passcode> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.generatePasscode();
        requestAPI(call, ResponseType.generatePasscodeResponse, callback);
    }

    @Override
    public void getActiveStreamSessions(String sessionId, UserCallback<List<ActiveStreamSessions>> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<v> call = service.getActiveStreamSessions(sessionId);
        requestAPI(call, ResponseType.ActiveStreamSession, callback);
    }

    /**
     * Like getUserInfo, this turns off the cache and resets the client first, so the details are
     * always fetched from the network.
     */
    @Override
    public void getUserAdditionalDetails(UserCallback<UserAdditionalDetails> callback) {

        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();

        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<v> call = service.getUserAdditionalDetails();
        OttLog.error(TAG, "user additional details : " + call.request().url());
        requestAPI(call, ResponseType.UserAdditionalDetailsObjectResponse, callback);
    }

    @Override
    public void generateOTPEnc(String phone_email, String context, UserCallback<OTP> callback) {


        int errorCode = 1;

        // A null phone_email fails at once with code 1; an empty string passes this check.
        if (phone_email == null) {
            Error error = new Error();
            error.setCode(errorCode);
            error.setMessage(this.context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(error);
            return;
        }
        JSONObject inputObjetc = new JSONObject();
        try {
            // Input that ValidatorUtils treats as a number is sent as "mobile"; anything else is
            // sent as "email".
            if (ValidatorUtils.isNumber(phone_email))
                inputObjetc.put("mobile", phone_email);
            else
                inputObjetc.put("email", phone_email);
            inputObjetc.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This null check comes after this.context was already used on the null phone_email path,
        // so it only covers the path that gets here; that failure carries no message.
        if (this.context == null) {
            Error error = new Error();
            error.setCode(errorCode);
            callback.onFailure(error);
            return;
        }

        // Both the request data and its metadata are sent obfuscated
        JSONObject inputMetaData = new JSONObject();
        JSONObject inputObjData = new JSONObject();
        try {
            inputMetaData.put("request", "get/otp");
            inputObjData.put("data", CipherUtils.getobfuscatedData(inputObjetc.toString(),true,this.context));
            inputObjData.put("metadata", CipherUtils.getobfuscatedData(inputMetaData.toString(),true,this.context));
            OttLog.error(TAG, "metadata : "+inputObjData.get("metadata"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), inputObjData.toString());

        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<v> call = service.generateOTPEnc(rBody);
        requestAPI(call, ResponseType.EncryptedGenerateOtpResponse, callback);
    }

    @Override
    public void generateOTP(String phone_email, String context, UserCallback<OTP> callback) {
        if (phone_email == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(this.context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(error);
            return;
        }
        JSONObject inputObjetc = new JSONObject();
        try {
            if (ValidatorUtils.isNumber(phone_email))
                inputObjetc.put("mobile", phone_email);
            else
                inputObjetc.put("email", phone_email);
            inputObjetc.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), inputObjetc.toString());

        Call<v> call;

        // Only the four Mobitel build types send the OTP request through the OTP client. This line
        // calls OttSDK.getInstance() without a null check, unlike getUserInfo.
        if(OttSDK.getInstance().getTenantBuildType() ==  TenantBuildType.MOBITEL_UAT || OttSDK.getInstance().getTenantBuildType() ==  TenantBuildType.MOBITEL_LIVE || OttSDK.getInstance().getTenantBuildType() ==  TenantBuildType.MOBITEL_BETA ||  OttSDK.getInstance().getTenantBuildType() ==  TenantBuildType.MOBITEL_FUSION){
            call = mRestAdapter.getOTPClient().create(UserClientAPI.class).generateOTP(rBody);
        } else {
            UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);
            call = service.generateOTP(rBody);
        }

        requestAPI(call, ResponseType.GenerateOTPmessageResponse, callback);
    }

    @Override
    public void getSigninWithPasscodeDetails(UserCallback<PasscodeDetails> userCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            userCallback.onFailure(error);
            return;
        }
        String passcode_url = null;
        Configs appConfigs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
        if (appConfigs != null && appConfigs.getPasscodeJson() != null && appConfigs.getPasscodeJson().trim().length() > 0) {
            passcode_url = appConfigs.getPasscodeJson();
        }
        // The URL comes from the passcode JSON in the app config. A null or blank value skips the
        // request and reports a no-URL error.
        if (passcode_url != null && passcode_url.length() >= 1) {

            // The request goes through the raw Retrofit instance with a full URL, so it does not
            // use the API client or requestAPI.
            Call<v> call = RestAdapter.getInstance(context).getRetrofit().create(UserClientAPI.class)
                    .getSigninWithPasscodeDetails(passcode_url);
            // The call is kept in callMap under "signinwithpasscode" plus its toString(), so it
            // can be found while in flight. Both callbacks remove it with the same key, since the
            // call passed back there is expected to give the same string.
            callMap.put(new StringBuilder("signinwithpasscode").append(call.toString()).toString(), call);

            call.enqueue(new Callback<v>() {
                @Override
                public void onResponse(Call<v> call, Response<v> response) {
                    callMap.remove(new StringBuilder("signinwithpasscode").append(call.toString()).toString());
                    // Any code other than 200 is passed on as an error. On a 200 a null body would
                    // throw here, because body() is read without a check.
                    if (response.code() == 200) {
                        OttLog.error(TAG, "signiwithpasscode data : " + response.toString());
                        // The body's string form is parsed into a JSONObject and then mapped onto
                        // PasscodeDetails by DataHelper.
                        PasscodeDetails passcodeDetailsObj =
                                (PasscodeDetails) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject)
                                        DataHelper.getInstance(context).getJsonObjectFromResponse(response.body().toString()), PasscodeDetails.class);
                        userCallback.onSuccess(passcodeDetailsObj);
                    } else {
                        userCallback.onFailure(new Error(response.code(), response.message()));
                    }
                }

                @Override
                public void onFailure(Call<v> call, Throwable t) {
                    callMap.remove(new StringBuilder("signinwithpasscode").append(call.toString()).toString());
                    userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED,
                            context.getResources().getString(R.string.error_timeout)));
                }
            });
        } else {
            userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED,
                    context.getResources().getString(R.string.error_no_url)));
        }
    }

    /**
     * Offset, limit and status are passed through as boxed Integers, so a null may reach the API
     * call; no range checks are done here.
     */
    @Override
    public void getReporterVideosList(Integer offset, Integer limit, Integer status, UserCallback<List<ReporterUploadedVideos>> userCallback) {
        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getReporterVideosList(offset, limit, status);
        requestAPI(call, ResponseType.reporterVideosListResponse, userCallback);
    }

    @Override
    public void getReporterVideosListCountWithStatus(UserCallback<List<ReporterVideosStatus>> userCallback) {

        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);

        Call<v> call = service.getReporterVideosStatus();
        requestAPI(call, ResponseType.reporterVideosStatusResponse, userCallback);
    }
}
