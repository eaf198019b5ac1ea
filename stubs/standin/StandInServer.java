// Stand-in for the app's API servers and the ad SDK's servers (not reachable here):
// one small HTTP server on loopback that answers every endpoint the code calls, computed from the request
// and the data file standin-data.json, keeping per-user state (categories, collections, download log,
// feedback, reports, ad events) while it runs. Media (images, video placeholders, apk) are generated. A test may
// have the next request of a path answer an API error code or an HTTP error status.
// Point the app at it with -Dapp.base.url=<baseUrl()>.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.GZIPOutputStream;

public class StandInServer {
    private static final int WALLPAPERS_PER_CATEGORY = 23;

    private final Gson gson = new Gson();
    private final JsonObject data;
    private HttpServer server;

    /** Everything the server received, by path, in order (bodies as text); a run or test reads it back. */
    public final Map<String, List<String>> received = new ConcurrentHashMap<>();
    /** Per-user state, keyed by the uid header ("guest" before login). */
    private final Map<String, UserState> users = new ConcurrentHashMap<>();
    /** The apk version that appUpgradeInfo offers; null (the default) offers none. */
    public volatile String upgradeVersion;
    /** Whether that version must be installed (forcedUpgrade). */
    public volatile boolean upgradeForced;
    /** Errors a test sets, by path suffix, each answered once: "api" codes in the envelope, "http" statuses. */
    private final Map<String, Integer> apiErrors = new ConcurrentHashMap<>();
    private final Map<String, Integer> httpErrors = new ConcurrentHashMap<>();
    /** The ad policy (JSON) the control endpoint serves; null (the default) serves the data file's (see defaultAdPolicy). */
    public volatile String adPolicy;
    /** Paths (by suffix) that answer HTTP 500, as a server in trouble would; what they receive is still kept. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    static class UserState {
        final Map<String, List<String>> categories = new HashMap<>();
        final Set<String> collected = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<String> downloaded = Collections.synchronizedSet(new LinkedHashSet<>());
        final Set<String> favourites = Collections.synchronizedSet(new LinkedHashSet<>());
        int recommended;
    }

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("standin-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StandInServer shared;

    /** Starts the one server of this JVM (once) and sets the app.base.url setting to it. */
    public static synchronized StandInServer shared() {
        if (shared == null) {
            try {
                shared = new StandInServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.base.url", shared.baseUrl());
        }
        return shared;
    }

    public StandInServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The next request whose path ends with pathSuffix gets the envelope {code, msg} with this code. */
    public void answerApiError(String pathSuffix, int code) {
        apiErrors.put(pathSuffix, code);
    }

    /** The next request whose path ends with pathSuffix gets this HTTP status and no body. */
    public void answerHttpError(String pathSuffix, int status) {
        httpErrors.put(pathSuffix, status);
    }

    private static Integer take(Map<String, Integer> errors, String path) {
        for (String suffix : errors.keySet()) {
            if (path.endsWith(suffix)) return errors.remove(suffix);
        }
        return null;
    }

    /** The data file's ad policy (JSON), for a test to change and set as adPolicy. */
    public String defaultAdPolicy() {
        return data.get("adPolicy").toString();
    }

    public List<String> received(String pathSuffix) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : received.entrySet()) {
            if (e.getKey().endsWith(pathSuffix)) out.addAll(e.getValue());
        }
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body.isEmpty() ? String.valueOf(query) : body);
        String uid = ex.getRequestHeaders().getFirst("uid");
        UserState user = users.computeIfAbsent(uid == null || uid.isEmpty() ? "guest" : uid, k -> new UserState());
        Integer httpError = take(httpErrors, path);
        Integer apiError = take(apiErrors, path);
        try {
            for (String f : failing) {
                if (path.endsWith(f)) {
                    send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            if (httpError != null) {
                ex.sendResponseHeaders(httpError, -1);
                ex.close();
            } else if (apiError != null) {
                json(ex, gson.toJson(envelope(new ApiError(apiError, "error " + apiError))));
            } else if (path.startsWith("/media/")) {
                media(ex, path.substring("/media/".length()));
            } else if (path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + path.substring(4)
                        + "</title></head><body><h1>" + path.substring(4) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/adsdk/api/control/v2/ads")) {
                JsonObject r = new JsonObject();
                r.addProperty("code", 1);
                r.addProperty("msg", "ok");
                String policy = adPolicy;
                r.addProperty("data", gzipBase64(policy != null ? policy : defaultAdPolicy()));
                json(ex, r.toString());
            } else if (path.endsWith("/sdkdata/api/event/up") || path.endsWith("/adsdk/api/crash/post")) {
                json(ex, "{\"code\":1,\"msg\":\"ok\"}");
            } else {
                json(ex, gson.toJson(envelope(api(path, query, body, user, ex))));
            }
        } catch (RuntimeException e) {
            json(ex, "{\"code\":1002,\"msg\":\"" + e + "\"}");
        }
    }

    private Map<String, Object> envelope(Object result) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (result instanceof ApiError) {
            r.put("code", ((ApiError) result).code);
            r.put("msg", ((ApiError) result).msg);
            return r;
        }
        r.put("code", 0);
        r.put("msg", "ok");
        r.put("data", result);
        return r;
    }

    static class ApiError {
        final int code;
        final String msg;

        ApiError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    private Object api(String path, Map<String, String> q, String body, UserState user, HttpExchange ex) {
        String p = path.replaceFirst("^.*?/api/", "");
        switch (p) {
            case "login/login": {
                JsonObject login = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                String guid = login.has("guid") ? login.get("guid").getAsString() : "anonymous";
                Map<String, Object> person = new LinkedHashMap<>();
                person.put("uid", "u" + Integer.toHexString(guid.hashCode() & 0x7fffffff));
                person.put("token", "t" + Long.toHexString(System.nanoTime()));
                person.put("createTime", System.currentTimeMillis());
                person.put("register", true);
                return person;
            }
            case "config/loadAppConfigV2": {
                Map<String, String> config = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("appConfig").entrySet()) {
                    config.put(e.getKey(), e.getValue().toString().replace("{base}", base(ex)));
                }
                return config;
            }
            case "config/getLimitVideoInfo":
                return new ArrayList<>();
            case "control/cfg":
                return data.get("adConfig");
            case "config/appUpgradeInfo": {
                JsonObject v = data.getAsJsonObject("version").deepCopy();
                v.addProperty("enabled", upgradeVersion != null);
                if (upgradeVersion != null) v.addProperty("version", upgradeVersion);
                v.addProperty("forcedUpgrade", upgradeForced);
                v.addProperty("downloadUrl", base(ex) + "/media/app-" + upgradeVersion + ".apk");
                return v;
            }
            case "wallPaper/listDynamicCategory":
                return chosen(user, "dynamic");
            case "wallPaper/listStaticCategory":
                return chosen(user, "static");
            case "wallPaper/listCustomerWallPaperCategories": {
                Map<String, Object> all = new LinkedHashMap<>();
                all.put("image_dynamic_category", categories("dynamic"));
                all.put("image_static_category", categories("static"));
                return all;
            }
            case "userWallPaperCategory/saveUserDynamicWallPaperCategory": {
                for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    List<String> values = new ArrayList<>();
                    for (JsonElement v : o.getAsJsonArray("values")) values.add(v.getAsString());
                    user.categories.put(o.get("type").getAsString(), values);
                }
                return null;
            }
            case "wallPaper/pageWallPaperByRules": {
                List<Map<String, Object>> all = new ArrayList<>();
                String category = q.get("categoryValue");
                for (String c : allCategoryValues()) {
                    if (category == null || category.equals(c)) all.addAll(wallpapers(c, user, ex));
                }
                return page(all, q);
            }
            case "wallPaper/pageCollectWallPaper":
                return page(byIds(user.collected, user, ex), q);
            case "userWallPaperCategory/download/pageLog":
                return page(byIds(user.downloaded, user, ex), q);
            case "wallPaper/collect":
                user.collected.add(imageId(body));
                return null;
            case "wallPaper/removeCollect":
                user.collected.remove(imageId(body));
                return null;
            case "userWallPaperCategory/download/addLog":
                user.downloaded.add(imageId(body));
                return null;
            case "common/suggestion": {
                JsonObject f = JsonParser.parseString(body).getAsJsonObject();
                if (!f.has("content") || f.get("content").getAsString().trim().isEmpty()) {
                    return new ApiError(1002, "content is empty");
                }
                return null;
            }
            case "home/hotV2":
                return videoPage(videos(user, ex), q);
            case "video/getUserRecommendVideo": {
                // Each request of a user recommends the next video of the hot list.
                List<Map<String, Object>> all = videos(user, ex);
                synchronized (user) {
                    return all.get(user.recommended++ % all.size());
                }
            }
            case "home/favorite": {
                JsonObject f = JsonParser.parseString(body).getAsJsonObject();
                String id = f.get("id").getAsString();
                if (videos(user, ex).stream().noneMatch(v -> id.equals(v.get("id")))) {
                    return new ApiError(1002, "no such video: " + id);
                }
                if (Boolean.parseBoolean(f.get("like").getAsString())) user.favourites.add(id);
                else user.favourites.remove(id);
                return Boolean.TRUE;
            }
            case "ring/listCollections": {
                // The user's favourite videos, newest first, after the nextId cursor.
                List<String> ids;
                synchronized (user.favourites) {
                    ids = new ArrayList<>(user.favourites);
                }
                Collections.reverse(ids);
                int from = q.containsKey("nextId") && ids.contains(q.get("nextId")) ? ids.indexOf(q.get("nextId")) + 1 : 0;
                int size = Integer.parseInt(q.getOrDefault("size", "10"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : ids.subList(from, Math.min(ids.size(), from + size))) {
                    for (Map<String, Object> v : videos(user, ex)) if (id.equals(v.get("id"))) list.add(v);
                }
                Map<String, Object> body2 = new LinkedHashMap<>();
                body2.put("next", from + size < ids.size() ? ids.get(from + size - 1) : null);
                body2.put("list", list);
                return body2;
            }
            case "pay/order/status": {
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("status", PayOrderBilling.queryOrderStatus(q.get("payId")));
                return order;
            }
            case "operate/getOperate":
                return data.get("operate");
            case "report/report":
            case "log/saveImageEventLog":
            case "log/addUserContentLogV2":
                return null;
            default:
                return new ApiError(404, "no such endpoint: " + path);
        }
    }

    private String base(HttpExchange ex) {
        return "http://127.0.0.1:" + ex.getLocalAddress().getPort();
    }

    private static String imageId(String body) {
        return JsonParser.parseString(body).getAsJsonObject().get("imageId").getAsString();
    }

    private JsonArray categories(String type) {
        return data.getAsJsonObject("categories").getAsJsonArray(type);
    }

    private List<String> allCategoryValues() {
        List<String> out = new ArrayList<>();
        for (String type : new String[]{"dynamic", "static"}) {
            for (JsonElement e : categories(type)) out.add(e.getAsJsonObject().get("value").getAsString());
        }
        return out;
    }

    private boolean isDynamic(String categoryValue) {
        for (JsonElement e : categories("dynamic")) {
            if (e.getAsJsonObject().get("value").getAsString().equals(categoryValue)) return true;
        }
        return false;
    }

    /** The user's saved categories of a type (saved as image_<type>_category), in the saved order; all before any save. */
    private JsonArray chosen(UserState user, String type) {
        List<String> saved = user.categories.get("image_" + type + "_category");
        if (saved == null) return categories(type);
        JsonArray out = new JsonArray();
        for (String value : saved) {
            for (JsonElement e : categories(type)) {
                if (e.getAsJsonObject().get("value").getAsString().equals(value)) out.add(e);
            }
        }
        return out;
    }

    private List<Map<String, Object>> wallpapers(String category, UserState user, HttpExchange ex) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean dynamic = isDynamic(category);
        for (int i = 1; i <= WALLPAPERS_PER_CATEGORY; i++) {
            String id = category + "-" + i;
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", id);
            w.put("smallUrl", base(ex) + "/media/" + id + "-small.png");
            w.put("middleUrl", base(ex) + "/media/" + id + "-middle.png");
            w.put("sourceUrl", base(ex) + "/media/" + id + (dynamic ? ".mp4" : ".png"));
            w.put("dynamic", dynamic);
            w.put("collected", user.collected.contains(id));
            w.put("author", "author " + (i % 5 + 1));
            out.add(w);
        }
        return out;
    }

    /** The call-show videos of all categories, with the user's favourite state. */
    private List<Map<String, Object>> videos(UserState user, HttpExchange ex) {
        JsonObject conf = data.getAsJsonObject("videos");
        JsonArray authors = conf.getAsJsonArray("authors");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videoCategories")) {
            String value = e.getAsJsonObject().get("value").getAsString();
            String tag = e.getAsJsonObject().get("tag").getAsString();
            for (int i = 1; i <= conf.get("perCategory").getAsInt(); i++) {
                String id = value + "-" + i;
                boolean fav = user.favourites.contains(id);
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", id);
                v.put("title", tag + " " + i);
                v.put("name", tag + " " + i);
                v.put("author", authors.get(i % authors.size()).getAsString());
                v.put("tags", tag);
                v.put("coverUrl", base(ex) + "/media/" + id + "-middle.png");
                v.put("videoUrl", base(ex) + "/media/" + id + ".mp4");
                v.put("originalDiggNumber", String.valueOf(conf.get("baseLikes").getAsInt() + i + (fav ? 1 : 0)));
                v.put("setTimes", 100 * i);
                v.put("collected", fav);
                v.put("isLike", fav);
                out.add(v);
            }
        }
        return out;
    }

    private static Map<String, Object> videoPage(List<Map<String, Object>> all, Map<String, String> q) {
        Map<String, Object> body = page(all, q);
        int size = Integer.parseInt(q.getOrDefault("size", "10"));
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int totalPage = (all.size() + size - 1) / size;
        body.put("totalPage", totalPage);
        body.put("next", page < totalPage ? String.valueOf(page + 1) : null);
        return body;
    }

    private List<Map<String, Object>> byIds(Set<String> ids, UserState user, HttpExchange ex) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> copy;
        synchronized (ids) {
            copy = new ArrayList<>(ids);
        }
        Collections.reverse(copy);
        for (String id : copy) {
            String category = id.substring(0, id.lastIndexOf('-'));
            for (Map<String, Object> w : wallpapers(category, user, ex)) {
                if (id.equals(w.get("id"))) out.add(w);
            }
        }
        return out;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        int size = Integer.parseInt(q.getOrDefault("size", "10"));
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("list", all.subList(from, Math.min(all.size(), from + size)));
        return body;
    }

    /** Generated media: *.png a solid image whose colour comes from the name, *.mp4 and *.apk placeholders. */
    private void media(HttpExchange ex, String name) throws IOException {
        if (name.endsWith(".png")) {
            CRC32 crc = new CRC32();
            crc.update(name.replaceAll("-(small|middle)\\.png$", "").getBytes(StandardCharsets.UTF_8));
            int rgb = (int) crc.getValue() & 0xffffff;
            send(ex, 200, "image/png", png(name.contains("-small") ? 90 : 270, name.contains("-small") ? 160 : 480, rgb));
        } else {
            // a few tens of KB, as a file that arrives in several reads
            byte[] bytes = ("placeholder " + name + "\n").repeat(2048).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4", bytes);
        }
    }

    static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) raw.write(row);
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] d) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (d.length >> 24), (byte) (d.length >> 16), (byte) (d.length >> 8), (byte) d.length});
        out.write(t);
        out.write(d);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(d);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    static String gzipBase64(String text) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return Base64.getEncoder().encodeToString(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void json(HttpExchange ex, String text) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
