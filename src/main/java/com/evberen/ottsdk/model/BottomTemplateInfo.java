/*
 * Maps a template JSON response onto plain Java objects through Gson: the outer class holds a
 * template code string and a nested TemplateInfo object taken from the data key. TemplateInfo
 * binds roughly two hundred string-valued keys, each to one public field through @SerializedName.
 * No method computes anything, because every getter and setter reads or writes exactly one field.
 * Data therefore flows from the JSON parse into the fields and back out through getters or direct
 * field access. A separate org.json JSONObject slot lets a caller keep the raw response beside the
 * typed view. No call order is required, and any key missing from the payload leaves its field
 * null.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * Top-level object of the response. Gson fills it by reflection and writes the public fields
 * directly rather than calling the setters below, so logic added to a setter would not run during
 * parsing. A freshly parsed instance has templateCode and data null whenever the response lacks
 * those keys, so callers must check data before reading through it.
 */
public class BottomTemplateInfo {
    /**
     * Bound to the exact key templateCode. Gson matches key names case-sensitively, so a response
     * that sent templatecode would leave this null. A JSON number here is stored as its text:
     * Gson's string adapter reads 12 as "12" and reads true as "true" instead of failing.
     */
    @SerializedName("templateCode")
    public String templateCode;

    /**
     * Holds the object under the data key, parsed into TemplateInfo. JSON null or a missing key
     * leaves the field null. An array or a bare string under data makes Gson throw while parsing,
     * so the whole response fails, not just this field.
     */
    @SerializedName("data")
    public TemplateInfo data;

    /**
     * Returns the stored reference itself, not a copy. Edits a caller makes to the returned
     * JSONObject are therefore seen by every other holder of this instance. The result is null
     * until something assigns the field.
     */
    public JSONObject getTemplateResponseJson() {
        return templateResponseJson;
    }

    /**
     * Stores the given object by reference with no check. Passing null clears any earlier value,
     * and this class neither copies nor validates the JSON it is handed.
     */
    public void setTemplateResponseJson(JSONObject templateResponseJson) {
        this.templateResponseJson = templateResponseJson;
    }

    public JSONObject templateResponseJson;

    /**
     * Payload of the data key. Every field is a String whatever the key seems to describe, so
     * flags, counts, positions and times all arrive as text and must be parsed or compared as
     * strings. For example, a JSON true under show_watchnow is stored as "true" and a JSON 0 under
     * watchedPosition as "0". The class is non-static, so code that builds one with new needs an
     * enclosing BottomTemplateInfo, written as outer.new TemplateInfo().
     */
    public class TemplateInfo {
        /**
         * Reads the field bound to show_user_rating, which is declared far below with the other
         * show_ keys. Like every getter here it returns null when the key was absent, so a
         * comparison that puts the string literal first avoids a NullPointerException.
         */
        public String getShow_user_rating() {
            return show_user_rating;
        }

        public void setShow_user_rating(String show_user_rating) {
            this.show_user_rating = show_user_rating;
        }

        public String getShow_rateThisContent() {
            return show_rateThisContent;
        }

        public void setShow_rateThisContent(String show_rateThisContent) {
            this.show_rateThisContent = show_rateThisContent;
        }

        public String getShow_editRating() {
            return show_editRating;
        }

        public void setShow_editRating(String show_editRating) {
            this.show_editRating = show_editRating;
        }

        public String getShow_averageRatingTitle() {
            return show_averageRatingTitle;
        }

        public void setShow_averageRatingTitle(String show_averageRatingTitle) {
            this.show_averageRatingTitle = show_averageRatingTitle;
        }

        public String getShow_votesTitle() {
            return show_votesTitle;
        }

        public void setShow_votesTitle(String show_votesTitle) {
            this.show_votesTitle = show_votesTitle;
        }

        /**
         * The share, shareName, shareDescription and shareImageUrl keys read by these accessors
         * are declared near the end of the class, together with target_share and show_share. Each
         * is an independent string, and nothing links a share name to a share image beyond what
         * the response sends.
         */
        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShow_share() {
            return show_share;
        }

        public void setShow_share(String show_share) {
            this.show_share = show_share;
        }

        public String getShareName() {
            return shareName;
        }

        public void setShareName(String shareName) {
            this.shareName = shareName;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }

        /**
         * The vote and rating title accessors come in pairs with show_ prefixed partners. The two
         * halves of each pair are separate keys, so a response may fill the title and leave its
         * show_ partner null, or the reverse.
         */
        public String getImdbVotesTitle() {
            return imdbVotesTitle;
        }

        public void setImdbVotesTitle(String imdbVotesTitle) {
            this.imdbVotesTitle = imdbVotesTitle;
        }

        public String getShow_imdbVotesTitle() {
            return show_imdbVotesTitle;
        }

        public void setShow_imdbVotesTitle(String show_imdbVotesTitle) {
            this.show_imdbVotesTitle = show_imdbVotesTitle;
        }

        public String getImdbRatingTitle() {
            return imdbRatingTitle;
        }

        public void setImdbRatingTitle(String imdbRatingTitle) {
            this.imdbRatingTitle = imdbRatingTitle;
        }

        public String getShow_imdbRatingTitle() {
            return show_imdbRatingTitle;
        }

        public void setShow_imdbRatingTitle(String show_imdbRatingTitle) {
            this.show_imdbRatingTitle = show_imdbRatingTitle;
        }

        /**
         * The text key's field is declared further down beside the expiry fields. show_text is its
         * separate partner key, and neither is derived from the other.
         */
        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }

        /**
         * show_deeplink_info and deeplink_info are two distinct keys, and each field keeps
         * whatever text its key carries. A deep link that the response encodes as a JSON object
         * rather than a string makes Gson throw during parsing, because these fields accept only
         * scalars.
         */
        public String getShow_deeplink_info() {
            return show_deeplink_info;
        }

        public void setShow_deeplink_info(String show_deeplink_info) {
            this.show_deeplink_info = show_deeplink_info;
        }

        public String getDeeplink_info() {
            return deeplink_info;
        }

        public void setDeeplink_info(String deeplink_info) {
            this.deeplink_info = deeplink_info;
        }

        /**
         * Annotated fields may sit anywhere in the class, before or after their accessors, because
         * Gson finds them by reflection and not by position. Each key string must be unique within
         * TemplateInfo. Gson refuses a class in which two fields declare the same JSON name and
         * throws the first time it builds the adapter for that class.
         */
        @SerializedName("title_epg_series_info")
        public String title_epg_series_info;
        @SerializedName("backgroundImage_epg_series_info")
        public String backgroundImage_epg_series_info;

        public String getTitle_epg_series_info() {
            return title_epg_series_info;
        }

        public void setTitle_epg_series_info(String title_epg_series_info) {
            this.title_epg_series_info = title_epg_series_info;
        }

        public String getBackgroundImage_epg_series_info() {
            return backgroundImage_epg_series_info;
        }

        public void setBackgroundImage_epg_series_info(String backgroundImage_epg_series_info) {
            this.backgroundImage_epg_series_info = backgroundImage_epg_series_info;
        }

        /**
         * This pair repeats the epg_series_info title and background image keys above with a
         * different suffix. Both pairs have their own fields, so one response can carry all four
         * values at once.
         */
        @SerializedName("title_epg_player_popup")
        public String title_epg_player_popup;

        public String getTitle_epg_player_popup() {
            return title_epg_player_popup;
        }

        public void setTitle_epg_player_popup(String title_epg_player_popup) {
            this.title_epg_player_popup = title_epg_player_popup;
        }

        public String getBackgroundImage_epg_player_popup() {
            return backgroundImage_epg_player_popup;
        }

        public void setBackgroundImage_epg_player_popup(String backgroundImage_epg_player_popup) {
            this.backgroundImage_epg_player_popup = backgroundImage_epg_player_popup;
        }

        /**
         * Declared after its getter and setter, which changes nothing for Java or Gson. The key
         * matches the field name exactly.
         */
        @SerializedName("backgroundImage_epg_player_popup")
        public String backgroundImage_epg_player_popup;

