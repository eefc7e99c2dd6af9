package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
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
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil
import io.reactivex.disposables.CompositeDisposable
import java.util.Random
import retrofit2.Call

/**
 * Adapter over items of mixed layouts, chosen by each item's type and action. iw is stored both as
 * whereFrom and iw; whereFrom goes to the comment screen as an extra.
 */
class UserPostRedirectAdapterK_PVCKN( context: Activity, private val arrayList: List<Any>,iw:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    internal var mContext: Activity?
    internal var sharedpreferences: SharedPreferences
    private val mAPIService: AK__ApiInterfaceK
    internal var cd: ConnectionDetectorK__AK
    var whereFrom: Int =iw
    var iw:Int=iw;
    internal lateinit var call: Call<String>
    lateinit var RactionHelp: KRT_ActionHelpK
    lateinit var  RimgLike:ImageView
    lateinit var RtxtLike:TextView
    lateinit var likeanime:LottieAnimationView

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private val handler: Handler
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal lateinit var mLinearLayoutManager: LinearLayoutManager
    lateinit var  sharedPreferenceUtil: SharedPreferenceUtil

    interface HataoListaner{
        fun hataoF(position: Int);
    }
    internal var hataoListner: HataoListaner?=null;
    interface KamaoListaner{
        fun kmaijLo();
    }
    internal var kamaoListner: KamaoListaner?=null;
    internal var isMoreDataAvailable = true
    internal var isLoading: Boolean = false
    internal var mposition: Int = 0
    var  admobObj: AK__WAdsGlobalClass?

    var Rposition: Int = 0
    var type:String="";
    var typeName:String="";
    var clickcount: Int=0;
    private var readMoreOptionVgsd: ReadMoreOption_vgsd
    var compositeDisposable = CompositeDisposable()
    init {
        mContext = context
        this.admobObj = AK__WAdsGlobalClass()
        sharedpreferences = mContext!!.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // The no-argument Handler binds to the constructing thread's Looper, so the adapter must
        // be built on a Looper thread such as the main thread.
        this.handler = Handler()

        sharedPreferenceUtil = SharedPreferenceUtil(context)

        mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        cd = ConnectionDetectorK__AK(context);
        readMoreOptionVgsd = KTUtilsK_VGSD().textReadMore(mContext!!)


    }

    /**
     * Passing false stops all further load-more calls from onBindViewHolder.
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged() after update the list
         */
    fun notifyDataChanged() {
        // Resets isLoading so the next bind of the last row may request more data.
        notifyDataSetChanged()
        isLoading = false
    }
    fun notifyDataChangedNew(newSize:Int) {
        // The insert is announced starting at mposition, the last position bound, not at the old
        // list size.
        notifyItemRangeInserted(mposition,newSize)
        isLoading = false
    }

    fun setKamaoListaner(kl: KamaoListaner?) {
        this.kamaoListner=kl
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val viewHolder: RecyclerView.ViewHolder
        // Any view type not listed here, including TYPE_LOAD and -1, gets the loading row layout.
        if (viewType == TEXT_TYPE) {
            val v1 = inflater.inflate(R.layout.activity_detail_text_krt, parent, false)
            viewHolder = TextTypeViewHolder(v1)

        } else if (viewType == IMAGE_TYPE) {
            val v1 = inflater.inflate(R.layout.activity_detail_image_vgsd, parent, false)
            viewHolder = ImageTypeViewHolder(v1)
        } else if (viewType == VIDEO_TYPE) {
            val v1 = inflater.inflate(R.layout.activity_detail_video_ak, parent, false)
            viewHolder = VideoTypeViewHolder(v1)
        } else if (viewType == GIF_TYPE) {
            val v1 = inflater.inflate(R.layout.activity_detail_gif_pvckn, parent, false)
            viewHolder = GifTypeViewHolder(v1)
        }else if (viewType == TYPE_VIDEO_ONLY) {
            val v1 = inflater.inflate(R.layout.videoonly_item_user_pvckn, parent, false)
            viewHolder = VideoTypeOnlyViewHolder(v1)
        }else if (viewType == TYPE_IMAGE_ONLY) {
            // Image-only rows reuse the video-only layout; only the holder class differs.
            val v1 = inflater.inflate(R.layout.videoonly_item_user_pvckn, parent, false)
            viewHolder = ImageTypeOnlyViewHolder(v1)
        } else {

            val v2 = inflater.inflate(R.layout.row_load_diff_krt, parent, false)
            viewHolder = loadTypeViewHolder(v2)
        }
        return viewHolder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Every list element must be a KRT_ActionHelpK, or this cast throws ClassCastException;
        // getItemViewType does the same cast.
        val generalInfo = arrayList.get(position) as KRT_ActionHelpK
        // Picks one of img_0 to img_4 at random on every bind, so a rebound row may change
        // placeholder. getIdentifier returns 0 if no such drawable exists.
        var drw="img_"+Random().nextInt(5)
        val imgResId= mContext!!.getResources().getIdentifier(drw, "drawable", mContext!!.getPackageName())
           // Records the most recently bound position; notifyDataChangedNew uses it as the insert
           // start.
           mposition=position;

        // Load-more fires once, when the last item is bound. isLoading stays true until
        // notifyDataChanged or notifyDataChangedNew clears it, so scrolling back and forth over
        // the last row makes no duplicate requests.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        if (getItemViewType(position) == TEXT_TYPE) {
            (holder as TextTypeViewHolder).bindData(generalInfo,imgResId,position)
            holder.itemView.setTag(position)
        }else if (getItemViewType(position) == IMAGE_TYPE) {
            (holder as ImageTypeViewHolder).bindData(generalInfo,imgResId,position)
            holder.itemView.setTag(position)
        } else if (getItemViewType(position) == VIDEO_TYPE) {
            (holder as VideoTypeViewHolder).bindData(generalInfo,imgResId,position)
            holder.itemView.setTag(position)
        } else if (getItemViewType(position) == GIF_TYPE) {
            (holder as GifTypeViewHolder).bindData(generalInfo,imgResId,position)
            holder.itemView.setTag(position)
        } else if (getItemViewType(position) == TYPE_VIDEO_ONLY) {
            (holder as VideoTypeOnlyViewHolder).bindData(generalInfo,imgResId,position)
            holder.itemView.setTag(position)
        }  else if (getItemViewType(position) == TYPE_IMAGE_ONLY) {
            (holder as ImageTypeOnlyViewHolder).bindData(generalInfo,imgResId,position)
            holder.itemView.setTag(position)
        }
    }

    // Status items are typed by their action; every other item shows the loading row.
    override fun getItemViewType(position: Int): Int {
        val generalInfo = arrayList.get(position) as KRT_ActionHelpK
        if (generalInfo.type == "status") {

            when(generalInfo.getAction()){
                1->{
                    return  TEXT_TYPE
                }
                2->{
                   return IMAGE_TYPE
                }
                3->{
                    return VIDEO_TYPE
                }
                4->{
                    return  GIF_TYPE
                }
                6->{
                    return  TYPE_VIDEO_ONLY
                }
                7->{
                    return  TYPE_IMAGE_ONLY
                }
                else->return -1
            }
        } else {
            return TYPE_LOAD
        }
    }

    private fun appInstalledOrNot(uri: String): Boolean {
        val pm = mContext!!.packageManager
        var app_installed: Boolean
        try {
            // NameNotFoundException is the only signal that the package is missing; any other
            // exception propagates.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }
        return app_installed
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear() disposes pending subscriptions but leaves compositeDisposable usable if the
        // adapter is attached again.
        compositeDisposable.clear()
    }
    /**
     * Blocks the calling thread until Glide has loaded the whole bitmap, so call it off the main
     * thread; Glide's get() throws there. Any failure falls back to a height of 400.
     */
    fun getHeight(urll:String):Int{
        var h=400;
        try {
            var bitmap: Bitmap? = null
            bitmap = GlideApp.with(mContext!!)
                .asBitmap()
                .load(urll)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit()
                .get()
            h=  bitmap.height
        } catch (e: Exception) {
            return h
        }
        return h
    }

    private fun tagData(
        layoutManagerlang: LinearLayoutManager,
        tagListAdapter: AK__TagListAdapterK,
        actionHelp: KRT_ActionHelpK,
        recycleviewTags: RecyclerView
    ) {
        // Fixed size lets the tag list skip re-measuring itself when its contents change.
        recycleviewTags.setHasFixedSize(true)
        recycleviewTags.setLayoutManager(layoutManagerlang)
        recycleviewTags.setAdapter(tagListAdapter)
    }

    private fun doComment(actionHelp: KRT_ActionHelpK,position: Int) {

        doCommentResult(actionHelp,position)

    }

    private fun doLike(actionHelp: KRT_ActionHelpK, position: Int,imgLike:ImageView,txtLike:TextView,loti:LottieAnimationView) {
        doLikeResult(actionHelp, position,imgLike,txtLike,loti)
    }

    private fun doCommentResult(actionHelp: KRT_ActionHelpK,position: Int) {
        // The item and position are kept in fields as well as sent as extras.
        RactionHelp=actionHelp;
        Rposition=position;
        val ti = Utils_KRT(mContext)
        val regIdVdo = ti.regIdVdo
        // Only a regIdVdo of exactly 0 goes to login, with request code 303, also stored in
        // VGSD_DataHolderK. Null or any other value opens the comment screen directly.
        if (regIdVdo == null || regIdVdo!=0) {
            val in1 = Intent()
            val name1 = mContext?.let { ComponentName(it, CommentActivityK_VGSD::class.java) }
            in1.component = name1
            in1.putExtra("generalInfoId", actionHelp.id)
            in1.putExtra("whereFrom", whereFrom)
            in1.putExtra("position", position)
            mContext!!.startActivity(in1)

        } else {
                VGSD_DataHolderK.setData(303)
                mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java),303)

        }

    }

    /**
     * The view-type numbers for text, image, video, GIF, video-only and image-only equal the
     * action values mapped to them in getItemViewType; 5 is the loading row.
     */
    companion object {
        private val TYPE_STATUS = 0
        private val TEXT_TYPE = 1
        private val IMAGE_TYPE = 2
        private val VIDEO_TYPE = 3
        private val GIF_TYPE = 4
        private val TYPE_VIDEO_ONLY = 6
        private val TYPE_IMAGE_ONLY = 7
        private val TYPE_LOAD = 5
        private val mypreference = CommonK__AK.pref_name
    }


}
