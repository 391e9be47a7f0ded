/*
 * Declares the Retrofit calls for catalog and playback data: page and section content, TV guide
 * data, next-video lists, playlists, search, forms, recordings, continue-watch removal and
 * download requests. Retrofit builds each request from the annotations, and nothing is sent until
 * the caller executes or enqueues the returned Call. Most responses are parsed into a Gson
 * JsonObject, so reading each payload's shape is left to the caller. The ping call and the
 * URL-based POST return the raw ResponseBody instead. Paths that start with a slash resolve from
 * the host root, ignoring any path in the base URL.
 */
package com.evberen.ottsdk.rest.api;

import com.google.gson.JsonObject;


import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryName;
import retrofit2.http.Url;

public interface MediaCatalogAPI {

    @GET("/service/api/v1/template")
    Call<JsonObject> getBottomTemplateWithCode(@Query("code") String code);

    @GET("/service/api/v1/templates")
    Call<JsonObject> getBottomTemplates();

    /**
     * time is a primitive long, so it is always sent, even as 0. A String query value passed as
     * null is left out of the URL instead.
     */
    @GET("/service/api/v1/template/data")
    Call<JsonObject> getBottomTemplateWithCodeAndPath(@Query("template_code") String code, @Query("path") String path, @Query("time") long time);

    /**
     * The cardType argument is sent as the filter query. page, pagesize and skip_tabs are ints, so
     * they always appear in the URL.
     */
    @GET("/service/api/v1/tv/guide")
    Call<JsonObject> getEPG(@Query("start_time") String startTime, @Query("end_time") String endTime, @Query("filter") String cardType,
                 @Query("page") int pageNumber, @Query("pagesize") int pageSize, @Query("skip_tabs") int skipTabs, @Query("channel_ids") String channelIds);

    @GET("/service/api/v1/static/tvguide")
    Call<JsonObject> getEPGPrograms(@Query("channel_ids") String channelIds, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("time_zone") String timeZone);


    @GET("/service/api/v1/tvguide/user/data")
    Call<JsonObject> getUserEPGData(@Query("channel_ids") String channels_ids, @Query("start_time") String startTime, @Query("end_time") String endTime, @Query("time_zone") String timeZone);

    /**
     * offset and count are ints and are always sent, so a caller cannot omit them to fall back to
     * another value.
     */
    @GET("/service/api/v1/next/epgs")
    Call<JsonObject> getNextEPGVideo(@Query("path") String path, @Query("offset") int offset, @Query("count") int nextVideosLimit);

    @GET("/service/api/v1/tvguide/channels")
    Call<JsonObject> getEPGChannelsData(@Query("skip_tabs") int skipTabsCount, @Query("filter") String filter, @Query("time_zone") String timezone);


    /**
     * Several overloads share /page/content, and the overload chosen decides which of time,
     * filter, data, brand, count and section_count are added. Two calls with the same path can
     * therefore send different query sets.
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContent(@Query("path") String path, @Query("time") long time);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContent(@Query("path") String path, @Query("time") long time, @Query("filter") String filter);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContent(@Query("path") String path, @Query("data") String data);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentWithBrand(@Query("path") String path, @Query("time") long epgDate, @Query("brand") String brand);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentWithBrand(@Query("path") String path, @Query("time") long epgDate, @Query("filter") String filter, @Query("brand") String brand);

    /**
     * count is a String here, unlike the int counts elsewhere, so it is copied into the query
     * exactly as given.
     */
    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentByCountAndBrand(@Query("path") String path, @Query("count") String count, @Query("brand") String brand);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentByCountAndBrand(@Query("path") String path, @Query("count") String count, @Query("filter") String filter, @Query("brand") String brand);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentByCount(@Query("path") String path, @Query("count") String count);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContentByCount(@Query("path") String path, @Query("count") String count, @Query("filter") String filter, @Query("time") long time);

    @GET("/service/api/v1/page/content")
    Call<JsonObject> getPageContent(@Query("path") String path, @Query("section_count") String sectionCount, @Query("count") String count);

    /**
     * POSTs with no body to an address the caller builds. The ResponseBody is unparsed and must be
     * closed by whoever consumes it.
     */
    @POST
    Call<ResponseBody> getLocalNowPollingRequest(@Url String url);

