package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Endpoints of the video zone, answered from the in-memory store. */
final class VideoRoutes {

    static void register(BackendServer s) {
        // Explore categories of one language (query languageId, empty body).
        s.routes.put("POST v1/generalInfo/videokapitaraexplorer", r -> {
            int language = Integer.parseInt(r.query.getOrDefault("languageId", "1"));
            JsonArray categories = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("videoExplore")) {
                if (e.getAsJsonObject().get("languageId").getAsInt() == language) categories.add(e);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("uploadTagCategories", categories);
            r.replyEncrypted(reply);
        });
        // The grid of a tag and the full-screen pager read the same pages of the tag's videos.
        s.routes.put("POST v4/generalInfo/pitaraTagVideo", r -> r.replyEncrypted(page(s, r.json())));
        s.routes.put("POST v4/generalInfo/video", r -> r.replyEncrypted(page(s, r.json())));
    }

    /** One page (pageStart from 1, pageSize) of the tag's videos; isTrending puts the most liked first. */
    private static JsonObject page(BackendServer s, JsonObject req) {
        int tagId = req.get("tagId").getAsInt();
        int size = req.get("pageSize").getAsInt();
        int from = (req.get("pageStart").getAsInt() - 1) * size;
        List<JsonObject> tagged = new ArrayList<>();
        for (JsonElement e : s.db.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("tagId").getAsInt() == tagId) tagged.add(e.getAsJsonObject());
        }
        if (req.has("isTrending") && req.get("isTrending").getAsBoolean()) {
            tagged.sort(Comparator.comparingInt((JsonObject v) -> -v.get("likes").getAsInt()));
        }
        JsonArray videos = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, tagged.size()); i++) {
            videos.add(tagged.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("videos", videos);
        return reply;
    }
}
