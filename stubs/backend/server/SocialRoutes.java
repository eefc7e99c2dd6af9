package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/** Endpoints of feeds, post actions, tags, search, profiles and follows, answered from the in-memory store. */
final class SocialRoutes {

    static void register(BackendServer s) {
        JsonObject db = s.db;
        s.routes.put("POST v4/generalInfo/home", r -> r.replyEncrypted(trending(db, feed(db, r.json(), p -> true))));
        s.routes.put("POST v4/generalInfo/followbymelist", r -> {
            JsonObject q = r.json();
            int regId = q.get("regId").getAsInt();
            r.replyEncrypted(trending(db, feed(db, q, p -> follows(db, regId, p.get("uploadedBy").getAsInt()))));
        });
        s.routes.put("POST v4/generalInfo/find", r -> {
            JsonObject q = r.json();
            int tagId = num(q, "tagId"), categoryId = num(q, "categoryId"), by = num(q, "uploadedBy"), type = num(q, "actionType");
            r.replyEncrypted(feed(db, q, p -> (tagId == 0 || tagsOf(db, p).stream().anyMatch(t -> t.get("tagId").getAsInt() == tagId))
                    && (categoryId == 0 || tagsOf(db, p).stream().anyMatch(t -> t.get("categoryId").getAsInt() == categoryId))
                    && (by == 0 || p.get("uploadedBy").getAsInt() == by)
                    && (type == 0 || p.get("actionType").getAsInt() == type)));
        });
        s.routes.put("GET v1/tag/Upload/*", r -> {
            JsonArray cats = new JsonArray();
            for (JsonElement c : db.getAsJsonArray("categories")) {
                JsonObject cat = c.getAsJsonObject().deepCopy();
                JsonArray tags = new JsonArray();
                for (JsonElement t : db.getAsJsonArray("tags")) {
                    if (t.getAsJsonObject().get("categoryId").equals(cat.get("categoryId"))) tags.add(tag(db, t.getAsJsonObject().get("tagId").getAsInt()));
                }
                cat.add("tags", tags);
                cats.add(cat);
            }
            JsonObject out = status(true);
            out.add("uploadTagCategories", cats);
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/tag/search", r -> {
            String value = JsonParser.parseString(r.text()).getAsJsonObject().get("SearchValue").getAsString().toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement t : db.getAsJsonArray("tags")) {
                if (t.getAsJsonObject().get("tagName").getAsString().toLowerCase().contains(value)) found.add(t);
            }
            JsonObject out = status(true);
            out.add("tagSearches_AK", found);
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/dpStatus/search", r -> {
            String value = r.query.getOrDefault("SearchValue", "").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement u : db.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.get("userName").getAsString().toLowerCase().contains(value)) {
                    JsonObject row = new JsonObject();
                    row.add("userId", user.get("id"));
                    row.add("userName", user.get("userName"));
                    row.add("userImage", user.get("userImage"));
                    found.add(row);
                }
            }
            JsonObject out = status(true);
            out.addProperty("message", found.size() == 0 ? "No user found" : "");
            out.add("accountSearches", found);
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/generalInfo/likeByUser", r -> {
            JsonObject q = r.json();
            JsonObject post = post(db, q.get("generalInfoId").getAsInt());
            JsonArray likes = db.getAsJsonArray("likes");
            JsonObject like = new JsonObject();
            like.add("generalInfoId", q.get("generalInfoId"));
            like.add("regId", q.get("regId"));
            boolean liked = !likes.remove(like);
            if (liked) likes.add(like);
            post.addProperty("like", post.get("like").getAsInt() + (liked ? 1 : -1));
            JsonObject out = status(liked);
            out.add("like", post.get("like"));
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/generalInfo/commentByUser", r -> {
            JsonObject q = r.json();
            JsonObject post = post(db, q.get("generalInfoId").getAsInt());
            JsonObject c = new JsonObject();
            c.add("generalInfoId", q.get("generalInfoId"));
            c.add("regId", q.get("regId"));
            c.add("commentByUser", q.get("comment"));
            c.addProperty("commentDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
            db.getAsJsonArray("comments").add(c);
            post.addProperty("comment", post.get("comment").getAsInt() + 1);
            r.replyEncrypted(status(true));
        });
        s.routes.put("POST v1/generalInfo/comment", r -> {
            JsonObject q = r.json();
            int id = q.get("generalInfoId").getAsInt();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement c : db.getAsJsonArray("comments")) {
                if (c.getAsJsonObject().get("generalInfoId").getAsInt() == id) all.add(0, c.getAsJsonObject());
            }
            JsonArray page = new JsonArray();
            for (JsonObject c : page(all, q)) {
                JsonObject row = c.deepCopy();
                JsonObject user = user(db, c.get("regId").getAsInt());
                row.add("userName", user.get("userName"));
                row.add("userImage", user.get("userImage"));
                page.add(row);
            }
            JsonObject out = status(true);
            out.addProperty("totalComment", all.size());
            out.add("comments", page);
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/generalInfo/myUpload/delete", r -> {
            JsonObject q = r.json();
            JsonObject post = post(db, q.get("generalInfoId").getAsInt());
            boolean own = post != null && post.get("uploadedBy").equals(q.get("regId"));
            if (own) db.getAsJsonArray("posts").remove(post);
            JsonObject out = status(own);
            out.addProperty("message", own ? "Deleted" : "Not your post");
            r.replyEncrypted(out);
        });
        s.routes.put("POST v1/generalInfo/dataloadingerroradd", r -> {
            db.getAsJsonArray("loadingErrors").add(r.json());
            r.replyEncrypted(status(true));
        });
        s.routes.put("POST v1/report/spam", r -> {
            db.getAsJsonArray("reports").add(r.json());
            r.replyEncrypted(status(true));
        });
    }

    /** The popular feed's pages (all and following) carry the trending tags of its header row. */
    private static JsonObject trending(JsonObject db, JsonObject out) {
        JsonArray trending = new JsonArray();
        db.getAsJsonArray("trendingTags").forEach(t -> trending.add(tag(db, t.getAsInt())));
        out.add("trendingCategories", trending);
        return out;
    }

    /** A page of posts passing the filter, in the order sortingType asks (1 new, 2 popular, 4 following = new, else as stored). */
    private static JsonObject feed(JsonObject db, JsonObject q, Predicate<JsonObject> keep) {
        int regId = num(q, "regId");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement p : db.getAsJsonArray("posts")) {
            if (keep.test(p.getAsJsonObject())) all.add(p.getAsJsonObject());
        }
        int sorting = num(q, "sortingType");
        if (sorting == 1 || sorting == 4) all.sort(Comparator.comparingInt((JsonObject p) -> -p.get("id").getAsInt()));
        if (sorting == 2) all.sort(Comparator.comparingInt((JsonObject p) -> -p.get("like").getAsInt()));
        JsonArray rows = new JsonArray();
        for (JsonObject p : page(all, q)) {
            JsonObject row = p.deepCopy();
            JsonObject user = user(db, p.get("uploadedBy").getAsInt());
            row.add("userName", user.get("userName"));
            row.add("userStatus", user.get("userStatus"));
            row.add("userImage", user.get("userImage"));
            StringBuilder tags = new StringBuilder();
            for (JsonObject t : tagsOf(db, p)) tags.append(t.get("tagId").getAsInt()).append(',').append(t.get("tagName").getAsString()).append(';');
            row.addProperty("tags", tags.toString());
            row.addProperty("status", true);
            row.addProperty("isLike", db.getAsJsonArray("likes").contains(likeKey(p, regId)));
            row.addProperty("isComment", true);
            row.addProperty("isFollow", follows(db, regId, p.get("uploadedBy").getAsInt()));
            rows.add(row);
        }
        JsonObject out = status(true);
        out.add("generalInformations", rows);
        return out;
    }

    private static <T> List<T> page(List<T> all, JsonObject q) {
        int size = Math.max(num(q, "pageSize"), 1), from = (Math.max(num(q, "pageStart"), 1) - 1) * size;
        return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private static JsonObject likeKey(JsonObject post, int regId) {
        JsonObject like = new JsonObject();
        like.add("generalInfoId", post.get("id"));
        like.addProperty("regId", regId);
        return like;
    }

    private static boolean follows(JsonObject db, int regId, int userId) {
        for (JsonElement f : db.getAsJsonArray("follows")) {
            JsonObject o = f.getAsJsonObject();
            if (o.get("regId").getAsInt() == regId && o.get("followId").getAsInt() == userId) return true;
        }
        return false;
    }

    private static List<JsonObject> tagsOf(JsonObject db, JsonObject post) {
        List<JsonObject> out = new ArrayList<>();
        post.getAsJsonArray("tags").forEach(t -> out.add(tag(db, t.getAsInt())));
        return out;
    }

    private static JsonObject tag(JsonObject db, int tagId) {
        return find(db, "tags", "tagId", tagId);
    }

    private static JsonObject post(JsonObject db, int id) {
        return find(db, "posts", "id", id);
    }

    private static JsonObject user(JsonObject db, int id) {
        return find(db, "users", "id", id);
    }

    private static JsonObject find(JsonObject db, String table, String key, int value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) return e.getAsJsonObject();
        }
        return null;
    }

    private static int num(JsonObject q, String key) {
        return q.has(key) && !q.get(key).isJsonNull() ? q.get(key).getAsInt() : 0;
    }

    private static JsonObject status(boolean ok) {
        JsonObject out = new JsonObject();
        out.addProperty("status", ok);
        return out;
    }
}
