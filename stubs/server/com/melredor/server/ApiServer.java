/*
 * Stand-in for the app's API server, which can't be had here: a small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver and Gson) with its data in api-data.json beside it.
 * Every answer is the app's reply envelope {code, msg, data}, computed from the request and the
 * store: users and their codes, tokens, balances and favourites live in memory. A code is printed
 * to standard output, as an SMS gateway would send it. It also serves plain pages and images.
 *
 *   java com.melredor.server.ApiServer [port]      (default 8765, the app's base_url)
 */
package com.melredor.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Answers the app's HTTP calls from a JSON store loaded once at construction and from in-memory
 * maps that requests change. handle turns each exchange into one parameter map, serves generated
 * images and pages directly, and passes every other path to answer, which falls through to
 * answerUser for routes that need a login. A Refused thrown anywhere below becomes the code and
 * message of the reply. session issues the token that later requests send in the "token" header,
 * so a client must log in before calling answerUser's routes. Call start after construction and
 * stop to shut down.
 */
public class ApiServer {
    /**
     * Items per page in page(): page n covers indexes (n-1)*20 through n*20-1.
     */
    public static final int PAGE_SIZE = 20;

    private final HttpServer http;
    private final String base;
    private final Gson gson = new Gson();
    private final JsonObject data;
    /**
     * Products from the data file, in file order, whose image and jumpUrl fields the constructor
     * rewrites to absolute addresses.
     */
    private final List<JsonObject> goods = new ArrayList<>();
    /**
     * Keyed by account; register and bindPhone add entries, and handlers change the stored objects
     * in place.
     */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /**
     * Token to account; nothing here removes a token, so tokens from earlier logins keep working.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /**
     * The latest code per account; checkCode removes it once it matches.
     */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /**
     * Counts per "action:goodsId" key, raised by the log route.
     */
    private final Map<String, Integer> actions = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public ApiServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        data = new JsonParser().parse(new InputStreamReader(
                ApiServer.class.getResourceAsStream("/api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            long id = product.get("goodsId").getAsLong();
            product.addProperty(product.has("type") ? "image" : "goodsImage", base + "img/" + id + ".png");
            // A stored jumpUrl is relative and becomes absolute by prefixing base.
            if (product.has("jumpUrl")) product.addProperty("jumpUrl", base + product.get("jumpUrl").getAsString());
            goods.add(product);
        }
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            users.put(user.get("account").getAsString(), user);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // One context for "/" receives every path, so all routing happens in handle.
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765).start();
        System.out.println("API server stand-in at " + server.base);
    }

