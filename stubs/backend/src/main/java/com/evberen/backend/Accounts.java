// Stand-in for the app's backend: sessions, accounts, OTPs, passcode (QR) sign-in, profiles with PINs,
// preferences and favourites, all kept in memory. Shapes follow rest/api/UserClientAPI.java,
// managers/User/UserManagerImpl.*.java and model/User.java, OTP.java, Passcode.java, user/*.java.
package com.evberen.backend;

import com.evberen.backend.Backend.ApiError;
import com.evberen.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.evberen.backend.Backend.fail;
import static com.evberen.backend.Backend.message;
import static com.evberen.backend.Backend.obj;
import static com.evberen.backend.Backend.ok;

final class Accounts {
    static final long OTP_TTL = 10 * 60_000L, PASSCODE_TTL = 300_000L;

    static final class Session {
        String id, boxId, deviceId, deviceType, tenant, product, displayLang, timezone;
        long created = System.currentTimeMillis(), seen = created, signedInAt;
        Account user;
        Integer profileId;
    }

    static final class Profile {
        int id;
        String name, image, langs = "ENG", pin;
        boolean master, children, lock;
    }

    static final class Account {
        int id;
        String email, mobile, password, first, last;
        boolean emailOk, mobileOk;
        final List<Profile> profiles = new ArrayList<>();
        final Map<String, String> prefs = new LinkedHashMap<>();
        final LinkedHashSet<String> favourites = new LinkedHashSet<>();
        final Map<String, JsonObject> recordings = new LinkedHashMap<>();
        final Map<Integer, long[]> packages = new LinkedHashMap<>(); // plan id -> {from, expiry}
        final LinkedHashSet<String> networks = new LinkedHashSet<>(); // codes of the partners activated
    }

    static final class Otp {
        int ref;
        String who, context, code, key;
        long expires;
        int resends, tries;
        boolean verified, used;
        JsonObject signup; // a pending sign-up, completed by signup/complete
    }

    static final class Passcode {
        String code;
        long expires;
        Account linked;
    }

    final Backend b;
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Otp> otps = new ArrayList<>();
    final Map<String, Passcode> passcodes = new HashMap<>();
    int nextId = 1001, nextRef = 501, nextProfile = 1;

    Accounts(Backend b) { this.b = b; }

    // ---------------------------------------------------------------- sessions

    JsonObject newSession(Req r) {
        Session s = new Session();
        s.id = UUID.randomUUID().toString().replace("-", "");
        s.boxId = r.p("box_id", r.header("box-id"));
        s.deviceId = r.p("device_id", "0");
        s.deviceType = r.p("device_sub_type", "");
        s.tenant = r.p("tenant_code", b.catalogue.tenant("code"));
        s.product = r.p("product", "");
        s.displayLang = r.p("display_lang_code", "ENG");
        s.timezone = r.p("timezone");
        sessions.put(s.id, s);
        Backend.log("session " + s.id + " for box " + s.boxId);
        return obj("status", true, "response", obj("sessionId", s.id, "session_id", s.id, "tenantCode", s.tenant,
                "tenant_code", s.tenant, "box_id", s.boxId, "countryCode", b.country));
    }

    Session session(String id) {
        Session s = id == null ? null : sessions.get(id.trim());
        if (s != null) s.seen = System.currentTimeMillis();
        return s;
    }

    static Account need(Req r) {
        if (r.session.user == null) throw fail(-1000, "Please sign in to continue");
        return r.session.user;
    }

    // ---------------------------------------------------------------- lookups

    static String norm(String id) {
        if (id == null) return null;
        id = id.trim();
        return id.contains("@") ? id.toLowerCase() : id.replaceAll("[^0-9]", "");
    }

    Account find(String id) {
        String n = norm(id);
        if (n == null || n.isEmpty()) return null;
        for (Account a : accounts) {
            if (n.equals(a.email) || n.equals(a.mobile)) return a;
            if (a.mobile != null && !n.contains("@") && (a.mobile.endsWith(n) || n.endsWith(a.mobile)) && Math.min(n.length(), a.mobile.length()) >= 7) return a;
        }
        return null;
    }

    Account byId(String id) {
        for (Account a : accounts) if (String.valueOf(a.id).equals(id)) return a;
        return null;
    }

