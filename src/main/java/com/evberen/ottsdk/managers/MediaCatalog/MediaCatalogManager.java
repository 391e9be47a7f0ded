/*
 * Declares the media catalog contract used for page and section content, search, forms, streaming,
 * EPG guides, playlists, recordings and uploads. Nearly every operation is asynchronous: it
 * returns nothing and reports a typed payload through MediaCatalogCallback.onSuccess or an Error
 * through onFailure. The exceptions are getImageAbsolutePath, which returns a String directly, and
 * sessionListener, which registers a SessionListener instead of a callback. Payloads mix parsed
 * model types, raw Strings, org.json JSONObject, Gson JsonObject and OkHttp ResponseBody, so each
 * caller must handle the type its method declares.
 */
package com.evberen.ottsdk.managers.MediaCatalog;

import com.evberen.ottsdk.ContentFilterWithImage;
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
import com.evberen.ottsdk.model.FormData;
import com.evberen.ottsdk.model.MonthWeeksInfo;
import com.evberen.ottsdk.model.MonthsInfo;
import com.evberen.ottsdk.model.NextProgramsList;
import com.evberen.ottsdk.model.OfflineDownload;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PlayLists;
import com.evberen.ottsdk.model.SearchCategoryData;
import com.evberen.ottsdk.model.SearchSortingData;
import com.evberen.ottsdk.model.Section;
import com.evberen.ottsdk.model.UploadCategoryItem;
import com.evberen.ottsdk.model.UserPrograms;
import com.evberen.ottsdk.model.WatchOptions;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.model.user.EPGForTV;
import com.evberen.ottsdk.utils.SessionListener;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Many operations come as overloads that share a name and differ only in parameter list or result
 * type; pick the overload by the payload you need.
 */
public  interface MediaCatalogManager {
    /**
     * Takes a URL, unlike cancelAll, which takes no arguments.
     */
    void cancel(String url);

    /**
     * Home Module APIs
     */
    void deleteContentFromContinueWatch(final JSONObject requestObject, final MediaCatalogManager.MediaCatalogCallback<String> callback);
    void getPageContent(final String pageId, final MediaCatalogManager.MediaCatalogCallback<ContentPage> callback);
    void getPageContent(final String pageId, boolean isCached, final MediaCatalogManager.MediaCatalogCallback<ContentPage> callback);
    /**
     * This overload and the one below both take a String first and a String third, differing only
     * in the second parameter type (Integer versus String). A call passing a bare null as the
     * second argument therefore matches both and will not compile without a cast.
     */
    void getPageContent(final String pageId, final Integer count, final String filter, final MediaCatalogManager.MediaCatalogCallback<ContentPage> callback);
    void getPageContent(final String id, final String languageCode, final String tag, final MediaCatalogManager.MediaCatalogCallback<ContentPage> callback);
    void getPageContentByCount(final String pageId, String count, final MediaCatalogManager.MediaCatalogCallback<ContentPage> callback);
    /**
     * Same name as the next method, but the next one adds an isCached flag, names its second
     * argument cardId and delivers List<PageData> rather than List<Section.SectionData>.
     */
    void getPageSectionContent(final String pageId, final String sectionId,final int page,final int count, final String languageCode, final String tag, final MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>> callback);
    void getPageSectionContent(final String pageId, final String cardId, final int page,final int count, final String languageCode, final String tag, boolean isCached, final MediaCatalogManager.MediaCatalogCallback<List<PageData>> callback);
    /**
     * Adds an int offset between page and count; unlike its neighbours, offset is not final.
     */
    void getUnifyPageSectionContent(final String pageId, final String sectionId,final int page,int offset,final int count, final String languageCode, final String tag, final MediaCatalogManager.MediaCatalogCallback<List<Section.SectionData>> callback);
    void getEPGChannels(int pageNumber, String type, String language, final MediaCatalogManager.MediaCatalogCallback<EPGUserChannels> callback);
    void getSearchResults(String key, final MediaCatalogCallback<List<Card>> callback);
    void getSearchSuggestions(String key, boolean voiceSearch, final MediaCatalogCallback<List<String>> callback);

