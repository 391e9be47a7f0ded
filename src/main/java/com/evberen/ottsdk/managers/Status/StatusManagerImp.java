/*
 * Opens a backend session for the SDK, either a full session or a lite SDK session for a given box
 * and tenant. Each call first checks connectivity, then turns off RestAdapter caching and resets
 * its client, builds a Retrofit call from values read through the PreferenceManager and enqueues
 * it asynchronously. On a usable response the session JSON and its ids are written back into the
 * PreferenceManager before the StatusCallback hears of success, so code run from onSuccess can
 * already read them there. Every other outcome reaches the callback as an Error.
 */
package com.evberen.ottsdk.managers.Status;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;

import app.util.AppUtils;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusManagerImp implements StatusManager {
    public String TAG = "StatusManagerImp";
    /**
     * Used for the connectivity check, the error message strings and building the API service.
     */
    public Context mContext;
    /**
     * Source of the request parameters and destination of the session data returned by the server.
     */
    public PreferenceManager preferenceManager;


    public StatusManagerImp(Context context, PreferenceManager preferenceManager) {
        this.mContext = context;
        this.preferenceManager = preferenceManager;
    }


    @Override
    public void generateSession(final StatusCallback<SessionInfo> statusCallback) {


        // Logs the device id at error level so it shows in logs whatever the filter.
        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));
        // Without a connection no request is built, and the callback gets an Error with code 1 and
        // the check-internet message.
        if (ValidatorUtils.hasInternet(mContext)) {
            // Caching is turned off and the client reset before the call is built, so the session
            // request goes out on a fresh client.
            RestAdapter.enableCache(false);
            RestAdapter.getInstance(mContext).resetClient();
            // Stays null when no OttSDK instance exists, and null is then passed as the timezone.
            String timezone = null;
            if (OttSDK.getInstance() != null)
                timezone = OttSDK.getInstance().getTimeZone();
            final Call<SessionInfo> call;
            // These tenant builds send the device brand name with the session request
            if (OttSDK.getInstance() != null && (OttSDK.getInstance().getTenantBuildType() != null && (OttSDK.getInstance().getTenantBuildType() == TenantBuildType.DISH_LIVE || OttSDK.getInstance().getTenantBuildType() == TenantBuildType.DISH_UAT) ||
                    OttSDK.getInstance().getTenantBuildType() == TenantBuildType.DISH_FUSION ||
                    OttSDK.getInstance().getTenantBuildType() == TenantBuildType.DISH_UAT2 ||
                    OttSDK.getInstance().getTenantBuildType() == TenantBuildType.DISH_BETA2 ||
                    OttSDK.getInstance().getTenantBuildType() == TenantBuildType.DISH_BETA ||
                    OttSDK.getInstance().getTenantBuildType() == TenantBuildType.FASTCHANNELS_LIVE)
            ) {

                // A brand set on OttSDK wins; otherwise the device brand is lowercased with
                // Locale.ROOT, so a brand of Samsung is sent as samsung on any device locale.
                String brandName = OttSDK.brandName;
                if (brandName == null){
                    brandName = Build.BRAND.toLowerCase(Locale.ROOT);
                }
                // The eight-argument overload that adds the brand name after the timezone.
                call = AppUtils.getApiService(mContext, StatusClientAPI.class).getSession(
                        preferenceManager.getDeviceUniqueId(),
                        Integer.toString(preferenceManager.getYuppDeviceId()),
                        preferenceManager.getTenantCode(),
                        preferenceManager.getDeviceSubType(),
                        preferenceManager.getProductCode(),
                        preferenceManager.getDisplayLanguage(),
                        timezone,
                        brandName
                );
            } else {
                // Same parameters without the brand, used when there is no OttSDK instance or the
                // build type is not in the list.
                call = AppUtils.getApiService(mContext, StatusClientAPI.class).getSession(
                        preferenceManager.getDeviceUniqueId(),
                        Integer.toString(preferenceManager.getYuppDeviceId()),
                        preferenceManager.getTenantCode(),
                        preferenceManager.getDeviceSubType(),
                        preferenceManager.getProductCode(),
                        preferenceManager.getDisplayLanguage(),
                        timezone
                );
            }

            call.enqueue(new Callback<SessionInfo>() {
                @Override
                public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
                    // Success needs exactly code 200 and a body, so a 204 or any other 2xx code
                    // takes the failure branch.
                    if (response != null && response.code() == 200 && response.body() != null) {
                        OttLog.error(TAG, "generate session : " + response.code());
                        OttLog.error(TAG, "generate session : " + response.toString());

                        // The whole response is stored as JSON before the session id, and both
                        // happen before onSuccess runs.
                        preferenceManager.setSessionInfo(new Gson().toJson(response.body()));

                        preferenceManager.setSessionId(response.body().getSession().getSessionId());
                        OttLog.error(TAG, "generate session : " + preferenceManager.toString());
                        statusCallback.onSuccess(response.body());
                    } else {
                        // The Error carries the HTTP code and message from the server.
                        statusCallback.onFailure(new com.evberen.ottsdk.model.Error(Integer.valueOf(response.code()), response.message()));
                    }
                }

                @Override
                public void onFailure(Call<SessionInfo> call, Throwable t) {
                    // Any transport failure, whatever the throwable, is reported as
                    // API_REQUEST_FAILED with the timeout message.
                    statusCallback.onFailure(new com.evberen.ottsdk.model.Error(Constants.API_REQUEST_FAILED,
                            mContext.getResources().getString(R.string.error_timeout)));

                }
            });
        } else {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            statusCallback.onFailure(error);
        }
    }


    @Override
    public void generateLiteSdkSession(String boxId, String tenantCode, final StatusCallback<SessionInfo> statusCallback) {


        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));
        if (ValidatorUtils.hasInternet(mContext)) {
            RestAdapter.enableCache(false);
            RestAdapter.getInstance(mContext).resetClient();
            if (OttSDK.getInstance() != null)
                OttSDK.getInstance().getTimeZone();
            final Call<SessionInfo> call;
            // Box id and tenant code come from the caller, not from preferences, and only four
            // values are sent.
            call = AppUtils.getApiService(mContext, StatusClientAPI.class).getLiteSdkSession(
                    boxId,
                    tenantCode,
                    preferenceManager.getDeviceUniqueId(),
                    Integer.toString(preferenceManager.getYuppDeviceId())
            );

            call.enqueue(new Callback<SessionInfo>() {
                @Override
                public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
                    if (response != null && response.code() == 200 && response.body() != null) {
                        // A 200 response whose status flag is false still fails with that HTTP
                        // code; a null status counts as success.
                        if (response.body().getStatus() != null && !response.body().getStatus()){

                            statusCallback.onFailure(new com.evberen.ottsdk.model.Error(
                                    response.code(),
                                    response.message()
                            ));
                            return;
                        }
                        OttLog.error(TAG, "generate session : " + response.code());
                        OttLog.error(TAG, "generate session : " + response.toString());

                        preferenceManager.setSessionInfo(new Gson().toJson(response.body()));

                        // The lite session id goes into the same session id slot as a full
                        // session, and its tenant code and box id are stored for the lite getters.
                        preferenceManager.setSessionId(response.body().getSession().getLiteSdkSessionId());
                        preferenceManager.setLiteSdkTenantCode(response.body().getSession().getLiteSdkTenantCode());
                        preferenceManager.setLiteSdkBoxid(response.body().getSession().getBoxId());
                        OttLog.error(TAG, "generate session : " + preferenceManager.toString());
                        statusCallback.onSuccess(response.body());
                    } else {
                        statusCallback.onFailure(new com.evberen.ottsdk.model.Error(Integer.valueOf(response.code()), response.message()));
                    }
                }

                @Override
                public void onFailure(Call<SessionInfo> call, Throwable t) {
                    statusCallback.onFailure(new com.evberen.ottsdk.model.Error(Constants.API_REQUEST_FAILED,
                            mContext.getResources().getString(R.string.error_timeout)));

                }
            });
        } else {
            com.evberen.ottsdk.model.Error error = new com.evberen.ottsdk.model.Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            statusCallback.onFailure(error);
        }
    }

    /**
     * Generic helper that enqueues any call and hands a body from a 200 response, as its toString
     * text, to DataHelper along with the ResponseType for parsing and delivery to the callback.
     */
    private <U, T> void requestAPI(Call<T> call, final ResponseType type, final StatusCallback<U> statusCallback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.code() == 200) {
                    DataHelper.getInstance(mContext).getStatusManagerResponseData(response.body().toString(), type, statusCallback);
                } else if (response.code() != 401) {
                    statusCallback.onFailure(new com.evberen.ottsdk.model.Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        });
    }
}