        /**
         * Returns the field bound to the all-lowercase key issdk. The Java name isSDK differs in
         * case, so renaming the field leaves parsing unchanged, but editing the annotation value
         * changes which key fills it.
         */
        public String getIsSDK() {
            return isSDK;
        }

        public void setIsSDK(String isSDK) {
            this.isSDK = isSDK;
        }

        /**
         * Gson matches keys exactly, so a response that sent isSDK with this capitalisation would
         * leave the field null. Only the lowercase issdk fills it.
         */
        @SerializedName("issdk")
        public String isSDK;
        /**
         * The name key feeds getName and setName, which sit much further down among the content
         * type accessors.
         */
        @SerializedName("name")
        public String name;

        public String getShow_pgrating() {
            return show_pgrating;
        }

        public void setShow_pgrating(String show_pgrating) {
            this.show_pgrating = show_pgrating;
        }

        /**
         * The camel-case fields nameProperty, descriptionProperty, valueName and valueDescription
         * are bound to snake-case keys such as name_property. The annotation, not the field name,
         * decides which key fills each one. Their accessors appear near the end of the class.
         */
        @SerializedName("name_property")
        public String nameProperty;
        @SerializedName("description_property")
        public String descriptionProperty;
        @SerializedName("value_name")
        public String valueName;
        @SerializedName("value_description")
        public String valueDescription;
        @SerializedName("image")
        public String image;
        /**
         * subtitle and subtitle1 through subtitle4 are five separate keys, each with a show_
         * partner declared later. showSubtitle maps to show_subtitle, and showSubtitle1 to
         * showSubtitle4 map to show_subtitle1 to show_subtitle4.
         */
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("subtitle1")
        public String subtitle1;
        @SerializedName("subtitle2")
        public String subtitle2;
        @SerializedName("subtitle3")
        public String subtitle3;
        @SerializedName("subtitle4")
        public String subtitle4;

        /**
         * The addonsubscribe key has four companions: target_addonsubscribe, show_addonsubscribe,
         * message_addonsubscribe and show_popup_addonsubscribe below. All five are stored
         * independently, and none is derived from another.
         */
        public String getTarget_addonsubscribe() {
            return target_addonsubscribe;
        }

        public void setTarget_addonsubscribe(String target_addonsubscribe) {
            this.target_addonsubscribe = target_addonsubscribe;
        }

        public String getShow_addonsubscribe() {
            return show_addonsubscribe;
        }

        public void setShow_addonsubscribe(String show_addonsubscribe) {
            this.show_addonsubscribe = show_addonsubscribe;
        }

        @SerializedName("target_addonsubscribe")
        public String target_addonsubscribe;
        @SerializedName("show_addonsubscribe")
        public String show_addonsubscribe;

        public String getAddonsubscribe() {
            return addonsubscribe;
        }

        public void setAddonsubscribe(String addonsubscribe) {
            this.addonsubscribe = addonsubscribe;
        }

        public String getMessage_addonsubscribe() {
            return message_addonsubscribe;
        }

        public void setMessage_addonsubscribe(String message_addonsubscribe) {
            this.message_addonsubscribe = message_addonsubscribe;
        }

        @SerializedName("addonsubscribe")
        public String addonsubscribe;
        @SerializedName("message_addonsubscribe")
        public String message_addonsubscribe;


        /**
         * Bound to show_available_soon, with accessors getShowAvailableSoon and
         * setShowAvailableSoon near the end. The similarly named show_available_soon_record and
         * show_available_soon_label are different keys with their own fields.
         */
        @SerializedName("show_available_soon")
        public String showAvailableSoon;

        public String getShow_available_soon_record() {
            return show_available_soon_record;
        }

        public void setShow_available_soon_record(String show_available_soon_record) {
            this.show_available_soon_record = show_available_soon_record;
        }

        /**
         * available_soon_record, available_soon and available_soon_label are three distinct keys.
         * A response that uses one spelling leaves the other two fields null.
         */
        @SerializedName("show_available_soon_record")
        public String show_available_soon_record;

        public String getAvailable_soon_record() {
            return available_soon_record;
        }

        public void setAvailable_soon_record(String available_soon_record) {
            this.available_soon_record = available_soon_record;
        }

        @SerializedName("available_soon_record")
        public String available_soon_record;

        public String getShow_popup_remove() {
            return show_popup_remove;
        }

        public void setShow_popup_remove(String show_popup_remove) {
            this.show_popup_remove = show_popup_remove;
        }

        /**
         * show_popup_remove is separate from the show_remove field declared later. Setting one has
         * no effect on the other.
         */
        @SerializedName("show_popup_remove")
        public String show_popup_remove;

        public String getShow_popup_addonsubscribe() {
            return show_popup_addonsubscribe;
        }

        public void setShow_popup_addonsubscribe(String show_popup_addonsubscribe) {
            this.show_popup_addonsubscribe = show_popup_addonsubscribe;
        }

        @SerializedName("show_popup_addonsubscribe")
        public String show_popup_addonsubscribe;
        /**
         * Three of the numbered show_subtitle keys are declared here, and show_subtitle2 further
         * down. Their getters follow the show_name field.
         */
        @SerializedName("show_subtitle1")
        public String showSubtitle1;
        @SerializedName("show_subtitle3")
        public String showSubtitle3;
        @SerializedName("show_subtitle4")
        public String showSubtitle4;



        public String getShow_languageDisplayText() {
            return show_languageDisplayText;
        }

        public void setShow_languageDisplayText(String show_languageDisplayText) {
            this.show_languageDisplayText = show_languageDisplayText;
        }

        /**
         * Read through getLanguageDisplayText near the end of the class. Its show_ and target_
         * partners are declared a few lines below. show_language is yet another key, distinct from
         * the plain language key declared with genre and pgrating.
         */
        @SerializedName("languageDisplayText")
        public String languageDisplayText;

        public String getTarget_languageDisplayText() {
            return target_languageDisplayText;
        }

        public void setTarget_languageDisplayText(String target_languageDisplayText) {
            this.target_languageDisplayText = target_languageDisplayText;
        }

        public String getShow_language() {
            return show_language;
        }

        public void setShow_language(String show_language) {
            this.show_language = show_language;
        }

        @SerializedName("target_languageDisplayText")
        public String target_languageDisplayText;
        @SerializedName("show_language")
        public String show_language;

        /**
         * Season and episode numbers arrive as strings, and conversion to numbers is left to
         * callers. Gson keeps a JSON 3 as "3" but a JSON 3.0 as "3.0". Integer.parseInt throws on
         * that text and on null, so any caller converting these values must handle both cases.
         */
        public String getEpisodeSeqNo() {
            return episodeSeqNo;
        }

        public void setEpisodeSeqNo(String episodeSeqNo) {
            this.episodeSeqNo = episodeSeqNo;
        }

        public String getSeasonSeqNo() {
            return seasonSeqNo;
        }

        public void setSeasonSeqNo(String seasonSeqNo) {
            this.seasonSeqNo = seasonSeqNo;
        }

        @SerializedName("episodeSeqNo")
        public String episodeSeqNo;
        @SerializedName("seasonSeqNo")
        public String seasonSeqNo;

        /**
         * show_image and show_name fill showImage and showName. getShowImage and getShowName read
         * them and live with the content type accessors further down.
         */
        @SerializedName("show_image")
        public String showImage;

        @SerializedName("show_name")
        public String showName;
        public String getShowSubtitle1() {
            return showSubtitle1;
        }

        public void setShowSubtitle1(String showSubtitle1) {
            this.showSubtitle1 = showSubtitle1;
        }

        public String getShowSubtitle3() {
            return showSubtitle3;
        }

        public void setShowSubtitle3(String showSubtitle3) {
            this.showSubtitle3 = showSubtitle3;
        }

        public String getShowSubtitle4() {
            return showSubtitle4;
        }

        public void setShowSubtitle4(String showSubtitle4) {
            this.showSubtitle4 = showSubtitle4;
        }