    static String identifier(Req r) {
        String v = r.p("email");
        if (v == null || v.isBlank()) v = r.p("mobile");
        if (v == null || v.isBlank()) v = r.p("identifier");
        if (v == null || v.isBlank()) v = r.p("login_id");
        return v == null || v.isBlank() ? null : v;
    }

    Account create(String email, String mobile, String password, String first, String last) {
        if (find(email) != null || find(mobile) != null) throw fail(-5, "An account with this email or mobile already exists");
        Account a = new Account();
        a.id = nextId++;
        a.email = email == null || email.isBlank() ? null : norm(email);
        a.mobile = mobile == null || mobile.isBlank() ? null : norm(mobile);
        a.password = password;
        a.first = first == null ? "" : first;
        a.last = last == null ? "" : last;
        a.emailOk = a.email != null;
        Profile p = new Profile();
        p.id = nextProfile++;
        p.name = a.first.isBlank() ? "Me" : a.first;
        p.master = true;
        a.profiles.add(p);
        accounts.add(a);
        Backend.log("account " + a.id + " created for " + (a.email != null ? a.email : a.mobile));
        return a;
    }

    JsonObject signIn(Req r, Account a) {
        r.session.user = a;
        r.session.profileId = a.profiles.get(0).id;
        r.session.signedInAt = System.currentTimeMillis();
        return user(a, r.session);
    }

    Profile profile(Account a, Session s) {
        for (Profile p : a.profiles) if (s != null && s.profileId != null && p.id == s.profileId) return p;
        return a.profiles.get(0);
    }

    JsonObject user(Account a, Session s) {
        Profile cur = profile(a, s);
        JsonArray parental = new JsonArray();
        for (Profile p : a.profiles) parental.add(profileJson(p));
        String name = (a.first + " " + a.last).trim();
        return obj("userId", a.id, "email", a.email, "phoneNumber", a.mobile, "firstName", a.first, "lastName", a.last,
                "name", name.isEmpty() ? (a.email != null ? a.email : a.mobile) : name, "status", 1,
                "loginMode", a.email != null ? 1 : 2, "isEmailVerified", a.emailOk, "isPhoneNumberVerified", a.mobileOk,
                "languages", a.prefs.getOrDefault("selected_lang_codes", "ENG"), "profileId", cur.id,
                "profileParentalDetails", parental, "packages", b.payments.userPackages(a), "userCategory", 1,
                "isFreetrialAvailed", false, "message", "Signed in", "clevertap", obj("activeNetworks", String.join(",", a.networks)),
                "attributes", obj("display_lang_code", s != null && s.displayLang != null ? s.displayLang : "ENG",
                        "displayLanguage", a.prefs.getOrDefault("display_lang_code", "ENG"),
                        "selected_lang_codes", a.prefs.getOrDefault("selected_lang_codes", "ENG"),
                        "timezone", a.prefs.getOrDefault("timezone", s != null ? s.timezone : null)));
    }

    static JsonObject profileJson(Profile p) {
        return obj("profileId", p.id, "name", p.name, "imageUrl", p.image, "isMasterProfile", p.master, "isChildren", p.children,
                "isProfileLockActive", p.lock, "isPinAvailable", p.pin != null, "isParentalControlEnabled", p.pin != null,
                "addProfilePinEnable", true, "langs", p.langs, "ratings", p.children ? "U" : "A", "isPinExpired", false);
    }

    // ---------------------------------------------------------------- OTPs

    Otp sendOtp(String who, String context) {
        Otp o = new Otp();
        o.ref = nextRef++;
        o.who = norm(who);
        o.context = context == null ? "" : context;
        o.code = Backend.digits(6);
        o.key = UUID.randomUUID().toString();
        o.expires = System.currentTimeMillis() + OTP_TTL;
        otps.add(o);
        Backend.log("OTP for " + who + ": " + o.code + " (context " + o.context + ", reference " + o.ref + ")");
        return o;
    }

    /** Two spellings of one person: equal after normalising, or both naming the same account. */
    boolean sameWho(String x, String y) {
        if (norm(x).equals(norm(y))) return true;
        Account a = find(x);
        return a != null && a == find(y);
    }

