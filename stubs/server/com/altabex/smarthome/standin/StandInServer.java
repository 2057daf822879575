package com.altabex.smarthome.standin;

// Stand-in for the app's cloud server (which commands real gateways and devices, so it is not rebuilt): keeps in memory what the app sends and returns it.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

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
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Answers the app's ApiService paths on 127.0.0.1 in the envelope {"code":0,"msg":"success","data":…}
 * (a failure: a non-zero code, a Chinese message and null data, still HTTP 200). Identity comes from
 * the "access_token" header that login hands out. The endpoints live in AccountApi, HomeApi,
 * DeviceApi, SceneApi and MiscApi; this class holds the HTTP core, the in-memory data and the
 * seeded demo account.
 */
public class StandInServer {
    static final String SC = "/app/api", SEC = "/user/user-server/api", SLEEP = "/channelMqtt/api";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final int ADMIN = 100001, MEMBER = 100000;
    /** Readings that the app asks a device for by sending "00": the device reports them, nothing is set. */
    static final Set<String> READINGS = Set.of("voltage", "electric_current", "electricity_consumption");

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by a handler to answer a failure envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    /** A list answer; the envelope gets a "page" block beside "data". */
    static final class Page {
        final List<JsonObject> items;
        final int cur, size, total;

        Page(List<JsonObject> items, int cur, int size, int total) {
            this.items = items;
            this.cur = cur;
            this.size = size;
            this.total = total;
        }
    }

    /** An answer sent as it is, without the envelope (the infrared brand service). */
    static final class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    static final class Acc {
        final long id;
        String mobile, password, userName, imgPath = "";

        Acc(long id, String mobile, String password, String userName) {
            this.id = id;
            this.mobile = mobile;
            this.password = password;
            this.userName = userName;
        }
    }

    /** One request: path variables, query and form parameters, a JSON body, the caller. */
    static final class Req {
        final Map<String, String> vars = new HashMap<>(), params = new HashMap<>();
        String method, path, type;
        byte[] bytes;
        JsonElement body;
        Acc user;

        String s(String k) {
            String v = vars.get(k);
            return v != null ? v : params.get(k);
        }

