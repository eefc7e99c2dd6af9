/*
 * Binds a list of tags to rows that all share one layout, and the tag id decides which card is
 * shown and which screen a tap opens. Each row holds a category card, a stickers card and game
 * views. Ids 99598, 99599 and 99597 open the news, sticker and game screens. Any other id opens
 * the tag category screen with the tag passed as extras. The activity given at construction is
 * kept and used to start every screen.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.kethy.krt__sdownloader.GameInTagActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.KRT__TagCategoryActivityK
import com.zenmenix.kethy.krt__sdownloader.krt__newstemp.NewsActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.wastickers_krt.stickersActivities__krt.WaStickerActivity__AK
import com.zenmenix.staatus.R

class TrendingListAdapterK_VGSD constructor(
     context: Activity,
    private val dataSet: java.util.ArrayList<TagsK_PVCKN>
) :
    RecyclerView.Adapter<TrendingListAdapterK_VGSD.MyViewHolder>() {
    // holder class to hold reference
    class MyViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        //ViewHolder Caching
        internal var categoryName: TextView = itemView.findViewById<View>(R.id.categoryName) as TextView
        internal var categoryIcon: ImageView = itemView.findViewById<View>(R.id.categoryIcon) as ImageView
        internal var cardCategory: MaterialCardView =
            itemView.findViewById<View>(R.id.cardCategory) as MaterialCardView
        internal var StickersName: TextView = itemView.findViewById<View>(R.id.StickersName) as TextView
        internal var StickersIcon: LottieAnimationView =
            itemView.findViewById<View>(R.id.StickersIcon) as LottieAnimationView
        internal var cardStickers: MaterialCardView = itemView.findViewById<View>(R.id.cardStickers) as MaterialCardView
        internal var GameName: TextView = itemView.findViewById<View>(R.id.GameName) as TextView
        internal var GameIcon: LottieAnimationView = itemView.findViewById<View>(R.id.GameIcon) as LottieAnimationView
    }

    /**
     * Set once from the constructor's activity. Because it is an Activity, startActivity works
     * without a new-task flag.
     */
    internal var mContext: Context

    init {
        mContext = context
    }

    /**
     * Every row inflates the same layout whatever the viewType. With attachToRoot false,
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_view_trendingcategory_vgsd, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Holders are recycled, so each branch sets the visibility of both cards again. For example, a
     * holder last used for tag 99599 and now bound to an ordinary tag gets its stickers card
     * hidden and its category card shown.
     */
    override fun onBindViewHolder(holder: MyViewHolder, listPosition: Int) {
        if (dataSet[listPosition].tagId == 99598) {
            holder.cardCategory.beVisible()
            holder.cardStickers.beGone()

            holder.categoryName.text = dataSet[listPosition].tagName

            holder.cardCategory.setOnClickListener {
                val intent = Intent(mContext, NewsActivityK_PVCKN::class.java)
                mContext.startActivity(intent)
            }
        } else if (dataSet[listPosition].tagId == 99599) {
            holder.cardCategory.beGone()
            holder.cardStickers.beVisible()
            holder.StickersIcon.beVisible()
            // The Lottie animation restarts every time this row is bound.
            holder.StickersIcon.playAnimation()
            holder.StickersName.text = dataSet[listPosition].tagName
            holder.cardStickers.setOnClickListener {
                val intent = Intent(mContext, WaStickerActivity__AK::class.java)
                mContext.startActivity(intent)
            }
        } else if (dataSet[listPosition].tagId == 99597) {
            holder.cardCategory.beGone()
            // Both cards are hidden here, so the click listener goes on the whole row instead of
            // on a card.
            holder.cardStickers.beGone()
            holder.GameIcon.beVisible()
            holder.GameIcon.playAnimation()
            holder.GameName.text = dataSet[listPosition].tagName
            holder.itemView.setOnClickListener { mContext.startActivity(Intent(mContext, GameInTagActivityK_PVCKN::class.java)) }

        } else {
            holder.cardCategory.beVisible()
            holder.cardStickers.beGone()

            holder.categoryName.text = dataSet[listPosition].tagName

            holder.cardCategory.setOnClickListener {
                // The listener reads dataSet only when tapped, using the position captured at bind
                // time, so the extras come from whatever the list holds at that moment.
                val intent =
                    Intent(mContext, KRT__TagCategoryActivityK::class.java)
                intent.putExtra("tagId", dataSet[listPosition].tagId)
                intent.putExtra("tagName", dataSet[listPosition].tagName)
                // These fixed values go to the category screen alongside the tag id and name.
                intent.putExtra("uploadedBy", 0)
                intent.putExtra("whereFrom", 4)
                // If an instance of that activity already exists in the task, this brings it to
                // the front instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * There is one row per tag, and an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return dataSet.size
    }

}
