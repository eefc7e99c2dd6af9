/*
 * RecyclerView adapter for a list of banner entries: entries typed "buy" are drawn as image rows
 * and every other entry as a loading row. Each image row loads its banner through Glide and, when
 * tapped, opens the Google Play listing for the banner's package. Binding the last position asks a
 * registered OnLoadMoreListener for more data once, and isLoading blocks repeat requests. The
 * caller appends items and then calls notifyDataChanged to redraw and clear that flag, or calls
 * setMoreDataAvailable(false) to stop further requests. The adapter also has a helper that shows a
 * one-button AK_CommonDialogK.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.modelk__ak.BuyOurAppsModelK_VGSD
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R

/**
 * Every element of arrayList must be a BuyOurAppsModelK_VGSD.Banner, because both binding and the
 * view-type lookup cast each element and would throw ClassCastException otherwise.
 */
class VGSD_KRT_BuyOurAppsAdapterK(context: Activity, private val arrayList: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    val TYPE_BUYERS = 0
    var activity: Activity? = context
    internal var isLoading = false
    val TYPE_LOAD = 1
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal var isMoreDataAvailable = true
    internal var screenSize : Int = 0

    init {
        // Masking keeps only the size bits of screenLayout, so screenSize holds one of the
        // Configuration.SCREENLAYOUT_SIZE_ values.
        screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(activity)
        return if (viewType == TYPE_BUYERS) {
            val view = inflater.inflate(R.layout.row_buyourapps_krt, parent, false)
            SellersHolder(view)
        } else {
            val view = inflater.inflate(R.layout.row_load_vgsd, parent, false)
            LoadHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val buyOurAppsModel = arrayList[position] as BuyOurAppsModelK_VGSD.Banner

        // With 10 items, binding position 9 sets isLoading and calls onLoadMore. Later binds of
        // position 9 do nothing until notifyDataChanged clears the flag.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading &&
            loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        when (getItemViewType(position)) {
            TYPE_BUYERS -> {
                val sellersHolder = holder as SellersHolder
                sellersHolder.bindData(buyOurAppsModel, activity!!)
                sellersHolder.itemView.tag = position
            }
            TYPE_LOAD -> {
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val buyOurAppsModel = arrayList[position] as BuyOurAppsModelK_VGSD.Banner

        // Any type other than "buy", including null, maps to TYPE_LOAD.
        return if (buyOurAppsModel.type == "buy") {
            TYPE_BUYERS
        } else {
            TYPE_LOAD
        }
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    inner class SellersHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        var imageView : ImageView = rowView.findViewById(R.id.imageView)

        internal fun bindData(
            buyOurAppsModel: BuyOurAppsModelK_VGSD.Banner,
            activity: Activity
        ) {
            // The placeholder shows while the image loads and again if loading fails.
            // DiskCacheStrategy.ALL keeps both the downloaded image and the resized image on disk.
            GlideApp.with(activity).
            load(buyOurAppsModel.bannerURL)
                .placeholder(R.drawable.placeholder_krt)
                .error(R.drawable.placeholder_krt)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);


            // Open the app's Play Store page when a package name is set
            imageView.setOnClickListener { v->
                if(buyOurAppsModel.bannerPackageName != null && buyOurAppsModel.bannerPackageName!!.isNotEmpty()) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + buyOurAppsModel.bannerPackageName)
                        )
                    )
                }

            }
        }
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    fun showAlert_Dialog(context: Context, title: String, message: String, status: Boolean?) {
        /**
         * The dialog has no title bar and ignores touches outside it. Its positive button closes
         * it, while the negative button does nothing.
         */
        val commonDialog = AK_CommonDialogK(context, title, message, null, null, true, false, false)
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                commonDialog.dismiss()
            }

            override fun onNegativeButtonClick() {}
        })
        val window = commonDialog.window
        /**
         * A transparent window background lets only the dialog's own layout show, without the
         * default window frame.
         */
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialog.show()
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    fun notifyDataChanged() {
        notifyDataSetChanged()
        // The flag is cleared after the refresh so that the next bind of the new last position can
        // request the following page.
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes whenever items before it are inserted or
        // removed.
        return position.toLong()
    }

}