        /**
         * showResume is bound to show_resume. It is separate from resume, target_resume and
         * disable_resume, which are declared later and have their own accessors.
         */
        public String getShowResume() {
            return showResume;
        }

        public void setShowResume(String showResume) {
            this.showResume = showResume;
        }

        @SerializedName("show_resume")
        public String showResume;

        /**
         * Favourite removal is spread over several distinct keys: removeFavourite,
         * remove_from_favourites, show_remove_favourite, show_remove_from_favourites,
         * show_removeFavourite and target_removeFavourite. Gson fills only the ones whose exact
         * spelling appears. Code reading one of them sees null when the response uses another
         * spelling.
         */
        public String getRemoveFavourite() {
            return removeFavourite;
        }

        public void setRemoveFavourite(String removeFavourite) {
            this.removeFavourite = removeFavourite;
        }

        public String getShow_remove_favourite() {
            return show_remove_favourite;
        }

        public void setShow_remove_favourite(String show_remove_favourite) {
            this.show_remove_favourite = show_remove_favourite;
        }

        @SerializedName("removeFavourite")
        public String removeFavourite;
        @SerializedName("show_remove_favourite")
        public String show_remove_favourite;

        /**
         * The content type field with a capitalised prefix, and its show_ partner, keep the key
         * spelling exactly, including the leading capital letter. The plain contentType and
         * show_contentType keys further down are unrelated fields.
         */
        public String getShow_ClevertapContentType() {
            return show_ClevertapContentType;
        }

        public void setShow_ClevertapContentType(String show_ClevertapContentType) {
            this.show_ClevertapContentType = show_ClevertapContentType;
        }

        public String getClevertapContentType() {
            return ClevertapContentType;
        }

        /**
         * The parameter differs from the field only in the case of its first letter. Java names
         * are case-sensitive, so the bare assignment writes the field without needing this.
         */
        public void setClevertapContentType(String clevertapContentType) {
            ClevertapContentType = clevertapContentType;
        }

        @SerializedName("ClevertapContentType")
        public String ClevertapContentType;
        @SerializedName("show_ClevertapContentType")
        public String show_ClevertapContentType;
        /**
         * browse_episodes fills browseEpisodes, read by getBrowseEpisodes near the end. It is a
         * different key from browse_episode, which is read by getBrowse_episode. The same
         * singular/plural split holds for the show_, target_ and disable_ browse keys, so each
         * spelling needs its own check.
         */
        @SerializedName("browse_episodes")
        public String browseEpisodes;
        @SerializedName("target_browse_episodes")
        public String target_browse_episodes;

        /**
         * show_description and show_test fill showDescription and showTest. Both are separate from
         * the plain description key and from descriptionProperty.
         */
        public String getShowDescription() {
            return showDescription;
        }

        public void setShowDescription(String showDescription) {
            this.showDescription = showDescription;
        }

        public String getShowTest() {
            return showTest;
        }

        public void setShowTest(String showTest) {
            this.showTest = showTest;
        }

        @SerializedName("show_description")
        public String showDescription;
        @SerializedName("show_test")
        public String showTest;

        public String getShowSubtitle2() {
            return showSubtitle2;
        }

        public void setShowSubtitle2(String showSubtitle2) {
            this.showSubtitle2 = showSubtitle2;
        }

        public String getSubtitle2() {
            return subtitle2;
        }

        public void setSubtitle2(String subtitle2) {
            this.subtitle2 = subtitle2;
        }

        @SerializedName("show_subtitle2")
        public String showSubtitle2;

        /**
         * target_pgrating is separate from pgrating and show_pgrating. Each of the three is stored
         * as its own string.
         */
        public String getTarget_pgrating() {
            return target_pgrating;
        }

        public void setTarget_pgrating(String target_pgrating) {
            this.target_pgrating = target_pgrating;
        }

        @SerializedName("target_pgrating")
        public String target_pgrating;

        public String getSubtitle1() {
            return subtitle1;
        }

        public void setSubtitle1(String subtitle1) {
            this.subtitle1 = subtitle1;
        }

        /**
         * isLive is text, not a boolean: a JSON true becomes "true" and a JSON 1 becomes "1".
         * Boolean.parseBoolean returns false for "1", so a caller must decide which texts count as
         * live before converting.
         */
        public String getIsLive() {
            return isLive;
        }

        public void setIsLive(String isLive) {
            this.isLive = isLive;
        }

        @SerializedName("isLive")
        public String isLive;

        /**
         * duration and show_duration are separate keys. duration is raw text, so a JSON 3600 is
         * stored as "3600" and no unit is recorded with it.
         */
        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        /**
         * Watch-now and watch-live each have show_ and target_ keys, declared just below, plus
         * disable_ keys declared elsewhere. Watch-now also has per-provider show_ and target_
         * variants further down, each its own field.
         */
        public String getShowWatchnow() {
            return showWatchnow;
        }

        public void setShowWatchnow(String showWatchnow) {
            this.showWatchnow = showWatchnow;
        }

        public String getShowWatchlive() {
            return showWatchlive;
        }

        public void setShowWatchlive(String showWatchlive) {
            this.showWatchlive = showWatchlive;
        }

        public String getTargetWatchnow() {
            return targetWatchnow;
        }

        public void setTargetWatchnow(String targetWatchnow) {
            this.targetWatchnow = targetWatchnow;
        }

        public String getTargetWatchlive() {
            return targetWatchlive;
        }

        public void setTargetWatchlive(String targetWatchlive) {
            this.targetWatchlive = targetWatchlive;
        }

        @SerializedName("duration")
        public String duration;
        @SerializedName("show_watchnow")
        public String showWatchnow;
        @SerializedName("show_watchlive")
        public String showWatchlive;
        @SerializedName("target_watchnow")
        public String targetWatchnow;
        @SerializedName("target_watchlive")
        public String targetWatchlive;

        /**
         * availableUntil, expires, expiryTime, show_expires and show_expiry are five independent
         * keys. show_expires and show_expiry differ by a single word, and each getter returns only
         * its own field, so picking the wrong one yields null rather than the other's value. Times
         * are kept as raw text, with no parsing or time zone.
         */
        public String getAvailableUntil() {
            return availableUntil;
        }

        public void setAvailableUntil(String availableUntil) {
            this.availableUntil = availableUntil;
        }

        public String getExpires() {
            return expires;
        }

        public void setExpires(String expires) {
            this.expires = expires;
        }

        public String getExpiryTime() {
            return expiryTime;
        }

        public void setExpiryTime(String expiryTime) {
            this.expiryTime = expiryTime;
        }

        public String getShowExpires() {
            return showExpires;
        }

        public void setShowExpires(String showExpires) {
            this.showExpires = showExpires;
        }

        public String getShowExpiry() {
            return showExpiry;
        }

        public void setShowExpiry(String showExpiry) {
            this.showExpiry = showExpiry;
        }

        @SerializedName("availableUntil")
        public String availableUntil;
        @SerializedName("expires")
        public String expires;
        @SerializedName("expiryTime")
        public String expiryTime;
        @SerializedName("show_expires")
        public String showExpires;
        @SerializedName("show_expiry")
        public String showExpiry;

        /**
         * The field behind getText and setText, declared here beside the expiry keys even though
         * its accessors sit near the top.
         */
        @SerializedName("text")
        public String text;

        /**
         * Reads the singular browse_episode key. The plural browse_episodes value is reached only
         * through getBrowseEpisodes.
         */
        public String getBrowse_episode() {
            return browse_episode;
        }

        public void setBrowse_episode(String browse_episode) {
            this.browse_episode = browse_episode;
        }

        public String getShow_browse_episodes() {
            return show_browse_episodes;
        }

        public void setShow_browse_episodes(String show_browse_episodes) {
            this.show_browse_episodes = show_browse_episodes;
        }

        public String getTarget_browse_episodes() {
            return target_browse_episodes;
        }

        public void setTarget_browse_episodes(String target_browse_episodes) {
            this.target_browse_episodes = target_browse_episodes;
        }

