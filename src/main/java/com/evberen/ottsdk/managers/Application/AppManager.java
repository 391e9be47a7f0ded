/*
 * Declares the application module's contract. Most operations are asynchronous: each takes an
 * AppManagerCallback and reports either a typed result through onSuccess or an Error through
 * onFailure. A handful of getters return configuration, language, resource profile, menu and
 * network data directly with no callback. Results come from two JSON libraries: getInitialInfo
 * delivers a Gson JsonObject, while getConfigurationData and getSystemFeatures deliver an org.json
 * JSONObject, so callers must use the matching API.
 */
package com.evberen.ottsdk.managers.Application;

import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.model.AllStatesList;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.MultilingualConfigList;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.RemoteChannel;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.StaticContent.StaticContent;
import com.evberen.ottsdk.model.TimeZoneList;
import com.evberen.ottsdk.model.user.ClientConfigs;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.model.user.ContentLanguage;

import com.google.gson.JsonObject;

import java.util.List;

import org.json.JSONObject;

public interface AppManager {

    /**
     * App MODULE SDK implementation
     **/
    void getInitialInfo(String function, final AppManagerCallback<JsonObject> callback);
    void getRemoteChannelsList(final AppManagerCallback<List<RemoteChannel>> callback);
    void getMultilingualConfigJson(final AppManagerCallback<MultilingualConfigList> callback);
    void getLocationInfo(String tenantCode, String countryCode, String stateCode, final AppManagerCallback<LocationInfo> callback);
    void getCountriesList(final AppManagerCallback<List<Country>> callback);
    void getAllStatesList(final AppManagerCallback<List<AllStatesList>> callback);
    void getTimeZoneList(final AppManagerCallback<List<TimeZoneList>> callback);
    void getConfigurationData(TenantBuildType tenantBuildType, final AppManagerCallback<JSONObject> callback);
    /**
     * Synchronous accessors. Unlike the callback methods above, these take no arguments and hand
     * their value straight back to the caller.
     */
    ClientConfigs getClientConfigurations();
    Configs getAppConfigurations();
    List<ContentLanguage> getContentLanguages();
    List<ResourceProfile> getResourceProfiles();
    List<Menu> getMenuList();
    List<Networks> getNetworkList();

    void getSystemFeatures(String buyTokenScreen, AppManagerCallback<JSONObject> callback);

    void getStaticContent(AppManagerCallback<StaticContent> callback);

    void getMsisdnFromHeader(AppManagerCallback<String> callback);

    public void cancelAll();

    /**
     * Generic over the payload, so each operation fixes T to its own type, for example
     * List<Country> for getCountriesList or String for getMsisdnFromHeader. Failures share one
     * Error type whatever T is.
     */
    interface AppManagerCallback<T> {
        void onSuccess(T result);
        void onFailure(com.evberen.ottsdk.model.Error error);
    }

    /**
     * Overload that adds a page name to the request; both getStaticContent variants deliver the
     * same StaticContent type.
     */
    void getStaticContent(String pageName, AppManagerCallback<StaticContent> callback);
}
