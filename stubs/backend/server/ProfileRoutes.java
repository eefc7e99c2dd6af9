/*
 * Registers the profile, follow, follower-list, profile-edit and picture-upload endpoints on the
 * shared db. A follow is a {regId, followId} pair object in the "follows" array, and
 * "notifications" holds the same kind of pair. JsonArray remove and contains compare these pairs
 * by equality, so a follow request removes an existing pair or else adds a new one. Following also
 * turns notifications on, and unfollowing clears them. detail lays a stored user over
 * "profileDefaults" and recounts posts, likes, followers and followings on every call. myUpload
 * looks up the "POST v4/generalInfo/find" handler only when it is called. Picture uploads parse
 * the multipart body here and save the file through UploadRoutes.keep.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Endpoints of profiles, follows and profile edits, answered from the in-memory store. */
final class ProfileRoutes {

    private static final String[] EDITABLE = {"userName", "userStatus", "coverText", "youtubeProfile", "instaProfile", "facebookProfile"};

    static void register(BackendServer s) {
        JsonObject db = s.db;
        s.routes.put("POST v1/dpStatus/account/profile", r -> {
            JsonObject q = r.json();
            int viewer = num(q, "userId"), id = num(q, "followerId");
            JsonObject d = detail(db, id, viewer);
            if (d == null) {
                r.replyEncrypted(message(false, "No such user"));
                return;
            }
            JsonObject out = message(true, "");
            for (String k : new String[]{"userId", "userName", "userImage", "isFollow", "topicToSubscribe"}) out.add(k, d.get(k));
            for (String k : new String[]{"insta", "facebook", "youtube"}) out.add(k + "ProfileUrl", d.get(k + "Profile"));
            out.add("profileDetail", d);
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/follow/Add", r -> {
            JsonObject q = r.json();
            int viewer = num(q, "userId"), id = num(q, "followerId");
            if (viewer == 0 || viewer == id || find(db, "users", "id", id) == null) {
                r.replyEncrypted(message(false, viewer == 0 ? "Please log in to follow" : "You cannot follow this account"));
                return;
            }
            JsonObject pair = pair(viewer, id);
            boolean follow = !db.getAsJsonArray("follows").remove(pair);
            db.getAsJsonArray("notifications").remove(pair);
            if (follow) {
                db.getAsJsonArray("follows").add(pair);
                db.getAsJsonArray("notifications").add(pair);
            }
            JsonObject out = message(true, "");
            out.addProperty("topicToSubscribe", topic(id));
            out.addProperty("isFollow", follow);
            out.addProperty("isNotificationOn", follow);
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/follow/notification", r -> {
            JsonObject q = r.json();
            JsonObject pair = pair(num(q, "userId"), num(q, "followerId"));
            if (!db.getAsJsonArray("follows").contains(pair)) {
                r.replyEncrypted(message(false, "Follow this account to get its notifications"));
                return;
            }
            boolean on = !db.getAsJsonArray("notifications").remove(pair);
            if (on) db.getAsJsonArray("notifications").add(pair);
            JsonObject out = message(true, "");
            out.addProperty("topicToSubscribe", topic(num(q, "followerId")));
            out.addProperty("isNotificationOn", on);
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/follow/followerslist", r -> r.replyEncrypted(people(db, r.json(), "followId", "regId", "follower", "dPFollowers", "No followers yet")));
        s.routes.put("POST v1/follow/followinglist", r -> r.replyEncrypted(people(db, r.json(), "regId", "followId", "following", "dPFollowings", "Not following anyone yet")));
        // Own uploads: the same filter as the feed's find (uploadedBy is the own id).
        s.routes.put("POST v2/generalInfo/find/myUpload", r -> s.routes.get("POST v4/generalInfo/find").handle(r));
        s.routes.put("POST v1/dpStatus/account/edit", r -> {
            JsonObject q = r.json();
            JsonObject user = find(db, "users", "id", num(q, "userId"));
            if (user == null) {
                r.replyEncrypted(message(false, "No such user"));
                return;
            }
            for (String k : EDITABLE) if (q.has(k)) user.add(k, q.get(k));
            JsonObject out = message(true, "Profile updated");
            out.add("userDetail", detail(db, user.get("id").getAsInt(), 0));
            r.replyEncrypted(out);
        });
        // Multipart fields userId, type (1 profile picture, 2 cover) and file; answers plain JSON.
        s.routes.put("POST v1/upload/dilhindustani/media", r -> {
            String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
            List<byte[][]> parts = multipart(r.exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9));
            JsonObject user = null;
            String kind = "", file = null;
            byte[] data = null;
            for (byte[][] p : parts) {
                String head = new String(p[0], StandardCharsets.UTF_8);
                String value = new String(p[1], StandardCharsets.UTF_8);
                if (head.contains("name=\"userId\"")) user = find(db, "users", "id", Integer.parseInt(value.trim()));
                else if (head.contains("name=\"type\"")) kind = value.trim();
                else if (head.contains("filename=\"")) {
                    file = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    data = p[1];
                }
            }
            boolean ok = user != null && data != null && (kind.equals("1") || kind.equals("2"));
            if (ok) {
                String ext = file.contains(".") ? file.substring(file.lastIndexOf('.')) : ".jpg";
                user.addProperty(kind.equals("1") ? "userImage" : "coverImage", s.baseUrl() + UploadRoutes.keep("-" + user.get("id") + "-" + kind + ext, data));
            }
            JsonObject out = message(ok, ok ? "Picture uploaded" : "Choose a picture to upload");
            r.reply(200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The profile of user id as viewer sees it: stored fields over the defaults, and counts from the store. */
    private static JsonObject detail(JsonObject db, int id, int viewer) {
        JsonObject user = find(db, "users", "id", id);
        if (user == null) return null;
        JsonObject d = db.getAsJsonObject("profileDefaults").deepCopy();
        user.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
        d.remove("id");
        d.remove("coverThumb");
        d.addProperty("userId", id);
        d.addProperty("topicToSubscribe", topic(id));
        d.addProperty("isFollow", db.getAsJsonArray("follows").contains(pair(viewer, id)));
        d.addProperty("isNotificationOn", db.getAsJsonArray("notifications").contains(pair(viewer, id)));
        int posts = 0, likes = 0, followers = 0, followings = 0;
        for (JsonElement p : db.getAsJsonArray("posts")) {
            if (p.getAsJsonObject().get("uploadedBy").getAsInt() == id) {
                posts++;
                likes += p.getAsJsonObject().get("like").getAsInt();
            }
        }
        for (JsonElement f : db.getAsJsonArray("follows")) {
            if (f.getAsJsonObject().get("followId").getAsInt() == id) followers++;
            if (f.getAsJsonObject().get("regId").getAsInt() == id) followings++;
        }
        d.addProperty("post", posts);
        d.addProperty("likes", likes);
        d.addProperty("followers", followers);
        d.addProperty("followings", followings);
        return d;
    }

    /** A page of the users on the other side of follows whose `match` is q.regId, newest first. */
    private static JsonObject people(JsonObject db, JsonObject q, String match, String other, String prefix, String key, String none) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement f : db.getAsJsonArray("follows")) {
            JsonObject o = f.getAsJsonObject();
            if (o.get(match).getAsInt() == num(q, "regId")) all.add(0, find(db, "users", "id", o.get(other).getAsInt()));
        }
        int size = Math.max(num(q, "pageSize"), 1), from = (Math.max(num(q, "pageStart"), 1) - 1) * size;
        JsonArray rows = new JsonArray();
        for (JsonObject u : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            JsonObject row = new JsonObject();
            row.add(prefix + "Id", u.get("id"));
            row.add(prefix + "Name", u.get("userName"));
            row.add(prefix + "Image", u.get("userImage"));
            rows.add(row);
        }
        JsonObject out = message(true, all.isEmpty() ? none : "");
        out.add(key, rows);
        return out;
    }

    /** The parts of a multipart body as {header bytes, content bytes}. */
    private static List<byte[][]> multipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<byte[][]> parts = new ArrayList<>();
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.add(new byte[][]{part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return parts;
    }

    private static String topic(int userId) {
        return "user_" + userId;
    }

    private static JsonObject pair(int regId, int followId) {
        JsonObject o = new JsonObject();
        o.addProperty("regId", regId);
        o.addProperty("followId", followId);
        return o;
    }

    private static JsonObject find(JsonObject db, String table, String key, int value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsInt() == value) return e.getAsJsonObject();
        }
        return null;
    }

    private static int num(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsInt() : 0;
    }

    private static JsonObject message(boolean ok, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("status", ok);
        out.addProperty("message", message);
        return out;
    }
}
