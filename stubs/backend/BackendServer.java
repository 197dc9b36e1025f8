/*
 * Answers HTTP requests on the loopback address from memory seeded by data.json. dispatch
 * collapses repeated slashes and sends files/, the analytics upload and any path outside api/v1 to
 * their own handlers; other keys are matched first as "METHOD key", then as the bare key, then
 * against the regex pattern routes, and an unmatched key still gets a success envelope with null
 * data. Each handler runs while holding lock, which also guards the users, sessions, works and
 * other maps, and a session is required unless the key is in publicPaths or starts with no-login/.
 * A created work starts as generating, and every read through poll counts toward it: the second
 * read marks it done, or failed when a source picture under oss/ was never uploaded. Stream paths
 * charge and compose their text while holding the lock, then write it outside the lock in
 * 12-character pieces, with each ##marker## sent whole.
 */
package stubs.backend;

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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (JDK HttpServer + Gson, loopback only).
 *
 * Envelope: {"code":1,"msg":..,"message":..,"data":..}; code 1 = success (ResponseCodeEnum.SUCCESS),
 * 2 = token error, 400002 = trial used up, 400003 = gold short, 400005 = not available, 400010 = sensitive.
 * Token: header "Authorization" ("Bearer TOKEN" as AccountManager builds it from LoginInfoEntity; bare TOKEN
 * accepted too; header "token" as a fallback).
 * Streams (deepseek-think/speak*, copywriting/create-article, generate-novel-content, ai-create-star/generate-prompt,
 * index/home-dialog-operation*): plain text "##reastart##..##reaend####outstart##..##outend##" written in small
 * chunks; errors inside a stream are a bare JSON {"code":..,"msg":..}. Generated text never contains "code".
 * Creation calls whose app parser is String answer data = {"ai_my_words": MyWorks} (an object; the app's
 * String parser must hand back the raw JSON of data).
 * Sessions: one per account; a new sign-in ends the earlier ones (their token then gets code 2).
 * Analytics uploads (dataCenter/api/event/upload, outside api/v1) are kept in memory, answered {"errCode":0,..}.
 */
public final class BackendServer {

    interface Handler { Object handle(Ctx c) throws Exception; }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    static final int OK = 1, TOKEN = 2, PARAM = 10001, NOT_FOUND = 200003, TRIAL_OUT = 400002, GOLD_SHORT = 400003,
            UNAVAILABLE = 400005, NOT_VIP = 400009, SENSITIVE = 400010, FAILED = 9999;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RND = new SecureRandom();

    private final HttpServer server;
    private final String base;
    private final JsonObject data;
    /** FeatureType name -> typeId (server template_type), from data.json "featureTypes", which mirrors router.FeatureType. */
    private final Map<String, Integer> ft = new HashMap<>();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<Pattern, Handler> patternRoutes = new LinkedHashMap<>();
    private final Set<String> streamPaths = new LinkedHashSet<>();
    private final Set<String> publicPaths = new LinkedHashSet<>();
    final Object lock = new Object();

    // ---- in-memory state ----
    private final Map<String, String> smsCodes = new HashMap<>();          // phone -> code (single use)
    final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();         // token -> user id
    private final Map<Integer, JsonObject> works = new LinkedHashMap<>();  // id -> MyWorks json (+ "_uid","_polls","_kind")
    private final Map<String, Integer> searchCounts = new HashMap<>();
    private final Map<Integer, Integer> exampleClicks = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();  // "/oss/..." -> bytes
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> analyticsEvents = new ArrayList<>();  // uploads to dataCenter/api/event/upload
    private int nextId = 1000;
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();  // androidId (or oaid) -> last device-active report
    private final List<Map<String, String>> guestGuides = new ArrayList<>(); // guide answers sent before any sign-in
    private JsonObject release;                                            // the update no-login/get-update-version offers
    private volatile String maintenanceNotice;                             // non-null: the service is down for maintenance

    static final class User {
        int id; String phone; String nickname; int sex; String img = ""; String birthday = "";
        boolean vip; int gold; boolean bound; String createdAt;
        boolean screenshotBlocked; // flagged account: should_disable_screenshot 0 (the app blocks screenshots on 0)
        final Map<Integer, Integer> trials = new LinkedHashMap<>();
        final Set<Integer> favourites = new LinkedHashSet<>();
        final List<JsonObject> coinLog = new ArrayList<>();
        final List<JsonObject> timbres = new ArrayList<>();
        final List<JsonObject> dubLogs = new ArrayList<>();
        final List<JsonObject> ipImages = new ArrayList<>();
        final List<JsonObject> actionVideos = new ArrayList<>();
        final List<JsonObject> chats = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> reports = new ArrayList<>();
        final List<String> searchHistory = new ArrayList<>();
        final Map<String, String> guide = new HashMap<>();
    }

    final class Ctx {
        final HttpExchange ex; final String path; final String method;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        JsonObject json; byte[] body = new byte[0]; Matcher m;
        Ctx(HttpExchange ex, String path) { this.ex = ex; this.path = path; this.method = ex.getRequestMethod(); }

        String p(String k) { return p(k, null); }
        String p(String k, String def) {
            if (json != null && json.has(k) && !json.get(k).isJsonNull()) {
                JsonElement e = json.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? def : v.get(0);
        }
        int i(String k, int def) {
            String s = p(k);
            try { return s == null || s.isBlank() ? def : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return def; }
        }
        /** All values for k: JSON array, or form/query keys k, k[], k[0], k[1]... */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            if (json != null && json.has(k)) {
                JsonElement e = json.get(k);
                if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                else if (e.isJsonPrimitive()) out.add(e.getAsString());
                return out;
            }
            for (Map.Entry<String, List<String>> en : params.entrySet()) {
                String key = en.getKey();
                if (key.equals(k) || key.equals(k + "[]") || key.matches(Pattern.quote(k) + "\\[\\d+]")) out.addAll(en.getValue());
            }
            if (out.size() == 1 && out.get(0).startsWith("[")) { // "[a, b]" as one string
                String s = out.remove(0).replaceAll("[\\[\\]\"]", "");
                for (String x : s.split(",")) if (!x.isBlank()) out.add(x.trim());
            }
            return out;
        }
        int page() { return Math.max(1, i("page", 1)); }
        int pageSize() { int s = i("pageSize", i("page_size", i("limit", 20))); return s <= 0 ? 20 : s; }
        User optUser() {
            String t = ex.getRequestHeaders().getFirst("Authorization");
            if (t == null || t.isBlank()) t = ex.getRequestHeaders().getFirst("token");
            if (t == null) return null;
            t = t.trim();
            if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
            Integer id = sessions.get(t);
            return id == null ? null : users.get(id);
        }
        User user() {
            User u = optUser();
            if (u == null) throw new ApiError(TOKEN, "身份验证失败，请重新登录");
            return u;
        }
        String token() {
            String t = ex.getRequestHeaders().getFirst("Authorization");
            if (t == null) t = ex.getRequestHeaders().getFirst("token");
            if (t == null) return null;
            t = t.trim();
            return t.regionMatches(true, 0, "Bearer ", 0, 7) ? t.substring(7).trim() : t;
        }
    }

