package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/** Endpoints of post uploads, answered from the in-memory store. */
final class UploadRoutes {

    /** Uploaded files by name, served back at GET uploads/<name>. */
    static final Map<String, byte[]> FILES = new HashMap<>();

    static void register(BackendServer s) {
        JsonObject db = s.db;
        // uploadImageData: text parts plus up to two parts named "file" (the media, then a video's thumbnail).
        s.routes.put("POST v2/upload/media", r -> {
            String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = new HashMap<>();
            List<byte[]> files = new ArrayList<>();
            List<String> names = new ArrayList<>();
            parse(r.exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9), form, files, names);
            int actionType = Integer.parseInt(form.get("actionType"));
            String text = form.getOrDefault("text", "");
            JsonArray posts = db.getAsJsonArray("posts");
            int id = 0;
            for (JsonElement p : posts) id = Math.max(id, p.getAsJsonObject().get("id").getAsInt());
            id++;
            JsonObject post = new JsonObject();
            post.addProperty("id", id);
            post.addProperty("groupId", 0);
            post.addProperty("actionType", actionType);
            post.addProperty("languageId", Integer.parseInt(form.get("language")));
            post.addProperty("uploadedBy", Integer.parseInt(form.get("regId")));
            String data = text, thumb = "", blur = "";
            int width = 400, height = 400;
            if (actionType != 1) {
                data = s.baseUrl() + keep(id + ext(names.get(0)), files.get(0));
                byte[] image = actionType == 3 ? files.get(1) : files.get(0);
                thumb = actionType == 3 ? s.baseUrl() + keep(id + "-thumb" + ext(names.get(1)), image) : data;
                blur = Base64.getEncoder().encodeToString(image);
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(image));
                if (img != null) {
                    width = img.getWidth();
                    height = img.getHeight();
                }
            }
            post.addProperty("data", data);
            post.addProperty("height", height);
            post.addProperty("width", width);
            post.addProperty("blurImage", blur);
            post.addProperty("thumb", thumb);
            post.addProperty("like", 0);
            post.addProperty("comment", 0);
            post.addProperty("share", 0);
            post.addProperty("caption", form.getOrDefault("caption", ""));
            JsonArray tags = new JsonArray();
            Arrays.stream(form.get("tags").split(",")).forEach(t -> tags.add(Integer.parseInt(t.trim())));
            post.add("tags", tags);
            post.addProperty("isApproved", Boolean.parseBoolean(form.get("isApproved")));
            post.addProperty("isPrivate", Boolean.parseBoolean(form.get("isPrivate")));
            post.addProperty("privacyType", Integer.parseInt(form.getOrDefault("privacyType", "1")));
            post.addProperty("source", Integer.parseInt(form.getOrDefault("source", "0")));
            posts.add(post);
            // Not encrypted: the app reads this answer through the Gson converter (VGSD_ServerResponseK).
            JsonObject out = new JsonObject();
            out.addProperty("status", true);
            out.addProperty("message", "Uploaded");
            r.reply(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        });
        s.routes.put("GET uploads/*", r -> {
            byte[] file = FILES.get(r.param);
            String type = URLConnection.guessContentTypeFromName(r.param);
            if (file == null) r.reply(404, "text/plain", new byte[0]);
            else r.reply(200, type != null ? type : "video/mp4", file);
        });
    }

    static String keep(String name, byte[] bytes) {
        FILES.put("upload" + name, bytes);
        return "uploads/upload" + name;
    }

    private static String ext(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** Splits a multipart/form-data body: text parts into form, file parts (in order) into files and names. */
    static void parse(byte[] body, String boundary, Map<String, String> form, List<byte[]> files, List<String> names) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with "--boundary"; pretend a CRLF precedes it so every delimiter looks alike.
        byte[] all = new byte[body.length + 2];
        all[0] = '\r';
        all[1] = '\n';
        System.arraycopy(body, 0, all, 2, body.length);
        int at = indexOf(all, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < all.length && all[start] == '-' && all[start + 1] == '-') break;
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(all, delim, headEnd);
            String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(all, headEnd + 4, next);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                files.add(value);
                names.add(fileName);
            } else {
                form.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
