/*
 * Builds an SDK object for a streaming client: six service managers that all share one preference
 * manager, plus a single process-wide instance kept in a static field. The init and getNewInstance
 * factories fill that field only when it is empty, initLiteSdk replaces it, and releaseInstance
 * clears it. The full start-up constructor first applies a display language to the application
 * resources. It then runs an asynchronous chain: a connectivity check, a fetch of tenant initial
 * data from a URL chosen by build type, a location lookup, a session request when no session is
 * stored, configuration data and, for most build types, system features. Each step reports
 * progress and ends in one success or failure through OttSDKCallback.
 */
package com.evberen.ottsdk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;

import com.evberen.ottsdk.enums.Device;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Application.AppManager.AppManagerCallback;
import com.evberen.ottsdk.managers.Application.AppManagerImp;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManagerImpl;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Payment.PaymentManagerImpl;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManagerImp;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.Status.StatusManager.StatusCallback;
import com.evberen.ottsdk.managers.Status.StatusManagerImp;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.managers.User.UserManagerImpl;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.Menu;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.Hosts;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.PreferencesUtils;
import com.evberen.ottsdk.utils.ValidatorUtils;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class OttSDK {

    public static final String TAG = "OTT SDK";
    /**
     * Shared singleton. The factories create it only when it is null, so calling init a second
     * time does nothing until releaseInstance clears it. The callbacks in the start-up chain
     * assign it again to this object as their steps succeed.
     */
    public static  OttSDK sInstance;
    /**
     * Read only by setDisplayLanguage, and only for the first group of build types there. The init
     * overload that takes a locale overwrites it before the constructor runs. The default "en"
     * matches none of the three-letter codes checked, so it falls through to English.
     */
    public static String displayLocale = "en";
    public AppManager appManager;
    public MediaCatalogManager mediaCatalogManager;
    public PreferenceManager preferenceManager;
    public UserManager userManager;
    public StatusManager statusManager;
    public PaymentManager paymentManager;
    public TenantBuildType tenantBuildType;
    public Context mContext;
    /**
     * Parsed from the device id string. It stays 0 when that string is null, blank or not numeric,
     * and getDeviceID then falls back to the stored preference value.
     */
    public int deviceID;
    /**
     * True only for instances built through initLiteSdk. During start-up the constructor reads its
     * own parameter rather than this field.
     */
    public boolean isLiteSdk = false;
    public static boolean isPlayStoreBuild;
    public static boolean debugEnabled;
    /**
     * Set to true by init and initLiteSdk as soon as the instance exists, not when start-up
     * succeeds. Callers that need a ready SDK must wait for onSuccess instead of checking this
     * flag.
     */
    public static boolean initialized;
    public static  String brandName;

    /**
     * Set by initLiteSdk before the instance is built and read by generateLiteSdkSession. A null
     * argument to initLiteSdk keeps the previous value, and releaseInstance does not reset either
     * field.
     */
    public static  String liteSdkToken = "";
    public static  String liteSdkVendorCode = "";

    /**
     * Main start-up constructor. It builds all managers, applies the display language at once,
     * then starts the asynchronous chain. The callback then receives progress values of 10, 40
     * (only when a session is generated), 70, 85 (only for build types that fetch system features)
     * and 100, ending in exactly one onSuccess or onFailure.
     */
    public OttSDK(Context mContext, String deviceId, TenantBuildType tenantBuildType, OttSDKCallback mOttSDKCallback, boolean isLiteSdkInitialisation) {

        this.mContext = mContext;

        // A blank or non-numeric id such as "abc" leaves deviceID at 0 instead of throwing. The
        // raw string is still handed to the preference manager below.
        if(deviceId!=null && deviceId.trim().length()>0) {
            try {
                this.deviceID = Integer.parseInt(deviceId);
            } catch (NumberFormatException e) {
            }
        }

        // The preference manager is created first because every other manager receives it. The
        // media catalog manager needs the concrete PreferenceManagerImp type, hence the cast.
        preferenceManager = new PreferenceManagerImp(mContext, deviceId);
        mediaCatalogManager = new MediaCatalogManagerImpl(mContext, (PreferenceManagerImp) preferenceManager);
        userManager = new UserManagerImpl(mContext, preferenceManager);
        statusManager = new StatusManagerImp(mContext, preferenceManager);
        paymentManager = new PaymentManagerImpl(mContext, preferenceManager);
        appManager = new AppManagerImp(mContext, preferenceManager);
        // Must be assigned before setDisplayLanguage runs, because getDefaultDisplayLanguage reads
        // this field rather than the parameter.
        this.tenantBuildType = tenantBuildType;
        this.isLiteSdk = isLiteSdkInitialisation;

        /* set display language */

        setDisplayLanguage(tenantBuildType,mContext);

        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, such as the main thread. Because the body is posted, the
        // constructor returns first and init assigns sInstance and initialized before any callback
        // fires.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Progress 10 is reported before the connectivity check, so a caller sees 10 even
                // when start-up fails at once.
                mOttSDKCallback.onProgressChanged(10);
                // With no network the chain stops here with error code 1. When the context is null
                // the check is skipped and the request goes ahead.
                if(mContext!=null && !ValidatorUtils.hasInternet(mContext)){
                    Error mError = new Error();
                    mError.setCode(1);
                    mError.setMessage(mContext.getResources().getString(R.string.error_checkinternet));
                    mOttSDKCallback.onFailure(mError);
                    return;
                }
                // getInitBaseUrl picks the initial-data URL for this build type, and an unlisted
                // type yields an empty string. The rest of start-up happens only inside this
                // callback.
                appManager.getInitialInfo(Hosts.of(getInitBaseUrl(tenantBuildType)), new AppManagerCallback<JsonObject>() {
                    @Override
                    public void onFailure(Error error) {
                        // The four FRNDLYTV build types, matched by case-insensitive comparison of
                        // their string values, get a different message resource. Both branches use
                        // error code 0.
                        if(tenantBuildType.getValue().equalsIgnoreCase(TenantBuildType.FRNDLYTV_BETA.getValue()) ||
                                tenantBuildType.getValue().equalsIgnoreCase(TenantBuildType.FRNDLYTV_BETA2.getValue()) ||
                                tenantBuildType.getValue().equalsIgnoreCase(TenantBuildType.FRNDLYTV_UAT.getValue()) ||
                                tenantBuildType.getValue().equalsIgnoreCase(TenantBuildType.FRNDLYTV_LIVE.getValue())){
                            mOttSDKCallback.onFailure(new Error(0, mContext!=null? mContext.getResources().getString(R.string.error_initial_data_failed1) : "" + error.getMessage()));
                        } else{
                            mOttSDKCallback.onFailure(new Error(0, mContext!=null? mContext.getResources().getString(R.string.error_initial_data_failed) : "" + error.getMessage()));
                        }


                    }

                    @Override
                    public void onSuccess(JsonObject vrsn) {
                        // A null response ends start-up. So does stored initial data that reports
                        // the tenant as unsupported. When no initial data is stored, the flag is
                        // not checked.
                        if(vrsn == null || (getPreferenceManager().getAppInitialData() !=null && !getPreferenceManager().getAppInitialData().getIsSupported() )) {
                            mOttSDKCallback.onFailure(new Error(0, mContext!=null? mContext.getResources().getString(R.string.error_notsupported) : ""));
                            return;
                        }
                            // The location lookup is started here and is not awaited. Its own
                            // callback checks the session again, which is how the build types
                            // listed below get their session.
                            getPreferenceManager().setLocationInfo("");
                            getLocationInfo(mOttSDKCallback);
                            CipherUtils.setValues(tenantBuildType, deviceId);
                            String sessionId = getPreferenceManager().getSessionId();
                        // A lite start-up ignores any stored session, so it always takes the
                        // empty-session path.
                        if (isLiteSdkInitialisation) {
                            sessionId = "";
                        }
                            if (sessionId == null || sessionId.isEmpty()) {
                                // Stale lite tenant code and box id are cleared before any new
                                // session is requested.
                                getPreferenceManager().setLiteSdkTenantCode("");
                                getPreferenceManager().setLiteSdkBoxid("");
                                if (tenantBuildType != null) {
                                    // For these build types no session is requested here, only
                                    // logged. getLocationInfo requests it once location info
                                    // returns, so their progress 40 and the rest of the chain wait
                                    // for that lookup.
                                    switch (tenantBuildType) {
                                        case TELEUP_TEST:
                                        case VIEWLIST_LIVE:
                                        case VIEWLIST_BETA:
                                        case VIEWLIST_UAT:
                                        case TELEUP_BRAZIL_LIVE:
                                        case TELEUP_BRAZIL_UAT:
                                        case TELEUP_BRAZIL_BETA:
                                        case USTVNOW_LIVE:
                                        case USTVNOW_BETA:
                                        case USTVNOW_UAT:
                                            OttLog.error(TAG, "session empty (Teleup Client) ");
                                            break;
                                        default:
                                            OttLog.error(TAG, "session empty (Non Teleup Client) ");
                                            // All other build types report 40 and request a
                                            // session now: a lite session when started through
                                            // initLiteSdk, otherwise a normal one.
                                            mOttSDKCallback.onProgressChanged(40);
                                            if (!isLiteSdkInitialisation) {
                                                generateSession(mOttSDKCallback);
                                            } else {
                                                generateLiteSdkSession(mOttSDKCallback);
                                            }
                                            break;
                                    }
                                } else {
                                    // A null build type is treated like the default case. Note
                                    // that getInitBaseUrl has already been called with it above.
                                    OttLog.error(TAG, "session empty (Tenant Buildtype is Null) ");
                                    mOttSDKCallback.onProgressChanged(40);
                                    if (!isLiteSdkInitialisation) {
                                        generateSession(mOttSDKCallback);
                                    } else {
                                        generateLiteSdkSession(mOttSDKCallback);
                                    }

                                }
                            } else {
                                // A stored session skips session generation entirely and goes
                                // straight to progress 70 and configuration data.
                                sInstance = OttSDK.this;
                                OttLog.error(TAG, "session available");
                                mOttSDKCallback.onProgressChanged(70);
                                fetchConfigurationData(mOttSDKCallback, tenantBuildType);
                            }


                    }
                });

            }
        }, 10);


    }

    public OttSDK(Context mContext, String deviceId) {

        this.mContext = mContext;
        preferenceManager = new PreferenceManagerImp(mContext, deviceId);
        mediaCatalogManager = new MediaCatalogManagerImpl(mContext, (PreferenceManagerImp) preferenceManager);
        userManager = new UserManagerImpl(mContext, preferenceManager);
        statusManager = new StatusManagerImp(mContext, preferenceManager);
        paymentManager = new PaymentManagerImpl(mContext, preferenceManager);
        appManager = new AppManagerImp(mContext, preferenceManager);
        sInstance = this;
    }

    public OttSDK(Context context,String deviceId, TenantBuildType tenantBuildType) {

        createAllObjects(context,deviceId,tenantBuildType);
        PreferencesUtils.getBoolean(context,PreferencesUtils.SDK_PREFERENCE_NAME,"is_play_store_build",true);
        PreferencesUtils.getBoolean(context,PreferencesUtils.SDK_PREFERENCE_NAME,"is_debug_enabled",false);



    }

    private void createAllObjects(Context context, String deviceId, TenantBuildType tenantBuildType) {
        this.mContext = context;
        this.tenantBuildType = tenantBuildType;
        this.deviceID = Integer.parseInt(deviceId);
        preferenceManager = new PreferenceManagerImp(mContext, deviceId);
        mediaCatalogManager = new MediaCatalogManagerImpl(mContext, (PreferenceManagerImp) preferenceManager);
        userManager = new UserManagerImpl(mContext, preferenceManager);
        statusManager = new StatusManagerImp(mContext, preferenceManager);
        paymentManager = new PaymentManagerImpl(mContext, preferenceManager);
        appManager = new AppManagerImp(mContext, preferenceManager);

        sInstance = this;
    }

    /**
     * Final stage of start-up, reached either from a stored session or after a session is
     * generated. On success the four FRNDLYTV types finish at 100, and every other non-null type
     * reports 85 and goes on to system features. Any failure ends start-up with code -111.
     */
    private void fetchConfigurationData(OttSDKCallback mOttSDKCallback, TenantBuildType tenantBuildType){
        appManager.getConfigurationData(tenantBuildType,new AppManagerCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject configDataResposnse) {
                sInstance = OttSDK.this;
                if (tenantBuildType != null) {
                    switch (tenantBuildType){
                        case FRNDLYTV_BETA:
                        case FRNDLYTV_LIVE:
                        case FRNDLYTV_UAT:
                        case FRNDLYTV_BETA2:
                            OttLog.error("sdk session", "available+++++++" );
                            mOttSDKCallback.onProgressChanged(100);
                            mOttSDKCallback.onSuccess("OttSDK is initialised successfully");
                            break;
                        default:
                            OttLog.error(TAG, "getting system features after config... ");
                            mOttSDKCallback.onProgressChanged(85);
                            fetchSystemFeaturesData(mOttSDKCallback);
                            break;
                    }
                } else {
                    // With no build type there is no system features step, so start-up finishes
                    // here.
                    OttLog.error("sdk session", "available+++++++" );
                    mOttSDKCallback.onProgressChanged(100);
                    mOttSDKCallback.onSuccess("OttSDK is initialised successfully");
                }
            }
            @Override
            public void onFailure(Error error) {
                mOttSDKCallback.onFailure(new Error(-111,mContext!=null?mContext.getResources().getString(R.string.error_config_fetch_failed):""));
            }
        });
    }

    /**
     * Ends start-up with success whether or not the system features request works, so a failure
     * here never blocks initialisation. The failure is neither logged nor passed on.
     */
    private void fetchSystemFeaturesData(OttSDKCallback mOttSDKCallback){
        appManager.getSystemFeatures(null,new AppManagerCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject configDataResposnse) {
                OttLog.error("sdk session", "available+++++++" );
                mOttSDKCallback.onProgressChanged(100);
                mOttSDKCallback.onSuccess("OttSDK is initialised successfully");
            }
            @Override
            public void onFailure(Error error) {
                mOttSDKCallback.onProgressChanged(100);
                mOttSDKCallback.onSuccess("OttSDK is initialised successfully");
            }
        });
    }


    /**
     * Each getNewInstance overload returns any existing instance and ignores its arguments. A new
     * instance made here uses the short constructor, so no display language, session or
     * configuration step runs.
     */
    public static OttSDK getNewInstance(final Context context, final Device device, OttSDKCallback<String> callback) {
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue());
        }
        return sInstance;
    }

    public static OttSDK getNewInstance(final Context context, final Device device) {
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue());
        }
        return sInstance;
    }

    /**
     * Uses the three-argument constructor, which calls Integer.parseInt on the device value. That
     * value must be numeric, or construction throws NumberFormatException.
     */
    public static OttSDK getNewInstance(final Context context, final Device device, TenantBuildType tenantBuildType) {
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue(), tenantBuildType);
        }
        return sInstance;
    }



    /**
     * Starts full start-up with the normal session path. It does nothing, and never calls the
     * callback, when an instance already exists.
     */
    public static void init(final Context context, final Device device,TenantBuildType tenantBuildType, OttSDKCallback<String> mOttSDKCallback) {
        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue(), tenantBuildType, mOttSDKCallback,false);
            initialized = true;
        }
    }

    /**
     * The locale is stored before construction because the constructor applies the display
     * language synchronously. A null or blank locale keeps the previous value. For example,
     * passing "TAM" with DISH_LIVE selects Tamil.
     */
    public static void init(final Context context, final Device device, TenantBuildType tenantBuildType, String displayLocale, OttSDKCallback<String> mOttSDKCallback) {
        if (sInstance == null) {
            if (displayLocale != null && displayLocale.trim().length() > 0) {
                OttSDK.displayLocale = displayLocale;
            }
            sInstance = new OttSDK(context, device.getValue(), tenantBuildType, mOttSDKCallback, false);
            initialized = true;
        }
    }

    /**
     * Always discards any existing instance and starts a lite start-up. The token and vendor code
     * are stored first because generateLiteSdkSession reads them from these statics.
     */
    public static void initLiteSdk(final Context context, final Device device, String sessionToken, String vendorCode,
                                   TenantBuildType tenantBuildType, OttSDKCallback<String> mOttSDKCallback) {

        if (sessionToken != null) {
            liteSdkToken = sessionToken;
        }
        if (vendorCode != null) {
            liteSdkVendorCode = vendorCode;
        }

        if (sInstance != null) {
            sInstance = null;
        }

        if (sInstance == null) {
            sInstance = new OttSDK(context, device.getValue(), tenantBuildType, mOttSDKCallback, true);
            initialized = true;
        }
    }

    /**
     * Returns null, with only a log line, when nothing has been initialised, so callers must check
     * the result.
     */
    public static OttSDK getInstance() {
        if (sInstance == null) {
            OttLog.error(TAG, "No OttSDK instance was found, did you forget to initialize it?");
        }
        return sInstance;
    }

    /**
     * Resets the flags only when an instance exists. displayLocale, the lite token and vendor
     * code, brandName and isPlayStoreBuild keep their values for the next start-up.
     */
    public static void releaseInstance() {
        if (sInstance != null) {
            sInstance = null;
            initialized = false;
            debugEnabled = false;
        }
    }


    public static void setIsPlayStoreBuild(boolean isPlayStoreBuild, Context context) {
        OttSDK.isPlayStoreBuild = isPlayStoreBuild;
        PreferencesUtils.putBoolean(context,PreferencesUtils.SDK_PREFERENCE_NAME,"is_play_store_build",true);
    }

    /**
     * Controls whether log() writes anything. releaseInstance turns it back off.
     */
    public static void setLogEnabled(boolean status){
        OttSDK.debugEnabled = status;
    }

    public static void setLogEnabled(boolean status, Context context){
        OttSDK.debugEnabled = status;
        PreferencesUtils.putBoolean(context,PreferencesUtils.SDK_PREFERENCE_NAME,"is_debug_enabled",false);
    }
    public static void setBrandName(String brandName, Context context) {
        OttSDK.brandName = brandName;
        PreferencesUtils.putBoolean(context,PreferencesUtils.SDK_PREFERENCE_NAME,"brand_name",false);
    }

    /**
     * Every message goes through OttLog.error whatever its nature, and only while debugEnabled is
     * true.
     */
    public static void log(String tag, String value){
        if(OttSDK.debugEnabled){
            OttLog.error(tag, value);
        }
    }

    private void showMenus(List<Menu> menuResults) {
        if (menuResults == null) {
            OttLog.error(TAG, "Menus list is null");
            return;
        }
        for (int i = 0; i < menuResults.size(); i++) {
            OttLog.error(TAG, "Menus : " + menuResults.get(i).getDisplayText() + "\n");
        }
    }

    private void showResourceProfiles(List<ResourceProfile> response) {
        if (response == null) {
            OttLog.error(TAG, "Resource prodile list is null");
            return;
        }

        for (int i = 0; i < response.size(); i++) {
            OttLog.error(TAG, "Resource profiles : " + response.get(i).getUrlPrefix() + "\n");
        }

    }

    private void signin() {
        userManager.login("sampleuser", "<password>", new UserManager.UserCallback<User>() {
            @Override
            public void onSuccess(User data) {
                OttLog.error(TAG, "User response" + data.getMessage());
            }

            @Override
            public void onFailure(Error error) {

            }
        });
    }

    /**
     * cancel all the requests
     */
    public void cancelAllRequests(){
        // Works through the per-context RestAdapter, so nothing happens when this instance has no
        // context.
        if(mContext!=null && RestAdapter.getInstance(mContext)!=null) {
            RestAdapter.getInstance(mContext).cancelAll();
        }
    }

    public void setTrueClientIP(String trueClientIP){
        if(mContext!=null && RestAdapter.getInstance(mContext)!=null) {
            if (trueClientIP!=null && trueClientIP.trim().length() > 3) {
                RestAdapter.getInstance(mContext).setTrueClientIP(trueClientIP);
            }
        }
    }

    /**
     * Builds the client type string sent with the location lookup. It is chosen from the device id
     * stored in preferences, and any unlisted id, or a missing preference manager, gives
     * "android". The local deviceID shadows the field and leaves it unchanged.
     */
    private String getClientType(){
        String clientType ="android";
        if(preferenceManager!=null) {
            int deviceID = preferenceManager.getYuppDeviceId();
            if(deviceID == 74) {
                clientType = "Humax";
            } else if(deviceID == 85) {
                clientType = "IHU";
            } else if(deviceID == 76) {
                clientType = "APFiber";
            } else if(deviceID == 78) {
                clientType = "JioAndroidTV";
            } else if(deviceID == 57) {
                clientType = "ScopeInternational";
            } else if(deviceID == 40) {
                clientType = "FireTV";
            } else if(deviceID == 43) {
                clientType = "AndroidTV";
            } else if(deviceID == 47) {
                clientType = "stbbox";
            }
        }
        return clientType;
    }


    /**
     * The session is checked again when location info arrives. This is where the build types
     * skipped in the constructor get their session, so for those types location info must load
     * or fail before start-up can finish. If location info fails, the same session check runs
     * without it.
     */
    private void getLocationInfo(OttSDKCallback mOttSDKCallback){
        preferenceManager.setLocationInfo(""); /*set this empty*/
        // Caching is switched off before this lookup, and nothing in this class turns it back on.
        RestAdapter.enableCache(false);
        appManager.getLocationInfo(preferenceManager.getTenantCode(), preferenceManager.getProductCode(), getClientType(),new AppManagerCallback<LocationInfo>() {
            @Override
            public void onSuccess(LocationInfo data) {
                // The session is read again at this point. If one already exists, whether stored
                // or generated meanwhile by the constructor's path, nothing more is done.
                String sessionId = getPreferenceManager().getSessionId();
                if(sessionId==null || sessionId.isEmpty()) {
                    if (tenantBuildType != null) {
                        switch (tenantBuildType) {
                            case TELEUP_TEST:
                            case VIEWLIST_LIVE:
                            case VIEWLIST_BETA:
                            case VIEWLIST_UAT:
                            case TELEUP_BRAZIL_LIVE:
                            case TELEUP_BRAZIL_UAT:
                            case TELEUP_BRAZIL_BETA:
                            case USTVNOW_LIVE:
                            case USTVNOW_BETA:
                            case USTVNOW_UAT:
                                OttLog.error(TAG, "getting session after Location Info (TeleUP client) ");
                                // These build types report progress 40 and request a normal
                                // session here, after the location lookup, and never a lite
                                // session.
                                mOttSDKCallback.onProgressChanged(40);
                                generateSession(mOttSDKCallback);
                                break;
                            // Other build types had their session requested in the constructor
                            // callback, so this branch only logs.
                            default:
                                OttLog.error(TAG, "get session after Location Info (Non TeleUP client) ");
                        }
                    }else {
                        OttLog.error(TAG, "Tenant build type null after Location Info ");
                    }
                }
            }
            @Override
            public void onFailure(Error error) {
                // A failed lookup reuses the success path with null data. The data is not read
                // there, so the session check runs exactly as it would after a success.
                onSuccess((LocationInfo) null);
            }
        });
    }

    /**
     * Public path for requesting a session after start-up. Unlike generateSession, it reports no
     * progress and fetches no configuration, and it only passes a message to onSuccess.
     */
    public void generateNewSession(OttSDKCallback mOttSDKCallback){

          statusManager.generateSession(new StatusCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo data) {
                sInstance = OttSDK.this;
                OttLog.error("Generate New session  ", "init session generated");
                mOttSDKCallback.onSuccess("New Session Generated " + "");
            }

            @Override
            public void onFailure(Error error) {
                OttLog.error("failure", "generate new session " + error.toString());
                mOttSDKCallback.onFailure(new Error(0, mContext!=null? mContext.getResources().getString(R.string.error_generate_session_failed) : "" + error.getMessage()));
            }

        });

    }

    /**
     * Start-up session step. On success it stores this instance, reports 70 and moves on to
     * configuration data. On failure it ends start-up with code 0.
     */
    private void generateSession(OttSDKCallback mOttSDKCallback) {
        statusManager.generateSession(new StatusCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo data) {
                sInstance = OttSDK.this;
                OttLog.error("Generate session  ", "init session generated");
                mOttSDKCallback.onProgressChanged(70);
                fetchConfigurationData(mOttSDKCallback,tenantBuildType);
            }

            @Override
            public void onFailure(Error error) {
                OttLog.error("failure", "generate session " + error.toString());
                mOttSDKCallback.onFailure(new Error(0, mContext!=null? mContext.getResources().getString(R.string.error_generate_session_failed) : "" + error.getMessage()));
            }
        });

    }

    /**
     * Same flow as generateSession, but the session is requested with the static vendor code and
     * token that initLiteSdk stored.
     */
    private void generateLiteSdkSession(OttSDKCallback mOttSDKCallback) {
        statusManager.generateLiteSdkSession(liteSdkVendorCode, liteSdkToken, new StatusCallback<SessionInfo>() {
            @Override
            public void onSuccess(SessionInfo data) {
                sInstance = OttSDK.this;
                OttLog.error("Generate session  ", "init session generated");
                mOttSDKCallback.onProgressChanged(70);
                fetchConfigurationData(mOttSDKCallback,tenantBuildType);
            }

            @Override
            public void onFailure(Error error) {
                OttLog.error("failure", "generate session " + error.toString());
                mOttSDKCallback.onFailure(new Error(0, mContext!=null? mContext.getResources().getString(R.string.error_generate_session_failed) : "" + error.getMessage()));
            }
        });

    }

    public MediaCatalogManager getMediaManager() {
        return mediaCatalogManager;
    }

    public AppManager getApplicationManager() {
        return appManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public StatusManager getStatusManager() {
        return statusManager;
    }

    public PaymentManager getPaymentManager() {
        return paymentManager;
    }

    /**
     * Replaces only this instance's payment manager. The other managers keep the shared preference
     * manager they were built with.
     */
    public void setPaymentManager(PaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public TenantBuildType getTenantBuildType() {
        return tenantBuildType;
    }

    /**
     * Maps each build type to the URL of its initial-data JSON, and several types share one URL.
     * An unlisted type returns an empty string. A null type throws NullPointerException, because
     * Java cannot switch on a null enum.
     */
    public String getInitBaseUrl(TenantBuildType type) {

        switch (type) {

            case EDUCATIONAL_LIVE:
                return "https://init.streamplatform.example/clients/tenant01/init/live/tenant01.json";
            case EDUCATIONAL_BETA:
                return "https://init.streamplatform.example/clients/tenant01/init/test/tenant01-test.json";
            case VIUSASA_LIVE:
                return "https://init.mediacloud.example/clients/tenant02/init/tenant02-v1.json";
            case VIUSASA_BETA:
                return "https://api.mediacloud.example/clients/beta1/tenant03/init/tenant02_deploy.json";
            case VIUSASA_UAT:
                return "https://init.mediacloud.example/clients/uat/init/uat-tenant02-v1.json";
            case VIUSASA_MASTER:
                return "https://init.streamplatform.example/clients/tenant03/init/tenant03-beta.json";
            case JANYA_LIVE:
                return "https://init.streamplatform.example/clients/tenant04/init/live/tenant04.json";
            case TSAT_LIVE:
                return "https://init.streamplatform.example/clients/tenant05/init/tenant05-v1.json";
            case TSAT_BETA:
                return "https://api.mediacloud.example/clients/beta1/tenant06/init/tenant06-v2.json";
            case TSAT_BETA_76:
                return "https://api.mediacloud.example/clients/beta1/tenant06/init/tenant05_dev.json";
            case TSAT_BETA_73:
                return "https://api.mediacloud.example/clients/beta1/tenant06/init/tenant05_deploy.json";
            case TSAT_FUSION:
                return "https://init.streamplatform.example/clients/tenant05/init/tenant05_fusion.json";
            case AASTHA_LIVE:
                return "https://init.streamplatform.example/clients/tenant07/init/tenant07-v1.json";
            // AASTHA_BETA and AASTHA_UAT share the same URL. The same sharing appears below for
            // LYNKTELECOM, CINESOFTMEDIA, GOTV, SUPPOSETV and SLT groups.
            case AASTHA_BETA:
            case AASTHA_UAT:
                return "https://init.streamplatform.example/clients/tenant07/init/tenant07_fusion.json";
            case AASTHA_MASTER:
                return "https://init.streamplatform.example/clients/tenant07/init/test/tenant07-master.json";
            case AASTHA_FUSION:
                return "https://init.streamplatform.example/clients/fusion/init/fusion-tenant07.json";
            case VIEWLIST_LIVE:
                return "https://init.streamplatform.example/clients/tenant09/init/tenant10-v1.json";
            case VIEWLIST_BETA:
                return "https://init.streamplatform.example/clients/tenant09/init/test/tenant09-beta76.json";
            case VIEWLIST_UAT:
                return "https://init.streamplatform.example/clients/tenant10/init/uat/tenant10.json";
            case VIEWLIST_FUSION:
                return "https://init.streamplatform.example/clients/tenant10/init/test/military-init.json";
            case SEVENSTAR_LIVE:
                return "https://init.streamplatform.example/clients/tenant11/init/tenant11-v1.json";
            case SEVENSTAR_BETA:
                return "https://api.mediacloud.example/clients/beta1/tenant11/init/tenant11-beta.json";
            case DIALOG_LIVE:
            case DIALOG_BETA:
                return "https://api.mediacloud.example/clients/beta1/tenant12/init/tenant12-demo.json";
            case TELEUP_BRAZIL_LIVE:
                return "https://init.streamplatform.example/clients/tenant09/init/tenant13-v1.json";
            case TELEUP_BRAZIL_UAT:
                return "https://init.streamplatform.example/clients/tenant10/init/uat/tenant13.json";
            case TELEUP_BRAZIL_BETA:
                return "https://init.streamplatform.example/clients/tenant13/init/test/tenant13-beta.json";
            case TELEUP_BRAZIL_FUSION:
                return "https://init.streamplatform.example/clients/tenant13/init/test/tenant13-beta.json";
            case TELEUP_TEST:
                return "https://init.streamplatform.example/clients/tenant10/init/test/init.json";
            case LYNKTELECOM_LIVE:
                return "https://init.mediaedge.example/clients/tenant14/init/tenant14.json";
            case LYNKTELECOM_BETA:
            case LYNKTELECOM_UAT:
                return "https://init.streamplatform.example/clients/tenant14/init/test/tenant14.json";
            case LYNKTELECOM_FUSION:
                return "https://init.streamplatform.example/clients/fusion/init/fusion-tenant35.json";
            case CINESOFTMEDIA_LIVE:
                return "https://init.streamplatform.example/clients/tenant15/init/tenant15.json";
            case CINESOFTMEDIA_BETA:
            case CINESOFTMEDIA_UAT:
                return "https://init.streamplatform.example/clients/tenant15/init/test/tenant15.json";
            case USTVNOW_LIVE:
                return "https://init.streamplatform.example/clients/tenant09/init/tenant16-v1.json";
            case USTVNOW_BETA:
                return "https://init.streamplatform.example/clients/tenant16/init/test/tenant16-beta.json";
            case USTVNOW_UAT:
                return "https://init.streamplatform.example/clients/tenant10/init/uat/tenant16.json";
            case USTVNOW_FUSION:
                return "https://init.streamplatform.example/clients/tenant10/init/test/tenant16-init.json";
            case MOBITEL_LIVE:
                return "https://init.streamplatform.example/clients/tenant17/init/live/tenant17-live.json";
            case MOBITEL_UAT:
                return "https://init.streamplatform.example/clients/tenant17/init/uat/tenant17-uat.json";
            case MOBITEL_BETA:
                return "https://init.streamplatform.example/clients/tenant17/init/test/tenant17-beta.json";
            case MOBITEL_FUSION:
                return "https://init.streamplatform.example/clients/fusion/init/fusion-tenant17.json";
            case FRNDLYTV_LIVE:
                return "https://init.streamplatform.example/clients/tenant18/init/live/tenant18-live-v2.json";
            case FRNDLYTV_BETA:
                return "https://init.streamplatform.example/clients/tenant18/init/test/tenant18-beta.json";
            case FRNDLYTV_BETA2:
                return "https://init.streamplatform.example/clients/tenant18/init/test/tenant18-beta2.json";
            case FRNDLYTV_UAT:
                return "https://init.streamplatform.example/clients/tenant18/init/uat/tenant18-uat-v2.json";
            case BSNL_BETA:
                return "https://init.streamplatform.example/clients/tenant19/init/test/tenant19.json";
            case BSNL_LIVE:
                return "https://init.streamplatform.example/clients/tenant19/init/live/tenant19.json";
            case AIRTEL_LANKA_BETA:
                return "https://init.streamplatform.example/clients/tenant20/init/test/tenant20-test.json";
            case AIRTEL_LANKA_LIVE:
                return "https://init.streamplatform.example/clients/tenant20/init/live/tenant20.json";
            case AIRTEL_LANKA_FUSION:
                return "https://init.streamplatform.example/clients/tenant20/init/test/tenant20-test.json";
            case REELDRAMA_BETA:
                return "https://init.streamplatform.example/clients/tenant21/init/test/tenant21.json";
            case REELDRAMA_BETA2:
                return "https://init.streamplatform.example/clients/tenant21/init/test/tenant21v2.json";
            case REELDRAMA_LIVE:
                return "https://init.streamplatform.example/clients/tenant21/init/live/tenant21.json";
            case REELDRAMA_FUSION:
                return "https://init.streamplatform.example/clients/fusion/init/fusion-tenant21.json";
            case FIRSTSHOW_BETA:
                return "https://init.streamplatform.example/clients/tenant22/init/test/tenant22.json";
            case FIRSTSHOW_LIVE:
                return "https://init.streamplatform.example/clients/tenant22/init/live/tenant22.json";
            case FIRSTSHOW_FUSION:
                return "https://init.streamplatform.example/clients/fusion/init/fusion-tenant22.json";
            case GOTV_LIVE:
                return "https://init.streamplatform.example/clients/tenant23/init/live/tenant23.json";
            case GOTV_BETA:
            case GOTV_UAT:
            case GOTV_FUSION:
                return "https://init.streamplatform.example/clients/tenant23/init/uat/tenant23.json";
            case SUPPOSETV_LIVE:
                return "https://init.streamplatform.example/clients/tenant24/init/live/tenant24.json";
            case SUPPOSETV_BETA:
            case SUPPOSETV_UAT:
            case SUPPOSETV_FUSION:
                return "https://init.streamplatform.example/clients/tenant24/init/uat/tenant24.json";
            case YVS_LIVE:
                return "https://init.streamplatform.example/clients/tenant25/init/live/tenant25.json";
            case YVS_FUSION:
                return " https://init.streamplatform.example/clients/tenant25/init/test/tenant25-fusion.json";
            case SLT_LIVE:
                return "https://init.streamplatform.example/clients/tenant26/live/tenant26-live.json";
            case SLT_UAT:
            case SLT_BETA:
                return "https://init.streamplatform.example/clients/fusion/init/fusion-tenant17.json";
            case SLT_FUSION:
                return "https://init.streamplatform.example/clients/fusion/init/fusion-tenant26.json";
            case GAC_LIVE:
                return "https://init.streamplatform.example/clients/tenant27/live/tenant27.json";
            case GAC_UAT:
                return "https://init.streamplatform.example/clients/tenant27/uat/tenant27-uat.json";
            case GAC_BETA:
                return "https://init.streamplatform.example/clients/tenant27/beta/tenant27-beta.json";
            case DISH_LIVE:
                return "https://dist-a.cdn.example/init/tenant28/live/tenant28.json";
            case DISH_UAT:
                return "https://dist-a.cdn.example/init/tenant28/uat/tenant28.json";
            case DISH_FUSION:
                return "https://dist-a.cdn.example/init/tenant28/preprod/tenant28.json";
            case DISH_BETA:
                return "https://dist-a.cdn.example/init/tenant28/test/tenant28.json";
            case DISH_UAT2:
                return "https://dist-a.cdn.example/init/tenant28/uat/tenant28v2.json";
            case DISH_BETA2:
                return "https://dist-a.cdn.example/init/tenant28/test/tenant28v2.json";
            case MYTV_LIVE:
                return "https://dist-b.cdn.example/tenant29/init/live/tenant29.json";
            case MYTV_BETA:
                return "https://dist-b.cdn.example/tenant29/init/test/tenant29.json";
            case TIMESPLAY_LIVE:
                return "https://init.streamplatform.example/clients/tenant30/init/live/tenant36.json";
            case TIMESPLAY_BETA:
                return "https://init.streamplatform.example/clients/tenant30/init/test/tenant30-test.json";
            case HEROTVGO_LIVE:
                return "https://init.streamplatform.example/clients/tenant31/init/live/tenant31.json";
            case HEROTVGO_BETA:
                return "https://init.streamplatform.example/clients/tenant30/init/test/tenant31-test.json";
            case FASTCHANNELS_LIVE:
                return "https://init.streamplatform.example/clients/tenant32/init/live/tenant37.json";
            case VESTA_LIVE:
                return "https://init.streamplatform.example/clients/tenant33/init/live/tenant33.json";
            case VESTA_BETA:
                return "https://init.streamplatform.example/clients/tenant33/init/test/tenant33-test.json";
            case ORKA_LIVE:
                return "https://init.streamplatform.example/clients/tenant34/init/live/tenant34.json";
            case ORKA_BETA:
                return "https://init.streamplatform.example/clients/tenant34/init/test/tenant34.json";
            case PURALOCAL_LIVE:
                return "https://init.streamplatform.example/clients/tenant04/init/live/tenant38.json";
            case PURALOCAL_BETA:
                return "https://init.streamplatform.example/clients/tenant04/init/test/tenant38-test.json";

            // Every build type not listed above lands here.
            default:
                return "";

        }

    }

    /*set display language*/
    private void setDisplayLanguage(TenantBuildType tenantBuildType, Context activity){
        // Only three groups of build types change the locale. Every other type, a null type or a
        // null context leaves the current locale alone.
        if(tenantBuildType!=null && activity!=null)
        switch (tenantBuildType){

            // This group follows the static displayLocale codes TEL, TAM, HIN and BEN, matched
            // case-insensitively. Any other value, including the default "en", selects English.
            case FASTCHANNELS_LIVE:
            case DISH_LIVE:
            case DISH_UAT:
            case DISH_FUSION:
            case DISH_BETA:
                if(displayLocale !=null && displayLocale.trim().length()>0){
                    if(displayLocale.equalsIgnoreCase("TEL")){
                        setLocaleTelugu(activity);
                    } else  if(displayLocale.equalsIgnoreCase("TAM")){
                        setLocaleTamil(activity);
                    } else  if(displayLocale.equalsIgnoreCase("HIN")){
                        setLocaleHindi(activity);
                    }else  if(displayLocale.equalsIgnoreCase("BEN")){
                        setLocaleBengali(activity);
                    }else {
                        setLocaleEnglish(activity);
                    }
                } else{
                    setLocaleEnglish(activity);
                }
                break;
            case TELEUP_BRAZIL_LIVE:
            case TELEUP_BRAZIL_UAT:
            case TELEUP_BRAZIL_BETA:
            case TELEUP_TEST:
                // This group follows the stored display language, passing the result of
                // getDefaultDisplayLanguage as the default. That default is "pot" for three of
                // these types but "eng" for TELEUP_BRAZIL_BETA. A stored "pot" selects Portuguese,
                // any other value of two or more characters selects English, and a missing or
                // shorter value selects Portuguese.
                if(preferenceManager!=null && preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage())!=null && preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage()).trim().length()>1){
                    if(preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage()).equalsIgnoreCase("pot")){
                        setLocalePortuguese(activity);
                    }else {
                        setLocaleEnglish(activity);
                    }
                } else{
                   setLocalePortuguese(activity);
                }
                break;

            case LYNKTELECOM_LIVE:
            case LYNKTELECOM_BETA:
            case LYNKTELECOM_UAT:
                // Same rule as the group above, but "Fre" selects French and a missing or
                // one-character value also selects French.
                if(preferenceManager!=null && preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage())!=null && preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage()).trim().length()>1){
                    if(preferenceManager.getDisplayLanguage(getDefaultDisplayLanguage()).equalsIgnoreCase("Fre")){
                        setLocaleFrench(activity);
                    }else {
                        setLocaleEnglish(activity);
                    }
                } else{
                    setLocaleFrench(activity);
                }
                break;
            default:
                break;
        }

    }
    /**
     * Changes both the process-wide default Locale and the application resources. Later getString
     * calls, including the error messages built during start-up, use the new language. The method
     * is static, so it works without an instance.
     */
    public static void setLocaleEnglish(Context context) {
        Locale locale = null;
        Configuration config = null;

        locale = new Locale("en_US");
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    /**
     * Uses French with the SN region. The Portuguese variant below uses the BR region.
     */
    public static void setLocaleFrench(Context context) {
        Locale locale = null;
        Configuration config = null;

        locale = new Locale("fr", "SN");
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    public static void setLocalePortuguese(Context context) {
        Locale locale = null;
        Configuration config = null;

        locale = new Locale("pt", "BR");
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    /**
     * Unlike the English, French and Portuguese setters, the Telugu, Tamil, Bengali and Hindi
     * setters are instance methods. Each follows the same steps: set the default Locale, then
     * update the application resources.
     */
    public void setLocaleTelugu(Context context) {
        Locale locale = null;
        Configuration config = null;

        locale = new Locale("te");
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    public void setLocaleTamil(Context context) {
        Locale locale = null;
        Configuration config = null;

        locale = new Locale("ta", "IN");
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    public void setLocaleBengali(Context context) {
        Locale locale = null;
        Configuration config = null;

        locale = new Locale("bn");
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    public void setLocaleHindi(Context context) {
        Locale locale = null;
        Configuration config = null;

        locale = new Locale("hi");
        Locale.setDefault(locale);
        config = new Configuration();
        config.locale = locale;
        context.getApplicationContext().getResources().updateConfiguration(config, null);
    }

    /**
     * Default language code used as the fallback when reading the stored display language.
     * TELEUP_BRAZIL_LIVE, TELEUP_BRAZIL_UAT and TELEUP_TEST give "pot", the three LYNKTELECOM
     * types give "fre", and everything else, including a null build type, gives "eng". The code
     * reads the field, so it depends on tenantBuildType being assigned first.
     */
    public String getDefaultDisplayLanguage(){
        String displayDefaultLang= "eng";
        try {

            if (tenantBuildType != null) {
                switch (tenantBuildType) {

                    case TELEUP_BRAZIL_LIVE:
                    case TELEUP_BRAZIL_UAT:
                    case TELEUP_TEST:
                        displayDefaultLang = "pot";
                        break;

                    case LYNKTELECOM_LIVE:
                    case LYNKTELECOM_BETA:
                    case LYNKTELECOM_UAT:
                        displayDefaultLang = "fre";
                        break;

                    default:
                        break;
                }

            }

        } catch (Exception e) {
        }
        return displayDefaultLang;
    }

    public int getDeviceID() {
        // Falls back to the stored device id and caches it in the field. If the stored value is
        // also 0, the lookup is repeated on every call.
        if(deviceID==0 && preferenceManager!=null){
            deviceID = preferenceManager.getYuppDeviceId();
        }
        return deviceID;
    }

    /**
     * Start-up callbacks use String as T. Progress arrives as a double, in the steps 10, 40, 70,
     * 85 and 100 described on the constructor.
     */
    public interface OttSDKCallback<T> {
        void onSuccess(T e);

        void onFailure(Error error);

        void onProgressChanged(double progress);
    }

/*time zone*/

    public String getTimeZone() {
        // The JVM default zone ID, such as "Europe/Paris", is checked first and returned. The
        // timezone in the stored IP info is read only in the else branch, and null comes back when
        // neither source yields an ID.
        String tmID = null;
        if(TimeZone.getDefault()!=null){
            TimeZone tz = TimeZone.getDefault();
            tmID= tz.getID();
            OttLog.error(TAG,"TimeZone from default : "+tmID);
        }else if(preferenceManager!=null && preferenceManager.getIpInfo() !=null && preferenceManager.getIpInfo().getTimezone() !=null){
            tmID = preferenceManager.getIpInfo().getTimezone();
            OttLog.error(TAG,"TimeZone from Location : "+tmID);
        }
        return tmID;
    }
}
