package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Endpoints of sign-up and contact, answered from the in-memory store. */
final class ShellRoutes {

    static void register(BackendServer s) {
        // AK_VideoLoginK: {userEmail,userName,userImage,appId,fcmToken} → {status,userDetail:{userId,userName,userImage}}
        s.routes.put("POST v1/dpStatus/account/create", r -> {
            JsonObject in = r.json();
            JsonArray users = list(s, "users");
            JsonObject user = null;
            int maxId = 0;
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("userId")) maxId = Math.max(maxId, u.get("userId").getAsInt());
                if (u.has("userEmail") && u.get("userEmail").equals(in.get("userEmail"))) user = u;
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", maxId + 1);
                users.add(user);
            }
            for (String key : new String[]{"userEmail", "userName", "userImage", "appId", "fcmToken"}) {
                if (in.has(key)) user.add(key, in.get(key));
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", true);
            out.add("userDetail", user);
            r.replyEncrypted(out);
        });
        // VGSD_ContactusFeedbackVdoAcvtivityK: {regId,email,message} → {status,message}
        s.routes.put("POST v1/dpStatus/contactUs/create", r -> {
            JsonObject in = r.json();
            list(s, "contactUs").add(in);
            JsonObject out = new JsonObject();
            out.addProperty("status", true);
            out.addProperty("message", "Thank you");
            r.replyEncrypted(out);
        });
    }

    private static JsonArray list(BackendServer s, String key) {
        if (!s.db.has(key)) s.db.add(key, new JsonArray());
        return s.db.getAsJsonArray(key);
    }
}
