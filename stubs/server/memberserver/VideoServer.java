// Stand-in for the video endpoints of the member server (port 17001 of member.example), which
// cannot be had here. MemberServer hands it every path it does not answer itself. The videos,
// gamers and heroes come from video-data.json; it keeps likes, shares, stars, watched videos,
// follows, deleted videos and funny-video status per user. Lists are paged newest first after
// the cursor (lastOldestTime, lastMaxNum) of the last video of the page before. Not part of the app.
package memberserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class VideoServer {
    private final MemberServer members;
    private final JsonObject data;
    private final int pageSize;
    /** The videos with their kept counts (praiseCount, transCount) and funny status (isValid). */
    private final List<JsonObject> videos = new ArrayList<>();
    private final Set<String> deleted = new HashSet<>();
    private final Map<String, Set<String>> praised = new HashMap<>();
    private final Map<String, Set<String>> starred = new HashMap<>();
    private final Map<String, Set<String>> seen = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, Integer> midStatus = new HashMap<>();

    public VideoServer(MemberServer members, File dataFile) throws IOException {
        this.members = members;
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        pageSize = data.get("pageSize").getAsInt();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject().deepCopy());
        }
    }

    /** The reply to a video path, or null when the path is not one. */
    public synchronized JsonObject answer(String path, JsonObject body) {
        String action = text(body, "action");
        String game = text(body, "gameID");
        MemberServer.User user = user(body);
        switch (path) {
            case "gamerVideo/recommend":
                return page(body, user, v -> v.get("gameID").getAsString().equals(game) && flag(v, "recommend"));
            case "gamerVideo/getVideoList":
                return page(body, user, v -> v.get("gameID").getAsString().equals(game) && flag(v, "esports"));
            case "gamerVideo/getHappyVideo":
                return page(body, user, v -> v.get("gameID").getAsString().equals(game) && v.get("isValid").getAsInt() > 0);
            case "gamerVideo/getGamerHeroList":
                return gamerHeroList(body, user, action);
            case "gamerVideo/searchVideoList":
                return search(body, user);
            case "follow":
                return follow(body, user, action, game);
            case "gamerVideo/savePraiseTrans":
                return praiseTrans(body, user);
            case "gamerVideo/saveVideoInfo":
                return saveVideoInfo(body, user);
            case "gamerVideo/changeHappyVideoStatus":
                return happyStatus(body, user);
            case "gamerLive/delSelfVideoListInfo":
                return deleteOwn(body, user);
            default:
                return null;
        }
    }

    public synchronized int praiseCount(String videoID) {
        JsonObject video = video(videoID);
        return video == null ? -1 : video.get("praiseCount").getAsInt();
    }

    public synchronized int transCount(String videoID) {
        JsonObject video = video(videoID);
        return video == null ? -1 : video.get("transCount").getAsInt();
    }

    public synchronized boolean praised(String openid, String videoID) {
        return set(praised, openid).contains(videoID);
    }

    public synchronized boolean starred(String openid, String videoID) {
        return set(starred, openid).contains(videoID);
    }

    public synchronized boolean seen(String openid, String videoID) {
        return set(seen, openid).contains(videoID);
    }

    public synchronized boolean follows(String openid, String gamerID) {
        return set(follows, openid).contains(gamerID);
    }

    public synchronized int followerNum(String gamerID) {
        JsonObject gamer = entry("gamers", gamerID);
        int count = gamer == null ? 0 : gamer.get("fans").getAsInt();
        for (Set<String> followed : follows.values()) {
            count += followed.contains(gamerID) ? 1 : 0;
        }
        return count;
    }

    public synchronized boolean deleted(String videoID) {
        return deleted.contains(videoID);
    }

    /** The funny-video status of a video: isValid (1 in the funny list) and the mid status. */
    public synchronized int happyStatus(String videoID) {
        JsonObject video = video(videoID);
        return video == null ? -1 : video.get("isValid").getAsInt();
    }

    public synchronized int midStatus(String videoID) {
        return midStatus.getOrDefault(videoID, 0);
    }

    private JsonObject gamerHeroList(JsonObject body, MemberServer.User user, String action) {
        JsonObject reply;
        JsonObject head;
        if ("getGamerVideoList".equals(action)) {
            String gamerID = text(body, "gamerID");
            head = entry("gamers", gamerID);
            reply = page(body, user, v -> gamerID.equals(text(v, "gamerID")));
            if (head != null) {
                reply.addProperty("followerNum", followerNum(gamerID));
                reply.addProperty("isFollow", user != null && set(follows, user.openid).contains(gamerID) ? 1 : 0);
            }
        } else if ("getHeroSliceVideoList".equals(action)) {
            String heroID = text(body, "heroID");
            head = entry("heroes", heroID);
            reply = page(body, user, v -> heroID.equals(text(v, "heroID")));
        } else {
            return error(MemberServer.BAD_REQUEST, "unknown action " + action);
        }
        if (head == null) {
            return error(MemberServer.BAD_REQUEST, "no such gamer or hero");
        }
        String id = head.get("id").getAsString();
        int count = 0;
        for (JsonObject video : videos) {
            boolean his = id.equals(text(video, "gamerID")) || id.equals(text(video, "heroID"));
            count += his && !deleted.contains(text(video, "videoID")) ? 1 : 0;
        }
        reply.addProperty("nickName", head.get("name").getAsString());
        reply.addProperty("headUrl", files() + head.get("head").getAsString());
        reply.addProperty("gamerPraises", head.get("praises").getAsInt());
        reply.addProperty("gamerVideoNum", count);
        return reply;
    }

    /** Videos whose title, hero or gamer name holds searchField, of the game in searchType if one is given. */
    private JsonObject search(JsonObject body, MemberServer.User user) {
        String field = text(body, "searchField");
        String type = text(body, "searchType");
        if (field.isEmpty()) {
            return error(MemberServer.BAD_REQUEST, "searchField is needed");
        }
        JsonObject reply = page(body, user, v -> (type.isEmpty() || type.equals(text(v, "gameID")))
                && (text(v, "title").contains(field) || text(v, "heroName").contains(field) || text(v, "gamerName").contains(field)));
        reply.addProperty("searchType", type);
        return reply;
    }

    private JsonObject follow(JsonObject body, MemberServer.User user, String action, String game) {
        if ("getvideolist".equals(action)) {
            Set<String> followed = user == null ? new HashSet<>() : set(follows, user.openid);
            return page(body, user, v -> v.get("gameID").getAsString().equals(game) && followed.contains(text(v, "gamerID")));
        }
        if (!"follow".equals(action) && !"undo".equals(action)) {
            return error(MemberServer.BAD_REQUEST, "unknown action " + action);
        }
        if (user == null) {
            return error(MemberServer.BAD_TOKEN, "access token is not valid");
        }
        String uid = text(body, "uid");
        if (entry("gamers", uid) == null) {
            return error(MemberServer.BAD_REQUEST, "no such gamer " + uid);
        }
        if ("follow".equals(action)) {
            set(follows, user.openid).add(uid);
        } else {
            set(follows, user.openid).remove(uid);
        }
        return error(MemberServer.OK, "ok");
    }

    private JsonObject praiseTrans(JsonObject body, MemberServer.User user) {
        boolean praises = !list(body, "praiseList").isEmpty() || !list(body, "delpraiseList").isEmpty();
        if (praises && user == null) {
            return error(MemberServer.BAD_TOKEN, "access token is not valid");
        }
        for (String id : list(body, "praiseList")) {
            if (set(praised, user.openid).add(id)) {
                count(id, "praiseCount", 1);
            }
        }
        for (String id : list(body, "delpraiseList")) {
            if (set(praised, user.openid).remove(id)) {
                count(id, "praiseCount", -1);
            }
        }
        for (String id : list(body, "transList")) {
            count(id, "transCount", 1);
        }
        return error(MemberServer.OK, "ok");
    }

    private JsonObject saveVideoInfo(JsonObject body, MemberServer.User user) {
        if (user == null) {
            return error(MemberServer.BAD_TOKEN, "access token is not valid");
        }
        set(seen, user.openid).addAll(list(body, "seenList"));
        set(seen, user.openid).removeAll(list(body, "delseenList"));
        set(starred, user.openid).addAll(list(body, "saveList"));
        set(starred, user.openid).removeAll(list(body, "delsaveList"));
        return error(MemberServer.OK, "ok");
    }

    private JsonObject happyStatus(JsonObject body, MemberServer.User user) {
        if (user == null) {
            return error(MemberServer.BAD_TOKEN, "access token is not valid");
        }
        for (String id : list(body, "happyVideoList")) {
            set(id, "isValid", 1);
        }
        for (String id : list(body, "delHappyVideoList")) {
            set(id, "isValid", 0);
        }
        for (String id : list(body, "changeMidStatusList")) {
            midStatus.put(id, 1 - midStatus.getOrDefault(id, 0));
        }
        for (String id : list(body, "deleteVideoList")) {
            if (video(id) != null) {
                deleted.add(id);
            }
        }
        return error(MemberServer.OK, "ok");
    }

    /** Deletes the user's own recorded videos (openid of the video); another's video is refused. */
    private JsonObject deleteOwn(JsonObject body, MemberServer.User user) {
        if (user == null) {
            return error(MemberServer.BAD_TOKEN, "access token is not valid");
        }
        List<String> ids = list(body, "delSelfVideoList");
        for (String id : ids) {
            JsonObject video = video(id);
            if (video == null || !user.openid.equals(text(video, "openid"))) {
                return error(MemberServer.BAD_REQUEST, "not your video " + id);
            }
        }
        deleted.addAll(ids);
        return error(MemberServer.OK, "ok");
    }

    /** The page after the request's cursor of the videos that pass, newest first, with the user's flags. */
    private JsonObject page(JsonObject body, MemberServer.User user, Predicate<JsonObject> filter) {
        String lastTime = text(body, "lastOldestTime");
        int lastNum = text(body, "lastMaxNum").isEmpty() ? 0 : Integer.parseInt(text(body, "lastMaxNum"));
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonObject video : videos) {
            if (!deleted.contains(text(video, "videoID")) && filter.test(video)) {
                chosen.add(video);
            }
        }
        chosen.sort((a, b) -> {
            int byTime = text(b, "time").compareTo(text(a, "time"));
            return byTime != 0 ? byTime : Integer.compare(b.get("num").getAsInt(), a.get("num").getAsInt());
        });
        JsonArray page = new JsonArray();
        for (JsonObject video : chosen) {
            String time = text(video, "time");
            int num = video.get("num").getAsInt();
            boolean after = lastTime.isEmpty() || time.compareTo(lastTime) < 0 || (time.equals(lastTime) && num < lastNum);
            if (after && page.size() < pageSize) {
                page.add(shown(video, user));
            }
        }
        JsonObject reply = error(MemberServer.OK, "ok");
        reply.add("videoList", page);
        reply.addProperty("zindex", text(body, "zindex"));
        reply.addProperty("searchType", text(body, "gameID"));
        return reply;
    }

    private JsonObject shown(JsonObject video, MemberServer.User user) {
        JsonObject shown = video.deepCopy();
        String id = text(video, "videoID");
        String gamer = text(video, "gamerID");
        String files = files();
        shown.addProperty("videoUrl", files + text(video, "videoUrl"));
        shown.addProperty("photoUrl", files + text(video, "photoUrl"));
        JsonObject head = entry("gamers", gamer);
        if (head != null) {
            shown.addProperty("gamerName", head.get("name").getAsString());
            shown.addProperty("gamerHeadURL", files + head.get("head").getAsString());
            shown.addProperty("gamerPraises", head.get("praises").getAsInt());
        }
        shown.addProperty("isPraise", user != null && set(praised, user.openid).contains(id) ? 1 : 0);
        shown.addProperty("isStar", user != null && set(starred, user.openid).contains(id) ? 1 : 0);
        shown.addProperty("isFollow", user != null && set(follows, user.openid).contains(gamer) ? 1 : 0);
        return shown;
    }

    /** The signed-in user of a request (its openid and accessToken), or null. */
    private MemberServer.User user(JsonObject body) {
        MemberServer.User user = members.user(text(body, "openid"));
        return user != null && text(body, "accessToken").equals(user.accessToken) ? user : null;
    }

    private String files() {
        // This server's files, where the data file's video, cover and head names are served.
        return members.installGuideUrl().replace("sdk/guidance/installGuide.json", "files/");
    }

    private JsonObject video(String id) {
        for (JsonObject video : videos) {
            if (id.equals(text(video, "videoID"))) {
                return video;
            }
        }
        return null;
    }

    private JsonObject entry(String kind, String id) {
        for (JsonElement element : data.getAsJsonArray(kind)) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private void count(String id, String key, int delta) {
        JsonObject video = video(id);
        if (video != null) {
            video.addProperty(key, Math.max(0, video.get(key).getAsInt() + delta));
        }
    }

    private void set(String id, String key, int value) {
        JsonObject video = video(id);
        if (video != null) {
            video.addProperty(key, value);
        }
    }

    private static Set<String> set(Map<String, Set<String>> sets, String openid) {
        return sets.computeIfAbsent(openid, k -> new LinkedHashSet<>());
    }

    /** The video ids of a list of the body ({videoID, gameID} entries). */
    private static List<String> list(JsonObject body, String key) {
        List<String> ids = new ArrayList<>();
        JsonElement list = body.get(key);
        if (list != null && list.isJsonArray()) {
            for (JsonElement entry : list.getAsJsonArray()) {
                ids.add(text(entry.getAsJsonObject(), "videoID"));
            }
        }
        return ids;
    }

    private static boolean flag(JsonObject video, String key) {
        return video.has(key) && video.get(key).getAsBoolean();
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body == null ? null : body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errCode", code);
        reply.addProperty("msg", message);
        return reply;
    }
}
