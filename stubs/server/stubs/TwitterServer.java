// Stand-in for Twitter's API, a sign-in and posting service that cannot be had here: a small HTTP
// server on the loopback address answering the endpoints that twitter4j calls for the OAuth
// request token, the authenticate page (which redirects to the app's callback with an
// oauth_verifier), the access token, users/show and the status update with media. It keeps and
// prints each status it receives with its text and image. Starting it points twitter4j at it
// through the twitter4j.* system properties.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TwitterServer {
    private static final long USER_ID = 4242;
    private static final String USER_NAME = "Covai Reader";

    /** A status that the server received. */
    public static class Post {
        public final String text;
        public final byte[] media;

        Post(String text, byte[] media) {
            this.text = text;
            this.media = media;
        }
    }

    public final List<Post> posts = new CopyOnWriteArrayList<Post>();
    private final Map<String, String> callbacks = new ConcurrentHashMap<String, String>();
    private final Map<String, String> verifiers = new ConcurrentHashMap<String, String>();
    private final Map<String, Long> accessTokens = new ConcurrentHashMap<String, Long>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final HttpServer server;

    private static TwitterServer shared;

    /**
     * The one server of this process: twitter4j keeps the authentication URL of the first
     * configuration it reads, so the server stays where it started.
     */
    public static synchronized TwitterServer shared() throws IOException {
        if (shared == null) {
            shared = new TwitterServer();
        }
        return shared;
    }

    private TwitterServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
        System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
        System.setProperty("twitter4j.oauth.authenticationURL", base + "oauth/authenticate");
        System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
        System.setProperty("twitter4j.restBaseURL", base + "1.1/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> oauth = oauthHeader(exchange);
        try {
            if (path.startsWith("/oauth/")) {
                oauth.putAll(NewsServer.params(exchange));
            }
            // Any caller gets a request token here, whereas Twitter's endpoint first checks the
            // consumer key and the OAuth signature.
            if (path.equals("/oauth/request_token")) {
                String token = UUID.randomUUID().toString();
                callbacks.put(token, oauth.getOrDefault("oauth_callback", "oob"));
                text(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_callback_confirmed=true");
            } else if (path.equals("/oauth/authenticate") || path.equals("/oauth/authorize")) {
                String token = oauth.get("oauth_token");
                String callback = token == null ? null : callbacks.get(token);
                if (callback == null) {
                    text(exchange, 401, "Unknown request token");
                    return;
                }
                // Twitter shows a sign-in page first, but this stub sends the user straight back
                // to the stored callback with a verifier, so nobody approves anything.
                String verifier = UUID.randomUUID().toString().substring(0, 8);
                verifiers.put(token, verifier);
                exchange.getResponseHeaders().set("Location", callback + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
            } else if (path.equals("/oauth/access_token")) {
                String token = oauth.get("oauth_token");
                String verifier = token == null ? null : verifiers.remove(token);
                if (verifier == null || !verifier.equals(oauth.get("oauth_verifier"))) {
                    text(exchange, 401, "Invalid verifier");
                    return;
                }
                String access = USER_ID + "-" + UUID.randomUUID();
                accessTokens.put(access, USER_ID);
                text(exchange, 200, "oauth_token=" + access + "&oauth_token_secret=" + UUID.randomUUID()
                        + "&user_id=" + USER_ID + "&screen_name=covaireader");
            } else if (!accessTokens.containsKey(oauth.getOrDefault("oauth_token", ""))) {
                // Only a known access token is required here, whereas Twitter's API also verifies
                // each request's signature and consumer.
                text(exchange, 401, "Not signed in");
            } else if (path.equals("/1.1/users/show.json")) {
                // This stub ignores the screen_name or user_id asked for and always returns its
                // one fixed user, unlike Twitter, which looks up that user.
                json(exchange, user());
            } else if (path.equals("/1.1/statuses/update.json") || path.equals("/1.1/statuses/update_with_media.json")) {
                // This stub accepts any status, whereas Twitter rejects a repeated status and one
                // over its length limit.
                Map<String, byte[]> parts = form(exchange);
                String status = new String(parts.getOrDefault("status", new byte[0]), StandardCharsets.UTF_8);
                posts.add(new Post(status, parts.get("media[]")));
                System.out.println("-- Twitter took a status: " + status + (parts.containsKey("media[]")
                        ? " with an image of " + parts.get("media[]").length + " bytes" : ""));
                json(exchange, new JSONObject().put("id", ids.incrementAndGet()).put("text", status)
                        .put("created_at", new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date()))
                        .put("user", user()));
            } else {
                text(exchange, 404, "Not found");
            }
        } catch (Exception e) {
            text(exchange, 500, String.valueOf(e));
        }
    }

    private static JSONObject user() throws Exception {
        return new JSONObject().put("id", USER_ID).put("name", USER_NAME).put("screen_name", "covaireader");
    }

    private static Map<String, String> oauthHeader(HttpExchange exchange) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null) {
            Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
            while (m.find()) {
                values.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
            }
        }
        return values;
    }

    /** The fields of a url-encoded or multipart form body, by name. */
    private static Map<String, byte[]> form(HttpExchange exchange) throws IOException {
        Map<String, byte[]> fields = new HashMap<String, byte[]>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/form-data")) {
            for (Map.Entry<String, String> e : NewsServer.params(exchange).entrySet()) {
                fields.put(e.getKey(), e.getValue().getBytes(StandardCharsets.UTF_8));
            }
            return fields;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part);
            if (split > 0 && name.find() && name.start() < split) {
                String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                fields.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return fields;
    }

    private static void text(HttpExchange exchange, int code, String body) throws IOException {
        NewsServer.send(exchange, code, "text/plain", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange exchange, JSONObject body) throws IOException {
        NewsServer.send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
