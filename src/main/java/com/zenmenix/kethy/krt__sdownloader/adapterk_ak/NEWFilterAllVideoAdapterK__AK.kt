/*
 * Renders a feed of KRT_ActionHelpK items as text, image, video and gif posts, plus trending-tag,
 * filter-chip, banner and loading rows, choosing each row from the item's type and action. Binding
 * wires each row's buttons to adapter methods that like, comment, preview, report, save into the
 * app folder and share by ACTION_SEND. Likes and comments take a login detour that
 * onActivityResult replays. Handlers write shared fields like type, clickcount and the R-prefixed
 * retry targets, which later share and retry steps read. Binding the last row calls onLoadMore,
 * and no further page is requested until the host calls notifyDataChanged or notifyDataChangedNew.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.wmain__ak.main_asr.AdsGlobalClassEveryTime_ASR
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.AK_VideoLoginK
import com.zenmenix.kethy.krt__sdownloader.CommentActivityK_VGSD
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.KRT_AllPreviewActivityK
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK
import com.zenmenix.kethy.krt__sdownloader.VGSD_ReportActivityK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.ActionDataDiffCallbackK_AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.AK__MarginItemDecoratorK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KRT_DpNotificationK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.krt__sdownloader.utils_krt.readmoretextview_krt.ReadMoreOption_vgsd
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.LikeCounterK_PVCKN
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R
import com.sttatussaver.videodownnload.activities.SharedPreferenceUtil
import de.hdodenhof.circleimageview.CircleImageView
import me.piruin.quickaction.ActionItem
import me.piruin.quickaction.QuickAction
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlTextView

import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Constructor parameters. context is the Activity used for every intent, dialog, resource and
 * Glide call. arrayList is the live backing list; each element is cast to KRT_ActionHelpK on every
 * bind and type lookup, so any other element type throws ClassCastException. iw is copied into
 * whereFrom, and when it is 0 login starts from parentFragment, which must then be non-null.
 * tagyArray feeds trending rows and the category choice in privewVideo. tagId goes to every tag
 * adapter and to the full-video screen.
 */
