package com.evberen.ottsdk.rest.api;

import g.h.d.v;

import m.j_2;
import m.s1.a;
import m.s1.b;
import m.s1.c;
import m.s1.d;
import m.s1.h_2;
import m.s1.k_2;
import m.s1.l_2;
import m.s1.n;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Many methods share one path and differ only in which keys they send. Choose the overload by its
 * key set, not by the method name.
 */
public interface MediaCatalogAPI {

    @d("/service/api/v1/template")
    j_2<v> getBottomTemplateWithCode(@k_2("code") String code);

    @d("/service/api/v1/templates")
    j_2<v> getBottomTemplates();

    /**
     * time is sent as a long under "time", while getPlayerContent sends its time as a String.
     */
    @d("/service/api/v1/template/data")
    j_2<v> getBottomTemplateWithCodeAndPath(@k_2("template_code") String code, @k_2("path") String path, @k_2("time") long time);

    /**
     * The cardType argument goes out under the key "filter". The wire key comes from the
     * annotation, not from the parameter name.
     */
    @d("/service/api/v1/tv/guide")
    j_2<v> getEPG(@k_2("start_time") String startTime, @k_2("end_time") String endTime, @k_2("filter") String cardType,
                 @k_2("page") int pageNumber, @k_2("pagesize") int pageSize, @k_2("skip_tabs") int skipTabs, @k_2("channel_ids") String channelIds);

    @d("/service/api/v1/static/tvguide")
    j_2<v> getEPGPrograms(@k_2("channel_ids") String channelIds, @k_2("start_time") String startTime, @k_2("end_time") String endTime, @k_2("time_zone") String timeZone);


    @d("/service/api/v1/tvguide/user/data")
    j_2<v> getUserEPGData(@k_2("channel_ids") String channels_ids, @k_2("start_time") String startTime, @k_2("end_time") String endTime, @k_2("time_zone") String timeZone);

    @d("/service/api/v1/next/epgs")
    j_2<v> getNextEPGVideo(@k_2("path") String path, @k_2("offset") int offset, @k_2("count") int nextVideosLimit);

    @d("/service/api/v1/tvguide/channels")
    j_2<v> getEPGChannelsData(@k_2("skip_tabs") int skipTabsCount, @k_2("filter") String filter, @k_2("time_zone") String timezone);


    /**
     * All of the page/content overloads below hit the same path. Adding a key here changes the
     * request without changing the path.
     */
    @d("/service/api/v1/page/content")
    j_2<v> getPageContent(@k_2("path") String path, @k_2("time") long time);

    @d("/service/api/v1/page/content")
    j_2<v> getPageContent(@k_2("path") String path, @k_2("time") long time, @k_2("filter") String filter);

    /**
     * This overload sends a "data" key and no time. It differs from the two-argument time overload
     * only by parameter type.
     */
    @d("/service/api/v1/page/content")
    j_2<v> getPageContent(@k_2("path") String path, @k_2("data") String data);

    @d("/service/api/v1/page/content")
    j_2<v> getPageContentWithBrand(@k_2("path") String path, @k_2("time") long epgDate, @k_2("brand") String brand);

    @d("/service/api/v1/page/content")
    j_2<v> getPageContentWithBrand(@k_2("path") String path, @k_2("time") long epgDate, @k_2("filter") String filter, @k_2("brand") String brand);

    /**
     * count is passed as a String here, but as an int in the next/videos calls.
     */
    @d("/service/api/v1/page/content")
    j_2<v> getPageContentByCountAndBrand(@k_2("path") String path, @k_2("count") String count, @k_2("brand") String brand);

    @d("/service/api/v1/page/content")
    j_2<v> getPageContentByCountAndBrand(@k_2("path") String path, @k_2("count") String count, @k_2("filter") String filter, @k_2("brand") String brand);

    @d("/service/api/v1/page/content")
    j_2<v> getPageContentByCount(@k_2("path") String path, @k_2("count") String count);

    @d("/service/api/v1/page/content")
    j_2<v> getPageContentByCount(@k_2("path") String path, @k_2("count") String count, @k_2("filter") String filter, @k_2("time") long time);

    /**
     * This three-String overload is told apart from getPageContentByCountAndBrand only by its name
     * and keys. The keys are section_count and count, not count and brand.
     */
    @d("/service/api/v1/page/content")
    j_2<v> getPageContent(@k_2("path") String path, @k_2("section_count") String sectionCount, @k_2("count") String count);

    /**
     * This method returns the raw ResponseBody, so the caller does all parsing and must close the
     * body.
     */
    @h_2
    j_2<ResponseBody> getLocalNowPollingRequest(@n String url);