    String lastOtp(String who) {
        for (int i = otps.size() - 1; i >= 0; i--) if (sameWho(otps.get(i).who, who)) return otps.get(i).code;
        return null;
    }

    /** The live OTP for this person (and context, if given) that matches code; throws the SDK's errors otherwise. */
    Otp checkOtp(String who, String context, String code) {
        Otp latest = null;
        for (int i = otps.size() - 1; i >= 0 && latest == null; i--) {
            Otp o = otps.get(i);
            if (!o.used && sameWho(o.who, who) && (context == null || context.isBlank() || o.context.equalsIgnoreCase(context))) latest = o;
        }
        return check(latest, code);
    }

    static Otp check(Otp o, String code) {
        if (o == null) throw fail(-42, "No OTP was requested, request a new one");
        if (System.currentTimeMillis() > o.expires) throw fail(-43, "The OTP has expired, request a new one");
        if (++o.tries > 5) throw fail(-44, "Too many wrong attempts, request a new OTP");
        if (!same(code, o.code)) throw fail(-42, "The OTP is not valid");
        o.verified = true;
        return o;
    }

    /** The app sends OTPs as numbers, so leading zeros may be gone. */
    static boolean same(String typed, String code) {
        return typed != null && typed.trim().replaceFirst("^0+(?=.)", "").equals(code.replaceFirst("^0+(?=.)", ""));
    }

    Otp byRef(String ref) {
        for (Otp o : otps) if (String.valueOf(o.ref).equals(ref) || o.key.equals(ref)) return o;
        return null;
    }

    static JsonObject otpJson(Otp o, String who) {
        return obj("referenceId", o.ref, "message", "An OTP was sent to " + who, "otpCodeMessage", "Enter the 6 digit OTP",
                "resendTime", 30, "showOTPScreen", true, "context", o.context, "target", who,
                "targetType", who.contains("@") ? "email" : "mobile", "statusCode", 1);
    }

    static ApiError otpNeeded(String message, Otp o, String referenceId, String who) {
        return new ApiError(-40, message, obj("referenceId", referenceId, "referenceKey", o.key, "identifier", who,
                "phoneNumber", who.contains("@") ? null : who, "description", "otp_reference_id=" + o.ref));
    }

    // ---------------------------------------------------------------- endpoints

    Object handle(Req r) {
        String p = r.path;
        return switch (p) {
            case "/service/api/auth/signup", "/service/api/auth/v2/signup", "/service/api/auth/v1/signup" -> signup(r);
            case "/service/api/auth/v2/signup/complete" -> signupWithOtp(r);
            case "/service/api/auth/signup/validate" -> signupValidate(r);
            case "/service/api/auth/signup/complete" -> signupComplete(r);
            case "/service/api/auth/signin", "/service/api/auth/v1/signin" -> ok(signin(r, r.p("login_id"), r.p("login_key")));
            case "/auth/api/v2/signin" -> ok(signin(r, r.p("email"), r.p("password")));
            case "/auth/api/v2/signin/otp" -> ok(signin(r, identifier(r), r.p("otp")));
            case "/service/api/auth/get/otp" -> getOtp(r);
            case "/service/api/auth/resend/otp" -> resendOtp(r);
            case "/service/api/auth/verify/otp", "/service/api/auth/verify/mobile", "/service/api/auth/verify/email" -> verifyOtp(r);
            case "/service/api/auth/update/password", "/auth/api/v2/forgot/password" -> resetPassword(r);
            case "/service/api/auth/change/password" -> changePassword(r);
            case "/service/api/auth/validate/identifier" -> find(r.p("identifier")) != null ? message("Account exists")
                    : Backend.error(-4, "No account found for " + r.p("identifier"), null);
            case "/service/api/auth/generate/passcode" -> ok(newPasscode(r));
            case "/service/api/auth/generate/qrcode" -> qrCode(r);
            case "/service/api/auth/validate/passcode" -> linkPasscode(r);
            case "/service/api/auth/passcode/signin" -> passcodeSignin(r);
            case "/service/api/auth/list/user/profile" -> ok(need(r).profiles.stream().map(Accounts::profileJson).toList());
            case "/service/api/auth/activate/user/profile" -> activateProfile(r);
            case "/service/api/auth/create/user/profile" -> createProfile(r);
            case "/service/api/auth/update/user/profile", "/service/api/auth/create/user/profile/lock",
                    "/service/api/auth/update/user/profile/lock" -> updateProfile(r);
            case "/service/api/auth/validate/pin" -> validatePin(r);
            case "/service/api/auth/update/preference" -> preferences(r, true);
            case "/service/api/auth/update/session/preference" -> preferences(r, false);
            case "/service/api/auth/signout" -> signout(r);
            case "/service/api/auth/user/info" -> ok(user(need(r), r.session));
            case "/service/api/auth/list/user/sessions", "/service/api/auth/linked/devices/list" -> ok(sessionsOf(r));
            case "/service/api/auth/logout/session" -> logoutSession(r);
            case "/service/api/auth/external/process/network" -> activateNetwork(r);
            case "/service/api/auth/user/favourite/item" -> favourite(r);
            case "/service/api/auth/user/favourites/list" -> favourites(r);
            default -> null;
        };
    }

