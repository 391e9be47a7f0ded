/*
 * Turns each catalog request into a Retrofit call on one of the RestAdapter clients and, for most
 * methods, runs it through requestAPI, which checks connectivity, resets the client, enqueues a
 * clone and records it in callMap for cancelling. getCallback picks a parser and a model class
 * from the ResponseType ordinal and reports to the caller's MediaCatalogCallback. A parsed Error
 * with code 401 clears the logged-in user, notifies the SessionListener, runs generateSession and
 * resends the request once over raw OkHttp, whose callback posts results to the main thread. A few
 * methods enqueue their own callbacks instead. Session values live in PreferenceManager, and
 * caching is a static RestAdapter switch.
 */
package com.evberen.ottsdk.managers.MediaCatalog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evberen.ottsdk.ContentFilterWithImage;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.R;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.Application.AppManagerImp;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.AWSMap;
import com.evberen.ottsdk.model.BottomTemplate;
import com.evberen.ottsdk.model.BottomTemplateInfo;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.ContentFilter;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.DeeplinkInfo;
import com.evberen.ottsdk.model.EPG;
import com.evberen.ottsdk.model.EPGProgramsData;
import com.evberen.ottsdk.model.EPGUserChannels;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.FormData;
import com.evberen.ottsdk.model.MonthWeeksInfo;
import com.evberen.ottsdk.model.MonthsInfo;
import com.evberen.ottsdk.model.NextProgramsList;
import com.evberen.ottsdk.model.OfflineDownload;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PlayLists;
import com.evberen.ottsdk.model.ResourceProfile;
import com.evberen.ottsdk.model.SearchCategoryData;
import com.evberen.ottsdk.model.SearchSortingData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.SessionInfo;
import com.evberen.ottsdk.model.UploadCategoryItem;
import com.evberen.ottsdk.model.UserPrograms;
import com.evberen.ottsdk.model.WatchOptions;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.EPGForTV;
import com.evberen.ottsdk.rest.DataHelper;
import com.evberen.ottsdk.rest.api.MediaCatalogAPI;
import com.evberen.ottsdk.rest.api.StatusClientAPI;
import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.OttLog;
import com.evberen.ottsdk.utils.SessionListener;
import com.evberen.ottsdk.utils.ValidatorUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results reach callers only through MediaCatalogCallback. Local refusals (no internet, a null
 * path or a null watch list) use Error code 1. Transport failures mostly use
 * Constants.API_REQUEST_FAILED with the timeout text. Non-200 replies carry the HTTP code and
 * message. Server-reported errors arrive as the Error that DataHelper parsed out of a 200 body.
 */
public class MediaCatalogManagerImpl implements MediaCatalogManager {

    public String TAG = MediaCatalogManagerImpl.class.getSimpleName();
    /**
     * Set to true when a 401 starts a session refresh from getCallback or getOkHttpCallback. It
     * goes back to false once that refresh fails, or once it succeeds on any device id other than
     * 57.
     */
    public boolean sessionRequestInprocess = false;
    /**
     * The RestAdapter singleton for this context. Each method asks it for a client at call time
     * through getApiClient, getGuideClient or getSearchClient rather than keeping one, and
     * resetClient is called on it before every requestAPI call and during session regeneration.
     */
    public RestAdapter mRestAdapter;
    public PreferenceManager preferenceManager;
    public AppManager applicationManager;
    /**
     * Resource profiles that getImageAbsolutePath uses to turn file names into URLs. They are
     * loaded lazily there when null, and reloaded on every getPageContent(path, includeRowCount,
     * callback) call, which the one-argument form also reaches.
     */
    public List<ResourceProfile> resourceProfiles;
    /**
     * Listener set by sessionListener. It is told through onSessionExpired when a 401 arrives
     * while a logged-in user is stored. It may be null, so every use is guarded.
     */
    public SessionListener mSessionListener;
    /**
     * Pending calls, keyed by ResponseType name plus the call's string form. requestAPI adds the
     * enqueued clone and both Retrofit callback paths remove it, so a requestAPI entry exists only
     * while its request is in flight.
     */
    public Map<String, Object> callMap;
    /**
     * Context for string resources and connectivity checks; the error messages built in this class
     * are read from its resources.
     */
    public Context mcontext;

    /**
     * Wires this manager to the shared RestAdapter and its own AppManagerImp, then turns caching
     * on and starts with an empty call map.
     */
    public MediaCatalogManagerImpl(Context context, PreferenceManager preferenceManager) {
        this.mcontext = context;
        mRestAdapter = RestAdapter.getInstance(context);
        // The preference manager is handed to the shared RestAdapter as well, so the adapter holds
        // the same PreferenceManager instance that this class writes session values into.
        mRestAdapter.setPreferenceManager(preferenceManager);
        this.preferenceManager = preferenceManager;
        this.applicationManager = new AppManagerImp(mcontext, preferenceManager);
        sessionRequestInprocess = false;
        // Caching is a static RestAdapter switch. This constructor is the only place in this class
        // that turns it on; generateSession, the 401 paths and the playlist methods turn it off.
        RestAdapter.enableCache(true);
        callMap = new HashMap<>();
    }

    /* =========================================================================
     *      Page content
     * ========================================================================= */

    /**
     * Retrieves the page content for the given page path.
     */
    @Override
    public void getPageContent(String pagePath, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        // Same as the three-argument form with includeRowCount false, so the configured page row
        // count is never applied on this path.
        getPageContent(pagePath, false, mediaCatalogCallback);
    }

    /**
     * Asks the guide client, not the api client used by the other page methods, for refreshed page
     * data, and handles it as a PageResponse like getPageContent does. A null path fails at once
     * with code 1 and the path error text, before any call is built.
     */
    @Override
    public void getLatestProgramData(String pagePath, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        if (mcontext == null || pagePath == null) {
            Error error = new Error();
            error.setCode(1);
            if (pagePath == null)
                error.setMessage(mcontext.getResources().getString(R.string.error_validpath));
            else
                error.setMessage(mcontext.getResources().getString(R.string.error_context));
            mediaCatalogCallback.onFailure(error);
            return;
        }

        Call<?> contentPageCall = mRestAdapter.getGuideClient().create(MediaCatalogAPI.class)
                .refreshPageData(pagePath);
        requestAPI(contentPageCall, ResponseType.PageResponse, mediaCatalogCallback);
    }

