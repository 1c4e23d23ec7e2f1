/*
 * Stand-in for the app's REST backend, which can't be had here. One small HTTP server on
 * 127.0.0.1 (port: system property backend.port, default 18090, the app's base_url) that does the
 * work of every API path the app calls: SMS codes and login, profiles, home/services/share/popup
 * configuration, bear coins (sign-in, tasks, statement, prizes), the student's schedule and lesson
 * progress, works, likes and reports. It also holds an OSS-like object store for the app's
 * uploads, serves each course package (a zip built from the shipped data) at a signed URL with
 * Range support, renders QR codes and serves placeholder images and sounds. Its WeChat-pay part is
 * a billing stand-in: orders stay unpaid. State is kept in memory; content (banners, products,
 * questions, tasks, prizes, courses) comes from data.json beside this file.
 * Start alone: java -cp <classes>:<gson>:<zxing> server.BackendServer; tests: start(port) / stop().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** The clock that dates codes, sign-ins, lessons and works. */
    public static Clock clock = Clock.systemDefaultZone();
    /** Orders by id. The billing stand-in never pays them: an order counts as paid once its status
     * is PAYMENT or COMPLETED, and then enrols its user in the paid series. */
    public static final Map<String, Order> orders = new HashMap<>();

    static final String PRIVATE_PREFIX = "https://courses-bucket-private.oss-cn-hangzhou.example/";
    static final String PUB_BUCKET = "artaiclass-pub";
    private static final int PAGE = 10;
    /** The fixed code that the classroom module's debug launcher logs in with; the backend it is written for takes it for any number, and so does this one. */
    static final String LAUNCHER_CODE = "SMS_CODE_PLACEHOLDER";
    private static final long CODE_TTL = 5 * 60_000, CODE_INTERVAL = 60_000, TOKEN_TTL = 3600_000;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{1,12})-(\\d{0,12})");
    private static final Pattern PACKAGE = Pattern.compile("c(\\d+)\\.zip");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final Object LOCK = new Object();
    private static final Map<String, Api> API = new HashMap<>();

    private static HttpServer server;
    private static ExecutorService pool;
    private static JsonObject data;
    private static String[] palette;
    private static final byte[] SECRET = new byte[32];
    private static long ids;
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, long[]> codes = new HashMap<>();
    private static final Map<String, Long> stsTokens = new HashMap<>();
    private static final Map<String, byte[]> objects = new HashMap<>();
    private static final Map<String, byte[]> packages = new HashMap<>();
    private static final Map<String, JsonObject> popups = new HashMap<>();
    private static final Map<String, String> popupOf = new HashMap<>();
    /** The device and user keys that asked for each pop-up, and those that an upgrade was shown to. */
    private static final Map<String, Set<String>> viewers = new HashMap<>();
    private static final Set<String> upgraded = new HashSet<>();
    private static final List<Work> works = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        int port = start(Integer.getInteger("backend.port", 18090));
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    /** Starts with fresh state on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        synchronized (LOCK) {
            data = load();
            palette = GSON.fromJson(data.get("colors"), String[].class);
            RANDOM.nextBytes(SECRET);
            ids = 10000;
            Arrays.asList(orders, users, codes, stsTokens, objects, packages, popups, popupOf, viewers).forEach(Map::clear);
            upgraded.clear();
            works.clear();
        }
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", BackendServer::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    private static JsonObject load() throws IOException {
        File file = new File(System.getProperty("backend.data", "stubs/server/data.json"));
        InputStream in = file.isFile() ? Files.newInputStream(file.toPath()) : BackendServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("data.json not found: " + file.getAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            Api api = API.get(path);
            if (api != null) {
                api(ex, api, base);
            } else if ("PUT".equals(method)) {
                ossPut(ex, path);
            } else if (!"GET".equals(method)) {
                reply(ex, 405, "text/plain", "method not allowed".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("static/")) {
                send(ex, path, Media.placeholder(path.substring(7), palette));
            } else if (path.startsWith(PUB_BUCKET + "/")) {
                byte[] object;
                synchronized (LOCK) {
                    object = objects.get(path.substring(PUB_BUCKET.length() + 1));
                }
                send(ex, path, object);
            } else if (path.startsWith("files/")) {
                sendPackage(ex, path.substring(6));
            } else {
                send(ex, path, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            ex.close();
        }
    }

    /** Every API answer is HTTP 200 with {curtime, status, msg, data}; status 0 is success. */
    private static void api(HttpExchange ex, Api api, String base) throws IOException {
        Req r = new Req(base);
        parse(ex.getRequestURI().getRawQuery(), r.p);
        Map<String, Object> env = map("curtime", clock.millis(), "status", 0, "msg", "", "data", null);
        synchronized (LOCK) {
            try {
                if ("POST".equals(ex.getRequestMethod())) {
                    String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    if (type != null && type.contains("json")) {
                        r.body = JsonParser.parseString(body).getAsJsonObject();
                        r.body.entrySet().stream().filter(e -> !e.getValue().isJsonNull()).forEach(e -> r.p.put(e.getKey(),
                                e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                    } else {
                        parse(body, r.p);
                    }
                }
                env.put("data", api.call(r));
            } catch (Fail f) {
                env.put("status", f.status);
                env.put("msg", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                env.put("status", 500);
                env.put("msg", "服务器错误");
            }
        }
        reply(ex, 200, "application/json;charset=utf-8", GSON.toJson(env).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Sends a file whole, or from the offset of a "Range: bytes=from-[to]" header with 206. */
    private static void send(HttpExchange ex, String name, byte[] file) throws IOException {
        if (file == null) {
            reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = RANGE.matcher(range == null ? "" : range.trim());
        long from = 0, to = file.length;
        int status = 200;
        if (m.matches()) {
            from = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) {
                to = Math.min(to, Long.parseLong(m.group(2)) + 1);
            }
            if (from >= to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
                reply(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + file.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        reply(ex, status, contentType(name), Arrays.copyOfRange(file, (int) from, (int) to));
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "aac": return "audio/aac";
            case "mp4": return "video/mp4";
            case "zip": return "application/zip";
            default: return "application/octet-stream";
        }
    }

    /** OSS PutObject, path style (/bucket/key) or host style (/key); needs a live STS token. */
    private static void ossPut(HttpExchange ex, String path) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String key = path.startsWith(PUB_BUCKET + "/") ? path.substring(PUB_BUCKET.length() + 1) : path;
        synchronized (LOCK) {
            Long expiry = stsTokens.get(ex.getRequestHeaders().getFirst("x-oss-security-token"));
            // Real OSS also checks the Authorization header's signature, made with the access key
            // secret, and sends refusals as an XML error document. This stub ignores
            // Authorization. It accepts any key once the x-oss-security-token header names a token
            // that getStsPubWriteToken issued and that has not expired, and it refuses with a
            // plain-text 403.
            if (expiry == null || expiry < clock.millis() || key.isEmpty()) {
                reply(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            objects.put(key, body);
        }
        ex.getResponseHeaders().set("ETag", "\"" + hex(md5(body)).toUpperCase() + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", token().substring(0, 24));
        ex.sendResponseHeaders(200, -1);
    }

    /** A course package at its URL signed by getOSSPrivateRead. */
    private static void sendPackage(HttpExchange ex, String name) throws IOException {
        Map<String, String> q = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), q);
        byte[] zip = null;
        synchronized (LOCK) {
            String expires = q.getOrDefault("Expires", "");
            // OSS refuses an expired link and a wrong signature with distinct XML errors. Here
            // every refusal, including a name that matches no course, becomes the same plain-text
            // 403 below.
            if (expires.matches("\\d{1,12}") && Long.parseLong(expires) >= clock.millis() / 1000
                    && sign(name + "\n" + expires).equals(q.get("Signature")) && course(name) != null) {
                zip = packages.get(name);
                if (zip == null) {
                    String id = course(name);
                    String content = GSON.toJson(data.get("content")).replace("{title}", str(courseData(id), "title"));
                    zip = Media.coursePackage(name.replace(".zip", ""), JsonParser.parseString(content).getAsJsonObject(), palette);
                    packages.put(name, zip);
                }
            }
        }
        if (zip == null) {
            reply(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, name, zip);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- model

    interface Api {
        Object call(Req r) throws Exception;
    }

    /** A refused request: status != 0 with a message the app may show. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(String msg) {
            super(msg);
            status = 1;
        }
    }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final String base;
        JsonObject body;
        User u;

        Req(String base) {
            this.base = base;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            if (s(k).isEmpty()) {
                throw new Fail("缺少参数" + k);
            }
            return s(k);
        }

        int num(String k) {
            try {
                return Integer.parseInt(need(k));
            } catch (NumberFormatException e) {
                throw new Fail("参数" + k + "不正确");
            }
        }

        User user(String k) {
            u = users.get(need(k));
            if (u == null) {
                throw new Fail("用户不存在");
            }
            return u;
        }
    }

    /** A student; the plain fields are the LoginBean user JSON. */
    static final class User {
        String id, mobile, username, head, sex = "DEFAULT", birthday = "", basePainting = "";
        transient String token;
        transient LocalDate created;
        transient int balance, stone;
        transient final List<Row> rows = new ArrayList<>();
        transient final Set<LocalDate> signed = new HashSet<>(), studyDays = new HashSet<>();
        transient final Map<String, TaskLog> tasks = new HashMap<>();
        transient final Map<String, Progress> progress = new HashMap<>();
    }

    /** A bear-coin statement row. */
    static final class Row {
        String desc, updateDate, link;
        int amount;
        transient boolean spend;
    }

    static final class TaskLog {
        String taskLogId, status, updateDate;
    }

    /** One student's progress in one course. */
    static final class Progress {
        final Set<String> open = new HashSet<>(), done = new HashSet<>();
        final Map<String, Integer> learnedIndex = new TreeMap<>();
        int star, learned, feedback, suggest, interactions;
        boolean opened;
        String isLike;
        JsonElement likes;
    }

    /** A student's work; the plain fields are the studentCourseTask JSON. */
    static final class Work {
        String id, ctime, taskImage, taskVideo, taskImageWidth, taskImageHeight, taskSound;
        int taskSoundSecond;
        transient String studentId, courseId, reportImage;
        transient int share;
        transient final Set<String> likes = new HashSet<>();
        transient final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String id, soundComment;
        int soundCommentSecond;
        transient boolean listened;
    }

    /** An order; the plain fields are the OrdersBean order JSON. */
    public static final class Order {
        public String status, regtype;
        transient String id, userId, grouponId;
        transient LocalDate date;
    }

    /** One lesson of a series the user is enrolled in, unlocked on its date. */
    static final class Lesson {
        final String courseId;
        final JsonObject series;
        final int index;
        final LocalDate date;

        Lesson(String courseId, JsonObject series, int index, LocalDate date) {
            this.courseId = courseId;
            this.series = series;
            this.index = index;
            this.date = date;
        }
    }

    // ---------------------------------------------------------------- endpoints

    static {
        // account, session, profile
        API.put("home/v1/config/appInit", r -> {
            User u = users.get(r.s("uid"));
            return map("userInfoProfile", u == null || complete(u), "token", u != null ? u.token : token(), "starups", data.get("starups"));
        });
        API.put("m/v1/sms/sendCode", r -> {
            String phone = r.need("mobile").replaceAll("\\D", "");
            if (phone.length() < 6) {
                throw new Fail("手机号格式不正确");
            }
            long now = clock.millis();
            long[] last = codes.get(phone);
            if (last != null && now - last[1] < CODE_INTERVAL) {
                throw new Fail("验证码发送太频繁，请稍后再试");
            }
            long code = RANDOM.nextInt(1_000_000);
            codes.put(phone, new long[]{code, now});
            String text = String.format("%06d", code);
            System.out.println("[SMS to " + phone + "] 您的验证码是" + text + "，5分钟内有效。");
            return map("code", text);
        });
        API.put("u/v1/user/login", r -> {
            String mobile = r.need("mobile").replaceAll("\\D", "");
            String code = r.need("code");
            if (!code.equals(LAUNCHER_CODE)) {
                String key = codes.keySet().stream().filter(k -> mobile.length() >= 6 && k.endsWith(mobile) && k.length() - mobile.length() <= 4
                        && String.format("%06d", codes.get(k)[0]).equals(code)).findFirst().orElseThrow(() -> new Fail("验证码错误"));
                if (clock.millis() - codes.remove(key)[1] > CODE_TTL) {
                    throw new Fail("验证码已过期，请重新获取");
                }
            }
            User u = users.values().stream().filter(x -> x.mobile.equals(mobile)).findFirst().orElse(null);
            if (u == null) {
                u = new User();
                u.id = next();
                u.mobile = mobile;
                u.username = "小画家" + mobile.substring(mobile.length() - 4);
                u.head = "{base}/static/head_" + u.id + ".png";
                u.created = today();
                users.put(u.id, u);
            }
            u.token = token();
            return map("id", u.id, "token", u.token, "profile", complete(u), "user", u);
        });
        API.put("u/v1/user/getUserDetail", r -> {
            User u = r.user("userId");
            int remaining = (int) lessons(u).stream().filter(l -> paid(l) && learned(u, l.courseId) == 0).count();
            return map("username", u.username, "head", u.head, "sex", u.sex, "age", age(u), "birthday", u.birthday,
                    "basePainting", u.basePainting, "course", remaining, "point", u.balance, "stone", u.stone);
        });
        API.put("u/v1/user/updateProfile", r -> {
            User u = r.user("id");
            String name = r.s("username"), sex = r.s("sex"), birthday = r.s("birthday");
            if (name.isEmpty() || name.length() > 20) {
                throw new Fail("昵称需为1到20个字");
            }
            if (!Arrays.asList("BOY", "GIRL", "DEFAULT").contains(sex)) {
                throw new Fail("性别不正确");
            }
            if (!birthday.matches("\\d{0,11}")) {
                throw new Fail("生日不正确");
            }
            u.username = name;
            u.sex = sex;
            u.birthday = birthday;
            u.basePainting = r.s("basePainting");
            if (!r.s("head").isEmpty()) {
                u.head = r.s("head");
            }
            return map("id", u.id, "head", u.head, "sex", u.sex, "username", u.username, "birthday", u.birthday, "basePainting", u.basePainting);
        });

        // home, services, popups, share
        API.put("home/v1/config/home1Init", r -> data.get("home"));
        API.put("home/v1/config/home4Init", r -> data.get("services"));
        API.put("s/v1/popup/createCouponPopupInfo", r -> {
            String owner = r.s("userId").isEmpty() ? "device:" + r.need("deviceId") : "user:" + r.s("userId");
            Set<String> viewer = new HashSet<>();
            for (String key : new String[]{"device:" + r.s("deviceId"), "user:" + r.s("userId")}) {
                if (!key.endsWith(":")) {
                    viewer.add(key);
                }
            }
            JsonArray list = data.getAsJsonArray("popups");
            for (int i = 0; i < list.size(); i++) {
                JsonObject popup = popups.get(popupOf.get(owner + "/" + i));
                if (popup == null) {
                    popup = list.get(i).getAsJsonObject().deepCopy();
                    popup.addProperty("id", next());
                    popups.put(popup.get("id").getAsString(), popup);
                    popupOf.put(owner + "/" + i, popup.get("id").getAsString());
                }
                String status = popup.get("status").getAsString();
                // An upgrade that this device or user was shown is not offered again.
                if (popup.get("type").getAsString().equals("UPGRADE") && viewer.stream().anyMatch(upgraded::contains)) {
                    continue;
                }
                if (!status.equals("CLOSED") && !status.equals("CLICKED")) {
                    viewers.computeIfAbsent(popup.get("id").getAsString(), k -> new HashSet<>()).addAll(viewer);
                    return popup;
                }
            }
            return null;
        });
        API.put("s/v1/popup/sendUpdatePopupStatus", r -> {
            JsonObject popup = popups.get(r.need("popupId"));
            String status = r.need("status");
            if (popup == null || !Arrays.asList("ACTIVATED", "CLOSED", "CLICKED").contains(status)) {
                throw new Fail("弹窗或状态不存在");
            }
            popup.addProperty("status", status);
            if (status.equals("ACTIVATED") && popup.get("type").getAsString().equals("UPGRADE")) {
                upgraded.addAll(viewers.getOrDefault(r.need("popupId"), new HashSet<>()));
            }
            return status;
        });
        API.put("home/v1/config/getShareInfoByType", r -> {
            JsonObject type = data.getAsJsonObject("shareTypes").getAsJsonObject(r.need("shareType"));
            if (type == null) {
                throw new Fail("未知的分享类型");
            }
            JsonObject info = type.deepCopy();
            info.addProperty("shareUrl", info.remove("shareText").getAsString() + "," + r.s("url"));
            return info;
        });
        API.put("home/v1/config/getUrlInBlackList", r -> {
            JsonArray list = data.getAsJsonObject("blacklist").getAsJsonArray(r.need("type"));
            String url = r.need("url");
            boolean listed = false;
            for (int i = 0; list != null && i < list.size(); i++) {
                listed |= url.startsWith(list.get(i).getAsString());
            }
            return listed;
        });
        API.put("f/v1/ercode/createErcode", r -> "data:image/png;base64," + Base64.getEncoder().encodeToString(Media.qr(r.need("url"))));

        // OSS
        API.put("home/v1/ossconfig/getStsPubWriteToken", r -> {
            r.user("roleSessionName");
            String token = token();
            stsTokens.put(token, clock.millis() + TOKEN_TTL);
            // OSS would check uploads against a signature made with accessKeySecret. Here the
            // secret is a fresh random value that is never checked; ossPut looks only at
            // securityToken, which it finds in stsTokens for TOKEN_TTL (one hour).
            return map("accessKeyId", "STS." + token.substring(0, 16), "accessKeySecret", token(), "securityToken", token,
                    "bucketName", PUB_BUCKET, "endpoint", r.base, "realmName", r.base.substring("http://".length()) + "/" + PUB_BUCKET);
        });
        API.put("home/v1/ossconfig/getOSSPrivateRead", r -> {
            String name = r.need("objectName");
            if (course(name) == null) {
                throw new Fail("文件不存在");
            }
            String expires = String.valueOf(clock.millis() / 1000 + TOKEN_TTL / 1000);
            // The URL has the fields of an OSS signed URL (Expires in epoch seconds, then
            // Signature) but not the OSS format. OSS adds OSSAccessKeyId and signs with HMAC-SHA1,
            // Base64-encoded, over the verb, headers, expiry and /bucket/object. This stub signs
            // only name + "\n" + expires with HMAC-SHA256 as hex, under a key that start() draws
            // again, so URLs from an earlier start() fail.
            return map("singed", r.base + "/files/" + name + "?Expires=" + expires + "&Signature=" + sign(name + "\n" + expires),
                    "bucketName", "courses-bucket-private", "endpoint", r.base);
        });

        // bear coins, tasks, shop
        API.put("home/v1/config/home3Init", r -> {
            User u = r.s("uid").isEmpty() ? null : r.user("uid");
            return map("account", map("balance", u == null ? 0 : u.balance), "signInInfo", signInInfo(u),
                    "userTaskList", userTasks(u, false), "simpleProductList", page(data.getAsJsonArray("prizes"), 0, 4).get("content"));
        });
        API.put("a/v1/task/completeSign", r -> {
            User u = r.user("userId");
            LocalDate today = today();
            if (u.signed.contains(today)) {
                throw new Fail("今天已经签到过了");
            }
            int amount = data.getAsJsonArray("signRewards").get(streak(u) % 7).getAsInt();
            u.signed.add(today);
            credit(u, amount, "每日签到");
            return map("amount", amount, "balance", u.balance);
        });
        API.put("a/v1/task/claimTask", r -> {
            User u = r.user("userId");
            JsonObject task = task(r.need("taskId"));
            TaskLog log = u.tasks.get(r.s("taskId"));
            if (log == null) {
                log = new TaskLog();
                log.taskLogId = next();
                log.status = "ACTIVE";
                log.updateDate = now();
                u.tasks.put(r.s("taskId"), log);
            }
            refreshTasks(u);
            return taskJson(u, task);
        });
        API.put("a/v1/task/completeTask", r -> {
            User u = null;
            String taskId = null;
            for (User x : users.values()) {
                for (Map.Entry<String, TaskLog> e : x.tasks.entrySet()) {
                    if (e.getValue().taskLogId.equals(r.s("taskLogId")) || x.id.equals(r.s("userId")) && e.getKey().equals(r.s("taskId"))) {
                        u = x;
                        taskId = e.getKey();
                    }
                }
            }
            if (u == null) {
                throw new Fail("任务不存在");
            }
            refreshTasks(u);
            TaskLog log = u.tasks.get(taskId);
            if (!"COMPLETE".equals(log.status)) {
                throw new Fail("PICKED".equals(log.status) ? "奖励已领取" : "任务还没有完成");
            }
            JsonObject task = task(taskId);
            log.status = "PICKED";
            log.updateDate = now();
            int amount = task.get("amount").getAsInt();
            credit(u, amount, "任务奖励：" + str(task, "name"));
            return map("amount", amount, "balance", u.balance);
        });
        API.put("a/v1/task/getUserTasks", r -> page(userTasks(r.user("userId"), r.num("type") == 1), r.num("page"), PAGE));
        API.put("a/v1/account/getAccount", r -> {
            User u = r.user("userId");
            points(r);
            return map("balance", u.balance);
        });
        API.put("a/v1/account/getAccountStatementPage", r -> {
            User u = r.user("userId");
            points(r);
            boolean spend = r.num("type") == 1;
            return page(u.rows.stream().filter(x -> x.spend == spend).collect(Collectors.toList()), r.num("page"), PAGE);
        });
        API.put("p/v1/product/getTopicProductList", r -> {
            if (!r.need("topicId").equals("1")) {
                throw new Fail("专题不存在");
            }
            return page(data.getAsJsonArray("prizes"), r.num("page"), PAGE);
        });

        // orders (billing stand-in: never paid here)
        API.put("o/v1/pay/weixinAppPay", r -> {
            User u = r.user("userId");
            Order o = order(r.need("orderId"), u.id);
            if (!r.s("grouponId").isEmpty()) {
                o.grouponId = r.s("grouponId");
            }
            JsonObject pay = data.getAsJsonObject("pay");
            // The prepayid is random here, not one issued by WeChat Pay's unified-order API as a
            // real payment needs. The app can open the payment step, but no order is ever paid.
            Map<String, Object> sign = new TreeMap<>(map("appid", str(pay, "appid"), "noncestr", token().substring(0, 32),
                    "package", "Sign=WXPay", "partnerid", str(pay, "partnerid"), "prepayid", "wx" + token().substring(0, 30),
                    "timestamp", String.valueOf(clock.millis() / 1000)));
            String text = sign.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
            sign.put("sign", hex(md5((text + "&key=" + str(pay, "key")).getBytes(StandardCharsets.UTF_8))).toUpperCase());
            sign.put("packageValue", sign.remove("package"));
            return sign;
        });
        API.put("o/v1/order/detail", r -> {
            Order o = order(r.need("orderId"), null);
            return map("order", o, "groupon", o.grouponId == null ? null : map("id", o.grouponId, "oid", o.id));
        });

        // my courses
        API.put("home/v1/config/home2Init", r -> {
            if (r.s("uid").isEmpty()) {
                return map();
            }
            User u = r.user("uid");
            List<Lesson> lessons = lessons(u);
            if (lessons.isEmpty()) {
                return map("head", u.head, "userName", u.username);
            }
            LocalDate today = today();
            JsonObject mc = data.getAsJsonObject("myCourse");
            List<Object> future = new ArrayList<>(), todays = new ArrayList<>();
            for (Lesson l : lessons) {
                if (!l.date.isBefore(today)) {
                    (l.date.isAfter(today) ? future : todays).add(item(u, l));
                }
            }
            Lesson first = lessons.get(0), last = lessons.stream().filter(l -> !l.date.isAfter(today)).reduce((a, b) -> b).orElse(first);
            return map("head", u.head, "userName", u.username, "level", str(last.series, "level"),
                    "levelValue", (int) lessons.stream().filter(l -> l.series == last.series && learned(u, l.courseId) == 1).count(),
                    "levelCount", (int) lessons.stream().filter(l -> l.series == last.series).count(),
                    "studyDays", u.studyDays.size(), "stydyingWeek", (int) (Math.max(0, ChronoUnit.DAYS.between(first.date, today)) / 7 + 1),
                    "works", String.valueOf(works.stream().filter(w -> w.studentId.equals(u.id)).count()),
                    "adContent", str(mc, "adContent"), "adUrl", str(mc, "adUrl"),
                    "studentCourseListGroup", map("tips", mc.get("tips"), "futureList", future, "todayList", todays),
                    "studentCourseItemList", page(past(u), 0, PAGE).get("content"));
        });
        API.put("ts/v1/teaching/student/history/course/list", r -> page(past(r.user("studentId")), r.num("page"), PAGE));
        API.put("ts/v1/teaching/student/system/admin", r -> {
            User u = r.user("studentId");
            List<Lesson> system = lessons(u).stream().filter(BackendServer::paid).collect(Collectors.toList());
            if (system.isEmpty()) {
                return null;
            }
            JsonObject series = system.get(0).series;
            Set<String> ids = system.stream().map(l -> l.courseId).collect(Collectors.toSet());
            int finished = (int) system.stream().filter(l -> learned(u, l.courseId) == 1).count();
            long locked = system.stream().filter(l -> l.date.isAfter(today())).count();
            return map("studentId", u.id, "progress", str(series, "level"), "remainingWeek", String.valueOf((locked * series.get("intervalDays").getAsInt() + 6) / 7),
                    "task", (int) works.stream().filter(w -> w.studentId.equals(u.id) && ids.contains(w.courseId)).count(),
                    "learnedDay", u.studyDays.size(), "finishedLesson", finished, "sumLesson", system.size(),
                    "unitInfo", str(series, "name") + " " + str(series, "level"), "progressUnit", finished + "节课");
        });

        // classroom
        API.put("ts/v1/teaching/student/course/getCourseDetail", r -> {
            Progress pr = progress(r);
            String id = r.s("courseId");
            JsonObject c = courseData(id), teacher = data.getAsJsonObject("teacher");
            Lesson lesson = lessons(r.u).stream().filter(l -> l.courseId.equals(id)).findFirst().get();
            List<Object> learned = new ArrayList<>();
            pr.learnedIndex.forEach((k, v) -> learned.add(map("chapter", k, "paragraphIndex", String.valueOf(v))));
            JsonArray template = data.getAsJsonArray("paragraphs");
            List<Object> paragraphs = new ArrayList<>();
            for (int i = 0; i < template.size(); i++) {
                JsonObject p = template.get(i).getAsJsonObject().deepCopy();
                String pid = paragraphId(id, i);
                p.addProperty("id", pid);
                p.addProperty("order", i);
                p.addProperty("isStudy", pr.open.contains(pid) ? 1 : 0);
                p.addProperty("icon", "{base}/static/paragraph_" + i + ".png");
                p.addProperty("disableIcon", "{base}/static/paragraph_locked.png");
                paragraphs.add(p);
            }
            return map("courseName", str(c, "title"), "desc", str(c, "desc"), "coverImage", "{base}/static/cover_" + id + "_320x180.png",
                    "star", pr.star, "contentUrl", PRIVATE_PREFIX + "c" + id + ".zip", "masterplateUrl", str(data, "masterplateUrl"),
                    "teacherName", str(teacher, "name"), "teacherHead", str(teacher, "head"), "learned", pr.learned,
                    "feedback", pr.feedback, "suggest", pr.suggest, "learnedParagraphList", learned, "paragraphList", paragraphs,
                    "startDate", lesson.date.toString(), "courseLevel", str(lesson.series, "level"));
        });
        API.put("ts/v1/teaching/student/course/open", r -> {
            progress(r).opened = true;
            return null;
        });
        API.put("ts/v1/teaching/student/course/chapter/open", r -> {
            Progress pr = progress(r);
            paragraph(r, "chapter");
            pr.opened = true;
            pr.open.add(r.s("chapter"));
            return null;
        });
        API.put("ts/v1/teaching/student/course/chapter/paragraph/learned", r -> {
            Progress pr = progress(r);
            paragraph(r, "chapter");
            int index = pr.learnedIndex.merge(r.s("chapter"), r.num("paragraphIndex"), Math::max);
            return map("chapter", r.s("chapter"), "paragraphIndex", String.valueOf(index));
        });
        API.put("ts/v1/teaching/student/paragraph/star", r -> {
            Progress pr = progress(r);
            paragraph(r, "paragraph");
            int star = r.num("star");
            if (star < 1 || star > 3) {
                throw new Fail("星星数不正确");
            }
            pr.star += star;
            pr.interactions++;
            credit(r.u, star, "课堂互动得星");
            return map("star", pr.star, "balance", r.u.balance);
        });
        API.put("ts/v1/teaching/student/chapter/completed", r -> {
            Progress pr = progress(r);
            int i = paragraph(r, "chapter");
            pr.done.add(r.s("chapter"));
            JsonArray template = data.getAsJsonArray("paragraphs");
            for (int j = i + 1; j < template.size(); j++) {
                if (template.get(j).getAsJsonObject().get("group").getAsInt() == 0) {
                    pr.open.add(paragraphId(r.s("courseId"), j));
                    break;
                }
            }
            return null;
        });
        API.put("ts/v1/teaching/student/course/completed", r -> {
            progress(r).learned = 1;
            return null;
        });
        API.put("ts/v1/teaching/student/course/feedback/isLike", r -> {
            Progress pr = progress(r);
            pr.isLike = r.need("isLike");
            pr.feedback = 1;
            return null;
        });
        API.put("ts/v1/teaching/student/course/feedback/likeMore", r -> {
            Progress pr = progress(r);
            if (r.body == null || !r.body.has("likes") || !r.body.get("likes").isJsonArray()) {
                throw new Fail("缺少参数likes");
            }
            pr.likes = r.body.get("likes");
            pr.suggest = 1;
            return null;
        });

        // works, reports, works wall
        API.put("ts/v1/teaching/course/task", r -> {
            progress(r);
            Work w = new Work();
            w.id = next();
            w.ctime = String.valueOf(clock.millis());
            w.studentId = r.u.id;
            w.courseId = r.s("courseId");
            w.taskImage = r.s("taskImage");
            w.taskVideo = r.s("taskVideo");
            w.taskSound = r.s("taskSound");
            w.taskSoundSecond = r.s("taskSoundSecond").isEmpty() ? 0 : r.num("taskSoundSecond");
            w.taskImageWidth = r.s("taskImageWidth").isEmpty() ? "0" : String.valueOf(r.num("taskImageWidth"));
            w.taskImageHeight = r.s("taskImageHeight").isEmpty() ? "0" : String.valueOf(r.num("taskImageHeight"));
            if (w.taskImage.isEmpty() && w.taskVideo.isEmpty()) {
                throw new Fail("作品不能为空");
            }
            JsonObject teacher = data.getAsJsonObject("teacher");
            Comment c = new Comment();
            c.id = next();
            c.soundComment = str(teacher, "commentSound");
            c.soundCommentSecond = teacher.get("commentSeconds").getAsInt();
            w.comments.add(c);
            works.add(0, w);
            return map("id", w.id);
        });
        API.put("ts/v1/teaching/student/course/last/report", r -> {
            User u = r.user("studentId");
            String id = r.need("courseId");
            Work w = works.stream().filter(x -> x.studentId.equals(u.id) && x.courseId.equals(id)).findFirst().orElse(null);
            if (w == null) {
                return null;
            }
            Progress pr = u.progress.get(id);
            return map("courseName", str(courseData(id), "title"), "taskUrl", str(data, "workShareUrl") + w.id, "studyDay", u.studyDays.size(),
                    "interactNumber", pr == null ? 0 : pr.interactions, "taskNumber", works.stream().filter(x -> x.studentId.equals(u.id)).count(),
                    "student", map("username", u.username, "head", u.head),
                    "task", map("id", w.id, "share", w.share, "taskImage", w.taskImage, "taskVideo", w.taskVideo, "taskImageWidth", w.taskImageWidth,
                            "taskImageHeight", w.taskImageHeight, "taskReportImage", w.reportImage));
        });
        API.put("ts/v1/teaching/student/course/task/share", r -> {
            User u = r.user("studentId");
            Work w = work(r.need("taskId"));
            if (!w.studentId.equals(u.id)) {
                throw new Fail("只能分享自己的作品");
            }
            if (w.share == 0) {
                w.share = 1;
                credit(u, data.get("shareReward").getAsInt(), "分享作品");
            }
            return map();
        });
        API.put("ts/v1/teaching/student/course/update/report/image", r -> {
            work(r.need("taskId")).reportImage = r.need("reportImage");
            return map();
        });
        API.put("ts/v1/teaching/course/task/wall", r -> {
            User viewer = r.user("studentId");
            String id = r.need("courseId");
            List<Work> list = works.stream().filter(w -> w.courseId.equals(id))
                    .sorted(Comparator.comparing((Work w) -> !w.studentId.equals(viewer.id))).collect(Collectors.toList());
            int size = Math.max(1, Math.min(50, r.s("size").isEmpty() ? 15 : r.num("size")));
            List<Object> content = list.stream().map(w -> (Object) map("like", w.likes.contains(viewer.id), "user", card(users.get(w.studentId)),
                    "studentCourseTask", w, "studentCourseTaskComment", w.comments)).collect(Collectors.toList());
            return page(content, r.num("page"), size);
        });
        API.put("ts/v1/teaching/student/course/task", r -> {
            Work w = work(r.need("taskId"));
            User owner = users.get(w.studentId);
            JsonObject teacher = data.getAsJsonObject("teacher");
            String title = str(courseData(w.courseId), "title");
            long minutes = (clock.millis() - Long.parseLong(w.ctime)) / 60_000;
            return map("courseTitle", title, "shareText", owner.username + "的作品《" + title + "》", "shareUrl", str(data, "workShareUrl") + w.id,
                    "teacherName", str(teacher, "name"), "teacherHead", str(teacher, "head"),
                    "pastTime", minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前",
                    "user", card(owner), "studentCourseTask", w, "studentCourseTaskComment", w.comments);
        });
        API.put("ts/v1/teaching/student/like/task", r -> like(r, true));
        API.put("ts/v1/teaching/student/like/task/cancel", r -> like(r, false));
        API.put("ts/v1/teaching/student/play/task/comment", r -> {
            User u = r.user("studentId");
            for (Work w : works) {
                for (Comment c : w.comments) {
                    if (c.id.equals(r.need("taskCommentId"))) {
                        c.listened |= w.studentId.equals(u.id);
                        return map();
                    }
                }
            }
            throw new Fail("点评不存在");
        });
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** {content, last, empty} for page (0-based) of a list or JSON array. */
    private static Map<String, Object> page(Object all, int page, int size) {
        List<Object> list = new ArrayList<>();
        if (all instanceof JsonArray) {
            ((JsonArray) all).forEach(list::add);
        } else {
            list.addAll((List<?>) all);
        }
        int from = Math.min(list.size(), Math.max(0, page) * size), to = Math.min(list.size(), from + size);
        return map("content", list.subList(from, to), "last", to >= list.size(), "empty", from == to);
    }

    private static String next() {
        return String.valueOf(++ids);
    }

    private static String token() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] md5(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static LocalDate today() {
        return LocalDate.now(clock);
    }

    private static String now() {
        return TIME.format(Instant.now(clock).atZone(clock.getZone()));
    }

    private static boolean complete(User u) {
        return !u.username.isEmpty() && !"DEFAULT".equals(u.sex) && !u.birthday.isEmpty() && !"0".equals(u.birthday)
                && !u.basePainting.isEmpty() && !u.head.isEmpty();
    }

    private static String age(User u) {
        if (u.birthday.isEmpty() || "0".equals(u.birthday)) {
            return "";
        }
        LocalDate born = Instant.ofEpochSecond(Long.parseLong(u.birthday)).atZone(clock.getZone()).toLocalDate();
        return Math.max(0, Period.between(born, today()).getYears()) + "岁";
    }

    private static Map<String, Object> card(User u) {
        return map("userId", u.id, "head", u.head, "username", u.username, "age", age(u));
    }

    private static void credit(User u, int amount, String desc) {
        u.balance += amount;
        Row row = new Row();
        row.desc = desc;
        row.amount = amount;
        row.updateDate = now();
        row.link = str(data, "coinIcon");
        u.rows.add(0, row);
    }

    private static void points(Req r) {
        if (!r.need("accountType").equals("POINTS")) {
            throw new Fail("账户类型不存在");
        }
    }

    /** Consecutive signed days up to yesterday, plus today when signed. */
    private static int streak(User u) {
        LocalDate d = today();
        if (!u.signed.contains(d)) {
            d = d.minusDays(1);
        }
        int n = 0;
        for (; u.signed.contains(d); d = d.minusDays(1)) {
            n++;
        }
        return n;
    }

    /** The 7 days of the current sign-in round, today's place in it given by the streak. */
    private static Map<String, Object> signInInfo(User u) {
        LocalDate today = today();
        boolean signedToday = u != null && u.signed.contains(today);
        int streak = u == null ? 0 : streak(u);
        LocalDate start = today.minusDays((signedToday ? streak - 1 : streak) % 7);
        JsonArray rewards = data.getAsJsonArray("signRewards");
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate d = start.plusDays(i);
            days.add(map("isSigned", u != null && u.signed.contains(d), "isToday", d.equals(today),
                    "signDate", d.getMonthValue() + "." + d.getDayOfMonth(), "amount", rewards.get(i).getAsInt()));
        }
        return map("continuousSignInNumber", streak, "signStatuses", days);
    }

    private static JsonObject task(String taskId) {
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            if (str(e.getAsJsonObject(), "taskId").equals(taskId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("任务不存在");
    }

    /** Moves the user's ACTIVE tasks whose action has been done to COMPLETE. */
    private static void refreshTasks(User u) {
        u.tasks.forEach((taskId, log) -> {
            String event = str(task(taskId), "event");
            boolean done = "profile".equals(event) && complete(u)
                    || "lesson".equals(event) && u.progress.values().stream().anyMatch(p -> !p.done.isEmpty())
                    || "sign3".equals(event) && streak(u) >= 3
                    || "share".equals(event) && works.stream().anyMatch(w -> w.studentId.equals(u.id) && w.share == 1)
                    || "pay".equals(event) && paidSince(u) != null;
            if ("ACTIVE".equals(log.status) && done) {
                log.status = "COMPLETE";
                log.updateDate = now();
            }
        });
    }

    /** The catalogue as the user's tasks: unfinished (NOACTIVE, ACTIVE, COMPLETE) or finished. */
    private static List<Object> userTasks(User u, boolean finished) {
        if (u != null) {
            refreshTasks(u);
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            Map<String, Object> t = taskJson(u, e.getAsJsonObject());
            if (finished == Arrays.asList("PICKED", "FAILED").contains(t.get("status"))) {
                list.add(t);
            }
        }
        return list;
    }

    private static Map<String, Object> taskJson(User u, JsonObject task) {
        TaskLog log = u == null ? null : u.tasks.get(str(task, "taskId"));
        String type = str(task, "type"), gotoUrl = str(task, "gotoUrl");
        if (u != null && (type.equals("COURSE") ? paidSince(u) != null : type.equals("LEARN_CONTENT") && !lessons(u).isEmpty())) {
            gotoUrl = "artaiclass://open?page=mycourse";
        }
        return map("taskId", str(task, "taskId"), "taskLogId", log == null ? null : log.taskLogId, "type", type, "gotoUrl", gotoUrl,
                "name", str(task, "name"), "desc", str(task, "desc"), "amount", task.get("amount").getAsInt(),
                "status", log == null ? "NOACTIVE" : log.status, "updateDate", log == null ? "" : log.updateDate);
    }

    private static Order order(String id, String userId) {
        return orders.computeIfAbsent(id, k -> {
            Order o = new Order();
            o.id = k;
            o.userId = userId;
            o.status = "UNPAID";
            o.regtype = userId != null && paidSince(users.get(userId)) != null ? "RENEW" : "FIRST_ORDER";
            o.date = today();
            return o;
        });
    }

    private static LocalDate paidSince(User u) {
        return orders.values().stream().filter(o -> u.id.equals(o.userId) && ("PAYMENT".equals(o.status) || "COMPLETED".equals(o.status)))
                .map(o -> o.date).min(Comparator.naturalOrder()).orElse(null);
    }

    private static boolean paid(Lesson l) {
        return l.series.get("paid").getAsBoolean();
    }

    /** The user's lessons by date: the free series from sign-up, the paid ones from the first paid order. */
    private static List<Lesson> lessons(User u) {
        List<Lesson> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            LocalDate start = s.get("paid").getAsBoolean() ? paidSince(u) : u.created;
            JsonArray courses = s.getAsJsonArray("courses");
            for (int i = 0; start != null && i < courses.size(); i++) {
                out.add(new Lesson(courses.get(i).getAsString(), s, i, start.plusDays((long) i * s.get("intervalDays").getAsInt())));
            }
        }
        out.sort(Comparator.comparing((Lesson l) -> l.date));
        return out;
    }

    /** Unlocked lessons before today, newest first. */
    private static List<Object> past(User u) {
        List<Object> list = new ArrayList<>();
        lessons(u).stream().filter(l -> l.date.isBefore(today())).forEach(l -> list.add(0, item(u, l)));
        return list;
    }

    private static int learned(User u, String courseId) {
        Progress pr = u.progress.get(courseId);
        return pr == null ? 0 : pr.learned;
    }

    private static Map<String, Object> item(User u, Lesson l) {
        JsonObject c = courseData(l.courseId);
        Progress pr = u.progress.get(l.courseId);
        boolean locked = l.date.isAfter(today());
        String date = l.date.getMonthValue() + "月" + l.date.getDayOfMonth() + "日";
        String state = locked ? "未解锁" : pr == null || !pr.opened ? "未开始" : pr.learned == 1 ? "已完成" : "学习中";
        return map("courseId", l.courseId, "title", str(c, "title"), "image", "{base}/static/course_" + l.courseId + "_160x120.png",
                "startTime", date, "dayOfWeek", WEEK[l.date.getDayOfWeek().getValue() - 1],
                "processing", str(l.series, "name") + " 第" + (l.index + 1) + "课", "desc", str(c, "desc"), "tag", str(c, "tag"),
                "star", pr == null ? 0 : pr.star, "locked", locked ? 1 : 0, "courseState", state,
                "courseStateTip", locked ? "本课将于" + date + "解锁" : "", "liveUrl", "", "lessonType", str(l.series, "lessonType"));
    }

    private static JsonObject courseData(String id) {
        return data.getAsJsonObject("courses").getAsJsonObject(id);
    }

    /** The course id of a package object name such as c604.zip, or null. */
    private static String course(String objectName) {
        Matcher m = PACKAGE.matcher(objectName);
        return m.matches() && courseData(m.group(1)) != null ? m.group(1) : null;
    }

    private static String paragraphId(String courseId, int index) {
        return courseId + String.format("%02d", index);
    }

    /** The student's progress in an unlocked lesson of theirs; the first paragraph and the
     * teacher-call rows start open. Counts today as a study day. */
    private static Progress progress(Req r) {
        User u = r.user("studentId");
        String id = r.need("courseId");
        Lesson lesson = lessons(u).stream().filter(l -> l.courseId.equals(id)).findFirst().orElseThrow(() -> new Fail("没有报名这节课"));
        if (lesson.date.isAfter(today())) {
            throw new Fail("课程还没有解锁");
        }
        u.studyDays.add(today());
        return u.progress.computeIfAbsent(id, k -> {
            Progress pr = new Progress();
            JsonArray template = data.getAsJsonArray("paragraphs");
            boolean first = true;
            for (int i = 0; i < template.size(); i++) {
                boolean normal = template.get(i).getAsJsonObject().get("group").getAsInt() == 0;
                if (!normal || first) {
                    pr.open.add(paragraphId(id, i));
                }
                if (normal) {
                    first = false;
                }
            }
            return pr;
        });
    }

    /** The index of the paragraph named by parameter key in the request's course. */
    private static int paragraph(Req r, String key) {
        String pid = r.need(key);
        for (int i = 0; i < data.getAsJsonArray("paragraphs").size(); i++) {
            if (paragraphId(r.s("courseId"), i).equals(pid)) {
                return i;
            }
        }
        throw new Fail("环节不存在");
    }

    private static Work work(String id) {
        return works.stream().filter(w -> w.id.equals(id)).findFirst().orElseThrow(() -> new Fail("作品不存在"));
    }

    private static Object like(Req r, boolean like) {
        User u = r.user("studentId");
        Work w = work(r.need("taskId"));
        if (like) {
            w.likes.add(u.id);
        } else {
            w.likes.remove(u.id);
        }
        return map("del", like ? "0" : "1", "studentId", u.id, "flagId", w.id, "type", "TASK");
    }
}
