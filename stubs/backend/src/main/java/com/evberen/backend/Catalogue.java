// Stand-in for the app's backend: content endpoints (pages, sections, details, stream, TV guide,
// search, forms/recordings, deeplinks, templates, next videos), all read from the one catalogue file
// src/main/resources/catalogue.json. Shapes follow rest/api/MediaCatalogAPI.java,
// managers/MediaCatalog/MediaCatalogManagerImpl.java and the models ContentPage, PageInfo, Section,
// Card, Content, stream/*, FormData, BottomTemplateInfo, DeeplinkInfo, and the app's epg/fragment/*.
package com.evberen.backend;

import com.evberen.backend.Accounts.Account;
import com.evberen.backend.Backend.ApiError;
import com.evberen.backend.Backend.Raw;
import com.evberen.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.evberen.backend.Backend.fail;
import static com.evberen.backend.Backend.message;
import static com.evberen.backend.Backend.obj;
import static com.evberen.backend.Backend.ok;

final class Catalogue {
    /** A channel, movie, show or episode. */
    static final class Item {
        String kind, code, path, title, description, image, language, payType, rating, cast;
        List<String> genres = new ArrayList<>();
        int id, minutes, year, season, episode;
        boolean parental, recordable;
        Item show;
        final List<Item> episodes = new ArrayList<>();
        JsonArray programmes;
    }

    /** One programme on a channel; the schedule repeats the channel's list from each UTC midnight. */
    record Prog(Item ch, JsonObject info, long start, long end) {
        String path() { return "program/" + ch.code + "/" + start; }
        String title() { return info.get("title").getAsString(); }
        long id() { return start / 60000 * 10 + ch.id % 10; }
    }

    final Backend b;
    final JsonObject data;
    final Map<String, Item> byPath = new LinkedHashMap<>();
    final List<Item> channels = new ArrayList<>(), movies = new ArrayList<>(), shows = new ArrayList<>();
    final Map<String, JsonObject> streams = new HashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    byte[] media, liveMedia;
    static final long MEDIA_MS = 3000, LIVE_MS = 600_000; // a channel's stream goes on (10 min is past any test)

