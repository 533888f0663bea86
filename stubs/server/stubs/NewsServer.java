// Stand-in for the app's news server, which cannot be had here: a small HTTP server on the
// loopback address answering the "q=" API that the app calls (cat, recentnews, ptype, registration,
// ads), the story and ad pages, and the images. Its categories, stories and ads come from
// stubs/data/news.json, its images from stubs/images; stories' titles and contents go out
// Base64-encoded as the app's protocol needs.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsServer {
    private static final int RECENT_COUNT = 10;

    private final Path dir;
    private final JSONObject data;
    private final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
    private final HttpServer server;
    /** The path and query of each request received, oldest first. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<String>();

    /** Serves the data in stubsDir on 127.0.0.1 at port, or at a free port for 0. */
    public NewsServer(Path stubsDir, int port) throws Exception {
        dir = stubsDir;
        data = new JSONObject(new String(Files.readAllBytes(stubsDir.resolve("data/news.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(String.valueOf(exchange.getRequestURI()));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.startsWith("/images/")) {
                Path file = dir.resolve("images").resolve(path.substring(8).replace("/", ""));
                send(exchange, Files.exists(file) ? 200 : 404, "image/png", Files.exists(file) ? Files.readAllBytes(file) : new byte[0]);
            } else if (path.startsWith("/news/") || path.startsWith("/ads/")) {
                JSONObject item = path.startsWith("/news/") ? find("stories", "news_id", path.substring(6)) : find("ads", "ads_id", path.substring(5));
                String title = item == null ? "Not found" : item.getString("title");
                send(exchange, item == null ? 404 : 200, "text/html; charset=utf-8",
                        ("<html><body><h1>" + title + "</h1><p>" + (item == null ? "" : item.optString("content")) + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = params(exchange);
                send(exchange, 200, "application/json", api(params, base).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject api(Map<String, String> params, String base) throws Exception {
        String q = params.getOrDefault("q", "");
        JSONObject reply = new JSONObject();
        switch (q) {
            case "cat": {
                JSONArray list = new JSONArray();
                for (JSONObject c : items("categories")) {
                    list.put(new JSONObject().put("category_name", c.getString("category_name"))
                            .put("category_id", c.getString("category_id"))
                            .put("category_img", base + "/images/" + c.getString("category_img")));
                }
                return reply.put("status", "success").put("categoryList", list);
            }
            case "recentnews":
                return reply.put("status", "success").put("newsList", stories(null, base));
            case "ptype": {
                String cid = params.get("cid");
                if (find("categories", "category_id", cid) == null) {
                    return reply.put("status", "failure").put("result", "No such category");
                }
                return reply.put("status", "success").put("newsList", stories(cid, base));
            }
            case "registration":
                return register(params);
            case "ads": {
                JSONArray list = new JSONArray();
                for (JSONObject ad : items("ads")) {
                    list.put(new JSONObject().put("ads_id", ad.getString("ads_id"))
                            .put("ads_image", base + "/images/" + ad.getString("ads_image"))
                            .put("ads_url", base + "/ads/" + ad.getString("ads_id")));
                }
                return reply.put("status", "success").put("adsList", list);
            }
            default:
                return reply.put("status", "failure").put("result", "Unknown query: " + q);
        }
    }

    private JSONObject register(Map<String, String> params) throws Exception {
        JSONObject reply = new JSONObject();
        for (String field : new String[] {"username", "email", "mobile", "city"}) {
            if (params.getOrDefault(field, "").trim().isEmpty()) {
                return reply.put("status", "failure").put("result", "Missing field: " + field);
            }
        }
        String email = params.get("email").toLowerCase();
        JSONObject user = new JSONObject().put("username", params.get("username")).put("email", email)
                .put("mobile", params.get("mobile")).put("city", params.get("city"));
        if (users.putIfAbsent(email, user) != null) {
            return reply.put("status", "failure").put("result", "Email already registered");
        }
        return reply.put("status", "success").put("result", "Welcome " + params.get("username") + ", you are registered");
    }

    /** The stories of one category, or the newest across all for null, newest first. */
    private JSONArray stories(String cid, String base) throws Exception {
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        for (JSONObject s : items("stories")) {
            if (cid == null || cid.equals(s.getString("cat_id"))) {
                chosen.add(s);
            }
        }
        chosen.sort((a, b) -> b.optString("news_time").compareTo(a.optString("news_time")));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Base64.Encoder b64 = Base64.getEncoder();
        JSONArray list = new JSONArray();
        for (JSONObject s : chosen.subList(0, cid == null ? Math.min(RECENT_COUNT, chosen.size()) : chosen.size())) {
            JSONObject category = find("categories", "category_id", s.getString("cat_id"));
            Date time = format.parse(s.getString("news_time"));
            list.put(new JSONObject().put("news_id", s.getString("news_id"))
                    .put("news_title", b64.encodeToString(s.getString("title").getBytes(StandardCharsets.UTF_8)))
                    .put("news_content", b64.encodeToString(s.getString("content").getBytes(StandardCharsets.UTF_8)))
                    .put("author", s.getString("author")).put("news_time", s.getString("news_time"))
                    .put("news_image", base + "/images/" + s.getString("image"))
                    .put("news_image_hd", base + "/images/" + s.getString("image_hd"))
                    .put("news_url", base + "/news/" + s.getString("news_id"))
                    .put("location_name", s.getString("location_name"))
                    .put("time_diff", timeDiff(System.currentTimeMillis() - time.getTime()))
                    .put("video_flag", s.getInt("video_flag")).put("video_url", s.getString("video_url"))
                    .put("cat_id", s.getString("cat_id")).put("cat_name", category.getString("category_name"))
                    .put("audio_flag", "0").put("audio_url", ""));
        }
        return list;
    }

    static String timeDiff(long millis) {
        long minutes = Math.max(0, millis / 60000);
        if (minutes < 60) {
            return minutes + " min ago";
        }
        if (minutes < 24 * 60) {
            return (minutes / 60) + " hours ago";
        }
        return (minutes / (24 * 60)) + " days ago";
    }

    private List<JSONObject> items(String key) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        JSONArray array = data.getJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private JSONObject find(String key, String idField, String id) throws Exception {
        for (JSONObject item : items(key)) {
            if (item.getString(idField).equals(id)) {
                return item;
            }
        }
        return null;
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.putIfAbsent(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