    Object signup(Req r) {
        String email = r.p("email"), mobile = r.p("mobile"), password = r.p("password");
        if ((email == null || email.isBlank()) && (mobile == null || mobile.isBlank())) throw fail(-3, "Enter an email or mobile number");
        if (password == null || password.length() < 4) throw fail(-3, "The password must have at least 4 characters");
        Account a = create(email, mobile, password, r.p("first_name", r.p("userName")), r.p("last_name"));
        if (a.email == null) { // a mobile-only account is confirmed with an OTP first
            Otp o = sendOtp(mobile, "signup");
            throw otpNeeded("Enter the OTP sent to your mobile to finish signing up", o, String.valueOf(o.ref), mobile);
        }
        return ok(signIn(r, a));
    }

    Object signupWithOtp(Req r) {
        Otp o = check(byRef(r.p("reference_id")), r.p("otp"));
        o.used = true;
        Account a = find(o.who);
        if (a == null) throw fail(-4, "No account is waiting for this OTP");
        a.mobileOk |= a.mobile != null && sameWho(a.mobile, o.who);
        return ok(signIn(r, a));
    }

    Object signupValidate(Req r) {
        String who = identifier(r), password = r.p("password");
        if (who == null) throw fail(-3, "Enter an email or mobile number");
        if (find(who) != null) throw fail(-5, "An account with this email or mobile already exists");
        if (password == null || password.length() < 4) throw fail(-3, "The password must have at least 4 characters");
        Otp o = sendOtp(who, "signup");
        o.signup = r.body.deepCopy();
        boolean mail = who.contains("@");
        return ok(obj("actionCode", mail ? 4 : 2, "details", obj("message", "An OTP was sent to " + who, "otpReferenceId", String.valueOf(o.ref),
                "referenceKey", o.key, "resendTime", "30", "context", "signup", "targetType", mail ? "email" : "mobile", "target", who,
                "email", mail ? who : null, "mobile", mail ? null : who)));
    }

    /** Completes a validated sign-up (reference_key), or confirms a mobile account made by signup. */
    Object signupComplete(Req r) {
        Otp o = byRef(r.p("reference_key", r.p("reference_id")));
        for (int i = otps.size() - 1; o == null && i >= 0; i--) // no reference sent: the live sign-up OTP with this code
            if (!otps.get(i).used && otps.get(i).context.equals("signup") && same(r.p("otp"), otps.get(i).code)) o = otps.get(i);
        if (o == null) throw fail(-4, "No sign-up is waiting for this reference");
        check(o, r.p("otp"));
        o.used = true;
        JsonObject s = o.signup;
        Account a = s != null ? create(str(s, "email"), str(s, "mobile"), str(s, "password"), str(s, "first_name"), str(s, "last_name"))
                : find(o.who);
        if (a == null) throw fail(-4, "No account is waiting for this OTP");
        if (a.mobile != null && sameWho(a.mobile, o.who)) a.mobileOk = true;
        return ok(obj("actionCode", 1, "userDetails", signIn(r, a)));
    }

    static String str(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null; }