    /**
     * Boxed includeAds and isCasted can be null. pin travels as a plain key value alongside the
     * stream request.
     */
    @d("/service/api/v1/page/stream")
    j_2<v> getPlayerContent(@k_2("path") String path, @k_2("code") String sectionCode,
                           @k_2("stream_type") String streamType, @k_2("network_type") String networkType,
                           @k_2("time") String time, @k_2("include_ads") Boolean includeAds, @k_2("is_casted") Boolean isCasted, @k_2("pin") String pin);

    @d("/service/api/v1/next/videos")
    j_2<v> getNextVideo(@k_2("path") String path, @k_2("count") int nextVideosLimit);

    @d("/service/api/v1/get/live/channel/next/programs")
    j_2<v> getNextProgramContentPage(@k_2("path") String path, @k_2("count") int nextVideosLimit);

    @d("/service/api/v1/form")
    j_2<v> getFormData(@k_2("code") String code, @k_2("path") String path);

    /**
     * These two overloads share the path and first four keys. One sends unifiedseasontype, the
     * other hasDynamicExpression.
     */
    @d("/service/api/v1/section/data")
    j_2<v> getPageSectionContent(@k_2("path") String path, @k_2("code") String sectionCode,
                                @k_2("offset") int offset, @k_2("count") int limit,
                                @k_2("unifiedseasontype") int unifiedseasontype, @k_2("sort") String sort, @k_2("filter") String filter);

    @d("/service/api/v1/section/data")
    j_2<v> getPageSectionContent(@k_2("path") String path, @k_2("code") String sectionCode,
                                @k_2("offset") int offset, @k_2("count") int limit,
                                @k_2("sort") String sort, @k_2("filter") String filter, @k_2("hasDynamicExpression") boolean hasDynamicExpression);

    @d("/service/api/v1/section/data")
    j_2<v> getPageSectionDataContent(@k_2("path") String path, @k_2("code") String sectionCode,
                                 @k_2("offset") int offset, @k_2("count") int limit, @k_2("sort") String sort, @k_2("filter") String filter);

    @d("/service/api/v1/list/content/filters")
    j_2<v> getContentFilters(@k_2("brand") String brand);

    @d("/service/api/v1/page/deeplink")
    j_2<v> getDeeplinkInfo(@k_2("path") String deepLinkContent);

    @d("/service/api/v1/monthly/planner/data")
    j_2<v> getMonthWeeksInfo(@k_2("key") String key);

    /**
     * The two values are sent under the keys point_id and is_selected, not as query keys.
     */
    @c
    @h_2("/service/api/auth/monthly/planner/point/user/data")
    j_2<v> setMonthlyPlannerUserData(@b("point_id") long point_id, @b("is_selected") boolean is_selected);

    @d("/service/api/v1/data/set/element")
    j_2<v> getMonthsInfo(@k_2("data_set_code") String key);

    @d("/service/api/v1/get/hotstar/details")
    j_2<v> getHotstarDetails(@k_2("channelName") String channelName);

    @d("/service/api/v1/get/grouplist/videos")
    j_2<v> getGroupListsData(@k_2("path") String playListUrl, @k_2("offset") Integer offset, @k_2("count") Integer count);

    /**
     * This path has no leading slash, unlike most here. Keep it that way if you edit it, since the
     * form of the path is preserved as written.
     */
    @d("service/api/v2/content/filters")
    j_2<v> getContentFiltersWithImages();

    @h_2("/service/api/v1/delete/continuewatch/content")
    j_2<v> deleteContentFromContinueWatch(@a RequestBody body);

    @h_2("/service/api/v1/delete/view/archive")
    j_2<v> deleteContentFromContinueWatchV2(@a RequestBody body);

    @d("/service/api/auth/user/playlist/data")
    j_2<v> getPlaylistsData(@k_2("code") String code , @k_2("offset") Integer offset, @k_2("count") Integer count, @k_2("path") String path);

    @d("/service/api/v1/viewing/options")
    j_2<v> getViewingOptions(@k_2("id") String referenceId);

    @d("/service/api/v1/search/query")
    j_2<v> getSearchResults(@k_2("query") String searchQuery);

    /**
     * The ping response comes back as a raw body, not as a parsed object.
     */
    @d("/service/api/ping")
    j_2<ResponseBody> getDateTime();

    @d("/service/api/auth/user/playlist/list")
    j_2<v> getPlaylists(@k_2("path") String checkMode, @k_2("playlist_code") String playlist_code);

