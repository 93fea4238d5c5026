/*
 * Stand-in for the app's own server (its address is not in the tree) and for the geo-IP service
 * (ip-api.com): a small HTTP server on loopback with in-memory accounts.
 * POST /api takes the request envelope {request, function, session_id, parameters:{userExecute,
 * inputData}} as JSON (ApiClient) or as the form field "data", plain or Base64 (RechargeApi).
 * GET /json answers the caller's countryCode, city and query from geoip.json.
 * The remote config (app_config.json), offers, operators and the geo-IP table lie beside this file.
 * Run: java -cp <classes and Gson> standin.ApiServer [port]  (default 18480, the R.string.api_url port)
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiServer {

    public static final int PORT = 18480;
    static final Path DIR = Paths.get("stubs", "standin");
    static final long DAY = 24L * 60 * 60 * 1000;

    static class Account {
        String userId, thirdPartyId, username = "", avatar = "", email = "", sex = "", deviceId = "", referralCode;
        int balance, notification = 1;
        String lastCheckIn;
        long lastWheel;
        boolean referralEntered;
        final Set<String> installed = new HashSet<>();
        final Map<String, String> opened = new HashMap<>();
        final JsonArray payments = new JsonArray();
        final JsonArray reports = new JsonArray();
        final List<long[]> earnings = new ArrayList<>();
    }

    final HttpServer http;
    final JsonObject config = read("app_config.json").getAsJsonObject();
    final JsonArray offers = read("offers.json").getAsJsonArray();
    final JsonArray countries = read("operators.json").getAsJsonArray();
    final JsonObject geo = read("geoip.json").getAsJsonObject();
    final Map<String, Account> byThirdParty = new HashMap<>();
    final Map<String, Account> bySession = new HashMap<>();
    int nextUserId = 1000, nextTrans = 1;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::api);
        http.createContext("/json", this::geoIp);
        http.start();
    }

    /** Starts on PORT, waiting while another run still holds the port. */
    public static ApiServer start() throws Exception {
        for (int i = 0; ; i++) {
            try {
                return new ApiServer(PORT);
            } catch (BindException e) {
                if (i > 600) throw e;
                Thread.sleep(100);
            }
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new ApiServer(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/api and /json");
    }

    static JsonElement read(String name) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(DIR.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    void geoIp(HttpExchange ex) throws IOException {
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        JsonObject row = geo.getAsJsonObject(ip);
        JsonObject answer = row == null ? new JsonObject() : row.deepCopy();
        answer.addProperty("status", row == null ? "fail" : "success");
        answer.addProperty("query", ip);
        // A miss gives HTTP 404 with status fail and no message field, whereas ip-api.com answers
        // a failed lookup with HTTP 200 and a message.
        send(ex, row == null ? 404 : 200, answer.toString());
    }

    void api(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            if (!body.trim().startsWith("{")) {
                String data = "";
                for (String kv : body.split("&")) {
                    if (kv.startsWith("data=")) data = URLDecoder.decode(kv.substring(5), "UTF-8").trim();
                }
                body = data.startsWith("{") ? data : new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8);
            }
            answer = handle(JsonParser.parseString(body).getAsJsonObject());
        } catch (Exception e) {
            answer = fail("Bad request: " + e.getMessage());
        }
        send(ex, 200, answer.toString());
    }

    JsonObject handle(JsonObject req) {
        String fn = str(req, "function");
        JsonObject params = req.has("parameters") ? req.getAsJsonObject("parameters") : new JsonObject();
        JsonElement inEl = params.get("inputData");
        JsonObject in = inEl != null && inEl.isJsonObject() ? inEl.getAsJsonObject() : new JsonObject();
        if (fn.startsWith("User.createAccountUsing")) return login(in);
        Account a = bySession.get(str(req, "session_id"));
        if (a == null) return fail("SESSION_INVALID: the session has expired, please sign in again");
        String today = LocalDate.now().toString();
        switch (fn) {
            case "User.daily_check_in":
                if (today.equals(a.lastCheckIn)) return fail("You have already claimed today's reward");
                a.lastCheckIn = today;
                return credit(a, config.get("daily_checkin_reward_coin").getAsInt(), "Daily reward claimed");
            case "User.getCoinsByLuckyWheel": {
                int coin = num(in, "add_coin");
                if (System.currentTimeMillis() - a.lastWheel < config.get("TIME_COME_BACK_LUCKY_WHEEL").getAsInt() * 3600_000L)
                    return fail("Come back later to spin again");
                if (!Arrays.asList(config.get("COINS_ON_LUCKY_WHEEL").getAsString().split(",")).contains(String.valueOf(coin)))
                    return fail("This prize is not on the wheel");
                a.lastWheel = System.currentTimeMillis();
                return coin == 0 ? with(ok("No prize this time"), "account", account(a)) : credit(a, coin, "Lucky wheel prize added");
            }
            case "User.addMoreCoin": {
                int coin = num(in, "add_coin");
                if (str(in, "work_type").equals("ENTER_REFERRAL_CODE")) {
                    String code = str(in, "data");
                    if (a.referralEntered) return fail("You have already entered a referral code");
                    if (code.equals(a.referralCode) || byThirdParty.values().stream().noneMatch(o -> o.referralCode.equals(code)))
                        return fail("This referral code is not valid");
                    a.referralEntered = coin > 0;
                }
                return coin > 0 ? credit(a, coin, "Coins added") : fail("Nothing to add");
            }
            case "App.InstallFinished":
                if (!a.installed.add(str(in, "app_code"))) return fail("Coins for this app were already added");
                return credit(a, num(in, "coin"), "Coins added for installing " + str(in, "app_name"));
            case "App.OpenAppDaily": {
                String code = str(in, "app_code");
                if (!a.installed.contains(code)) return fail("Install the app first");
                if (today.equals(a.opened.get(code))) return fail("You have already opened this app today");
                a.opened.put(code, today);
                return credit(a, num(in, "coin"), "Coins added for opening " + str(in, "app_name"));
            }
            case "App.getSystemAds":
                return with(ok(""), "data", systemAds(a, in));
            case "App.filterPartnerAds":
                return with(ok(""), "data", new JsonPrimitive(filterPartnerAds(a, inEl)));
            case "Account.PaypalPayment": {
                int cost = (int) Math.round(dbl(in, "amount") * config.get("exchange_rate_usd_coin").getAsDouble());
                return pay(a, "paypal_payment", str(in, "paypal_id"), cost);
            }
            case "Purchase.PurchasePackage":
                return purchase(a, in);
            case "User.getPendingPayment": {
                JsonObject data = new JsonObject();
                data.add("pending_payment", a.payments.deepCopy());
                return with(ok(""), "data", data);
            }
            case "User.reportErrorPaypalPayment":
            case "User.reportErrorRecharge": {
                String kind = fn.endsWith("Recharge") ? "recharge" : "paypal_payment";
                for (JsonElement p : a.payments) {
                    JsonObject payment = p.getAsJsonObject();
                    if (str(payment, "trans_id").equals(str(in, "trans_id")) && str(payment, "payment_type").equals(kind)) {
                        JsonObject report = new JsonObject();
                        report.addProperty("trans_id", str(in, "trans_id"));
                        report.addProperty("message", str(in, "message"));
                        a.reports.add(report);
                        return ok("We received your report");
                    }
                }
                return fail("Unknown transaction");
            }
            case "User.getTops": {
                JsonObject data = new JsonObject();
                data.add("top_total", tops(Long.MAX_VALUE));
                data.add("top_week", tops(7 * DAY));
                data.add("top_month", tops(30 * DAY));
                return with(ok(""), "data", data);
            }
            case "User.changeNotificationSetting":
                a.notification = num(in, "notification_setting");
                return ok("Notification setting changed");
            case "Purchase.LookNumber":
                return lookNumber(in);
            default:
                return fail("Unknown function " + fn);
        }
    }

    JsonObject login(JsonObject in) {
        String id = str(in, "third_party_id");
        if (id.isEmpty()) return fail("Missing third_party_id");
        Account a = byThirdParty.get(id);
        if (a == null) {
            a = new Account();
            a.thirdPartyId = id;
            a.userId = String.valueOf(nextUserId++);
            a.referralCode = Integer.toString(Integer.parseInt(a.userId) * 7919, 36).toUpperCase();
            byThirdParty.put(id, a);
        }
        a.username = or(str(in, "username"), a.username);
        a.avatar = or(str(in, "avatar_url"), a.avatar);
        a.email = or(str(in, "email"), a.email);
        a.sex = or(str(in, "sex"), a.sex);
        a.deviceId = or(str(in, "device_id"), a.deviceId);
        bySession.values().remove(a);
        String session = UUID.randomUUID().toString();
        bySession.put(session, a);
        JsonObject data = new JsonObject();
        data.addProperty("username", a.username);
        data.addProperty("avatar_url", a.avatar);
        data.addProperty("email", a.email);
        data.addProperty("sex", a.sex);
        data.addProperty("user_id", a.userId);
        data.addProperty("referral_code", a.referralCode);
        data.addProperty("device_id", a.deviceId);
        data.add("account", account(a));
        data.addProperty("notification_setting", a.notification);
        data.add("app_config", config.deepCopy());
        JsonObject answer = with(ok(""), "data", data);
        answer.addProperty("session_id", session);
        return answer;
    }

    JsonArray systemAds(Account a, JsonObject in) {
        String country = str(in, "country");
        JsonArray out = new JsonArray();
        for (JsonElement e : offers) {
            JsonObject offer = e.getAsJsonObject().deepCopy();
            String only = str(offer, "countries");
            offer.remove("countries");
            if (a.installed.contains(str(offer, "app_code"))) continue;
            if (!only.isEmpty() && !Arrays.asList(only.split(",")).contains(country)) continue;
            out.add(offer);
        }
        return out;
    }

    /** Keeps each network's apps that the user has not been paid for; answers the list as a JSON string. */
    String filterPartnerAds(Account a, JsonElement inputData) {
        JsonArray out = new JsonArray();
        for (JsonElement e : inputData.getAsJsonArray()) {
            JsonObject network = e.getAsJsonObject();
            JsonArray apps = new JsonArray();
            for (JsonElement app : network.getAsJsonArray("lstApps")) {
                String code = str(app.getAsJsonObject(), "app_code");
                if (a.installed.contains(code)) continue;
                JsonObject kept = new JsonObject();
                kept.addProperty("app_code", code);
                apps.add(kept);
            }
            JsonObject n = new JsonObject();
            n.addProperty("from_ads_network", str(network, "from_ads_network"));
            n.add("lstApps", apps);
            out.add(n);
        }
        return out.toString();
    }

    JsonObject purchase(Account a, JsonObject in) {
        for (JsonElement c : countries) {
            for (JsonElement o : c.getAsJsonObject().getAsJsonArray("operators")) {
                JsonObject op = o.getAsJsonObject();
                if (!str(op, "slug").equals(str(in, "operatorSlug"))) continue;
                for (JsonElement p : op.getAsJsonArray("packages")) {
                    if (!str(p.getAsJsonObject(), "value").equals(str(in, "valuePackage"))) continue;
                    int cost = (int) Math.round(p.getAsJsonObject().get("usdPrice").getAsDouble()
                            * config.get("exchange_rate_usd_coin").getAsDouble());
                    JsonObject answer = pay(a, "recharge", str(in, "number"), cost);
                    if (answer.has("account")) with(answer, "data", new JsonObject()).getAsJsonObject("data").add("account", account(a));
                    return answer;
                }
            }
        }
        return fail("This package is not offered for the number");
    }

    JsonObject pay(Account a, String type, String receiver, int cost) {
        if (cost <= 0 || receiver.isEmpty()) return fail("Invalid payment");
        if (a.balance < cost) return fail("Your balance is too low for this payment");
        a.balance -= cost;
        JsonObject payment = new JsonObject();
        payment.addProperty("trans_id", "T" + nextTrans++);
        payment.addProperty("payment_type", type);
        payment.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        payment.addProperty("received_acc", receiver);
        payment.addProperty("minus_coin", String.valueOf(cost));
        payment.addProperty("status", "pending");
        a.payments.add(payment);
        JsonObject answer = ok("Your payment is pending");
        answer.add("account", account(a));
        return answer;
    }

    JsonArray tops(long window) {
        long now = System.currentTimeMillis();
        List<Object[]> rows = new ArrayList<>();
        for (Account a : byThirdParty.values()) {
            long sum = 0;
            for (long[] e : a.earnings) if (now - e[0] <= window) sum += e[1];
            rows.add(new Object[]{a, sum});
        }
        rows.sort((x, y) -> Long.compare((Long) y[1], (Long) x[1]));
        JsonArray out = new JsonArray();
        for (Object[] r : rows.subList(0, Math.min(50, rows.size()))) {
            JsonObject row = new JsonObject();
            row.addProperty("username", ((Account) r[0]).username);
            row.addProperty("avatar_url", ((Account) r[0]).avatar);
            row.addProperty("coins", (Long) r[1]);
            out.add(row);
        }
        return out;
    }

    /** Finds the country by calling code and the operator by the number's prefix (or the chosen slug). */
    JsonObject lookNumber(JsonObject in) {
        String number = str(in, "number").replaceAll("[^0-9]", "");
        for (JsonElement ce : countries) {
            JsonObject c = ce.getAsJsonObject();
            for (JsonElement code : c.getAsJsonArray("countryCallingCodes")) {
                String cc = code.getAsString().replace("+", "");
                if (!number.startsWith(cc)) continue;
                String local = number.substring(cc.length()).replaceFirst("^0", "");
                JsonArray alts = new JsonArray();
                JsonObject found = null;
                for (JsonElement oe : c.getAsJsonArray("operators")) {
                    JsonObject op = oe.getAsJsonObject();
                    JsonObject alt = new JsonObject();
                    for (String k : new String[]{"name", "slug", "logoImage"}) alt.add(k, op.get(k));
                    alts.add(alt);
                    boolean chosen = str(in, "operatorSlug").isEmpty()
                            ? op.getAsJsonArray("prefixes").asList().stream().anyMatch(p -> local.startsWith(p.getAsString()))
                            : str(op, "slug").equals(str(in, "operatorSlug"));
                    if (found == null && chosen) found = op;
                }
                JsonObject data = new JsonObject();
                JsonObject country = c.deepCopy();
                country.remove("operators");
                data.add("country", country);
                if (found != null) {
                    JsonObject op = found.deepCopy();
                    op.remove("prefixes");
                    op.addProperty("number", number);
                    op.addProperty("isRanged", false);
                    op.addProperty("isPinBased", false);
                    data.add("operator", op);
                }
                data.add("altOperators", alts);
                data.addProperty("message", found == null ? "Choose the operator of the number" : "");
                return with(ok(""), "data", data);
            }
        }
        return fail("No operator serves this number");
    }

    JsonObject credit(Account a, int coins, String message) {
        if (coins <= 0) return fail("Nothing to add");
        a.balance += coins;
        a.earnings.add(new long[]{System.currentTimeMillis(), coins});
        JsonObject answer = ok(message);
        answer.add("account", account(a));
        return answer;
    }

    static JsonObject account(Account a) {
        JsonObject acc = new JsonObject();
        acc.addProperty("balance", a.balance);
        return acc;
    }

    static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String or(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }

    static int num(JsonObject o, String key) {
        return (int) dbl(o, key);
    }

    static double dbl(JsonObject o, String key) {
        String v = str(o, key).replaceAll("[^0-9.\\-]", "");
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }
}