    public ApiServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to the account, as its phone would receive it. */
    public String codeFor(String account) {
        // Null when no code was sent or after checkCode consumed it.
        return codes.get(account);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Drops the leading slash, so "/user/login" becomes "user/login" as the switch cases
        // expect.
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        // The body is parsed after the query, so a body field replaces a query field of the same
        // name.
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        if (path.startsWith("img/")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            // OR-ing 0x404040 keeps every channel at 0x40 or above, and equal paths always hash to
            // the same colour.
            Color color = new Color(path.hashCode() | 0x404040);
            // Fills row by row: i % 64 is the column, i / 64 the row.
            for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, color.getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, "image/png", png.toByteArray());
            return;
        }
        if (path.startsWith("page/")) {
            // The text after "page/" becomes the heading, e.g. "page/about" gives "about".
            send(exchange, "text/html; charset=utf-8", ("<html><body><h1>" + path.substring(5) + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            // A missing header turns into the text "null" via String.valueOf, which no UUID token
            // equals; user is set only for a token that session issued.
            JsonObject user = users.get(tokens.getOrDefault(String.valueOf(exchange.getRequestHeaders().getFirst("token")), ""));
            Object[] answer = answer(path, params, user);
            reply.addProperty("code", 200);
            // answer returns the message at index 0 and the data at index 1, as built by ok.
            reply.addProperty("msg", (String) answer[0]);
            // A null data value becomes JSON null, as for resetPwd.
            reply.add("data", gson.toJsonTree(answer[1]));
        } catch (Refused refused) {
            // The refusal code goes only into the envelope; send still answers with HTTP status
            // 200.
            reply.addProperty("code", refused.code);
            reply.addProperty("msg", refused.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** The message and the data of a successful answer; a Refused for every refusal. */
    private Object[] answer(String path, Map<String, String> p, JsonObject user) {
        switch (path) {
            case "user/code": {
                // Zero-padded to six digits: nextInt giving 4321 yields "004321".
                String code = String.format("%06d", random.nextInt(1000000));
                // A new code replaces any earlier one, so only the latest is accepted.
                codes.put(need(p, "account"), code);
                System.out.println("SMS to " + p.get("account") + ": your code is " + code);
                return ok("发送成功", obj("account", p.get("account")));
            }
            case "user/register": {
                String account = need(p, "account");
                // The duplicate check runs before checkCode, so a refused registration leaves the
                // code unused.
                if (users.containsKey(account)) throw new Refused("该账号已注册");
                checkCode(account, p);
                JsonObject created = obj("account", account);
                created.addProperty("pwd", need(p, "pwd"));
                created.addProperty("phone", account);
                // Keeps the last four characters: "13800001234" gives "用户1234"; Math.max keeps
                // shorter accounts whole.
                created.addProperty("nickname", "用户" + account.substring(Math.max(0, account.length() - 4)));
                created.addProperty("balance", 0.0);
                users.put(account, created);
                return ok("注册成功", obj("account", account));
            }
            case "user/login": {
                JsonObject found = users.get(need(p, "account"));
                if (found == null) throw new Refused("账号不存在");
                if (!need(p, "pwd").equals(found.get("pwd").getAsString())) throw new Refused("账号或密码错误");
                return ok("登录成功", session(found));
            }
            case "user/loginByCode": {
                JsonObject found = users.get(need(p, "account"));
                if (found == null) throw new Refused("账号不存在");
                // need has already rejected a missing account, so p.get is not null here.
                checkCode(p.get("account"), p);
                return ok("登录成功", session(found));
            }
            case "user/resetPwd": {
                JsonObject found = users.get(need(p, "account"));
                if (found == null) throw new Refused("账号不存在");
                checkCode(p.get("account"), p);
                found.addProperty("pwd", need(p, "pwd"));
                return ok("密码已重置", null);
            }
            case "user/bindPhone": {
                String phone = need(p, "phone");
                checkCode(phone, p);
                // A phone with no account gets a new user, without a pwd field, keyed by the
                // phone.
                JsonObject found = users.computeIfAbsent(phone, a -> {
                    JsonObject created = obj("account", a);
                    created.addProperty("nickname", "用户" + a.substring(Math.max(0, a.length() - 4)));
                    created.addProperty("balance", 0.0);
                    return created;
                });
                found.addProperty("phone", phone);
                if (p.containsKey("openid")) found.addProperty("openid", p.get("openid"));
                return ok("绑定成功", session(found));
            }
            case "goods/list": return ok("", page(products(p), p));
            case "goods/detail": {
                // A missing or unknown id matches no product, so product throws Refused.
                JsonObject product = product(p.get("id"));
                // The copy takes the images array, leaving the stored product unchanged for later
                // requests.
                JsonObject details = product.deepCopy();
                JsonArray images = new JsonArray();
                images.add(product.get("goodsImage"));
                images.add(base + "img/" + product.get("goodsId").getAsLong() + "-2.png");
                details.add("images", images);
                return ok("", details);
            }
            case "goods/poster": {
                JsonObject product = product(p.get("goodsId"));
                // JsonElement values are appended as their JSON text, so a number prints as 29.9
                // and a string value would keep its quotes.
                JsonObject poster = obj("content", product.get("goodsTitle").getAsString() + "<br>原价￥" + product.get("goodsPrice")
                        + "<br>券后价￥" + product.get("floorPrice") + "<br>" + base + "goods/" + product.get("goodsId"));
                poster.add("imgUrl", product.get("goodsImage"));
                return ok("", poster);
            }
            case "goods/pwd": {
                JsonObject product = product(p.get("goodsId"));
                // goodsId times 7919 in base 36, upper-cased: id 1 gives 7919, written "63Z", so
                // the reply is "￥63Z￥".
                return ok("", obj("password", "￥" + Long.toString(product.get("goodsId").getAsLong() * 7919, 36).toUpperCase() + "￥"));
            }
            case "goods/transformation": {
                String keyword = need(p, "keyword");
                // Matches when the keyword contains the id, such as pasted text holding it, or the
                // title contains the keyword; entries without a title are skipped.
                List<JsonObject> found = goods.stream().filter(g -> g.has("goodsTitle")
                        && (keyword.contains(g.get("goodsId").getAsString()) || g.get("goodsTitle").getAsString().contains(keyword)))
                        .collect(Collectors.toList());
                if (found.isEmpty()) throw new Refused("未找到相关商品");
                JsonObject transformation = new JsonObject();
                // Exactly one match gives an empty list plus detail; several give the list and no
                // detail.
                transformation.add("list", gson.toJsonTree(found.size() == 1 ? new ArrayList<>() : found));
                if (found.size() == 1) transformation.add("detail", found.get(0));
                return ok("", transformation);
            }
            case "material/products": {
                // materials maps an id to an array of goods ids; an unknown id gives null.
                JsonArray ids = data.getAsJsonObject("materials").getAsJsonArray(need(p, "id"));
                if (ids == null) throw new Refused("没有这个专题");
                List<JsonObject> list = new ArrayList<>();
                // Each id goes through product, so one id missing from goods refuses the whole
                // request.
                for (JsonElement id : ids) list.add(product(id.getAsString()));
                return ok("", page(list, p));
            }
            case "material/nav": {
                JsonArray nav = data.getAsJsonObject("materialNav").getAsJsonArray(need(p, "id"));
                // Unlike material/products, an unknown nav id answers with an empty list.
                return ok("", obj("list", nav == null ? new JsonArray() : nav));
            }
            case "home/index": {
                JsonObject home = new JsonObject();
                JsonArray banner = new JsonArray();
                for (JsonElement name : data.getAsJsonArray("banner")) banner.add(obj("image", base + "img/" + name.getAsString() + ".png"));
                home.add("banner", obj("data", banner));
                JsonArray coupons = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("dailyCoupon")) {
                    JsonObject coupon = product(id.getAsString()).deepCopy();
                    // Integer division: monthOrder 1234 gives "123".
                    coupon.addProperty("couponReceiveText", String.valueOf(coupon.get("monthOrder").getAsInt() / 10));
                    coupons.add(coupon);
                }
                home.add("dailyCoupon", obj("data", coupons));
                home.add("grid3Ad", obj("data", obj("url", base + data.get("grid3Ad").getAsString())));
                return ok("", home);
            }
            case "home/category": return ok("", data.get("categories"));
            case "category/page": {
                // The copy keeps base from being prefixed again to the stored links on every
                // request.
                JsonArray pages = data.getAsJsonArray("categoryPages").deepCopy();
                for (JsonElement page : pages) {
                    for (JsonElement sub : page.getAsJsonObject().getAsJsonArray("sub")) {
                        JsonObject cell = sub.getAsJsonObject();
                        // The image name hashes the link before the next line rewrites it, so the
                        // order of these two lines matters.
                        cell.addProperty("image", base + "img/category-" + cell.get("jumpLink").getAsString().hashCode() + ".png");
                        // Only jumpType 1 links are relative and get base; other types pass
                        // through unchanged.
                        if (cell.get("jumpType").getAsInt() == 1) cell.addProperty("jumpLink", base + cell.get("jumpLink").getAsString());
                    }
                }
                return ok("", pages);
            }
            case "ads": {
                JsonArray ads = data.getAsJsonObject("ads").getAsJsonArray(need(p, "type"));
                JsonArray list = new JsonArray();
                // An unknown type gives null ads, and the loop then yields an empty list; images
                // are numbered by position: ad-0, ad-1.
                for (int i = 0; ads != null && i < ads.size(); i++) {
                    JsonObject ad = ads.get(i).getAsJsonObject().deepCopy();
                    ad.addProperty("image", base + "img/ad-" + i + ".png");
                    if (ad.get("jumpType").getAsInt() == 1) ad.addProperty("jumpLink", base + ad.get("jumpLink").getAsString());
                    list.add(ad);
                }
                return ok("", obj("list", list));
            }
            case "boutique": {
                List<JsonObject> posts = new ArrayList<>();
                for (JsonObject product : goods) {
                    if (!product.has("goodsTitle")) continue;
                    // floorPrice is appended as its JSON text, as in goods/poster.
                    JsonObject post = obj("content", product.get("goodsTitle").getAsString() + "，券后只要￥" + product.get("floorPrice"));
                    post.add("goodsId", product.get("goodsId"));
                    posts.add(post);
                }
                return ok("", page(posts, p));
            }
            case "version": {
                String latest = data.get("version").getAsString();
                JsonObject version = obj("version", latest);
                version.addProperty("url", base + "app/" + latest + ".apk");
                // True only when the client's version sorts below the stored one.
                version.addProperty("update", compareVersions(need(p, "version"), latest) < 0);
                return ok("", version);
            }
            case "log":
                // The first "click:12" stores 1; each repeat adds 1.
                actions.merge(need(p, "action") + ":" + need(p, "goodsId"), 1, Integer::sum);
                return ok("", null);
            default:
                return answerUser(path, p, user);
        }
    }

    /** What only a logged-in user may ask. */
    private Object[] answerUser(String path, Map<String, String> p, JsonObject user) {
        // Every path that answer did not handle lands here, so an unknown path gives 401 when
        // logged out and 404 only when logged in.
        if (user == null) throw new Refused(401, "请先登录");
        switch (path) {
            case "user/mine": {
                JsonObject mine = obj("nickname", user.get("nickname").getAsString());
                mine.addProperty("headImgUrl", base + "img/head-" + user.get("account").getAsString() + ".png");
                return ok("", mine);
            }
            case "user/balance": return ok("", obj("balance", user.get("balance")));
            case "user/withdraw": {
                double money = Double.parseDouble(need(p, "money"));
                double balance = user.get("balance").getAsDouble();
                // Non-positive amounts and amounts above the balance are refused; withdrawing a
                // balance of 10 in full leaves 0.
                if (money <= 0 || money > balance) throw new Refused("余额不足");
                user.addProperty("balance", balance - money);
                return ok("提现申请成功", obj("balance", user.get("balance")));
            }
            case "user/alipay":
                // The code must have been requested for the user's account, not for the Alipay
                // account.
                checkCode(user.get("account").getAsString(), p);
                user.addProperty("alipay", need(p, "alipay"));
                user.addProperty("name", need(p, "name"));
                return ok("绑定成功", p.get("alipay"));
            case "user/feedback":
                // need rejects an empty value; trim also rejects one made only of spaces.
                if (need(p, "content").trim().isEmpty()) throw new Refused("内容不能为空");
                if (!user.has("feedback")) user.add("feedback", new JsonArray());
                user.getAsJsonArray("feedback").add(p.get("content"));
                return ok("提交成功", null);
            case "collection/list": {
                List<JsonObject> list = new ArrayList<>();
                // Favourites come in the order they were added; an id no longer in goods makes
                // product refuse the whole list.
                for (String id : favourites(user)) list.add(product(id));
                return ok("", page(list, p));
            }
            case "collection/add": {
                // Called only to refuse an unknown goodsId before anything is stored.
                product(p.get("goodsId"));
                LinkedHashSet<String> favourites = favourites(user);
                // The set ignores a duplicate and keeps the id at its first position.
                favourites.add(p.get("goodsId"));
                user.add("favourites", gson.toJsonTree(favourites));
                return ok("收藏成功", null);
            }
            case "collection/cancel": {
                LinkedHashSet<String> favourites = favourites(user);
                // Takes a comma list: "3, 7" removes 3 and 7; ids not present are ignored.
                for (String id : need(p, "goodsId").split(",")) favourites.remove(id.trim());
                user.add("favourites", gson.toJsonTree(favourites));
                return ok("取消成功", null);
            }
            default:
                throw new Refused(404, "没有这个接口: " + path);
        }
    }

    /** Goods filtered by category, list type, keyword and price range, sorted by order (1 sales, 2 price, 3 coupon) and sort. */
    private List<JsonObject> products(Map<String, String> p) {
        // With min and max both at their defaults there is no price filter; absent parameters mean
        // no filter for cid, type and keyword.
        int cid = number(p, "cid", 0), type = number(p, "type", 0), min = number(p, "min", 0), max = number(p, "max", Integer.MAX_VALUE);
        String keyword = p.get("keyword");
        List<JsonObject> list = goods.stream().filter(g -> (cid == 0 || g.has("cid") && g.get("cid").getAsInt() == cid)
                && (type == 0 || g.getAsJsonArray("lists").contains(gson.toJsonTree(type)))
                && (keyword == null || g.has("goodsTitle") && g.get("goodsTitle").getAsString().contains(keyword))
                && (min == 0 && max == Integer.MAX_VALUE || g.has("floorPrice")
                    && g.get("floorPrice").getAsDouble() >= min && g.get("floorPrice").getAsDouble() <= max))
                .collect(Collectors.toList());
        // order is clamped to 0..3: 0 or a negative value gives null and no sort, and 5 sorts by
        // couponMoney.
        String key = new String[]{null, "monthOrder", "floorPrice", "couponMoney"}[Math.min(Math.max(number(p, "order", 0), 0), 3)];
        if (key != null) {
            // A product lacking the key counts as -1, so it comes first ascending and last
            // descending.
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> g.has(key) ? g.get(key).getAsDouble() : -1);
            // List.sort is stable, so ties keep the data file's order.
            list.sort("desc".equals(p.get("sort")) ? order.reversed() : order);
        }
        return list;
    }

    private JsonObject page(List<?> all, Map<String, String> p) {
        // page defaults to 1; page 3 starts at 40. With 45 items it gives 40..44, and page 4
        // starts at 60, is clamped to 45 and gives an empty list.
        int from = (number(p, "page", 1) - 1) * PAGE_SIZE;
        return obj("list", gson.toJsonTree(all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + PAGE_SIZE, all.size()))));
    }