        Long l(String k) {
            String v = s(k);
            try {
                return v == null || v.isEmpty() ? null : Long.valueOf(v);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int i(String k, int def) {
            Long v = l(k);
            return v == null ? def : v.intValue();
        }

        Acc me() {
            if (user == null) throw new Fail(401, "登录已失效，请重新登录");
            return user;
        }

        JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        JsonArray array() {
            return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int literals;
        final Handler h;

        Route(String method, String path, Handler h) {
            this.method = method;
            this.parts = path.split("/");
            this.literals = (int) Arrays.stream(parts).filter(p -> !p.startsWith("{")).count();
            this.h = h;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    /** The broker that the app listens to (its mqtt_url setting); devices report through it. */
    private final String brokerUrl = System.getProperty("mqtt_url", "tcp://127.0.0.1:1883");
    private final ScheduledExecutorService reporter = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in reports");
        t.setDaemon(true);
        return t;
    });
    private MqttClient mqtt;
    final SecureRandom random = new SecureRandom();

    // ---- in-memory data ----
    private long nextId = 1000;
    final Map<Long, Acc> accounts = new LinkedHashMap<>();
    final Map<String, Acc> tokens = new HashMap<>(), refreshTokens = new HashMap<>(), openIds = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<JsonObject> families = new ArrayList<>(), members = new ArrayList<>(), rooms = new ArrayList<>(),
            devices = new ArrayList<>(), scenes = new ArrayList<>(), messages = new ArrayList<>(),
            images = new ArrayList<>(), switchBinds = new ArrayList<>(), sceneOpens = new ArrayList<>(),
            feedback = new ArrayList<>();
    /** The background each user picked, by "userId/imgType". */
    final Map<String, JsonObject> selectedImages = new HashMap<>();
    final Map<Long, JsonObject> userSettings = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** Daily consumption (kWh) by deviceId and day "yyyy-MM-dd". */
    final Map<String, TreeMap<String, Double>> energy = new HashMap<>();
    final List<String> controlLog = new ArrayList<>();
    final JsonObject version = o("apkVersionsCode", 0, "apkName", "", "upgradeWay", "1", "apkUrl", "");

    public StandInServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        http.createContext("/", this::serve);
        AccountApi.register(this);
        HomeApi.register(this);
        DeviceApi.register(this);
        SceneApi.register(this);
        MiscApi.register(this);
        seed();
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        reporter.shutdownNow();
        try {
            if (mqtt != null && mqtt.isConnected()) mqtt.disconnect();
        } catch (MqttException e) {
            System.out.println("[stand-in] broker: " + e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        s.start();
        System.out.println("Stand-in cloud server: " + s.baseUrl());
        System.out.println("Seeded account: 13800000000 / 123456 (演示用户)");
        Thread.currentThread().join();
    }

    // ---- test hooks ----

    /** The last SMS code issued for a phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The value an endpoint's property holds, or null. */
    public synchronized String deviceState(long homeDeviceId, String endpoint, String property) {
        JsonObject d = find(devices, "homeDeviceId", String.valueOf(homeDeviceId));
        JsonObject ep = d == null ? null : find(d.get("deviceEndpoints"), "endpoint", endpoint);
        JsonObject fn = ep == null ? null : find(ep.get("productFunctions"), "identifier", property);
        return fn == null ? null : str(fn, "value");
    }

    /** Every command sent towards the devices, in order: "homeDeviceId/endpoint property=value". */
    public synchronized List<String> controlLog() {
        return new ArrayList<>(controlLog);
    }

    /** What checkUpdate answers; by default apkVersionsCode 0, so no newer version. */
    public synchronized void setLatestVersion(int versionCode, String apkUrl, boolean force) {
        version.addProperty("apkVersionsCode", versionCode);
        version.addProperty("apkUrl", apkUrl);
        version.addProperty("upgradeWay", force ? "2" : "1");
    }

    /** Files a message for an account, as the cloud does on device events (msgMode "1" alarm, "2" notice). */
    public synchronized void addMessage(String phone, String msgMode, Long deviceId, String title, String content) {
        long now = System.currentTimeMillis();
        messages.add(o("msgId", id(), "userId", byMobile(phone).id, "msgMode", msgMode, "deviceId", deviceId,
                "title", title, "content", content, "createTime", now, "updateTime", now));
    }

    // ---- HTTP core ----

    void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.bytes = ex.getRequestBody().readAllBytes();
            r.type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if ("GET".equals(r.method) && r.path.startsWith("/files/")) {
                serveFile(ex, r.path.substring("/files/".length()));
                return;
            }
            parseForm(ex.getRequestURI().getRawQuery(), r.params);
            if (r.type.contains("x-www-form-urlencoded")) {
                parseForm(new String(r.bytes, StandardCharsets.UTF_8), r.params);
            } else if (r.type.contains("json") && r.bytes.length > 0) {
                r.body = new JsonParser().parse(new String(r.bytes, StandardCharsets.UTF_8));
            }
            send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(answer(r, ex.getRequestHeaders().getFirst("access_token"))).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonElement answer(Req r, String token) {
        Route best = null;
        Map<String, String> vars = null;
        String[] segs = r.path.split("/");
        for (Route rt : routes) {
            if (!rt.method.equals(r.method) || rt.parts.length != segs.length) continue;
            Map<String, String> v = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String p = rt.parts[i];
                if (p.startsWith("{")) v.put(p.substring(1, p.length() - 1), decode(segs[i]));
                else ok = p.equals(segs[i]);
            }
            if (ok && (best == null || rt.literals > best.literals)) {
                best = rt;
                vars = v;
            }
        }
        if (best == null) {
            System.out.println("[stand-in] not implemented: " + r.method + " " + r.path);
            return envelope(404, "未实现: " + r.method + " " + r.path, null);
        }
        r.vars.putAll(vars);
        r.user = token == null ? null : tokens.get(token);
        try {
            if (r.user == null && !isOpen(r.path)) r.me();
            Object res = best.h.handle(r);
            if (res instanceof Raw) return ((Raw) res).json;
            if (res instanceof Page) {
                Page p = (Page) res;
                JsonObject env = envelope(0, "success", GSON.toJsonTree(p.items));
                int pages = p.size <= 0 ? 1 : (p.total + p.size - 1) / p.size;
                env.add("page", o("curPage", p.cur, "pageSize", p.size, "totalPages", pages, "totalCount", p.total));
                return env;
            }
            return envelope(0, "success", res instanceof JsonElement ? (JsonElement) res : GSON.toJsonTree(res));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            System.out.println("[stand-in] error on " + r.method + " " + r.path + ": " + e);
            e.printStackTrace(System.out);
            return envelope(500, "服务器错误", null);
        }
    }

    /** Paths reached before login (or without an app token). */
    private static boolean isOpen(String path) {
        return path.startsWith(SEC + "/security/") || path.startsWith(SEC + "/Thirdparty/") || path.startsWith(SEC + "/oauth/")
                || path.startsWith(SC + "/Version/") || path.startsWith("/c2/") || path.startsWith("/file/") || path.startsWith("/sns/");
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data == null ? JsonNull.INSTANCE : data);
        return env;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        String type;
        synchronized (this) {
            data = files.get(name);
            type = fileTypes.get(name);
        }
        if (data == null) send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Keeps uploaded bytes (the file part of a multipart body, else the whole body) and returns their URL. */
    String keepFile(byte[] body, String type) {
        String partType = type;
        int b = type.indexOf("boundary=");
        if (type.startsWith("multipart/") && b >= 0) {
            String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
            String s = new String(body, StandardCharsets.ISO_8859_1);
            int at = s.indexOf("filename=");
            int head = s.indexOf("\r\n\r\n", Math.max(at, 0));
            int end = s.indexOf("\r\n" + boundary, head + 4);
            if (head < 0 || end < 0) throw fail("上传内容为空");
            int ct = s.toLowerCase().indexOf("content-type:", Math.max(at, 0));
            partType = ct >= 0 && ct < head ? s.substring(ct + 13, s.indexOf("\r\n", ct)).trim() : "application/octet-stream";
            body = Arrays.copyOfRange(body, head + 4, end);
        }
        String ext = partType.contains("png") ? ".png" : partType.contains("jpeg") || partType.contains("jpg") ? ".jpg" : "";
        String name = "u" + id() + ext;
        files.put(name, body);
        fileTypes.put(name, partType);
        return baseUrl() + "files/" + name;
    }

    // ---- shared helpers ----

    long id() {
        return ++nextId;
    }

    Acc byMobile(String mobile) {
        return accounts.values().stream().filter(a -> Objects.equals(a.mobile, mobile)).findFirst().orElse(null);
    }

    Acc newAccount(String mobile, String password, String userName) {
        Acc a = new Acc(id(), mobile, password, userName == null ? "" : userName);
        accounts.put(a.id, a);
        return a;
    }

    void checkCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) throw fail("验证码错误");
    }

