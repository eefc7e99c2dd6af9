package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Endpoints of sign-up and contact, answered from the in-memory store. */
final class ShellRoutes {

    static void register(BackendServer s) {
        // AK_VideoLoginK: {userEmail,userName,userImage,appId,fcmToken} → {status,userDetail:{userId,userName,userImage}};
        // the user is stored under "id" like the seeded users; name and image are taken only when the account is created.
        s.routes.put("POST v1/dpStatus/account/create", r -> {
            JsonObject in = r.json();
            JsonArray users = list(s, "users");
            JsonObject user = null;
            int maxId = 0;
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("id")) maxId = Math.max(maxId, u.get("id").getAsInt());
                if (u.has("userEmail") && u.get("userEmail").equals(in.get("userEmail"))) user = u;
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", maxId + 1);
                user.addProperty("userStatus", "");
                for (String key : new String[]{"userName", "userImage"}) {
                    if (in.has(key)) user.add(key, in.get(key));
                }
                users.add(user);
            }
            for (String key : new String[]{"userEmail", "appId", "fcmToken"}) {
                if (in.has(key)) user.add(key, in.get(key));
            }
            JsonObject out = new JsonObject();
            out.addProperty("status", true);
            JsonObject detail = user.deepCopy();
            detail.add("userId", user.get("id"));
            out.add("userDetail", detail);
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