        /**
         * showStartover and targetStartover map to show_startover and target_startover, declared
         * near the end. The _live and _past start-over variants are separate keys with their own
         * fields.
         */
        public String getShowStartover() {
            return showStartover;
        }

        public void setShowStartover(String showStartover) {
            this.showStartover = showStartover;
        }

        public String getTargetStartover() {
            return targetStartover;
        }

        public void setTargetStartover(String targetStartover) {
            this.targetStartover = targetStartover;
        }

        @SerializedName("browse_episode")
        public String browse_episode;

        /**
         * programName is stored apart from name, showName and networkName. Nothing copies one into
         * another.
         */
        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        @SerializedName("programName")
        public String programName;

        /**
         * Recording uses show_record, show_start_record, show_stop_record, show_delete_record,
         * disable_record, disable_stop_record and disable_delete_record, plus the
         * available_soon_record and record_upgrade keys. Each is an independent string. The class
         * enforces no relation between them, such as start and stop excluding each other.
         */
        public String getShow_stop_record() {
            return show_stop_record;
        }

        public void setShow_stop_record(String show_stop_record) {
            this.show_stop_record = show_stop_record;
        }

        public String getShow_start_record() {
            return show_start_record;
        }

        public void setShow_start_record(String show_start_record) {
            this.show_start_record = show_start_record;
        }

        public String getDisable_stop_record() {
            return disable_stop_record;
        }

        public void setDisable_stop_record(String disable_stop_record) {
            this.disable_stop_record = disable_stop_record;
        }

        public String getDisable_record() {
            return disable_record;
        }

        public void setDisable_record(String disable_record) {
            this.disable_record = disable_record;
        }

        @SerializedName("show_stop_record")
        public String show_stop_record;
        @SerializedName("show_start_record")
        public String show_start_record;
        @SerializedName("disable_stop_record")
        public String disable_stop_record;
        @SerializedName("disable_record")
        public String disable_record;

        /**
         * not_available, available_soon and expiring_soon each pair with a show_ key. The show_
         * partners of some are declared near the end. show_not_available is also separate from
         * show_stream_not_available.
         */
        public String getShow_not_available() {
            return show_not_available;
        }

        public void setShow_not_available(String show_not_available) {
            this.show_not_available = show_not_available;
        }

        public String getNot_available() {
            return not_available;
        }

        public void setNot_available(String not_available) {
            this.not_available = not_available;
        }

        public String getAvailable_soon() {
            return available_soon;
        }

        public void setAvailable_soon(String available_soon) {
            this.available_soon = available_soon;
        }

        public String getExpiring_soon() {
            return expiring_soon;
        }

        public void setExpiring_soon(String expiring_soon) {
            this.expiring_soon = expiring_soon;
        }

        public String getShow_available_soon_label() {
            return show_available_soon_label;
        }

        public void setShow_available_soon_label(String show_available_soon_label) {
            this.show_available_soon_label = show_available_soon_label;
        }

        public String getShow_expiring_soon() {
            return show_expiring_soon;
        }

        public void setShow_expiring_soon(String show_expiring_soon) {
            this.show_expiring_soon = show_expiring_soon;
        }

        public String getShow_browse_episode() {
            return show_browse_episode;
        }

        public void setShow_browse_episode(String show_browse_episode) {
            this.show_browse_episode = show_browse_episode;
        }

        /**
         * The singular show_browse_episode lives here, and the plural show_browse_episodes near
         * the end. Their getters differ by one trailing letter.
         */
        @SerializedName("show_browse_episode")
        public String show_browse_episode;
        @SerializedName("not_available")
        public String not_available;
        @SerializedName("available_soon")
        public String available_soon;
        @SerializedName("available_soon_label")
        public String available_soon_label;
        @SerializedName("expiring_soon")
        public String expiring_soon;

        /**
         * show_expires_minutes, show_expires_hours, show_expires_day and show_expires_today are
         * separate from the plain expires_day, expires_hours and expires_minutes declared near the
         * end. Today has only the show_ key. Values are raw text, so a JSON 45 under
         * expires_minutes becomes "45".
         */
        public String getShow_expires_minutes() {
            return show_expires_minutes;
        }

        public void setShow_expires_minutes(String show_expires_minutes) {
            this.show_expires_minutes = show_expires_minutes;
        }

        public String getShow_expires_hours() {
            return show_expires_hours;
        }

        public void setShow_expires_hours(String show_expires_hours) {
            this.show_expires_hours = show_expires_hours;
        }

        public String getShow_expires_day() {
            return show_expires_day;
        }

        public void setShow_expires_day(String show_expires_day) {
            this.show_expires_day = show_expires_day;
        }

        public String getShow_expires_today() {
            return show_expires_today;
        }

        public void setShow_expires_today(String show_expires_today) {
            this.show_expires_today = show_expires_today;
        }

        /**
         * disable_watchnow's field is declared near the end, while disable_watchlive sits further
         * down. The two are unrelated fields.
         */
        public String getDisable_watchnow() {
            return disable_watchnow;
        }

        public void setDisable_watchnow(String disable_watchnow) {
            this.disable_watchnow = disable_watchnow;
        }

        @SerializedName("show_expires_minutes")
        public String show_expires_minutes;
        @SerializedName("show_expires_hours")
        public String show_expires_hours;
        @SerializedName("show_expires_day")
        public String show_expires_day;
        @SerializedName("show_expires_today")
        public String show_expires_today;
        /**
         * show_record fills showRecord. The delete-record keys that follow keep their snake-case
         * names as field names.
         */
        @SerializedName("show_record")
        public String showRecord;
        @SerializedName("show_delete_record")
        public String show_delete_record;
        @SerializedName("disable_delete_record")
        public String disable_delete_record;

        public String getShowRecord() {
            return showRecord;
        }

        public void setShowRecord(String showRecord) {
            this.showRecord = showRecord;
        }

        public String getShow_delete_record() {
            return show_delete_record;
        }

        public void setShow_delete_record(String show_delete_record) {
            this.show_delete_record = show_delete_record;
        }

        public String getDisable_delete_record() {
            return disable_delete_record;
        }

        public void setDisable_delete_record(String disable_delete_record) {
            this.disable_delete_record = disable_delete_record;
        }

        /**
         * The disable_expiry field is declared among the content type fields further down. Only
         * this accessor pair reads or writes it.
         */
        public String getDisable_expiry() {
            return disable_expiry;
        }

        public void setDisable_expiry(String disable_expiry) {
            this.disable_expiry = disable_expiry;
        }

        /**
         * Upgrade prompts span show_upgrade, disable_upgrade, show_description_upgrade,
         * show_record_upgrade, disable_record_upgrade, favorite_upgrade and show_favorite_upgrade.
         * Each is kept as its own string.
         */
        public String getShow_upgrade() {
            return show_upgrade;
        }

        public void setShow_upgrade(String show_upgrade) {
            this.show_upgrade = show_upgrade;
        }

        public String getShow_description_upgrade() {
            return show_description_upgrade;
        }

        public void setShow_description_upgrade(String show_description_upgrade) {
            this.show_description_upgrade = show_description_upgrade;
        }

        public String getShow_record_upgrade() {
            return show_record_upgrade;
        }

        public void setShow_record_upgrade(String show_record_upgrade) {
            this.show_record_upgrade = show_record_upgrade;
        }

        /**
         * Watch-latest-episode has disable_, show_ and target_ keys. Their fields are declared
         * just below these accessors.
         */
        public String getDisable_watch_latest_episode() {
            return disable_watch_latest_episode;
        }

        public void setDisable_watch_latest_episode(String disable_watch_latest_episode) {
            this.disable_watch_latest_episode = disable_watch_latest_episode;
        }

        public String getShow_watch_latest_episode() {
            return show_watch_latest_episode;
        }

        public void setShow_watch_latest_episode(String show_watch_latest_episode) {
            this.show_watch_latest_episode = show_watch_latest_episode;
        }

        public String getDisable_upgrade() {
            return disable_upgrade;
        }

        public void setDisable_upgrade(String disable_upgrade) {
            this.disable_upgrade = disable_upgrade;
        }