class NEWFilterAllVideoAdapterK__AK(
    var context: Activity,
    var arrayList: ArrayList<Any>,
    var iw: Int,
    val tagyArray: ArrayList<TagsK_PVCKN>?,
    val tagId: Int = 0,
    val parentFragment: Fragment? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Opened in init in private mode, under the preference file name held in mypreference.
     */
    internal var sharedpreferences: SharedPreferences
    /**
     * Holds the latest like request. Each doLikeResult replaces it before enqueueing, so it refers
     * only to the most recent tap.
     */
    internal lateinit var call: Call<String>

    var type: String = ""
    /**
     * Target of the pending like or comment. doCommentResult and doLikeResult store it, together
     * with Rposition, before any login redirect, so onActivityResult can replay the same action.
     * Because it is lateinit, reading it before the first like or comment tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var RactionHelp: KRT_ActionHelpK
    private val mAPIService: AK__ApiInterfaceK
    internal var cd: ConnectionDetectorK__AK
    /**
     * Tap counter shared by the image and video download buttons of every row. Each tap adds 1,
     * and the counter resets to 0 when it equals the stored "clickcount" preference. A 0 with
     * admobObjE set sends that tap to the ad path. Example with the preference at 3: taps 1 and 2
     * download, tap 3 becomes 0 and goes to the ad, tap 4 is 1 again. A preference of 0 or below
     * never matches, since the counter is at least 1 when compared.
     */
    var clickcount: Int = 0
    /**
     * These views, with RtxtLike and RimgLike below, belong to the row whose like was tapped last.
     * They are kept so a 302 login result can replay doLikeResult on the same views.
     */
    lateinit var likeanime: LottieAnimationView
    lateinit var sharedPreferenceUtil: SharedPreferenceUtil
    lateinit var RtxtLike: TextView
    lateinit var RimgLike: ImageView
    var Rposition: Int = 0
    /**
     * Same Activity as context, assigned first in init. It is nullable, so every use goes through
     * !! or ?.
     */
    var mContext: Activity? = null
    var typeName: String = ""
    /**
     * Assigned in init and declared non-nullable, so it is set before any row can bind.
     */
    private var readMoreOption: ReadMoreOption_vgsd
    var compositeDisposable: CompositeDisposable

    /**
     * Paging guard. onBindViewHolder sets it to true just before onLoadMore. Only
     * notifyDataChanged or notifyDataChangedNew clear it, so this path starts one page request at
     * a time until the host reports new data.
     */
    internal var isLoading: Boolean = false
    internal lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Once the host sets this to false through setMoreDataAvailable, binding the last row no
     * longer calls onLoadMore.
     */
    internal var isMoreDataAvailable = true
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the adapter;
     * building the adapter on a thread without a Looper throws. doLikeResult posts its delayed
     * view restore here.
     */
    private val handler = Handler()
    /**
     * Called from onBindViewHolder. While it is null, paging never starts and isLoading is never
     * set.
     */
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal var mposition: Int = 0
    /**
     * Told when share or download work starts, through kmaijLo or, in sharemsgT, kmaijLoYR. Every
     * call site checks it for null first.
     */
    internal var kamaoListner: KamaoListaner? = null
    /**
     * Receives the row position after a block or hide is confirmed in showBlockAlert or
     * showPostAlert. The adapter does not remove the row itself.
     */
    internal var hataoListner: HataoListaner? = null
    /**
     * Copy of iw. It gates categoryRedirect (0, 2, 4) and userRedirectUser (0, 1, 4). It is also
     * forwarded to the comment, preview and video screens and to LikeCounterK_PVCKN.
     */
    var whereFrom: Int = 0

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Full refresh for use after the host appends a page. Apart from notifyDataChangedNew, this is
     * the only place that clears isLoading; if neither is called, onLoadMore is never called
     * again.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    /**
     * newSize is only written to the log, together with mposition and isMoreDataAvailable. The
     * refresh below does not use it.
     */
    fun notifyDataChangedNew(newSize: Int) {
        Logger.e("newSize->" + newSize + "\n\nadapterSize:" + mposition + "\n\nisMoreDataAvailable:"
                + isMoreDataAvailable)
        // Callers pass the list's new total size, not the number of rows added, and the load row
        // they drop is not announced, so the whole list is refreshed; the shown rows keep their place.
        notifyDataSetChanged()
        // notifyDataSetChanged only schedules rebinding for the next layout pass. Clearing the
        // flag after it still happens before the last row binds again, so that bind can request
        // the next page.
        isLoading = false
    }

    /**
     * Replaces the contents and animates the difference. calculateDiff must run while arrayList
     * still holds the old rows, because the callback is given this same list; only after that are
     * rows cleared and refilled and the result dispatched. If employees is arrayList itself,
     * clear() empties both and the list ends up empty. isLoading is not reset here.
     */
    fun updateEmployeeListItems(employees: List<Any>) {

        val result = DiffUtil.calculateDiff(ActionDataDiffCallbackK_AK(this.arrayList, employees))
        this.arrayList.clear()
        this.arrayList.addAll(employees)
        result.dispatchUpdatesTo(this)
    }

    fun setKamaoListaner(kamaoListner: KamaoListaner?) {
        this.kamaoListner = kamaoListner
    }

    /**
     * Forwarded every check change from the chip row. While it is null, chip changes go nowhere.
     */
    internal var chipsCheckedChangeListner: ChipsCheckedChangeListner? = null
    fun setChipsCheckedChangeListner(
        chipslistner: ChipsCheckedChangeListner?

    ) {
        chipsCheckedChangeListner = chipslistner
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener

    }

    /**
     * The default methods chain kmaijLo to onKamao to onKamaoClick, so an implementation that
     * overrides only onKamaoClick still sees every kmaijLo call. kmaijLoYR does nothing by
     * default, so sharemsgT's call with the prepared text has an effect only when it is
     * overridden.
     */
    interface KamaoListaner {
        fun kmaijLo() = onKamao()
        fun kmaijLoYR(type: String, shareText: String, apkURI: Uri?, mContext: Context) {}
        fun onKamao() = onKamaoClick()
        fun onKamaoClick() {}
    }

    /**
     * Receives the ChipGroup and the id of the newly checked chip from postChipsViewHolder.
     */
    interface ChipsCheckedChangeListner {
        fun chipsChnged(group: ChipGroup, checkedIds: Int)
    }


    /**
     * Called when the last row binds while more data is expected, no load is pending and a
     * listener is set.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * The default chain runs hataoF to onHatao to onHataoClick and drops the position. An
     * implementation that needs the position must override hataoF itself.
     */
    interface HataoListaner {
        fun hataoF(position: Int) = onHatao()
        fun onHatao() = onHataoClick()
        fun onHataoClick() {}
    }


    /**
     * mContext is set first because every later step here reads it through !!.
     */
    init {
        mContext = context

        sharedPreferenceUtil = SharedPreferenceUtil(mContext)
        this.sharedpreferences = mContext!!.getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        // API service used for likeByUser, built from the Activity by ApiUtilsK__VGSD.
        this.mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        // Connectivity helper, consulted only before the like request.
        this.cd = ConnectionDetectorK__AK(context)

        this.whereFrom = iw

        this.compositeDisposable = CompositeDisposable()
        readMoreOption = KTUtilsK_VGSD().textReadMore(mContext!!)
    }

    /**
     * Maps the view type from getItemViewType to a layout and holder. Any unlisted value gets the
     * row_load_diff_krt loading row; this includes TYPE_LOAD and the -1 returned for unknown
     * status actions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; RecyclerView attaches it itself.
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

    /**
     * Binds one row in this order: cast the item, pick a random default avatar, possibly request
     * the next page, then hand off by holder type. The type checks here must match the holders
     * created in onCreateViewHolder. A holder type with no branch, such as loadTypeViewHolder,
     * gets no bindData call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val arry = arrayList[position]
        val actionHelp: KRT_ActionHelpK
        // Every element, loading placeholders included, must be a KRT_ActionHelpK. Anything else
        // throws ClassCastException here, before any view is touched.
        actionHelp = arry as KRT_ActionHelpK

        // Picks one of the drawables img_0 .. img_4 at random
        val random = Random()
        // A new pick is made on every bind, so the same item can get a different default avatar
        // each time its row is rebound.
        val s = "img_" + random.nextInt(5)
        val resources = mContext!!.resources
        // getIdentifier looks the name up at runtime and returns 0 when no drawable of that name
        // exists. The result reaches setImageResource and the Glide placeholders as id.
        val id = resources.getIdentifier(s, "drawable", mContext!!.packageName)

        // Holds the most recently bound position. notifyDataChangedNew logs it.
        mposition = position
        // Paging trigger: binding the last position (itemCount - 1) while more data is expected,
        // nothing is loading and a listener exists. With 20 items, binding position 19 fires it.
        // isLoading is set before the call, so binding that row again during the load does not
        // fire it twice.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        // Each holder gets the item, the random avatar id and the bind-time position. The click
        // listeners it installs capture that position, and itemView.tag holds the same value.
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
            // Trending, chip and banner rows don't read the item; they receive only the avatar id
            // and the position.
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

    /**
     * Maps an item to a view type. Worked example: type "status" with action 3 gives VIDEO_TYPE
     * (3). Action 5, or any unlisted action, gives -1. A type other than "status" gives TYPE_LOAD
     * (5). Both -1 and 5 reach the else branch of onCreateViewHolder, which is the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        val arry = arrayList[position]
        val actionHelp: KRT_ActionHelpK = arry as KRT_ActionHelpK
        val type: Int
        // Exact, case-sensitive string comparison.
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

    /**
     * Counts every element, loading placeholders included, so the last position seen by the paging
     * trigger is the final element whatever its kind.
     */
    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * clear() disposes everything added to compositeDisposable but keeps the container reusable if
     * the adapter is attached to a RecyclerView again.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.compositeDisposable.clear()
    }


    // Loads the image synchronously and returns its height, or 400 if loading fails
    fun getHeight(urll: String): Int {

        var width = 400
        try {
            val btmp: Bitmap
            // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk for later
            // loads of the same URL.
            val future = GlideApp.with(mContext!!)
                    .asBitmap()
                    .load(urll)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit()
            // get() blocks the calling thread until Glide finishes, so this belongs off the main
            // thread. A failed or interrupted load throws, the catch swallows it, and the default
            // is returned.
            btmp = future.get()
            width = btmp.height


        } catch (e: Exception) {
        }

        return width
    }


    /**
     * Entry point from the comment buttons of text, image, video and gif rows. It only forwards;
     * onActivityResult calls doCommentResult directly for a retry.
     */
    private fun doComment(RactionHelp: KRT_ActionHelpK, position: Int) {
        doCommentResult(RactionHelp, position)

    }


    /**
     * Stores the item and position first so a login result can replay this call. A stored regIdVdo
     * of 0 means there is no account: 301 goes to VGSD_DataHolderK and the login screen starts for
     * result 301. Otherwise CommentActivityK_VGSD opens with the item id, whereFrom and position.
     */
    private fun doCommentResult(item:KRT_ActionHelpK, position:Int) {
        RactionHelp = item
        Rposition = position

        val regIdVdo = Utils_KRT(mContext).regIdVdo
        if (regIdVdo == 0) {                    //user not logged in
            VGSD_DataHolderK.setData(301)
            // When iw is 0, login starts from parentFragment so the result reaches that fragment's
            // onActivityResult; parentFragment must then be non-null or the !! throws. Any other
            // iw starts login from the Activity.
            if (iw == 0) {
                parentFragment!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 301)
            } else {
                mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 301)

            }

        } else {

            val intent = Intent()
            // Setting the component makes this an explicit intent to CommentActivityK_VGSD, the
            // same as Intent(context, class).
            intent.component = mContext?.let { ComponentName(it, CommentActivityK_VGSD::class.java) }
            intent.putExtra("generalInfoId", item.id)
            intent.putExtra("whereFrom", whereFrom)
            intent.putExtra("position", position)
            mContext!!.startActivity(intent)
        }
    }

    /**
     * Entry point from the like buttons; passes everything unchanged to doLikeResult.
     */
    private fun doLike(item:KRT_ActionHelpK, position:Int, rimgLike:ImageView, rtxtLike:TextView, likeanime:LottieAnimationView) {
        doLikeResult(item, position, rimgLike, rtxtLike, likeanime)
    }

    /**
     * Saves the item, the position and the row's three like views for a 302 login retry. For a
     * logged-in user it then posts generalInfoId and regId, encrypted with CryptoK__AK, to
     * likeByUser. A decrypted reply with status true plays the Lottie animation and then shows the
     * liked icon; status false shows the unliked icon at once. Any other HTTP code, a transport
     * failure or being offline shows the generic alert.
     */
    private fun doLikeResult(item:KRT_ActionHelpK, position:Int, rimgLike:ImageView, rtxtLike:TextView, likeanime:LottieAnimationView) {
        RactionHelp = item
        Rposition = position
        this.RimgLike = rimgLike
        this.RtxtLike = rtxtLike
        this.likeanime = likeanime

        val regIdVdo = Utils_KRT(mContext).regIdVdo
        if (regIdVdo == 0) {                    //user not logged in
            VGSD_DataHolderK.setData(302)
            if (iw == 0) {
                parentFragment!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 302)
            } else {
                mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 302)
            }

        } else {
            // Checked before the request is built, so an offline tap sends nothing and only shows
            // the alert at the end of this method.
            if (cd.isConnectingToInternet) {
                val req = JSONObject()
                try {
                    req.put("generalInfoId", item.id)
                    req.put("regId", Utils_KRT(mContext!!).regIdVdo)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                var body:RequestBody? = null
                try {
                    // The JSON text is encrypted by CryptoK__AK and sent as the raw body labelled
                    // application/json. The reply is decrypted the same way below.
                    body = CryptoK__AK.Encrypt(req.toString(), mContext).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                call = mAPIService!!.likeByUser(body)
                // Retrofit on Android delivers onResponse and onFailure on the main thread, which
                // is why these callbacks touch views directly.
                call.enqueue(object : Callback<String> {
                    override fun onResponse(callback:Call<String>, response:Response<String>) {
                        if (mContext != null) {
                            if (response.code() == 200) {
                                val resp = response.body()!!.toString()
                                var jsonObject: JSONObject? = null
                                try {
                                    // If decryption or parsing throws, jsonObject stays null. The
                                    // !! below then throws inside a try whose catch only prints,
                                    // so the row keeps its current icon and count.
                                    jsonObject = JSONObject(CryptoK__AK.Decrypt(resp, mContext))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                try {
                                    if (jsonObject!!.getBoolean("status")) {
                                        // LikeCounterK_PVCKN is told the outcome, true here and
                                        // false below, along with whereFrom, the position and the
                                        // item id.
                                        LikeCounterK_PVCKN(mContext!!, whereFrom, position, true, item.id)
                                        // Uses the likeanime parameter of this row.
                                        likeanime.visibility = View.VISIBLE
                                        // The icon and count hide while the animation plays in
                                        // their place.
                                        rimgLike.visibility = View.GONE
                                        rtxtLike.visibility = View.GONE

                                        // play the like animation briefly, then show the liked icon again
                                        handler.postDelayed({
                                            rimgLike.visibility = View.VISIBLE
                                            rtxtLike.visibility = View.VISIBLE
                                            likeanime.visibility = View.GONE
                                            rimgLike.setImageResource(R.drawable.vc_like_pvckn)
                                            // item.like is read when this block runs, 1010 ms
                                            // after the reply, not when it was posted. Any change
                                            // to the item in between is what gets shown.
                                            rtxtLike.text = CommonK__AK.numberCalculation(item.like)
                                        }, 1010)

                                    } else {
                                        // Status false: no animation; the unliked icon and the
                                        // current count are set at once.
                                        LikeCounterK_PVCKN(mContext!!, whereFrom, position, false, item.id)
                                        rimgLike.setImageResource(R.drawable.vc_unlike_krt)
                                        rtxtLike.text = CommonK__AK.numberCalculation(item.like)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            } else if (response.code() == 404) {
                                // A 404 gets the same generic alert as every other failure here.
                                showAlert_Dialog(
                                    mContext,
                                    mContext!!.getString(R.string.something_wrong),
                                    mContext!!.getString(R.string.check_internet_try_later),
                                    false
                                )

                            } else {
                                try {
                                    // The alert is shown before the error body is parsed, so any
                                    // body gets a dialog.
                                    showAlert_Dialog(
                                        mContext,
                                        mContext!!.getString(R.string.something_wrong),
                                        mContext!!.getString(R.string.check_internet_try_later),
                                        false
                                    )
                                    val jObjError = JSONObject(response.errorBody()!!.string())

                                } catch (e1: JSONException) {
                                    e1.printStackTrace()
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }

                            }
                        }
                    }

                    override fun onFailure(call:Call<String>, t:Throwable) {
                        // Called when no HTTP response arrives, for example on a dropped
                        // connection or a timeout.
                        showAlert_Dialog(
                            mContext,
                            mContext!!.getString(R.string.something_wrong),
                            mContext!!.getString(R.string.check_internet_try_later),
                            false
                        )
                    }
                })
            } else {
                showAlert_Dialog(
                    mContext,
                    mContext!!.getString(R.string.something_wrong),
                    mContext!!.getString(R.string.check_internet_try_later),
                    false
                )
            }
        }
    }

    // Retries the pending comment (301) or like (302) once the login screen returns.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.e("MyAdapter onActivityResult")
        // Switches on resultCode, not requestCode, so the login screen must finish with 301 or 302
        // as its result code; any other code, RESULT_OK included, does nothing. A 302 reads
        // RimgLike, RtxtLike and likeanime, which only doLikeResult assigns. A 302 before any like
        // tap therefore throws UninitializedPropertyAccessException. The host has to forward its
        // own onActivityResult here.
        when (resultCode) {
            301 -> {
                doCommentResult(RactionHelp, Rposition)
            }
            302 -> {
                doLikeResult(RactionHelp, Rposition, RimgLike, RtxtLike, likeanime)
            }
        }
    }

    fun categoryRedirect(actionHelp:KRT_ActionHelpK) {
        // Acts only for whereFrom 0, 2 or 4; on any other screen the tap does nothing.
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing OtherCategoryActivityK__AK in the task
        // forward instead of stacking a new one. uploadedBy is sent as 0 alongside the category
        // fields.
        if (whereFrom == 0 || whereFrom == 2 || whereFrom == 4) {
            val intent = Intent(mContext, OtherCategoryActivityK__AK::class.java)
            intent.putExtra("categoryId", actionHelp.categoryId)
            intent.putExtra("categoryImage", actionHelp.categoryImage)
            intent.putExtra("categoryName", actionHelp.categoryName)
            intent.putExtra("uploadedBy", 0)
            intent.putExtra("whereFrom", whereFrom)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            mContext!!.startActivity(intent)
        }
    }

    fun userRedirectUser(actionHelp:KRT_ActionHelpK) {
        // Acts only for whereFrom 0, 1 or 4. The uploader's image and name travel under the
        // categoryImage and categoryName keys with categoryId 0, and whereFrom is sent as 0
        // whatever screen this adapter is on.
        if (whereFrom == 0 || whereFrom == 1 || whereFrom == 4) {
            val intent = Intent(mContext, UserPostActivityK_AK::class.java)
            intent.putExtra("categoryId", 0)
            intent.putExtra("categoryImage", actionHelp.userImage)
            intent.putExtra("categoryName", actionHelp.userName)
            intent.putExtra("uploadedBy", actionHelp.uploadedBy)
            intent.putExtra("whereFrom", 0)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            mContext!!.startActivity(intent)
        }
    }

    /**
     * Shares a text post with any app, calling kmaijLo first. The text is the caption (if any),
     * the post text, the first app string, the sharing URL and the second app string, separated by
     * blank lines. With an empty caption the text starts with the post text.
     */
    fun sharemsgTALL(data:String, caption:String) {
        if (kamaoListner!=null){
            kamaoListner!!.kmaijLo()
        }

        val shareMessage1 = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val shareMessage2 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val URL = Utils_KRT(mContext).getsharingurl()
        val shareMessage:String
        if (caption.isEmpty()) shareMessage = data + " \n\n" + shareMessage1 + "\n\n" + URL + "\n\n" + shareMessage2
        else shareMessage = caption + " \n" + data + " \n\n" + shareMessage1 + " \n\n" + URL + "\n\n" + shareMessage2

        val shareintent = Intent()
        shareintent.action = Intent.ACTION_SEND
        // Uses the adapter's current type, which the text row's click has just set to text/plain.
        // No chooser is used, so startActivity throws ActivityNotFoundException when nothing
        // handles ACTION_SEND for that type.
        shareintent.type = type
        shareintent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareintent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))  //optional
        mContext!!.startActivity(shareintent)
    }

    /**
     * Shares a saved file with any app. FileName is looked up in the app folder. If it is present,
     * it goes out as a content URI with the message. If not, downLoadFileAndShare runs with case 2
     * and, when finished, calls back here with the file in place. Callers pass the same name as
     * FileName and fileName; data1 is the URL to download.
     */
    fun sharemsgALL(FileName:String, video_prog:CircleProgressBar_KRT, imgViewDownload:ImageView, img_done:ImageView, linearDownload:LinearLayout, fileName:String, data1:String, caption:String) {
        val shareMessage1 = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val shareMessage2 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val URL = Utils_KRT(mContext).getsharingurl()
        val shareMessage:String
        // This message leaves out the post text, since the attached file carries the content.
        if (caption.isEmpty()) shareMessage = shareMessage1 + " \n\n" + URL + "\n\n" + shareMessage2
        else shareMessage = caption + " \n\n" + shareMessage1 + " \n\n" + URL + "\n\n" + shareMessage2

        val videoNams = File(AK_StorageUtilsK.getAppNameFolder(mContext!!), FileName)
        if (videoNams.exists()) {
            if (kamaoListner!=null){
                kamaoListner!!.kmaijLo()
            }
            // The authority is packageName + ".provider". It must match a FileProvider declared in
            // the manifest whose paths cover the app folder, or getUriForFile throws
            // IllegalArgumentException.
            val photoURI = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", videoNams)
            val shareintent = Intent()
            shareintent.action = Intent.ACTION_SEND
            shareintent.type = type
            shareintent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            shareintent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))  //optional
            shareintent.putExtra(Intent.EXTRA_STREAM, photoURI)
            mContext!!.startActivity(shareintent)
        } else
            downLoadFileAndShare(video_prog, imgViewDownload, img_done, linearDownload, fileName, data1, caption, 2)
    }

    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException. From Android 11, the package must also be made visible to this app in
     * the manifest, or this reports false even when the package is installed.
     */
    private fun appInstalledOrNot(uri:String):Boolean {
        val pm = mContext!!.packageManager
        var app_installed = false
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

    /**
     * Downloads videoThumb into the app folder as fileName. An existing file only switches the row
     * to its done state. Otherwise kmaijLo fires and AndroidNetworking downloads the file,
     * updating the circular progress and a notification. Success shows the done mark and scans the
     * file into the gallery; failure restores the download button and shows the alert. fileName
     * must be non-null or the !! throws.
     */
    fun downLoadFile(
        videoProg: CircleProgressBar_KRT,
        imgDw: ImageView,
        imgDone: ImageView,
        rlDown: LinearLayout,
        fileName: String?,
        videoThumb: String,
    ) {
        // Captured and updated by the progress callback below.
        var progress = 0f
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName!!, mContext!!)) {
            videoProg.beGone()
            imgDone.beVisible()
            imgDw.beGone()
            rlDown.isClickable = false
        } else {

            kamaoListner?.kmaijLo()

            // Written straight into the app folder under fileName; the folder comes from
            // AK_StorageUtilsK on each call.
            AndroidNetworking.download(
                videoThumb,
                AK_StorageUtilsK.getAppNameFolder(mContext!!).toString(),
                fileName
            )
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM)
                .build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    imgDw.beGone()
                    videoProg.beVisible()
                    imgDone.beGone()


                    mContext!!.runOnUiThread {
                        // A total of 0 or less means the server sent no length. Returning early
                        // avoids a division by zero and leaves the last shown value.
                        if (totalBytes <= 0) return@runOnUiThread
                        // Progress is a whole percent, because the math is done in Long before
                        // toFloat: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 =
                        // 25, shown as "25".
                        progress = (bytesDownloaded * 100 / totalBytes).toFloat()
                        videoProg.text = Math.round(progress).toString()
                        videoProg.progress = progress
                        // A new KRT_DpNotificationK is created for every progress callback and
                        // given the current percent.
                        KRT_DpNotificationK(this.mContext!!, progress).setNotification()
                    }

                }
                .startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {
                        // Rebuilt from the same folder and name so its absolute path can go to the
                        // media scan, which makes the gallery list the file.
                        val file = File(
                            AK_StorageUtilsK.getAppNameFolder(mContext!!), fileName
                        )

                        videoProg.beGone()
                        imgDone.beVisible()
                        imgDw.beGone()
                        rlDown.isClickable = false
                        KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)

                    }

                    // Brings the download icon back and makes the row clickable again so the user
                    // can retry.
                    override fun onError(anError: ANError) {
                        Logger.e("error--Sam" + anError.errorDetail)
                        videoProg.beGone()
                        imgDone.beGone()
                        imgDw.beVisible()
                        rlDown.isClickable = true
                        showAlert_Dialog(
                            mContext,
                            mContext!!.getString(R.string.something_wrong),
                            mContext!!.getString(R.string.check_internet_try_later),
                            false
                        )

                    }
                })

        }

    }

    /**
     * Saves a given bitmap; nothing is downloaded. It writes the bitmap as JPEG at quality 100
     * into the app folder under fileName, scans it and marks the row done. It then shares through
     * sharemsgBitmap (Case 1) or sharemsgALLBitmap (Case 2), which now find the file and send it.
     * If the file already exists, it only marks the row done. An exception, for example from a
     * null bitmap, stops the remaining steps and is swallowed.
     */
    fun downLoadFileAndShareBitmap(
        videoProg: CircleProgressBar_KRT,
        imgDw: ImageView,
        imgDone: ImageView,
        rlDown: LinearLayout,
        fileName: String,
        videoThumb: String,
        caption: String,
        Case: Int,
        bitmap: Bitmap?,
        rtlPlay: RelativeLayout,
        llDetail: RelativeLayout,
        relativeImage: RelativeLayout,

        ) {
        val path = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val savedFile = File(path, fileName)
        val exists = savedFile.exists()
        if (exists) {
            videoProg.setVisibility(View.GONE)
            imgDone.setVisibility(View.VISIBLE)
            imgDw.setVisibility(View.GONE)
            rlDown.setClickable(false)

        } else {
            try {
                val myDir = AK_StorageUtilsK.getAppNameFolder(mContext!!)
                // mkdirs creates the app folder and any missing parents on the first save.
                if (!myDir.exists()) {
                    myDir.mkdirs()
                }
                val file = File(myDir, fileName)
                if (file.exists()) file.delete()
                // use closes the stream even when compress throws.
                FileOutputStream(file).use { out ->
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.flush()
                }
                KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)
                videoProg.setVisibility(View.GONE)
                imgDone.setVisibility(View.VISIBLE)
                imgDw.setVisibility(View.GONE)
                rlDown.setClickable(false)

                //Call common function here

                when (Case) {
                    // Case 1 shares to com.whatsapp, Case 2 to any app; any other value only
                    // saves. videoThumb is passed on as those methods' data1.
                    1 -> sharemsgBitmap(
                        fileName,
                        videoProg,
                        imgDw,
                        imgDone,
                        rlDown,
                        fileName,
                        videoThumb,
                        caption,
                        rtlPlay,
                        llDetail,
                        relativeImage
                    )

                    2 -> sharemsgALLBitmap(
                        fileName,
                        videoProg,
                        imgDw,
                        imgDone,
                        rlDown,
                        fileName,
                        videoThumb,
                        caption,
                        rtlPlay,
                        llDetail,
                        relativeImage
                    )
                }
            } catch (e: Exception) {
            }


        }

    }


    /**
     * Any-app share for an image row. ll_detail is shown, and after 200 ms relativeImage is drawn
     * to a bitmap. If the file is already in the app folder, it is shared with the message.
     * Otherwise downLoadFileAndShareBitmap saves the captured bitmap with Case 2 and calls back
     * here, where the file now exists. ll_detail is hidden 300 ms after the call, so after the
     * capture at 200 ms.
     */
    fun sharemsgALLBitmap(
        fileTitle: String,
        videoProg: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        imgDone: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtlPlay: RelativeLayout,
        llDetail: RelativeLayout,
        relativeImage: RelativeLayout,
        ) {


        val appText = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val addText = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val shareUrl = Utils_KRT(mContext).getsharingurl()
        var str: String
        if (caption.isEmpty()) {
            str = appText + " \n\n" + shareUrl + "\n\n" + addText
        } else {
            str = caption + " \n\n" + appText + " \n\n" + shareUrl + "\n\n" + addText
        }


        try {
            val path = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val media = File(path, fileTitle)
            llDetail.beVisible()
            // The 200 ms delay gives ll_detail time to be laid out and drawn before the capture,
            // and it still runs before the 300 ms hide posted in finally.
            Handler().postDelayed(
                {
                    // getBitmap draws relativeImage onto its own canvas rather than reading
                    // ll_detail's drawing cache.
                    llDetail.setDrawingCacheEnabled(true)
                    val bitmap = getBitmap(relativeImage)
                    llDetail.setDrawingCacheEnabled(false)
                    if (media.exists()) {
                        val data: Uri
                        kamaoListner?.kmaijLo()
                        data = FileProvider.getUriForFile(
                            mContext!!, mContext!!.getPackageName() + ".provider", media
                        )
                        val feedIntent = Intent()
                        feedIntent.setAction(Intent.ACTION_SEND)
                        feedIntent.setType(type)
                        feedIntent.putExtra(Intent.EXTRA_TEXT, str)
                        feedIntent.putExtra(
                            Intent.EXTRA_TITLE,
                            mContext!!.resources.getString(com.hbb20.R.string.app_name)
                        )
                        feedIntent.putExtra(Intent.EXTRA_STREAM, data)
                        mContext!!.startActivity(feedIntent)
                    } else {
                        downLoadFileAndShareBitmap(
                            videoProg,
                            imgViewDownload,
                            imgDone,
                            linearDownload,
                            fileName,
                            data1,
                            caption,
                            2,
                            bitmap,
                            rtlPlay,
                            llDetail,
                            relativeImage
                        )
                    }

                },
                200
            )
        } catch (e: Exception) {
            Handler().postDelayed(
                {
                    llDetail.beGone()
                },
                300
            )
        } finally {
            // finally always runs, so ll_detail is hidden 300 ms after every call, whether or not
            // the posting above threw.
            Handler().postDelayed(
                {
                   llDetail.beGone()
                },
                300
            )

        }
    }

    /**
     * The exists check uses the external storage root plus app_name. The save itself goes through
     * AK_StorageUtilsK.saveImage. The finally blocks show the done state only when saving succeeds.
     */
    fun saveBitmap(
        videoProg: CircleProgressBar_KRT,
        imgDw: ImageView,
        imgDone: ImageView,
        rlDown: LinearLayout,
        fileName: String,
        videoThumb: String,
        relativeImage: RelativeLayout,
        bitmap: Bitmap
    ) {
        // Both branches build the same path: the external storage root plus the app_name string.
        // They differ only in whether WRITE_EXTERNAL_STORAGE is checked first.
        val path: String
        // From API 33 no write permission is checked. Below it, a missing grant fires
        // requestPermissions with request code 1 and returns without saving, and nothing here
        // retries after the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            path = Environment.getExternalStorageDirectory().toString() + "/" + mContext!!.resources.getString(
                com.hbb20.R.string.app_name
            )
            val savedImageFile = File(path, fileName)
            val exists = savedImageFile.exists()
            if (exists) {
                videoProg.setVisibility(View.GONE)
                imgDone.setVisibility(View.VISIBLE)
                imgDw.setVisibility(View.GONE)
                rlDown.setClickable(false)
            } else {
                // kmaijLo runs before the save, and the spinner stays visible while saveImage runs
                // on this thread.
                kamaoListner?.kmaijLo()
                imgDw.setVisibility(View.GONE)
                videoProg.setVisibility(View.VISIBLE)
                imgDone.setVisibility(View.GONE)
                // saved decides the final state. True shows the done mark and disables the button;
                // false brings the button back and keeps it clickable.
                var saved = false
                try {
                    AK_StorageUtilsK.saveImage(context!!, fileName, bitmap)
                    saved = true
                } catch (e: Exception) {
                } finally {
                    videoProg.setVisibility(View.GONE)
                    imgDone.setVisibility(if (saved) View.VISIBLE else View.GONE)
                    imgDw.setVisibility(if (saved) View.GONE else View.VISIBLE)
                    rlDown.setClickable(!saved)
                }
            }
        } else {
            val permissionCheck = ContextCompat.checkSelfPermission(
                mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    mContext!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
                )
            } else {
                path = Environment.getExternalStorageDirectory().toString() + "/" + mContext!!.resources.getString(
                    com.hbb20.R.string.app_name
                )
                val savedImageFile = File(path, fileName)
                val exists = savedImageFile.exists()
                if (exists) {
                    videoProg.setVisibility(View.GONE)
                    imgDone.setVisibility(View.VISIBLE)
                    imgDw.setVisibility(View.GONE)
                    rlDown.setClickable(false)
                } else {
                    kamaoListner?.kmaijLo()
                    imgDw.setVisibility(View.GONE)
                    videoProg.setVisibility(View.VISIBLE)
                    imgDone.setVisibility(View.GONE)
                    var saved = false
                    try {
                        AK_StorageUtilsK.saveImage(context!!, fileName, bitmap)
                        saved = true
                    } catch (e: Exception) {
                    } finally {
                        videoProg.setVisibility(View.GONE)
                        imgDone.setVisibility(if (saved) View.VISIBLE else View.GONE)
                        imgDw.setVisibility(if (saved) View.GONE else View.VISIBLE)
                        rlDown.setClickable(!saved)
                    }
                }
            }
        }
    }

    /**
     * Draws a view into a new ARGB_8888 bitmap of the view's current size. At 4 bytes per pixel,
     * 1080 by 1080 takes 4,665,600 bytes. A view that has not been laid out has width or height 0,
     * and createBitmap then throws IllegalArgumentException.
     */
    fun getBitmap(view: View): Bitmap {
        //Define a bitmap with the same size as the view
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        //Bind a canvas to it
        val canvas = Canvas(returnedBitmap)
        //Get the view's background
        val bgDrawable = view.background
        // White fills views with no background, since transparent pixels would come out black once
        // the bitmap is saved as JPEG.
        if (bgDrawable != null) //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas) else  //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return returnedBitmap
    }



    /**
     * Requests WRITE_EXTERNAL_STORAGE and ignores both the answer and any error; a rationale
     * callback simply continues the request.
     */
    private fun requestMultiplePermissions(identify: Int) {
        Dexter.withActivity(mContext).withPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport) {

            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: List<PermissionRequest?>?, token: PermissionToken?
            ) {
                token?.continuePermissionRequest()
            }
        }).withErrorListener { error ->

        }.onSameThread().check()
    }

    /**
     * Opens KRT_AllPreviewActivityK with the item's fields as extras, plus the bind-time position
     * and whereFrom. Nothing comes back to the adapter.
     */
    fun privew(actionHelp: KRT_ActionHelpK, position: Int) {
        val intent = Intent(mContext, KRT_AllPreviewActivityK::class.java)
        intent.putExtra("id", actionHelp.id)
        intent.putExtra("groupId", actionHelp.groupId)
        intent.putExtra("categoryId", actionHelp.categoryId)
        intent.putExtra("actionType", actionHelp.action)
        intent.putExtra("languageId", actionHelp.languageId)
        intent.putExtra("uploadedBy", actionHelp.uploadedBy)
        intent.putExtra("categoryName", actionHelp.categoryName)
        intent.putExtra("userName", actionHelp.userName)
        intent.putExtra("userImage", actionHelp.userImage)
        intent.putExtra("data", actionHelp.data)
        intent.putExtra("dataWatermark", actionHelp.dataWatermark)
        intent.putExtra("thumb", actionHelp.videoThumb)
        intent.putExtra("like", actionHelp.like)
        intent.putExtra("comment", actionHelp.comment)
        intent.putExtra("share", actionHelp.share)
        intent.putExtra("status", actionHelp.status)
        intent.putExtra("isLike", actionHelp.isLike)
        intent.putExtra("position", position)
        intent.putExtra("caption", actionHelp.caption)
        intent.putExtra("whereFrom", whereFrom)

        mContext!!.startActivity(intent)

    }


    /**
     * Opens FullVideoActivityK__KRT with only the video items (action 3) of the current list, in
     * list order, plus the tapped item's 1-based place among them. Worked example: for [text,
     * video A, image, video B], tapping B gives the list [A, B] and posVideo 2. An id that is not
     * found leaves posVideo 0.
     */
    fun privewVideo(
        actionHelp: KRT_ActionHelpK,
        position: Int
    ) {

        val videoArray = ArrayList<KRT_ActionHelpK>()
        videoArray.clear()
        var pos = 0
        try {
            var pos1 = 0
            var i = 0
            val l: Int = arrayList.size
            while (i < l) {
                // A foreign element throws ClassCastException here. The finally below still opens
                // the screen with the videos gathered up to that point.
                val help1: KRT_ActionHelpK = arrayList[i] as KRT_ActionHelpK
                if (help1.action == 3) {
                    videoArray.add(help1)
                    ++pos1
                    if (actionHelp.id == help1.id) {
                        pos = pos1
                    }
                }
                i++
            }
        } finally {
            // the video screen is opened even when scanning the list fails
            var categoryId = 0
            // With entries in tagyArray, the screen gets categoryId 0; with an empty one, it gets
            // the item's categoryId.
            if (tagyArray!!.isNullOrEmpty()) {
                categoryId = actionHelp.categoryId
                if (whereFrom != 0 && whereFrom != 1) {
                    actionHelp.uploadedBy
                }
            }
            val intent = Intent(mContext, FullVideoActivityK__KRT::class.java)
            // The list is sent as a Serializable ArrayList, so each KRT_ActionHelpK must be
            // serializable for startActivity to succeed.
            intent.putExtra("list", videoArray)
            intent.putExtra("tagId", tagId)
            intent.putExtra("id", actionHelp.id)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("uploadedBy", 0)
            intent.putExtra("posVideo", pos)
            intent.putExtra("whereFrom", whereFrom)
            mContext!!.startActivity(intent)
        }
    }

    /**
     * Applies a like change to the stored item and rebinds its row. Flag true adds one to like and
     * false subtracts one, so a like of 10 becomes 11 or 9. Nothing checks the old isLike, so two
     * calls with the same flag count twice. The position is also stored through
     * setLastLikePositionFragment, and an out-of-range position throws.
     */
    fun setLike(position: Int, flag: Boolean) {
        val help: KRT_ActionHelpK = arrayList[position] as KRT_ActionHelpK
        help.isLike = flag
        help.like = if (flag) help.like + 1 else help.like - 1
        Utils_KRT(mContext).setLastLikePositionFragment(position)
        notifyItemChanged(position)
    }

    /**
     * Shows a one-button AK_CommonDialogK with the given title, the message and an okay button;
     * context must be non-null. The title bar is removed, taps outside don't close the dialog, and
     * the window background is made transparent so only the dialog layout's own shape shows.
     */
    fun showAlert_Dialog(
        context: Context?,
        title: String,
        message: String,
        status: Boolean?
    ) {
        val commonDialogK = AK_CommonDialogK(
            context!!, title, message, null,
            context.getString(R.string.okay), true
        )

        // requestWindowFeature must run before the dialog's content is set, which happens during
        // the first show(), so it stays ahead of show().
        commonDialogK.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialogK.setCanceledOnTouchOutside(false)
        commonDialogK.listener = AlertDialogListener(commonDialogK)
        val window = commonDialogK.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialogK.show()
    }


    /**
     * Retry dialog shown when a share download fails. The positive button closes it and runs
     * downLoadFileAndShare again with case 1. A retry therefore ends in sharemsg to com.whatsapp,
     * even if the failed share was to any app.
     */
    fun dialogDownloadShare(
        context: Context?, title: String, message: String,
        status: Boolean?, video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView, linearDownload: LinearLayout,
        fileName: String, data1: String, caption: String
    ) {

        val commonDialogK = AK_CommonDialogK(
            context!!, title, message,
            context.getString(R.string.cancel), context.getString(R.string.download_share), false,
            false,
            true
        )
        commonDialogK.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialogK.setCanceledOnTouchOutside(false)
        commonDialogK.listener = object : AK_CommonDialogK.OnButtonClick {
            // The dialog closes before downLoadFileAndShare is called.
            override fun onPositiveButtonClick() {
                commonDialogK.dismiss()
                downLoadFileAndShare(video_prog, imgViewDownload, img_done, linearDownload,
                    fileName, data1, caption, 1)
            }

            override fun onNegativeButtonClick() {
                commonDialogK.dismiss()
            }
        }

        val window = commonDialogK.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialogK.show()
    }

    fun setHataoListner(hilisten: HataoListaner?) {
        this.hataoListner = hilisten
    }


    /**
     * Pops up a vertical QuickAction menu anchored on view, with Report, Block User and Don't show
     * this post. Report opens VGSD_ReportActivityK with the item id. The other two open
     * confirmation dialogs; accepting one stores the choice and passes position to hataoListner.
     */
    fun showAlert_DialogReport(
        context: Context?, position: Int,
        message: String,
        actionHelp: KRT_ActionHelpK,
        view: View
    ) {

        // setDefaultTextColor is called on the QuickAction class, not on this menu instance.
        QuickAction.setDefaultTextColor(Color.BLACK)

        val item = ActionItem(1, "Report", R.drawable.ic_report_black_24dp_krt)
        val itemBlock = ActionItem(2, "Block User", R.drawable.ic_report_black_24dp_krt)
        val itemHide = ActionItem(3, "Don't show this post", R.drawable.ic_report_black_24dp_krt)
        item.setSticky(false)
        val mQuickAction = QuickAction(context!!, QuickAction.VERTICAL)
        mQuickAction.addActionItem(item)
        mQuickAction.addActionItem(itemBlock)
        mQuickAction.addActionItem(itemHide)

        // The lambda's item parameter shadows the Report ActionItem above. actionId holds the ids
        // 1, 2 and 3 given to the three ActionItems.
        mQuickAction.setOnActionItemClickListener { item ->

                when (item.actionId) {
                    1 -> {
                        val intent = Intent(context, VGSD_ReportActivityK::class.java)
                        intent.putExtra("id", actionHelp.id)
                        context.startActivity(intent)
                    }
                    2 -> {
                        showBlockAlert(
                            context, "Block this user ?",
                            "Are you sure to request admin to block this user ? <br><br>" +
                                    "We will review your request then admin will " +
                                    "block this user if UGC policy violated. ",
                            actionHelp,
                            position
                        )
                    }
                    3 -> {
                        showPostAlert(
                            context, "Hide this post ?",
                            "Are you sure to hide this and similar content posts ?"
                            , actionHelp,
                            position
                        )
                    }
                }


        }
        mQuickAction.show(view)
    }

    /**
     * Confirms a block. Accepting stores the uploader id as a string through
     * CommonK__AK.setBlockedUser and hands position to hataoListner; the adapter does not remove
     * the row itself.
     */
    fun showBlockAlert(
        context: Context?, title: String, message: String,
        actionHelp: KRT_ActionHelpK,
        position: Int) {
        val commonDialogK = AK_CommonDialogK(
            context!!, title, message,"Cancel",
            "Block",false, false,
            true
        )
        commonDialogK.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialogK.setCanceledOnTouchOutside(false)
        commonDialogK.listener = object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                commonDialogK.dismiss()
                CommonK__AK.setBlockedUser(context, actionHelp.uploadedBy.toString())
                hataoListner?.hataoF(position)
            }

            override fun onNegativeButtonClick() {
                commonDialogK.dismiss()
            }
        }
        val window = commonDialogK.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialogK.show()
    }

    /**
     * Same dialog setup as showBlockAlert, with No and Yes buttons.
     */
    fun showPostAlert(context: Context?, title: String, message: String,
                              actionHelp: KRT_ActionHelpK, position: Int) {
        val commonDialogK = AK_CommonDialogK(
            context!!, title, message,"No",
            "Yes",false, false,
            true
        )
        commonDialogK.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialogK.setCanceledOnTouchOutside(false)
        commonDialogK.listener = object : AK_CommonDialogK.OnButtonClick {
            // Saved by the post id rather than the uploader, then position goes to hataoListner.
            override fun onPositiveButtonClick() {
                commonDialogK.dismiss()
                CommonK__AK.setHidedPost(context, actionHelp.id.toString())
                hataoListner?.hataoF(position)
            }

            override fun onNegativeButtonClick() {
                commonDialogK.dismiss()
            }
        }

        val window = commonDialogK.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialogK.show()
    }

    /**
     * Text share aimed at com.whatsapp. The launch-intent lookup serves as the install check: when
     * it is null, only kmaijLo runs and nothing is shared. Otherwise kmaijLoYR receives the type
     * and the prepared text before the send intent starts.
     */
    fun sharemsgT(data: String, caption: String) {
        val whatsappIntent =
                mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")

        val title = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val title1 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val footerUrl = Utils_KRT(mContext).getsharingurl()
        // Text layout: post text, first app string, sharing URL and second app string, separated
        // by blank lines. A caption, when present, comes first, with the post text on the next
        // line.
        var dataToShare = data + " \n\n" + title + "\n\n" + footerUrl + "\n\n" + title1
        if (caption.isNotEmpty()) dataToShare = caption + " \n" + data + " \n\n" + title + " \n\n" + footerUrl + "\n\n" + title1

        if (whatsappIntent != null) {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLoYR(
                        type = type, shareText = dataToShare,
                        apkURI = null, mContext = mContext!!
                )
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // Setting the package sends the intent straight to that app, without a chooser.
            intent.`package` = "com.whatsapp"
            intent.type = type
            intent.putExtra(Intent.EXTRA_TEXT, dataToShare)
            intent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))

            mContext!!.startActivity(intent)
        } else {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }
        }
    }

    /**
     * Sends a saved file to com.whatsapp. If FileName exists in the app folder, it is shared as a
     * FileProvider URI with the caption and app text. Otherwise downLoadFileAndShare runs with
     * case 1 and, once finished, calls this again to send the file. startActivity throws
     * ActivityNotFoundException when no app in that package takes the intent.
     */
    fun sharemsg(
        FileName: String, video_prog: CircleProgressBar_KRT, imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout, fileName: String, data1: String, caption: String
    ) {
        val title = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val title1 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val footerUrl = Utils_KRT(mContext).getsharingurl()
        var dataToShare =  "$title \n\n$footerUrl\n\n$title1"
        if (caption.isNotEmpty()) dataToShare = "$caption \n\n$title \n\n$footerUrl\n\n$title1"
        val imagePath = AK_StorageUtilsK.getAppNameFolder(mContext!!)

        val f1 = File(imagePath, FileName)
        if (f1.exists()) {

            if (kamaoListner != null) {
                 kamaoListner!!.kmaijLo()
            }
            val uri: Uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", f1)

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.`package` = "com.whatsapp"
            intent.type = type
            intent.putExtra(Intent.EXTRA_TEXT, dataToShare)
            intent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            mContext!!.startActivity(intent)
        } else {
            downLoadFileAndShare(
                video_prog, imgViewDownload, img_done, linearDownload,
                fileName, data1, caption, 1
            )
        }

    }


    /**
     * Downloads videoThumb into the app folder as FileName for a share. Progress updates the
     * circle as a percent. On completion it calls sharemsgALL for i 2, or sharemsg otherwise, and
     * either one then finds the file and shares it. An error restores the download button and
     * offers a retry through dialogDownloadShare. A file found by the existence check at the top
     * only marks the row done and shares nothing.
     */
    fun downLoadFileAndShare(
        video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView,
        rl_down: LinearLayout, FileName: String,
        videoThumb: String, caption: String, i: Int
    ) {

        val path1: String = Environment.getExternalStorageDirectory().toString()
        val path = path1 + "/" + mContext!!.resources.getString(com.hbb20.R.string.app_name)
        val f = File(path, FileName)
        if (f.exists()) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false

        } else {

            val rootPath = AK_StorageUtilsK.getAppNameFolder(mContext!!)

            AndroidNetworking.download(videoThumb, rootPath.absolutePath, FileName)
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM)
                .build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    img_dw.visibility = View.GONE
                    if (totalBytes > 0) { // nothing to show while the total size is unknown
                        // The percent is computed in Long before toInt: 512,000 of 2,048,000 bytes
                        // gives 51,200,000 / 2,048,000 = 25, shown as "25%".
                        val progress =
                            (100 * bytesDownloaded / totalBytes).toInt()
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                        img_dw.visibility = View.GONE

                        // At 100 the row switches to its done look inside the progress callback,
                        // before onDownloadComplete runs. The "Saved" label is set just before the
                        // circle is hidden.
                        if (progress < 100) {
                            video_prog.progress = progress
                            video_prog.text = "$progress%"
                        } else {
                            video_prog.setText("Saved")
                            video_prog.setProgress(0)
                            video_prog.visibility = View.GONE
                            img_dw.visibility = View.GONE
                            img_done.visibility = View.VISIBLE
                        }
                    }
                }
                .startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {
                        // The share runs only when img_dw is GONE. The progress listener sets that
                        // on its first callback. If no callback came, img_dw keeps whatever
                        // visibility it had before.
                        if (img_dw.visibility == View.GONE) {
                            // By now the file exists in the app folder, so sharemsg (i 1, WhatsApp)
                            // or sharemsgALL (i 2, any app) takes the share branch instead of
                            // downloading again.
                            if (i == 2) sharemsgALL(
                                FileName, video_prog, img_dw, img_done,
                                rl_down, FileName, videoThumb, caption
                            ) else sharemsg(
                                FileName, video_prog, img_dw, img_done,
                                rl_down, FileName, videoThumb, caption
                            )


                        }

                    }

                    override fun onError(error: ANError) {
                        // The circle is reset and hidden, the download icon returns and the row
                        // becomes clickable again before the retry dialog opens.
                        video_prog.setText("Error")
                        video_prog.setProgress(0)
                        video_prog.visibility = View.GONE
                        img_dw.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                        rl_down.isClickable = true
                        dialogDownloadShare(mContext, "Error in Sharing Status!",
                              "Please try again later!", false, video_prog,
                                img_dw, img_done, rl_down, FileName, videoThumb, caption
                        )

                    }
                })

        }

    }

    /**
     * Progress step that also stops work once the Activity is finishing. In that case it cancels
     * every AndroidNetworking request, not just one download, and removes every notification the
     * app has posted. Otherwise it shows the circle and posts the numeric update to the UI thread
     * through updateDownloadProgress.
     */
    private fun onShareDownloadProgress(imgDw: ImageView, videoProg: CircleProgressBar_KRT, imgDone: ImageView, progress1: Ref.ObjectRef<Float?>, bytesDownloaded: Long, totalBytes: Long) {
    if (!mContext!!.isFinishing) {
        imgDw.visibility = View.GONE
        videoProg.visibility = View.VISIBLE
        imgDone.visibility = View.GONE
        mContext!!.runOnUiThread {updateDownloadProgress(progress1, bytesDownloaded, totalBytes, videoProg)}
    } else {
        AndroidNetworking.forceCancelAll()
        val notificationManager = mContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancelAll()

    }
    }


    /**
     * Writes the percent into the shared Ref so the caller can read it, and shows it rounded: 300
     * of 1,200 bytes gives 25.0 and the label "25". A total of 0 or less returns early, avoiding a
     * division by zero.
     */
    private fun updateDownloadProgress(progress1: Ref.ObjectRef<Float?>, bytesDownloaded: Long, totalBytes: Long, videoProg: CircleProgressBar_KRT) {
        if (totalBytes <= 0) return
        progress1.element = (bytesDownloaded * 100 / totalBytes).toFloat()
        videoProg.setText(Math.round(progress1.element!!).toString())
        videoProg.setProgress(progress1.element!!)

    }


    /**
     * Image share aimed at com.whatsapp, built the same way as sharemsgALLBitmap. ll_detail is
     * shown, relativeImage is captured after 200 ms, and the saved file is either shared or first
     * written by downLoadFileAndShareBitmap with Case 1, which calls back here. When com.whatsapp
     * has no launch intent, the same steps run without setPackage. ll_detail hides 300 ms after
     * the call.
     */
    fun sharemsgBitmap(
            FileName: String,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtl_play: RelativeLayout,
        ll_detail: RelativeLayout,
        relativeImage: RelativeLayout
    ) {
        var shareText: String
        val packageManager = mContext!!.packageManager
        val i = packageManager.getLaunchIntentForPackage("com.whatsapp")
        shareText = "${mContext!!.resources.getString(R.string.download_app_status_daily)}\n"
        val app_name = mContext!!.resources.getString(R.string.download_app_status_daily_add) + "\n"
        val sharingurl = Utils_KRT(mContext).getsharingurl()
        if (caption.isEmpty()) {
            shareText = "$shareText \n\n$sharingurl\n\n$app_name"
        } else {
            shareText = "$caption \n\n$shareText \n\n$sharingurl\n\n$app_name"
        }
        try {
            val media = File(AK_StorageUtilsK.getAppNameFolder(mContext!!), FileName)
                ll_detail.beVisible()
            if (i != null) {
                // Capture the view, then share the file through WhatsApp or download it first
                Handler().postDelayed({
                    ll_detail.setDrawingCacheEnabled(true)
                    val b: Bitmap? = getBitmap(relativeImage)
                    // set drawing cache back to false again
                    ll_detail.setDrawingCacheEnabled(false)

                    if (media.exists()) {
                        if (kamaoListner != null) {
                            kamaoListner!!.kmaijLo()
                        }
                        val apkURI = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", media)
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.setPackage("com.whatsapp")
                        intent.type = type
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                        intent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                        intent.putExtra(Intent.EXTRA_STREAM, apkURI)

                        mContext!!.startActivity(intent)
                    } else {
                        downLoadFileAndShareBitmap(video_prog, imgViewDownload, img_done, linearDownload,
                                fileName, data1, caption,1,b, rtl_play,ll_detail,relativeImage)
                    }
                }, 200)

            } else {
                // Capture the view, then share the file with any app or download it first
                Handler().postDelayed({
                    ll_detail.setDrawingCacheEnabled(true)
                    val b: Bitmap? = getBitmap(relativeImage)
                    // set drawing cache back to false again
                    ll_detail.setDrawingCacheEnabled(false)

                    if (media.exists()) {
                        if (kamaoListner != null) {
                            kamaoListner!!.kmaijLo()
                        }
                        val apkURI = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", media)
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.type = type
                        intent.putExtra(Intent.EXTRA_TEXT, shareText)
                        intent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                        intent.putExtra(Intent.EXTRA_STREAM, apkURI)
                        mContext!!.startActivity(intent)
                    } else {
                        downLoadFileAndShareBitmap(video_prog, imgViewDownload, img_done, linearDownload,
                                fileName, data1, caption,1, b, rtl_play,ll_detail,relativeImage)
                    }
                }, 200)
            }
        } catch (e: Exception) {
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        }finally {
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        }
    }

    /**
     * Holder for plain text posts. Views are looked up once in init; bindData refills them and
     * replaces every listener on each bind.
     */
    inner class TextTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var recycleviewTags: RecyclerView
        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var likeanime: LottieAnimationView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        private var txtCatName: TextView
        private var relativeContent: RelativeLayout
        private var txtText: HtmlTextView
        private var linearDownload: LinearLayout
        private var imgViewDownload: ImageView
        private var txtViewd: TextView
        private var video_prog: CircleProgressBar_KRT
        private var img_done: ImageView
        private var linearWhatsApp: LinearLayout
        private var linearAllShare: LinearLayout
        private var imgWhatsApp: ImageView
        private var txtWhatsApp: TextView
        private var linearLike: LinearLayout
        private var imgLike: ImageView
        private var txtLike: TextView
        private var linearComment: LinearLayout
        private var imgComment: ImageView
        private var txtComment: TextView
        private var imgViewd: ImageView? = null
        private var linearViewd: LinearLayout? = null
        private var tagListAdapter: AK__TagListAdapterK? = null

        lateinit var layoutManagerlang: LinearLayoutManager

        /**
         * The tag list adapter is rebuilt on every bind. A null tagList leaves the tag
         * RecyclerView without an adapter, so no tags show.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            layoutManagerlang = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let {
                mContext!!.let { it1 ->
                    tagId.let { it2 ->
                        AK__TagListAdapterK(
                            it1, it,
                            it2
                        )
                    }
                }
            }
            recycleviewTags.setHasFixedSize(true)
            recycleviewTags.setLayoutManager(layoutManagerlang)
            recycleviewTags.setAdapter(tagListAdapter)

            // The share icon depends on whether com.whatsapp is installed, checked again on every
            // bind.
            if(appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            }else{
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // Random default avatar first; the user image load further down may replace it.
            imgUser.setImageResource(id)

            // On text rows the download button copies the text instead, hence the copy icon.
            imgViewDownload.setImageResource(R.drawable.ic_copy_pvckn)

            relativeContent.setBackgroundColor(KTUtilsK_VGSD.color())

            txtUserFullName.text = actionHelp.userName

            textUserStatus.text = actionHelp.userStatus

            txtText.setText(actionHelp.data)

            txtCatName.text = actionHelp.categoryName

            // The viewed count is set to "0" on every bind.
            txtViewd.text = "0"

            // The share count is shown as a plain number, while likes and comments go through
            // CommonK__AK.numberCalculation.
            txtWhatsApp.text = actionHelp.share.toString()

            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)


            // A stored regIdVdo of 0 means not logged in, so the unliked icon shows regardless of
            // isLike.
            if (Utils_KRT(mContext).regIdVdo == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }

            // The listeners capture this bind's actionHelp and position, and doLike and any login
            // retry use that captured position.
            linearLike.setOnClickListener {
                doLike(actionHelp, position,imgLike,txtLike,likeanime)
            }


            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)

            linearComment.setOnClickListener {
                doComment(actionHelp, position)
            }

            relativeContent.setOnClickListener {
                privew(actionHelp, position)
            }

            // The adapter-wide type and typeName are set during bind. The share clicks below set
            // type again because another row's bind may have changed it since.
            this@NEWFilterAllVideoAdapterK__AK.type = "text/plain"

            this@NEWFilterAllVideoAdapterK__AK.typeName = "text"

            linearWhatsApp.setOnClickListener {
                this@NEWFilterAllVideoAdapterK__AK.type = "text/plain"

                this@NEWFilterAllVideoAdapterK__AK.sharemsgT(actionHelp.data, actionHelp.caption)

            }

            linearAllShare.setOnClickListener {

                this@NEWFilterAllVideoAdapterK__AK.type = "text/plain"

                this@NEWFilterAllVideoAdapterK__AK.sharemsgTALL(actionHelp.data, actionHelp.caption)

            }

            relativeCatName.setOnClickListener {
                categoryRedirect(actionHelp)
            }

            linearDownload.setOnClickListener {
                // Copies the post text as plain text under the label "Source Text", then confirms
                // with a toast.
                val clipboard = mContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Source Text", actionHelp.data)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(mContext, mContext!!.getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
            }

            //  Load the user image
            val image = actionHelp.userImage
            // With no user image, the random drawable stays. Otherwise Glide loads the image with
            // that drawable as placeholder and error image.
            if (image.isNullOrEmpty()) {
                imgUser.setImageResource(id)
            }
            else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgUser)
            }

            user_layout.setOnClickListener {
                userRedirectUser(actionHelp)
            }

            imgMore.setOnClickListener {
                showAlert_DialogReport(mContext, position, mContext!!.getString(R.string.givefeedbk), actionHelp, imgMore)
            }

            // follow hides once isFollow is true. When it is shown, tapping it opens the user's
            // posts, the same as tapping the user block.
            if (actionHelp.isFollow) {
                follow.beGone()
            } else {
                follow.beVisible()
            }

            follow.setOnClickListener {
                userRedirectUser(actionHelp)
            }
        }

        init {

            recycleviewTags = itemView.findViewById<RecyclerView>(R.id.recycleviewTags)
            user_layout = itemView.findViewById<LinearLayout>(R.id.user_layout)
            imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            likeanime = itemView.findViewById<LottieAnimationView>(R.id.likeanime)
            txtUserFullName = itemView.findViewById<TextView>(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById<TextView>(R.id.textUserStatus)
            txtUserName = itemView.findViewById<TextView>(R.id.txtUserName)
            imgMore = itemView.findViewById<ImageView>(R.id.imgMore)
            follow = itemView.findViewById<TextView>(R.id.follow)
            relativeCatName = itemView.findViewById<RelativeLayout>(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById<CircleImageView>(R.id.imgCatIcon)
            txtCatName = itemView.findViewById<TextView>(R.id.txtCatName)
            relativeContent = itemView.findViewById<RelativeLayout>(R.id.relativeContent)
            txtText = itemView.findViewById<HtmlTextView>(R.id.txtText)
            linearDownload = itemView.findViewById<LinearLayout>(R.id.linearDownload)
            imgViewDownload = itemView.findViewById<ImageView>(R.id.imgViewDownload)
            txtViewd = itemView.findViewById<TextView>(R.id.txtViewd)
            video_prog = itemView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
            img_done = itemView.findViewById<ImageView>(R.id.img_done)
            linearWhatsApp = itemView.findViewById<LinearLayout>(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById<LinearLayout>(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById<ImageView>(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById<TextView>(R.id.txtWhatsApp)
            linearLike = itemView.findViewById<LinearLayout>(R.id.linearLike)
            imgLike = itemView.findViewById<ImageView>(R.id.imgLike)
            txtLike = itemView.findViewById<TextView>(R.id.txtLike)
            linearComment = itemView.findViewById<LinearLayout>(R.id.linearComment)
            imgComment = itemView.findViewById<ImageView>(R.id.imgComment)
            txtComment = itemView.findViewById<TextView>(R.id.txtComment)
        }
    }

    /**
     * Loading row. startShimmer runs only when this holder's bindData is called.
     */
    inner class loadTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal lateinit var KRTShimmer_view_container: ShimmerFrameLayout

        init {
            KRTShimmer_view_container =
                itemView.findViewById<ShimmerFrameLayout>(R.id.kRTShimmer_view_container)
        }

        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            KRTShimmer_view_container.startShimmer()
        }
    }

    /**
     * Shows the home banner image stored through Utils_KRT and, on tap, opens the stored redirect
     * link with ACTION_VIEW. A blank banner value loads nothing and sets no click listener.
     */
    inner class bannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImg: ImageView = itemView.findViewById<ImageView>(R.id.bannerImage)
        internal fun bindData(id: Int, position: Int) {
            if (!Utils_KRT(mContext!!).gethomebanner().isNullOrBlank()) {
                GlideApp.with(mContext!!).load(
                    KRT_MyImageModelK(
                        Utils_KRT(mContext!!).gethomebanner()
                    )
                ).priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(bannerImg)

                bannerImg.setOnClickListener { v: View? ->
                    val url: String? = Utils_KRT(mContext!!).gethomebannerredirect()
                    // The link is read at tap time, not at bind time. Uri.parse throws
                    // NullPointerException for a null link, and startActivity throws
                    // ActivityNotFoundException when nothing can open it.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setData(Uri.parse(url))
                    mContext!!.startActivity(intent)
                }
            }
        }
    }

    /**
     * Filter chip row. The following chip shows only for a logged-in user (regIdVdo not 0). The
     * checked chip follows the stored post type code: 1 new, 2 popular, 3 all, 4 following; any
     * other code changes no chip.
     */
    inner class postChipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chipGroupPost: ChipGroup = itemView.findViewById<ChipGroup>(R.id.chipGroup_post)

        internal fun bindData(id: Int, position: Int) {
            if (Utils_KRT(mContext).getRegIdVdo() != 0) {
                chipGroupPost.findViewById<Chip>(R.id.following_post).visibility =
                    View.VISIBLE
            } else {
                chipGroupPost.findViewById<Chip>(R.id.following_post).visibility =
                    View.GONE
            }

            when (Utils_KRT(mContext).getPostTypeCode()) {
                2 -> chipGroupPost.findViewById<Chip>(R.id.popular_chip).isChecked = true
                1 -> chipGroupPost.findViewById<Chip>(R.id.new_chip).isChecked = true
                3 -> chipGroupPost.findViewById<Chip>(R.id.all_chip).isChecked = true
                4 -> chipGroupPost.findViewById<Chip>(R.id.following_post).isChecked = true
            }

            // The listener is replaced after the chip is set. On the first bind nothing is
            // listening yet, so the preset is not reported. On a rebind the previous bind's
            // listener is still attached while isChecked changes, so a changed code is reported to
            // chipsCheckedChangeListner.
            chipGroupPost.setOnCheckedChangeListener(ChipGroup.OnCheckedChangeListener { chipGroup1, checkedId ->
                if (chipsCheckedChangeListner != null) chipsCheckedChangeListner!!
                    .chipsChnged(chipGroup1, checkedId)
            })
        }
    }

    /**
     * Trending tag row. A FlowLayoutManager and a TrendingListAdapterK_VGSD over tagyArray are
     * created on every bind. With tagyArray null the adapter is null and the row stays empty.
     */
    inner class trendingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var recycleviewTrending: RecyclerView
        var txtChangeLanguage: TextView
        lateinit var flowLayoutManager: FlowLayoutManager
        private var trendingListAdapter: TrendingListAdapterK_VGSD? = null
        private var layoutManagerlang: LinearLayoutManager? = null


        init {
            txtChangeLanguage = itemView.findViewById<TextView>(R.id.txtChangeLanguage)
            recycleviewTrending = itemView.findViewById<RecyclerView>(R.id.recycleviewTrending)
        }

        internal fun bindData(id: Int, position: Int) {
            flowLayoutManager = FlowLayoutManager()
            flowLayoutManager.setAutoMeasureEnabled(true)
            trendingListAdapter =
                tagyArray?.let {
                    TrendingListAdapterK_VGSD(
                        mContext!!,
                        it
                    )
                }
            recycleviewTrending.setHasFixedSize(true)
            // A null item animator turns off change animations for the tag list.
            recycleviewTrending.setItemAnimator(null)
            // A decoration is added only when none is present, so rebinding does not stack margins
            // on top of margins.
            if (recycleviewTrending.getItemDecorationCount() == 0) {
                recycleviewTrending.removeItemDecoration(AK__MarginItemDecoratorK())
                recycleviewTrending.addItemDecoration(AK__MarginItemDecoratorK())
            }
            recycleviewTrending.setLayoutManager(flowLayoutManager)
            recycleviewTrending.setAdapter(trendingListAdapter)

        }
    }


    /**
     * Holder for image posts. Besides filling the row, it runs the image save and share flows,
     * which capture relativeImage while ll_detail is shown. When decide is true, download and
     * share taps open the preview instead.
     */
    inner class ImageTypeViewHolder(itemview: View) :
        RecyclerView.ViewHolder(itemview) {
        var recycleviewTags: RecyclerView
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var layoutManagerlang: LinearLayoutManager
        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        internal var likeanime: LottieAnimationView
        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        internal var txtCatName: TextView
        internal var relativeContent: RelativeLayout
        internal var txtText: HtmlTextView
        internal var imgMainImage: ImageView
        internal var linearDownload: LinearLayout
        internal var imgViewDownload: ImageView
        internal var txtViewd: TextView
        internal var video_prog: CircleProgressBar_KRT
        internal var img_done: ImageView
        internal var linearWhatsApp: LinearLayout
        internal var linearAllShare: LinearLayout
        internal var imgWhatsApp: ImageView
        internal var txtWhatsApp: TextView
        internal var linearLike: LinearLayout
        internal var imgLike: ImageView
        internal var txtLike: TextView
        internal var linearComment: LinearLayout
        internal var imgComment: ImageView
        internal var txtComment: TextView
        internal var captionlayout: LinearLayout
        internal var txtCaption: TextView
        var mainBottomRelative: RelativeLayout
        var relativeImage: RelativeLayout
        var rtl_play: RelativeLayout
        var ll_detail: RelativeLayout
        var decide: Boolean = false

        internal fun bindData(actionHelp: KRT_ActionHelpK, drawable_image: Int, position: Int) {

            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

            // A null tagList gives no adapter, and therefore no tags.
            tagListAdapter = if (actionHelp.tagList == null) {
                null
            } else {
                AK__TagListAdapterK(mContext!!, actionHelp.tagList!!, tagId)
            }

            recycleviewTags.setHasFixedSize(true)
            recycleviewTags.setLayoutManager(layoutManagerlang)
            recycleviewTags.adapter = tagListAdapter


            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.getResources()
                    .getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.getResources()
                    .getDrawable(R.drawable.video_share_pvckn))
            }

            // With no caption, the whole caption block is hidden. Otherwise readMoreOption is
            // applied to txtCaption with the caption text.
            if (actionHelp.caption.isNullOrEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                // readMoreOption must be set before any row with a caption is bound; otherwise
                // this throws.
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }

            imgUser.setImageResource(drawable_image)
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus
            imgMainImage.beVisible()

            // While the Activity is finishing, the main image is not loaded, so imgMainImage keeps
            // whatever it showed before.
            if (!mContext!!.isFinishing) {

                // Cancels any request still pending from the item this holder showed before, so
                // its late result cannot overwrite the new item.
                GlideApp.with(mContext!!).clear(imgMainImage)


                try {
                    // Blur path: the item's blurImage, turned into a bitmap by
                    // CommonK__AK.getBitmap, goes on screen at once.
                    if (!actionHelp.blurImage.isNullOrEmpty()) {

                        imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))

                        // With a blur preview on screen, the full image is loaded into
                        // imgMainImage with the blurred bitmap as placeholder, so the preview
                        // stays until the full image replaces it.
                        // Spaces are escaped, e.g. "a b.jpg" becomes "a%20b.jpg"; no other
                        // character is touched.
                        GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.data.replace(" ", "%20")))
                                .error(R.drawable.default_gray_image_behaviour_krt)
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(object :RequestListener<Drawable>{
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // On failure, blurImage is emptied and the row rebound, so
                                        // the next bind takes the path without blur, with the gray
                                        // placeholder and error image. Returning false lets Glide
                                        // show the error drawable in the meantime.
                                        actionHelp.blurImage="".toString()
                                        notifyItemChanged(adapterPosition)
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable?,
                                        model: Any?,
                                        target: Target<Drawable>?,
                                        dataSource: DataSource?,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Returning false lets Glide put the loaded drawable into
                                        // the view.
                                        return false
                                    }

                                })
                                .placeholder(imgMainImage.drawable)
                                .into(imgMainImage)

                    } else {
                        // No blur: gray placeholder and gray error image, and dontTransform so no
                        // transformation is applied to the result.
                        GlideApp.with(mContext!!)
                                .load(KRT_MyImageModelK(actionHelp.data.replace(" ", "%20")))
                                .placeholder(R.drawable.default_gray_image_behaviour_krt)
                                .error(R.drawable.default_gray_image_behaviour_krt)
                                .priority(Priority.IMMEDIATE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontTransform()
                                .into(imgMainImage)
                    }
                } catch (e: Exception) {
                    // If the blur path throws, for example while building the bitmap, the plain
                    // load without blur is used instead.
                    GlideApp.with(mContext!!)
                            .load(KRT_MyImageModelK(actionHelp.data.replace(" ", "%20")))
                            .placeholder(R.drawable.default_gray_image_behaviour_krt)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            .into(imgMainImage)
                }

            }
            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            if (Utils_KRT(mContext).regIdVdo != null &&
                    Utils_KRT(mContext).regIdVdo!! == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }

            linearLike.setOnClickListener { v -> doLike(actionHelp, position, imgLike, txtLike, likeanime) }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)

            linearComment.setOnClickListener { v -> doComment(actionHelp, position) }

            relativeContent.setOnClickListener { v -> privew(actionHelp, position) }

            // Saved-file name: the CommonK__AK.getImage() prefix, then the item id, then the
            // extension that CommonK__AK.getfileExtension takes from the data URL. The same name
            // is used for the done check below and for saving and sharing.
            val filename = CommonK__AK.getImage() + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)

            val f:  File = File(AK_StorageUtilsK.getAppNameFolder(mContext!!),filename)
            // A saved file shows the done mark; otherwise the download icon shows.
            if (f.exists()) {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                linearDownload.isClickable=false
            } else {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.VISIBLE
                img_done.visibility = View.GONE
                linearDownload.isClickable=true
            }



            // Download tap. It counts toward the ad threshold in clickcount, then does one of
            // three things: hands the save to the ad flow, opens the preview when decide is true,
            // or captures relativeImage and saves it behind the permission request that fits the
            // API level.
            linearDownload.setOnClickListener(View.OnClickListener { v ->
                clickcount=clickcount+1
                // every N-th tap shows an interstitial ad instead of downloading
                if (clickcount==sharedPreferenceUtil.getIntPreferences("clickcount")){
                    clickcount=0;
                }
                // With no ad object the counted tap takes the plain path below.
                if (clickcount==0 && admobObjE!=null) {
                    if (admobObjE!=null) {
                        AdsGlobalClassEveryTime_ASR.setAdShowDialog(context)
                        // The save for this tap is handed to an ImageTypeCloseEvent that holds
                        // this holder, the adapter, the item, the position and the file name.
                        // Nothing is saved directly on this path.
                        admobObjE?.showIntrestrialAds(
                                context,
                                ImageTypeCloseEvent(this,this@NEWFilterAllVideoAdapterK__AK,actionHelp,position,filename),
                                AK__WMyPreferenceManager(context).fId()
                        )
                    }

                }else{
                    if (decide) {
                        privew(actionHelp, position)
                    } else {

                        // ll_detail is shown before the capture and hidden again after the save.
                        ll_detail.beVisible()


                        // Below API 23 there are no runtime permissions. After 200 ms the view is
                        // captured and saved at once, and ll_detail is hidden.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                            val handler = Handler()
                            handler.postDelayed({
                                ll_detail.isDrawingCacheEnabled = true
                                var _drawinCache: Bitmap? = null

                                _drawinCache = getBitmap(relativeImage)
                                saveBitmap(video_prog, imgViewDownload, img_done, linearDownload, filename, actionHelp.data, relativeImage, _drawinCache!!)
                                ll_detail.isDrawingCacheEnabled = false
                                ll_detail.beGone()
                            }, 200)
                        } else {

                            // From API 33 the three READ_MEDIA permissions are requested, and
                            // below that WRITE_EXTERNAL_STORAGE. The listener objects receive the
                            // holder, the adapter, the file name and the item. An error hides
                            // ll_detail and shows a toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                                Dexter.withActivity(mContext)
                                        .withPermissions(
                                                Manifest.permission.READ_MEDIA_IMAGES,
                                                Manifest.permission.READ_MEDIA_AUDIO,
                                                Manifest.permission.READ_MEDIA_VIDEO
                                        ).withListener(ImageTypeStoragePermissionListener(this, this@NEWFilterAllVideoAdapterK__AK, filename, actionHelp)).withErrorListener {
                                            ll_detail.beGone()
                                            Toast.makeText(mContext!!, "Some Error! ", Toast.LENGTH_SHORT).show()
                                        }.onSameThread().check()

                            } else {
                                Dexter.withActivity(mContext).withPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                ).withListener(ImageTypeStorageGrantedListener(this, this@NEWFilterAllVideoAdapterK__AK, filename, actionHelp)).withErrorListener { error -> ll_detail.beGone(); Toast.makeText(mContext!!, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                            }
                        }

                    }

                    Log.e("Extension", CommonK__AK.getfileExtension(actionHelp.data))
                }



            })

            // Bind-time type and typeName for image rows; the click handlers set type again before
            // sharing.
            type = "image/*"
            typeName = "image"
            // The com.whatsapp button goes to onDownloadClick, which shares through
            // sharemsgBitmap.
            linearWhatsApp.setOnClickListener { v -> onDownloadClick(actionHelp, position, filename) }

            linearAllShare.setOnClickListener { v -> onShareAllClick(actionHelp, position, filename) }

            relativeCatName.setOnClickListener { v -> onCategoryClick(actionHelp) }


            if (actionHelp.userImage.isNullOrEmpty()) {
                imgUser.setImageResource(drawable_image)
            } else {
                GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(drawable_image)
                    .error(drawable_image)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgUser)
            }


            user_layout.setOnClickListener { v -> onUserClick(actionHelp) }
            imgMore.setOnClickListener { v -> onMoreClick(position, actionHelp) }

            if (actionHelp.isFollow) {
                follow.beGone()
            } else {
                follow.beVisible()
            }

            follow.setOnClickListener { v -> onUserNameClick(actionHelp) }


        }


        // Previews the item, or asks for storage permissions before sharing the image.
        private fun onDownloadClick(actionHelp: KRT_ActionHelpK, i: Int, FileName: String) {
            if (decide) {
                privew(actionHelp, i)
            } else {
                type = "image/*"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    sharemsgBitmap(
                        FileName, video_prog, imgViewDownload, img_done,
                        linearDownload, FileName, actionHelp.data, actionHelp.caption,
                        rtl_play, ll_detail, relativeImage
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"
                        )
                        .withListener(ImageTypeShareListener(this@NEWFilterAllVideoAdapterK__AK, FileName, this, actionHelp))
                        .withErrorListener {
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }.onSameThread().check()
                } else {
                    Dexter.withActivity(mContext).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .withListener(ImageTypeShareGrantedListener(this@NEWFilterAllVideoAdapterK__AK, FileName, this, actionHelp))
                        .withErrorListener {
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }.onSameThread().check()
                }
            }
        }

        // Previews the item, or asks for storage permissions before sharing the image to all apps.
        private fun onShareAllClick(actionHelp: KRT_ActionHelpK, i: Int, FileName: String) {
            // Same steps as onDownloadClick, but the share goes to any app through
            // sharemsgALLBitmap and its own listener classes.
            if (decide) {
                privew(actionHelp, i)
            } else {
                type = "image/*"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    sharemsgALLBitmap(
                        FileName, video_prog, imgViewDownload, img_done,
                        linearDownload, FileName, actionHelp.data, actionHelp.caption,
                        rtl_play, ll_detail, relativeImage
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"
                        )
                        .withListener(ImageShareAllPermissionsListener(this@NEWFilterAllVideoAdapterK__AK, FileName, this, actionHelp))
                        .withErrorListener {
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }.onSameThread().check()
                } else {
                    Dexter.withActivity(mContext).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .withListener(ImageShareGrantedPermissionsListener(this@NEWFilterAllVideoAdapterK__AK, FileName, this, actionHelp))
                        .withErrorListener {
                            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                        }.onSameThread().check()
                }
            }
        }

        private fun onCategoryClick(actionHelp: KRT_ActionHelpK) {
            categoryRedirect(actionHelp)
        }

        private fun onUserClick(actionHelp: KRT_ActionHelpK) {
            userRedirectUser(actionHelp)
        }

        /**
         * The report popup is anchored on imgMore.
         */
        private fun onMoreClick(i: Int, actionHelp: KRT_ActionHelpK) {
            val context: Context? = mContext
            showAlert_DialogReport(context, i, mContext!!.getString(R.string.givefeedbk), actionHelp, imgMore)
        }

        private fun onUserNameClick(actionHelp: KRT_ActionHelpK) {
            userRedirectUser(actionHelp)
        }

        init {

            // Each as-cast fails when the holder is created if the layout lacks the id or holds a
            // different view type there, rather than later in bindData.
            recycleviewTags = itemview.findViewById<View>(R.id.recycleviewTags) as RecyclerView
            user_layout = itemview.findViewById<View>(R.id.user_layout) as LinearLayout
            imgUser = itemview.findViewById<View>(R.id.imgUser) as CircleImageView
            txtUserFullName = itemview.findViewById<View>(R.id.txtUserFullName) as TextView


            textUserStatus = itemview.findViewById<View>(R.id.textUserStatus) as TextView
            txtUserName = itemview.findViewById<View>(R.id.txtUserName) as TextView
            imgMore = itemview.findViewById<View>(R.id.imgMore) as ImageView
            follow = itemview.findViewById<View>(R.id.follow) as TextView
            likeanime = itemview.findViewById<View>(R.id.likeanime) as LottieAnimationView

            relativeCatName = itemview.findViewById<View>(R.id.relativeCatName) as RelativeLayout
            imgCatIcon = itemview.findViewById<View>(R.id.imgCatIcon) as CircleImageView
            txtCatName = itemview.findViewById<View>(R.id.txtCatName) as TextView
            relativeContent = itemview.findViewById<View>(R.id.relativeContent) as RelativeLayout
            txtText = itemview.findViewById<View>(R.id.txtText) as HtmlTextView


            imgMainImage = itemview.findViewById<View>(R.id.imgMainImage) as ImageView
            linearDownload = itemview.findViewById<View>(R.id.linearDownload) as LinearLayout
            imgViewDownload = itemview.findViewById<View>(R.id.imgViewDownload) as ImageView
            txtViewd = itemview.findViewById<View>(R.id.txtViewd) as TextView
            video_prog = itemview.findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT
            img_done = itemview.findViewById<View>(R.id.img_done) as ImageView
            linearWhatsApp = itemview.findViewById<View>(R.id.linearWhatsApp) as LinearLayout
            linearAllShare = itemview.findViewById<View>(R.id.linearAllShare) as LinearLayout
            imgWhatsApp = itemview.findViewById<View>(R.id.imgWhatsApp) as ImageView
            txtWhatsApp = itemview.findViewById<View>(R.id.txtWhatsApp) as TextView
            linearLike = itemview.findViewById<View>(R.id.linearLike) as LinearLayout
            imgLike = itemview.findViewById<View>(R.id.imgLike) as ImageView
            txtLike = itemview.findViewById<View>(R.id.txtLike) as TextView
            linearComment = itemview.findViewById<View>(R.id.linearComment) as LinearLayout


            imgComment = itemview.findViewById<View>(R.id.imgComment) as ImageView

            txtComment = itemview.findViewById<View>(R.id.txtComment) as TextView

            captionlayout = itemview.findViewById<View>(R.id.captionlayout) as LinearLayout
            txtCaption = itemview.findViewById<View>(R.id.txtCaption) as TextView
            mainBottomRelative =
                itemview.findViewById<View>(R.id.mainBottomRelative) as RelativeLayout
            relativeImage = itemview.findViewById<View>(R.id.relativeImage) as RelativeLayout
            rtl_play = itemview.findViewById<View>(R.id.rtl_play) as RelativeLayout
            ll_detail = itemview.findViewById<View>(R.id.ll_detail) as RelativeLayout
        }
    }

    /**
     * Holder for video posts. It shows the thumbnail, opens the full-video screen on tap, and
     * downloads or shares the watermarked file from dataWatermark.
     */
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var recycleviewTags: RecyclerView

        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        internal var likeanime: LottieAnimationView

        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        internal var txtCatName: TextView
        internal var relativeContent: RelativeLayout
        internal var txtText: HtmlTextView
        internal var imgMainImage: ImageView
        internal var imgVideo: ImageView
        internal var txtVideoSize: TextView

        internal var linearDownload: LinearLayout
        internal var imgViewDownload: ImageView
        internal var video_prog: CircleProgressBar_KRT
        internal var img_done: ImageView
        internal var imgViewd: ImageView? = null
        internal var txtViewd: TextView
        internal var linearWhatsApp: LinearLayout
        private var linearAllShare: LinearLayout
        private var imgWhatsApp: ImageView
        private var txtWhatsApp: TextView
        private var linearLike: LinearLayout
        private var imgLike: ImageView
        private var txtLike: TextView
        private var linearComment: LinearLayout
        private var imgComment: ImageView
        private var txtComment: TextView
        lateinit var layoutManagerlang: LinearLayoutManager
        var tagListAdapter: AK__TagListAdapterK? = null
        internal var linearViewd: LinearLayout? = null

        private var captionlayout: LinearLayout
        private var txtCaption: TextView

        // Fills one video row and wires its click handlers.
        @SuppressLint("ClickableViewAccessibility")
        internal fun bindData(actionHelp: KRT_ActionHelpK, USERDEFAULTIMAGE: Int, position: Int) {
            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, tagId) }
            recycleviewTags.setHasFixedSize(true)
            recycleviewTags.layoutManager = layoutManagerlang
            recycleviewTags.adapter = tagListAdapter

            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(
                    mContext!!.resources.getDrawable(
                        R.drawable.vc_whatsapp_krt
                    )
                )
            } else {
                imgWhatsApp.setImageDrawable(
                    mContext!!.resources.getDrawable(
                        R.drawable.video_share_pvckn
                    )
                )
            }

            if (actionHelp.caption.isNullOrEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }

            imgUser.setImageResource(USERDEFAULTIMAGE)
            // imgVideo starts hidden on every bind.
            imgVideo.visibility = View.GONE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus
            val videoThumb = actionHelp.videoThumb
            // No thumbnail: a gray drawable, loaded without a listener.
            if (videoThumb == null || videoThumb.isEmpty()) {
                GlideApp.with(mContext!!).load(R.drawable.default_gray_image_behaviour_krt)
                    .into(imgMainImage)

            } else {
                val blurImage = actionHelp.blurImage
                if (blurImage == null || blurImage.isEmpty()) {
                    // The thumbnail goes straight into imgMainImage, and
                    // VideoGlideVisibilityListener receives the result.
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(videoThumb))
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .listener(VideoGlideVisibilityListener(this@NEWFilterAllVideoAdapterK__AK, actionHelp, this))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgMainImage)
                } else {
                    // Blur path: blurImage shows at once. submit() below loads the thumbnail into
                    // a detached target, so this request reaches imgMainImage only through
                    // VideoGlideRequestListener.
                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(blurImage))

                    // Spaces become %20, so "my clip.jpg" turns into "my%20clip.jpg"; no other
                    // character changes.
                    GlideApp.with(mContext!!)
                        .load(
                            KRT_MyImageModelK(
                                videoThumb.replace(
                                    " ".toRegex(),
                                    "%20"
                                )
                            )
                        )
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(VideoGlideRequestListener(this@NEWFilterAllVideoAdapterK__AK, actionHelp, this))
                        .submit()
                }
            }

            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)
            if (Utils_KRT(mContext).regIdVdo == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else if (!actionHelp.isLike) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                imgLike.setImageResource(R.drawable.vc_like_pvckn)
            }

            linearLike.setOnClickListener { doLike(actionHelp, position, imgLike, txtLike, likeanime) }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener { doComment(actionHelp, position) }

            // A tap on the content opens privewVideo, the full-video screen over every video row,
            // rather than the single-item preview.
            relativeContent.setOnClickListener { privewVideo(actionHelp, position) }

            // Saved-file name: the CommonK__AK.video prefix, the item id and the extension taken
            // from data, even though the download itself fetches dataWatermark.
            val fileName =
                CommonK__AK.video + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)

            // The done mark shows when the file is already in the app folder; otherwise the
            // download icon shows.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) { //Application Folder
                video_prog.beGone()
                imgViewDownload.beGone()
                img_done.beVisible()
                linearDownload.isClickable = false
            } else {
                video_prog.beGone()
                imgViewDownload.beVisible()
                img_done.beGone()
                linearDownload.isClickable = true
            }


            linearDownload.setOnClickListener { onDownloadClick(this@NEWFilterAllVideoAdapterK__AK, this, fileName, actionHelp, it) }
            type = "video/*"
            typeName = "video"

            linearWhatsApp.setOnClickListener { onShareClick(this@NEWFilterAllVideoAdapterK__AK, fileName, this, actionHelp, it) }

            linearAllShare.setOnClickListener { onShareAllClick(this@NEWFilterAllVideoAdapterK__AK, fileName, this, actionHelp, it) }

            relativeCatName.setOnClickListener { onCategoryClick(this@NEWFilterAllVideoAdapterK__AK, actionHelp, it) }

            if (actionHelp.userImage.isNullOrEmpty()) {
                imgUser.setImageResource(USERDEFAULTIMAGE)
            } else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(USERDEFAULTIMAGE)
                    .error(USERDEFAULTIMAGE)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)
            }

            user_layout.setOnClickListener { onUserClick(this@NEWFilterAllVideoAdapterK__AK, actionHelp, it) }

            imgMore.setOnClickListener { onMoreClick(this@NEWFilterAllVideoAdapterK__AK, position, actionHelp, this, it) }

            if (actionHelp.isFollow) {
                follow.visibility = View.GONE
            } else {
                follow.visibility = View.VISIBLE
            }

            follow.setOnClickListener { onUserRedirectClick(this@NEWFilterAllVideoAdapterK__AK, actionHelp, it) }
        }


        private fun onDownloadClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            holder: VideoTypeViewHolder,
            FileName: String,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            // Same counter as the image rows. With the preference at 2, taps alternate between a
            // direct download (count 1) and the ad path (count reset to 0).
            adapter.clickcount = adapter.clickcount + 1
            if (adapter.clickcount == adapter.sharedPreferenceUtil.getIntPreferences(
                    "clickcount"
                )
            ) {
                adapter.clickcount = 0
            }
            if (adapter.clickcount == 0 && admobObjE != null) {
                if (admobObjE != null) {
                    AdsGlobalClassEveryTime_ASR.setAdShowDialog(adapter.context)
                    // The download for this tap is handed to a VideoDownloadCloseListener that
                    // holds the adapter, the holder, the file name and the item.
                    admobObjE?.showIntrestrialAds(
                        adapter.context,
                        VideoDownloadCloseListener(adapter, holder, FileName, actionHelp),
                        AK__WMyPreferenceManager(adapter.context).fId()
                    )
                }
            } else {
                // From API 29 the download starts without any permission request; below that it
                // goes through the WRITE_EXTERNAL_STORAGE request at the end.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // dataWatermark is downloaded, not data.
                    adapter.downLoadFile(
                        holder.video_prog,
                        holder.imgViewDownload,
                        holder.img_done,
                        holder.linearDownload,
                        FileName,
                        actionHelp.dataWatermark
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(adapter.mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ).withListener(VideoDownloadPermissionsListener(adapter, holder, FileName, actionHelp)).withErrorListener { error: DexterError? ->
                            // we are here because of some error
                            Toast.makeText(
                                adapter.mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        .onSameThread()
                        .check()
                } else {
                    Dexter.withActivity(adapter.mContext)
                        .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(VideoDownloadGrantedPermissionsListener(adapter, holder, FileName, actionHelp))
                        .withErrorListener { error: DexterError? ->
                            Toast.makeText(
                                adapter.mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                        .onSameThread()
                        .check()
                }
            }
        }

        /**
         * Sends the video file to com.whatsapp through sharemsg, which downloads dataWatermark
         * first when it is not saved. Below API 23 this runs directly; otherwise it runs only
         * after every requested permission is granted.
         */
        private fun onShareClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            FileName: String,
            holder: VideoTypeViewHolder,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.type = "video/*"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsg(
                    FileName,
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done,
                    holder.linearDownload,
                    FileName,
                    actionHelp.dataWatermark,
                    actionHelp.caption
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext).withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                ).withListener(object : MultiplePermissionsListener {
                        // All three READ_MEDIA permissions must be granted. Denying any one of
                        // them stops the share, and a permanent denial also shows a toast.
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsg(
                                    FileName,
                                    holder.video_prog,
                                    holder.imgViewDownload,
                                    holder.img_done,
                                    holder.linearDownload,
                                    FileName,
                                    actionHelp.dataWatermark,
                                    actionHelp.caption
                                )
                            }

                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                                // permission is denied permanently
                                Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Continuing the token shows the system prompt again, without any
                        // explanation screen.
                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // permission is denied temporarily, request it again
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error: DexterError? ->
                        // we are here because of some error
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsg(
                                    FileName,
                                    holder.video_prog,
                                    holder.imgViewDownload,
                                    holder.img_done,
                                    holder.linearDownload,
                                    FileName,
                                    actionHelp.dataWatermark,
                                    actionHelp.caption
                                )
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                                // permission is denied permanently
                                Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            token.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { error: DexterError? ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    .onSameThread()
                    .check()
            }
        }

        /**
         * Any-app version of onShareClick: the same permission steps, ending in sharemsgALL with
         * dataWatermark.
         */
        private fun onShareAllClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            FileName: String,
            holder: VideoTypeViewHolder,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.type = "video/*"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsgALL(
                    FileName,
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done,
                    holder.linearDownload,
                    FileName,
                    actionHelp.dataWatermark,
                    actionHelp.caption
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext).withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                ).withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsgALL(
                                    FileName, holder.video_prog,
                                    holder.imgViewDownload,
                                    holder.img_done,
                                    holder.linearDownload,
                                    FileName,
                                    actionHelp.dataWatermark,
                                    actionHelp.caption
                                )
                            }

                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                                // permission is denied permanently
                                Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            // permission is denied temporarily, request it again
                            token.continuePermissionRequest()
                        }
                    }).withErrorListener { error: DexterError? ->
                        // we are here because of some error
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsgALL(
                                    FileName, holder.video_prog,
                                    holder.imgViewDownload,
                                    holder.img_done,
                                    holder.linearDownload,
                                    FileName,
                                    actionHelp.dataWatermark,
                                    actionHelp.caption
                                )
                            }
                            // check for permanent denial of any permission
                            if (report.isAnyPermissionPermanentlyDenied) {
                                // permission is denied permanently
                                Toast.makeText(adapter.mContext, "Permission denied!", Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken
                        ) {
                            token.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { error: DexterError? ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    .onSameThread()
                    .check()
            }
        }

        private fun onCategoryClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.categoryRedirect(actionHelp)
        }

        private fun onUserClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.userRedirectUser(actionHelp)
        }

        private fun onMoreClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            position: Int,
            actionHelp: KRT_ActionHelpK,
            holder: VideoTypeViewHolder,
            view: View
        ) {
            val context: Context? = adapter.mContext
            val string = adapter.mContext!!.getString(R.string.givefeedbk)
            adapter.showAlert_DialogReport(
                context,
                position,
                string, actionHelp, holder.imgMore
            )
        }

        private fun onUserRedirectClick(
            adapter: NEWFilterAllVideoAdapterK__AK,
            actionHelp: KRT_ActionHelpK,
            view: View
        ) {
            adapter.userRedirectUser(actionHelp)
        }

        init {
            recycleviewTags = itemView.findViewById(R.id.recycleviewTags)
            user_layout = itemView.findViewById(R.id.user_layout)
            imgUser = itemView.findViewById(R.id.imgUser)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById(R.id.textUserStatus)
            txtUserName = itemView.findViewById(R.id.txtUserName)
            imgMore = itemView.findViewById(R.id.imgMore)
            follow = itemView.findViewById(R.id.follow)
            likeanime = itemView.findViewById(R.id.likeanime)

            relativeCatName = itemView.findViewById(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            txtCatName = itemView.findViewById(R.id.txtCatName)
            relativeContent = itemView.findViewById(R.id.relativeContent)
            txtText = itemView.findViewById(R.id.txtText)
            imgMainImage = itemView.findViewById(R.id.imgMainImage)
            imgVideo = itemView.findViewById(R.id.imgVideo)
            txtVideoSize = itemView.findViewById(R.id.txtVideoSize)

            linearDownload = itemView.findViewById(R.id.linearDownload)
            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)
            video_prog = itemView.findViewById(R.id.video_prog)
            img_done = itemView.findViewById(R.id.img_done)
            txtViewd = itemView.findViewById(R.id.txtViewd)
            linearWhatsApp = itemView.findViewById(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById(R.id.txtWhatsApp)
            linearLike = itemView.findViewById(R.id.linearLike)
            imgLike = itemView.findViewById(R.id.imgLike)
            txtLike = itemView.findViewById(R.id.txtLike)
            linearComment = itemView.findViewById(R.id.linearComment)
            imgComment = itemView.findViewById(R.id.imgComment)
            txtComment = itemView.findViewById(R.id.txtComment)

            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
        }

    }

    /**
     * Holder for GIF posts. It plays the GIF with a spinner until the load ends, and saves or
     * shares the file from data behind the permission steps for the API level.
     */
    inner class GifTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        internal val likeanime: LottieAnimationView
        internal val relativeCatName: RelativeLayout
        internal val imgCatIcon: CircleImageView
        internal val txtCatName: TextView
        internal val relativeContent: RelativeLayout
        internal val txtText: HtmlTextView
        internal val imgMainImage: ImageView
        internal val linearDownload: LinearLayout
        internal val img_done: ImageView
        internal val imgViewDownload: ImageView
        internal val linearWhatsApp: LinearLayout
        internal val linearAllShare: LinearLayout
        internal val imgWhatsApp: ImageView
        internal val txtWhatsApp: TextView
        internal val linearLike: LinearLayout
        internal val imgLike: ImageView
        internal val txtLike: TextView
        internal val linearComment: LinearLayout
        internal val imgComment: ImageView
        internal val txtComment: TextView
        internal val txtGif: TextView
        internal val progressGif: ProgressBar
        internal val captionlayout: LinearLayout
        internal val txtCaption: TextView
        internal val recycleviewTags: RecyclerView
        internal var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var layoutManagerlang: LinearLayoutManager
        internal val txtViewd: TextView
        internal val video_prog: CircleProgressBar_KRT
        internal lateinit var imgViewd: ImageView
        internal lateinit var linearViewd: LinearLayout
        internal var user_layout: LinearLayout
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            layoutManagerlang = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, tagId) }
            recycleviewTags.setHasFixedSize(true)
            recycleviewTags.layoutManager = layoutManagerlang
            recycleviewTags.adapter = tagListAdapter

            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // A null or empty caption hides the whole caption block. Otherwise readMoreOption
            // must already be set, or the !! throws.
            if (actionHelp.caption.isNullOrEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }

            if (actionHelp.userImage.isNullOrEmpty()) {
                imgUser.setImageResource(id)
            } else {
                GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.userImage))
                        .placeholder(id)
                        .error(id)
                        .priority(Priority.NORMAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgUser)
            }


            // The spinner shows until BindDataListener hides it, on success or on failure.
            progressGif.visibility = View.VISIBLE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus


            // asGif decodes the data as an animated GIF. No error drawable is set, so Glide keeps
            // the gray placeholder when decoding fails.
            GlideApp.with(mContext!!)
                    .asGif()
                    .placeholder(R.drawable.default_gray_image_behaviour_krt)
                    .listener(BindDataListener())
                    .load(KRT_MyImageModelK(actionHelp.data))
                    .into(imgMainImage)

            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString() + ""
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)
            val reg = Utils_KRT(mContext).regIdVdo
            if (reg != null && reg == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }
            // holder refers to this holder; the click helpers below take it as an explicit
            // argument.
            val holder = this
            linearLike.setOnClickListener { doLike(actionHelp, position, imgLike, txtLike, likeanime) }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener { doComment(actionHelp, position) }

            relativeContent.setOnClickListener { privew(actionHelp, position) }

            // An already downloaded file shows the done mark instead of the download button
            val fileName = CommonK__AK.gif + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                video_prog.beGone()
                imgViewDownload.beGone()
                img_done.beVisible()
                linearDownload.isClickable = false
            } else {
                video_prog.beGone()
                imgViewDownload.beVisible()
                img_done.beGone()
                linearDownload.isClickable = true
            }
            // GIF rows have no ad counter; the tap goes straight to the permission steps.
            linearDownload.setOnClickListener { bindDataDownloadClick(this@NEWFilterAllVideoAdapterK__AK, holder, fileName, actionHelp, it) }

            type = "image/*"
            typeName = "gif"
            linearWhatsApp.setOnClickListener { bindDataShareClick(this@NEWFilterAllVideoAdapterK__AK, fileName, holder, actionHelp, it) }
            linearAllShare.setOnClickListener { bindDataShareAllClick(this@NEWFilterAllVideoAdapterK__AK, fileName, holder, actionHelp, it) }

            relativeCatName.setOnClickListener { bindDataCategoryClick(this@NEWFilterAllVideoAdapterK__AK, actionHelp, it) }

            user_layout.setOnClickListener { bindDataUserClick(this@NEWFilterAllVideoAdapterK__AK, actionHelp, it) }

            imgMore.setOnClickListener { bindDataMoreClick(this@NEWFilterAllVideoAdapterK__AK, position, actionHelp, holder, it) }

            if (actionHelp.isFollow) {
                follow.beGone()
            } else {
                follow.beVisible()
            }
            follow.setOnClickListener { bindDataUserNameClick(this@NEWFilterAllVideoAdapterK__AK, actionHelp, it) }
        }


        /**
         * Both callbacks only hide the spinner and return false, so Glide still shows the GIF or
         * the placeholder.
         */
        internal inner class BindDataListener : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                progressGif.visibility = View.GONE
                return false
            }

            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                progressGif.visibility = View.GONE
                return false
            }
        }

        // Download button: requests the storage/media permissions that match the API level
        private fun bindDataDownloadClick(adapter: NEWFilterAllVideoAdapterK__AK,holder: GifTypeViewHolder, fileName: String, actionHelp: KRT_ActionHelpK, view: View) {
            // Downloads data, not a watermarked copy. Below API 23 it starts at once; otherwise
            // only after every requested permission is granted. Unlike the video share flow, a
            // permanent denial shows no toast here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.downLoadFile(
                    holder.video_prog, holder.imgViewDownload,
                    holder.img_done, holder.linearDownload, fileName, actionHelp.data
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.downLoadFile(
                                    holder.video_prog, holder.imgViewDownload,
                                    holder.img_done, holder.linearDownload, fileName, actionHelp.data
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.downLoadFile(
                                    holder.video_prog, holder.imgViewDownload,
                                    holder.img_done, holder.linearDownload, fileName, actionHelp.data
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            }
        }

        /**
         * Sends the GIF file to com.whatsapp through sharemsg, which downloads it first when it is
         * missing.
         */
        private fun bindDataShareClick(adapter: NEWFilterAllVideoAdapterK__AK,fileName: String, holder: GifTypeViewHolder, actionHelp: KRT_ActionHelpK, view: View) {
            adapter.type = "image/*"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsg(
                    fileName, holder.video_prog,
                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                    fileName, actionHelp.data, actionHelp.caption
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsg(
                                    fileName, holder.video_prog,
                                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                                    fileName, actionHelp.data, actionHelp.caption
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsg(
                                    fileName, holder.video_prog,
                                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                                    fileName, actionHelp.data, actionHelp.caption
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            }
        }

        /**
         * Any-app version: sharemsgALL instead of sharemsg, with the same permission steps.
         */
        private fun bindDataShareAllClick(adapter: NEWFilterAllVideoAdapterK__AK,fileName: String, holder: GifTypeViewHolder, actionHelp: KRT_ActionHelpK, view: View) {
            adapter.type = "image/*"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsgALL(
                    fileName, holder.video_prog,
                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                    fileName, actionHelp.data, actionHelp.caption
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsgALL(
                                    fileName, holder.video_prog,
                                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                                    fileName, actionHelp.data, actionHelp.caption
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                adapter.sharemsgALL(
                                    fileName, holder.video_prog,
                                    holder.imgViewDownload, holder.img_done, holder.linearDownload,
                                    fileName, actionHelp.data, actionHelp.caption
                                )
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: List<PermissionRequest>,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { _ ->
                        Toast.makeText(
                            adapter.mContext,
                            "Some Error! ",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .onSameThread()
                    .check()
            }
        }


        private fun bindDataCategoryClick(adapter: NEWFilterAllVideoAdapterK__AK,actionHelp: KRT_ActionHelpK, view: View) {
            adapter.categoryRedirect(actionHelp) // method to handle category redirection
        }

        private fun bindDataUserClick(adapter: NEWFilterAllVideoAdapterK__AK,actionHelp: KRT_ActionHelpK, view: View) {
            adapter.userRedirectUser(actionHelp)
        }

        private fun bindDataMoreClick(adapter: NEWFilterAllVideoAdapterK__AK, position: Int, actionHelp: KRT_ActionHelpK, holder: GifTypeViewHolder, view: View) {
            adapter.showAlert_DialogReport(
                adapter.mContext,
                position,
                adapter.mContext!!.getString(R.string.givefeedbk),
                actionHelp,
                holder.imgMore
            )
        }
        private fun bindDataUserNameClick(adapter: NEWFilterAllVideoAdapterK__AK ,actionHelp: KRT_ActionHelpK, view: View) {
            adapter.userRedirectUser(actionHelp)
        }


        init {
            recycleviewTags = itemView.findViewById(R.id.recycleviewTags)
            user_layout = itemView.findViewById(R.id.user_layout)
            imgUser = itemView.findViewById(R.id.imgUser)
            txtUserFullName = itemView.findViewById(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById(R.id.textUserStatus)
            txtUserName = itemView.findViewById(R.id.txtUserName)
            imgMore = itemView.findViewById(R.id.imgMore)
            follow = itemView.findViewById(R.id.follow)
            likeanime = itemView.findViewById(R.id.likeanime)
            relativeCatName = itemView.findViewById(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById(R.id.imgCatIcon)
            txtCatName = itemView.findViewById(R.id.txtCatName)
            relativeContent = itemView.findViewById(R.id.relativeContent)
            txtText = itemView.findViewById(R.id.txtText)
            imgMainImage = itemView.findViewById(R.id.imgMainImage)
            linearDownload = itemView.findViewById(R.id.linearDownload)
            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)
            txtViewd = itemView.findViewById(R.id.txtViewd)
            video_prog = itemView.findViewById(R.id.video_prog)
            img_done = itemView.findViewById(R.id.img_done)
            linearWhatsApp = itemView.findViewById(R.id.linearWhatsApp)
            linearAllShare = itemView.findViewById(R.id.linearAllShare)
            imgWhatsApp = itemView.findViewById(R.id.imgWhatsApp)
            txtWhatsApp = itemView.findViewById(R.id.txtWhatsApp)
            linearLike = itemView.findViewById(R.id.linearLike)
            imgLike = itemView.findViewById(R.id.imgLike)
            txtLike = itemView.findViewById(R.id.txtLike)
            linearComment = itemView.findViewById(R.id.linearComment)
            imgComment = itemView.findViewById(R.id.imgComment)
            txtComment = itemView.findViewById(R.id.txtComment)
            txtGif = itemView.findViewById(R.id.txtGif)
            progressGif = itemView.findViewById(R.id.progressGif)
            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
        }
    }

    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    )

    /**
     * TEXT_TYPE through TYPE_BANNER equal the action codes that getItemViewType maps from, except
     * TYPE_LOAD (5), which is used for non-status items. Action 5 itself maps to -1, and both 5
     * and -1 reach the loading layout.
     */
    companion object {

        private val TYPE_STATUS = 0
        private var mIsLoading = false
        private var mRewardedAd: RewardedAd? = null
        private val TEXT_TYPE = 1
        private val IMAGE_TYPE = 2
        private val VIDEO_TYPE = 3
        private val GIF_TYPE = 4
        private val TYPE_LOAD = 5
        private val TRENDING = 6
        private val TYPE_POST = 7
        private val TYPE_BANNER = 8
        /**
         * Preference file name, read once when the companion is initialised and passed to
         * getSharedPreferences in init.
         */
        private val mypreference = CommonK__AK.pref_name
        // Public and nullable: AK__TabVideoExplorFragmentK reads it, and null switches the ad path off.
        var admobObjE: AdsGlobalClassEveryTime_ASR? = AdsGlobalClassEveryTime_ASR()
    }


}
