// Stand-in for the shop's backend servers: the shop host (login), the queue host (tokens, queues, settings, reports),
// the version-check host, the push WebSocket and the resource downloads. Shops come from one JSON data file; queues
// live in memory. HTTP on port, push on port+1 (/handshake). The app reaches it with -Dsass.server=127.0.0.1:port
// (URLs.route). Run: java sassserver.SassServer [port] [dataFile]; tests: start(port, dataFile) / stop().
package sassserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.*;

import javax.imageio.ImageIO;

public class SassServer {
    /** The app's code for an invalid or expired access token (ErrorUtil). */
    public static final String BAD_TOKEN = "00112119001";
    static final String[] TYPES = {"A", "B", "C", "D", "E", "F", "G"};
    static final Gson GSON = new Gson();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static final Map<String, Session> SESSIONS = new HashMap<>();
    private static HttpServer http;
    private static Push push;
    private static Data data;
    private static long clock, ids;

    static class Data { String devKey, devSecret; Version version; List<Shop> shops; }
    static class Version { String versionNo, updateRemark; int isMustUpdate; }
    static class Table { String type, name; int min, max; }
    static class Shop {
        String account, key, secret, groupID, brandID, name, licenceUntil;
        int devices;
        boolean showSoldout, voicePack, prompt, billLogo, memberRights;
        List<Table> tables = new ArrayList<>();
        List<String> vipPhones = new ArrayList<>();
        List<JsonObject> soldout = new ArrayList<>();
        transient Map<String, List<Node>> queues = new HashMap<>();
        transient Map<String, Integer> last = new HashMap<>();
        transient List<Node> history = new ArrayList<>();
        transient Set<String> clients = new HashSet<>();
        transient JsonObject rule = json("{switchOn:false,autoRule:false,fixRule:false,autoConfig:{interval:4,count:2},fixConfig:[{start:8,end:10},{start:18,end:20},{start:28,end:30}]}");
        transient JsonObject tableSwitch;
        transient String mode = "1";
    }
    static class Node {
        int sequence;
        boolean book;
        int vipNoState;
        String status = "WAITING";
        List<User> users = new ArrayList<>();
        transient String type;
        transient long mod, taken, seated;
    }
    static class User { String channel, userPhone, createTime, person; boolean vip; String userIdentity, status; }
    static class Session {
        Shop shop;
        String client, token, deviceToken;
        long cursor, beat;
        WebSocket ws;
        final Map<Long, String> pending = new LinkedHashMap<>();
    }

    public static void main(String[] a) throws Exception {
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8090;
        start(port, a.length > 1 ? a[1] : "stubs/sassserver/shops.json");
        System.out.println("shop servers on http://127.0.0.1:" + port + " and ws://127.0.0.1:" + (port + 1)
                + "/handshake; run the app with -Dsass.server=127.0.0.1:" + port);
    }