    private JsonObject product(String id) {
        for (JsonObject product : goods) {
            // Compares as strings, so a null id matches nothing and falls through to the Refused.
            if (product.get("goodsId").getAsString().equals(id)) return product;
        }
        throw new Refused("商品不存在");
    }

    private JsonObject session(JsonObject user) {
        // Each login issues a fresh UUID; earlier tokens for the same account stay valid.
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("account").getAsString());
        // phone is an empty string for users without one.
        JsonObject session = obj("phone", user.has("phone") ? user.get("phone").getAsString() : "");
        session.addProperty("token", token);
        return session;
    }

    private void checkCode(String account, Map<String, String> p) {
        // A wrong code leaves the stored one in place; a match removes it, so each code works
        // once.
        if (!need(p, "code").equals(codes.get(account))) throw new Refused("验证码错误");
        codes.remove(account);
    }

    private LinkedHashSet<String> favourites(JsonObject user) {
        // Rebuilt from the user's JSON on every call; callers write the changed set back
        // themselves.
        LinkedHashSet<String> favourites = new LinkedHashSet<>();
        if (user.has("favourites")) user.getAsJsonArray("favourites").forEach(id -> favourites.add(id.getAsString()));
        return favourites;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // Compares numeric segments, treating missing ones as 0: "1.2" equals "1.2.0", and "1.10"
        // against "1.9" is positive.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static String need(Map<String, String> p, String name) {
        String value = p.get(name);
        // A missing or empty value gives a 400 refusal such as "pwd不能为空".
        if (value == null || value.isEmpty()) throw new Refused(name + "不能为空");
        return value;
    }

    private static int number(Map<String, String> p, String name, int defValue) {
        // The default applies only when the name is absent.
        return p.containsKey(name) ? Integer.parseInt(p.get(name)) : defValue;
    }

    private static JsonObject obj(String name, Object value) {
        JsonObject object = new JsonObject();
        // JsonElements are stored as they are; anything else, null included, goes through Gson.
        object.add(name, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return object;
    }

    private static Object[] ok(String message, Object data) {
        return new Object[]{message, data};
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs without '=' and pairs with an empty name; "a=1&b" puts only a.
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // Always HTTP 200 with the exact body length; refusals show only in the JSON code.
        exchange.sendResponseHeaders(200, body.length);
        // Closing the response stream ends the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static class Refused extends RuntimeException {
        final int code;

        Refused(String message) {
            // Plain refusals use code 400; 401 and 404 are passed explicitly.
            this(400, message);
        }

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
