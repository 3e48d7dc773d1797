// Stand-in for the member server (member.example / member-test.example, ports 17000 and 17001),
// which cannot be had here: a small HTTP server over the JDK's com.sun.net.httpserver and Gson.
// It keeps users (made at their first signed-in request or WeChat code), their score, gold,
// level, missions and rights, and a gold bill row for each change; missions, rights with their
// gold price, the WeChat reward code and the ads (intelDelivery) come from member-data.json. Not part of the app: the
// tests and the start command run it in-process and point the app's config key at it.
package memberserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MemberServer {
    /** Error codes as the app reads them (MnaBaseResponse). */
    public static final int OK = 0;
    public static final int BAD_JSON = 2;
    public static final int BAD_REQUEST = 3;
    public static final int BAD_GOLD = 6;
    public static final int BAD_CODE = 1003;
    public static final int BAD_TOKEN = 1005;
    public static final int BAD_REFRESH_TOKEN = 1006;

    private static final int BILL_PAGE = 10;
    /** Gold bill times as the bill shows them; as text they sort like the times. */
    private static final java.time.format.DateTimeFormatter BILL_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class User {
        public String openid;
        public String platform;
        public String accessToken;
        public String refreshToken;
        public String nick;
        public String head;
        public int score;
        public int gold;
        public int accDays;
        public boolean wxSubscribed;
        public final List<String> rights = new ArrayList<>();
        public final Map<String, Integer> missions = new HashMap<>();
        public final List<JsonObject> bill = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    /** The video endpoints (video-data.json beside the member data); also on port 17001 when this runs on 17000. */
    public final VideoServer videos;
    private HttpServer videoPort;
    private long clockOffsetMillis;
    private int billNum;

    public MemberServer(File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        videos = new VideoServer(this, new File(dataFile.getAbsoluteFile().getParentFile(), "video-data.json"));
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        if (port == 17000) {
            // The app asks for the video endpoints at the same host on port 17001.
            videoPort = HttpServer.create(new InetSocketAddress("127.0.0.1", 17001), 0);
            videoPort.createContext("/", this::handle);
            videoPort.start();
        }
        return server.getAddress().getPort();
    }

    /**
     * The value for the app's MnaNetWorkIsDebug key. The app adds ":17000" or ":17001" to it; the
     * "?" turns that suffix into a query that each request drops, so the free port stays.
     */
    public String hostSetting() {
        int port = server.getAddress().getPort();
        // The app appends ":17000" to the host; on another port the "/?" turns that into a query.
        return port == 17000 ? "http://127.0.0.1" : "http://127.0.0.1:" + port + "/?";
    }

    /** The value for the app's InstallGuideUrl key: the install guide of this server. */
    public String installGuideUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/sdk/guidance/installGuide.json";
    }

    /** Serves the bytes at the returned address (an APK or an image made by a test or the start command). */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    public void stop() {
        server.stop(0);
        if (videoPort != null) {
            videoPort.stop(0);
        }
    }

    /** Moves the server's clock (getSvrTm) by the given milliseconds. */
    public synchronized void setClockOffset(long millis) {
        clockOffsetMillis = millis;
    }

    public synchronized User user(String openid) {
        return users.get(openid);
    }

    public String wxSubscriptionCode() {
        return data.get("wxSubscriptionCode").getAsString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("files/")) {
                sendFile(exchange, path.substring("files/".length()));
                return;
            }
            JsonObject body = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                try (InputStream in = exchange.getRequestBody()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
                    body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    body = null;
                }
                if (body == null) {
                    send(exchange, 200, error(BAD_JSON, "bad json"));
                    return;
                }
            }
            synchronized (this) {
                reply = answer(path, query, body);
            }
            send(exchange, reply == null ? 404 : 200, reply == null ? error(BAD_REQUEST, "no such path " + path) : reply);
        } catch (RuntimeException e) {
            send(exchange, 500, error(BAD_REQUEST, String.valueOf(e)));
        }
    }

    private JsonObject answer(String path, Map<String, String> query, JsonObject body) {
        switch (path) {
            case "score":
                return score(body);
            case "baseSvr":
                return baseSvr(body);
            case "getGoldBill":
                return goldBill(body);
            case "loginQQ":
                return profile(query, "qq");
            case "loginWx":
                return profile(query, "wx");
            case "getWxCode":
                return wxCode(query.get("usrCode"));
            case "refreshWxToken":
                return refreshWxToken(body);
            case "sdk/guidance/installGuide.json":
                return installGuide();
            case "intelDelivery":
                return intelDelivery(body);
            default:
                return videos.answer(path, body);
        }
    }

    /** The signed-in user of a request, made at its first QQ request; null when the token is wrong. */
    private User signedIn(String openid, String token, String platform) {
        User user = users.get(openid);
        if (user == null && "qq".equals(platform)) {
            user = newUser(openid, "qq");
            user.accessToken = token;
            user.nick = "QQ用户" + openid;
            user.head = "http://127.0.0.1/head/" + openid + ".png";
        } else if (user != null && "qq".equals(user.platform)) {
            user.accessToken = token;
        }
        return user != null && token.equals(user.accessToken) ? user : null;
    }

    private User newUser(String openid, String platform) {
        User user = new User();
        user.openid = openid;
        user.platform = platform;
        users.put(openid, user);
        changeGold(user, data.get("newUserGold").getAsInt(), "isnewuser");
        return user;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject score(JsonObject body) {
        String openid = text(body, "openid");
        String token = text(body, "accessToken");
        String action = text(body, "action");
        if (openid.isEmpty() || token.isEmpty() || action.isEmpty()) {
            return error(BAD_REQUEST, "openid, accessToken and action are needed");
        }
        User user = signedIn(openid, token, text(body, "platform"));
        if (user == null) {
            return error(BAD_TOKEN, "access token is not valid");
        }
        if ("getSelfInfo".equals(action)) {
            return ok(selfInfo(user));
        }
        if ("useRight".equals(action)) {
            JsonObject right = right(text(body, "arg"));
            if (right == null) {
                return error(BAD_REQUEST, "no such right");
            }
            int price = right.get("gold").getAsInt();
            if (user.gold < price) {
                return error(BAD_GOLD, "not enough gold");
            }
            changeGold(user, -price, "useRight:" + text(body, "arg"));
            return ok(selfInfo(user));
        }
        if ("usewxcode".equals(action)) {
            if (!wxSubscriptionCode().equals(text(body, "wxcode"))) {
                return error(BAD_CODE, "wrong code");
            }
            if (!user.wxSubscribed) {
                user.wxSubscribed = true;
                user.score += data.get("wxSubscriptionScore").getAsInt();
                changeGold(user, data.get("wxSubscriptionGold").getAsInt(), action);
            }
            return ok(selfInfo(user));
        }
        JsonObject mission = mission(action);
        if (mission == null) {
            return error(BAD_REQUEST, "unknown action " + action);
        }
        int done = user.missions.getOrDefault(action, 0);
        if (done < mission.get("maxTimes").getAsInt()) {
            user.missions.put(action, done + 1);
            user.score += mission.get("score").getAsInt();
            if ("acc".equals(action)) {
                user.accDays++;
            }
            changeGold(user, mission.get("gold").getAsInt(), action);
        }
        return ok(selfInfo(user));
    }

    private void changeGold(User user, int gold, String action) {
        if (gold == 0) {
            return;
        }
        user.gold += gold;
        JsonObject row = new JsonObject();
        row.addProperty("num", ++billNum);
        row.addProperty("action", action);
        row.addProperty("goldNum", String.valueOf(gold));
        row.addProperty("time", BILL_TIME.format(java.time.Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault())));
        user.bill.add(0, row);
    }

    private JsonObject mission(String action) {
        for (JsonElement mission : data.getAsJsonArray("missions")) {
            if (action.equals(mission.getAsJsonObject().get("action").getAsString())) {
                return mission.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject right(String name) {
        for (JsonElement right : data.getAsJsonArray("rights")) {
            if (name.equals(right.getAsJsonObject().get("right").getAsString())) {
                return right.getAsJsonObject();
            }
        }
        return null;
    }

    /** Mission text as the app parses it: finishedTimes_score_gold_maxTimes_timeInterval_isOnceTask_hasFinished. */
    private static String missionText(int done, int score, int gold, int maxTimes, boolean once) {
        return done + "_" + score + "_" + gold + "_" + maxTimes + "_0_" + (once ? 1 : 0) + "_" + (done >= maxTimes ? 1 : 0);
    }

    private JsonObject selfInfo(User user) {
        int step = data.get("scorePerLevel").getAsInt();
        JsonObject levelScore = new JsonObject();
        levelScore.addProperty("accDays", user.accDays);
        levelScore.addProperty("level", user.score / step + 1);
        levelScore.addProperty("curLevel", user.score % step);
        levelScore.addProperty("nextLevel", step);
        levelScore.addProperty("score", user.score);
        levelScore.addProperty("gold", user.gold);
        JsonObject missions = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("missions")) {
            JsonObject mission = element.getAsJsonObject();
            String action = mission.get("action").getAsString();
            int maxTimes = mission.get("maxTimes").getAsInt();
            missions.addProperty(action, missionText(user.missions.getOrDefault(action, 0),
                    mission.get("score").getAsInt(), mission.get("gold").getAsInt(), maxTimes, maxTimes == 1));
        }
        JsonObject special = new JsonObject();
        special.addProperty("wxSubscription", missionText(user.wxSubscribed ? 1 : 0,
                data.get("wxSubscriptionScore").getAsInt(), data.get("wxSubscriptionGold").getAsInt(), 1, true));
        JsonObject content = new JsonObject();
        content.add("missonStatus", missions);
        content.addProperty("openid", user.openid);
        content.add("levelScore", levelScore);
        content.addProperty("updateTime", String.valueOf(now() / 1000));
        content.addProperty("right", String.join(",", user.rights));
        content.add("specialMission", special);
        return content;
    }

    private JsonObject baseSvr(JsonObject body) {
        String action = text(body, "action");
        if ("getSvrTm".equals(action)) {
            JsonObject content = new JsonObject();
            content.addProperty("svrTime", now());
            return ok(content);
        }
        if ("getRight".equals(action)) {
            JsonObject content = new JsonObject();
            content.add("rightlist", data.getAsJsonArray("rights").deepCopy());
            return ok(content);
        }
        return error(BAD_REQUEST, action.isEmpty() ? "action is needed" : "unknown action " + action);
    }

    /** One page of the user's gold bill, newest first, after the row (lastOldestTime, lastMaxNum). */
    private JsonObject goldBill(JsonObject body) {
        User user = signedIn(text(body, "openid"), text(body, "accessToken"), text(body, "platform"));
        if (user == null) {
            return error(BAD_TOKEN, "access token is not valid");
        }
        // The first page comes with an empty cursor.
        String lastTime = text(body, "lastOldestTime");
        int lastNum;
        try {
            lastNum = Integer.parseInt(text(body, "lastMaxNum"));
        } catch (NumberFormatException e) {
            return error(BAD_REQUEST, "lastOldestTime and lastMaxNum are needed");
        }
        JsonArray page = new JsonArray();
        for (JsonObject row : user.bill) {
            String time = row.get("time").getAsString();
            int num = row.get("num").getAsInt();
            boolean after = lastTime.isEmpty() || time.compareTo(lastTime) < 0 || (time.equals(lastTime) && num < lastNum);
            if (after && page.size() < BILL_PAGE) {
                page.add(row);
            }
        }
        JsonObject reply = error(OK, "ok");
        reply.add("content", page);
        return reply;
    }

    private JsonObject profile(Map<String, String> query, String platform) {
        String openid = query.getOrDefault("openid", "");
        String token = query.getOrDefault("access_token", "");
        if (openid.isEmpty() || token.isEmpty()) {
            return error(BAD_REQUEST, "openid and access_token are needed");
        }
        User user = signedIn(openid, token, platform);
        if (user == null || !platform.equals(user.platform)) {
            return error(BAD_TOKEN, "access token is not valid");
        }
        JsonObject content = new JsonObject();
        content.addProperty("ret", 0);
        content.addProperty("msg", "");
        content.addProperty("nickname", user.nick);
        content.addProperty("qq".equals(platform) ? "figureurl_qq" : "headimgurl", user.head);
        return ok(content);
    }

    /** Trades a WeChat sign-in code for tokens; the code names the account, each code works once. */
    private JsonObject wxCode(String code) {
        if (code == null || code.isEmpty()) {
            return error(BAD_REQUEST, "usrCode is needed");
        }
        if (wxCodes.containsKey(code)) {
            return error(BAD_CODE, "code already used");
        }
        String openid = "wx_" + code;
        wxCodes.put(code, openid);
        User user = users.get(openid);
        if (user == null) {
            user = newUser(openid, "wx");
            user.nick = "微信用户" + code;
            user.head = "http://127.0.0.1/head/" + openid + ".png";
        }
        return ok(ticket(user, true));
    }

    private JsonObject refreshWxToken(JsonObject body) {
        User user = users.get(text(body, "openid"));
        if (user == null || !"wx".equals(user.platform) || !text(body, "refreshToken").equals(user.refreshToken)) {
            return error(BAD_REFRESH_TOKEN, "refresh token is not valid");
        }
        boolean keep = "1".equals(text(body, "isCheckATK")) && text(body, "accessToken").equals(user.accessToken);
        return ok(ticket(user, !keep));
    }

    private JsonObject ticket(User user, boolean renew) {
        if (renew) {
            user.accessToken = "wx_access_" + UUID.randomUUID();
            if (user.refreshToken == null) {
                user.refreshToken = "wx_refresh_" + UUID.randomUUID();
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("access_token", user.accessToken);
        content.addProperty("expires_in", 7200);
        content.addProperty("refresh_token", user.refreshToken);
        content.addProperty("openid", user.openid);
        content.addProperty("unionid", "union_" + user.openid);
        return content;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    private static JsonObject ok(JsonObject content) {
        JsonObject reply = error(OK, "ok");
        reply.add("content", content);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", code);
        reply.addProperty("msg", message);
        return reply;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    /** Each brand's tip of the data file, its image served from this server's files. */
    private JsonObject installGuide() {
        JsonObject guide = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("installGuide").entrySet()) {
            JsonObject tip = entry.getValue().getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("text", tip.get("text").getAsString());
            answer.addProperty("img", "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + tip.get("img").getAsString());
            guide.add(entry.getKey(), answer);
        }
        return guide;
    }

    /**
     * The first ad of the data file whose time window (begin, end: local date-times) holds the
     * server's clock and whose networks (none: every network) hold the request's network. Its
     * picture, icon and download are this server's files; flowid is made from the device key and
     * the ad. No such ad: flag 0, which the app takes as nothing to show.
     */
    private JsonObject intelDelivery(JsonObject body) {
        String devkey = text(body, "devkey");
        if (devkey.isEmpty()) {
            return error(BAD_REQUEST, "devkey is needed");
        }
        String network = text(body, "network");
        long now = now();
        for (JsonElement element : data.getAsJsonArray("ads")) {
            JsonObject ad = element.getAsJsonObject();
            long begin = millis(ad.get("begin").getAsString());
            long end = millis(ad.get("end").getAsString());
            JsonArray networks = ad.getAsJsonArray("networks");
            if (now < begin || now >= end || (networks != null && !networks.contains(new JsonPrimitive(network)))) {
                continue;
            }
            JsonObject content = ad.getAsJsonObject("content").deepCopy();
            String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
            content.addProperty("pic", files + content.get("pic").getAsString());
            content.addProperty("icon", files + content.get("icon").getAsString());
            JsonObject cdn = content.getAsJsonObject("tagCdnChannelUrls");
            cdn.addProperty("url", files + cdn.get("url").getAsString());
            content.addProperty("flag", 1);
            content.addProperty("flowid", devkey + "_" + content.getAsJsonObject("report").get("itemid").getAsString() + "_" + now / 1000);
            return ok(content);
        }
        JsonObject none = new JsonObject();
        none.addProperty("flag", 0);
        return ok(none);
    }

    private static long millis(String localDateTime) {
        return LocalDateTime.parse(localDateTime).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(name);
        }
        if (bytes == null) {
            send(exchange, 404, error(BAD_REQUEST, "no such file " + name));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java memberserver.MemberServer [port]. */
    public static void main(String[] args) throws IOException {
        MemberServer server = new MemberServer(new File("stubs/server/member-data.json"));
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("member server on port " + port + ", set MnaNetWorkIsDebug to " + server.hostSetting());
    }
}
