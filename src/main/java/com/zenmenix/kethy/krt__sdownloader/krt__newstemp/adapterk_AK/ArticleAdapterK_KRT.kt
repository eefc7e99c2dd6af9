/*
 * Renders an RSS article list with an image, title and publish date per row, hiding the image view
 * when an article has no image. A tap hands the article's link to the system as an ACTION_VIEW
 * intent.
 */
package com.zenmenix.kethy.krt__sdownloader.krt__newstemp.adapterk_AK

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.prof.rssparser.Article
import com.zenmenix.staatus.R

/**
 * Rows of one news feed: image, title and date. A tap opens the item's link in the browser.
 */
class ArticleAdapterK_KRT(val articles: MutableList<Article>, private val activity: Activity) :
    RecyclerView.Adapter<ArticleAdapterK_KRT.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_news_article_krt, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val article = articles[position]
        holder.title.text = article.title
        holder.pubDate.text = article.pubDate
        // A recycled row may still show or be loading an earlier article's image, so the Glide
        // request is cleared before the view is hidden.
        if (article.image.isNullOrEmpty()) {
            Glide.with(activity).clear(holder.image)
            holder.image.visibility = View.GONE
        } else {
            holder.image.visibility = View.VISIBLE
            Glide.with(activity).load(article.image).placeholder(R.drawable.placeholder_krt).into(holder.image)
        }
        holder.itemView.setOnClickListener {
            val link = article.link
            // A tap on an article without a link does nothing.
            if (!link.isNullOrEmpty()) {
                // startActivity throws ActivityNotFoundException when no app handles the link; the
                // error is only printed, so the tap then has no visible effect.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun getItemCount(): Int = articles.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val pubDate: TextView = itemView.findViewById(R.id.pubDate)
    }
}