    /**
     * includeAds and isCasted are boxed Booleans, so passing null omits them. time and pin are
     * Strings and are likewise omitted when null.
     */
    @GET("/service/api/v1/page/stream")
    Call<JsonObject> getPlayerContent(@Query("path") String path, @Query("code") String sectionCode,
                           @Query("stream_type") String streamType, @Query("network_type") String networkType,
                           @Query("time") String time, @Query("include_ads") Boolean includeAds, @Query("is_casted") Boolean isCasted, @Query("pin") String pin);

    @GET("/service/api/v1/next/videos")
    Call<JsonObject> getNextVideo(@Query("path") String path, @Query("count") int nextVideosLimit);

    @GET("/service/api/v1/get/live/channel/next/programs")
    Call<JsonObject> getNextProgramContentPage(@Query("path") String path, @Query("count") int nextVideosLimit);

    @GET("/service/api/v1/form")
    Call<JsonObject> getFormData(@Query("code") String code, @Query("path") String path);

    /**
     * Both section/data overloads take seven arguments but differ in type: an int
     * unifiedseasontype sits fifth here, while the next one ends with a boolean
     * hasDynamicExpression. Java picks the overload from these types.
     */
    @GET("/service/api/v1/section/data")
    Call<JsonObject> getPageSectionContent(@Query("path") String path, @Query("code") String sectionCode,
                                @Query("offset") int offset, @Query("count") int limit,
                                @Query("unifiedseasontype") int unifiedseasontype, @Query("sort") String sort, @Query("filter") String filter);

    @GET("/service/api/v1/section/data")
    Call<JsonObject> getPageSectionContent(@Query("path") String path, @Query("code") String sectionCode,
                                @Query("offset") int offset, @Query("count") int limit,
                                @Query("sort") String sort, @Query("filter") String filter, @Query("hasDynamicExpression") boolean hasDynamicExpression);

    @GET("/service/api/v1/section/data")
    Call<JsonObject> getPageSectionDataContent(@Query("path") String path, @Query("code") String sectionCode,
                                 @Query("offset") int offset, @Query("count") int limit, @Query("sort") String sort, @Query("filter") String filter);

    @GET("/service/api/v1/list/content/filters")
    Call<JsonObject> getContentFilters(@Query("brand") String brand);

    @GET("/service/api/v1/page/deeplink")
    Call<JsonObject> getDeeplinkInfo(@Query("path") String deepLinkContent);

    @GET("/service/api/v1/monthly/planner/data")
    Call<JsonObject> getMonthWeeksInfo(@Query("key") String key);

    @FormUrlEncoded
    @POST("/service/api/auth/monthly/planner/point/user/data")
    Call<JsonObject> setMonthlyPlannerUserData(@Field("point_id") long point_id, @Field("is_selected") boolean is_selected);

    @GET("/service/api/v1/data/set/element")
    Call<JsonObject> getMonthsInfo(@Query("data_set_code") String key);

    @GET("/service/api/v1/get/hotstar/details")
    Call<JsonObject> getHotstarDetails(@Query("channelName") String channelName);

    /**
     * offset and count are Integers, so passing null leaves them out of the URL.
     */
    @GET("/service/api/v1/get/grouplist/videos")
    Call<JsonObject> getGroupListsData(@Query("path") String playListUrl, @Query("offset") Integer offset, @Query("count") Integer count);

    /**
     * This path has no leading slash, so it resolves relative to the base URL's path instead of
     * the host root. The section metadata and playlist delete calls below work the same way.
     */
    @GET("service/api/v2/content/filters")
    Call<JsonObject> getContentFiltersWithImages();

    /**
     * The caller builds the RequestBody, so its media type and content are set there.
     */
    @POST("/service/api/v1/delete/continuewatch/content")
    Call<JsonObject> deleteContentFromContinueWatch(@Body RequestBody body);

    @POST("/service/api/v1/delete/view/archive")
    Call<JsonObject> deleteContentFromContinueWatchV2(@Body RequestBody body);

    @GET("/service/api/auth/user/playlist/data")
    Call<JsonObject> getPlaylistsData(@Query("code") String code , @Query("offset") Integer offset, @Query("count") Integer count, @Query("path") String path);

    @GET("/service/api/v1/viewing/options")
    Call<JsonObject> getViewingOptions(@Query("id") String referenceId);

    @GET("/service/api/v1/search/query")
    Call<JsonObject> getSearchResults(@Query("query") String searchQuery);

    @GET("/service/api/ping")
    Call<ResponseBody> getDateTime();

    /**
     * The checkMode argument is sent as the path query.
     */
    @GET("/service/api/auth/user/playlist/list")
    Call<JsonObject> getPlaylists(@Query("path") String checkMode, @Query("playlist_code") String playlist_code);

