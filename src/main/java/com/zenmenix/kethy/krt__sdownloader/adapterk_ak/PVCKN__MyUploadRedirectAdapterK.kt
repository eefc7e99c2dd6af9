package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.kethy.krt__sdownloader.AK_VideoLoginK
import com.zenmenix.kethy.krt__sdownloader.CommentActivityK_VGSD
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R

import io.reactivex.disposables.CompositeDisposable
import java.util.Random

import retrofit2.Call

/**
 * Adapter for status posts of several kinds (text, image, video, GIF, video-only, image-only)
 * plus a loading row, with paging through [OnLoadMoreListener].
 */
class PVCKN__MyUploadRedirectAdapterK
    (context: Activity, arrayList: List<Any>, iw: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val arrayList: List<Any>

    var iw = 0
    var type = ""
    var typeName = ""


    internal var loadMoreListener: OnLoadMoreListener? = null
    internal var isLoading: Boolean = false

    internal var isMoreDataAvailable = true
    // Handler() binds to the Looper of the constructing thread, so the adapter must be built on a
    // thread that has one, normally the main thread.
    private val handler = Handler()
    private var mContext: Activity? = null
    internal var sharedpreferences: SharedPreferences
    private val mAPIService: AK__ApiInterfaceK
    internal var cd: ConnectionDetectorK__AK
    internal lateinit var call: Call<String>

    fun setKamaoListaner(kamaoListner: KamaoListaner?) {
        this.kamaoListner = kamaoListner
    }

    internal var kamaoListner: KamaoListaner? = null

    internal var mposition = 0

    internal lateinit var mLinearLayoutManager: LinearLayoutManager

    var compositeDisposable: CompositeDisposable
    var whereFrom = 0
    private var readMoreOptionVgsd: ReadMoreOption_vgsd? = null

    var admobObj: AK__WAdsGlobalClass?

    lateinit var RactionHelp: KRT_ActionHelpK

    var Rposition: Int = 0
    lateinit var RimgLike: ImageView
    lateinit var likeanime: LottieAnimationView
    lateinit var RtxtLike: TextView

    interface KamaoListaner {
        fun kmaijLo()
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    init {
        this.arrayList = arrayList
        this.iw = iw
        this.mContext = context
        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        this.mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        this.cd = ConnectionDetectorK__AK(context)
        this.whereFrom = this.iw
        readMoreOptionVgsd = KTUtilsK_VGSD().textReadMore(mContext!!)
        compositeDisposable = CompositeDisposable()
        admobObj = AK__WAdsGlobalClass()
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun notifyDataChangedNew(size: Int) {
        // Announces size new rows starting at mposition, then re-enables paging.
        notifyItemRangeInserted(mposition, size)
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(mContext)


        if (viewType == TEXT_TYPE) {
            val v = mInflater.inflate(R.layout.activity_detail_text_krt, parent, false)

            return TextTypeViewHolder(v)
        } else if (viewType == IMAGE_TYPE) {
            val v = mInflater.inflate(R.layout.activity_detail_image_vgsd, parent, false)

            return ImageTypeViewHolder(v)
        } else if (viewType == VIDEO_TYPE) {
            val v = mInflater.inflate(R.layout.activity_detail_video_ak, parent, false)

            return VideoTypeViewHolder(v)
        } else if (viewType == GIF_TYPE) {
            val v = mInflater.inflate(R.layout.activity_detail_gif_pvckn, parent, false)

            return GifTypeViewHolder(v)
        } else if (viewType == TYPE_VIDEO_ONLY) {
            val v = mInflater.inflate(R.layout.videoonly_item_user_pvckn, parent, false)
            return VideoTypeOnlyViewHolder(v)
        } else if (viewType == TYPE_IMAGE_ONLY) {
            // Image-only rows reuse the video-only layout, and only the holder class differs.
            val v = mInflater.inflate(R.layout.videoonly_item_user_pvckn, parent, false)
            return ImageTypeOnlyViewHolder(v)
        } else {
            // Also reached for -1, so a "status" item with an unmapped action such as 5 is shown
            // as a loading row.
            val v = mInflater.inflate(R.layout.row_load_diff_krt, parent, false)

            return loadTypeViewHolder(v)
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // Every item, loading rows included, must be a KRT_ActionHelpK. Any other element throws
        // ClassCastException here and in getItemViewType.
        val hashMap = arrayList[position] as KRT_ActionHelpK

        // Random placeholder drawable, one of img_0 .. img_4
        val mDrawableName = "img_" + Random().nextInt(5)
        // getIdentifier returns 0 if the drawable is not found, and 0 is then passed on as resID.
        val resID = mContext!!.resources.getIdentifier(mDrawableName, "drawable", mContext!!.packageName)

        // Records the last bound position, which notifyDataChangedNew uses as the start of the
        // inserted range.
        this.mposition = position

        // Fires onLoadMore once when the last row is bound. isLoading blocks repeat calls until
        // notifyDataChanged or notifyDataChangedNew clears it, and setMoreDataAvailable(false)
        // stops paging for good.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }


        // Loading rows and -1 rows match no branch and are left unbound.
        if (getItemViewType(position) == TEXT_TYPE) {
            (holder as TextTypeViewHolder).bindData(hashMap, resID, position)
            holder.itemView.tag = position
        } else if (getItemViewType(position) == IMAGE_TYPE) {
            (holder as ImageTypeViewHolder).bindData(hashMap, resID, position)
            holder.itemView.tag = position
        } else if (getItemViewType(position) == VIDEO_TYPE) {
            (holder as VideoTypeViewHolder).bindData(hashMap, resID, position)
            holder.itemView.tag = position
        } else if (getItemViewType(position) == GIF_TYPE) {
            (holder as GifTypeViewHolder).bindData(hashMap, resID, position)
            holder.itemView.tag = position
        } else if (getItemViewType(position) == TYPE_VIDEO_ONLY) {
            (holder as VideoTypeOnlyViewHolder).bindData(hashMap, resID, position)
            holder.itemView.tag = position
        } else if (getItemViewType(position) == TYPE_IMAGE_ONLY) {
            (holder as ImageTypeOnlyViewHolder).bindData(hashMap, resID, position)
            holder.itemView.tag = position
        }
    }

    // Only type "status" maps by action: 1..4 go to text, image, video and GIF, 6 to video-only
    // and 7 to image-only. Any other action returns -1. Any other type returns TYPE_LOAD (5).
    override fun getItemViewType(position: Int): Int {
        val hashMap = arrayList[position] as KRT_ActionHelpK
        var type = -1
        if (hashMap.type == "status") {
            when (hashMap.action) {

                1 -> {
                    type = TEXT_TYPE
                    return type
                }
                2 -> {
                    type = IMAGE_TYPE
                    return type
                }
                3 -> {
                    type = VIDEO_TYPE
                    return type
                }
                4 -> {
                    type = GIF_TYPE
                    return type
                }
                6 -> {
                    type = TYPE_VIDEO_ONLY
                    return type
                }
                7 -> {
                    type = TYPE_IMAGE_ONLY
                    return type
                }
            }
            return type

        } else {
            return TYPE_LOAD
        }

    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear() disposes the current subscriptions but keeps the container usable, so the
        // adapter can be attached again.
        compositeDisposable.clear()
    }

    /** Loads the image synchronously and returns its height, or 400 if loading fails. */
    fun getHeight(urll: String): Int {
        try {
            val b = GlideApp.with(mContext!!)
                    .asBitmap().load(urll)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit().get()
            return b.height
        } catch (e: Exception) {
            return 400
        }

    }

    private fun tagData(layoutManagerlang: LinearLayoutManager, tagListAdapter: AK__TagListAdapterK, hashMap: KRT_ActionHelpK, recycleviewTags: RecyclerView) {

        recycleviewTags.setHasFixedSize(true)
        recycleviewTags.layoutManager = layoutManagerlang
        recycleviewTags.adapter = tagListAdapter
    }

    private fun appInstalledOrNot(uri: String): Boolean {
        val pm = mContext!!.packageManager
        var app_installed: Boolean
        try {
            // NameNotFoundException is the only signal for "not installed". Other exceptions are
            // not caught.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

    private fun doComment(hashMap: KRT_ActionHelpK, position: Int) {
        doCommentResult(hashMap, position)
    }

    private fun doCommentResult(hashMap: KRT_ActionHelpK, position: Int) {
        // Set before branching, so these always hold the item and position of the last comment
        // action.
        RactionHelp = hashMap
        Rposition = position
        val idStrkey = Utils_KRT(mContext).regIdVdo
        // When regIdVdo is 0, the login screen opens for result with request code 98, and the same
        // code is stored in VGSD_DataHolderK. Otherwise the comment screen opens directly.
        if (idStrkey != null && idStrkey == 0) {
            VGSD_DataHolderK.setData(98)
            mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 98)
        } else {
            val intentqw = Intent()
            intentqw.setComponent(mContext?.let { ComponentName(it, CommentActivityK_VGSD::class.java) })
            // The comment screen receives the item id, the whereFrom value taken from iw, and the
            // adapter position.
            intentqw.putExtra("generalInfoId", hashMap.id)
            intentqw.putExtra("whereFrom", whereFrom)
            intentqw.putExtra("position", position)
            mContext!!.startActivity(intentqw)
        }

    }

    private fun doLike(hashMap: KRT_ActionHelpK, position: Int, imgLike: ImageView, txtLike: TextView, loti: LottieAnimationView) {
        doLikeResult(hashMap, position, imgLike, txtLike, loti)
    }

    companion object {

        private const val TYPE_STATUS = 0
        private const val TEXT_TYPE = 1
        private const val IMAGE_TYPE = 2
        private const val VIDEO_TYPE = 3
        private const val GIF_TYPE = 4
        private const val TYPE_VIDEO_ONLY = 6
        private const val TYPE_IMAGE_ONLY = 7
        /**
         * TYPE_LOAD takes 5, the one gap between the action-mapped types, so it never collides
         * with a content type.
         */
        private const val TYPE_LOAD = 5

        private val mypreference = CommonK__AK.pref_name


    }


}
