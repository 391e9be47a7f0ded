package com.evberen.ottsdk.managers.User;

import android.content.Context;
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
import com.evberen.ottsdk.model.user.UserProfile;
import com.evberen.ottsdk.model.user.UserProfileForm;
import com.evberen.ottsdk.model.user.UserResponse;
import com.evberen.ottsdk.model.user.UserSubscriptionOffer;
import com.evberen.ottsdk.model.user.VideoComments;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;

import m.i1;
import m.j_2;
import m.m_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserManagerImpl implements UserManager{
    public String TAG = UserManagerImpl.class.getSimpleName(); // Used for Log Messages
    public RestAdapter mRestAdapter;
    public Context context;
    public PreferenceManager preferenceManager;
    public String userPreferedLanguage="";
    public String userPreferedTimeZone="";
    public SessionListener mSessionListener;



    /**
     * Builds the response callback shared by the user API calls. A body of type T is parsed by the
     * ResponseType, and the caller gets a result of type U. Since the cases below key on
     * ResponseType ordinals, reordering or inserting enum constants silently changes which parser
     * and branch a request takes.
     */
    private <T, U> m_2<T> getCallback(final ResponseType type, final UserManager.UserCallback<U> userCallback) {
        m_2<T> callback = new m_2<T>() {

            @Override
            public void onResponse(j_2<T> call, i1<T> response) {
                OttLog.error(TAG,"code:"+response.a());
                // Only HTTP 200 bodies are parsed. Any other status goes straight to onFailure
                // with the status code and message. A 200 body can still carry an Error object, so
                // the check after parsing is required.
                if (response.a() == 200) {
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
                            // These types come back with an encrypted payload. Any ordinal listed
                            // here must also appear in the second switch, or in default, and the
                            // branch there must expect the decrypted JSONObject.
                            responseObject = DataHelper.getInstance(context).getEncryptedResponseJsonData(response.b.toString());
                            break;
                        case 66:
                        case 94:
                        case 112:
                        case 118:
                        case 119:
                        case 127:
                        case 148:
                        case 149:
                        case 151:
                            // These types return a JSON array. The matching branches below cast
                            // responseObject to JSONArray, so the two lists must stay in step, or
                            // the cast throws ClassCastException.
                            responseObject = DataHelper.getInstance(context).getResponseArrayObject(response.b.toString());
                            break;
                        case 107:
                        case 134:
                            // These types need the raw JSONObject rather than a model, for example
                            // to read the "status" boolean in the 107 branch.
                            responseObject = DataHelper.getInstance(context).getJsonObjectFromResponse(response.b.toString());
                            break;
                        default:
                            responseObject = DataHelper.getInstance(context).getResponseObject(response.b.toString());
                            break;
                    }
                    if (responseObject instanceof Error) {

                        OttLog.error(TAG,"Error code:"+((Error) responseObject).getCode());


                        // A 401 inside a 200 body means the session expired. The stored user is
                        // cleared, the listener is told once (only if someone was logged in), and
                        // a new session is generated. After that, the original request is
                        // replayed.
                        if(((Error) responseObject).getCode()==401) {

                            if(preferenceManager.getLoggedUser()!=null){
                                OttLog.debug(TAG,"#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(((Error) responseObject));

                                }
                            }
                            // Caching is turned off and the client is rebuilt before the new
                            // session is requested, so that neither the new session call nor the
                            // retry reuses cached responses or old headers from the expired
                            // session.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            // retry the original request once a new session exists
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo sessionInfo) {
                                    RestAdapter.getInstance(context).resetClient();
                                    // The replay uses call.request(), so it resends the same URL
                                    // and body. It goes through the OkHttp client with
                                    // getOkHttpCallback instead of this callback, so a second 401
                                    // on the replay is not handled by this branch again.
                                    mRestAdapter.getHttpClient().newCall(call.request()).clone().enqueue(getOkHttpCallback(type,userCallback));
                                }

                                @Override
                                public void onFailure(Error error) {
                                    // If no new session can be made, the session error is reported
                                    // instead of the original 401.
                                    userCallback.onFailure(error);
                                }
                            });
                        }
                        else{
                            userCallback.onFailure((Error) responseObject);
                        }
                    } else {
                        OttLog.error(TAG,"Not Error Instance");


                        // cases are ResponseType ordinals
                        switch (type.ordinal()) {

                            case 57:
                                // This stores the parsed response as the logged-in user before the
                                // caller is notified. Callers that read preferences inside
                                // onSuccess therefore already see the new user.
                                preferenceManager.setLoggedInUser(responseObject.toString());
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, User.class);
                                break;
                            case 58:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        // JSONObject.getJSONObject throws rather than returning
                                        // null when the key is missing, so this null check never
                                        // skips the write. A missing "userDetails" ends up in the
                                        // catch, and the callback on the next line still runs.
                                        if (((JSONObject) responseObject).getJSONObject("userDetails") != null)
                                            preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("userDetails").toString());

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The full body is parsed again into the typed response,
                                // separately from the preference write above. A JSON error above
                                // does not stop the caller from being notified.
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, UserResponse.class);
                                break;
                            case 59:
                                preferenceManager.setLoggedInUserAdditionDetails(responseObject.toString());
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, UserAdditionalDetails.class);
                                break;
                            case 60:
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, User.class);
                                break;
                            case 61:
                            case 80:
                            case 84:
                            case 85:
                            case 86:
                            case 89:
                                preferenceManager.setLoggedInUser(responseObject.toString());
                                // These types share the encrypted branch above, so responseObject
                                // is a decrypted JSONObject holding the user itself, which is
                                // stored whole.
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, User.class));
                                break;
                            case 62:
                            case 63:
                                if (responseObject instanceof JSONObject) {
                                    try {
                                        // Only the nested "loginResponse" is stored as the user.
                                        // If the key is missing, nothing is stored, but the caller
                                        // still gets the typed response.
                                        preferenceManager.setLoggedInUser(((JSONObject) responseObject).getJSONObject("loginResponse").toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, SignUPWithPaymentResponse.class);
                                break;
                            case 64:
                                // The language set by the request call is committed only on
                                // success and then cleared. A failed call leaves the stored
                                // preference unchanged.
                                preferenceManager.setPreferedLanguages(userPreferedLanguage);
                                userPreferedLanguage="";
                                // If "message" is missing, the JSONException is only printed, so
                                // userCallback gets neither onSuccess nor onFailure. The same
                                // holds for every message branch below.
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 65:
                                // The pending timezone is committed only on success and then
                                // cleared, in the same way as the language in the 64 branch.
                                preferenceManager.setUserPreferedTimezone(userPreferedTimeZone);
                                userPreferedTimeZone="";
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
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()), userCallback, ExpressoRegistrationResponse.class);
                                break;
                            case 75:
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, OTP.class);
                                break;
                            case 76:
                                try {
                                    // After this call succeeds, the cached client and stored
                                    // languages are dropped and a new session is requested. The
                                    // session result is ignored, and the caller is notified
                                    // without waiting for it.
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
                            case 94:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserLinkedDevices.class));
                                break;
                            case 107:
                                try {
                                    // The boolean "status" is returned to the caller as the string
                                    // "true" or "false".
                                    if(((JSONObject) responseObject).getBoolean("status"))
                                        userCallback.onSuccess((U) "true");
                                    else
                                        userCallback.onSuccess((U) "false");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 112:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ActiveStreamSessions.class));
                                break;
                            case 113:
                            case 114:
                                try {
                                    userCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 115:
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()), userCallback, ActivatePartnerSuccess.class);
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
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, PublishedQuestions.class);
                                break;
                            case 123:
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, UserOfferDetails.class);
                                break;
                            case 124:
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, Passcode.class);
                                break;
                            case 125:
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()), userCallback, QRCode.class);
                                break;
                            case 127:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, UserProfile.class));
                                break;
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
                            case 131:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserAuthentication.class));
                                break;
                            case 133:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, UserSubscriptionOffer.class));
                                break;
                            case 135:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, FingerPrint.class));
                                break;
                            case 143:
                                DataHelper.getInstance(context).getUserResponseData((response.b.toString()),userCallback, UserAuthSSO.class);
                                break;
                            case 144:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, ActivatePackage.class));
                                break;
                            case 146:
                                // The result of this decryption is discarded and userCallback is
                                // never called for this type.
                                DataHelper.getInstance(context).getEncryptedResponseJsonData((response.b.toString()));
                                break;
                            case 148:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterVideosStatus.class));
                                break;
                            case 149:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ReporterUploadedVideos.class));
                                break;
                            case 151:
                                userCallback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, VideoComments.class));
                                break;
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
                            default:
                                // Any type not listed here ends without invoking userCallback.
                                break;
                        }
                    }
                }else {
                    // The Error carries the HTTP status and the response message from the non-200
                    // response.
                    userCallback.onFailure(new Error(response.a(), response.c()));
                }
            }

            @Override
            public void onFailure(j_2<T> call, Throwable t) {
                OttLog.error(TAG,"on failure : " + t.getMessage());

                    // Transport failures, such as timeouts or lost connectivity, are all reported
                    // as API_REQUEST_FAILED with the timeout message. The Throwable is only
                    // logged.
                    userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));

            }
        };
        return callback;
    }
}
