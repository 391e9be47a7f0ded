package com.evberen.ottsdk.managers.User;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.util.AppUtils;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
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
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.api.UserClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import com.evberen.ottsdk.utils.ValidatorUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields are public and start null or empty until the constructor sets them.
 *
 * UserManagerImpl
 * Provides user services such as login, registration and favourites
 *
 * Implements UserManager by building JSON request bodies for the user endpoints and handing each
 * Retrofit call to requestAPI together with the ResponseType that tells it how to read the reply.
 *
 * Implements UserManager by building JSON or multipart request bodies and passing each call to
 * requestAPI with the ResponseType that decides how the reply is handled. Only some methods check
 * for connectivity before sending; the rest send regardless.
 */
public class UserManagerImpl implements UserManager {

    /**
     * Application context used for string resources, connectivity checks and DataHelper and
     * RestAdapter lookups. Almost every error path calls context.getResources(), so the
     * constructor must have set it before any request is made.
     */
    public Context context = null;
    /**
     * Tracks in-flight calls that bypass requestAPI. The key is a prefix such as
     * "signinwithpasscode" or "appinstallreferrer" joined with the call's toString(), and the same
     * key is rebuilt and removed in both the response and the failure callback.
     */
    public Map<String, Object> callMap = null;
    /**
     * Store for the logged-in user, session id and session info, device ids, tenant codes and
     * language and time-zone choices. Reply handlers write to it, and generateSession reads the
     * device and tenant identity from it.
     */
    public PreferenceManager preferenceManager = null;
    /**
     * Shared RestAdapter singleton that supplies the API, OTP and plain Retrofit clients.
     * Session-sensitive paths call its resetClient() together with the static
     * RestAdapter.enableCache(false) before they send.
     */
    public RestAdapter mRestAdapter  = null;
    /**
     * Set only through sessionListener(). It is told about an expired session when a reply embeds
     * a 401 while a user is stored, and it is skipped while it is null.
     */
    public SessionListener mSessionListener = null;
    public String TAG = UserManagerImpl.class.getSimpleName();
    /**
     * Language codes that updateUserPreferences(String, ...) has sent and not yet had confirmed.
     * The reply branch for that ResponseType writes them to preferences and resets this field to
     * "". Only one pending value is held, so a second call made before the first reply arrives
     * replaces it.
     */
    public String userPreferedLanguage = "";
    /**
     * Time zone sent by updateUserTimeZonePreference and held until its reply arrives. The
     * matching branch then stores it with setUserPreferedTimezone and clears this field back to
     * "", so a failed request never reaches preferences.
     */
    public String userPreferedTimeZone = "";

    /**
     * Creates an empty call map and takes the RestAdapter singleton for this context.
     * mSessionListener stays null until sessionListener() is called, so an early expiry only
     * renews the session and notifies nobody.
     */
    public UserManagerImpl(final Context mContext, PreferenceManager preferenceManager) {

        this.context = mContext;
        this.preferenceManager = preferenceManager;
        callMap = new HashMap<String, Object>();
        mRestAdapter = RestAdapter.getInstance(context);

    }