    /**
     * Offline Download For SalientDelete
     */
    public void offlineDownloadSalientDelete(JSONObject jsonObject,MediaCatalogCallback<OfflineDownload> downloadHistoryData);

    /**
     * Formbuilder APIs
     */

    void getFormData(String language, String formId, MediaCatalogManager.MediaCatalogCallback<FormData> callback);
    void submitFormData(String language, String formId, String classRoomId, String liveId, MediaCatalogManager.MediaCatalogCallback<String> callback);
    void submitReporterFormData(String reporterId, JSONObject jsonObject, MediaCatalogManager.MediaCatalogCallback<String> callback);
    void getHotstarDetails(String contentId, MediaCatalogManager.MediaCatalogCallback<JSONObject> callback);

    void updateOfflineDownload(final JSONObject requestObject,MediaCatalogCallback<String> statusListener);

    /*
    * Stream Cms Content
    * */
    public void getAllBottomTemplates(MediaCatalogManager.MediaCatalogCallback<List<BottomTemplate>> statusListener);
    public void getBottomTemplate(String id, MediaCatalogManager.MediaCatalogCallback<BottomTemplate> listener);
    public void getBottomTemplateInfo(String templateId,String contentId, MediaCatalogManager.MediaCatalogCallback<BottomTemplateInfo> statusListener);
    public void getBottomTemplateInfoJsonString(String templateId,String contentId, MediaCatalogManager.MediaCatalogCallback<JSONObject> statusListener);
    /**
     * isOffline and protocolDrmUsed are boxed Booleans here, so null is a possible argument. In
     * getStreamContentEnc below, protocolDrmUsed is a String instead, so the two calls are not
     * interchangeable.
     */
    public void getStreamContent(String contentId,String channelId,String urlType,String format,final  Boolean isOffline, Boolean protocolDrmUsed, String addSubscriptionUsed, final MediaCatalogCallback<StreamResponse> statusListener);
    public void getStreamContentEnc(String channelId,String infoType,String protocolDrmUsed,String addSubscriptionUsed,Boolean enc, Boolean addRentalUsed, String addClientIDUsed, MediaCatalogCallback<StreamResponse> statusListener);
    public void getUploadDetailsEnc(final MediaCatalogCallback<AWSMap> awsCallback);
    public void updateUploadDetails(final JSONObject request,MediaCatalogCallback<String> statusListener);
    public void getUploadCategories(MediaCatalogManager.MediaCatalogCallback<List<UploadCategoryItem>> statusListener);

    /**
     * The epoch time arrives as a String, not a number, so callers parse it themselves.
     */
    void getCurrenEpochTime(final MediaCatalogCallback<String> statusListener);

    /**
     * Sessionlistener
     */
    void sessionListener(SessionListener statusListener);

    /*
     * EPG
     */
    void getEPG(String channelId, String epgDate, String epgToDate, int page, int count, int channelPage, String offset, MediaCatalogCallback<EPG> callback);
    void getEPGResponse(String channelId, String epgDate, String epgToDate, int page, int count, int channelPage, String offset, MediaCatalogCallback<String> callback);

    /*
   * ContentFilters
   * */
    void getContentFilters(String pageId,MediaCatalogManager.MediaCatalogCallback<List<ContentFilter>> listener);
    void getContentFiltersWithImage(MediaCatalogCallback<List<ContentFilterWithImage>> listener);

    /**
     * Synchronous: it returns the path as a String directly instead of through a callback.
     */
    String getImageAbsolutePath(String imageUrl);

