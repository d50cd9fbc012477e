// Stand-in for the app's server (not the real server): a small in-memory HTTP server. It checks
// each request's mac signature and, for a signed-in user's request, its session, does the work of
// the path that ApiPaths names for the request code, and answers JSON {code, message, data}, code
// 0 on success. It keeps users, sessions, codes, packets, goods and accounts in memory, seeded
// from stubs/server/seed.json, and listens on 127.0.0.1 at the port of R.string.host
// (src/main/res/values/strings.xml).
package com.ellerio.sdks.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    /** Marks a field kept by the server but never sent to the app. */
    @Retention(RetentionPolicy.RUNTIME) @Target(ElementType.FIELD)
    public @interface Internal {}

    // ---- state classes; the non-@Internal fields are exactly those of the app's beans ----

    public static class User {
        public long id; public String name; public String pwd; public String mobile; public String escortName;
        public int type; public int channelNo; public String face; public String idNo; public String idPic;
        public int state; public long createTime; public long modifyTime; public float longitude; public float latitude;
        public String address; public String cityCode; public String session;
        @Internal public float balance;
        @Internal public List<Message> messages = new ArrayList<>();
        @Internal public List<AccountDetail> details = new ArrayList<>();
        @Internal public Set<Long> rejected = new LinkedHashSet<>();
        @Internal public Map<String, String> certification;
        @Internal public List<String> advice = new ArrayList<>();
    }

    public static class Good {
        public long id; public long packetID; public String name; public String type; public int agencyFund;
        public String desc; public float weight; public float volume; public float amount; public String receiver;
        public String receiverMobile; public String receiverAddress; public int state; public long modifyTime;
        public long createTime; public long userID; public float distance; public double latitude; public double longitude;
        public float subsidy; public int status; public String deliverNo; public double fee;
        @Internal public String nextTime;
        @Internal public String reason;
    }

    public static class Packet {
        public long id; public long userID; public String no; public String desc; public float sumFee;
        public float sumAgencyFund; public String cityCode; public String sender; public double latitude;
        public double longitude; public long escortID; public String escortName; public String escortAddress;
        public int state; public long dispatchTime; public long grabTime; public long modifyTime; public long createTime;
        public List<Good> goods = new ArrayList<>(); public int goodsCount; public String distance; public String route;
    }

    public static class AccountDetail {
        public long id; public long userID; public long refID; public int type; public int payment; public String desc;
        public int status; public long modifyTime; public long createTime; public float amount;
    }

    public static class Account {
        public long id; public long userID; public float amount; public float mortgage; public long notifyTime;
        public int state; public long createTime;
    }

    /** The promotion from the seed; as a reply it also carries the page of open packets. */
    public static class ParentOrder {
        public float amount; public String activityTitle; public String activityStart; public String activityEnd;
        public int activityType; public List<Packet> packets;
    }

    public static class AppVersion { public String version; public String url; public String content; public boolean force; }
    public static class Area { public long id; public String name; }
    public static class Message { public String content; public long createTime; }
    public static class Notice { public String title; public String url; }
    public static class Tn { public String camount_log_id; }
    public static class Page { public String title; public String text; }

    /** An unpaid recharge order (17/18); nothing is credited. */
    public static class RechargeOrder { public String id; public long userID; public String type; public float amount; public boolean paid; }

    /** The shape of seed.json. */
    public static class Seed {
        List<User> users; List<Packet> packets; Map<String, List<Area>> areas; List<Notice> notices;
        ParentOrder promotion; AppVersion appVersion; int downloadSize; Map<String, Page> pages;
    }

    /** A failure reply: HTTP 200 with a non-zero code. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static final String[] PATHS = {
        "/user/login", "/user/register", "/vercode/mobileCode", "/user/info", "/user/findPwd",
        "/user/account", "/user/account/detail", "/packet/info", "/packet/grab/list", "/user/position",
        "/packet/grab", "/packet/list", "/user/advice/add", "/goods/complete", "/goods/delay",
        "/goods/reject", "/packet/cancel", "/alipayRecharge", "/unipayRecharge", "/user/notice/list",
        "/user/withdraw", "/user/updatePwd", "/packet/reject", "/user/uploadpic", "/user/token/update",
        "/user/train", "/packet/fetch", "/app/version", "/area/list", "/bulletin/list" };
    /** Codes that need no session: login, register, send code, find password, app version, areas, bulletins. */
    static final Set<Integer> NO_SESSION = new LinkedHashSet<>(Arrays.asList(0, 1, 2, 4, 27, 28, 29));

    static final Gson SEED_GSON = new Gson();
    static final Gson OUT_GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes f) { return f.getAnnotation(Internal.class) != null; }
        public boolean shouldSkipClass(Class<?> c) { return false; }
    }).create();

    // ---- configuration ----
    public final File projectRoot;
    public final String host;     // e.g. http://127.0.0.1:8089, without a trailing slash
    public final String appKey;
    public final int port;

    // ---- state (public so tests can read and change it; synchronize on the server when doing so) ----
    public List<User> users;
    public List<Packet> packets;
    public Map<String, List<Area>> areas;
    public List<Notice> notices;
    public ParentOrder promotion;
    public AppVersion appVersion;
    public int downloadSize;
    public Map<String, Page> pages;
    public final Map<String, String> codes = new HashMap<>();      // mobile -> last issued vercode
    public final Map<String, String> lastCodes = new HashMap<>();  // mobile -> last issued, even when used
    public final Map<Long, byte[]> faces = new HashMap<>();        // user id -> JPEG bytes
    public final List<RechargeOrder> rechargeOrders = new ArrayList<>();
    private long nextId;
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    /** Uses the system property sdks.root, else the working directory, as the project root. */
    public StandInServer() throws IOException {
        this(new File(System.getProperty("sdks.root", System.getProperty("user.dir"))));
    }

    public StandInServer(File projectRoot) throws IOException {
        this.projectRoot = projectRoot.getAbsoluteFile();
        String xml = new String(Files.readAllBytes(new File(this.projectRoot, "src/main/res/values/strings.xml").toPath()),
                StandardCharsets.UTF_8);
        String h = stringResource(xml, "host");
        while (h.endsWith("/")) h = h.substring(0, h.length() - 1);
        this.host = h;
        this.appKey = stringResource(xml, "app_key");
        int p = URI.create(h).getPort();
        this.port = p > 0 ? p : 80;
        reset();
    }

    static String stringResource(String xml, String name) {
        Matcher m = Pattern.compile("<string\\s+name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(xml);
        if (!m.find()) throw new IllegalStateException("no string " + name + " in strings.xml");
        return m.group(1).trim();
    }

    /** Reloads the seed file and clears sessions, codes, faces and recharge orders. */
    public synchronized void reset() throws IOException {
        String json = new String(Files.readAllBytes(new File(projectRoot, "stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8);
        Seed s = SEED_GSON.fromJson(json, Seed.class);
        users = s.users != null ? s.users : new ArrayList<User>();
        packets = s.packets != null ? s.packets : new ArrayList<Packet>();
        areas = s.areas != null ? s.areas : new HashMap<String, List<Area>>();
        notices = s.notices != null ? s.notices : new ArrayList<Notice>();
        promotion = s.promotion != null ? s.promotion : new ParentOrder();
        appVersion = s.appVersion != null ? s.appVersion : new AppVersion();
        downloadSize = s.downloadSize > 0 ? s.downloadSize : 4096;
        pages = s.pages != null ? s.pages : new HashMap<String, Page>();
        long max = 1000;
        for (User u : users) {
            u.session = null;
            if (u.messages == null) u.messages = new ArrayList<>();
            if (u.details == null) u.details = new ArrayList<>();
            if (u.rejected == null) u.rejected = new LinkedHashSet<>();
            if (u.advice == null) u.advice = new ArrayList<>();
            max = Math.max(max, u.id);
            for (AccountDetail d : u.details) max = Math.max(max, d.id);
        }
        for (Packet p : packets) {
            if (p.goods == null) p.goods = new ArrayList<>();
            max = Math.max(max, p.id);
            for (Good g : p.goods) max = Math.max(max, g.id);
        }
        nextId = max + 1;
        codes.clear();
        lastCodes.clear();
        faces.clear();
        rechargeOrders.clear();
    }

    public synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) { server.stop(0); server = null; }
    }

    /** The last vercode issued for this mobile (also after it was used), or null. */
    public synchronized String lastCode(String mobile) { return lastCodes.get(mobile); }

    public synchronized User user(String mobile) {
        for (User u : users) if (u.mobile != null && u.mobile.equals(mobile)) return u;
        return null;
    }

    public synchronized Packet packet(long id) {
        for (Packet p : packets) if (p.id == id) return p;
        return null;
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int code = Arrays.asList(PATHS).indexOf(path);
            if (code >= 0) {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                Map<String, Object> reply = new LinkedHashMap<>();
                try {
                    Object data = api(code, params);
                    reply.put("code", 0); reply.put("message", "ok"); reply.put("data", data);
                } catch (Fail f) {
                    reply.put("code", f.code); reply.put("message", f.getMessage()); reply.put("data", null);
                }
                send(ex, 200, "application/json; charset=utf-8", OUT_GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                serveFile(ex, path);
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            String body = OUT_GSON.toJson(reply(1, "server error: " + e));
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> reply(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code); m.put("message", message); m.put("data", null);
        return m;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        Matcher m = Pattern.compile("/face/(\\d+)\\.jpg").matcher(path);
        if (m.matches() && faces.containsKey(Long.parseLong(m.group(1)))) {
            send(ex, 200, "image/jpeg", faces.get(Long.parseLong(m.group(1))));
        } else if (path.equals(localPath(appVersion.url))) {
            byte[] apk = new byte[downloadSize];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + 7);
            send(ex, 200, "application/vnd.android.package-archive", apk);
        } else if (pages.containsKey(path)) {
            Page p = pages.get(path);
            StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(p.title) + "</title></head>\n<body>\n<h1>"
                    + esc(p.title) + "</h1>\n");
            for (String line : (p.text == null ? "" : p.text).split("\n")) sb.append("<p>").append(esc(line)).append("</p>\n");
            sb.append("</body></html>\n");
            send(ex, 200, "text/html; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) { OutputStream os = ex.getResponseBody(); os.write(body); os.close(); }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** key=value&... in UTF-8; a field without '=' or with an empty value is null. First occurrence wins. */
    static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String part : text.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
            String v = eq < 0 ? null : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
            if (!into.containsKey(k) || into.get(k) == null) into.put(k, v == null || v.isEmpty() ? null : v);
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A seed path (/x) becomes host + path; absolute URLs and null stay as they are. */
    private String abs(String url) { return url != null && url.startsWith("/") ? host + url : url; }

    private String localPath(String url) {
        if (url == null) return null;
        if (url.startsWith(host + "/")) return url.substring(host.length());
        return url.startsWith("/") ? url : null;
    }

    // ---- the API ----

    private Object api(int code, Map<String, String> p) {
        String token = p.get("token") == null ? "" : p.get("token");
        String mac = p.get("mac");
        // a null token is signed by the app as the text "null" and arrives absent or empty
        boolean signed = mac != null && (md5(p.get("timestamp") + token + appKey).equalsIgnoreCase(mac)
                || token.isEmpty() && md5(p.get("timestamp") + "null" + appKey).equalsIgnoreCase(mac));
        if (!signed)
            throw new Fail(1, "Signature check failed (mac)");
        String mobile = p.get("mobile");
        User u = null;
        if (!NO_SESSION.contains(code)) {
            u = user(mobile);
            if (u == null || u.session == null || !u.session.equals(p.get("session")))
                throw new Fail(2, "Your session has ended, please sign in again");
        }
        long now = System.currentTimeMillis();
        switch (code) {
            case 0: { // login
                User x = user(mobile);
                if (x == null || x.pwd == null || p.get("pwd") == null || !x.pwd.equalsIgnoreCase(p.get("pwd")))
                    throw new Fail(1, "Wrong mobile number or password");
                x.session = newSession();
                return userInfo(x);
            }
            case 1: { // register
                if (mobile == null) throw new Fail(1, "Mobile number is required");
                if (user(mobile) != null) throw new Fail(1, "This mobile number is already registered");
                if (p.get("pwd") == null) throw new Fail(1, "Password is required");
                useCode(mobile, p.get("vercode"));
                User x = new User();
                x.id = nextId++; x.mobile = mobile; x.pwd = p.get("pwd"); x.state = 0;
                x.createTime = now; x.modifyTime = now; x.session = newSession();
                users.add(x);
                return userInfo(x);
            }
            case 2: { // send code
                if (mobile == null) throw new Fail(1, "Mobile number is required");
                String c = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, c);
                lastCodes.put(mobile, c);
                System.out.println("code for " + mobile + ": " + c);
                return null;
            }
            case 3: return userInfo(u);
            case 4: case 21: { // find password / update password
                User x = user(mobile);
                if (x == null) throw new Fail(1, "This mobile number is not registered");
                if (p.get("pwd") == null) throw new Fail(1, "Password is required");
                useCode(mobile, p.get("vercode"));
                x.pwd = p.get("pwd"); x.modifyTime = now;
                if (code == 21) x.session = null;
                return null;
            }
            case 5: {
                Account a = new Account();
                a.id = u.id; a.userID = u.id; a.amount = u.balance; a.createTime = u.createTime;
                a.notifyTime = now;
                return a;
            }
            case 6: {
                List<AccountDetail> all = new ArrayList<>(u.details);
                all.sort(Comparator.comparingLong((AccountDetail d) -> d.createTime).thenComparingLong(d -> d.id).reversed());
                return page(all, p);
            }
            case 7: {
                Packet pk = ownOrOpen(u, longParam(p, "packetID"));
                return out(pk);
            }
            case 8: {
                String city = p.get("cityCode") != null ? p.get("cityCode") : u.cityCode;
                List<Packet> open = new ArrayList<>();
                for (Packet pk : packets)
                    if (pk.state == 0 && pk.cityCode != null && pk.cityCode.equals(city) && !u.rejected.contains(pk.id))
                        open.add(pk);
                open.sort(Comparator.comparingLong((Packet x) -> -x.dispatchTime).thenComparingLong(x -> x.id));
                ParentOrder po = new ParentOrder();
                po.amount = promotion.amount; po.activityTitle = promotion.activityTitle;
                po.activityStart = promotion.activityStart; po.activityEnd = promotion.activityEnd;
                po.activityType = promotion.activityType;
                po.packets = new ArrayList<>();
                for (Packet pk : page(open, p)) po.packets.add(out(pk));
                return po;
            }
            case 9: {
                u.longitude = floatParam(p, "longitude"); u.latitude = floatParam(p, "latitude");
                u.modifyTime = now;
                return null;
            }
            case 10: {
                Packet pk = packetParam(p);
                if (pk.state != 0) throw new Fail(1, "This packet has already been taken");
                if (u.balance < pk.sumAgencyFund)
                    throw new Fail(10, "Your balance is not enough for this packet's collection amount, please recharge");
                pk.state = 1; pk.userID = u.id; pk.grabTime = now; pk.modifyTime = now;
                for (Good g : pk.goods) g.userID = u.id;
                addMessage(u, "You took packet " + pk.no + (pk.desc != null ? " (" + pk.desc + ")" : ""), now);
                return null;
            }
            case 11: {
                Set<Integer> states = new LinkedHashSet<>();
                String tab = p.get("state");
                if (tab == null) throw new Fail(1, "state is required");
                for (String t : tab.split(",")) {
                    int i;
                    try { i = Integer.parseInt(t.trim()); } catch (NumberFormatException e) { i = -1; }
                    if (i < 0 || i > 3) throw new Fail(1, "Unknown state " + tab);
                    states.add(i + 1);
                }
                List<Packet> mine = new ArrayList<>();
                for (Packet pk : packets) if (pk.userID == u.id && states.contains(pk.state)) mine.add(pk);
                mine.sort(Comparator.comparingLong((Packet x) -> -x.grabTime).thenComparingLong(x -> x.id));
                List<Packet> res = new ArrayList<>();
                for (Packet pk : page(mine, p)) res.add(out(pk));
                return res;
            }
            case 12: {
                String c = p.get("content");
                if (c == null || c.trim().isEmpty()) throw new Fail(1, "Please write your feedback");
                u.advice.add(c);
                return null;
            }
            case 13: case 14: case 15: {
                Packet pk = mine(u, longParam(p, "packetID"));
                if (pk.state != 1 && pk.state != 2) throw new Fail(1, "This packet is not being delivered");
                long gid = longParam(p, "goodsID");
                Good g = null;
                for (Good x : pk.goods) if (x.id == gid) g = x;
                if (g == null) throw new Fail(1, "No such good in this packet");
                if (g.state != 0 && g.state != 2) throw new Fail(1, "This good is already finished");
                if (code == 13) g.state = 1;
                if (code == 14) {
                    if (p.get("nextTime") == null) throw new Fail(1, "Please choose the next delivery time");
                    g.state = 2; g.nextTime = p.get("nextTime");
                }
                if (code == 15) { g.state = 3; g.reason = p.get("reason"); }
                g.modifyTime = now; pk.modifyTime = now;
                boolean open = false;
                for (Good x : pk.goods) if (x.state == 0 || x.state == 2) open = true;
                if (!open) {
                    pk.state = 3;
                    u.balance += pk.sumFee;
                    addDetail(u, pk.id, 1, 0, pk.sumFee, "Fee for packet " + pk.no, now);
                    addMessage(u, "Packet " + pk.no + " is done; " + pk.sumFee + " credited", now);
                }
                return null;
            }
            case 16: {
                Packet pk = mine(u, longParam(p, "packetID"));
                if (pk.state != 1 && pk.state != 2) throw new Fail(1, "This packet can no longer be cancelled");
                pk.state = 4; pk.modifyTime = now;
                return null;
            }
            case 17: case 18: {
                float amount = floatParam(p, "amount");
                if (!(amount > 0)) throw new Fail(1, "Please enter an amount above 0");
                RechargeOrder o = new RechargeOrder();
                o.id = String.valueOf(nextId++); o.userID = u.id; o.type = p.get("recharge_type"); o.amount = amount;
                rechargeOrders.add(o);
                Tn tn = new Tn();
                tn.camount_log_id = o.id;
                return tn;
            }
            case 19: {
                List<Message> all = new ArrayList<>(u.messages);
                all.sort(Comparator.comparingLong((Message m) -> -m.createTime));
                return page(all, p);
            }
            case 20: {
                float amount = floatParam(p, "amount");
                if (!(amount > 0)) throw new Fail(1, "Please enter an amount above 0");
                if (amount > u.balance) throw new Fail(1, "The amount is more than your balance");
                u.balance -= amount;
                addDetail(u, 0, 2, 1, -amount, "Withdrawal to " + p.get("bank") + " " + p.get("bankNo"), now);
                return null;
            }
            case 22: {
                Packet pk = packetParam(p);
                if (pk.state != 0) throw new Fail(1, "This packet is no longer open");
                u.rejected.add(pk.id);
                return null;
            }
            case 23: {
                String name = text(p, "name"), pic = text(p, "upload_pic");
                if (name != null) {
                    Map<String, String> c = new LinkedHashMap<>();
                    for (String k : new String[] {"name", "card_no", "upload_type", "areaID", "region", "intent", "vehicle"})
                        c.put(k, text(p, k));
                    u.certification = c;
                    u.name = name;
                    if (c.get("card_no") != null) u.idNo = c.get("card_no");
                    u.state = 1;
                } else if (pic != null) {
                    byte[] jpeg;
                    try { jpeg = Base64.getMimeDecoder().decode(pic); } catch (IllegalArgumentException e) { jpeg = new byte[0]; }
                    if (jpeg.length == 0) throw new Fail(1, "The picture could not be read");
                    faces.put(u.id, jpeg);
                    u.face = host + "/face/" + u.id + ".jpg";
                } else {
                    throw new Fail(1, "Please give your name or a picture");
                }
                u.modifyTime = now;
                return null;
            }
            case 24: u.session = null; return null;
            case 25: u.state = 3; u.modifyTime = now; return null;
            case 26: {
                Packet pk = mine(u, longParam(p, "packetID"));
                if (pk.state != 1) throw new Fail(1, "This packet is not waiting to be picked up");
                String no = p.get("deliveryNos");
                if (no == null || pk.no == null || !pk.no.equals(no.trim())) throw new Fail(1, "The waybill number does not match this packet");
                pk.state = 2; pk.modifyTime = now;
                return null;
            }
            case 27: {
                AppVersion v = new AppVersion();
                v.version = appVersion.version; v.url = abs(appVersion.url); v.content = appVersion.content; v.force = appVersion.force;
                return v;
            }
            case 28: {
                List<Area> a = p.get("cityCode") == null ? null : areas.get(p.get("cityCode"));
                return a == null ? new ArrayList<Area>() : a;
            }
            case 29: {
                List<Notice> res = new ArrayList<>();
                for (Notice n : notices) { Notice c = new Notice(); c.title = n.title; c.url = abs(n.url); res.add(c); }
                return res;
            }
            default: throw new Fail(1, "Unknown request");
        }
    }

    private String newSession() {
        return md5(System.nanoTime() + ":" + random.nextLong());
    }

    private void useCode(String mobile, String vercode) {
        String c = codes.get(mobile);
        if (c == null || vercode == null || !c.equals(vercode.trim())) throw new Fail(1, "Wrong verification code");
        codes.remove(mobile);
    }

    /** The UserInfo reply: the bean fields, without the password. */
    private JsonElement userInfo(User u) {
        JsonObject o = OUT_GSON.toJsonTree(u).getAsJsonObject();
        o.add("pwd", JsonNull.INSTANCE);
        return o;
    }

    /** The Packet reply: goodsCount follows the goods list; distance is left to the app. */
    private static Packet out(Packet pk) {
        pk.goodsCount = pk.goods.size();
        pk.distance = null;
        return pk;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int page = intOr(p.get("page"), 0), size = intOr(p.get("size"), 10);
        if (page < 0) page = 0;
        if (size <= 0) size = 10;
        long from = (long) page * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int intOr(String s, int def) {
        try { return s == null ? def : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    private static long longParam(Map<String, String> p, String k) {
        try { return Long.parseLong(p.get(k).trim()); } catch (RuntimeException e) { throw new Fail(1, "Bad or missing " + k); }
    }

    private static float floatParam(Map<String, String> p, String k) {
        try {
            float f = Float.parseFloat(p.get(k).trim());
            if (Float.isNaN(f) || Float.isInfinite(f)) throw new NumberFormatException();
            return f;
        } catch (RuntimeException e) { throw new Fail(1, "Bad or missing " + k); }
    }

    /** A field's value, with absent, empty and the text "null" all meaning null. */
    private static String text(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.trim().isEmpty() || "null".equals(v) ? null : v;
    }

    private Packet packetParam(Map<String, String> p) {
        Packet pk = packet(longParam(p, "packetID"));
        if (pk == null) throw new Fail(1, "No such packet");
        return pk;
    }

    private Packet mine(User u, long id) {
        Packet pk = packet(id);
        if (pk == null || pk.userID != u.id) throw new Fail(1, "No such packet among yours");
        return pk;
    }

    private Packet ownOrOpen(User u, long id) {
        Packet pk = packet(id);
        if (pk == null || (pk.state != 0 && pk.userID != u.id)) throw new Fail(1, "No such packet");
        return pk;
    }

    private void addMessage(User u, String content, long now) {
        Message m = new Message();
        m.content = content; m.createTime = now;
        u.messages.add(m);
    }

    private void addDetail(User u, long refID, int type, int payment, float amount, String desc, long now) {
        AccountDetail d = new AccountDetail();
        d.id = nextId++; d.userID = u.id; d.refID = refID; d.type = type; d.payment = payment; d.amount = amount;
        d.desc = desc; d.status = 1; d.createTime = now; d.modifyTime = now;
        u.details.add(d);
    }

    /** Starts the server. Optional argument: the project root (default: sdks.root or the working directory). */
    public static void main(String[] args) throws IOException {
        StandInServer s = args.length > 0 ? new StandInServer(new File(args[0])) : new StandInServer();
        s.start();
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.port + " (host " + s.host + ")");
        System.out.println("Seed driver: mobile 13800000000, password 123456");
    }
}