    /**
     * Builds the Retrofit callback that requestAPI attaches to every call. On HTTP 200 it first
     * picks a DataHelper parser by the ordinal of type. It then treats an Error result as a
     * failure, with a session renewal and one replay for code 401, and otherwise maps the parsed
     * object to the type the caller's UserCallback expects. Cases are enum ordinals, so inserting
     * or reordering ResponseType constants silently moves requests to other branches, and these
     * switches and the ones in getOkHttpCallback must be kept in step.
     */
    private <T, U> Callback<T> getCallback(final ResponseType type, final UserManager.UserCallback<U> userCallback) {
        Callback<T> callback = new Callback<T>() {

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                OttLog.error(TAG,"code:"+response.code());
                // Only status 200 is parsed. Any other status, including other 2xx codes, drops to
                // the final else and fails with the HTTP code and message. Failures the server
                // reports inside a 200 body are caught instead by the parser returning an Error.
                if (response.code() == 200) {
                    Object responseObject;
                    // cases are ResponseType ordinals
                    switch (type.ordinal()) {
                        case 61:
                        case 63:
                        case 80:
                        case 81:
                        case 82:
                        case 83:
                        case 84:
                        case 85:
                        case 86:
                        case 87:
                        case 89:
                        case 90:
                        case 144:
                            responseObject = DataHelper.getInstance(context).getEncryptedResponseJsonData(response.body().toString());
                            break;
                        // Array replies. The success branches for these ordinals cast
                        // responseObject to JSONArray and map it with getDataFromArray into a list
                        // of model objects, so a reply that is not an array would fail the cast.
                        case 66:
                        case 94:
                        case 112:
                        case 118:
                        case 119:
                        case 127:
                        case 148:
                        case 149:
                        case 151:
                            responseObject = DataHelper.getInstance(context).getResponseArrayObject(response.body().toString());
                            break;
                        // These two ordinals read the body with getJsonObjectFromResponse. Branch
                        // 107 below relies on it to get a JSONObject from which it reads the
                        // boolean "status".
                        case 107:
                        case 134:
                            responseObject = DataHelper.getInstance(context).getJsonObjectFromResponse(response.body().toString());
                            break;
                        // Every other ordinal goes through getResponseObject. Most success
                        // branches then read a "message", "userDetails" or "loginResponse" member
                        // from the JSONObject it returns, or hand the raw body to
                        // getUserResponseData.
                        default:
                            responseObject = DataHelper.getInstance(context).getResponseObject(response.body().toString());
                            break;
                    }
                    // A parser returns an Error when the body describes a failure. This branch
                    // therefore covers server-reported errors that still came back with HTTP 200.
                    if (responseObject instanceof Error) {

                        OttLog.error(TAG,"Error code:"+((Error) responseObject).getCode());


                        // Code 401 means the session is no longer accepted. The stored user is
                        // cleared, a fresh session is generated and the same request is sent once
                        // more. Every other error code goes straight to the caller.
                        if(((Error) responseObject).getCode()==401) {

                            // The listener hears about the expiry only when a user was stored. An
                            // anonymous session that runs out is renewed quietly.
                            if(preferenceManager.getLoggedUser()!=null){
                                OttLog.debug(TAG,"#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(((Error) responseObject));

                                }
                            }
                            // The cache is switched off and the client rebuilt before renewal, so
                            // neither the session request nor the replay can be answered from a
                            // cached response made under the old session.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            // retry the original request once a new session exists
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo sessionInfo) {
                                    RestAdapter.getInstance(context).resetClient();
                                    // The replay sends the request already built for the failed
                                    // call, with the same URL, headers and body, through the raw
                                    // OkHttp client instead of Retrofit. Its reply goes to
                                    // getOkHttpCallback, which never replays, so each call is
                                    // renewed and retried at most once. The client is rebuilt
                                    // again here, after generateSession has stored the new session
                                    // id.
                                    mRestAdapter.getHttpClient().newCall(call.request()).clone().enqueue(getOkHttpCallback(type,userCallback));
                                }

                                @Override
                                public void onFailure(Error error) {
                                    // When the session cannot be renewed, the caller gets the
                                    // renewal error rather than the original 401.
                                    userCallback.onFailure(error);
                                }
                            });
                        }
                        else{
                            // Any error other than 401 is passed to the caller unchanged.
                            userCallback.onFailure((Error) responseObject);
                        }
                    } else {
                        OttLog.error(TAG,"Not Error Instance");


                        // cases are ResponseType ordinals
                        switch (type.ordinal()) {

                            // Plain user reply. The parsed object's string form is stored as the
                            // logged-in user first, then the raw body and the callback are handed
                            // to getUserResponseData to be mapped to User. The user is therefore
                            // saved before the callback is passed on.
                            case 57:
                                preferenceManager.setLoggedInUser(responseObject.toString());
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, User.class);
                                break;
                            // Only the nested "userDetails" object is stored as the logged-in
                            // user. org.json's getJSONObject throws JSONException when the key is
                            // missing or not an object. That case lands in the catch: the stored
                            // user stays as it was while the body is still mapped to UserResponse.
                            case 58:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        if (((JSONObject) responseObject).getJSONObject("userDetails") != null)
                                            preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("userDetails").toString());

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, UserResponse.class);
                                break;
                            // Additional details go to their own preference slot through
                            // setLoggedInUserAdditionDetails, apart from the user record, and are
                            // then mapped to UserAdditionalDetails.
                            case 59:
                                preferenceManager.setLoggedInUserAdditionDetails(responseObject.toString());
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, UserAdditionalDetails.class);
                                break;
                            // Maps the body to User without touching the stored login state.
                            case 60:
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, User.class);
                                break;
                            // These ordinals were decoded by getEncryptedResponseJsonData above,
                            // and the decoded object is the user itself. It is stored whole and
                            // mapped with getDataFromJSONObject, so a decoded result that is not a
                            // JSONObject would fail the cast.
                            case 61:
                            case 80:
                            case 84:
                            case 85:
                            case 86:
                            case 89:
                                preferenceManager.setLoggedInUser(responseObject.toString());
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, User.class));
                                break;
                            // Sign-up-with-payment replies nest the login under "loginResponse",
                            // and that object becomes the stored user. If the key is missing, the
                            // JSONException is printed and only the mapping to
                            // SignUPWithPaymentResponse goes ahead.
                            case 62:
                            case 63:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("loginResponse").toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, SignUPWithPaymentResponse.class);
                                break;
                            // A language update succeeded. The value queued by
                            // updateUserPreferences is now written to preferences, the pending
                            // field is cleared, and the server's "message" string is the result. A
                            // failed update never gets here, so the stored languages stay as they
                            // were.
                            case 64:
                                preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                userPreferedLanguage="";
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Counterpart for time zone. The value queued by
                            // updateUserTimeZonePreference is written only now, once the server
                            // has accepted it, and the pending field is reset so a later reply
                            // cannot store it twice.
                            case 65:
                                preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                userPreferedTimeZone="";
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // The favourites array is mapped to a list of Section.SectionData,
                            // which the callback receives as its List result.
                            case 66:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Section.SectionData.class));
                                break;
                            // Same pattern as sign-up with payment: the nested "loginResponse"
                            // becomes the stored user, and the full body is mapped to
                            // ExpressoRegistrationResponse.
                            case 69:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("loginResponse").toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()), userCallback, ExpressoRegistrationResponse.class);
                                break;
                            // The raw body is mapped to OTP by getUserResponseData, which is also
                            // handed the callback.
                            case 75:
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, OTP.class);
                                break;
                            // Logout reply. The cache is switched off, the client rebuilt and the
                            // stored languages cleared, then a new anonymous session is requested
                            // without waiting for it. Its outcome is ignored and the caller gets
                            // "message" at once, possibly before that session exists.
                            case 76:
                                try {
                                    RestAdapter.enableCache(false);
                                    mRestAdapter.resetClient();
                                    preferenceManager.setPreferedLanguages("");

                                    generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                        @Override
                                        public void onSuccess(SessionInfo sessionInfo) {
                                        }

                                        @Override
                                        public void onFailure(Error error) {
                                        }
                                    });

                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // A decoded OTP object is mapped directly with getDataFromJSONObject.
                            case 81:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OTP.class));
                                break;
                            case 90:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        if (((JSONObject) responseObject).getJSONObject("userDetails") != null)
                                            preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("userDetails").toString());

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserResponse.class));
                                break;
                            // The list of devices linked to the account is mapped to
                            // UserLinkedDevices.
                            case 94:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserLinkedDevices.class));
                                break;
                            // The boolean "status" is reported as the string "true" or "false".
                            // For example {"status":false} gives "false". A missing key throws
                            // JSONException, which is printed, and the callback is not called.
                            case 107:
                                try {
                                    if(((JSONObject) responseObject).getBoolean("status"))
                                        userCallback.onSuccess((U) "true");
                                    else
                                        userCallback.onSuccess((U) "false");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Active stream sessions arrive as an array and are mapped to
                            // ActiveStreamSessions items.
                            case 112:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ActiveStreamSessions.class));
                                break;
                            // Only the "message" text is returned. For example {"message":"done"}
                            // gives "done". Without the key the exception is printed and the
                            // callback is not called.
                            case 113:
                            case 114:
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // The raw body is mapped to ActivatePartnerSuccess by
                            // getUserResponseData.
                            case 115:
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()), userCallback, ActivatePartnerSuccess.class);
                                break;
                            // Profile form field definitions arrive as an array mapped to
                            // UserProfileForm.
                            case 118:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserProfileForm.class));
                                break;
                            // The question list arrives as an array mapped to Questions.
                            case 119:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Questions.class));
                                break;
                            // The "genre" array is passed to the callback as a raw JSONArray with
                            // no model mapping.
                            case 120:
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getJSONArray("genre"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // The "contentName" array is likewise passed through as a raw
                            // JSONArray.
                            case 121:
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getJSONArray("contentName"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Branches 122 to 125 hand the raw body string and the target class to
                            // getUserResponseData, which does both the parsing and the callback.
                            case 122:
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, PublishedQuestions.class);
                                break;
                            case 123:
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, UserOfferDetails.class);
                                break;
                            case 124:
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, Passcode.class);
                                break;
                            case 125:
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()), userCallback, QRCode.class);
                                break;
                            // The profile list arrives as an array mapped to UserProfile.
                            case 127:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserProfile.class));
                                break;
                            // These two ordinals also reduce the reply to its "message" text.
                            case 128:
                            case 132:
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 129:
                            case 130:
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Mapped with getDataFromJSONObject from the object that
                            // getResponseObject returned.
                            case 131:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserAuthentication.class));
                                break;
                            // Subscription offer mapped from the parsed object.
                            case 133:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserSubscriptionOffer.class));
                                break;
                            // Fingerprint data mapped from the parsed object.
                            case 135:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, FingerPrint.class));
                                break;
                            // The raw body is mapped to UserAuthSSO.
                            case 143:
                                DataHelper.getInstance(context).getUserResponseData((response.body().toString()),userCallback, UserAuthSSO.class);
                                break;
                            case 144:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, ActivatePackage.class));
                                break;
                            case 146:
                                DataHelper.getInstance(context).getEncryptedResponseJsonData((response.body().toString()));
                                break;
                            // Branches 148 to 151 map reporter video status counts, uploaded
                            // reporter videos and video comments from arrays parsed by
                            // getResponseArrayObject.
                            case 148:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterVideosStatus.class));
                                break;
                            case 149:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterUploadedVideos.class));
                                break;
                            case 151:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, VideoComments.class));
                                break;
                            // Plain acknowledgements share this branch and return the server's
                            // "message" text.
                            case 21:
                            case 67:
                            case 72:
                            case 82:
                            case 83:
                            case 87:
                            case 96:
                            case 139:
                            case 142:
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            // For ordinals not listed here, nothing is delivered to the callback.
                            default:
                                break;
                        }
                    }
                }else {
                    // Non-200 status. The error carries the HTTP code and the response's message,
                    // for example 404 with its reason text.
                    userCallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            // Timeouts, connection errors and cancellations all map to API_REQUEST_FAILED with the
            // timeout string. The Throwable itself is only logged.
            @Override
            public void onFailure(Call<T> call, Throwable t) {
                OttLog.error(TAG,"on failure : " + t.getMessage());

                    userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));

            }
        };
        return callback;
    }

    /**
     * Handles the single replay sent after a 401 renewal. It repeats getCallback's parsing and
     * dispatch on the raw OkHttp response. OkHttp delivers callbacks on its own worker threads, so
     * every result is handed to the UserCallback on the main looper. A further embedded 401 renews
     * the session again but ends in a failure rather than another replay.
     */
    private <T, U> okhttp3.Callback getOkHttpCallback(final ResponseType type, final UserCallback<U> userCallback) {

        return new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                OttLog.error(TAG, "on failure : " + e.getMessage());

                // Posted to the main looper so callers can update UI from onFailure, as they can
                // with Retrofit's Android callbacks.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                OttLog.error(TAG, "code:" + response.code());
                if (response.code() == 200) {
                    Object responseObject = null;
                    // An OkHttp response body can be read only once, so it is read into res here
                    // and reused by the parser and by every getUserResponseData branch.
                    String res = response.body().string();
                    // Request types are matched by their position in ResponseType.
                    switch (type.ordinal()) {
                        // This parser table is kept apart from getCallback's. A ResponseType that
                        // needs decoding or array parsing must be listed in both tables for the
                        // replay to parse it the same way.
                        case 61:
                        case 63:
                        case 80:
                        case 81:
                        case 82:
                        case 83:
                        case 84:
                        case 85:
                        case 86:
                        case 87:
                        case 89:
                        case 144:
                            responseObject = DataHelper.getInstance(context).getEncryptedResponseJsonData(res);
                            break;

                        case 66:
                        case 94:
                        case 112:
                        case 118:
                        case 119:
                        case 148:
                        case 149:
                        case 151:
                            responseObject = DataHelper.getInstance(context).getResponseArrayObject(res);
                            break;

                        case 107:
                            responseObject = DataHelper.getInstance(context).getJsonObjectFromResponse(res);
                            break;

                        default:
                            responseObject = DataHelper.getInstance(context).getResponseObject(res);
                    }

                    // As in getCallback, an Error parsed from a 200 body is a failure reported by
                    // the server.
                    if (responseObject instanceof Error) {
                        OttLog.error(TAG, "Error code:" + ((Error) responseObject).getCode());

                        if (((Error) responseObject).getCode() == 401) {

                            // The stored user is cleared and the listener notified only when
                            // someone was logged in, matching the first attempt's handling.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null)
                                    mSessionListener.onSessionExpired((Error) responseObject);

                            }

                            // The cache is switched off and the client rebuilt before requesting
                            // the new session, so it is not served from a cached response.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            // This request is already a replay after a session renewal, so a
                            // fresh session is generated but the request is not replayed again.
                            final Object finalResponseObject = responseObject;
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo result) {
                                    // The shared adapter is reset again once the new session is in
                                    // place.
                                    RestAdapter.getInstance(context).resetClient();
                                    // The replay already ran on a renewed session, so a further
                                    // 401 is passed to the caller instead of being replayed again.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            userCallback.onFailure((Error) finalResponseObject);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(final Error error) {
                                    // A renewal error is delivered directly when already on the
                                    // main thread and posted to it otherwise, so the caller always
                                    // receives it on the main thread.
                                    if(Looper.myLooper() == Looper.getMainLooper()) {
                                        OttLog.error(TAG, "Current thread is Main thread");
                                        userCallback.onFailure(error);
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                userCallback.onFailure(error);
                                            }
                                        });
                                    }
                                }
                            });

                        } else {
                            // Same main-thread rule for a server error other than 401.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                OttLog.error(TAG, "Current thread is Main thread");
                                userCallback.onFailure((Error) responseObject);
                            } else {
                                final Object finalResponseObject = responseObject;
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        userCallback.onFailure((Error) finalResponseObject);
                                    }
                                });
                            }
                        }
                    } else {
                        OttLog.error(TAG, "Not Error Instance");
                        // On the main thread the result is dispatched directly. Otherwise the same
                        // switch runs inside a Runnable posted below, so preference writes and
                        // callbacks happen on the main thread either way.
                        if(Looper.myLooper() == Looper.getMainLooper()) {
                            OttLog.error(TAG, "Current thread is Main thread");

                            switch (type.ordinal()) {

                                case 21:
                                case 67:
                                case 72:
                                case 82:
                                case 83:
                                case 87:
                                case 96:
                                case 113:
                                case 114:
                                case 129:
                                case 130:
                                case 139:
                                    try {
                                        userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                // Same as getCallback: the user is stored first, then the saved
                                // body string res is mapped to User.
                                case 57:
                                    preferenceManager.setLoggedInUser(responseObject.toString());
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, User.class);
                                    break;

                                // The nested "userDetails" becomes the stored user; a missing key
                                // is caught and only the UserResponse mapping goes ahead.
                                case 58:
                                    if (responseObject instanceof JSONObject) {
                                        try {
                                            if (((JSONObject) responseObject).getJSONObject("userDetails") != null) {
                                                preferenceManager.setLoggedInUser
                                                        (((JSONObject) responseObject).getJSONObject("userDetails").toString());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserResponse.class);
                                    break;

                                case 59:
                                    preferenceManager.setLoggedInUserAdditionDetails(responseObject.toString());
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserAdditionalDetails.class);
                                    break;

                                case 60:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, User.class);
                                    break;

                                case 61:
                                case 80:
                                case 84:
                                case 85:
                                case 86:
                                case 89:
                                case 142:
                                    preferenceManager.setLoggedInUser(responseObject.toString());
                                    userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, User.class));
                                    break;

                                case 62:
                                case 63:
                                    if (responseObject instanceof JSONObject) {
                                        try {
                                            preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("loginResponse").toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, SignUPWithPaymentResponse.class);
                                    break;

                                // The pending language is committed to preferences only now that
                                // the replayed update has succeeded, and the field is cleared.
                                case 64:
                                    preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                    userPreferedLanguage = "";
                                    try {
                                        userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                // The pending time zone is committed to preferences and the field
                                // cleared.
                                case 65:
                                    preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                    userPreferedTimeZone = "";
                                    try {
                                        userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 66:
                                    userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Section.SectionData.class));
                                    break;

                                case 69:
                                    if (responseObject instanceof JSONObject) {
                                        try {
                                            preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("loginResponse").toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, ExpressoRegistrationResponse.class);
                                    break;

                                case 75:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, OTP.class);
                                    break;

                                // This logout branch does not switch off the cache or rebuild the
                                // client itself. generateSession does both before it sends its
                                // request, and the caller gets "message" without waiting for the
                                // session.
                                case 76:
                                    try {
                                        preferenceManager.setPreferedLanguages("");
                                        generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                            @Override
                                            public void onSuccess(SessionInfo result) {
                                            }

                                            @Override
                                            public void onFailure(Error error) {
                                            }
                                        });
                                        userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 81:
                                    userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OTP.class));
                                    break;

                                case 90:
                                    if (responseObject instanceof JSONObject) {
                                        try {
                                            if (((JSONObject) responseObject).getJSONObject("userDetails") != null) {
                                                preferenceManager.setLoggedInUser
                                                        (((JSONObject) responseObject).getJSONObject("userDetails").toString());
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserResponse.class));
                                    break;

                                case 94:
                                    userCallback.onSuccess((U) 
                                            DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserLinkedDevices.class)
                                    );
                                    break;

                                // The "status" boolean becomes the string "true" or "false", as in
                                // getCallback.
                                case 107:
                                    try {
                                        boolean res2 = ((JSONObject) responseObject).getBoolean("status");
                                        if (res2) {
                                            userCallback.onSuccess((U) "true");
                                        } else {
                                            userCallback.onSuccess((U) "false");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 112:
                                    userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ActiveStreamSessions.class));
                                    break;

                                case 115:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, ActivatePartnerSuccess.class);
                                    break;

                                case 118:
                                    userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserProfileForm.class));
                                    break;

                                case 119:
                                    userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Questions.class));
                                    break;

                                case 120:
                                    try {
                                        userCallback.onSuccess((U) ((JSONObject) responseObject).getJSONArray("genre"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 121:
                                    try {
                                        userCallback.onSuccess((U) ((JSONObject) responseObject).getJSONArray("contentName"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 122:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, PublishedQuestions.class);
                                    break;

                                case 123:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserOfferDetails.class);
                                    break;

                                case 124:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, Passcode.class);
                                    break;

                                case 125:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, QRCode.class);
                                    break;

                                case 131:
                                    userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserAuthentication.class));
                                    break;

                                case 133:
                                    userCallback.onSuccess((U) 
                                            DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserSubscriptionOffer.class)
                                    );
                                    break;

                                case 143:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserAuthSSO.class);
                                    break;

                                // The raw body is mapped to ActivatePackage by
                                // getUserResponseData.
                                case 146:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, ActivatePackage.class);
                                    break;

                                case 148:
                                    userCallback.onSuccess((U) 
                                            DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterVideosStatus.class)
                                    );
                                    break;

                                case 149:
                                    userCallback.onSuccess((U) 
                                            DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterUploadedVideos.class)
                                    );
                                    break;

                                case 151:
                                    userCallback.onSuccess((U) 
                                            DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, VideoComments.class)
                                    );
                                    break;

                                default:
                                    break;
                            }
                        } else {
                            // Off the main thread, the whole dispatch is moved onto it so that
                            // preference writes and callbacks happen there.
                            OttLog.error(TAG, "Current thread is Not Main thread");
                            // An anonymous Runnable can capture only effectively final locals.
                            // responseObject is assigned after its declaration, so it is copied
                            // into a final variable first. res is assigned once and can be used as
                            // is.
                            final Object finalResponseObject = responseObject;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    switch (type.ordinal()) {

                                        case 21:
                                        case 67:
                                        case 72:
                                        case 82:
                                        case 83:
                                        case 87:
                                        case 96:
                                        case 113:
                                        case 114:
                                        case 129:
                                        case 130:
                                        case 139:
                                        case 142:
                                            try {
                                                userCallback.onSuccess((U) ((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 57:
                                            // Inside the Runnable every branch reads
                                            // finalResponseObject; the raw string res is still
                                            // used where getUserResponseData parses the body.
                                            preferenceManager.setLoggedInUser(finalResponseObject.toString());
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, User.class);
                                            break;

                                        case 58:
                                            if (finalResponseObject instanceof JSONObject) {
                                                try {
                                                    if (((JSONObject) finalResponseObject).getJSONObject("userDetails") != null) {
                                                        preferenceManager.setLoggedInUser
                                                                (((JSONObject) finalResponseObject).getJSONObject("userDetails").toString());
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserResponse.class);
                                            break;

                                        case 59:
                                            preferenceManager.setLoggedInUserAdditionDetails(finalResponseObject.toString());
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserAdditionalDetails.class);
                                            break;

                                        case 60:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, User.class);
                                            break;

                                        case 61:
                                        case 80:
                                        case 84:
                                        case 85:
                                        case 86:
                                        case 89:
                                            preferenceManager.setLoggedInUser(finalResponseObject.toString());
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, User.class));
                                            break;

                                        case 62:
                                        case 63:
                                            if (finalResponseObject instanceof JSONObject) {
                                                try {
                                                    preferenceManager.setLoggedInUser(((JSONObject) finalResponseObject).getJSONObject("loginResponse").toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, SignUPWithPaymentResponse.class);
                                            break;

                                        case 64:
                                            preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                            userPreferedLanguage = "";
                                            try {
                                                userCallback.onSuccess((U) ((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 65:
                                            preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                            userPreferedTimeZone = "";
                                            try {
                                                userCallback.onSuccess((U) ((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 66:
                                            userCallback.onSuccess((U) 
                                                    DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, Section.SectionData.class)
                                            );
                                            break;

                                        case 69:
                                            if (finalResponseObject instanceof JSONObject) {
                                                try {
                                                    preferenceManager.setLoggedInUser(((JSONObject) finalResponseObject).getJSONObject("loginResponse").toString());
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, ExpressoRegistrationResponse.class);
                                            break;

                                        case 75:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, OTP.class);
                                            break;

                                        // Logout handling on the main thread: stored languages are
                                        // cleared and a session request starts, and the caller is
                                        // answered without waiting for it.
                                        case 76:
                                            try {
                                                preferenceManager.setPreferedLanguages("");
                                                generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                                    @Override
                                                    public void onSuccess(SessionInfo result) {
                                                    }

                                                    @Override
                                                    public void onFailure(Error error) {
                                                    }
                                                });
                                                userCallback.onSuccess((U) ((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 81:
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, OTP.class));
                                            break;

                                        case 90:
                                            if (finalResponseObject instanceof JSONObject) {
                                                try {
                                                    if (((JSONObject) finalResponseObject).getJSONObject("userDetails") != null) {
                                                        preferenceManager.setLoggedInUser
                                                                (((JSONObject) finalResponseObject).getJSONObject("userDetails").toString());
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, UserResponse.class));
                                            break;

                                        case 94:
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, UserLinkedDevices.class));
                                            break;

                                        // The boolean "status" becomes "true" or "false"; a
                                        // missing key is printed and the callback is not called.
                                        case 107:
                                            try {
                                                boolean res2 = ((JSONObject) finalResponseObject).getBoolean("status");
                                                if (res2) {
                                                    userCallback.onSuccess((U) "true");
                                                } else {
                                                    userCallback.onSuccess((U) "false");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 112:
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, ActiveStreamSessions.class));
                                            break;

                                        case 115:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, ActivatePartnerSuccess.class);
                                            break;

                                        case 118:
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, UserProfileForm.class));
                                            break;

                                        case 119:
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, Questions.class));
                                            break;

                                        case 120:
                                            try {
                                                userCallback.onSuccess((U) ((JSONObject) finalResponseObject).getJSONArray("genre"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 121:
                                            try {
                                                userCallback.onSuccess((U) ((JSONObject) finalResponseObject).getJSONArray("contentName"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 122:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, PublishedQuestions.class);
                                            break;

                                        case 123:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserOfferDetails.class);
                                            break;

                                        case 124:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, Passcode.class);
                                            break;

                                        case 125:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, QRCode.class);
                                            break;

                                        case 131:
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, UserAuthentication.class));
                                            break;

                                        case 133:
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, UserSubscriptionOffer.class));
                                            break;

                                        case 135:
                                            userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, FingerPrint.class));
                                            break;

                                        case 143:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserAuthSSO.class);
                                            break;

                                        case 146:
                                            DataHelper.getInstance(context).getEncryptedResponseJsonData(response.body().toString());
                                            break;

                                        case 148:
                                            userCallback.onSuccess((U) 
                                                    DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, ReporterVideosStatus.class)
                                            );
                                            break;

                                        case 149:
                                            userCallback.onSuccess((U) 
                                                    DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, ReporterUploadedVideos.class)
                                            );
                                            break;

                                        case 151:
                                            userCallback.onSuccess((U) 
                                                    DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, VideoComments.class)
                                            );
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            });
                        }
                    }

                } else {
                    // A non-200 replay fails on the main thread with the HTTP code and message.
                    // response is a final parameter, so the Runnable can read it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            userCallback.onFailure(new Error(response.code(), response.message()));

                        }
                    });
                }
            }
        };
    }

    /**
     * Shared by every public password and OTP sign-in. It checks the login id and key, builds a
     * JSON body with the credentials, mode and device details, adds tenant-specific fields and
     * picks the social or regular login endpoint. It then sends through requestAPI as
     * UserObjectResponse, so a successful reply becomes the stored logged-in user.
     */
    private void login(String emailormobile, String password, int loginMode, boolean isHeaderEnrichment,
                       boolean forceLogin, Boolean optedForPromotions, Boolean isReporterLogin,
                       UserCallback<User> callback) {
        // Only null is rejected here. An empty login id is still sent.
        if (emailormobile == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_emailormobilerequired, error, callback, error);
            return;
        }

        // A null or empty key is rejected before any body is built. For OTP sign-ins the key is
        // the OTP text.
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
            // A null Boolean leaves the opt-in out entirely, which differs from sending false.
            if (optedForPromotions != null) {
                JSONObject additionalParams = new JSONObject();
                // For example, true gives additional_params the string
                // {"isOptedForPromotions":"true"}. The nested object goes out in its string form,
                // not as a nested JSON object, and the flag itself as "true" or "false" text.
                additionalParams.put("isOptedForPromotions", optedForPromotions.booleanValue() ? "true" : "false");
                jsonRequest.put("additional_params", additionalParams.toString());
            }
            // Reporter sign-ins add reporter_app_login with the value 2. The Boolean is unboxed
            // here, and every caller in this class passes true or false.
            if (isReporterLogin) {
                jsonRequest.put("reporter_app_login", 2);
            }

            // some tenant builds send extra fields and are sent to the social login endpoint
            if (OttSDK.getInstance().getTenantBuildType() != null) {
                // These are ordinals of TenantBuildType, so the enum's order decides which builds
                // get each body variant. A build type not listed keeps the plain body and the
                // regular login endpoint.
                int ordinal = OttSDK.getInstance().getTenantBuildType().ordinal();
                switch (ordinal) {
                    // These six build ordinals add version 1 and use the social login endpoint.
                    case 7:
                    case 8:
                    case 11:
                    case 12:
                    case 13:
                    case 16:
                        jsonRequest.put("version", 1);
                        useSocialLoginApi = true;
                        break;
                    // These send the caller's force_login flag unchanged and use the social
                    // endpoint.
                    case 44:
                    case 45:
                    case 47:
                        jsonRequest.put("force_login", forceLogin);
                        useSocialLoginApi = true;
                        break;
                    // Ordinal 46 alone adds both force_login and is_header_enrichment.
                    case 46:
                        jsonRequest.put("force_login", forceLogin);
                        jsonRequest.put("is_header_enrichment", isHeaderEnrichment);
                        useSocialLoginApi = true;
                        break;
                    // These two change only the endpoint and leave the body as it is.
                    case 103:
                    case 104:
                        useSocialLoginApi = true;
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // A NullPointerException, for example from getTenantBuildType on a missing OttSDK
            // instance, is printed. The request still goes out with the fields already added.
            e.printStackTrace();
        }

        // Sent as UTF-8 JSON. The same media type string is used for every JSON request in this
        // class.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonRequest.toString());
        UserClientAPI loginService = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        // The flag set in the tenant switch picks the endpoint. Both replies are handled by the
        // same UserObjectResponse branch.
        Call<?> call = useSocialLoginApi ? loginService.socialLogin(body) : loginService.loginUser(body);
        this.requestAPI(call, ResponseType.UserObjectResponse, callback);
    }

    /**
     * Entry point for almost every request. With no connection it fails at once with
     * error_checkinternet, so methods that check connectivity themselves end up checking twice.
     * Otherwise it enqueues a clone: a Retrofit Call can run only once, so the passed call stays
     * unexecuted, and the callback receives the clone whose request() the 401 path replays.
     */
    private <T, U> void requestAPI(Call<T> call, ResponseType type, UserCallback callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        call.clone().enqueue(getCallback(type, callback));
    }

    /**
     * Sends the display language stored on the device after a session is created. Nothing is sent
     * when it is null, and the result is ignored either way.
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
     * Completes session creation. When exactly one preferred language is stored, it is sent to the
     * server first, and statusCallback.onSuccess follows once that update answers, whether it
     * worked or not. For example "en" is sent first; "en,ta" or "" skip the update and report
     * success at once.
     */
    private void updateUserLanguagePreference(StatusManager.StatusCallback<SessionInfo> statusCallback,
                                              SessionInfo responseBody) {
        String preferedeLanguages = OttSDK.getInstance().getPreferenceManager().getPreferedeLanguages();
        AppUtils.logErrorConcat("SDK prefered Language  : ", preferedeLanguages, TAG);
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
     * Returns the account's profile list through the UserProfileResponse branch. The service comes
     * from AppUtils.getApiService instead of mRestAdapter.
     */
    @Override
    public void fetchUserProfilesList(UserCallback<List<UserProfile>> listener) {

        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, listener, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context,UserClientAPI.class);
            Call<?> call = client.fetchUserProfilesList();

            this.requestAPI(call,ResponseType.UserProfileResponse,listener);
        }
    }

    /**
     * Fetches the question list for the given version and language, which are passed unchanged as
     * call arguments. The reply is mapped through the QuestionsListResponse branch.
     */
    @Override
    public void fetchQuestionsList(String version, String language, UserCallback<List<Questions>> listener) {

        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, listener, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
            Call<?> call = client.fetchQuestionsList(version, language);

            this.requestAPI(call, ResponseType.QuestionsListResponse, listener);
        }
    }

    /**
     * Fetches details for one offer id. The reply is mapped through the OfferDetailsResponse
     * branch.
     */
    @Override
    public void fetchOfferDetails(String offerId, UserCallback<UserOfferDetails> listener) {

        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, listener, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
            Call<?> call = client.getOfferDetails(offerId);

            this.requestAPI(call, ResponseType.OfferDetailsResponse, listener);
        }
    }

    /**
     * Signs in with a token from an external sign-in. The token is sent as login_id, partnerId as
     * an integer login_mode and the source as login_type, always to the socialLogin endpoint. The
     * reply is stored as the logged-in user, as with a password login.
     */
    @Override
    public void doSocialLogin(String accessToken, String signinSource, int partnerId, UserCallback<User> onUserCallback) {

            boolean hasInternet = ValidatorUtils.hasInternet(context);

            if (!hasInternet) {
                Error error = AppUtils.errorFromCode(1);
                AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, onUserCallback, error);
                return;
            }

            // A null or empty token fails with error_invalidtoken before any body is built.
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
            UserClientAPI loginService = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
            Call<?> loginutils = loginService.socialLogin(body);
            this.requestAPI(loginutils, ResponseType.UserObjectResponse, onUserCallback);

    }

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
            // Here login_mode is text: a partnerId of 3 is sent as "3", while doSocialLogin sends
            // the number 3.
            jsonData.put("login_mode", "" + partnerId);
            jsonData.put("login_type", signinSource);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonBody = new JSONObject();

        try {
            jsonRequest.put("request", "signin/v1");
            jsonBody.put("data", CipherUtils.getobfuscatedData(jsonData.toString(), true,context));
            jsonBody.put("metadata", CipherUtils.getobfuscatedData(jsonRequest.toString(), true, context));
            OttLog.error(TAG, "metadata : " + jsonBody.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody.toString());
        UserClientAPI loginService = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> loginutils = loginService.socilaLoginEnc(body);
        this.requestAPI(loginutils, ResponseType.EncryptedSocialLoginResponse, onUserCallback);

    }

    /**
     * Sends a poll for one stream id, with a connectivity check before requestAPI repeats it.
     */
    @Override
    public void doStreamPoll(String streamId, UserCallback<String> userCallback) {

        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, userCallback, error);
        }else {
            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context,UserClientAPI.class);
            Call<?> call = client.doStreamPoll(streamId);
            this.requestAPI(call,ResponseType.StreamPollResponse,userCallback);
        }
    }

    /**
     * Registers a mobile number, with an optional package code, through the expresso endpoint. The
     * auth token goes as a separate call argument, not in the body. The reply stores the nested
     * "loginResponse" as the user.
     */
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
            // Package codes that are null, empty or only whitespace are left out of the body.
            if (packageCode != null && packageCode.trim().length() > 0) {
                body.put("packageCode", packageCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // A null token is replaced by an empty string; any other value is passed unchanged.
        String token = authToken == null || authToken.trim().length() < 0 ? "" : authToken;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.expressoRegistration(token, requestBody);

        this.requestAPI(call,ResponseType.UserExpressoRegistrationResponse,listener);
    }

    /**
     * Activates the given package ids. The ids are wrapped with CipherUtils.getInstance() under
     * the "activate/packages" metadata, and the reply is decoded and mapped to ActivatePackage.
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
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.activatePackages(requestBody);

        this.requestAPI(call,ResponseType.EncryptedActivatePackageResponse,listener);
    }

    /**
     * Links a partner account. The model is turned into JSON by DataHelper.getJSONObjectFromData
     * and sent whole as the body.
     */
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
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.activatePartner(requestBody);

        this.requestAPI(call,ResponseType.activatePartner,listener);
    }

    /**
     * The caller's JSONObject is sent as is, so it must not be null. Both profile-create methods
     * share UserProfileCreate, so their replies are handled the same way.
     */
    @Override
    public void createUserProfile(JSONObject body, UserCallback<String> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.createUserProfile(requestBody);

        this.requestAPI(call,ResponseType.UserProfileCreate,listener);
    }

    /**
     * Same as createUserProfile but sent to the profile-lock endpoint.
     */
    @Override
    public void createUserProfileLock(JSONObject body, UserCallback<String> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.createUserProfileLock(requestBody);

        this.requestAPI(call,ResponseType.UserProfileCreate,listener);
    }

    /**
     * Switches to a profile. passCode is added only when a lock key is given, so an unlocked
     * profile sends just profileId.
     */
    @Override
    public void activateUserProfile(int profileId, String profileLockKey, UserCallback<String> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("profileId", profileId);
            if (profileLockKey != null) {
                body.put("passCode", profileLockKey);
            }
        } catch (JSONException e) {
        e.printStackTrace();
    }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.activateUserProfile(requestBody);

        this.requestAPI(call,ResponseType.UserProfileActivate,listener);
    }

    /**
     * Unlinks the device with this box id and device type from the account. The reply is reduced
     * to its message text.
     */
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
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.delinkDevice(requestBody);

        this.requestAPI(call,ResponseType.ServermessageResponse,listener);
    }

    /**
     * Adds content to favourites by calling updateUserFavourites with action 1.
     * removeUserFavourite uses the same endpoint with 2.
     */
    @Override
    public void addUserFavourite(String contentId, UserCallback<String> userCallback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, userCallback, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context,UserClientAPI.class);
            Call<?> call = client.updateUserFavourites(contentId,1);
            this.requestAPI(call,ResponseType.ServermessageResponse,userCallback);
        }
    }

    /**
     * All four values are passed as call arguments. The type argument decides the action, and the
     * reply is reduced to its message text.
     */
    @Override
    public void addToRemoveFromFavourites(String contentId, int type,String userId,
                                    String language, UserCallback<String> userCallback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, userCallback, error);
        }else {

            UserClientAPI client = (UserClientAPI) AppUtils.getApiService(context,UserClientAPI.class);
            Call<?> call = client.addToRemoveFromFavourites(contentId,type,userId,
                    language);
            this.requestAPI(call,ResponseType.ServermessageResponse,userCallback);
        }
    }

    /**
     * Posts a comment on the content at videopath. parentCommentId is sent as given.
     */
    @Override
    public void addVideoComment(String videopath, String message, int parentCommentId,
                                UserCallback<String> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("path", videopath);
            body.put("comment", message);
            body.put("parentCommentId", parentCommentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.addVideoComment(requestBody);

        this.requestAPI(call,ResponseType.ServermessageResponse,listener);
    }

    /**
     * Unlike changePasswordEnc, this runs no null or empty checks before building the body.
     * ValidatorUtils.isNumber decides whether the login id is sent as "mobile" or "email".
     */
    @Override
    public void changePassword(String emailormobile, String oldPassword, String newPassword,
                               UserCallback<String> listener) {
        JSONObject body = new JSONObject();
        try {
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
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.changePassword(requestBody);

        this.requestAPI(call,ResponseType.UpdatePasswordResponse,listener);
    }

    @Override
    public void changePasswordEnc(String emailormobile, String oldPassword, String newPassword,
                                  UserCallback<String> listener) {
        if (emailormobile == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_emailormobilerequired, error, listener, error);
            return;
        }

        // Either password null or empty fails with error_validpassword before the body is built.
        if (oldPassword == null || oldPassword.length() < 1 || newPassword == null || newPassword.length() < 1) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_validpassword, error, listener, error);
            return;
        }

        JSONObject jsonData = new JSONObject();
        try {
            // A value that ValidatorUtils.isNumber accepts goes under "mobile", anything else
            // under "email".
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
            jsonRequest.put("request", "change/password");
            jsonBody.put("data", CipherUtils.getobfuscatedData(jsonData.toString(), true, context));
            jsonBody.put("metadata", CipherUtils.getobfuscatedData(jsonRequest.toString(), true, context));
            OttLog.error(TAG, "metadata : " + jsonBody.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonBody.toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.changePasswordEnc(requestBody);

        this.requestAPI(call,ResponseType.EncryptedChangePasswordResponse,listener);
    }

    /**
     * Password sign-in that exposes the force and header-enrichment flags. Per the tenant switch
     * in login, forceLogin reaches the body only for ordinals 44 to 47 and isHeaderEnrichment only
     * for 46.
     */
    @Override
    public void doForceLogin(String emailormobile, String password, boolean isHeaderEnrichment,boolean forceLogin,
                                UserCallback<User> callback) {
        this.login(emailormobile, password, Constants.LOGIN_PASSWORD,isHeaderEnrichment,forceLogin,null,false,callback);
    }


    /**
     * Uses the LOGIN_OTP mode, fixed false for header enrichment and force login, and true for
     * reporter, so reporter_app_login is added to the body.
     */
    @Override
    public void doReporterLogin(String mobileoremail, String password,boolean isHeaderEnrichment,
                                UserCallback<User> callback) {
        this.login(mobileoremail, password, Constants.LOGIN_OTP,false,false,null,true, callback);
    }

    /**
     * Username and password hash are passed as call arguments, and the reply is mapped to
     * UserAuthentication.
     */
    @Override
    public void authenticateUser(String username, String passwordHash,
                                 UserCallback<UserAuthentication> listener) {
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.authenticateUser(username,passwordHash);
        this.requestAPI(call,ResponseType.UserAuthenticate,listener);
    }

    /**
     * The SSO request model is turned into JSON by DataHelper and sent whole. The reply is mapped
     * to UserAuthSSO.
     */
    @Override
    public void authenticateUserWithSSO(UserAuthSSORequestBody body, UserCallback<UserAuthSSO> listener) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                DataHelper.getInstance(this.context).getJSONObjectFromData(body).toString());
        UserClientAPI client = this.mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<?> call = client.userAuthenticateSSO(requestBody);
        this.requestAPI(call,ResponseType.UserAuthSSOResponse,listener);
    }

    /**
     * Asks the status service for a new session using the device, tenant, product, display
     * language and time zone. On success it replaces the stored session and, through
     * updateUserLanguagePreference, calls statusCallback.onSuccess. It is public so that logout
     * and 401 handling can start a session, and it does not go through requestAPI, so it runs its
     * own failure path.
     */
    public void generateSession(StatusManager.StatusCallback<SessionInfo> statusCallback) {
        OttLog.error(TAG, "box id : " + preferenceManager.getDeviceUniqueId());
        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));

        // Starts from a rebuilt client with the cache off, so callers need not reset it first.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();

        String timezone = null;
        // Without an OttSDK instance, timezone stays null and is passed as null.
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
                // A null body or any status other than 200 counts as failure.
                if (response != null && response.code() == 200 && response.body() != null) {
                    OttLog.error(TAG, "generate session : " + response.code());
                    OttLog.error(TAG, "generate session : " + response.toString());
                    // The old user and session are wiped before the new ones are written, so every
                    // renewal logs the user out locally. The session id comes from the body's
                    // session object, and the full body is stored as Gson JSON.
                    preferenceManager.setLoggedInUser("");
                    preferenceManager.setSessionId("");
                    preferenceManager.setSessionInfo("");
                    preferenceManager.setSessionId(response.body().getSession().getSessionId());
                    preferenceManager.setSessionInfo(new Gson().toJson(response.body()));
                    OttLog.error(TAG, "generate session : " + preferenceManager.toString());

                    // Fire-and-forget. Its result never affects statusCallback.
                    updateUserDisplayLanguagePreference();

                    // statusCallback is called inside this method, possibly after a language
                    // update reply.
                    updateUserLanguagePreference(statusCallback, response.body());

                } else {
                    statusCallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<SessionInfo> call, Throwable t) {
                // Transport failures become API_REQUEST_FAILED with the timeout text.
                statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED,
                        context.getResources().getString(R.string.error_timeout)));
            }

        });

    }

    /**
     * Sends {"reporterId": id} to follow a reporter. The reply is reduced to its message text.
     */
    @Override
    public void followReporter(int reporterId, UserCallback<String>callback) {

        JSONObject inputData = new JSONObject();

    try {
        inputData.put("reporterId", reporterId);
    } catch (JSONException e) {
        e.printStackTrace();
    }

    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), inputData.toString());
    Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).followReporter(body);
    requestAPI(call, ResponseType.ServermessageResponse, callback);
}

    /**
     * Asks for the current user with an empty data field and "user/info" metadata. The cache is
     * switched off first so the reply is not a stored copy.
     */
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

        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        final RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), inputObjData.toString());

        Call<JsonObject> call = mRestAdapter.getApiClient().create(UserClientAPI.class).getUserInfoEnc(rBody);
        requestAPI(call, ResponseType.EncryptedUserinfoResponse, callback);
    }
    /*
     * Get userInfo for the currently logged in user
     * */
    @Override
    public void getUserInfo(UserCallback<User> callback) {

        // The cache is switched off and the client rebuilt so the user info comes fresh from the
        // server.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();

        Call<JsonObject> call;
        //Airtel lanka
        OttSDK ottSdkInstance = OttSDK.getInstance();
        // These three tenant build types read user info through the OTP client and pass the msisdn
        // stored from headers. All others call the main client with no arguments.
        if (ottSdkInstance!=null && ottSdkInstance.getTenantBuildType()!=null &&  (ottSdkInstance.getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_BETA ||
                OttSDK.getInstance().getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_LIVE || OttSDK.getInstance().getTenantBuildType() == TenantBuildType.AIRTEL_LANKA_FUSION)) {

            String msisdn = preferenceManager.getMsisdnFromHeader();
            call = mRestAdapter.getOTPClient().create(UserClientAPI.class).getUserInfo(msisdn);
        } else {
            call = mRestAdapter.getApiClient().create(UserClientAPI.class).getUserInfo();
        }
        // A Retrofit call's request() is available before it is enqueued, so the URL can be logged
        // here.
        OttLog.error(TAG, "user info : " + call.request().url());
        requestAPI(call, ResponseType.UserObjectResponse, callback);
    }

    /**
     * Fetches the caller's questions one page at a time, filtered by status. All three values are
     * passed as given.
     */
    @Override
    public void getMyQuestions(String pageNumber, String pageSize, String status, UserCallback<PublishedQuestions> callback) {
        if(!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getMyQuestions(pageNumber, pageSize, status);

        requestAPI(call, ResponseType.PublishedQuestionsResponse, callback);
    }

    /**
     * No connectivity check of its own; requestAPI still fails fast when offline.
     */
    @Override
    public void getUserSubscriptionOffer(UserCallback<UserSubscriptionOffer> callback) {

        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getUserSubscriptionOffers();

        requestAPI(call, ResponseType.UserSubscriptionOfferResponse, callback);
    }

    /**
     * Poll questions and poll results share PollResponse, so both are handled by one reply branch.
     */
    @Override
    public void getPollQuestions(UserCallback<String> callback) {

        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getPollQuestion();

        requestAPI(call, ResponseType.PollResponse, callback);
    }

    @Override
    public void getPollResults(UserCallback<String> callback) {

        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getPollResult();

        requestAPI(call, ResponseType.PollResponse, callback);
    }

    /**
     * Unpaged favourites list, mapped to Section.SectionData items.
     */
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
        Call<JsonObject> call = service.getUserFavourites();
        requestAPI(call, ResponseType.UserFavouritesListResponse, callback);
    }

    /**
     * Fetches profile form definitions for the given media ids and event name.
     */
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
        Call<JsonObject> call = service.getUserProfileForm(media_ids, eventname);
        requestAPI(call, ResponseType.UserProfileFormResponse, callback);
    }

    /**
     * Fetches the devices linked to the account.
     */
    @Override
    public void getUserLinkedDevices(UserCallback<List<UserLinkedDevices>> callback) {

        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getUserLinkedDevices();

        requestAPI(call, ResponseType.UserLinkedDevicesResponse, callback);
    }

    /**
     * Active sessions use UserLinkedDevicesResponse, so they are parsed and returned in the same
     * shape as linked devices.
     */
    @Override
    public void getUserActiveSessions(UserCallback<List<UserLinkedDevices>> callback) {
        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getUserActiveSessions();

        requestAPI(call, ResponseType.UserLinkedDevicesResponse, callback);
    }

    /**
     * Fetches fingerprint data, mapped through the FingerPrintResponce branch.
     */
    @Override
    public void getFingerPrintListner(UserCallback<FingerPrint>callback) {
        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getFingerPrintData();

        requestAPI(call, ResponseType.FingerPrintResponce, callback);
    }

    /**
     * The callback is typed JSONObject; the FavouriteResponce branch decides what it receives.
     */
    @Override
    public void getFavourites(String userId, int sectionId, UserCallback<JSONObject> callback) {

        UserClientAPI service = RestAdapter.getInstance(context).getApiClient().create(UserClientAPI.class);
        Call<JsonObject> call = service.getFavourite(userId,sectionId);
        requestAPI(call, ResponseType.FavouriteResponce, callback);
    }

    /**
     * Looks up the consent status for one subscriber id.
     */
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
        Call<JsonObject> call = service.getGdprConsentStatus(subscriberuniqueid);
        requestAPI(call, ResponseType.GdprConsentResponse, callback);
    }

    /**
     * The callback is typed JSONArray, so the genre list comes back raw, without model mapping.
     */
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
        Call<JsonObject> call = service.getGenres();
        requestAPI(call, ResponseType.GenreResponse, callback);
    }

    /**
     * Fetches content for a genre in a given language, also handed back as a raw JSONArray.
     */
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
        Call<JsonObject> call = service.getGenreContent(genreId,languageId);
        requestAPI(call, ResponseType.GenreContentResponse, callback);
    }

    /**
     * Requests a QR code of the given type, mapped to QRCode.
     */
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
        Call<JsonObject> call = service.generateQRCode(type);
        requestAPI(call, ResponseType.generateQRCodeResponse, callback);
    }

    /**
     * Requests a passcode, mapped to Passcode.
     */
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
        Call<JsonObject> call = service.generatePasscode();
        requestAPI(call, ResponseType.generatePasscodeResponse, callback);
    }

    /**
     * Lists stream sessions for one session id.
     */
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
        Call<JsonObject> call = service.getActiveStreamSessions(sessionId);
        requestAPI(call, ResponseType.ActiveStreamSession, callback);
    }

    /**
     * The cache is switched off and the client rebuilt so the details are fresh. The reply is
     * stored apart from the user record.
     */
    @Override
    public void getUserAdditionalDetails(UserCallback<UserAdditionalDetails> callback) {

        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();

        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);
        Call<JsonObject> call = service.getUserAdditionalDetails();
        OttLog.error(TAG, "user additional details : " + call.request().url());
        requestAPI(call, ResponseType.UserAdditionalDetailsObjectResponse, callback);
    }

    /**
     * The String parameter named context shadows the field. The Android Context is therefore
     * reached through this.context, while the parameter is sent as the "context" value in the
     * body.
     */
    @Override
    public void generateOTPEnc(String phone_email, String context, UserCallback<OTP> callback) {


        int errorCode = 1;

        if (phone_email == null) {
            Error error = new Error();
            error.setCode(errorCode);
            error.setMessage(this.context.getResources().getString(R.string.error_emailormobilerequired));
            callback.onFailure(error);
            return;
        }
        JSONObject inputObjetc = new JSONObject();
        try {
            // A value that ValidatorUtils.isNumber accepts goes under "mobile", anything else
            // under "email".
            if (ValidatorUtils.isNumber(phone_email))
                inputObjetc.put("mobile", phone_email);
            else
                inputObjetc.put("email", phone_email);
            inputObjetc.put("context", context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
        Call<JsonObject> call = service.generateOTPEnc(rBody);
        requestAPI(call, ResponseType.EncryptedGenerateOtpResponse, callback);
    }

    /**
     * Plain OTP request. Like the Enc form, it puts the identifier under "mobile" or "email" and
     * adds the context string.
     */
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

        Call<JsonObject> call;

        // Only the four Mobitel build types send the OTP request through the OTP client.
        if(OttSDK.getInstance() != null && (OttSDK.getInstance().getTenantBuildType() ==  TenantBuildType.MOBITEL_UAT || OttSDK.getInstance().getTenantBuildType() ==  TenantBuildType.MOBITEL_LIVE || OttSDK.getInstance().getTenantBuildType() ==  TenantBuildType.MOBITEL_BETA ||  OttSDK.getInstance().getTenantBuildType() ==  TenantBuildType.MOBITEL_FUSION)){
            // The OTP client is used for these four build types; every other build uses the main
            // API client.
            call = mRestAdapter.getOTPClient().create(UserClientAPI.class).generateOTP(rBody);
        } else {
            UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);
            call = service.generateOTP(rBody);
        }

        requestAPI(call, ResponseType.GenerateOTPmessageResponse, callback);
    }

    /**
     * Loads sign-in-with-passcode details from a URL held in the app configurations. It does not
     * use requestAPI, so there is no session renewal, and the call is tracked in callMap while it
     * runs.
     */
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
        // Requires an OttSDK instance with an application manager; the configurations themselves
        // may be null.
        Configs appConfigs = OttSDK.getInstance().getApplicationManager().getAppConfigurations();
        if (appConfigs != null && appConfigs.getPasscodeJson() != null && appConfigs.getPasscodeJson().trim().length() > 0) {
            passcode_url = appConfigs.getPasscodeJson();
        }
        // A missing or blank URL fails with error_no_url and sends nothing.
        if (passcode_url != null && passcode_url.length() >= 1) {

            // The plain Retrofit client is given the full configured URL as the call argument.
            Call<JsonObject> call = RestAdapter.getInstance(context).getRetrofit().create(UserClientAPI.class)
                    .getSigninWithPasscodeDetails(passcode_url);
            // The same key is rebuilt in both callbacks from the call they receive and removed
            // there.
            callMap.put(new StringBuilder("signinwithpasscode").append(call.toString()).toString(), call);

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    callMap.remove(new StringBuilder("signinwithpasscode").append(call.toString()).toString());
                    if (response.code() == 200) {
                        OttLog.error(TAG, "signiwithpasscode data : " + response.toString());
                        // The body is parsed to a JSONObject and mapped to PasscodeDetails. Any
                        // other status fails with the HTTP code and message.
                        PasscodeDetails passcodeDetailsObj =
                                (PasscodeDetails) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject)
                                        DataHelper.getInstance(context).getJsonObjectFromResponse(response.body().toString()), PasscodeDetails.class);
                        userCallback.onSuccess(passcodeDetailsObj);
                    } else {
                        userCallback.onFailure(new Error(response.code(), response.message()));
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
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
     * Offset, limit and status are passed as given, including null Integers.
     */
    @Override
    public void getReporterVideosList(Integer offset, Integer limit, Integer status, UserCallback<List<ReporterUploadedVideos>> userCallback) {
        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getReporterVideosList(offset, limit, status);
        requestAPI(call, ResponseType.reporterVideosListResponse, userCallback);
    }

    /**
     * Fetches counts of reporter videos grouped by status.
     */
    @Override
    public void getReporterVideosListCountWithStatus(UserCallback<List<ReporterVideosStatus>> userCallback) {

        UserClientAPI service = mRestAdapter.getApiClient().create(UserClientAPI.class);

        Call<JsonObject> call = service.getReporterVideosStatus();
        requestAPI(call, ResponseType.reporterVideosStatusResponse, userCallback);
    }

    /**
     * Every argument is passed unchanged to getVideoComments.
     */
    @Override
    public void getVideoComments(String action,int contentId,int parentCommentId, int offset, UserCallback<List<VideoComments>> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(api.getVideoComments(action,contentId,parentCommentId, offset), ResponseType.videoCommentsResponse, callback);
    }

    /**
     * Sends {"action":..., "path":...}; action is sent as given.
     */
    @Override
    public void likeUnlikeContent(String action, String contentPath, UserCallback<String> callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("action", action);
            jsonBody.put("path", contentPath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).likeUnlikeContent(body), ResponseType.ServermessageResponse, callback);
    }
    @Override
    public void loginEnc(String username, String password, int loginType, UserCallback<User> callback) {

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
            jsonBody.put("login_key", password);
            jsonBody.put("login_id", username);
            // For example, a loginType of 2 is sent as "2".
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
            metadataJsonObject.put("request", "signin");
            dataJsonObject.put("data", CipherUtils.getobfuscatedData( jsonBody.toString(),true,context));
            dataJsonObject.put("metadata", CipherUtils.getobfuscatedData( metadataJsonObject.toString(),true,context));
            OttLog.error(TAG, "metadata : " + dataJsonObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJsonObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).loginEnc(body), ResponseType.EncryptedLoginResponse, callback);

    }
    /**
     * The OTP number is turned into text with concatStringInt and an empty prefix, then sent as
     * the login key with the LOGIN_OTP mode.
     */
    @Override
    public void loginWithOTP(String mobile, int otp, UserCallback<User> callback) {
        login(mobile, AppUtils.concatStringInt("", otp), Constants.LOGIN_OTP, false, false, null, false, callback);
    }

    /**
     * Goes through loginEnc with the LOGIN_OTP mode and the OTP as text; isAutoLogin is not passed
     * on.
     */
    @Override
    public void loginWithOTPEnc(String mobile, int otp, Boolean isAutoLogin , UserCallback<User> callback) {
        loginEnc(mobile,  AppUtils.concatStringInt("", otp), Constants.LOGIN_OTP, callback);

    }
    /**
     * Sends the form content type in a header map. The reply is handled by the
     * LogoutmessageResponse branch.
     */
    @Override
    public void logout(UserCallback<String> callback) {
        //request not obfuscated
        HashMap<String, String> bodyMap  = new HashMap<String, String>();
        bodyMap.put("Content-Type", String.valueOf(Constants.CONTENT_TYPE_URL_ENCODED));
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).logout(bodyMap), ResponseType.LogoutmessageResponse, callback);
    }

    /**
     * Ends the session tied to contentPath.
     */
    @Override
    public void logoutSession(String contentPath, UserCallback<String> callback) {
        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(api.logoutSession(contentPath), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Uploads a support question as multipart with an attached file. It fails early when offline
     * or when no path is given.
     */
    @Override
    public void postQuestion(String name, String mobile, String email, String attachedFilePath, String query, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        // A null, empty or whitespace-only path fails with error_validpath.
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
            // The file is sent in the "attached-file" part under its own name. Its existence is
            // not checked here.
            file = new File(attachedFilePath);
            requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("attached-file", file.getName(), requestFile);
            query1 = RequestBody.create(MediaType.parse("multipart/form-data"), query);
        }
        // A null name, mobile or email becomes an empty part, so the server always receives all
        // three fields.
        RequestBody name_ = RequestBody.create(MediaType.parse("multipart/form-data"), name==null?"":name);
        RequestBody mobile_ = RequestBody.create(MediaType.parse("multipart/form-data"), mobile==null?"":mobile);
        RequestBody email_ = RequestBody.create(MediaType.parse("multipart/form-data"), email==null?"":email);

        requestAPI(api.postQuestion(name_, mobile_, email_, query1, body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Checks the login id and password, then splits the login id into email or mobile and forwards
     * to the seven-argument overload. A null sixth argument cannot match the boolean overload, so
     * it resolves to the one ending in String lang.
     */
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
        // For example "9876543210", if isNumber accepts it, goes as mobile with email null.
        // fullName lands in firstName (sent as "userName") and referralCode in userName (sent as
        // "referal_id").
        if (ValidatorUtils.isNumber(emailOrMobile)) {
            registerUser(null, emailOrMobile, password, fullName, referralCode, null, callback);
        }else {
            registerUser(emailOrMobile, null, password, fullName, referralCode, null, callback);
        }
    }
    @Override
    public void registerUserEnc(String email, String mobile, String password, String fullName, String referralCode,String referralType, UserCallback<User> callback) {
        JSONObject jsonBody = new JSONObject();
        JSONObject dataJsonObject = new JSONObject();
        // Only both being null is rejected; each is added to the body only when non-empty.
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
            // Referral fields are added whenever non-null, even when empty.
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
            requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserEnc(body), ResponseType.EncryptedRegisterResponse, callback);

        } else {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_context, error, callback, error);
        }
    }
    /**
     * Registration body with first and last name. The mobile is added whenever it is non-null, the
     * email only when non-empty.
     */
    @Override
    public void registerUserV2(String email, String mobile, String password, String firstName, String last_name,boolean isHeaderEnrichmentCheck,UserCallback<User> callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("password", password);
            if(email !=null &&  email.length() > 0) {
                jsonBody.put("email", email);
            }
            if(mobile != null)
            jsonBody.put("mobile", mobile);

            jsonBody.put("os_version", DeviceUtils.os_version);
            jsonBody.put("app_version", DeviceUtils.app_version);
            jsonBody.put("manufacturer", DeviceUtils.deviceManufacturer);
            if (firstName != null)
                jsonBody.put("first_name", firstName);
            if (last_name != null)
                jsonBody.put("last_name", last_name);
            // Only tenant build ordinals 44 to 47 add is_header_enrichment.
            if(OttSDK.getInstance().getTenantBuildType() != null) {
                // only the tenant build types at these ordinals send the header enrichment flag
                switch (OttSDK.getInstance().getTenantBuildType().ordinal()) {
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
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserV2(body), ResponseType.UserObjectResponse, callback);
    }

    /**
     * Completes a mobile registration with the reference id and the OTP.
     */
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
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).registerUserWithOtp(body), ResponseType.UserObjectResponse, callback);
    }

    /**
     * Registers through an external sign-in. The access token goes into an other_login object
     * keyed by platform, and login_mode is SOCIAL_LOGIN.
     */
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
            // A null or unrecognised platform leaves other_login as an empty object, which is
            // still sent.
            if (loginPlatform != null) {
                // Matching ignores case: "Google" and "google" both use the "google" key.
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
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).registerWithSocialLogin(body), ResponseType.UserObjectResponse, callback);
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
            metadataJsonObject.put("request", "signup/v1");
            dataJsonObject.put("data", CipherUtils.getobfuscatedData( jsonBody.toString(),true,context));
            dataJsonObject.put("metadata", CipherUtils.getobfuscatedData( metadataJsonObject.toString(),true,context));
            OttLog.error(TAG, "metadata : " + dataJsonObject.get("metadata"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), dataJsonObject.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).socilaLoginEnc(body), ResponseType.EncryptedSocialRegisterResponse, callback);

    }

    /**
     * Removes a favourite by calling updateUserFavourites with action 2.
     */
    @Override
    public void removeUserFavourite(String contentPath, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback, error);
            return;
        }
        UserClientAPI api = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(api.updateUserFavourites(contentPath, 2), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Ends an active stream session; the reply goes through the RemoveStreamSession branch.
     */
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


    /**
     * Sends the Long as reference_id. For the four OTP-client build types it goes through the OTP
     * client, otherwise through the main one.
     */
    @Override
    public void resendOTP(Long  mobile, UserCallback<String> callback) {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("reference_id", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody.toString());
        // Mobitel tenants resend the OTP through the OTP client
        requestAPI( OttSDK.getInstance().getTenantBuildType()== TenantBuildType.MOBITEL_UAT || OttSDK.getInstance().getTenantBuildType()== TenantBuildType.MOBITEL_LIVE ||
                OttSDK.getInstance().getTenantBuildType()== TenantBuildType.MOBITEL_BETA || OttSDK.getInstance().getTenantBuildType()== TenantBuildType.MOBITEL_FUSION
                ? mRestAdapter.getOTPClient().create(UserClientAPI.class).resendOTP(body)
                : mRestAdapter.getApiClient().create(UserClientAPI.class).resendOTP(body),
                ResponseType.ServermessageResponse, callback);
    }

    /**
     * A null reference fails with error_fields_missing. Otherwise it is sent as text, for example
     * 12345 as "12345".
     */
    @Override
    public void resendOTPEnc(Long  mobile, UserCallback<String> callback) {
        if ( mobile == null  ) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_fields_missing, error, callback, error);
            return;
        }
        JSONObject jsonBody = new JSONObject();
        try {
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

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).resendOTPEnc(body), ResponseType.EncryptedResendOtpResponse, callback);
    }

    /**
     * Reports a click on path through sendClickData, after its own connectivity check.
     */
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
        requestAPI(api.sendClickData(path), ResponseType.sendClickDataResponse, callback);
    }

    /**
     * A null event object fails with code 404 rather than 1. Otherwise the object is sent
     * unchanged.
     */
    @Override
    public void sendMyrecoEvents(JSONObject jsonObject, UserCallback<String> callback) {
        if (jsonObject == null) {
            Error error = new Error();
            error.setCode(404);
            AppUtils.failUser(context.getResources(), R.string.error_fields_missing, error, callback, error);
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).sendMyrecoEvents(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Registers a push token for this device. The box id comes from preferences, and context,
     * deviceType and token must be non-null before anything is sent.
     */
    @Override
    public void sendNotificationToken(String userId, String token, Device deviceType, UserCallback<String> callback) {
        if (context != null && deviceType != null && token != null) {
            // A missing user id is sent as "-1": null or "" both become "-1".
            if (userId == null || userId.length() == 0) {
                userId = "-1";
            }

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", userId);
                jsonObject.put("token", token);
                jsonObject.put("boxId", preferenceManager.getDeviceUniqueId());
                jsonObject.put("deviceType", deviceType);
            }
            catch(JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).sendNotificationToken(body), ResponseType.NotificationTokenResponse, callback);
        } else {
            // The message is picked in order — context, then token, then device type — so the
            // first missing value decides it.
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

    /**
     * Replaces any previous listener; passing null turns notifications off.
     */
    @Override
    public void sessionListener(SessionListener sessionListener) {
        this.mSessionListener = sessionListener;
    }

    /**
     * Sends the passcode as "token" with login_mode 1. Offline use or an empty passcode fails
     * before anything is sent.
     */
    @Override
    public void signinWithPasscode(String passcode, UserCallback<User> callback) {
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
                params.put("login_mode", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
            requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signInWithPasscode(requestBody), ResponseType.UserObjectResponse, callback);
        }
    }

    /**
     * The caller's object is sent unchanged.
     */
    @Override
    public void signupComplete(JSONObject params, UserCallback<UserResponse> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signupComplete(body), ResponseType.UserValidationResponse, callback);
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
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signupCompleteEnc(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())), ResponseType.EncryptedUserValidationResponse, callback);
    }

    /**
     * A null params becomes a new object. A non-null one is changed in place, because the device
     * fields are added to the caller's own object.
     */
    @Override
    public void signupValidate(JSONObject params, UserCallback<UserResponse> callback) {
        if (params == null) {
            params = new JSONObject();
        }

        try {
            params.put("os_version", DeviceUtils.os_version);
            params.put("app_version", DeviceUtils.app_version);
            params.put("manufacturer", DeviceUtils.deviceManufacturer);

            // The same six tenant ordinals that add version 1 in login also add it here.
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

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signupValidate(body), ResponseType.UserValidationResponse, callback);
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

            data.put("request", "signup/validate");
            body.put("data", CipherUtils.getobfuscatedData(params.toString(), true, context));
            body.put("metadata", CipherUtils.getobfuscatedData(data.toString(), true, context));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signupValidateEnc(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())), ResponseType.EncryptedUserValidationResponse, callback);
    }

    /**
     * Uses the same signUPWithPayment endpoint as signupWithPayment. recaptcha_token is added only
     * when the code is neither null nor empty.
     */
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
            if (captchacode != null && !captchacode.equals("")) {
                plan.put("recaptcha_token", captchacode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPayment(body), ResponseType.UserSignUPWithPaymentResponse, callback);
    }

    /**
     * device_linked_userid is added only when it is non-blank.
     */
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

            if (deviceLinkedUserId != null && deviceLinkedUserId.trim().length() > 0) {
                plan.put("device_linked_userid", deviceLinkedUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPayment(body), ResponseType.UserSignUPWithPaymentResponse, callback);
    }

    /**
     * Completes a paid sign-up with the payment details nested under params.
     */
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
            // Resulting shape: {"reference_id":n, "params":{"packages":..., "gateway":...,
            // "transactionId":...}}.
            plan2.put("reference_id", referenceid);
            plan2.put("params", plan);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan2.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentComplete(body), ResponseType.UserSignUPWithPaymentCompleteResponse, callback);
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

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentCompleteEnc(rbody), ResponseType.EncryptedUserSignUPWithPaymentCompleteResponse, callback);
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

        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).signUPWithPaymentEnc(bodyEnc), ResponseType.EncryptedUserSignUPWithPaymentResponse, callback);
    }

    /**
     * Submits the GDPR preference value as given.
     */
    @Override
    public void submitGdprConsent(long preference, UserCallback<String> callback) {
        requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).submitGdprConsent(preference), ResponseType.GdprConsentResponse, callback);
    }

    /**
     * Posts install-referrer details through the referrer client. It skips requestAPI, so there is
     * no connectivity check and no session renewal, and the call is tracked in callMap.
     */
    @Override
    public void submitInstallReferrerDetails(JSONObject referrerDetails, final UserCallback<JSONObject> referrerdetailscallback) {
        // A null argument is sent as {}.
        JSONObject referrerData = referrerDetails == null ? new JSONObject() : referrerDetails;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), referrerData.toString());
        Call<JsonObject> call = RestAdapter.getInstance(context).getReferrerClient().create(UserClientAPI.class).submitInstallReferrerDetails(body);
        callMap.put(AppUtils.newStringBuilder("appinstallreferrer").append(call.toString()).toString(), call);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callMap.remove(AppUtils.newStringBuilder("appinstallreferrer").append(call.toString()).toString());
                referrerdetailscallback.onFailure(new com.evberen.ottsdk.model.Error(Integer.valueOf(Constants.API_REQUEST_FAILED), context.getResources().getString(R.string.error_timeout)));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callMap.remove(AppUtils.newStringBuilder("appinstallreferrer").append(call.toString()).toString());
                if (response == null || response.code() != 200) {
                    referrerdetailscallback.onFailure(new com.evberen.ottsdk.model.Error(Integer.valueOf(response.code()), response.message()));
                } else {
                    JSONObject jsonreferrer = null;
                    try {
                        // The Gson JsonObject body is re-parsed as an org.json JSONObject. If that
                        // fails, onSuccess receives null.
                        jsonreferrer = new JSONObject(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    referrerdetailscallback.onSuccess(jsonreferrer);
                }
            }
        });
    }

    /**
     * A null answer object is sent as {}.
     */
    @Override
    public void submitPollAnswer(JSONObject object, UserCallback<String> pollCallback) {
        object = object == null ? new JSONObject() : object;
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).submitPollAnswer(body), ResponseType.PollResponse, pollCallback);
    }

    /**
     * Message, type and assetId are passed as call arguments.
     */
    @Override
    public void submitUserFeedback(String message, int type, String assetId, UserCallback<String> feedbackCallback) {
        if (!ValidatorUtils.hasInternet(context)) {
            com.evberen.ottsdk.model.Error invalidcode = new com.evberen.ottsdk.model.Error();
            invalidcode.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, invalidcode, feedbackCallback, invalidcode);
        } else {
            requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).submitUserFeeback(message, type, assetId), ResponseType.ServermessageResponse, feedbackCallback);
        }
    }

    /**
     * Sends {"reporterId": id} to the unfollow endpoint.
     */
    @Override
    public void unfollowReporter(int reporterId, UserCallback<String> callback) {
        JSONObject plan = new JSONObject();
        try {
            plan.put("reporterId", reporterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).unfollowReporter(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * The asset id and rating are passed as call arguments to updateContentRating.
     */
    @Override
    public void updateContentRating(String assetId, String rating, UserCallback<String> callback) {
        JSONObject plan = new JSONObject();
        try {
            plan.put("path", assetId);
            plan.put("rating", rating);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestAPI(((UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class)).updateContentRating(assetId, rating), ResponseType.UpdateUserRating, callback);
    }

    /**
     * The email is added only when ValidatorUtils.isValidEmail accepts it; otherwise {} is sent.
     * The reply is mapped to OTP.
     */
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
            if (ValidatorUtils.isValidEmail(email)) {
                plan.put("email", email);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OttLog.error(TAG, "updateEmail object : " + plan.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).updateEmail(body), ResponseType.GenerateOTPmessageResponse, callback);
    }

    /**
     * The mobile is added only when ValidatorUtils.isNumber accepts it; otherwise {} is sent.
     */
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
            if (ValidatorUtils.isNumber(mobile)) {
                plan.put("mobile", mobile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OttLog.error(TAG, "updateMobile object : " + plan.toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).updateMobile(body), ResponseType.GenerateOTPmessageResponse, callback);
    }

    /**
     * Resets the password with an OTP. The login id goes under "mobile" or "email" depending on
     * isNumber.
     */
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
            plan.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the field names are logged; the object holds the password and OTP
        OttLog.error(TAG, "updatpwd object : " + plan.names());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), plan.toString());
        requestAPI(mRestAdapter.getApiClient().create(UserClientAPI.class).updatePassword(body), ResponseType.UpdatePasswordResponse, callback);
    }

    /**
     * The caId and recordId are passed as call arguments after a connectivity check.
     */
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

    /**
     * Sends {"display_lang_code": value}. It is also called after every new session with the
     * stored display language.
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
        // The stored config request time is set to 0 before sending, whether or not the update
        // later succeeds.
        preferenceManager.setConfigRequestTimeinMillis(0L);
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.updateUserDisplayPreferences(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * The caller's object is sent unchanged, so it must not be null.
     */
    @Override
    public void updateUserPreference(JSONObject preferences, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferences.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.updateUserPreferences(body), ResponseType.UserPreferencesResponse, callback);
    }

    /**
     * Sends the blocked content partners and the pay type preference as given.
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.updateUserPreferences(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Profile update and profile-lock update share UserProfileUpdate and its reply handling.
     */
    @Override
    public void updateUserProfile(JSONObject profile, UserCallback<String> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), profile.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.updateUserProfile(body), ResponseType.UserProfileUpdate, callback);
    }

    @Override
    public void updateUserProfileLock(JSONObject profile, UserCallback<String> callback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), profile.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.updateUserProfileLock(body), ResponseType.UserProfileUpdate, callback);
    }

    /**
     * Uses the same updateUserDisplayPreferences endpoint as the display language, with the
     * "timezone" key.
     */
    @Override
    public void updateUserTimeZonePreference(String value, UserCallback<String> callback)
    {
        JSONObject preferencesObject = new JSONObject();
        try {
            preferencesObject.put("timezone", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Queued before sending; the reply branch writes it to preferences and clears it.
        userPreferedTimeZone = value;
        OttLog.error(TAG,"preferencesObject : "+preferencesObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), preferencesObject.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.updateUserDisplayPreferences(body), ResponseType.UserTimeZonePreferenceResponse, callback);
    }

    /**
     * Records a like for payID with its content type.
     */
    @Override
    public void userLiked(String payID, int contentType, UserCallback<String> callback){
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }

        UserClientAPI apiService = (UserClientAPI) AppUtils.getApiService(context, UserClientAPI.class);
        requestAPI(apiService.userLiked(payID,contentType), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Sends a non-empty passcode as {"key": passcode}. An empty or null one fails with
     * error_invalidpasscode.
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
            UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
            requestAPI(apiService.validatePasscode(body), ResponseType.ServermessageResponse, callback);
        }else{
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_invalidpasscode, error, callback,error);
            return;
        }
    }

    /**
     * Checks a login id after a connectivity check; the reply is reduced to its message text.
     */
    @Override
    public void validateUser(String loginId, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.validateUser(loginId), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Checks a profile PIN by passing the id and PIN as call arguments.
     */
    @Override
    public void validateUserProfilePin(Long profileId, String profilePin, UserCallback<String> callback) {
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.validateUserProfilePin(profileId, profilePin), ResponseType.UserProfilePinValidate, callback);
    }

    /**
     * Sends {"email":..., "otp":...} for verification.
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.verifyEmailOTP(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Sends {"mobile":..., "otp":...} for verification.
     */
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.verifyMobileOTP(body), ResponseType.ServermessageResponse, callback);
    }

    /**
     * identifierType is "email" or "mobile" depending on the flag, and identifier holds the value.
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.verifyOTP(body), ResponseType.ServermessageResponse, callback);
    }

    @Override
    public void verifyOTPEnc(String emailOrMobile, int otp, String context, UserCallback<String> callback) {
        if (emailOrMobile == null) {
            Error error = AppUtils.errorFromCode(1);
            AppUtils.failUser(this.context.getResources(), R.string.error_emailormobilerequired, error, callback,error);
            return;
        }

        JSONObject payloadObj = new JSONObject();
        try {
            if (ValidatorUtils.isNumber(emailOrMobile)) {
                payloadObj.put("mobile", emailOrMobile);
            } else {
                payloadObj.put("email", emailOrMobile);
            }
            payloadObj.put("otp", otp);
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.verifyOTPEnc(body), ResponseType.EncryptedVerifyOtpResponse, callback);
    }

    /**
     * Its Boolean goes into the private login's optedForPromotions slot. A non-null value is sent
     * inside additional_params, and null leaves that field out.
     */
    @Override
    public void loginWithOTP(String phone, int otp, Boolean isKeepMeLoggedIn, UserCallback<User> callback) {
        login(phone, AppUtils.concatStringInt("", otp), Constants.LOGIN_OTP,false,false, isKeepMeLoggedIn,false, callback);
    }

    /**
     * Paged favourites; start and count are passed as given.
     */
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
     * Sends one key/value pair to the display preferences endpoint.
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.updateUserDisplayPreferences(body), ResponseType.ServermessageResponse, callback);

    }

    /**
     * Sends {"selected_lang_codes": value} and queues the value for the reply branch, which writes
     * it to preferences.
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.updateUserDisplayPreferences(body), ResponseType.UserLanguagePreferenceResponse, callback);
    }

    /**
     * The mobile is added whenever it is non-null, even when empty; the email only when non-empty.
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.registerUser(body), ResponseType.UserObjectResponse, callback);
    }

    /**
     * A null body is sent as {}.
     */
    @Override
    public void verifyOTP(JSONObject body, UserCallback<String> callback) {
        if (body == null)
            body = new JSONObject();
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.verifyOTP(body1), ResponseType.ServermessageResponse, callback);
    }

    /**
     * Completes an OTP registration by reference id and adds device details.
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.registerUserWithOtp(body), ResponseType.UserObjectResponse, callback);
    }

    /**
     * Completes a paid sign-up, nesting the caller's params in the body.
     */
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
            // A non-blank reference_key is used instead of reference_id. For example, a key of "
            // " falls back to the id.
            if (reference_key != null && reference_key.trim().length() > 0) {
                signupWithPaymentCompleteRequest.put("reference_key", reference_key);
            } else {
                signupWithPaymentCompleteRequest.put("reference_id", reference_id);
            }
            signupWithPaymentCompleteRequest.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), signupWithPaymentCompleteRequest.toString());
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.signUPWithPaymentComplete(body), ResponseType.UserSignUPWithPaymentCompleteResponse, callback);
    }

    /**
     * Sends three text parts, with nulls replaced by empty strings.
     */
    @Override
    public void postQuestion(String question,String message, String support_type, UserCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            AppUtils.failUser(context.getResources(), R.string.error_checkinternet, error, callback,error);
            return;
        }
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.signUPWithPaymentCompleteEnc(body), ResponseType.EncryptedUserSignUPWithPaymentCompleteResponse, callback);
    }

    /**
     * Registration that adds is_header_enrichment for tenant build ordinals 44 to 47.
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.registerUser(body), ResponseType.UserObjectResponse, callback);
    }

    @Override
    public void loginEnc(String emailOrPhone, String password, UserCallback<User> callback) {
        loginEnc(emailOrPhone, password, Constants.LOGIN_PASSWORD, callback);
    }

    /**
     * Plain password sign-in with every optional flag off.
     */
    @Override
    public void login(String emailOrPhone, String password, UserCallback<User> callback) {
        login(emailOrPhone, password, Constants.LOGIN_PASSWORD,false,false, null,false,callback);
    }

    /**
     * Passes its flag as the fourth argument of the private login, so it is sent as
     * is_header_enrichment only for tenant ordinal 46.
     */
    @Override
    public void login(String emailOrPhone, String password, boolean isKeepMeLoggedIn, UserCallback<User> callback) {
        login(emailOrPhone, password, Constants.LOGIN_PASSWORD,isKeepMeLoggedIn,false, null,false,callback);
    }

    /**
     * Fields are sent under these keys: firstName as "userName", userName as "referal_id" and lang
     * as "referral_type". Each is added only when non-null.
     */
    @Override
    public void registerUser(final String email, String mobile, String password, final String firstName, final String userName,String lang,UserCallback<User> callback) {
        JSONObject signup = new JSONObject();
        try {
            signup.put("password", password);
            if (email != null && email.length() > 0) {
                signup.put("email", email);
            }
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
        UserClientAPI apiService = mRestAdapter.getApiClient().create(UserClientAPI.class);
        requestAPI(apiService.registerUser(body), ResponseType.UserObjectResponse, callback);
    }
}
