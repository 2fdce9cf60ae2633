// Stand-in for the app's API server: answers every ApiService call on loopback from data.json and per-user state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class ApiStubServer {
    private static final Gson GSON = new Gson();
    private final JsonObject data;
    private final List<JsonObject> books = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private final Map<String, User> users = new HashMap<>();
    private final Set<String> credited = new HashSet<>();
    private final HttpServer server;
    private int nextUser = 1000;

    static class User {
        String id, name, uid, email, signDay, watchDay;
        int money, ticket, isbind, isNew, watched;
        final Set<Long> bought = new HashSet<>();
        final List<Map<String, Object>> buys = new ArrayList<>(), recharges = new ArrayList<>();
    }

    private ApiStubServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(ApiStubServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonArray("books").forEach(b -> books.add(b.getAsJsonObject()));
        data.getAsJsonArray("reviews").forEach(r -> reviews.add(r.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private static final String SIGN_KEY = System.getProperty("chunyi.sign.key", "YOUR_SIGN_KEY");

    public static ApiStubServer start(int port) {
        try {
            return new ApiStubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        System.out.println("API stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String path = ex.getRequestURI().getPath().toLowerCase().replaceFirst("^/api/", "").replaceFirst("(\\.html)?/?$", "");
        Map<String, Object> answer;
        try {
            answer = signed(ex.getRequestHeaders()) ? answer(path, p, ex.getRequestHeaders().getFirst("userId"))
                    : fail(2, "Unsigned request");
        } catch (RuntimeException e) {
            answer = fail(4, "Bad request: " + e);
        }
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app signs each request: sign = md5(sha1(key + timestamp) + key), and names its version and itself. */
    private static boolean signed(Headers h) {
        String ts = h.getFirst("timestamp");
        return ts != null && hex("MD5", hex("SHA-1", SIGN_KEY + ts) + SIGN_KEY).equals(h.getFirst("sign"))
                && h.getFirst("appName") != null && h.getFirst("version") != null && h.getFirst("versionCode") != null;
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02x", b));
            return out.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> p, String uid) {
        if (path.equals("adduser")) return ok(guest(uid));
        if (path.equals("login")) return ok(info(login(p, uid)));
        User u = uid == null || uid.isEmpty() ? newUser("") : users.computeIfAbsent(uid, this::newUser);
        String today = LocalDate.now().toString();
        switch (path) {
            case "index/casebanner": return ok(data.get("banner"));
            case "advertisingnew": {
                JsonObject ads = data.getAsJsonObject("ads").deepCopy();
                ads.addProperty("number", today.equals(u.watchDay) ? u.watched : 0);
                return ok(ads);
            }
            case "watchadvertising": {
                int reward = Integer.parseInt(p.get("voucher"));
                u.watched = today.equals(u.watchDay) ? u.watched + 1 : 1;
                u.watchDay = today;
                u.ticket += reward;
                u.buys.add(0, m("id", 0, "submitTime", now(), "name", "Ad reward", "cname", "", "type", 2, "money", reward));
                return ok(u.watched, "+" + reward + " bonus coins");
            }
            case "addbookreview": {
                reviews.add(0, GSON.toJsonTree(m("book", num(p, "id", 0), "nickname", u.name, "headimgurl", "", "content", p.get("content"),
                        "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))).getAsJsonObject());
                return ok(m("msg", "Review posted"));
            }
            case "bookreview": {
                long id = num(p, "id", 0);
                return ok(page(reviews.stream().filter(r -> r.get("book").getAsLong() == id).collect(Collectors.toList()), p));
            }
            case "announce": return ok(data.get("announce"));
            case "bookinfo": {
                JsonObject b = book(num(p, "id", 0));
                if (b == null) return fail(4, "No such book");
                JsonObject info = b.deepCopy();
                long id = b.get("id").getAsLong();
                int n = b.get("chapters").getAsInt();
                info.addProperty("allchapter", n);
                info.addProperty("firstChapterId", id * 10000 + 1);
                info.addProperty("firstChapterTitle", "Chapter 1");
                info.addProperty("readChpterId", id * 10000 + 1);
                info.addProperty("latestChapterId", id * 10000 + n);
                info.addProperty("latestChapterTitle", "Chapter " + n);
                return ok(info);
            }
            case "chapterlist": {
                JsonObject b = book(num(p, "id", 0));
                long id = b.get("id").getAsLong();
                List<Map<String, Object>> list = IntStream.rangeClosed(1, b.get("chapters").getAsInt()).mapToObj(i -> {
                    boolean vip = i > b.get("free").getAsInt();
                    return m("id", id * 10000 + i, "name", "Chapter " + i, "price", vip ? b.get("price").getAsInt() : 0,
                            "isBuy", u.bought.contains(id * 10000 + i) ? 1 : 0, "isVip", vip ? "Y" : "N");
                }).collect(Collectors.toList());
                return ok(page(list, p));
            }
            case "chaptercontent": return chapter(u, num(p, "id", 0), num(p, "isBuy", 0) == 1);
            case "buyrecord": return ok(page(u.buys, p));
            case "recharge": return ok(page(u.recharges, p));
            case "pay/checkorderlist": {
                for (JsonElement o : JsonParser.parseString(p.get("orderList")).getAsJsonArray()) {
                    credit(u, o.getAsJsonObject().get("productId").getAsString(), o.getAsJsonObject().get("purchaseToken").getAsString());
                }
                return ok(null);
            }
            case "oauth2callback": {
                Integer coins = credit(u, p.get("productId"), p.get("purchaseToken"));
                if (coins == null) return fail(4, "Unknown product");
                return ok(null, coins == 0 ? "This purchase is already credited" : "Recharge successful: +" + coins + " coins");
            }
            case "description/main": return ok(data.get("description"));
            case "description/rechargeerror": return ok(data.get("rechargeError"));
            case "hottoday": return ok(page(sorted(books, "allClick").stream().map(b -> {
                JsonObject h = b.deepCopy();
                h.add("pen_name", b.get("penName"));
                return h;
            }).collect(Collectors.toList()), p));
            case "index/homepage": {
                long type = num(p, "type", 0);
                List<Object> sections = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("sections")) {
                    JsonObject s = e.getAsJsonObject();
                    if (type != 0 && type != s.get("type").getAsLong()) continue;
                    List<JsonObject> list = sorted(byGender(p), s.get("order").getAsString()).stream()
                            .filter(b -> !s.has("finish") || b.get("isFinish").getAsInt() == s.get("finish").getAsInt()).collect(Collectors.toList());
                    sections.add(m("type", s.get("type"), "title", s.get("title"), "booklist", page(list, p)));
                }
                return ok(sections);
            }
            case "index/searchlastchapterid": {
                List<Object> list = new ArrayList<>();
                for (String aid : p.getOrDefault("aids", "").split(",")) {
                    JsonObject b = aid.isEmpty() ? null : book(Long.parseLong(aid.trim()));
                    if (b == null) continue;
                    int n = b.get("chapters").getAsInt();
                    list.add(m("id", b.get("id"), "last_update_chapter_id", b.get("id").getAsLong() * 10000 + n,
                            "last_update_chapter_name", "Chapter " + n, "last_update_chapter_date", b.get("updateDate").getAsLong() / 1000));
                }
                return ok(list);
            }
            case "leftmoney":
            case "userinfo_new": return ok(info(u));
            case "getmessage": return ok(page(list("messages"), p));
            case "index/recommend": {
                JsonObject r = sorted(books, "allClick").get(LocalDate.now().getDayOfYear() % books.size()).deepCopy();
                r.addProperty("allchapter", r.get("chapters").getAsInt());
                r.addProperty("recommend", r.get("allClick").getAsInt() / 100);
                return ok(r);
            }
            case "rechargelist": {
                List<Object> list = new ArrayList<>();
                data.getAsJsonArray("products").forEach(e -> list.add(m("recharge", e)));
                data.getAsJsonArray("subscribe").forEach(e -> list.add(m("subscribe", e)));
                return ok(m("image", data.get("rechargeImage"), "rechargeList", list));
            }
            case "index/redbag": {
                JsonArray d = data.getAsJsonArray("discounts");
                int n = (int) num(p, "number", 0);
                return ok(n < d.size() ? m("isshow", 1, "discounts", d.get(n)) : m("isshow", 0));
            }
            case "rank": {
                String order = data.getAsJsonObject("ranks").get(p.getOrDefault("type", "1")).getAsString();
                return ok(page(sorted(byGender(p), order), p));
            }
            case "signstatus": return ok(m("code", today.equals(u.signDay) ? 0 : 1));
            case "signin": {
                if (today.equals(u.signDay)) return fail(4, "Already signed in today");
                int reward = data.get("signReward").getAsInt();
                u.signDay = today;
                u.ticket += reward;
                u.buys.add(0, m("id", 0, "submitTime", now(), "name", "Sign-in reward", "cname", "", "type", 2, "money", reward));
                return ok(m("money", reward));
            }
            case "index/signrule": {
                JsonElement text = data.getAsJsonObject("texts").get(p.getOrDefault("type", ""));
                return text == null ? fail(4, "No such text") : ok(text);
            }
            case "index/suppleemail": {
                if ("submit".equals(p.get("action"))) {
                    u.email = p.get("Email");
                    return ok(true, "Thank you, your e-mail is saved");
                }
                return ok(u.email != null && !u.email.isEmpty());
            }
            case "topiclist": return ok(page(list("topics"), p));
            case "topicdet": {
                for (JsonElement e : data.getAsJsonArray("topics")) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("id").getAsLong() != num(p, "id", 0)) continue;
                    List<JsonObject> item = new ArrayList<>();
                    t.getAsJsonArray("books").forEach(id -> item.add(book(id.getAsLong())));
                    return ok(m("logo", t.get("logo"), "name", t.get("name"), "item", item));
                }
                return fail(4, "No such topic");
            }
            case "getversion": return ok(data.get("version"));
            case "search":
            case "csearch": {
                String key = p.containsKey("keyword") ? new String(Base64.getDecoder().decode(p.get("keyword")), StandardCharsets.UTF_8).toLowerCase() : null;
                long sid = num(p, "sid", 0);
                List<JsonObject> list = books.stream().filter(b -> key != null
                        ? (b.get("name").getAsString() + " " + b.get("penName").getAsString()).toLowerCase().contains(key)
                        : sid == 0 || b.get("categoryId").getAsLong() == sid).collect(Collectors.toList());
                if (key == null && !list.isEmpty()) {
                    int size = (int) num(p, "size", 10), pages = (list.size() + size - 1) / size;
                    p.put("page", String.valueOf((num(p, "page", 1) - 1) % pages + 1));
                }
                return ok(page(list, p));
            }
            default: return fail(4, "Unknown API: " + path);
        }
    }

    private Map<String, Object> chapter(User u, long id, boolean buy) {
        JsonObject b = book(id / 10000);
        int n = (int) (id % 10000);
        if (b == null || n < 1 || n > b.get("chapters").getAsInt()) return fail(4, "No such chapter");
        int price = b.get("price").getAsInt(), consume = 0, type = 0;
        boolean vip = n > b.get("free").getAsInt();
        if (vip && !u.bought.contains(id)) {
            if (!buy) return fail(4, "This chapter costs " + price + " coins. Buy it to read on.");
            if (u.ticket >= price) {
                u.ticket -= price;
                type = 2;
            } else if (u.money >= price) {
                u.money -= price;
                type = 1;
            } else {
                return fail(3, "Balance too short");
            }
            consume = price;
            u.bought.add(id);
            u.buys.add(0, m("id", b.get("id"), "submitTime", now(), "name", b.get("name"), "cname", "Chapter " + n, "type", 1, "money", price));
        }
        List<Object> lines = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            data.getAsJsonArray("chapterText").forEach(t -> lines.add(String.format(t.getAsString(), b.get("name").getAsString(), n)));
        }
        return ok(m("id", id, "book_id", b.get("id"), "title", "Chapter " + n, "price", vip ? price : 0,
                "isBuy", u.bought.contains(id) ? 1 : 0, "consume", consume, "consumetype", type,
                "content", lines.stream().map(String::valueOf).collect(Collectors.joining("\n"))));
    }

    /** Credits the coins of a product once per purchase token; null when the product is unknown. */
    private Integer credit(User u, String productId, String token) {
        for (String list : new String[]{"products", "discounts"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                if (!e.getAsJsonObject().get("id").getAsString().equals(productId)) continue;
                if (!credited.add(token)) return 0;
                int coins = e.getAsJsonObject().get("coins").getAsInt();
                u.money += coins;
                u.recharges.add(0, m("submitTime", now(), "money", coins));
                return coins;
            }
        }
        return null;
    }

    /** The guest account named by the userId header, or a new one when there is none or it is bound. */
    private User guestOf(String uid) {
        User u = users.get(uid == null ? "" : uid);
        if (u == null || u.isbind == 1) {
            String id;
            do id = String.valueOf(++nextUser); while (users.containsKey(id));
            users.put(id, u = newUser(id));
        }
        return u;
    }

    private Map<String, Object> guest(String uid) {
        User u = guestOf(uid);
        return m("userId", u.id, "userName", u.name, "money", u.money, "ticket", u.ticket, "isbind", u.isbind);
    }

    private User login(Map<String, String> p, String uid) {
        String fid = p.get("Uid");
        for (User u : users.values()) {
            if (fid.equals(u.uid)) {
                u.isNew = 0;
                return u;
            }
        }
        User u = guestOf(uid);
        u.uid = fid;
        u.name = p.get("DisplayName");
        u.email = p.get("email");
        u.isbind = 1;
        u.isNew = 1;
        return u;
    }

    private User newUser(String id) {
        User u = new User();
        u.id = id;
        u.name = "Guest" + id;
        u.money = data.getAsJsonObject("guest").get("money").getAsInt();
        u.ticket = data.getAsJsonObject("guest").get("ticket").getAsInt();
        return u;
    }

    private static Map<String, Object> info(User u) {
        return m("id", u.id, "nickname", u.name, "money", u.money, "ticket", u.ticket, "isbind", u.isbind, "is_vip", 0,
                "overtime", 0, "isNew", u.isNew, "adverList", 1, "rechargeError", 0);
    }

    private List<JsonElement> list(String key) {
        List<JsonElement> list = new ArrayList<>();
        data.getAsJsonArray(key).forEach(list::add);
        return list;
    }

    private JsonObject book(long id) {
        return books.stream().filter(b -> b.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    private List<JsonObject> byGender(Map<String, String> p) {
        long g = num(p, p.containsKey("Gender") ? "Gender" : "gender", 0);
        return books.stream().filter(b -> g == 0 || b.get("gender").getAsLong() == g).collect(Collectors.toList());
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String field) {
        return list.stream().sorted(Comparator.comparingDouble((JsonObject b) -> -b.get(field).getAsDouble())).collect(Collectors.toList());
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int size = (int) num(p, "size", 10), from = (int) Math.max(0, (num(p, "page", 1) - 1) * size);
        return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
    }

    private static long num(Map<String, String> p, String key, long def) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object data) { return ok(data, "ok"); }

    private static Map<String, Object> ok(Object data, String msg) { return m("code", 1, "msg", msg, "data", data); }

    private static Map<String, Object> fail(int code, String msg) { return m("code", code, "msg", msg); }
}