    void getPlaylists(String contentId, String contentType, MediaCatalogCallback<List<PlayLists>> callback);
    /**
     * Takes a boolean third argument, while addOrRemoveItemOfPlayList below takes an int in that
     * position.
     */
    void addToPlayList(String playListId, String contentId, boolean what, MediaCatalogCallback<String> callback);
    void addOrRemoveItemOfPlayList(String playListId, String contentId, int what, MediaCatalogCallback<String> callback);
    void removeFromPlayList(String what, MediaCatalogCallback<String> callback);
    void getPlaylistNextVideo(String playListId, String itemId, int what, MediaCatalogCallback<Section.SectionData> callback);
    void updateRecording(String contentId, String type, String startTime, MediaCatalogCallback<String> callback);
    /**
     * Overload taking only a content id, without the type and start time of the version above.
     */
    void updateRecording(String contentId, MediaCatalogCallback<String> callback);
    void cancelAll();
    void getNextVideo(String contentId, int what, MediaCatalogCallback<Section.SectionData> callback);
    void getPlaylistsData(String errorMeg, int what1, int what2, String what3, MediaCatalogCallback<Section.SectionData> callback);
    /**
     * Delivers an OkHttp ResponseBody, which wraps an open response stream. The receiver should
     * read it once and close it so the underlying connection is released.
     */
    void getLocalNowPollingRequest(String url, MediaCatalogCallback<ResponseBody> mediaCatalogCallback);
    /**
     * The request data is passed as an org.json JSONArray, not as a model list.
     */
    void getWatchList(JSONArray jsonArray, MediaCatalogCallback<List<Section.SectionData>> callback);
    void getViewingOptions(String id, MediaCatalogCallback<WatchOptions> callback);
    void getEPGPrograms(String id,  String epgDate,  String epgToDate,String channelId, MediaCatalogCallback<EPGProgramsData> callback);
    void getUserEPGData(String channelId, String startDate, String endDate, String authToken, MediaCatalogCallback<UserPrograms> mediaCatalogCallback);
    void getEPGForTV(String channelId, String startDate, String endDate, int page, int count, int channelPage, String offset, MediaCatalogCallback<EPGForTV> callback);

    void getNextProgramContentPage(String type,int pageSize, MediaCatalogCallback<NextProgramsList> callback);
    /**
     * contentId is a long here, whereas most other methods identify content by String.
     */
    void setMonthlyPlannerUserData(long contentId,boolean addCalendar, MediaCatalogCallback<String> callback);
    void getNextEPGVideo(String id,int page, int count, MediaCatalogCallback<Section.SectionData> callback);
    void getGroupListsData(String type, int page,int count, MediaCatalogCallback<Section.SectionData> callback);
    void getDateTime( MediaCatalogCallback<String> callback);
    void getLatestProgramData(String channelId, MediaCatalogCallback<ContentPage> callback);
    void getDeeplinkInfo(String url, MediaCatalogCallback<DeeplinkInfo> callback);
    /**
     * page and pageSize are boxed Integers, so null is accepted by the signature. In
     * getSearchResultsBySorting below, pageSize is a String instead.
     */
    void getSearchResultsByCategory(String query, Integer page, Integer pageSize, MediaCatalogCallback<List<SearchCategoryData>> callback);
    void getSearchResultsBySorting(String query, Integer page, String pageSize, String language, String sortKey, MediaCatalogCallback<SearchSortingData> callback);
    /**
     * Delivers a Gson JsonObject, whereas getHotstarDetails and getBottomTemplateInfoJsonString
     * deliver an org.json JSONObject.
     */
    void sendKlikkCPStreamEvents(String eventUrl, MediaCatalogCallback<JsonObject> callback);
    void getMonthsInfo(MediaCatalogCallback<MonthsInfo> callback);
    void getMonthWeeksInfo(String month, MediaCatalogCallback<MonthWeeksInfo> callback);

    /**
     * The three-argument getPageContent with a String second parameter. The (String, boolean,
     * callback) overload is distinct, so a language code and a cache flag cannot be confused at
     * compile time.
     */
    void getPageContent(String pageId, String languageCode, final MediaCatalogCallback<ContentPage> callback);

    /**
     * Has the same shape as AppManagerCallback but is a separate type, so a callback written for
     * one manager cannot be passed to the other.
     */
    public interface MediaCatalogCallback<T> {
        void onSuccess(T result);
        void onFailure(com.evberen.ottsdk.model.Error error);
    }
}
