// Stand-in for the shop's backend servers: the shop host (login), the queue host (tokens, queues, settings, reports),
// the version-check host, the push WebSocket and the resource downloads. Shops come from one JSON data file; queues
// live in memory. HTTP on port, push on port+1 (/handshake). The app reaches it with -Dsass.server=127.0.0.1:port
// (URLs.route). Run: java sassserver.SassServer [port] [dataFile]; tests: start(port, dataFile) / stop().
package sassserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
        transient JsonObject rule = GSON.fromJson("{switchOn:false,autoRule:false,fixRule:false,"
                + "autoConfig:{interval:4,count:2},fixConfig:[]}", JsonObject.class);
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

    public static synchronized void start(int port, String dataFile) throws IOException, InterruptedException {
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

    public static synchronized void stop() throws InterruptedException {
        http.stop(0);
        push.stop(1000);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] file = FILES.get(path);
            if (file != null) {
                send(ex, path.endsWith(".png") ? "image/png" : "application/octet-stream", file);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            JsonElement out;
            synchronized (SassServer.class) {
                out = route(path, ex.getRequestMethod().equals("GET"), form(ex.getRequestURI().getRawQuery()),
                        body.toString("UTF-8"), "http://" + ex.getRequestHeaders().getFirst("Host"));
            }
            if (out == null) ex.sendResponseHeaders(404, -1);
            else send(ex, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        OutputStream o = ex.getResponseBody();
        o.write(b);
        o.close();
    }

    static JsonElement route(String path, boolean get, Map<String, String> q, String body, String host) {
        if (path.equals("/queuing/appLogin.htm")) return login(q);
        if (path.equals("/sskf/client/checkVersionUpdate")) return version(json(body), host);
        if (path.equals("/shop/accessToken")) return token(json(body));
        if (path.equals("/wx")) return wx(q);
        Session s = SESSIONS.get(q.get("accessToken"));
        if (s != null && days(s.shop) < 0) SESSIONS.remove(s.token);
        if (s == null || days(s.shop) < 0) return fail(BAD_TOKEN, "accessToken invalid or expired");
        Shop shop = s.shop;
        JsonObject d = new JsonObject();
        switch (path) {
            case "/queue/sync": return sync(s, json(body));
            case "/queue/update": return update(s, json(body));
            case "/queue/": return ok(snapshot(shop, 0, tick(), "").get("queue"));
            case "/queue/call": {
                Map<String, String> f = form(body);
                Node n = find(shop, f.get("tableType"), f.get("queueNO"));
                return n == null ? fail("10002", "No such queue number") : ok(null);
            }
            case "/wechat/checkConfirmedQueue": {
                JsonObject b = json(body);
                Node n = find(shop, str(b, "tableType"), str(b, "queueNO"));
                JsonArray a = new JsonArray();
                if (n != null) a.add(GSON.toJsonTree(n));
                d.add("queue", a);
                return ok(d);
            }
            case "/wechat/qrcode": {
                JsonObject b = json(body);
                d.addProperty("wxUrl", host + "/wx?shop=" + shop.account + "&no=" + str(b, "tableType") + str(b, "queueNO"));
                return ok(d);
            }
            case "/queue/mode":
                shop.mode = str(json(body), "mode");
                return ok(null);
            case "/queue/reservationNumber/ruleSettings":
                return get ? ok(shop.rule) : rule(shop, json(body));
            case "/shop/tableTypeSwitch/list":
                if (shop.tableSwitch == null) {
                    JsonObject m = new JsonObject();
                    for (String t : TYPES) m.addProperty("open_" + t, table(shop, t) != null);
                    shop.tableSwitch = new JsonObject();
                    shop.tableSwitch.addProperty("reason", "");
                    shop.tableSwitch.add("itemMap", m);
                }
                return ok(shop.tableSwitch);
            case "/shop/tableTypeSwitch/update":
                shop.tableSwitch = json(body);
                return ok(null);
            case "/shop/billLogo/get": return ok(new JsonPrimitive(shop.billLogo ? host + "/res/logo.png" : ""));
            case "/shop/user/queueJumpPrivilege":
                d.addProperty("result", shop.vipPhones.contains(form(body).get("mobile")));
                return ok(d);
            case "/shop/user/isMemberRightsSwitchOpen": return ok(new JsonPrimitive(shop.memberRights));
            case "/shop/soldout": return ok(GSON.toJsonTree(shop.soldout));
            case "/shop/report": return report(shop, str(json(body), "date"));
            default: return null;
        }
    }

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
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean fresh(String time) {
        try {
            return Math.abs(new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime() - System.currentTimeMillis()) < 600000;
        } catch (Exception e) {
            return false;
        }
    }

    static JsonObject loginEntity(Shop shop) {
        JsonObject e = new JsonObject();
        e.addProperty("shopID", shop.account);
        e.addProperty("groupID", shop.groupID);
        e.addProperty("brandID", shop.brandID);
        e.addProperty("shopName", shop.name);
        e.addProperty("audioPath", shop.voicePack ? "res/voice.zip" : "");
        e.addProperty("reminderPath", shop.prompt ? "res/prompt.zip" : "");
        e.addProperty("iSShowSoldout", shop.showSoldout ? "" : "0");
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

    static JsonObject token(JsonObject b) {
        final Shop shop = shop(str(b, "shopID"));
        if (shop == null || !shop.secret.equals(str(b, "shopSecret")) || !shop.key.equals(str(b, "password")))
            return fail("10001", "Wrong shop, secret key or password");
        if (days(shop) < 0) return fail("10002", "The shop's licence has expired");
        final String client = String.valueOf(str(b, "clientID"));
        if (!shop.clients.contains(client) && shop.clients.size() >= shop.devices)
            return fail("10003", "All " + shop.devices + " device authorisations of this shop are in use");
        shop.clients.add(client);
        for (Iterator<Session> it = SESSIONS.values().iterator(); it.hasNext(); ) {
            Session o = it.next();
            if (o.shop == shop && o.client.equals(client)) it.remove();
        }
        Session s = new Session();
        s.shop = shop;
        s.client = client;
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.deviceToken = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(s.token, s);
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", s.token);
        d.addProperty("deviceToken", s.deviceToken);
        d.addProperty("remainingDays", String.valueOf(days(shop)));
        return ok(d);
    }

    static JsonObject version(JsonObject b, String host) {
        Version v = data.version;
        JsonObject d = new JsonObject();
        if (v != null && v.versionNo.compareTo(String.valueOf(str(b, "versionNo"))) > 0) {
            JsonObject p = GSON.toJsonTree(v).getAsJsonObject();
            p.addProperty("downloadUrl", host + "/res/app-" + v.versionNo + ".apk");
            d.add("properties", p);
        } else d.add("properties", JsonNull.INSTANCE);
        JsonObject r = new JsonObject();
        r.addProperty("resultcode", "000");
        r.addProperty("resultmsg", "ok");
        r.add("data", d);
        return r;
    }

    /** Takes the device's records (they win), answers what changed since the device's timestamp. */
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
        if (changed) {
            for (Session o : SESSIONS.values()) if (o != s && o.shop == s.shop && o.ws != null && o.ws.isOpen()) push(o);
        }
        return ok(snapshot(s.shop, since, ts, issued));
    }

    /** Sends a device what changed since its last answer, as a QueueWrapperEntity in a msgType 2 frame. */
    static void push(Session o) {
        long ts = tick();
        JsonObject w = snapshot(o.shop, o.cursor, ts, "");
        boolean any = false;
        for (JsonElement t : w.getAsJsonArray("queue")) any |= t.getAsJsonObject().getAsJsonObject("queue").getAsJsonArray("nodes").size() > 0;
        if (!any) return;
        o.cursor = ts;
        JsonObject m = new JsonObject();
        m.addProperty("msgType", 2);
        m.addProperty("shopID", Long.parseLong(o.shop.account));
        m.addProperty("ID", ++ids);
        m.addProperty("businessType", 0);
        m.addProperty("data", w.toString());
        o.pending.put(ids, m.toString());
        o.ws.send(m.toString());
    }

    static JsonObject snapshot(Shop shop, long since, long ts, String issued) {
        JsonArray types = new JsonArray();
        for (String t : TYPES) {
            JsonArray nodes = new JsonArray();
            String next = "";
            for (Node n : queue(shop, t)) {
                if (n.mod > since) nodes.add(GSON.toJsonTree(n));
                if (next.isEmpty() && n.status.equals("WAITING") && !n.users.isEmpty()) next = t + n.sequence;
            }
            JsonObject qb = new JsonObject();
            qb.addProperty("nextOne", next);
            qb.add("nodes", nodes);
            JsonObject te = new JsonObject();
            te.addProperty("tableType", t);
            te.add("queue", qb);
            types.add(te);
        }
        JsonObject w = new JsonObject();
        w.addProperty("timestamp", ts);
        w.addProperty("queueNO", issued);
        w.add("queue", types);
        return w;
    }

    static JsonObject rule(Shop shop, JsonObject b) {
        JsonObject r = new JsonObject(), auto = new JsonObject(), a = b.getAsJsonObject("autoLoopConfig");
        r.addProperty("switchOn", "1".equals(str(b, "masterSwitch")));
        r.addProperty("autoRule", "1".equals(str(b, "autoLoopSwitch")));
        r.addProperty("fixRule", "1".equals(str(b, "fixNumberSwitch")));
        auto.addProperty("interval", a == null ? 0 : a.get("intervalNumber").getAsInt());
        auto.addProperty("count", a == null ? 0 : a.get("reservedNumber").getAsInt());
        r.add("autoConfig", auto);
        JsonArray fix = new JsonArray();
        for (JsonElement e : arr(b, "fixNumberConfig")) {
            JsonObject f = new JsonObject();
            f.add("start", e.getAsJsonObject().get("startNumber"));
            f.add("end", e.getAsJsonObject().get("endNumber"));
            fix.add(f);
        }
        r.add("fixConfig", fix);
        shop.rule = r;
        JsonObject start = new JsonObject(), d = new JsonObject();
        for (String t : new String[]{"A", "B", "C", "D", "E"}) {
            Integer last = shop.last.get(t);
            start.addProperty("queue" + t + "_StartNumber", last == null ? 0 : last);
        }
        d.add("effectStartNumber", start);
        return ok(d);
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
                try {
                    person += Integer.parseInt(n.users.get(0).person);
                } catch (RuntimeException ignored) {
                }
                if (n.seated > 0) {
                    waited += n.seated - n.taken;
                    seated++;
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("type", k);
            r.addProperty("count", count);
            r.addProperty("person", person);
            r.addProperty("avgWaitTime", seated == 0 ? 0 : waited / seated / 60000);
            rep.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("tableType", type);
        o.add("report", rep);
        return o;
    }

    /** The page a ticket's QR code opens: where that number stands. */
    static JsonObject wx(Map<String, String> q) {
        Shop shop = shop(q.get("shop"));
        String no = String.valueOf(q.get("no"));
        Node n = shop == null || no.length() < 2 ? null : find(shop, no.substring(0, 1), no.substring(1));
        if (n == null) return fail("10002", "No such queue number");
        int ahead = 0;
        for (Node o : queue(shop, no.substring(0, 1))) if (o.sequence < n.sequence && o.status.equals("WAITING") && !o.users.isEmpty()) ahead++;
        JsonObject d = new JsonObject();
        d.addProperty("shopName", shop.name);
        d.addProperty("queueNO", no);
        d.addProperty("status", n.status);
        d.addProperty("ahead", ahead);
        return ok(d);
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
        if (t == null || seq == null) return null;
        for (Node n : queue(shop, t)) if (String.valueOf(n.sequence).equals(seq)) return n;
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

    static int days(Shop shop) {
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(shop.licenceUntil));
    }

    static synchronized long tick() {
        return clock = Math.max(System.currentTimeMillis(), clock + 1);
    }

    static JsonObject ok(JsonElement d) {
        return envelope("true", "000", "ok", d);
    }

    static JsonObject fail(String code, String msg) {
        return envelope("false", code, msg, null);
    }

    static JsonObject envelope(String success, String code, String msg, JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", d);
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
        if (s == null || s.isEmpty()) return m;
        try {
            for (String p : s.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), "UTF-8"), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    /** The downloads: voice pack (clips 0-9, a-e, start, end), prompt pack, bill logo and the current APK. */
    static void makeFiles() throws IOException {
        Map<String, byte[]> voice = new LinkedHashMap<>();
        String[] clips = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "start", "end"};
        for (int i = 0; i < clips.length; i++) voice.put(clips[i] + ".wav", wav(400 + 40 * i));
        FILES.put("/res/voice.zip", zip(voice));
        FILES.put("/res/prompt.zip", zip(Collections.singletonMap("welcome.wav", wav(660))));
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 48, 48);
        g.setColor(Color.BLACK);
        g.fillRect(8, 8, 32, 32);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        FILES.put("/res/logo.png", png.toByteArray());
        if (data.version != null)
            FILES.put("/res/app-" + data.version.versionNo + ".apk", zip(Collections.singletonMap("AndroidManifest.xml", new byte[0])));
    }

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
            z.closeEntry();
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
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket c, ClientHandshake h) {
        }

        @Override
        public void onClose(WebSocket c, int code, String reason, boolean remote) {
            synchronized (SassServer.class) {
                Session s = c.getAttachment();
                if (s != null && s.ws == c) s.ws = null;
            }
        }

        @Override
        public void onError(WebSocket c, Exception e) {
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