    Catalogue(Backend b) {
        this.b = b;
        try (Reader in = new InputStreamReader(Objects.requireNonNull(Catalogue.class.getResourceAsStream("/catalogue.json"),
                "catalogue.json missing"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement e : data.getAsJsonArray("channels")) channels.add(add(item("channel", "channel/", e.getAsJsonObject())));
        for (JsonElement e : data.getAsJsonArray("movies")) movies.add(add(item("movie", "movie/", e.getAsJsonObject())));
        for (JsonElement e : data.getAsJsonArray("shows")) {
            JsonObject o = e.getAsJsonObject();
            Item s = add(item("show", "tvshow/", o));
            shows.add(s);
            int n = 0;
            for (JsonElement se : o.getAsJsonArray("seasons")) {
                int season = se.getAsJsonObject().get("season").getAsInt(), ep = 0;
                for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    Item it = item("episode", "", ee.getAsJsonObject());
                    it.show = s;
                    it.season = season;
                    it.episode = ++ep;
                    it.id = s.id * 100 + ++n;
                    it.code = s.code + "-s" + season + "e" + ep;
                    it.path = s.path + "/s" + season + "e" + ep;
                    it.image = s.image;
                    it.genres = s.genres;
                    it.language = s.language;
                    it.payType = s.payType;
                    it.rating = s.rating;
                    it.parental = s.parental;
                    s.episodes.add(add(it));
                }
            }
        }
    }

    Item add(Item it) {
        byPath.put(it.path, it);
        return it;
    }

    static Item item(String kind, String prefix, JsonObject o) {
        Item it = new Item();
        it.kind = kind;
        it.code = s(o, "code");
        it.path = prefix + it.code;
        it.id = o.has("id") ? o.get("id").getAsInt() : 0;
        it.title = s(o, "title");
        it.description = s(o, "description");
        it.image = s(o, "image");
        it.language = s(o, "language");
        it.payType = o.has("payType") ? s(o, "payType") : "free";
        it.rating = o.has("rating") ? s(o, "rating") : "U";
        it.cast = s(o, "cast");
        it.minutes = o.has("minutes") ? o.get("minutes").getAsInt() : 0;
        it.year = o.has("year") ? o.get("year").getAsInt() : 0;
        it.parental = o.has("parental") && o.get("parental").getAsBoolean();
        it.recordable = o.has("recordable") && o.get("recordable").getAsBoolean();
        if (o.has("genres")) for (JsonElement g : o.getAsJsonArray("genres")) it.genres.add(g.getAsString());
        it.programmes = o.getAsJsonArray("programmes");
        return it;
    }

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    String tenant(String k) { return s(data.getAsJsonObject("tenant"), k); }

    // ---------------------------------------------------------------- lookups

    static String clean(String path) {
        if (path == null) return "";
        path = path.trim();
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    Item item(String path) {
        path = clean(path);
        Item it = byPath.get(path);
        if (it == null) for (Item x : byPath.values()) if (x.code.equalsIgnoreCase(path) || path.endsWith("/" + x.path)) return x;
        return it;
    }

    Prog programme(String path) {
        String[] p = clean(path).split("/");
        if (p.length != 3 || !p[0].equals("program")) return null;
        Item ch = byPath.get("channel/" + p[1]);
        if (ch == null) return null;
        long start;
        try { start = Long.parseLong(p[2]); } catch (NumberFormatException e) { return null; }
        for (Prog g : schedule(ch, start, start + 1)) if (g.start == start) return g;
        return null;
    }

    List<Prog> schedule(Item ch, long from, long to) {
        List<Prog> out = new ArrayList<>();
        ZonedDateTime day = Instant.ofEpochMilli(from).atZone(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS);
        int n = ch.programmes.size();
        while (day.toInstant().toEpochMilli() < to) {
            long t = day.toInstant().toEpochMilli(), dayEnd = day.plusDays(1).toInstant().toEpochMilli();
            for (int i = 0; t < dayEnd && t < to; i++) {
                JsonObject info = ch.programmes.get(i % n).getAsJsonObject();
                long end = Math.min(dayEnd, t + info.get("minutes").getAsLong() * 60000);
                if (end > from) out.add(new Prog(ch, info, t, end));
                t = end;
            }
            day = day.plusDays(1);
        }
        return out;
    }

    Prog onNow(Item ch) {
        long now = System.currentTimeMillis();
        return schedule(ch, now, now + 1).get(0);
    }

    /** Items a section spec names: type (channels, movies, shows, all, favourites), optional genre, payType or items list. */
    List<Item> items(Req r, JsonObject spec) {
        List<Item> out = new ArrayList<>();
        if ("favourites".equals(s(spec, "type"))) {
            if (r.session.user != null) for (String p : r.session.user.favourites) out.add(0, item(p));
            return out;
        }
        if (spec.has("items")) {
            for (JsonElement e : spec.getAsJsonArray("items")) if (item(e.getAsString()) != null) out.add(item(e.getAsString()));
            return out;
        }
        String type = spec.has("type") ? s(spec, "type") : "all";
        if (type.equals("channels") || type.equals("all")) out.addAll(channels);
        if (type.equals("movies") || type.equals("all")) out.addAll(movies);
        if (type.equals("shows") || type.equals("all")) out.addAll(shows);
        String genre = s(spec, "genre"), pay = s(spec, "payType");
        out.removeIf(it -> genre != null && it.genres.stream().noneMatch(genre::equalsIgnoreCase) || pay != null && !pay.equals(it.payType));
        return out;
    }

    JsonObject spec(String code) {
        for (Map.Entry<String, JsonElement> p : data.getAsJsonObject("pages").entrySet())
            for (JsonElement e : p.getValue().getAsJsonArray()) if (code.equals(s(e.getAsJsonObject(), "code"))) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- JSON builders

    String img(Req r, String path) { return path == null ? "" : path.startsWith("http") ? path : r.base + "/images/" + path; }

    static String contentType(Item it) {
        return switch (it.kind) { case "channel" -> "live"; case "show" -> "tvshowdetails"; case "episode" -> "tvshowepisode"; default -> "movie"; };
    }

    static JsonObject kv(Object v) { return obj("value", v == null ? "" : String.valueOf(v)); }

    String subtitle(Item it) {
        List<String> parts = new ArrayList<>();
        if (it.year > 0) parts.add(String.valueOf(it.year));
        if (!it.genres.isEmpty()) parts.add(String.join(", ", it.genres));
        if (it.language != null) parts.add(languageName(it.language));
        return String.join(" | ", parts);
    }

    String languageName(String code) {
        for (JsonElement e : data.getAsJsonArray("languages"))
            if (code.equalsIgnoreCase(s(e.getAsJsonObject(), "code"))) return s(e.getAsJsonObject(), "name");
        return code;
    }

    static String template(Item it) {
        return switch (it.kind) { case "channel" -> "live_poster"; case "show" -> "show_poster"; case "episode" -> "episode_poster"; default -> "movie_poster"; };
    }

    JsonObject card(Req r, Item it) {
        boolean live = it.kind.equals("channel");
        JsonArray markers = new JsonArray();
        if (!"free".equals(it.payType)) markers.add(obj("markerType", "badge", "value", "Premium", "bgColor", "C8A200", "textColor", "000000"));
        if (live) markers.add(obj("markerType", "live", "value", "LIVE", "bgColor", "D00000", "textColor", "FFFFFF"));
        if (it.parental) markers.add(obj("markerType", "rating", "value", it.rating));
        String title = it.kind.equals("episode") ? "S" + it.season + " E" + it.episode + " " + it.title : it.title;
        String sub = live ? "Now: " + onNow(it).title() : subtitle(it);
        return obj("cardType", live ? "live_poster" : "sheet_poster", "template", template(it),
                "display", obj("title", title, "subtitle1", sub, "subtitle2", it.description, "imageUrl", img(r, it.image),
                        "language", it.language, "payType", it.payType, "layout", live ? "live" : "poster", "markers", markers,
                        "parentName", it.show != null ? it.show.title : null),
                "target", obj("path", it.path, "pageType", live ? "player" : "details", "pageAttributes", targetAttributes(it)),
                "metadata", obj("id", kv(it.id), "code", kv(it.code), "title", kv(it.title), "contentType", kv(contentType(it)),
                        "payType", kv(it.payType), "isLinear", kv(live), "channelId", live ? kv(it.id) : null));
    }

    static JsonObject targetAttributes(Item it) {
        String ct = contentType(it);
        return obj("id", String.valueOf(it.id), "contentType", ct, "mediaContentType", ct, "isLive", String.valueOf(it.kind.equals("channel")),
                "payType", it.payType, "genre", String.join(",", it.genres), "isTransactional", "false",
                "tvShowName", it.show != null ? it.show.title : null, "seasonSeqNo", it.season > 0 ? String.valueOf(it.season) : null,
                "episodeSeqNo", it.episode > 0 ? String.valueOf(it.episode) : null, "isRecordingAllowed", String.valueOf(it.recordable));
    }

    JsonObject progCard(Req r, Prog p) {
        long now = System.currentTimeMillis();
        boolean onAir = p.start <= now && now < p.end;
        return obj("cardType", "overlay_poster", "template", "epg_program",
                "display", obj("title", p.title(), "subtitle1", time(p.start) + " - " + time(p.end), "subtitle2", s(p.info, "description"),
                        "imageUrl", img(r, p.ch.image), "parentName", p.ch.title, "markers", List.of(
                                obj("markerType", "startTime", "value", String.valueOf(p.start)), obj("markerType", "endTime", "value", String.valueOf(p.end)))),
                "target", obj("path", p.path(), "pageType", "details", "pageAttributes", obj("id", String.valueOf(p.id()), "contentType", "epg",
                        "isLive", String.valueOf(onAir), "startTime", String.valueOf(p.start), "endTime", String.valueOf(p.end),
                        "isRecordingAllowed", String.valueOf(p.ch.recordable && p.end > now), "recordingForm", "record", "genre", s(p.info, "genre"))),
                "metadata", obj("id", kv(p.id()), "title", kv(p.title()), "channelId", kv(p.ch.id), "contentType", kv("epg")));
    }

    static String time(long ms) { return DateTimeFormatter.ofPattern("HH:mm").format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }

    JsonObject sectionData(String code, List<JsonObject> cards, int offset, int total) {
        return obj("section", code, "data", cards, "lastIndex", offset + cards.size(), "hasMoreData", offset + cards.size() < total,
                "params", new JsonObject());
    }

    JsonObject section(String code, String name, JsonObject data, int total, String viewAll) {
        return obj("sectionInfo", obj("code", code, "name", name, "dataType", "content", "id", Math.abs(code.hashCode() % 100000),
                        "cardsCount", total, "params", obj("showSectionTitle", "true", "isMultiRow", "false")),
                "sectionControls", obj("showViewAll", viewAll != null, "viewAllTargetPath", viewAll, "infiniteScroll", false),
                "sectionData", data);
    }

    JsonObject specSection(Req r, JsonObject spec, int count) {
        String code = s(spec, "code");
        List<Item> all = items(r, spec);
        if (all.isEmpty() && "favourites".equals(s(spec, "type"))) return null;
        boolean lazy = spec.has("lazy") && spec.get("lazy").getAsBoolean();
        List<JsonObject> cards = new ArrayList<>();
        if (!lazy) for (Item it : Backend.page(all, 0, count)) cards.add(card(r, it));
        JsonObject d = lazy ? obj("section", code, "data", new JsonArray(), "lastIndex", 0, "hasMoreData", !all.isEmpty(), "params", new JsonObject())
                : sectionData(code, cards, 0, all.size());
        return obj("paneType", "section", "section", section(code, s(spec, "name"), d, all.size(), s(spec, "viewAll")));
    }

    static JsonObject pageInfo(String type, String code, String path, JsonObject attributes) {
        return obj("pageType", type, "code", code, "path", path, "attributes", attributes);
    }

    static JsonObject page(JsonObject info, List<JsonObject> data, JsonArray banners, JsonObject buttons, JsonObject stream, JsonObject share) {
        return obj("info", info, "data", data, "banners", banners == null ? new JsonArray() : banners, "promoBanners", new JsonArray(),
                "pageEventInfo", new JsonArray(), "filters", new JsonArray(), "tabsInfo", obj("showTabs", false, "tabs", new JsonArray()),
                "pageButtons", buttons == null ? obj("showFavouriteButton", false, "isFavourite", false) : buttons,
                "streamStatus", stream == null ? obj("hasAccess", true, "isParentControlled", false) : stream,
                "shareInfo", share == null ? obj("isSharingAllowed", false) : share);
    }

    static JsonObject listAttributes() { return obj("contentType", "list", "isTransactional", "false", "pageSubtype", "list", "isLive", false); }

    // ---------------------------------------------------------------- endpoints

    Object handle(Req r) {
        return switch (r.path) {
            case "/service/api/v1/page/content" -> ok(page(r, clean(r.p("path", "home"))));
            case "/service/api/v1/section/data" -> sections(r);
            case "/service/api/v1/page/stream" -> stream(r);
            case "/service/api/v1/stream/poll" -> poll(r, false);
            case "/service/api/v1/stream/session/end" -> poll(r, true);
            case "/service/api/v1/stream/active/sessions" -> activeStreams(r);
            case "/service/api/v1/page/deeplink" -> deeplink(r);
            case "/service/api/v1/templates" -> ok(templates());
            case "/service/api/v1/template" -> ok(templates().stream().filter(t -> t.get("code").getAsString().equals(r.p("code"))).findFirst()
                    .orElseThrow(() -> fail(-14, "No such template")));
            case "/service/api/v1/template/data" -> templateData(r);
            case "/service/api/v1/tvguide/channels" -> ok(epgChannels(r));
            case "/service/api/v1/static/tvguide", "/service/api/v1/tvguide/user/data" -> ok(epgPrograms(r));
            case "/service/api/v1/tv/guide" -> ok(guide(r));
            case "/service/api/v1/next/videos" -> nextVideos(r);
            case "/service/api/v1/next/epgs", "/service/api/v1/get/live/channel/next/programs" -> nextEpgs(r);
            case "/service/api/v1/form" -> ok(form(r));
            case "/service/api/v1/form/submit" -> submitForm(r);
            case "/service/api/v1/remote/channels" -> ok(obj("template", "live_poster", "data", channels.stream().map(c -> obj("remoteChannelId", c.id,
                    "channelName", c.title, "networkId", String.valueOf(c.id), "networkCode", c.code, "targetPath", c.path)).toList()));
            case "/service/api/v1/search/query" -> ok(search(r, r.p("query", "")).stream().map(it -> card(r, it)).toList());
            case "/service/api/v1/get/search/query" -> searchByCategory(r);
            default -> r.path.endsWith("/search/suggestions") ? suggestions(r)
                    : r.path.endsWith("/api/v3/get/search/query") ? searchSorted(r) : null;
        };
    }

    JsonObject page(Req r, String path) {
        JsonObject pages = data.getAsJsonObject("pages");
        int count = Math.max(1, r.i("count", 12));
        if (pages.has(path)) {
            List<JsonObject> panes = new ArrayList<>();
            for (JsonElement e : pages.getAsJsonArray(path)) {
                JsonObject pane = specSection(r, e.getAsJsonObject(), count);
                if (pane != null) panes.add(pane);
            }
            JsonArray banners = new JsonArray();
            if (data.getAsJsonObject("banners").has(path))
                for (JsonElement e : data.getAsJsonObject("banners").getAsJsonArray(path)) banners.add(banner(r, item(e.getAsString())));
            JsonObject page = page(pageInfo("content", path, path, listAttributes()), panes, banners, null, null, null);
            if (path.equals("tvguide")) { // the guide's genre filter: All, then the channels' genres
                List<JsonObject> genres = new ArrayList<>(List.of(obj("code", "all", "title", "All")));
                for (Item c : channels) for (String g : c.genres)
                    if (genres.stream().noneMatch(o -> o.get("code").getAsString().equals(g))) genres.add(obj("code", g, "title", g));
                page.add("filters", Backend.arr(List.of(obj("code", "genre", "title", "Genre", "isSort", false, "multiSelectable", false, "items", genres))));
            }
            return page;
        }
        if (path.equals("favorites") || path.equals("favourites") || path.equals("my_watchlist")) {
            Account a = Accounts.need(r);
            List<JsonObject> cards = new ArrayList<>();
            for (String p : a.favourites) cards.add(card(r, item(p)));
            java.util.Collections.reverse(cards);
            return page(pageInfo("list", "favorites", path, listAttributes()),
                    List.of(obj("paneType", "section", "section", section("user_favourites", "My List", sectionData("user_favourites", cards, 0, cards.size()), cards.size(), null))),
                    null, null, null, null);
        }
        if (path.startsWith("section/") && spec(path.substring(8)) != null) { // a row's "view all": the whole section as a list page
            JsonObject spec = spec(path.substring(8));
            List<Item> all = items(r, spec);
            List<JsonObject> cards = new ArrayList<>();
            for (Item it : Backend.page(all, 0, count)) cards.add(card(r, it));
            String code = s(spec, "code");
            return page(pageInfo("list", code, path, listAttributes()),
                    List.of(obj("paneType", "section", "section", section(code, s(spec, "name"), sectionData(code, cards, 0, all.size()), all.size(), null))),
                    null, null, null, null);
        }
        if (path.equals("recordings") || path.equals("my_recordings")) {
            Account a = Accounts.need(r);
            List<JsonObject> cards = new ArrayList<>();
            for (String p : a.recordings.keySet()) if (programme(p) != null) cards.add(progCard(r, programme(p)));
            return page(pageInfo("list", "recordings", path, listAttributes()),
                    List.of(obj("paneType", "section", "section", section("my_recordings", "My Recordings", sectionData("my_recordings", cards, 0, cards.size()), cards.size(), null))),
                    null, null, null, null);
        }
        Item it = item(path);
        if (it != null) return details(r, it);
        Prog p = programme(path);
        if (p != null) return programmePage(r, p);
        throw fail(-14, "No such page: " + path);
    }

    JsonObject banner(Req r, Item it) {
        return obj("id", it.id, "title", it.title, "subtitle", subtitle(it), "description", it.description, "imageUrl", img(r, it.image),
                "template", template(it), "target", obj("path", it.path, "pageType", it.kind.equals("channel") ? "player" : "details",
                        "pageAttributes", targetAttributes(it)), "isInternal", true,
                "buttonText", it.kind.equals("channel") ? "Watch Live" : "Watch Now");
    }

    /** One element of a content row; every field the app dereferences is filled. */
    static JsonObject el(Item it, String type, String subtype, String text, String target) {
        return obj("id", Math.abs((type + subtype).hashCode() % 1000), "elementType", type, "elementSubtype", subtype, "data", text == null ? "" : text,
                "target", target == null ? "" : target, "isClickable", target != null, "contentCode", it == null ? "" : it.code,
                "properties", obj("isDeeplinking", "false"));
    }

    static JsonObject row(int n, JsonObject... elements) {
        boolean buttons = elements.length > 0 && java.util.Arrays.stream(elements).allMatch(e -> e.get("elementType").getAsString().equals("button"));
        return obj("rowNumber", n, "rowDataType", buttons ? "button" : "content", "elements", List.of(elements));
    }

    /** The row of a page's buttons; the app adds the My List button itself from pageButtons. */
    static JsonObject buttonRow(int n, List<JsonObject> buttons) {
        return obj("rowNumber", n, "rowDataType", "button", "elements", buttons);
    }

    JsonObject details(Req r, Item it) {
        Account a = r.session.user;
        boolean fav = a != null && a.favourites.contains(it.path), live = it.kind.equals("channel");
        boolean entitled = b.payments.entitled(a, it);
        String dur = it.minutes > 0 ? (it.minutes / 60 > 0 ? it.minutes / 60 + "h " : "") + it.minutes % 60 + "m" : "";
        List<JsonObject> buttons = new ArrayList<>();
        if (it.kind.equals("show")) {
            buttons.add(el(it, "button", "browse_episodes", "Browse Episodes", it.episodes.get(0).path));
            buttons.add(el(it, "button", "watch", "Watch S1 E1", it.episodes.get(0).path));
        } else buttons.add(el(it, "button", live ? "watchlive" : "watch", live ? "Watch Live" : "Watch Now", it.path));
        if (!entitled) buttons.add(el(it, "button", "subscribe", "Subscribe", "packages"));
        String title = it.kind.equals("episode") ? it.show.title + " S" + it.season + " E" + it.episode + ": " + it.title : it.title;
        List<JsonObject> rows = List.of(row(0, el(it, "text", "title", title, null)),
                row(1, el(it, "text", "subtitle", live ? "Now: " + onNow(it).title() : subtitle(it), null),
                        el(it, "marker", "rating", it.rating, null), el(it, "marker", "duration", dur, null)),
                row(2, el(it, "description", "description", it.description, null)),
                buttonRow(3, buttons));
        String image = img(r, it.image);
        List<JsonObject> panes = new ArrayList<>();
        panes.add(obj("paneType", "content", "content", obj("title", title, "description", it.description, "backgroundImage", image,
                "posterImage", image, "dataRows", rows)));
        List<JsonObject> related = new ArrayList<>();
        String relatedName;
        if (live) {
            relatedName = "Up Next";
            long now = System.currentTimeMillis();
            for (Prog p : Backend.page(schedule(it, now, now + 6 * 3600_000L), 0, 6)) related.add(progCard(r, p));
        } else if (it.show != null || it.kind.equals("show")) {
            relatedName = "Episodes";
            for (Item e : (it.show != null ? it.show : it).episodes) related.add(card(r, e));
        } else {
            relatedName = "More Like This";
            for (Item m : movies) if (m != it && m.genres.stream().anyMatch(it.genres::contains)) related.add(card(r, m));
        }
        if (!related.isEmpty()) panes.add(obj("paneType", "section", "section", section("related_" + it.code, relatedName,
                sectionData("related_" + it.code, related, 0, related.size()), related.size(), null)));
        String ct = contentType(it);
        JsonObject attributes = obj("contentType", ct, "mediaContentType", ct, "isTransactional", "false", "isLive", live,
                "isSubscribed", entitled, "payType", it.payType, "language", it.language, "genre", String.join(",", it.genres),
                "networkName", live ? it.title : "", "tvShowName", it.show != null ? it.show.title : it.kind.equals("show") ? it.title : null,
                "seasonSeqNo", it.season > 0 ? String.valueOf(it.season) : null, "episodeSeqNo", it.episode > 0 ? String.valueOf(it.episode) : null,
                "showNextButton", String.valueOf(it.kind.equals("episode")), "nextButtonTitle", "Next Episode", "watchedPosition", "0",
                "isRecordingAllowed", String.valueOf(it.recordable), "recordingForm", "record", "detailPagePath", it.path,
                "isRecorded", String.valueOf(live && a != null && a.recordings.containsKey(onNow(it).path())),
                "SubscribeErrorMessage", entitled ? null : "Subscribe to watch " + it.title,
                "deeplinkInfo", deeplinkInfo(it));
        return page(pageInfo(live ? "player" : "details", it.path, it.path, attributes), panes, null,
                obj("showFavouriteButton", true, "isFavourite", fav, "record", live && it.recordable
                        ? obj("buttonText", "Record", "channelId", String.valueOf(it.id), "isRecorded", false, "attributes", "record") : null),
                obj("hasAccess", entitled, "isParentControlled", it.parental, "errorCode", entitled ? 0 : 402,
                        "message", entitled ? "" : "Subscribe to watch " + it.title, "totalDurationInMillis", it.minutes * 60000L, "seekPositionInMillis", 0),
                obj("isSharingAllowed", true, "name", it.title, "description", it.description, "imageUrl", image));
    }

    JsonObject programmePage(Req r, Prog p) {
        Account a = r.session.user;
        long now = System.currentTimeMillis();
        boolean onAir = p.start <= now && now < p.end, recordable = p.ch.recordable && p.end > now;
        boolean recorded = a != null && a.recordings.containsKey(p.path());
        List<JsonObject> buttons = new ArrayList<>();
        if (onAir) buttons.add(el(p.ch, "button", "watchlive", "Watch Live", p.ch.path));
        if (recordable) buttons.add(el(p.ch, "button", "record", recorded ? "Recording Scheduled" : "Record", p.path()));
        String when = time(p.start) + " - " + time(p.end) + " | " + p.ch.title;
        List<JsonObject> rows = List.of(row(0, el(p.ch, "text", "title", p.title(), null)), row(1, el(p.ch, "text", "subtitle", when, null)),
                row(2, el(p.ch, "description", "description", s(p.info, "description"), null)), buttonRow(3, buttons));
        JsonObject attributes = obj("contentType", "epg", "mediaContentType", "epg", "isTransactional", "false", "isLive", onAir,
                "startTime", String.valueOf(p.start), "endTime", String.valueOf(p.end), "isRecordingAllowed", String.valueOf(recordable),
                "recordingForm", "record", "isRecorded", String.valueOf(recorded), "networkName", p.ch.title, "genre", s(p.info, "genre"));
        return page(pageInfo("details", "epg", p.path(), attributes),
                List.of(obj("paneType", "content", "content", obj("title", p.title(), "description", s(p.info, "description"),
                        "backgroundImage", img(r, p.ch.image), "posterImage", img(r, p.ch.image), "dataRows", rows))), null,
                obj("showFavouriteButton", false, "isFavourite", false, "record", recordable
                        ? obj("buttonText", recorded ? "Recording Scheduled" : "Record", "channelId", String.valueOf(p.ch.id), "isRecorded", recorded, "attributes", "record") : null),
                null, null);
    }

    /** section/data: codes may be comma separated; answers SectionData per code (PageData with hasDynamicExpression). */
    Object sections(Req r) {
        int offset = Math.max(0, r.i("offset", 0)), count = r.i("count", 12);
        if (count <= 0) count = 12;
        List<JsonObject> out = new ArrayList<>();
        for (String code : r.p("code", "").split(",")) {
            JsonObject spec = spec(code.trim());
            if (spec == null) continue;
            List<Item> all = items(r, spec);
            List<JsonObject> cards = new ArrayList<>();
            for (Item it : Backend.page(all, offset, count)) cards.add(card(r, it));
            JsonObject d = sectionData(code.trim(), cards, offset, all.size());
            out.add(r.p("hasDynamicExpression") != null ? obj("paneType", "section", "section", section(code.trim(), s(spec, "name"), d, all.size(), s(spec, "viewAll"))) : d);
        }
        if (out.isEmpty()) throw fail(-14, "No such section: " + r.p("code"));
        return ok(out);
    }

    // ---------------------------------------------------------------- playback

    Object stream(Req r) {
        String path = r.p("path");
        Item it = item(path);
        if (it == null && programme(path) != null) it = programme(path).ch;
        if (it == null) throw fail(-14, "No such content: " + path);
        if (it.kind.equals("show")) it = it.episodes.get(0);
        if (!b.payments.entitled(r.session.user, it))
            throw new ApiError(402, "Subscribe to watch " + it.title, obj("title", "Subscription needed", "subscriptionMessage",
                    "Subscribe to a plan that includes " + it.title, "errorTargetPath", "packages", "referenceId", String.valueOf(it.id)));
        if (it.parental) b.accounts.checkParentalPin(r, it.title);
        boolean live = it.kind.equals("channel");
        String key = UUID.randomUUID().toString();
        streams.put(key, obj("session", r.session.id, "user", r.session.user == null ? null : r.session.user.id, "path", it.path,
                "started", System.currentTimeMillis(), "polled", System.currentTimeMillis()));
        long ms = live ? 0 : MEDIA_MS; // the served file's real length
        String ct = contentType(it);
        return ok(obj("streams", List.of(obj("streamType", "progressive", "url", r.base + "/media/" + it.code + ".wav", "isDefault", true,
                        "isTrailer", false, "params", obj("duration", String.valueOf(ms / 1000), "sessionid", key, "ssaiEnabled", false),
                        "attributes", obj("partnerCode", "", "mimeType", "audio/wav"),
                        "closeCaptions", obj("ccList", new JsonArray(), "loadDefault", false))),
                "streamStatus", obj("hasAccess", true, "isParentControlled", it.parental, "totalDurationInMillis", ms,
                        "seekPositionInMillis", 0, "isFFEnabled", !live, "previewStreamStatus", false),
                "sessionInfo", obj("streamPollKey", key, "pollIntervalInMillis", Integer.parseInt(tenant("streamPollMs"))),
                "pageAttributes", obj("assetId", String.valueOf(it.id), "contentType", ct, "showNextButton", String.valueOf(it.kind.equals("episode")),
                        "nextButtonTitle", "Next Episode", "pgRatingTitle", it.rating, "startTime", "0"),
                "analyticsInfo", obj("id", it.id, "contentType", ct, "dataKey", it.code, "dataType", it.kind, "customData", it.title),
                "playerSettings", new JsonArray(), "maxBitrateAllowed", 4_000_000, "count", 1));
    }

    Object poll(Req r, boolean end) {
        JsonObject s = streams.get(r.p("poll_key", ""));
        if (s == null) throw fail(-60, "No such stream session");
        if (!end && takenOver(s)) {
            streams.remove(r.p("poll_key"));
            throw new ApiError(-61, "Your account is playing on " + tenant("screens") + " other screen(s), as many as it may at once",
                    obj("title", "Screen limit reached", "errorTargetPath", "active-screens"));
        }
        if (end) streams.remove(r.p("poll_key"));
        else s.addProperty("polled", System.currentTimeMillis());
        return message(end ? "Stream session ended" : "Stream session active");
    }

    /** The account's screen limit: a stream is taken over once that many of its streams began later and still play. */
    boolean takenOver(JsonObject s) {
        if (!s.has("user")) return false;
        long now = System.currentTimeMillis(), alive = 2L * Integer.parseInt(tenant("streamPollMs"));
        return streams.values().stream().filter(o -> o.has("user") && o.get("user").getAsInt() == s.get("user").getAsInt()
                && o.get("started").getAsLong() > s.get("started").getAsLong() && now - o.get("polled").getAsLong() < alive).count()
                >= Integer.parseInt(tenant("screens"));
    }

    Object activeStreams(Req r) {
        Account a = Accounts.need(r);
        List<JsonObject> out = new ArrayList<>();
        streams.forEach((key, s) -> {
            if (!s.has("user") || s.get("user").getAsInt() != a.id || key.equals(r.p("current_poll_key"))) return;
            Accounts.Session ses = b.accounts.sessions.get(s.get("session").getAsString());
            out.add(obj("streamPollKey", key, "appSessionId", s.get("session"), "boxId", ses == null ? "" : ses.boxId,
                    "deviceName", ses == null ? "TV" : "Device " + ses.boxId, "lastUpdatedTime", s.get("polled"), "tenantCode", tenant("code")));
        });
        return ok(out);
    }

    Raw media(String path) {
        Item it = path.endsWith(".wav") ? item(path.substring("/media/".length(), path.length() - 4)) : null;
        if (it == null) return null;
        if (it.kind.equals("channel")) return new Raw("audio/wav", liveMedia == null ? liveMedia = wav(LIVE_MS) : liveMedia);
        if (media == null) media = wav(MEDIA_MS);
        return new Raw("audio/wav", media);
    }

    /** A tiny valid media file made in code: ms of a quiet 440 Hz tone, 8 kHz 8-bit mono PCM WAV. */
    static byte[] wav(long ms) {
        int rate = 8000, n = (int) (rate * ms / 1000);
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) bb.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return bb.array();
    }

    /** A small generated picture per image path (colour taken from the path). */
    Raw image(String path) {
        byte[] png = images.computeIfAbsent(path, p -> {
            BufferedImage im = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = im.createGraphics();
            g.setColor(Color.getHSBColor((p.hashCode() & 0xffff) / 65535f, 0.55f, 0.75f));
            g.fillRect(0, 0, 160, 90);
            g.setColor(new Color(255, 255, 255, 90));
            g.fillRect(0, 60, 160, 30);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try { ImageIO.write(im, "png", out); } catch (IOException e) { throw new UncheckedIOException(e); }
            return out.toByteArray();
        });
        return new Raw("image/png", png);
    }

    // ---------------------------------------------------------------- TV guide

    ZoneId zone(Req r) {
        for (String z : new String[]{r.p("time_zone"), r.session.timezone}) {
            try { if (z != null && !z.isBlank()) return ZoneId.of(z); } catch (RuntimeException ignored) { }
        }
        return ZoneId.systemDefault();
    }

    List<JsonObject> tabs(Req r) {
        ZonedDateTime today = ZonedDateTime.now(zone(r)).truncatedTo(ChronoUnit.DAYS);
        List<JsonObject> tabs = new ArrayList<>();
        String[] names = {"Today", "Tomorrow"};
        for (int i = 0; i < names.length; i++)
            tabs.add(obj("title", names[i], "code", names[i].toLowerCase(Locale.ROOT), "startTime", today.plusDays(i).toInstant().toEpochMilli(),
                    "endTime", today.plusDays(i + 1).toInstant().toEpochMilli() - 1));
        return tabs;
    }

    /** Channels matching the genre filter, if it names any known genre. */
    List<Item> guideChannels(Req r) {
        List<String> wanted = new ArrayList<>();
        for (String t : r.p("filter", "").split("[,:;|&=]"))
            for (Item c : channels) for (String g : c.genres) if (g.equalsIgnoreCase(t.trim()) && !wanted.contains(g)) wanted.add(g);
        String ids = r.p("channel_ids");
        List<Item> out = new ArrayList<>();
        for (Item c : channels) {
            if (!wanted.isEmpty() && c.genres.stream().noneMatch(wanted::contains)) continue;
            if (ids != null && !ids.isBlank() && !("," + ids.replace(" ", "") + ",").contains("," + c.id + ",")) continue;
            out.add(c);
        }
        return out;
    }

    JsonObject channelDisplay(Req r, Item c) {
        return obj("title", c.title, "imageUrl", img(r, c.image), "subtitle3", img(r, c.image), "subtitle1", String.join(", ", c.genres));
    }

    JsonObject epgChannels(Req r) {
        List<JsonObject> data = new ArrayList<>();
        for (Item c : guideChannels(r))
            data.add(obj("id", c.id, "code", c.code, "display", channelDisplay(r, c), "target", obj("path", c.path, "pageType", "player")));
        return obj("tabs", tabs(r), "data", data);
    }

    long[] window(Req r) {
        JsonObject today = tabs(r).get(0);
        long from = r.l("start_time", today.get("startTime").getAsLong()), to = r.l("end_time", today.get("endTime").getAsLong());
        if (from < 100_000_000_000L) from *= 1000; // seconds
        if (to < 100_000_000_000L) to *= 1000;
        return new long[]{from, Math.max(to, from + 1)};
    }

    JsonObject epgPrograms(Req r) {
        long[] w = window(r);
        List<JsonObject> data = new ArrayList<>();
        for (Item c : guideChannels(r)) {
            List<JsonObject> programs = new ArrayList<>();
            for (Prog p : schedule(c, w[0], w[1]))
                programs.add(obj("id", p.id(), "template", "epg_program", "display", obj("title", p.title(), "imageUrl", img(r, c.image),
                                "subtitle1", s(p.info, "description"), "markers", obj("startTime", kv(p.start), "endTime", kv(p.end))),
                        "target", obj("path", p.path(), "pageType", "details", "pageAttributes", obj("contentType", "epg", "id", String.valueOf(p.id())))));
            data.add(obj("channelId", c.id, "programs", programs));
        }
        return obj("data", data);
    }

    JsonObject guide(Req r) {
        long[] w = window(r);
        List<Item> chans = guideChannels(r);
        int size = r.i("pagesize", chans.size()), pageNo = r.i("page", 0);
        List<JsonObject> data = new ArrayList<>();
        for (Item c : Backend.page(chans, Math.max(0, pageNo) * Math.max(1, size), Math.max(1, size))) {
            List<JsonObject> programs = new ArrayList<>();
            for (Prog p : schedule(c, w[0], w[1])) programs.add(progCard(r, p));
            data.add(obj("channelId", c.id, "display", channelDisplay(r, c), "target", obj("path", c.path, "pageType", "player"), "programs", programs));
        }
        return obj("tabs", tabs(r), "data", data);
    }

    Object nextEpgs(Req r) {
        String path = r.p("path");
        Prog from = programme(path);
        Item ch = from != null ? from.ch : item(path);
        if (ch == null || !ch.kind.equals("channel")) throw fail(-14, "No such channel: " + path);
        long start = from != null ? from.end : System.currentTimeMillis();
        int count = r.i("count", 5), offset = Math.max(0, r.i("offset", 0));
        if (count <= 0) count = 5;
        List<JsonObject> cards = new ArrayList<>();
        for (Prog p : Backend.page(schedule(ch, start, start + 24 * 3600_000L), offset, count)) cards.add(progCard(r, p));
        return ok(sectionData("next_epgs", cards, offset, offset + cards.size()));
    }

    Object nextVideos(Req r) {
        Item it = item(r.p("path"));
        if (it == null) throw fail(-14, "No such content: " + r.p("path"));
        int count = r.i("count", 5);
        List<Item> next = new ArrayList<>();
        if (it.show != null) {
            List<Item> eps = it.show.episodes;
            next.addAll(eps.subList(eps.indexOf(it) + 1, eps.size()));
        } else for (Item m : movies) if (m != it && (it.genres.isEmpty() || m.genres.stream().anyMatch(it.genres::contains))) next.add(m);
        List<JsonObject> cards = new ArrayList<>();
        for (Item n : Backend.page(next, 0, count <= 0 ? 5 : count)) cards.add(card(r, n));
        return ok(sectionData("next_videos", cards, 0, next.size()));
    }

    // ---------------------------------------------------------------- DVR form

    JsonObject form(Req r) {
        String code = r.p("code", "record"), path = r.p("path");
        Prog p = programme(path);
        if (!code.equalsIgnoreCase("record")) throw fail(-14, "No such form: " + code);
        if (p == null) {
            Item ch = item(path);
            if (ch == null || !ch.kind.equals("channel")) throw fail(-14, "Nothing to record at " + path);
            p = onNow(ch);
        }
        boolean stop = recorded(r.session.user, p); // a recorded programme gets the form that stops it
        String t = (stop ? "Stop recording " : "Record ") + p.title();
        List<JsonObject> elements = new ArrayList<>(List.of(formEl(1, "label", "title", t, null),
                formEl(2, "label", "description_subscribe", time(p.start) + " - " + time(p.end) + " on " + p.ch.title, null)));
        if (stop) elements.add(formEl(3, "radio-button", "stop_record", "This recording", "record:0:stop")); // action code 0, as the app reads it
        else elements.addAll(List.of(formEl(3, "radio-button", "record_programme", "This programme", "programme"),
                formEl(4, "radio-button", "record_series", "Every airing of " + p.title(), "series")));
        elements.add(formEl(elements.size() + 1, "submit", "submit", stop ? "Stop record" : "Record", null));
        elements.add(formEl(elements.size() + 1, "cancel", "cancel", "Cancel", null));
        return obj("code", "record", "path", p.path(), "title", t, "backgroundImage", img(r, p.ch.image), "elements", elements);
    }

    static JsonObject formEl(int id, String type, String code, String text, String value) {
        return obj("id", id, "fieldType", type, "elementCode", code, "data", text, "value", value, "formCode", "record",
                "rowNumber", id, "columnNumber", 1, "rowSpan", 1, "columnSpan", 1, "properties", obj("group_id", "record", "is_multiselect", "false"));
    }

    Object submitForm(Req r) {
        Account a = Accounts.need(r);
        String path = r.p("path");
        Prog p = programme(path);
        if (p == null && item(path) != null && item(path).kind.equals("channel")) p = onNow(item(path));
        if (p == null) throw fail(-14, "Nothing to record at " + path);
        if (!p.ch.recordable) throw fail(-18, p.ch.title + " does not allow recording");
        if (p.end <= System.currentTimeMillis()) throw fail(-16, p.title() + " has already ended");
        String mode = "programme";
        if (r.body.has("fields") && r.body.get("fields").isJsonObject())
            for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject("fields").entrySet()) {
                String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                String[] action = value.split(":");
                if (value.equals("series")) mode = "series";
                if (action.length > 1 && action[1].startsWith("0")) mode = "stop"; // action code 0: stop
            }
        if (mode.equals("stop")) {
            if (a.recordings.remove(p.path()) == null) throw fail(-14, p.title() + " is not being recorded");
            return message("Recording of " + p.title() + " is stopped");
        }
        if (a.recordings.containsKey(p.path())) return message(p.title() + " is already scheduled");
        a.recordings.put(p.path(), obj("path", p.path(), "mode", mode, "at", System.currentTimeMillis()));
        return message("Recording of " + p.title() + " is scheduled");
    }

    // ---------------------------------------------------------------- templates, deeplinks, passcode page

    List<JsonObject> templates() {
        List<JsonObject> out = new ArrayList<>();
        for (String code : List.of("movie_poster", "show_poster", "episode_poster", "live_poster", "epg_program"))
            out.add(obj("code", code, "rows", List.of(
                    obj("rowNumber", 1, "elements", List.of(obj("elementType", "text", "key", "name"), obj("elementType", "text", "key", "subtitle"))),
                    obj("rowNumber", 2, "elements", List.of(obj("elementType", "text", "key", "description"))),
                    obj("rowNumber", 3, "elements", List.of(obj("elementType", "button", "key", code.equals("epg_program") ? "record" : "watchnow"),
                            obj("elementType", "button", "key", "favourite"))))));
        return out;
    }

    Object templateData(Req r) {
        String path = r.p("path");
        Item it = item(path);
        Prog p = it == null ? programme(path) : null;
        if (it == null && p == null) throw fail(-14, "No such content: " + path);
        Account a = r.session.user;
        JsonObject d;
        if (p != null) {
            long now = System.currentTimeMillis();
            boolean onAir = p.start <= now && now < p.end, entitled = b.payments.entitled(a, p.ch);
            d = obj("name", p.title(), "description", s(p.info, "description"), "image", img(r, p.ch.image), "subtitle", time(p.start) + " - " + time(p.end),
                    "subtitle1", p.ch.title, "contentType", "epg", "isLive", String.valueOf(onAir), "show_watchlive", String.valueOf(onAir),
                    "target_watchlive", p.ch.path, "show_record", String.valueOf(p.ch.recordable && p.end > now && !recorded(a, p)),
                    "show_stop_record", String.valueOf(recorded(a, p)), "show_favourite", "false", "show_description", "true",
                    "show_signin", String.valueOf(a == null && !entitled), "show_subscribe", String.valueOf(!entitled));
        } else {
            boolean fav = a != null && a.favourites.contains(it.path), entitled = b.payments.entitled(a, it), live = it.kind.equals("channel");
            String watch = it.kind.equals("show") ? it.episodes.get(0).path : it.path;
            d = obj("name", it.title, "description", it.description, "image", img(r, it.image), "subtitle", subtitle(it),
                    "subtitle1", String.join(", ", it.genres), "language", languageName(it.language == null ? "" : it.language),
                    "genre", String.join(",", it.genres), "pgrating", it.rating, "contentType", contentType(it), "payType", it.payType,
                    "isLive", String.valueOf(live), "show_watchnow", String.valueOf(!live), "target_watchnow", watch,
                    "show_watchlive", String.valueOf(live), "target_watchlive", it.path,
                    "show_browse_episodes", String.valueOf(it.kind.equals("show")), "target_browse_episodes", it.path,
                    "show_subscribe", String.valueOf(!entitled), "target_subscribe", "packages", "show_signin", String.valueOf(a == null && !entitled),
                    "isFavourite", String.valueOf(fav), "show_addFavourite", String.valueOf(!fav), "target_addFavourite", it.path,
                    "show_removeFavourite", String.valueOf(fav), "target_removeFavourite", it.path, "show_description", "true",
                    "duration", it.minutes > 0 ? it.minutes + " min" : "", "show_record", String.valueOf(live && it.recordable && !recorded(a, onNow(it))),
                    "show_stop_record", String.valueOf(live && recorded(a, onNow(it))), "deeplink_info", deeplinkInfo(it));
        }
        return ok(obj("templateCode", r.p("template_code", it != null ? template(it) : "epg_program"), "data", d));
    }

    /** The networks an item plays on, as the JSON text the app parses: the tenant's own network, so it is played here. */
    String deeplinkInfo(Item it) {
        return Backend.GSON.toJson(List.of(obj("networkId", 1, "networkCode", tenant("code"), "channelName", it.kind.equals("channel") ? it.title : "",
                "targetPath", it.path, "deeplinkInfo", obj("contentCode", it.code, "contentType", contentType(it)))));
    }

    static boolean recorded(Account a, Prog p) { return a != null && a.recordings.containsKey(p.path()); }

    Object deeplink(Req r) {
        String link = r.p("path", "");
        Item it = item(link);
        if (it == null) for (String part : link.split("[/,?=&]")) if (it == null && !part.isBlank()) it = item(part);
        if (it == null) throw fail(-14, "No content for link " + link);
        return ok(obj("contentCode", it.code, "contentType", contentType(it), "url", it.path, "partnerCode", ""));
    }

    JsonObject passcodeDetails(Req r) {
        return obj("backgroundImage", img(r, "backgrounds/signin.png"), "buttonText", "Get a new code",
                "qrCode", obj("title", "Scan the code with your phone"),
                "browser", obj("title", "Or visit " + r.base + "/activate", "subTitle", List.of("Sign in there", "Enter the code shown on the TV"), "imageUrl", ""),
                "mobile", obj("title", "On your phone", "subTitle", List.of("Open the app", "Go to Settings > Link a TV", "Enter the code"), "imageUrl", ""));
    }

    // ---------------------------------------------------------------- search

    List<Item> search(Req r, String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        List<Item> out = new ArrayList<>();
        if (q.isEmpty()) return out;
        for (Item it : byPath.values()) {
            if (it.kind.equals("episode")) continue;
            String text = (it.title + " " + String.join(" ", it.genres) + " " + (it.cast == null ? "" : it.cast) + " " + it.description).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : q.split("\\s+")) all &= text.contains(w);
            if (all) out.add(it);
        }
        out.sort((x, y) -> Boolean.compare(!x.title.toLowerCase(Locale.ROOT).contains(q), !y.title.toLowerCase(Locale.ROOT).contains(q)));
        return out;
    }

