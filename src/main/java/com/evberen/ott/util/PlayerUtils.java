/*
 * Turns an SDK page object into what the player screen needs: display fields, a content type code,
 * a starting seek position and a stream request. Each method accepts a plain Object, acts on a
 * ContentPage (getSeekPosition also on a StreamResponse) and returns defaults for anything else.
 * Results are both returned and written into public static fields such as currentTitle,
 * contentTypeCode and AppConstants.isFavourite, so those fields reflect the last page processed.
 * startStreamFetch asks the SDK's media catalog manager for a stream, picks the encrypted or plain
 * call from a system-features flag, and passes the caller's callback to the SDK wrapped in an
 * adapter.
 */
package com.evberen.ott.util;

import com.evberen.ott.callbacks.PlayerRetryRunnable;
import com.evberen.ott.ui.activity.PlayerActivity.StreamResultListener;
import com.evberen.ottsdk.OttSDK;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.model.Content;
import com.evberen.ottsdk.model.ContentPage;
import com.evberen.ottsdk.model.PageData;
import com.evberen.ottsdk.model.PageInfo;
import com.evberen.ottsdk.model.stream.StreamResponse;

import java.util.List;

/**
 * Used only through its static members; because it is abstract, it is not instantiated directly.
 */
public abstract class PlayerUtils {
    /**
     * Prefix used by buildPlayerTitle. It starts empty, and a null value makes that method return
     * plain "Player" without touching playerTitle.
     */
    public static String titlePrefix = "";
    /**
     * Overwritten by every extractPageFields call, and set to "" when the object passed in is not
     * a ContentPage.
     */
    public static String currentTitle;
    public static String selectedItemCode;
    public static String selectedPath;
    /**
     * Content type code of the last page passed to getContentTypeCode:
     * 0  → Default/unknown
     * 1  → Live EPG
     * 2  → Non-live EPG
     * 3  → Movie
     * 4  → TV show or web series episode
     */
    public static int contentTypeCode;
    public static String streamId;
    public static String imageUrl;
    public static String playerTitle;
    public static Integer currentIndex;
    public static Integer playIndex;
    public static String seriesTitle;
    public static String subtitle;

    static {
        // Item code, path and stream id start as the string "-1", and image, series title and
        // subtitle as "", so none of these is null before its first assignment.
        selectedItemCode = "-1";
        selectedPath = "-1";
        streamId = "-1";
        imageUrl = "";
        playerTitle = "Player";
        // One boxed zero serves both indices. Integer is immutable, so a later assignment to one
        // index never changes the other.
        Integer valueOf = 0;
        currentIndex = valueOf;
        playIndex = valueOf;
        seriesTitle = "";
        subtitle = "";
    }

    /** End time (ms) of the program being played, from its page. */
    public static String endTime;
    /** Content type of the page being played, as the analytics events name it. */
    public static String clevertapContentType;

    /**
     * startStreamFetch casts this callback to PlayerActivity.StreamResultListener whenever it
     * posts an image to the listener's activity, so any callback passed there must be that type or
     * a ClassCastException follows.
     */
    public interface PlayerCallback {
        /** The stream answer: a StreamResponse, or the SDK's Error. */
        void onResult(Object response);
    }



    /**
     * Builds and stores the title as the prefix plus " Player". The default "" prefix gives "
     * Player" with a leading space, and "Live" gives "Live Player". Only a null prefix yields
     * "Player", and in that case playerTitle keeps its old value.
     */
    public static String buildPlayerTitle() {
        if (titlePrefix != null) {
            playerTitle = titlePrefix + " Player";
            return playerTitle;
        }
        return "Player";
    }

