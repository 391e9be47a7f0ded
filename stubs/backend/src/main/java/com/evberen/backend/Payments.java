// Stand-in for the app's backend: packages (from catalogue.json), active packages, orders, in-app
// purchase requests/receipts and sign-up with payment. Orders and receipts stay unpaid: the server
// never marks one paid; only a test's own call to Backend.markOrderPaidForTest does. Shapes follow
// rest/api/PaymentAPI.java, managers/Payment/PaymentManagerImpl.java, model/payments/** and
// model/SignUPWithPaymentResponse.java.
package com.evberen.backend;

import com.evberen.backend.Accounts.Account;
import com.evberen.backend.Backend.ApiError;
import com.evberen.backend.Backend.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.evberen.backend.Backend.fail;
import static com.evberen.backend.Backend.message;
import static com.evberen.backend.Backend.obj;
import static com.evberen.backend.Backend.ok;

final class Payments {
    static final class Order {
        String id, gateway, status = "P", receipt;
        Account user;
        final List<Integer> plans = new ArrayList<>();
        long created = System.currentTimeMillis();
    }

    final Backend b;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, JsonObject> signups = new LinkedHashMap<>(); // reference id -> pending sign-up
    final List<JsonObject> receipts = new ArrayList<>();
    int nextOrder = 1, nextSignup = 9001;

    Payments(Backend b) { this.b = b; }

    JsonArray masters() { return b.catalogue.data.getAsJsonArray("packages"); }

    /** The master package and plan for a plan id, or null. */
    JsonObject[] plan(int id) {
        for (JsonElement m : masters())
            for (JsonElement p : m.getAsJsonObject().getAsJsonArray("plans"))
                if (p.getAsJsonObject().get("id").getAsInt() == id) return new JsonObject[]{m.getAsJsonObject(), p.getAsJsonObject()};
        return null;
    }

    static boolean covers(JsonObject master, Catalogue.Item it) {
        for (JsonElement t : master.getAsJsonArray("payTypes")) if (t.getAsString().equals(it.payType)) return true;
        return false;
    }

