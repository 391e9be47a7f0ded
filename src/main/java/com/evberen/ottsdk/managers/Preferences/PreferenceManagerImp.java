/*
 * Keeps the SDK's state in one shared-preferences store and turns it back into model objects on
 * demand. Large server payloads (init data, configuration, location, static content, system
 * features, session, user) are stored as raw JSON strings. Every getter re-reads and re-parses its
 * string through RestAdapter or DataHelper, and nothing is held in memory between calls. Many
 * getters load the Configuration, StaticContent or LocationInfo object and drill into one nested
 * field, returning null when any level is missing. Lists and maps are written and read with Gson.
 * The integer device id picks the init-data section, the device sub-type format and the source of
 * the unique id. A getter returns data only after its matching setter has stored some.
 */
package com.evberen.ottsdk.managers.Preferences;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.model.AppInitialData;
import com.evberen.ottsdk.model.Configuration;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.RemoteChannel;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.Session;
import com.evberen.ottsdk.model.StaticContent.ContactUs;
import com.evberen.ottsdk.model.StaticContent.Faq;
import com.evberen.ottsdk.model.StaticContent.SearchStaticMenus;
import com.evberen.ottsdk.model.StaticContent.StaticContent;
import com.evberen.ottsdk.model.StaticContent.TermsAndConditions;
import com.evberen.ottsdk.model.StaticContent.WaysToWatch;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.CancelFlowMetaInfo;
import com.evberen.ottsdk.model.systemfeatures.SystemFeatures;
import com.evberen.ottsdk.model.user.FilterItemsList;
import com.evberen.ottsdk.model.user.GuideDisplaySettings;
import com.evberen.ottsdk.model.user.UserAdditionalDetails;
import com.evberen.ottsdk.model.user.VideoQualitySetting;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.DeviceUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceManagerImp implements PreferenceManager {

    public static final String TAG = "PreferenceManagerImp";
    public Context mContext;
    public RestAdapter mRestAdapter;
    /**
     * Numeric device type read by getAppInitialData, getDeviceSubType and getDeviceUniqueId. Only
     * the two-argument constructor sets it, so it stays 0 otherwise.
     */
    public int deviceId;

    public PreferenceManagerImp(Context context, String deviceId) {
        this.mContext = context;
        // Integer.parseInt throws NumberFormatException on a null or non-numeric string, so
        // callers must pass a plain decimal id such as "40".
        this.deviceId = Integer.parseInt(deviceId);
        this.mRestAdapter = RestAdapter.getInstance(context);
        // DeviceUtils is initialised here, in both constructors, before any method of this class
        // reads its static fields.
        DeviceUtils.init(context);
    }

    /**
     * This form leaves deviceId at 0, which lands in every default branch. getAppInitialData then
     * looks for the "default" section, getDeviceSubType returns "model,app_version", and
     * getDeviceUniqueId returns null.
     */
    public PreferenceManagerImp(Context context) {
        this.mContext = context;
        this.mRestAdapter = RestAdapter.getInstance(context);
        DeviceUtils.init(context);
    }

    /**
     * Maps the three SDK levels 22, 25 and 28 to Fire OS labels. Any other level keeps the "API
     * Level N" text, so SDK 30 yields "API Level 30".
     */
    private String getFireOS() {
        String version = "API Level " + android.os.Build.VERSION.SDK_INT;
        String os_name = "";
        try {
            switch (Build.VERSION.SDK_INT) {
                case 22:
                    version = "Fire OS 5";
                    break;
                case 25:
                    version = "Fire OS 6";
                    break;
                case 28:
                    version = "Fire OS 7";
                    break;
            }
            // os_name is assigned only after the switch completes, so its empty initial value is
            // returned only if the try block fails.
            os_name = version;
        } catch(Exception e){

        }
        return os_name;
    }

    @Override
    public boolean checkRemoteChannelList() {
        // Checks only that the stored string under the literal key is non-empty; it does not parse
        // it. An empty list saved by setRemoteChannelList becomes "[]" and still counts as
        // present.
        String channelList = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, "remote_channel_list", "");
        if(channelList != null && !channelList.isEmpty()){
            return true;
        }
        return false;
    }

    @Override
    public LocationInfo.AnalyticsInfo getAnalyticsInfo() {
        // Parses the whole stored location blob on each call. Returns null both when nothing is
        // stored and when the blob has no analytics section.
        LocationInfo LocationInfo = getLocationInfo();
        if (LocationInfo != null) {
            if (LocationInfo.getAnalyticsInfo() != null) {
                return LocationInfo.getAnalyticsInfo();
            } else {
                return null;
            }
        } else {
            return null;
        }

    }


    @Override
    public AppInitialData getAppInitialData() {
        JSONObject jsonObj = null;
        JSONObject jsonAppObj = null;
        try {
            // When nothing is stored, the empty default string makes the JSONObject constructor
            // throw JSONException, so the method returns null. The NullPointerException catch
            // covers a null string coming back from the store.
            jsonObj = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                    Constants.INITIAL_INFO, ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return null;
        }

        // Prefer the section for this device type when the init data has one
        try {
            // Picks the platform section of the init JSON. Ids 11 and 85 use "android", 43, 78 and
            // 47 use "androidtv", 40 uses "amazontv", and every other id uses "default". A missing
            // section breaks out of the switch and falls through to the whole-object mapping
            // below.
            switch (deviceId) {

                case 11:
                case 85:
                    if (jsonObj.has("android")) {
                        // Logged at error level even though this is the success path.
                        OttLog.error("AppInitJson","Init json had android");
                        jsonAppObj = jsonObj.getJSONObject("android");
                        return mRestAdapter.getDataFromJSONObject(jsonAppObj, AppInitialData.class);
                    }
                    break;
                case 43:
                case 78:
                case 47:
                    if (jsonObj.has("androidtv")) {
                        jsonAppObj = jsonObj.getJSONObject("androidtv");
                        return mRestAdapter.getDataFromJSONObject(jsonAppObj, AppInitialData.class);
                    }
                    break;

                case 40:
                    if (jsonObj.has("amazontv")) {
                        jsonAppObj = jsonObj.getJSONObject("amazontv");
                        return mRestAdapter.getDataFromJSONObject(jsonAppObj, AppInitialData.class);
                    }
                    break;

                default:
                    if (jsonObj.has("default")) {
                        jsonAppObj = jsonObj.getJSONObject("default");
                        return mRestAdapter.getDataFromJSONObject(jsonAppObj, AppInitialData.class);
                    }
                    break;
            }
        } catch (JSONException ex) {
            // A section key whose value is not an object makes getJSONObject throw. The exception
            // is caught here and the method falls through to mapping the top-level object.
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        OttLog.error("AppInitJson","Init json don't have  device based objects");
        // Fallback that maps the entire init object. For example, deviceId 40 with stored
        // {"default":{...}} has no "amazontv" key, so the whole object, including its "default"
        // key, is mapped to AppInitialData.
        return mRestAdapter.getDataFromJSONObject(jsonObj, AppInitialData.class);
    }

    @Override
    public String getAppInitialDataString() {
        // Raw stored init JSON, unfiltered by device section; "" when unset.
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.INITIAL_INFO, "");
    }

    @Override
    public CancelFlowMetaInfo getCancelFlowMetaInfo() {

        Configuration ConfigurationData = getConfigurationData();
        if (ConfigurationData != null) {
            if (ConfigurationData.getConfigs() != null) {
                if (ConfigurationData.getConfigs().getCancelFlowMetaInfo() != null) {
                    // This configs field is itself a JSON string nested inside the configuration
                    // blob, so it is parsed a second time here. A malformed value logs a stack
                    // trace and yields null.
                    String CancelFlowMetaInfo = ConfigurationData.getConfigs().getCancelFlowMetaInfo();

                    try {
                        JSONObject cancelFlowMetaInfoJson = new JSONObject(CancelFlowMetaInfo);
                        return DataHelper.getInstance(mContext).getDataFromJSONObject(cancelFlowMetaInfoJson, CancelFlowMetaInfo.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public LocationInfo.ClientInfo getClientInfo() {
        // Same pattern as getAnalyticsInfo: the location blob is re-parsed and the client section
        // is returned, or null.
        LocationInfo LocationInfo = getLocationInfo();
        if (LocationInfo != null) {
            if (LocationInfo.getClientInfo() != null) {
                return LocationInfo.getClientInfo();
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    @Override
    public Configuration getConfigurationData() {
        JSONObject jsonObj = null;
        try {
            // With a null context the object stays null and the method returns null. An empty
            // stored string throws JSONException, which leads to the same null result.
            if (mContext != null) {
                jsonObj = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                        Constants.CONFIG_INFO, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj != null) {
            return mRestAdapter.getDataFromJSONObject(jsonObj, Configuration.class);
        } else {
            return null;
        }
    }

    @Override
    public String getConfigurationDataString() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.CONFIG_INFO, "");
    }

    @Override
    public Long getConigRequestTimeinMillis() {
        // Returns 0 when no time has ever been stored, and again after getMenusList resets it.
        return PreferencesUtils.getLong(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.CONFIG_REQUEST_TIME, 0L);
    }

    @Override
    public ContactUs getContactUs() {
        // Re-parses the stored static content and returns its contact section, or null when either
        // is absent.
        StaticContent StaticContentData = getStaticContent();
        if (StaticContentData != null) {
            if (StaticContentData.getContactUs() != null) {
                return StaticContentData.getContactUs();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public List<Country> getCountriesList() {
        Gson gson = new Gson();
        String localLanguage = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.COUNTRY_LIST, "");
        // With nothing stored, Gson gets the empty default string and returns null rather than an
        // empty list.
        return gson.fromJson(localLanguage, new TypeToken<List<Country>>() {
        }.getType());
    }

    @Override
    public String getCountryIcon() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.COUNTRY_ICON, "");
    }

    @Override
    public String getCountryIsdCode() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.COUNTRY_ISD_CODE, "");
    }

    @Override
    public String getCountryName() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.COUNTRY_NAME, "");
    }

    @Override
    public String getDeviceSubType() {
        String subType;
        // Builds a comma-joined description of the device. Ids 11, 43, 47 and 85 give
        // "model,os_version,app_version". Id 40 gives "model,Fire OS 6,app_version" on SDK 25. All
        // other ids, including 78, give only "model,app_version".
        switch (deviceId) {

            case 11:
            case 43:
            case 47:
            case 85:
                subType = Build.MODEL + "," + DeviceUtils.os_version + "," + DeviceUtils.app_version;
                break;
            case 40:
                subType = Build.MODEL + "," + getFireOS() + "," + DeviceUtils.app_version;
                break;
            default:
                subType = Build.MODEL + "," + DeviceUtils.app_version;
                break;
        }
        return subType;
    }

    @Override
    public String getDeviceUniqueId() {
        String androidId;
        Context appContext = mContext;
        // Ids 11 and 85 prefer the stored lite SDK box id and fall back to ANDROID_ID when it is
        // null or blank after trimming.
        switch (deviceId) {  //based on devices
            case 11:
            case 85:
                androidId = getLiteSdkBoxid();
                if (androidId == null || androidId.trim().length() == 0) {
                    androidId = Settings.Secure.getString(appContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                break;
            case 43:
            case 47:
            case 78:
                androidId = null;
                try {
                    // For ids 43, 47 and 78, a hardware serial that is null, empty or "unknown" in
                    // any case is replaced by ANDROID_ID. Any exception while reading the serial
                    // also falls back to ANDROID_ID.
                    if (Build.SERIAL != null && !Build.SERIAL.isEmpty() && !Build.SERIAL.equalsIgnoreCase("unknown")) {
                        androidId = Build.SERIAL;
                    } else {
                        androidId = Settings.Secure.getString(appContext.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }
                } catch (Exception ex) {
                    androidId = Settings.Secure.getString(appContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                break;
            case 40:
                androidId = null;
                try {
                    // Id 40 uses the same fallback rules as the TV branch above; the null check is
                    // simply split into its own branch.
                    if (Build.SERIAL == null) {
                        androidId = Settings.Secure.getString(appContext.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    } else if (!Build.SERIAL.isEmpty() && !Build.SERIAL.equalsIgnoreCase("unknown")) {
                        androidId = Build.SERIAL;
                    } else {
                        androidId = Settings.Secure.getString(appContext.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                    }
                } catch (Exception ex) {
                    androidId = Settings.Secure.getString(appContext.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                }
                break;
            case 57:
                // Id 57 returns the raw serial with no fallback, so the value may be "unknown".
                // Ids not listed below return null.
                androidId = Build.SERIAL;
                break;
            default:
                androidId = null;
                break;
        }
        return androidId;
    }

    @Override
    public String getDisplayLanguage() {
        // Defaults to "eng" when no display language has been stored.
        String displayLanguageString = PreferencesUtils.getString(this.mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.DISPLAY_LANGUAGE, "eng");
        return displayLanguageString;
    }

    @Override
    public String getDisplayLanguage(String localLanguage) {
        // A stored language always wins. Otherwise the caller's value is used, and "eng" is used
        // when the caller passes null.
        String displayLanguageString = PreferencesUtils.getString(this.mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.DISPLAY_LANGUAGE, localLanguage == null ? "eng" : localLanguage);
        return displayLanguageString;
    }

    @Override
    public Faq getFaq() {
        // Re-parses static content and returns its FAQ section, or null.
        StaticContent StaticContentData = getStaticContent();
        if (StaticContentData != null) {
            if (StaticContentData.getFaq() != null) {
                return StaticContentData.getFaq();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public HashMap<String, List<Filter.FilterItem>> getFiltersList() {
        HashMap<String, List<Filter.FilterItem>> filterItemHashMap;
        Gson gson = new Gson();
        String listString = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.FILTERS_LIST, "");

        // Gson rebuilds the map of filter-item lists keyed by name. It yields null when nothing
        // has been stored.
        filterItemHashMap = gson.fromJson(listString, new TypeToken<HashMap<String, List<Filter.FilterItem>>>() {
        }.getType());
        return filterItemHashMap;
    }

    @Override
    public GuideDisplaySettings getGuideDisplaySettings() {
        Configuration ConfigurationData = getConfigurationData();
        if (ConfigurationData != null) {
            if (ConfigurationData.getConfigs() != null) {
                if (ConfigurationData.getConfigs().getGuideDisplaySettings() != null) {
                    // Nested JSON string inside the configuration, parsed again. Any failure at
                    // any level gives null.
                    String GuideDisplaySettings = ConfigurationData.getConfigs().getGuideDisplaySettings();
                    try {
                        JSONObject GuideDisplaySettingsJson = new JSONObject(GuideDisplaySettings);
                        return DataHelper.getInstance(mContext).getDataFromJSONObject(GuideDisplaySettingsJson, GuideDisplaySettings.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean getGuideScreenStatus(int id) {
        // One flag per id, stored under SHOWCASEGUIDE with the id appended, so id 3 uses the key
        // SHOWCASEGUIDE + "3". Unset flags read as false.
        return PreferencesUtils.getBoolean(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SHOWCASEGUIDE + id, false);
    }

    @Override
    public boolean getInitialLaunch() {
        // False until setInitialLaunch stores a value.
        return PreferencesUtils.getBoolean(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.INITIAL_LAUNCH, false);
    }

    @Override
    public LocationInfo.IpInfo getIpInfo() {
        // Returns the IP section of the re-parsed location blob, or null.
        LocationInfo LocationInfo = getLocationInfo();
        if (LocationInfo != null) {
            if (LocationInfo.getIpInfo() != null) {
                return LocationInfo.getIpInfo();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public FilterItemsList getLanguagesFilterList() {
        Configuration ConfigurationData = getConfigurationData();
        if (ConfigurationData != null && ConfigurationData.getConfigs() != null) {
            if (ConfigurationData.getConfigs().getFilterLanguagesList() != null) {
                String filterLanguagesList = ConfigurationData.getConfigs().getFilterLanguagesList();
                try {
                    // Unlike the sibling config getters, a JSONException here returns null without
                    // printing a stack trace.
                    JSONObject filterLanguagesListJson = new JSONObject(filterLanguagesList);
                    return DataHelper.getInstance(mContext).getDataFromJSONObject(filterLanguagesListJson, FilterItemsList.class);
                } catch (JSONException e) {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getLiteSdkBoxid() {
        // "" when unset. getDeviceUniqueId treats a blank value as absent.
        String liteSdkBoxid = PreferencesUtils.getString(this.mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.LITESDK_BOXID, "");
        return liteSdkBoxid;
    }

    @Override
    public String getLiteSdkTenantCode() {
        // "" when unset. getTenantCode prefers this value over the init-data tenant only when it
        // is not blank.
        String liteSdkBoxid = PreferencesUtils.getString(this.mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.LITESDK_TENANT_CODE, "");
        return liteSdkBoxid;
    }

    @Override
    public String getLocationCountryCode() {

        // Requires stored location info that has an IP section, because this chain has no null
        // checks.
        return getLocationInfo().getIpInfo().getCountryCode();
    }

    @Override
    public String getLocationCountryName() {

        // Same precondition as getLocationCountryCode: location info with an IP section must
        // already be stored.
        return getLocationInfo().getIpInfo().getCountry();
    }

    @Override
    public String getApiIP() {
        return null;
    }

    @Override
    public String getLocationIP() {
        return null;
    }

    @Override
    public LocationInfo getLocationInfo() {
        JSONObject jsonObj = null;
        try {
            if (mContext != null) {
                // Same pattern as getConfigurationData: a null context or an empty or malformed
                // stored string yields null.
                jsonObj = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                        Constants.LOCATION_INFO, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj != null) {
            return mRestAdapter.getDataFromJSONObject(jsonObj, LocationInfo.class);
        } else {
            return null;
        }
    }

    @Override
    public UserAdditionalDetails getLoggedInUserAdditionDetails() {
        JSONObject jsonObj = null;
        try {
            // Only JSONException is caught. An empty stored string throws it, so the result is
            // null until setLoggedInUserAdditionDetails stores JSON.
            jsonObj = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                    Constants.USER_ADDITIONAL_DETAILS, ""));
            return mRestAdapter.getDataFromJSONObject(jsonObj, UserAdditionalDetails.class);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public User getLoggedUser() {
        JSONObject jsonObj = null;
        try {
            // Returns null until setLoggedInUser stores valid JSON. getPreferedeLanguages uses a
            // null result here to decide which language source to read.
            jsonObj = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                    Constants.USER_INFO, ""));
            return mRestAdapter.getDataFromJSONObject(jsonObj, User.class);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public List<Menu> getMenusList() {
        Configuration ConfigurationData = getConfigurationData();
        // Menus count only when the list is non-null and has at least one entry.
        if (ConfigurationData != null && ConfigurationData.getMenus() != null && ConfigurationData.getMenus().size() > 0) {
            return ConfigurationData.getMenus();
        }
        // No cached menus: reset the config request time
        setConfigRequestTimeinMillis(0l);
        return null;
    }

    @Override
    public String getMsisdnFromHeader() {
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.MSISDN_FROM_HEADER, "");
    }

    @Override
    public String getPreferedMultiLanguages() {
        // Reads the store once to log the value and again to return it.
        OttLog.error("PreferenceManagerImp", "get pref lang : " + PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_MULTI_LANGUAGE, ""));
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.PREFERED_MULTI_LANGUAGE, "");
    }

    @Override
    public String getPreferedeLanguages() {
        OttLog.error("PreferenceManagerImp", "get pref lang : " + PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.PREFERED_LANGUAGE, ""));
        // A stored user takes precedence. That user's languages are returned, or "" if they are
        // null, even when PREFERED_LANGUAGE is set. Each getLoggedUser call re-parses the user
        // JSON, up to three times here.
        if (getLoggedUser() != null) {
            return getLoggedUser().getLanguages() != null ? getLoggedUser().getLanguages() : "";
        } else {
            return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                    Constants.PREFERED_LANGUAGE, "");
        }

    }

    @Override
    public String getProductCode() {
        String productCode = "";
        // Re-parses and device-selects the init data. Returns "" when there is no init data or it
        // has no product.
        AppInitialData appInitialData = getAppInitialData();
        if (appInitialData != null && appInitialData.getProduct() != null) {
            productCode = appInitialData.getProduct();
        }
        return productCode;
    }

    @Override
    public LocationInfo.ProductInfo getProductInfo() {
        // Returns the product section of the re-parsed location blob, or null.
        LocationInfo LocationInfo = getLocationInfo();
        if (LocationInfo != null) {
            if (LocationInfo.getProductInfo() != null) {
                return LocationInfo.getProductInfo();
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    @Override
    public SparseArray getRemoteChannelList() {
        Gson gson = new Gson();
        // This empty list is replaced by the Gson result. When nothing is stored, Gson returns
        // null and the loop is skipped.
        List<RemoteChannel> remoteChannels = new ArrayList<>();
        String channelList = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                "remote_channel_list", "");
        remoteChannels = gson.fromJson(channelList, new TypeToken<List<RemoteChannel>>() {
        }.getType());

        // Channels are keyed by their remote channel id, so a later entry with a duplicate id
        // replaces an earlier one. The result is never null; it is empty when nothing is stored.
        SparseArray sparseArray = new SparseArray();
        if (remoteChannels != null && remoteChannels.size() > 0) {
            for (RemoteChannel remoteChannel : remoteChannels) {
                sparseArray.put(remoteChannel.getRemoteChannelId(), remoteChannel);
            }
        }
        return sparseArray;
    }

    public HashMap<String, String> getRemoteChannelNameList() {
        Gson gson = new Gson();
        List<RemoteChannel> remoteChannels;
        // Opens the store by a literal name instead of SDK_PREFERENCE_NAME. It sees the list
        // written by setRemoteChannelList only if those two names match.
        String channelList = PreferencesUtils.getString(mContext, "OttSDKPreferences", "remote_channel_list", "");
        remoteChannels = gson.fromJson(channelList, new TypeToken<List<RemoteChannel>>() {
        }.getType());

        HashMap<String, String> hashMap = new HashMap<>();
        if (remoteChannels != null) {
            for (RemoteChannel remoteChannel : remoteChannels) {
                // Maps channel name to target path. A later channel with the same name overwrites
                // the earlier path.
                hashMap.put(remoteChannel.getChannelName(), remoteChannel.getTargetPath());
            }
        }
        return hashMap;
    }

    @Override
    public String getRemoteChannelTemplate() {
        // Read from the same store as the channel list, under its own literal key; "" when unset.
        return PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                "remote_channel_template_value", "");
    }

    @Override
    public List<ResourceProfile> getResourceProfile() {
        Configuration ConfigurationData = getConfigurationData();
        if (ConfigurationData != null && ConfigurationData.getResourceProfile() != null) {
            // Calls getConfigurationData a second time, so the returned list comes from a fresh
            // parse rather than from ConfigurationData.
            return (getConfigurationData().getResourceProfile());
        }
        return null;
    }

    @Override
    public List<SearchStaticMenus> getSearchStaticMenus() {
        Configuration ConfigurationData = getConfigurationData();
        if (ConfigurationData != null) {
            if (ConfigurationData.getConfigs() != null) {
                if (ConfigurationData.getConfigs().getSearchStaticMenus() != null) {
                    String searchStaticMenus = ConfigurationData.getConfigs().getSearchStaticMenus();
                    try {
                        // This config value is a JSON array string, so it is mapped element by
                        // element into a list.
                        JSONArray SearchStaticMenusJson = new JSONArray(searchStaticMenus);
                        return DataHelper.getInstance(mContext).getDataFromArray(SearchStaticMenusJson, SearchStaticMenus.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getSearchIP() {
        return null;
    }

    @Override
    public String getSessionId() {
        // "" when unset. The log line deliberately omits the id.
        String sid = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.SESSION_Id, "");
        OttLog.error(TAG, "get Sid : <hidden>");
        return sid;
    }

    @Override
    public Session getSessionInfo() {
        JSONObject sessionInfoJSON = null;
        try {
            // Uses the getString overload without an explicit default. Unlike the other blob
            // getters, a parse failure still passes a null object on to getDataFromJSONObject, so
            // the result then depends on that method.
            sessionInfoJSON = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                    Constants.SESSION_INFO));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mRestAdapter.getDataFromJSONObject(sessionInfoJSON, Session.class);
    }

    @Override
    public StaticContent getStaticContent() {
        JSONObject jsonObj = null;
        try {
            if (mContext != null) {
                // Same null handling as getConfigurationData: no context or no valid stored JSON
                // gives null.
                jsonObj = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                        Constants.STATIC_INFO, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj != null) {
            return mRestAdapter.getDataFromJSONObject(jsonObj, StaticContent.class);
        } else {
            return null;
        }
    }

    @Override
    public SystemFeatures getSystemFeaturesData() {
        JSONObject jsonObj = null;
        try {
            if (mContext != null) {
                // Same pattern: returns null when no context exists or the stored string is not
                // valid JSON.
                jsonObj = new JSONObject(PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                        Constants.SYSTEM_FEATURES_INFO, ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObj != null) {
            return mRestAdapter.getDataFromJSONObject(jsonObj, SystemFeatures.class);
        } else {
            return null;
        }
    }

    @Override
    public String getTenantCode() {
        // Tenant code resolution order: a non-blank lite SDK code, then the init-data tenant, then
        // "". A lite code of "   " is blank after trimming and falls through.
        String liteSdkTenantCode = getLiteSdkTenantCode();
        if (liteSdkTenantCode != null && liteSdkTenantCode.trim().length() > 0) {
            return liteSdkTenantCode;
        }

        String tenantCode = "";
        AppInitialData appInitialData = getAppInitialData();
        if (appInitialData != null && appInitialData.getTenantCode() != null) {
            tenantCode = appInitialData.getTenantCode();
        }
        return tenantCode;
    }

    @Override
    public TermsAndConditions getTermsAndConditons() {
        // Re-parses static content and returns its terms section, or null.
        StaticContent StaticContentData = getStaticContent();
        if (StaticContentData != null) {
            if (StaticContentData.getTermsAndConditions() != null) {
                return StaticContentData.getTermsAndConditions();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getUserPreferedTimezone() {
        // Returns the stored timezone string, or "" when none is set.
        String localLanguage = PreferencesUtils.getString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.PREFERED_TIMEZONE, "");
        return localLanguage;
    }

    @Override
    public List<VideoQualitySetting> getVideoQualitySettings() {
        Configuration ConfigurationData = getConfigurationData();
        if (ConfigurationData != null) {
            if (ConfigurationData.getConfigs() != null) {
                if (ConfigurationData.getConfigs().getVideoQualitySettings() != null) {
                    String videoQualitySettings = ConfigurationData.getConfigs().getVideoQualitySettings();
                    try {
                        // Same array handling as getSearchStaticMenus, applied to the video
                        // quality entries.
                        JSONArray SearchStaticMenusJson = new JSONArray(videoQualitySettings);
                        return DataHelper.getInstance(mContext).getDataFromArray(SearchStaticMenusJson, VideoQualitySetting.class);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public WaysToWatch getWaysToWatch() {
        // Re-parses static content and returns its ways-to-watch section, or null.
        StaticContent StaticContentData = getStaticContent();
        if (StaticContentData != null) {
            if (StaticContentData.getWaysToWatch() != null) {
                return StaticContentData.getWaysToWatch();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public int getYuppDeviceId() {
        // 0 when the one-argument constructor was used.
        return deviceId;
    }

    @Override
    public void setApiIP() {

    }

    @Override
    public void setAppInitialData(String appInitialData) {
        // Stores the whole multi-platform payload; getAppInitialData picks the device section at
        // read time. The full payload is logged.
        OttLog.error(TAG, "set Initial data : " + appInitialData);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.INITIAL_INFO, appInitialData);
    }

    @Override
    public void setConfigRequestTimeinMillis(Long timeinMiilis) {
        OttLog.error("PreferenceManagerImp", "Config Tequest time : " + timeinMiilis);
        // A value of 0 is what getMenusList writes when it finds no menus.
        PreferencesUtils.putLong(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.CONFIG_REQUEST_TIME, timeinMiilis);
    }

    @Override
    public void setConfigurationData(String configurationData) {
        OttLog.error(TAG, "Config data : " + configurationData);
        // Stores raw JSON that every configuration-derived getter parses on each call.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.CONFIG_INFO, configurationData);
    }

    @Override
    public void setCountriesList(List<Country> countriesList) {
        Gson gson = new Gson();
        // Serialised with Gson so that getCountriesList can rebuild the typed list.
        String localLanguage = gson.toJson(countriesList);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.COUNTRY_LIST, localLanguage);
    }

    @Override
    public void setCountryIcon(String countryIcon) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.COUNTRY_ICON, countryIcon);
    }

    @Override
    public void setCountryIsdCode(String countryIsdCode) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.COUNTRY_ISD_CODE, countryIsdCode);
    }

    @Override
    public void setCountryName(String countryName) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.COUNTRY_NAME, countryName);
    }

    @Override
    public void setDisplayLanguage(String displayLanguage) {
        // Overrides both the "eng" default and any caller fallback in getDisplayLanguage.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.DISPLAY_LANGUAGE, displayLanguage);
    }

    @Override
    public void setFiltersList(HashMap<String, List<Filter.FilterItem>> filtersList) {
        Gson gson = new Gson();
        // Gson serialisation that getFiltersList reverses with the same map type.
        String catsString = gson.toJson(filtersList);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.FILTERS_LIST, catsString);
    }

    @Override
    public void setGuideScreenStatus(int id, boolean status) {
        // Writes under the same id-suffixed key that getGuideScreenStatus reads.
        PreferencesUtils.putBoolean(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SHOWCASEGUIDE + id, status);
    }

    @Override
    public void setInitialLaunch(boolean initialLaunch) {
        PreferencesUtils.putBoolean(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.INITIAL_LAUNCH, initialLaunch);
    }

    @Override
    public void setLiteSdkBoxid(String boxid) {
        // Read by getDeviceUniqueId as the preferred id for device ids 11 and 85.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.LITESDK_BOXID, boxid);
    }

    @Override
    public void setLiteSdkTenantCode(String tenantCode) {
        // A non-blank value here takes priority over the init-data tenant in getTenantCode.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.LITESDK_TENANT_CODE, tenantCode);
    }

    @Override
    public void setLocationIP(String ip) {

    }

    @Override
    public void setLocationInfo(String locationInfo) {
        OttLog.error(TAG, "Initial data : " + locationInfo);
        // Raw location JSON feeding every LocationInfo-based getter.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.LOCATION_INFO, locationInfo);
    }

    @Override
    public void setLoggedInUser(String loggedUser) {
        // Once valid JSON is stored here, getPreferedeLanguages reads languages from the user
        // instead of PREFERED_LANGUAGE.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.USER_INFO, loggedUser);
    }

    @Override
    public void setLoggedInUserAdditionDetails(String userDetails) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.USER_ADDITIONAL_DETAILS, userDetails);
    }

    @Override
    public void setMsisdnFromHeader(String msisdn) {
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.MSISDN_FROM_HEADER, msisdn);
    }

    @Override
    public void setPreferedLanguages(String preferedLanguage) {
        OttLog.error(TAG, "set pref lang : " + preferedLanguage);
        // Read back by getPreferedeLanguages only while no logged-in user is stored.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.PREFERED_LANGUAGE, preferedLanguage);
    }

    @Override
    public void setPreferedMultiLanguages(String list) {
        OttLog.error(TAG, "set pref lang : " + list);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.PREFERED_MULTI_LANGUAGE, list);
    }

    @Override
    public void setRemoteChannelList(List<RemoteChannel> remoteChannels) {
        OttLog.error("PreferenceManagerImp", "Remote channels : " + remoteChannels);

        Gson gson = new Gson();
        // An empty list serialises to "[]", which checkRemoteChannelList still reports as present.
        String remoteChannelsString = gson.toJson(remoteChannels);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                "remote_channel_list", remoteChannelsString);
    }

    @Override
    public void setRemoteChannelTemplate(String remoteChannelTemplate) {
        OttLog.error(TAG, "Remote channels : " + remoteChannelTemplate);
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                "remote_channel_template_value", remoteChannelTemplate);
    }

    @Override
    public void setSearchIP() {

    }

    @Override
    public void setSessionId(String sessionId) {
        OttLog.error(TAG, "Set Sid : <hidden>");
        // Written under the key getSessionId reads. The id itself is kept out of the log.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.SESSION_Id, sessionId);
    }

    @Override
    public void setSessionInfo(String sessionInfo) {
        OttLog.error(TAG, "Session Info : <hidden>");
        // Raw session JSON, later parsed by getSessionInfo. Its contents are kept out of the log.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SESSION_INFO, sessionInfo);
    }

    @Override
    public void setStaticContent(String staticContent) {
        // Raw static-content JSON behind the contact, FAQ, terms and ways-to-watch getters.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.STATIC_INFO, staticContent);
    }

    @Override
    public void setSystemFeaturesData(String systemFeatures) {
        OttLog.error(TAG, "SystemFeatures data : " + systemFeatures);
        // Raw JSON parsed by getSystemFeaturesData on each call. The full payload is logged.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.SYSTEM_FEATURES_INFO, systemFeatures);
    }

    @Override
    public void setUserPreferedTimezone(String timezone) {
        // Read back by getUserPreferedTimezone, which returns "" until this runs.
        PreferencesUtils.putString(mContext, PreferencesUtils.SDK_PREFERENCE_NAME,
                Constants.PREFERED_TIMEZONE, timezone);
    }
}