    Object suggestions(Req r) {
        String q = r.p("query", "").toLowerCase(Locale.ROOT).trim();
        List<String> out = new ArrayList<>();
        for (Item it : search(r, q)) if (out.size() < 10) out.add(it.title);
        return ok(out);
    }

    JsonObject category(Req r, String type, String name, List<Item> items) {
        return obj("sourceType", type, "displayName", name, "count", items.size(), "data", items.stream().map(it -> card(r, it)).toList());
    }

    Object searchByCategory(Req r) {
        List<Item> found = search(r, r.p("query", ""));
        List<JsonObject> out = new ArrayList<>();
        for (String[] k : new String[][]{{"channel", "Channels"}, {"movie", "Movies"}, {"show", "Shows"}}) {
            List<Item> of = found.stream().filter(it -> it.kind.equals(k[0])).toList();
            if (!of.isEmpty()) out.add(category(r, k[0], k[1], of));
        }
        return ok(out);
    }

    Object searchSorted(Req r) {
        List<Item> found = search(r, r.p("query", ""));
        int offset = Math.max(0, r.i("last_doc", 0)), size = r.i("page_size", 12);
        List<Item> page = Backend.page(found, offset, size <= 0 ? 12 : size);
        return ok(obj("searchResults", category(r, r.p("bucket", "all"), "Results", page), "lastDoc", String.valueOf(offset + page.size()),
                "lastSearchOrder", String.valueOf(offset + page.size() < found.size() ? r.i("last_search_order", 0) + 1 : -1)));
    }
}
