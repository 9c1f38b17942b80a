// Stands in for the app's backend (https://recipes.example/api/v1/, the market API and the Wix
// campaign function) and for the cooker vendor's recipe server (evnovo NetWork): a small HTTP
// server on the JDK's com.sun.net.httpserver that starts from the made-up seed data in
// stubs/server/seed.json, keeps what the app sends while it runs and computes its answers from
// that data. JSON is snake_case, as the app's Gson (LOWER_CASE_WITH_UNDERSCORES)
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
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonNull;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.nio.channels.Channels;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MovieFragmentBox;
import org.mp4parser.muxer.InMemRandomAccessSourceImpl;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.builder.FragmentedMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.mp4parser.tools.ByteBufferByteChannel;

public final class StandInServer {

    /** An answer with its HTTP status. */
    private static final class Reply {
        final int status;
        final Object body;
        String type; // a file's content type (body: its bytes)

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        static Reply file(String type, byte[] bytes) {
            Reply r = new Reply(200, bytes);
            r.type = type;
            return r;
        }
    }

    /** One request, its path parameters, query and form/multipart fields. */
    private static final class Call {
        String method;
        Matcher path;
        Map<String, String> params = new HashMap<>();
        Map<String, List<String>> lists = new HashMap<>(); // repeated keys such as recipe_ids[]
        JsonObject json; // a JSON body, if any
        JsonArray array; // a JSON array body, if any
        int files; // bytes of uploaded files
        byte[] file; // the last uploaded file

        List<String> all(String key) {
            return lists.getOrDefault(key, new ArrayList<>());
        }

        int id(int group) {
            return Integer.parseInt(path.group(group));
        }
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
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>(); // recipe id -> comments
    private final JsonObject seed;
    private String origin = "";
    private int nextId = 1000;
    private final Set<String> followships = new HashSet<>(); // "follower>followed"
    private final Set<String> notifyOn = new HashSet<>(); // "follower>followed" with new-recipe notifications
    private final List<JsonObject> collections = new ArrayList<>();
    private final Map<String, JsonObject> notes = new LinkedHashMap<>(); // "user:recipe id" -> note
    private final List<JsonObject> dishes = new ArrayList<>();
    private final List<JsonObject> mealPlans = new ArrayList<>();
    private final Map<String, List<JsonObject>> shoppingLists = new HashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>(); // served path (s3/<key>, dishes/<id>.jpg...) -> bytes
    private final List<String> logs = new ArrayList<>();
    private final Set<String> favouriteProducts = new HashSet<>();
    private final Map<String, String> magicLinks = new HashMap<>(); // magic token -> email
    private final Map<String, Set<String>> history = new HashMap<>(); // user -> "Recipe:<id>" and "List:<id>" opened, oldest first
    private final List<String> reports = new ArrayList<>();
    private final Map<Integer, Set<Integer>> campaignEntries = new HashMap<>(); // campaign id -> ids entered
    private final Map<String, List<JsonObject>> pageSections = new HashMap<>(); // user -> featured sections

    public StandInServer(String seedPath, int port) throws IOException {
        seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        users = seed.getAsJsonArray("users");
        categories = seed.getAsJsonArray("categories");
        recipes = seed.getAsJsonArray("recipes");
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        origin = "http://127.0.0.1:" + port() + "/";
        for (JsonElement e : seed.getAsJsonArray("followships")) followships.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("saved_products")) favouriteProducts.add(e.getAsString()); // member:product id
        // the cooker vendor's recipes, which the stand-in cooker can run
        if (seed.has("cooker_recipes")) {
            for (JsonElement e : seed.getAsJsonArray("cooker_recipes")) {
                JsonObject r = e.getAsJsonObject();
                com.miot.api.StandInCooker.knowRecipe(r.get("cook_code").getAsString(), r.get("id").getAsInt());
            }
        }
        // seeded recipe comments, oldest first; one with a parent is that comment's reply
        if (seed.has("comments")) {
            for (JsonElement e : seed.getAsJsonArray("comments")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject comment = GSON.toJsonTree(obj("id", s.get("id").getAsInt(), "message", s.get("message").getAsString(),
                        "created_at", s.get("created_at").getAsString(), "user", userJson(userByName(s.get("user").getAsString())),
                        "comment_replies", new ArrayList<>())).getAsJsonObject();
                JsonObject parent = s.has("parent") ? commentById(s.get("parent").getAsInt()) : null;
                if (parent != null) parent.getAsJsonArray("comment_replies").add(comment);
                else comments.computeIfAbsent(s.get("recipe").getAsInt(), k -> new ArrayList<>()).add(comment);
            }
        }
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
        running = server;
        String origin = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("icook.api.url", origin + "api/v1/");
        System.setProperty("icook.market.url", origin + "market/api/v1/");
        System.setProperty("icook.wix.url", origin + "_functions/");
        System.setProperty("icook.campaign.url", origin + "campaigns/");
        System.setProperty("evnovo.recipe.url", origin + "evnovo/v1/");
        System.setProperty("evnovo.ih.url", origin + "evnovo/ih/v1/");
        return origin + "api/v1/";
    }

    private static volatile StandInServer running;

    /** The reports that the server started by {@link #start()} has received ("comments/501: reason"), oldest first. */
    public static synchronized List<String> reports() {
        return new ArrayList<>(running.reports);
    }

    /** The logs that the server started by {@link #start()} has received ("video {...}": the tag, then the log), oldest first. */
    public static synchronized List<String> logs() {
        return new ArrayList<>(running.logs);
    }