    /**
     * action is an int whose meaning the server defines. Nothing here restricts its range.
     */
    @d("/service/api/auth/user/playlist/item")
    j_2<v> addOrRemoveItemOfPlayList(@k_2("code") String code, @k_2("path") String path, @k_2("action") int action);

    @d("/service/api/v1/get/categories")
    j_2<v> getUploadCategories();

    /**
     * getUploadDetails and getStreamContentEnc post to the identical path. Only the body content
     * tells them apart.
     */
    @h_2("/service/api/v1/send")
    j_2<v> getUploadDetails(@a RequestBody body);

    @h_2("/service/api/v1/send")
    j_2<v> getStreamContentEnc(@a RequestBody body);

    @h_2("/service/api/v1/upload/userdata")
    j_2<v> updateUploadDetails(@a RequestBody body);

    @h_2("/service/api/v1/content/download/request")
    j_2<v> updateOfflineDownload(@a RequestBody body);

    /**
     * The argument names do not match the keys. prgmDateAndTime is sent as "action", and the other
     * two go under content_type and content_id.
     */
    @d("/service/api/auth/dvr/record")
    j_2<v> updateRecording(@k_2("content_type") String templateIdLiveChannel,
                          @k_2("content_id") String contentIdLiveContent, @k_2("action") String prgmDateAndTime);

    /**
     * This overload takes a single String instead of the three keys. It shares the same path as
     * the overload above.
     */
    @d("/service/api/auth/dvr/record")
    j_2<v> updateRecording(@l_2 String data);

    @h_2("/service/api/v1/get/delete/videos")
    j_2<v> offlineDownloadSalientDelete(@a RequestBody body);

    @d("/service/api/v1/static/player/metadata/refresh")
    j_2<v> refreshPageData(@k_2("path") String path);

    @d("/service/api/v1/get/search/query")
    j_2<v> getSearchResultsByCategory(@k_2("query") String searchQuery, @k_2("page") Integer page, @k_2("pageSize") Integer pageSize);

    @d("evberen/api/v2/section/metadata/list")
    j_2<v> getSectionsMetaData(@k_2("target_page") String targetPage, @k_2("lang") String lang);

    /**
     * hostName fills the {serverbucket} segment of the path. It is not a host, so the request
     * stays on the client's base address.
     */
    @d("/{serverbucket}/api/v3/get/search/query")
    j_2<v> getSearchResultsBySorting(@m.s1.j_2("serverbucket") String hostName, @k_2("query") String searchQuery, @k_2("page_size") Integer pageSize, @k_2("bucket") String sortingSchema);

    /**
     * pageNumber is sent as last_search_order. Together with last_doc it continues from the
     * previous result page.
     */
    @d("/{serverbucket}/api/v3/get/search/query")
    j_2<v> getSearchResultsBySorting(@m.s1.j_2("serverbucket") String hostName , @k_2("query") String searchQuery, @k_2("page_size") Integer pageSize, @k_2("last_doc") String lastDoc,
            @k_2("last_search_order") String pageNumber, @k_2("bucket") String sortingSchema);

    @d("/{serverbucket}/api/v1/search/suggestions")
    j_2<v> getSearchSuggestions(@m.s1.j_2("serverbucket") String hostName, @k_2("query") String searchQuery);

    @d("/search/api/v3/search/suggestions")
    j_2<v> getV3SearchSuggestions(@k_2("query") String searchQuery);

    @d("/service/api/auth/user/playlist/create")
    j_2<v> addToPlayList(@k_2("name") String name, @k_2("group_code") String groupName, @k_2("is_predefined") boolean isPredefined);

    @d("service/api/auth/user/playlist/delete")
    j_2<v> removeFromPlayList(@k_2("code") String group_code);

    /**
     * The epoch comes back as a String, and callers must parse it.
     */
    @d("/service/api/current/epoch")
    j_2<String> getCurrentEpochTime();

    @d("/service/api/auth/user/playlist/next/videos")
    j_2<v> getPlaylistNextVideo(@k_2("path") String path, @k_2("playlist_code") String playlist_code, @k_2("count") int nextVideosLimit);

    @h_2("/service/api/v1/common/cards")
    j_2<v> getUserWatchList(@a RequestBody body);

    @h_2("/service/api/v1/form/submit")
    j_2<v> submitFormData(@a RequestBody body);

    @h_2("/service/api/v1/form/submit/reporter")
    j_2<v> submitReporterFormData(@a RequestBody body);

    /**
     * The caller builds the whole event URL. Any event data rides in that URL.
     */
    @d
    j_2<v> sendKlikkCPStreamEvents(@n String url);
}