    /**
     * Returns {image, title, subtitle, description, expiry, remoteChannelId, channelId, isFav}
     * Also sets PlayerUtils.currentTitle and AppConstants.isFavourite.
     */
    public static String[] extractPageFields(Object pageObj) {
        // These defaults are returned for any field that is not found: empty text, "1" for both
        // channel ids and "true" for the favourite flag.
        String image = "";
        String title = "";
        String subtitle = "";
        String description = "";
        String expiry = "";
        String remoteChannelId = "1";
        String channelId = "1";
        String isFav = "true";

        // Any object other than a ContentPage skips all parsing, so the defaults come back and
        // currentTitle becomes "".
        if (pageObj instanceof ContentPage) {
            ContentPage contentPage = (ContentPage) pageObj;
            // A null isLive counts as not live, so such pages take this on-demand branch, which
            // reads elements whatever their content code.
            if (contentPage.getPageInfo().getAttributes().getIsLive() == null
                    || !contentPage.getPageInfo().getAttributes().getIsLive()) {
                List<PageData> list = contentPage.getPageData();
                for (int i = 0; i < list.size(); i++) {
                    PageData data = list.get(i);
                    // Only panes of type "content" are read. If several exist, fields found in
                    // later panes overwrite earlier ones, and within a pane the last matching
                    // element of each kind wins.
                    if (data.getPaneType().equalsIgnoreCase("content")) {
                        title = data.getContent().getTitle();
                        List<Content.DataRow> rows = data.getContent().getDataRows();
                        for (int i2 = 0; i2 < rows.size(); i2++) {
                            List<Content.Elements> elements = rows.get(i2).getElements();
                            for (int i3 = 0; i3 < elements.size(); i3++) {
                                Content.Elements element = elements.get(i3);
                                String type = element.getElementType();
                                String subType = element.getElementSubtype();
                                if (type.equalsIgnoreCase("image")) {
                                    image = element.getData();
                                } else if (type.equalsIgnoreCase("text")) {
                                    // Here text elements matter only with the subtitle subtype;
                                    // all other text subtypes are ignored.
                                    if (element.getElementSubtype().equalsIgnoreCase("subtitle"))
                                        subtitle = element.getData();
                                } else if (type.equalsIgnoreCase("description")) {
                                    description = element.getData();
                                } else if (type.equalsIgnoreCase("marker") && (
                                        subType.equalsIgnoreCase("exipiryDays")
                                                || subType.equalsIgnoreCase("expires")
                                                || subType.equalsIgnoreCase("expires_day")
                                                || subType.equalsIgnoreCase("expires_today")
                                                || subType.equalsIgnoreCase("available_soon_label")
                                                || subType.equalsIgnoreCase("expiry")
                                )) {
                                    // Any of the six listed marker subtypes, compared without
                                    // regard to case, fills expiry; if more than one appears, the
                                    // last one read is kept.
                                    expiry = element.getData();
                                }
                            }
                        }
                    }
                }
            } else {
                // live channel
                List<PageData> list = contentPage.getPageData();
                // Live pages read only elements whose content code is "live_player_info". The pane
                // title is kept unless one of those text elements has the subtype "title".
                for (int i = 0; i < list.size(); i++) {
                    PageData data = list.get(i);
                    if (data.getPaneType().equalsIgnoreCase("content")) {
                        title = data.getContent().getTitle();
                        List<Content.DataRow> rows = data.getContent().getDataRows();
                        for (int i2 = 0; i2 < rows.size(); i2++) {
                            List<Content.Elements> elements = rows.get(i2).getElements();
                            for (int i3 = 0; i3 < elements.size(); i3++) {
                                Content.Elements element = elements.get(i3);
                                String type = element.getElementType();
                                String contentCode = element.getContentCode();
                                if (type.equalsIgnoreCase("image")) {
                                    if (contentCode.equalsIgnoreCase("live_player_info"))
                                        image = element.getData();
                                } else if (type.equalsIgnoreCase("text")) {
                                    // The channel ids keep their "1" default unless this info row
                                    // supplies remoteChannelId or channelId text elements.
                                    if (contentCode.equalsIgnoreCase("live_player_info")) {
                                        if (element.getElementSubtype().equalsIgnoreCase("title"))
                                            title = element.getData();
                                        else if (element.getElementSubtype().equalsIgnoreCase("subtitle"))
                                            subtitle = element.getData();
                                        else if (element.getElementSubtype().equalsIgnoreCase("remoteChannelId"))
                                            remoteChannelId = element.getData();
                                        else if (element.getElementSubtype().equalsIgnoreCase("channelId"))
                                            channelId = element.getData();
                                    }
                                } else if (type.equalsIgnoreCase("description")) {
                                    if (contentCode.equalsIgnoreCase("live_player_info"))
                                        description = element.getData();
                                }
                            }
                        }
                    }
                }
            }
            // read favourite button state
            if (contentPage.getPageButtons() != null
                    && contentPage.getPageButtons().getIsFavourite() != null
                    && contentPage.getPageButtons().getShowFavouriteButton() != null) {
                // The favourite state is read only when the page buttons, isFavourite and
                // showFavouriteButton are all present. Boolean false gives "false" and true gives
                // "true"; otherwise isFav stays "true" and AppConstants.isFavourite keeps its
                // previous value.
                isFav = contentPage.getPageButtons().getIsFavourite()
                        .equals(false) ? "false" : "true";
                // Copies the result into the shared AppConstants.isFavourite flag, so other code
                // sees the state of the last page parsed.
                if (isFav.contains("false")) {
                    AppConstants.isFavourite = false;
                } else {
                    AppConstants.isFavourite = true;
                }
            }
        }

        PlayerUtils.currentTitle = title;
        // Callers index into this array by position. For a live page whose info row gives
        // channelId "7", index 6 is "7" and index 5 stays "1".
        return new String[]{image, title, subtitle, description, expiry, remoteChannelId, channelId, isFav};
    }

