/*
 * Static facade over the OTT SDK. Each request method resolves the SDK through getSdk, logs a
 * Crashlytics breadcrumb and hands the matching manager a callback adapter that forwards results
 * to an ApiCallback. getSdk returns the existing singleton; when there is none, it builds a new
 * instance and copies server configuration into AppConstants through applyAppConfigurations.
 * Methods that take a Context cast it to Activity, and most of them wrap the call in a try so that
 * a failure there does not reach the caller. initSdk is the separate path that initializes the SDK
 * with a progress-reporting listener.
 */
package com.evberen.ott.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.rest.network.RestAdapter;

import com.evberen.ott.constants.PlanAction;

public abstract class OttApi {
    /**
     * Filled by getMediaCatalogManager on first use and returned unchanged on later calls while it
     * is non-null.
     */
    public static MediaCatalogManager mediaCatalogManager;

    /**
     * Result channel for every request wrapper except initSdk. onSuccess carries an untyped result
     * that the receiver casts to the type its request returns.
     */
    public interface ApiCallback {
        void onSuccess(Object result);

        void onFailure(com.evberen.ottsdk.model.Error error);
    }

    /**
     * Listener for initSdk; it adds progress reports to success and failure, and SdkInitCallback
     * forwards all three.
     */
    public interface SdkInitListener {
        void onSuccess(String msg);

        void onFailure(com.evberen.ottsdk.model.Error error);

        void onProgressChanged(double percent);
    }

