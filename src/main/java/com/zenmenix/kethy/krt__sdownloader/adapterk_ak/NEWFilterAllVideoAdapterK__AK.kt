package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.chip.ChipGroup
import com.orhanobut.logger.Logger
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.ActionDataDiffCallbackK_AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.staatus.R
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil

import io.reactivex.disposables.CompositeDisposable
import java.util.Random

import retrofit2.Call

class NEWFilterAllVideoAdapterK__AK(
    var context: Activity,
    var arrayList: ArrayList<Any>,
    var iw: Int,
    val tagyArray: ArrayList<TagsK_PVCKN>?,
    val tagId: Int = 0,
    val parentFragment: Fragment? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var sharedpreferences: SharedPreferences
    internal lateinit var call: Call<String>

    var type: String = ""
    lateinit var RactionHelp: KRT_ActionHelpK
    private val mAPIService: AK__ApiInterfaceK
    internal var cd: ConnectionDetectorK__AK
    var clickcount: Int = 0
    lateinit var likeanime: LottieAnimationView
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
    lateinit var RtxtLike: TextView
    lateinit var RimgLike: ImageView
    var Rposition: Int = 0
    var mContext: Activity? = null
    var typeName: String = ""
    private var readMoreOptionVgsd: ReadMoreOption_vgsd
    var compositeDisposable: CompositeDisposable

    internal var isLoading: Boolean = false
    internal lateinit var mLinearLayoutManager: LinearLayoutManager
    internal var isMoreDataAvailable = true
    private val handler = Handler()
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal var mposition: Int = 0
    internal var kamaoListner: KamaoListaner? = null
    internal var hataoListner: HataoListaner? = null
    var whereFrom: Int = 0

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    fun notifyDataChanged() {
        notifyDataSetChanged()
        // Clearing the flag after the refresh lets the next bind at the end of the list trigger
        // onLoadMore again.
        isLoading = false
    }

    fun notifyDataChangedNew(newSize: Int) {
        Logger.e("newSize->" + newSize + "\n\nadapterSize:" + mposition + "\n\nisMoreDataAvailable:"
                + isMoreDataAvailable)
        // The range starts at the last bound position, so with mposition 19 and newSize 10 it
        // notifies positions 19 through 28.
        notifyItemRangeInserted(mposition, newSize)
        isLoading = false
    }

    fun updateEmployeeListItems(employees: List<Any>) {

        // The diff has to be computed before the list is cleared, because the callback compares
        // against the current contents of arrayList.
        val result = DiffUtil.calculateDiff(ActionDataDiffCallbackK_AK(this.arrayList, employees))
        this.arrayList.clear()
        this.arrayList.addAll(employees)
        result.dispatchUpdatesTo(this)
    }

    fun setKamaoListaner(kamaoListner: KamaoListaner?) {
        this.kamaoListner = kamaoListner
    }

    internal var chipsCheckedChangeListner: ChipsCheckedChangeListner? = null
    fun setChipsCheckedChangeListner(
        chipslistner: ChipsCheckedChangeListner?

    ) {
        chipsCheckedChangeListner = chipslistner
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener

    }

    interface KamaoListaner {
        fun kmaijLo()
        fun kmaijLoYR(type: String, shareText: String, apkURI: Uri, mContext: Context)
    }

    interface ChipsCheckedChangeListner {
        fun chipsChnged(group: ChipGroup, checkedIds: Int)
    }


    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    interface HataoListaner {
        fun hataoF(position: Int)
    }


    init {
        mContext = context

        sharedPreferenceUtil = SharedPreferenceUtil(mContext)
        this.sharedpreferences = mContext!!.getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        this.mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        this.cd = ConnectionDetectorK__AK(context)

        this.whereFrom = iw

        this.compositeDisposable = CompositeDisposable()
        readMoreOptionVgsd = KTUtilsK_VGSD().textReadMore(mContext!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(mContext)
        val view: View
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == TEXT_TYPE) {
            view = inflater.inflate(R.layout.activity_detail_text_krt, parent, false)
            viewHolder = TextTypeViewHolder(view)
        } else if (viewType == IMAGE_TYPE) {
            view = inflater.inflate(R.layout.activity_detail_image_vgsd, parent, false)
            viewHolder = ImageTypeViewHolder(view)
        } else if (viewType == VIDEO_TYPE) {
            view = inflater.inflate(R.layout.activity_detail_video_ak, parent, false)
            viewHolder = VideoTypeViewHolder(view)
        } else if (viewType == GIF_TYPE) {
            view = inflater.inflate(R.layout.activity_detail_gif_pvckn, parent, false)
            viewHolder = GifTypeViewHolder(view)
        } else if (viewType == TRENDING) {
            view = inflater.inflate(R.layout.trending_list_layout_pvckn, parent, false)
            viewHolder = trendingListViewHolder(view)
        } else if (viewType == TYPE_POST) {
            view = inflater.inflate(R.layout.post_chips_layout_vgsd, parent, false)
            viewHolder = postChipsViewHolder(view)
        } else if (viewType == TYPE_BANNER) {
            view = inflater.inflate(R.layout.home_banner_layout_krt, parent, false)
            viewHolder = bannerViewHolder(view)
        } else {
            view = inflater.inflate(R.layout.row_load_diff_krt, parent, false)
            viewHolder = loadTypeViewHolder(view)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val arry = arrayList[position]
        val actionHelp: KRT_ActionHelpK
        // Every element must be a KRT_ActionHelpK, or this cast throws a ClassCastException.
        // getItemViewType relies on the same rule.
        actionHelp = arry as KRT_ActionHelpK

        // Picks one of the drawables img_0 .. img_4 at random
        val random = Random()
        val s = "img_" + random.nextInt(5)
        val resources = mContext!!.resources
        // getIdentifier returns 0 when no drawable has that name.
        val id = resources.getIdentifier(s, "drawable", mContext!!.packageName)

        // Holds the most recently bound position. notifyDataChangedNew uses it as the start index
        // of the inserted range.
        mposition = position
        // Binding the last row starts one load. isLoading blocks further onLoadMore calls until
        // notifyDataChanged or notifyDataChangedNew resets it, and setMoreDataAvailable(false)
        // turns paging off.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        if (holder is TextTypeViewHolder) {

            holder.bindData(actionHelp, id, position)
            holder.itemView.tag = position
        } else if (holder is ImageTypeViewHolder) {

            holder.bindData(actionHelp, id, position)
            holder.itemView.tag = position
        } else if (holder is VideoTypeViewHolder) {

            holder.bindData(actionHelp, id, position)
            holder.itemView.tag = position
        } else if (holder is GifTypeViewHolder) {

            holder.bindData(actionHelp, id, position)
            holder.itemView.tag = position
        } else if (holder is trendingListViewHolder) {
            holder.bindData(id, position)
            holder.itemView.tag = position
        } else if (holder is postChipsViewHolder) {
            holder.bindData(id, position)
            holder.itemView.tag = position
        } else if (holder is bannerViewHolder) {
            holder.bindData(id, position)
            holder.itemView.tag = position
        }
    }

    override fun getItemViewType(position: Int): Int {
        val arry = arrayList[position]
        val actionHelp: KRT_ActionHelpK = arry as KRT_ActionHelpK
        val type: Int
        // Any type other than "status" becomes a load row. An unmapped action gives -1, which
        // falls through to the load-row layout in onCreateViewHolder.
        if (actionHelp.type == "status") {

            when (actionHelp.action) {

                1 -> type = TEXT_TYPE
                2 -> type = IMAGE_TYPE
                3 -> type = VIDEO_TYPE
                4 -> type = GIF_TYPE
                6 -> type = TRENDING
                7 -> type = TYPE_POST
                8 -> type = TYPE_BANNER
                else -> type = -1
            }
        } else {
            type = TYPE_LOAD
        }
        return type
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear disposes the current subscriptions but leaves the CompositeDisposable usable for
        // new ones after the adapter is attached again.
        this.compositeDisposable.clear()
    }


    // Loads the image synchronously and returns its height, or 400 if loading fails
    fun getHeight(urll: String): Int {

        var width = 400
        try {
            val btmp: Bitmap
            // The blocking get must run off the main thread. There, Glide's future fails, the
            // empty catch swallows the error, and 400 is returned. The variable named width holds
            // the bitmap's height.
            val future = GlideApp.with(mContext!!)
                    .asBitmap()
                    .load(urll)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit()
            btmp = future.get()
            width = btmp.height


        } catch (e: Exception) {
        }

        return width
    }


    private fun doComment(RactionHelp: KRT_ActionHelpK, position: Int) {
        doCommentResult(RactionHelp, position)

    }

    /**
     * Companion fields are shared by every adapter instance, so mIsLoading, mRewardedAd and
     * admobObjE are not per list.
     */
    companion object {

        private val TYPE_STATUS = 0
        private var mIsLoading = false
        private var mRewardedAd: RewardedAd? = null
        /**
         * The view-type values equal the action codes they map from (1 to 4 and 6 to 8). TYPE_LOAD
         * is 5 and has no action code.
         */
        private val TEXT_TYPE = 1
        private val IMAGE_TYPE = 2
        private val VIDEO_TYPE = 3
        private val GIF_TYPE = 4
        private val TYPE_LOAD = 5
        private val TRENDING = 6
        private val TYPE_POST = 7
        private val TYPE_BANNER = 8
        private val mypreference = CommonK__AK.pref_name
        private var admobObjE = AdsGlobalClassEveryTime_ASR()
    }


}
