/*
 * Runs the SDK's application-level requests (session creation, initial info, configuration,
 * countries, time zones, states, multilingual config, remote channels, system features, static
 * content, location and header MSISDN) and stores most results in the PreferenceManager. Each
 * network method builds a Retrofit call from the RestAdapter singleton and enqueues it, and most
 * check connectivity first. Calls are recorded in callMap under a type prefix plus call.toString()
 * so that cancelAll can reach them, and each callback removes its entry. The configuration,
 * countries and time-zone paths handle a 401 Error body by generating a new session and replaying
 * the request. Order matters: getInitialInfo stores the data that getAllStatesList and
 * getMsisdnFromHeader read their URLs from, and getConfigurationData stores the data that the
 * synchronous getters and getMultilingualConfigJson read.
 */
package com.evberen.ottsdk.managers.Application;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.AllStatesList;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.MultilingualConfigList;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.RemoteChannel;
import com.evberen.ottsdk.model.RemoteChannelResponse;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.StaticContent.StaticContent;
import com.evberen.ottsdk.model.TimeZoneList;
import com.evberen.ottsdk.model.user.ClientConfigs;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.ApplicationAPI;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.ValidatorUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppManager Implementation class
 */
public class AppManagerImp implements AppManager {
    /**
     * Holds the session, configuration, initial data and cached lists that the methods below read
     * and write; the getters dereference it without a null check.
     */
    public PreferenceManager preferenceManager;
    /**
     * Used for the connectivity check, the RestAdapter and DataHelper singletons, and the string
     * resources of error messages.
     */
    public Context mContext;
    public String TAG = "AppManagerImp";
    /**
     * In-flight calls, keyed by a type prefix such as "countries" joined to call.toString();
     * values are Retrofit Call objects, so cancelAll casts them back.
     */
    public Map<String, Object> callMap;

    /**
     * callMap starts empty; entries appear only while a request is outstanding.
     */
    public AppManagerImp(Context context, PreferenceManager preferenceManager) {
        this.mContext = context;
        this.preferenceManager = preferenceManager;
        this.callMap = new HashMap<>();
    }

    /**
     * Update User Language Preference
     */