    /**
     * Returns a content type code and stores it in contentTypeCode:
     * 0 -> default/unknown
     * 1 -> live (EPG)
     * 2 -> non-live EPG
     * 3 -> movie
     * 4 -> TV show or web series episode
     */
    public static int getContentTypeCode(Object pageObj) {
        // Input that is not a ContentPage, or that lacks page info or attributes, falls through to
        // code 0.
        if (pageObj instanceof ContentPage) {
            ContentPage contentPage = (ContentPage) pageObj;
            if (contentPage.getPageInfo() != null
                    && contentPage.getPageInfo().getAttributes() != null) {
                PageInfo.Attributes attributes = contentPage.getPageInfo().getAttributes();
                String contentType = attributes.getContentType();
                if (contentType != null) {
                    // The order of checks matters. "epg" matches here only when isLive is true, so
                    // an "EPG" page with isLive false or null goes past the episode and movie
                    // tests and gets code 2. Matching ignores case, so "Movie" gives 3.
                    if (contentType.equalsIgnoreCase("epg") &&
                            (attributes.getIsLive() != null && attributes.getIsLive())) {
                        // Live channel
                        contentTypeCode = 1;
                        return 1;
                    } else if (contentType.equalsIgnoreCase("tvshowepisode") ||
                            contentType.equalsIgnoreCase("web_series_episode")) {
                        // Series episode
                        contentTypeCode = 4;
                        return 4;
                    } else if (contentType.equalsIgnoreCase("movie")) {
                        // Movie
                        contentTypeCode = 3;
                        return 3;
                    } else if (contentType.equalsIgnoreCase("epg")) {
                        // Non-live EPG
                        contentTypeCode = 2;
                        return 2;
                    }
                }
            }
        }
        // Unknown and null content types also reach this line, so contentTypeCode is reset to 0
        // rather than keeping the previous page's value.
        contentTypeCode = 0;
        return 0;
    }

    /**
     * Returns the stored seek position in milliseconds, or 0 when no position applies.
     */
    public static int getSeekPosition(Object pageObj) {
        // isSeekEnabled works as a one-shot override. When it is set, this call clears it and
        // returns 0 whatever the page holds, so the next call reads the page again.
        if (AppConstants.isSeekEnabled) {
            AppConstants.isSeekEnabled = false;
            return 0;
        }
        if (pageObj instanceof ContentPage) {
            ContentPage contentPage = (ContentPage) pageObj;
            long seekPos = contentPage.getStreamStatus().getSeekPositionInMillis();
            // Zero or negative positions become 0, while 95000 stays 95000. The narrowing cast to
            // int keeps the value intact only below Integer.MAX_VALUE, about 24.8 days in
            // milliseconds.
            return seekPos > 0 ? (int) seekPos : 0;
        } else if (pageObj instanceof StreamResponse) {
            StreamResponse streamResponse = (StreamResponse) pageObj;
            // A StreamResponse without a stream status, like any other object type, yields 0.
            if (streamResponse.getStreamStatus() != null) {
                long seekPos = streamResponse.getStreamStatus().getSeekPositionInMillis();
                return seekPos > 0 ? (int) seekPos : 0;
            }
        }
        return 0;
    }