    public static void start(int port, String dataFile) throws IOException, InterruptedException {
        data = GSON.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), Data.class);
        SESSIONS.clear();
        makeFiles();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", SassServer::handle);
        http.start();
        push = new Push(port + 1);
        push.start();
        push.started.await(5, TimeUnit.SECONDS);
    }

    public static void stop() throws InterruptedException {
        http.stop(0);
        push.stop(1000);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] out = FILES.get(path);
            if (out == null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = ex.getRequestBody();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                JsonObject b = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).startsWith("application/x-www-form")
                        ? GSON.toJsonTree(form(body.toString("UTF-8"))).getAsJsonObject() : json(body.toString("UTF-8"));
                JsonElement r;
                synchronized (SassServer.class) {
                    r = route(path, ex.getRequestMethod().equals("GET"), form(ex.getRequestURI().getRawQuery()), b,
                            "http://" + ex.getRequestHeaders().getFirst("Host"));
                }
                if (r == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                out = r.toString().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static JsonElement route(String path, boolean get, Map<String, String> q, JsonObject b, String host) {
        if (path.equals("/queuing/appLogin.htm")) return login(q);
        if (path.equals("/sskf/client/checkVersionUpdate")) return version(b, host);
        if (path.equals("/shop/accessToken")) return token(b);
        if (path.equals("/wx")) return wx(q);
        Session s = SESSIONS.get(q.get("accessToken"));
        if (s == null || days(s.shop) < 0) {
            if (s != null) SESSIONS.remove(s.token);
            return fail(BAD_TOKEN, "accessToken invalid or expired");
        }
        Shop shop = s.shop;
        switch (path) {
            case "/queue/sync": return sync(s, b);
            case "/queue/update": return update(s, b);
            case "/queue/": return ok(snapshot(shop, 0, tick(), "").get("queue"));
            case "/queue/call":
                return find(shop, str(b, "tableType"), str(b, "queueNO")) == null ? fail("10002", "No such queue number") : ok(null);
            case "/wechat/checkConfirmedQueue": {
                List<Node> l = new ArrayList<>();
                Node n = find(shop, str(b, "tableType"), str(b, "queueNO"));
                if (n != null) l.add(n);
                return ok(obj("queue", l));
            }
            case "/wechat/qrcode":
                return ok(obj("wxUrl", host + "/wx?shop=" + shop.account + "&no=" + str(b, "tableType") + str(b, "queueNO")));
            case "/queue/mode":
                shop.mode = str(b, "mode");
                return ok(null);
            case "/queue/reservationNumber/ruleSettings": return get ? ok(shop.rule) : rule(shop, b);
            case "/shop/tableTypeSwitch/list":
                if (shop.tableSwitch == null) {
                    JsonObject m = new JsonObject();
                    for (String t : TYPES) m.addProperty("open_" + t, table(shop, t) != null);
                    shop.tableSwitch = obj("reason", "", "itemMap", m);
                }
                return ok(shop.tableSwitch);
            case "/shop/tableTypeSwitch/update":
                shop.tableSwitch = b;
                return ok(null);
            case "/shop/billLogo/get": return ok(GSON.toJsonTree(shop.billLogo ? host + "/res/logo.png" : ""));
            case "/shop/user/queueJumpPrivilege": return ok(obj("result", shop.vipPhones.contains(str(b, "mobile"))));
            case "/shop/user/isMemberRightsSwitchOpen": return ok(GSON.toJsonTree(shop.memberRights));
            case "/shop/soldout": return ok(GSON.toJsonTree(shop.soldout));
            case "/shop/report": return report(shop, str(b, "date"));
            default: return null;
        }
    }

    /** Checks account, login key, device time and the sign (LoginPresenterImpl.getSign); codes as ErrorUtil reads them. */
    static JsonObject login(Map<String, String> q) {
        Shop shop = shop(q.get("shopID"));
        JsonObject r;
        if (!data.devKey.equals(q.get("devKey"))) r = fail("10000", "Unknown devKey");
        else if (shop == null || !shop.key.equals(q.get("shopAPPLoginKey"))) r = fail("10001", "Wrong shop account or login key");
        else if (!fresh(q.get("timestamp"))) r = fail("10004", "Device time is wrong");
        else if (!sign(q, shop).equals(q.get("sign"))) r = fail("10000", "Wrong sign (check the secret key)");
        else r = ok(loginEntity(shop));
        r.add("message", r.remove("msg"));
        return r;
    }

    static String sign(Map<String, String> q, Shop shop) {
        StringBuilder sb = new StringBuilder(shop.secret);
        for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet()) if (!e.getKey().equals("sign")) sb.append(e.getValue());
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.append(data.devSecret).toString().getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static boolean fresh(String time) {
        try {
            return Math.abs(new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime() - new Date().getTime()) < 600000;
        } catch (Exception e) { return false; }
    }

    static JsonObject loginEntity(Shop shop) {
        JsonObject e = obj("shopID", shop.account, "groupID", shop.groupID, "brandID", shop.brandID, "shopName", shop.name,
                "audioPath", shop.voicePack ? "res/voice.zip" : "", "reminderPath", shop.prompt ? "res/prompt.zip" : "",
                "iSShowSoldout", shop.showSoldout ? "" : "0");
        for (String t : TYPES) {
            Table tb = table(shop, t);
            String s = t.equals("E") ? "userDefined" : t;
            e.addProperty("tableTypeName_" + s, tb == null ? "" : tb.name);
            e.addProperty("isActiveTableType_" + s, tb == null ? 0 : 1);
            if (tb == null) continue;
            if (t.equals("E")) e.addProperty("tableTypeNameMaxNumber_userDefined", tb.max);
            else {
                e.addProperty("tableTypeStartNumberPeople_" + t, tb.min);
                e.addProperty("tableTypeUpperLimitNumberPeople_" + t, tb.max);
            }
        }
        return e;
    }

    /** Authorises a device (up to the shop's number of devices) while the licence lasts; its older token lapses. */
    static JsonObject token(JsonObject b) {
        Shop shop = shop(str(b, "shopID"));
        if (shop == null || !shop.secret.equals(str(b, "shopSecret")) || !shop.key.equals(str(b, "password")))
            return fail("10001", "Wrong shop, secret key or password");
        if (days(shop) < 0) return fail("10002", "The shop's licence has expired");
        String client = String.valueOf(str(b, "clientID"));
        if (!shop.clients.contains(client) && shop.clients.size() >= shop.devices)
            return fail("10003", "All " + shop.devices + " device authorisations of this shop are in use");
        shop.clients.add(client);
        for (Session o : new ArrayList<>(SESSIONS.values())) if (o.shop == shop && o.client.equals(client)) SESSIONS.remove(o.token);
        Session s = new Session();
        s.shop = shop;
        s.client = client;
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.deviceToken = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(s.token, s);
        return ok(obj("accessToken", s.token, "deviceToken", s.deviceToken, "remainingDays", String.valueOf(days(shop))));
    }

    static JsonObject version(JsonObject b, String host) {
        Version v = data.version;
        JsonObject p = null;
        if (v != null && newer(v.versionNo, String.valueOf(str(b, "versionNo")))) {
            p = GSON.toJsonTree(v).getAsJsonObject();
            p.addProperty("downloadUrl", host + "/res/app-" + v.versionNo + ".apk");
        }
        return obj("resultcode", "000", "resultmsg", "ok", "data", obj("properties", p));
    }

    /** Whether version a is newer than b, the dot-separated parts compared as numbers. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long d = (i < x.length ? Long.parseLong(x[i]) : 0) - (i < y.length ? Long.parseLong(y[i]) : 0);
            if (d != 0) return d > 0;
        }
        return false;
    }

    /** Takes the device's records (they win) and answers what changed since the device's timestamp. */
    static JsonObject sync(Session s, JsonObject b) {
        long ts = tick();
        boolean changed = false;
        for (JsonElement te : arr(b, "queue")) {
            String t = str(te.getAsJsonObject(), "tableType");
            for (JsonElement ne : arr(te.getAsJsonObject(), "queue")) {
                JsonObject in = ne.getAsJsonObject();
                int seq = in.get("sequence").getAsInt();
                Node n = find(s.shop, t, "" + seq);
                if (n == null) n = add(s.shop, t, seq, ts);
                n.book = in.has("book") && in.get("book").getAsBoolean();
                n.vipNoState = in.has("vipNoState") ? in.get("vipNoState").getAsInt() : 0;
                n.users.clear();
                for (JsonElement ue : arr(in, "users")) n.users.add(user(ue, ts));
                touch(n, state(str(in, "actionType")), ts);
                changed = true;
            }
        }
        return reply(s, b, ts, "", changed);
    }

    /** One operation; a new take or reserve (no queueNO) gets the type's next number. */
    static JsonObject update(Session s, JsonObject b) {
        Shop shop = s.shop;
        long ts = tick();
        String action = String.valueOf(str(b, "actionType")), no = str(b, "queueNO"), t = str(b, "tableType"), issued = "";
        Node n = null;
        if (action.equals("ACTION_CLEAN_QUEUE")) {
            for (List<Node> l : shop.queues.values()) shop.history.addAll(l);
            shop.queues.clear();
            shop.last.clear();
        } else if (no == null || no.isEmpty()) {
            if (!action.equals("ACTION_ADD") && !action.equals("ACTION_BOOK")) return fail("10002", "No queue number given");
            Integer last = shop.last.get(t);
            n = add(shop, t, (last == null ? 0 : last) + 1, ts);
            issued = t + n.sequence;
        } else {
            t = no.substring(0, 1);
            n = find(shop, t, no.substring(1));
            if (n == null && action.equals("ACTION_ADD")) n = add(shop, t, Integer.parseInt(no.substring(1)), ts);
            if (n == null) return fail("10002", "No such queue number: " + no);
            if (action.equals("ACTION_ADD")) issued = no;
        }
        if (n != null) {
            JsonElement u = b.get("user");
            if (action.equals("ACTION_BOOK")) {
                n.book = true;
                n.vipNoState = 1;
            } else if (u != null && u.isJsonObject() && (action.equals("ACTION_ADD") || action.equals("ACTION_UPDATE_USER_INFO"))) {
                n.users.clear();
                n.users.add(user(u, ts));
            }
            if (action.equals("ACTION_ADD") && b.has("vipNoState")) n.vipNoState = b.get("vipNoState").getAsInt();
            touch(n, state(action), ts);
        }
        return reply(s, b, ts, issued, true);
    }

    static JsonObject reply(Session s, JsonObject b, long ts, String issued, boolean changed) {
        long since = b.has("timestamp") ? b.get("timestamp").getAsLong() : 0;
        s.cursor = ts;
        if (changed) for (Session o : SESSIONS.values()) if (o != s && o.shop == s.shop && o.ws != null && o.ws.isOpen()) push(o);
        return ok(snapshot(s.shop, since, ts, issued));
    }

    /** Sends a device what changed since its last answer: a QueueWrapperEntity in a msgType 2 frame, kept until acked. */
    static void push(Session o) {
        boolean any = false;
        for (List<Node> l : o.shop.queues.values()) for (Node n : l) any |= n.mod > o.cursor;
        if (!any) return;
        long ts = tick();
        String m = obj("msgType", 2, "shopID", Long.parseLong(o.shop.account), "ID", ++ids, "businessType", 0,
                "data", snapshot(o.shop, o.cursor, ts, "").toString()).toString();
        o.cursor = ts;
        o.pending.put(ids, m);
        o.ws.send(m);
    }

    static JsonObject snapshot(Shop shop, long since, long ts, String issued) {
        JsonArray types = new JsonArray();
        for (String t : TYPES) {
            List<Node> nodes = new ArrayList<>();
            String next = "";
            for (Node n : queue(shop, t)) {
                if (n.mod > since) nodes.add(n);
                if (next.isEmpty() && n.status.equals("WAITING") && !n.users.isEmpty()) next = t + n.sequence;
            }
            types.add(obj("tableType", t, "queue", obj("nextOne", next, "nodes", nodes)));
        }
        return obj("timestamp", ts, "queueNO", issued, "queue", types);
    }

    /** Stores the rule (VipJumpRuleEntity in, RuleResult out) and answers each queue's number it starts from. */
    static JsonObject rule(Shop shop, JsonObject b) {
        JsonObject a = b.has("autoLoopConfig") ? b.getAsJsonObject("autoLoopConfig") : new JsonObject();
        JsonArray fix = new JsonArray();
        for (JsonElement e : arr(b, "fixNumberConfig"))
            fix.add(obj("start", e.getAsJsonObject().get("startNumber"), "end", e.getAsJsonObject().get("endNumber")));
        shop.rule = obj("switchOn", "1".equals(str(b, "masterSwitch")), "autoRule", "1".equals(str(b, "autoLoopSwitch")),
                "fixRule", "1".equals(str(b, "fixNumberSwitch")), "fixConfig", fix,
                "autoConfig", obj("interval", a.get("intervalNumber"), "count", a.get("reservedNumber")));
        JsonObject start = new JsonObject();
        for (String t : new String[]{"A", "B", "C", "D", "E"}) {
            Integer last = shop.last.get(t);
            start.addProperty("queue" + t + "_StartNumber", last == null ? 0 : last);
        }
        return ok(obj("effectStartNumber", start));
    }

    /** Counts the day's numbers per table type and in total, from the queue and the cleared records. */
    static JsonObject report(Shop shop, String day) {
        List<Node> all = new ArrayList<>(shop.history), total = new ArrayList<>();
        for (List<Node> l : shop.queues.values()) all.addAll(l);
        JsonArray out = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        for (Table tb : shop.tables) {
            List<Node> l = new ArrayList<>();
            for (Node n : all) if (n.type.equals(tb.type) && f.format(new Date(n.taken)).equals(day)) l.add(n);
            total.addAll(l);
            out.add(reportOf(tb.type, l));
        }
        out.add(reportOf("TOTAL", total));
        return ok(out);
    }

    static JsonObject reportOf(String type, List<Node> nodes) {
        JsonArray rep = new JsonArray();
        for (String k : new String[]{"sum", "dining", "shop", "online", "book"}) {
            int count = 0, person = 0, seated = 0;
            long waited = 0;
            for (Node n : nodes) {
                String ch = n.users.isEmpty() ? null : n.users.get(0).channel;
                boolean in = k.equals("sum") ? ch != null : k.equals("dining") ? n.status.equals("DINING")
                        : k.equals("shop") ? "shop".equals(ch) : k.equals("online") ? ch != null && !"shop".equals(ch) : n.book;
                if (!in) continue;
                count++;
                if (ch != null && n.users.get(0).person != null && n.users.get(0).person.matches("\\d+"))
                    person += Integer.parseInt(n.users.get(0).person);
                if (n.seated > 0) {
                    waited += n.seated - n.taken;
                    seated++;
                }
            }
            rep.add(obj("type", k, "count", count, "person", person, "avgWaitTime", seated == 0 ? 0 : waited / seated / 60000));
        }
        return obj("tableType", type, "report", rep);
    }

    /** The page a ticket's QR code opens: where that number stands. */
    static JsonObject wx(Map<String, String> q) {
        Shop shop = shop(q.get("shop"));
        String no = String.valueOf(q.get("no"));
        Node n = shop == null || no.length() < 2 ? null : find(shop, no.substring(0, 1), no.substring(1));
        if (n == null) return fail("10002", "No such queue number");
        int ahead = 0;
        for (Node o : queue(shop, n.type)) if (o.sequence < n.sequence && o.status.equals("WAITING") && !o.users.isEmpty()) ahead++;
        return ok(obj("shopName", shop.name, "queueNO", no, "status", n.status, "ahead", ahead));
    }

    static Node add(Shop shop, String t, int seq, long ts) {
        Node n = new Node();
        n.type = t;
        n.sequence = seq;
        n.taken = ts;
        List<Node> l = queue(shop, t);
        l.add(n);
        Collections.sort(l, (x, y) -> x.sequence - y.sequence);
        Integer last = shop.last.get(t);
        shop.last.put(t, Math.max(seq, last == null ? 0 : last));
        return n;
    }

    static Node find(Shop shop, String t, String seq) {
        if (t != null) for (Node n : queue(shop, t)) if (String.valueOf(n.sequence).equals(seq)) return n;
        return null;
    }

    static List<Node> queue(Shop shop, String t) {
        List<Node> l = shop.queues.get(t);
        if (l == null) shop.queues.put(t, l = new ArrayList<>());
        return l;
    }

    static String state(String action) {
        switch (String.valueOf(action)) {
            case "ACTION_PASS": return "PASS";
            case "ACTION_DINING": return "DINING";
            case "ACTION_CANCEL": return "CANCELED";
            case "ACTION_UPDATE_USER_INFO": return null;
            default: return "WAITING";
        }
    }

    static void touch(Node n, String status, long ts) {
        if (status != null) n.status = status;
        for (User u : n.users) u.status = n.status;
        if (n.status.equals("DINING") && n.seated == 0) n.seated = ts;
        n.mod = ts;
    }

    static User user(JsonElement e, long ts) {
        User u = GSON.fromJson(e, User.class);
        if (u.channel == null) u.channel = "shop";
        if (u.createTime == null) u.createTime = String.valueOf(ts);
        if (u.userIdentity == null) u.userIdentity = UUID.randomUUID().toString();
        return u;
    }

    static Shop shop(String account) {
        for (Shop s : data.shops) if (s.account.equals(account)) return s;
        return null;
    }

    static Table table(Shop shop, String t) {
        for (Table tb : shop.tables) if (tb.type.equals(t)) return tb;
        return null;
    }

    static int days(Shop shop) { return (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(shop.licenceUntil)); }

    /** Server time, strictly rising (new Date(): real time under Robolectric too). */
    static synchronized long tick() { return clock = Math.max(new Date().getTime(), clock + 1); }

    static JsonObject ok(JsonElement d) { return obj("success", "true", "code", "000", "msg", "ok", "data", d); }

    static JsonObject fail(String code, String msg) { return obj("success", "false", "code", code, "msg", msg, "data", null); }

    /** A JSON object of key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject json(String s) {
        JsonObject o = GSON.fromJson(s, JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        try {
            if (s != null) for (String p : s.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) { throw new IllegalStateException(e); }
        return m;
    }

    /** The downloads: voice pack (clips 0-9, a-e, start, end), prompt pack, bill logo and the current APK. */
    static void makeFiles() throws IOException {
        Map<String, byte[]> voice = new LinkedHashMap<>();
        String[] clips = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "start", "end"};
        for (int i = 0; i < clips.length; i++) voice.put(clips[i] + ".wav", wav(400 + 40 * i));
        FILES.put("/res/voice.zip", zip(voice));
        FILES.put("/res/prompt.zip", zip(Collections.singletonMap("welcome.wav", wav(660))));
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_BYTE_GRAY);
        for (int i = 0; i < 48 * 48; i++) img.setRGB(i % 48, i / 48, i % 48 / 8 % 2 == i / 48 / 8 % 2 ? 0 : 0xffffff);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        FILES.put("/res/logo.png", png.toByteArray());
        if (data.version != null)
            FILES.put("/res/app-" + data.version.versionNo + ".apk", zip(Collections.singletonMap("AndroidManifest.xml", new byte[0])));
    }

    /** A short 8 kHz 8-bit mono tone. */
    static byte[] wav(int hz) {
        int n = 2400;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000)));
        return b.array();
    }

    static byte[] zip(Map<String, byte[]> entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream z = new ZipOutputStream(out);
        for (Map.Entry<String, byte[]> e : entries.entrySet()) {
            z.putNextEntry(new ZipEntry(e.getKey()));
            z.write(e.getValue());
        }
        z.close();
        return out.toByteArray();
    }

    /** The push channel: handshake (msgType 0) binds the device token, heartbeat (1) resends unacked frames, ack (3). */
    static class Push extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);

        Push(int port) {
            super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            setReuseAddr(true);
        }

        @Override
        public void onStart() { started.countDown(); }

        @Override
        public void onOpen(WebSocket c, ClientHandshake h) { }

        @Override
        public void onError(WebSocket c, Exception e) { }

        @Override
        public void onClose(WebSocket c, int code, String reason, boolean remote) {
            synchronized (SassServer.class) {
                Session s = c.getAttachment();
                if (s != null && s.ws == c) s.ws = null;
            }
        }

        @Override
        public void onMessage(WebSocket c, String text) {
            synchronized (SassServer.class) {
                JsonObject m = json(text);
                int type = m.get("msgType").getAsInt();
                Session s = c.getAttachment();
                if (type == 0) {
                    s = null;
                    for (Session x : SESSIONS.values())
                        if (x.deviceToken.equals(str(m, "deviceToken")) && x.shop.account.equals(str(m, "shopId")) && x.client.equals(str(m, "clientId"))) s = x;
                    if (s == null) {
                        c.close(1008, "unknown device");
                        return;
                    }
                    s.ws = c;
                    c.setAttachment(s);
                    push(s);
                } else if (s != null && type == 3) {
                    s.pending.remove(m.get("ID").getAsLong());
                } else if (s != null && type == 1) {
                    for (Map.Entry<Long, String> e : s.pending.entrySet()) if (e.getKey() <= s.beat) c.send(e.getValue());
                    s.beat = ids;
                }
            }
        }
    }
}