    /** Free content, or an active (paid) plan whose package covers the item's pay type. */
    boolean entitled(Account a, Catalogue.Item it) {
        if ("free".equals(it.payType)) return true;
        if (a == null) return false;
        long now = System.currentTimeMillis();
        for (Map.Entry<Integer, long[]> e : a.packages.entrySet()) {
            JsonObject[] mp = plan(e.getKey());
            if (mp != null && e.getValue()[1] > now && covers(mp[0], it)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- JSON

    JsonObject masterJson(JsonObject m) {
        return obj("id", m.get("id"), "code", m.get("code"), "name", m.get("name"), "description", m.get("description"),
                "image", "", "packageType", "svod", "features", m.get("features"), "attributes", obj("isMostPopular", "false", "showPaymentButton", true));
    }

    static JsonObject planJson(JsonObject m, JsonObject p, Account a) {
        String symbol = "INR".equals(Catalogue.s(p, "currency")) ? "\u20b9" : "$";
        return obj("id", p.get("id"), "name", p.get("name"), "packageMasterId", m.get("id"), "durationCode", p.get("durationCode"),
                "currency", p.get("currency"), "listPrice", p.get("listPrice"), "salePrice", p.get("price"),
                "isSubscribed", a != null && a.packages.containsKey(p.get("id").getAsInt()) && a.packages.get(p.get("id").getAsInt())[1] > System.currentTimeMillis(),
                "isSelectable", true, "isDefaultSelectable", false,
                "attributes", obj("CurrencySymbol", obj("value", symbol, "dataType", "string"), "Description", obj("value", m.get("description").getAsString(), "dataType", "string")),
                "parameters", obj("googleInAppPackageCode", p.get("googleInAppPackageCode"), "amazonInAppPackageCode", p.get("amazonInAppPackageCode")),
                "discountInfo", new JsonArray());
    }

    /** The store of the session's device first: Amazon on Fire TV (device id 40), Google Play on the others. */
    static List<JsonObject> gateways(Req r) {
        JsonObject amazon = obj("code", "amazoninapp", "name", "Amazon In-App", "displayName", "Amazon"),
                google = obj("code", "googleinapp", "name", "Google Play Billing", "displayName", "Google Play");
        return "40".equals(r.session.deviceId) ? List.of(amazon, google) : List.of(google, amazon);
    }

    /** Masters that cover the content at path (all of them when no path is given). */
    List<JsonObject> mastersFor(Req r) {
        String path = r.p("path");
        Catalogue.Item it = path == null ? null : b.catalogue.item(path);
        if (path != null && it == null) throw fail(-14, "No such content: " + path);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement m : masters()) if (it == null || covers(m.getAsJsonObject(), it)) out.add(m.getAsJsonObject());
        return out;
    }

    List<JsonObject> packagesV2(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : mastersFor(r)) {
            List<JsonObject> plans = new ArrayList<>();
            for (JsonElement p : m.getAsJsonArray("plans")) plans.add(planJson(m, p.getAsJsonObject(), r.session.user));
            out.add(obj("packageInfo", obj("master", masterJson(m), "packages", plans), "supportedGateway", gateways(r), "gateway", gateways(r).get(0)));
        }
        return out;
    }

    JsonObject generic(Req r) {
        List<JsonObject> responses = new ArrayList<>();
        for (JsonObject v2 : packagesV2(r)) responses.add(obj("packageInfo", v2.get("packageInfo"), "supportedGateway", v2.get("supportedGateway")));
        return obj("title", "Choose a plan", "description", "Plans for " + b.catalogue.tenant("name"), "defaultDuration", "M",
                "durations", List.of(obj("code", "M", "title", "Monthly", "timeFieldName", "month", "timeUnits", 1), obj("code", "Y", "title", "Yearly", "timeFieldName", "year", "timeUnits", 12)),
                "packageResponse", responses, "note", "Prices include taxes");
    }

    List<JsonObject> userPackages(Account a) {
        List<JsonObject> out = new ArrayList<>();
        a.packages.forEach((id, t) -> {
            JsonObject[] mp = plan(id);
            if (mp != null && t[1] > System.currentTimeMillis())
                out.add(obj("id", id, "name", mp[1].get("name"), "mpId", mp[0].get("id"), "effectiveFrom", t[0], "expiryDate", t[1], "recurrenceStatus", "A"));
        });
        return out;
    }

    List<JsonObject> active(Account a) {
        List<JsonObject> out = new ArrayList<>();
        a.packages.forEach((id, t) -> {
            JsonObject[] mp = plan(id);
            if (mp == null || t[1] <= System.currentTimeMillis()) return;
            Order o = orders.values().stream().filter(x -> x.user == a && "S".equals(x.status) && x.plans.contains(id)).reduce((x, y) -> y).orElse(null);
            out.add(obj("id", id, "code", mp[0].get("code"), "name", mp[1].get("name"), "purchaseDate", t[0], "expiryDate", t[1],
                    "effectiveFrom", String.valueOf(t[0]), "gateway", o == null ? "" : o.gateway, "gatewayName", o == null ? "" : o.gateway,
                    "packageAmount", mp[1].get("price"), "saleAmount", mp[1].get("price"), "packageType", "svod", "isRecurring", false,
                    "isUnSubscribed", false, "isCurrentlyActivePlan", true, "changePlanAvailable", false, "orderId", o == null ? null : o.id,
                    "currencySymbol", "INR".equals(Catalogue.s(mp[1], "currency")) ? "\u20b9" : "$"));
        });
        return out;
    }

    JsonObject orderJson(Order o) {
        boolean paid = "S".equals(o.status), failed = "F".equals(o.status);
        return obj("orderId", o.id, "status", o.status, "gateway", o.gateway, "referenceId", o.receipt, "startTime", o.created,
                "userId", o.user == null ? null : o.user.id,
                "message", paid ? "Payment received" : failed ? "Payment failed" : "Payment not confirmed yet",
                "targetParams", obj("msg1", paid ? "Subscription active" : failed ? "Payment failed" : "Payment pending",
                        "msg2", paid ? "Enjoy watching" : "We have not received a confirmation of this payment",
                        "msg3", failed ? "The payment could not be verified, try again" : null));
    }

    // ---------------------------------------------------------------- endpoints

    Object handle(Req r) {
        return switch (r.path) {
            case "/service/api/auth/user/activepackages" -> ok(active(Accounts.need(r)));
            case "/package/api/v1/packages/list" -> ok(List.of(obj("gateway", gateways(r).get(0), "packageInfo",
                    packagesV2(r).stream().map(p -> p.get("packageInfo")).toList())));
            case "/package/api/v1/packages/info", "/package/api/v1/packages/info/for/content", "/package/api/v1/packages/for/content" -> ok(packagesV2(r));
            case "/package/api/v2/packages/info", "/package/api/v2/packages/for/content" -> ok(generic(r));
            case "/payment/api/gateway/list" -> ok(gateways(r));
            case "/payment/api/v1/order/checkout" -> checkout(r);
            case "/payment/api/v1/order/status" -> ok(orderJson(order(r.p("order_id"))));
            case "/payment/api/v1/payment/inapp/purchase/request" -> record(r, "purchase request");
            case "/payment/api/v1/payment/inapp/gateway/events" -> record(r, "receipt");
            case "/service/api/auth/signup/payment" -> signupPayment(r);
            case "/service/api/auth/signup/payment/complete" -> signupPaymentComplete(r);
            case "/service/api/auth/user/toactivate/packages" -> ok(obj("packages", new JsonArray(), "message", "No packages to activate"));
            case "/service/api/auth/transaction/history" -> ok(orders.values().stream().filter(o -> o.user == Accounts.need(r)).map(this::orderJson).toList());
            default -> null;
        };
    }

    Order order(String id) {
        Order o = id == null ? null : orders.get(id);
        if (o == null) throw fail(-14, "No such order: " + id);
        return o;
    }

    List<Integer> planIds(JsonElement packages) {
        List<Integer> ids = new ArrayList<>();
        if (packages == null || packages.isJsonNull()) return ids;
        String text = packages.isJsonPrimitive() ? packages.getAsString() : packages.toString();
        for (String s : text.replaceAll("[\\[\\]\"]", "").split(",")) {
            try {
                int id = Integer.parseInt(s.trim());
                if (plan(id) == null) throw fail(-14, "No such package: " + id);
                ids.add(id);
            } catch (NumberFormatException ignored) {
                for (JsonElement m : masters())
                    for (JsonElement p : m.getAsJsonObject().getAsJsonArray("plans"))
                        if (s.trim().equals(Catalogue.s(p.getAsJsonObject(), "googleInAppPackageCode")) || s.trim().equals(Catalogue.s(p.getAsJsonObject(), "amazonInAppPackageCode")))
                            ids.add(p.getAsJsonObject().get("id").getAsInt());
            }
        }
        if (ids.isEmpty()) throw fail(-14, "No package was chosen");
        return ids;
    }

    Order newOrder(Account a, List<Integer> plans, String gateway, String receipt) {
        Order o = new Order();
        o.id = "ORD" + (nextOrder++) + Backend.digits(5);
        o.user = a;
        o.plans.addAll(plans);
        o.gateway = gateway == null ? "unknown" : gateway;
        o.receipt = receipt;
        orders.put(o.id, o);
        Backend.log("order " + o.id + " for " + (a.email != null ? a.email : a.mobile) + " plans " + plans + " via " + o.gateway
                + " is pending (only a test can mark it paid)");
        return o;
    }

    static String receipt(Req r) {
        for (String k : new String[]{"transactionId", "receiptId", "purchaseToken", "orderId", "orderid"}) if (r.p(k) != null) return r.p(k);
        return null;
    }

    Object checkout(Req r) {
        Account a = Accounts.need(r);
        Order o = newOrder(a, planIds(r.body.has("packages") ? r.body.get("packages") : r.q.containsKey("packages") ? Backend.tree(r.q.get("packages")) : null),
                r.p("gateway"), receipt(r));
        return ok(obj("orderId", o.id, "isCaptureCall", false, "targetParams", obj("msg1", "Order created", "msg2", "Complete the payment to activate the plan")));
    }

    /** Purchase requests and in-app receipts are kept as sent; none is treated as proof of payment. */
    Object record(Req r, String what) {
        JsonObject copy = r.body.deepCopy();
        copy.addProperty("kind", what);
        copy.addProperty("session", r.session.id);
        copy.addProperty("verified", false);
        receipts.add(copy);
        Backend.log(what + " recorded, unverified: " + copy);
        return message("The " + what + " was received and is awaiting verification");
    }

    Object signupPayment(Req r) {
        String email = r.p("email"), password = r.p("password");
        if (email == null || email.isBlank() || !email.contains("@")) throw fail(-3, "Enter a valid email");
        if (password == null || password.length() < 4) throw fail(-3, "The password must have at least 4 characters");
        if (b.accounts.find(email) != null) throw fail(-5, "An account with this email already exists");
        int ref = nextSignup++;
        signups.put(ref, r.body.deepCopy());
        throw new ApiError(-600, "Complete the in-app purchase to finish signing up",
                obj("referenceId", String.valueOf(ref), "referenceKey", String.valueOf(ref), "identifier", email));
    }

    /** Creates the account and a pending order for the purchase; the plan stays inactive until paid. */
    Object signupPaymentComplete(Req r) {
        JsonObject pending = signups.get(r.i("reference_id", r.i("reference_key", -1)));
        if (pending == null) throw fail(-4, "No sign-up is waiting for this reference");
        JsonObject params = r.body.has("params") && r.body.get("params").isJsonObject() ? r.body.getAsJsonObject("params") : new JsonObject();
        Account a = b.accounts.create(Accounts.str(pending, "email"), null, Accounts.str(pending, "password"), null, null);
        signups.remove(r.i("reference_id", r.i("reference_key", -1)));
        String note = "No purchase was sent";
        if (params.has("packages")) {
            Order o = newOrder(a, planIds(params.get("packages")), Accounts.str(params, "gateway"), Accounts.str(params, "transactionId"));
            note = "Your purchase (order " + o.id + ") is awaiting verification";
        }
        return ok(obj("loginResponse", b.accounts.signIn(r, a), "message", "Your account was created", "subscriptionMessage", note,
                "freeTrailMessage", ""));
    }

    // ---------------------------------------------------------------- test-only hooks (via Backend)

    boolean markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) return false;
        o.status = "S";
        long now = System.currentTimeMillis();
        for (int id : o.plans) o.user.packages.put(id, new long[]{now, now + plan(id)[1].get("days").getAsLong() * 86_400_000L});
        Backend.log("order " + orderId + " marked paid by a test");
        return true;
    }

    List<String> ordersOf(Account a) {
        List<String> out = new ArrayList<>();
        for (Order o : orders.values()) if (a != null && o.user == a) out.add(o.id);
        return out;
    }

    String status(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.status;
    }
}
