/*
 * Shows a list of upload tag categories as cards, each with the category name, a background color
 * from the data and an icon loaded through Glide. onCreateViewHolder inflates a row and registers
 * the adapter itself as its click listener. onBindViewHolder stores the position in the row tag
 * and then lets the holder fill the views from the shared data list. A row click reports the
 * tagged position through OnRecyclerViewItemClickListener, and a card click reports the bound
 * position through CardviewClickListener; each does nothing until its listener is set.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.TagResponseK_PVCKN
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

class VGSD_TabOtherAdapterK(
    val activity: Activity,
    private val data: ArrayList<TagResponseK_PVCKN.UploadTagCategories>
) :
    RecyclerView.Adapter<VGSD_TabOtherAdapterK.MyViewHolder>(), View.OnClickListener {
    private val LAYOUT = R.layout.raw_other_tab_vgsd
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null
    internal var cardviewClickListener: CardviewClickListener? = null
    /**
     * One Glide request manager, created in init from the activity and shared by every holder's
     * image load.
     */
    var manager: RequestManager
    private val sharedPreferences: SharedPreferences = activity
        .getSharedPreferences(CommonK__AK.pref_name, Context.MODE_PRIVATE)

    init {
        manager = GlideApp.with(activity)
    }

    interface CardviewClickListener {
        fun clickIt(view: View, safePosition: Int)
    }

    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun setCardviewClickListener(cardviewClickListener: CardviewClickListener?) {
        this.cardviewClickListener = cardviewClickListener
    }

    /**
     * The cast works because onBindViewHolder stores each row's adapter position in its tag.
     */
    override fun onClick(v: View) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener!!.onItemClick(v, v.tag as Int)
            Log.i("adaptarTag", v.tag.toString())
        }
    }

    interface OnRecyclerViewItemClickListener {
        fun onItemClick(view: View, resId: Int)
    }

    fun setOnItemClickListener(mItemClickListener: OnRecyclerViewItemClickListener?) {
        mOnItemClickListener = mItemClickListener
    }

    fun buildFor(viewGroup: ViewGroup): MyViewHolder {
        val bookWormViewHolder = MyViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(LAYOUT, viewGroup, false),
            activity
        )
        // One adapter instance serves as the click listener for every row and tells rows apart
        // only by their tag.
        bookWormViewHolder.itemView.setOnClickListener(this)
        return bookWormViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return buildFor(parent)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The tag is set on every bind, so a reused holder reports its current position rather
        // than the one from its earlier item.
        holder.itemView.tag = position
        holder.bind(position, data, activity, compositeDisposable)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data.size
    }

    inner class MyViewHolder(viewHolder: View,val activity: Activity) :
        RecyclerView.ViewHolder(viewHolder) {
        internal val main_layout: LinearLayout = viewHolder.findViewById(R.id.main_layout)
        internal val categoryT: TextView = viewHolder.findViewById(R.id.category)
        internal val imgCatIcon: ImageView = viewHolder.findViewById(R.id.imgCatIcon)
        val cardView: MaterialCardView = viewHolder.findViewById(R.id.cardView)
        fun bind(
            safePosition: Int,
            data: ArrayList<TagResponseK_PVCKN.UploadTagCategories>,
            activity: Activity,
            compositeDisposable: CompositeDisposable
        ) {
            val categories = data[safePosition]

            categoryT.text = categories.categoryName
            // The stored color has no hash, so a value such as FF8800 becomes #FF8800 before it is
            // parsed.
            cardView.setCardBackgroundColor(Color.parseColor("#" + categories.backgroundColor))
            // The icon is requested at 90x90 pixels, shows the launcher icon while loading and
            // placeholder_krt if the load fails, and is cached on disk for reuse when scrolling
            // back.
            try {
                manager.load(categories.categoryImage)
                    .apply(RequestOptions().override(90, 90))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.drawable.placeholder_krt)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgCatIcon)
            } catch (e: Exception) {
                // Covers an exception thrown while building the request; a failed download is
                // handled by the error drawable instead.
                imgCatIcon.setImageDrawable(activity.resources.getDrawable(R.drawable.placeholder_krt))
            }

            // safePosition is captured when the row is bound, so the card reports the position of
            // the item it last showed.
            cardView.setOnClickListener {
                if (null != cardviewClickListener) {
                    cardviewClickListener?.clickIt(it, safePosition)
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clears any subscriptions added through the binds once the list is detached; after clear
        // the container can still take new ones.
        compositeDisposable.clear()
    }
}