    /**
     * Handles two cases. For a ContentPage, the path and code come from its page info; for
     * anything else, the selectedPath and selectedItemCode arguments are used. These parameters
     * shadow the static fields of the same names.
     */
    public static void startStreamFetch(Object pageObj, String selectedPath, String selectedItemCode,
                                        String imgUrl, String streamId, String streamType, PlayerCallback callback) {
        OttSDK ottSdk = OttSDK.getInstance();
        // Without an SDK instance nothing is requested, and this method never invokes the
        // callback.
        if (ottSdk == null) return;
        MediaCatalogManager mediaCatalogManager = ottSdk.getMediaManager();

        if (pageObj instanceof ContentPage) {
            ContentPage page = (ContentPage) pageObj;
            // Only the first "content" pane is used: its background image is resolved to an
            // absolute path and posted to the listener activity's UI thread before the stream
            // request starts. The break ends the loop even when the manager is null.
            int count = page.getPageData().size();
            for (int i = 0; i < count; i++) {
                PageData data = page.getPageData().get(i);
                if (data.getPaneType().equalsIgnoreCase("content")) {
                    if (mediaCatalogManager != null) {
                        String absImg = mediaCatalogManager
                                .getImageAbsolutePath(data.getContent().getBackgroundImage());
                        ((StreamResultListener) callback).activity.runOnUiThread(
                                new PlayerRetryRunnable((StreamResultListener) callback, absImg, true));
                    }
                    break;
                }
            }
            PageInfo pageInfoObj = page.getPageInfo();
            // A null manager means no stream request is made and no callback comes from here.
            if (mediaCatalogManager != null) {
                // The encrypted call is used only when every link in the system-features chain
                // exists and its stream field equals "true", ignoring case. Any null link, or
                // another value such as "false", selects the plain call.
                if (OttSDK.getInstance() != null
                        && OttSDK.getInstance().getPreferenceManager() != null
                        && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData() != null
                        && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null
                        && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null
                        && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null
                        && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getStream() != null
                        && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getStream().equalsIgnoreCase("true")) {
                    // Each of the four request paths wraps the caller's callback in its own
                    // adapter class before handing it to the SDK.
                    mediaCatalogManager.getStreamContentEnc(pageInfoObj.getPath(), pageInfoObj.getCode(),
                            streamId, null, true, false, streamType, new StreamUrlCallback(callback));
                } else {
                    mediaCatalogManager.getStreamContent(pageInfoObj.getPath(), pageInfoObj.getCode(),
                            streamId, null, true, false, streamType, new StreamUrlCallbackV2(callback));
                }
            }
        } else {
            if (mediaCatalogManager != null) {
                // For input that is not a ContentPage, an image is posted only when imgUrl is
                // non-null, and the request uses the passed-in path and item code.
                if (imgUrl != null) {
                    String absImg = mediaCatalogManager.getImageAbsolutePath(imgUrl);
                    ((StreamResultListener) callback).activity.runOnUiThread(
                            new PlayerRetryRunnable((StreamResultListener) callback, absImg, true));
                }
                // Exceptions thrown while building or sending the request are caught and
                // discarded, so in that case this method makes no callback.
                try {
                    if (OttSDK.getInstance() != null
                            && OttSDK.getInstance().getPreferenceManager() != null
                            && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData() != null
                            && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures() != null
                            && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList() != null
                            && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields() != null
                            && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getStream() != null
                            && OttSDK.getInstance().getPreferenceManager().getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getStream().equalsIgnoreCase("true")) {
                        mediaCatalogManager.getStreamContentEnc(selectedPath, selectedItemCode, streamId, null,
                                true, false, streamType, new PlayerStreamCallback(callback));
                    } else {
                        mediaCatalogManager.getStreamContent(selectedPath, selectedItemCode, streamId, null,
                                true, false, streamType, new PlayerStreamFallbackCallback(callback));
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Always returns the empty string literal, never null.
     */
    public static String getEmptyString() { return "";}

}
