/*
 * Registers the article, news, RSS and banner endpoints on the BackendServer route table, each
 * answered from the shared in-memory db. Article lists filter the "articles" array by category or
 * tag, reduce each match to a summary row and cut one page, where pageStart counts from 1:
 * pageStart 2 with pageSize 10 gives items 10 to 19. Lookup by id adds the full data, the tags
 * found in "articleTags" and the other articles of the same category. Explore groups tags under
 * their categories and puts trending ones in a second list as the same objects. The RSS route
 * builds RSS 2.0 XML from a stored feed, escaping its text, and answers 404 for an unknown feed
 * name.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.function.Predicate;

/** Endpoints of articles, news and the Buy tab, answered from the in-memory store. */
final class ArticleRoutes {

    static void register(BackendServer s) {
        JsonObject db = s.db;
        s.routes.put("GET v1/artical/ArticleExplore", r -> r.replyEncrypted(explore(db)));
        s.routes.put("POST v1/artical/byCategory", r -> {
            JsonObject q = r.json();
            int cat = q.get("categoryId").getAsInt();
            r.replyEncrypted(articlePage(db, q, a -> a.get("categoryId").getAsInt() == cat));
        });
        s.routes.put("POST v1/artical/byTag", r -> {
            JsonObject q = r.json();
            r.replyEncrypted(articlePage(db, q, a -> a.getAsJsonArray("tags").contains(q.get("tagId"))));
        });
        s.routes.put("POST v1/artical/byId", r -> r.replyEncrypted(byId(db, r.json().get("articalId").getAsInt())));
        s.routes.put("GET v1/news/list/*", r -> {
            JsonArray news = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("newsCategories")) {
                if (e.getAsJsonObject().get("languageId").getAsString().equals(r.param)) news.add(e);
            }
            JsonObject out = status(true);
            out.add("news", news);
            r.replyEncrypted(out);
        });
        s.routes.put("GET rss/*", r -> {
            JsonObject feed = db.getAsJsonObject("rssFeeds").getAsJsonObject(r.param);
            if (feed == null) {
                r.reply(404, "text/plain", new byte[0]);
                return;
            }
            r.reply(200, "application/rss+xml; charset=utf-8", rss(feed).getBytes(StandardCharsets.UTF_8));
        });
        s.routes.put("POST v1/appSelling/banners", r -> {
            JsonObject q = r.json();
            JsonObject out = status(true);
            out.add("banners", page(db.getAsJsonArray("banners"), q));
            r.replyEncrypted(out);
        });
    }

    private static JsonObject status(boolean ok) {
        JsonObject out = new JsonObject();
        out.addProperty("status", ok);
        out.addProperty("message", ok ? "" : "No data found");
        out.addProperty("messageHindi", "");
        return out;
    }

    /** pageStart counts pages from 1. */
    private static JsonArray page(JsonArray all, JsonObject q) {
        int size = q.get("pageSize").getAsInt();
        int from = (q.get("pageStart").getAsInt() - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) out.add(all.get(i));
        return out;
    }

    private static JsonObject row(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"articalId", "title", "coverData", "coverThumb", "isCoverImage"}) o.add(k, a.get(k));
        return o;
    }

    private static JsonObject articlePage(JsonObject db, JsonObject q, Predicate<JsonObject> keep) {
        JsonArray match = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("articles")) {
            if (keep.test(e.getAsJsonObject())) match.add(row(e.getAsJsonObject()));
        }
        JsonObject out = status(true);
        out.add("articals", page(match, q));
        return out;
    }

    private static JsonObject tag(JsonObject db, JsonElement id) {
        for (JsonElement t : db.getAsJsonArray("articleTags")) {
            if (t.getAsJsonObject().get("tagId").equals(id)) return t.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject byId(JsonObject db, int id) {
        JsonObject art = null;
        for (JsonElement e : db.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("articalId").getAsInt() == id) art = e.getAsJsonObject();
        }
        if (art == null) return status(false);
        JsonObject artical = row(art);
        artical.add("data", art.get("data"));
        artical.add("dataShareUrl", art.get("dataShareUrl"));
        JsonArray tags = new JsonArray();
        for (JsonElement t : art.getAsJsonArray("tags")) {
            JsonObject known = tag(db, t);
            if (known == null) continue;
            JsonObject o = new JsonObject();
            o.add("tagId", known.get("tagId"));
            o.add("tagName", known.get("tagName"));
            tags.add(o);
        }
        JsonArray related = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (a != art && a.get("categoryId").equals(art.get("categoryId"))) related.add(row(a));
        }
        JsonObject out = status(true);
        out.add("artical", artical);
        out.add("articalTags", tags);
        out.add("relatedArticals", related);
        return out;
    }

    private static JsonObject explore(JsonObject db) {
        JsonArray trending = new JsonArray();
        JsonArray categories = new JsonArray();
        for (JsonElement c : db.getAsJsonArray("articleTagCategories")) {
            JsonObject cat = c.getAsJsonObject().deepCopy();
            JsonArray tags = new JsonArray();
            for (JsonElement t : db.getAsJsonArray("articleTags")) {
                JsonObject tag = t.getAsJsonObject();
                if (!tag.get("categoryId").equals(cat.get("categoryId"))) continue;
                JsonObject o = new JsonObject();
                o.add("tagId", tag.get("tagId"));
                o.add("categoryId", tag.get("categoryId"));
                o.add("tagName", tag.get("tagName"));
                o.addProperty("isSelect", false);
                tags.add(o);
                if (tag.get("trending").getAsBoolean()) trending.add(o);
            }
            cat.add("tags", tags);
            categories.add(cat);
        }
        JsonObject out = status(true);
        out.add("trendingTags", trending);
        out.add("uploadTagCategories", categories);
        return out;
    }

    private static String rss(JsonObject feed) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>")
                .append(esc(feed.get("title").getAsString())).append("</title>");
        for (JsonElement e : feed.getAsJsonArray("items")) {
            JsonObject i = e.getAsJsonObject();
            x.append("<item>");
            for (String k : new String[]{"title", "link", "description", "pubDate"}) {
                x.append('<').append(k).append('>').append(esc(i.get(k).getAsString())).append("</").append(k).append('>');
            }
            x.append("<enclosure type=\"image/png\" url=\"").append(esc(i.get("image").getAsString())).append("\"/></item>");
        }
        return x.append("</channel></rss>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
