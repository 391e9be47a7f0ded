// Stand-in for the app's backend: a small loopback HTTP server for tests and local runs, keeping real
// state in memory (accounts, sessions, OTPs, favourites, orders, ...). It is not the real service.
//
// Which project file each endpoint group follows (paths under src/main/java/):
//  envelope {status, response | error{code,message,details}} .. com/evberen/ott/api/ResponseParser.kt and the
//      managers' use of DataHelper (managers/*/*Impl*.java); 401 in the body = unknown session
//  session headers session-id / tenant-code / box-id ............ com/evberen/ottsdk/rest/network/RestAdapter.java
//  init JSON (any *.json path), base URLs it hands out ........... com/evberen/ottsdk/OttSDK.java (getInitBaseUrl),
//      managers/Preferences/PreferenceManagerImp.java (getAppInitialData), RestAdapter.java (get*Client)
//  location, config, features, countries, timezones, remote channels, fingerprint
//      ...................................................... rest/api/ApplicationAPI.java, managers/Application/AppManagerImp.java,
//      model/LocationInfo.java, model/Configuration.java, model/user/Configs.java, model/systemfeatures/*.java,
//      rest/api/UserClientAPI.java (getFingerPrintData), model/FingerPrint.java
//  session token ............................................ rest/api/StatusClientAPI.java, model/SessionInfo.java, model/Session.java
//  auth, OTP, passcode, profiles, preferences, sessions, favourites (Accounts.java)
//      ...................................................... rest/api/UserClientAPI.java, managers/User/UserManagerImpl.*.java,
//      model/User.java, model/OTP.java, model/Passcode.java, model/user/*.java
//  pages, sections, details, stream, EPG, search, forms, deeplinks, templates, next videos (Catalogue.java)
//      ...................................................... rest/api/MediaCatalogAPI.java, managers/MediaCatalog/MediaCatalogManagerImpl.java,
//      model/ContentPage.java, PageInfo.java, Section.java, Card.java, Content.java, stream/*.java, FormData.java,
//      BottomTemplateInfo.java, DeeplinkInfo.java; EPG shapes from com/evberen/ott/epg/fragment/*.java
//  packages, orders, in-app receipts, sign-up with payment (Payments.java)
//      ...................................................... rest/api/PaymentAPI.java, managers/Payment/PaymentManagerImpl.java,
//      model/payments/**, model/SignUPWithPaymentResponse.java, com/evberen/ott/payment/OrderStatusCallback.java
//  dynamic-links short link ................................. com/evberen/ott/api/DynamicLinksApi.java, ott/model/ShortLinkInfo.java
//  QoS validation + collector ............................... app/session/ConfigResponseHandler.java, app/config/AppConfig.java,
//      network/transport/HeartBeatTask.java, app/queue/EventQueue.java
//  packages to activate ..................................... com/evberen/ott/api/callback/ActivationApi.kt
package com.evberen.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The server. Start with {@link #start(int)}; every host the app knows is meant to point here. */
public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final HttpServer server;
    final ExecutorService pool = Executors.newFixedThreadPool(8);
    final Catalogue catalogue;
    final Accounts accounts;
    final Payments payments;
    final Object lock = new Object();
    final Map<String, String> shortLinks = new ConcurrentHashMap<>();
    final List<JsonObject> heartbeats = new CopyOnWriteArrayList<>();
    volatile String country = "IN";
    volatile boolean supported = true, encrypted = false;
    volatile String versionNumber = "7";
    volatile int updateType = 0;
    private volatile boolean stopped;

    Backend(int port) throws IOException {
        catalogue = new Catalogue(this);
        accounts = new Accounts(this);
        payments = new Payments(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    // ---------------------------------------------------------------- Java API

    /**
     * Starts a server on 127.0.0.1; port 0 picks a free port. The system property backend.accounts lists the accounts
     * it holds from the start, comma-separated email:password, each confirmed with its one profile.
     */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            for (String account : System.getProperty("backend.accounts", "").split(",")) {
                int colon = account.indexOf(':');
                if (colon > 0) b.createAccountForTest(account.substring(0, colon).trim(), null, account.substring(colon + 1).trim(), null, true);
            }
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        if (stopped) return;
        stopped = true;
        server.stop(0);
        pool.shutdownNow();
    }

    /** QoS heartbeats and events received by the collector, oldest first (each: path, params, data). */
    public List<JsonObject> heartbeats() { return Collections.unmodifiableList(heartbeats); }

    /** Test-only: the last OTP sent to an email or mobile (what a person would read in the message). */
    public String lastOtp(String emailOrMobile) { synchronized (lock) { return accounts.lastOtp(emailOrMobile); } }

    /**
     * Test-only: an account as sign-up makes it (email or mobile, first name), with its master profile, kept if it
     * exists; unconfirmed, its sign-in asks for an OTP (-40).
     */
    public void createAccountForTest(String email, String mobile, String password, String firstName, boolean confirmed) {
        synchronized (lock) {
            Accounts.Account a = accounts.find(email != null ? email : mobile);
            if (a == null) a = accounts.create(email, mobile, password, firstName, "");
            a.emailOk &= confirmed;
            a.mobileOk = a.mobile != null && confirmed;
        }
    }

    /** Test-only: the other, signed-in device confirms the passcode the TV shows (validate/passcode); false if unknown. */
    public boolean confirmPasscodeForTest(String passcode, String emailOrMobile) {
        synchronized (lock) { return accounts.confirmPasscode(passcode, accounts.find(emailOrMobile)); }
    }

    /** Test-only: marks an order paid and activates its packages. The server itself never does this. */
    public boolean markOrderPaidForTest(String orderId) { synchronized (lock) { return payments.markPaid(orderId); } }

    /** Test-only: order ids of an account (email or mobile), oldest first. */
    public List<String> ordersOf(String emailOrMobile) { synchronized (lock) { return payments.ordersOf(accounts.find(emailOrMobile)); } }

    /** Test-only: status of an order ("P" pending, "F" failed, "S" paid), or null. */
    public String orderStatus(String orderId) { synchronized (lock) { return payments.status(orderId); } }

    /** Test-only: the country code that the location answer reports (default IN). */
    public void setCountryForTest(String countryCode) { country = countryCode; }

    /** Test-only: whether the init JSON says this app is still supported (default true). */
    public void setSupportedForTest(boolean isSupported) { supported = isSupported; }

    /** Test-only: the newest app version the location answer announces, and its update type (1 forced); default "7", 0. */
    public void setClientVersionForTest(String version, int type) { versionNumber = version; updateType = type; }

    /** Test-only: every session ends (as when they expire); the next call with one gets 401. */
    public void expireSessionsForTest() { synchronized (lock) { accounts.sessions.clear(); } }

    /** Test-only: one more profile on an account, locked with this 4-digit PIN when pin is not null. */
    public void addProfileForTest(String email, String name, String pin) {
        synchronized (lock) {
            Accounts.Account a = accounts.find(email);
            Accounts.Profile p = new Accounts.Profile();
            p.id = accounts.nextProfile++;
            p.name = name;
            p.pin = pin;
            p.lock = pin != null;
            a.profiles.add(p);
        }
    }

    /** Test-only: the account signs in on another device (its name), as that device's app would; returns the session id. */
    public String signInElsewhereForTest(String email, String deviceName) {
        synchronized (lock) {
            Accounts.Session s = new Accounts.Session();
            s.id = java.util.UUID.randomUUID().toString().replace("-", "");
            s.boxId = deviceName.toLowerCase().replaceAll("[^a-z0-9]", "");
            s.deviceType = deviceName;
            s.user = accounts.find(email);
            s.profileId = s.user.profiles.get(0).id;
            s.signedInAt = System.currentTimeMillis();
            accounts.sessions.put(s.id, s);
            return s.id;
        }
    }

    /** Test-only: whether this session is still signed in. */
    public boolean signedInForTest(String sessionId) {
        synchronized (lock) { Accounts.Session s = accounts.sessions.get(sessionId); return s != null && s.user != null; }
    }

    /** Test-only: a pending order of an account for one plan (as its checkout would make); returns the order id. */
    public String placeOrderForTest(String email, int planId) {
        synchronized (lock) { return payments.newOrder(accounts.find(email), List.of(planId), "googleinapp", null).id; }
    }

    /** Test-only: whether config and system features ask the app to encrypt its API calls (default false). */
    public void setEncryptionForTest(boolean on) { encrypted = on; }

    /**
     * Runs the server. Args: [port] [--no-stdin]. Prints "backend listening on 127.0.0.1:PORT" and
     * exits when stdin reaches EOF (unless --no-stdin) or on a signal.
     */
    public static void main(String[] args) throws IOException {
        int port = 0;
        boolean watchStdin = true;
        for (String a : args) {
            if (a.equals("--no-stdin")) watchStdin = false;
            else port = Integer.parseInt(a);
        }
        Backend b = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        System.out.println("backend listening on 127.0.0.1:" + b.port());
        System.out.flush();
        if (!watchStdin) return;
        while (System.in.read() != -1) { /* parent still there */ }
        b.stop();
        System.exit(0);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** An SDK-shaped failure: {status:false, error:{code, message, details}}. */
    static final class ApiError extends RuntimeException {
        final int code;
        final JsonObject details;

        ApiError(int code, String message, JsonObject details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    static ApiError fail(int code, String message) { return new ApiError(code, message, null); }

    /** A non-JSON answer. */
    record Raw(int status, String type, byte[] data, Map<String, String> headers) {
        Raw(String type, byte[] data) { this(200, type, data, null); }
    }

    /** One request: query and body parameters merged for lookup, plus the caller's session. */
    static final class Req {
        final HttpExchange ex;
        final String method, path, base;
        final Map<String, String> q = new HashMap<>();
        final JsonObject body;
        Accounts.Session session;

        Req(HttpExchange ex, int port) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String p = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host == null || host.isBlank() ? "127.0.0.1:" + port : host);
            form(ex.getRequestURI().getRawQuery(), q);
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonObject b = new JsonObject();
            if (text.startsWith("{")) {
                try { b = JsonParser.parseString(text).getAsJsonObject(); } catch (RuntimeException ignored) { }
            } else if (!ct.contains("multipart") && text.contains("=")) {
                Map<String, String> m = new HashMap<>();
                form(text, m);
                m.forEach(b::addProperty);
            }
            body = b;
        }

        static void form(String s, Map<String, String> into) {
            if (s == null) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (kv.isEmpty()) continue;
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        /** A parameter from the query, else the body; JSON values other than strings come back as JSON text. */
        String p(String k) {
            String v = q.get(k);
            if (v == null && body.has(k) && !body.get(k).isJsonNull()) {
                JsonElement e = body.get(k);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.equals("null") ? null : v;
        }

        String p(String k, String def) { String v = p(k); return v == null || v.isBlank() ? def : v; }

        long l(String k, long def) {
            try { return Long.parseLong(p(k).trim()); } catch (RuntimeException e) { return def; }
        }

        int i(String k, int def) { return (int) l(k, def); }

        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
    }

    void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex, port());
            Object out;
            try {
                out = route(r);
            } catch (ApiError e) {
                out = error(e.code, e.getMessage(), e.details);
            }
            if (out == null) {
                log("404 " + r.method + " " + r.path);
                send(ex, 404, "application/json; charset=utf-8", json(error(404, "No such endpoint: " + r.path, null)), null);
            } else if (out instanceof Raw raw) {
                send(ex, raw.status(), raw.type(), raw.data(), raw.headers());
            } else {
                send(ex, 200, "application/json; charset=utf-8", json(out), null);
            }
        } catch (RuntimeException e) {
            log("500 " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "application/json; charset=utf-8", json(error(500, "Server error: " + e, null)), null);
        } finally {
            ex.close();
        }
    }

    static byte[] json(Object o) { return GSON.toJson(o).getBytes(StandardCharsets.UTF_8); }

    static void send(HttpExchange ex, int status, String type, byte[] data, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(java.time.ZoneOffset.UTC)));
        if (headers != null) headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) ex.getResponseBody().write(data);
    }

    Object route(Req r) {
        String p = r.path;
        if (p.startsWith("/activate/")) { // the TV's QR code: its passcode URL and the code
            r.q.put("code", p.substring("/activate/".length()));
            p = "/activate";
        }
        if (p.endsWith(".json")) {
            if (p.endsWith("/passcode-signin.json")) return catalogue.passcodeDetails(r);
            return initJson(r);
        }
        switch (p) {
            case "/service/api/v1/get/token", "/service/api/v1/get/token/details":
                synchronized (lock) { return accounts.newSession(r); }
            case "/service/location/api/v1/locationinfo":
                return location(r);
            case "/service/api/ping":
                return new Raw("text/plain", "pong".getBytes(StandardCharsets.UTF_8));
            case "/service/api/current/epoch":
                return String.valueOf(System.currentTimeMillis() / 1000);
            case "/sdk/validation":
                return obj("hb_rate", "20", "collector_api", r.base.substring("http://".length()) + "/analytics/partner");
            case "/analytics/partner":
                return collect(r);
            case "/activate", "/site/plans": // pages a person opens on another device
                if (p.equals("/activate") && r.method.equals("POST")) return activate(r);
                return new Raw("text/plain; charset=utf-8", ("Stand-in backend. " + (p.equals("/activate")
                        ? "To sign the TV in, POST this page with the form fields email, password and code (the code shown on the TV"
                                + (r.p("code") == null ? "" : ", " + r.p("code")) + ")."
                        : "Plans are bought in the app; orders stay pending here.")).getBytes(StandardCharsets.UTF_8));
            default:
        }
        if (p.startsWith("/media/")) return catalogue.media(p);
        if (p.startsWith("/images/")) return catalogue.image(p);
        if (p.endsWith("/shortLinks")) return shortLink(r);
        if (p.startsWith("/l/")) {
            String to = shortLinks.get(p.substring(3));
            return to == null ? null : new Raw(302, "text/plain", new byte[0], Map.of("Location", to));
        }
        synchronized (lock) {
            r.session = accounts.session(r.header("session-id"));
            if (r.session == null) throw fail(401, "Session expired or unknown, request a new session");
            Object o = app(r);
            if (o == null) o = accounts.handle(r);
            if (o == null) o = catalogue.handle(r);
            if (o == null) o = payments.handle(r);
            return o;
        }
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
        System.out.flush();
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject ok(Object response) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("response", tree(response));
        return o;
    }

    static JsonObject message(String text) { return ok(obj("message", text)); }

    static JsonObject error(int code, String message, JsonObject details) {
        JsonObject e = obj("code", code, "message", message);
        if (details != null) e.add("details", details);
        return obj("status", false, "error", e);
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return GSON.toJsonTree(v);
    }

    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"}; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(tree(o));
        return a;
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    // ---------------------------------------------------------------- app set-up endpoints

    /** Init JSON: every base URL the SDK reads points back at this server. */
    JsonObject initJson(Req r) {
        String b = r.base + "/";
        JsonObject cfg = obj("api", b, "location", b, "search", b, "guideURL", b, "otpURL", b, "paymentGateWayUrl", b,
                "referralURL", b, "allstates", "", "headerEnrichmentUrl", "", "isSupported", supported,
                "tenantCode", catalogue.tenant("code"), "product", catalogue.tenant("product"));
        JsonObject all = cfg.deepCopy();
        for (String device : List.of("android", "androidtv", "amazontv", "default")) all.add(device, cfg.deepCopy());
        return all;
    }

    JsonObject location(Req r) {
        String c = country;
        JsonObject names = obj("IN", "India", "US", "United States", "GB", "United Kingdom");
        String host = r.base.substring("http://".length());
        return obj("ipInfo", obj("trueIP", "127.0.0.1", "country", names.has(c) ? names.get(c).getAsString() : c, "countryCode", c,
                        "city", "Loopback", "region", "Local", "timezone", java.util.TimeZone.getDefault().getID(),
                        "continentCode", "AS", "continentName", "Asia", "postalCode", "000000", "latitude", "0", "longitude", "0"),
                "analyticsInfo", obj("analyticsId", "stand-in", "authKey", "stand-in-key", "collectorAPI", host + "/analytics/partner",
                        "hbRateInMillis", 20000, "serverTime", System.currentTimeMillis()),
                "clientInfo", obj("name", "app", "description", "", "versionNumber", versionNumber, "updateType", updateType, "server", r.base),
                "productInfo", obj("params", obj("Product", catalogue.tenant("product"))));
    }

    Object app(Req r) {
        return switch (r.path) {
            case "/service/api/v1/system/config" -> ok(config(r));
            case "/service/api/v1/system/feature" -> ok(features(encrypted));
            case "/service/api/v1/get/country" -> ok(catalogue.data.get("countries"));
            case "/service/api/v1/get/timezone" -> ok(List.of(obj("zoneId", "Asia/Kolkata", "timeZone", "+05:30", "displayName", "India"),
                    obj("zoneId", "UTC", "timeZone", "+00:00", "displayName", "UTC")));
            case "/service/api/v1/get/fingerprint" -> ok(fingerprint(r));
            // encrypted calls (the *Enc methods): this stand-in holds no key to read them, so it refuses them
            case "/service/api/v1/send" -> throw fail(-3, "This server does not accept encrypted requests");
            default -> null;
        };
    }

    JsonObject config(Req r) {
        String b = r.base;
        JsonObject configs = obj("tenantCode", catalogue.tenant("code"), "tenantName", catalogue.tenant("name"),
                "allowedCountriesList", "IN,US,GB", "defaultLanguages", "ENG", "pageRowCount", "4", "paymentTimeout", "30",
                "passcodeJson", b + "/static/passcode-signin.json", "passcodeUrl", b + "/activate", "disableSigninPasscode", "false",
                "encryptAuthApi", String.valueOf(encrypted), "encryptPackageApi", String.valueOf(encrypted), "encryptStreamApi", String.valueOf(encrypted),
                "siteURL", b + "/site/plans", "flexiPlanUrl", b + "/site/plans", "favouritesTargetPath", "favorites",
                "favouriteMenuTargetPath", "favorites", "parentalControlPinLength", "4", "isOTPSupported", "true",
                "otpMaxLength", "6", "otpMinLength", "6", "maxOTPLength", "6", "resendOtpLimit", "3", "signinOtpMandatory", "false",
                "signupOtpMandatory", "false", "showPackages", "true", "showSignup", "true", "supportLivetv", "true",
                "supportMovies", "true", "supportTvshows", "true", "supportLivetvEpg", "true", "tvguide", "true",
                "catchupTvMaxDays", "0", "enableNdvr", "true", "recordFormUpgradeControl", "", "enableGoogleInappupdate", "false",
                "contentLanguagesMaxLimit", "3", "displayLanguagesMaxLimit", "1", "popularSectionCodes", "popular_movies",
                "searchStaticMenus", "", "demoGatewayErrorMessage", "Payments are not available on this device",
                "sectionsToBeRefreshed", "", "primaryTimeZone", java.util.TimeZone.getDefault().getID(), "deeplinkurl", b + "/l/");
        JsonObject client = obj("tenantCode", catalogue.tenant("code"), "tenantName", catalogue.tenant("name"), "siteUrl", b,
                "supportOtp", "true", "supportPackages", "true", "otpMaxLength", "6");
        return obj("menus", catalogue.data.get("menus"), "configs", configs, "clientConfigs", client,
                "contentLanguages", catalogue.data.get("languages"), "displayLanguages", catalogue.data.get("languages"),
                "resourceProfiles", List.of(obj("code", "img", "isDefault", true, "urlPrefix", b + "/images/")),
                "networks", catalogue.data.get("networks"));
    }

    /** System features: email and mobile sign-in, profiles, passcode sign-in on, every encryption flag as set (default off). */
    static JsonObject features(boolean encrypted) {
        String e = String.valueOf(encrypted);
        JsonObject noEncryption = obj("signin", e, "signup", e, "payment", e, "stream", e, "getOtp", e, "resendOtp", e, "verifyOtp", e);
        return obj("systemFeatures", obj(
                "otpauthentication", feature("otpauthentication", obj("otp_length", "6", "max_otp_resend_attempts", "3",
                        "otp_resend_time", "30", "otp_expiry_duration_in_minutes", "10", "forgot_password_identifier_type", "email",
                        "signin", "false", "signup", "false")),
                "encryptApisList", feature("encryptApisList", noEncryption),
                "userprofiles", feature("userprofiles", obj("is_userprofiles_supported", "true", "max_profile_limit", "5")),
                "userfields", feature("userfields", obj("age", "false", "gender", "false")),
                "globalsettings", feature("globalsettings", obj("isEmailSupported", "true", "isMobileSupported", "true",
                        "isForgotPasswordSupported", "true")),
                "parentalcontrol", feature("parentalcontrol", obj("pin_expiry_duration_in_sec_client", "300", "length", 4)),
                "passcode", feature("passcode", obj("is_enabled", true, "length", 6, "expiry_duration", 300, "pull_interval", 10)),
                "qrcode", feature("qrcode", obj("is_enabled", true, "expiry_duration", 300, "pull_interval", 10))));
    }

    static JsonObject feature(String code, JsonObject fields) {
        return obj("feature", obj("code", code, "featureCode", code, "isEnabled", true), "fields", fields);
    }

    /** The watermark (the code the player shows): the signed-in user's id, or the device's box id; times in seconds. */
    JsonObject fingerprint(Req r) {
        Accounts.Session s = r.session;
        String text = s.user != null ? "U" + s.user.id : "B" + s.boxId;
        return obj("code", text, "data", obj("globalText", text, "isGlobal", false, "isRandomLocation", true,
                "durationShow", 5, "repeatShow", 600, "frequency", 1, "textColor", "#FFFFFF", "bgColor", "#80000000"));
    }

    /** The activate page's form: an account's email and password confirm the code the TV shows, as a signed-in device does. */
    Raw activate(Req r) {
        int status = 200;
        String answer = "The TV is now signed in; it goes on at its next poll.";
        synchronized (lock) {
            Accounts.Account a = accounts.find(r.p("email"));
            if (a == null || !a.password.equals(r.p("password"))) {
                status = 403;
                answer = "The email or password is incorrect.";
            } else if (!accounts.confirmPasscode(r.p("code", "").trim(), a)) {
                status = 404;
                answer = "The code is not valid or has expired.";
            }
        }
        return new Raw(status, "text/plain; charset=utf-8", (answer + "\n").getBytes(StandardCharsets.UTF_8), null);
    }

    // ---------------------------------------------------------------- short links and QoS

    JsonObject shortLink(Req r) {
        String link = null;
        if (r.body.has("dynamicLinkInfo")) link = r.body.getAsJsonObject("dynamicLinkInfo").get("link").getAsString();
        else if (r.body.has("longDynamicLink")) link = r.body.get("longDynamicLink").getAsString();
        if (link == null || link.isBlank()) return obj("error", obj("code", 400, "message", "dynamicLinkInfo.link is required"));
        String code;
        synchronized (lock) {
            code = Integer.toString(shortLinks.size() + 1, 36) + digits(4);
            shortLinks.put(code, link);
        }
        log("short link " + code + " -> " + link);
        return obj("shortLink", r.base + "/l/" + code, "previewLink", r.base + "/l/" + code + "?d=1", "warning", new JsonArray());
    }

    Raw collect(Req r) {
        Map<String, String> params = new LinkedHashMap<>(r.q);
        r.body.entrySet().forEach(e -> params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        JsonElement data;
        try { data = JsonParser.parseString(params.getOrDefault("data", "null")); } catch (RuntimeException e) { data = tree(params.get("data")); }
        JsonObject beat = obj("path", r.path, "method", r.method, "receivedAt", System.currentTimeMillis(),
                "analyticsId", params.get("analytics_id"), "params", params, "data", data);
        heartbeats.add(beat);
        log("heartbeat " + beat);
        return new Raw("text/plain", "OK".getBytes(StandardCharsets.UTF_8));
    }

    static <T> List<T> page(List<T> all, int offset, int count) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(0, count))));
    }
}
