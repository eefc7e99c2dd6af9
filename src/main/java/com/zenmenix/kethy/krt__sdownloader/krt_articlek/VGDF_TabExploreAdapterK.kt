/*
 * Binds each UploadTagCategory in data to a card that shows its name, a background colour parsed
 * from its hex value and a Glide-loaded icon. The list is kept by reference, so the owner's
 * changes appear after a notify call. Taps go through cardviewClickListener, which the owner sets
 * with setCardviewClickListener; until then, taps do nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.krt_articlek

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R

/**
 * Shows the article tag categories of the Explore tab as coloured cards with their icon. A card
 * tap reports the card and its position to cardviewClickListener.
 */
class VGDF_TabExploreAdapterK(
    val activity: Activity,
    private val data: ArrayList<PVCKN_ARticleExploreModelK.UploadTagCategory>
) : RecyclerView.Adapter<VGDF_TabExploreAdapterK.MyViewHolder>() {
    /**
     * Stays null until set; the safe call at tap time turns taps into no-ops while it is null.
     */
    internal var cardviewClickListener: CardviewClickListener? = null

    interface CardviewClickListener {
        fun clickIt(view: View, resId: Int)
    }

    fun setCardviewClickListener(cardviewClickListener: CardviewClickListener?) {
        this.cardviewClickListener = cardviewClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.raw_other_tab_vgsd, parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val category = data[position]
        holder.categoryT.text = category.categoryName
        // backgroundColor is hex without '#'; a missing or bad value restores the card's default colour.
        try {
            // Example: "FF5722" becomes "#FF5722" and parses. A null value becomes "#null", which
            // parseColor rejects by throwing, so the catch below runs.
            holder.cardView.setCardBackgroundColor(Color.parseColor("#" + category.backgroundColor))
        } catch (e: Exception) {
            // Resetting matters because holders are recycled; without it, a card would keep the
            // colour of the category bound before.
            holder.cardView.setCardBackgroundColor(holder.defaultCardColor)
        }
        // Decoded at 90×90. The launcher icon shows while loading and placeholder_krt shows on
        // failure.
        GlideApp.with(activity).load(category.categoryImage)
            .apply(RequestOptions().override(90, 90))
            .placeholder(R.mipmap.ic_launcher)
            .error(R.drawable.placeholder_krt)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.imgCatIcon)
        // adapterPosition is read at tap time, so it follows later moves; it is NO_POSITION (-1)
        // if the item has been removed.
        holder.cardView.setOnClickListener { cardviewClickListener?.clickIt(it, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = data.size

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val categoryT: TextView = itemView.findViewById(R.id.category)
        internal val imgCatIcon: ImageView = itemView.findViewById(R.id.imgCatIcon)
        internal val cardView: MaterialCardView = itemView.findViewById(R.id.cardView)
        /**
         * Captured once at creation, before any bind recolours the card, so it keeps the layout's
         * own colour.
         */
        internal val defaultCardColor = cardView.cardBackgroundColor
    }
}