    /** Password or a live OTP as the key; an unconfirmed email or mobile is sent an OTP (-40). */
    JsonObject signin(Req r, String who, String key) {
        if (who == null || who.isBlank()) throw fail(-3, "Enter your email or mobile number");
        Account a = find(who);
        if (a == null) throw fail(-4, "No account found for " + who);
        if (key != null && key.equals(a.password)) {
            if (a.email == null ? !a.mobileOk : !a.emailOk) {
                Otp o = sendOtp(who, "login");
                throw otpNeeded("Enter the OTP sent to " + who + " to finish signing in", o, "login", who);
            }
            return signIn(r, a);
        }
        for (int i = otps.size() - 1; i >= 0; i--) {
            Otp o = otps.get(i);
            if (!o.used && find(o.who) == a && same(key, o.code) && System.currentTimeMillis() <= o.expires) {
                o.used = true;
                if (a.mobile != null && sameWho(o.who, a.mobile)) a.mobileOk = true;
                if (a.email != null && sameWho(o.who, a.email)) a.emailOk = true;
                return signIn(r, a);
            }
        }
        throw fail(-2, "The password is incorrect");
    }

    Object getOtp(Req r) {
        String who = identifier(r), context = r.p("context", "login");
        if (who == null) throw fail(-3, "Enter an email or mobile number");
        boolean signupish = context.toLowerCase().contains("signup") || context.toLowerCase().contains("update");
        if (!signupish && find(who) == null) throw fail(-4, "No account found for " + who);
        return ok(otpJson(sendOtp(who, context), who));
    }

    Object resendOtp(Req r) {
        Otp o = byRef(r.p("reference_id"));
        if (o == null || o.used) throw fail(-42, "No OTP is waiting for this reference");
        if (++o.resends > 3) throw fail(-41, "The OTP was resent too many times");
        o.code = Backend.digits(6);
        o.tries = 0;
        o.expires = System.currentTimeMillis() + OTP_TTL;
        Backend.log("OTP for " + o.who + ": " + o.code + " (resent, context " + o.context + ", reference " + o.ref + ")");
        return message("The OTP was sent again");
    }

    Object verifyOtp(Req r) {
        String who = identifier(r);
        Otp o = checkOtp(who, null, r.p("otp"));
        Account a = find(who);
        if (a != null && a.mobile != null && sameWho(o.who, a.mobile)) a.mobileOk = true;
        if (a != null && a.email != null && sameWho(o.who, a.email)) a.emailOk = true;
        return message("OTP verified (" + o.context + ")");
    }

    Object resetPassword(Req r) {
        String who = identifier(r), password = r.p("password");
        Account a = find(who);
        if (a == null) throw fail(-4, "No account found for " + who);
        if (password == null || password.length() < 4) throw fail(-3, "The password must have at least 4 characters");
        Otp o = checkOtp(who, null, r.p("otp"));
        o.used = true;
        a.password = password;
        return message("Your password was changed, sign in with the new password");
    }

    Object changePassword(Req r) {
        Account a = need(r);
        if (!a.password.equals(r.p("oldPassword"))) throw fail(-2, "The current password is incorrect");
        String np = r.p("newPassword");
        if (np == null || np.length() < 4) throw fail(-3, "The password must have at least 4 characters");
        a.password = np;
        return message("Your password was changed");
    }

    // ---------------------------------------------------------------- passcode (QR) sign-in

    JsonObject newPasscode(Req r) {
        Passcode p = new Passcode();
        do p.code = Backend.digits(6); while (passcodes.containsKey(p.code));
        p.expires = System.currentTimeMillis() + PASSCODE_TTL;
        passcodes.put(p.code, p);
        Backend.log("passcode " + p.code + " for session " + r.session.id + " (confirm it from a signed-in device)");
        return obj("passcode", p.code, "pullInterval", 10, "expiry", p.expires);
    }

    Object qrCode(Req r) {
        JsonObject p = newPasscode(r);
        String code = p.get("passcode").getAsString();
        return ok(obj("qrCode", r.base + "/activate?code=" + code, "validationKey", code, "pullInterval", 10, "expiry", p.get("expiry")));
    }

