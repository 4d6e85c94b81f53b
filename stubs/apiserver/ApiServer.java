// Stand-in for the app's REST server: a local HTTP server on 127.0.0.1 that keeps users, tokens, recipes, reviews, suppliers and vouchers in memory.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers every call of app/api (oauth/token, api/users/..., api/reviewimages, api/suppliers/area,
 * api/voucher/...) on data it keeps in memory, plus the review and supplier pictures under images/.
 * Run on its own with `java apiserver.ApiServer [port]`; tests call start(), which also points the
 * app at it through the system property torrerio.base_url.
 */
public final class ApiServer {
    public static final String BASE_URL_PROPERTY = "torrerio.base_url";
    /** The account the server starts with. */
    public static final String DEMO_EMAIL = "farmer@example.com";
    public static final String DEMO_PASSWORD = "secret123";

    private static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final Pattern RECIPE_PATH = Pattern.compile("/api/users/([^/]+)/recipe");
    private static final Pattern VOUCHER_PATH = Pattern.compile("/api/voucher/([^/]+)(/redeem)?");
    private static ApiServer running;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> accessTokens = new HashMap<>();
    private final Map<String, Long> accessExpiry = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, String> issuedWith = new HashMap<>();
    private final Map<String, JsonObject> vouchers = new LinkedHashMap<>();
    private final Map<String, List<String>> redemptions = new HashMap<>();
    private final JsonArray suppliers = new JsonArray();
    private final Map<String, Integer> labelIds = new LinkedHashMap<>();
    private final JsonArray reviews = new JsonArray();
    /** Recipes received per user id, and the addresses that asked for a password reset. */
    public final Map<Long, List<JsonObject>> recipes = new HashMap<>();
    public final List<String> passwordResets = new ArrayList<>();
    private long nextUserId = 1;
    private long nextContractId = 1;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        seed();
    }

    /** Starts one server for this class loader on a free port and points the app at it. */
    public static synchronized ApiServer start() throws IOException {
        if (running == null) {
            running = new ApiServer(0);
            running.server.start();
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl());
        return running;
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        apiServer.server.start();
        System.out.println("Serving " + apiServer.baseUrl() + " (log in as " + DEMO_EMAIL + " / " + DEMO_PASSWORD + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Lets every access token handed out so far run out, as time would. */
    public synchronized void expireAccessTokens() {
        accessExpiry.replaceAll((token, expiry) -> 0L);
    }

    /** Test-only: a paid contract of the given credits for the user (nobody has credits otherwise). */
    public synchronized void grantCredits(String email, long credits) {
        JsonObject user = user(email);
        user.getAsJsonArray("contracts").add(contract(user.get("id").getAsLong(), credits, 12, "pro"));
    }

    /** Test-only: a voucher the server will honour (none exists otherwise). */
    public synchronized void addVoucher(String code, long credits, int validForMonths, String concentrateBrand) {
        JsonObject voucher = new JsonObject();
        voucher.addProperty("code", code);
        voucher.addProperty("concentrateBrand", concentrateBrand);
        voucher.addProperty("credits", credits);
        voucher.addProperty("maxUsagePerMonth", 1);
        voucher.addProperty("validForMonths", validForMonths);
        vouchers.put(code, voucher);
    }

    public synchronized JsonObject user(String email) {
        return users.values().stream().filter(u -> email.equalsIgnoreCase(string(u, "email"))).findFirst().orElse(null);
    }

    private void seed() {
        JsonObject demo = new JsonObject();
        demo.addProperty("email", DEMO_EMAIL);
        demo.addProperty("name", "Demo Farmer");
        demo.addProperty("country", "KE");
        demo.addProperty("userType", "farmer");
        demo.addProperty("businessSize", "other");
        demo.addProperty("concentrateBrand", "intraco");
        demo.addProperty("phoneNumber", "+254700000000");
        // Unpaid: the stand-in hands out no credits; a test grants them with grantCredits.
        addUser(demo, DEMO_PASSWORD, 0, "free");

        addSupplier("Nakuru Feeds", "Nakuru", "Concentrates and premixes", -0.3031, 36.0800, "Feed mill");
        addSupplier("Kiambu Agrovet", "Kiambu", "Minerals and veterinary supplies", -1.1714, 36.8356, "Agrovet", "Minerals");
        addSupplier("Eldoret Grain Store", "Eldoret", "Maize bran and roughage", 0.5143, 35.2698, "Raw materials");
        addSupplier("Wageningen Voer", "Wageningen", "Compound feed", 51.9692, 5.6654, "Feed mill");
        addSupplier("Nairobi Dairy Feeds", "Nairobi", "Dairy meal, calf pellets and mineral licks", -1.2921, 36.8219, "Feed mill", "Minerals");
        addSupplier("Westlands Fodder Farm", "Nairobi", "Hay, silage and napier grass", -1.2676, 36.8108, "Roughage");
        for (int i = 1; i <= 3; i++) {
            JsonObject review = new JsonObject();
            review.addProperty("id", i);
            review.addProperty("image", "images/review" + i + ".png");
            reviews.add(review);
        }
    }

    private JsonObject addUser(JsonObject user, String password, long credits, String subscription) {
        long id = nextUserId++;
        user.addProperty("id", id);
        JsonArray contracts = new JsonArray();
        contracts.add(contract(id, credits, 12, subscription));
        user.add("contracts", contracts);
        users.put(id, user);
        passwords.put(id, password);
        return user;
    }

    private JsonObject contract(long userId, long credits, int months, String subscription) {
        Calendar calendar = Calendar.getInstance();
        JsonObject contract = new JsonObject();
        contract.addProperty("id", nextContractId++);
        contract.addProperty("userId", userId);
        contract.addProperty("credits", credits);
        contract.addProperty("startDate", date(calendar.getTime()));
        calendar.add(Calendar.MONTH, months);
        contract.addProperty("expiryDate", date(calendar.getTime()));
        contract.addProperty("subscription", subscription);
        return contract;
    }

    private void addSupplier(String name, String town, String description, double latitude, double longitude, String... labelNames) {
        int id = suppliers.size() + 1;
        JsonObject supplier = new JsonObject();
        supplier.addProperty("id", id);
        supplier.addProperty("name", name);
        supplier.addProperty("town", town);
        supplier.addProperty("subtitle", labelNames[0]);
        supplier.addProperty("description", description);
        supplier.addProperty("address", "Main road " + id + ", " + town);
        supplier.addProperty("geolocationLatitude", latitude);
        supplier.addProperty("geolocationLongitude", longitude);
        supplier.addProperty("phone", "+000 555 01" + id);
        supplier.addProperty("www", "https://supplier" + id + ".example/");
        supplier.addProperty("image", "images/supplier" + id + ".png");
        JsonArray labels = new JsonArray();
        for (String label : labelNames) {
            JsonObject labelJson = new JsonObject();
            labelJson.addProperty("id", labelIds.computeIfAbsent(label, l -> labelIds.size() + 1));
            labelJson.addProperty("name", label);
            labels.add(labelJson);
        }
        supplier.add("labels", labels);
        suppliers.add(supplier);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher recipe = RECIPE_PATH.matcher(path);
            Matcher voucher = VOUCHER_PATH.matcher(path);
            if (method.equals("POST") && path.equals("/oauth/token")) {
                token(exchange, form(body));
            } else if (path.equals("/api/users/@me")) {
                me(exchange, method, body);
            } else if (method.equals("POST") && path.equals("/api/users/registrations")) {
                register(exchange, json(body));
            } else if (method.equals("POST") && path.equals("/api/users/passwordresets")) {
                passwordReset(exchange, json(body));
            } else if (method.equals("POST") && recipe.matches()) {
                createRecipe(exchange, URLDecoder.decode(recipe.group(1), "UTF-8"), json(body));
            } else if (method.equals("GET") && path.equals("/api/reviewimages")) {
                send(exchange, 200, withImageUrls(exchange, reviews));
            } else if (method.equals("POST") && path.equals("/api/suppliers/area")) {
                suppliersInArea(exchange, form(body));
            } else if (voucher.matches()) {
                voucher(exchange, method, URLDecoder.decode(voucher.group(1), "UTF-8"), voucher.group(2) != null);
            } else if (method.equals("GET") && path.startsWith("/images/")) {
                image(exchange, path.substring("/images/".length()));
            } else {
                error(exchange, 404, "message", "Not found.");
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "message", String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    /**
     * Only grant_type, username, password and refresh_token are read from the form, so the
     * request's client_id and client_secret are never checked and any client gets tokens in this
     * stub, unlike an OAuth 2.0 token endpoint, which must authenticate a client that was issued
     * client credentials before it grants a password or refresh_token request.
     */
    private void token(HttpExchange exchange, Map<String, String> form) throws IOException {
        Long userId = null;
        String grantType = form.get("grant_type");
        if ("password".equals(grantType)) {
            JsonObject user = form.get("username") == null ? null : user(form.get("username"));
            if (user != null && passwords.get(user.get("id").getAsLong()).equals(form.get("password"))) {
                userId = user.get("id").getAsLong();
            }
        } else if ("refresh_token".equals(grantType) && form.get("refresh_token") != null) {
            userId = refreshTokens.remove(form.get("refresh_token"));
            // A used refresh token ends the access token it was issued with.
            accessTokens.remove(issuedWith.remove(form.get("refresh_token")));
        }
        if (userId == null || !users.containsKey(userId)) {
            error(exchange, 401, "error", "invalid_credentials");
            return;
        }
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, userId);
        accessExpiry.put(accessToken, System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000);
        refreshTokens.put(refreshToken, userId);
        issuedWith.put(refreshToken, accessToken);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token_type", "Bearer");
        tokens.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
        tokens.addProperty("access_token", accessToken);
        tokens.addProperty("refresh_token", refreshToken);
        send(exchange, 200, tokens);
    }

    // The user of the request's bearer token, or null after a 401 has been sent.
    private JsonObject authorized(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
        Long userId = token == null ? null : accessTokens.get(token);
        if (userId == null || accessExpiry.get(token) < System.currentTimeMillis() || !users.containsKey(userId)) {
            error(exchange, 401, "message", "Unauthenticated.");
            return null;
        }
        return users.get(userId);
    }

    private void me(HttpExchange exchange, String method, String body) throws IOException {
        JsonObject user = authorized(exchange);
        if (user == null) {
            return;
        }
        long id = user.get("id").getAsLong();
        switch (method) {
            case "GET":
                send(exchange, 200, user);
                return;
            case "DELETE":
                users.remove(id);
                passwords.remove(id);
                accessTokens.values().removeIf(owner -> owner == id);
                refreshTokens.values().removeIf(owner -> owner == id);
                send(exchange, 204, null);
                return;
            case "PUT":
                JsonObject changes = json(body);
                if (changes.has("currentPassword")) {
                    if (!passwords.get(id).equals(string(changes, "currentPassword"))) {
                        validationError(exchange, "currentPassword", "validation.current_password");
                    } else if (string(changes, "password") == null || string(changes, "password").length() < 6) {
                        validationError(exchange, "password", "validation.min.string");
                    } else {
                        passwords.put(id, string(changes, "password"));
                        send(exchange, 204, null);
                    }
                    return;
                }
                // The address, the id and the contracts can't be changed here.
                for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
                    if (!entry.getKey().equals("id") && !entry.getKey().equals("email") && !entry.getKey().equals("contracts")) {
                        user.add(entry.getKey(), entry.getValue());
                    }
                }
                send(exchange, 204, null);
                return;
            default:
                error(exchange, 405, "message", "Method not allowed.");
        }
    }

    private void register(HttpExchange exchange, JsonObject registration) throws IOException {
        String email = string(registration, "email");
        String password = string(registration, "password");
        for (String field : new String[]{"name", "email", "password", "country", "userType"}) {
            if (string(registration, field) == null || string(registration, field).isEmpty()) {
                validationError(exchange, field, "validation.required");
                return;
            }
        }
        if (!email.contains("@")) {
            validationError(exchange, "email", "validation.email");
        } else if (user(email) != null) {
            validationError(exchange, "email", "validation.user_not_exists");
        } else if (password.length() < 6) {
            validationError(exchange, "password", "validation.min.string");
        } else {
            JsonObject user = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : registration.entrySet()) {
                if (!entry.getKey().equals("password")) {
                    user.add(entry.getKey(), entry.getValue());
                }
            }
            if (!user.has("concentrateBrand")) {
                user.addProperty("concentrateBrand", "intraco");
            }
            // A new account starts on a free contract without credits.
            addUser(user, password, 0, "free");
            send(exchange, 201, null);
        }
    }

    private void passwordReset(HttpExchange exchange, JsonObject request) throws IOException {
        String email = string(request, "email");
        if (email == null || user(email) == null) {
            validationError(exchange, "email", "validation.exists");
            return;
        }
        passwordResets.add(email);
        send(exchange, 204, null);
    }

    private void createRecipe(HttpExchange exchange, String userIdText, JsonObject recipe) throws IOException {
        JsonObject user = authorized(exchange);
        if (user == null) {
            return;
        }
        if (!userIdText.equals(user.get("id").getAsString())) {
            error(exchange, 404, "message", "User not found.");
            return;
        }
        String feedType = string(recipe, "feedType") == null ? "" : string(recipe, "feedType").toLowerCase();
        long cost = feedType.contains("_smallholder_") ? 0 : feedType.contains("_high_") ? 2 : 1;
        // Credits are taken from the valid contracts, the one that runs out first first.
        List<JsonObject> valid = new ArrayList<>();
        String today = date(new Date());
        for (JsonElement element : user.getAsJsonArray("contracts")) {
            JsonObject contract = element.getAsJsonObject();
            if (string(contract, "expiryDate").compareTo(today) >= 0 && string(contract, "startDate").compareTo(today) <= 0) {
                valid.add(contract);
            }
        }
        valid.sort(Comparator.comparing(contract -> string(contract, "expiryDate")));
        long available = valid.stream().mapToLong(contract -> contract.get("credits").getAsLong()).sum();
        if (available < cost) {
            error(exchange, 402, "message", "Not enough credits.");
            return;
        }
        for (JsonObject contract : valid) {
            long taken = Math.min(cost, contract.get("credits").getAsLong());
            contract.addProperty("credits", contract.get("credits").getAsLong() - taken);
            cost -= taken;
        }
        recipes.computeIfAbsent(user.get("id").getAsLong(), id -> new ArrayList<>()).add(recipe);
        send(exchange, 201, null);
    }

    private void suppliersInArea(HttpExchange exchange, Map<String, String> form) throws IOException {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(form.get("latitude"));
            longitude = Double.parseDouble(form.get("longitude"));
        } catch (RuntimeException e) {
            validationError(exchange, "latitude", "validation.numeric");
            return;
        }
        // Without a radius every supplier is listed; all come nearest first.
        double radius = form.get("radius") == null ? Double.MAX_VALUE : Double.parseDouble(form.get("radius"));
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distances = new HashMap<>();
        for (JsonElement element : withImageUrls(exchange, suppliers)) {
            JsonObject supplier = element.getAsJsonObject();
            double distance = kilometres(latitude, longitude,
                    supplier.get("geolocationLatitude").getAsDouble(), supplier.get("geolocationLongitude").getAsDouble());
            if (distance <= radius) {
                found.add(supplier);
                distances.put(supplier, distance);
            }
        }
        found.sort(Comparator.comparing(distances::get));
        send(exchange, 200, gson.toJsonTree(found));
    }

    private void voucher(HttpExchange exchange, String method, String code, boolean redeem) throws IOException {
        JsonObject voucher = vouchers.get(code.toUpperCase());
        if (!redeem && method.equals("GET")) {
            if (voucher == null) {
                error(exchange, 404, "message", "Voucher not found.");
            } else {
                send(exchange, 200, voucher);
            }
            return;
        }
        if (!redeem || !method.equals("POST")) {
            error(exchange, 405, "message", "Method not allowed.");
            return;
        }
        JsonObject user = authorized(exchange);
        if (user == null) {
            return;
        }
        if (voucher == null) {
            error(exchange, 404, "message", "Voucher not found.");
            return;
        }
        String month = date(new Date()).substring(0, 7);
        List<String> used = redemptions.computeIfAbsent(code.toUpperCase(), c -> new ArrayList<>());
        long thisMonth = used.stream().filter(month::equals).count();
        if (voucher.has("maxUsagePerMonth") && thisMonth >= voucher.get("maxUsagePerMonth").getAsLong()) {
            validationError(exchange, "voucherCode", "validation.voucher_used");
            return;
        }
        used.add(month);
        long userId = user.get("id").getAsLong();
        user.getAsJsonArray("contracts").add(contract(userId, voucher.get("credits").getAsLong(),
                voucher.get("validForMonths").getAsInt(), "pro"));
        send(exchange, 204, null);
    }

    // A picture for a review or supplier, drawn from its name.
    private void image(HttpExchange exchange, String name) throws IOException {
        BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        graphics.fillRect(0, 0, 480, 270);
        graphics.setColor(Color.WHITE);
        graphics.drawString(name, 20, 140);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        exchange.getResponseBody().write(png.toByteArray());
    }

    // A copy whose image paths are full addresses on this server.
    private JsonArray withImageUrls(HttpExchange exchange, JsonArray items) {
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonArray copy = items.deepCopy();
        for (JsonElement element : copy) {
            JsonObject item = element.getAsJsonObject();
            item.addProperty("image", base + string(item, "image"));
        }
        return copy;
    }

    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private void validationError(HttpExchange exchange, String field, String rule) throws IOException {
        JsonObject errors = new JsonObject();
        JsonArray rules = new JsonArray();
        rules.add(rule);
        errors.add(field, rules);
        JsonObject body = new JsonObject();
        body.addProperty("message", "The given data was invalid.");
        body.add("errors", errors);
        send(exchange, 422, body);
    }

    private void error(HttpExchange exchange, int code, String key, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty(key, message);
        send(exchange, code, body);
    }

    private void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject json(String body) {
        return body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