    static JsonObject userJson(Acc a) {
        return o("userId", a.id, "mobile", a.mobile, "userName", a.userName, "imgPath", a.imgPath);
    }

    /** Issues a fresh token pair: LoginUserData {user: {…, access_token, refresh_token}}. */
    JsonObject loginData(Acc a) {
        String[] t = newTokens(a);
        JsonObject u = userJson(a);
        u.addProperty("access_token", t[0]);
        u.addProperty("refresh_token", t[1]);
        return o("user", u);
    }

    String[] newTokens(Acc a) {
        String at = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        tokens.put(at, a);
        refreshTokens.values().removeIf(x -> x == a);
        refreshTokens.put(rt, a);
        return new String[]{at, rt};
    }

    /** The caller's role in a family, or null when not a member. */
    Integer roleOf(String homeId, Acc a) {
        JsonObject m = members.stream().filter(x -> homeId.equals(str(x, "homeId")) && String.valueOf(a.id).equals(str(x, "userId")))
                .findFirst().orElse(null);
        return m == null ? null : m.get("roleId").getAsInt();
    }

    Set<String> homesOf(Acc a) {
        return members.stream().filter(x -> String.valueOf(a.id).equals(str(x, "userId"))).map(x -> str(x, "homeId")).collect(Collectors.toSet());
    }

    JsonObject device(String homeDeviceId) {
        JsonObject d = find(devices, "homeDeviceId", homeDeviceId);
        if (d == null) throw fail("设备不存在");
        return d;
    }

    JsonObject scene(String sceneId) {
        JsonObject s = find(scenes, "sceneId", sceneId);
        if (s == null) throw fail("场景不存在");
        return s;
    }

