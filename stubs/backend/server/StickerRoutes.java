package server;

import com.google.gson.JsonObject;

/** Endpoints of sticker packs, answered from the in-memory store. */
final class StickerRoutes {

    static void register(BackendServer s) {
        // The app reads "data" as a string holding the JSON array of packs (DataNew_KRT).
        s.routes.put("GET v1/stickers/getstickerlist", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("result", true);
            reply.addProperty("data", s.db.getAsJsonArray("stickerPacks").toString());
            reply.addProperty("message", "Sticker list");
            r.replyEncrypted(reply);
        });
    }
}