    @Override
    public void getPageContent(String pagePath, boolean includeRowCount, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        // Reloads the resource profiles on each page request, so getImageAbsolutePath resolves
        // images against the current application configuration.
        this.resourceProfiles = applicationManager.getResourceProfiles();
        if (preferenceManager.getLoggedUser() == null) {
            preferenceManager.getPreferedeLanguages();
        }
        Call<?> callPage;
        // The current time in milliseconds is passed to the plain page request, so each request
        // carries a different value for that parameter; the counted request does not send it.
        long random = System.currentTimeMillis();
        try {
            if (includeRowCount) {
                // The counted request is used only when the configured row count is present and
                // parses to a positive number. For example, "12" sends a count of 12 and "0" falls
                // to the plain request. "abc" throws NumberFormatException, which the catch below
                // turns into the plain request.
                if (applicationManager != null && applicationManager.getAppConfigurations() != null && applicationManager.getAppConfigurations().getPageRowCount() != null && Integer.parseInt(applicationManager.getAppConfigurations().getPageRowCount()) > 0) {
                    callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContentByCount(pagePath, applicationManager.getAppConfigurations().getPageRowCount());
                } else {
                    callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, random);
                }
            } else {
                callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, random);
            }
            requestAPI(callPage, ResponseType.PageResponse, mediaCatalogCallback);
        } catch (NumberFormatException e) {
            // Parsing the row count failed, so the page is requested without a count, with the
            // same timestamp the normal path would have used.
            callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, random);
            requestAPI(callPage, ResponseType.PageResponse, mediaCatalogCallback);
        }
    }

    /**
     * Retrieves the page content for the given page path, row count and group.
     */
    @Override
    public void getPageContent(String pagePath, final Integer rowCount, String groupId, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        getPageContent(pagePath, rowCount, groupId, null, mediaCatalogCallback);
    }

    /**
     * Picks the counted or plain page request from rowCount and passes groupId through either way,
     * with the current time in milliseconds as timestamp. For rowCount 10 and group "g" the call
     * is getPageContentByCount(path, "10", "g", time). For rowCount null or 0 it is
     * getPageContent(path, time, "g").
     */
    public void getPageContent(String pagePath, final Integer rowCount, String groupId, String sortOrder, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        long timeStamp = System.currentTimeMillis();
        Call<?> callPage;
        try {
            if (rowCount != null && rowCount > 0) {
                if (groupId == null) {
                    callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContentByCount(pagePath, rowCount + "", null, timeStamp);
                } else {
                    callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContentByCount(pagePath, rowCount + "", groupId, timeStamp);
                }
            } else if (groupId == null) {
                callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, timeStamp, null);
            } else {
                callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, timeStamp, groupId);
            }
            requestAPI(callPage, ResponseType.PageResponse, mediaCatalogCallback);
        } catch (NumberFormatException e) {
            // If building the counted call threw NumberFormatException, this repeats the plain
            // request with the same timestamp and groupId.
            callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(pagePath, timeStamp, groupId);
            requestAPI(callPage, ResponseType.PageResponse, mediaCatalogCallback);
        }
    }


    /**
     * Retrieves the page content for the given page path with the given row count.
     */
    @Override
    public void getPageContentByCount(String path, String count, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        long random = System.currentTimeMillis();
        Call<?> callPage;
        try {
            // The count string goes to the API unchanged. Any NumberFormatException while building
            // the call falls back to the plain page request with the current time.
            callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContentByCount(path, count);
            requestAPI(callPage, ResponseType.PageResponse, mediaCatalogCallback);
        } catch (NumberFormatException e) {
            callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(path, random);
            requestAPI(callPage, ResponseType.PageResponse, mediaCatalogCallback);
        }
    }

    /**
     * Retrieves the page sections for the given page and section codes with offset and count values.
     */
    @Override
    public void getPageSectionContent(String pageCode, String sectionCode, int offset, int totalCount, String attribute, String filter, boolean noCache, final MediaCatalogCallback<List<PageData>> mediaCatalogCallback) {
        // Requests one section of a page starting at offset for totalCount items, filtered by
        // attribute and filter, with noCache passed through. The callback expects a list of
        // PageData.
        Call<?> callSectionPageData = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageSectionContent(pageCode, sectionCode, offset, totalCount, attribute, filter, noCache);
        requestAPI(callSectionPageData, ResponseType.PageSectionResponse, mediaCatalogCallback);
    }

    @Override
    public void getPageSectionContent(String pageCode, String sectionCode, int offset, int totalCount, String attribute, String filter, final MediaCatalogCallback<List<Section.SectionData>> mediaCatalogCallback) {
        // The same section request without the noCache flag, on a different API method, handled as
        // PageSectionDataResponse with a callback expecting SectionData items.
        Call<?> callSectionPageData = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageSectionDataContent(pageCode, sectionCode, offset, totalCount, attribute, filter);
        requestAPI(callSectionPageData, ResponseType.PageSectionDataResponse, mediaCatalogCallback);
    }

    /**
     * Resolves an image file name to an absolute URL using the resource profiles.
     */
    @Override
    public String getImageAbsolutePath(String fileName) {
        // Resolves an image name to a full URL. Names starting with "http" (which includes
        // "https") come back unchanged. A name of the form "code,file" uses the prefix of the
        // profile whose code matches, ignoring case; failing that, the first default profile;
        // failing that, the first profile. A name without a comma skips the code match.
        if (fileName != null && !TextUtils.isEmpty(fileName)) {
            if (fileName.startsWith("http")) {
                return fileName;
            } else {
                // Profiles are fetched on first use when no page request has loaded them yet. If
                // they are still null or empty, the name is returned as given.
                if (resourceProfiles == null) {
                    resourceProfiles = applicationManager.getResourceProfiles();
                }
                if (resourceProfiles != null && resourceProfiles.size() >= 1) {
                    // Worked example with profiles [banner, prefix "B/", default] and [thumb,
                    // prefix "T/"]. "THUMB,a.jpg" matches thumb and gives "T/a.jpg". "logo,a.jpg"
                    // matches nothing and uses the default, giving "B/a.jpg".
                    if (fileName.contains(",")) {
                        String[] IDAry = fileName.split(",");
                        // Only the first two parts count, so "t,a,b" uses "a". A name like "t,"
                        // splits to a single part, fails this test and is returned unchanged by
                        // the return after this block.
                        if (IDAry != null && IDAry.length >= 2) {
                            for (int i = 0; i < resourceProfiles.size(); i++) {
                                if (resourceProfiles.get(i).getCode().equalsIgnoreCase(IDAry[0])) {
                                    fileName = resourceProfiles.get(i).getUrlPrefix() + IDAry[1];
                                    return fileName;
                                }
                            }
                            for (int i = 0; i < resourceProfiles.size(); i++) {
                                if (resourceProfiles.get(i).getIsDefault()) {
                                    fileName = resourceProfiles.get(i).getUrlPrefix() + IDAry[1];
                                    return fileName;
                                }
                            }
                            // No profile matched and none is marked default, so the first
                            // profile's prefix is applied, and the result is returned just below.
                            fileName = resourceProfiles.get(0).getUrlPrefix() + IDAry[1];
                        }
                        return fileName;
                    } else {
                        // A plain name such as "a.jpg" takes the first default profile's prefix,
                        // giving "B/a.jpg" in the example above, or the first profile's prefix
                        // when none is default.
                        for (int i = 0; i < resourceProfiles.size(); i++) {
                            if (resourceProfiles.get(i).getIsDefault()) {
                                fileName = resourceProfiles.get(i).getUrlPrefix() + fileName;
                                return fileName;
                            }
                        }
                        fileName = resourceProfiles.get(0).getUrlPrefix() + fileName;
                    }
                }
            }
        }
        // Null and empty names, and names left as given because there are no profiles, return here
        // unchanged. Plain names that fell back to the first profile reach here with its prefix
        // already applied.
        return fileName;
    }

    /**
     * To cancel the running request stored under the given key (request type name + call)
     */
    @Override
    public void cancel(String uniqueRequestTypeKey) {
        ((Call<?>) callMap.get(uniqueRequestTypeKey)).cancel();
    }

    /**
     * To cancel all request
     */
    @Override
    public void cancelAll() {
        // Cancels every call still recorded in callMap without removing entries here. Each
        // cancelled Retrofit call reports through its onFailure, which removes its own key and
        // gives the caller the API_REQUEST_FAILED timeout error.
        for (String key : callMap.keySet()) {
            OttLog.error("Cancel request", "type" + key);
            ((Call<?>) callMap.get(key)).cancel();
        }
    }

    /**
     * To reset the records in the session
     */
    public void generateSession(final StatusManager.StatusCallback<SessionInfo> statusCallback) {
        OttLog.error(TAG, "box id : " + preferenceManager.getDeviceUniqueId());
        OttLog.error(TAG, "deviceType : " + Integer.toString(preferenceManager.getYuppDeviceId()));
        // The logged-in user, session id and stored session info are blanked before the request,
        // so if the request fails no old session values remain stored.
        preferenceManager.setLoggedInUser("");
        preferenceManager.setSessionId("");
        preferenceManager.setSessionInfo("");
        // Nothing in this class turns caching back on except the constructor, so requests after a
        // session regeneration run with the cache switch off.
        RestAdapter.enableCache(false);
        //For clear session records
        RestAdapter.getInstance(mcontext).resetClient();
        // The timezone stays null when the SDK singleton is not available, and is then passed to
        // the session request as null.
        String timezone = null;
        if (OttSDK.getInstance() != null) {
            timezone = OttSDK.getInstance().getTimeZone();
        }
        StatusClientAPI statusClientAPI = (StatusClientAPI) RestAdapter.getInstance(mcontext).getApiClient().create(StatusClientAPI.class);
        // The session request carries the device unique id, the device id as a decimal string, the
        // tenant code, device sub type, product code and display language, all read from
        // preferences, plus the timezone from the SDK.
        Call<SessionInfo> sessionInfoCall = statusClientAPI.getSession(preferenceManager.getDeviceUniqueId(), Integer.toString(preferenceManager.getYuppDeviceId()), preferenceManager.getTenantCode(), preferenceManager.getDeviceSubType(), preferenceManager.getProductCode(), preferenceManager.getDisplayLanguage(), timezone);
        sessionInfoCall.enqueue(new Callback<SessionInfo>() {
            @Override
            public void onResponse(Call<SessionInfo> call, Response<SessionInfo> response) {
                // Success needs status 200 and a body. A 200 with no body takes the failure branch
                // and is reported with code 200 and the response message.
                if (response != null && response.code() == 200 && response.body() != null) {
                    SessionInfo responseBody = response.body();
                    OttLog.error(TAG, "generate session : " + response.code());
                    OttLog.error(TAG, "generate session : " + response.toString());
                    // The new session id is stored on its own and the whole SessionInfo is stored
                    // as Gson JSON, so later reads of either see the fresh session.
                    preferenceManager.setSessionId(responseBody.getSession().getSessionId());
                    preferenceManager.setSessionInfo(new Gson().toJson(responseBody));

                    String dataResponse = "generate session : " + preferenceManager.toString();
                    OttLog.error(TAG, dataResponse);
                    // The display language update is sent without waiting for it and its result is
                    // ignored. The caller's callback is completed by updateUserLanguagePreference
                    // on the next line.
                    updateUserDisplayLanguagePreference();
                    updateUserLanguagePreference(statusCallback, responseBody);
                } else {
                    int code = response.code();
                    String message = response.message();
                    Error error = new Error(code, message);
                    statusCallback.onFailure(error);
                }
            }

            @Override
            public void onFailure(Call<SessionInfo> call, Throwable t) {
                // Any transport failure, not only a timeout, is reported with API_REQUEST_FAILED
                // and the timeout message.
                Error error = new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout));
                statusCallback.onFailure(error);
            }
        });
    }

    /**
     * Pushes the stored display language to the user manager. A null language sends nothing. Both
     * outcomes are ignored, so a failure here never reaches the session callback.
     */
    private void updateUserDisplayLanguagePreference() {
        String displayLanguage = OttSDK.getInstance().getPreferenceManager().getDisplayLanguage();
        if (displayLanguage == null) return;
        OttSDK.getInstance().getUserManager().updateUserDisplayPreference(displayLanguage, new UserManager.UserCallback<String>() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(Error error) {

            }
        });
    }

    /**
     * Completes generateSession. The stored preferred languages are sent to the user manager only
     * when they form a single non-empty value. In every branch, including a failed update, the
     * caller gets onSuccess with the new session.
     */
    private void updateUserLanguagePreference(final StatusManager.StatusCallback<SessionInfo> statusCallback, final SessionInfo responseBody) {
        String preferedeLanguages = OttSDK.getInstance().getPreferenceManager().getPreferedeLanguages();
        OttLog.error(TAG, "SDK prefered Language  : " + preferedeLanguages);
        // For example, "en" is sent, while "en,hi", the empty string and null skip the update and
        // report success at once.
        if (preferedeLanguages != null && preferedeLanguages.length() >= 1 && !preferedeLanguages.contains(",")) {
            OttSDK.getInstance().getUserManager().updateUserPreferences(preferedeLanguages, new UserManager.UserCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    statusCallback.onSuccess(responseBody);
                }

                @Override
                public void onFailure(Error error) {
                    statusCallback.onSuccess(responseBody);
                }
            });
        } else {
            statusCallback.onSuccess(responseBody);
        }
    }

    @Override
    public void getStreamContent(String path, String userId, String deviceId, String startPos, Boolean adsRequired, Boolean castRequired, String deviceTypeToCas, final MediaCatalogCallback<StreamResponse> mediaCatalogAdCallback) {
        // A null adsRequired is sent as false; castRequired is passed on as given.
        if (adsRequired == null) adsRequired = false;
        // The current time in milliseconds, as a string, goes with the stream request as its
        // timestamp.
        String timestamp = "" + System.currentTimeMillis();
        Call<?> callLiveStream = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlayerContent(path, userId, deviceId, startPos, timestamp, adsRequired, castRequired, deviceTypeToCas);
        requestAPI(callLiveStream, ResponseType.PlayerResponse, mediaCatalogAdCallback);
    }

    @Override
    public void getStreamContentEnc(String pagePath, String userId, String deviceId, String startPos, Boolean adsRequired, Boolean castRequired, String deviceTypeToCas, final MediaCatalogCallback<StreamResponse> mediaCatalogCallback) {

        // Rejects a null path with code 1 before any payload is built.
        if (mcontext == null || pagePath == null) {
            Error error = new Error();
            error.setCode(1);
            if (pagePath == null)
                error.setMessage(mcontext.getResources().getString(R.string.error_validpath));
            else
                error.setMessage(mcontext.getResources().getString(R.string.error_context));
            mediaCatalogCallback.onFailure(error);
            return;
        }
        // Null flags become false, so the payload holds the strings "true" or "false", never
        // "null".
        if (adsRequired == null) adsRequired = false;
        if (castRequired == null) castRequired = false;
        JSONObject jsonData = new JSONObject();
        JSONObject metaData = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            // The payload keys differ from the parameter names: userId goes under "code", deviceId
            // under "stream_type", startPos under "network_type" and deviceTypeToCas under "pin".
            jsonData.put("path", pagePath);
            jsonData.put("code", userId);
            jsonData.put("stream_type", deviceId);
            jsonData.put("network_type", startPos);
            jsonData.put("include_ads", adsRequired + "");
            jsonData.put("is_casted", castRequired + "");
            jsonData.put("pin", deviceTypeToCas);
            metaData.put("request", "page/stream");
            // The data and metadata objects are each serialized and passed through CipherUtils
            // before going into the outer object. The metadata names the page/stream operation.
            jsonObject.put("data", CipherUtils.getobfuscatedData(jsonData.toString(), true, mcontext));
            jsonObject.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, mcontext));
        } catch (JSONException e) {
            // A JSONException is only printed. The request is still sent with whatever the outer
            // object holds at that point.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<?> callStreamEnc = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getStreamContentEnc(body);
        requestAPI(callStreamEnc, ResponseType.EncryptedStreamResponse, mediaCatalogCallback);
    }

    @Override
    public void getHotstarDetails(final String path, final MediaCatalogCallback<JSONObject> mediaCatalogCallback) {
        // An offline device is refused here with code 1 before the call is built; requestAPI would
        // refuse it the same way.
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
            return;
        }
        Call<?> hotstarCall = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getHotstarDetails(path);
        requestAPI(hotstarCall, ResponseType.HotstarDetailsResponse, mediaCatalogCallback);
    }

    /**
     * Adds or removes an item of the play list
     */
    @Override
    public void addOrRemoveItemOfPlayList(String playListId, String itemId, int watched_time, final MediaCatalogCallback<String> mediaCatalogCallback) {
        Call<?> callAddPlayList = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).addOrRemoveItemOfPlayList(playListId, itemId, watched_time);
        requestAPI(callAddPlayList, ResponseType.PlayListActionResponse, mediaCatalogCallback);
    }

    /**
     * Adds an item to the play list
     */
    @Override
    public void addToPlayList(String playListId, String itemId, boolean isSameCategory, final MediaCatalogCallback<String> mediaCatalogCallback) {
        Call<?> callAddPlayList = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).addToPlayList(playListId, itemId, isSameCategory);
        requestAPI(callAddPlayList, ResponseType.PlayListActionResponse, mediaCatalogCallback);
    }

    /**
     * Removes from the play list
     */
    @Override
    public void removeFromPlayList(String playListId, final MediaCatalogCallback<String> mediaCatalogCallback) {
        Call<?> callRemovePlayList = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).removeFromPlayList(playListId);
        requestAPI(callRemovePlayList, ResponseType.PlayListActionResponse, mediaCatalogCallback);
    }

    /**
     * Retrieves playlist that matches the given conditions
     */
    @Override
    public void getPlaylists(String entityType, String playListType, final MediaCatalogCallback<List<PlayLists>> mediaCatalogCallback) {
        // Caching is switched off before the playlist request. The switch is static, so later
        // requests through this adapter also run without cache until the constructor runs again.
        RestAdapter.enableCache(false);
        Call<?> callPlayListData = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlaylists(entityType, playListType);
        requestAPI(callPlayListData, ResponseType.PlayListResponse, mediaCatalogCallback);
    }

    /**
     * Retrieves playlist that matches the given conditions
     */
    @Override
    public void getPlaylistsData(String playListType, int offset, int count, String metaData, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        RestAdapter.enableCache(false);
        // A zero or negative offset or count is sent as null rather than as a number. Offset 0
        // with count 20 passes null and 20.
        Call<?> callPlayListData = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlaylistsData(playListType, offset > 0 ? offset : null, count > 0 ? count : null, metaData);
        requestAPI(callPlayListData, ResponseType.PlayListsDataResponse, mediaCatalogCallback);
    }

    @Override
    public void getNextProgramContentPage(String programIndex, int page, final MediaCatalogCallback<NextProgramsList> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
            return;
        }
        Call<?> callNextProgramPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getNextProgramContentPage(programIndex, page);
        requestAPI(callNextProgramPage, ResponseType.NextProgramResponse, mediaCatalogCallback);
    }

    /**
     * Retrieves the content filters for the given path
     */
    @Override
    public void getContentFilters(String path, final MediaCatalogCallback<List<ContentFilter>> mediaCatalogCallback) {
        Call<?> callContentFilters = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getContentFilters(path);
        requestAPI(callContentFilters, ResponseType.ContentFiltersResponse, mediaCatalogCallback);
    }

    /**
     * Retrieves the content filters with images
     */
    @Override
    public void getContentFiltersWithImage(final MediaCatalogCallback<List<ContentFilterWithImage>> mediaCatalogCallback) {
        Call<?> callContentFiltersWithImage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getContentFiltersWithImages();
        requestAPI(callContentFiltersWithImage, ResponseType.ContentFiltersWithImageResponse, mediaCatalogCallback);
    }

    /**
     * Retrieves search results for the given text.
     */
    @Override
    public void getSearchResults(String input, final MediaCatalogCallback<List<Card>> searchResultsCallback) {
        // Search goes through the search client rather than the api client.
        Call<?> callSearchResults = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResults(input);
        requestAPI(callSearchResults, ResponseType.SearchResultsResponse, searchResultsCallback);
    }

    @Override
    public void getSearchResultsByCategory(String searchWord, Integer offSet, Integer limit, final MediaCatalogCallback<List<SearchCategoryData>> searchCategoryCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            searchCategoryCallback.onFailure(error);
            return;
        }

        // A negative offset or limit becomes null, while zero is kept. Offset -5 with limit 0
        // sends null and 0.
        if (offSet != null && offSet < 0) offSet = null;
        if (limit != null && limit < 0) limit = null;

        Call<?> callSearchCategoryResults = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsByCategory(searchWord, offSet, limit);
        requestAPI(callSearchCategoryResults, ResponseType.SearchCategoryResults, searchCategoryCallback);
    }

    @Override
    public void getSearchResultsBySorting(String searchWord, Integer offset, String sort_by, String sort_order, String attribute, final MediaCatalogCallback<SearchSortingData> searchSortingCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            searchSortingCallback.onFailure(error);
            return;
        }

        if (offset != null && offset < 0) offset = null;
        // The path segment defaults to "service" and becomes "search" only for the tenant build
        // type ordinals listed below. When the SDK or its build type is missing, the default
        // stays.
        String arg = "service";
        if (OttSDK.getInstance() != null && OttSDK.getInstance().getTenantBuildType() != null) {
            // Tenant build types served by the "search" path
            switch (OttSDK.getInstance().getTenantBuildType().ordinal()) {
                case 48:
                case 49:
                case 50:
                case 51:
                case 82:
                case 83:
                case 84:
                case 85:
                case 86:
                case 87:
                case 98:
                    arg = "search";
                    break;
            }
        }
        Call<?> callSearchResults = null;
        // A sort field that is null or only whitespace, such as "  ", selects the overload without
        // sort_by and sort_order, so sort_order is dropped as well.
        if (sort_by != null && !sort_by.trim().isEmpty()) {
            callSearchResults = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsBySorting(arg, searchWord, offset, sort_by, sort_order, attribute);
        } else
            callSearchResults = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchResultsBySorting(arg, searchWord, offset, attribute);
        requestAPI(callSearchResults, ResponseType.SearchSortingResults, searchSortingCallback);
    }

    /**
     * Retrieves search suggestions for the given text.
     *
     * @param queryString
     * @param searchSuggestionCallback
     */
    @Override
    public void getSearchSuggestions(final String queryString, final boolean isV3SearchAPI, final MediaCatalogCallback<List<String>> searchSuggestionCallback) {
        // Unlike most methods here, this one enqueues its own callback. The call is therefore not
        // recorded in callMap, cancelAll cannot stop it, and the client is not reset first.
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            searchSuggestionCallback.onFailure(error);
            return;
        }
        String arg = "service";

        if (OttSDK.getInstance() != null && OttSDK.getInstance().getTenantBuildType() != null) {
            // Tenant build types served by the "search" path
            switch (OttSDK.getInstance().getTenantBuildType().ordinal()) {
                case 48:
                case 49:
                case 50:
                case 51:
                case 82:
                case 83:
                case 84:
                case 85:
                case 86:
                case 87:
                case 98:
                    arg = "search";
                    break;
            }
        }
        Call<JsonObject> callSearchSuggestions;
        // The v3 suggestion call takes only the query, so the path segment chosen above is used
        // only by the older call.
        if (isV3SearchAPI) {
            callSearchSuggestions = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getV3SearchSuggestions(queryString);
        } else {

            callSearchSuggestions = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getSearchSuggestions(arg, queryString);

        }
        callSearchSuggestions.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                OttLog.error(TAG, "Config data: " + response.code());
                OttLog.error(TAG, "Config data : " + response.toString());
                if (response.code() == 200) {
                    // The body is parsed as an array. DataHelper returns an Error when the reply
                    // carries one, and that is checked before the array cast below.
                    Object object = DataHelper.getInstance(mcontext).getResponseArrayObject(response.body().toString());
                    if (object instanceof Error) {
                        final Error error = (Error) object;
                        // A 401 clears the logged-in user and informs the listener the same way
                        // getCallback does, then generates a new session.
                        if (error.getCode() == 401) {
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(error);
                                }
                            }
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo data) {
                                    // With stored device id 57, the original 401 error is reported
                                    // instead of retrying.
                                    if (preferenceManager.getYuppDeviceId() == 57) {
                                        searchSuggestionCallback.onFailure(error);
                                    } else {
                                        // Otherwise the client is reset and this whole method runs
                                        // again, repeating the internet check and the choice of
                                        // path segment.
                                        RestAdapter.getInstance(mcontext).resetClient();
                                        getSearchSuggestions(queryString, isV3SearchAPI, searchSuggestionCallback);
                                    }
                                }

                                @Override
                                public void onFailure(Error sessionError) {
                                    searchSuggestionCallback.onFailure(sessionError);
                                }

                            });

                        } else {
                            searchSuggestionCallback.onFailure(error);
                        }
                    } else {
                        // The parsed JSONArray is turned into a list of strings by DataHelper.
                        searchSuggestionCallback.onSuccess(DataHelper.getInstance(mcontext).getDataFromStringArray((JSONArray) object));
                    }
                } else {
                    // Non-200 statuses report the HTTP code and message without parsing the body.
                    int code = response.code();
                    String message = response.message();
                    Error error = new Error(code, message);
                    searchSuggestionCallback.onFailure(error);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Error error = new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout));
                searchSuggestionCallback.onFailure(error);
            }
        });
    }

    @Override
    public void getUploadCategories(final MediaCatalogCallback<List<UploadCategoryItem>> uploadCategoryItemMediaCatalogCallback) {
        // Upload categories come from the search client, not the api client.
        Call<?> callUploadCategory = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).getUploadCategories();
        requestAPI(callUploadCategory, ResponseType.UploadCategoriesResponse, uploadCategoryItemMediaCatalogCallback);
    }

    @Override
    public void updateUploadDetails(JSONObject jsonObject, final MediaCatalogCallback<String> responseStringCallback) {
        // The caller's JSON object is sent as the raw request body with a JSON UTF-8 content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<?> callUploadDetails = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).updateUploadDetails(body);
        requestAPI(callUploadDetails, ResponseType.UploadUpdateDetailsResponse, responseStringCallback);
    }

    @Override
    public void getUploadDetailsEnc(final MediaCatalogCallback<AWSMap> mediaCatalogCallback) {
        // Builds the same data and metadata envelope as getStreamContentEnc, with the credentials
        // operation named in both parts. A JSONException is printed and the request is still sent.
        JSONObject jsonData = new JSONObject();
        JSONObject metaData = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonData.put("data", "aws/credentials");
            metaData.put("request", "aws/credentials");
            jsonObject.put("data", CipherUtils.getobfuscatedData(jsonData.toString(), true, mcontext));
            jsonObject.put("metadata", CipherUtils.getobfuscatedData(metaData.toString(), true, mcontext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<?> callStreamEnc = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getUploadDetails(body);
        requestAPI(callStreamEnc, ResponseType.EncryptedUploadDetailsResponse, mediaCatalogCallback);
    }

    @Override
    public void sendKlikkCPStreamEvents(String url, final MediaCatalogCallback<JsonObject> mediaCatalogCallback) {
        // Enqueued directly, without requestAPI, so there is no internet check, no client reset
        // and no callMap entry. A 200 hands back the raw JsonObject body without checking it for
        // an embedded error.
        Call<JsonObject> call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).sendKlikkCPStreamEvents(url);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Error error = new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout));
                mediaCatalogCallback.onFailure(error);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    mediaCatalogCallback.onSuccess(response.body());
                } else {
                    int code = response.code();
                    String message = response.message();
                    Error error = new Error(code, message);
                    mediaCatalogCallback.onFailure(error);
                }
            }
        });
    }

    @Override
    public void getEPG(String channel_code, String start_date, String stop_date, int page_number, int items_per_page, int id, String groupId, final MediaCatalogCallback<EPG> epgCallback) {
        // getEPG, getEPGResponse and getEPGForTV call the same endpoint with the same arguments.
        // They differ only in the response type, which decides how getCallback converts the body;
        // here the callback expects an EPG model.
        Call<?> callEPGResults = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getEPG(channel_code, start_date, stop_date, page_number, items_per_page, id, groupId);
        requestAPI(callEPGResults, ResponseType.EPGResponse, epgCallback);
    }

    @Override
    public void getEPGResponse(String channel_code, String start_date, String stop_date, int page_number, int items_per_page, int id, String groupId, final MediaCatalogCallback<String> epgCallback) {
        // The same EPG request, but the callback expects the result as a String.
        Call<?> callEPGResults = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getEPG(channel_code, start_date, stop_date, page_number, items_per_page, id, groupId);
        requestAPI(callEPGResults, ResponseType.EPGResponseDirect, epgCallback);
    }

    @Override
    public void getEPGChannels(int groupId, String timeFrame, String offset, final MediaCatalogCallback<EPGUserChannels> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
            return;
        }
        Call<?> channelsCall = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getEPGChannelsData(groupId, timeFrame, offset);
        requestAPI(channelsCall, ResponseType.EPGChannelResponse, mediaCatalogCallback);
    }

    @Override
    public void getEPGForTV(String channel_code, String start_date, String stop_date, int page_number, int items_per_page, int id, String groupId, final MediaCatalogCallback<EPGForTV> epgCallback) {
        // The same EPG request, with a callback that expects the EPGForTV model.
        Call<?> callEPGResults = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getEPG(channel_code, start_date, stop_date, page_number, items_per_page, id, groupId);
        requestAPI(callEPGResults, ResponseType.EPGForTVResponse, epgCallback);
    }

    @Override
    public void getEPGPrograms(String channel_code, String start_date, String stop_date, String timeZone, final MediaCatalogCallback<EPGProgramsData> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
            return;
        }
        // The program list comes from the guide client, with the timezone passed through.
        Call<?> callResults = mRestAdapter.getGuideClient().create(MediaCatalogAPI.class).getEPGPrograms(channel_code, start_date, stop_date, timeZone);
        requestAPI(callResults, ResponseType.EPGProgramsResponse, mediaCatalogCallback);
    }

    @Override
    public void setMonthlyPlannerUserData(long deviceId, boolean isEnable, final MediaCatalogCallback<String> responseStringCallback) {
        Call<?> callMonthlyenable = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).setMonthlyPlannerUserData(deviceId, isEnable);
        requestAPI(callMonthlyenable, ResponseType.ServermessageResponse, responseStringCallback);
    }

    @Override
    public void getMonthsInfo(final MediaCatalogCallback<MonthsInfo> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
            return;
        }
        // The months list is requested with a fixed key rather than a caller-supplied one.
        Call<?> callMonthsInfo = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getMonthsInfo("monthly_planner_months");
        requestAPI(callMonthsInfo, ResponseType.MonthsInfoResponse, mediaCatalogCallback);
    }

    @Override
    public void getMonthWeeksInfo(String monthId, final MediaCatalogCallback<MonthWeeksInfo> mediaCatalogCallback) {
        Call<?> callWeeksData = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getMonthWeeksInfo(monthId);
        requestAPI(callWeeksData, ResponseType.MonthWeeksInfoResponse, mediaCatalogCallback);
    }

    @Override
    public void getUserEPGData(String userId, String timeFrame, String offset, String userToken, final MediaCatalogCallback<UserPrograms> mediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            mediaCatalogCallback.onFailure(error);
            return;
        }
        Call<?> callUserEPG = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getUserEPGData(userId, timeFrame, offset, userToken);
        requestAPI(callUserEPG, ResponseType.EPGUserProgramPrefResponse, mediaCatalogCallback);
    }

    @Override
    public void getCurrenEpochTime(final MediaCatalogCallback<String> timeResponseCallback) {
        // Enqueued directly on the api client, outside requestAPI. The result is the body's string
        // form.
        Call<String> callEpoch = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getCurrentEpochTime();
        callEpoch.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure reports code 1 with the timeout text, not the
                // API_REQUEST_FAILED code that the other direct callbacks use.
                Error error = new Error();
                error.setCode(1);
                error.setMessage(mcontext.getResources().getString(R.string.error_timeout));
                timeResponseCallback.onFailure(error);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {
                    try {
                        // A null body, which Retrofit gives for any non-2xx reply, throws
                        // NullPointerException here. The catch then reports the device's current
                        // time in milliseconds as a string instead.
                        timeResponseCallback.onSuccess(response.body().toString());
                    } catch (NullPointerException ex) {
                        timeResponseCallback.onSuccess("" + System.currentTimeMillis());
                    }
                }
            }
        });
    }


    @Override
    public void sessionListener(SessionListener listener) {
        // Stores one listener; a later call replaces it, and null turns the notifications off.
        this.mSessionListener = listener;
    }

    @Override
    public void submitFormData(String submitPath, String userId, String key, String email, final MediaCatalogCallback<String> submitFormCallbackMedia) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            submitFormCallbackMedia.onFailure(error);
            return;
        }
        // Builds an object with "path" set to userId, "code" set to submitPath and "fields"
        // holding a single entry that maps key to email. Note that userId goes under "path" and
        // submitPath under "code".
        JSONObject emailObject = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            emailObject.put(key, email);
            jsonObject.put("path", userId);
            jsonObject.put("code", submitPath);
            jsonObject.put("fields", emailObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<?> callSubmitForm = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).submitFormData(body);
        requestAPI(callSubmitForm, ResponseType.SubmitFormResponse, submitFormCallbackMedia);
    }

    @Override
    public void submitReporterFormData(String submitPath, JSONObject fields, final MediaCatalogCallback<String> submitFormCallbackMedia) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            submitFormCallbackMedia.onFailure(error);
            return;
        }
        // The reporter form sends the form code and the caller's fields object as given, with no
        // path.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", submitPath);
            jsonObject.put("fields", fields);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<?> callSubmitForm = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).submitReporterFormData(body);
        requestAPI(callSubmitForm, ResponseType.SubmitFormResponse, submitFormCallbackMedia);
    }

    @Override
    public void getNextVideo(String currentContentId, int offset, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        Call<?> callNextVideo = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getNextVideo(currentContentId, offset);
        requestAPI(callNextVideo, ResponseType.NextVideoResponse, mediaCatalogCallback);
    }

    @Override
    public void getPlaylistNextVideo(String currentContentId, String playListId, int offset, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        Call<?> callNextVideo = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPlaylistNextVideo(currentContentId, playListId, offset);
        requestAPI(callNextVideo, ResponseType.NextVideoResponse, mediaCatalogCallback);
    }

    @Override
    public void getNextEPGVideo(String currentContentId, int offset, int count, final MediaCatalogCallback<Section.SectionData> mediaCatalogCallback) {
        // The API method takes count before offset, the reverse of this method's parameter order.
        Call<?> callNextVideo = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getNextEPGVideo(currentContentId, count, offset);
        requestAPI(callNextVideo, ResponseType.NextVideoResponse, mediaCatalogCallback);
    }

    @Override
    public void getWatchList(JSONArray historyArray, final MediaCatalogCallback<List<Section.SectionData>> watchListCallback) {
        // A null history array is refused with code 1 before any request; an empty array is still
        // sent.
        if (historyArray == null) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_userwatchlist));
            watchListCallback.onFailure(error);
            return;
        }
        RequestBody userData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), historyArray.toString());
        Call<?> callHistoryList = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getUserWatchList(userData);
        requestAPI(callHistoryList, ResponseType.UserWatchListResponse, watchListCallback);
    }

    @Override
    public void getGroupListsData(String type, int offset, int count, final MediaCatalogCallback<Section.SectionData> groupListsCallback) {
        // A non-positive offset or count is passed as null, as in getPlaylistsData.
        Call<?> ccSectionDataCall = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getGroupListsData(type, offset > 0 ? offset : null, count > 0 ? count : null);
        requestAPI(ccSectionDataCall, ResponseType.GroupListsDataResponse, groupListsCallback);
    }

    @Override
    public void getDateTime(final MediaCatalogCallback<String> timeResponseCallback) {
        // Only the response headers are used. The callback receives the value of the Date header,
        // which OkHttp gives as null when the header is missing.
        mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getDateTime().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null) {
                    Headers headers = response.headers();
                    timeResponseCallback.onSuccess(headers.get("Date"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void getAllBottomTemplates(final MediaCatalogCallback<List<BottomTemplate>> bottomTemplatesCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            bottomTemplatesCallback.onFailure(error);
            return;
        }
        Call<?> templates = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getBottomTemplates();
        requestAPI(templates, ResponseType.AllBottomTemplates, bottomTemplatesCallback);
    }

    @Override
    public void getBottomTemplate(String code, final MediaCatalogCallback<BottomTemplate> bottomTemplateCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            bottomTemplateCallback.onFailure(error);
            return;
        }
        Call<?> templates = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getBottomTemplateWithCode(code);
        requestAPI(templates, ResponseType.BottomTemplate, bottomTemplateCallback);
    }

    @Override
    public void getBottomTemplateInfo(String code, String platform, final MediaCatalogCallback<BottomTemplateInfo> bottomTemplateInfoCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            bottomTemplateInfoCallback.onFailure(error);
            return;
        }
        // The current time in milliseconds goes with the template request.
        // getBottomTemplateInfoJsonString sends the same request and differs only in its response
        // type, with a callback that expects the raw JSONObject.
        Call<?> templates = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getBottomTemplateWithCodeAndPath(code, platform, System.currentTimeMillis());
        requestAPI(templates, ResponseType.BottomTemplateInfoResponse, bottomTemplateInfoCallback);
    }

    @Override
    public void getBottomTemplateInfoJsonString(String code, String platform, final MediaCatalogCallback<JSONObject> bottomTemplateInfoCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            bottomTemplateInfoCallback.onFailure(error);
            return;
        }
        Call<?> templates = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getBottomTemplateWithCodeAndPath(code, platform, System.currentTimeMillis());
        requestAPI(templates, ResponseType.BottomTemplateInfoResponseJson, bottomTemplateInfoCallback);
    }

    @Override
    public void getFormData(String formCode, String resourceType, final MediaCatalogCallback<FormData> formDataCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            formDataCallback.onFailure(error);
            return;
        }
        Call<?> bottomTemplateInfoCall = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getFormData(formCode, resourceType);
        requestAPI(bottomTemplateInfoCall, ResponseType.FormDataResponse, formDataCallback);
    }

    @Override
    public void getViewingOptions(String contentId, final MediaCatalogCallback<WatchOptions> viewingOptionsCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            viewingOptionsCallback.onFailure(error);
            return;
        }
        Call<?> call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getViewingOptions(contentId);
        requestAPI(call, ResponseType.ViewingOptionsResponse, viewingOptionsCallback);
    }

    @Override
    public void getDeeplinkInfo(String deeplink, final MediaCatalogCallback<DeeplinkInfo> mediaCatalogCallback) {
        Call<?> callContentFilters = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getDeeplinkInfo(deeplink);
        requestAPI(callContentFilters, ResponseType.DeeplinkInfoResponse, mediaCatalogCallback);
    }

    @Override
    public void getLocalNowPollingRequest(String url, final MediaCatalogCallback<ResponseBody> metaDataMediaCatalogCallback) {
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            metaDataMediaCatalogCallback.onFailure(error);
            return;
        }
        // Enqueued with its own callback on the given url, so it skips the client reset and
        // callMap. A 200 hands the raw ResponseBody to the caller; other statuses report the code
        // and message.
        MediaCatalogAPI mediaCatalogAPI = (MediaCatalogAPI) RestAdapter.getInstance(mcontext).getApiClient().create(MediaCatalogAPI.class);
        mediaCatalogAPI.getLocalNowPollingRequest(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.code() == 200) {
                    metaDataMediaCatalogCallback.onSuccess((ResponseBody) response.body());
                } else {
                    int code = response.code();
                    String message = response.message();
                    Error error = new Error(code, message);
                    metaDataMediaCatalogCallback.onFailure(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Error error = new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout));
                metaDataMediaCatalogCallback.onFailure(error);
            }
        });
    }

    @Override
    public void getUnifyPageSectionContent(String pageCode, String sectionCode, int offset, int totalCount, int cacheTime, String countLimit, String attribute, final MediaCatalogCallback<List<Section.SectionData>> mediaCatalogCallback) {
        // Passes the cache time and count limit through to the section request. The reply is
        // handled under the same response type as the SectionData variant of
        // getPageSectionContent.
        Call<?> callSectionPageData = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageSectionContent(pageCode, sectionCode, offset, totalCount, cacheTime, countLimit, attribute);
        requestAPI(callSectionPageData, ResponseType.PageSectionDataResponse, mediaCatalogCallback);
    }

    @Override
    public void updateOfflineDownload(JSONObject jsonObject, final MediaCatalogCallback<String> responseStringCallback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<?> updateDownloadCall = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).updateOfflineDownload(body);
        requestAPI(updateDownloadCall, ResponseType.updateOfflineDownload, responseStringCallback);
    }

    @Override
    public void offlineDownloadSalientDelete(JSONObject jsonObject, final MediaCatalogCallback<OfflineDownload> responseStringCallback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<?> deleteOfflineDownloadCall = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).offlineDownloadSalientDelete(body);
        requestAPI(deleteOfflineDownloadCall, ResponseType.offlineDownloadSalientDelete, responseStringCallback);
    }

    @Override
    public void updateRecording(String recordingId, final MediaCatalogCallback<String> responseStringCallback) {
        // Recording updates go through the search client, not the api client.
        Call<?> call = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).updateRecording(recordingId);
        requestAPI(call, ResponseType.UpdateRecordingResponse, responseStringCallback);
    }

    @Override
    public void updateRecording(String id, String about, String device, final MediaCatalogCallback<String> responseStringCallback) {
        Call<?> call = mRestAdapter.getSearchClient().create(MediaCatalogAPI.class).updateRecording(id, about, device);
        requestAPI(call, ResponseType.UpdateRecordingResponse, responseStringCallback);
    }

    @Override
    public void deleteContentFromContinueWatch(JSONObject jsonObject, final MediaCatalogCallback<String> responseStringCallback) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Call<JsonObject> call;

        if (OttSDK.getInstance() != null && OttSDK.getInstance().getTenantBuildType() != null) {
            // Tenant build types that still use the first version of the API
            switch (OttSDK.getInstance().getTenantBuildType().ordinal()) {
                case 48:
                case 49:
                case 50:
                case 51:
                case 98:
                    call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).deleteContentFromContinueWatch(body);
                    break;
                default:
                    call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).deleteContentFromContinueWatchV2(body);
            }
        } else {
            // Without an SDK instance or build type, the second version of the API is used.
            call = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).deleteContentFromContinueWatchV2(body);
        }

        requestAPI(call, ResponseType.deleteContentFromContinueWatchingResponse, responseStringCallback);
    }

    @Override
    public void getPageContent(String path, String groupId, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        Call<?> callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(path, groupId);
        requestAPI(callPage, ResponseType.PageResponse, mediaCatalogCallback);
    }

    @Override
    public void getPageContent(String path, String groupId, String count, final MediaCatalogCallback<ContentPage> mediaCatalogCallback) {
        String rowCount = null;
        // When no count is given, the configured page row count is used if it parses to a positive
        // number. A configured "20" sends "20". "0" or null leave rowCount null, and so does "x",
        // through the caught NumberFormatException.
        if (count == null) {
            // Fall back to the configured page row count
            try {
                if (applicationManager != null && applicationManager.getAppConfigurations() != null && applicationManager.getAppConfigurations().getPageRowCount() != null && Integer.parseInt(applicationManager.getAppConfigurations().getPageRowCount()) > 0) {
                    count = applicationManager.getAppConfigurations().getPageRowCount();
                }
                rowCount = count;
            } catch (NumberFormatException | NullPointerException e) {
            }
        } else {
            // A caller-supplied count is passed through as given, without validation.
            rowCount = count;
        }
        // The row count, possibly null, goes with the group id to the page request.
        Call<?> callPage = mRestAdapter.getApiClient().create(MediaCatalogAPI.class).getPageContent(path, groupId, rowCount);
        requestAPI(callPage, ResponseType.PageResponse, mediaCatalogCallback);
    }

    /**
     * Every request passes through here. The enqueued call is stored in callMap under the response
     * type name followed by the call's own string form, so cancel(key) needs that exact key. The
     * internet check runs before the call is stored, so a request refused offline leaves no entry
     * in callMap.
     */
    private <T, U> void requestAPI(Call<T> call, ResponseType responseType, MediaCatalogCallback<U> callback) {
        // The URL is logged before the connectivity check, so it is logged even for requests that
        // are then refused.
        OttLog.error(TAG, "request url :" + call.request().url());
        if (!ValidatorUtils.hasInternet(mcontext)) {
            Error error = new Error();
            error.setCode(1);
            error.setMessage(mcontext.getResources().getString(R.string.error_checkinternet));
            callback.onFailure(error);
            return;
        }
        // The HTTP client is reset before each request. The passed call itself is never enqueued;
        // a clone of it is, and that clone is what callMap stores for cancelling.
        mRestAdapter.resetClient();
        Call<T> callclone = call.clone();
        callMap.put(responseType.name() + callclone.toString(), callclone);
        // The callback is built for this request's response type and caller, so how the reply is
        // parsed depends only on responseType.
        callclone.enqueue(getCallback(responseType, callback));
    }

    @SuppressWarnings("unchecked")
    private <T, U> Callback<T> getCallback(final ResponseType type, final MediaCatalogCallback<U> dataMediaCatalogCallback) {
        // Builds the Retrofit callback for one request. It removes the callMap entry and treats
        // only status 200 as a reply worth parsing. Parsing then has two steps: the first switch
        // reads the body as an array, a plain object, encrypted data or the default object form,
        // and the second maps the parsed value to a model for the caller.
        Callback<T> result = new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, Response<T> response) {
                OttLog.error(TAG, "code:" + response.code());
                // This removal builds its key from type.name() plus the call, which is the
                // enqueued clone that requestAPI stored.
                callMap.remove(type.name() + call.toString());
                if (response.code() == 200) {
                    Object jsonObjectFromResponse;
                    // The response types are told apart by their ordinal
                    switch (type.ordinal()) {
                        // Ordinals in this group are read as arrays, and each has a case in the
                        // second switch that casts the parsed value to JSONArray. A new ordinal
                        // added here needs matching handling there.
                        case 2:
                        case 3:
                        case 17:
                        case 18:
                        case 20:
                        case 48:
                        case 93:
                        case 108:
                        case 140:
                        case 141:
                            jsonObjectFromResponse = DataHelper.getInstance(mcontext).getResponseArrayObject(response.body().toString());
                            break;
                        // Ordinal 51 is parsed as an object only for the error check; its success
                        // case below rereads the raw body. Ordinals 91 and 116 read a boolean
                        // status from the parsed object.
                        case 51:
                        case 91:
                        case 116:
                            jsonObjectFromResponse = DataHelper.getInstance(mcontext).getJsonObjectFromResponse(response.body().toString());
                            break;
                        // Ordinals 77 and 88 go through the encrypted-response reader, and their
                        // success cases below use the object it returns.
                        case 77:
                        case 88:
                            jsonObjectFromResponse = DataHelper.getInstance(mcontext).getEncryptedResponseJsonData(response.body().toString());
                            break;
                        // Every other ordinal uses the default reader. Each of their success cases
                        // below either casts the result to JSONObject or works from the raw body.
                        default:
                            jsonObjectFromResponse = DataHelper.getInstance(mcontext).getResponseObject(response.body().toString());
                            break;
                    }

                    // DataHelper signals a server-side error by returning an Error instead of
                    // JSON, so a 200 reply can still end in onFailure.
                    if (jsonObjectFromResponse instanceof Error) {
                        Error error = (Error) jsonObjectFromResponse;
                        OttLog.error(TAG, "Error code:" + error.getCode());
                        // Code 401 starts session recovery. The logged-in user is cleared and the
                        // listener told only when a user was stored; then a new session is
                        // generated and the request retried.
                        if (error.getCode() == 401) {
                            //Generate Session if session expired
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(error);
                                }
                            }
                            // Disable the cache and reset the client before generating a new session
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            sessionRequestInprocess = true;
                            // The 401 Error is kept so that it can be reported if no retry
                            // happens.
                            final Object responseObject = jsonObjectFromResponse;
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo data) {
                                    // With stored device id 57, the original 401 error goes to the
                                    // caller and no retry is made.
                                    if (preferenceManager.getYuppDeviceId() == 57) {
                                        dataMediaCatalogCallback.onFailure((Error) responseObject);
                                    } else {
                                        sessionRequestInprocess = false;
                                        RestAdapter.getInstance(mcontext).resetClient();
                                        // The retry rebuilds a raw OkHttp call from the original
                                        // request and enqueues it with getOkHttpCallback, so its
                                        // result is parsed there and delivered through a
                                        // main-thread Handler. No callMap entry is added for the
                                        // retried call, so cancelAll does not reach it.
                                        mRestAdapter.getHttpClient().newCall(call.request()).clone().enqueue(getOkHttpCallback(type, dataMediaCatalogCallback));
                                    }
                                }

                                @Override
                                public void onFailure(Error sessionError) {
                                    sessionRequestInprocess = false;
                                    // A failed session refresh reports the session's own error,
                                    // not the original 401.
                                    dataMediaCatalogCallback.onFailure(sessionError);
                                }
                            });
                        } else {
                            // Any other server error code goes straight to the caller.
                            dataMediaCatalogCallback.onFailure(error);
                        }
                    } else {
                        OttLog.error(TAG, "Not Error Instance");
                        // Maps the parsed value to the caller's type using the same ordinals. The
                        // (U) casts are unchecked, so the caller's callback type must match the
                        // model chosen for its ResponseType.
                        switch (type.ordinal()) {
                            case 2:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, PageData.class));
                                break;
                            case 3:
                            case 20:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, Section.SectionData.class));
                                break;
                            case 4:
                                // Ordinals 4, 19, 27, 40, 42, 43, 50 and 51, and the default case,
                                // hand the raw body and the callback to
                                // DataHelper.getMediaResponseData, which reports to the callback
                                // itself.
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, StreamResponse.class);
                                break;
                            case 17:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, Card.class));
                                break;
                            case 18:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, SearchCategoryData.class));
                                break;
                            case 19:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, SearchSortingData.class);
                                break;
                            case 27:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, FormData.class);
                                break;
                            case 28:
                            case 49:
                            case 72:
                            case 92:
                            case 105:
                                try {
                                    // These ordinals deliver only the "message" string of the
                                    // reply. A reply without it throws JSONException, which is
                                    // printed, and the callback is then not called.
                                    dataMediaCatalogCallback.onSuccess((U) ((JSONObject) jsonObjectFromResponse).getString("message"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 40:
                            case 50:
                            case 51:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, Section.SectionData.class);
                                break;
                            case 41:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, NextProgramsList.class));
                                break;
                            case 42:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, EPG.class);
                                break;
                            case 43:
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, EPGForTV.class);
                                break;
                            case 44:
                                // Ordinal 44 returns the body's string form untouched.
                                dataMediaCatalogCallback.onSuccess((U) response.body().toString());
                                break;
                            case 45:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, EPGUserChannels.class));
                                break;
                            case 46:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, EPGProgramsData.class));
                                break;
                            case 47:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, UserPrograms.class));
                                break;
                            case 48:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, PlayLists.class));
                                break;
                            case 54:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, MonthWeeksInfo.class));
                                break;
                            case 55:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, MonthsInfo.class));
                                break;
                            case 56:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, DeeplinkInfo.class));
                                break;
                            case 77:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, StreamResponse.class));
                                break;
                            case 88:
                                // For ordinal 88, DataHelper.getMapDataFromJSONObject builds the
                                // map model and calls the callback itself.
                                DataHelper.getInstance(mcontext).getMapDataFromJSONObject((JSONObject) jsonObjectFromResponse, dataMediaCatalogCallback, AWSMap.class);
                                break;
                            case 91:
                            case 116:
                                try {
                                    // Ordinals 91 and 116 turn the boolean "status" field into the
                                    // string "true" or "false". A missing field is printed as a
                                    // JSONException and nothing is reported.
                                    if (((JSONObject) jsonObjectFromResponse).getBoolean("status")) {
                                        dataMediaCatalogCallback.onSuccess((U) "true");
                                    } else {
                                        dataMediaCatalogCallback.onSuccess((U) "false");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 93:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, UploadCategoryItem.class));
                                break;
                            case 108:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, BottomTemplate.class));
                                break;
                            case 109:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, BottomTemplate.class));
                                break;
                            case 110: {
                                BottomTemplateInfo templateInfo = (BottomTemplateInfo) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, BottomTemplateInfo.class);
                                if (templateInfo != null) {
                                    try {
                                        JSONObject jsonObject = ((JSONObject) jsonObjectFromResponse);
                                        // The template model also keeps the raw JSON found under
                                        // the reply's "data" key. If that key is missing, the
                                        // exception is printed and the model is delivered without
                                        // it.
                                        JSONObject templateJsonObject = jsonObject.getJSONObject("data");
                                        templateInfo.setTemplateResponseJson(templateJsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                dataMediaCatalogCallback.onSuccess((U) templateInfo);
                                break;
                            }
                            case 111:
                                // Ordinal 111 passes the parsed JSONObject through unchanged.
                                dataMediaCatalogCallback.onSuccess((U) (JSONObject) jsonObjectFromResponse);
                                break;
                            case 117:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, OfflineDownload.class));
                                break;
                            case 140:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, ContentFilter.class));
                                break;
                            case 141:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, ContentFilterWithImage.class));
                                break;
                            case 147:
                                dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, WatchOptions.class));
                                break;
                            default:
                                // Any ordinal without its own case is read into a ContentPage from
                                // the raw body.
                                DataHelper.getInstance(mcontext).getMediaResponseData(response.body().toString(), dataMediaCatalogCallback, ContentPage.class);
                                break;
                        }
                    }
                } else {
                    // A non-200 status is reported with its HTTP code and message and never
                    // triggers session recovery, even for an HTTP 401.
                    dataMediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Removes the entry using the same key scheme, then reports any transport failure
                // or cancellation as API_REQUEST_FAILED with the timeout text.
                callMap.remove(type.name() + call.toString());
                OttLog.error(TAG, "on failure : " + t.getMessage());
                dataMediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
            }
        };
        return result;
    }

    /**
     * Callback for requests re-sent on the OkHttp client after a new session was generated.
     * Results are delivered on the main thread.
     */
    @SuppressWarnings("unchecked")
    private <T, U> okhttp3.Callback getOkHttpCallback(final ResponseType type, final MediaCatalogCallback<U> dataMediaCatalogCallback) {
        // OkHttp runs these callbacks on its own worker threads, so each result is posted to the
        // main looper unless the code finds itself already on it.
        return new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callMap.remove(type + call.toString());
                OttLog.error(TAG, "on failure : " + e.getMessage());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dataMediaCatalogCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, mcontext.getResources().getString(R.string.error_timeout)));
                    }
                });
            }

            @Override
            public void onResponse(final okhttp3.Call call, final okhttp3.Response response) throws IOException {
                OttLog.error(TAG, "code:" + response.code());
                response.headers();
                callMap.remove(type + call.toString());
                if (response.code() == 200) {
                    // The body is read once into a string here, because an OkHttp response body
                    // can be consumed only once; the posted Runnable below reuses this string.
                    final String res = response.body().string();
                    Object jsonObjectFromResponse;
                    // The response types are told apart by their ordinal
                    switch (type.ordinal()) {
                        // The same reader choice as in getCallback, applied to the string already
                        // read.
                        case 2:
                        case 3:
                        case 17:
                        case 18:
                        case 20:
                        case 48:
                        case 93:
                        case 108:
                        case 140:
                        case 141:
                            jsonObjectFromResponse = DataHelper.getInstance(mcontext).getResponseArrayObject(res);
                            break;
                        case 51:
                        case 91:
                        case 116:
                            jsonObjectFromResponse = DataHelper.getInstance(mcontext).getJsonObjectFromResponse(res);
                            break;
                        case 77:
                        case 88:
                            jsonObjectFromResponse = DataHelper.getInstance(mcontext).getEncryptedResponseJsonData(res);
                            break;
                        default:
                            jsonObjectFromResponse = DataHelper.getInstance(mcontext).getResponseObject(res);
                            break;
                    }

                    if (jsonObjectFromResponse instanceof Error) {
                        Error error = (Error) jsonObjectFromResponse;
                        OttLog.error(TAG, "Error code:" + error.getCode());
                        if (error.getCode() == 401) {
                            if (preferenceManager.getLoggedUser() != null) {
                                OttLog.debug(TAG, "#getCallback#LoggedInUser");
                                preferenceManager.setLoggedInUser("");
                                if (mSessionListener != null) {
                                    mSessionListener.onSessionExpired(error);
                                }
                            }
                            // The same recovery steps as in getCallback: cache off, client reset,
                            // new session.
                            RestAdapter.enableCache(false);
                            mRestAdapter.resetClient();
                            sessionRequestInprocess = true;
                            final Object responseObject = jsonObjectFromResponse;
                            // A second 401 on the retried request starts another session refresh,
                            // then reports the error instead of retrying again.
                            generateSession(new StatusManager.StatusCallback<SessionInfo>() {
                                @Override
                                public void onSuccess(SessionInfo data) {
                                    if (preferenceManager.getYuppDeviceId() == 57) {
                                        dataMediaCatalogCallback.onFailure((Error) responseObject);
                                    } else {
                                        sessionRequestInprocess = false;
                                        RestAdapter.getInstance(mcontext).resetClient();
                                        dataMediaCatalogCallback.onFailure((Error) responseObject);
                                    }
                                }

                                @Override
                                public void onFailure(final Error sessionError) {
                                    sessionRequestInprocess = false;
                                    // The session callback may or may not arrive on the main
                                    // thread, so the error is either delivered directly or posted
                                    // to the main looper.
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        OttLog.error(TAG, "Current thread is Main thread");
                                        dataMediaCatalogCallback.onFailure(sessionError);
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                dataMediaCatalogCallback.onFailure(sessionError);
                                            }
                                        });
                                    }
                                }
                            });
                        } else if (Looper.myLooper() == Looper.getMainLooper()) {
                            // Other server errors are delivered directly when already on the main
                            // thread, and posted otherwise.
                            OttLog.error(TAG, "Current thread is Main thread");
                            dataMediaCatalogCallback.onFailure(error);
                        } else {
                            final Object responseObject = jsonObjectFromResponse;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    dataMediaCatalogCallback.onFailure((Error) responseObject);
                                }
                            });
                        }
                    } else {
                        OttLog.error(TAG, "Not Error Instance");
                        // The success mapping appears twice: inline when already on the main
                        // thread, and inside a posted Runnable otherwise. A change to one copy
                        // needs the same change in the other.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            OttLog.error(TAG, "Current thread is Main thread");
                            switch (type.ordinal()) {
                                case 2:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, PageData.class));
                                    break;
                                case 3:
                                case 20:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, Section.SectionData.class));
                                    break;
                                case 4:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, StreamResponse.class);
                                    break;
                                case 17:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, Card.class));
                                    break;
                                case 18:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, SearchCategoryData.class));
                                    break;
                                case 19:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, SearchSortingData.class);
                                    break;
                                case 27:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, FormData.class);
                                    break;
                                case 28:
                                case 49:
                                case 72:
                                case 92:
                                case 105:
                                    try {
                                        dataMediaCatalogCallback.onSuccess((U) ((JSONObject) jsonObjectFromResponse).getString("message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 40:
                                case 50:
                                case 51:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, Section.SectionData.class);
                                    break;
                                case 41:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, NextProgramsList.class));
                                    break;
                                case 42:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, EPG.class);
                                    break;
                                case 43:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, EPGForTV.class);
                                    break;
                                case 44:
                                    dataMediaCatalogCallback.onSuccess((U) res);
                                    break;
                                case 45:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, EPGUserChannels.class));
                                    break;
                                case 46:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, EPGProgramsData.class));
                                    break;
                                case 47:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, UserPrograms.class));
                                    break;
                                case 48:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, PlayLists.class));
                                    break;
                                case 54:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, MonthWeeksInfo.class));
                                    break;
                                case 55:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, MonthsInfo.class));
                                    break;
                                case 56:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, DeeplinkInfo.class));
                                    break;
                                case 77:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, StreamResponse.class));
                                    break;
                                case 88:
                                    DataHelper.getInstance(mcontext).getMapDataFromJSONObject((JSONObject) jsonObjectFromResponse, dataMediaCatalogCallback, AWSMap.class);
                                    break;
                                case 91:
                                case 116:
                                    try {
                                        if (((JSONObject) jsonObjectFromResponse).getBoolean("status")) {
                                            dataMediaCatalogCallback.onSuccess((U) "true");
                                        } else {
                                            dataMediaCatalogCallback.onSuccess((U) "false");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 93:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, UploadCategoryItem.class));
                                    break;
                                case 108:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, BottomTemplate.class));
                                    break;
                                case 109:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, BottomTemplate.class));
                                    break;
                                case 110: {
                                    JSONObject jsonObject = (JSONObject) jsonObjectFromResponse;
                                    BottomTemplateInfo templateInfo = (BottomTemplateInfo) DataHelper.getInstance(mcontext).getDataFromJSONObject(jsonObject, BottomTemplateInfo.class);
                                    if (templateInfo != null) {
                                        // Here the whole parsed object is stored as the template
                                        // JSON.
                                        templateInfo.setTemplateResponseJson(jsonObject);
                                    }
                                    dataMediaCatalogCallback.onSuccess((U) templateInfo);
                                    break;
                                }
                                case 111:
                                    dataMediaCatalogCallback.onSuccess((U) (JSONObject) jsonObjectFromResponse);
                                    break;
                                case 117:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) jsonObjectFromResponse, OfflineDownload.class));
                                    break;
                                case 140:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, ContentFilter.class));
                                    break;
                                case 141:
                                    dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) jsonObjectFromResponse, ContentFilterWithImage.class));
                                    break;
                                default:
                                    DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, ContentPage.class);
                                    break;
                            }
                        } else {
                            OttLog.error(TAG, "Current thread is Not Main thread");
                            // The parsed value is captured in a final local so that the posted
                            // Runnable can use it.
                            final Object responseObject = jsonObjectFromResponse;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    switch (type.ordinal()) {
                                        case 2:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, PageData.class));
                                            break;
                                        case 3:
                                        case 20:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, Section.SectionData.class));
                                            break;
                                        case 4:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, StreamResponse.class);
                                            break;
                                        case 17:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, Card.class));
                                            break;
                                        case 18:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, SearchCategoryData.class));
                                            break;
                                        case 19:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, SearchSortingData.class);
                                            break;
                                        case 27:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, FormData.class);
                                            break;
                                        case 28:
                                        case 49:
                                        case 72:
                                        case 92:
                                        case 105:
                                            try {
                                                dataMediaCatalogCallback.onSuccess((U) ((JSONObject) responseObject).getString("message"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case 40:
                                        case 50:
                                        case 51:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, Section.SectionData.class);
                                            break;
                                        case 41:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, NextProgramsList.class));
                                            break;
                                        case 42:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, EPG.class);
                                            break;
                                        case 43:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, EPGForTV.class);
                                            break;
                                        case 44:
                                            dataMediaCatalogCallback.onSuccess((U) res);
                                            break;
                                        case 45:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, EPGUserChannels.class));
                                            break;
                                        case 46:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, EPGProgramsData.class));
                                            break;
                                        case 47:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, UserPrograms.class));
                                            break;
                                        case 48:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, PlayLists.class));
                                            break;
                                        case 54:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, MonthWeeksInfo.class));
                                            break;
                                        case 55:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, MonthsInfo.class));
                                            break;
                                        case 56:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, DeeplinkInfo.class));
                                            break;
                                        case 77:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, StreamResponse.class));
                                            break;
                                        case 88:
                                            DataHelper.getInstance(mcontext).getMapDataFromJSONObject((JSONObject) responseObject, dataMediaCatalogCallback, AWSMap.class);
                                            break;
                                        case 91:
                                        case 116:
                                            try {
                                                if (((JSONObject) responseObject).getBoolean("status")) {
                                                    dataMediaCatalogCallback.onSuccess((U) "true");
                                                } else {
                                                    dataMediaCatalogCallback.onSuccess((U) "false");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case 93:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, UploadCategoryItem.class));
                                            break;
                                        case 108:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, BottomTemplate.class));
                                            break;
                                        case 109:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, BottomTemplate.class));
                                            break;
                                        case 110: {
                                            BottomTemplateInfo templateInfo = (BottomTemplateInfo) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, BottomTemplateInfo.class);
                                            if (templateInfo != null) {
                                                templateInfo.setTemplateResponseJson((JSONObject) responseObject);
                                            }
                                            dataMediaCatalogCallback.onSuccess((U) templateInfo);
                                            break;
                                        }
                                        case 111:
                                            dataMediaCatalogCallback.onSuccess((U) (JSONObject) responseObject);
                                            break;
                                        case 117:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, OfflineDownload.class));
                                            break;
                                        case 140:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, ContentFilter.class));
                                            break;
                                        case 141:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromArray((JSONArray) responseObject, ContentFilterWithImage.class));
                                            break;
                                        case 147:
                                            dataMediaCatalogCallback.onSuccess((U) DataHelper.getInstance(mcontext).getDataFromJSONObject((JSONObject) responseObject, WatchOptions.class));
                                            break;
                                        default:
                                            DataHelper.getInstance(mcontext).getMediaResponseData(res, dataMediaCatalogCallback, ContentPage.class);
                                            break;
                                    }
                                }
                            });
                        }
                    }
                } else {
                    // A non-200 status is posted to the main thread with its HTTP code and
                    // message.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dataMediaCatalogCallback.onFailure(new Error(response.code(), response.message()));
                        }
                    });
                }
            }
        };
    }
}