    /**
     * Sends one command to a device and logs it: sets the property on the endpoint ("-1": every
     * endpoint), or, for "00" on a reading, only asks for it; the device then reports.
     */
    void control(JsonObject dev, String endpoint, String property, String value) {
        controlLog.add(str(dev, "homeDeviceId") + "/" + endpoint + " " + property + "=" + value);
        if (READINGS.contains(property) && "00".equals(value)) {
            report(dev, "power_report");
            return;
        }
        if (property == null || !dev.has("deviceEndpoints")) return;
        // A thermostat takes its set point in hundredths of a degree and lists it in degrees with the unit.
        if ("temperature".equals(property) && value.matches("\\d+")) value = Integer.parseInt(value) / 100f + "℃";
        report(dev, "action_report");
        for (JsonElement e : dev.getAsJsonArray("deviceEndpoints")) {
            JsonObject ep = e.getAsJsonObject();
            if (!"-1".equals(endpoint) && !Objects.equals(endpoint, str(ep, "endpoint"))) continue;
            JsonObject fn = find(ep.get("productFunctions"), "identifier", property);
            if (fn != null) {
                fn.addProperty("value", value);
                fn.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            }
        }
    }

    /**
     * What the cloud does once a device has acted: shortly after the answer, the whole device
     * (as the device list returns it) goes out as ChangeDevices on /notice/<userId> of each
     * member of its family.
     */
    void report(JsonObject dev, String msgType) {
        reporter.schedule(() -> {
            String payload;
            List<String> topics;
            synchronized (this) {
                payload = GSON.toJson(o("msgType", msgType, "homeId", str(dev, "homeId"), "changeHomeDevices", a(dev)));
                topics = members.stream().filter(m -> Objects.equals(str(dev, "homeId"), str(m, "homeId")))
                        .map(m -> "/notice/" + str(m, "userId")).collect(Collectors.toList());
            }
            try {
                if (mqtt == null) mqtt = new MqttClient(brokerUrl, MqttClient.generateClientId(), new MemoryPersistence());
                if (!mqtt.isConnected()) mqtt.connect();
                for (String topic : topics) mqtt.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 0, false);
            } catch (MqttException e) {
                System.out.println("[stand-in] no report through " + brokerUrl + ": " + e);
            }
        }, 300, TimeUnit.MILLISECONDS);
    }

    /** One page of a list, by the curPage/pageSize path variables (1-based). */
    static Page page(List<JsonObject> all, Req r) {
        int cur = Math.max(1, r.i("curPage", 1)), size = r.i("pageSize", 10000);
        int from = Math.min(all.size(), (cur - 1) * size), to = Math.min(all.size(), from + size);
        return new Page(new ArrayList<>(all.subList(from, to)), cur, size, all.size());
    }

