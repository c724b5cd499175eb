/*
 * Stand-in for the app's lessons server: the HTTP server behind App.API_BASE_URL (form posts with a
 * "service" name, answered in the ret/data/code/msg/msgEn/info envelope that NetRequest's
 * ListCallback, ObjectCallback and ErrorCodeCallback read) and behind the other App.*_URL addresses
 * (language, slides, teacher type, relation list, reward, oral-evaluation and quick-reply endpoints,
 * plus plain HTML for the pages the app shows in WebViews). It keeps its state in memory, seeded
 * from lessons-data.json beside it, and answers from what is sent. Verification codes are printed
 * (as the text message or mail would carry them). Billing never completes: orders and recharges stay
 * unpaid unless test code calls setPaid.
 */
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class LessonsServer {

    /** A failed call: answered with data.code = code and both messages. */
    static final class Fail extends Exception {
        final String code, msgEn;

        Fail(String code, String msg, String msgEn) {
            super(msg);
            this.code = code;
            this.msgEn = msgEn;
        }
    }

    interface Handler {
        /** @return a JsonArray (sent as data.info) or a JsonObject (sent as data) */
        JsonElement handle(Map<String, String> p) throws Fail;
    }

    static final Fail EXPIRED = new Fail("700", "登录已过期，请重新登录", "Login expired, please log in again");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Map<String, Handler> services = new HashMap<>();
    private HttpServer http;
    private String base = "";
    private String chatServer = "";

    // the in-memory model
    private JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();     // uid -> user (with user_pass)
    private final Map<String, String> tokens = new HashMap<>();              // live token -> uid
    private final Map<String, String> codes = new HashMap<>();               // account -> last code sent
    private final Set<String> follows = new LinkedHashSet<>();               // "uid>touid"
    private final Set<String> attentionClasses = new LinkedHashSet<>();      // "uid>classId"
    private final Set<String> joined = new LinkedHashSet<>();                // "uid>classId": bought or activated
    private final Set<String> learned = new LinkedHashSet<>();               // "uid>topicId": watched
    private final Set<String> admins = new LinkedHashSet<>();                // "liveuid>uid": room managers
    private final Set<String> blacklist = new LinkedHashSet<>();             // "uid>touid"
    private final Map<String, JsonObject> classes = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();    // id -> class or recharge order
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> coinRecords = new ArrayList<>();
    private final Map<String, JsonObject> rooms = new LinkedHashMap<>();     // teacher uid -> room
    private final List<JsonObject> liveRecords = new ArrayList<>();          // finished lives (replays)
    private final List<JsonObject> recordEvents = new ArrayList<>();
    private final List<JsonObject> scores = new ArrayList<>();
    private final Map<String, JsonObject> uploads = new HashMap<>();         // path -> {size, name}
    private final Map<String, String> resourceEdits = new HashMap<>();       // "story:id:index" -> the recorded sentence
    private final Map<String, String> giftTokens = new HashMap<>();          // gifttoken -> the gift sent, as the chat server relays it
    private final List<JsonObject> learnCards = new ArrayList<>();           // cards test code added (addLearnCard)
    private int nextId = 20000;

    // ---------------------------------------------------------------- start / stop

    /** Starts on loopback on a free port; chatServer is the address returned in chatserver fields. */
    public String start(String chatServer) throws IOException {
        this.chatServer = chatServer == null ? "" : chatServer;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        load();
        registerServices();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return base;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    public String baseUrl() {
        return base;
    }

    /** Told the teacher uid (the chat room) when a live room stops. */
    public java.util.function.Consumer<String> roomStopped = uid -> { };

    /** The user behind (uid, token) as JSON, for the chat server; null when the token is not uid's. */
    public synchronized String chatUser(String uid, String token) {
        return uid != null && uid.equals(tokens.get(token)) ? gson.toJson(userView(users.get(uid), "")) : null;
    }

    /** The gift a Live.sendGift answer's gifttoken stands for (JSON), or null: the chat server relays it in place of the token. */
    public synchronized String giftOf(String token) {
        return giftTokens.get(token);
    }

    // ---------------------------------------------------------------- hooks for test code

    /** The last verification code sent to account (mobile or mail), or null. */
    public synchronized String lastCode(String account) {
        return codes.get(account);
    }

    /** Marks an order (class order or recharge) paid, as the payment provider's notice would. */
    public synchronized boolean setPaid(String orderIdOrDesc) {
        for (JsonObject o : orders.values()) {
            if (s(o, "id").equals(orderIdOrDesc) || s(o, "order_desc").equals(orderIdOrDesc) || s(o, "orderid").equals(orderIdOrDesc)) {
                completeOrder(o);
                return true;
            }
        }
        return false;
    }

    /** Adds a learning card for classId, as the school's card sale would; the seed ships none. */
    public synchronized void addLearnCard(String cardId, String classId) {
        learnCards.add(obj("card_id", cardId, "class_id", classId));
    }

    /** Expires every token of uid, so its next call answers code 700. */
    public synchronized void expireTokens(String uid) {
        tokens.values().removeIf(uid::equals);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        String body;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> p = params(ex);
            String path = ex.getRequestURI().getPath();
            p.put("_path", path);
            if (p.containsKey("service")) {
                body = answer(p.get("service"), p);
            } else if (path.startsWith("/api/")) {
                body = answer(endpoint(path), p);
            } else if ("Invite".equals(p.get("m"))) {
                body = invitePage(p);
                if (body.startsWith("<")) type = "text/html; charset=utf-8";
            } else if (path.startsWith("/Book/BookRes/")) {
                body = bookResPage(p);
                if (body.startsWith("<")) type = "text/html; charset=utf-8";
            } else {
                type = "text/html; charset=utf-8";
                body = page(ex.getRequestURI().toString());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body = "{\"ret\":500,\"msg\":\"" + e + "\"}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Maps the non-service endpoints (App.*_URL) to a handler name. */
    private static String endpoint(String path) {
        String l = path.toLowerCase();
        if (l.startsWith("/api/user/languagetype")) return "url.languageType";
        if (l.startsWith("/api/user/relationlist")) return "url.relationList";
        if (l.startsWith("/api/slide/slideinfo")) return "url.slideInfo";
        if (l.startsWith("/api/user/teacher_type")) return "url.teacherType";
        if (l.startsWith("/api/user/users_reward")) return "url.usersReward";
        if (l.startsWith("/api/payment/notifypaypal")) return "url.notifyPayPal";
        if (l.startsWith("/api/book/talkback")) return "url.talkBack";
        if (l.startsWith("/api/user/talkbackscore")) return "url.talkBackScore";
        if (l.startsWith("/api/live/intelligent_reply")) return "url.intelligentReply";
        if (l.startsWith("/api/pad/sendcode")) return "url.sendCode";
        return "url." + path;
    }

    private synchronized String answer(String service, Map<String, String> p) {
        Handler h = services.get(service);
        if (h == null) h = services.get(service.toLowerCase());
        JsonObject env = new JsonObject();
        env.addProperty("ret", 200);
        try {
            if (h == null) throw new Fail("404", "接口不存在: " + service, "Unknown service: " + service);
            String token = p.get("token");
            // the app's visitor (uid "10", see VideoPlayerActivity.joinRoom) carries a token of its own
            if (token != null && !token.isEmpty() && !tokens.containsKey(token) && !"10".equals(p.get("uid"))) throw EXPIRED;
            JsonElement r = h.handle(p);
            // the upload answers bare ({"data": url}, no envelope): AudioRecorderDialog reads it from the raw body
            if (service.equals("Common.aliyunUpload")) return gson.toJson(r);
            JsonObject data;
            if (r instanceof JsonObject) {
                data = (JsonObject) r;
            } else {
                data = new JsonObject();
                data.add("info", r == null ? new JsonArray() : r);
            }
            if (!data.has("code")) data.addProperty("code", "0");
            if (!data.has("msg")) data.addProperty("msg", "");
            if (!data.has("msgEn")) data.addProperty("msgEn", "");
            env.add("data", data);
        } catch (Fail f) {
            JsonObject data = new JsonObject();
            data.addProperty("code", f.code);
            data.addProperty("msg", f.getMessage());
            data.addProperty("msgEn", f.msgEn);
            data.add("info", new JsonArray());
            env.add("data", data);
            env.addProperty("error_code", f.code);
            env.addProperty("msg", f.getMessage());
        }
        return gson.toJson(env);
    }

    private String page(String uri) {
        String t = uri.replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Lessons</title></head><body>"
                + "<h1>Lessons</h1><p>Page " + t + "</p></body></html>";
    }

    /** AppConfig's exercise and dialogue pages (/Book/BookRes/play…?id=): the lesson material under id; an unknown id gets the error envelope. */
    private synchronized String bookResPage(Map<String, String> p) {
        for (Map.Entry<String, JsonElement> kind : seed.getAsJsonObject("material").entrySet()) {
            JsonElement o = kind.getValue().isJsonObject() ? kind.getValue().getAsJsonObject().get(v(p, "id")) : null;
            if (o != null) return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + kind.getKey() + "</title></head><body><h1>"
                    + s(o.getAsJsonObject(), "title").replace("&", "&amp;").replace("<", "&lt;") + "</h1></body></html>";
        }
        return answer("Live.getResInfo", p);   // not in the seed: its error envelope
    }

    /** App.INVITE_URL: the signed-in user's invite page, with his name and invite code; a wrong token gets the error envelope. */
    private synchronized String invitePage(Map<String, String> p) {
        JsonObject u = users.get(tokens.get(v(p, "token")));
        if (u == null) return answer("page.invite", p);
        String name = s(u, "user_nicename").replace("&", "&amp;").replace("<", "&lt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Invite</title></head><body>"
                + "<h1>" + name + " invites you to Lessons</h1><p>Invite code: " + s(u, "invite_code") + "</p></body></html>";
    }

    /** Query string plus the form body (url-encoded or multipart; a file part gives its stored path). */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("multipart/") && ct.contains("boundary=")) {
            multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decodeForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void multipart(byte[] body, String boundary, Map<String, String> p) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) {
                String path = "/uploads/" + (nextId++) + "_" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                JsonObject u = new JsonObject();
                u.addProperty("name", file.group(1));
                u.addProperty("size", content.length());
                uploads.put(path, u);
                p.put(name.group(1), base + path);
            } else {
                p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- model

    private void load() throws IOException {
        try (InputStream in = LessonsServer.class.getResourceAsStream("lessons-data.json")) {
            if (in == null) throw new IOException("lessons-data.json is not on the class path beside LessonsServer");
            // addresses in the data file are paths on this server: "/uploads/.." becomes this server's address + "/uploads/.."
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("\"/", "\"" + base + "/");
            seed = JsonParser.parseString(text).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("user_pass", pw(s(u, "user_pass")));
            users.put(s(u, "id"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("classes")) classes.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("joined")) joined.add(s(e.getAsJsonObject(), "uid") + ">" + s(e.getAsJsonObject(), "class_id"));
        for (JsonElement e : seed.getAsJsonArray("messages")) addMessage(e.getAsJsonObject().deepCopy());
        if (seed.has("liveRecords")) for (JsonElement e : seed.getAsJsonArray("liveRecords")) liveRecords.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("learnCards")) learnCards.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("blacklist")) blacklist.add(s(e.getAsJsonObject(), "uid") + ">" + s(e.getAsJsonObject(), "touid"));
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String v(Map<String, String> p, String k) {
        String x = p.get(k);
        return x == null ? "" : x;
    }

    /** NetRequest percent-encodes some passwords before sending; compare them decoded. */
    private static String pw(String x) {
        return dec(x);
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis() / 1000;
        }
    }

        private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            if (o instanceof JsonElement) a.add((JsonElement) o);
            else if (o != null) a.add(String.valueOf(o));
        }
        return a;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object x = kv[i + 1];
            if (x instanceof JsonElement) o.add((String) kv[i], (JsonElement) x);
            else if (x instanceof Number) o.addProperty((String) kv[i], (Number) x);
            else if (x instanceof Boolean) o.addProperty((String) kv[i], (Boolean) x);
            else o.addProperty((String) kv[i], x == null ? "" : String.valueOf(x));
        }
        return o;
    }

    /** data with info as an object, for ObjectCallback screens that read data.info. */
    private static JsonObject info(JsonElement info) {
        return obj("info", info);
    }

    private JsonObject user(String uid) throws Fail {
        JsonObject u = users.get(uid);
        if (u == null) throw new Fail("1003", "用户不存在", "User does not exist");
        return u;
    }

    /** The caller, from the token sent; an unknown or expired token answers code 700, none at all "log in first". */
    private JsonObject me(Map<String, String> p) throws Fail {
        if (v(p, "token").isEmpty()) throw new Fail("1001", "请先登录", "Please log in first");
        String uid = tokens.get(v(p, "token"));
        if (uid == null) throw EXPIRED;
        return users.get(uid);
    }

    /** The caller by token when one is sent, else by the uid sent (calls that carry no token). */
    private JsonObject caller(Map<String, String> p) throws Fail {
        if (!v(p, "token").isEmpty()) return me(p);
        JsonObject u = users.get(v(p, "uid"));
        if (u == null) throw new Fail("1003", "用户不存在", "User does not exist");
        return u;
    }

    private JsonObject classOf(String id) throws Fail {
        JsonObject c = classes.get(id);
        if (c == null) throw new Fail("1010", "课程不存在", "Class does not exist");
        return c;
    }

    private JsonObject byAccount(String account) {
        for (JsonObject u : users.values()) {
            if (!account.isEmpty() && (account.equals(s(u, "user_login")) || account.equals(s(u, "mobile")) || account.equals(s(u, "user_email")))) return u;
        }
        return null;
    }

    private int count(Set<String> set, Predicate<String> f) {
        int n = 0;
        for (String x : set) if (f.test(x)) n++;
        return n;
    }

    /** A user as others see them: no password, with follow counts and whether viewer follows them. */
    private JsonObject userView(JsonObject u, String viewer) {
        JsonObject o = u.deepCopy();
        for (String k : u.keySet()) if (k.startsWith("unionid_")) o.remove(k);
        for (String k : new String[]{"user_pass", "user_login", "mobile", "user_email"}) o.remove(k);
        String uid = s(u, "id");
        o.addProperty("uid", uid);
        o.addProperty("follows", String.valueOf(count(follows, x -> x.startsWith(uid + ">"))));
        o.addProperty("fans", String.valueOf(count(follows, x -> x.endsWith(">" + uid))));
        o.addProperty("lives", (int) liveRecords.stream().filter(r -> s(r, "uid").equals(uid)).count());
        o.addProperty("isattention", follows.contains(viewer + ">" + uid) ? "1" : "0");
        o.addProperty("user_nicename", s(u, "user_nicename"));
        return o;
    }

    private JsonObject selfView(JsonObject u) {
        JsonObject o = userView(u, "");
        for (String k : new String[]{"user_login", "mobile", "user_email"}) o.addProperty(k, s(u, k));
        if (!o.has("order_media")) o.addProperty("order_media", "");   // no saved order of the account rows: the profile's default
        String t = null;
        for (Map.Entry<String, String> e : tokens.entrySet()) if (e.getValue().equals(s(u, "id"))) t = e.getKey();
        o.addProperty("token", t == null ? "" : t);
        return o;
    }

    private String login(JsonObject u) {
        String uid = s(u, "id");
        tokens.values().removeIf(uid::equals);   // one session per account: the older token expires
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, uid);
        return t;
    }

    /** A class with its teacher, its live room and the viewer's state, under the names the screens read. */
    private JsonObject classView(JsonObject c, String viewer) {
        JsonObject o = c.deepCopy();
        JsonArray topics = o.has("topics") ? o.remove("topics").getAsJsonArray() : new JsonArray();
        String id = s(c, "id");
        JsonObject t = users.get(s(c, "uid"));
        JsonObject room = rooms.get(s(c, "uid"));
        boolean live = room != null && "1".equals(s(room, "show_begin")) && id.equals(s(room, "classid"));
        boolean bought = joined.contains(viewer + ">" + id) || "0".equals(s(c, "android_price"));
        for (String k : new String[]{"classId", "classid", "class_id"}) o.addProperty(k, id);
        o.addProperty("nameCh", s(c, "name_ch"));
        o.addProperty("nameEn", s(c, "name_en"));
        o.addProperty("classThumb", s(c, "class_thumb"));
        o.addProperty("classIntro", s(c, "class_intro"));
        o.addProperty("title", s(c, "name_ch"));
        o.addProperty("title_ch", s(c, "name_ch"));
        o.addProperty("thumb", s(c, "class_thumb"));
        o.addProperty("thumb_2", s(c, "class_thumb_2"));
        o.addProperty("user_nicename", s(t, "user_nicename"));
        o.addProperty("userNicename", s(t, "user_nicename"));
        o.addProperty("avatar", s(t, "avatar"));
        o.addProperty("avatar_thumb", s(t, "avatar_thumb"));
        o.addProperty("city", s(t, "city"));
        o.addProperty("province", s(t, "province"));
        o.addProperty("url", s(c, "bid"));   // the class's book: ClassDetailActivity and the player load its topics by it (Live.viewToc)
        o.addProperty("is_attention", attentionClasses.contains(viewer + ">" + id) ? "1" : "0");
        o.addProperty("is_pay", bought ? "1" : "0");
        o.addProperty("isBuy", bought ? "1" : "0");
        o.addProperty("is_live", live ? "1" : "0");
        o.addProperty("islive", live ? "1" : "0");
        o.addProperty("stream", room == null ? "" : s(room, "stream"));
        o.addProperty("showid", room == null ? "" : s(room, "showid"));
        o.addProperty("show_begin", live ? "1" : "0");
        o.addProperty("pull", room == null ? "" : rtmp() + s(room, "stream"));
        o.addProperty("nums", room == null ? "0" : s(room, "nums"));
        String sample = recordIdFor(id, s(c, "sample_lesson"));
        if (!sample.isEmpty()) o.addProperty("record_id", sample);   // the sample lesson's recording ("Test live")
        if (topics.size() > 0) {
            JsonObject first = topics.get(0).getAsJsonObject();
            o.addProperty("topic_id", s(first, "id"));
            o.addProperty("topicid", s(first, "id"));
            o.addProperty("topic_name", s(first, "title"));
            o.addProperty("topic_name_ch", s(first, "title"));
            o.addProperty("topic_name_en", s(first, "title_en"));
            o.addProperty("detailsId", s(first, "id"));
            o.addProperty("toc_name_ch", s(first, "title"));
            o.addProperty("toc_name_en", s(first, "title_en"));
        }
        return o;
    }

    private static final String App_COURSE_HOME = "/index.php?m=teacher&a=courseHome&classId=";

    private JsonObject topicOf(JsonObject c, String topicId) {
        for (JsonElement e : c.getAsJsonArray("topics")) if (s(e.getAsJsonObject(), "id").equals(topicId)) return e.getAsJsonObject();
        return c.getAsJsonArray("topics").size() > 0 ? c.getAsJsonArray("topics").get(0).getAsJsonObject() : obj();
    }

    /** A class with one topic picked, as LiveJson (class live / recording). */
    private JsonObject liveView(JsonObject c, String topicId, String viewer) {
        JsonObject o = classView(c, viewer);
        JsonObject t = topicOf(c, topicId);
        o.addProperty("topic_id", s(t, "id"));
        o.addProperty("topicid", s(t, "id"));
        o.addProperty("topic_name", s(t, "title"));
        o.addProperty("toc_name_ch", s(t, "title"));
        o.addProperty("toc_name_en", s(t, "title_en"));
        o.addProperty("record_id", recordIdFor(s(c, "id"), s(t, "id")));
        o.addProperty("video_url", "");   // the topic's recording, if it has one
        for (JsonObject r : liveRecords) if (s(r, "id").equals(s(o, "record_id"))) o.addProperty("video_url", s(r, "video_url"));
        return o;
    }

    private String recordIdFor(String classId, String topicId) {
        for (JsonObject r : liveRecords) if (s(r, "classid").equals(classId) && s(r, "topic_id").equals(topicId)) return s(r, "id");
        return "";
    }

    /** ReadyTopicsBean: a class's topics with the viewer's learning state. */
    private JsonObject topicsView(JsonObject c, String viewer) {
        JsonArray tocs = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            String tid = s(t, "id");
            tocs.add(obj("id", t.get("id").getAsInt(), "title", s(t, "title"), "title_en", s(t, "title_en"),
                    "isTeach", recordIdFor(s(c, "id"), tid).isEmpty() ? "0" : "1",
                    "isWatching", "0", "isLearn", learned.contains(viewer + ">" + tid) ? "1" : "0"));
        }
        boolean bought = joined.contains(viewer + ">" + s(c, "id")) || "0".equals(s(c, "android_price"));
        return obj("title", s(c, "name_ch"), "titleEn", s(c, "name_en"), "isBuy", bought ? "1" : "0", "tocs", tocs);
    }

    /** How many of the class's topics uid has learned. */
    private int learnedIn(JsonObject c, String uid) {
        int n = 0;
        for (JsonElement t : c.getAsJsonArray("topics")) if (learned.contains(uid + ">" + s(t.getAsJsonObject(), "id"))) n++;
        return n;
    }

    /** How many of the class's topics have been taught (have a recording). */
    private int taught(JsonObject c) {
        int n = 0;
        for (JsonElement t : c.getAsJsonArray("topics")) if (!recordIdFor(s(c, "id"), s(t.getAsJsonObject(), "id")).isEmpty()) n++;
        return n;
    }

    /** done of total as the app's progress fraction (AppUtils2.toCents): "1" all, "0.33" a third, "0" none. */
    private static String fraction(int done, int total) {
        return total == 0 ? "0" : new java.math.BigDecimal(done).divide(new java.math.BigDecimal(total), 2, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString();
    }

    private JsonArray classList(Predicate<JsonObject> f, String viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject c : classes.values()) if (f.test(c)) a.add(classView(c, viewer));
        return a;
    }

    private static boolean matches(JsonObject c, Map<String, String> p) {
        for (String k : new String[]{"type_course", "type_group", "type_level"}) {
            String want = v(p, k);
            if (!want.isEmpty() && !"0".equals(want) && !want.equals(s(c, k))) return false;
        }
        String kw = v(p, "keyword").toLowerCase();
        String text = (s(c, "name_ch") + " " + s(c, "name_en") + " " + s(c, "class_intro")).toLowerCase();
        if (kw.startsWith("[")) {   // the legacy class list sends its search terms as a JSON array, e.g. ["happy","1"]: each must match
            for (JsonElement t : JsonParser.parseString(kw).getAsJsonArray()) if (!text.contains(t.getAsString())) return false;
            return true;
        }
        return kw.isEmpty() || text.contains(kw);
    }

    private JsonObject school(String id) {
        for (JsonElement e : seed.getAsJsonArray("schools")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private void addMessage(JsonObject m) {
        m.addProperty("id", id());
        if (!m.has("time")) m.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));   // seconds, as MessageAdapter reads it
        if (!m.has("status")) m.addProperty("status", "0");
        messages.add(m);
    }

    private void addCoin(JsonObject u, int delta, String action, String desc) {
        int coin = Integer.parseInt(s(u, "coin").isEmpty() ? "0" : s(u, "coin")) + delta;
        u.addProperty("coin", String.valueOf(coin));
        coinRecords.add(obj("id", id(), "uid", s(u, "id"), "action", action, "type", delta < 0 ? "expend" : "income",
                "coin", String.valueOf(Math.abs(delta)), "totalcoin", String.valueOf(Math.abs(delta)), "addtime", now(), "desc", desc));
    }

    private void completeOrder(JsonObject o) {
        if ("1".equals(s(o, "pay_status"))) return;
        o.addProperty("pay_status", "1");
        JsonObject u = users.get(s(o, "uid"));
        if ("recharge".equals(s(o, "order_type"))) {
            if (u != null) addCoin(u, Integer.parseInt(s(o, "coin")) + Integer.parseInt(s(o, "give").isEmpty() ? "0" : s(o, "give")), "charge", "recharge " + s(o, "orderid"));
        } else {
            joined.add(s(o, "uid") + ">" + s(o, "class_id"));
            if (u != null) addMessage(obj("uid", s(u, "id"), "head", "Order paid", "desc", "Your class " + s(o, "name_ch") + " is ready.", "type", "3",
                    "detail_type", "0", "data", obj("class_id", s(o, "class_id"), "topic_id", "", "topic_name_ch", "", "topic_name_en", "", "topic_info", "", "date", now())));
        }
    }

    private String sendCode(String account) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(account, code);
        System.out.println("[lessons stand-in] verification code for " + account + ": " + code);
        return code;
    }

    private void checkCode(String account, String code) throws Fail {
        if (code.isEmpty() || !code.equals(codes.get(account))) throw new Fail("1004", "验证码错误", "Wrong verification code");
    }

    private JsonObject newUser(String account, String pass, String nicename) {
        String uid = id();
        JsonObject u = obj("id", uid, "user_login", account, "mobile", account.contains("@") ? "" : account, "user_email", account.contains("@") ? account : "",
                "user_pass", pw(pass), "user_nicename", nicename.isEmpty() ? "user" + uid : nicename, "avatar", "", "avatar_thumb", "", "sex", "0",
                "city", "", "province", "", "sign", "", "signature", "", "birthday", "", "level", "1", "coin", "0", "votes", "0", "votestotal", "0",
                "consumption", "0", "isTeacher", false, "uType", "0", "userType", "0", "teacherType", "0", "teacher_verify_status", "0",
                "is_book_teacher", false, "first_login", "1", "need_bind", "0", "school_id", "", "users_school", "", "school_name", "",
                "school_name_en", "", "invite_code", "U" + uid, "create_time", now());
        users.put(uid, u);
        return u;
    }

    private JsonObject order(String uid, JsonObject c, String coin) {
        JsonObject o = obj("id", id(), "uid", uid, "class_id", s(c, "id"), "bid", s(c, "id"), "order_type", "class", "money", s(c, "android_price"),
                "coin", coin, "currency", "2".equals(s(c, "price_type")) ? "USD" : "RMB", "name", s(c, "name"), "name_ch", s(c, "name_ch"), "class_thumb", s(c, "class_thumb"),
                "pay_days", s(c, "valid_days"), "valid_days", s(c, "valid_days"), "pay_status", "0", "class_expire_time", s(c, "end_time"), "url", s(c, "class_thumb"), "create_time", now());
        o.addProperty("order_desc", "CO" + s(o, "id") + System.currentTimeMillis() % 100000);
        orders.put(s(o, "id"), o);
        return o;
    }

    private JsonObject orderByDesc(String desc, String uid) throws Fail {
        for (JsonObject o : orders.values()) if ((s(o, "order_desc").equals(desc) || s(o, "id").equals(desc)) && s(o, "uid").equals(uid)) return o;
        throw new Fail("1020", "订单不存在", "Order does not exist");
    }

    private JsonObject rechargeOrder(Map<String, String> p, String provider) throws Fail {
        JsonObject u = caller(p);
        JsonObject rule = null;
        for (String cur : new String[]{"RMB", "USD"}) {
            for (JsonElement e : seed.getAsJsonObject("rechargeRules").getAsJsonArray(cur)) if (s(e.getAsJsonObject(), "id").equals(v(p, "changeid"))) rule = e.getAsJsonObject();
        }
        if (rule == null || !s(rule, "coin").equals(v(p, "coin")) || !s(rule, "money").equals(v(p, "money")))
            throw new Fail("1030", "充值金额错误", "Wrong recharge amount");
        String id = id();
        JsonObject o = obj("id", id, "orderid", provider + id + System.currentTimeMillis() % 100000, "uid", s(u, "id"), "order_type", "recharge",
                "changeid", v(p, "changeid"), "coin", v(p, "coin"), "give", s(rule, "give"), "money", v(p, "money"), "pay_status", "0", "create_time", now());
        if (provider.equals("BV")) o.addProperty("api_key", "key-" + s(u, "id")); // the payment SDK's key for this merchant order
        orders.put(id, o);
        return o;
    }

    private JsonObject room(String uid) throws Fail {
        JsonObject r = rooms.get(uid);
        if (r == null) throw new Fail("1040", "直播间不存在", "Live room does not exist");
        return r;
    }

    private JsonObject roomByStream(String stream) throws Fail {
        for (JsonObject r : rooms.values()) if (s(r, "stream").equals(stream)) return r;
        throw new Fail("1040", "直播间不存在", "Live room does not exist");
    }

    /** The room the player enters for a recording of liveuid: no live stream (empty, or that of a room that has ended), not started. */
    private JsonObject recording(String liveuid, String stream) throws Fail {
        boolean ended = stream.isEmpty();
        for (JsonObject x : liveRecords) ended |= s(x, "uid").equals(liveuid) && s(x, "video_url").endsWith("/" + stream + ".mp4");
        if (!ended || !users.containsKey(liveuid)) throw new Fail("1040", "直播间不存在", "Live room does not exist");
        return obj("uid", liveuid, "stream", stream, "showid", "", "show_begin", "0", "nums", "0", "topic_id", "");
    }

    private JsonArray page(List<JsonObject> all, Map<String, String> p) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(v(p, "p")));
        } catch (NumberFormatException ignored) {
        }
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) a.add(all.get(i));
        return a;
    }

    private JsonArray ok() {
        return new JsonArray();
    }

    private JsonObject liveInfo(JsonObject u) {
        JsonObject r = rooms.get(s(u, "id"));
        return obj("uid", s(u, "id"), "stream", r == null ? "" : s(r, "stream"), "classid", r == null || s(r, "classid").isEmpty() ? null : s(r, "classid"),
                "show_begin", r == null ? "0" : s(r, "show_begin"), "chatserver", chatServer, "topic_id", r == null ? "" : s(r, "topic_id"), "showid", r == null ? "" : s(r, "showid"));
    }

    /** Lesson material of kind (details, card, story, dialogue, passage, barrage) by id, from the seed; an unknown id fails. */
    private JsonObject resource(String kind, String id) throws Fail {
        JsonObject all = seed.getAsJsonObject("material").getAsJsonObject(kind);
        if (!all.has(id)) throw new Fail("1071", "资源不存在", "Resource does not exist");
        JsonObject o = all.getAsJsonObject(id).deepCopy();
        if (o.get("content") instanceof JsonArray) {
            // a sentence recorded in the recording screens keeps its audio
            for (JsonElement e : o.getAsJsonArray("content")) {
                String line = resourceEdits.get(kind + ":" + id + ":" + s(e.getAsJsonObject(), "index"));
                if (line == null) continue;
                JsonObject rec = JsonParser.parseString(line).getAsJsonObject();
                for (String k : new String[]{"audio", "sound", "sentSound1", "sentSound2", "sentSound3"}) if (!s(rec, k).isEmpty()) e.getAsJsonObject().addProperty(k, s(rec, k));
            }
        }
        return o;
    }

    /** Where a room's stream is pushed and pulled (no media server runs: players find nothing there). */
    private String rtmp() {
        return base.replaceFirst("^http", "rtmp") + "/live/";
    }

    private static int parse(String x) {
        try {
            return Integer.parseInt(x);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- services

    private void on(String service, Handler h) {
        services.put(service, h);
        services.put(service.toLowerCase(), h);
    }

    private void registerServices() {
        // --- accounts and codes
        Handler code = p -> {
            sendCode(v(p, "mobile").isEmpty() ? v(p, "user_login") : v(p, "mobile"));
            return ok();
        };
        on("Login.getCode", p -> {
            if (byAccount(v(p, "mobile")) != null) throw new Fail("1002", "该账号已注册", "This account is already registered");
            return code.handle(p);
        });
        on("Login.sendCodeByThirdReg", code);
        on("Login.getForgetCode", p -> {
            if (byAccount(v(p, "mobile")) == null) throw new Fail("1003", "用户不存在", "User does not exist");
            return code.handle(p);
        });
        on("Login.getResetCode", p -> {
            if (byAccount(v(p, "user_login")) == null) throw new Fail("1003", "用户不存在", "User does not exist");
            return code.handle(p);
        });
        on("Login.sendCodeForBind", p -> {
            me(p);
            if (byAccount(v(p, "mobile")) != null) throw new Fail("1002", "该账号已绑定", "This account is already bound");
            return code.handle(p);
        });
        on("Login.checkRegCode", p -> {
            checkCode(v(p, "mobile"), v(p, "code"));
            return ok();
        });
        on("Login.checkForgetCode", p -> {
            checkCode(v(p, "mobile"), v(p, "code"));
            return ok();
        });
        on("Login.checkResetCode", p -> {
            checkCode(v(p, "user_login"), v(p, "code"));
            return ok();
        });
        on("Login.checkMobileBind", p -> {
            if (byAccount(v(p, "mobile")) != null) throw new Fail("1002", "该账号已绑定", "This account is already bound");
            return ok();
        });
        on("Login.userReg", p -> {
            String account = v(p, "user_login");
            if (account.isEmpty()) throw new Fail("1005", "请输入账号", "Please enter an account");
            if (byAccount(account) != null) throw new Fail("1002", "该账号已注册", "This account is already registered");
            if (v(p, "user_pass").isEmpty() || !pw(v(p, "user_pass")).equals(pw(v(p, "user_pass2")))) throw new Fail("1006", "两次密码不一致", "The passwords do not match");
            checkCode(account, v(p, "code"));
            codes.remove(account);
            JsonObject u = newUser(account, v(p, "user_pass"), "");
            login(u);
            return arr(selfView(u));
        });
        on("Login.userLogin", p -> {
            // "<account>-rc" signs in the remote console of that account's live room
            JsonObject u = byAccount(v(p, "user_login").replaceFirst("(?i)-rc$", ""));
            // not 1001-1004: the login screens read those as "live not started or ended" (console accounts)
            if (u == null) throw new Fail("1009", "用户不存在", "User does not exist");
            if (!s(u, "user_pass").equals(pw(v(p, "user_pass")))) throw new Fail("1007", "密码错误", "Wrong password");
            login(u);
            JsonObject first = selfView(u);
            first.add("liveInfo", liveInfo(u));   // read as ConsoleBean by the console login, ignored as UserBean
            return arr(first, selfView(u));
        });
        on("Login.userFindPass", p -> {
            String account = v(p, "user_login");
            JsonObject u = byAccount(account);
            if (u == null) throw new Fail("1003", "用户不存在", "User does not exist");
            if (!pw(v(p, "user_pass")).equals(pw(v(p, "user_pass2")))) throw new Fail("1006", "两次密码不一致", "The passwords do not match");
            checkCode(account, v(p, "code"));
            u.addProperty("user_pass", pw(v(p, "user_pass")));
            expireTokens(s(u, "id"));
            return ok();
        });
        on("Login.resetPass", p -> {
            String account = v(p, "user_login");
            JsonObject u = byAccount(account);
            if (u == null) throw new Fail("1003", "用户不存在", "User does not exist");
            checkCode(account, v(p, "code"));
            u.addProperty("user_pass", pw(v(p, "pass")));
            expireTokens(s(u, "id"));
            return ok();
        });
        on("Login.updatePass", p -> {
            JsonObject u = me(p);
            if (!s(u, "user_pass").equals(pw(v(p, "oldPass")))) throw new Fail("1007", "原密码错误", "Wrong old password");
            if (!pw(v(p, "newPass")).equals(pw(v(p, "newPass2")))) throw new Fail("1006", "两次密码不一致", "The passwords do not match");
            u.addProperty("user_pass", pw(v(p, "newPass")));
            return ok();
        });
        on("User.updatePass", p -> {
            JsonObject u = me(p);
            if (!s(u, "user_pass").equals(pw(v(p, "oldpass")))) throw new Fail("1007", "原密码错误", "Wrong old password");
            if (!pw(v(p, "pass")).equals(pw(v(p, "pass2")))) throw new Fail("1006", "两次密码不一致", "The passwords do not match");
            u.addProperty("user_pass", pw(v(p, "pass")));
            return ok();
        });
        on("Login.checkThirdAccountExists", p -> {
            JsonObject u = null;
            for (JsonObject x : users.values()) if (!v(p, "unionid").isEmpty() && v(p, "unionid").equals(s(x, "unionid_" + v(p, "type")))) u = x;
            return arr(obj("exists", u == null ? "0" : "1", "unionid", v(p, "unionid")));
        });
        on("Login.userLoginByThird", p -> {
            for (JsonObject x : users.values()) {
                if (!v(p, "unionid").isEmpty() && v(p, "unionid").equals(s(x, "unionid_" + v(p, "type")))) {
                    login(x);
                    return arr(selfView(x));
                }
            }
            throw new Fail("1003", "用户不存在", "User does not exist");
        });
        on("Login.userRegByThird", p -> {
            String account = v(p, "mobile");
            checkCode(account, v(p, "code"));
            JsonObject u = byAccount(account);
            if (u == null) u = newUser(account, UUID.randomUUID().toString(), v(p, "nicename"));
            u.addProperty("unionid_" + v(p, "type"), v(p, "unionid"));
            if (!v(p, "avatar").isEmpty()) u.addProperty("avatar", v(p, "avatar"));
            login(u);
            return arr(selfView(u));
        });
        on("Login.bindLoginInfo", p -> {
            JsonObject u = me(p);
            checkCode(v(p, "mobile"), v(p, "code"));
            u.addProperty(v(p, "mobile").contains("@") ? "user_email" : "mobile", v(p, "mobile"));
            return ok();
        });
        on("Login.bindLoginInfoThird", p -> {
            me(p).addProperty("unionid_" + v(p, "type"), v(p, "unionid"));
            return ok();
        });
        on("Login.unbindLoginInfoThird", p -> {
            me(p).remove("unionid_" + v(p, "type"));
            return ok();
        });
        on("Login.userLoginInfo", p -> {
            JsonObject u = me(p);
            return arr(obj("uid", s(u, "id"), "phone_no", s(u, "mobile"), "email_no", s(u, "user_email"),
                    "phoneBind", s(u, "mobile").isEmpty() ? "0" : "1", "emailBind", s(u, "user_email").isEmpty() ? "0" : "1",
                    "wx", u.has("unionid_1") ? "1" : "0", "qq", u.has("unionid_2") ? "1" : "0",
                    "facebook", u.has("unionid_3") ? "1" : "0", "twitter", u.has("unionid_4") ? "1" : "0"));
        });
        on("User.iftoken", p -> {
            me(p);
            return ok();
        });

        // --- profile
        on("User.getBaseInfo", p -> arr(selfView(me(p))));
        on("User.updateFields", p -> {
            JsonObject u = me(p);
            JsonObject f = JsonParser.parseString(v(p, "fields")).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : f.entrySet()) if (!e.getKey().matches("id|uid|user_pass|coin|token")) u.add(e.getKey(), e.getValue());
            return ok();
        });
        on("User.changeUserInfo", p -> {
            JsonObject u = me(p);
            if (p.containsKey("file")) {
                u.addProperty("avatar", v(p, "file"));
                u.addProperty("avatar_thumb", v(p, "file"));
                return arr(obj("avatar", v(p, "file"), "avatar_thumb", v(p, "file")));
            }
            JsonElement d = JsonParser.parseString(v(p, "data"));
            if (d.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : d.getAsJsonObject().entrySet()) {
                    // the profile editor sends its edit types as keys (niceName, fullName, email)
                    String key = e.getKey().equals("niceName") ? "user_nicename" : e.getKey().equals("fullName") ? "full_name" : e.getKey().equals("email") ? "user_email" : e.getKey();
                    if (key.equals("user_nicename")) {
                        for (JsonObject x : users.values())
                            if (x != u && s(x, "user_nicename").equals(e.getValue().getAsString())) throw new Fail("1114", "昵称已存在", "This nickname is taken");
                    }
                    if (!key.matches("id|uid|user_pass|coin|token")) u.add(key, e.getValue());
                }
            }
            return ok();
        });
        on("User.updateAvatar", p -> {
            JsonObject u = me(p);
            u.addProperty("avatar", v(p, "file"));
            u.addProperty("avatar_thumb", v(p, "file"));
            return arr(obj("avatar", v(p, "file"), "avatar_thumb", v(p, "file")));
        });
        // the legacy menu's school list (NetRequest.ignoreResponse): info[0] lists the user's school, if he has one
        on("User.getUserSchool", p -> {
            JsonObject sc = school(s(me(p), "users_school"));
            JsonArray a = new JsonArray();
            if (sc != null) a.add(obj("school", s(sc, "id"), "name", s(sc, "institution_name"), "name_en", s(sc, "institution_name_en"), "logo", s(sc, "institution_logo"), "url", s(sc, "url")));
            return arr(a);
        });
        // the legacy menu's school switch (NetRequest.ignoreSecondResponse) reads info as an array
        on("User.setUserSchool", p -> arr(((JsonObject) services.get("User.updateUserSchool").handle(p)).get("info")));
        on("User.updateUserSchool", p -> {
            JsonObject u = me(p);
            if ("0".equals(v(p, "school_id"))) {   // 0: the platform's own courses, no school
                for (String k : new String[]{"school_id", "users_school"}) u.addProperty(k, "0");
                for (String k : new String[]{"school_name", "school_name_en"}) u.addProperty(k, "");
                return info(obj("id", "0", "is_change", "1"));
            }
            JsonObject sc = school(v(p, "school_id"));
            if (sc == null) throw new Fail("1011", "学校不存在", "School does not exist");
            u.addProperty("school_id", s(sc, "id"));
            u.addProperty("users_school", s(sc, "id"));
            u.addProperty("school_name", s(sc, "institution_name"));
            u.addProperty("school_name_en", s(sc, "institution_name_en"));
            JsonObject o = sc.deepCopy();
            o.addProperty("name", s(sc, "institution_name"));
            return info(o);
        });

        // --- follow
        on("User.setAttent", p -> {
            JsonObject u = me(p);
            String key = s(u, "id") + ">" + v(p, "touid");
            user(v(p, "touid"));
            if (!follows.remove(key)) follows.add(key);
            return ok();
        });
        on("User.isAttent", p -> arr(obj("isattent", follows.contains(v(p, "uid") + ">" + v(p, "touid")) ? 1 : 0)));
        Handler followList = p -> {
            JsonArray a = new JsonArray();
            for (String f : follows) {
                String[] x = f.split(">");
                if (x[0].equals(v(p, "touid")) && users.containsKey(x[1])) a.add(userView(users.get(x[1]), v(p, "uid")));
            }
            return a;
        };
        on("User.getFollowsList", followList);
        on("User.getFansList", p -> {
            JsonArray a = new JsonArray();
            for (String f : follows) {
                String[] x = f.split(">");
                if (x[1].equals(v(p, "touid")) && users.containsKey(x[0])) a.add(userView(users.get(x[0]), v(p, "uid")));
            }
            return a;
        });
        on("User.userFollowList", p -> {
            JsonObject u = me(p);
            List<JsonObject> all = new ArrayList<>();
            for (String f : follows) {
                String[] x = f.split(">");
                JsonObject t = users.get(x[1]);
                if (x[0].equals(s(u, "id")) && t != null) {
                    JsonObject sc = school(s(t, "school_id"));
                    all.add(obj("teacher_uid", x[1], "user_nicename", s(t, "user_nicename"), "avatar", s(t, "avatar"), "signature", s(t, "signature"),
                            "short_name", s(sc, "short_name"), "emporary", 0));
                }
            }
            // AttentionTeacherFragment reads info[0] as the page's list
            return arr(page(all, p));
        });
        on("url.relationList", p -> {
            // LiveRecordActivity and HomePageActivity read it as touid's past lives (LiveJson rows), newest first
            List<JsonObject> a = new ArrayList<>();
            for (int i = liveRecords.size() - 1; i >= 0; i--) {
                JsonObject r = liveRecords.get(i);
                if (!s(r, "uid").equals(v(p, "touid"))) continue;
                JsonObject c = classes.get(s(r, "classid"));
                JsonObject t = c == null ? obj() : topicOf(c, s(r, "topic_id"));
                JsonObject row = r.deepCopy();
                row.addProperty("record_id", s(r, "id"));   // the player asks for the recording by it
                row.addProperty("show_begin", String.valueOf(seconds(s(r, "starttime"))));
                row.addProperty("endtime", String.valueOf(seconds(s(r, "endtime"))));
                row.addProperty("is_link", "0");
                row.addProperty("isJustGoLive", c == null ? "1" : "0");
                row.addProperty("toc_name_ch", s(t, "title"));
                row.addProperty("toc_name_en", s(t, "title_en"));
                a.add(row);
            }
            return page(a, p);
        });
        on("User.getAttentionClass", p -> {
            JsonObject u = me(p);
            JsonArray a = new JsonArray();
            for (JsonObject c : classes.values()) {
                if (attentionClasses.contains(s(u, "id") + ">" + s(c, "id"))) {
                    a.add(obj("class_id", s(c, "id"), "name_ch", s(c, "name_ch"), "class_thumb", s(c, "class_thumb"), "class_intro", s(c, "class_intro"),
                            "android_price", s(c, "android_price"), "price_now", s(c, "price_now"), "price_type", s(c, "price_type"), "emporary", 0));
                }
            }
            return arr(a);
        });
        on("User.setDelAttentionClass", p -> {
            JsonObject u = me(p);
            classOf(v(p, "class"));
            String key = s(u, "id") + ">" + v(p, "class");
            if ("1".equals(v(p, "handle")) || (!"0".equals(v(p, "handle")) && !attentionClasses.contains(key))) attentionClasses.add(key);
            else attentionClasses.remove(key);
            return ok();
        });

        // --- home, schools, classes
        on("Home.getConfig", p -> arr(seed.getAsJsonObject("config").deepCopy()));
        on("Common.getAllType", p -> info(seed.getAsJsonObject("types").deepCopy()));
        on("home.aboutus", p -> arr(s(seed.getAsJsonObject("config"), "aboutus")));
        on("Home.getHotWords", p -> info(arr(seed.getAsJsonArray("hotWords").deepCopy())));
        on("url.slideInfo", p -> seed.getAsJsonArray("slides").deepCopy());
        on("Home.cooperationSchool", p -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("schools")) {
                JsonObject sc = e.getAsJsonObject().deepCopy();
                if (!v(p, "school").isEmpty() && !v(p, "school").equals(s(sc, "id"))) continue;
                sc.addProperty("is_change", "1");
                a.add(sc);
            }
            return arr(a);
        });
        on("Home.getIndexType", p -> {
            // info[0]: the platform's class types, info[1]: those of the school asked for
            JsonArray all = new JsonArray(), school = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("indexTypes")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                if (t.get("allPlatfrom").getAsBoolean()) all.add(t);
                if (v(p, "school_id").equals(s(t, "school_id"))) school.add(t);
            }
            // SchoolFragment takes a second list as the school's own and reads its first entry: none, no second list
            return school.size() == 0 ? arr(all) : arr(all, school);
        });
        on("Home.getIndexTypeClass", p -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : classes.values()) {
                if (!s(c, "index_type").equals(v(p, "indexType"))) continue;
                a.add(obj("class_id", s(c, "id"), "name_ch", s(c, "name_ch"), "name_en", s(c, "name_en"), "intro", s(c, "class_intro"),
                        "detail", s(c, "course_intro"), "image", s(c, "class_thumb"), "price", s(c, "android_price"),
                        "url", base + App_COURSE_HOME + s(c, "id"), "recordInfo", liveView(c, "", v(p, "uid"))));
            }
            return arr(a);   // HomeItemFragment reads the list from info[0]
        });
        Handler index = p -> {
            String type = v(p, "type"), ins = v(p, "ins");
            JsonArray list = classList(c -> (type.isEmpty() || "0".equals(type) || type.equals(s(c, "index_type")))
                    && (ins.isEmpty() || ins.equals(s(c, "school_id"))) && matches(c, p), v(p, "uid"));
            JsonArray slide = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("slides")) slide.add(obj("slide_pic", s(e.getAsJsonObject(), "slide_pic"), "slide_url", s(e.getAsJsonObject(), "slide_url")));
            return arr(obj("list", parse(v(p, "p")) > 1 ? new JsonArray() : list, "slide", slide));
        };
        on("Home.getIndex", index);
        on("Home.getOtherClass", index);
        on("Home.getFollow", p -> classList(c -> follows.contains(v(p, "uid") + ">" + s(c, "uid")), v(p, "uid")));
        on("home.getClass", p -> {
            String uid = v(p, "uid");
            return arr(obj("myjoin", classList(c -> joined.contains(uid + ">" + s(c, "id")) && matches(c, p), uid),
                    "other", classList(c -> !joined.contains(uid + ">" + s(c, "id")) && matches(c, p), uid)));
        });
        on("Home.getClass_search", p -> arr(obj("list", classList(c -> matches(c, p), ""))));
        on("Home.globalSearch", p -> {
            String kw = v(p, "keyword").toLowerCase();
            JsonArray sch = new JsonArray(), teachers = new JsonArray(), cls = new JsonArray(), schCls = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("schools")) {
                JsonObject sc = e.getAsJsonObject();
                if ((s(sc, "institution_name") + s(sc, "institution_name_en")).toLowerCase().contains(kw)) sch.add(sc.deepCopy());
            }
            for (JsonObject u : users.values()) {
                if ((Boolean.TRUE.equals(u.has("isTeacher") && u.get("isTeacher").getAsBoolean())) && s(u, "user_nicename").toLowerCase().contains(kw))
                    teachers.add(obj("id", s(u, "id"), "user_nicename", s(u, "user_nicename"), "avatar", s(u, "avatar"), "avatar_thumb", s(u, "avatar_thumb"),
                            "sex", s(u, "sex"), "coin", s(u, "coin"), "issuper", "0"));
            }
            Map<String, String> q = new HashMap<>();
            q.put("keyword", kw);
            for (JsonElement e : classList(c -> matches(c, q), "")) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("school_num", s(c, "school_id"));
                cls.add(c);
                JsonObject sc = school(s(c, "school_id"));
                schCls.add(obj("id", s(c, "id"), "name_ch", s(c, "name_ch"), "name_en", s(c, "name_en"), "class_logo", s(c, "class_thumb"),
                        "short_desc", s(c, "class_short_desc"), "institution_name", s(sc, "institution_name"), "institution_name_en", s(sc, "institution_name_en"),
                        "user_nicename", s(c, "user_nicename")));
            }
            return info(arr(obj("schoolInfo", sch, "teacherInfo", teachers, "classInfo", cls, "schoolClassInfo", schCls)));
        });
        on("Home.class_show", p -> {
            JsonObject c = classOf(v(p, "classid"));
            String viewer = v(p, "uid");
            JsonObject t = users.get(s(c, "uid"));
            // the owner, with whether he is live now and, if so, his room (ClassDetailActivity reads user.islive, user.liveinfo[0])
            JsonObject owner = t == null ? obj() : userView(t, viewer);
            JsonObject room = rooms.get(s(c, "uid"));
            boolean live = room != null && "1".equals(s(room, "show_begin"));
            owner.addProperty("islive", live ? "1" : "0");
            owner.add("liveinfo", live && classes.containsKey(s(room, "classid")) ? arr(liveView(classes.get(s(room, "classid")), s(room, "topic_id"), viewer)) : new JsonArray());
            JsonObject cls = classView(c, viewer);
            // the player's jump list: "1" when the topic has lesson material to jump through
            cls.addProperty("is_res_change", seed.getAsJsonObject("material").getAsJsonObject("details").has(v(p, "topicId")) ? "1" : "0");
            return info(obj("class", cls, "liveinfo", liveView(c, v(p, "topicId"), viewer),
                    "user", owner, "topics", topicsView(c, viewer)));
        });
        on("Live.getClassLiveInfo", p -> arr(liveView(classOf(v(p, "classId")), v(p, "topicId"), v(p, "uid"))));
        on("Home.getSchoolTopicInfo", p -> arr(liveView(classOf(v(p, "schoolClassId")), v(p, "topicId"), v(p, "uid"))));
        on("User.getClassLearnStatus", p -> {
            String id = v(p, "classId").isEmpty() ? v(p, "schoolClassId") : v(p, "classId");
            return arr(topicsView(classOf(id), v(p, "uid")));
        });
        on("User.getAliCdnRecord", p -> {
            for (JsonObject r : liveRecords) if (s(r, "id").equals(v(p, "id")) || s(r, "showid").equals(v(p, "id"))) return arr(obj("url", s(r, "video_url")));
            throw new Fail("1041", "回放不存在", "Recording does not exist");
        });
        on("User.getRecordInfo", p -> {
            for (JsonObject r : liveRecords) {
                if (s(r, "id").equals(v(p, "id"))) {
                    String cid = s(r, "classid");
                    return arr(obj("isBuy", joined.contains(v(p, "uid") + ">" + cid) ? "1" : "0", "isLearn", learned.contains(v(p, "uid") + ">" + s(r, "topic_id")) ? "1" : "0"));
                }
            }
            throw new Fail("1041", "回放不存在", "Recording does not exist");
        });
        on("url.languageType", p -> {
            // LanguageSwitcher appends a school id to the address, getUserInfoByUrl "&uid=" and a uid
            String tail = v(p, "_path").replaceFirst("(?i).*languageType", "");
            JsonObject u = tail.startsWith("&uid=") ? users.get(tail.substring(5)) : users.get(v(p, "uid"));
            JsonObject sc = school(u != null ? s(u, "school_id") : tail.isEmpty() ? v(p, "id") : tail);
            return info(obj("language", sc == null ? "1" : s(sc, "language")));
        });
        on("url.teacherType", p -> {
            JsonObject u = users.get(v(p, "uid"));
            return info(obj("is_book_teacher", u != null && u.has("is_book_teacher") && u.get("is_book_teacher").getAsBoolean(),
                    "teacherType", u == null ? "0" : s(u, "teacherType")));
        });

        // --- my classes and learning
        on("User.myJoinCourse", p -> {
            JsonObject u = me(p);
            JsonArray a = new JsonArray();
            for (JsonObject c : classes.values()) {
                if (!joined.contains(s(u, "id") + ">" + s(c, "id"))) continue;
                JsonObject t = users.get(s(c, "uid"));
                String status = fraction(learnedIn(c, s(u, "id")), c.getAsJsonArray("topics").size());   // "1": all learned
                a.add(obj("id", s(c, "id"), "uid", s(c, "uid"), "name", s(c, "name"), "name_ch", s(c, "name_ch"), "nameCh", s(c, "name_ch"),
                        "class_thumb", s(c, "class_thumb"), "classThumb", s(c, "class_thumb"), "class_thumb_2", s(c, "class_thumb_2"),
                        "avatar", s(t, "avatar"), "avatar_thumb", s(t, "avatar_thumb"), "user_nicename", s(t, "user_nicename"), "userNiceName", s(t, "user_nicename"),
                        "end_time", s(c, "end_time"), "endTime", s(c, "end_time"), "is_expire", "0", "isExpire", "0", "study_status", status, "studyStatus", status));
            }
            return arr(obj("myjoinclass", parse(v(p, "p")) > 1 ? new JsonArray() : a));   // one page holds them all
        });
        on("user.getMyClass", p -> {
            String uid = v(p, "uid");
            return info(obj("myjoinclass", classList(c -> joined.contains(uid + ">" + s(c, "id")), uid), "myclass", classList(c -> s(c, "uid").equals(uid), uid)));
        });
        on("User.getUserSchoolClass", p -> {
            JsonObject u = me(p);
            JsonArray a = new JsonArray();
            for (JsonObject c : classes.values()) {
                if (!joined.contains(s(u, "id") + ">" + s(c, "id"))) continue;
                // keys as MyJoinSchoolClass reads them; pay_type 0: paid by the learner (public payment)
                a.add(obj("id", s(c, "id"), "class_id", s(c, "id"), "school_id", s(c, "school_id"), "name_ch", s(c, "name_ch"), "name_en", s(c, "name_en"),
                        "class_logo", s(c, "class_thumb"), "class_desc", s(c, "class_intro"), "short_desc", s(c, "class_short_desc"), "class_status", "1",
                        "expire_time", s(c, "end_time"), "start_time", s(c, "starttime"), "valid_days", s(c, "valid_days"), "pay_type", "0", "Promo_code", s(c, "promo_code"),
                        "sample_lesson", s(c, "sample_lesson"), "study_status", fraction(learnedIn(c, s(u, "id")), c.getAsJsonArray("topics").size()),
                        "user_nicename", s(users.get(s(c, "uid")), "user_nicename")));
            }
            return arr(a);
        });
        on("User.usersClass", p -> {
            JsonObject u = me(p);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : classes.values()) {
                if (!joined.contains(s(u, "id") + ">" + s(c, "id"))) continue;
                JsonArray topics = c.getAsJsonArray("topics");
                int done = learnedIn(c, s(u, "id"));
                JsonObject row = obj("id", s(c, "id"), "class_id", s(c, "id"), "uid", s(u, "id"), "name_ch", s(c, "name_ch"), "url", base + App_COURSE_HOME + s(c, "id"),
                        "topic_count", String.valueOf(topics.size()), "has_learn_topic_count", String.valueOf(done), "join_at", s(c, "starttime"),
                        "endtime", s(c, "end_time"), "last_show_at", "", "change_at", "", "index_id", s(c, "index_type"));
                // the row's last learned topic and the next one not learned yet (none: the row says all learned)
                for (int i = 0; i < topics.size(); i++) {
                    JsonObject t = topics.get(i).getAsJsonObject();
                    JsonObject info = obj("id", s(t, "id"), "index_id", s(c, "index_type"), "level", s(c, "type_level"), "no", String.valueOf(i + 1), "title", s(t, "title"), "title_en", s(t, "title_en"));
                    if (learned.contains(s(u, "id") + ">" + s(t, "id"))) row.add("last_info", info);
                    else if (!row.has("next_info")) row.add("next_info", info);
                }
                all.add(row);
            }
            return arr(page(all, p));
        });
        on("User.userShowHis", p -> {
            JsonObject u = me(p);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : classes.values()) {
                boolean seen = false;
                for (JsonElement t : c.getAsJsonArray("topics")) seen |= learned.contains(s(u, "id") + ">" + s(t.getAsJsonObject(), "id"));
                if (seen) all.add(obj("classId", s(c, "id"), "nameCh", s(c, "name_ch"), "classThumb", s(c, "class_thumb"), "classIntro", s(c, "class_intro"),
                        "sampleLesson", s(c, "sample_lesson"), "userNicename", s(users.get(s(c, "uid")), "user_nicename")));
            }
            return arr(page(all, p));
        });
        on("User.ownClassInfo", p -> {
            JsonObject u = me(p);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : classes.values()) {
                if (!s(c, "uid").equals(s(u, "id"))) continue;
                all.add(obj("id", s(c, "id"), "index_type", s(c, "index_type"), "name", s(c, "name"), "name_ch", s(c, "name_ch"), "name_en", s(c, "name_en"),
                        "class_thumb", s(c, "class_thumb"), "avatar", s(u, "avatar"), "open_class", fraction(taught(c), c.getAsJsonArray("topics").size()),
                        "teaching_material_title", s(c, "name_ch"), "teaching_material_title_en", s(c, "name_en")));
            }
            JsonArray types = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("indexTypes")) {
                JsonObject t = e.getAsJsonObject();
                types.add(obj("id", s(t, "id"), "name_ch", s(t, "name_ch"), "name_en", s(t, "name_en")));
            }
            return arr(obj("list", page(all, p), "index_type", types));
        });
        on("Home.activationLearnCard", p -> {
            JsonObject u = me(p);
            for (JsonObject card : learnCards) {
                if (s(card, "card_id").equalsIgnoreCase(v(p, "card_id").trim())) {
                    if (card.has("used_by")) throw new Fail("1050", "学习卡已被使用", "This learning card has been used");
                    card.addProperty("used_by", s(u, "id"));
                    joined.add(s(u, "id") + ">" + s(card, "class_id"));
                    return arr(obj("class_id", s(card, "class_id")));
                }
            }
            throw new Fail("1051", "学习卡无效", "Invalid learning card");
        });
        on("User.saveUserComment", p -> {
            me(p);
            return info(obj("id", id(), "stars", v(p, "stars"), "comment", v(p, "comment")));
        });

        // --- messages
        on("Msg.UserMsg", p -> {
            JsonObject u = me(p);
            List<JsonObject> mine = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) if (s(messages.get(i), "uid").equals(s(u, "id"))) mine.add(messages.get(i));
            JsonArray a = page(mine, p);
            for (JsonObject m : mine) m.addProperty("status", "1");   // listed = read
            return arr(a);   // MessageFragment reads the page as info[0]
        });
        on("Msg.hasNewMsg", p -> {
            JsonObject u = me(p);
            boolean any = messages.stream().anyMatch(m -> s(m, "uid").equals(s(u, "id")) && "0".equals(s(m, "status")));
            return arr(obj("has_new_msg", any ? "1" : "0"));
        });

        // --- orders, payments, points
        on("Class.beforePayInfo", p -> info(arr(obj("userInfo", obj("coin", s(me(p), "coin"))))));
        on("Class.classOrder", p -> {
            JsonObject u = me(p);
            JsonObject c = classOf(v(p, "classId"));
            if (joined.contains(s(u, "id") + ">" + s(c, "id"))) throw new Fail("1021", "已购买该课程", "You already own this class");
            JsonObject o = order(s(u, "id"), c, v(p, "coin"));
            if ("0".equals(s(o, "money"))) completeOrder(o);   // a free class: nothing to bill
            if (parse(v(p, "coin")) > 0) {   // the buyer pays with points held: bookkeeping, no billing
                int need = parse(s(c, "android_price")) * parse(s(seed.getAsJsonObject("config"), "exchange_rate_usd"));
                if (parse(s(u, "coin")) < need) throw new Fail("1024", "积分不足", "Not enough points");
                addCoin(u, -need, "buyclass", "class " + s(c, "name_en"));
                o.addProperty("coin", String.valueOf(need));
                completeOrder(o);
                return info(arr(obj("money", "0", "order_desc", s(o, "order_desc"), "id", s(o, "id"))));
            }
            return info(arr(obj("money", s(o, "money"), "order_desc", s(o, "order_desc"), "id", s(o, "id"))));
        });
        on("Class.schoolClassInfo", p -> {
            me(p);
            JsonObject c = classOf(v(p, "class_id"));
            return info(arr(obj("id", s(c, "id"), "name_ch", s(c, "name_ch"), "name_en", s(c, "name_en"), "class_logo", s(c, "class_thumb"),
                    "android_price", s(c, "android_price"), "price_type", s(c, "price_type"), "valid_days", s(c, "valid_days"),
                    "promo", s(c, "promo").isEmpty() ? "1" : s(c, "promo"), "Promo_code", s(c, "promo_code"))));
        });
        on("Class.classSchoolOrder", p -> {
            JsonObject u = me(p);
            JsonObject c = classOf(v(p, "class_id"));
            boolean promo = !v(p, "promo_code").isEmpty();
            if (promo && !v(p, "promo_code").equalsIgnoreCase(s(c, "promo_code"))) throw new Fail("1022", "优惠码无效", "Invalid promo code");
            JsonObject o = order(s(u, "id"), c, "");
            o.addProperty("order_type", "0");   // a school class order (the order list routes it to the school-class payment)
            if (promo) {   // the code's discount: promo is the share of the price still due
                o.addProperty("money", String.valueOf((int) Math.floor(Double.parseDouble(s(c, "promo")) * parse(s(c, "android_price")))));
                if ("0".equals(s(o, "money"))) completeOrder(o);   // nothing left to bill
            }
            return info(arr(obj("money", s(o, "money"), "order_desc", s(o, "order_desc"), "id", s(o, "id"))));
        });
        Handler coinPay = p -> {
            // paying with points the user already holds is bookkeeping on this server, not billing
            JsonObject u = me(p);
            JsonObject o = orderByDesc(v(p, "orderDesc"), s(u, "id"));
            if ("1".equals(s(o, "pay_status"))) throw new Fail("1023", "订单已支付", "The order is already paid");
            JsonObject c = classOf(s(o, "class_id"));
            int need = parse(s(c, "android_price")) * parse(s(seed.getAsJsonObject("config"), "exchange_rate_usd"));
            if (parse(s(u, "coin")) < need) throw new Fail("1024", "积分不足", "Not enough points");
            addCoin(u, -need, "buyclass", "class " + s(c, "name_en"));
            o.addProperty("coin", String.valueOf(need));
            completeOrder(o);
            return info(arr(obj("coin", s(u, "coin"))));
        };
        on("Class.CoinPayClassOrder", coinPay);
        on("Class.CoinPaySchoolClassOrder", coinPay);
        on("Class.classPayWx", p -> services.get("Class.schoolClassPayWx").handle(p));
        on("Class.schoolClassPayWx", p -> {
            // WeChat Pay parameters for the order; the payment itself never completes here
            JsonObject u = me(p);
            JsonObject o = orderByDesc(v(p, "orderDesc"), s(u, "id"));
            // The appid, partnerid, prepayid and sign come back as empty strings in this stub. A
            // real WeChat Pay app payment needs a prepayid issued by WeChat for the order and a
            // signature over these fields made with the merchant key. Only the nonce, the
            // timestamp and the fixed "Sign=WXPay" package are filled in here, so this answer does
            // not amount to a request WeChat could accept.
            return info(arr(obj("appid", "", "partnerid", "", "prepayid", "", "noncestr", UUID.randomUUID().toString().substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "", "order_desc", s(o, "order_desc"), "pay_status", "0")));
        });
        on("User.getorder", p -> {
            JsonObject u = caller(p);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (!s(o, "uid").equals(s(u, "id")) || "recharge".equals(s(o, "order_type")) || o.has("deleted")) continue;
                String t = v(p, "type");   // "" or 0: all, 1: unpaid, 2: paid
                if (("1".equals(t) && !"0".equals(s(o, "pay_status"))) || ("2".equals(t) && !"1".equals(s(o, "pay_status")))) continue;
                all.add(o);
            }
            return page(all, p);
        });
        on("User.cancelOrder", p -> {
            JsonObject u = me(p);
            JsonObject o = orderByDesc(v(p, "id"), s(u, "id"));
            if ("1".equals(s(o, "pay_status"))) throw new Fail("1023", "订单已支付", "The order is already paid");
            o.addProperty("pay_status", "-1");   // cancelled, as MyOrderAdapter shows it
            return ok();
        });
        on("user.delorder", p -> {
            JsonObject o = orders.get(v(p, "id"));
            if (o == null) throw new Fail("1020", "订单不存在", "Order does not exist");
            o.addProperty("deleted", "1");
            return ok();
        });
        on("url.usersReward", p -> {
            JsonObject u = me(p);
            JsonObject o = orderByDesc(v(p, "order_id"), s(u, "id"));
            if (!"1".equals(s(o, "pay_status"))) throw new Fail("1025", "订单未支付", "The order is not paid");
            return ok();
        });
        on("User.getBalance", p -> {
            JsonObject u = caller(p);
            return arr(obj("coin", s(u, "coin"), "aliapp_appid", "", "aliapp_partner", "", "aliapp_seller_id", "", "aliapp_key_android", "", "wx_appid", "",
                    "paypal_sandbox", "1", "paypal_live_client", "", "paypal_live_secret", "", "paypal_sanbox_client", "", "paypal_sanbox_secret", "",
                    "rules", seed.getAsJsonObject("rechargeRules").deepCopy()));
        });
        for (String[] c : new String[][]{{"Charge.getAliOrder", "ALI"}, {"Charge.getWxOrder", "WX"}, {"Charge.getPaypalOrder", "PP"}, {"charge.getBrivetorOrder", "BV"}}) {
            on(c[0], p -> arr(rechargeOrder(p, c[1])));
        }
        on("User.getCoinrecord", p -> {
            JsonObject u = me(p);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : coinRecords) if (s(r, "uid").equals(s(u, "id")) && "expend".equals(s(r, "type"))) all.add(r);
            return page(all, p);
        });
        on("User.getUsersCoinCharge", p -> {
            JsonObject u = me(p);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject o : orders.values()) {
                if (s(o, "uid").equals(s(u, "id")) && "recharge".equals(s(o, "order_type")) && "1".equals(s(o, "pay_status")))
                    all.add(obj("id", s(o, "id"), "uid", s(u, "id"), "orderno", s(o, "orderid"), "coin", s(o, "coin"), "coin_give", s(o, "give"),
                            "money", s(o, "money"), "addtime", s(o, "create_time"), "type", "charge", "action", "charge"));
            }
            return arr(obj("list", page(all, p)));
        });

        // --- live rooms
        on("live.canLive", p -> {
            JsonObject u = caller(p);
            return info(obj("teacherType", s(u, "teacherType"), "teacher_verify_status", s(u, "teacher_verify_status")));
        });
        on("Live.createRoomNow", p -> {
            JsonObject u = me(p);
            if (!"1".equals(s(u, "teacherType"))) throw new Fail("1042", "您还不是认证老师", "You are not an approved teacher");
            JsonObject r = obj("uid", s(u, "id"), "stream", s(u, "id") + "_" + System.currentTimeMillis(), "showid", id(), "show_begin", "0", "nums", "0",
                    "classid", "", "topic_id", "", "title", "", "starttime", v(p, "time"), "eventContent", "", "eventContent1", "");
            rooms.put(s(u, "id"), r);
            JsonArray cls = new JsonArray();
            for (JsonObject c : classes.values()) {
                if (s(c, "uid").equals(s(u, "id")))
                    cls.add(obj("id", s(c, "id"), "name", s(c, "name"), "name_ch", s(c, "name_ch"), "subject", s(c, "subject"), "url", s(c, "bid"),
                            "notebook_url", s(c, "bid"), "start_image", "", "start_pop_message", "", "who_show", "0"));
            }
            return info(arr(obj("push", rtmp() + s(r, "stream"), "stream", s(r, "stream"), "chatserver", chatServer),
                    obj("usersClassInfo", obj("class", cls))));
        });
        // the pre-live screen's room info (ReadyCourseBean), asked for before the stream starts
        on("live.before", p -> {
            JsonObject u = users.get(tokens.getOrDefault(v(p, "uid"), ""));   // the app sends its token as uid
            if (u == null) throw EXPIRED;
            JsonArray cls = new JsonArray();
            for (JsonObject c : classes.values()) {
                if (s(c, "uid").equals(s(u, "id")))
                    cls.add(obj("id", s(c, "id"), "name", s(c, "name"), "class_thumb", s(c, "class_thumb"), "subject", s(c, "subject"),
                            "type_course", s(c, "type_course"), "type_group", s(c, "type_group"), "type_level", s(c, "type_level")));
            }
            return info(obj("class", cls, "class_last", new JsonArray()));
        });
        on("Live.createRoom", p -> {
            JsonObject u = me(p);
            JsonObject r = obj("uid", s(u, "id"), "stream", s(u, "id") + "_" + System.currentTimeMillis(), "showid", id(), "show_begin", "1", "nums", "0",
                    "classid", v(p, "classid"), "topic_id", v(p, "topic_id"), "title", v(p, "title"), "eventContent", "", "eventContent1", "");
            rooms.put(s(u, "id"), r);
            return arr(obj("stream", s(r, "stream"), "push", rtmp() + s(r, "stream"), "chatserver", chatServer, "showId", s(r, "showid"),
                    "votestotal", s(u, "votestotal"), "barrage_fee", "0"));
        });
        on("live.changeLiveInfo", p -> {
            JsonObject r = room(s(me(p), "id"));
            r.addProperty("classid", v(p, "classId"));
            r.addProperty("topic_id", v(p, "topicId"));
            r.addProperty("title", v(p, "title").isEmpty() ? v(p, "topicName") : v(p, "title"));
            return ok();
        });
        on("Live.changeLive", p -> {
            JsonObject r = room(s(me(p), "id"));
            r.addProperty("show_begin", "1".equals(v(p, "status")) ? "1" : "0");
            return ok();
        });
        on("Live.showWeBegin", p -> {
            JsonObject r = room(s(me(p), "id"));
            r.addProperty("show_begin", "1");
            return info(obj("bg_type", "1", "im_type", "1", "language_tool", "0", "show_begin", "1", "stream", s(r, "stream")));
        });
        on("Live.stopRoom", p -> {
            JsonObject u = me(p);
            JsonObject r = room(s(u, "id"));
            if (!"1".equals(s(r, "show_begin")) && s(r, "classid").isEmpty()) {
                rooms.remove(s(u, "id"));
                return ok();
            }
            JsonObject c = classes.get(s(r, "classid"));
            liveRecords.add(obj("id", s(r, "showid"), "showid", s(r, "showid"), "uid", s(u, "id"), "classid", s(r, "classid"), "topic_id", s(r, "topic_id"),
                    "title", s(r, "title"), "video_url", base + "/uploads/record/" + s(r, "stream") + ".mp4", "starttime", s(r, "starttime"), "endtime", now(),
                    "thumb", c == null ? "" : s(c, "class_thumb"), "nums", s(r, "nums"), "type", "0"));
            rooms.remove(s(u, "id"));
            roomStopped.accept(s(u, "id"));
            return ok();
        });
        on("Live.enterRoom", p -> {
            JsonObject r = null;
            for (JsonObject x : rooms.values()) if (s(x, "stream").equals(v(p, "stream"))) r = x;
            if (r == null) r = recording(v(p, "liveuid"), v(p, "stream"));
            // a visitor comes in as uid "10" and gets a guest user back
            boolean guest = v(p, "token").isEmpty() || "10".equals(v(p, "uid"));
            JsonObject viewer = guest ? null : me(p);
            r.addProperty("nums", String.valueOf(parse(s(r, "nums")) + 1));
            if (viewer != null && !s(r, "topic_id").isEmpty()) learned.add(s(viewer, "id") + ">" + s(r, "topic_id"));
            JsonArray inRoom = new JsonArray();
            if (viewer != null) inRoom.add(userView(viewer, s(r, "uid")));
            JsonObject pkg = obj("userlists", inRoom, "nums", parse(s(r, "nums")), "isattention", viewer != null && follows.contains(s(viewer, "id") + ">" + s(r, "uid")) ? 1 : 0,
                    "show_begin", s(r, "show_begin"), "chatserver", chatServer, "stream", s(r, "stream"), "showid", s(r, "showid"));
            return viewer == null ? arr(pkg, obj("id", v(p, "uid"), "uid", v(p, "uid"), "user_nicename", "Visitor", "avatar", "", "avatar_thumb", "", "level", "0"))
                    : arr(pkg, selfView(viewer));
        });
        on("Live.checkLive", p -> {
            JsonObject r = rooms.get(v(p, "liveuid"));
            if (r == null || !"1".equals(s(r, "show_begin"))) throw new Fail("1043", "直播已结束", "The live has ended");
            return arr(obj("type", "0", "type_val", "", "type_msg", ""));
        });
        on("Live.getGiftList", p -> {
            JsonObject u = me(p);
            return arr(obj("giftlist", seed.getAsJsonArray("gifts").deepCopy(), "coin", obj("coin", s(u, "coin"))));
        });
        on("Live.sendGift", p -> {
            JsonObject u = me(p);
            JsonObject gift = null;
            for (JsonElement e : seed.getAsJsonArray("gifts")) if (s(e.getAsJsonObject(), "id").equals(v(p, "giftid"))) gift = e.getAsJsonObject();
            if (gift == null) throw new Fail("1060", "礼物不存在", "Gift does not exist");
            int total = parse(s(gift, "needcoin")) * Math.max(1, parse(v(p, "giftcount")));
            if (parse(s(u, "coin")) < total) throw new Fail("1024", "积分不足", "Not enough points");
            addCoin(u, -total, "sendgift", s(gift, "giftname"));
            JsonObject to = users.get(v(p, "liveuid"));
            if (to != null) to.addProperty("votestotal", String.valueOf(parse(s(to, "votestotal")) + total));
            String token = UUID.randomUUID().toString().replace("-", "");
            giftTokens.put(token, obj("uid", parse(s(u, "id")), "giftid", parse(s(gift, "id")), "giftcount", Math.max(1, parse(v(p, "giftcount"))),
                    "giftname", s(gift, "giftname"), "gifticon", s(gift, "gifticon"), "totalcoin", String.valueOf(total)).toString());
            return arr(obj("coin", s(u, "coin"), "level", s(u, "level"), "gifttoken", token));
        });
        on("Live.setTopicRecordView", p -> {
            JsonObject u = me(p);
            for (JsonObject r : rooms.values()) if (s(r, "stream").equals(v(p, "stream"))) learned.add(s(u, "id") + ">" + s(r, "topic_id"));
            for (JsonObject r : liveRecords) if (s(r, "id").equals(v(p, "stream")) || s(r, "showid").equals(v(p, "stream"))) learned.add(s(u, "id") + ">" + s(r, "topic_id"));
            return ok();
        });
        on("Live.stopInfo", p -> {
            JsonObject r = null;
            for (JsonObject x : liveRecords) if (v(p, "stream").startsWith(s(x, "uid") + "_") || s(x, "showid").equals(v(p, "stream"))) r = x;
            for (JsonObject x : rooms.values()) if (s(x, "stream").equals(v(p, "stream"))) r = x;
            if (r == null) throw new Fail("1040", "直播间不存在", "Live room does not exist");
            JsonObject c = classes.get(s(r, "classid"));
            JsonObject t = users.get(s(r, "uid"));
            String viewer = v(p, "uid");
            JsonObject now = c == null ? obj("id", "", "title", "", "title_en", "") : topicOf(c, s(r, "topic_id")).deepCopy();
            JsonObject next = obj("id", "", "title", "", "title_en", "");
            if (c != null) {
                JsonArray ts = c.getAsJsonArray("topics");
                for (int i = 0; i + 1 < ts.size(); i++) if (s(ts.get(i).getAsJsonObject(), "id").equals(s(r, "topic_id"))) next = ts.get(i + 1).getAsJsonObject().deepCopy();
            }
            return arr(obj("classId", s(r, "classid"), "classTitleCh", c == null ? "" : s(c, "name_ch"), "classTitleEn", c == null ? "" : s(c, "name_en"),
                    "classPrice", c == null ? "0" : s(c, "android_price"), "topicId", s(r, "topic_id"), "length", "0",
                    "isBuy", c != null && joined.contains(viewer + ">" + s(c, "id")) ? "1" : "0", "isLearn", learned.contains(viewer + ">" + s(r, "topic_id")) ? "1" : "0",
                    "isFollow", follows.contains(viewer + ">" + s(r, "uid")) ? "1" : "0", "lockType", "0", "nowTopicInfo", now, "nextTopicInfo", next,
                    "bid", v(p, "bid"), "avatar_thumb", s(t, "avatar_thumb"), "user_nicename", s(t, "user_nicename"),
                    "isTeacher", viewer.equals(s(r, "uid")), "isVisitor", viewer.isEmpty() || "0".equals(viewer), "isOfficialLive", false, "isRecord", false, "isBClass", c != null));
        });
        on("Live.liveLastEvent", p -> {
            JsonObject r = roomByStream(v(p, "stream"));
            r.addProperty("eventContent1", s(r, "eventContent"));
            r.addProperty("eventContent", v(p, "eventContent"));
            return ok();
        });
        on("Live.getLiveLastEvent", p -> {
            JsonObject r = roomByStream(v(p, "stream"));
            if (s(r, "eventContent").isEmpty()) throw new Fail("1132", "老师还没有推送课程资料", "No event yet");
            return info(obj("eventContent", s(r, "eventContent"), "eventContent1", s(r, "eventContent1")));
        });
        on("Live.recordLiveMsg", p -> {
            me(p);
            recordEvents.add(obj("id", id(), "uid", v(p, "uid"), "showId", v(p, "showId"), "startTime", v(p, "startTime"), "eventTime", v(p, "eventTime"),
                    "eventTimeStart", v(p, "eventTimeStart"), "eventContent", v(p, "eventContent"), "eventId", "", "eventName", "", "createAt", now(), "changeAt", now()));
            return ok();
        });
        on("Live.getLiveRecordEvent", p -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject e : recordEvents) if (s(e, "showId").equals(v(p, "showId"))) all.add(e);
            int start = parse(v(p, "start")), limit = parse(v(p, "limit")) <= 0 ? all.size() : parse(v(p, "limit"));
            if (start >= all.size()) throw new Fail("1132", "暂无记录", "No records");
            JsonArray a = new JsonArray();
            for (int i = start; i < Math.min(all.size(), start + limit); i++) a.add(all.get(i));
            return a;
        });
        on("Live.getTuYaInfo", p -> {
            roomByStream(v(p, "stream")).addProperty("doodle", v(p, "msg"));
            return ok();
        });
        on("Live.liveRecordImage", p -> arr(v(p, "file")));
        on("Live.getBarrageData", p -> info(resource("barrage", v(p, "id"))));
        on("Live.getCorpseRule", p -> info(arr(obj("corpse", seed.getAsJsonArray("corpse").deepCopy()))));
        on("User.modifyLiveRecordTitle", p -> {
            for (JsonObject r : liveRecords) if (s(r, "id").equals(v(p, "id"))) {
                r.addProperty("title", dec(v(p, "title")));
                return ok();
            }
            throw new Fail("1041", "回放不存在", "Recording does not exist");
        });
        on("User.modifyLiveRecordType", p -> {
            for (JsonObject r : liveRecords) if (s(r, "id").equals(v(p, "id"))) {
                r.addProperty("type", v(p, "type"));
                return ok();
            }
            throw new Fail("1041", "回放不存在", "Recording does not exist");
        });

        // --- room management, user cards
        on("User.getUserHome", p -> {
            JsonObject o = userView(user(v(p, "touid")), v(p, "uid"));
            o.addProperty("isblack", blacklist.contains(v(p, "uid") + ">" + v(p, "touid")) ? "1" : "0");
            JsonObject r = rooms.get(v(p, "touid"));
            if (r != null && "1".equals(s(r, "show_begin")) && classes.containsKey(s(r, "classid"))) o.add("liveinfo", liveView(classes.get(s(r, "classid")), s(r, "topic_id"), v(p, "uid")));
            return arr(o);
        });
        on("User.getPmUserInfo", p -> arr(userView(user(v(p, "touid")), v(p, "uid"))));
        on("Live.getPop", p -> {
            JsonObject o = userView(user(v(p, "touid")), v(p, "uid"));
            o.addProperty("isadmin", admins.contains(v(p, "liveuid") + ">" + v(p, "touid")) ? "1" : "0");
            return arr(o);
        });
        Handler manage = p -> {
            JsonObject u = me(p);
            if (!s(u, "id").equals(v(p, "liveuid")) && !admins.contains(v(p, "liveuid") + ">" + s(u, "id")))
                throw new Fail("1044", "没有权限", "You may not manage this room");
            user(v(p, "touid"));
            return null;
        };
        on("Live.kicking", p -> {
            manage.handle(p);
            return ok();
        });
        on("Live.setShutUp", p -> {
            manage.handle(p);
            return ok();
        });
        on("Live.setAdmin", p -> {
            manage.handle(p);
            String key = v(p, "liveuid") + ">" + v(p, "touid");
            if (!admins.remove(key)) admins.add(key);
            return arr(obj("isadmin", admins.contains(key) ? "1" : "0"));
        });
        on("Live.getAdminList", p -> {
            JsonArray a = new JsonArray();
            for (String x : admins) if (x.startsWith(v(p, "liveuid") + ">") && users.containsKey(x.split(">")[1])) a.add(userView(users.get(x.split(">")[1]), ""));
            return a;
        });
        on("Live.setReport", p -> {
            me(p);
            user(v(p, "touid"));
            return ok();
        });
        on("User.getBlackList", p -> {
            JsonArray a = new JsonArray();
            for (String x : blacklist) if (x.startsWith(v(p, "touid") + ">") && users.containsKey(x.split(">")[1])) a.add(userView(users.get(x.split(">")[1]), v(p, "uid")));
            return a;
        });
        on("Home.search", p -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : users.values())
                if (!v(p, "key").isEmpty() && (s(u, "user_nicename").toLowerCase().contains(v(p, "key").toLowerCase()) || s(u, "id").equals(v(p, "key")))) a.add(userView(u, v(p, "uid")));
            return a;
        });
        on("Live.sendBarrage", p -> {
            JsonObject u = me(p);
            int fee = 1;
            if (parse(s(u, "coin")) < fee) throw new Fail("1024", "积分不足", "Not enough points");
            addCoin(u, -fee, "sendbarrage", v(p, "content"));
            return arr(obj("coin", s(u, "coin"), "level", s(u, "level"), "barragetoken", UUID.randomUUID().toString().replace("-", "")));
        });
        on("User.userLogoutCodeForBind", p -> {
            me(p);
            sendCode(v(p, "mobile"));
            return ok();
        });
        on("User.userLogout", p -> {
            JsonObject u = me(p);
            checkCode(v(p, "mobile"), v(p, "code"));
            expireTokens(s(u, "id"));
            users.remove(s(u, "id"));
            return info(obj("uid", s(u, "id")));
        });

        // --- teaching resources (book contents)
        on("Live.getResInfo", p -> info(resource("details", v(p, "id"))));
        for (String kind : new String[]{"Card", "Dialogue", "Story", "Passage"}) {
            on("Live.get" + kind, p -> info(resource(kind.toLowerCase(), v(p, "id"))));
            on("Live.update" + kind, p -> {
                // the recorder sends one sentence with its index and uploaded audio, under the resource id
                // (or an id "<book>_<chapter>_<resource>_<index>")
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+_\\d+_(\\d+)_(\\d+)").matcher(v(p, "id"));
                JsonObject line = JsonParser.parseString(v(p, "content")).getAsJsonObject();
                String id = m.matches() ? m.group(1) : v(p, "id");
                resource(kind.toLowerCase(), id);   // an unknown resource fails
                resourceEdits.put(kind.toLowerCase() + ":" + id + ":" + (m.matches() ? m.group(2) : s(line, "index")), line.toString());
                return ok();
            });
        }
        on("Live.getBookList", p -> {
            JsonArray books = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("books")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.remove("tocs");
                books.add(b);
            }
            return info(obj("error_code", 0, "value", books, "value2", new JsonArray()));
        });
        on("Live.viewToc", p -> {
            JsonObject book = null;
            for (JsonElement e : seed.getAsJsonArray("books")) if (s(e.getAsJsonObject(), "url").equals(v(p, "url"))) book = e.getAsJsonObject();
            JsonObject c = null;
            for (JsonObject x : classes.values()) if (s(x, "bid").equals(v(p, "url")) || s(x, "id").equals(v(p, "url"))) c = x;
            if (book == null && c == null) throw new Fail("1070", "教材不存在", "Book does not exist");
            JsonObject t = c != null ? topicsView(c, "") : obj("title", s(book, "title"), "titleEn", s(book, "titleEn"), "isBuy", "1", "tocs", book.get("tocs").deepCopy());
            if (c == null && !"1".equals(v(p, "listres"))) {
                // only listres=1 (the audio recording screens) lists each chapter's story (220) and dialogue (230)
                for (JsonElement e : t.getAsJsonArray("tocs")) e.getAsJsonObject().remove("reses");
            }
            JsonObject o = t.deepCopy();
            o.add("bookInfo", arr(t));
            o.addProperty("bookId", book == null ? s(c, "bid") : s(book, "id"));
            return info(o);
        });
        on("Common.aliyunUpload", p -> obj("data", v(p, "file")));

        // --- oral evaluation, quick replies
        on("url.talkBack", p -> {
            // res_id is one id or a bracketed list, e.g. "[5,9]": one evaluation per id, from the seed
            JsonArray a = new JsonArray();
            for (String rid : v(p, "res_id").replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (rid.isEmpty()) continue;
                a.add(resource("talkBack", rid));
            }
            return a;
        });
        on("url.talkBackScore", p -> {
            if (p.containsKey("score")) {   // submitScore: stores the score the app computed
                JsonObject u = me(p);
                for (JsonObject old : scores) {   // id: a later submission replaces that score
                    if (s(old, "id").equals(v(p, "id")) && s(old, "uid").equals(s(u, "id"))) {
                        old.addProperty("score", v(p, "score"));
                        old.addProperty("update_time", now());
                        return arr(obj("id", s(old, "id")));
                    }
                }
                JsonObject sc = obj("id", id(), "uid", s(u, "id"), "toc_id", v(p, "topic_id"), "res_id", v(p, "res_id"), "score", v(p, "score"),
                        "audio_url", v(p, "audio"), "create_time", now(), "update_time", now(), "is_delete", "0");
                scores.add(sc);
                return arr(obj("id", s(sc, "id")));
            }
            if (p.containsKey("verify_code")) {   // submitMobileVerify (device activation): a licence check, which this stand-in always refuses
                checkCode(v(p, "mobile"), v(p, "verify_code"));
                throw new Fail("1008", "激活码无效, 设备未激活", "Activation refused: the activation code is not valid");
            }
            JsonObject u = me(p);
            JsonArray a = new JsonArray();
            for (JsonObject sc : scores) if (s(sc, "uid").equals(s(u, "id")) && s(sc, "toc_id").equals(v(p, "topic_id"))) a.add(sc);
            return a;
        });
        on("url.sendCode", p -> {   // App.SEND_CODE_URL: device activation's code, printed as "sent"
            sendCode(v(p, "mobile"));
            return ok();
        });
        on("page.invite", p -> {   // App.INVITE_URL without a valid token (invitePage answers a valid one)
            me(p);
            return ok();
        });
        on("url.intelligentReply", p -> info(arr(obj("reply_nickname", "Assistant", "standard_reply", "Your question about \"" + v(p, "question") + "\" has been passed to the teacher."))));
        on("url.notifyPayPal", p -> {
            for (JsonObject o : orders.values()) if (s(o, "orderid").equals(v(p, "order_no")) || s(o, "order_desc").equals(v(p, "order_no"))) return arr(obj("pay_status", s(o, "pay_status")));
            throw new Fail("1020", "订单不存在", "Order does not exist");
        });
    }
}
