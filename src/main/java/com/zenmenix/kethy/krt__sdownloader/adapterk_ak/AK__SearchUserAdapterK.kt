/*
 * Shows account search results as tappable rows, loading each avatar with Glide and opening a
 * profile screen when a row is tapped. Every list element is cast to AccountSearch, and its type
 * string picks the view type; only "user" rows get data bound. Each row is inflated from the same
 * follower row layout whatever its view type. After changing the backing list, callers call
 * notifyDataChanged, which refreshes the rows and then clears isLoading. setMoreDataAvailable and
 * setLoadMoreListener only store values for paging.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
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
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.UserSearchK_VGSD.AccountSearch
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

/**
 * The list is typed List<Any>, but onBindViewHolder and getItemViewType cast each element to
 * AccountSearch, so any other element type throws ClassCastException.
 */
class AK__SearchUserAdapterK(
    context: Activity,
    private val arrayList: List<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    internal var isLoading = false
    internal var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Set from the constructor's context in init; onBindViewHolder passes it on with !!, so it
     * must not be null while binding.
     */
    var activity: Activity?
    val TYPE_USERS = 0
    val TYPE_LOAD = 1
    internal var isMoreDataAvailable = true
    /**
     * Screen size bucket, taken once at construction by masking the configuration's screenLayout
     * with SCREENLAYOUT_SIZE_MASK.
     */
    internal var screenSize = 0

    inner class FollowersHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        var txtUserFullName: TextView
        var imgUser: ImageView
        var user_layout: LinearLayout
        /**
         * The avatar loads at immediate priority and uses the same placeholder while loading and
         * on error, with every cached variant kept on disk.
         */
        internal fun bindData(users: AccountSearch, activity: Activity) {
            GlideApp.with(activity).load(users.userImage).placeholder(R.drawable.placeholder_krt)
                .error(R.drawable.placeholder_krt).priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)
            txtUserFullName.text = users.userName
            // Both branches send the same five extras: categoryId 0, the user's image and name as
            // categoryImage and categoryName, the user id as uploadedBy, and whereFrom 0. Only the
            // target activity differs.
            user_layout.setOnClickListener { view: View? ->
                // The signed-in user's own profile opens the uploads screen instead of the public post list
                if (Utils_KRT(activity).regIdVdo == users.userId) {
                    val i = Intent(activity, MyUploadActivityK_PVCKN::class.java)
                    i.putExtra("categoryId", 0)
                    i.putExtra("categoryImage", users.userImage)
                    i.putExtra("categoryName", users.userName)
                    i.putExtra("uploadedBy", users.userId)
                    i.putExtra("whereFrom", 0)
                    activity.startActivity(i)
                } else {
                    val i = Intent(activity, UserPostActivityK_AK::class.java)
                    i.putExtra("categoryId", 0)
                    i.putExtra("categoryImage", users.userImage)
                    i.putExtra("categoryName", users.userName)
                    i.putExtra("uploadedBy", users.userId)
                    i.putExtra("whereFrom", 0)
                    activity.startActivity(i)
                }
            }
        }

        init {
            txtUserFullName = rowView.findViewById(R.id.txtUserFullName)
            imgUser = rowView.findViewById(R.id.imgUser)
            user_layout = rowView.findViewById(R.id.user_layout_adp)
        }
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    /**
     * viewType is not checked, so TYPE_LOAD positions also get a FollowersHolder built from the
     * follower row layout.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val rowView = layoutInflater.inflate(R.layout.row_followers_krt, parent, false)
        return FollowersHolder(rowView)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val search = arrayList[position] as AccountSearch
        if (getItemViewType(position) == TYPE_USERS) {
            (holder as FollowersHolder).bindData(search, activity!!)
            // The row's position is stored as the view tag.
            holder.itemView.tag = position
        }
    }

    /**
     * For example, an item whose type is "user" gives 0; any other string, or null, gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        val type = (arrayList[position] as AccountSearch).type
        return if (type == "user") {
            TYPE_USERS
        } else {
            TYPE_LOAD
        }
    }

    public override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Builds a dialog with no title bar and a transparent window background that stays open when
     * the user touches outside it. The positive button dismisses it, and the negative button has
     * no action.
     */
    fun showAlert_Dialog(context: Context, title: String, message: String, status: Boolean?) {
        val builder = AK_CommonDialogK(context, title, message, null, null, true, false, false)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setCanceledOnTouchOutside(false)
        builder.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                builder.dismiss()
            }

            override fun onNegativeButtonClick() {}
        })
        builder.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        builder.show()
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        // isLoading is reset here and only after the refresh.
        isLoading = false
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    init {
        activity = context
        screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    }

    /**
     * Each item id equals its position, so ids follow positions rather than items when the list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
