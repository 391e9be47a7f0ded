/*
 * Implements the SDK's payment operations, with results returned through PaymentCallback. Each
 * public method checks its inputs or connectivity, builds a Retrofit call on a RestAdapter client,
 * and passes it to requestAPI with a ResponseType. That type decides how getCallback parses the
 * JSON body and which model class the caller receives. When a parsed body is an Error with code
 * 401, the stored login is cleared and the optional SessionListener is told. generateSession then
 * gets a new session, and the request is replayed once through raw OkHttp with getOkHttpCallback.
 * PreferenceManager holds the session state that generateSession rewrites, and the shared
 * RestAdapter client is reset around each renewal.
 */
package com.evberen.ottsdk.managers.Payment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.PackagePreInfo;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.payments.AddOnPackages;
import com.evberen.ottsdk.model.payments.AppliedCoupon;
import com.evberen.ottsdk.model.payments.CCDetails;
import com.evberen.ottsdk.model.payments.CCInfo;
import com.evberen.ottsdk.model.payments.CancelReasons;
import com.evberen.ottsdk.model.payments.CellulantPackageDetails;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.OrderSummaryResponse;
import com.evberen.ottsdk.model.payments.Packages;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.payments.PackagesV3;
import com.evberen.ottsdk.model.payments.PayBillDetails;
import com.evberen.ottsdk.model.payments.PaymentGateWay;
import com.evberen.ottsdk.model.payments.RedeemStatus;
import com.evberen.ottsdk.model.payments.TransactionHistory;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.PaymentAPI;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.DisplayMessagesResponse;
import com.evberen.ottsdk.utils.MultipleMessagesResponse;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import com.evberen.ottsdk.utils.ValidatorUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;


import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state. The context, preference store and adapter are shared by every call,
 * and the only field this class writes after construction is mSessionListener. Nothing here
 * serializes requests, so calls may overlap. A 401 on any one of them rewrites the stored session
 * and resets the shared HTTP client used by all the others.
 */
public class PaymentManagerImpl implements PaymentManager {
    public String TAG = "UserManagerImpl";
    public Context context;
    /**
     * Captured from RestAdapter.getInstance at construction, and the request methods build their
     * API proxies from it. The renewal paths reset the client both through this field and through
     * a fresh getInstance call.
     */
    public RestAdapter mRestAdapter;
    public PreferenceManager preferenceManager;
    /**
     * Null until sessionListener is called. It is read only in the 401 branches, and only when a
     * logged-in user is stored, to report the expiry Error before the session is renewed.
     */
    public SessionListener mSessionListener;

    /**
     * The context is used later for every error message string and for connectivity checks,
     * including inside asynchronous callbacks. It must therefore stay usable for as long as
     * requests are pending.
     */
    public PaymentManagerImpl(Context context, PreferenceManager preferenceManager) {
        this.context = context;
        this.preferenceManager = preferenceManager;
        this.mRestAdapter = RestAdapter.getInstance(context);
    }