        public String getTarget_watch_latest_episode() {
            return target_watch_latest_episode;
        }

        public void setTarget_watch_latest_episode(String target_watch_latest_episode) {
            this.target_watch_latest_episode = target_watch_latest_episode;
        }

        @SerializedName("disable_upgrade")
        public String disable_upgrade;
        @SerializedName("show_description_upgrade")
        public String show_description_upgrade;
        @SerializedName("show_upgrade")
        public String show_upgrade;
        @SerializedName("disable_watch_latest_episode")
        public String disable_watch_latest_episode;
        @SerializedName("show_watch_latest_episode")
        public String show_watch_latest_episode;
        @SerializedName("target_watch_latest_episode")
        public String target_watch_latest_episode;


        /**
         * remove_from_favourites is one of several favourite-removal keys. Only a response that
         * uses this exact spelling fills it.
         */
        @SerializedName("remove_from_favourites")
        public String remove_from_favourites;

        public String getRemove_from_favourites() {
            return remove_from_favourites;
        }

        public void setRemove_from_favourites(String remove_from_favourites) {
            this.remove_from_favourites = remove_from_favourites;
        }

        public String getShow_remove_from_favourites() {
            return show_remove_from_favourites;
        }

        public void setShow_remove_from_favourites(String show_remove_from_favourites) {
            this.show_remove_from_favourites = show_remove_from_favourites;
        }

        @SerializedName("show_remove_from_favourites")
        public String show_remove_from_favourites;

        /**
         * show_stream_not_available is independent of show_not_available. A response may set
         * either without the other.
         */
        public String getShow_stream_not_available() {
            return show_stream_not_available;
        }

        public void setShow_stream_not_available(String show_stream_not_available) {
            this.show_stream_not_available = show_stream_not_available;
        }

        @SerializedName("show_stream_not_available")
        public String show_stream_not_available;

        /**
         * show_form_cancel has no plain or target_ partner here. It is the only field for that
         * key.
         */
        public String getShow_form_cancel() {
            return show_form_cancel;
        }

        public void setShow_form_cancel(String show_form_cancel) {
            this.show_form_cancel = show_form_cancel;
        }

        @SerializedName("show_form_cancel")
        public String show_form_cancel;

        /**
         * Spelled favorite without a u, unlike the favourite keys elsewhere. Gson matches the
         * exact spelling, so a response sending favourite_upgrade would leave this null.
         */
        public String getFavorite_upgrade() {
            return favorite_upgrade;
        }

        public void setFavorite_upgrade(String favorite_upgrade) {
            this.favorite_upgrade = favorite_upgrade;
        }

        public String getShow_favorite_upgrade() {
            return show_favorite_upgrade;
        }

        public void setShow_favorite_upgrade(String show_favorite_upgrade) {
            this.show_favorite_upgrade = show_favorite_upgrade;
        }

        @SerializedName("favorite_upgrade")
        public String favorite_upgrade;
        @SerializedName("show_favorite_upgrade")
        public String show_favorite_upgrade;

        /**
         * averageRatingTitle, votesTitle and user_rating each pair with a show_ key.
         * rateThisContent and editRating exist only as show_ keys.
         */
        public String getAverageRatingTitle() {
            return averageRatingTitle;
        }

        public void setAverageRatingTitle(String averageRatingTitle) {
            this.averageRatingTitle = averageRatingTitle;
        }

        public String getVotesTitle() {
            return votesTitle;
        }

        public void setVotesTitle(String votesTitle) {
            this.votesTitle = votesTitle;
        }

        public String getUser_rating() {
            return user_rating;
        }

        public void setUser_rating(String user_rating) {
            this.user_rating = user_rating;
        }

        @SerializedName("averageRatingTitle")
        public String averageRatingTitle;
        @SerializedName("votesTitle")
        public String votesTitle;
        @SerializedName("user_rating")
        public String user_rating;

        /**
         * Metadata strings are stored exactly as sent. A list of genres or languages sent as a
         * JSON array instead of one string makes Gson throw, because these fields accept only
         * scalars.
         */
        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getPgrating() {
            return pgrating;
        }