    /** username -> {plan id, subscribed at}: the accounts that hold a Google Play subscription. */
    private static final Map<String, Object[]> SUBSCRIPTIONS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Gives an account a Google Play subscription to a plan of the seed from now on, or ends it (null plan).
     * No purchase is verified here, so only a test's own call makes an account paid.
     */
    public static void subscribe(String username, String planId) {
        if (planId == null) SUBSCRIPTIONS.remove(username);
        else SUBSCRIPTIONS.put(username, new Object[] {planId, new Date()});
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
        // accounts
        route("POST", api + "accounts/signup", this::signUp);
        route("POST", api + "accounts/login", this::login);
        route("POST", api + "accounts/forgot_password", c -> userByEmail(c.params.get("email")) == null
                ? new Reply(404, obj("error", "No account uses this email", "code", "not_found")) : ok(simple()));
        route("POST", api + "accounts/magic_link_auths/link_login", this::magicLinkLogin);
        route("GET", api + "accounts/me", c -> signedIn(c, () -> ok(loginJson(c.user, c.token))));
        // the contact profile: a saved one (PUT accounts/profile), else built from the account; its verified phone is the account's
        route("GET", api + "accounts/profile", c -> signedIn(c, () -> {
            JsonObject profile = c.user.has("profile") ? c.user.getAsJsonObject("profile").deepCopy() :
                    GSON.toJsonTree(obj("name", c.user.get("nickname").getAsString(), "gender", null, "birthday", null,
                            "email", c.user.get("email").getAsString())).getAsJsonObject();
            profile.addProperty("verified_mobile_phone", verifiedPhone(c.user));
            return ok(obj("profile", profile));
        }));
        // the profile form's "send confirmation email": there is no mail here, only the account's email to check
        route("POST", api + "accounts/send_confirmation", c -> signedIn(c, () -> c.user.has("email") && !c.user.get("email").isJsonNull()
                ? ok(simple()) : new Reply(422, obj("error", "The account has no email", "code", "invalid"))));
        route("PUT", api + "accounts/profile", c -> signedIn(c, () -> {
            if (c.json == null) return new Reply(422, obj("error", "No profile sent", "code", "invalid"));
            JsonObject saved = c.json.deepCopy();
            // verification inputs are not part of the stored profile
            for (String k : new String[] {"otp", "firebase_id_token", "phone_token"}) saved.remove(k);
            c.user.add("profile", saved);
            return ok(simple());
        }));
        route("PUT", api + "accounts", c -> signedIn(c, () -> updateAccount(c)));
        // the profile editor's description and social profiles (JSON under "user")
        route("PUT", api + "accounts/social_profile", c -> signedIn(c, () -> {
            JsonObject sent = c.json != null && c.json.has("user") ? c.json.getAsJsonObject("user") : new JsonObject();
            if (sent.has("description") && !sent.get("description").isJsonNull()) c.user.add("description", sent.get("description"));
            JsonObject profiles = c.user.has("social_profiles") ? c.user.getAsJsonObject("social_profiles") : new JsonObject();
            for (String kind : new String[] {"instagram", "facebook", "youtube", "blog"}) {
                JsonElement p = sent.get(kind + "_profile_attributes");
                if (p == null || p.isJsonNull()) profiles.remove(kind + "_profile");
                else profiles.add(kind + "_profile", p);
            }
            c.user.add("social_profiles", profiles);
            Map<String, Object> out = obj("description", c.user.has("description") ? c.user.get("description").getAsString() : null);
            for (String kind : new String[] {"instagram", "facebook", "youtube", "blog"}) out.put(kind + "_profile", profiles.get(kind + "_profile"));
            return ok(obj("user", out));
        }));
        route("DELETE", api + "accounts", c -> signedIn(c, () -> removeAccount(c)));
        route("DELETE", api + "accounts/logout", c -> signedIn(c, () -> {
            tokens.remove(c.token);
            return ok(simple());
        }));
        route("GET", api + "accounts/settings", c -> signedIn(c, () -> ok(obj("settings", settingsOf(c.user), "error", null, "code", null))));
        route("POST", api + "accounts/settings", c -> signedIn(c, () -> {
            JsonObject settings = settingsOf(c.user);
            JsonObject sent = c.json != null && c.json.has("settings") ? c.json.getAsJsonObject("settings") : c.json;
            if (sent != null) for (Map.Entry<String, JsonElement> e : sent.entrySet()) settings.add(e.getKey(), e.getValue());
            return ok(obj("settings", settings, "error", null, "code", null));
        }));
        // the account's Google Play subscription (see subscribe()), computed from its plan in the seed
        route("GET", api + "accounts/subscription", c -> signedIn(c, () -> {
            Object[] sub = SUBSCRIPTIONS.get(name(c.user));
            if (sub == null) return new Reply(404, obj("error", "No subscription", "code", "no_subscription"));
            JsonObject plan = null;
            for (JsonElement e : seed.getAsJsonArray("subscription_plans")) if (e.getAsJsonObject().get("id").getAsString().equals(sub[0])) plan = e.getAsJsonObject();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            java.util.Calendar expires = java.util.Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            expires.setTime((Date) sub[1]);
            expires.add(java.util.Calendar.MONTH, plan.get("months").getAsInt());
            return ok(obj("vip_channel", "google", "price", plan.get("price").getAsString(), "auto_renewing", true,
                    "subscription_channel", "google", "subscription_channel_name", "Google Play",
                    "subscription_plan_id", sub[0], "subscription_plan", plan.get("name").getAsString(),
                    "pending_subscription_plan_id", null, "pending_subscription_plan", null,
                    "subscribed_at", format.format((Date) sub[1]), "expires_at", format.format(expires.getTime()),
                    "subscription_setting_url", "https://play.google.com/store/account/subscriptions?sku=" + sub[0] + "&package=com.dalnorix.icook",
                    "is_in_trial", false, "is_premium_user", plan.get("premium").getAsBoolean()));
        }));
        route("GET", api + "accounts/subscription_status", c -> ok(obj("vip", false, "status", "unpaid")));
        // users and follows
        route("GET", api + "users/(?!search$|recommend$)([^/]+)", c -> withUser(c, u -> ok(obj("user", userJson(u, c.user)))));
        route("POST", api + "users/([^/]+)/followships", c -> signedIn(c, () -> withUser(c, u -> follow(c, u, true))));
        route("DELETE", api + "users/([^/]+)/followships", c -> signedIn(c, () -> withUser(c, u -> follow(c, u, false))));
        route("PUT", api + "users/([^/]+)/notifications", c -> signedIn(c, () -> withUser(c, u -> {
            String pair = name(c.user) + ">" + name(u);
            if ("true".equals(c.params.get("enable_notification"))) notifyOn.add(pair); else notifyOn.remove(pair);
            return ok(obj("user", userJson(u, c.user), "code", null));
        })));
        route("GET", api + "users/([^/]+)/followers", c -> withUser(c, u -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : users) if (follows(name(e.getAsJsonObject()), name(u))) out.add(userJson(e.getAsJsonObject(), c.user));
            return ok(countedList("followers", out, c));
        }));
        route("GET", api + "users/([^/]+)/followings", c -> withUser(c, u -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : users) if (follows(name(u), name(e.getAsJsonObject()))) out.add(userJson(e.getAsJsonObject(), c.user));
            return ok(countedList("followings", out, c));
        }));
        route("GET", api + "users/([^/]+)/recipes", c -> withUser(c, u -> {
            boolean drafts = "drafts".equals(c.params.get("scope"));
            if (drafts && (c.user == null || c.user != u)) return unauthorized();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : recipes) {
                JsonObject r = e.getAsJsonObject();
                if (name(u).equals(r.get("user").getAsString()) && isDraft(r) == drafts) out.add(r);
            }
            return ok(recipeList(out, c));
        }));
        // a user's published recipes whose name holds the query (the user page's search)
        route("GET", api + "users/([^/]+)/recipes/search", c -> withUser(c, u -> {
            String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : published())
                if (name(u).equals(r.get("user").getAsString()) && r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) out.add(r);
            return ok(recipeList(out, c));
        }));
        route("GET", api + "users/([^/]+)/likes", c -> withUser(c, u -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : published()) if (r.getAsJsonArray("likes").contains(u.get("username"))) out.add(r);
            return ok(recipeList(out, c));
        }));
        route("GET", api + "users/search", c -> {
            String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (!q.isEmpty() && (name(u).toLowerCase(Locale.ROOT).contains(q)
                        || u.get("nickname").getAsString().toLowerCase(Locale.ROOT).contains(q))) out.add(userJson(u, c.user));
            }
            return ok(countedList("users", out, c));
        });
        // the user page: computed sections, plus the featured ones the owner picks
        route("GET", api + "users/([^/]+)/profile", c -> withUser(c, u -> ok(personalPage(u, c.user))));
        route("PUT", api + "users/([^/]+)/profile", c -> signedIn(c, () -> withUser(c, u -> {
            if (u != c.user) return forbidden();
            JsonArray sent = c.json != null && c.json.has("sections") ? c.json.getAsJsonArray("sections") : new JsonArray();
            List<JsonObject> kept = new ArrayList<>();
            for (JsonElement e : sent) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                if (!section.has("id") || section.get("id").isJsonNull()) section.addProperty("id", nextId++);
                kept.add(section);
            }
            pageSections.put(name(u), kept);
            return ok(personalPage(u, c.user));
        })));
        // recipes, search, categories, home
        route("GET", api + "homepage_v3", c -> ok(homepage(c)));
        route("GET", api + "categories", c -> ok(obj("categories", categoriesJson(), "code", null)));
        route("GET", api + "categories/(\\d+)", this::category);
        route("GET", api + "recipes/latest", c -> ok(recipeList(sorted("published_at"), c)));
        route("GET", api + "recipes/(?:popular|explore|editor_selected|recommendations)", c -> ok(recipeList(sorted("popularity"), c)));
        route("GET", api + "recipes/following", c -> signedIn(c, () -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : sorted("published_at")) if (follows(name(c.user), r.get("user").getAsString())) out.add(r);
            return ok(recipeList(out, c));
        }));
        route("GET", api + "recipes/search", this::search);
        route("GET", api + "autocomplete", this::autocomplete);
        route("GET", api + "recipes/(\\d+)/related", this::related);
        route("GET", api + "recipes/(\\d+)", this::recipe);
        // likes
        route("POST", api + "recipes/(\\d+)/like", c -> like(c, true));
        route("DELETE", api + "recipes/(\\d+)/unlike", c -> like(c, false));
        route("GET", api + "recipes/(\\d+)/likes", c -> withRecipe(c, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement n : r.getAsJsonArray("likes")) out.add(userJson(userByName(n.getAsString()), c.user));
            Map<String, Object> m = obj("recipe", obj("id", r.get("id").getAsInt(), "name", r.get("name").getAsString()),
                    "users", pageOf(out, c, PAGE_SIZE), "page", page(c));
            m.put("users_count", out.size());
            return ok(m);
        }));
        // comments
        route("GET", api + "recipes/(\\d+)/comments", this::recipeComments);
        route("POST", api + "recipes/(\\d+)/comments", this::addComment);
        route("GET", api + "comments/(\\d+)", c -> withComment(c, (id, cm) -> ok(obj("recipe", recipeJson(recipeById(id), c.user, false), "comment", cm, "error", null))));
        route("PUT", api + "comments/(\\d+)", c -> signedIn(c, () -> dishComment(c) != null ? editDishComment(c) : withComment(c, (id, cm) -> editComment(c, cm))));
        route("DELETE", api + "comments/(\\d+)", c -> signedIn(c, () -> dishComment(c) != null ? deleteDishComment(c) : withComment(c, (id, cm) -> {
            if (!name(c.user).equals(cm.getAsJsonObject("user").get("username").getAsString())) return forbidden();
            // A top-level comment leaves its recipe's list; a reply leaves its parent's replies.
            if (!comments.get(id).remove(cm)) {
                for (JsonObject parent : comments.get(id)) parent.getAsJsonArray("comment_replies").remove(cm);
            }
            return ok(simple());
        })));
        // collections and bookmarks
        route("GET", api + "collections", c -> signedIn(c, () -> ok(collectionsJson(c))));
        route("POST", api + "collections", c -> signedIn(c, () -> {
            String title = c.params.get("collection[name]");
            if (title == null || title.trim().isEmpty()) return new Reply(422, obj("error", "Name can't be blank", "code", "invalid_params"));
            JsonObject col = newCollection(c.user, title.trim(), false);
            return ok(obj("collection", collectionJson(col, null), "code", 0, "message", "", "error", ""));
        }));
        // A rename: {"collections":[{"id":…,"name":…}]}, each of the caller's lists takes its new name.
        route("POST", api + "collections/update", c -> signedIn(c, () -> {
            JsonArray sent = c.json != null && c.json.has("collections") ? c.json.getAsJsonArray("collections") : new JsonArray();
            for (JsonElement e : sent) {
                JsonObject col = collectionOf(c.user, e.getAsJsonObject().get("id").getAsInt());
                String title = e.getAsJsonObject().has("name") ? e.getAsJsonObject().get("name").getAsString().trim() : "";
                if (col == null) return new Reply(404, obj("error", "No such collection", "code", "not_found"));
                if (title.isEmpty()) return new Reply(422, obj("error", "Name can't be blank", "code", "invalid_params"));
                col.addProperty("name", title);
            }
            return ok(collectionsJson(c));
        }));
        route("POST", api + "collections/save_recipe", c -> signedIn(c, () -> {
            // With no list named, the recipes go to the caller's default collection.
            List<String> named = new ArrayList<>(c.all("collection_ids[]"));
            if (named.isEmpty()) {
                collectionsJson(c);
                for (JsonObject col : collections) {
                    if (col.get("owner").getAsString().equals(name(c.user)) && col.get("sticky").getAsBoolean()) named.add(col.get("id").getAsString());
                }
            }
            // A list that is not the caller's fails the whole request, as in the other collection routes.
            List<JsonObject> cols = new ArrayList<>();
            for (String cid : named) {
                JsonObject col = collectionOf(c.user, Integer.parseInt(cid));
                if (col == null) return new Reply(404, obj("error", "No such collection", "code", "not_found"));
                cols.add(col);
            }
            for (JsonObject col : cols) {
                for (String rid : c.all("recipe_ids[]")) {
                    JsonArray ids = col.getAsJsonArray("recipe_ids");
                    if (recipeById(Integer.parseInt(rid)) != null && !ids.contains(new JsonPrimitive(Integer.parseInt(rid)))) ids.add(Integer.parseInt(rid));
                }
                col.addProperty("updated", nextId++);
            }
            return ok(collectionsJson(c));
        }));
        route("GET", api + "collections/(\\d+)", c -> signedIn(c, () -> {
            JsonObject col = collectionOf(c.user, c.id(1));
            if (col == null) return featuredList(c);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement id : col.getAsJsonArray("recipe_ids")) list.add(recipeById(id.getAsInt()));
            Map<String, Object> m = recipeList(list, c);
            m.put("collection", collectionJson(col, null));
            return ok(m);
        }));
        // A shared list is public: the hashid of its share URL is the collection id; it goes into a signed-in
        // viewer's history.
        route("GET", api + "collections/(\\d+)/recipes", c -> {
            for (JsonObject col : collections) {
                if (col.get("id").getAsInt() != c.id(1)) continue;
                List<Object> out = new ArrayList<>();
                for (JsonElement id : col.getAsJsonArray("recipe_ids")) out.add(recipeJson(recipeById(id.getAsInt()), c.user, false));
                if (c.user != null) opened(c.user, "List:" + c.id(1));
                return ok(obj("order", "updated_at", "collection", collectionJson(col, null),
                        "user", userJson(userByName(col.get("owner").getAsString())), "recipes", pageOf(out, c, PAGE_SIZE), "code", "0"));
            }
            return new Reply(404, obj("error", "No such collection", "code", "not_found"));
        });
        route("DELETE", api + "collections/(\\d+)", c -> signedIn(c, () -> {
            JsonObject col = collectionOf(c.user, c.id(1));
            if (col == null) return new Reply(404, obj("error", "No such collection", "code", "not_found"));
            if (col.get("sticky").getAsBoolean()) return new Reply(422, obj("error", "The default collection stays", "code", "unmodifiable"));
            collections.remove(col);
            return ok(obj("collection", collectionJson(col, null), "code", 0, "message", "", "error", ""));
        }));
        route("DELETE", api + "collections/(\\d+)/delete_recipe", c -> signedIn(c, () -> {
            JsonObject col = collectionOf(c.user, c.id(1));
            if (col == null) return new Reply(404, obj("error", "No such collection", "code", "not_found"));
            for (String rid : c.all("recipe_ids[]")) col.getAsJsonArray("recipe_ids").remove(new JsonPrimitive(Integer.parseInt(rid)));
            return ok(obj("collection", collectionJson(col, null), "code", 0, "message", "", "error", ""));
        }));
        // A bookmark puts the recipe in collections: save[] and remove[] are collection ids.
        route("PUT", api + "recipes/(\\d+)/bookmarks/batch", c -> signedIn(c, () -> withRecipe(c, r -> {
            JsonPrimitive id = new JsonPrimitive(r.get("id").getAsInt());
            for (String cid : c.all("save[]")) {
                JsonObject col = collectionOf(c.user, Integer.parseInt(cid));
                if (col != null && !col.getAsJsonArray("recipe_ids").contains(id)) col.getAsJsonArray("recipe_ids").add(id);
                if (col != null) col.addProperty("updated", nextId++);
            }
            for (String cid : c.all("remove[]")) {
                JsonObject col = collectionOf(c.user, Integer.parseInt(cid));
                if (col != null) col.getAsJsonArray("recipe_ids").remove(id);
            }
            return ok(obj("saved", savedBy(c.user, r)));
        })));
        route("GET", api + "bookmarks", c -> signedIn(c, () -> ok(collectionsJson(c))));
        // private notes
        route("PUT", api + "recipes/(\\d+)/note", c -> signedIn(c, () -> withRecipe(c, r -> {
            String key = name(c.user) + ":" + r.get("id").getAsInt();
            JsonObject note = notes.get(key);
            String now = now();
            if (note == null) {
                note = new JsonObject();
                note.addProperty("id", nextId++);
                note.addProperty("recipe_id", r.get("id").getAsInt());
                note.addProperty("created_at", now);
                notes.put(key, note);
            }
            note.addProperty("content", c.params.getOrDefault("content", ""));
            note.addProperty("updated_at", now);
            return ok(note);
        })));
        route("DELETE", api + "recipes/(\\d+)/note", c -> signedIn(c, () ->
                notes.remove(name(c.user) + ":" + c.id(1)) == null ? notFound() : new Reply(204, null)));
        route("GET", api + "recipes/noted", c -> signedIn(c, () -> {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : notes.entrySet()) {
                if (!e.getKey().startsWith(name(c.user) + ":")) continue;
                Map<String, Object> r = recipeJson(recipeById(e.getValue().get("recipe_id").getAsInt()), c.user, false);
                r.put("note", e.getValue());
                list.add(r);
            }
            Map<String, Object> m = obj("recipes", pageOf(list, c, PAGE_SIZE), "total_count", list.size());
            m.put("total_pages", pages(list.size(), PAGE_SIZE));
            return ok(m);
        }));
        // dishes
        route("POST", api + "dishes", this::postDish);
        route("GET", api + "dishes", c -> {
            List<Object> out = new ArrayList<>();
            String rid = c.params.get("recipe_id");
            for (JsonObject d : dishes) if (rid == null || rid.equals(d.get("recipe_id").getAsString())) out.add(dishJson(d));
            return ok(countedList("dishes", out, c));
        });
        route("GET", api + "dishes/feed", c -> {
            List<Object> out = new ArrayList<>();
            for (int i = dishes.size() - 1; i >= 0; i--) out.add(dishJson(dishes.get(i), c.user));
            return ok(countedList("dishes", out, c));
        });
        route("GET", api + "dishes/(\\d+)", c -> withDish(c, d -> ok(obj("dish", dishJson(d, c.user),
                "recipe", recipeJson(recipeById(d.get("recipe_id").getAsInt()), c.user, false), "campaign", campaignOf(d), "code", null))));
        route("DELETE", api + "dishes/(\\d+)", c -> signedIn(c, () -> withDish(c, d -> {
            if (!name(c.user).equals(d.get("user").getAsString())) return forbidden();
            dishes.remove(d);
            return ok(simple());
        })));
        route("POST", api + "dishes/(\\d+)/like", c -> signedIn(c, () -> withDish(c, d -> {
            dishLikes(d).remove(new JsonPrimitive(name(c.user)));
            dishLikes(d).add(name(c.user));
            return ok(obj("dish", dishJson(d, c.user), "code", null));
        })));
        route("DELETE", api + "dishes/(\\d+)/unlike", c -> signedIn(c, () -> withDish(c, d -> {
            dishLikes(d).remove(new JsonPrimitive(name(c.user)));
            return ok(simple());
        })));
        route("GET", api + "dishes/(\\d+)/comments", c -> withDish(c, d -> {
            Map<String, Object> m = obj("dish_id", d.get("id").getAsInt(), "comments", pageOf(dishComments(d), c, PAGE_SIZE), "page", page(c));
            m.put("comments_count", dishComments(d).size());
            return ok(m);
        }));
        route("POST", api + "dishes/(\\d+)/comments", c -> signedIn(c, () -> withDish(c, d -> {
            String message = c.params.get("comment[message]");
            if (message == null || message.trim().isEmpty()) return new Reply(422, obj("error", "Comment can't be blank", "code", "invalid_params"));
            JsonObject comment = GSON.toJsonTree(obj("id", nextId++, "message", message, "created_at", now(),
                    "user", userJson(c.user))).getAsJsonObject();
            dishComments(d);
            d.getAsJsonArray("comments").add(comment);
            return ok(obj("comment", comment, "error", null, "code", null));
        })));
        // The owner edits the description; the recipe's author answers with a reply.
        route("PUT", api + "dishes/(\\d+)", c -> signedIn(c, () -> withDish(c, d -> {
            if (c.params.containsKey("dish[reply]")) {
                JsonObject r = recipeById(d.get("recipe_id").getAsInt());
                if (r == null || !name(c.user).equals(r.get("user").getAsString())) return forbidden();
                d.addProperty("reply", c.params.get("dish[reply]"));
                List<Object> list = new ArrayList<>();
                list.add(dishJson(d));
                return ok(countedList("dishes", list, c));
            }
            if (!name(c.user).equals(d.get("user").getAsString())) return forbidden();
            d.addProperty("description", c.params.getOrDefault("dish[description]", ""));
            return ok(obj("dish", dishJson(d), "code", null));
        })));
        route("POST", api + "(comments|dishes|recipes)/(\\d+)/reports", c -> signedIn(c, () -> {
            reports.add(c.path.group(1) + "/" + c.path.group(2) + ": " + c.params.getOrDefault("report[reason]", ""));
            return ok(simple());
        }));
        // editor
        route("POST", api + "recipes", c -> signedIn(c, () -> {
            String title = c.params.get("recipe[name]");
            if (title == null || title.trim().isEmpty()) return new Reply(422, obj("error", "Name can't be blank", "code", "invalid_params"));
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId++);
            r.addProperty("name", title.trim());
            r.addProperty("user", name(c.user));
            r.addProperty("draft", true);
            r.add("categories", new JsonArray());
            r.addProperty("time", 0);
            r.addProperty("servings", 1);
            r.addProperty("published_at", "");
            r.addProperty("views_count", 0);
            r.add("likes", new JsonArray());
            r.add("ingredients", new JsonArray());
            r.add("steps", new JsonArray());
            recipes.add(r);
            return ok(obj("recipe", recipeJson(r, c.user, true), "user", userJson(c.user, c.user), "note", null, "code", null));
        }));
        route("PUT", api + "recipes/(\\d+)", c -> signedIn(c, () -> ownRecipe(c, r -> {
            JsonObject sent = c.json != null && c.json.has("recipe") ? c.json.getAsJsonObject("recipe") : c.json;
            if (sent != null) {
                for (String key : new String[]{"name", "description", "tips", "time", "servings"}) {
                    if (sent.has(key) && !sent.get(key).isJsonNull()) r.add(key, sent.get(key));
                }
                if (sent.has("ingredients")) r.add("ingredients", sent.get("ingredients"));
                // the editor's save sends ingredient_groups and steps as objects; kept as [name, quantity] and bodies
                if (sent.has("ingredient_groups")) {
                    JsonArray ingredients = new JsonArray();
                    for (JsonElement g : sent.getAsJsonArray("ingredient_groups")) {
                        for (JsonElement i : g.getAsJsonObject().getAsJsonArray("ingredients")) {
                            JsonArray pair = new JsonArray();
                            pair.add(i.getAsJsonObject().get("name").getAsString());
                            pair.add(i.getAsJsonObject().has("quantity") ? i.getAsJsonObject().get("quantity").getAsString() : "");
                            ingredients.add(pair);
                        }
                    }
                    r.add("ingredients", ingredients);
                }
                if (sent.has("steps")) {
                    JsonArray steps = new JsonArray();
                    // a step's picture is kept by its position, which the sent order sets again
                    JsonObject covers = new JsonObject();
                    for (JsonElement st : sent.getAsJsonArray("steps")) {
                        JsonElement body = st.getAsJsonObject().get("body");
                        steps.add(body == null || body.isJsonNull() ? "" : body.getAsString());
                        JsonElement cover = st.getAsJsonObject().get("cover");
                        if (cover != null && cover.isJsonObject() && cover.getAsJsonObject().has("url")) {
                            covers.add(String.valueOf(steps.size()), cover.getAsJsonObject().get("url"));
                        }
                    }
                    r.add("steps", steps);
                    r.add("step_covers", covers);
                }
            }
            if (c.files > 0) {
                r.addProperty("cover_uploaded", true);
                uploads.put("covers/" + r.get("id").getAsInt() + ".jpg", c.file);
            }
            return ok(obj("recipe", recipeJson(r, c.user, true), "user", userJson(c.user, c.user), "error", null));
        })));
        route("POST", api + "recipes/(\\d+)/steps", c -> signedIn(c, () -> ownRecipe(c, r -> {
            JsonArray steps = r.getAsJsonArray("steps");
            steps.add(c.params.getOrDefault("step[body]", ""));
            Map<String, Object> step = obj("id", r.get("id").getAsInt() * 100 + steps.size(), "position", steps.size(),
                    "body", c.params.getOrDefault("step[body]", ""));
            if (c.files > 0) step.put("cover", stepCover(r, steps.size(), c.file));
            return ok(obj("step", step, "error", null));
        })));
        // a step's id is its recipe's id times 100 plus its position; a sent picture becomes its cover
        route("PUT", api + "recipes/(\\d+)/steps/(\\d+)", c -> signedIn(c, () -> ownRecipe(c, r -> {
            Map<String, Object> step = obj("id", c.id(2), "position", c.id(2) % 100);
            if (c.files > 0) step.put("cover", stepCover(r, c.id(2) % 100, c.file));
            return ok(obj("step", step, "error", null));
        })));
        route("PUT", api + "recipes/(\\d+)/publish", c -> signedIn(c, () -> ownRecipe(c, r -> {
            if (r.getAsJsonArray("steps").size() == 0) {
                return new Reply(422, obj("error", "A recipe needs at least one step", "code", "invalid_recipe"));
            }
            r.addProperty("draft", false);
            r.addProperty("published_at", now());
            return ok(simple());
        })));
        route("DELETE", api + "recipes/(\\d+)", c -> signedIn(c, () -> ownRecipe(c, r -> {
            recipes.remove(r);
            return ok(simple());
        })));
        route("GET", api + "recipes/(\\d+)/videos/video_upload_url", c -> signedIn(c, () -> ownRecipe(c, r -> {
            String key = "videos/" + r.get("id").getAsInt() + "/" + UUID.randomUUID() + ".mp4";
            // The address handed out is a plain path on this server with no signature and no
            // expiry, unlike an Amazon S3 presigned URL, which carries signed X-Amz query
            // parameters and stops working once it expires; here any PUT to a path under /s3/ is
            // taken.
            return ok(obj("presigned_url", origin + "s3/" + key, "key", key));
        })));
        // What was uploaded is served at the address handed out for it; a recipe's video as an HLS playlist
        // (the form both players read) whose one segment is the uploaded file, a plain MP4 remuxed at upload.
        route("GET", "/((?:s3|dishes|covers|steps)/.+)", c -> uploads.containsKey(c.path.group(1))
                ? Reply.file(c.path.group(1).endsWith(".jpg") ? "image/jpeg" : "video/mp4", uploads.get(c.path.group(1)))
                : new Reply(404, obj("error", "No such file", "code", "not_found")));
        route("GET", "/videos/(\\d+)\\.m3u8", c -> {
            JsonObject r = recipeById(c.id(1));
            if (r == null || !r.has("video_key")) return new Reply(404, obj("error", "No such video", "code", "not_found"));
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:10.0,\n"
                    + origin + "s3/" + r.get("video_key").getAsString() + "\n#EXT-X-ENDLIST\n";
            return Reply.file("application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        });
        route("PUT", "/s3/(.+)", c -> {
            // A video key names its recipe (videos/<recipe id>/...): the recipe gets the video.
            Matcher video = Pattern.compile("videos/(\\d+)/.+").matcher(c.path.group(1));
            // A body sent under a videos/<recipe id>/ key is stored after hlsSegment has remuxed
            // it, not as sent, unlike S3, which keeps an object's bytes unchanged; a body under
            // any other key is stored as it came.
            uploads.put("s3/" + c.path.group(1), video.matches() ? hlsSegment(c.file) : c.file);
            JsonObject r = video.matches() ? recipeById(Integer.parseInt(video.group(1))) : null;
            if (r != null) {
                r.addProperty("video_key", c.path.group(1));
                r.addProperty("video_bytes", c.files);
            }
            // The answer is a 200 whose body is an empty JSON object, where S3's PutObject answers
            // 200 with an empty body and an ETag header.
            return new Reply(200, obj());
        });
        // meal plans
        route("POST", api + "meal_plans", c -> signedIn(c, () -> {
            String date = c.params.get("date");
            JsonObject r = recipeById(Integer.parseInt(c.params.getOrDefault("recipe_id", "0")));
            if (date == null || r == null) return new Reply(422, obj("error", "Date and recipe are needed", "code", "invalid_params"));
            JsonObject plan = planOf(c.user, date);
            JsonObject course = new JsonObject();
            course.addProperty("id", nextId++);
            course.addProperty("recipe_id", r.get("id").getAsInt());
            plan.getAsJsonArray("courses").add(course);
            return ok(obj("id", plan.get("id").getAsInt(), "date", date));
        }));
        route("GET", api + "meal_plans", c -> signedIn(c, () -> {
            String from = c.params.getOrDefault("from", ""), to = c.params.getOrDefault("to", "\uffff");
            List<Object> out = new ArrayList<>();
            for (JsonObject p : mealPlans) {
                String d = p.get("date").getAsString();
                if (p.get("owner").getAsString().equals(name(c.user)) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0
                        && p.getAsJsonArray("courses").size() > 0) out.add(obj("id", p.get("id").getAsInt(), "date", d));
            }
            return ok(obj("meal_plans", out));
        }));
        route("GET", api + "meal_plans/(\\d+)", c -> signedIn(c, () -> {
            JsonObject p = planById(c.user, c.id(1));
            if (p == null) return notFound();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("courses")) {
                JsonObject r = recipeById(e.getAsJsonObject().get("recipe_id").getAsInt());
                Map<String, Object> rj = recipeJson(r, c.user, false);
                rj.put("cover", coverJson(r));
                out.add(obj("id", e.getAsJsonObject().get("id").getAsInt(), "recipe", rj));
            }
            return ok(obj("meal_plan_courses", out));
        }));
        route("DELETE", api + "meal_plans/(\\d+)", c -> signedIn(c, () -> {
            JsonObject p = planById(c.user, c.id(1));
            if (p == null) return notFound();
            mealPlans.remove(p);
            return ok(obj("id", c.id(1)));
        }));
        route("DELETE", api + "meal_plan_courses/(\\d+)", c -> signedIn(c, () -> {
            for (JsonObject p : mealPlans) {
                if (!p.get("owner").getAsString().equals(name(c.user))) continue;
                for (JsonElement e : p.getAsJsonArray("courses")) {
                    if (e.getAsJsonObject().get("id").getAsInt() == c.id(1)) {
                        p.getAsJsonArray("courses").remove(e);
                        return ok(obj("id", c.id(1)));
                    }
                }
            }
            return notFound();
        }));
        // shopping list
        route("POST", api + "shopping_list_items/sync", c -> signedIn(c, () -> syncShoppingList(c)));
        // notifications, computed from the follows, likes and comments that reach the user
        route("GET", api + "notifications", c -> signedIn(c, () -> notifications(c)));
        // Fluentd log batches
        route("POST", api + "fluentd/([^/]+)", c -> {
            if (c.array != null) for (JsonElement log : c.array) logs.add(c.path.group(1) + " " + log);
            return new Reply(200, obj());
        });
        // brands and campaigns
        route("GET", api + "brands", c -> {
            // one page of 20 brands ("page" from 1), each named (nickname) by its name
            int page = Math.max(1, Integer.parseInt(c.params.getOrDefault("page", "1")));
            JsonArray all = seed.getAsJsonArray("brands"), out = new JsonArray();
            for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) {
                JsonObject b = all.get(i).getAsJsonObject().deepCopy();
                b.addProperty("nickname", b.get("name").getAsString());
                out.add(b);
            }
            return ok(obj("brands", out, "brands_count", all.size()));
        });
        route("GET", api + "campaigns", c -> {
            List<Object> items = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("campaigns")) items.add(e);
            return ok(obj("more_link", "https://recipes.example/campaigns", "items", items));
        });
        route("GET", api + "campaigns/(\\d+)", c -> {
            for (JsonElement e : seed.getAsJsonArray("campaigns")) {
                if (e.getAsJsonObject().get("id").getAsInt() == c.id(1)) return ok(obj("campaign", e, "code", null));
            }
            return new Reply(404, obj("error", "No such campaign", "code", "not_found"));
        });
        // market
        String market = "/market/api/v1/";
        route("GET", market + "homepage", c -> {
            // The latest products carry their skus (here each product's one sku).
            List<Object> latest = products(null, "");
            for (Object p : latest) ((Map<String, Object>) p).put("skus", List.of(((Map<String, Object>) p).get("cheapest_sku")));
            return ok(obj("sliders", new ArrayList<>(), "bestsellers", products(null, ""),
                    "latest_products", latest, "recommended_products", products(null, "")));
        });
        route("GET", market + "categories", c -> ok(obj("categories", seed.getAsJsonArray("market_categories"))));
        route("GET", market + "categories/(\\d+)", c -> {
            for (JsonElement e : seed.getAsJsonArray("market_categories")) {
                JsonObject cat = e.getAsJsonObject();
                if (cat.get("id").getAsInt() != c.id(1)) continue;
                List<Object> list = products(c.id(1), "");
                Map<String, Object> m = obj("category_name", cat.get("name").getAsString(), "category_type", "product",
                        "products", list, "count", list.size());
                m.put("error", "");
                return ok(m);
            }
            return new Reply(404, obj("error", "No such category", "code", "not_found"));
        });
        route("GET", market + "products/search", c -> {
            List<Object> skus = new ArrayList<>();
            for (Object p : products(null, c.params.getOrDefault("q", ""))) {
                @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) p;
                // a result row opens its product's page
                @SuppressWarnings("unchecked") Map<String, Object> sku = (Map<String, Object>) m.get("cheapest_sku");
                sku.put("link", m.get("link"));
                skus.add(sku);
            }
            Map<String, Object> m = obj("page", 1, "skus", skus);
            m.put("skus_count", skus.size());
            return ok(m);
        });
        route("GET", market + "users/favorites", c -> signedIn(c, () -> {
            List<Object> list = products(null, "");
            list.removeIf(p -> !favouriteProducts.contains(name(c.user) + ":" + ((Map<?, ?>) p).get("id")));
            return ok(obj("products", pageOf(list, c, productsPerPage), "products_count", list.size()));
        }));
        route("POST", market + "users/favorites/(\\d+)", c -> signedIn(c, () -> {
            favouriteProducts.add(name(c.user) + ":" + c.id(1));
            return ok(simple());
        }));
        // editor AI completion, plain and as a server-sent event; cookie sync for the WebView
        route("POST", api + "recipes/(step|description)_autocompletion_sse", c -> {
            String text = completion(c, c.path.group(1), JsonParser.parseString(c.params.getOrDefault("ingredients", "[]")).getAsJsonArray(),
                    JsonParser.parseString(c.params.getOrDefault("steps", "[]")).getAsJsonArray());
            return new Reply(200, text == null
                    ? "event: error\ndata: " + GSON.toJson(obj("tokens_used", 0, "message", "A title and ingredients are needed")) + "\n\n"
                    : "event: message\ndata: " + GSON.toJson(obj("tokens_used", text.split(" ").length, "message", text)) + "\n\n");
        });
        route("GET", api + "recipes/(step|description)_autocompletion", c -> {
            JsonArray ingredients = new JsonArray(), steps = new JsonArray();
            for (String i : c.all("ingredients[]")) ingredients.add(i);
            for (String st : c.all("steps[]")) steps.add(st);
            String text = completion(c, c.path.group(1), ingredients, steps);
            return text == null ? new Reply(422, obj("error", "A title and ingredients are needed", "code", "invalid_params"))
                    : ok(obj("result", text, "prompt", c.params.get("title")));
        });
        route("GET", api + "accounts/cookie_sync", c -> signedIn(c, () -> new Reply(200, obj("synced", true))));
        // keywords, hashtags, units, recommendations, history
        route("GET", api + "keywords/hot_keywords", c -> {
            Map<String, Double> score = new HashMap<>();
            for (JsonObject r : published()) {
                for (JsonElement i : r.getAsJsonArray("ingredients")) score.merge(i.getAsJsonArray().get(0).getAsString(), popularity(r), Double::sum);
            }
            List<String> hot = new ArrayList<>(score.keySet());
            hot.sort((x, y) -> Double.compare(score.get(y), score.get(x)));
            Map<String, Object> m = obj("keywords", hot, "code", null);
            m.put("results_count", hot.size());
            return ok(m);
        });
        // The explore groups of the search home: a category is a parent keyword; its children are
        // the ingredients of its published recipes (most popular first), each with the names of
        // those recipes as grandchildren. Ids: category id; an ingredient's first-seen order.
        route("GET", api + "keywords/hierarchy", c -> {
            Map<String, Integer> ids = new LinkedHashMap<>();
            List<Object> groups = new ArrayList<>();
            for (JsonElement e : categories) {
                JsonObject cat = e.getAsJsonObject();
                Map<String, List<Object>> byIngredient = new LinkedHashMap<>();
                for (JsonObject r : inCategory(cat.get("id").getAsInt())) {
                    for (JsonElement i : r.getAsJsonArray("ingredients")) {
                        String name = i.getAsJsonArray().get(0).getAsString();
                        ids.putIfAbsent(name, ids.size() + 1);
                        byIngredient.computeIfAbsent(name, k -> new ArrayList<>()).add(obj("keyword",
                                obj("id", r.get("id").getAsInt(), "keyword", r.get("name").getAsString()), "icon_url", null));
                    }
                }
                if (byIngredient.isEmpty()) continue;
                List<Object> children = new ArrayList<>();
                for (Map.Entry<String, List<Object>> en : byIngredient.entrySet()) {
                    children.add(obj("keyword", obj("id", ids.get(en.getKey()), "keyword", en.getKey()), "icon_url", null,
                            "grandchildren", en.getValue()));
                }
                groups.add(obj("parent", obj("id", cat.get("id").getAsInt(), "keyword", cat.get("name").getAsString()),
                        "cover_url", null, "children", children));
            }
            return ok(obj("keyword_groups", groups));
        });
        route("GET", api + "hashtags/(autocomplete|recommended)", c -> {
            String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            Map<String, Integer> count = new LinkedHashMap<>();
            for (JsonObject d : dishes) for (JsonElement t : d.getAsJsonArray("hashtag_list")) count.merge(t.getAsString(), 1, Integer::sum);
            List<Object> tags = new ArrayList<>();
            int n = 1;
            for (Map.Entry<String, Integer> e : count.entrySet()) {
                if (e.getKey().toLowerCase(Locale.ROOT).startsWith(q)) tags.add(obj("id", n++, "name", e.getKey(), "taggings_count", e.getValue()));
            }
            Map<String, Object> m = obj("results", tags);
            m.put("results_count", tags.size());
            return ok(m);
        });
        route("GET", api + "recipes/unit_advise", c -> {
            String name = c.params.getOrDefault("ingredient_name", "").toLowerCase(Locale.ROOT).trim();
            Set<String> units = new LinkedHashSet<>();
            for (JsonElement e : recipes) {
                for (JsonElement i : e.getAsJsonObject().getAsJsonArray("ingredients")) {
                    JsonArray pair = i.getAsJsonArray();
                    String unit = pair.get(1).getAsString().replaceAll("^[0-9./\\s]+", "").trim();
                    if (pair.get(0).getAsString().equals(name) && !unit.isEmpty()) units.add(unit);
                }
            }
            return ok(obj("results", new ArrayList<>(units), "result_count", units.size()));
        });
        route("GET", api + "users/recommend", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (c.user == null || (u != c.user && !follows(name(c.user), name(u)))) list.add(u);
            }
            list.sort(Comparator.comparingInt((JsonObject u) -> -(Integer) userJson(u).get("recipes_count")));
            List<Object> out = new ArrayList<>();
            for (JsonObject u : list) out.add(userJson(u, c.user));
            int followings = 0;
            if (c.user != null) for (String f : followships) if (f.startsWith(name(c.user) + ">")) followings++;
            return ok(obj("users", out, "followings_count", followings, "page", 1));
        });
        route("GET", api + "recipes/history", c -> signedIn(c, () -> {
            List<JsonObject> list = new ArrayList<>();
            List<String> seen = new ArrayList<>(history.getOrDefault(name(c.user), new LinkedHashSet<>()));
            for (int i = seen.size() - 1; i >= 0; i--) {
                JsonObject r = seen.get(i).startsWith("Recipe:") ? recipeById(Integer.parseInt(seen.get(i).substring(7))) : null;
                if (r != null) list.add(r);
            }
            return ok(recipeList(list, c));
        }));
        // the browsing-history index: the recipes and shared lists the user opened, newest first, 20 a page
        route("GET", api + "history", c -> signedIn(c, () -> {
            List<String> seen = new ArrayList<>(history.getOrDefault(name(c.user), new LinkedHashSet<>()));
            java.util.Collections.reverse(seen);
            List<Object> items = new ArrayList<>();
            for (String entry : pageOf(seen, c, PAGE_SIZE)) {
                int id = Integer.parseInt(entry.substring(entry.indexOf(':') + 1));
                JsonObject r = entry.startsWith("Recipe:") ? recipeById(id) : null;
                if (r != null) {
                    items.add(obj("id", id, "type", "Recipe", "name", r.get("name").getAsString(),
                            "cover_image", coverUrl(r), "hashid", "", "description", "", "dishes_count", 0,
                            "favorites_count", r.getAsJsonArray("likes").size(), "recipes_count", 0,
                            "comments_count", comments.getOrDefault(id, new ArrayList<>()).size(),
                            "user", userJson(userByName(r.get("user").getAsString()))));
                }
                for (JsonObject col : entry.startsWith("List:") ? collections : new ArrayList<JsonObject>()) {
                    if (col.get("id").getAsInt() != id) continue;
                    Map<String, Object> list = collectionJson(col, null);
                    items.add(obj("id", id, "type", "List", "name", col.get("name").getAsString(),
                            "cover_image", list.get("cover"), "hashid", String.valueOf(id), "description", "", "dishes_count", 0,
                            "favorites_count", 0, "recipes_count", list.get("recipes_count"), "comments_count", 0,
                            "user", userJson(userByName(col.get("owner").getAsString()))));
                }
            }
            return ok(obj("items", items, "page", page(c), "records_count", seen.size()));
        }));
        route("DELETE", api + "history", c -> signedIn(c, () -> {
            history.remove(name(c.user));
            return ok(obj("dish", null, "code", null));
        }));
        // billing: the stand-in verifies no purchase, so the account stays unpaid
        route("POST", api + "accounts/subscription(?:/guest_create)?", c ->
                new Reply(422, obj("error", "The purchase could not be verified", "code", "invalid_purchase")));
        // sign-in providers and phone auth are not available in the stand-in
        route("POST", api + "accounts/(facebook_login|firebase_phone_auth|account_kit|google|sms_auths|sms)", c ->
                new Reply(422, obj("error", "This sign-in method is not available", "code", "provider_unavailable")));
        route("PUT", api + "devices/([^/]+)", c -> ok(simple()));
        route("GET", api + "segments", c -> ok(obj()));
        route("GET", api + "users/([^/]+)/dishes", c -> withUser(c, u -> {
            List<Object> out = new ArrayList<>();
            for (int i = dishes.size() - 1; i >= 0; i--) if (name(u).equals(dishes.get(i).get("user").getAsString())) out.add(dishJson(dishes.get(i)));
            return ok(countedList("dishes", out, c));
        }));
        route("GET", api + "users/([^/]+)/(recipes|favorites)/search", c -> withUser(c, u -> {
            String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            boolean liked = c.path.group(2).equals("favorites");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : published()) {
                boolean mine = liked ? r.getAsJsonArray("likes").contains(u.get("username")) : name(u).equals(r.get("user").getAsString());
                if (mine && r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) out.add(r);
            }
            return ok(recipeList(out, c));
        }));
        route("GET", api + "collections/search", c -> signedIn(c, () -> {
            String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            Set<JsonObject> out = new LinkedHashSet<>();
            for (JsonObject col : collections) {
                if (!col.get("owner").getAsString().equals(name(c.user))) continue;
                for (JsonElement id : col.getAsJsonArray("recipe_ids")) {
                    JsonObject r = recipeById(id.getAsInt());
                    if (r != null && r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) out.add(r);
                }
            }
            return ok(recipeList(new ArrayList<>(out), c));
        }));
        route("DELETE", api + "recipes/(\\d+)/delete_from_collections", c -> signedIn(c, () -> withRecipe(c, r -> {
            for (String cid : c.all("collection_ids[]")) {
                JsonObject col = collectionOf(c.user, Integer.parseInt(cid));
                if (col != null) col.getAsJsonArray("recipe_ids").remove(r.get("id"));
            }
            return ok(obj("recipe", recipeJson(r, c.user, false), "code", null));
        })));
        route("GET", api + "recipes/hashtag", c -> {
            String tag = c.params.getOrDefault("hashtag", "");
            Set<JsonObject> out = new LinkedHashSet<>();
            // the recipes tagged so themselves (seed "hashtags"), then those of the dishes so tagged
            for (JsonElement e : recipes) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("hashtags") && r.getAsJsonArray("hashtags").contains(new JsonPrimitive(tag))) out.add(r);
            }
            for (JsonObject d : dishes) {
                if (d.getAsJsonArray("hashtag_list").contains(new JsonPrimitive(tag))) out.add(recipeById(d.get("recipe_id").getAsInt()));
            }
            out.remove(null);
            return ok(recipeList(new ArrayList<>(out), c));
        });
        route("GET", api + "brands/([^/]+)", c -> {
            for (JsonElement e : seed.getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("name").getAsString().equals(URLDecoder.decode(c.path.group(1), StandardCharsets.UTF_8))) {
                    return ok(obj("brand", obj("name", b.get("name").getAsString(), "cover", b.get("cover").getAsString(),
                            "avatar", null, "followers_count", 0, "tabs", new ArrayList<>())));
                }
            }
            return new Reply(404, obj("error", "No such brand", "code", "not_found"));
        });
        route("GET", api + "campaigns/([a-z][a-z0-9-]*)", c -> {
            for (JsonElement e : seed.getAsJsonArray("campaigns")) {
                JsonObject k = e.getAsJsonObject();
                if (k.get("slug").getAsString().equals(c.path.group(1))) {
                    return ok(obj("campaign", obj("title", k.get("title").getAsString(), "description", k.get("subtitle").getAsString()),
                            "header_cover", k.get("cover_url").getAsString(), "tabs", new ArrayList<>()));
                }
            }
            return new Reply(404, obj("error", "No such campaign", "code", "not_found"));
        });
        route("POST", api + "campaigns/(\\d+)/apply", c -> signedIn(c, () -> {
            reports.add("campaign " + c.id(1) + " entry by " + name(c.user));
            // the entry's ids (dishes or recipes, as the campaign's type says) count as applied
            JsonObject entry = c.json == null ? null : c.json.getAsJsonObject("entry");
            if (entry != null && entry.has("ids")) {
                for (JsonElement e : entry.getAsJsonArray("ids")) campaignEntries.computeIfAbsent(c.id(1), k -> new HashSet<>()).add(e.getAsInt());
            }
            return ok(simple());
        }));
        // Wix campaign function (camelCase keys, as WixCampaignResult names them)
        // The voter and list campaigns come from seed "wix_campaigns" (the first of each type); a list has
        // attended when its owner entered the voter campaign (POST campaigns/{id}/apply).
        route("GET", "/_functions/hasCampaign", c -> {
            JsonObject voter = null, list = null;
            for (JsonElement e : seed.getAsJsonArray("wix_campaigns")) {
                JsonObject k = e.getAsJsonObject();
                if (voter == null && "voter".equals(k.get("type").getAsString())) voter = k;
                if (list == null && "list".equals(k.get("type").getAsString())) list = k;
            }
            String owner = null;
            for (JsonObject col : collections) {
                if (String.valueOf(col.get("id").getAsInt()).equals(c.params.get("listId"))) owner = col.get("owner").getAsString();
            }
            boolean attended = voter != null && owner != null
                    && reports.contains("campaign " + voter.get("id").getAsInt() + " entry by " + owner);
            return ok(obj("attended", attended, "voterCampaign", voter, "listCampaign", list));
        });
        // A list campaign's web page (the shared list's campaign link, icook.campaign.url): its title and subtitle.
        route("GET", "/campaigns/([a-z][a-z0-9-]*)", c -> {
            for (JsonElement e : seed.getAsJsonArray("wix_campaigns")) {
                JsonObject k = e.getAsJsonObject();
                if (k.get("slug").getAsString().equals(c.path.group(1))) {
                    return ok("<html><head><title>" + k.get("title").getAsString() + "</title></head><body><h1>"
                            + k.get("title").getAsString() + "</h1><p>" + k.get("subtitle").getAsString() + "</p></body></html>");
                }
            }
            return new Reply(404, obj("error", "No such campaign", "code", "not_found"));
        });
        // The cooker vendor's recipe server (evnovo NetWork, plain Gson: camelCase): the recipe the cooker SDK downloads
        // by id before it starts the cooker; state 1 with a one-item list, its cook code being the program sent.
        route("GET", "/evnovo/v1/recipe/id", c -> {
            for (JsonElement e : seed.has("cooker_recipes") ? seed.getAsJsonArray("cooker_recipes") : new JsonArray()) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("id").getAsString().equals(c.params.get("id"))) {
                    return ok(obj("state", 1, "message", "ok", "result", List.of(obj("id", r.get("id").getAsInt(),
                            "name", r.get("name").getAsString(), "content", r.get("content").getAsString(),
                            "cookCode", r.get("cook_code").getAsString()))));
                }
            }
            return ok(obj("state", 0, "message", "No cooker recipe " + c.params.get("id"), "result", null));
        });
    }

    /**
     * A video as an HLS segment takes it: a plain MP4 (moov before or after its mdat, as a phone records one) remuxed
     * into fragmented MP4 without re-encoding; a fragmented MP4 or any other stream as it is.
     */
    private static byte[] hlsSegment(byte[] file) {
        try {
            if (file.length < 8 || !new String(file, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp")
                    || !new IsoFile(new ByteBufferByteChannel(file)).getBoxes(MovieFragmentBox.class).isEmpty()) {
                return file;
            }
            Movie movie = MovieCreator.build(new ByteBufferByteChannel(file), new InMemRandomAccessSourceImpl(file), "upload");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new FragmentedMp4Builder().build(movie).writeContainer(Channels.newChannel(out));
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = new Reply(500, obj("error", String.valueOf(e.getMessage()), "code", "server_error"));
        }
        if (reply.status == 204) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        boolean events = reply.body instanceof String;
        byte[] bytes = reply.type != null ? (byte[]) reply.body
                : (events ? (String) reply.body : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type != null ? reply.type : !events ? "application/json; charset=utf-8"
                : ((String) reply.body).startsWith("<html>") ? "text/html; charset=utf-8" : "text/event-stream");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        parseForm(exchange.getRequestURI().getRawQuery(), call);
        readBody(exchange, call);
        call.token = call.params.get("auth_token");
        String bearer = exchange.getRequestHeaders().getFirst("Authorization");
        if (call.token == null && bearer != null && bearer.startsWith("Bearer ")) call.token = bearer.substring(7);
        if (call.token != null) {
            String name = tokens.get(call.token);
            if (name == null) {
                // an unknown token: 403, which the app (AccountResultHandler, invalid_token_403) takes as a rejected login
                return new Reply(403, obj("error", "Please log in again", "code", "invalid_token"));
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
        JsonObject user = addUser(email, c.params.get("nickname"), password);
        Map<String, Object> m = loginJson(user, newToken(user.get("username").getAsString()));
        m.put("code", "158"); // the app takes a sign-up as done on code 158 (SignupHandler)
        return ok(m);
    }

    private JsonObject addUser(String email, String nickname, String password) {
        JsonObject user = new JsonObject();
        String base = email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9_]", "_");
        String username = base;
        for (int i = 2; userByName(username) != null; i++) {
            username = base + i;
        }
        user.addProperty("username", username);
        user.addProperty("nickname", nickname != null ? nickname : base);
        user.addProperty("email", email);
        user.addProperty("password", password);
        users.add(user);
        return user;
    }

    private Reply login(Call c) {
        JsonObject user = userByEmail(c.params.get("email"));
        if (user == null || !user.get("password").getAsString().equals(c.params.get("raw_password"))) {
            return new Reply(401, obj("error", "Wrong email or password", "code", "invalid_credentials"));
        }
        Map<String, Object> m = loginJson(user, newToken(user.get("username").getAsString()));
        m.put("code", "106"); // the app takes a password login as done on code 106 (LoginResultHandler2)
        return ok(m);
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
                "email", user.get("email").getAsString(), "auth_token", token, "vip", SUBSCRIPTIONS.containsKey(username),
                "code", null, "error", null);
        m.put("in_grace_period", false);
        m.put("verified_mobile_phone", verifiedPhone(user));
        m.put("recipes_count", recipesCount);
        m.put("favorites_count", favorites);
        // The counts the account removal screen shows, from the same data.
        int drafted = 0, dishCount = 0, followers = 0, collected = 0;
        for (JsonElement e : recipes) if (isDraft(e.getAsJsonObject()) && username.equals(e.getAsJsonObject().get("user").getAsString())) drafted++;
        for (JsonObject d : dishes) if (username.equals(d.get("user").getAsString())) dishCount++;
        for (String f : followships) if (f.endsWith(">" + username)) followers++;
        for (JsonObject col : collections) if (username.equals(col.get("owner").getAsString())) collected += col.getAsJsonArray("recipe_ids").size();
        m.put("drafted_recipes_count", drafted);
        m.put("dishes_count", dishCount);
        m.put("followers_count", followers);
        m.put("collected_recipes_count", collected);
        return m;
    }

    /** The account's verified phone as the seed gives it, or null for an account without one. */
    private static String verifiedPhone(JsonObject user) {
        return user.has("verified_mobile_phone") ? user.get("verified_mobile_phone").getAsString() : null;
    }

    private Reply unauthorized() {
        return new Reply(401, obj("error", "Please log in again", "code", "invalid_token"));
    }

    // ---- recipes ----------------------------------------------------------------------------

    /** Stories a home feed page holds; a test may change it and must put it back. */
    public static volatile int storiesPerPage = 3;

    /**
     * The home feed: the newest recipes, the most liked ones, then one story per category; a page of
     * storiesPerPage from the cursor (the place of its first story), with the next page's cursor while
     * stories are left.
     */
    private Map<String, Object> homepage(Call c) {
        List<Object> stories = new ArrayList<>();
        stories.add(story("Latest recipes", sorted("published_at"), "https://recipes.example/recipes/latest"));
        stories.add(story("Popular this week", sorted("popularity"), "https://recipes.example/recipes/popular"));
        for (JsonElement e : categories) {
            JsonObject cat = e.getAsJsonObject();
            List<JsonObject> in = inCategory(cat.get("id").getAsInt());
            if (!in.isEmpty()) stories.add(story(cat.get("name").getAsString(), in, "https://recipes.example/categories/" + cat.get("id").getAsInt()));
        }
        int from = Math.min(stories.size(), Math.max(0, Integer.parseInt(c.params.getOrDefault("cursor", "0"))));
        int to = Math.min(stories.size(), from + storiesPerPage);
        return obj("cursor", to < stories.size() ? String.valueOf(to) : null, "stories", new ArrayList<>(stories.subList(from, to)));
    }

    /** A story of recipes; its header opens the link (the whole list's page). */
    private Map<String, Object> story(String title, List<JsonObject> list, String link) {
        List<Object> items = new ArrayList<>();
        for (JsonObject r : list) {
            items.add(obj("topic", null, "title", r.get("name").getAsString(), "subtitle", null,
                    "cover_url", coverUrl(r), "link", recipeUrl(r), "cta", null, "recipe", recipeJson(r, null, false)));
        }
        Map<String, Object> m = obj("type", "recipe_story", "data_type", null, "title", title, "subtitle", null);
        m.put("link", link);
        m.put("items", items);
        return m;
    }

    private Reply category(Call c) {
        JsonObject cat = categoryById(Integer.parseInt(c.path.group(1)));
        if (cat == null) return new Reply(404, obj("error", "No such category", "code", "not_found"));
        // order "date" lists the newest first, any other the most popular first; pages of 20
        List<JsonObject> in = inCategory(cat.get("id").getAsInt());
        if ("date".equals(c.params.get("order"))) {
            in.sort(Comparator.comparing((JsonObject r) -> r.get("published_at").getAsString()).reversed());
        }
        int page = Math.max(1, Integer.parseInt(c.params.getOrDefault("page", "1")));
        List<Object> list = new ArrayList<>();
        for (JsonObject r : in.subList(Math.min(in.size(), (page - 1) * 20), Math.min(in.size(), page * 20))) {
            list.add(recipeJson(r, c.user, false));
        }
        Map<String, Object> m = obj("category", categoryJson(cat), "sub_categories", new ArrayList<>(),
                "recipes", list, "page", page);
        m.put("recipes_count", in.size());
        m.put("id", cat.get("id").getAsInt());
        m.put("name", cat.get("name").getAsString());
        return ok(m);
    }

    /**
     * Keyword search over names and ingredients; "ingredients" (comma separated) must all be in a
     * recipe and "excluded_ingredients" none of them; "time" caps the minutes; "steps_count_range"
     * ("min-max") bounds the number of steps; no keyword lists every recipe these let through; order
     * "popular" or "latest" (the default keeps relevance: name hits first).
     */
    private Reply search(Call c) {
        String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        List<String> wanted = words(c.params.get("ingredients"));
        List<String> excluded = words(c.params.get("excluded_ingredients"));
        int time = c.params.containsKey("time") ? Integer.parseInt(c.params.get("time")) : Integer.MAX_VALUE;
        String[] steps = c.params.getOrDefault("steps_count_range", "0-" + Integer.MAX_VALUE).split("-");
        List<JsonObject> byName = new ArrayList<>(), byIngredient = new ArrayList<>();
        for (JsonObject r : "latest".equals(c.params.get("order")) ? sorted("published_at") : sorted("popularity")) {
            List<String> has = new ArrayList<>();
            for (JsonElement i : r.getAsJsonArray("ingredients")) has.add(i.getAsJsonArray().get(0).getAsString().toLowerCase(Locale.ROOT));
            if (!has.containsAll(wanted) || has.stream().anyMatch(excluded::contains) || r.get("time").getAsInt() > time) continue;
            int stepCount = r.getAsJsonArray("steps").size();
            if (stepCount < Integer.parseInt(steps[0]) || stepCount > Integer.parseInt(steps[1])) continue;
            boolean nameHit = !q.isEmpty() && r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q);
            boolean ingredientHit = !q.isEmpty() && has.stream().anyMatch(h -> words(q).contains(h));
            if (nameHit) byName.add(r);
            else if (ingredientHit || q.isEmpty()) byIngredient.add(r);
        }
        byName.addAll(byIngredient);
        if (c.params.get("order") != null) {
            List<JsonObject> order = "latest".equals(c.params.get("order")) ? sorted("published_at") : sorted("popularity");
            byName.sort(Comparator.comparingInt(order::indexOf));
        }
        return ok(recipeList(byName, c));
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        if (text == null) return out;
        for (String w : text.toLowerCase(Locale.ROOT).split("[\\s,]+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    private Reply related(Call c) {
        JsonObject r = recipeById(Integer.parseInt(c.path.group(1)));
        if (r == null) return notFound();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject other : published()) {
            if (other != r && shareCategory(r, other)) out.add(other);
        }
        return ok(recipeList(out, c));
    }

    private Reply recipe(Call c) {
        JsonObject r = recipeById(c.id(1));
        if (r == null || (isDraft(r) && (c.user == null || c.user != userByName(r.get("user").getAsString())))) return notFound();
        r.addProperty("views_count", r.get("views_count").getAsInt() + 1);
        if (c.user != null) opened(c.user, "Recipe:" + r.get("id").getAsInt());
        // the likers shown under the description (the recipe's likes, in the order they came)
        List<Object> likers = new ArrayList<>();
        for (JsonElement u : r.getAsJsonArray("likes")) likers.add(userJson(userByName(u.getAsString())));
        // the viewer's own note on the recipe, in the recipe and beside it
        JsonObject note = c.user == null ? null : notes.get(name(c.user) + ":" + r.get("id").getAsInt());
        Map<String, Object> recipe = recipeJson(r, c.user, true);
        recipe.put("note", note);
        Map<String, Object> m = obj("recipe", recipe, "user", userJson(userByName(r.get("user").getAsString())),
                "note", note, "code", null);
        m.put("favorited_users", likers);
        return ok(m);
    }

    /** Puts what the user opened last in the user's history ("Recipe:<id>", "List:<id>"). */
    private void opened(JsonObject user, String entry) {
        Set<String> seen = history.computeIfAbsent(name(user), k -> new LinkedHashSet<>());
        seen.remove(entry);
        seen.add(entry);
    }

    private Reply recipeComments(Call c) {
        int id = Integer.parseInt(c.path.group(1));
        if (recipeById(id) == null) return notFound();
        List<JsonObject> list = comments.getOrDefault(id, new ArrayList<>());
        // oldest first, 20 a page; a page past the end is empty
        int page = Math.max(1, Integer.parseInt(c.params.getOrDefault("page", "1")));
        List<JsonObject> out = list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20));
        Map<String, Object> m = obj("comments", new ArrayList<>(out), "page", page, "recipe", recipeJson(recipeById(id), c.user, false));
        m.put("comments_count", list.size());
        return ok(m);
    }

    private Reply addComment(Call c) {
        if (c.user == null) return unauthorized();
        int id = c.id(1);
        JsonObject recipe = recipeById(id);
        if (recipe == null) return notFound();
        String message = c.params.get("comment[message]");
        if (message == null || message.trim().isEmpty()) {
            return new Reply(422, obj("error", "Comment can't be blank", "code", "invalid_params"));
        }
        JsonObject comment = GSON.toJsonTree(obj("id", nextId++, "message", message, "created_at", now(),
                "user", userJson(c.user, null), "comment_replies", new ArrayList<>())).getAsJsonObject();
        String parent = c.params.get("comment[parent_id]");
        JsonObject parentComment = parent == null || parent.isEmpty() ? null : commentById(Integer.parseInt(parent));
        if (parentComment != null) {
            parentComment.getAsJsonArray("comment_replies").add(comment);
        } else {
            comments.computeIfAbsent(id, k -> new ArrayList<>()).add(comment);
        }
        return ok(obj("recipe", recipeJson(recipe, c.user, false), "comment", comment, "error", null));
    }

    private Reply like(Call c, boolean on) {
        if (c.user == null) return unauthorized();
        JsonObject r = recipeById(Integer.parseInt(c.path.group(1)));
        if (r == null) return notFound();
        JsonArray likes = r.getAsJsonArray("likes");
        String name = c.user.get("username").getAsString();
        likes.remove(new JsonPrimitive(name));
        if (on) likes.add(name);
        // The app's card handler takes code "123" as liked and "124" as unliked.
        return ok(obj("recipe", recipeJson(r, c.user, false), "code", on ? "123" : "124"));
    }

    /** Page size of the recipe lists (page_max_items); a test may lower it and must put it back. */
    public static volatile int recipesPerPage = 20;

    /** Page size of the saved products; a test may lower it and must put it back. */
    public static volatile int productsPerPage = 20;

    /** Page size of the other lists (their page_max_items). */
    private static final int PAGE_SIZE = 20;

    private Map<String, Object> recipeList(List<JsonObject> list, Call c) {
        // One page of the list: "page" counts from 1, recipes_count is the whole list's size.
        int size = recipesPerPage;
        int page = Math.max(1, Integer.parseInt(c.params.getOrDefault("page", "1")));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) out.add(recipeJson(list.get(i), c.user, false));
        Map<String, Object> m = obj("recipes", out, "page", page, "code", null);
        m.put("recipes_count", list.size());
        m.put("page_max_items", size);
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
        int dishCount = 0;
        for (JsonObject d : dishes) if (d.get("recipe_id").getAsInt() == r.get("id").getAsInt()) dishCount++;
        m.put("dishes_count", dishCount);
        String published = r.get("published_at").getAsString(); // empty for a draft
        m.put("published_at", published.isEmpty() ? null : published);
        m.put("updated_at", published.isEmpty() ? null : published);
        m.put("time", r.get("time").getAsInt());
        m.put("servings", r.get("servings").getAsInt());
        if (r.has("xiaomi_recipe_id")) m.put("xiaomi_recipe_id", r.get("xiaomi_recipe_id").getAsLong()); // its cooker recipe
        m.put("popularity", (float) popularity(r));
        m.put("cover_url", coverUrl(r));
        // a published recipe carries its picture as its cover; a draft only once its picture was uploaded
        // (the editor's cover)
        if (r.has("cover_uploaded") || !published.isEmpty()) m.put("cover", coverJson(r));
        if (r.has("video_key")) {
            m.put("video_url", origin + "videos/" + r.get("id").getAsInt() + ".m3u8");
            m.put("video_size", String.valueOf(r.get("video_bytes").getAsInt()));
        }
        m.put("user", userJson(userByName(r.get("user").getAsString())));
        m.put("saved_by_login_user", viewer != null && savedBy(viewer, r));
        m.put("favorited_by_login_user",
                viewer != null && likes.contains(viewer.get("username")) ? "yes" : "no");
        List<Object> cats = new ArrayList<>();
        for (JsonElement id : r.getAsJsonArray("categories")) cats.add(categoryJson(categoryById(id.getAsInt())));
        m.put("related_categories", cats);
        if (detail) {
            List<Object> ingredients = new ArrayList<>();
            int position = 1;
            for (JsonElement i : r.getAsJsonArray("ingredients")) {
                JsonArray pair = i.getAsJsonArray();
                // an ingredient's id: its recipe's id and its place in the list (101 -> 10101, 10102...)
                ingredients.add(obj("id", r.get("id").getAsInt() * 100 + position++,
                        "name", pair.get(0).getAsString(), "quantity", pair.get(1).getAsString()));
            }
            List<Object> groups = new ArrayList<>();
            groups.add(obj("group_name", null, "ingredients", ingredients));
            m.put("ingredient_groups", groups);
            List<Object> steps = new ArrayList<>();
            int n = 1;
            JsonObject covers = r.has("step_covers") ? r.getAsJsonObject("step_covers") : new JsonObject();
            for (JsonElement s : r.getAsJsonArray("steps")) {
                Map<String, Object> step = obj("position", n, "body", s.getAsString());
                if (covers.has(String.valueOf(n))) {
                    String url = covers.get(String.valueOf(n)).getAsString();
                    step.put("cover", obj("url", url, "small", obj("url", url), "medium", obj("url", url), "large", obj("url", url)));
                }
                steps.add(step);
                n++;
            }
            m.put("steps", steps);
        }
        return m;
    }

    /** Views plus a hundred for each like, so a much-liked recipe outranks a much-viewed one. */
    private static double popularity(JsonObject r) {
        return r.get("views_count").getAsInt() + 100.0 * r.getAsJsonArray("likes").size();
    }

    private List<JsonObject> sorted(String key) {
        List<JsonObject> list = published();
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
        return userJson(u, null);
    }

    private Map<String, Object> userJson(JsonObject u, JsonObject viewer) {
        String username = u.get("username").getAsString();
        int count = 0;
        for (JsonObject r : published()) if (username.equals(r.get("user").getAsString())) count++;
        Map<String, Object> m = obj("username", username, "nickname", u.get("nickname").getAsString(),
                "avatar_image_url", "", "vip", false);
        m.put("recipes_count", count);
        int followers = 0, followings = 0;
        for (String f : followships) {
            if (f.endsWith(">" + username)) followers++;
            if (f.startsWith(username + ">")) followings++;
        }
        m.put("followers_count", followers);
        m.put("followings_count", followings);
        m.put("description", u.has("description") ? u.get("description").getAsString() : null);
        int dishCount = 0;
        for (JsonObject d : dishes) if (username.equals(d.get("user").getAsString())) dishCount++;
        m.put("dishes_count", dishCount);
        if (u.has("social_profiles")) m.put("social_profiles", u.get("social_profiles"));
        if (viewer != null) {
            m.put("followed_by_login_user", follows(name(viewer), username));
            m.put("enable_notification", notifyOn.contains(name(viewer) + ">" + username));
        }
        return m;
    }

    private static String recipeUrl(JsonObject r) {
        return "https://recipes.example/recipes/" + r.get("id").getAsInt();
    }

    /** An uploaded step picture's cover: its address is made from the recipe and the step's position, and kept. */
    private Map<String, Object> stepCover(JsonObject r, int position, byte[] file) {
        String path = "steps/" + r.get("id").getAsInt() + "/" + position + ".jpg";
        uploads.put(path, file);
        String url = origin + path;
        if (!r.has("step_covers")) r.add("step_covers", new JsonObject());
        r.getAsJsonObject("step_covers").addProperty(String.valueOf(position), url);
        return obj("url", url, "small", obj("url", url), "medium", obj("url", url), "large", obj("url", url));
    }

    private String coverUrl(JsonObject r) {
        String uploaded = "covers/" + r.get("id").getAsInt() + ".jpg";
        return uploads.containsKey(uploaded) ? origin + uploaded : "https://recipes.example/" + uploaded;
    }

    private Reply notFound() {
        return new Reply(404, obj("error", "No such recipe", "code", "not_found"));
    }


    // ---- the rest of the jobs ---------------------------------------------------------------

    private Reply magicLinkLogin(Call c) {
        String email = c.params.get("email");
        String token = c.params.get("token");
        if (token != null) email = magicLinks.get(token);
        if (email == null || !email.contains("@")) return new Reply(422, obj("error", "Email is needed", "code", "invalid_params"));
        if (token == null) {
            token = UUID.randomUUID().toString();
            magicLinks.put(token, email);
        }
        StringBuilder events = new StringBuilder();
        events.append("event: token\ndata: ").append(GSON.toJson(obj("token", token))).append("\n\n");
        // The stand-in has no mail: the link counts as opened at once. An address with no account
        // is signed up by it (an account with no password), then logged in as any other.
        JsonObject user = userByEmail(email);
        if (user == null) {
            events.append("event: signup\ndata: ").append(GSON.toJson(obj("email", email, "email_magic_token", token))).append("\n\n");
            user = addUser(email, null, UUID.randomUUID().toString());
        }
        Map<String, Object> login = loginJson(user, newToken(name(user)));
        login.put("code", "158"); // the code of a login by magic link (the app's magic-link login case)
        events.append("event: login\ndata: ").append(GSON.toJson(login)).append("\n\n");
        return new Reply(200, events.toString());
    }

    private Reply updateAccount(Call c) {
        Map<String, String> p = c.params;
        if (p.containsKey("user[password]")) {
            if (!c.user.get("password").getAsString().equals(p.get("user[current_password]"))) {
                return new Reply(422, obj("error", "Current password is wrong", "code", "invalid_password"));
            }
            String password = p.get("user[password]");
            if (password.length() < 6 || !password.equals(p.get("user[password_confirmation]"))) {
                return new Reply(422, obj("error", "New password is too short or does not match", "code", "invalid_password"));
            }
            c.user.addProperty("password", password);
        }
        if (p.containsKey("user[nickname]")) c.user.addProperty("nickname", p.get("user[nickname]"));
        if (p.containsKey("user[description]")) c.user.addProperty("description", p.get("user[description]"));
        return ok(simple());
    }

    private Reply removeAccount(Call c) {
        String username = name(c.user);
        users.remove(c.user);
        tokens.values().removeIf(username::equals);
        followships.removeIf(f -> f.startsWith(username + ">") || f.endsWith(">" + username));
        return ok(simple());
    }

    /**
     * The editor's completion, worked out from what the app sends: a description that names the
     * dish and its ingredients, or a step that uses an ingredient the steps don't mention yet.
     */
    private static String completion(Call c, String type, JsonArray ingredients, JsonArray steps) {
        String title = c.params.getOrDefault("title", "").trim();
        if (title.isEmpty() || ingredients.size() == 0) return null;
        List<String> names = new ArrayList<>();
        for (JsonElement i : ingredients) names.add(i.getAsString());
        if (type.equals("description")) {
            String start = c.params.getOrDefault("completion_description", "").trim();
            String list = names.size() == 1 ? names.get(0)
                    : String.join(", ", names.subList(0, names.size() - 1)) + " and " + names.get(names.size() - 1);
            return (start.isEmpty() ? "" : start + " ") + title + ", made with " + list + ".";
        }
        StringBuilder said = new StringBuilder();
        for (JsonElement st : steps) said.append(st.getAsString().toLowerCase(Locale.ROOT)).append(' ');
        for (String name : names) {
            if (!said.toString().contains(name.toLowerCase(Locale.ROOT))) return "Add the " + name + " and stir well.";
        }
        return "Taste, adjust the seasoning and serve the " + title.toLowerCase(Locale.ROOT) + ".";
    }

    private JsonObject settingsOf(JsonObject user) {
        return settings.computeIfAbsent(name(user), k -> {
            JsonObject o = new JsonObject();
            for (String channel : new String[]{"email", "push"}) {
                for (String what : new String[]{"new_recipe", "new_follower", "new_dish", "dish_reply", "new_comment", "comment_reply"}) {
                    o.addProperty(channel + "_notification_of_" + what, true);
                }
            }
            o.addProperty("email_notification_of_newsletter", false);
            o.addProperty("sms_of_market_promotion", false);
            return o;
        });
    }

    private Reply follow(Call c, JsonObject u, boolean on) {
        if (u == c.user) return new Reply(422, obj("error", "You can't follow yourself", "code", "invalid_params"));
        String pair = name(c.user) + ">" + name(u);
        if (on) {
            // The app counts a follow as done on code "119" (now followed) or "017" (followed before).
            boolean added = followships.add(pair);
            return ok(obj("user", userJson(u, c.user), "code", added ? "119" : "017"));
        }
        // and an unfollow as done on code "120" (now unfollowed) or "018" (not followed before)
        boolean removed = followships.remove(pair);
        notifyOn.remove(pair);
        return ok(obj("user", userJson(u, c.user), "code", removed ? "120" : "018"));
    }

    private boolean follows(String follower, String followed) {
        return followships.contains(follower + ">" + followed);
    }

    private Reply autocomplete(Call c) {
        String q = c.params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        Set<String> found = new LinkedHashSet<>();
        for (JsonObject r : published()) {
            if (!q.isEmpty() && r.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) found.add(r.get("name").getAsString());
            for (JsonElement i : r.getAsJsonArray("ingredients")) {
                String name = i.getAsJsonArray().get(0).getAsString();
                if (!q.isEmpty() && name.startsWith(q)) found.add(name);
            }
        }
        List<String> list = new ArrayList<>(found);
        Map<String, Object> m = obj("keywords", list, "results", list, "code", null);
        m.put("results_count", list.size());
        return ok(m);
    }

    private Map<String, Object> collectionsJson(Call c) {
        Integer recipeId = c.params.containsKey("recipe_id") ? Integer.valueOf(c.params.get("recipe_id")) : null;
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject col : collections) if (col.get("owner").getAsString().equals(name(c.user))) own.add(col);
        if (own.stream().noneMatch(col -> col.get("sticky").getAsBoolean())) {
            // Every account has its default collection, where a plain bookmark goes.
            own.add(0, newCollection(c.user, "Saved recipes", true));
        }
        // The default collection first, then the most recently changed.
        own.sort(Comparator.comparing((JsonObject col) -> !col.get("sticky").getAsBoolean())
                .thenComparing(col -> -col.get("updated").getAsInt()));
        List<Object> out = new ArrayList<>();
        for (JsonObject col : own) out.add(collectionJson(col, recipeId));
        Map<String, Object> m = obj("collections", pageOf(out, c, PAGE_SIZE), "collections_count", out.size());
        m.put("total_pages", pages(out.size(), PAGE_SIZE));
        return m;
    }

    private Map<String, Object> collectionJson(JsonObject col, Integer recipeId) {
        JsonArray ids = col.getAsJsonArray("recipe_ids");
        int id = col.get("id").getAsInt();
        Map<String, Object> m = obj("id", id, "name", col.get("name").getAsString(),
                "url", "https://recipes.example/collections/" + id, "recipes_count", ids.size());
        m.put("is_sticky", col.get("sticky").getAsBoolean());
        m.put("unmodifiable", col.get("sticky").getAsBoolean());
        m.put("cover", ids.size() == 0 ? "" : coverUrl(recipeById(ids.get(ids.size() - 1).getAsInt())));
        m.put("recipe_in_collection", recipeId != null && ids.contains(new JsonPrimitive(recipeId)));
        m.put("share_url", "https://recipes.example/collections/" + id + "/share");
        return m;
    }

    private Map<String, Object> personalPage(JsonObject u, JsonObject viewer) {
        List<Object> sections = new ArrayList<>();
        for (JsonObject section : pageSections.getOrDefault(name(u), new ArrayList<>())) {
            String type = section.get("type").getAsString();
            Map<String, Object> m = obj("id", section.get("id").getAsInt(), "type", type,
                    "title", section.has("title") && !section.get("title").isJsonNull() ? section.get("title").getAsString() : null);
            if (type.equals("collection") && section.has("collection_id") && !section.get("collection_id").isJsonNull()) {
                JsonObject col = collectionOf(u, section.get("collection_id").getAsInt());
                if (col == null) continue;
                m.put("collection", obj("id", col.get("id").getAsInt(), "name", col.get("name").getAsString(),
                        "recipes_count", col.getAsJsonArray("recipe_ids").size(),
                        "share_url", "https://recipes.example/collections/" + col.get("id").getAsInt() + "/share"));
                List<Object> list = new ArrayList<>();
                for (JsonElement id : col.getAsJsonArray("recipe_ids")) list.add(recipeJson(recipeById(id.getAsInt()), viewer, false));
                m.put("recipes", list);
            } else if (section.has("recipe_ids")) {
                List<Object> list = new ArrayList<>();
                for (JsonObject r : featuredRecipes(section)) list.add(recipeJson(r, viewer, false));
                m.put("recipes", list);
                // the app reads a featured section's title as its collection's name, and opens it by its id
                m.put("collection", obj("id", section.get("id").getAsInt(), "name", m.get("title"), "recipes_count", list.size(), "share_url", null));
            }
            sections.add(m);
        }
        List<Object> latest = new ArrayList<>(), drafts = new ArrayList<>(), dishList = new ArrayList<>();
        for (JsonObject r : sorted("published_at")) if (name(u).equals(r.get("user").getAsString())) latest.add(recipeJson(r, viewer, false));
        for (JsonElement e : recipes) {
            JsonObject r = e.getAsJsonObject();
            if (isDraft(r) && name(u).equals(r.get("user").getAsString())) drafts.add(recipeJson(r, viewer, false));
        }
        for (int i = dishes.size() - 1; i >= 0; i--) if (name(u).equals(dishes.get(i).get("user").getAsString())) dishList.add(dishJson(dishes.get(i)));
        sections.add(obj("id", 1, "type", "latest_recipes", "recipes", latest));
        if (viewer == u) sections.add(obj("id", 2, "type", "drafts", "recipes", drafts));
        sections.add(obj("id", 3, "type", "latest_dishes", "dishes", dishList));
        return obj("user", userJson(u, viewer), "sections", sections);
    }

    // A featured section's recipes, in the order its owner picked them; a draft stays out.
    private List<JsonObject> featuredRecipes(JsonObject section) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : section.getAsJsonArray("recipe_ids")) {
            JsonObject r = recipeById(id.getAsInt());
            if (r != null && !isDraft(r)) list.add(r);
        }
        return list;
    }

    // A featured section opens as a list under the section's own id. That id is drawn from the same counter as the
    // lists' ids, so it names no list; the section stays out of the owner's lists and so out of the Saved tab.
    private Reply featuredList(Call c) {
        for (List<JsonObject> owned : pageSections.values()) {
            for (JsonObject section : owned) {
                if (section.get("id").getAsInt() != c.id(1) || !section.has("recipe_ids")) continue;
                List<JsonObject> list = featuredRecipes(section);
                Map<String, Object> m = recipeList(list, c);
                m.put("collection", obj("id", c.id(1), "name", section.get("title"), "recipes_count", list.size(), "share_url", null));
                return ok(m);
            }
        }
        return new Reply(404, obj("error", "No such collection", "code", "not_found"));
    }

    private JsonObject newCollection(JsonObject user, String title, boolean sticky) {
        JsonObject col = new JsonObject();
        col.addProperty("id", nextId++);
        col.addProperty("owner", name(user));
        col.addProperty("name", title);
        col.addProperty("sticky", sticky);
        col.addProperty("updated", nextId);
        col.add("recipe_ids", new JsonArray());
        collections.add(col);
        return col;
    }

    private boolean savedBy(JsonObject user, JsonObject recipe) {
        for (JsonObject col : collections) {
            if (col.get("owner").getAsString().equals(name(user)) && col.getAsJsonArray("recipe_ids").contains(recipe.get("id"))) return true;
        }
        return false;
    }

    private JsonObject collectionOf(JsonObject user, int id) {
        for (JsonObject col : collections) {
            if (col.get("id").getAsInt() == id && col.get("owner").getAsString().equals(name(user))) return col;
        }
        return null;
    }

    private Reply postDish(Call c) {
        if (c.user == null) return unauthorized();
        JsonObject r = recipeById(Integer.parseInt(c.params.getOrDefault("recipe_id", "0")));
        if (r == null || c.files == 0) {
            return new Reply(422, obj("error", "A dish needs a recipe and a photo", "code", "invalid_params"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", nextId++);
        d.addProperty("recipe_id", r.get("id").getAsInt());
        d.addProperty("user", name(c.user));
        d.addProperty("description", c.params.getOrDefault("dish[description]", ""));
        d.addProperty("photo_bytes", c.files);
        uploads.put("dishes/" + d.get("id").getAsInt() + ".jpg", c.file);
        d.addProperty("created_at", now());
        JsonArray tags = new JsonArray();
        for (String t : c.all("dish[hashtag_list][]")) tags.add(t);
        d.add("hashtag_list", tags);
        dishes.add(d);
        // The app's upload service takes "101" as a posted dish.
        Map<String, Object> m = obj("dish", dishJson(d), "recipe", recipeJson(r, c.user, false), "user", userJson(c.user), "code", "101");
        m.put("campaign", campaignOf(d));
        return ok(m);
    }

    private static JsonArray dishLikes(JsonObject d) {
        if (!d.has("likes")) d.add("likes", new JsonArray());
        return d.getAsJsonArray("likes");
    }

    private static List<JsonObject> dishComments(JsonObject d) {
        if (!d.has("comments")) d.add("comments", new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray("comments")) list.add(e.getAsJsonObject());
        return list;
    }

    /** A dish as the given caller sees it: whether that caller likes it (none: not liked). */
    private Map<String, Object> dishJson(JsonObject d, JsonObject user) {
        Map<String, Object> m = dishJson(d);
        m.put("favorited_by_login_user", user != null && dishLikes(d).contains(new JsonPrimitive(name(user))));
        return m;
    }

    private Map<String, Object> dishJson(JsonObject d) {
        JsonObject r = recipeById(d.get("recipe_id").getAsInt());
        int id = d.get("id").getAsInt();
        Map<String, Object> m = obj("id", id, "description", d.get("description").getAsString(),
                "created_at", d.get("created_at").getAsString(), "updated_at", d.get("created_at").getAsString());
        String photo = origin + "dishes/" + id + ".jpg";
        m.put("photos", obj("square", obj("url", photo), "medium", obj("url", photo), "large", obj("url", photo)));
        m.put("user", userJson(userByName(d.get("user").getAsString())));
        m.put("hashtag_list", d.get("hashtag_list"));
        m.put("favorites_count", dishLikes(d).size());
        m.put("comments_count", dishComments(d).size());
        JsonObject author = r == null ? null : userByName(r.get("user").getAsString());
        m.put("reply", d.has("reply") && author != null
                ? obj("reply", d.get("reply").getAsString(), "created_at", d.get("created_at").getAsString(), "user", userJson(author)) : null);
        m.put("recipe", r == null ? null : obj("id", r.get("id").getAsInt(), "name", r.get("name").getAsString(), "cover", coverJson(r)));
        JsonObject campaign = campaignOf(d);
        m.put("have_advice_campaign", campaign != null);
        m.put("applied_campaign", campaign != null
                && campaignEntries.getOrDefault(campaign.get("id").getAsInt(), new HashSet<>()).contains(id));
        return m;
    }

    /**
     * The running dish campaign a dish can join: an active campaign of type "dish" whose slug the
     * dish carries as a hashtag (a hashtag part may arrive JSON-quoted, as Retrofit's Gson
     * converter writes a String part); null when there is none.
     */
    private JsonObject campaignOf(JsonObject d) {
        if (!d.has("hashtag_list")) return null;
        for (JsonElement e : seed.getAsJsonArray("campaigns")) {
            JsonObject k = e.getAsJsonObject();
            if (!k.get("active").getAsBoolean() || !"dish".equals(k.get("campaign_type").getAsString())) continue;
            for (JsonElement t : d.getAsJsonArray("hashtag_list")) {
                if (t.getAsString().replaceAll("^\"|\"$", "").equals(k.get("slug").getAsString())) return k;
            }
        }
        return null;
    }

    private JsonObject planOf(JsonObject user, String date) {
        for (JsonObject p : mealPlans) {
            if (p.get("owner").getAsString().equals(name(user)) && p.get("date").getAsString().equals(date)) return p;
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("owner", name(user));
        p.addProperty("date", date);
        p.add("courses", new JsonArray());
        mealPlans.add(p);
        return p;
    }

    private JsonObject planById(JsonObject user, int id) {
        for (JsonObject p : mealPlans) {
            if (p.get("id").getAsInt() == id && p.get("owner").getAsString().equals(name(user))) return p;
        }
        return null;
    }

    /**
     * Two-way sync: items the app sends are stored (a later updated_at wins, server ids are given
     * to new ones) and every item changed since the app's last sync is sent back.
     */
    private Reply syncShoppingList(Call c) {
        List<JsonObject> list = shoppingLists.computeIfAbsent(name(c.user), k -> new ArrayList<>());
        long since = c.json != null && c.json.has("client_timestamp") ? c.json.get("client_timestamp").getAsLong() : 0L;
        long now = System.currentTimeMillis() / 1000; // the app keeps shopping list times in seconds
        List<JsonObject> changed = new ArrayList<>();
        if (c.json != null && c.json.has("items")) {
            for (JsonElement e : c.json.getAsJsonArray("items")) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject stored = null;
                if (sent.has("id") && !sent.get("id").isJsonNull()) {
                    for (JsonObject item : list) if (item.get("id").getAsLong() == sent.get("id").getAsLong()) stored = item;
                }
                if (stored == null) {
                    stored = sent.deepCopy();
                    stored.addProperty("id", (long) nextId++);
                    list.add(stored);
                } else if (stored.get("updated_at").getAsLong() <= sent.get("updated_at").getAsLong()) {
                    // The upload carries the whole item: a key it leaves out (the app's Gson drops nulls, as
                    // an uncheck's checked_at or an undo's removed_at) is null now.
                    stored.keySet().removeIf(k -> !k.equals("id") && !sent.has(k));
                    for (Map.Entry<String, JsonElement> f : sent.entrySet()) if (!f.getKey().equals("id")) stored.add(f.getKey(), f.getValue());
                }
                JsonObject answer = stored.deepCopy();
                answer.add("client_id", sent.get("client_id"));
                changed.add(answer);
            }
        }
        for (JsonObject item : list) {
            if (item.get("updated_at").getAsLong() > since && !changed.stream().anyMatch(a -> a.get("id").equals(item.get("id")))) {
                JsonObject answer = item.deepCopy();
                answer.add("client_id", JsonNull.INSTANCE);
                changed.add(answer);
            }
        }
        for (JsonObject item : changed) {
            JsonObject r = item.has("recipe_id") && !item.get("recipe_id").isJsonNull() ? recipeById(item.get("recipe_id").getAsInt()) : null;
            if (r != null) {
                item.addProperty("recipe_name", r.get("name").getAsString());
                item.addProperty("recipe_cover_url", coverUrl(r));
            }
        }
        return ok(obj("items", changed, "server_timestamp", now));
    }

    private Reply notifications(Call c) {
        String me = name(c.user);
        List<Object> out = new ArrayList<>();
        for (String f : followships) {
            if (!f.endsWith(">" + me)) continue;
            JsonObject who = userByName(f.substring(0, f.indexOf('>')));
            out.add(notification("follow", who, c.user, null, "https://recipes.example/users/" + name(who)));
        }
        for (JsonObject r : published()) {
            if (!me.equals(r.get("user").getAsString())) continue;
            for (JsonElement l : r.getAsJsonArray("likes")) {
                if (!l.getAsString().equals(me)) out.add(notification("like", userByName(l.getAsString()), c.user, r, recipeUrl(r)));
            }
            for (JsonObject cm : comments.getOrDefault(r.get("id").getAsInt(), new ArrayList<>())) {
                String who = cm.getAsJsonObject("user").get("username").getAsString();
                if (who.equals(me) || userByName(who) == null) continue;
                // one notification a comment: its id names the comment, as two comments of one user may reach a recipe
                Map<String, Object> n = notification("comment", userByName(who), c.user, r, recipeUrl(r));
                n.put("id", "comment:" + cm.get("id").getAsInt());
                out.add(n);
            }
        }
        Map<String, Object> m = obj("notifications", pageOf(out, c, PAGE_SIZE), "page", page(c));
        m.put("notifications_count", out.size());
        return ok(m);
    }

    private Map<String, Object> notification(String type, JsonObject who, JsonObject viewer, JsonObject recipe, String link) {
        String template = type.equals("follow") ? "{username} followed you"
                : type.equals("like") ? "{username} liked {recipe_name}" : "{username} commented on {recipe_name}";
        Map<String, Object> m = obj("id", type + ":" + name(who) + ":" + (recipe == null ? "" : recipe.get("id").getAsInt()),
                "cover", recipe == null ? null : coverUrl(recipe), "template", template, "type", type);
        m.put("values", obj("recipe_name", recipe == null ? null : recipe.get("name").getAsString(),
                "username", who.get("nickname").getAsString(), "call_to_action", null));
        m.put("created_at", now());
        m.put("link", link);
        m.put("user", obj("username", name(who), "avatar_image_url", "", "followed_by_login_user", follows(name(viewer), name(who))));
        return m;
    }

    private List<Object> products(Integer category, String q) {
        List<Object> out = new ArrayList<>();
        String needle = q.toLowerCase(Locale.ROOT).trim();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (category != null && p.get("category_id").getAsInt() != category) continue;
            if (!needle.isEmpty() && !p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(needle)) continue;
            long id = p.get("id").getAsLong();
            Map<String, Object> cover = obj("url", origin + "products/" + id + ".jpg");
            Map<String, Object> sku = obj("id", id * 10, "name", p.get("name").getAsString(), "cover", cover,
                    "price", p.get("price").getAsInt());
            sku.put("list_price", p.get("price").getAsInt());
            sku.put("brand_name", p.get("brand_name").getAsString());
            Map<String, Object> m = obj("id", id, "name", p.get("name").getAsString(), "subtitle", "",
                    "description", "", "cover", cover);
            m.put("brand_name", p.get("brand_name").getAsString());
            m.put("link", "https://market.shop.example/products/" + id);
            m.put("is_vip", false);
            m.put("cheapest_sku", sku);
            m.put("start_date", p.get("start_date").getAsString());
            m.put("end_date", p.get("end_date").getAsString());
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> coverJson(JsonObject r) {
        String url = coverUrl(r);
        return obj("url", url, "small", obj("url", url), "medium", obj("url", url), "large", obj("url", url));
    }

    private List<JsonObject> published() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : recipes) if (!isDraft(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    private static boolean isDraft(JsonObject r) {
        return r.has("draft") && r.get("draft").getAsBoolean();
    }

    private JsonObject commentById(int id) {
        for (List<JsonObject> list : comments.values()) {
            for (JsonObject cm : list) {
                if (cm.get("id").getAsInt() == id) return cm;
                for (JsonElement reply : cm.getAsJsonArray("comment_replies")) {
                    if (reply.getAsJsonObject().get("id").getAsInt() == id) return reply.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private Reply signedIn(Call c, Supplier<Reply> then) {
        return c.user == null ? unauthorized() : then.get();
    }

    private Reply withUser(Call c, Function<JsonObject, Reply> then) {
        JsonObject u = userByName(URLDecoder.decode(c.path.group(1), StandardCharsets.UTF_8));
        return u == null ? new Reply(404, obj("error", "No such user", "code", "not_found")) : then.apply(u);
    }

    private Reply withRecipe(Call c, Function<JsonObject, Reply> then) {
        JsonObject r = recipeById(c.id(1));
        return r == null || (isDraft(r) && (c.user == null || !name(c.user).equals(r.get("user").getAsString())))
                ? notFound() : then.apply(r);
    }

    private Reply ownRecipe(Call c, Function<JsonObject, Reply> then) {
        return withRecipe(c, r -> name(c.user).equals(r.get("user").getAsString()) ? then.apply(r) : forbidden());
    }

    private Reply withComment(Call c, BiFunction<Integer, JsonObject, Reply> then) {
        for (Map.Entry<Integer, List<JsonObject>> e : comments.entrySet()) {
            for (JsonObject cm : e.getValue()) {
                if (cm.get("id").getAsInt() == c.id(1)) return then.apply(e.getKey(), cm);
                for (JsonElement reply : cm.getAsJsonArray("comment_replies")) {
                    if (reply.getAsJsonObject().get("id").getAsInt() == c.id(1)) return then.apply(e.getKey(), reply.getAsJsonObject());
                }
            }
        }
        return new Reply(404, obj("error", "No such comment", "code", "not_found"));
    }

    /** The dish whose comments hold the id in the path, or null. */
    private JsonObject dishComment(Call c) {
        for (JsonObject d : dishes) for (JsonObject cm : dishComments(d)) if (cm.get("id").getAsInt() == c.id(1)) return d;
        return null;
    }

    /** Its writer edits a recipe's or a dish's comment. */
    private Reply editComment(Call c, JsonObject cm) {
        if (!name(c.user).equals(cm.getAsJsonObject("user").get("username").getAsString())) return forbidden();
        cm.addProperty("message", c.params.get("comment[message]"));
        return ok(obj("comment", cm, "error", null));
    }

    /** The dish's comment with the id in the path, edited as a recipe's is. */
    private Reply editDishComment(Call c) {
        for (JsonObject cm : dishComments(dishComment(c))) if (cm.get("id").getAsInt() == c.id(1)) return editComment(c, cm);
        return notFound();
    }

    /** Its writer takes a comment off a dish. */
    private Reply deleteDishComment(Call c) {
        JsonArray list = dishComment(c).getAsJsonArray("comments");
        for (JsonElement e : list) {
            JsonObject cm = e.getAsJsonObject();
            if (cm.get("id").getAsInt() != c.id(1)) continue;
            if (!name(c.user).equals(cm.getAsJsonObject("user").get("username").getAsString())) return forbidden();
            list.remove(e);
            break;
        }
        return ok(simple());
    }

    private Reply withDish(Call c, Function<JsonObject, Reply> then) {
        for (JsonObject d : dishes) if (d.get("id").getAsInt() == c.id(1)) return then.apply(d);
        return new Reply(404, obj("error", "No such dish", "code", "not_found"));
    }

    private static Reply forbidden() {
        return new Reply(403, obj("error", "This is not yours", "code", "forbidden"));
    }

    private static Map<String, Object> simple() {
        return obj("code", null, "error", null);
    }

    /** One page of a list under key, with the whole list's count and the page size (as recipeList). */
    private static Map<String, Object> countedList(String key, List<Object> list, Call c) {
        Map<String, Object> m = obj(key, pageOf(list, c, PAGE_SIZE), "page", page(c), "code", null);
        m.put(key + "_count", list.size());
        m.put("page_max_items", PAGE_SIZE);
        return m;
    }

    /** The page that the call asks for ("page", counting from 1). */
    private static int page(Call c) {
        return Math.max(1, Integer.parseInt(c.params.getOrDefault("page", "1")));
    }

    /** The items of that page, size a page; a page past the end is empty. */
    private static <T> List<T> pageOf(List<T> list, Call c, int size) {
        return new ArrayList<>(list.subList(Math.min(list.size(), (page(c) - 1) * size), Math.min(list.size(), page(c) * size)));
    }

    /** The number of pages that count items fill, size a page (one page when there are none). */
    private static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    private static String name(JsonObject user) {
        return user.get("username").getAsString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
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

    private static void parseForm(String raw, Call into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            put(into, URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Form fields, multipart text parts (files: their size, and the last one's bytes) or a JSON object's fields. */
    private static void put(Call into, String key, String value) {
        into.params.put(key, value);
        into.lists.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    private static void readBody(HttpExchange exchange, Call into) throws IOException {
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
                String head = part.substring(0, split);
                Matcher name = Pattern.compile("name=\"([^\"]+)\"").matcher(head);
                if (!name.find()) continue;
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                if (head.contains("filename=")) {
                    into.files += value.length();
                    into.file = value.getBytes(StandardCharsets.ISO_8859_1);
                    put(into, name.group(1), "(file of " + value.length() + " bytes)");
                } else {
                    put(into, name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonArray()) into.array = json.getAsJsonArray();
            if (json.isJsonObject()) {
                into.json = json.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    put(into, e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else {
            into.files += body.length; // an upload such as the S3 PUT
            into.file = body;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