    /**
     * Pushes the stored display language to the user profile after a new session. The call is
     * fire-and-forget: both callbacks are empty, so its outcome never affects session renewal.
     * Nothing is sent when no display language is stored.
     */
    private void updateUserDisplayLanguagePreference() {
        String preferedLanguage = OttSDK.getInstance().getPreferenceManager().getDisplayLanguage();
        if(preferedLanguage == null) {
            return;
        }
        UserManager mUserManager = OttSDK.getInstance().getUserManager();
        mUserManager.updateUserDisplayPreference(preferedLanguage, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(Error error) {

            }
        });
    }

    /**
     * Last step of generateSession. It sends the preferred language to the user profile when
     * exactly one is stored, then completes the session callback with the new SessionInfo.
     * Whatever that update returns, the callback gets onSuccess, because the session itself was
     * already obtained and stored.
     */
    private void updateUserLanguagePreference(final StatusManager.StatusCallback<SessionInfo> callback,final SessionInfo data) {
        String preferedLanguage=OttSDK.getInstance().getPreferenceManager().getPreferedeLanguages();
        OttLog.error(TAG,"SDK prefered Language  : "+preferedLanguage);
        // Only a single non-empty value is sent. For example, "en" passes, while an empty string
        // or "en,hi" (any comma means several languages) skips the update and goes straight to the
        // else branch.
        if(preferedLanguage!=null && preferedLanguage.length()>=1 && !preferedLanguage.contains(",")){
            UserManager mUserManager = OttSDK.getInstance().getUserManager();
            mUserManager.updateUserPreferences(preferedLanguage, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String data1) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(Error error) {
                    // A failed profile update is swallowed on purpose here. Reporting it would
                    // fail the whole session renewal even though a valid session id is already
                    // stored.
                    callback.onSuccess(data);
                }
            });
        } else {
            callback.onSuccess(data);
        }
    }

    /**
     * Builds the OkHttp response handler used only for requests replayed after a session renewal.
     * Its parse and convert tables match getCallback. OkHttp runs this on a background thread, so
     * every outcome is posted to the main looper before the callback runs. Callers therefore
     * always receive results on the UI thread.
     */
    private <T,U> okhttp3.Callback getOkHttpCallback(final ResponseType type, final PaymentCallback<U> callback) {
        return new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, final IOException e) {
                // An I/O failure of the replayed request, such as a lost connection or a timeout,
                // is reported as API_REQUEST_FAILED with the timeout text whatever its cause. The
                // exception's own message reaches only the log.
                OttLog.error(TAG,"on failure : "+e.getMessage());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, final okhttp3.Response response) throws IOException {
                OttLog.error(TAG,"code:"+response.code());
                // Only HTTP 200 bodies are parsed. Any other status goes to the else branch at the
                // end and is reported with the HTTP code and OkHttp's message.
                if (response.code() == 200) {
                    // An OkHttp response body is one-shot. It is read into a string here, on the
                    // OkHttp thread, before any work is posted to the main looper.
                    String responseBody = response.body().string();
                    final Object responseObject;
                    // First table: the ResponseType decides how the raw text is parsed. It must
                    // list the same types in the same groups as the first table in getCallback, or
                    // a replayed call would parse differently from its first attempt.
                    switch (type) {
                        case PaymentResponse:
                        case PaymentContentResponse:
                        case ActivePackagesResponse:
                        case TransactionHistoryResponse:
                        case CCdetailsResponse:
                            // The five list-shaped types are parsed as a JSONArray. The second
                            // table later casts responseObject to JSONArray for exactly these
                            // five.
                            responseObject=DataHelper.getInstance(context).getResponseArrayObject(responseBody);
                            break;
                        case ClientTokenResponse:
                        case ServermessageResponse:
                        case PaymentOrderResponse:
                        case PaymentOrderIdResponse:
                        case PaymentOrderSummaryResponse:
                        case PaymentStatusResponse:
                        case PayBillDetailsResponse:
                        case ApplyCouponResponse:
                        case GiftPackResponse:
                        case UpgradePackage:
                        case DowngradePackage:
                        case PackagesUpgradeDownGrade:
                        case PackagePreInfo:
                        case changePackage:
                        case PackageGenericResponse:
                        case addOnPackageResponse:
                            responseObject=DataHelper.getInstance(context).getResponseObject(responseBody);
                            break;
                        case EncryptedAddNewCardResponse:
                        case UpdateCCDetailsResponse:
                        case EncryptedPaymentOrderIdResponse:
                        case EncryptedUpgradePackage:
                        case EncryptedChangePackage:
                            // These five types go through getEncryptedResponseJsonData. A
                            // non-Error result is then handled like any JSONObject:
                            // UpdateCCDetailsResponse becomes CCInfo, EncryptedAddNewCardResponse
                            // yields its message string, and the other three become
                            // OrderIdResponse.
                            responseObject=DataHelper.getInstance(context).getEncryptedResponseJsonData(responseBody);
                            break;

                        // Types missing from the groups above are parsed as one object.
                        // RedeemVoucherResponse, MultipleMessagesResponse,
                        // DisplayMessagesResponse, cancelSubscriptionReasonsResponse and
                        // CellulantPackDetailsResponse all rely on this branch.
                        default:
                            responseObject=DataHelper.getInstance(context).getResponseObject(responseBody);
                            break;
                    }

                    // A 200 can still carry a failure, because the DataHelper parsers may return
                    // an Error object instead of JSON. That Error's own code, not the HTTP status,
                    // decides the handling below.
                    if (responseObject instanceof Error) {
                        OttLog.error(TAG, "Error code:" + ((Error) responseObject).getCode());
                        if (((Error) responseObject).getCode() == 401) {
                            // As in getCallback, the stored user is cleared and the listener is
                            // notified only when a user was logged in. Renewal itself runs either
                            // way.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired((Error) responseObject);
                                }
                            }

                            // Same order as the first attempt: the cache flag is turned off and
                            // the client reset before generateSession. generateSession then clears
                            // the session values and resets the client once more.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            //generate session
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo data) {
                                    //Session Generated
                                    RestAdapter.getInstance(context).resetClient();
                                    // The replay already ran on a renewed session, so a further
                                    // 401 is passed to the caller instead of being replayed again.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onFailure((Error) responseObject);
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(final Error error) {
                                    //Session Failed
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        OttLog.error(TAG,"Current thread is Main thread");
                                        callback.onFailure(error);
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onFailure(error);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                        else {

                            // Errors other than 401 are returned as they are, with no renewal, and
                            // still on the main thread.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                OttLog.error(TAG,"Current thread is Main thread");
                                callback.onFailure((Error) responseObject);
                            } else {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure((Error) responseObject);
                                    }
                                });
                            }
                        }

                    }
                    else
                    {

                            OttLog.error(TAG,"Not Error Instance");
                            // Both branches apply the same model table, and only the delivery
                            // thread differs, since OkHttp runs onResponse on its own threads. A
                            // new ResponseType needs an entry in both copies here and in
                            // getCallback. Otherwise the default case runs and neither callback
                            // method is called for that type.
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                OttLog.error(TAG,"Current thread is Main thread");
                                // Second table, from ResponseType to result. Object types become
                                // one model through getDataFromJSONObject, and the five array
                                // types become a list through getDataFromArray. Several types
                                // share a model: PaymentOrderResponse, PaymentOrderIdResponse, the
                                // gift, upgrade, downgrade and change types, and the three
                                // encrypted order types all yield OrderIdResponse.
                                switch (type) {
                                    case addOnPackageResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, AddOnPackages.class));
                                        break;
                                    case PackageGenericResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackageGeneric.class));
                                        break;
                                    case PackagesUpgradeDownGrade:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackagesV3.class));
                                        break;
                                    case PaymentResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Packages.class));
                                        break;
                                    case PaymentContentResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, PackagesV2.class));
                                        break;
                                    case PaymentOrderSummaryResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderSummaryResponse.class));
                                        break;
                                    case ApplyCouponResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, AppliedCoupon.class));
                                        break;
                                    case PaymentStatusResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderStatusResponse.class));
                                        break;
                                    case PaymentOrderResponse:
                                    case PaymentOrderIdResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderIdResponse.class));
                                        break;
                                    case GiftPackResponse:
                                    case UpgradePackage:
                                    case DowngradePackage:
                                    case changePackage:
                                    // The encrypted order types reach this point already turned
                                    // into a JSONObject by the first table. They map to the same
                                    // OrderIdResponse model as their plain counterparts.
                                    case EncryptedPaymentOrderIdResponse:
                                    case EncryptedUpgradePackage:
                                    case EncryptedChangePackage:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderIdResponse.class));
                                        break;
                                    case ClientTokenResponse:
                                        try {
                                            // The caller receives only the token field, as a
                                            // String. If the object has no token key, getString
                                            // throws, the exception is only printed, and neither
                                            // callback method runs.
                                            callback.onSuccess((U) ((JSONObject) responseObject).getString("token"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case ServermessageResponse:
                                    case EncryptedAddNewCardResponse:
                                        try {
                                            // ServermessageResponse and
                                            // EncryptedAddNewCardResponse both reduce the reply to
                                            // its message field, and the rest of the object is
                                            // dropped. A missing message key behaves like a
                                            // missing token above.
                                            callback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    case ActivePackagesResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ActivePackagesResponse.class));
                                        break;
                                    case TransactionHistoryResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, TransactionHistory.class));
                                        break;
                                    case RedeemVoucherResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, RedeemStatus.class));
                                        break;
                                    case PayBillDetailsResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PayBillDetails.class));
                                        break;
                                    case MultipleMessagesResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, MultipleMessagesResponse.class));
                                        break;
                                    case DisplayMessagesResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, DisplayMessagesResponse.class));
                                        break;
                                    case cancelSubscriptionReasonsResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CancelReasons.class));
                                        break;
                                    case CCdetailsResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, CCDetails.class));
                                        break;
                                    case UpdateCCDetailsResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CCInfo.class));
                                        break;
                                    case CellulantPackDetailsResponse:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CellulantPackageDetails.class));
                                        break;
                                    case PackagePreInfo:
                                        callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackagePreInfo.class));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            else
                            {
                                OttLog.error(TAG,"Current thread is Not Main thread");
                                // Posts the conversion to the main looper. responseObject is
                                // declared final so the Runnable can still read it after
                                // onResponse has returned.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (type) {
                                            case addOnPackageResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, AddOnPackages.class));
                                                break;
                                            case PackageGenericResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackageGeneric.class));
                                                break;
                                            case PackagesUpgradeDownGrade:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackagesV3.class));
                                                break;
                                            case PaymentResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Packages.class));
                                                break;
                                            case PaymentContentResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, PackagesV2.class));
                                                break;
                                            case PaymentOrderSummaryResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderSummaryResponse.class));
                                                break;
                                            case ApplyCouponResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, AppliedCoupon.class));
                                                break;
                                            case PaymentStatusResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderStatusResponse.class));
                                                break;
                                            case PaymentOrderResponse:
                                            case PaymentOrderIdResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderIdResponse.class));
                                                break;
                                            case GiftPackResponse:
                                            case UpgradePackage:
                                            case DowngradePackage:
                                            case changePackage:
                                            case EncryptedPaymentOrderIdResponse:
                                            case EncryptedUpgradePackage:
                                            case EncryptedChangePackage:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderIdResponse.class));
                                                break;
                                            case ClientTokenResponse:
                                                try {
                                                    callback.onSuccess((U) ((JSONObject) responseObject).getString("token"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            case ServermessageResponse:
                                            case EncryptedAddNewCardResponse:
                                                try {
                                                    callback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            case ActivePackagesResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ActivePackagesResponse.class));
                                                break;
                                            case TransactionHistoryResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, TransactionHistory.class));
                                                break;
                                            case RedeemVoucherResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, RedeemStatus.class));
                                                break;
                                            case PayBillDetailsResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PayBillDetails.class));
                                                break;
                                            case MultipleMessagesResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, MultipleMessagesResponse.class));
                                                break;
                                            case DisplayMessagesResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, DisplayMessagesResponse.class));
                                                break;
                                            case cancelSubscriptionReasonsResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CancelReasons.class));
                                                break;
                                            case CCdetailsResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, CCDetails.class));
                                                break;
                                            case UpdateCCDetailsResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CCInfo.class));
                                                break;
                                            case CellulantPackDetailsResponse:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CellulantPackageDetails.class));
                                                break;
                                            case PackagePreInfo:
                                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackagePreInfo.class));
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });

                            }
                    }
                } else {
                    // Non-200 statuses skip parsing entirely. The Error carries the HTTP status,
                    // for example 500, and OkHttp's message text, and it is posted to the main
                    // thread like every other outcome here.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(new Error(response.code(), response.message()));
                        }
                    });
                }
            }
        };
    }

    /**
     * Retrofit callback used for every first attempt made through requestAPI. It parses the body
     * by ResponseType and converts it to the caller's model. On an application-level 401 it starts
     * session renewal and a single replay through getOkHttpCallback. Results run on whatever
     * thread Retrofit delivers on, because nothing in this method posts to the main looper.
     */
    private <T,U> Callback<T> getCallback(final ResponseType type, final PaymentCallback<U> callback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                OttLog.error(TAG,"code:"+response.code());
                // Only HTTP 200 reaches the parsers. Other statuses become an Error built from the
                // HTTP code and message at the end of this method.
                if (response.code() == 200) {
                    // Every call in this class is typed Call<JsonObject>, so the body is a Gson
                    // JsonObject. toString turns it back into JSON text for the org.json-based
                    // DataHelper parsers.
                    String responseBody = response.body().toString();
                    final Object responseObject;
                    switch (type) {
                        case PaymentResponse:
                        case PaymentContentResponse:
                        case ActivePackagesResponse:
                        case TransactionHistoryResponse:
                        case CCdetailsResponse:
                            // Array endpoints must be parsed as JSONArray. The list matches the
                            // OkHttp path.
                            responseObject=DataHelper.getInstance(context).getResponseArrayObject(responseBody);
                            break;
                        case ClientTokenResponse:
                        case ServermessageResponse:
                        case PaymentOrderResponse:
                        case PaymentOrderIdResponse:
                        case PaymentOrderSummaryResponse:
                        case PaymentStatusResponse:
                        case PayBillDetailsResponse:
                        case ApplyCouponResponse:
                        case GiftPackResponse:
                        case UpgradePackage:
                        case DowngradePackage:
                        case PackagesUpgradeDownGrade:
                        case PackagePreInfo:
                        case changePackage:
                        case PackageGenericResponse:
                        case addOnPackageResponse:
                            responseObject=DataHelper.getInstance(context).getResponseObject(responseBody);
                            break;
                        case EncryptedAddNewCardResponse:
                        case UpdateCCDetailsResponse:
                        case EncryptedPaymentOrderIdResponse:
                        case EncryptedUpgradePackage:
                        case EncryptedChangePackage:

                            // The same five encrypted types as in the replay path. Their reply is
                            // parsed by getEncryptedResponseJsonData before the model table sees
                            // it.
                            responseObject=DataHelper.getInstance(context).getEncryptedResponseJsonData(responseBody);
                            break;

                        // Single-object fallback. The five types absent from the groups above,
                        // such as RedeemVoucherResponse and CellulantPackDetailsResponse, are
                        // parsed here.
                        default:
                            responseObject=DataHelper.getInstance(context).getResponseObject(responseBody);
                            break;
                    }

                    // Reaching this branch means the parser found a failure inside a 200 body.
                    // Only code 401 triggers renewal.
                    if (responseObject instanceof Error) {
                        OttLog.error(TAG, "Error code:" + ((Error) responseObject).getCode());
                        if (((Error) responseObject).getCode() == 401) {
                            // Logout side effects happen only when a user is stored: the stored
                            // user is cleared and the listener hears of the expiry once, before
                            // renewal begins. For a session with no stored user the renewal still
                            // runs, but no listener is notified.
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired((Error) responseObject);
                                }
                            }

                            // Caching is switched off and the HTTP client rebuilt before
                            // generateSession runs. The new session request is therefore built on
                            // a fresh client.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            //generate session
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo data) {
                                    //Session Generated
                                    RestAdapter.getInstance(context).resetClient();
                                    // The replay reuses the okhttp3 Request taken from the
                                    // Retrofit call, so the URL, method and body are sent again
                                    // unchanged. It runs on the HTTP client that the adapter
                                    // returns after the reset.
                                    okhttp3.Call swap = mRestAdapter.getHttpClient().newCall(call.request());
                                    // A further 401 on the replay goes through getOkHttpCallback's
                                    // own 401 branch. That branch renews the session again but
                                    // passes the error to the caller without another replay.
                                    swap.clone().enqueue(getOkHttpCallback(type, callback));
                                }

                                @Override
                                public void onFailure(Error error) {
                                    //Session Failed
                                    callback.onFailure(error);
                                }
                            });
                        } else {
                            // Any other application error code goes straight to the caller with no
                            // retry.
                            callback.onFailure((Error) responseObject);
                        }
                    } else {
                        OttLog.error(TAG,"Not Error Instance");
                        // Same model table as getOkHttpCallback, where the sharing of models
                        // between types is described. Here it runs directly on the Retrofit
                        // callback thread.
                        switch (type) {
                            case addOnPackageResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, AddOnPackages.class));
                                break;
                            case PackageGenericResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackageGeneric.class));
                                break;
                            case PackagesUpgradeDownGrade:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackagesV3.class));
                                break;
                            case PaymentResponse:
                                callback.onSuccess((U)DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, Packages.class));
                                break;
                            case PaymentContentResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, PackagesV2.class));
                                break;
                            case PaymentOrderSummaryResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderSummaryResponse.class));
                                break;
                            case ApplyCouponResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, AppliedCoupon.class));
                                break;
                            case PaymentStatusResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderStatusResponse.class));
                                break;
                            case PaymentOrderResponse:
                            case PaymentOrderIdResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderIdResponse.class));
                                break;
                            case GiftPackResponse:
                            case UpgradePackage:
                            case DowngradePackage:
                            case changePackage:
                            case EncryptedPaymentOrderIdResponse:
                            case EncryptedUpgradePackage:
                            case EncryptedChangePackage:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, OrderIdResponse.class));
                                break;
                            case ClientTokenResponse:
                                try {
                                    callback.onSuccess((U) ((JSONObject) responseObject).getString("token"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case ServermessageResponse:
                            case EncryptedAddNewCardResponse:
                                try {
                                    callback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case ActivePackagesResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, ActivePackagesResponse.class));
                                break;
                            case TransactionHistoryResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, TransactionHistory.class));
                                break;
                            case RedeemVoucherResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, RedeemStatus.class));
                                break;
                            case PayBillDetailsResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PayBillDetails.class));
                                break;
                            case MultipleMessagesResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, MultipleMessagesResponse.class));
                                break;
                            case DisplayMessagesResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, DisplayMessagesResponse.class));
                                break;
                            case cancelSubscriptionReasonsResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CancelReasons.class));
                                break;
                            case CCdetailsResponse:
                                callback.onSuccess((U)DataHelper.getInstance(context).getDataFromArray((JSONArray) responseObject, CCDetails.class));
                                break;
                            case UpdateCCDetailsResponse:
                                callback.onSuccess((U) DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CCInfo.class));
                                break;
                            case CellulantPackDetailsResponse:
                                callback.onSuccess((U)DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, CellulantPackageDetails.class));
                                break;
                            case PackagePreInfo:
                                callback.onSuccess((U)DataHelper.getInstance(context).getDataFromJSONObject((JSONObject) responseObject, PackagePreInfo.class));
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Non-200 HTTP status, for example 404. The Error carries that code and
                    // Retrofit's response message. No renewal is attempted even for an HTTP 401,
                    // because only a 401 code inside a parsed 200 body triggers it.
                    callback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Every transport failure, including DNS or connection errors, is reported as
                // API_REQUEST_FAILED with the timeout message. The Throwable's text is only
                // logged.
                OttLog.error(TAG,"on failure : "+t.getMessage());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        };
    }

    /**
     * Common entry for every request. When the device is offline, the callback fails at once with
     * code 1 and the check-internet message. That is the same code the public methods use for
     * their own validation errors.
     */
    private <T,U> void requestAPI(Call<T> call, ResponseType type, PaymentCallback<U> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            // A clone is enqueued so the Call passed in stays unexecuted. Retrofit lets each Call
            // run only once, so the caller's object could still be reused.
            call.clone().enqueue(getCallback(type, callback));
        }
    }

    @Override
    public void addCard(JSONObject addCard, PaymentCallback<MultipleMessagesResponse> callback) {
        // Every JSON body in this class is sent as application/json; charset=utf-8, built from the
        // JSONObject's string form.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), addCard.toString());
        Call<JsonObject> call = mRestAdapter.getPaymentClient().create(PaymentAPI.class).addCard(requestBody);
        requestAPI(call, ResponseType.MultipleMessagesResponse, callback);
    }

    /**
     * Encrypted counterpart of addCard, sent on the API client instead of the payment client. The
     * card JSON and a metadata object are each passed through CipherUtils with the flag true. The
     * reply comes back through the encrypted parse path, so the caller receives only its message
     * string.
     */
    @Override
    public void addCardEncrypted(JSONObject addCard, PaymentCallback<String> callback) {
        // Context is checked before the card object. A failure is reported through the callback
        // with code 1 and no request is built.
        if (context==null || addCard==null) {
            Error error = new Error();
            error.setCode(1);
            if (context == null) {
                error.setMessage(context.getResources().getString(R.string.error_context));
            } else if (addCard == null) {
                error.setMessage(context.getResources().getString(R.string.error_validpath));
            }
            callback.onFailure(error);
        } else {
            // Body layout shared by every Enc method in this class: a data field holding the
            // transformed payload and a metadata field holding a transformed object with one
            // request key. Only that request name changes between methods; here it is
            // add/card/details.
            JSONObject meta = new JSONObject();
            JSONObject body = new JSONObject();
            try {
                meta.put("request", "add/card/details");
                body.put("data", CipherUtils.getobfuscatedData(addCard.toString(), true, context));
                body.put("metadata", CipherUtils.getobfuscatedData(meta.toString(), true, context));
            } catch (JSONException e) {
                // If a put throws, the exception is printed and the body is still sent with
                // whatever fields were added before the failure.
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).addCardEncrypted(requestBody);
            requestAPI(call, ResponseType.EncryptedAddNewCardResponse, callback);
        }
    }

    /**
     * Checks, in order: offline, then a null packageId, then a null couponCode. Only the first
     * problem is reported. paymentMode is not checked and is passed to the API as given. The reply
     * is parsed by the default branch into DisplayMessagesResponse.
     */
    @Override
    public void addOnCancelSubscription(Long packageId, String couponCode, String paymentMode, final PaymentCallback<DisplayMessagesResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else if (packageId==null || couponCode==null){
            Error error = new Error();
            error.setCode(1);
            if (packageId==null){
                error.setMessage(context.getResources().getString(R.string.error_nopackids));
            }
            else {
                error.setMessage(context.getResources().getString(R.string.error_nocoupon));
            }
            callback.onFailure(error);
        } else {
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).addOnCancelSubscription(packageId, couponCode, paymentMode);
            requestAPI(call, ResponseType.DisplayMessagesResponse, callback);
        }
    }

    /**
     * Adds or changes a plan and reports the result as PackageGeneric. Contact details are
     * required only on the one-click path. With isDirectOneClickPayment true and phoneNum set to
     * two spaces, the trimmed length is 0 and the fields-missing error is returned. With the flag
     * false, email and phone may be null.
     */
    @Override
    public void addOrChangePlan(String packageId, boolean isDirectOneClickPayment, String email, String phoneNum, String couponCode, final PaymentCallback<PackageGeneric> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else if (isDirectOneClickPayment && ((email==null || email.trim().length()<1) || (phoneNum==null || phoneNum.trim().length()<1))){

            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_fields_missing));
            callback.onFailure(error);
        } else {
            // The flag picks the method name sent with the request: true gives change_plan, false
            // gives add_plan. couponCode is passed unchecked in both cases.
            String method=(isDirectOneClickPayment)?"change_plan":"add_plan";
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).addOrChangePlan(packageId, method, email, phoneNum, couponCode);
            OttLog.error(TAG,"package Generic request url : "+call.request().url());
            requestAPI(call, ResponseType.PackageGenericResponse, callback);
        }
    }

    /**
     * Validation only runs when an argument is null. Inside it, the list is checked before the
     * coupon. So an empty list with a null coupon reports the no-packages message, while an empty
     * list with coupon "X" passes validation and is sent.
     */
    @Override
    public void applyCoupon(List<Long> packageIds, String couponCode, final PaymentCallback<AppliedCoupon> callback) {
        if (context==null || packageIds==null || couponCode==null) {
            Error error = new Error();
            error.setCode(1);
            if (context==null) {
                error.setMessage(context.getResources().getString(R.string.error_context));
            }
            else {
                if (packageIds==null || packageIds.size()<1) {
                    error.setMessage(context.getResources().getString(R.string.error_nopackids));
                } else if (couponCode==null || couponCode.trim().length()==0) {
                    error.setMessage(context.getResources().getString(R.string.error_nocoupon));
                }
            }
            callback.onFailure(error);
        } else {
            JSONObject jbj = new JSONObject();
            try {
                // For example, ids 101 and 202 with code SAVE10 produce a body with packageIds
                // [101,202] and couponCode SAVE10. The reply is converted to AppliedCoupon.
                jbj.put("packageIds", new JSONArray(packageIds));
                jbj.put("couponCode", couponCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jbj.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).applyCoupon(requestBody);
            requestAPI(call, ResponseType.ApplyCouponResponse, callback);
        }
    }

    /**
     * Same checks and message order as addOnCancelSubscription, with voucherCode in place of the
     * coupon. appCode is not checked. Success yields only the reply's message string.
     */
    @Override
    public void cancelSubscription(Long packageId, String voucherCode, String appCode, final PaymentCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else if (packageId==null || voucherCode==null){
            Error error = new Error();
            error.setCode(1);
            if (packageId==null){
                error.setMessage(context.getResources().getString(R.string.error_nopackids));
            }
            else {
                error.setMessage(context.getResources().getString(R.string.error_nocoupon));
            }
            callback.onFailure(error);
        } else {
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).cancelSubscription(packageId,voucherCode,appCode);
            requestAPI(call, ResponseType.ServermessageResponse, callback);
        }
    }

    /**
     * Has no checks of its own, so an offline device is caught only by requestAPI. The JSON is
     * posted unchanged and the result is an OrderIdResponse.
     */
    @Override
    public void changePackage(JSONObject changePackageObj, final PaymentCallback<OrderIdResponse> callback) {

            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), changePackageObj.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).changePackage(requestBody);
            OttLog.error(TAG,"change package request url : "+call.request().url());
            requestAPI(call, ResponseType.changePackage, callback);
    }

    /**
     * Encrypted form of changePackage, wrapped with the request name change/package. The reply
     * goes through the encrypted parse path into OrderIdResponse.
     */
    @Override
    public void changePackageEnc(JSONObject changePackageObj, final PaymentCallback<OrderIdResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            JSONObject meta = new JSONObject();
            JSONObject body = new JSONObject();
            try {
                meta.put("request", "change/package");
                body.put("data", CipherUtils.getobfuscatedData(changePackageObj.toString(), true, context));
                body.put("metadata", CipherUtils.getobfuscatedData(meta.toString(), true, context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).changePackageEnc(requestBody);
            OttLog.error(TAG, "change package request url : " + call.request().url());
            requestAPI(call, ResponseType.EncryptedChangePackage, callback);
        }
    }
    /**
     * Only gateway is required. The two ids are sent as given, null included. It shares the
     * changePackage response type, so the result is an OrderIdResponse.
     */
    @Override
    public void changePlan(String externalPackageId, String gatewayOrderId, final String gateway, final PaymentCallback<OrderIdResponse> callback){

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        }
        else if (gateway==null){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_nogateway));
            callback.onFailure(error);
        }
        else {
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).changePlan(externalPackageId, gatewayOrderId, gateway);
            requestAPI(call, ResponseType.changePackage, callback);
        }

    }

    /**
     * Same checks as changePlan. The three values are first put into one JSON object under
     * order_id, package_id and gateway, then wrapped with the request name change/plan like the
     * other Enc methods.
     */
    @Override
    public void changePlanEnc(String externalPackageId, String gatewayOrderId, final String gateway, final PaymentCallback<OrderIdResponse> callback){

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        }
        else if (gateway==null){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_nogateway));
            callback.onFailure(error);
        }
        else {
            JSONObject jbj = new JSONObject();
            JSONObject meta = new JSONObject();
            JSONObject body = new JSONObject();
            try {
                jbj.put("order_id", externalPackageId);
                jbj.put("package_id", gatewayOrderId);
                jbj.put("gateway", gateway);
                meta.put("request","change/plan");
                body.put("data",CipherUtils.getobfuscatedData(jbj.toString(),true,context));
                body.put("metadata",CipherUtils.getobfuscatedData(meta.toString(),true,context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).changePlanEnc(requestBody);
            requestAPI(call, ResponseType.EncryptedChangePackage, callback);
        }

    }

    /**
     * Completion call after a successful checkout. The caller names one of the body keys, so
     * externalOrderIdKey is rejected when null or blank after trimming. With key k and data v, the
     * body holds order_id, k set to v, and the payment id and signature fields. None of the other
     * values is checked.
     */
    @Override
    public void completeRazorPayPayment(String internalOrderId, String externalOrderIdKey, String externalOrderIdData, String razorPayId, String razorPaySignature, final PaymentCallback<OrderIdResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)){
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else if (externalOrderIdKey==null || externalOrderIdKey.trim().length()<1) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_keymissing));
            callback.onFailure(error);
        } else {
            JSONObject jbj = new JSONObject();
            try {
                jbj.put("order_id", internalOrderId);
                jbj.put(externalOrderIdKey, externalOrderIdData);
                jbj.put("razorpay_payment_id", razorPayId);
                jbj.put("razorpay_signature", razorPaySignature);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jbj.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).completeRazorPayment(requestBody);
            OttLog.error(TAG,"change package request url : "+call.request().url());
            requestAPI(call, ResponseType.PaymentOrderResponse, callback);
        }
    }

    /**
     * Reports a failed checkout to the same completion endpoint. The body carries order_id,
     * error_code and error_message, none of them validated, and the reply is read as an
     * OrderIdResponse.
     */
    @Override
    public void completeRazorPayPaymentOnFailure(String internalOrderId, String errorCode, String errorMessage, final PaymentCallback<OrderIdResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {

            JSONObject jbj = new JSONObject();
            try {
                jbj.put("order_id", internalOrderId);
                jbj.put("error_code", errorCode);
                jbj.put("error_message", errorMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jbj.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).completeRazorPayment(requestBody);
            OttLog.error(TAG,"change package request url : "+call.request().url());
            requestAPI(call, ResponseType.PaymentOrderResponse, callback);
        }
    }


    /**
     * Posts the caller's JSON unchanged on the payment client. Only the reply's message string is
     * returned.
     */
    @Override
    public void deleteCard(JSONObject deleteCard, final PaymentCallback<String> callback) {
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), deleteCard.toString());
        Call<JsonObject> call = mRestAdapter.getPaymentClient().create(PaymentAPI.class).deleteCard(requestBody);
        requestAPI(call, ResponseType.ServermessageResponse, callback);
    }

    /**
     * Sends a capture JSON built by the caller to the same completion endpoint as
     * completeRazorPayPayment, unchanged and unvalidated. The reply is read as an OrderIdResponse.
     */
    @Override
    public void doPaymentCapture(JSONObject capture, final PaymentCallback<OrderIdResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {

            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), capture.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).completeRazorPayment(requestBody);
            OttLog.error(TAG,"change package request url : "+call.request().url());
            requestAPI(call, ResponseType.PaymentOrderResponse, callback);
        }
    }

    /**
     * Posts the body as given after the offline check. The reply is parsed as an object and
     * converted to OrderIdResponse through the DowngradePackage entries.
     */
    @Override
    public void downgradePackage(JSONObject body, final PaymentCallback<OrderIdResponse> callback){
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {

            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).downgradePackage(requestBody);
            OttLog.error(TAG,"change package request url : "+call.request().url());
            requestAPI(call, ResponseType.DowngradePackage, callback);
        }
    }

    /**
     * No local checks besides requestAPI's offline test. The token travels under the status key,
     * PayerID is added only when isSubscription is false, and tenantCode is added whenever a
     * preference store exists.
     */
    @Override
    public void executePayPalPayment(String paymentId, String payerId, String token, boolean isSubscription, final PaymentCallback<String> callback){
        JSONObject payment = new JSONObject();
        try {
            payment.put("paymentId", paymentId);
            payment.put("status", token);
            if (!isSubscription) {
                payment.put("PayerID", payerId);
            }
            if(preferenceManager != null) {
                payment.put("tenantCode", preferenceManager.getTenantCode());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payment.toString());
        // isSubscription also selects the endpoint: the agreement call for subscriptions, the
        // execute call otherwise. Both replies are reduced to their message string.
        Call<JsonObject> call = isSubscription ? mRestAdapter.getApiClient().create(PaymentAPI.class).agreementPayPalPayment(requestBody) : mRestAdapter.getApiClient().create(PaymentAPI.class).executePayPalPayment(requestBody);
        requestAPI(call, ResponseType.ServermessageResponse, callback);
    }

    /**
     * Gets a new session from the status API and stores it. The stored user, session id and
     * session info are cleared before the request is sent, so a failed attempt leaves no old
     * session behind. The 401 paths call this method, and so can any other caller.
     */
    public void generateSession(final StatusManager.StatusCallback<SessionInfo> statusCallback) {
        OttLog.error(TAG,"box id : "+preferenceManager.getDeviceUniqueId());
        OttLog.error(TAG,"deviceType : "+Integer.toString(preferenceManager.getYuppDeviceId()));
        preferenceManager.setLoggedInUser("");
        preferenceManager.setSessionId("");
        preferenceManager.setSessionInfo("");
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(context).resetClient();
        // The time zone is sent only when OttSDK has an instance; otherwise the argument is null.
        String mTimeZone = null;
        if (OttSDK.getInstance() != null) {
            mTimeZone = OttSDK.getInstance().getTimeZone();
        }
        StatusClientAPI mClientApi = RestAdapter.getInstance(context).getApiClient().create(StatusClientAPI.class);
        // The request is identified by stored preference values: device unique id, getYuppDeviceId
        // as a string, tenant code, device sub type, product code and display language. It is
        // enqueued directly, so requestAPI's offline check does not apply here.
        mClientApi.getSession(preferenceManager.getDeviceUniqueId(), Integer.toString(preferenceManager.getYuppDeviceId()), preferenceManager.getTenantCode(), preferenceManager.getDeviceSubType(), preferenceManager.getProductCode(), preferenceManager.getDisplayLanguage(), mTimeZone).enqueue(new Callback<SessionInfo>() {
            @Override
            public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
                // Success needs HTTP 200 and a non-null body. Any other reply fails the callback
                // with the HTTP code and message.
                if (response != null && response.code() == 200 && response.body() != null) {
                    OttLog.error(TAG, "generate session : " + response.code());
                    OttLog.error(TAG, "generate session : " + response.toString());
                    preferenceManager.setSessionId(response.body().getSession().getSessionId());
                    // Stores the whole SessionInfo as Gson JSON next to the bare session id. Both
                    // values are set before the language updates start.
                    preferenceManager.setSessionInfo(new Gson().toJson(response.body()));
                    OttLog.error(TAG, "generate session : " + preferenceManager.toString());
                    // The display language update is started first and not awaited. The language
                    // preference update alone decides when statusCallback completes.
                    updateUserDisplayLanguagePreference();
                    updateUserLanguagePreference(statusCallback,response.body());
                } else {
                    statusCallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<SessionInfo> call, Throwable t) {
                // Transport failures map to API_REQUEST_FAILED with the timeout text. The 401
                // paths pass this Error on to the original caller.
                statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, context.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    /**
     * List endpoint: the JSON array reply becomes a list of ActivePackagesResponse. No checks run
     * beyond requestAPI's.
     */
    @Override
    public void getActivePackages(final PaymentCallback<List<ActivePackagesResponse>> callback){
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getActivePackages();
        requestAPI(call, ResponseType.ActivePackagesResponse, callback);
    }

    /**
     * contentId is passed through unchecked, null included. The reply object becomes
     * AddOnPackages.
     */
    @Override
    public void getAddOnPackages(Integer contentId, final PaymentCallback<AddOnPackages> callback) {
        if(!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        }
        else {
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getAddOnPackages(contentId);
            requestAPI(call, ResponseType.addOnPackageResponse, callback);
        }
    }

    /**
     * Returns saved card details as a list parsed from a JSON array. The machine overload further
     * down adds a machineId argument.
     */
    @Override
    public void getCCDetails(final PaymentCallback<List<CCDetails>> callback){
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getCCDetails();
        requestAPI(call, ResponseType.CCdetailsResponse, callback);
    }

    /**
     * The reply has no entry in the first table's named groups, so it is parsed by the default
     * branch before becoming CancelReasons.
     */
    @Override
    public void getCancelSubscriptionReasons(final PaymentCallback<CancelReasons> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getCancelSubReasonsList();
            requestAPI(call, ResponseType.cancelSubscriptionReasonsResponse, callback);
        }
    }

    /**
     * Uses ClientTokenResponse, so the caller receives only the token field of the reply, as a
     * String.
     */
    @Override
    public void getCancelSubscriptionToken(final PaymentCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        }
        else {
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getCancelSubscriptionToken();
            requestAPI(call, ResponseType.ClientTokenResponse, callback);
        }
    }

    /**
     * Turns off the adapter's cache flag before building the call. gateWay is passed unchecked,
     * and the reply's token field is returned as a String.
     */
    @Override
    public void getClientToken(String gateWay, final PaymentCallback<String> callback) {
        RestAdapter.enableCache(false);
        long time = System.currentTimeMillis();
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getClientToken(gateWay);
        requestAPI(call, ResponseType.ClientTokenResponse, callback);
    }

    /**
     * Same wrapping, endpoint and response type as getOrderIdEnc; only the metadata request name
     * differs. A null context or checkout object is rejected before anything is built.
     */
    @Override
    public void getEncryptedOrderId(JSONObject orderCheckout, final PaymentCallback<OrderIdResponse> callback){
        if (context==null || orderCheckout==null) {
            Error error = new Error();
            error.setCode(1);
            if (context == null) {
                error.setMessage(context.getResources().getString(R.string.error_context));
            } else if (orderCheckout == null) {
                error.setMessage(context.getResources().getString(R.string.error_validpath));
            }
            callback.onFailure(error);
        } else {
            final JSONObject jbj = new JSONObject();
            JSONObject meta = new JSONObject();
            try {
                meta.put("request", "brain/tree/order/checkout");
                jbj.put("data", CipherUtils.getobfuscatedData(orderCheckout.toString(), true, context));
                jbj.put("metadata", CipherUtils.getobfuscatedData(meta.toString(), true, context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jbj.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getOrderIdEnc(requestBody);
            requestAPI(call, ResponseType.EncryptedPaymentOrderIdResponse, callback);
        }
    }

    /**
     * Plain checkout on the payment client with no local checks. The reply becomes an
     * OrderIdResponse through the PaymentOrderResponse entries.
     */
    @Override
    public void getOrderId(JSONObject orderCheckout, final PaymentCallback<OrderIdResponse> callback) {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderCheckout.toString());
            Call<JsonObject> call = mRestAdapter.getPaymentClient().create(PaymentAPI.class).getOrderId(requestBody);
            requestAPI(call, ResponseType.PaymentOrderResponse, callback);
    }

    /**
     * Wrapped with the request name order/checkout and posted to getOrderIdEnc. The reply goes
     * through the encrypted parse path into OrderIdResponse.
     */
    @Override
    public void getOrderIdEnc(JSONObject orderCheckout, final PaymentCallback<OrderIdResponse> callback){
        if (context==null || orderCheckout==null) {
            Error error = new Error();
            error.setCode(1);
            if (context == null) {
                error.setMessage(context.getResources().getString(R.string.error_context));
            } else if (orderCheckout == null) {
                error.setMessage(context.getResources().getString(R.string.error_validpath));
            }
            callback.onFailure(error);
        } else {
            final JSONObject jbj = new JSONObject();
            JSONObject meta = new JSONObject();
            try {
                meta.put("request", "order/checkout");
                jbj.put("data", CipherUtils.getobfuscatedData(orderCheckout.toString(), true, context));
                jbj.put("metadata", CipherUtils.getobfuscatedData(meta.toString(), true, context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jbj.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getOrderIdEnc(requestBody);
            requestAPI(call, ResponseType.EncryptedPaymentOrderIdResponse, callback);
        }
    }

    /**
     * Turns off caching and passes the current millisecond clock as a second argument, so
     * consecutive polls for one order never send the same value. The reply becomes
     * OrderStatusResponse.
     */
    @Override
    public void getOrderStatus(String orderId, final PaymentCallback<OrderStatusResponse> callback) {
        RestAdapter.enableCache(false);
        String time = "" + System.currentTimeMillis();
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getOrderStatus(orderId, time);
        requestAPI(call, ResponseType.PaymentStatusResponse, callback);
    }

    /**
     * Posts the summary request unchanged on the payment client. The reply becomes
     * OrderSummaryResponse.
     */
    @Override
    public void getOrderSummary(JSONObject orderSummary, final PaymentCallback<OrderSummaryResponse> callback) {
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), orderSummary.toString());
        Call<JsonObject> call = mRestAdapter.getPaymentClient().create(PaymentAPI.class).getOrderSummary(requestBody);
        requestAPI(call, ResponseType.PaymentOrderSummaryResponse, callback);
    }

    /**
     * Only a null packageId is rejected here, so an empty id is sent. The reply is parsed by the
     * default branch into CellulantPackageDetails.
     */
    @Override
    public void getPackageDetailsForCellulant(String packageId, final PaymentCallback<CellulantPackageDetails> callback) {

        if(packageId == null) {
            Error error = new Error();
            error.setCode(1);
            if (packageId == null) {
                error.setMessage(context.getResources().getString(R.string.error_nopackids));
            }
            callback.onFailure(error);
        }
        else {
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getCellulantPackDetails(packageId);
            requestAPI(call, ResponseType.CellulantPackDetailsResponse, callback);
        }
    }

    /**
     * Offline is rejected here and again in requestAPI. The JSON is posted unchanged and the reply
     * becomes PackagePreInfo.
     */
    @Override
    public void getPackagePreInfo(JSONObject packPreInfo, final PaymentCallback<PackagePreInfo> callback){

        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {

            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packPreInfo.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagePreInfo(requestBody);
            OttLog.error(TAG,"change package request url : "+call.request().url());
            requestAPI(call, ResponseType.PackagePreInfo, callback);
        }
    }

    /**
     * Fetches all packages as a JSON array that becomes a list of Packages. The request URL is
     * logged before sending.
     */
    @Override
    public void getPackages(final PaymentCallback<List<Packages>> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackages();
        OttLog.error(TAG,"payment request url : "+call.request().url());
        requestAPI(call, ResponseType.PaymentResponse, callback);
    }

    /**
     * Same list parsing as getPackages, narrowed by a content id and an integer type that are both
     * passed unchecked.
     */
    @Override
    public void getPackagesForContent(String id, int type, final PaymentCallback<List<Packages>> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagesForContent(id, type);
        OttLog.error(TAG,"payment request url : "+call.request().url());
        requestAPI(call, ResponseType.PaymentResponse, callback);
    }

    /**
     * Same arguments as getPackagesForContent but on an endpoint whose reply is one object,
     * converted to PackageGeneric.
     */
    @Override
    public void getPackagesForContentV2(String id, int type, final PaymentCallback<PackageGeneric> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagesForContentV2(id, type);
        OttLog.error(TAG,"payment request url : "+call.request().url());
        requestAPI(call, ResponseType.PackageGenericResponse, callback);
    }

    /**
     * The array reply becomes a list of PackagesV2 through the PaymentContentResponse entries.
     */
    @Override
    public void getPackagesForContentWithContentInfo(String id, int type, final PaymentCallback<List<PackagesV2>> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagesForContentWithContent(id, type);
        OttLog.error(TAG,"payment request url : "+call.request().url());
        requestAPI(call, ResponseType.PaymentContentResponse, callback);
    }

    /**
     * packageId and marketPlace are sent as given. The reply object becomes PackageGeneric.
     */
    @Override
    public void getPackagesGeneric(String packageId, String marketPlace, final PaymentCallback<PackageGeneric> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagesGeneric(packageId, marketPlace);
        OttLog.error(TAG,"package Generic request url : "+call.request().url());
        requestAPI(call, ResponseType.PackageGenericResponse, callback);
    }

    /**
     * All three arguments are passed unchecked. The reply object becomes PackageGeneric, the same
     * model as getPackagesGeneric.
     */
    @Override
    public void getPackagesToUpgradeDowngrade(String packageId, boolean isUpgrade, String reference, final PaymentCallback<PackageGeneric> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagesForUpgradeDowngrade(packageId, isUpgrade, reference);
        OttLog.error(TAG,"package Generic request url : "+call.request().url());
        requestAPI(call, ResponseType.PackageGenericResponse, callback);
    }

    /**
     * Takes a primitive long id, so null cannot be passed. The reply becomes PackagesV3 through
     * the PackagesUpgradeDownGrade entries.
     */
    @Override
    public void getPackagesUpGradeDownGrade(long packageId, boolean isUpgrade, final PaymentCallback<PackagesV3> callback){
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackageUpGradeDownGrade(packageId, isUpgrade);
        OttLog.error(TAG,"package upgrade down grade url : "+call.request().url());
        requestAPI(call, ResponseType.PackagesUpgradeDownGrade, callback);
    }

    /**
     * Unfiltered form of getPackagesForContentWithContentInfo. The array reply becomes a list of
     * PackagesV2.
     */
    @Override
    public void getPackagesWithContentInfo(final PaymentCallback<List<PackagesV2>> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagesWithContent();
        OttLog.error(TAG,"payment request url : "+call.request().url());
        requestAPI(call, ResponseType.PaymentContentResponse, callback);
    }

    /**
     * businessNum is sent unchecked. The reply object becomes PayBillDetails.
     */
    @Override
    public void getPayBillNumber(String businessNum, final PaymentCallback<PayBillDetails> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPayBillDetails(businessNum);
        requestAPI(call, ResponseType.PayBillDetailsResponse, callback);
    }

    /**
     * Parsed through the PaymentResponse entries. The reply is therefore read as a JSON array and
     * converted by getDataFromArray with Packages as the model.
     */
    @Override
    public void getPaymentGateWays(String userAgent, final PaymentCallback<PaymentGateWay> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPaymentGateWay(userAgent);
        requestAPI(call, ResponseType.PaymentResponse, callback);
    }

    /**
     * Both arguments go out unchecked. Only the reply's message field is returned.
     */
    @Override
    public void getPaymentStatus(String orderId, String key, final PaymentCallback<String> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPaymentStatus(orderId, key);
        requestAPI(call, ResponseType.ServermessageResponse, callback);
    }

    /**
     * Same flow and response type as getPackagePreInfo, sent to the signup endpoint.
     */
    @Override
    public void getSignupPackagePreInfo(JSONObject packageIds, final PaymentCallback<PackagePreInfo> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), packageIds.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getSignupPackagePreInfo(requestBody);
            OttLog.error(TAG, "change package request url : " + call.request().url());
            requestAPI(call, ResponseType.PackagePreInfo, callback);
        }
    }

    /**
     * offset and limit are passed as given, with no range checks. The array reply becomes a list
     * of TransactionHistory.
     */
    @Override
    public void getTransactionHistory(int offset, int limit, final PaymentCallback<List<TransactionHistory>> callback) {
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getTransactionHistory(offset, limit);
        requestAPI(call, ResponseType.TransactionHistoryResponse, callback);
    }

    /**
     * Puts receiver_mobile and packages into one JSON body and logs it before sending; neither
     * value is checked. The reply becomes OrderIdResponse.
     */
    @Override
    public void giftPack(String receiverMobile, String packageId, final PaymentCallback<OrderIdResponse> callback) {
        JSONObject updatpwd = new JSONObject();
        try {
            updatpwd.put("receiver_mobile", receiverMobile);
            updatpwd.put("packages", packageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OttLog.error(TAG,"updatpwd object : "+updatpwd.toString());
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), updatpwd.toString());
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).giftPack(requestBody);
        requestAPI(call, ResponseType.GiftPackResponse, callback);
    }

    /**
     * Gets its API client from RestAdapter.getInstance(context) instead of the stored
     * mRestAdapter. voucherCode and voucherType are sent unchecked, and the reply becomes
     * RedeemStatus.
     */
    @Override
    public void redeemVoucher(String voucherCode, String voucherType, final PaymentCallback<RedeemStatus> callback){
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            PaymentAPI mClientApi = RestAdapter.getInstance(context).getApiClient().create(PaymentAPI.class);
            Call<JsonObject> call = mClientApi.redeemVoucher(voucherCode, voucherType);
            requestAPI(call, ResponseType.RedeemVoucherResponse, callback);
        }
    }

    /**
     * Posts the JSON unchanged after the offline check. The reply object becomes
     * MultipleMessagesResponse.
     */
    @Override
    public void resubscribePackage(JSONObject changePackageObject, final PaymentCallback<MultipleMessagesResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), changePackageObject.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).resubscribePackage(requestBody);
            OttLog.error(TAG, "change package request url : " + call.request().url());
            requestAPI(call, ResponseType.MultipleMessagesResponse, callback);
        }
    }

    /**
     * Same flow as resubscribePackage, but sent on the payment client to the check endpoint.
     */
    @Override
    public void resubscriptionCheck(JSONObject resubscriptionInput, final PaymentCallback<MultipleMessagesResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), resubscriptionInput.toString());
            Call<JsonObject> call = mRestAdapter.getPaymentClient().create(PaymentAPI.class).resubscriptionCheck(requestBody);
            requestAPI(call, ResponseType.MultipleMessagesResponse,callback);
        }
    }

    /**
     * Forwards the purchase details unchanged. Only the reply's message string is returned.
     */
    @Override
    public void sendPurchaseRequestDetails(JSONObject purchaseInfo, final PaymentCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), purchaseInfo.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).purchaseRequestDetails(requestBody);
            requestAPI(call, ResponseType.ServermessageResponse, callback);
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns expiry notices off. Only the 401
     * branches read it.
     */
    @Override
    public void sessionListener(SessionListener sessionListener){
        this.mSessionListener = sessionListener;
    }

    /**
     * Forwards the receipt JSON unchanged after the offline check. Only the reply's message string
     * is returned.
     */
    @Override
    public void updateAmazonInAppReceipts(JSONObject paymentStatus, final PaymentCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paymentStatus.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).updateAmazonReceipts(requestBody);
            requestAPI(call, ResponseType.ServermessageResponse, callback);
        }
    }

    /**
     * Wrapped with the request name update/payment/profile. The reply goes through the encrypted
     * parse path and becomes CCInfo.
     */
    @Override
    public void updateCCDetailsEnc(JSONObject updateCard, final PaymentCallback<CCInfo> callback) {
        if (context==null || updateCard==null) {
            Error error = new Error();
            error.setCode(1);
            if (context == null) {
                error.setMessage(context.getResources().getString(R.string.error_context));
            } else if (updateCard == null) {
                error.setMessage(context.getResources().getString(R.string.error_validpath));
            }
            callback.onFailure(error);
        } else {
            JSONObject meta = new JSONObject();
            JSONObject body = new JSONObject();
            try {
                meta.put("request", "update/payment/profile");
                body.put("data", CipherUtils.getobfuscatedData(updateCard.toString(), true, context));
                body.put("metadata", CipherUtils.getobfuscatedData(meta.toString(), true, context));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).updateCCDetailsEnc(requestBody);
            requestAPI(call, ResponseType.UpdateCCDetailsResponse, callback);
        }
    }

    /**
     * Plain upgrade, posted unchanged after the offline check. The reply becomes OrderIdResponse
     * through the UpgradePackage entries.
     */
    @Override
    public void upgradePackage(JSONObject upgradeReq, final PaymentCallback<OrderIdResponse> callback){
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {

            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), upgradeReq.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).upgradePackage(requestBody);
            OttLog.error(TAG,"change package request url : "+call.request().url());
            requestAPI(call, ResponseType.UpgradePackage, callback);
        }
    }

    /**
     * Encrypted upgrade, wrapped with the request name package/upgrade. The reply becomes
     * OrderIdResponse through the encrypted path.
     */
    @Override
    public void upgradePackageEnc(JSONObject upgradeReq, final PaymentCallback<OrderIdResponse> callback) {
        if (!ValidatorUtils.hasInternet(context)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(context.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
        } else {
            JSONObject meta = new JSONObject();
            JSONObject body = new JSONObject();
            try {
                meta.put("request", "package/upgrade");
                body.put("data", CipherUtils.getobfuscatedData(upgradeReq.toString(), true, context));
                body.put("metadata", CipherUtils.getobfuscatedData(meta.toString(), true, context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).upgradePackageEnc(requestBody);
            OttLog.error(TAG, "change package request url : " + call.request().url());
            requestAPI(call, ResponseType.EncryptedUpgradePackage, callback);
        }
    }

    //Machine Part Start
    @Override
    public void getCCDetails(String machineId, final PaymentCallback<List<CCDetails>> callback){
        // Machine overload of getCCDetails. It uses the same list parsing, with machineId passed
        // to the API unchecked.
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getCCDetails(machineId);
        requestAPI(call, ResponseType.CCdetailsResponse, callback);
    }

    @Override
    public void getPackagesForContentWithContentInfo(String id, int type, int page, String machineId, int machineTypeId, final PaymentCallback<List<PackagesV2>> callback) {
        // Adds page, machineId and machineTypeId to the content query. Parsing is the same as in
        // the shorter overload.
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagesForContentWithContent(id, type, page, machineId, machineTypeId);
        OttLog.error(TAG,"payment request url : "+call.request().url());
        requestAPI(call, ResponseType.PaymentContentResponse, callback);
    }

    @Override
    public void getPackagesWithContentInfo(int page, int type, String machineId, final PaymentCallback<List<PackagesV2>> callback) {
        // Paged, machine-specific form of getPackagesWithContentInfo, with the same list parsing
        // into PackagesV2.
        Call<JsonObject> call = mRestAdapter.getApiClient().create(PaymentAPI.class).getPackagesWithContent(page, type, machineId);
        OttLog.error(TAG,"payment request url : "+call.request().url());
        requestAPI(call, ResponseType.PaymentContentResponse, callback);
    }
    //Machine Part End
}