    /** The other, signed-in device confirms a passcode shown on the TV. */
    Object linkPasscode(Req r) {
        if (!confirmPasscode(r.p("key", r.p("passcode", "")).trim(), need(r))) throw fail(-106, "The code is not valid or has expired");
        return message("The TV is now signed in");
    }

    boolean confirmPasscode(String code, Account a) {
        Passcode p = passcodes.get(code);
        if (p == null || a == null || System.currentTimeMillis() > p.expires) return false;
        p.linked = a;
        return true;
    }

    Object passcodeSignin(Req r) {
        Passcode p = passcodes.get(r.p("token", "").trim());
        if (p == null || System.currentTimeMillis() > p.expires) throw fail(-106, "The code has expired, get a new code");
        if (p.linked == null) throw fail(-105, "Waiting for the code to be confirmed on another device");
        passcodes.remove(p.code);
        return ok(signIn(r, p.linked));
    }

    // ---------------------------------------------------------------- profiles

    Profile profileById(Account a, String id) {
        for (Profile p : a.profiles) if (String.valueOf(p.id).equals(id)) return p;
        throw fail(-31, "No such profile");
    }

    Object activateProfile(Req r) {
        Account a = need(r);
        Profile p = profileById(a, r.p("profileId", r.p("profile_id")));
        if (p.lock && p.pin != null && !p.pin.equals(r.p("passCode", r.p("pin")))) throw fail(-30, "The profile PIN is incorrect");
        r.session.profileId = p.id;
        return message("Profile " + p.name + " is active");
    }

    Object createProfile(Req r) {
        Account a = need(r);
        if (a.profiles.size() >= 5) throw fail(-32, "No more profiles can be added");
        String name = r.p("name", r.p("profileName"));
        if (name == null || name.isBlank()) throw fail(-3, "Enter a profile name");
        Profile p = new Profile();
        p.id = nextProfile++;
        p.name = name;
        p.image = r.p("imageUrl");
        p.children = Boolean.parseBoolean(r.p("isChildren", "false"));
        p.langs = r.p("langs", "ENG");
        setPin(p, r);
        a.profiles.add(p);
        return message("Profile " + name + " was created");
    }

    Object updateProfile(Req r) {
        Account a = need(r);
        Profile p = profileById(a, r.p("profileId", r.p("profile_id", String.valueOf(profile(a, r.session).id))));
        if (r.p("name") != null) p.name = r.p("name");
        if (r.p("imageUrl") != null) p.image = r.p("imageUrl");
        if (r.p("langs") != null) p.langs = r.p("langs");
        if (r.p("isChildren") != null) p.children = Boolean.parseBoolean(r.p("isChildren"));
        setPin(p, r);
        return message("Profile " + p.name + " was updated");
    }

    static void setPin(Profile p, Req r) {
        String pin = r.p("pin", r.p("passCode", r.p("profilePin")));
        if (pin != null) {
            if (!pin.matches("\\d{4}")) throw fail(-33, "The PIN must have 4 digits");
            p.pin = pin;
            p.lock = true;
        }
        if (r.p("isProfileLockActive") != null) p.lock = Boolean.parseBoolean(r.p("isProfileLockActive")) && p.pin != null;
    }

    Object validatePin(Req r) {
        Account a = need(r);
        Profile p = r.p("profile_id") == null ? profile(a, r.session) : profileById(a, r.p("profile_id"));
        if (p.pin == null) throw fail(-821, "No PIN is set for this profile");
        if (!p.pin.equals(r.p("pin"))) throw fail(-823, "The PIN is incorrect");
        return message("PIN verified");
    }

    /** The current profile's parental PIN check for a restricted item (-820 ask, -821 none set, -823 wrong). */
    void checkParentalPin(Req r, String title) {
        Account a = r.session.user;
        if (a == null) throw fail(-1000, "Please sign in to watch " + title);
        Profile p = profile(a, r.session);
        String pin = r.p("pin");
        if (p.pin == null) throw fail(-821, "Set a parental PIN for this profile to watch " + title);
        if (pin == null || pin.isBlank()) throw fail(-820, "Enter your parental PIN to watch " + title);
        if (!pin.trim().equals(p.pin)) throw fail(-823, "The parental PIN is incorrect");
    }

    // ---------------------------------------------------------------- preferences, sign-out, sessions