    // =====================================================================================
    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        data = loadData();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("featureTypes").entrySet()) ft.put(e.getKey(), e.getValue().getAsInt());
        registerRoutes();
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; }));
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            log("started at " + s.base);
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stub could not start", e);
        }
    }

    public String baseUrl() { return base; }

    public void stop() { server.stop(0); log("stopped"); }

    /** Tests only: mark the account with this phone as having no bound mobile (as a WeChat sign-up would leave it). */
    public void setMobileUnboundForTests(String phone) {
        synchronized (lock) {
            User u = usersByPhone.get(phone);
            if (u == null) u = newUser(phone);
            u.bound = false;
            log("test hook: mobile unbound for " + phone);
        }
    }

    /** Tests only: flag/unflag the account with this phone for screenshot blocking. */
    public void setScreenshotBlockedForTests(String phone, boolean blocked) {
        synchronized (lock) {
            User u = usersByPhone.get(phone);
            if (u == null) u = newUser(phone);
            u.screenshotBlocked = blocked;
            log("test hook: screenshot blocked=" + blocked + " for " + phone);
        }
    }

    /** Tests only: copies of the analytics events uploaded so far. */
    public List<JsonObject> analyticsEventsForTests() {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : analyticsEvents) out.add(o.deepCopy());
            return out;
        }
    }

    /**
     * Tests only: publishes a new app release: the update check then announces it (is_alert 0) with an APK this
     * server serves under files/aispeed-VERSION.apk. A null version withdraws it (back to data.json's answer).
     */
    public void publishReleaseForTests(String version, String describe, boolean force) {
        synchronized (lock) {
            if (version == null) { release = null; log("test hook: release withdrawn"); return; }
            release = obj("version", version, "describe", describe, "is_force_update", force ? 1 : 0, "is_alert", 0,
                    "download_url", base + "files/aispeed-" + version + ".apk");
            log("test hook: release " + version + (force ? " (forced)" : ""));
        }
    }

    /** Tests only: copies of the guide answers stored without a sign-in. */
    public List<Map<String, String>> guestGuideAnswersForTests() {
        synchronized (lock) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> g : guestGuides) out.add(new HashMap<>(g));
            return out;
        }
    }

    /** Tests only: copies of the device-active reports kept, one per device. */
    public List<JsonObject> deviceActivationsForTests() {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : devices.values()) out.add(d.deepCopy());
            return out;
        }
    }

    /**
     * Tests only: puts the service into maintenance with this notice (null ends it). Meanwhile every api path but the
     * config answers HTTP 503, and the config's version.public_notice carries the notice.
     */
    public void setMaintenanceForTests(String notice) { maintenanceNotice = notice; log("test hook: maintenance " + (notice != null)); }

    /** Tests only: the SMS code last sent to this phone (also printed to the log), or null. */
    public String smsCodeForTests(String phone) { synchronized (lock) { return smsCodes.get(phone); } }

    /** Tests only: copies of the orders created so far for the account with this phone (none is ever paid). */
    public List<JsonObject> ordersForTests(String phone) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : orders) if (phone.equals(o.get("order_user_mobile").getAsString())) out.add(o.deepCopy());
            return out;
        }
    }

    /** Tests only: copies of the complaints and reports the account with this phone has sent. */
    public List<JsonObject> reportsForTests(String phone) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            User u = usersByPhone.get(phone);
            if (u != null) for (JsonObject r : u.reports) out.add(r.deepCopy());
            return out;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = start(port);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    static void log(String s) { System.out.println("[backend] " + s); System.out.flush(); }

    private JsonObject loadData() throws IOException {
        String text = null;
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("stubs/backend/data.json")) {
            if (in != null) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); log("data.json from class path"); }
        }
        if (text == null) {
            Path p = Paths.get("stubs/backend/data.json");
            if (!Files.exists(p)) throw new IOException("stubs/backend/data.json not on class path nor at " + p.toAbsolutePath());
            text = Files.readString(p);
            log("data.json from " + p.toAbsolutePath());
        }
        return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
    }

    // =====================================================================================
    // Routing
    private void dispatch(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getPath();
        String path = raw.replaceAll("/{2,}", "/");
        if (path.startsWith("/")) path = path.substring(1);
        log(ex.getRequestMethod() + " /" + path);
        try {
            if (path.startsWith("files/")) { serveFile(ex, path); return; }
            if (path.equals("dataCenter/api/event/upload")) { analyticsUpload(ex); return; }
            if (!path.startsWith("api/v1/")) { handleStorage(ex, "/" + path); return; }
            String key = path.substring("api/v1/".length());
            if (maintenanceNotice != null && !key.equals("no-login/get-conf")) {
                log("-> 503 maintenance");
                byte[] b = GSON.toJson(envelope(FAILED, maintenanceNotice, JsonNull.INSTANCE)).getBytes(StandardCharsets.UTF_8);
                sendBytes(ex, 503, "application/json; charset=utf-8", b);
                return;
            }
            Ctx c = new Ctx(ex, key);
            readParams(c);
            if (streamPaths.contains(key)) { stream(c); return; }
            Handler h = routes.get(c.method + " " + key);
            if (h == null) h = routes.get(key);
            if (h == null) for (Map.Entry<Pattern, Handler> e : patternRoutes.entrySet()) {
                Matcher m = e.getKey().matcher(c.method + " " + key);
                if (m.matches()) { c.m = m; h = e.getValue(); break; }
            }
            if (h == null) { log("unhandled /" + path); sendJson(ex, envelope(OK, "请求成功", JsonNull.INSTANCE)); return; }
            Object result;
            synchronized (lock) {
                if (!publicPaths.contains(key) && !key.startsWith("no-login/")) c.user();
                result = h.handle(c);
            }
            JsonElement d = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
            JsonObject env = envelope(OK, "请求成功", d == null ? JsonNull.INSTANCE : d);
            if (result instanceof JsonObject && ((JsonObject) result).has("_flatten")) { // whole-body parsers: copy fields to top level
                JsonObject o = ((JsonObject) result).deepCopy(); o.remove("_flatten"); env.remove("data"); env.add("data", o);
                for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!env.has(e.getKey())) env.add(e.getKey(), e.getValue());
            }
            sendJson(ex, env);
        } catch (ApiError e) {
            log("-> error " + e.code + " " + e.getMessage());
            sendJson(ex, envelope(e.code, e.getMessage(), JsonNull.INSTANCE));
        } catch (Exception e) {
            log("-> exception " + e);
            sendJson(ex, envelope(500000, "操作失败: " + e.getMessage(), JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    /** The analytics data centre's upload: keeps the event (JSON body) and answers in its own {errCode,message,data} form. */
    private void analyticsUpload(HttpExchange ex) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!body.isJsonObject() || !body.getAsJsonObject().has("event_code")) throw new IllegalArgumentException("no event_code");
            synchronized (lock) { analyticsEvents.add(body.getAsJsonObject()); }
            log("analytics event " + body.getAsJsonObject().get("event_code"));
            reply.addProperty("errCode", 0); reply.addProperty("message", "success");
        } catch (RuntimeException e) {
            reply.addProperty("errCode", 1); reply.addProperty("message", "bad event: " + e.getMessage());
        }
        reply.add("data", new JsonArray());
        sendJson(ex, reply);
    }

    private static JsonObject envelope(int code, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code); o.addProperty("msg", msg); o.addProperty("message", msg); o.add("data", d);
        return o;
    }

    private void readParams(Ctx c) throws IOException {
        parseForm(c.ex.getRequestURI().getRawQuery(), c.params);
        c.body = c.ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(c.ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String s = new String(c.body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return;
        if (ct.contains("json") || s.startsWith("{")) {
            try { JsonElement e = JsonParser.parseString(s); if (e.isJsonObject()) c.json = e.getAsJsonObject(); return; } catch (Exception ignored) { }
        }
        if (!ct.contains("multipart")) parseForm(s, c.params);
    }

    private static void parseForm(String q, Map<String, List<String>> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; } }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        byte[] b = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : b.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void route(String key, Handler h) { routes.put(key, h); }
    private void pub(String key, Handler h) { routes.put(key, h); publicPaths.add(key); }
    /** Pattern routes match "METHOD path"; all of them need a user. */
    private void pattern(String regex, Handler h) { patternRoutes.put(Pattern.compile(regex), h); }

    // =====================================================================================
    private void registerRoutes() {
        // ---------- no-login content ----------
        route("no-login/get-conf", c -> systemConfig());
        route("no-login/get-update-version", c -> release != null ? release : data.get("updateVersion"));
        route("no-login/get-carousel-list", c -> {
            int type = c.i("banner_type", 2);
            JsonArray list = new JsonArray();
            for (JsonElement b : data.getAsJsonArray("banners")) if (b.getAsJsonObject().get("banner_type").getAsInt() == type) list.add(withExample(b.getAsJsonObject()));
            return obj("carousel_list", list);
        });
        route("no-login/get-carousel-list-v2", c -> {
            JsonObject menus = data.getAsJsonObject("homeMenus").deepCopy();
            return obj("banner_list", menus);
        });
        route("no-login/get-index-data", c -> {
            int page = c.i("page", 0) + 1; // the app counts this feed's pages from 0 (HomeViewModel), display_page from 1
            JsonArray secs = data.getAsJsonArray("homeSections");
            int totalPages = 0;
            JsonArray list = new JsonArray();
            for (JsonElement e : secs) {
                JsonObject s = e.getAsJsonObject();
                totalPages = Math.max(totalPages, s.get("display_page").getAsInt());
                if (s.get("display_page").getAsInt() != page) continue;
                JsonObject o = s.deepCopy(); o.remove("exampleIds"); o.addProperty("is_enabled", 1);
                o.add("ai_example_details", examplesByIds(s.getAsJsonArray("exampleIds"), c.optUser()));
                list.add(o);
            }
            JsonObject r = new JsonObject();
            r.add("list", list); r.addProperty("next_page", page < totalPages ? page + 1 : 0);
            r.addProperty("total_page", totalPages); r.addProperty("now_page", String.valueOf(page));
            return r;
        });
        route("no-login/get-found-home", c -> data.get("discoverChannels"));
        route("no-login/get-found-home-data-page", c -> {
            int ch = c.i("ai_classify_id", 1);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("discoverItems")) if (e.getAsJsonObject().get("channel").getAsInt() == ch || ch <= 0) items.add(e);
            return page(items, c.page(), c.pageSize());
        });
        route("no-login/get-hot-selling-class", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("hotCategories")) { JsonObject o = e.getAsJsonObject().deepCopy(); o.remove("exampleIds"); out.add(o); }
            return out;
        });
        route("no-login/get-hot-selling-list", c -> {
            int cat = c.i("ai_example_classify_id", 1);
            JsonArray ids = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("hotCategories")) if (e.getAsJsonObject().get("id").getAsInt() == cat) ids = e.getAsJsonObject().getAsJsonArray("exampleIds");
            return hotItems(toList(examplesByIds(ids, c.optUser())), c.page(), c.pageSize());
        });
        route("no-login/get-good", c -> {
            int type = c.i("good_type", 1);
            boolean guide = "1".equals(c.p("is_guide_package"));
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("good_type").getAsInt() != type) continue;
                if (guide && g.has("is_guide_package") && g.get("is_guide_package").getAsInt() != 1) continue;
                out.add(g);
            }
            return out;
        });
        route("no-login/vip-rights-comparison", c -> data.get("vipRights"));
        route("no-login/get-example-video", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("examples")) {
                JsonObject x = e.getAsJsonObject();
                if (x.get("template_type").getAsInt() == typeOf("TALKING_VIDEO")) out.add(obj("cover", x.get("cover"), "video_url", x.get("video_url")));
            }
            return out;
        });
        route("no-login/get-example-detail-list", c -> {
            int loc = c.i("location_id", 0);
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : examples(c.optUser())) if (loc <= 0 || e.getAsJsonObject().get("location_id").getAsInt() == loc) items.add(e);
            return page(items, c.page(), c.pageSize());
        });
        route("no-login/get-additional-conf", c -> data.get("additionalConf"));
        route("no-login/device-active", c -> { // path guessed (not in tree): keeps the last report per device
            JsonObject report = c.json != null ? c.json.deepCopy() : GSON.toJsonTree(c.params).getAsJsonObject();
            JsonObject info = report.has("deviceInfo") && report.get("deviceInfo").isJsonObject() ? report.getAsJsonObject("deviceInfo") : new JsonObject();
            String id = firstNonBlank(str(info, "androidId"), str(info, "oaid"), "unknown");
            JsonObject before = devices.get(id);
            report.addProperty("reports", before == null ? 1 : before.get("reports").getAsInt() + 1);
            devices.put(id, report);
            log("device active: " + report);
            return JsonNull.INSTANCE;
        });

        // ---------- login / account ----------
        Handler sms = c -> {
            String phone = c.p("mobile", "");
            if (!phone.matches("\\d{5,15}")) throw new ApiError(PARAM, "手机号格式不正确");
            int len = 4 + RND.nextInt(3);
            StringBuilder code = new StringBuilder();
            for (int k = 0; k < len; k++) code.append(RND.nextInt(10));
            smsCodes.put(phone, code.toString());
            log("sms code for " + phone + ": " + code);
            return JsonNull.INSTANCE;
        };
        pub("postAliSms", sms);
        route("user/bind-mobile-sms", sms);
        pub("user/user-code-login", c -> {
            String phone = c.p("mobile", ""), code = c.p("code", "");
            if (!takeCode(phone, code)) throw new ApiError(NOT_FOUND, "验证码错误或已失效");
            User u = usersByPhone.get(phone);
            if (u == null) u = newUser(phone);
            u.bound = true;
            String token = UUID.randomUUID().toString().replace("-", "");
            // One session per account: a new sign-in ends the earlier ones, whose token then gets the token error.
            final int uid = u.id;
            sessions.values().removeIf(id -> id == uid);
            sessions.put(token, u.id);
            log("login " + phone + " -> user " + u.id + " token " + token);
            JsonObject r = new JsonObject();
            r.addProperty("token", token); r.addProperty("token_type", "Bearer"); r.add("user", account(u));
            return r;
        });
        pub("user/wechat-login", c -> { throw new ApiError(UNAVAILABLE, "微信登录暂不可用，请使用手机号验证码登录"); });
        pub("user/local-mobile-login", c -> { throw new ApiError(UNAVAILABLE, "一键登录暂不可用，请使用手机号验证码登录"); });
        route("user/bind-wechat", c -> { throw new ApiError(UNAVAILABLE, "微信绑定暂不可用"); });
        route("user/bind-mobile", c -> {
            User u = c.user();
            String phone = c.p("mobile", ""), code = c.p("code", "");
            if (!takeCode(phone, code)) throw new ApiError(NOT_FOUND, "验证码错误或已失效");
            User other = usersByPhone.get(phone);
            if (other != null && other != u) throw new ApiError(10002, "该手机号已绑定其他账号");
            usersByPhone.remove(u.phone); u.phone = phone; u.bound = true; usersByPhone.put(phone, u);
            return account(u);
        });
        route("user/get-user", c -> account(c.user()));
        route("user/update-user", c -> {
            User u = c.user();
            String name = c.p("name"); if (name != null && !name.isBlank()) u.nickname = name;
            String img = c.p("img"); if (img != null && !img.isBlank()) u.img = img;
            String sex = c.p("sex"); if (sex != null && !sex.isBlank()) u.sex = c.i("sex", u.sex);
            String bd = c.p("birthday"); if (bd != null && !bd.isBlank()) u.birthday = bd;
            return account(u);
        });
        route("user/logout", c -> { User u = c.user(); sessions.remove(c.token()); log("logout user " + u.id); return JsonNull.INSTANCE; });
        route("user/cancel-user", c -> {
            User u = c.user();
            sessions.values().removeIf(id -> id == u.id);
            users.remove(u.id); usersByPhone.remove(u.phone);
            works.values().removeIf(w -> w.get("_uid").getAsInt() == u.id);
            log("account cancelled: user " + u.id + " (" + c.p("cancel_describe", "") + ")");
            return JsonNull.INSTANCE;
        });
        route("user/gold-coin-list", c -> {
            int type = c.i("type", 0);
            List<JsonElement> l = new ArrayList<>();
            List<JsonObject> log = c.user().coinLog;
            for (int k = log.size() - 1; k >= 0; k--) if (type <= 0 || log.get(k).get("type").getAsInt() == type) l.add(log.get(k));
            return page(l, c.page(), c.pageSize());
        });
        // the guide runs on a fresh install, before anyone can sign in: its answers are kept per account, else as a guest's
        pub("user-guide/store-user-guide", c -> {
            User u = c.optUser();
            Map<String, String> g = u != null ? u.guide : new HashMap<>();
            g.put("step_one", c.p("step_one", "")); g.put("step_two", c.p("step_two", ""));
            if (u == null) guestGuides.add(g);
            log("stored guide answers " + g + (u == null ? " (guest)" : " for user " + u.id));
            return JsonNull.INSTANCE;
        });
        pub("user-guide/get-example-details", c -> examples(c.optUser()).get(0));

        // ---------- favourites / search ----------
        route("user/user-favorites", c -> {
            User u = c.user();
            int id = c.i("relation_id", 0);
            if (findExample(id) == null) throw new ApiError(NOT_FOUND, "示例不存在");
            if (c.i("operate_type", 1) == 1) u.favourites.add(id); else u.favourites.remove(id);
            return new JsonArray();
        });
        route("user/user-favorites-status", c -> obj("is_collect", c.user().favourites.contains(c.i("relation_id", 0))));
        route("user/my-favorites-list", c -> {
            User u = c.user();
            JsonArray ids = new JsonArray();
            List<Integer> fav = new ArrayList<>(u.favourites);
            for (int k = fav.size() - 1; k >= 0; k--) ids.add(fav.get(k));
            return hotItems(toList(examplesByIds(ids, u)), c.page(), c.pageSize());
        });
        route("user-search/get-popular-search", c -> {
            List<JsonObject> words = hotWords();
            if (c.i("is_random", 0) == 1) java.util.Collections.shuffle(words, RND);
            JsonArray a = new JsonArray(); words.forEach(a::add); return a;
        });
        route("user-search/get-search-hit", c -> {
            String kw = c.p("keyword", "").trim();
            JsonArray a = new JsonArray();
            for (JsonObject w : hotWords()) if (!kw.isEmpty() && w.get("keyword").getAsString().contains(kw)) a.add(w);
            for (JsonElement e : data.getAsJsonArray("examples")) {
                String n = e.getAsJsonObject().get("name").getAsString();
                if (!kw.isEmpty() && n.contains(kw) && a.size() < 10) a.add(obj("id", e.getAsJsonObject().get("id"), "keyword", n, "num", 0, "is_enabled", 1));
            }
            return a;
        });
        route("user-search/search-hot-list", c -> {
            String kw = c.p("keyword", "").trim();
            if (!kw.isEmpty() && c.page() == 1) {
                searchCounts.merge(kw, 1, Integer::sum);
                User u = c.optUser();
                if (u != null) { u.searchHistory.remove(kw); u.searchHistory.add(0, kw); }
            }
            List<JsonElement> l = new ArrayList<>();
            for (JsonElement e : examples(c.optUser())) {
                JsonObject x = e.getAsJsonObject();
                if (kw.isEmpty() || x.get("name").getAsString().contains(kw) || x.get("description").getAsString().contains(kw) || x.get("template_name").getAsString().contains(kw)) l.add(x);
            }
            return page(l, c.page(), c.pageSize());
        });
        Set.of("user-search/get-popular-search", "user-search/get-search-hit", "user-search/search-hot-list").forEach(publicPaths::add);

        // ---------- index / templates / examples ----------
        pub("index/report-ai-example-click", c -> { exampleClicks.merge(c.i("ai_example_details_id", 0), 1, Integer::sum); return JsonNull.INSTANCE; });
        route("index/check-sensitive", c -> { checkSensitive(c.p("text", "")); return JsonNull.INSTANCE; });
        pub("index/get-category", c -> {
            int type = c.i("template_type", 0), evt = c.i("effect_video_type", 0);
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("templateCategories")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("template_type").getAsInt() != type) continue;
                if (evt > 0 && o.has("effect_video_type") && o.get("effect_video_type").getAsInt() != evt) continue;
                a.add(o);
            }
            return a;
        });
        pub("index/get-video-material-v2", c -> {
            int type = c.i("template_type", 0), cat = c.i("category_id", 0), vid = c.i("video_material_id", 0);
            List<JsonElement> l = new ArrayList<>();
            User u = c.optUser();
            if (u != null && cat <= 0) for (JsonObject a : u.actionVideos) if (a.get("template_type").getAsInt() == type) l.add(a);
            for (JsonElement e : data.getAsJsonArray("templates")) {
                JsonObject o = e.getAsJsonObject();
                if (cat <= 0 && o.get("template_type").getAsInt() != type) continue; // a category id alone names its materials
                if (cat > 0 && o.get("category_id").getAsInt() != cat) continue;
                if (vid > 0 && o.get("id").getAsInt() != vid) continue;
                l.add(o);
            }
            return page(l, c.page(), c.pageSize());
        });
        pub("prompt-to-image/get-ai-example-details", c -> examplesOfType(c.i("template_type", 0), c.i("asc_id", -1), c.optUser()));
        pub("ai-create-star/get-ai-example-details", c -> examplesOfType(c.i("template_type", 0), c.i("asc_id", -1), c.optUser()));
        pub("ai-photo-dance-video/get-static-image", c -> {
            int type = c.i("template_type", 0);
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("staticImages")) { int t = e.getAsJsonObject().get("template_type").getAsInt(); if (t == type || t == 0) a.add(e); }
            return a;
        });
        pub("prompt-to-image/get-ai-model-config", c -> {
            int type = c.i("template_type", 0);
            JsonArray a = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("aiModels")) if (type <= 0 || e.getAsJsonObject().get("template_type").getAsInt() == type) a.add(e);
            return a.size() == 0 ? data.getAsJsonArray("aiModels") : a;
        });
        pub("image2video/get-preset-video", c -> {
            int exId = c.i("ai_example_detail_id", 0);
            JsonObject ex = findExample(exId);
            if (ex == null) ex = data.getAsJsonArray("examples").get(0).getAsJsonObject();
            JsonObject kw = data.getAsJsonArray("promptKeywords").get(0).getAsJsonObject();
            return obj("id", 1, "ai_example_detail_id", ex.get("id"), "keyword", kw.get("keyword"), "prompt", ex.get("description"),
                    "image_url", ex.get("image_url"), "video_url", ex.get("video_url"), "webp_url", ex.get("cover"), "music_id", 1, "is_enabled", 1, "sort", 1);
        });
        pub("image2video/get-prompt-keywords", c -> {
            int n = c.i("number", 3);
            List<JsonElement> l = toList(data.getAsJsonArray("promptKeywords"));
            if ("1".equals(c.p("isRandom"))) java.util.Collections.shuffle(l, RND);
            JsonArray a = new JsonArray();
            for (JsonElement e : l) if (a.size() < n) { JsonObject o = e.getAsJsonObject().deepCopy(); o.add("ai_example_details", examplesOfType(typeOf("IMG2VIDEO"), -1, null)); a.add(o); }
            return a;
        });
        pub("common/get-media-base-info", c -> data.get("mediaConfig"));
        pub("func-commons/get-default-timbre", c -> {
            JsonObject r = new JsonObject();
            JsonArray list = data.getAsJsonArray("timbres").deepCopy();
            User u = c.optUser();
            if (u != null) for (JsonObject t : u.timbres) list.add(obj("id", t.get("id"), "name", t.get("name"), "url", t.get("url"), "demo_url", t.get("url"), "is_cloned", 1, "is_show", 1));
            r.add("list", list); r.add("music", data.get("music")); r.add("zi_mu_style", new JsonArray());
            return r;
        });
        pub("func-commons/get-music", c -> data.get("music"));
        route("func-commons/get-timbre-rate-pitch", c -> obj("timbre_id", c.i("timbre_id", 0), "rate", c.p("rate", "1"), "pitch", c.p("pitch", "1"),
                "url", base + "files/placeholder.wav?timbre=" + c.i("timbre_id", 0)));
        pub("create-story-video-group/get-functional-content", c -> {
            int type = c.i("template_type", typeOf("AUTO_VIDEO"));
            int sub = c.i("classify_subclasses_id", c.i("acs_id", 0));
            JsonObject r = new JsonObject();
            r.add("contentArr", obj("id", sub, "template_type", type, "name", featureTitle(type), "description", featureTitle(type) + "，输入内容即可生成", "cover", base + "files/placeholder.png"));
            JsonArray rec = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("discoverItems")) if (e.getAsJsonObject().get("actt_template_type").getAsInt() != type && rec.size() < 4) rec.add(e);
            r.add("recommendForYouArr", rec);
            r.add("exampleArr", examplesOfType(type, -1, c.optUser()));
            return r;
        });
        route("create-story-video-group/calculating-gold-cost", c -> {
            User u = c.user();
            int cost = goldCost(c.i("typeId", c.i("featureTypeId", c.i("template_type", typeOf("AUTO_VIDEO")))), c.p("text", ""));
            return obj("expend_gold_num", cost, "usable_gold_coin", u.gold, "total_gold_coin", u.gold);
        });

        // ---------- generation (VIP path; non-VIP uses trials the same way) ----------
        // the app reads this answer as a String: the new work's id
        route("prompt-to-image/generate-image", c -> ((JsonObject) created(c, "TEXT2IMG", c.p("prompt", ""), modelCost(c))).getAsJsonObject("ai_my_words").get("id").getAsString());
        route("image2video", c -> created(c, "IMG2VIDEO", c.p("text", ""), img2videoCost(c)));
        route("create-story-video-group/submit_create_story", c -> created(c, "AUTO_VIDEO", c.p("text", c.p("title", ""))));
        route("broadcast/store", c -> created(c, "TALKING_VIDEO", c.p("title", c.p("text", ""))));
        route("ai-photo-dance-video/generate-dance-video", c -> created(c, "PHOTO_DANCE", ""));
        route("lib-sync-video/generate-lip-sync-video", c -> created(c, "LIP_SYNC", ""));
        route("effect-video/generate-effect-video", c -> created(c, "CREATIVE_VIDEO", ""));   // submitVideoTask of the effects screen
        route("ai-create-star/generate-sale-video", c -> created(c, "SALE_VIDEO", c.p("prompt", ""), modelCost(c)));
        route("ai-create-star/generate-hot-remake-video", c -> created(c, "SALE_HOT_REPLICA", c.p("prompt", ""), modelCost(c)));
        route("ai-create-star/generate-shop-hopping-video", c -> created(c, "AI_STAR_STORE_VISIT_VIDEO", c.p("prompt", "")));
        route("ai-create-star/generate-dance-blogger-video", c -> created(c, "AI_STAR_DANCE_BLOGGER", c.p("prompt", ""))); // path named nowhere in the app
        route("ai-create-star/generate-sale-anchor-video", c -> { JsonObject m = material(c.user(), c.i("video_material_id", 0)); // clothing: the template's price, as the button shows
            return created(c, "AI_STAR_SALE_ANCHOR", c.p("prompt", ""), m == null ? -1 : m.get("consume_gold_num").getAsInt()); });
        // ---------- trial generation ----------
        route("image2video/create-trial-video", c -> trial(c, "IMG2VIDEO", c.p("text", "")));
        route("create-story-video-group/create-trial-audio", c -> trial(c, "AUTO_VIDEO", c.p("text", "")));
        route("effect-video/generate-trial-effect-video", c -> trial(c, "CREATIVE_VIDEO", ""));
        route("lib-sync-video/generate-trial-lip-sync-video", c -> trial(c, "LIP_SYNC", ""));
        route("ai-photo-dance-video/generate-trial-dance-video", c -> trial(c, "PHOTO_DANCE", ""));
        route("ai-create-star/generate-hot-remake-video-no-vip", c -> trial(c, "SALE_HOT_REPLICA", c.p("prompt", "")));
        route("ai-create-star/generate-sale-video-no-vip", c -> trial(c, "SALE_VIDEO", c.p("prompt", "")));
        route("user/get-trial-record", c -> {
            User u = c.user();
            int id = c.i("trail_id", c.i("id", 0));
            JsonObject w = works.get(id);
            if (w == null || w.get("_uid").getAsInt() != u.id) throw new ApiError(NOT_FOUND, "记录不存在");
            return view(poll(w));
        });
        route("user/pay-success-callback", c -> {
            User u = c.user();
            if (!u.vip) throw new ApiError(NOT_VIP, "未检测到支付成功");
            return JsonNull.INSTANCE;
        });

        // ---------- works ----------
        route("user/ai-my-words-list", c -> {
            User u = c.user();
            int type = c.i("template_type", -1), id = c.i("id", 0), ip = c.i("user_ip_image_id", 0), cate = c.i("cate_id", 0);
            List<JsonElement> l = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(works.values());
            if (!"asc".equals(c.p("direction"))) java.util.Collections.reverse(all);
            for (JsonObject w : all) {
                if (w.get("_uid").getAsInt() != u.id) continue;
                if (type > 0 && w.get("template_type").getAsInt() != type) continue;
                if (id > 0 && w.get("id").getAsInt() != id) continue;
                if (ip > 0 && w.get("user_ip_image_id").getAsInt() != ip) continue;
                if (cate > 0 && w.get("my_work_classify_type").getAsInt() != cate) continue;
                l.add(view(poll(w))); // a list read counts as a poll too (PollPendingWorks reads the list)
            }
            return page(l, c.page(), c.pageSize());
        });
        route("user/get-details", c -> {
            JsonObject w = ownWork(c.user(), c.i("id", 0));
            return obj("ai_my_words", view(poll(w)));
        });
        route("user/delete-ai-my-words", c -> {
            User u = c.user();
            int n = 0;
            for (String s : c.list("id")) {
                try { JsonObject w = works.get(Integer.parseInt(s.trim())); if (w != null && w.get("_uid").getAsInt() == u.id) { works.remove(w.get("id").getAsInt()); n++; } } catch (NumberFormatException ignored) { }
            }
            log("deleted " + n + " works of user " + u.id);
            return JsonNull.INSTANCE;
        });

        // ---------- action videos (own templates) ----------
        route("ai-photo-dance-video/generate-action-video", c -> {
            User u = c.user();
            JsonObject a = obj("id", ++nextId, "name", "我的动作" + (u.actionVideos.size() + 1), "template_type", c.i("template_type", typeOf("PHOTO_DANCE")),
                    "video_url", c.p("video_url", base + "files/placeholder.mp4"), "image_url", base + "files/placeholder.png?a=" + nextId, "webp_url", base + "files/placeholder.png?a=" + nextId,
                    "duration", c.p("duration", "5"), "user_id", u.id, "type", 2, "generate_type", 1, "is_enabled", 1, "consume_gold_num", goldCost(c.i("template_type", typeOf("PHOTO_DANCE")), ""),
                    "created_at", now(), "updated_at", now());
            u.actionVideos.add(0, a);
            return a;
        });
        route("ai-photo-dance-video/del-action-video", c -> {
            int id = c.i("id", 0);
            if (!c.user().actionVideos.removeIf(a -> a.get("id").getAsInt() == id)) throw new ApiError(NOT_FOUND, "动作不存在");
            return JsonNull.INSTANCE;
        });

        // ---------- voices (timbres) / dub logs ----------
        route("GET broadcast/timbre", c -> laravelPage(c.user().timbres, c.page(), c.pageSize()));
        route("broadcast/timbre/gen", c -> {
            User u = c.user();
            if (!u.vip) throw new ApiError(NOT_VIP, "非会员不可用");
            JsonObject t = obj("id", ++nextId, "name", c.p("name", "我的音色" + (u.timbres.size() + 1)), "url", c.p("url", base + "files/placeholder.wav?t=" + nextId),
                    "user_id", u.id, "voice_id", "voice-" + nextId, "voice_length", 10, "voice_platform", 1, "text", c.p("text", ""), "created_at", now(), "updated_at", now());
            u.timbres.add(0, t);
            JsonObject r = t.deepCopy(); r.addProperty("_flatten", true); return r;
        });
        pattern("PUT broadcast/timbre/(\\d+)", c -> {
            JsonObject t = findIn(c.user().timbres, Integer.parseInt(c.m.group(1)));
            t.addProperty("name", c.p("name", t.get("name").getAsString())); t.addProperty("updated_at", now());
            return new JsonPrimitive("ok");
        });
        pattern("DELETE broadcast/timbre/(\\d+)", c -> {
            int id = Integer.parseInt(c.m.group(1));
            if (!c.user().timbres.removeIf(t -> t.get("id").getAsInt() == id)) throw new ApiError(NOT_FOUND, "音色不存在");
            return new JsonPrimitive("ok");
        });
        route("broadcast/timbre/dub", c -> {
            User u = c.user();
            String text = c.p("text", c.p("content", c.p("audioContent", ""))); // the dub-text pages send content / audioContent
            checkSensitive(text);
            JsonObject d = obj("id", ++nextId, "name", c.p("name", c.p("title", "配音" + (u.dubLogs.size() + 1))), "text", text, "url", base + "files/placeholder.wav?dub=" + nextId,
                    "length", Math.max(1.0, text.length() / 4.0), "voice_type", c.i("voice_type", 1), "timbre_id", c.i("timbre_id", 0), "voice_id", c.p("voiceId", c.p("localModelsNum", "")), "is_auto", 0, "is_deleted", 0,
                    "user_id", u.id, "created_at", now(), "updated_at", now());
            u.dubLogs.add(0, d);
            JsonObject r = d.deepCopy(); r.addProperty("_flatten", true); return r;
        });
        route("GET broadcast/timbre/dub/log", c -> laravelPage(c.user().dubLogs, c.page(), c.pageSize()));
        route("DELETE broadcast/timbre/dub/log", c -> {
            User u = c.user();
            List<String> ids = c.list("id"); if (ids.isEmpty()) ids = c.list("ids");
            for (String s : ids) u.dubLogs.removeIf(d -> d.get("id").getAsString().equals(s.trim()));
            return laravelPage(u.dubLogs, 1, 20);
        });
        pattern("PUT broadcast/timbre/dub/(\\d+)", c -> {
            JsonObject d = findIn(c.user().dubLogs, Integer.parseInt(c.m.group(1)));
            d.addProperty("name", c.p("title", c.p("name", d.get("name").getAsString()))); // the dub history sends the new name as title d.addProperty("updated_at", now());
            return new JsonPrimitive("ok");
        });

        // ---------- AI avatar (user IP images) ----------
        route("ai-create-star/update-user-ip-image", c -> {
            User u = c.user();
            JsonObject ip = findIn(u.ipImages, c.i("id", 0));
            if (c.p("name") != null) ip.addProperty("name", c.p("name"));
            if (c.i("is_default", -1) == 1) { for (JsonObject o : u.ipImages) o.addProperty("is_default", 0); ip.addProperty("is_default", 1); }
            return ip;
        });
        route("ai-create-star/get-skin-list", c -> findIn(c.user().ipImages, c.i("user_ip_images_id", 0)).get("skin"));
        route("ai-create-star/get-user-ip-image-list", c -> {
            User u = c.user();
            JsonArray a = new JsonArray();
            for (JsonObject ip : u.ipImages) { // all_num: the user's works made with this avatar
                int ipId = ip.get("id").getAsInt();
                ip.addProperty("all_num", works.values().stream().filter(w -> w.get("_uid").getAsInt() == u.id && w.get("user_ip_image_id").getAsInt() == ipId).count());
                a.add(ip);
            }
            return a;
        });
        route("ai-create-star/update-skin", c -> {
            JsonObject ip = findIn(c.user().ipImages, c.i("user_ip_image_id", 0));
            JsonObject chosen = null;
            for (JsonElement e : ip.getAsJsonArray("skin")) {
                JsonObject k = e.getAsJsonObject();
                boolean on = k.get("id").getAsInt() == c.i("skin_id", 0);
                k.addProperty("is_default", on ? 1 : 0);
                if (on) { chosen = k; ip.add("image_url", k.get("image_url")); }
            }
            if (chosen == null) throw new ApiError(NOT_FOUND, "皮肤不存在");
            return chosen;
        });
        route("ai-create-star/generate-skin", c -> {                 // guessed: a new skin of an avatar, put on at once
            JsonObject ip = findIn(c.user().ipImages, c.i("user_ip_image_id", 0));
            String img = c.p("image_url", base + "files/placeholder.png?skin=" + (nextId + 1));
            for (JsonElement e : ip.getAsJsonArray("skin")) e.getAsJsonObject().addProperty("is_default", 0);
            JsonObject k = obj("id", ++nextId, "user_ip_images_id", ip.get("id").getAsInt(), "image_url", img,
                    "name", "皮肤" + (ip.getAsJsonArray("skin").size() + 1), "is_default", 1, "is_original_skin", 0,
                    "prompt", c.p("prompt", ""), "input_type", c.p("input_type", "ai"), "created_at", now(), "updated_at", now());
            ip.getAsJsonArray("skin").add(k);
            ip.add("image_url", k.get("image_url"));
            return k;
        });
        route("ai-create-star/delete-user-image", c -> {           // a skin of an avatar; is_all=1 keeps only the one in use
            int id = c.i("id", 0);
            boolean all = c.i("is_all", 0) == 1;
            for (JsonObject ip : c.user().ipImages) {
                JsonArray kept = new JsonArray();
                for (JsonElement e : ip.getAsJsonArray("skin")) {
                    JsonObject k = e.getAsJsonObject();
                    boolean inUse = k.get("is_default").getAsInt() == 1;
                    if (all ? inUse : k.get("id").getAsInt() != id) kept.add(k);
                }
                ip.add("skin", kept);
            }
            return JsonNull.INSTANCE;
        });
        route("ai-create-star/generate-action-video", c -> {
            User u = c.user();
            int type = c.i("template_type", typeOf("AI_STAR_DANCE_BLOGGER"));
            JsonObject a = obj("id", ++nextId, "name", "我的动作" + (u.actionVideos.size() + 1), "template_type", type,
                    "video_url", c.p("video_url", base + "files/placeholder.mp4"), "image_url", base + "files/placeholder.png?a=" + nextId,
                    "duration", "5", "user_id", u.id, "user_ip_image_id", c.i("user_ip_image_id", 0), "type", 2, "generate_type", 1, "is_enabled", 1,
                    "consume_gold_num", goldCost(type, ""), "created_at", now(), "updated_at", now());
            u.actionVideos.add(0, a);
            return a;
        });
        route("ai-create-star/create-user-ip-image", c -> {                                                                        // guessed
            User u = c.user();
            int id = ++nextId;
            String img = c.p("image_url", base + "files/placeholder.png?ip=" + id);
            JsonArray skin = new JsonArray();
            skin.add(obj("id", ++nextId, "user_ip_images_id", id, "image_url", img, "name", "默认", "is_default", 1));
            JsonObject ip = obj("id", id, "is_default", u.ipImages.isEmpty() ? 1 : 0, "image_url", img, "name", c.p("name", "我的形象" + (u.ipImages.size() + 1)),
                    "description", c.p("description", ""), "prompt", c.p("prompt", ""), "user_images_id", id, "all_num", 0, "ai_sale_product_num", 0, "ai_dance_num", 0, "shop_hopping_num", 0);
            ip.add("skin", skin);
            u.ipImages.add(ip);
            return ip;
        });
        route("ai-create-star/delete-user-ip-image", c -> { // guessed; when the default avatar goes, the first one left becomes the default
            int id = c.i("id", 0);
            List<JsonObject> ips = c.user().ipImages;
            ips.removeIf(o -> o.get("id").getAsInt() == id);
            if (!ips.isEmpty() && ips.stream().noneMatch(o -> o.get("is_default").getAsInt() == 1)) ips.get(0).addProperty("is_default", 1);
            return JsonNull.INSTANCE;
        });
        pub("ai-create-star/get-ip-image-templates", c -> data.get("ipImageTemplates")); // guessed

        // ---------- AI chat history ----------
        route("deepseek-think/save-speak", c -> {
            User u = c.user();
            JsonObject m = obj("id", ++nextId, "is_deep_think", c.i("is_deep_think", 0), "is_network", c.i("is_network", 0),
                    "question_content", c.p("question_content", ""), "answer_content", c.p("answer_content", ""), "created_at", now());
            u.chats.add(m);
            return obj("id", m.get("id"));
        });
        route("deepseek-think/deepseek-think-list", c -> {   // each saved pair as the rows the app reads (ChatInfoBean): the question, then the answer, both with the pair's id
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : c.user().chats) {
                rows.add(obj("id", m.get("id"), "role", "user", "content", m.get("question_content")));
                rows.add(obj("id", m.get("id"), "role", "assistant", "content", m.get("answer_content")));
            }
            return page(rows, c.page(), c.pageSize());
        });
        route("deepseek-think/delete-history", c -> { c.user().chats.clear(); return JsonNull.INSTANCE; });
        route("deepseek-think/delete-one-history", c -> { int id = c.i("id", 0); c.user().chats.removeIf(m -> m.get("id").getAsInt() == id); return JsonNull.INSTANCE; });

        // ---------- messages (paths guessed: SystemMessageViewModel is missing) ----------
        route("message/get-message-list", c -> {
            List<JsonElement> l = new ArrayList<>(); List<JsonObject> ms = c.user().messages;
            for (int k = ms.size() - 1; k >= 0; k--) l.add(ms.get(k));
            return page(l, c.page(), c.pageSize());
        });
        route("message/get-unread-count", c -> { int n = 0; for (JsonObject m : c.user().messages) if (m.get("is_read").getAsInt() == 0) n++; return obj("count", n); });
        route("message/read-all", c -> { for (JsonObject m : c.user().messages) m.addProperty("is_read", 1); return JsonNull.INSTANCE; });
        route("user/complain-report", c -> {
            User u = c.user();
            String describe = c.p("complain_describe", "");
            if (describe.isBlank()) throw new ApiError(PARAM, "请输入投诉内容");
            JsonObject r = obj("id", ++nextId, "contact", c.p("contact", ""), "complain_describe", describe, "created_at", now());
            JsonArray types = new JsonArray(); for (String t : c.list("report_types_arr")) types.add((int) Double.parseDouble(t));
            JsonArray imgs = new JsonArray(); for (String p : c.list("complain_img_path")) imgs.add(p);
            r.add("report_types_arr", types); r.add("complain_img_path", imgs);
            u.reports.add(r);
            addMessage(u, "举报已收到", "我们会尽快处理：" + describe);
            return JsonNull.INSTANCE;
        }); // guessed
        pub("no-login/get-report-types", c -> obj("user_complain_report_types_list", data.get("reportTypes"))); // guessed

        // ---------- orders: created, never paid ----------
        route("order/pay", c -> order(c, "pay"));
        route("order/pay-sign", c -> order(c, "alipay-sign"));
        route("order/wechat-sign", c -> order(c, "wechat-sign"));
        route("renewal-manage/sub-list", c -> new JsonArray());          // nothing is ever paid, so no subscriptions
        route("renewal-manage/alipay-unsign", c -> { throw new ApiError(NOT_FOUND, "未找到签约记录"); });
        route("renewal-manage/refund-list", c -> new JsonArray());       // no paid orders
        route("renewal-manage/refund-check-list", c -> {
            c.user();
            JsonArray conds = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("refundRules")) { JsonObject o = e.getAsJsonObject().deepCopy(); o.addProperty("check_status", 0); o.addProperty("status", 0); conds.add(o); }
            return obj("is_apply", 0, "check_conditions", conds);
        });
        route("renewal-manage/apply-to-refund", c -> { throw new ApiError(NOT_FOUND, "订单不存在或未支付"); });

        // ---------- OSS STS ----------
        route("aispeed/sts", c -> {
            c.user();
            JsonObject cred = obj("AccessKeyId", "STS.stub-" + UUID.randomUUID().toString().substring(0, 8), "AccessKeySecret", "stub-secret",
                    "SecurityToken", "stub-token", "Expiration", iso(System.currentTimeMillis() + 3600_000L));
            JsonObject r = obj("RequestId", UUID.randomUUID().toString(), "endpoint", base + "oss", "bucket_name", "aispeed",
                    "upload_url", base + "oss/aispeed/", "file_base_url", base + "oss/aispeed/");
            r.add("Credentials", cred);
            r.add("AssumedRoleUser", obj("Arn", "acs:ram::stub:role/aispeed", "AssumedRoleId", "stub:aispeed"));
            return r;
        });

        // ---------- streams ----------
        streamPaths.addAll(List.of("deepseek-think/speak", "deepseek-think/speak2", "copywriting/create-article",
                "create-story-video-group/generate-novel-content", "ai-create-star/generate-prompt",
                "index/home-dialog-operation", "index/home-dialog-operation-v2", "ai-create-star/get-random-prompt"));
    }

    // =====================================================================================
    // Accounts
    private User newUser(String phone) {
        User u = new User();
        u.id = ++nextId; u.phone = phone; u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        JsonObject nu = data.getAsJsonObject("newUser");
        u.gold = nu.get("gold").getAsInt();
        int trial = nu.get("trialPerFeature").getAsInt();
        for (JsonElement e : data.getAsJsonArray("featureConfig")) {
            JsonObject f = e.getAsJsonObject();
            u.trials.put(f.get("template_type").getAsInt(), f.get("no_member_available").getAsInt() == 1 ? Math.min(trial, f.get("try_num").getAsInt()) : 0);
        }
        u.createdAt = now();
        users.put(u.id, u); usersByPhone.put(phone, u);
        coin(u, 1, u.gold, "新用户赠送");
        addMessage(u, "欢迎使用", "新用户赠送" + u.gold + "金币，每个功能可免费试用");
        log("new user " + u.id + " phone " + phone + " (non-VIP, gold " + u.gold + ", trials " + u.trials + ")");
        return u;
    }

    private JsonObject account(User u) {
        JsonObject a = new JsonObject();
        a.addProperty("id", u.id); a.addProperty("mobile", u.phone); a.addProperty("name", u.nickname); a.addProperty("nickname", u.nickname);
        a.addProperty("img", u.img); a.addProperty("sex", u.sex); a.addProperty("birthday", u.birthday); a.addProperty("status", 1);
        // role_type: "1" normal, "2" member until expire_at, "3" permanent (AccountBean.isVip)
        a.addProperty("role_type", u.vip ? "2" : "1");
        a.addProperty("expire_at", u.vip ? "2099-12-31 23:59:59" : "");
        a.addProperty("user_is_member", u.vip); a.addProperty("is_member_expired", u.vip ? 0 : 1);
        a.addProperty("total_gold_coin", u.gold); a.addProperty("usable_gold_coin", u.gold); a.addProperty("accumulated_gold_coin", u.gold);
        int used = 0; for (JsonObject l : u.coinLog) if (l.get("operation_type").getAsInt() == 2) used += l.get("num").getAsInt();
        a.addProperty("use_gold_coin", used);
        a.addProperty("is_bind_mobile", u.bound);
        a.addProperty("should_disable_screenshot", u.screenshotBlocked ? 0 : 1);
        a.addProperty("has_experience_vip_chance", 0); a.addProperty("experience_vip_day", 0);
        a.addProperty("invite_code", "INV" + u.id); a.addProperty("identifier", "u" + u.id);
        a.addProperty("created_at", u.createdAt); a.addProperty("updated_at", now());
        // balance_num_arr: remaining trials keyed by template_type id (TrialUsageInfo is missing from the tree)
        JsonObject trials = new JsonObject();
        for (Map.Entry<Integer, Integer> e : u.trials.entrySet()) trials.addProperty(String.valueOf(e.getKey()), e.getValue());
        a.add("balance_num_arr", trials);
        a.addProperty("use_deepseek_num", u.trials.getOrDefault(typeOf("DEEP_SEEK"), 0));
        a.addProperty("home_dialog_num", u.trials.getOrDefault(typeOf("HOME_CHAT"), 0));
        a.addProperty("create_story_video_num", u.trials.getOrDefault(typeOf("AUTO_VIDEO"), 0));
        a.addProperty("article_creation_num", u.trials.getOrDefault(typeOf("CREATE_ARTICLE"), 0));
        a.addProperty("ai_mouth_video_num", u.trials.getOrDefault(typeOf("TALKING_VIDEO"), 0));
        a.addProperty("tucson_video_num", u.trials.getOrDefault(typeOf("IMG2VIDEO"), 0));
        JsonArray ips = new JsonArray(); u.ipImages.forEach(ips::add);
        a.add("user_ip_images", ips);
        a.addProperty("is_show_service_error", false);
        return a;
    }

    private boolean takeCode(String phone, String code) {
        String want = smsCodes.get(phone);
        if (want == null || !want.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    private void coin(User u, int type, int num, String title) {
        JsonObject l = obj("id", ++nextId, "uid", u.id, "type", type, "title", title, "show_title", title, "num", Math.abs(num),
                "num_str", (num >= 0 ? "+" : "-") + Math.abs(num), "operation_type", num >= 0 ? 1 : 2,
                "operation_type_name", num >= 0 ? "获得" : "消耗", "type_name", num >= 0 ? "获得" : "消耗", "created_at", now());
        u.coinLog.add(l);
    }

    private void addMessage(User u, String title, String content) {
        u.messages.add(obj("id", ++nextId, "title", title, "content", content, "is_read", 0, "created_at", now()));
    }

    // =====================================================================================
    // Generation
    /** typeId of a router.FeatureType constant name (e.g. "IMG2VIDEO" = 4, "AI_STAR_FACTORY" = 18). */
    private int typeOf(String name) {
        Integer t = ft.get(name);
        if (t == null) throw new IllegalStateException("data.json featureTypes has no " + name + " (names follow router.FeatureType)");
        return t;
    }

    private int featureId(Ctx c, String name) {
        int t = c.i("template_type", -1);
        return t > 0 ? t : typeOf(name);
    }

    /** Charges one use of a feature: VIP pays gold (price, or by the feature's rule when -1), others spend a trial. Returns gold charged. */
    private int charge(User u, int type, boolean trialOnly, String text, int price) {
        if (u.vip && !trialOnly) {
            int cost = price >= 0 ? price : goldCost(type, text);
            if (u.gold < cost) throw new ApiError(GOLD_SHORT, "金币不足");
            u.gold -= cost;
            coin(u, 2, -cost, featureTitle(type) + "消耗");
            return cost;
        }
        int left = u.trials.getOrDefault(type, 0);
        if (left <= 0) throw new ApiError(TRIAL_OUT, "试用次数已用完");
        u.trials.put(type, left - 1);
        return 0;
    }

    private JsonObject newWork(User u, int type, String text, boolean trial, int gold, Ctx c) {
        checkSensitive(text);
        int id = ++nextId;
        boolean image = type == typeOf("TEXT2IMG") || type == typeOf("DRAWING");
        JsonObject w = new JsonObject();
        w.addProperty("id", id); w.addProperty("uid", u.id);
        w.addProperty("title", text.isBlank() ? featureTitle(type) : text.length() > 16 ? text.substring(0, 16) : text);
        w.addProperty("text", text);
        w.addProperty("template_type", type); w.addProperty("template_type_name", featureTitle(type));
        w.addProperty("acs_id", c.i("acs_id", c.i("asc_id", 0)));
        w.addProperty("my_work_classify_type", image ? 2 : 1); w.addProperty("my_work_classify_type_name", image ? "图片" : "视频");
        w.addProperty("create_status", 1); w.addProperty("create_status_name", "生成中");
        w.addProperty("create_start_time", now()); w.addProperty("created_at", now()); w.addProperty("updated_at", now());
        w.addProperty("works_create_time_text", data.getAsJsonObject("systemConfig").get("works_create_time_text").getAsString());
        w.addProperty("consume_gold", gold);
        w.addProperty("ai_whether_video_watermarked", trial || !u.vip ? 1 : 0);
        w.addProperty("img", firstNonBlank(c.p("image_url"), c.p("image_single"), first(c.list("images")), base + "files/placeholder.png?w=" + id));
        w.addProperty("video_url", ""); w.addProperty("picture_url", ""); w.addProperty("watermark_video_url", ""); w.addProperty("audio_url", "");
        w.addProperty("user_ip_image_id", c.i("user_ip_image_id", 0));
        w.addProperty("video_material_id", c.i("video_material_id", 0)); // the template (or own action video) the work is made from
        w.addProperty("ai_model_config_id", c.i("ai_model_config_id", c.i("model_id", 0)));
        if (trial) w.addProperty("trial_id", id);
        if (image) {
            JsonArray imgs = new JsonArray();
            int n = Math.max(1, Math.min(4, c.i("num", 1)));
            for (int k = 0; k < n; k++) imgs.add(obj("id", id * 10 + k, "prompt", text, "status", "pending", "image_url", "", "watermark_url", "", "ai_my_words_id", id, "size", c.p("extra", "0")));
            w.add("promptToImage", imgs);
        } else {
            JsonArray imgs = new JsonArray(); for (String s : c.list("images")) imgs.add(s);
            w.add("image_video", obj("id", id, "ai_my_words_id", id, "images", imgs, "text", text, "status", "1", "video", "", "cover", ""));
        }
        JsonObject m = material(u, c.i("video_material_id", 0)); // the inspiration: the photo and action video the request named
        String mv = m == null ? "" : m.get("video_url").getAsString(), mw = m == null ? "" : m.get("webp_url").getAsString();
        if (type == typeOf("PHOTO_DANCE") || type == typeOf("LIP_SYNC") || type == typeOf("PET_DANCE"))
            w.add("single_image_video_drivers", obj("material_id", c.i("video_material_id", 0), "image_url", c.p("image_url", ""), "video_url", mv, "webp_url", mw,
                    "video_can_download", 0, "image_can_download", 1)); // the user's own photo may be saved again
        if (type == typeOf("CREATIVE_VIDEO"))
            w.add("effect_videos", obj("video_url", mv, "webp_url", mw, "is_vip", 0, "status", 1, "image_left", c.p("image_left", ""), "image_right", c.p("image_right", ""),
                    "image_single", c.p("image_single", ""), "video_material_id", c.i("video_material_id", 0), "generate_type", c.i("generate_type", 1), "image_size", c.p("image_size", "")));
        w.addProperty("_uid", u.id); w.addProperty("_polls", 0); w.addProperty("_trial", trial);
        JsonArray src = new JsonArray(); // the pictures the work is made from, read when it is generated
        for (String k : new String[]{"image_url", "image_single", "images", "goods_image_url"}) for (String s : c.list(k)) if (!s.isBlank()) src.add(s);
        w.add("_src", src);
        works.put(id, w);
        log("work " + id + " created (" + featureTitle(type) + (trial ? ", trial" : "") + ", gold " + gold + ") for user " + u.id);
        return w;
    }

    private Object created(Ctx c, String feature, String text) { return created(c, feature, text, -1); }

    private Object created(Ctx c, String feature, String text, int price) {
        User u = c.user();
        int type = featureId(c, feature);
        int gold = charge(u, type, false, text, price);
        return obj("ai_my_words", view(newWork(u, type, text, !u.vip, gold, c)));
    }

    private Object trial(Ctx c, String feature, String text) {
        User u = c.user();
        int type = featureId(c, feature);
        charge(u, type, true, text, -1);
        JsonObject w = newWork(u, type, text, true, 0, c);
        int id = w.get("id").getAsInt();
        return obj("trail_id", id, "ai_my_words_id", id, "text", text, "image_url", w.get("img"), "video_url", "", "audio_url", "",
                "video_can_download", 0, "image_can_download", 0, "is_preset", 0, "consume_gold", 0);
    }

    /** Each read of a work counts as a poll; after 2 polls it is done with URLs served by this server. */
    private JsonObject poll(JsonObject w) {
        if (w.get("create_status").getAsInt() != 1) return w;
        int n = w.get("_polls").getAsInt() + 1;
        w.addProperty("_polls", n);
        if (n >= 2 && missingSource(w)) { // a picture uploaded to this server's storage that it does not hold: the generation fails
            w.addProperty("create_status", 0); w.addProperty("create_status_name", "生成失败");
            w.addProperty("fail_reason", "素材图片读取失败"); w.addProperty("fail_time", now()); w.addProperty("updated_at", now());
            if (w.has("promptToImage")) for (JsonElement e : w.getAsJsonArray("promptToImage")) e.getAsJsonObject().addProperty("status", ""); // the app's failed image
            log("work " + w.get("id").getAsInt() + " failed: missing source picture");
        } else if (n >= 2) {
            int id = w.get("id").getAsInt();
            String png = base + "files/placeholder.png?w=" + id, mp4 = base + "files/placeholder.mp4?w=" + id;
            boolean image = w.has("promptToImage");
            w.addProperty("create_status", 2); w.addProperty("create_status_name", "生成成功");
            w.addProperty("create_end_time", now()); w.addProperty("updated_at", now());
            w.addProperty("picture_url", png); w.addProperty("picture_url_watermark", png);
            if (!image) { w.addProperty("video_url", mp4); w.addProperty("watermark_video_url", mp4); w.addProperty("temp_video", mp4); w.addProperty("temp_video_watermark", mp4); }
            if (w.get("template_type").getAsInt() == typeOf("AUTO_VIDEO")) w.addProperty("audio_url", base + "files/placeholder.wav?w=" + id);
            w.add("video_info", obj("width", 720, "height", 1280));
            if (image) for (JsonElement e : w.getAsJsonArray("promptToImage")) { JsonObject o = e.getAsJsonObject(); o.addProperty("status", "success"); o.addProperty("image_url", png + "&i=" + o.get("id")); o.addProperty("watermark_url", png + "&i=" + o.get("id")); }
            else { JsonObject iv = w.getAsJsonObject("image_video"); iv.addProperty("status", "2"); iv.addProperty("video", mp4); iv.addProperty("cover", png); }
            User u = users.get(w.get("_uid").getAsInt());
            if (u != null) addMessage(u, "作品生成完成", "您的作品「" + w.get("title").getAsString() + "」已生成");
            log("work " + id + " done");
        }
        return w;
    }

    /** Whether a picture the work is made from lies in this server's storage (oss/...) but is not stored there. */
    private boolean missingSource(JsonObject w) {
        if (!w.has("_src")) return false;
        for (JsonElement e : w.getAsJsonArray("_src")) {
            String url = e.getAsString().split("\\?")[0];
            if (url.startsWith(base + "oss/") && !files.containsKey("/" + url.substring(base.length()))) return true;
        }
        return false;
    }

    private static JsonObject view(JsonObject w) {
        JsonObject v = w.deepCopy();
        v.remove("_uid"); v.remove("_polls"); v.remove("_trial"); v.remove("_src");
        return v;
    }

    private JsonObject ownWork(User u, int id) {
        JsonObject w = works.get(id);
        if (w == null || w.get("_uid").getAsInt() != u.id) throw new ApiError(NOT_FOUND, "作品不存在");
        return w;
    }

    private Object order(Ctx c, String kind) {
        User u = c.user();
        int goodId = c.i("good_id", 0);
        JsonObject good = null;
        for (JsonElement e : data.getAsJsonArray("goods")) if (e.getAsJsonObject().get("id").getAsInt() == goodId) good = e.getAsJsonObject();
        if (good == null) throw new ApiError(NOT_FOUND, "商品不存在");
        int id = ++nextId;
        String no = "STUB" + System.currentTimeMillis() + id;
        JsonObject o = obj("id", id, "order_number", no, "order_user_id", u.id, "order_user_mobile", u.phone, "order_user_name", u.nickname,
                "good_type", good.get("good_type"), "new_goods_id", goodId, "order_goods_name", good.get("name"),
                "order_pay_type", c.i("order_pay_type", 1), "order_pay_price", (int) Math.round(good.get("price").getAsDouble() * 100),
                "order_status", 0, "order_mobile_type", c.p("order_mobile_type", "2"), "app_pay_type", c.p("app_pay_type", "1"),
                "order_channel", c.p("order_channel", ""), "order_app_version", c.p("order_app_version", ""),
                "gold_coin", good.has("gold_coin") ? good.get("gold_coin").getAsInt() : 0, "is_renewal", "pay".equals(kind) ? 0 : 1,
                "current_member_status", u.vip ? 1 : 0, "is_first_order", orders.isEmpty() ? 1 : 0, "created_at", now(), "updated_at", now());
        orders.add(o);
        log("order " + no + " created (" + kind + ", good " + goodId + ") for user " + u.id + " -- never paid");
        // Parameters that lead to no payment: empty WeChat prepay/sign, Alipay string that no SDK accepts.
        JsonObject wx = obj("appid", "", "partnerid", "", "prepayid", "", "pre_entrustweb_id", "", "package", "", "noncestr", "",
                "timestamp", "", "sign", "", "miniprogram_username", "", "miniprogram_path", "");
        JsonObject r = new JsonObject();
        r.add("res_wechat", wx); r.add("order", o); r.addProperty("res", "stub_no_payment=1&order_number=" + no);
        return r;
    }

    // =====================================================================================
    // Streams
    private void stream(Ctx c) throws IOException {
        String text; JsonObject err = null;
        String reasoning = "", answer = "";
        synchronized (lock) {
            try {
                User u = c.user();
                String key = c.path;
                int type;
                if (key.startsWith("deepseek-think")) type = typeOf("DEEP_SEEK");
                else if (key.startsWith("index/home-dialog")) type = typeOf("HOME_CHAT");
                else if (key.startsWith("copywriting")) type = c.i("template_type", typeOf("CREATE_ARTICLE"));
                else type = -1; // prompt helpers are free
                String prompt = c.p("text", "");
                if (key.startsWith("ai-create-star")) prompt = promptHelperInput(c);
                checkSensitive(prompt);
                if (type > 0) charge(u, type, false, prompt, -1);
                if (key.startsWith("deepseek-think") && c.i("is_deep_think", 0) == 1)
                    reasoning = "先理解问题：「" + prompt + "」。再分几点组织回答。";
                answer = composeAnswer(key, prompt, c);
            } catch (ApiError e) {
                err = obj("code", e.code, "msg", e.getMessage(), "data", JsonNull.INSTANCE);
                log("-> stream error " + e.code + " " + e.getMessage());
            }
        }
        if (err != null) text = GSON.toJson(err);
        else {
            StringBuilder sb = new StringBuilder();
            if (!reasoning.isEmpty()) sb.append("##reastart##").append(clean(reasoning)).append("##reaend##");
            sb.append("##outstart##").append(clean(answer)).append("##outend##");
            text = sb.toString();
        }
        c.ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        c.ex.getResponseHeaders().set("Cache-Control", "no-cache");
        c.ex.sendResponseHeaders(200, 0);
        try (OutputStream os = c.ex.getResponseBody()) {
            // Text goes out in 12-char pieces; a ##marker## always travels whole, as the real stream
            // sends it (the app looks for each marker within one read).
            List<String> pieces = new ArrayList<>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("##[a-z]+##").matcher(text);
            int at = 0;
            while (at < text.length()) {
                int next = m.find(at) ? m.start() : text.length();
                for (int k = at; k < next; k += 12) pieces.add(text.substring(k, Math.min(next, k + 12)));
                if (next < text.length()) { pieces.add(m.group()); at = m.end(); } else at = next;
            }
            for (String piece : pieces) {
                os.write(piece.getBytes(StandardCharsets.UTF_8));
                os.flush();
                try { Thread.sleep(15); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); break; }
            }
        } catch (IOException e) {
            log("stream closed by client: " + e.getMessage());
        } finally {
            c.ex.close();
        }
    }

    private String promptHelperInput(Ctx c) {
        StringBuilder sb = new StringBuilder();
        for (String k : List.of("goods_image_url", "story_style", "duration", "user_ip_image_id", "prompt_key"))
            if (c.p(k) != null && !c.p(k).isBlank()) sb.append(k).append('=').append(c.p(k)).append(' ');
        return sb.toString().trim();
    }

    private String composeAnswer(String key, String prompt, Ctx c) {
        String topic = prompt.isBlank() ? "这个主题" : prompt;
        if (key.startsWith("copywriting"))
            return "# " + topic + "\n\n" + topic + "是一个值得认真讨论的话题。\n\n## 一、背景\n围绕「" + topic + "」，我们先梳理它的来龙去脉。\n\n## 二、要点\n1. 明确目标。\n2. 找准受众。\n3. 持续输出。\n\n## 三、结语\n希望这篇关于「" + topic + "」的文章对你有帮助。";
        if (key.startsWith("create-story")) {
            int max = c.i("max_word_count", 300);
            String s = "从前，" + topic + "。主人公在清晨出发，一路上遇到了新的朋友，也经历了意想不到的挑战。最后，他明白了坚持的意义，故事在温暖的夕阳中结束。";
            return s.length() > max ? s.substring(0, max) : s;
        }
        if (key.startsWith("ai-create-star")) {
            String style = c.p("story_style", "");
            return "镜头一：主角手持商品微笑介绍" + (style.isBlank() ? "" : "（风格" + style + "）") + "。镜头二：特写商品细节。镜头三：主角展示使用效果并号召下单。";
        }
        return "关于「" + topic + "」：\n1. 这是一个很好的问题。\n2. 简单来说，可以从目标、方法和结果三方面来看。\n3. 如需更详细的内容，请继续提问。";
    }

    /** The app treats any chunk containing the text "code" as an error; keep it out of answers. */
    private static String clean(String s) { return s.replace("code", "Code").replace("##", "#"); }

    // =====================================================================================
    // Files: /files/placeholder.* and OSS uploads under /oss/...
    private void serveFile(HttpExchange ex, String path) throws IOException {
        try {
            String name = path.substring("files/".length());
            switch (name) {
                case "placeholder.png": sendBytes(ex, 200, "image/png", png()); break;
                case "placeholder.mp4": sendBytes(ex, 200, "video/mp4", mp4()); break;
                case "placeholder.wav": sendBytes(ex, 200, "audio/wav", wav()); break;
                default: {
                    if (name.matches("aispeed-[0-9A-Za-z.]+\\.apk")) { sendBytes(ex, 200, "application/vnd.android.package-archive", apk(name)); break; }
                    byte[] b = files.get("/" + path);
                    if (b == null) { log("unhandled /" + path); sendBytes(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); }
                    else sendBytes(ex, 200, guessType(path), b);
                }
            }
        } finally { ex.close(); }
    }

    /** PUT/POST stores the body under the path (multipart: the file part, under key= if given); GET/HEAD serves it. */
    private void handleStorage(HttpExchange ex, String path) throws IOException {
        try {
            String m = ex.getRequestMethod();
            if ("PUT".equals(m) || "POST".equals(m)) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                String key = path;
                if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                    Map<String, byte[]> parts = multipart(body, ct);
                    byte[] file = parts.getOrDefault("file", new byte[0]);
                    if (parts.containsKey("key")) key = (path.endsWith("/") ? path : path + "/") + new String(parts.get("key"), StandardCharsets.UTF_8).replaceFirst("^/", "");
                    body = file;
                }
                files.put(key, body);
                log("stored " + body.length + " bytes at " + key);
                String url = base + key.substring(1);
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                sendJson(ex, envelope(OK, "请求成功", obj("url", url)));
            } else if ("GET".equals(m) || "HEAD".equals(m)) {
                byte[] b = files.get(path);
                if (b == null) { log("unhandled " + path); sendBytes(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); }
                else sendBytes(ex, 200, guessType(path), b);
            } else if ("DELETE".equals(m)) {
                files.remove(path); sendBytes(ex, 204, "text/plain", new byte[0]);
            } else {
                log("unhandled " + m + " " + path); sendBytes(ex, 405, "text/plain", new byte[0]);
            }
        } finally { ex.close(); }
    }

    private static Map<String, byte[]> multipart(byte[] body, String ct) {
        Map<String, byte[]> out = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!bm.find()) return out;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (!nm.find()) continue;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            out.put(nm.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return out;
    }

    private static String guessType(String p) {
        String s = p.toLowerCase(Locale.ROOT);
        if (s.endsWith(".png")) return "image/png";
        if (s.endsWith(".jpg") || s.endsWith(".jpeg")) return "image/jpeg";
        if (s.endsWith(".webp")) return "image/webp";
        if (s.endsWith(".gif")) return "image/gif";
        if (s.endsWith(".mp4")) return "video/mp4";
        if (s.endsWith(".wav")) return "audio/wav";
        if (s.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    private static byte[] pngCache;
    /** A 64x64 valid PNG built in code (solid colour). */
    private static synchronized byte[] png() {
        if (pngCache != null) return pngCache;
        try {
            int w = 64, h = 64;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) { raw.write(0); for (int x = 0; x < w; x++) { raw.write(0x4A); raw.write(0x90); raw.write(0xE2); } }
            java.util.zip.Deflater d = new java.util.zip.Deflater();
            d.setInput(raw.toByteArray()); d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream(); byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array()); chunk(out, "IDAT", z.toByteArray()); chunk(out, "IEND", new byte[0]);
            return pngCache = out.toByteArray();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t); out.write(body);
        crc.update(t); crc.update(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * mp4: if system property backend.video names a file, that file is served; otherwise a tiny byte array
     * (an 'ftyp' box plus an empty 'moov'): enough for content-type checks and downloads, NOT playable.
     */
    /** A release package: a zip holding one entry that names the release (not installable; the installer is not run here). */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
            z.putNextEntry(new java.util.zip.ZipEntry("release.txt"));
            z.write(name.getBytes(StandardCharsets.UTF_8));
            z.closeEntry();
        }
        return out.toByteArray();
    }

    private static byte[] mp4() throws IOException {
        String p = System.getProperty("backend.video");
        if (p != null && !p.isBlank() && Files.isRegularFile(Paths.get(p))) return Files.readAllBytes(Paths.get(p));
        return new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1',
                0, 0, 0, 8, 'm', 'o', 'o', 'v'};
    }

    /** 0.5 s of silence, 8 kHz 8-bit mono PCM WAV. */
    private static byte[] wav() {
        int n = 4000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int k = 0; k < n; k++) b.put((byte) 0x80);
        return b.array();
    }

    // =====================================================================================
    // Data helpers
    private JsonObject systemConfig() {
        JsonObject s = data.getAsJsonObject("systemConfig").deepCopy();
        s.add("template_type_list", data.get("featureConfig"));
        s.add("android_vip_rights_comparison", data.get("vipRights"));
        s.add("ios_vip_rights_comparison", data.get("vipRights"));
        s.add("oss_conf", obj("bucket_name", "aispeed", "endpoint", base + "oss"));
        JsonArray covers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("examples")) if (covers.size() < 3) covers.add(e.getAsJsonObject().get("cover"));
        s.add("image2video_template", covers);
        if (maintenanceNotice != null) s.getAsJsonObject("version").addProperty("public_notice", maintenanceNotice);
        s.getAsJsonObject("version").addProperty("enable_bind_mobile", data.getAsJsonObject("newUser").get("bindMobileRequired").getAsInt() == 1 ? 1 : s.getAsJsonObject("version").get("enable_bind_mobile").getAsInt());
        return s;
    }

    /**
     * The gold one use of a feature costs, by the rule its config gives the app (member_gold_consumption_type, read as
     * FeatureConfigEntity does): 1 by the text's length, a block of ai_novel_gold_coin_base characters (100) costing
     * gold_cost_per80_words (2), one block at least; otherwise times_decr_gold_num per use.
     */
    private int goldCost(int type, String text) {
        for (JsonElement e : data.getAsJsonArray("featureConfig")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("template_type").getAsInt() != type) continue;
            if (f.get("member_gold_consumption_type").getAsInt() != 1) return f.get("times_decr_gold_num").getAsInt();
            int base = f.has("ai_novel_gold_coin_base") ? f.get("ai_novel_gold_coin_base").getAsInt() : 100;
            int per = Math.max(1, f.has("gold_cost_per80_words") ? f.get("gold_cost_per80_words").getAsInt() : 2);
            return Math.max(1, base > 0 ? text.length() / base : 1) * per;
        }
        return 10;
    }

    /**
     * The price of the model a request names (ai_model_config_id), as the sale screens (SaleVideoViewModel.getTotalCost) and the text-to-image panel show it:
     * its consume_gold_num, else gold_cost_per10_seconds per started 10 seconds of the request's duration.
     */
    private int modelCost(Ctx c) {
        JsonObject m = model(c);
        if (m == null) return -1;
        if (m.get("consume_gold_num").getAsInt() > 0) return m.get("consume_gold_num").getAsInt();
        return (m.has("gold_cost_per10_seconds") ? m.get("gold_cost_per10_seconds").getAsInt() : 0) * ((c.i("duration", 0) + 9) / 10);
    }

    /**
     * The image-to-video panel's price (Img2VideoPanelDialog.calculateGoldCost): gold_cost_per10_seconds for the duration, rounded
     * up, else the model's consume_gold_num; -1 (the feature's rule) when no model is named, as by the older screen.
     */
    private int img2videoCost(Ctx c) {
        JsonObject m = model(c);
        if (m == null) return -1;
        int perTen = m.has("gold_cost_per10_seconds") ? m.get("gold_cost_per10_seconds").getAsInt() : 0, seconds = c.i("duration", 0);
        return perTen > 0 && seconds > 0 ? (perTen * seconds + 9) / 10 : m.get("consume_gold_num").getAsInt();
    }

    /** The model a request names (ai_model_config_id, or text to image's model_id); null when none. */
    private JsonObject model(Ctx c) {
        int id = c.i("ai_model_config_id", c.i("model_id", 0));
        for (JsonElement e : data.getAsJsonArray("aiModels")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private String featureTitle(int type) {
        for (JsonElement e : data.getAsJsonArray("featureConfig")) if (e.getAsJsonObject().get("template_type").getAsInt() == type) return e.getAsJsonObject().get("title").getAsString();
        return "AI创作";
    }

    private void checkSensitive(String text) {
        if (text == null) return;
        for (JsonElement w : data.getAsJsonArray("sensitiveWords")) if (text.contains(w.getAsString())) throw new ApiError(SENSITIVE, "您的内容包含敏感信息");
    }

    private JsonObject findExample(int id) {
        for (JsonElement e : data.getAsJsonArray("examples")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject exampleView(JsonObject x, User u) {
        JsonObject o = x.deepCopy();
        int id = o.get("id").getAsInt();
        o.addProperty("is_enabled", 1);
        o.addProperty("usage_count", o.get("usage_count").getAsInt() + exampleClicks.getOrDefault(id, 0));
        o.addProperty("usage_count_desc", o.get("usage_count").getAsInt() + "人使用");
        o.addProperty("favorites_num", o.get("favorites_num").getAsInt() + (int) users.values().stream().filter(w -> w.favourites.contains(id)).count());
        o.addProperty("is_collect", u != null && u.favourites.contains(id));
        o.addProperty("show_image", o.get("cover").getAsString());
        o.addProperty("show_video", o.get("video_url").getAsString());
        return o;
    }

    private List<JsonElement> examples(User u) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("examples")) l.add(exampleView(e.getAsJsonObject(), u));
        return l;
    }

    private JsonArray examplesByIds(JsonArray ids, User u) {
        JsonArray a = new JsonArray();
        for (JsonElement id : ids) { JsonObject x = findExample(id.getAsInt()); if (x != null) a.add(exampleView(x, u)); }
        return a;
    }

    private JsonArray examplesOfType(int type, int acs, User u) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("examples")) {
            JsonObject x = e.getAsJsonObject();
            if (type > 0 && x.get("template_type").getAsInt() != type) continue;
            if (acs > 0 && x.get("acs_id").getAsInt() != acs) continue;
            a.add(exampleView(x, u));
        }
        return a;
    }

    private JsonObject withExample(JsonObject banner) {
        JsonObject o = banner.deepCopy();
        if (o.has("ai_example_detail_id")) { JsonObject x = findExample(o.get("ai_example_detail_id").getAsInt()); if (x != null) o.add("ai_example_detail", exampleView(x, null)); }
        return o;
    }

    private List<JsonObject> hotWords() {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("hotWords")) { JsonObject o = e.getAsJsonObject().deepCopy(); m.put(o.get("keyword").getAsString(), o); }
        int id = 100;
        for (Map.Entry<String, Integer> e : searchCounts.entrySet()) {
            JsonObject o = m.computeIfAbsent(e.getKey(), k -> obj("keyword", k, "num", 0, "is_enabled", 1));
            if (!o.has("id")) o.addProperty("id", ++id);
            o.addProperty("num", o.get("num").getAsInt() + e.getValue());
        }
        List<JsonObject> l = new ArrayList<>(m.values());
        l.sort((a, b) -> b.get("num").getAsInt() - a.get("num").getAsInt());
        return l;
    }

    /** A template, or the user's own action video, by its video_material_id; null when none. */
    private JsonObject material(User u, int id) {
        for (JsonObject a : u.actionVideos) if (a.get("id").getAsInt() == id) return a;
        for (JsonElement e : data.getAsJsonArray("templates")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject findIn(List<JsonObject> l, int id) {
        for (JsonObject o : l) if (o.get("id").getAsInt() == id) return o;
        throw new ApiError(NOT_FOUND, "记录不存在");
    }

    /** PageList shape (limit/list/page/pages/total) plus Laravel aliases the other page classes read. */
    private static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        JsonArray items = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) items.add(all.get(k));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        JsonObject o = new JsonObject();
        o.addProperty("limit", size); o.add("list", items); o.addProperty("page", page); o.addProperty("pages", pages); o.addProperty("total", all.size());
        return o;
    }

    /** Laravel paginator shape (current_page/data/last_page/per_page/total) for MyToneBeans / TimbreBean / dub logs. */
    private static JsonObject laravelPage(List<JsonObject> all, int page, int size) {
        JsonObject p = page(all, page, size);
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page); o.add("data", p.get("list")); o.addProperty("last_page", p.get("pages").getAsInt());
        o.addProperty("per_page", size); o.addProperty("total", all.size());
        o.addProperty("from", all.isEmpty() ? 0 : (page - 1) * size + 1); o.addProperty("to", Math.min(all.size(), page * size));
        return o;
    }

    /** HotItemBean shape: {item:[ExampleItem], total}. */
    private static JsonObject hotItems(List<JsonElement> all, int page, int size) {
        JsonObject p = page(all, page, size);
        JsonObject o = new JsonObject();
        o.add("item", p.get("list")); o.addProperty("total", all.size()); o.addProperty("page", page); o.addProperty("pages", p.get("pages").getAsInt());
        return o;
    }

    private static List<JsonElement> toList(JsonArray a) { List<JsonElement> l = new ArrayList<>(); a.forEach(l::add); return l; }

    private static String first(List<String> l) { return l.isEmpty() ? null : l.get(0); }

    private static String str(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null; }
    private static String firstNonBlank(String... s) { for (String x : s) if (x != null && !x.isBlank()) return x; return ""; }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k + 1 < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v == null) o.add(key, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v.toString());
        }
        return o;
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    private static String iso(long t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return f.format(new Date(t));
    }
}