    /** Puts the items whose key is in ids into that order, in the places those items held. */
    static void reorder(List<JsonObject> list, String key, JsonArray ids) {
        List<String> order = new ArrayList<>();
        ids.forEach(e -> order.add(e.getAsString()));
        List<Integer> slots = new ArrayList<>();
        List<JsonObject> picked = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (order.contains(str(list.get(i), key))) {
                slots.add(i);
                picked.add(list.get(i));
            }
        }
        picked.sort((a, b) -> order.indexOf(str(a, key)) - order.indexOf(str(b, key)));
        for (int i = 0; i < slots.size(); i++) list.set(slots.get(i), picked.get(i));
    }

    /** Copies the named parameters that the request carries onto o. */
    static JsonObject set(JsonObject o, Req r, String... keys) {
        for (String k : keys) if (r.s(k) != null) o.addProperty(k, r.s(k));
        return o;
    }

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray a(Object... items) {
        JsonArray a = new JsonArray();
        for (Object v : items) a.add(v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean matches(JsonElement e, String key, String val) {
        return e != null && e.isJsonObject() && val != null && val.equals(str(e.getAsJsonObject(), key));
    }

    /** The first object at any depth whose key holds val. */
    static JsonObject find(JsonElement root, String key, String val) {
        if (matches(root, key, val)) return root.getAsJsonObject();
        if (root != null && root.isJsonObject()) return find(root.getAsJsonObject().entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList()), key, val);
        if (root != null && root.isJsonArray()) return find((Iterable<JsonElement>) root.getAsJsonArray(), key, val);
        return null;
    }

    static JsonObject find(Iterable<? extends JsonElement> items, String key, String val) {
        for (JsonElement e : items) {
            JsonObject f = find(e, key, val);
            if (f != null) return f;
        }
        return null;
    }

    /** Removes, at any depth, the array items and object members whose key holds val. */
    static boolean removeAll(JsonElement root, String key, String val) {
        boolean hit = false;
        if (root != null && root.isJsonArray()) {
            for (Iterator<JsonElement> it = root.getAsJsonArray().iterator(); it.hasNext(); ) {
                JsonElement e = it.next();
                if (matches(e, key, val)) {
                    it.remove();
                    hit = true;
                } else hit |= removeAll(e, key, val);
            }
        } else if (root != null && root.isJsonObject()) {
            JsonObject o = root.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                if (matches(o.get(k), key, val)) {
                    o.remove(k);
                    hit = true;
                } else hit |= removeAll(o.get(k), key, val);
            }
        }
        return hit;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    // ---- seeded data ----

    private void seed() {
        Acc demo = newAccount("13800000000", "123456", "演示用户");
        long home = id();
        families.add(o("homeId", home, "id", home, "homeName", "我的家", "provinceCode", "广东省", "cityCode", "深圳市",
                "countyCode", "南山区", "adCode", "440305"));
        members.add(o("homeId", home, "userId", demo.id, "roleId", ADMIN));
        long living = id(), bedroom = id();
        rooms.add(o("homeRoomId", living, "roomName", "客厅", "homeId", home));
        rooms.add(o("homeRoomId", bedroom, "roomName", "卧室", "homeId", home));
        int[] colors = {0x4A90E2, 0xF5A623, 0x7ED321, 0x9013FE};
        for (int type = 1; type <= 4; type++) {
            for (int k = 0; k < 2; k++) {
                String name = "img" + type + "_" + k + ".png";
                files.put(name, png(colors[(type + k) % colors.length]));
                fileTypes.put(name, "image/png");
                long img = id();
                images.add(o("imgId", img, "id", img, "imgType", String.valueOf(type), "imgUrl", baseUrl() + "files/" + name, "status", "1"));
            }
        }
        DeviceApi d = new DeviceApi(this);
        JsonObject gw = d.newDevice(home, living, null, "gateway", "智能网关", "GW00000001", d.endpoint("1", "网关"));
        Long gwId = gw.get("deviceId").getAsLong();
        JsonObject lamp = d.newDevice(home, living, gwId, "RGB_LAMP", "客厅灯", "LP00000001", d.endpoint("1", "客厅灯",
                d.fn("switch_status", "开关", "01"), d.fn("brightness", "亮度", "100"), d.fn("color", "颜色", "128"),
                d.fn("color_temperature", "色温", "4000")));
        d.newDevice(home, bedroom, gwId, "ON_OFF_SWITCH", "卧室开关", "SW00000001",
                d.endpoint("1", "左键", d.fn("switch_status", "开关", "00")), d.endpoint("2", "右键", d.fn("switch_status", "开关", "00")));
        JsonObject plug = d.newDevice(home, living, gwId, "SMART_PLUG", "插座", "PL00000001", d.endpoint("10", "插座",
                d.fn("switch_status", "开关", "00"), d.fn("electricity_consumption", "用电量", "1.25")));
        d.newDevice(home, bedroom, gwId, "WINDOW_COVERING", "窗帘", "CT00000001", d.endpoint("1", "窗帘",
                d.fn("switch_status", "开关", "00"), d.fn("location", "位置", "50")));
        JsonObject door = d.fn("alarm_on", "门磁状态", "00");
        door.addProperty("noticeTime", "false");
        d.newDevice(home, living, gwId, "CONTACTSWITCH_SENSOR", "门磁", "DS00000001", d.endpoint("1", "门磁", door,
                d.fn("battery_level", "电量", "90")));
        TreeMap<String, Double> days = new TreeMap<>();
        for (int i = 9; i >= 0; i--) days.put(LocalDate.now().minusDays(i).toString(), 0.8 + 0.1 * (i % 4));
        energy.put(str(plug, "deviceId"), days);
        long sceneId = id();
        scenes.add(o("sceneId", sceneId, "sceneName", "回家模式", "sceneType", "1", "iconPath", str(images.get(0), "imgUrl"),
                "sceneStatus", "01", "displayStatus", "1", "homeId", home, "creatorId", demo.id,
                "sceneConditionInfos", a(), "sceneTaskSecens", a(),
                "sceneTaskDeavices", a(o("taskId", id(), "sceneId", sceneId, "deviceNick", "客厅灯", "deviceType", "RGB_LAMP",
                        "taskTargeId", lamp.get("homeDeviceId"), "taskType", "device",
                        "taskEndpoints", a(o("endpoint", "1", "endpointName", "客厅灯",
                                "sceneTasks", a(o("taskId", id(), "property", "switch_status", "value", "01"))))))));
    }

    private static byte[] png(int rgb) {
        BufferedImage im = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