    /**
     * Adding or removing an item is a GET request. The int action selects which one and is always
     * sent.
     */
    @GET("/service/api/auth/user/playlist/item")
    Call<JsonObject> addOrRemoveItemOfPlayList(@Query("code") String code, @Query("path") String path, @Query("action") int action);

    @GET("/service/api/v1/get/categories")
    Call<JsonObject> getUploadCategories();

    /**
     * Both this method and the next post to /send with a body the caller builds, and they differ
     * only in name.
     */
    @POST("/service/api/v1/send")
    Call<JsonObject> getUploadDetails(@Body RequestBody body);

    @POST("/service/api/v1/send")
    Call<JsonObject> getStreamContentEnc(@Body RequestBody body);

    @POST("/service/api/v1/upload/userdata")
    Call<JsonObject> updateUploadDetails(@Body RequestBody body);

    @POST("/service/api/v1/content/download/request")
    Call<JsonObject> updateOfflineDownload(@Body RequestBody body);

    /**
     * The third argument, named prgmDateAndTime, is sent as the action query.
     */
    @GET("/service/api/auth/dvr/record")
    Call<JsonObject> updateRecording(@Query("content_type") String templateIdLiveChannel,
                          @Query("content_id") String contentIdLiveContent, @Query("action") String prgmDateAndTime);

    @GET("/service/api/auth/dvr/record")
    Call<JsonObject> updateRecording(@QueryName String data);

    @POST("/service/api/v1/get/delete/videos")
    Call<JsonObject> offlineDownloadSalientDelete(@Body RequestBody body);

    @GET("/service/api/v1/static/player/metadata/refresh")
    Call<JsonObject> refreshPageData(@Query("path") String path);

    @GET("/service/api/v1/get/search/query")
    Call<JsonObject> getSearchResultsByCategory(@Query("query") String searchQuery, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @GET("evberen/api/v2/section/metadata/list")
    Call<JsonObject> getSectionsMetaData(@Query("target_page") String targetPage, @Query("lang") String lang);

    /**
     * hostName fills the first path segment, so the request goes to a path the caller chooses on
     * the same host. The longer overload adds last_doc and sends its pageNumber argument as
     * last_search_order.
     */
    @GET("/{serverbucket}/api/v3/get/search/query")
    Call<JsonObject> getSearchResultsBySorting(@Path("serverbucket") String hostName, @Query("query") String searchQuery, @Query("page_size") Integer pageSize, @Query("bucket") String sortingSchema);

    @GET("/{serverbucket}/api/v3/get/search/query")
    Call<JsonObject> getSearchResultsBySorting(@Path("serverbucket") String hostName , @Query("query") String searchQuery, @Query("page_size") Integer pageSize, @Query("last_doc") String lastDoc,
            @Query("last_search_order") String pageNumber, @Query("bucket") String sortingSchema);

    @GET("/{serverbucket}/api/v1/search/suggestions")
    Call<JsonObject> getSearchSuggestions(@Path("serverbucket") String hostName, @Query("query") String searchQuery);

    @GET("/search/api/v3/search/suggestions")
    Call<JsonObject> getV3SearchSuggestions(@Query("query") String searchQuery);

    @GET("/service/api/auth/user/playlist/create")
    Call<JsonObject> addToPlayList(@Query("name") String name, @Query("group_code") String groupName, @Query("is_predefined") boolean isPredefined);

    @GET("service/api/auth/user/playlist/delete")
    Call<JsonObject> removeFromPlayList(@Query("code") String group_code);

    /**
     * The body is read as a String, so the Retrofit instance needs a converter that can produce a
     * String.
     */
    @GET("/service/api/current/epoch")
    Call<String> getCurrentEpochTime();

    @GET("/service/api/auth/user/playlist/next/videos")
    Call<JsonObject> getPlaylistNextVideo(@Query("path") String path, @Query("playlist_code") String playlist_code, @Query("count") int nextVideosLimit);

    @POST("/service/api/v1/common/cards")
    Call<JsonObject> getUserWatchList(@Body RequestBody body);

    @POST("/service/api/v1/form/submit")
    Call<JsonObject> submitFormData(@Body RequestBody body);

    @POST("/service/api/v1/form/submit/reporter")
    Call<JsonObject> submitReporterFormData(@Body RequestBody body);

    /**
     * GETs a URL the caller builds, so any parameters must already be in that string.
     */
    @GET
    Call<JsonObject> sendKlikkCPStreamEvents(@Url String url);
}