    /**
     * The activity is used only to reach the SDK and the context only for the failure toast. An
     * exception while issuing the request shows the toast, while the request's outcome arrives
     * through AddFavouriteCallback.
     */
    public static void addFavourite(Activity activity,String code, Context context, OttApi.ApiCallback callback) {
        FirebaseCrashlytics.getInstance().log("t"+" addToFavourites");

        Logger2.log("FavouritesConcept","add to favourites is called");

        try {
            getSdk(activity).getUserManager().addUserFavourite(code, new AddFavouriteCallback(callback));
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!! Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of addFavourite that issues removeUserFavourite with a RemoveFavouriteCallback.
     */
    public static void removeFavourite(Activity activity, String code, Context context, OttApi.ApiCallback callback) {
        FirebaseCrashlytics.getInstance().log("t"+" removeFromFavourites");

        Logger2.log("FavouritesConcept","remove from favourites is called");
        try {
            getSdk(activity).getUserManager().removeUserFavourite(code, new RemoveFavouriteCallback(callback));
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!! Please try again later", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Synchronized on the OttApi class, so concurrent callers issue the request one at a time.
     * AllBottomTemplatesCallback caches the templates before the callback is told.
     */
    public static synchronized void fetchBottomTemplates(Activity activity, OttApi.ApiCallback callback) {
        FirebaseCrashlytics.getInstance().log("t"+" fetchTemplate");

        try {
            getSdk(activity).getMediaManager()
                    .getAllBottomTemplates(new AllBottomTemplatesCallback(callback));
        } catch (Exception exp) {
        }
    }

    /**
     * This call has no try, so an exception from getSdk or from issuing the request reaches the
     * caller.
     */
    public static void getBottomTemplateInfo2(Activity activity,String templateCode, String actionTag, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getBottomTemplateInfo");

        getSdk(activity).getMediaManager()
                .getBottomTemplateInfo(templateCode, actionTag,
                        new BottomTemplateInfoCallback(callback));
    }

    /**
     * The Context must be an Activity. Because the cast sits inside the try, any other Context
     * ends in the toast and no request is made.
     */
    public static void getConfigurationData2(Context context, TenantBuildType type, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getConfigurationData");
        try {
            getSdk(((Activity) context)).getApplicationManager().getConfigurationData(type, new ConfigCallback(callback));
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!! Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    public static void getContentFilters(Context context, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getContentFiltersWithImage");

        try {
            getSdk(((Activity) context)).getMediaManager().getContentFiltersWithImage(new ContentFiltersCallback(callback));
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!! Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    public static void getCountriesList2(Context context, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getCountriesList");

        try {
            getSdk(((Activity) context)).getApplicationManager().getCountriesList(new CountriesCallback(callback));
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!! Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests a fresh instance with the device and build type from AppConfig. getSdk reaches this
     * through applyAppConfigurations only when no singleton exists.
     */
    public static OttSDK createSdk(Context context) {
        return OttSDK.getNewInstance(context, AppConfig.device, AppConfig.tenantBuildType);
    }

    /**
     * Builds a new SDK instance, sets the SDK-wide log flag from showControlsEnabled and the Play
     * Store flag, then copies server configuration into AppConstants. Each setting is parsed on
     * its own, so a bad value skips only that setting and keeps the previous constant. The same
     * instance is returned whether or not the manager or configs were available.
     */
    public static OttSDK applyAppConfigurations(Activity activity) {

        OttSDK sdk = createSdk(activity);
        // apply app configurations

        boolean enableLogs = AppConstants.showControlsEnabled;
        OttSDK.setLogEnabled(enableLogs, activity);

        OttSDK.setIsPlayStoreBuild(true,activity);

        AppManager manager = sdk.getApplicationManager();
        if (manager != null) {
            Configs configs = manager.getAppConfigurations();
            if (configs != null) {
                Logger2.debug("t", "applicationManager not null");
                Logger2.debug("t", "applicationManager= " + manager);
                Logger2.debug("t", "appConfigurations= " + configs);
                try {
                    // pageRowCount becomes maxAttempts; for example, "20" gives 20. A non-numeric
                    // value throws NumberFormatException, which the catch logs, and the old value
                    // stays.
                    if (configs.getPageRowCount() != null)
                        AppConstants.maxAttempts = Integer.parseInt(configs.getPageRowCount());
                    else
                        Logger2.debug("t",
                                "appConfigurations.getPageRowCount()= " + configs.getPageRowCount());
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger2.debug("t", "applicationManager exception " + e.getMessage());
                }
                try{
                    if(configs.getPaymentTimeout() != null){
                        // The timeout arrives in seconds and is stored in milliseconds: "30" gives
                        // 30 * 1000 = 30000. A parse failure leaves the previous interval in
                        // place.
                        AppConstants.reminderIntervalMillis = Long.parseLong(configs.getPaymentTimeout())*1000L;
                    }
                }catch (Exception ignored){

                }

                // Only a non-empty value replaces the default message, so a null or empty setting
                // keeps the current one.
                if(configs.getPopularSectionCodes() != null && !configs.getPopularSectionCodes().isEmpty()){
                    AppConstants.defaultMessage = configs.getPopularSectionCodes();
                }
                return sdk;
            }
        }
        Logger2.debug("t", "applicationManager is null");

        return sdk;
    }

    /*
     * using singleton for getting the OttSDK instance
     */
    public static OttSDK getSdk(Activity activity) {
        // getInstance is read twice. Whenever it is null, the call builds and configures a new
        // instance through applyAppConfigurations.
        if (OttSDK.getInstance()  != null) {
            // return singleton instance
            return OttSDK.getInstance();
        } else {
            return applyAppConfigurations(activity);
        }

    }

    /**
     * Turns off the REST response cache before the request; this is a switch on RestAdapter itself
     * and is not scoped to this one request.
     */
    public static void getPageContent(Activity activity,final String categoryId, String title, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getPageContentAPI");

        MediaCatalogManager manager = getSdk(activity).getMediaManager();
        RestAdapter.enableCache(false);
        manager.getPageContent(categoryId, true, new PageContentCallback(callback));
    }

    /**
     * Arguments pass straight through, with null in the fifth position; offset and limit select
     * the page of the section.
     */
    public static void getPageSectionContent2(Activity activity, String param1,
                                              String param2, int offset, int limit,
                                              String code, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getPageSectionContent");

        getSdk(activity).getMediaManager()
                .getPageSectionContent(param1, param2, offset, limit,
                        null, code, new PageSectionCallback(callback));
    }

    public static void getUserFavourites2(Context context, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getUserFavourites");

        try {
            getSdk(((Activity) context)).getUserManager().getUserFavourites(new FavouritesCallback(callback));
        } catch (Exception e) {

        }
    }

    public static void getRemoteChannelsList2(Context context, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getRemoteChannelsList");

        try {
            getSdk(((Activity) context)).getApplicationManager().getRemoteChannelsList(new RemoteChannelsCallback(callback));
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong!! Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * PaymentGatewayCallback handles the result and uses the active packages to choose between the
     * demo-gateway dialog and the package screen.
     */
    public static void getMyPaymentGateway(Activity activity, PlanAction planAction, String packageId, OttApi.ApiCallback callback) {
        FirebaseCrashlytics.getInstance().log("t"+" getMyPaymentGateway");
        getSdk(activity).getPaymentManager().getActivePackages(new PaymentGatewayCallback(activity,callback, planAction, packageId));
    }

    public static void getUserInfo2(Activity activity, OttApi.ApiCallback callback) {
        FirebaseCrashlytics.getInstance().log("t"+" getUserInfo");
        getSdk(activity)
                .getUserManager()
                .getUserInfo(new UserInfoCallback(callback));

    }

    public static PreferenceManager getPreferences(Activity activity) {
        return getSdk(activity).getPreferenceManager();
    }

    /**
     * Lazy cache: the first call casts the Context to Activity and stores the manager, and later
     * calls return it without touching the Context or the SDK. The cast sits outside any try.
     */
    public static MediaCatalogManager getMediaCatalogManager(Context context) {
        if (mediaCatalogManager == null) {
            mediaCatalogManager = getSdk(((Activity) context)).getMediaManager();
        }

        return mediaCatalogManager;
    }

    public static void updateContentRating2(Context context, String param1, String param2, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" updateContentRating");

        try {
            getSdk(((Activity) context)).getUserManager().updateContentRating(param1, param2, new ContentRatingCallback(callback));
        } catch (Exception e) {

        }
    }

    /**
     * Stores param under the fixed preference key "networks".
     */
    public static void updateUserFilterPreferences(Context context, String param, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" updateUserFilterPreferences");

        try {
            getSdk(((Activity) context)).getUserManager().updateUserPreference("networks", param, new FilterPreferencesCallback(callback));
        } catch (Exception e) {

        }
    }

    public static void getUserFavouritesPaged(Context context, int offset, int limit, OttApi.ApiCallback callback) {

        FirebaseCrashlytics.getInstance().log("t"+" getUserFavourites(offset,count)");

        try {
            getSdk(((Activity) context)).getUserManager().getUserFavourites(offset, limit, new FavouritesPagedCallback(callback));
        } catch (Exception e) {

        }
    }

    /**
     * Starts SDK initialization. On success, SdkInitCallback applies the log and Play Store flags
     * before the listener hears of it.
     */
    public static void initSdk(Context context, SdkInitListener listener) {

        FirebaseCrashlytics.getInstance().log("t"+" initSDK");
        OttSDK.init(context, AppConfig.device, AppConfig.tenantBuildType, new SdkInitCallback(context, listener));
    }

}
