package com.evberen.ottsdk.managers.User;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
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
import com.evberen.ottsdk.model.user.ExpressoRegistrationResponse;
import com.evberen.ottsdk.model.user.PublishedQuestions;
import com.evberen.ottsdk.model.user.Questions;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.UserAuthSSO;
import com.evberen.ottsdk.model.user.UserAuthentication;
import com.evberen.ottsdk.model.user.UserLinkedDevices;
import com.evberen.ottsdk.model.user.UserOfferDetails;
import com.evberen.ottsdk.model.user.UserProfileForm;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import com.evberen.ottsdk.model.user.VideoComments;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManagerImpl implements UserManager {

    public SessionListener mSessionListener;

    public String TAG = "UserManagerImpl";

    public String userPreferedLanguage = "";
    public String userPreferedTimeZone = "";

    public Context context;

    public PreferenceManager preferenceManager;

    public RestAdapter mRestAdapter;

    /**
     * Builds the OkHttp callback shared by all user requests. It decodes the body according to the
     * request type, stores login state where the type carries a user, and always delivers the
     * caller's onSuccess or onFailure on the main thread. The type parameter T is unused; U is the
     * callback's result type.
     */
    private <T, U> Callback getOkHttpCallback(final ResponseType type, final UserCallback<U> userCallback) {

        return new Callback() {
            // Network failures such as timeouts or no connection are reported with the generic
            // request-failed code and a timeout message, regardless of the actual IOException.
            @Override
            public void onFailure(Call call, IOException e) {
                OttLog.error(TAG, "on failure : " + e.getMessage());

                // OkHttp runs callbacks on its own worker threads, so results are posted to the
                // main looper before touching the caller.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                OttLog.error(TAG, "code:" + response.code());
                if (response.code() == 200) {
                    Object responseObject = null;
                    // The body can be read only once. The string is kept in res because several
                    // handlers below parse it again from text instead of using responseObject.
                    String res = response.body().string();
                    // Request types are matched by their position in ResponseType.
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

                        // Any type not listed above goes through the default object parser. The
                        // success switch below still needs a matching case, or no callback is
                        // invoked.
                        default:
                            responseObject = DataHelper.getInstance(context).getResponseObject(res);
                    }

                    // Decoders report a server-side error in the body as an Error object, even
                    // when the HTTP status is 200. That is why error handling is checked here and
                    // not only on response.code().
                    if (responseObject instanceof Error) {
                        OttLog.error(TAG, "Error code:" + ((Error) responseObject).getCode());

                        if (((Error) responseObject).getCode() == 401) {

                            // The session-expired listener fires only when a user was stored as
                            // logged in. An anonymous 401 still triggers the session regeneration
                            // below, but the listener is not told.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                // Clearing the stored user before notifying the listener means
                                // code reacting to the expiry already sees the user as logged out.
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null)
                                    mSessionListener.onSessionExpired((Error) responseObject);

                            }

                            // A 401 means the session token is no longer accepted, so caching is
                            // turned off and the HTTP client is rebuilt before a new session is
                            // requested. Otherwise the retry could be answered from cache or sent
                            // with the old client state.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            // The original request is replayed only after a fresh session exists.
                            // On success, the same response type and caller callback are reused,
                            // so the retried response is decoded the same way as the first
                            // attempt. There is no retry limit: if the server keeps answering 401,
                            // this cycle repeats.
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo result) {
                                    // The shared adapter is reset again once the new session is in
                                    // place, so the retried call picks up the new session state
                                    // rather than the one captured before the 401.
                                    RestAdapter.getInstance(context).resetClient();
                                    mRestAdapter.getHttpClient()
                                            .newCall(call.request()).clone().enqueue(getOkHttpCallback(type, userCallback));
                                }

                                @Override
                                public void onFailure(final Error error) {
                                    // The thread check avoids an extra post when the call already
                                    // happens on the main thread. Either way the caller receives
                                    // the failure there.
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
                        // The two branches hold separate copies of the same dispatch table: one
                        // runs directly on the main thread, the other inside a posted Runnable. A
                        // case added to one must also be added to the other, or that type behaves
                        // differently depending on the calling thread.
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
                                        // These types only need the server's "message" text. If
                                        // the field is missing, the JSONException is printed and
                                        // the caller gets no callback at all.
                                        userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 57:
                                    // The whole decoded object is stored as the logged-in user
                                    // before it is mapped into User, so later 401 checks see a
                                    // user as present.
                                    preferenceManager.setLoggedInUser(responseObject.toString());
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, User.class);
                                    break;

                                case 58:
                                    if (responseObject instanceof JSONObject) {
                                        try {
                                            // getJSONObject throws rather than returning null when
                                            // "userDetails" is absent. In that case nothing is
                                            // stored, but the response is still parsed and
                                            // delivered below.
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
                                    // For these types the decoded object is the user itself, so it
                                    // is stored as-is and mapped directly rather than being
                                    // reparsed from res.
                                    preferenceManager.setLoggedInUser(responseObject.toString());
                                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, User.class));
                                    break;

                                case 62:
                                case 63:
                                    if (responseObject instanceof JSONObject) {
                                        try {
                                            // Sign-up responses nest the login under
                                            // "loginResponse". Only that part is stored as the
                                            // user, while the caller receives the full response.
                                            preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("loginResponse").toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, SignUPWithPaymentResponse.class);
                                    break;

                                case 64:
                                    // The language sent with the request was kept in
                                    // userPreferedLanguage. It is persisted only once the server
                                    // confirms, then cleared so a later call cannot reuse it.
                                    preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                    userPreferedLanguage = "";
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 65:
                                    // Same pattern as languages: the pending timezone is saved
                                    // only on success, then reset to empty.
                                    preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                    userPreferedTimeZone = "";
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 66:
                                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Section.SectionData.class));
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

                                case 76:
                                    try {
                                        // Stored languages are cleared and a new session is
                                        // requested in the background. The result of that session
                                        // call is ignored, and the caller's success does not wait
                                        // for it.
                                        preferenceManager.setPreferedLanguages("");
                                        generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                            @Override
                                            public void onSuccess(SessionInfo result) {
                                            }

                                            @Override
                                            public void onFailure(Error error) {
                                            }
                                        });
                                        userCallback.onSuccess(((JSONObject) responseObject).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 81:
                                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OTP.class));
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
                                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserResponse.class));
                                    break;

                                case 94:
                                    userCallback.onSuccess(
                                            DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserLinkedDevices.class)
                                    );
                                    break;

                                case 107:
                                    try {
                                        // The boolean "status" is returned as the text "true" or
                                        // "false", so callers compare strings, not booleans.
                                        boolean res2 = ((JSONObject) responseObject).getBoolean("status");
                                        if (res2) {
                                            userCallback.onSuccess("true");
                                        } else {
                                            userCallback.onSuccess("false");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 112:
                                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ActiveStreamSessions.class));
                                    break;

                                case 115:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, ActivatePartnerSuccess.class);
                                    break;

                                case 118:
                                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserProfileForm.class));
                                    break;

                                case 119:
                                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Questions.class));
                                    break;

                                case 120:
                                    try {
                                        // The caller receives the raw JSONArray under "genre"
                                        // rather than mapped model objects; "contentName" below
                                        // works the same way.
                                        userCallback.onSuccess(((JSONObject) responseObject).getJSONArray("genre"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 121:
                                    try {
                                        userCallback.onSuccess(((JSONObject) responseObject).getJSONArray("contentName"));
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
                                    userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserAuthentication.class));
                                    break;

                                case 133:
                                    userCallback.onSuccess(
                                            DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserSubscriptionOffer.class)
                                    );
                                    break;

                                case 143:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserAuthSSO.class);
                                    break;

                                case 146:
                                    DataHelper.getInstance(context).getUserResponseData(res, userCallback, ActivatePackage.class);
                                    break;

                                case 148:
                                    userCallback.onSuccess(
                                            DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterVideosStatus.class)
                                    );
                                    break;

                                case 149:
                                    userCallback.onSuccess(
                                            DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterUploadedVideos.class)
                                    );
                                    break;

                                case 151:
                                    userCallback.onSuccess(
                                            DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, VideoComments.class)
                                    );
                                    break;

                                // Types with no case here get no callback on success, so the
                                // caller is never notified.
                                default:
                                    break;
                            }
                        } else {
                            OttLog.error(TAG, "Current thread is Not Main thread");
                            // A final copy is needed so the posted Runnable can capture the
                            // decoded object.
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
                                                userCallback.onSuccess(((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 57:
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
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, User.class));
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
                                                userCallback.onSuccess(((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 65:
                                            preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                            userPreferedTimeZone = "";
                                            try {
                                                userCallback.onSuccess(((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 66:
                                            userCallback.onSuccess(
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
                                                userCallback.onSuccess(((JSONObject) finalResponseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 81:
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, OTP.class));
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

                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, UserResponse.class));
                                            break;

                                        case 94:
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, UserLinkedDevices.class));
                                            break;

                                        case 107:
                                            try {
                                                boolean res2 = ((JSONObject) finalResponseObject).getBoolean("status");
                                                if (res2) {
                                                    userCallback.onSuccess("true");
                                                } else {
                                                    userCallback.onSuccess("false");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 112:
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, ActiveStreamSessions.class));
                                            break;

                                        case 115:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, ActivatePartnerSuccess.class);
                                            break;

                                        case 118:
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, UserProfileForm.class));
                                            break;

                                        case 119:
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, Questions.class));
                                            break;

                                        case 120:
                                            try {
                                                userCallback.onSuccess(((JSONObject) finalResponseObject).getJSONArray("genre"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;

                                        case 121:
                                            try {
                                                userCallback.onSuccess(((JSONObject) finalResponseObject).getJSONArray("contentName"));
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
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, UserAuthentication.class));
                                            break;

                                        case 133:
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, UserSubscriptionOffer.class));
                                            break;

                                        case 135:
                                            userCallback.onSuccess(DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) finalResponseObject, FingerPrint.class));
                                            break;

                                        case 143:
                                            DataHelper.getInstance(context).getUserResponseData(res, userCallback, UserAuthSSO.class);
                                            break;

                                        case 146:
                                            DataHelper.getInstance(context).getEncryptedResponseJsonData(response.body().toString());
                                            break;

                                        case 148:
                                            userCallback.onSuccess(
                                                    DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, ReporterVideosStatus.class)
                                            );
                                            break;

                                        case 149:
                                            userCallback.onSuccess(
                                                    DataHelper.getInstance(context).getDataFromArray((JSONArray) finalResponseObject, ReporterUploadedVideos.class)
                                            );
                                            break;

                                        case 151:
                                            userCallback.onSuccess(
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
                    // The response's code and message are read inside the posted Runnable, after
                    // onResponse has returned.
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

}