        public void setPgrating(String pgrating) {
            this.pgrating = pgrating;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        @SerializedName("language")
        public String language;
        @SerializedName("genre")
        public String genre;
        @SerializedName("pgrating")
        public String pgrating;
        @SerializedName("payType")
        public String payType;

        /**
         * cast and the rating key each pair with a show_ key declared just below. The four fields
         * are independent.
         */
        public String getCast() {
            return cast;
        }

        public void setCast(String cast) {
            this.cast = cast;
        }

        public String getImdb() {
            return imdb;
        }

        public void setImdb(String imdb) {
            this.imdb = imdb;
        }

        public String getShow_cast() {
            return show_cast;
        }

        public void setShow_cast(String show_cast) {
            this.show_cast = show_cast;
        }

        public String getShow_imdb() {
            return show_imdb;
        }

        public void setShow_imdb(String show_imdb) {
            this.show_imdb = show_imdb;
        }

        @SerializedName("cast")
        public String cast;
        @SerializedName("imdb")
        public String imdb;
        @SerializedName("show_cast")
        public String show_cast;
        @SerializedName("show_imdb")
        public String show_imdb;

        /**
         * show_payType sits apart from payType, which is declared with language, genre and
         * pgrating.
         */
        public String getShow_payType() {
            return show_payType;
        }

        public void setShow_payType(String show_payType) {
            this.show_payType = show_payType;
        }

        @SerializedName("show_payType")
        public String show_payType;

        /**
         * Reads the image field declared near the top. It is separate from showImage, which is
         * bound to show_image.
         */
        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * The show_contentType field is declared between getName and setName, which has no effect
         * on either Java or Gson.
         */
        public String getShow_contentType() {
            return show_contentType;
        }

        public void setShow_contentType(String show_contentType) {
            this.show_contentType = show_contentType;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getShowImage() {
            return showImage;
        }

        public void setShowImage(String showImage) {
            this.showImage = showImage;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getShowSubtitle() {
            return showSubtitle;
        }

        public void setShowSubtitle(String showSubtitle) {
            this.showSubtitle = showSubtitle;
        }

        /**
         * Returns the field bound to the name key, declared near the top beside issdk.
         */
        public String getName() {
            return name;
        }

        @SerializedName("show_contentType")
        public String show_contentType;

        public void setName(String name) {
            this.name = name;
        }

        @SerializedName("show_subtitle")
        public String showSubtitle;
        @SerializedName("contentType")
        public String contentType;

        @SerializedName("disable_expiry")
        public String disable_expiry;

        /**
         * Per-provider watch-now flags follow: one show_watchnow_ key per provider plus
         * show_watchnow_free. Only the free variant and two provider variants have target_ keys.
         * Six providers have network id keys. Each provider key is a separate field, so covering
         * another provider means adding its own annotated field.
         */
        public String getShow_watchnow_hotstar() {
            return show_watchnow_hotstar;
        }

        public void setShow_watchnow_hotstar(String show_watchnow_hotstar) {
            this.show_watchnow_hotstar = show_watchnow_hotstar;
        }

        @SerializedName("show_watchnow_hotstar")
        public String show_watchnow_hotstar;

        public String getShow_watchnow_sonyliv() {
            return show_watchnow_sonyliv;
        }

        public void setShow_watchnow_sonyliv(String show_watchnow_sonyliv) {
            this.show_watchnow_sonyliv = show_watchnow_sonyliv;
        }

        @SerializedName("show_watchnow_sonyliv")
        public String show_watchnow_sonyliv;

        public String getShow_watchnow_yuppflix() {
            return show_watchnow_yuppflix;
        }

        public void setShow_watchnow_yuppflix(String show_watchnow_yuppflix) {
            this.show_watchnow_yuppflix = show_watchnow_yuppflix;
        }

        @SerializedName("show_watchnow_yuppflix")
        public String show_watchnow_yuppflix;

        @SerializedName("show_watchnow_zee5")
        public String show_watchnow_zee5;

        public String getShow_watchnow_zee5() {
            return show_watchnow_zee5;
        }

        public void setShow_watchnow_zee5(String show_watchnow_zee5) {
            this.show_watchnow_zee5 = show_watchnow_zee5;
        }

        public String getShow_watchnow_voot() {
            return show_watchnow_voot;
        }

        public void setShow_watchnow_voot(String show_watchnow_voot) {
            this.show_watchnow_voot = show_watchnow_voot;
        }

        @SerializedName("show_watchnow_voot")
        public String show_watchnow_voot;

        public String getShow_watchnow_free() {
            return show_watchnow_free;
        }

        public void setShow_watchnow_free(String show_watchnow_free) {
            this.show_watchnow_free = show_watchnow_free;
        }

        /**
         * show_watchnow_free and target_watchnow_free are stored apart from the plain
         * show_watchnow and target_watchnow values.
         */
        @SerializedName("show_watchnow_free")
        public String show_watchnow_free;
        @SerializedName("show_watchnow_youtube")
        public String show_watchnow_youtube;

        public String getShow_watchnow_mx() {
            return show_watchnow_mx;
        }

        public void setShow_watchnow_mx(String show_watchnow_mx) {
            this.show_watchnow_mx = show_watchnow_mx;
        }

        @SerializedName("show_watchnow_mx")
        public String show_watchnow_mx;

        public String getShow_watchnow_youtube() {
            return show_watchnow_youtube;
        }

        public void setShow_watchnow_youtube(String show_watchnow_youtube) {
            this.show_watchnow_youtube = show_watchnow_youtube;
        }

        public String getTarget_watchnow_free() {
            return target_watchnow_free;
        }

        public void setTarget_watchnow_free(String target_watchnow_free) {
            this.target_watchnow_free = target_watchnow_free;
        }

        public String getTarget_watchnow_youtube() {
            return target_watchnow_youtube;
        }

        public void setTarget_watchnow_youtube(String target_watchnow_youtube) {
            this.target_watchnow_youtube = target_watchnow_youtube;
        }

        @SerializedName("target_watchnow_free")
        public String target_watchnow_free;
        @SerializedName("target_watchnow_youtube")
        public String target_watchnow_youtube;

        public String getTarget_watchnow_mx() {
            return target_watchnow_mx;
        }

        public void setTarget_watchnow_mx(String target_watchnow_mx) {
            this.target_watchnow_mx = target_watchnow_mx;
        }

        @SerializedName("target_watchnow_mx")
        public String target_watchnow_mx;

        /**
         * show_networkIcon is declared below, apart from networkIcon, networkId and networkName,
         * which sit near the end. Each is filled only by its own key.
         */
        public String getShow_networkIcon() {
            return show_networkIcon;
        }

        public void setShow_networkIcon(String show_networkIcon) {
            this.show_networkIcon = show_networkIcon;
        }

        public String getWatchnow_hotstar_networkId() {
            return watchnow_hotstar_networkId;
        }

        public void setWatchnow_hotstar_networkId(String watchnow_hotstar_networkId) {
            this.watchnow_hotstar_networkId = watchnow_hotstar_networkId;
        }

        /**
         * One of these network id keys ends in a capital ID rather than Id. The field and the key
         * keep that spelling, so a response using the lower-case form would not fill it.
         */
        public String getWatchnow_sonyliv_networkID() {
            return watchnow_sonyliv_networkID;
        }

        public void setWatchnow_sonyliv_networkID(String watchnow_sonyliv_networkID) {
            this.watchnow_sonyliv_networkID = watchnow_sonyliv_networkID;
        }

        public String getWatchnow_voot_networkId() {
            return watchnow_voot_networkId;
        }

        public void setWatchnow_voot_networkId(String watchnow_voot_networkId) {
            this.watchnow_voot_networkId = watchnow_voot_networkId;
        }

        public String getWatchnow_zee5_networkId() {
            return watchnow_zee5_networkId;
        }

        public void setWatchnow_zee5_networkId(String watchnow_zee5_networkId) {
            this.watchnow_zee5_networkId = watchnow_zee5_networkId;
        }

        @SerializedName("show_networkIcon")
        public String show_networkIcon;
        @SerializedName("watchnow_hotstar_networkId")
        public String watchnow_hotstar_networkId;
        @SerializedName("watchnow_sonyliv_networkID")
        public String watchnow_sonyliv_networkID;
        @SerializedName("watchnow_voot_networkId")
        public String watchnow_voot_networkId;
        @SerializedName("watchnow_zee5_networkId")
        public String watchnow_zee5_networkId;

        /**
         * watchedPosition is raw text: a JSON 1500 becomes "1500". No unit is recorded, and
         * converting it to a number is left to the caller.
         */
        public String getWatchedPosition() {
            return watchedPosition;
        }

        public void setWatchedPosition(String watchedPosition) {
            this.watchedPosition = watchedPosition;
        }

        @SerializedName("watchedPosition")
        public String watchedPosition;

        public String getWatchnow_yuppflix_networkId() {
            return watchnow_yuppflix_networkId;
        }

        public void setWatchnow_yuppflix_networkId(String watchnow_yuppflix_networkId) {
            this.watchnow_yuppflix_networkId = watchnow_yuppflix_networkId;
        }

        public String getWatchnow_evberen_networkId() {
            return watchnow_evberen_networkId;
        }

        public void setWatchnow_evberen_networkId(String watchnow_evberen_networkId) {
            this.watchnow_evberen_networkId = watchnow_evberen_networkId;
        }

        @SerializedName("watchnow_yuppflix_networkId")
        public String watchnow_yuppflix_networkId;
        @SerializedName("watchnow_evberen_networkId")
        public String watchnow_evberen_networkId;

        /**
         * resume and target_resume are declared just below. disable_resume and show_resume are
         * separate keys.
         */
        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public String getTarget_resume() {
            return target_resume;
        }

        public void setTarget_resume(String target_resume) {
            this.target_resume = target_resume;
        }

        @SerializedName("resume")
        public String resume;
        @SerializedName("target_resume")
        public String target_resume;

        /**
         * disable_watchlive's field is declared right below its accessors.
         */
        public String getDisable_watchlive() {
            return disable_watchlive;
        }

        public void setDisable_watchlive(String disable_watchlive) {
            this.disable_watchlive = disable_watchlive;
        }

        @SerializedName("disable_watchlive")
        public String disable_watchlive;

        public String getDisable_resume() {
            return disable_resume;
        }

        public void setDisable_resume(String disable_resume) {
            this.disable_resume = disable_resume;
        }

        @SerializedName("disable_resume")
        public String disable_resume;

        /**
         * show_trailer has no target_ or disable_ partner among these fields.
         */
        public String getShow_trailer() {
            return show_trailer;
        }

        public void setShow_trailer(String show_trailer) {
            this.show_trailer = show_trailer;
        }

        @SerializedName("show_trailer")
        public String show_trailer;

        /**
         * disable_browse_episodes and disable_browse_episode are two keys with two fields and two
         * accessor pairs. A response using one spelling leaves the other null.
         */
        public String getDisable_browse_episodes() {
            return disable_browse_episodes;
        }

        public void setDisable_browse_episodes(String disable_browse_episodes) {
            this.disable_browse_episodes = disable_browse_episodes;
        }

        @SerializedName("disable_browse_episodes")
        public String disable_browse_episodes;
        @SerializedName("disable_browse_episode")
        public String disable_browse_episode;

        public String getDisable_browse_episode() {
            return disable_browse_episode;
        }

        public void setDisable_browse_episode(String disable_browse_episode) {
            this.disable_browse_episode = disable_browse_episode;
        }

        /**
         * Removal uses show_remove, remove, target_remove, message_remove and disable_remove. Each
         * is stored as its own string.
         */
        @SerializedName("show_remove")
        public String show_remove;
        @SerializedName("remove")
        public String remove;
        @SerializedName("target_remove")
        public String target_remove;

        public String getShow_remove() {
            return show_remove;
        }

        public void setShow_remove(String show_remove) {
            this.show_remove = show_remove;
        }

        public String getRemove() {
            return remove;
        }

        public void setRemove(String remove) {
            this.remove = remove;
        }

        public String getTarget_remove() {
            return target_remove;
        }

        public void setTarget_remove(String target_remove) {
            this.target_remove = target_remove;
        }


        @SerializedName("message_remove")
        public String message_remove;

        public String getMessage_remove() {
            return message_remove;
        }

        public void setMessage_remove(String message_remove) {
            this.message_remove = message_remove;
        }

        @SerializedName("disable_remove")
        public String disable_remove;

        public String getDisable_remove() {
            return disable_remove;
        }

        public void setDisable_remove(String disable_remove) {
            this.disable_remove = disable_remove;
        }

        /**
         * This getter is named after show_user_favourite, but the field it reads is filled from
         * the key user_favourite, with no show_ prefix. Code that builds JSON by hand must use
         * user_favourite for this value to arrive.
         */
        public String getShow_user_favourite() {
            return show_user_favourite;
        }

        public void setShow_user_favourite(String show_user_favourite) {
            this.show_user_favourite = show_user_favourite;
        }

        public String getTarget_favourite() {
            return target_favourite;
        }

        public void setTarget_favourite(String target_favourite) {
            this.target_favourite = target_favourite;
        }

        /**
         * The field name and the JSON key differ here. Renaming the field keeps parsing intact,
         * while changing the annotation value changes which key fills it.
         */
        @SerializedName("user_favourite")
        public String show_user_favourite;
        @SerializedName("target_favourite")
        public String target_favourite;

        /**
         * Sign-in and subscribe each have disable_ and show_ keys. show_description_subscribe is
         * declared later and has its own accessors.
         */
        public String getDisable_signin() {
            return disable_signin;
        }

        public void setDisable_signin(String disable_signin) {
            this.disable_signin = disable_signin;
        }

        public String getDisable_subscribe() {
            return disable_subscribe;
        }

        public void setDisable_subscribe(String disable_subscribe) {
            this.disable_subscribe = disable_subscribe;
        }

        public String getShow_signin() {
            return show_signin;
        }

        public void setShow_signin(String show_signin) {
            this.show_signin = show_signin;
        }

        public String getShow_subscribe() {
            return show_subscribe;
        }

        public void setShow_subscribe(String show_subscribe) {
            this.show_subscribe = show_subscribe;
        }

        @SerializedName("disable_signin")
        public String disable_signin;
        @SerializedName("disable_subscribe")
        public String disable_subscribe;
        @SerializedName("show_signin")
        public String show_signin;
        @SerializedName("show_subscribe")
        public String show_subscribe;

        /**
         * description is separate from descriptionProperty, filled from description_property, and
         * from showDescription, filled from show_description.
         */
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        @SerializedName("description")
        public String description;

        /**
         * Start-over is split into live and past variants, each with show_, target_ and disable_
         * keys. There is also a plain disable_startover and, near the end, show_startover and
         * target_startover.
         */
        public String getTarget_startover_live() {
            return target_startover_live;
        }

        public void setTarget_startover_live(String target_startover_live) {
            this.target_startover_live = target_startover_live;
        }

        @SerializedName("target_startover_live")
        public String target_startover_live;

        public String getTarget_startover_past() {
            return target_startover_past;
        }

        public void setTarget_startover_past(String target_startover_past) {
            this.target_startover_past = target_startover_past;
        }

        public String getShow_startover_live() {
            return show_startover_live;
        }

        public void setShow_startover_live(String show_startover_live) {
            this.show_startover_live = show_startover_live;
        }

        public String getShow_startover_past() {
            return show_startover_past;
        }

        public void setShow_startover_past(String show_startover_past) {
            this.show_startover_past = show_startover_past;
        }

        public String getDisable_startover() {
            return disable_startover;
        }

        public void setDisable_startover(String disable_startover) {
            this.disable_startover = disable_startover;
        }

        public String getDisable_startover_live() {
            return disable_startover_live;
        }

        public void setDisable_startover_live(String disable_startover_live) {
            this.disable_startover_live = disable_startover_live;
        }

        public String getDisable_startover_past() {
            return disable_startover_past;
        }

        public void setDisable_startover_past(String disable_startover_past) {
            this.disable_startover_past = disable_startover_past;
        }

        /**
         * networkName's field is declared below, with the start-over and favourite fields.
         */
        public String getNetworkName() {
            return networkName;
        }

        public void setNetworkName(String networkName) {
            this.networkName = networkName;
        }

        /**
         * Adding favourites uses addFavourite, add_to_favourites, show_addFavourite,
         * show_add_to_favourites, target_addFavourite and favourite. The state itself uses
         * isFavourite, show_favourite, target_favourite and user_favourite. Each is a separate
         * field filled only by its own key.
         */
        public String getAddFavourite() {
            return addFavourite;
        }

        public void setAddFavourite(String addFavourite) {
            this.addFavourite = addFavourite;
        }

        public String getIsFavourite() {
            return isFavourite;
        }

        public void setIsFavourite(String isFavourite) {
            this.isFavourite = isFavourite;
        }

        public String getShow_favourite() {
            return show_favourite;
        }

        public void setShow_favourite(String show_favourite) {
            this.show_favourite = show_favourite;
        }

        @SerializedName("target_startover_past")
        public String target_startover_past;
        @SerializedName("show_startover_live")
        public String show_startover_live;
        @SerializedName("show_startover_past")
        public String show_startover_past;
        @SerializedName("disable_startover")
        public String disable_startover;
        @SerializedName("disable_startover_live")
        public String disable_startover_live;
        @SerializedName("disable_startover_past")
        public String disable_startover_past;
        @SerializedName("networkName")
        public String networkName;
        @SerializedName("show_favourite")
        public String show_favourite;
        @SerializedName("addFavourite")
        public String addFavourite;
        @SerializedName("isFavourite")
        public String isFavourite;

        /**
         * disable_record_upgrade pairs with show_record_upgrade just below. Its accessors follow
         * immediately.
         */
        @SerializedName("disable_record_upgrade")
        public String disable_record_upgrade;

        public String getDisable_record_upgrade() {
            return disable_record_upgrade;
        }

        public void setDisable_record_upgrade(String disable_record_upgrade) {
            this.disable_record_upgrade = disable_record_upgrade;
        }

        @SerializedName("show_record_upgrade")
        public String show_record_upgrade;

        @SerializedName("deeplink_info")
        public String deeplink_info;

        /**
         * The fields from here to target_watch are declared together, and most of their accessors
         * follow after. Declaration order has no effect on Gson, which reads each field's
         * annotation.
         */
        @SerializedName("add_to_favourites")
        public String add_to_favourites;
        @SerializedName("disable_watchnow")
        public String disable_watchnow;
        @SerializedName("expires_day")
        public String expires_day;
        @SerializedName("expires_hours")
        public String expires_hours;
        @SerializedName("expires_minutes")
        public String expires_minutes;
        @SerializedName("favourite")
        public String favourite;
        @SerializedName("imdbRatingTitle")
        public String imdbRatingTitle;
        @SerializedName("imdbVotesTitle")
        public String imdbVotesTitle;
        @SerializedName("mediaContentType")
        public String mediaContentType;
        @SerializedName("networkIcon")
        public String networkIcon;
        @SerializedName("networkId")
        public String networkId;
        @SerializedName("share")
        public String share;
        @SerializedName("shareDescription")
        public String shareDescription;
        @SerializedName("shareImageUrl")
        public String shareImageUrl;
        @SerializedName("shareName")
        public String shareName;
        @SerializedName("show_duration")
        public String showDuration;
        @SerializedName("show_startover")
        public String showStartover;
        @SerializedName("show_addFavourite")
        public String show_addFavourite;
        @SerializedName("show_add_to_favourites")
        public String show_add_to_favourites;
        @SerializedName("show_availableUntil")
        public String show_availableUntil;
        @SerializedName("show_available_soon_label")
        public String show_available_soon_label;
        @SerializedName("show_averageRatingTitle")
        public String show_averageRatingTitle;
        @SerializedName("show_browse_episodes")
        public String show_browse_episodes;
        @SerializedName("show_deeplink_info")
        public String show_deeplink_info;
        @SerializedName("show_description_subscribe")
        public String show_description_subscribe;
        @SerializedName("show_editRating")
        public String show_editRating;
        @SerializedName("show_expiring_soon")
        public String show_expiring_soon;
        @SerializedName("show_imdbRatingTitle")
        public String show_imdbRatingTitle;
        @SerializedName("show_imdbVotesTitle")
        public String show_imdbVotesTitle;
        @SerializedName("show_languageDisplayText")
        public String show_languageDisplayText;
        @SerializedName("show_not_available")
        public String show_not_available;
        @SerializedName("show_pgrating")
        public String show_pgrating;
        @SerializedName("show_rateThisContent")
        public String show_rateThisContent;
        @SerializedName("show_removeFavourite")
        public String show_removeFavourite;
        @SerializedName("show_share")
        public String show_share;
        @SerializedName("show_text")
        public String show_text;
        @SerializedName("show_user_rating")
        public String show_user_rating;
        @SerializedName("show_votesTitle")
        public String show_votesTitle;
        /**
         * show_watch and target_watch are keys distinct from show_watchnow and target_watchnow.
         * The class keeps them in separate fields.
         */
        @SerializedName("show_watch")
        public String show_watch;
        @SerializedName("target_startover")
        public String targetStartover;
        @SerializedName("target_addFavourite")
        public String target_addFavourite;
        @SerializedName("target_browse_episode")
        public String target_browse_episode;
        @SerializedName("target_removeFavourite")
        public String target_removeFavourite;
        @SerializedName("target_share")
        public String target_share;
        @SerializedName("target_watch")
        public String target_watch;

        public String getAdd_to_favourites() {
            return add_to_favourites;
        }

        public void setAdd_to_favourites(String add_to_favourites) {
            this.add_to_favourites = add_to_favourites;
        }

        /**
         * Returns available_soon_label. It is separate from show_available_soon_label, which has
         * its own getter near the middle.
         */
        public String getAvailable_soon_label() {
            return available_soon_label;
        }

        public void setAvailable_soon_label(String available_soon_label) {
            this.available_soon_label = available_soon_label;
        }

        public String getBrowseEpisodes() {
            return browseEpisodes;
        }

        public void setBrowseEpisodes(String browseEpisodes) {
            this.browseEpisodes = browseEpisodes;
        }

        public String getDescriptionProperty() {
            return descriptionProperty;
        }

        public void setDescriptionProperty(String descriptionProperty) {
            this.descriptionProperty = descriptionProperty;
        }

        /**
         * These plain expiry parts are raw text, separate from their show_expires_ partners. A
         * JSON 2 under expires_day is stored as "2".
         */
        public String getExpires_day() {
            return expires_day;
        }

        public void setExpires_day(String expires_day) {
            this.expires_day = expires_day;
        }

        public String getExpires_hours() {
            return expires_hours;
        }

        public void setExpires_hours(String expires_hours) {
            this.expires_hours = expires_hours;
        }

        public String getExpires_minutes() {
            return expires_minutes;
        }

        public void setExpires_minutes(String expires_minutes) {
            this.expires_minutes = expires_minutes;
        }

        public String getFavourite() {
            return favourite;
        }

        public void setFavourite(String favourite) {
            this.favourite = favourite;
        }

        public String getLanguageDisplayText() {
            return languageDisplayText;
        }

        public void setLanguageDisplayText(String languageDisplayText) {
            this.languageDisplayText = languageDisplayText;
        }

        /**
         * mediaContentType is separate from contentType and show_contentType. Each getter reads
         * only its own field.
         */
        public String getMediaContentType() {
            return mediaContentType;
        }

        public void setMediaContentType(String mediaContentType) {
            this.mediaContentType = mediaContentType;
        }

        public String getNameProperty() {
            return nameProperty;
        }

        public void setNameProperty(String nameProperty) {
            this.nameProperty = nameProperty;
        }

        public String getNetworkIcon() {
            return networkIcon;
        }

        public void setNetworkIcon(String networkIcon) {
            this.networkIcon = networkIcon;
        }

        public String getNetworkId() {
            return networkId;
        }

        public void setNetworkId(String networkId) {
            this.networkId = networkId;
        }

        /**
         * Reads the field bound to show_available_soon, despite the camel-case accessor name.
         */
        public String getShowAvailableSoon() {
            return showAvailableSoon;
        }

        public void setShowAvailableSoon(String showAvailableSoon) {
            this.showAvailableSoon = showAvailableSoon;
        }

        public String getShowDuration() {
            return showDuration;
        }

        public void setShowDuration(String showDuration) {
            this.showDuration = showDuration;
        }

        public String getShow_addFavourite() {
            return show_addFavourite;
        }

        public void setShow_addFavourite(String show_addFavourite) {
            this.show_addFavourite = show_addFavourite;
        }

        public String getShow_add_to_favourites() {
            return show_add_to_favourites;
        }

        public void setShow_add_to_favourites(String show_add_to_favourites) {
            this.show_add_to_favourites = show_add_to_favourites;
        }

        public String getShow_availableUntil() {
            return show_availableUntil;
        }

        public void setShow_availableUntil(String show_availableUntil) {
            this.show_availableUntil = show_availableUntil;
        }

        public String getShow_description_subscribe() {
            return show_description_subscribe;
        }

        public void setShow_description_subscribe(String show_description_subscribe) {
            this.show_description_subscribe = show_description_subscribe;
        }

        public String getShow_removeFavourite() {
            return show_removeFavourite;
        }

        public void setShow_removeFavourite(String show_removeFavourite) {
            this.show_removeFavourite = show_removeFavourite;
        }

        /**
         * Reads show_watch, not show_watchnow. The two keys never fill each other.
         */
        public String getShow_watch() {
            return show_watch;
        }

        public void setShow_watch(String show_watch) {
            this.show_watch = show_watch;
        }

        /**
         * Returns the plain subtitle key. Its show_ partner is read through getShowSubtitle.
         */
        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getSubtitle3() {
            return subtitle3;
        }

        public void setSubtitle3(String subtitle3) {
            this.subtitle3 = subtitle3;
        }

        public String getSubtitle4() {
            return subtitle4;
        }

        public void setSubtitle4(String subtitle4) {
            this.subtitle4 = subtitle4;
        }

        public String getTarget_addFavourite() {
            return target_addFavourite;
        }

        public void setTarget_addFavourite(String target_addFavourite) {
            this.target_addFavourite = target_addFavourite;
        }

        public String getTarget_browse_episode() {
            return target_browse_episode;
        }

        public void setTarget_browse_episode(String target_browse_episode) {
            this.target_browse_episode = target_browse_episode;
        }

        public String getTarget_removeFavourite() {
            return target_removeFavourite;
        }

        public void setTarget_removeFavourite(String target_removeFavourite) {
            this.target_removeFavourite = target_removeFavourite;
        }

        public String getTarget_share() {
            return target_share;
        }

        public void setTarget_share(String target_share) {
            this.target_share = target_share;
        }

        public String getTarget_watch() {
            return target_watch;
        }

        public void setTarget_watch(String target_watch) {
            this.target_watch = target_watch;
        }

        /**
         * Returns the field filled from value_description. valueName below is filled from
         * value_name.
         */
        public String getValueDescription() {
            return valueDescription;
        }

        public void setValueDescription(String valueDescription) {
            this.valueDescription = valueDescription;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }
    }

    /**
     * Returns the template code exactly as parsed, or null when the key was absent.
     */
    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    /**
     * Returns the live nested instance, or null when the data key was absent. Setters called on
     * the result change what this outer object holds.
     */
    public TemplateInfo getData() {
        return data;
    }

    /**
     * Stores any TemplateInfo, including null, by reference without copying. The stored object's
     * hidden outer reference stays whatever it was when that object was created.
     */
    public void setData(TemplateInfo data) {
        this.data = data;
    }
}
