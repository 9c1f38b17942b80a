// Stands in for the app's backend (https://recipes.example/api/v1/, the market API and the Wix
// campaign function): a small HTTP server on the JDK's com.sun.net.httpserver that starts from the
// made-up seed data in stubs/server/seed.json, keeps what the app sends while it runs and computes
// its answers from that data. JSON is snake_case, as the app's Gson (LOWER_CASE_WITH_UNDERSCORES)
// reads it. Start: `java -cp target/classes:<gson jar> stubs.server.StandInServer [port]`; the
// app is pointed at it with the system properties that start() sets.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** An answer with its HTTP status. */
    private static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** One request, its path parameters, query and form/multipart fields. */
    private static final class Call {
        String method;
        Matcher path;
        Map<String, String> params = new HashMap<>();
        JsonObject user; // null for a guest
        String token;
    }

    private interface Handler {
        Reply handle(Call call);
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final List<Object[]> routes = new ArrayList<>(); // {method, Pattern, Handler}
    private final JsonArray users;
    private final JsonArray categories;
    private final JsonArray recipes;
    private final Map<String, String> tokens = new HashMap<>(); // token -> username
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();

    public StandInServer(String seedPath, int port) throws IOException {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        categories = seed.getAsJsonArray("categories");
        recipes = seed.getAsJsonArray("recipes");
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Starts the server once per JVM on a free port of 127.0.0.1 and points the app's base URLs at
     * it (the system properties that ICookService, MarketService and WixService read). Returns the
     * API base URL.
     */
    public static synchronized String start() throws IOException {
        String url = System.getProperty("icook.api.url");
        if (url != null && url.startsWith("http://127.0.0.1")) {
            return url;
        }
        StandInServer server = new StandInServer(System.getProperty("icook.seed", "stubs/server/seed.json"), 0);
        String origin = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("icook.api.url", origin + "api/v1/");
        System.setProperty("icook.market.url", origin + "market/api/v1/");
        System.setProperty("icook.wix.url", origin + "_functions/");
        return origin + "api/v1/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = new StandInServer(System.getProperty("icook.seed", "stubs/server/seed.json"), port);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port()
                + "/ (run the app with -Dicook.api.url=http://127.0.0.1:" + server.port() + "/api/v1/)");
    }

    // ---- routes -----------------------------------------------------------------------------

    private void route(String method, String regex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(regex), handler});
    }

    private void defineRoutes() {
        String api = "/api/v1/";
        route("POST", api + "accounts/signup", this::signUp);
        route("POST", api + "accounts/login", this::login);
        route("GET", api + "accounts/me", c -> c.user == null ? unauthorized() : ok(loginJson(c.user, c.token)));
        route("GET", api + "homepage_v3", c -> ok(homepage()));
        route("GET", api + "categories", c -> ok(obj("categories", categoriesJson(), "code", null)));
        route("GET", api + "categories/(\\d+)", this::category);
        route("GET", api + "recipes/latest", c -> ok(recipeList(sorted("published_at"), c)));
        route("GET", api + "recipes/popular", c -> ok(recipeList(sorted("popularity"), c)));
        route("GET", api + "recipes/search", this::search);
        route("GET", api + "recipes/(\\d+)/related", this::related);
        route("GET", api + "recipes/(\\d+)", this::recipe);
        route("GET", api + "recipes/(\\d+)/comments", this::recipeComments);
        route("POST", api + "recipes/(\\d+)/comments", this::addComment);
        route("POST", api + "recipes/(\\d+)/like", c -> like(c, true));
        route("DELETE", api + "recipes/(\\d+)/like", c -> like(c, false));
        route("GET", api + "accounts/subscription_status", c -> ok(obj("vip", false, "status", "unpaid")));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = new Reply(500, obj("error", String.valueOf(e.getMessage()), "code", "server_error"));
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        readBody(exchange, call.params);
        call.token = call.params.get("auth_token");
        if (call.token != null) {
            String name = tokens.get(call.token);
            if (name == null) {
                return unauthorized(); // an unknown token
            }
            call.user = userByName(name);
        }
        String path = exchange.getRequestURI().getPath();
        for (Object[] r : routes) {
            Matcher m = ((Pattern) r[1]).matcher(path);
            if (r[0].equals(call.method) && m.matches()) {
                call.path = m;
                return ((Handler) r[2]).handle(call);
            }
        }
        return new Reply(404, obj("error", "Not found: " + path, "code", "not_found"));
    }

    // ---- accounts ---------------------------------------------------------------------------

    private Reply signUp(Call c) {
        String email = c.params.get("email");
        String password = c.params.get("password");
        if (email == null || !email.contains("@") || password == null || password.length() < 6) {
            return new Reply(422, obj("error", "Email or password is invalid", "code", "invalid_params"));
        }
        if (userByEmail(email) != null) {
            return new Reply(422, obj("error", "This email is already registered", "code", "email_taken"));
        }
        JsonObject user = new JsonObject();
        String base = email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9_]", "_");
        String username = base;
        for (int i = 2; userByName(username) != null; i++) {
            username = base + i;
        }
        user.addProperty("username", username);
        String nickname = c.params.get("nickname");
        user.addProperty("nickname", nickname != null ? nickname : base);
        user.addProperty("email", email);
        user.addProperty("password", password);
        users.add(user);
        return ok(loginJson(user, newToken(username)));
    }

    private Reply login(Call c) {
        JsonObject user = userByEmail(c.params.get("email"));
        if (user == null || !user.get("password").getAsString().equals(c.params.get("raw_password"))) {
            return new Reply(401, obj("error", "Wrong email or password", "code", "invalid_credentials"));
        }
        return ok(loginJson(user, newToken(user.get("username").getAsString())));
    }

    private String newToken(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    private Map<String, Object> loginJson(JsonObject user, String token) {
        String username = user.get("username").getAsString();
        int recipesCount = 0;
        int favorites = 0;
        for (JsonElement e : recipes) {
            JsonObject r = e.getAsJsonObject();
            if (username.equals(r.get("user").getAsString())) recipesCount++;
            for (JsonElement l : r.getAsJsonArray("likes")) if (username.equals(l.getAsString())) favorites++;
        }
        Map<String, Object> m = obj("id", indexOf(users, user) + 1, "username", username,
                "nickname", user.get("nickname").getAsString(), "avatar_image_url", null,
                "email", user.get("email").getAsString(), "auth_token", token, "vip", false,
                "code", null, "error", null);
        m.put("in_grace_period", false);
        m.put("recipes_count", recipesCount);
        m.put("favorites_count", favorites);
        return m;
    }

    private Reply unauthorized() {
        return new Reply(401, obj("error", "Please log in again", "code", "invalid_token"));
    }

    // ---- recipes ----------------------------------------------------------------------------

    /** The home feed: the newest recipes, the most liked ones, then one story per category. */
    private Map<String, Object> homepage() {
        List<Object> stories = new ArrayList<>();
        stories.add(story("Latest recipes", sorted("published_at")));
        stories.add(story("Popular this week", sorted("popularity")));
        for (JsonElement e : categories) {
            JsonObject cat = e.getAsJsonObject();
            List<JsonObject> in = inCategory(cat.get("id").getAsInt());
            if (!in.isEmpty()) stories.add(story(cat.get("name").getAsString(), in));
        }
        return obj("cursor", null, "stories", stories);
    }

    private Map<String, Object> story(String title, List<JsonObject> list) {
        List<Object> items = new ArrayList<>();
        for (JsonObject r : list) {
            items.add(obj("topic", null, "title", r.get("name").getAsString(), "subtitle", null,
                    "cover_url", coverUrl(r), "link", recipeUrl(r), "cta", null, "recipe", recipeJson(r, null, false)));
        }
        Map<String, Object> m = obj("type", "recipe_story", "data_type", null, "title", title, "subtitle", null);
        m.put("items", items);
        return m;
    }

    private Reply category(Call c) {
        JsonObject cat = categoryById(Integer.parseInt(c.path.group(1)));
        if (cat == null) return new Reply(404, obj("error", "No such category", "code", "not_found"));
        List<Object> list = new ArrayList<>();
        for (JsonObject r : inCategory(cat.get("id").getAsInt())) list.add(recipeJson(r, c.user, false));
        Map<String, Object> m = obj("category", categoryJson(cat), "sub_categories", new ArrayList<>(),
                "recipes", list, "page", 1);
        m.put("recipes_count", list.size());
        return ok(m);
    }

    private Reply search(Call c) {
        String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : recipes) {
            JsonObject r = e.getAsJsonObject();
            boolean hit = !q.isEmpty() && r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q);
            for (JsonElement i : r.getAsJsonArray("ingredients")) {
                String name = i.getAsJsonArray().get(0).getAsString();
                for (String word : q.split("[\\s,]+")) if (!word.isEmpty() && name.contains(word)) hit = true;
            }
            if (hit) found.add(r);
        }
        return ok(recipeList(found, c));
    }

    private Reply related(Call c) {
        JsonObject r = recipeById(Integer.parseInt(c.path.group(1)));
        if (r == null) return notFound();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : recipes) {
            JsonObject other = e.getAsJsonObject();
            if (other != r && shareCategory(r, other)) out.add(other);
        }
        return ok(recipeList(out, c));
    }

    private Reply recipe(Call c) {
        JsonObject r = recipeById(Integer.parseInt(c.path.group(1)));
        if (r == null) return notFound();
        r.addProperty("views_count", r.get("views_count").getAsInt() + 1);
        return ok(obj("recipe", recipeJson(r, c.user, true), "user", userJson(userByName(r.get("user").getAsString())),
                "note", null, "code", null));
    }

    private Reply recipeComments(Call c) {
        int id = Integer.parseInt(c.path.group(1));
        if (recipeById(id) == null) return notFound();
        List<JsonObject> list = comments.getOrDefault(id, new ArrayList<>());
        Map<String, Object> m = obj("comments", list, "page", 1);
        m.put("comments_count", list.size());
        return ok(m);
    }

    private Reply addComment(Call c) {
        if (c.user == null) return unauthorized();
        int id = Integer.parseInt(c.path.group(1));
        if (recipeById(id) == null) return notFound();
        List<JsonObject> list = comments.computeIfAbsent(id, k -> new ArrayList<>());
        JsonObject comment = GSON.toJsonTree(obj("id", id * 1000 + list.size() + 1, "message", c.params.get("message"),
                "user", userJson(c.user), "comment_replies", new ArrayList<>())).getAsJsonObject();
        list.add(comment);
        return ok(obj("comment", comment, "code", null));
    }

    private Reply like(Call c, boolean on) {
        if (c.user == null) return unauthorized();
        JsonObject r = recipeById(Integer.parseInt(c.path.group(1)));
        if (r == null) return notFound();
        JsonArray likes = r.getAsJsonArray("likes");
        String name = c.user.get("username").getAsString();
        likes.remove(new com.google.gson.JsonPrimitive(name));
        if (on) likes.add(name);
        return ok(obj("recipe", recipeJson(r, c.user, false), "code", null));
    }

    private Map<String, Object> recipeList(List<JsonObject> list, Call c) {
        List<Object> out = new ArrayList<>();
        for (JsonObject r : list) out.add(recipeJson(r, c.user, false));
        Map<String, Object> m = obj("recipes", out, "page", 1, "code", null);
        m.put("recipes_count", out.size());
        return m;
    }

    private Map<String, Object> recipeJson(JsonObject r, JsonObject viewer, boolean detail) {
        JsonArray likes = r.getAsJsonArray("likes");
        Map<String, Object> m = obj("id", r.get("id").getAsInt(), "name", r.get("name").getAsString(),
                "vip", false, "url", recipeUrl(r));
        m.put("score", 0);
        m.put("views_count", r.get("views_count").getAsInt());
        m.put("favorites_count", likes.size());
        m.put("comments_count", comments.getOrDefault(r.get("id").getAsInt(), new ArrayList<>()).size());
        m.put("dishes_count", 0);
        m.put("published_at", r.get("published_at").getAsString());
        m.put("updated_at", r.get("published_at").getAsString());
        m.put("time", r.get("time").getAsInt());
        m.put("servings", r.get("servings").getAsInt());
        m.put("popularity", (float) popularity(r));
        m.put("cover_url", coverUrl(r));
        m.put("user", userJson(userByName(r.get("user").getAsString())));
        m.put("saved_by_login_user", false);
        m.put("favorited_by_login_user",
                viewer != null && likes.contains(viewer.get("username")) ? "true" : null);
        List<Object> cats = new ArrayList<>();
        for (JsonElement id : r.getAsJsonArray("categories")) cats.add(categoryJson(categoryById(id.getAsInt())));
        m.put("related_categories", cats);
        if (detail) {
            List<Object> ingredients = new ArrayList<>();
            for (JsonElement i : r.getAsJsonArray("ingredients")) {
                JsonArray pair = i.getAsJsonArray();
                ingredients.add(obj("name", pair.get(0).getAsString(), "quantity", pair.get(1).getAsString()));
            }
            List<Object> groups = new ArrayList<>();
            groups.add(obj("name", null, "ingredients", ingredients));
            m.put("ingredient_groups", groups);
            List<Object> steps = new ArrayList<>();
            int n = 1;
            for (JsonElement s : r.getAsJsonArray("steps")) steps.add(obj("position", n++, "body", s.getAsString()));
            m.put("steps", steps);
        }
        return m;
    }

    /** Views plus a hundred for each like, so a much-liked recipe outranks a much-viewed one. */
    private static double popularity(JsonObject r) {
        return r.get("views_count").getAsInt() + 100.0 * r.getAsJsonArray("likes").size();
    }

    private List<JsonObject> sorted(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : recipes) list.add(e.getAsJsonObject());
        if (key.equals("popularity")) {
            list.sort(Comparator.comparingDouble(StandInServer::popularity).reversed());
        } else {
            list.sort(Comparator.comparing((JsonObject r) -> r.get(key).getAsString()).reversed());
        }
        return list;
    }

    private List<JsonObject> inCategory(int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : sorted("popularity")) {
            for (JsonElement c : r.getAsJsonArray("categories")) if (c.getAsInt() == id) out.add(r);
        }
        return out;
    }

    private static boolean shareCategory(JsonObject a, JsonObject b) {
        for (JsonElement x : a.getAsJsonArray("categories")) if (b.getAsJsonArray("categories").contains(x)) return true;
        return false;
    }

    private List<Object> categoriesJson() {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : categories) out.add(categoryJson(e.getAsJsonObject()));
        return out;
    }

    private Map<String, Object> categoryJson(JsonObject cat) {
        int id = cat.get("id").getAsInt();
        Map<String, Object> m = obj("id", id, "name", cat.get("name").getAsString(), "parent_id", null,
                "subtitle", cat.get("subtitle").getAsString());
        m.put("recipes_count", inCategory(id).size());
        m.put("url", "https://recipes.example/categories/" + id);
        return m;
    }

    private Map<String, Object> userJson(JsonObject u) {
        String username = u.get("username").getAsString();
        int count = 0;
        for (JsonElement e : recipes) if (username.equals(e.getAsJsonObject().get("user").getAsString())) count++;
        Map<String, Object> m = obj("username", username, "nickname", u.get("nickname").getAsString(),
                "avatar_image_url", "", "vip", false);
        m.put("recipes_count", count);
        return m;
    }

    private static String recipeUrl(JsonObject r) {
        return "https://recipes.example/recipes/" + r.get("id").getAsInt();
    }

    private static String coverUrl(JsonObject r) {
        return "https://recipes.example/covers/" + r.get("id").getAsInt() + ".jpg";
    }

    private Reply notFound() {
        return new Reply(404, obj("error", "No such recipe", "code", "not_found"));
    }

    // ---- look-ups and helpers ---------------------------------------------------------------

    private JsonObject userByEmail(String email) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(String.valueOf(email))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userByName(String name) {
        for (JsonElement e : users) if (e.getAsJsonObject().get("username").getAsString().equals(name)) return e.getAsJsonObject();
        return null;
    }

    private JsonObject recipeById(int id) {
        for (JsonElement e : recipes) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private JsonObject categoryById(int id) {
        for (JsonElement e : categories) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static int indexOf(JsonArray array, JsonElement element) {
        for (int i = 0; i < array.size(); i++) if (array.get(i) == element) return i;
        return -1;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Form fields, multipart text parts (files are kept as their size) or a JSON object's fields. */
    private static void readBody(HttpExchange exchange, Map<String, String> into) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) return;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), into);
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : text.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(part.substring(0, split));
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                into.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    into.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
