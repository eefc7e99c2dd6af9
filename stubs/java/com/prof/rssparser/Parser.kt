// Small replacement for RSS-Parser (com.prof.rssparser, not served by Maven Central): fetches an RSS feed and reads its items.
package com.prof.rssparser

import android.util.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.xmlpull.v1.XmlPullParser
import java.io.IOException
import java.io.StringReader

/**
 * This stub's Article has only five fields; the library's Article also has fields such as author,
 * content, guid and categories.
 */
class Article {
    var title: String? = null
    var link: String? = null
    var description: String? = null
    var pubDate: String? = null
    var image: String? = null
}

class Channel(val title: String?, val link: String?, val description: String?, val articles: MutableList<Article>)

class Parser(private val client: OkHttpClient = OkHttpClient()) {

    /** Downloads the feed at [url] off the main thread and returns its channel with every <item>. */
    suspend fun getChannel(url: String): Channel = withContext(Dispatchers.IO) {
        val xml = client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body!!.string()
        }
        parse(xml)
    }

    /** Reads title, link, description, pubDate and an image (enclosure, media tag or first <img>) of each item. */
    fun parse(xml: String): Channel {
        val p = Xml.newPullParser()
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false) // keep prefixes: media:content, atom:link
        p.setInput(StringReader(xml))
        val articles = mutableListOf<Article>()
        val channel = Article()
        var item: Article? = null
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            if (p.eventType == XmlPullParser.START_TAG) {
                val target = item ?: channel
                when (p.name) {
                    "item" -> item = Article()
                    "title" -> if (target.title == null) target.title = p.nextText().trim()
                    "link" -> if (target.link == null) target.link = p.nextText().trim()
                    "description" -> if (target.description == null) target.description = p.nextText().trim()
                    "pubDate" -> if (target.pubDate == null) target.pubDate = p.nextText().trim()
                    "enclosure", "media:content", "media:thumbnail" -> {
                        val type = p.getAttributeValue(null, "type")
                        if (item != null && item.image == null && (type == null || type.startsWith("image"))) {
                            item.image = p.getAttributeValue(null, "url")
                        }
                    }
                }
            } else if (p.eventType == XmlPullParser.END_TAG && p.name == "item" && item != null) {
                if (item.image == null) item.image = IMG.find(item.description ?: "")?.groupValues?.get(1)
                articles.add(item)
                item = null
            }
        }
        return Channel(channel.title, channel.link, channel.description, articles)
    }

    private companion object {
        val IMG = Regex("<img[^>]+src=[\"']([^\"']+)")
    }
}
