// Stand-in for the validation server of ValidateDatabaseActivity: a local HTTP server on 127.0.0.1 that keeps validation sessions in memory.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers validation.ApiService: POST validation opens a session (cookie validation_session) and
 * lists the feed types of the database to validate; POST validation/feeds/{id} records the name the
 * app shows for one (a missing name field means it has none); GET validation reports the session;
 * DELETE validation ends it. Run on its own with `java apiserver.ValidationServer [port]`; tests call
 * start(), which also points the screen at it through the system property torrerio.validate_url.
 */
public final class ValidationServer {
    public static final String URL_PROPERTY = "torrerio.validate_url";
    private static final String COOKIE = "validation_session";
    private static final Pattern FEED_PATH = Pattern.compile("/validation/feeds/(\\d+)");
    private static ValidationServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** The feed types to validate, by id, in the order they are listed. */
    private final Map<Long, JsonObject> feeds = new LinkedHashMap<>();
    /** Per session: the name recorded for each checked feed type id (null: no translation). */
    public final Map<String, Map<Long, String>> sessions = new HashMap<>();

    public ValidationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        addFeed(1, "broiler_starter", "broiler", "poultry");
        addFeed(2, "broiler_finisher", "broiler", "poultry");
        addFeed(3, "layer_chick", "layer", "poultry");
        addFeed(4, "rabbit_grower", "rabbit", "rabbit");
    }

    /** Starts one server for this class loader on a free port and points the screen at it. */
    public static synchronized ValidationServer start() throws IOException {
        if (running == null) {
            running = new ValidationServer(0);
            running.server.start();
        }
        System.setProperty(URL_PROPERTY, running.baseUrl());
        return running;
    }

    public static void main(String[] args) throws IOException {
        ValidationServer validationServer = new ValidationServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        validationServer.server.start();
        System.out.println("Serving " + validationServer.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void addFeed(long id, String referenceName, String typeName, String groupName) {
        // Keyed by the entity's field names, which the app's plain Gson reads.
        JsonObject feed = new JsonObject();
        feed.addProperty("_id", id);
        feed.addProperty("_referenceName", referenceName);
        feed.addProperty("_typeName", typeName);
        feed.addProperty("_groupName", groupName);
        feeds.put(id, feed);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher feed = FEED_PATH.matcher(path);
            if (method.equals("POST") && path.equals("/validation")) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, new LinkedHashMap<>());
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session + "; Max-Age=86400; Path=/");
                JsonArray list = new JsonArray();
                feeds.values().forEach(list::add);
                send(exchange, 200, list);
                return;
            }
            Map<Long, String> checked = sessions.get(session(exchange));
            if (checked == null) {
                error(exchange, 401, "No validation started.");
            } else if (method.equals("POST") && feed.matches()) {
                long id = Long.parseLong(feed.group(1));
                if (!feeds.containsKey(id)) {
                    error(exchange, 404, "Unknown feed type " + id + ".");
                    return;
                }
                checked.put(id, form(body).get("name"));
                JsonObject result = counts(checked);
                result.addProperty("id", id);
                send(exchange, 200, result);
            } else if (method.equals("GET") && path.equals("/validation")) {
                JsonObject report = counts(checked);
                JsonArray missing = new JsonArray();
                checked.forEach((id, name) -> {
                    if (name == null || name.isEmpty()) {
                        missing.add(feeds.get(id).get("_referenceName"));
                    }
                });
                report.add("missing", missing);
                send(exchange, 200, report);
            } else if (method.equals("DELETE") && path.equals("/validation")) {
                sessions.remove(session(exchange));
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=; Max-Age=0; Path=/");
                exchange.sendResponseHeaders(204, -1);
            } else {
                error(exchange, 404, "Not found.");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private JsonObject counts(Map<Long, String> checked) {
        JsonObject counts = new JsonObject();
        counts.addProperty("checked", checked.size());
        counts.addProperty("total", feeds.size());
        return counts;
    }

    private static String session(HttpExchange exchange) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(COOKIE)) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        send(exchange, status, error);
    }

    private void send(HttpExchange exchange, int status, Object json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
