/*
 * Shows a paged list of followed accounts, mixing account rows and a loading row according to each
 * item's type field. A load request sets isLoading, which blocks further requests until
 * notifyDataChanged clears it after the caller has added the next page;
 * setMoreDataAvailable(false) stops requests altogether. A tap on an account row opens either the
 * own-uploads screen or that account's posts screen, with the account's id, name and image as
 * extras.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.FollowerModelK__KRT
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

/**
 * Rows of the accounts a user follows (DPFollower "follow") and the "load" row shown while the
 * next page comes; binding the last row asks the listener for more, as VGSD__FollowersAdapterK.
 */
class VGSD__FollowingsAdapterK(private val activity: Activity, private val arrayList: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TYPE_FOLLOWING = 0
    private val TYPE_LOAD = 1
    /**
     * Once false, no further load requests are made, even when the last row is bound.
     */
    private var isMoreDataAvailable = true
    /**
     * True from a load request until notifyDataChanged; internal, so code in the same module can
     * read or reset it.
     */
    internal var isLoading = false
    private var loadMoreListener: OnLoadMoreListener? = null

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /** Refreshes every row and lets the next bind of the last row ask for another page. */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * Every item must be a FollowerModelK__KRT.DPFollower, or the cast throws; any type other than
     * "follow" gets the load row.
     */
    override fun getItemViewType(position: Int): Int =
        if ((arrayList[position] as FollowerModelK__KRT.DPFollower).type == "follow") TYPE_FOLLOWING else TYPE_LOAD

    override fun getItemCount(): Int = arrayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        return if (viewType == TYPE_FOLLOWING) FollowingHolder(inflater.inflate(R.layout.row_followers_krt, parent, false))
        else object : RecyclerView.ViewHolder(inflater.inflate(R.layout.row_load_vgsd, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 20 items, binding position 19 sends the request; binding 19 again before
        // notifyDataChanged does not, because isLoading is then true.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        // The load row has no data, so only FollowingHolder rows are bound.
        if (holder is FollowingHolder) holder.bindData(arrayList[position] as FollowerModelK__KRT.DPFollower)
    }

    inner class FollowingHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        private val txtUserFullName: TextView = rowView.findViewById(R.id.txtUserFullName)
        private val imgUser: ImageView = rowView.findViewById(R.id.imgUser)
        private val userLayout: LinearLayout = rowView.findViewById(R.id.user_layout)

        fun bindData(following: FollowerModelK__KRT.DPFollower) {
            // Glide shows the placeholder while loading and on failure, runs the request at
            // IMMEDIATE priority and caches both the source and the resized image on disk.
            GlideApp.with(activity).load(following.followerImage).placeholder(R.drawable.placeholder_krt)
                .error(R.drawable.placeholder_krt).priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)
            txtUserFullName.text = following.followerName
            // Own entry opens the own uploads, any other one that account's posts.
            userLayout.setOnClickListener {
                // The check runs at tap time and compares the id held by Utils_KRT with this row's
                // followerId.
                val own = Utils_KRT(activity).regIdVdo == following.followerId
                val intent = Intent(activity, if (own) MyUploadActivityK_PVCKN::class.java else UserPostActivityK_AK::class.java)
                // Both targets get the same extras: categoryId and whereFrom are 0, and uploadedBy
                // carries the account's id.
                intent.putExtra("categoryId", 0)
                intent.putExtra("categoryImage", following.followerImage)
                intent.putExtra("categoryName", following.followerName)
                intent.putExtra("uploadedBy", following.followerId)
                intent.putExtra("whereFrom", 0)
                activity.startActivity(intent)
            }
        }
    }
}
