/*
 * Shows a paged list of followers in which an entry becomes a follower row when its type is
 * "follow" and a loading row otherwise. Binding the last position calls the load-more listener
 * once, and further requests are blocked until notifyDataChanged refreshes the list and resets
 * isLoading; setMoreDataAvailable(false) stops paging altogether. A follower row shows the
 * follower's picture and name, and tapping it opens one of two activities, chosen by whether the
 * follower id matches regIdVdo from Utils_KRT.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.FollowerModelK__KRT
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

@Suppress("NAME_SHADOWING")
class VGSD__FollowersAdapterK(context: Activity, arrayList: List<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list is typed as List<Any>, but both binding and view-type lookup cast every entry to
     * FollowerModelK__KRT.DPFollower, so an entry of any other type throws ClassCastException.
     */
    private val arrayList: List<Any>
    internal var isMoreDataAvailable = true
    /**
     * The screen size class, taken by masking screenLayout with SCREENLAYOUT_SIZE_MASK, for
     * example SCREENLAYOUT_SIZE_NORMAL or SCREENLAYOUT_SIZE_LARGE.
     */
    internal var screenSize: Int
    val TYPE_FOLLOWERS = 0
    val TYPE_LOAD = 1
    /**
     * Stays true from the page request until notifyDataChanged, so binding the last row again
     * while scrolling does not request the same page twice.
     */
    internal var isLoading = false
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal var pref_name = CommonK__AK.pref_name
    var activity: Activity? = context

    init {
        this.arrayList = arrayList
        screenSize = activity!!.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        if (viewType == TYPE_FOLLOWERS) {
            val rowView = layoutInflater.inflate(R.layout.row_followers_krt, parent, false)
            return FollowersHolder(rowView)
        } else {
            val rowView = layoutInflater.inflate(R.layout.row_load_vgsd, parent, false)
            return LoadHolder(rowView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var data = arrayList[position] as FollowerModelK__KRT.DPFollower

        // Request the next page once the last row is bound
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading) {
            // With 20 items, binding position 19 meets the check; if no listener is set, isLoading
            // stays false, so a listener added later fires on the next bind of the last row.
            if (null != loadMoreListener) {
                isLoading = true
                loadMoreListener?.onLoadMore()
            }
        }

        // Loading rows need no binding, so only follower rows receive data and a position tag.
        if (getItemViewType(position) == TYPE_FOLLOWERS) {
            (holder as FollowersHolder).bindData(data, activity!!)
            holder.itemView.tag = position
        }
    }

    override fun getItemViewType(position: Int): Int {
        var data = arrayList[position] as FollowerModelK__KRT.DPFollower

        // Any type other than exactly "follow" produces the loading row.
        if (data.type.equals("follow")) {
            return TYPE_FOLLOWERS
        } else {
            return TYPE_LOAD
        }
    }

    /**
     * The position is returned as the id, so an item's id changes whenever items before it are
     * inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    /**
     * Touching outside does not close the dialog, the positive button dismisses it and the
     * negative button does nothing. The window background is made transparent so only the dialog's
     * own layout shows, and window!! throws if the dialog has no window.
     */
    fun showAlert_Dialog(context: Context, title: String, message: String, status: Boolean?) {
        val dialog = AK_CommonDialogK(
            context,
            title,
            message,
            null, null, true, false, false
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                dialog.dismiss()
            }

            override fun onNegativeButtonClick() {
            }
        })
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    inner class FollowersHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        var txtUserFullName: TextView
        var imgUser: ImageView
        var user_layout: LinearLayout

        init {
            txtUserFullName = rowView.findViewById(R.id.txtUserFullName)
            imgUser = rowView.findViewById(R.id.imgUser)
            user_layout = rowView.findViewById(R.id.user_layout)
        }

        internal fun bindData(follow: FollowerModelK__KRT.DPFollower, activity: Activity) {

            GlideApp
                .with(activity)
                .load(follow.followerImage)
                .placeholder(R.drawable.placeholder_krt)
                .error(R.drawable.placeholder_krt)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgUser)

            txtUserFullName.setText(follow.followerName)
            user_layout.setOnClickListener {
                // Both targets receive the same extras: categoryId and whereFrom set to 0, plus
                // the follower's image, name and id.
                if (Utils_KRT(activity).regIdVdo == follow.followerId) {
                    val intent = Intent(activity, MyUploadActivityK_PVCKN::class.java)
                    intent.putExtra("categoryId", 0)
                    intent.putExtra("categoryImage", follow.followerImage)
                    intent.putExtra("categoryName", follow.followerName)
                    intent.putExtra("uploadedBy", follow.followerId)
                    intent.putExtra("whereFrom", 0)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, UserPostActivityK_AK::class.java)
                    intent.putExtra("categoryId", 0)
                    intent.putExtra("categoryImage", follow.followerImage)
                    intent.putExtra("categoryName", follow.followerName)
                    intent.putExtra("uploadedBy", follow.followerId)
                    intent.putExtra("whereFrom", 0)
                    activity.startActivity(intent)
                }
            }
        }
    }

    /**
     * Holder for the loading row, which has no views to bind.
     */
    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Reopens paging after a page has been appended; calling notifyDataSetChanged directly would
     * leave isLoading true and block every later request.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }
}