    Object preferences(Req r, boolean userOnly) {
        Account a = userOnly ? need(r) : r.session.user;
        if (r.body.size() == 0 && r.q.isEmpty()) throw fail(-3, "No preference was sent");
        Map<String, String> values = new LinkedHashMap<>(r.q);
        r.body.entrySet().forEach(e -> values.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        if (values.containsKey("display_lang_code")) r.session.displayLang = values.get("display_lang_code");
        if (values.containsKey("timezone")) r.session.timezone = values.get("timezone");
        if (a != null) a.prefs.putAll(values);
        return message("Preferences saved");
    }

    Object signout(Req r) {
        need(r);
        r.session.user = null;
        r.session.profileId = null;
        return message("Signed out");
    }

    List<JsonObject> sessionsOf(Req r) {
        Account a = need(r);
        List<JsonObject> out = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.user != a) continue;
            out.add(obj("sessionId", s.id, "boxId", s.boxId, "deviceId", parseInt(s.deviceId), "deviceSubtype", s.deviceType,
                    "loginTime", s.signedInAt, "loggedinTime", s.signedInAt, "isCurrentDevice", s == r.session, "userId", a.id,
                    "loginMode", a.email != null ? 1 : 2, "countryCode", b.country, "timezone", s.timezone,
                    "deviceTypeDetails", obj("name", s.deviceType == null || s.deviceType.isBlank() ? "TV" : s.deviceType,
                            "description", "Device " + s.boxId, "image", "")));
        }
        return out;
    }

    static Integer parseInt(String s) {
        try { return Integer.parseInt(s); } catch (RuntimeException e) { return 0; }
    }

    Object logoutSession(Req r) {
        Account a = need(r);
        Session s = sessions.get(r.p("session_id", ""));
        if (s == null || s.user != a) throw fail(-50, "No such session for this account");
        s.user = null;
        s.profileId = null;
        return message("The device was signed out");
    }

    // ---------------------------------------------------------------- content partners (networks of the configuration)

    /** Activates one of the configuration's partners for the signed-in user; its code then shows in the user's active networks. */
    Object activateNetwork(Req r) {
        Account a = need(r);
        if (!"activate".equals(r.p("action"))) throw fail(-3, "Unknown partner action: " + r.p("action"));
        for (com.google.gson.JsonElement e : b.catalogue.data.getAsJsonArray("networks")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsLong() != r.l("network_id", -1)) continue;
            String name = n.get("name").getAsString();
            if (!a.networks.add(n.get("code").getAsString())) throw fail(-16, name + " is already active on your account");
            return ok(obj("message", name + " is now active", "description", "Its shows and movies are now part of your account"));
        }
        throw fail(-14, "No such partner: " + r.p("network_id"));
    }

    // ---------------------------------------------------------------- favourites (action 1 add, 2 remove, else state)

    Object favourite(Req r) {
        Account a = need(r);
        String path = r.p("path");
        Catalogue.Item it = b.catalogue.item(path);
        if (it == null) throw fail(-14, "No such content: " + path);
        int action = r.i("action", 0);
        if (action == 1) return message(a.favourites.add(it.path) ? it.title + " was added to your list" : it.title + " is already in your list");
        if (action == 2) {
            if (!a.favourites.remove(it.path)) throw fail(-15, it.title + " is not in your list");
            return message(it.title + " was removed from your list");
        }
        boolean fav = a.favourites.contains(it.path);
        return ok(obj("message", fav ? "In your list" : "Not in your list", "isFavourite", fav, "status", fav));
    }

    Object favourites(Req r) {
        Account a = need(r);
        List<String> paths = new ArrayList<>(a.favourites);
        java.util.Collections.reverse(paths);
        int offset = Math.max(0, r.i("offset", 0)), count = r.i("count", 50);
        List<JsonObject> cards = new ArrayList<>();
        for (String path : Backend.page(paths, offset, count <= 0 ? 50 : count)) cards.add(b.catalogue.card(r, b.catalogue.item(path)));
        return ok(List.of(obj("section", "favourites", "data", cards, "lastIndex", offset + cards.size(),
                "hasMoreData", offset + cards.size() < paths.size(), "params", new JsonObject())));
    }
}