    private void updateUserLanguagePreference(final StatusManager.StatusCallback<SessionInfo> statusCallback, final SessionInfo responseBody) {
        // Delivers the session result to the caller once the stored content-language preference
        // has been pushed to the user profile, or at once when nothing is pushed.
        String preferredLanguage = OttSDK.getInstance().getPreferenceManager().getPreferedeLanguages();
        Log.e(TAG, "SDK prefered Language  : " + preferredLanguage);
        // Skips the update when no language is stored or when the value holds a comma, so "en" is
        // pushed but "en,hi" is not; in both cases the caller still gets onSuccess.
        if (preferredLanguage == null || preferredLanguage.length() < 1 || preferredLanguage.contains(",")) {
            statusCallback.onSuccess(responseBody);
        } else {
            // Both outcomes report the session as success, so a failed preference update never
            // fails session generation; the caller's callback fires only after the update returns.
            OttSDK.getInstance().getUserManager().updateUserPreferences(preferredLanguage, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String object) {
                    statusCallback.onSuccess(responseBody);
                }

                @Override
                public void onFailure(Error error) {
                    statusCallback.onSuccess(responseBody);
                }
            });
        }
    }

    /**
     * Update User Display Language Preference
     */
    private void updateUserDisplayLanguagePreference() {
        // A null display language skips the update; an empty string is still sent.
        String displayLanguage = OttSDK.getInstance().getPreferenceManager().getDisplayLanguage();
        if (displayLanguage == null) {
            return;
        }
        // The update is not awaited and its result is ignored, so it runs alongside the
        // content-language update started right after it.
        OttSDK.getInstance().getUserManager().updateUserDisplayPreference(displayLanguage, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String object) {

            }

            @Override
            public void onFailure(Error error) {

            }
        });
    }

    /**
     * Method for cancelling all request
     */
    @Override
    public void cancelAll() {
        // Cancels every call still in the map but removes no entries; entries leave the map only
        // through the callbacks that clear their own key.
        for (String model : callMap.keySet()) {
            Log.e("Cancel request", "type" + model);
            Call<?> call = (Call) callMap.get(model);
            // Retrofit reports a cancelled enqueued call through onFailure, which in these
            // callbacks removes the entry and reports the timeout error.
            call.cancel();
        }
    }

    /**
     * Method to generate Session
     */
    public void generateSession(final StatusManager.StatusCallback<SessionInfo> statusCallback) {
        OttLog.error(TAG, "box id : " + preferenceManager.getDeviceUniqueId());
        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));
        // Offline fails with code 1 and the check-internet message before any stored session is
        // cleared.
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            statusCallback.onFailure(error);
            return;
        }
        // Clears the logged-in user, session id and session info before the request, so a failed
        // request leaves no old session stored.
        preferenceManager.setLoggedInUser("");
        preferenceManager.setSessionId("");
        preferenceManager.setSessionInfo("");
        // Runs before the call is created so the session call comes from the reset client; caching
        // stays disabled afterwards, since nothing in this class enables it again.
        RestAdapter.enableCache(false);
        RestAdapter.getInstance(mContext).resetClient();
        String timeZone = null;
        // Guards against a missing SDK instance; the time zone then goes to the request as null.
        if (OttSDK.getInstance() != null) {
            timeZone = OttSDK.getInstance().getTimeZone();
        }
        Call<SessionInfo> call = RestAdapter.getInstance(mContext).getRetrofit().create(StatusClientAPI.class).getSession(preferenceManager.getDeviceUniqueId(), Integer.toString(preferenceManager.getYuppDeviceId()), preferenceManager.getTenantCode(), preferenceManager.getDeviceSubType(), preferenceManager.getProductCode(), preferenceManager.getDisplayLanguage(), timeZone);
        call.enqueue(new Callback<SessionInfo>() {
            @Override
            public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
                // A non-200 code or an empty body fails with the HTTP code and message; nothing is
                // stored in that case.
                if (response == null || response.code() != 200 || response.body() == null) {
                    statusCallback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                OttLog.error(TAG, "generate session : " + response.code());
                OttLog.error(TAG, "generate session : " + response.toString());
                // Stores the whole SessionInfo as JSON and its session id separately before any
                // preference update, so later requests can read the new session.
                preferenceManager.setSessionInfo(new Gson().toJson(response.body()));
                preferenceManager.setSessionId(response.body().getSession().getSessionId());
                OttLog.error(TAG, "generate session : " + preferenceManager.toString());
                // Fire-and-forget; the caller's callback is delivered only through
                // updateUserLanguagePreference below.
                updateUserDisplayLanguagePreference();
                updateUserLanguagePreference(statusCallback, response.body());
            }

            @Override
            public void onFailure(Call<SessionInfo> call, Throwable t) {
                // Any transport failure, including a cancelled call, is reported as
                // API_REQUEST_FAILED with the timeout message.
                statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    /**
     * Method to get all states list
     */
    @Override
    public void getAllStatesList(final AppManagerCallback<List<AllStatesList>> callback) {
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // The states URL comes from the app initial data stored by getInitialInfo; it stays empty
        // when that data or its states field is missing.
        String url = "";
        if (preferenceManager != null) {
            if (preferenceManager.getAppInitialData() != null &&
                    preferenceManager.getAppInitialData().getAllstates() != null) {
                url = preferenceManager.getAppInitialData().getAllstates();
            }
        }
        // A blank or whitespace-only URL fails with the no-URL message without any request.
        if (url != null && url.trim().length() >= 1) {
            Call<List<AllStatesList>> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getAllStatesList(url);
            // This call is not tracked under any other prefix; the callback rebuilds the same key
            // from its call to remove it.
            callMap.put("allstateslist" + call.toString(), call);
            call.enqueue(new Callback<List<AllStatesList>>() {
                @Override
                public void onResponse(Call<List<AllStatesList>> call, Response<List<AllStatesList>> response) {
                    callMap.remove("allstateslist" + call.toString());
                    // Any 200 counts as success, so a 200 with no body passes null to onSuccess.
                    if (response != null && response.code() == 200) {
                        List<AllStatesList> allStatesList = response.body();
                        callback.onSuccess(allStatesList);
                    } else {
                        callback.onFailure(new Error(response.code(), response.message()));
                    }
                }

                @Override
                public void onFailure(Call<List<AllStatesList>> call, Throwable t) {
                    callMap.remove("allstateslist" + call.toString());
                    callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));

                }
            });
        } else {
            callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_no_url)));
            return;
        }

    }

    /**
     * Returns the configs part of the stored configuration data, or null until
     * getConfigurationData has stored it.
     */
    @Override
    public Configs getAppConfigurations() {
        if (preferenceManager.getConfigurationData() != null) {
            return preferenceManager.getConfigurationData().getConfigs();
        }
        return null;
    }

    /**
     * Null when no configuration data is stored; otherwise whatever client configs the stored
     * configuration holds.
     */
    @Override
    public ClientConfigs getClientConfigurations() {
        if (preferenceManager.getConfigurationData() != null) {
            return preferenceManager.getConfigurationData().getClientConfigs();
        }
        return null;
    }

    @Override
    public void getConfigurationData(final TenantBuildType tenantBuildType, final AppManagerCallback<JSONObject> callback) {
        // Clears the stored config request time, the same value getCountriesList stamps after a
        // network fetch of countries.
        preferenceManager.setConfigRequestTimeinMillis(0L);
        String apiVersion = null;
        if (tenantBuildType != null) {
            // Maps the build type to the configuration API version: the VIUSASA types give "v3",
            // the FRNDLYTV types "2", LYNKTELECOM_BETA "v2"; a null or any other type leaves it
            // null.
            switch (tenantBuildType) {
                case VIUSASA_BETA:
                case VIUSASA_LIVE:
                case VIUSASA_UAT:
                case VIUSASA_MASTER:
                    apiVersion = "v3";
                    break;
                case FRNDLYTV_LIVE:
                case FRNDLYTV_BETA:
                case FRNDLYTV_BETA2:
                case FRNDLYTV_UAT:
                    apiVersion = "2";
                    break;
                case LYNKTELECOM_BETA:
                    apiVersion = "v2";
                    break;
            }
        }
        // The version is worked out first, but an offline device still fails with code 1 before
        // any request.
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // The client is reset before each configuration request, including the replay that follows
        // a new session.
        RestAdapter.getInstance(mContext).resetClient();
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getConfigurationInfo(apiVersion);
        callMap.put("configuration" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                OttLog.error(TAG, "Config data: " + response.code());
                OttLog.error(TAG, "Config data : " + response.toString());
                callMap.remove("configuration" + call.toString());
                if (response == null || response.code() != 200) {
                    callback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                JsonElement responseElements = response.body();
                // DataHelper turns the body into either an Error or a parsed object; only a
                // non-Error result is stored.
                Object object = DataHelper.getInstance(mContext).getResponseObject(responseElements.toString());
                if (object instanceof Error) {
                    // A 401 triggers generateSession; on success the client is reset and the whole
                    // request is repeated with the same build type and callback, and on failure
                    // the session error goes to the caller.
                    if (((Error) object).getCode() == 401) {
                        generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                            @Override
                            public void onSuccess(SessionInfo status) {
                                RestAdapter.getInstance(mContext).resetClient();
                                getConfigurationData(tenantBuildType, callback);
                            }

                            @Override
                            public void onFailure(Error error) {
                                callback.onFailure(error);
                            }
                        });
                    } else {
                        callback.onFailure((Error) object);
                    }
                } else {
                    // Stores the parsed object as text; the synchronous getters in this class read
                    // it back through getConfigurationData.
                    preferenceManager.setConfigurationData(object.toString());
                    OttLog.error(TAG, "Config Data : " + preferenceManager.toString());
                    // The non-Error result is cast to JSONObject before it reaches the caller.
                    callback.onSuccess((JSONObject) object);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callMap.remove("configuration" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    /**
     * Null when no configuration data is stored; otherwise the content languages from the stored
     * configuration.
     */
    @Override
    public List<ContentLanguage> getContentLanguages() {
        if (preferenceManager.getConfigurationData() != null) {
            return preferenceManager.getConfigurationData().getContentLanguages();
        }
        return null;
    }

    @Override
    public void getCountriesList(final AppManagerCallback<List<Country>> callback) {

        // While the cache is not expired, the stored list is returned as is, even when it is null
        // or empty.
        if (!ValidatorUtils.isConfigRequestCacheExpired(mContext, preferenceManager)) {
            OttLog.error(TAG, "countrylist validity not expired ");
            callback.onSuccess(preferenceManager.getCountriesList());
            return;
        }
        // An expired cache with a non-empty stored list still returns that list, so the network is
        // used only when the cache has expired and the stored list is null or empty.
        if (preferenceManager.getCountriesList() != null && preferenceManager.getCountriesList().size() > 0) {
            callback.onSuccess(preferenceManager.getCountriesList());
            return;
        }
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getCountriesList();
        callMap.put("countries" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                callMap.remove("countries" + call.toString());
                if (response == null || response.code() != 200) {
                    callback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                JsonElement responseElements = response.body();
                // Countries arrive as an array, so the array parser is used; it yields either an
                // Error or a JSONArray.
                Object object = DataHelper.getInstance(mContext).getResponseArrayObject(responseElements.toString());
                if (object instanceof Error) {
                    // A 401 opens a new session, resets the client and calls this method again,
                    // which runs the cache checks once more before any new request.
                    if (((Error) object).getCode() == 401) {
                        generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                            @Override
                            public void onSuccess(SessionInfo status) {
                                RestAdapter.getInstance(mContext).resetClient();
                                getCountriesList(callback);
                            }

                            @Override
                            public void onFailure(Error error) {
                                callback.onFailure(error);
                            }
                        });
                    } else {
                        callback.onFailure((Error) object);
                    }
                } else {
                    JSONArray jsonArray = (JSONArray) object;
                    List<Country> countryList = DataHelper.getInstance(mContext).getDataFromArray(jsonArray, Country.class);
                    // Stores the list and stamps the current time, which the cache check at the
                    // start of this method compares against.
                    preferenceManager.setCountriesList(countryList);
                    Calendar rightNow = Calendar.getInstance();
                    preferenceManager.setConfigRequestTimeinMillis(rightNow.getTimeInMillis());
                    callback.onSuccess(countryList);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callMap.remove("countries" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    @Override
    public void getInitialInfo(String url, final AppManagerCallback<JsonObject> callback) {
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // A null or empty URL fails with the no-init-URL message after the connectivity check.
        if (url == null || url.length() < 1) {
            callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_no_init_url)));
            return;
        }
        Call<JsonObject> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getInitialInfo(url);
        callMap.put("initialinfo" + call.toString(), call);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callMap.remove("initialinfo" + call.toString());
                // Unlike the configuration path, the body is not checked for an Error object; any
                // 200 response is stored.
                if (response == null || response.code() != 200) {
                    callback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                OttLog.error(TAG, "Initial data: " + response.code());
                OttLog.error(TAG, "Initial data : " + response.toString());
                // Stores the body as JSON; getAllStatesList and getMsisdnFromHeader take their
                // URLs from this data.
                preferenceManager.setAppInitialData(new Gson().toJson(response.body()));
                OttLog.error(TAG, "Initial Data : " + preferenceManager.toString());
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callMap.remove("initialinfo" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    @Override
    public void getLocationInfo(String locationUrl, String countryName, String countryCode, final AppManagerCallback<LocationInfo> callback) {
        // Uses the RestAdapter's location client and makes no connectivity check, so offline
        // failures arrive through onFailure.
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getLocationClient().create(ApplicationAPI.class).getLocationInfo(locationUrl, countryName, countryCode);
        callMap.put("location" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                callMap.remove("location" + call.toString());
                if (response == null || response.code() != 200) {
                    callback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    // A body that is not a JSON object fails with the parser's message and nothing
                    // is stored.
                    jsonObject = new JSONObject(response.body().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
                    return;
                }
                // The raw JSON is stored before it is mapped, so the stored location matches the
                // server text.
                preferenceManager.setLocationInfo(jsonObject.toString());
                Object object = DataHelper.getInstance(mContext).getDataFromJSONObject(jsonObject, LocationInfo.class);
                LocationInfo locationInfo = (LocationInfo) object;
                callback.onSuccess(locationInfo);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callMap.remove("location" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    /**
     * Null when no configuration data is stored; otherwise the stored menus.
     */
    @Override
    public List<Menu> getMenuList() {
        if (preferenceManager.getConfigurationData() != null) {
            return preferenceManager.getConfigurationData().getMenus();
        }
        return null;
    }

    /**
     * Requires the header-enrichment URL from initial data stored by getInitialInfo.
     */
    @Override
    public void getMsisdnFromHeader(final AppManagerCallback<String> callback) {
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // A missing preference manager, initial data or URL, or a blank URL, fails with "Request
        // url not available" before any request.
        if (preferenceManager == null || preferenceManager.getAppInitialData() == null || preferenceManager.getAppInitialData().getHeaderEnrichmentUrl() == null || preferenceManager.getAppInitialData().getHeaderEnrichmentUrl().trim().length() <= 0) {
            callback.onFailure(new Error(Constants.API_REQUEST_FAILED, "Request url not available"));
            return;
        }
        String url = preferenceManager.getAppInitialData().getHeaderEnrichmentUrl();
        // Uses the RestAdapter's header client rather than the main Retrofit client.
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getHeaderClient().create(ApplicationAPI.class).getMsisdnFromHeaders(url);
        callMap.put("headerenrichment" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                OttLog.error(TAG, "Config data: " + response.code());
                OttLog.error(TAG, "Config data : " + response.toString());
                callMap.remove("headerenrichment" + call.toString());
                if (response == null || response.code() != 200) {
                    callback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                String msisdn = null;
                response.raw().headers();
                String message = "";
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body().toString());
                    // "x-msisdn" wins over "msisdn", so a body with both keys yields the
                    // "x-msisdn" value.
                    if (jsonObject.has("x-msisdn")) {
                        msisdn = jsonObject.getString("x-msisdn");
                    } else if (jsonObject.has("msisdn")) {
                        msisdn = jsonObject.getString("msisdn");
                    }
                    message = jsonObject.toString();
                    OttLog.error("appManagerImpl", "header from response message " + message);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
                // The MSISDN is stored in preferences, but the caller receives the whole response
                // JSON as text, not the MSISDN alone.
                if (msisdn != null) {
                    Log.e(TAG, "msisdn from header : " + msisdn);
                    preferenceManager.setMsisdnFromHeader(msisdn);
                    callback.onSuccess(message);
                } else
                    callback.onFailure(new Error(Constants.API_REQUEST_FAILED, "Header not available"));
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callMap.remove("headerenrichment" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    /**
     * Reads its URL from the multi-language field of the stored configs, so getConfigurationData
     * has to have run first.
     */
    @Override
    public void getMultilingualConfigJson(final AppManagerCallback<MultilingualConfigList> callback) {
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        String url = "";
        if (preferenceManager != null) {
            if (preferenceManager.getConfigurationData() != null && preferenceManager.getConfigurationData().getConfigs() != null && preferenceManager.getConfigurationData().getConfigs().getMultiLanguageJson() != null) {
                url = preferenceManager.getConfigurationData().getConfigs().getMultiLanguageJson();
            }
        }
        // A missing or blank URL fails with the no-URL message without any request.
        if (url != null && url.trim().length() >= 1) {
            Call<JsonElement> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getMultilingualConfigJson(url);
            callMap.put("multilingualconfigjson" + call.toString(), call);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    callMap.remove("multilingualconfigjson" + call.toString());
                    if (response != null && response.code() == 200) {
                        Object object = DataHelper.getInstance(mContext).getResponseObject(response.body().toString());
                        if (object instanceof Error) {
                            callback.onFailure((Error) object);
                            return;
                        }
                        // An Error body fails at once. Otherwise the parsed object is cast to
                        // JSONObject, as in the configuration path.
                        Object dataFromJSONObject = DataHelper.getInstance(mContext).getDataFromJSONObject((JSONObject) object, MultilingualConfigList.class);
                        MultilingualConfigList multilingualConfigList = (MultilingualConfigList) dataFromJSONObject;
                        callback.onSuccess(multilingualConfigList);
                    } else {
                        // A non-200 code reports the HTTP code and message.
                        callback.onFailure(new Error(response.code(), response.message()));
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callMap.remove("multilingualconfigjson" + call.toString());
                    callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
                }
            });
        } else {
            callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_no_url)));
            return;
        }
    }

    /**
     * Null when no configuration data is stored; otherwise the stored networks.
     */
    @Override
    public List<Networks> getNetworkList() {
        if (preferenceManager.getConfigurationData() != null) {
            return preferenceManager.getConfigurationData().getNetworks();
        }
        return null;
    }

    @Override
    public void getRemoteChannelsList(final AppManagerCallback<List<RemoteChannel>> callback) {
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // There is no 401 retry here. An Error body fails at once, otherwise the response is
        // treated as a JSONObject.
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getRemoteChannels();
        callMap.put("remotechannellist" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                callMap.remove("remotechannellist" + call.toString());
                if (response == null || response.code() != 200) {
                    callback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                JsonElement responseElements = response.body();
                Object object = DataHelper.getInstance(mContext).getResponseObject(responseElements.toString());
                if (object instanceof Error) {
                    callback.onFailure((Error) object);
                    return;
                }

                // The cast assumes the non-Error result is a JSON object.
                JSONObject responseObject = (JSONObject) object;
                JSONArray jsonArray = null;
                try {
                    // When the response has no "data" key, or reading it throws, jsonArray stays
                    // null and is passed to getDataFromArray as null.
                    if (responseObject.has("data")) {
                        jsonArray = responseObject.getJSONArray("data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                List<RemoteChannel> remoteChannels = DataHelper.getInstance(mContext).getDataFromArray(jsonArray, RemoteChannel.class);

                // The template is mapped from the full response object, separately from the
                // channel list taken from "data".
                RemoteChannelResponse channelResponse = (RemoteChannelResponse) DataHelper.getInstance(mContext).getDataFromJSONObject((JSONObject) responseObject, RemoteChannelResponse.class);
                // Both the list and the template are stored before the caller gets the list.
                preferenceManager.setRemoteChannelList(remoteChannels);
                preferenceManager.setRemoteChannelTemplate(channelResponse.getTemplate());
                OttLog.error(TAG, "Remote Channels Template : " + channelResponse.getTemplate());
                OttLog.error(TAG, "Remote Channels : " + preferenceManager.getRemoteChannelList());
                callback.onSuccess(remoteChannels);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callMap.remove("remotechannellist" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    /**
     * Null when no configuration data is stored; otherwise the stored resource profiles.
     */
    @Override
    public List<ResourceProfile> getResourceProfiles() {
        if (preferenceManager.getConfigurationData() != null) {
            return preferenceManager.getConfigurationData().getResourceProfile();
        }
        return null;
    }

    @Override
    public void getStaticContent(String url, final AppManagerCallback<StaticContent> callback) {
        // Makes no connectivity check and passes the URL unchecked; it shares the "staticContent"
        // prefix with the no-argument variant, and keys differ only by call.toString().
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getStaticContent(url);
        callMap.put("staticContent" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                callMap.remove("staticContent" + call.toString());
                if (response != null && response.code() == 200) {
                    JSONObject jsonObject = null;
                    try {
                        // A body that is not a JSON object fails with the parser's message and
                        // nothing is stored.
                        jsonObject = new JSONObject(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
                        return;
                    }
                    // Writes the same preference slot as the no-argument variant, so when both
                    // run, whichever response lands last is kept.
                    preferenceManager.setStaticContent(jsonObject.toString());
                    Object object = DataHelper.getInstance(mContext).getDataFromJSONObject(jsonObject, StaticContent.class);
                    StaticContent staticContent = (StaticContent) object;
                    callback.onSuccess(staticContent);
                } else {
                    // A non-200 code reports the HTTP code and message.
                    callback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callMap.remove("staticContent" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    @Override
    public void getSystemFeatures(String url, final AppManagerCallback<JSONObject> callback) {
        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // The URL is passed as given, without the empty check used by getInitialInfo.
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getSystemFeatures(url);
        callMap.put("systemFeature" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                callMap.remove("systemFeature" + call.toString());
                if (response == null || response.code() != 200) {
                    callback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                JsonElement responseElements = response.body();
                Object object = DataHelper.getInstance(mContext).getResponseObject(responseElements.toString());
                // An Error body fails at once; there is no 401 session retry on this path.
                if (object instanceof Error) {
                    callback.onFailure((Error) object);
                } else {
                    // The parsed object is stored as text, then cast to JSONObject for the caller.
                    preferenceManager.setSystemFeaturesData(object.toString());
                    OttLog.error(TAG, "systemFeature Data : " + preferenceManager.toString());
                    callback.onSuccess((JSONObject) object);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callMap.remove("systemFeature" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    @Override
    public void getTimeZoneList(final AppManagerCallback<List<TimeZoneList>> callback) {

        if (!ValidatorUtils.hasInternet(mContext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // Time zones need no stored URL; the endpoint is fixed in ApplicationAPI.
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getTimeZones();
        callMap.put("timezonelist" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                callMap.remove("timezonelist" + call.toString());
                if (response == null || response.code() != 200) {
                    callback.onFailure(new Error(response.code(), response.message()));
                    return;
                }
                JsonElement responseElements = response.body();
                // Parsed as an array, like countries.
                Object object = DataHelper.getInstance(mContext).getResponseArrayObject(responseElements.toString());
                if (object instanceof Error) {
                    // A 401 opens a new session, resets the client and calls this method again
                    // with the same callback.
                    if (((Error) object).getCode() == 401) {
                        generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                            @Override
                            public void onSuccess(SessionInfo status) {
                                RestAdapter.getInstance(mContext).resetClient();
                                getTimeZoneList(callback);
                            }

                            @Override
                            public void onFailure(Error error) {
                                callback.onFailure(error);
                            }
                        });
                    } else {
                        callback.onFailure((Error) object);
                    }
                } else {
                    JSONArray jsonArray = (JSONArray) object;
                    // The mapped list goes to the caller only; unlike countries it is not stored
                    // and no cache time is stamped.
                    List<TimeZoneList> countryList = DataHelper.getInstance(mContext).getDataFromArray(jsonArray, TimeZoneList.class);
                    callback.onSuccess(countryList);
                }

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callMap.remove("timezonelist" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }

    @Override
    public void getStaticContent(final AppManagerCallback<StaticContent> callback) {
        // Same flow as the URL variant, but against the fixed static-content endpoint and with no
        // connectivity check.
        Call<JsonElement> call = RestAdapter.getInstance(mContext).getRetrofit().create(ApplicationAPI.class).getStaticContent();
        callMap.put("staticContent" + call.toString(), call);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                callMap.remove("staticContent" + call.toString());
                if (response != null && response.code() == 200) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
                        return;
                    }
                    // Overwrites the stored static content that the URL variant also writes.
                    preferenceManager.setStaticContent(jsonObject.toString());
                    Object object = DataHelper.getInstance(mContext).getDataFromJSONObject(jsonObject, StaticContent.class);
                    StaticContent staticContent = (StaticContent) object;
                    callback.onSuccess(staticContent);
                } else {
                    // A non-200 code reports the HTTP code and message.
                    callback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Removing by the rebuilt key leaves any other static-content call under the same
                // prefix in the map.
                callMap.remove("staticContent" + call.toString());
                callback.onFailure(new Error(Constants.API_REQUEST_FAILED, mContext.getResources().getString(R.string.error_timeout)));
            }
        });
    }
}
