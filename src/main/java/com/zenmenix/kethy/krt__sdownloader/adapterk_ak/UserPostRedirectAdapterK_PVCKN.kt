/*
 * Runs a RecyclerView feed of status posts. Every list element is a KRT_ActionHelpK, and its type
 * and action pick one of six card holders or a shimmer loading row. Binding a card fills its views
 * and asks the OnLoadMoreListener for the next page once the last row is bound. It also wires taps
 * to adapter methods for like, comment, preview, category and user screens, download, save and
 * share. Like and comment need a stored registration id; without one the login screen opens for a
 * result, and onActivityResult replays the saved request. Before a file share, the media must be
 * in the app folder: a missing file is downloaded or the card is rendered to a JPEG, and then the
 * share method is entered again.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.androidnetworking.AndroidNetworking
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.wmain__ak.AK__WAdsGlobalClass
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.AK_VideoLoginK
import com.zenmenix.kethy.krt__sdownloader.CommentActivityK_VGSD
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.KRT_AllPreviewActivityK
import com.zenmenix.kethy.krt__sdownloader.MyUploadPreviewActivityK__PVCKN
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK
import com.zenmenix.kethy.krt__sdownloader.VGSD_ReportActivityK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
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
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import me.piruin.quickaction.ActionItem
import me.piruin.quickaction.QuickAction
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import org.sufficientlysecure.htmltextview.HtmlTextView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * context must be the hosting Activity, because the adapter starts every screen through it, runs
 * progress updates with runOnUiThread and starts login for a result. Every element of arrayList
 * must be a KRT_ActionHelpK, since each bind and type lookup casts to it. The adapter never adds
 * or removes elements; setLike changes like fields in place. The third argument seeds whereFrom,
 * which decides which redirects are allowed.
 */
class UserPostRedirectAdapterK_PVCKN( context: Activity, private val arrayList: List<Any>,iw:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Declared nullable but assigned from the constructor argument as the first step of init, so
     * the many !! dereferences in this class do not fail once construction has finished.
     */
    internal val mContext: Activity?
    internal var sharedpreferences: SharedPreferences
    /**
     * Retrofit service obtained from ApiUtilsK__VGSD in init; doLikeResult sends the encrypted
     * like request through its likeByUser call.
     */
    private val mAPIService: AK__ApiInterfaceK
    internal var cd: ConnectionDetectorK__AK
    /**
     * Copied into the whereFrom extra of every screen the adapter opens and passed to
     * LikeCounterK_PVCKN. A value of 0 allows both user and category redirects, 2 allows only
     * category redirects, and any other value makes both taps do nothing.
     */
    var whereFrom: Int =iw
    var iw:Int=iw;
    /**
     * Holds the most recent like request. Each doLikeResult call replaces it just before
     * enqueueing, so only the latest request is reachable through this field.
     */
    internal lateinit var call: Call<String>
    /**
     * RactionHelp and Rposition remember the post and position of the last like or comment
     * attempt, so onActivityResult can replay it after login. Both are set by doCommentResult and
     * doLikeResult. RimgLike, RtxtLike and likeanime are set only by doLikeResult, so a 304 replay
     * relies on an earlier like tap having filled them in.
     */
    lateinit var RactionHelp: KRT_ActionHelpK
    lateinit var  RimgLike:ImageView
    lateinit var RtxtLike:TextView
    /**
     * doLikeResult's success handler plays and hides the animation through this field, not through
     * its own parameter. A like tap on another card before the response arrives therefore moves
     * the animation target to that card's view.
     */
    lateinit var likeanime:LottieAnimationView

    /**
     * Called from onBindViewHolder when the last row binds. The host should append the next page
     * and then call notifyDataChanged or notifyDataChangedNew; both clear isLoading, so a later
     * page can be requested.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Created in init. postDelayed on it schedules the 1010 ms reset of the like icon and count
     * after a successful like.
     */
    private val handler: Handler
    /**
     * Paging only happens while this is set; with a null listener, binding the last row requests
     * nothing.
     */
    internal var loadMoreListener: OnLoadMoreListener? = null
    internal lateinit var mLinearLayoutManager: LinearLayoutManager
    lateinit var  sharedPreferenceUtil: SharedPreferenceUtil

    /**
     * hataoF ignores its position argument and forwards to onHatao, whose default body is empty.
     * An implementer overrides onHatao to react, and the adapter keeps the instance in
     * hataoListner through setHataoListner.
     */
    interface HataoListaner{
        fun hataoF(position: Int) = onHatao()
        fun onHatao() {}
    }
    internal var hataoListner: HataoListaner?=null;
    /**
     * kmaijLo forwards to onKamao, which is empty unless overridden. The adapter calls kmaijLo
     * through kamaoListner when a share is about to be sent, and when downLoadFile or saveBitmap
     * starts its work. A null listener is skipped with the safe-call or null check at each call
     * site.
     */
    interface KamaoListaner{
        fun kmaijLo() = onKamao()
        fun onKamao() {}
    }
    internal var kamaoListner: KamaoListaner?=null;
    /**
     * The host sets this to false through setMoreDataAvailable once the server has no more pages;
     * after that, binding the last row no longer calls onLoadMore.
     */
    internal var isMoreDataAvailable = true
    /**
     * True from the onLoadMore call until notifyDataChanged or notifyDataChangedNew resets it.
     * While it is true, binding the last row again does not request another page, so scrolling
     * back and forth near the end sends one request per page.
     */
    internal var isLoading: Boolean = false
    internal var mposition: Int = 0
    /**
     * Interstitial helper used by the image-only and video-only tiles when the shared click
     * counter reaches the limit stored under the clickcount preference.
     */
    var  admobObj: AK__WAdsGlobalClass?

    var Rposition: Int = 0
    /**
     * MIME type for the next share intent. One value is shared by all cards: every bind overwrites
     * it with the bound card's type. For that reason each share click sets it again right before
     * it calls a share method, and any new share path must do the same.
     */
    var type:String="";
    var typeName:String="";
    /**
     * One counter for all image-only and video-only tiles, not one per item. A tap on any of those
     * tiles adds to it, and it goes back to 0 when it equals the stored limit.
     */
    var clickcount: Int=0;
    /**
     * Built once in init from KTUtilsK_VGSD and reused by every card that shows a caption.
     */
    private var readMoreOption: ReadMoreOption_vgsd
    /**
     * Container for Rx subscriptions, emptied in onDetachedFromRecyclerView.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * mContext is assigned first, because the preference, API, connection-check and read-more
     * setup below all reach the Activity through it.
     */
    init {
        mContext = context
        this.admobObj = AK__WAdsGlobalClass()
        sharedpreferences = mContext!!.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // The no-argument Handler binds to the looper of the thread that runs the constructor. The
        // adapter therefore has to be built on the main thread for the delayed like-icon reset to
        // touch views safely.
        this.handler = Handler()

        sharedPreferenceUtil = SharedPreferenceUtil(context)

        mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        cd = ConnectionDetectorK__AK(context);
        readMoreOption = KTUtilsK_VGSD().textReadMore(mContext!!)


    }

    /**
     * Pass false when the last page has arrived; onBindViewHolder then stops asking for more when
     * the final row binds.
     */
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged() after update the list
         */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        // Reset after the notify call. The rebind happens on a later layout pass, so the flag is
        // already false when the last row binds again, and that bind may immediately request the
        // next page if more data is available.
        isLoading = false
    }
    fun notifyDataChangedNew(newSize:Int) {
        // Callers pass the list's new total size, after the loading row gave way to the new page
        // or was taken out, so the whole list is refreshed.
        notifyDataSetChanged()
        isLoading = false
    }

    fun setKamaoListaner(kl: KamaoListaner?) {
        this.kamaoListner=kl
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * Maps the id from getItemViewType to a layout and holder. Any id not listed, including
     * TYPE_LOAD and the -1 returned for unknown actions, falls to the final else and gets the
     * shimmer loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val viewHolder: RecyclerView.ViewHolder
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
            // The video-only and image-only tiles inflate the same videoonly_item_user_pvckn
            // layout. Both holders look up only imgMainImage in it, so the layout must keep that
            // id.
            val v1 = inflater.inflate(R.layout.videoonly_item_user_pvckn, parent, false)
            viewHolder = VideoTypeOnlyViewHolder(v1)
        }else if (viewType == TYPE_IMAGE_ONLY) {
            val v1 = inflater.inflate(R.layout.videoonly_item_user_pvckn, parent, false)
            viewHolder = ImageTypeOnlyViewHolder(v1)
        } else {

            val v2 = inflater.inflate(R.layout.row_load_diff_krt, parent, false)
            viewHolder = loadTypeViewHolder(v2)
        }
        return viewHolder
    }


    /**
     * Every item is cast to KRT_ActionHelpK before its view type is checked, so an element of any
     * other class throws ClassCastException here, even for the loading row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val generalInfo = arrayList.get(position) as KRT_ActionHelpK
        // Picks one of the drawables img_0 to img_4 at random on every bind, so a card's fallback
        // avatar can change each time the row is rebound. getIdentifier returns 0 when no drawable
        // has that name.
        var drw="img_"+Random().nextInt(5)
        val imgResId= mContext!!.getResources().getIdentifier(drw, "drawable", mContext!!.getPackageName())
           // Records the most recently bound position.
           mposition=position;

        // Fires only for the last position: with 20 items, binding position 19 calls onLoadMore.
        // isLoading is raised first, so if the listener calls back into the adapter synchronously
        // it cannot trigger a second request.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }

        // Each branch calls getItemViewType again and then hands the post, the random avatar id
        // and the position to that holder's bindData. Rows of type TYPE_LOAD or -1 match no branch
        // and are left as inflated.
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
        // Only a type of exactly "status" is mapped to a card; any other value, null included, is
        // treated as the loading placeholder.
        if (generalInfo.type == "status") {

            // Action codes map one to one onto view-type ids with the same number: 1 text, 2
            // image, 3 video, 4 GIF, 6 video-only and 7 image-only. An action of 5, or any other
            // code, returns -1, which onCreateViewHolder turns into a loading row.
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

    /**
     * Asks PackageManager for the package and treats NameNotFoundException as absent. From Android
     * 11 the package must also be visible to this app through a manifest queries entry, or it
     * reads as absent. The text, image, video and GIF cards call this on every bind to choose the
     * share icon.
     */
    private fun appInstalledOrNot(uri: String): Boolean {
        val pm = mContext!!.packageManager
        var app_installed: Boolean
        try {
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


    /**
     * clear disposes everything added so far but leaves the CompositeDisposable usable.
     * Subscriptions added after the adapter is attached again are not disposed up front.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        compositeDisposable.clear()
    }
    /**
     * Blocks until Glide delivers the bitmap, so it must run off the main thread; Glide's
     * submit().get() throws when called on the main thread. Any failure, including that one,
     * returns the default height of 400.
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

    /**
     * actionHelp is not read here. A null tagListAdapter detaches any earlier adapter, so a
     * recycled strip shows no tags left over from another post.
     */
    private fun tagData(
        layoutManagerlang: LinearLayoutManager,
        tagListAdapter: AK__TagListAdapterK?,
        actionHelp: KRT_ActionHelpK,
        recycleviewTags: RecyclerView
    ) {
        // Fixed size tells RecyclerView that changes in the tag items do not resize the strip
        // itself, which avoids a re-layout of the parent card.
        recycleviewTags.setHasFixedSize(true)
        recycleviewTags.setLayoutManager(layoutManagerlang)
        recycleviewTags.setAdapter(tagListAdapter)
    }

    /**
     * Wrapper used by the card click handlers; onActivityResult skips it and calls doCommentResult
     * directly.
     */
    private fun doComment(actionHelp: KRT_ActionHelpK,position: Int) {

        doCommentResult(actionHelp,position)

    }

    private fun doLike(actionHelp: KRT_ActionHelpK, position: Int,imgLike:ImageView,txtLike:TextView,loti:LottieAnimationView) {
        doLikeResult(actionHelp, position,imgLike,txtLike,loti)
    }

    /**
     * The post and position are saved before the login check, so a 303 result can reopen comments
     * for the same post.
     */
    private fun doCommentResult(actionHelp: KRT_ActionHelpK,position: Int) {
        RactionHelp=actionHelp;
        Rposition=position;
        val regIdVdo = Utils_KRT(mContext).regIdVdo
        // Comments open when the stored id is null or non-zero. Only an id of 0 records 303 in
        // VGSD_DataHolderK and starts the login screen for request code 303.
        if (regIdVdo == null || regIdVdo!=0) {
            val in1 = Intent()
            in1.component = mContext?.let { ComponentName(it, CommentActivityK_VGSD::class.java) }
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
     * The post, position and the card's like views are saved first, so a 304 login result can
     * replay the same like on the same views.
     */
    private fun doLikeResult(
        actionHelp: KRT_ActionHelpK,
        position: Int,
        imgLike: ImageView,
        txtLike: TextView,
        loti: LottieAnimationView
    ) {
        RactionHelp = actionHelp
        Rposition = position
        RimgLike = imgLike
        RtxtLike = txtLike
        likeanime = loti
        val regIdData = Utils_KRT(mContext).regIdVdo
        // Any stored id other than 0 counts as logged in and goes on to the request; 0 goes to the
        // login branch at the end.
        if (regIdData != 0) {
            // Without a connection no request is sent and the generic something_wrong dialog
            // appears instead.
            if (cd.isConnectingToInternet()) {
                var body: RequestBody? = null
                val jsonObject = JSONObject()
                try {
                    // The payload carries generalInfoId and regId. A JSONException here is only
                    // logged, and the object is sent with whatever fields made it in.
                    jsonObject.put("generalInfoId", actionHelp.id)
                    jsonObject.put("regId", Utils_KRT(mContext!!).regIdVdo)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    // The JSON text is encrypted by CryptoK__AK and wrapped as an application/json
                    // body. If Encrypt throws, the exception is logged and body stays null when it
                    // is passed to likeByUser.
                    body = CryptoK__AK.Encrypt(jsonObject.toString(), mContext)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // enqueue is asynchronous. On Android, Retrofit delivers onResponse and onFailure
                // on the main thread by default, which is why the callbacks below change views and
                // post to handler directly.
                call = mAPIService.likeByUser(body)
                call.enqueue(object : Callback<String?> {
                    override fun onResponse(call: Call<String?>, response: Response<String?>) {
                        when {
                            mContext != null -> {
                                // Only 200 is parsed. A 404 shows the error dialog. Any other code
                                // shows it only if the error body exists and parses as a JSON
                                // object; otherwise the exception is logged and nothing is shown.
                                if (response.code() == 200) {
                                    val result = response.body()!!
                                    try {
                                        var objOne: JSONObject? = null
                                        try {
                                            // The response body is encrypted text. If decryption
                                            // or parsing fails, objOne stays null and the error
                                            // dialog is shown before returning.
                                            objOne =
                                                JSONObject(CryptoK__AK.Decrypt(result, mContext))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        if (objOne == null) {
                                            showAlert_Dialog(
                                                mContext, mContext!!.getString(R.string.something_wrong),
                                                mContext!!.getString(R.string.check_internet_try_later), false
                                            )
                                            return
                                        }
                                        // A true status means the like is now set:
                                        // LikeCounterK_PVCKN is told so, and the animation
                                        // replaces the icon and count for 1010 ms. A missing or
                                        // non-boolean status throws JSONException, which is caught
                                        // below without any dialog.
                                        if (objOne!!.getBoolean("status")) {
                                            LikeCounterK_PVCKN(mContext!!,whereFrom,position,true,actionHelp.id)
                                            // imgLike and txtLike here are this call's own views,
                                            // while likeanime is the adapter field that the latest
                                            // doLikeResult call assigned.
                                            likeanime.visibility = View.VISIBLE
                                            imgLike.visibility = View.GONE
                                            txtLike.visibility = View.GONE

                                            // After 1010 ms the icon and count come back, with the
                                            // liked icon and the count formatted by
                                            // CommonK__AK.numberCalculation from actionHelp.like
                                            // as it stands when the delay ends.
                                            handler.postDelayed({
                                                imgLike.visibility = View.VISIBLE
                                                txtLike.visibility = View.VISIBLE
                                                likeanime.visibility = View.GONE
                                                imgLike.setImageResource(R.drawable.vc_like_pvckn)
                                                txtLike.text =
                                                    CommonK__AK.numberCalculation(actionHelp.like)
                                            }, 1010)
                                        } else {
                                            // A false status shows the unliked icon and the
                                            // current count at once, with no animation, after
                                            // telling LikeCounterK_PVCKN the like is off.
                                            LikeCounterK_PVCKN(mContext!!,whereFrom,position,false,actionHelp.id)
                                            imgLike.setImageResource(R.drawable.vc_unlike_krt)
                                            txtLike.text =
                                                CommonK__AK.numberCalculation(actionHelp.like)
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                } else if (response.code() == 404) {
                                    showAlert_Dialog(
                                        mContext, mContext!!.getString(R.string.something_wrong),
                                        mContext!!.getString(R.string.check_internet_try_later), false
                                    )
                                } else {
                                    try {
                                        // The error body is parsed only to check that it is JSON;
                                        // its content is not shown. A null body or a non-JSON body
                                        // ends in the catch blocks and no dialog.
                                        val errorBody = response.errorBody()!!
                                        JSONObject(errorBody.string())
                                        showAlert_Dialog(
                                            mContext,
                                            mContext!!.getString(R.string.something_wrong),
                                            mContext!!.getString(R.string.check_internet_try_later),
                                            false
                                        )
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }

                    // Network or conversion failures, where no HTTP response is available, show
                    // the same generic dialog.
                    override fun onFailure(call: Call<String?>, t: Throwable) {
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
        } else {
            // With no stored id, VGSD_DataHolderK records 304 and the login screen opens for
            // request code 304; the like is tried again from onActivityResult.
            VGSD_DataHolderK.setData(304)
            mContext!!.startActivityForResult(
                Intent(
                    mContext,
                    AK_VideoLoginK::class.java
                ), 304
            )
        }
    }

    /**
     * The host Activity must forward its own onActivityResult here. The when tests resultCode, not
     * requestCode: a returned code of 303 replays the saved comment request and 304 replays the
     * saved like with the saved views. Any other code, and the data Intent, are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            303 -> {
                doCommentResult(RactionHelp, Rposition)
            }
            304 -> {
                doLikeResult(RactionHelp, Rposition, RimgLike, RtxtLike, likeanime)
            }
        }
    }

    /**
     * Only feeds with whereFrom 0 or 2 react; elsewhere a category tap does nothing.
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing category screen to the front instead of
     * stacking a new one.
     */
    fun categoryRedirect(actionHelp: KRT_ActionHelpK) {
        if (whereFrom == 0 || whereFrom == 2) {
            val i = Intent(mContext, OtherCategoryActivityK__AK::class.java)
            i.putExtra("categoryId", actionHelp.categoryId)
            i.putExtra("categoryImage", actionHelp.categoryImage)
            i.putExtra("categoryName", actionHelp.categoryName)
            // Category listings send uploadedBy 0, while userRedirectUser sends categoryId 0 and
            // the post's real uploadedBy to the same kind of screen.
            i.putExtra("uploadedBy", 0)
            i.putExtra("whereFrom", whereFrom)
            i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            mContext!!.startActivity(i)
        }
    }

    /**
     * Only whereFrom 0 opens UserPostActivityK_AK. The user's data travels in the category extras:
     * userImage as categoryImage and userName as categoryName. Other feeds only write a log line.
     */
    fun userRedirectUser(actionHelp: KRT_ActionHelpK) {
        if (whereFrom == 0) {
            Log.e("ssss", "sssssssss")
            val i = Intent(mContext, UserPostActivityK_AK::class.java)
            i.putExtra("categoryId", 0)
            i.putExtra("categoryImage", actionHelp.userImage)
            i.putExtra("categoryName", actionHelp.userName)
            i.putExtra("uploadedBy", actionHelp.uploadedBy)
            i.putExtra("whereFrom", 0)
            i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            mContext!!.startActivity(i)
        } else {
            Log.e("ssss", "eeeeeeeeeeeeeeeeeeee")
        }
    }

    /**
     * Text-only share. The message is the caption when it is non-empty, then the post text, the
     * download line, the app link and the second download line, each separated by a blank line.
     * The caller must set type first; the text card's click sets text/plain.
     */
    fun sharemsgT(data: String, caption: String) {
        kamaoListner?.kmaijLo()
        // getLaunchIntentForPackage returns null when the com.whatsapp package is missing or not
        // visible to this app, which selects the branch that leaves the target app to the system.
        val mWhatsappInstalledOrNot = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")
        val text =
            mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val textAdd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val appUrl = Utils_KRT(mContext).getsharingurl()
        // The raw string keeps its line breaks, so each part sits on its own paragraph. Each
        // string resource already ends with "\n", which adds one more break after it.
        val sharetext: String = if (caption.isEmpty()) {
            """$data

$text

$appUrl

$textAdd"""

        } else {
            """${caption}

$data

$text

$appUrl

$textAdd"""

        }

        // The two branches differ only in setPackage: with the package present the intent goes
        // straight to it, otherwise ACTION_SEND is resolved by the system.
        if (mWhatsappInstalledOrNot != null) {
            val shareIntent = Intent()
            shareIntent.action = "android.intent.action.SEND"
            shareIntent.setPackage("com.whatsapp")
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext)
            shareIntent.putExtra(
                Intent.EXTRA_TITLE,
                mContext!!.resources.getString(com.hbb20.R.string.app_name)
            )
            mContext!!.startActivity(shareIntent)
        } else {

            val shareIntent = Intent()
            shareIntent.action = "android.intent.action.SEND"
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext)
            shareIntent.putExtra(
                Intent.EXTRA_TITLE,
                mContext!!.resources.getString(com.hbb20.R.string.app_name)
            )
            mContext!!.startActivity(shareIntent)
        }
    }

    /**
     * File share aimed at the com.whatsapp package. The text is caption (if any), download line,
     * link and second download line. data1 is not part of the message; it only becomes the
     * download URL when the file is missing, in which case downLoadFileAndShare runs with fromRes
     * 1.
     */
    fun sharemsg(fileName:String, video_prog:CircleProgressBar_KRT, imgViewDownload: ImageView,
                 img_done: ImageView, linearDownload: LinearLayout, shareFileName:String, data1: String, caption: String) {
        val mWhatsappInstalledOrNot: Boolean
        val theApp = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")
        mWhatsappInstalledOrNot = theApp != null
        val text =
            mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val textAdd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val appUrl = Utils_KRT(mContext).getsharingurl()
        val sharetext: String

        sharetext = if (caption.isEmpty()) {
            "$text \n\n$appUrl\n\n$textAdd"
        } else {
            "$caption \n\n$text \n\n$appUrl\n\n$textAdd"
        }


        if (mWhatsappInstalledOrNot) {

            // With the package present, the file is looked for in AK_StorageUtilsK's app folder.
            val myDir = File(AK_StorageUtilsK.getAppNameFolder(mContext!!), fileName)

            if (myDir.exists()) {

                kamaoListner?.kmaijLo()
                // getUriForFile needs a provider declared with the authority packageName +
                // ".provider" and a paths entry that covers this folder; otherwise it throws
                // IllegalArgumentException.
                val path =  FileProvider.getUriForFile(
                    mContext!!,
                    mContext!!.packageName + ".provider",
                    myDir
                )
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.whatsapp")
                shareIntent.type = type
                shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext)
                shareIntent.putExtra(
                    Intent.EXTRA_TITLE,
                    mContext!!.resources.getString(com.hbb20.R.string.app_name)
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, path)
                mContext!!.startActivity(shareIntent)
            } else {
                // fileName is the name looked for, while shareFileName is the name the download
                // writes. The callers shown in this adapter pass the same value for both.
                downLoadFileAndShare(video_prog,imgViewDownload,img_done,linearDownload,shareFileName,data1,caption,1)
            }
        } else {

            // Without the package, the file is looked for under the external storage root, in a
            // folder named by the app_name string from com.hbb20.R.
            val root = Environment.getExternalStorageDirectory().toString()
            val myDir = File(root + "/" + mContext!!.resources.getString(com.hbb20.R.string.app_name), fileName)

            if (myDir.exists()) {
                kamaoListner?.kmaijLo()
                val path = FileProvider.getUriForFile(
                    mContext!!,
                    mContext!!.getPackageName() + ".provider",
                    myDir
                )
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = type
                shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext)
                shareIntent.putExtra(
                    Intent.EXTRA_TITLE,
                    mContext!!.resources.getString(com.hbb20.R.string.app_name)
                )
                shareIntent.putExtra(Intent.EXTRA_STREAM, path)
                mContext!!.startActivity(shareIntent)
            } else {
                downLoadFileAndShare(video_prog,imgViewDownload,img_done,linearDownload,shareFileName,data1,caption,1)
            }
        }
    }


    /**
     * Text-only share to any app, with the same parts as sharemsgT joined by " \n\n" and "\n\n".
     * It never sets a package, and it calls kamaoListner first, as sharemsgT does.
     */
    fun sharemsgTALL(
        data: String,
        caption: String
    ) {
        kamaoListner?.kmaijLo()
        val dailyStatus = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val dailyStatusAdd = mContext.getString(R.string.download_app_status_daily_add) + "\n"
        var shareTxt = Utils_KRT(mContext).getsharingurl()
        // With an empty caption the message starts with the post text; otherwise the caption comes
        // first and the post text follows it.
        shareTxt = if (caption.equals("")) {
            data + " \n\n" + dailyStatus + "\n\n" + shareTxt + "\n\n" + dailyStatusAdd
        } else {
            caption + " \n\n" + data + " \n\n" + dailyStatus + "\n\n" + shareTxt + "\n\n" + dailyStatusAdd
        }


        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = type
        shareIntent.putExtra(Intent.EXTRA_TEXT,shareTxt )
        shareIntent.putExtra(Intent.EXTRA_TITLE, mContext.resources.getString(com.hbb20.R.string.app_name))
        mContext.startActivity(shareIntent)


    }


    /**
     * Any-app file share. FileName is the name looked up in the app folder, and fileName is the
     * name downLoadFileAndShare writes if the file is missing; that call passes fromRes 2 instead
     * of sharemsg's 1. data1 is only the download URL and is not put in the message.
     */
    fun sharemsgALL(
        FileName: String, video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView, img_done: ImageView, linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
    ) {

        val dailyStatus = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val dailyStatusAdd = mContext.getString(R.string.download_app_status_daily_add) + "\n"
        var shareTxt = Utils_KRT(mContext).getsharingurl()
        shareTxt = if (caption.equals("")) {
            dailyStatus + " \n\n" + shareTxt + "\n\n" + dailyStatusAdd
        } else {
            caption + " \n\n" + dailyStatus + " \n\n" + shareTxt + "\n\n" + dailyStatusAdd
        }


        val newFile = File(AK_StorageUtilsK.getAppNameFolder(mContext), FileName)


        // Unlike sharemsg, there is no package check and only the app folder is searched.
        if (newFile.exists()) {
            kamaoListner?.kmaijLo()
            val uri = FileProvider.getUriForFile(
                mContext,
                mContext.packageName + ".provider",
                newFile
            )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt)
            shareIntent.putExtra(
                Intent.EXTRA_TITLE,
                mContext.resources.getString(com.hbb20.R.string.app_name)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            mContext.startActivity(shareIntent)
        } else {
            downLoadFileAndShare(
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1, caption, 2
            )
        }

    }


    /**
     * Downloads the URL in videoThumb into the app folder as FileName, unless the file is already
     * there, in which case the card only switches to its done state. Progress arrives through
     * setDownloadProgressListener. Completion and errors go to DownLoadFileListener, which
     * receives the folder, the name, this adapter and the card's views.
     */
    fun downLoadFile(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout,
        FileName: String,
        videoThumb: String
    ) {

        var progress: Float = 0f
        // Done state: spinner and download icon hidden, check mark shown, and the row made
        // unclickable so a second download cannot start from it.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(FileName, mContext!!)) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false
        } else {

            kamaoListner?.kmaijLo()

            val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext)
            // Every download started here uses the tag downloadTest, so a cancel by that tag would
            // match all of them at once.
            AndroidNetworking.download(
                videoThumb,
                appNameFolder.absolutePath,
                FileName,
            ).setTag("downloadTest").setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM).build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    img_dw.beGone()
                    video_prog.beVisible()
                    img_done.beGone()
                    mContext.runOnUiThread {
                        // The percentage is computed with Long division before the Float
                        // conversion: 512 of 2048 bytes gives 25, and 1000 of 3000 gives 33, not
                        // 33.3. A total of 0 or below, as when the size is unknown, shows 0.
                        progress = if (totalBytes > 0) (bytesDownloaded * 100 / totalBytes).toFloat() else 0f
                        video_prog.setText(Math.round(progress).toString())
                        video_prog.setProgress(progress)
                        // A new KRT_DpNotificationK is built on every progress callback and given
                        // the current percentage.
                        KRT_DpNotificationK(mContext, progress).setNotification()
                    }
                }.startDownload(
                    DownLoadFileListener(
                        appNameFolder,
                        FileName,
                        this,
                        video_prog,
                        img_done,
                        img_dw,
                        rl_down
                    )
                )


        }
    }


    /**
     * Same download as downLoadFile, with three differences. The existence check looks under the
     * external storage root folder named by com.hbb20.R's app_name, while the download writes into
     * AK_StorageUtilsK's app folder. kamaoListner is not called. Completion goes to
     * DownLoadFileAndShareListener, which also receives fromRes, the URL and the caption.
     */
    fun downLoadFileAndShare(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout,
        FileName: String,
        videoThumb: String,
        caption: String,
        fromRes: Int
    ) {

        var progress: Float = 0f
        // The path is built by string joining, so the app_name string becomes a folder name
        // directly under the external storage root.
        val externalStorage = Environment.getExternalStorageDirectory().toString()
        val presentationDir = "$externalStorage/" + mContext!!.resources.getString(com.hbb20.R.string.app_name)
        val sdcardPres = File(presentationDir, FileName)

        if (sdcardPres.exists()) {


            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false

        } else {

            // Progress handling matches downLoadFile: the views switch to the spinner, and the
            // percentage, ring and notification update on the UI thread.
            AndroidNetworking.download(
                videoThumb,
                AK_StorageUtilsK.getAppNameFolder(mContext).absolutePath,
                FileName,
            ).setTag("downloadTest").setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM).build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    img_dw.visibility = View.GONE
                    video_prog.visibility = View.VISIBLE
                    img_done.visibility = View.GONE
                    mContext.runOnUiThread {
                        progress = if (totalBytes > 0) (bytesDownloaded * 100 / totalBytes).toFloat() else 0f
                        video_prog.setText(Math.round(progress).toString())
                        video_prog.setProgress(progress)
                        KRT_DpNotificationK(mContext, progress).setNotification()
                    }
                }.startDownload(
                    DownLoadFileAndShareListener(
                        video_prog,
                        img_done,
                        img_dw,
                        rl_down,
                        fromRes,
                        this,
                        FileName,
                        videoThumb,
                        caption
                    )
                )


        }
    }

    /**
     * Builds a two-button dialog with the cancel and download_share labels, no title and a
     * transparent window. DialogDownloadShare1 receives the dialog, this adapter and every view
     * and name needed for a later download and share.
     */
    fun dialogDownloadShare(
        context: Context?,
        title: String,
        message: String,
        status: Boolean?,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String
    ) {
        val cancelTitleTemp = context!!.getString(R.string.cancel)
        val okTitleTemp = context.getString(R.string.download_share)
        val dialog = AK_CommonDialogK(
            context,
            title,
            message,
            cancelTitleTemp,
            okTitleTemp,
            false,
            false,
            true
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Touches outside the dialog do not close it, so the listener's buttons decide what
        // happens next.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(
            DialogDownloadShare1(
                dialog,
                this,
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1, caption
            )
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

    }

    /**
     * Image share aimed at the com.whatsapp package. It shows ll_detail and waits 200 ms so the
     * views are laid out, then hands off to shareBitmap1 if the package is present (file in the
     * app folder) or to shareBitmap2 otherwise (file under the external storage root). Both
     * capture relativeImage before checking for the file.
     */
    fun sharemsgBitmap(
        FileName: String, video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView, img_done: ImageView, linearDownload: LinearLayout,
        fileName: String, data1: String, caption: String,
        rtl_play: RelativeLayout,
        ll_detail: RelativeLayout,
        relativeImage: RelativeLayout
    ) {


        val launchIntent: Intent? = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")
        val dailyStatus = mContext.getString(R.string.download_app_status_daily) + "\n"
        val dailyStatusAdd = mContext.getString(R.string.download_app_status_daily_add) + "\n"
        var shareTxt = Utils_KRT(mContext).getsharingurl()
        // With an empty caption the text is the download line, " \n\n", the link, a blank line and
        // the second download line; a caption goes in front, followed by " \n\n".
        shareTxt = if (caption.equals("")) {
            dailyStatus + " \n\n" + shareTxt + "\n\n" + dailyStatusAdd
        } else
            caption + " \n\n" + dailyStatus + " \n\n" + shareTxt + "\n\n" + dailyStatusAdd


        try {
            // The file is looked up in a different folder depending on whether WhatsApp is installed
            if (launchIntent != null) {

                val newFile1 = File(AK_StorageUtilsK.getAppNameFolder(mContext), FileName)

                ll_detail.beVisible()

                // A local Handler on the calling thread's looper. Taps arrive on the main thread,
                // so the delayed capture runs there too.
                val handler = Handler()

                handler.postDelayed(
                    {
                        shareBitmap1(ll_detail,
                        relativeImage,
                        newFile1,
                        shareTxt,
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        data1,
                        caption,
                        rtl_play
                    ) }, 200
                )

            } else {

                val externalStorage = Environment.getExternalStorageDirectory().toString()
                val presentationDir =
                    "$externalStorage/" + mContext.resources.getString(com.hbb20.R.string.app_name)
                val sdcardPres = File(presentationDir, FileName)

                ll_detail.beVisible()


                val handler = Handler()
                handler.postDelayed(
                    {
                        shareBitmap2(ll_detail,
                        relativeImage,
                        sdcardPres,
                        shareTxt,
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        data1,
                        caption,
                        rtl_play
                    ) }, 200
                )
            }
        } catch (e: Exception) {
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        } finally {

            // The finally always posts a hide 300 ms after this call, which is about 100 ms after
            // the 200 ms capture. After an exception the catch has already posted a second,
            // identical hide.
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        }


    }



    // Shares the captured post straight to WhatsApp, or saves it first when the file is missing.
    private fun shareBitmap1(ll_detail: RelativeLayout, rlImage: RelativeLayout, f: File, shareText: String, video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, caption: String, rtl_play: RelativeLayout) {
        val bitmap: Bitmap
        ll_detail.isDrawingCacheEnabled = true
        // getBitmap creates a bitmap at relativeImage's current size, and Bitmap.createBitmap
        // throws if the width or height is 0. The 200 ms wait after showing ll_detail is meant to
        // give the view its size first.
        bitmap = getBitmap(rlImage)
        ll_detail.isDrawingCacheEnabled = false

        // The captured bitmap is used only when the file is missing; it is then written out and
        // the share starts again.
        if (f.exists()) {
            if (kamaoListner != null)
                kamaoListner!!.kmaijLo()
            val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", f)
            val shareIntentapp = Intent()
            shareIntentapp.action = Intent.ACTION_SEND
            shareIntentapp.setPackage("com.whatsapp")
            shareIntentapp.type = type
            shareIntentapp.putExtra(Intent.EXTRA_TEXT, shareText)
            shareIntentapp.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            shareIntentapp.putExtra(Intent.EXTRA_STREAM, uri)
            mContext!!.startActivity(shareIntentapp)
        } else {
            // Mode 1 sends the flow back to sharemsgBitmap once the JPEG is saved. There, the
            // app-folder lookup in shareBitmap1 now finds the file and shares it.
            downLoadFileAndShareBitmap(video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, 1, bitmap,rtl_play,ll_detail,rlImage)
        }


    }

    // Same as shareBitmap1, but lets the user pick the target app.
    private fun shareBitmap2(ll_detail: RelativeLayout, rlImage: RelativeLayout, f: File, shareText: String, video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, caption: String, rtl_play: RelativeLayout) {
        var bitmap: Bitmap? = null
        ll_detail.isDrawingCacheEnabled = true
        bitmap = getBitmap(rlImage)
        ll_detail.isDrawingCacheEnabled = false

        if (f.exists()) {
            if (kamaoListner != null)
                kamaoListner!!.kmaijLo()
            val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", f)
            val shareIntentapp = Intent()
            shareIntentapp.action = Intent.ACTION_SEND
            shareIntentapp.type = type
            shareIntentapp.putExtra(Intent.EXTRA_TEXT, shareText)
            shareIntentapp.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            shareIntentapp.putExtra(Intent.EXTRA_STREAM, uri)
            mContext!!.startActivity(shareIntentapp)
        } else {
            // Also passes mode 1, so after saving, the flow returns to sharemsgBitmap, which picks
            // shareBitmap1 or shareBitmap2 again depending on whether the package is present.
            downLoadFileAndShareBitmap(video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, 1, bitmap, rtl_play,ll_detail,rlImage)
        }

    }

    private fun hideSharemsgBitmapDetail(ll_detail: RelativeLayout) {
        ll_detail.beGone()
    }

    private fun hideSharemsgBitmapDetailLater(ll_detail: RelativeLayout) {
        ll_detail.beGone()
    }


    /**
     * Any-app image share. Unlike sharemsgBitmap, the file is always looked for in the app folder,
     * the capture and share run inside one posted runnable, and a missing file goes to
     * downLoadFileAndShareBitmap with mode 2, which calls back here once the JPEG is saved.
     */
    fun sharemsgALLBitmap(fileName: String, video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, caption: String, rtl_play: RelativeLayout, ll_detail: RelativeLayout, rlImage: RelativeLayout) {

        var description = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val descriptionaadd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"


        val post_url = Utils_KRT(mContext).getsharingurl()
        val captionnew: String
        if (caption.isEmpty()) {
            // With an empty caption the text is the download line, " \n\n", the link, a blank line
            // and the second download line; a non-empty caption is placed first.
            captionnew = "$description \n\n$post_url\n\n$descriptionaadd"

        } else {
            captionnew = "$caption \n\n$description \n\n$post_url\n\n$descriptionaadd"
        }
        try {
            val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val f = File(folder, fileName)
            ll_detail.beVisible()
            // Give the detail view time to lay out before it is captured.
            Handler()
                    .postDelayed({
                        ll_detail.isDrawingCacheEnabled = true
                        val bitmap = getBitmap(rlImage)
                        ll_detail.isDrawingCacheEnabled = false

                        if (f.exists()) {
                            if (kamaoListner != null)
                                kamaoListner!!.kmaijLo()
                            val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", f)
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.type = type
                            shareIntent.putExtra(Intent.EXTRA_TEXT, captionnew)
                            shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            mContext!!.startActivity(shareIntent)

                        } else {
                            downLoadFileAndShareBitmap(video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, 2, bitmap, rtl_play,ll_detail,rlImage)
                        }
                    }, 200)

        } catch (e: Exception) {
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        } finally {
            // As in sharemsgBitmap, ll_detail is hidden 300 ms after the call whatever happens.
            // This is 100 ms after the 200 ms runnable that captures and shares.
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        }
    }


    /**
     * Nothing is fetched from videoThumb: this writes the already captured bitmap as a JPEG named
     * sharedFileName in the app folder. videoThumb, caption and the views only travel back into
     * the share call that follows.
     */
    fun downLoadFileAndShareBitmap(video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, caption: String, appMessenger: Int, bitmap: Bitmap?, rtl_play: RelativeLayout, ll_detail: RelativeLayout, rlImage: RelativeLayout) {

        val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val f = File(folder, sharedFileName)
        // If the file already exists, the card only switches to its done state and no share is
        // started. This is where a second pass through the share cycle stops.
        if (f.exists()) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false

        } else {

            try {

                val file = AK_StorageUtilsK.getAppNameFolder(mContext!!)


                // The app folder is created when missing. The result of mkdirs is not checked, so
                // a failure shows up as the FileOutputStream exception below and reaches the
                // toast.
                if (!file.exists()) {

                    file.mkdirs()
                }
                val pathfile1 = File(file, sharedFileName)
                if (pathfile1.exists())
                    pathfile1.delete()
                val out = FileOutputStream(pathfile1)

                // Quality 100 is the highest JPEG quality. A null bitmap or a write error lands in
                // the catch, which shows an error toast, leaves the progress views as they were
                // and shares nothing.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()


                KRT_CommonUtilsK.scanFileRefreshGAllery(pathfile1.absolutePath, mContext!!)

                // The done state is set before the share restarts, so the card shows the check
                // mark even if the next share call fails.
                video_prog.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                img_dw.visibility = View.GONE
                rl_down.isClickable = false


                // 1 goes back to sharemsgBitmap, 2 to sharemsgALLBitmap.
                if (appMessenger == 1) {
                    // The recursion stops after one round: on the second pass the JPEG exists in
                    // the app folder, so the app-folder share finds it, or
                    // downLoadFileAndShareBitmap stops at its first check.
                    sharemsgBitmap(sharedFileName, video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, rtl_play, ll_detail, rlImage)
                } else if (appMessenger == 2) {
                    sharemsgALLBitmap(sharedFileName, video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, rtl_play, ll_detail, rlImage)
                }


            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(mContext, mContext!!.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            }

        }

    }


    /**
     * Saves the captured card through AK_StorageUtilsK.saveImage, synchronously on the calling
     * thread. The spinner is visible only while that call runs.
     */
    fun saveBitmap(video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, rlImage: RelativeLayout, bitmap: Bitmap) {



        // An existing file means done state with no write.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(sharedFileName, mContext!!)) {
            video_prog.beGone()
            img_done.beVisible()
            img_dw.beGone()
            rl_down.isClickable = false
        } else {
            if (kamaoListner != null)
                kamaoListner!!.kmaijLo()
            img_dw.beGone()
            video_prog.beVisible()
            img_done.beGone()
            // saved turns true only if saveImage returns normally. The finally then picks the
            // views: on success the check shows and the row stops taking clicks; on failure the
            // spinner hides and the download icon returns so the user can try again.
            var saved = false
            try {
                AK_StorageUtilsK.saveImage(mContext!!, sharedFileName, bitmap)
                saved = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                video_prog.beGone()
                if (saved) {
                    img_done.beVisible()
                    img_dw.beGone()
                    rl_down.isClickable = false
                } else {
                    img_dw.beVisible()
                }

            }

        }
    }


    /**
     * Blocks like getHeight and must also run off the main thread. The ObjectKey signature built
     * from the current time gives every call a new cache key, so a copy cached by an earlier call
     * is not reused. On any failure it decodes the gray placeholder drawable instead.
     */
    @Suppress("UNCHECKED_CAST")
    fun getBitmapH(urll: String): Bitmap {
        return try {
            GlideApp.with(mContext!!)
                    .asBitmap()
                    .load(urll)
                    .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())).priority(Priority.HIGH).placeholder(R.drawable.default_gray_image_behaviour_krt).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .submit()
                    .get()
        } catch (e: Exception) {
            BitmapFactory.decodeResource(mContext!!.resources, R.drawable.default_gray_image_behaviour_krt)
        }

    }

    /**
     * Renders the view off screen into a new ARGB_8888 bitmap of its current size. createBitmap
     * throws IllegalArgumentException for a 0 width or height, so the view must already be laid
     * out; that is why the callers show ll_detail and wait 200 ms before capturing.
     */
    fun getBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) //If has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas)
        else
        //Does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE)
        // draw the view on the canvas
        view.draw(canvas)
        //return the bitmap
        return bitmap
    }

    /**
     * Opens KRT_AllPreviewActivityK with the post copied field by field into extras, plus position
     * and whereFrom. A new field needed by the preview must be added here as its own extra.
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
        intent.putExtra("caption", actionHelp.caption)
        intent.putExtra("position", position)
        intent.putExtra("whereFrom", whereFrom)
        mContext!!.startActivity(intent)

    }

    /**
     * Same idea for MyUploadPreviewActivityK__PVCKN. actionType is fixed at 2 whatever the post's
     * action, the user status travels as UserStatus, and dataWatermark is not sent.
     */
    fun privewOnly(actionHelp: KRT_ActionHelpK, position: Int) {
        val intent = Intent(mContext, MyUploadPreviewActivityK__PVCKN::class.java)
        intent.putExtra("id", actionHelp.id)
        intent.putExtra("groupId", actionHelp.groupId)
        intent.putExtra("categoryId", actionHelp.categoryId)
        intent.putExtra("actionType", 2)
        intent.putExtra("languageId", actionHelp.languageId)
        intent.putExtra("uploadedBy", actionHelp.uploadedBy)
        intent.putExtra("categoryName", actionHelp.categoryName)
        intent.putExtra("userName", actionHelp.userName)
        intent.putExtra("UserStatus", actionHelp.userStatus)
        intent.putExtra("userImage", actionHelp.userImage)
        intent.putExtra("data", actionHelp.data)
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
     * Collects every post with action 3 or 6, in list order, and opens FullVideoActivityK__KRT
     * with that list and posVideo, the 1-based place of the tapped post in it. Example: actions
     * [3, 2, 6, 3] with the last one tapped give a list of three and posVideo 3. If no id matches,
     * posVideo stays 0; if two videos share an id, the later place wins.
     */
    fun privewVideo(actionHelp: KRT_ActionHelpK, position: Int) {
        val uArray = ArrayList<Any>()
        var count = 0
        var position1 = 0
        uArray.clear()
        try {
            for (i in arrayList.indices) {
                // An element of another class throws ClassCastException. The finally still opens
                // the player with the videos collected so far, and the exception then propagates
                // to the click handler.
                val k = arrayList[i] as KRT_ActionHelpK
                if (k.action == 3) {
                    uArray.add(k)
                    count++
                    if (actionHelp.id == k.id) position1 = count
                } else if (k.action == 6) {
                    uArray.add(k)
                    count++
                    if (actionHelp.id == k.id) position1 = count
                }
            }
        } finally {
            Log.e("position--->", "" + position1)
            val intent = Intent(mContext, FullVideoActivityK__KRT::class.java)
            // An ArrayList goes through the Serializable overload of putExtra, so its elements
            // must be serializable when the intent is sent.
            intent.putExtra("list", uArray)
            intent.putExtra("id", actionHelp.id)
            intent.putExtra("uploadedBy", actionHelp.uploadedBy)
            intent.putExtra("categoryId", actionHelp.categoryId)
            intent.putExtra("posVideo", position1)
            intent.putExtra("whereFrom", whereFrom)
            mContext!!.startActivity(intent)
        }


    }

    /**
     * Flips isLike and moves the count by one in place, then rebinds only that row. Example: a
     * like count of 10 with like true becomes 11, and with like false becomes 9. Two calls with
     * the same flag change the count twice.
     */
    fun setLike(position: Int, like: Boolean) {
        val k = arrayList[position] as KRT_ActionHelpK
        k.isLike = like
        if (like) {
            k.like += 1
        } else {
            k.like -= 1
        }
        notifyItemChanged(position)
    }

    /**
     * Message dialog with no title and a transparent window, whose buttons both just dismiss it.
     * doLikeResult uses it for every failure.
     */
    fun showAlert_Dialog(context: Context?, title: String, message: String, status: Boolean?) {
        val alertDialog = AK_CommonDialogK(context!!, title, message, null, null, true)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onOkClick() {
                alertDialog.dismiss()
            }

            override fun onCancelClick() {
                alertDialog.dismiss()
            }
        })
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }


    /**
     * Shows a vertical QuickAction menu anchored on view with three items: Report, Block User and
     * Don't show this post. The id of the chosen item picks the action below.
     */
    fun showAlert_DialogReport(context: Context?, position: Int, message: String, actionHelp: KRT_ActionHelpK, view: View) {
        QuickAction.setDefaultTextColor(Color.BLACK)
        val item1 = ActionItem(1, "Report", R.drawable.ic_report_black_24dp_krt)
        val item2 = ActionItem(2, "Block User", R.drawable.ic_report_black_24dp_krt)
        val item3 = ActionItem(3, "Don't show this post", R.drawable.ic_report_black_24dp_krt)
        item1.setSticky(false)
        val quickAction = QuickAction(context!!, QuickAction.VERTICAL)
        quickAction.addActionItem(item1)
        quickAction.addActionItem(item2)
        quickAction.addActionItem(item3)
        quickAction.setOnActionItemClickListener { item ->
            when (item.actionId) {
                1 -> {
                    // Report opens VGSD_ReportActivityK with only the post id.
                    val intent = Intent(context, VGSD_ReportActivityK::class.java)
                    intent.putExtra("id", actionHelp.id)
                    context.startActivity(intent)

                }

                // Block and hide each open a confirmation dialog first; the chosen post and its
                // position go to that dialog's listener.
                2 -> showBlockAlert(context, "Block this user ?", "Are you sure to request admin to block this user ? <br><br>We will review your request then admin will block this user if UGC policy violated. ", actionHelp, position)

                3 -> showPostAlert(context, "Hide this post ?", "Are you sure to hide this and similar content posts ?", actionHelp, position)

            }
        }
        quickAction.show(view)
    }

    /**
     * Cancel and Block dialog with no title. BlockAlertListener receives the dialog, the context,
     * the post, this adapter and the position, and handles the answer.
     */
    fun showBlockAlert(context: Context?, title: String, message: String, actionHelp: KRT_ActionHelpK, position: Int) {

        val alertDialog = AK_CommonDialogK(context!!, title, message, "Cancel", "Block", false, false, true)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(BlockAlertListener(alertDialog, context, actionHelp, this, position))

        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    /**
     * No and Yes dialog built like showBlockAlert, with PostAlertListener handling the answer.
     */
    fun showPostAlert(context: Context?, title: String, message: String, actionHelp: KRT_ActionHelpK, position: Int) {

        val alertDialog = AK_CommonDialogK(context!!, title, message, "No", "Yes", false, false, true)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setListener(PostAlertListener(alertDialog, context, actionHelp, this, position))

        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()
    }

    fun setHataoListner(hataoListaner: HataoListaner?) {
        hataoListner = hataoListaner
    }

    /**
     * Holder for the loading row. Its bindData starts the shimmer animation on the container found
     * in init.
     */
    inner class loadTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal lateinit var KRTShimmer_view_container: ShimmerFrameLayout
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            KRTShimmer_view_container.startShimmer()
        }

        init {
            KRTShimmer_view_container = itemView.findViewById<View>(R.id.shimmer_view_container) as ShimmerFrameLayout

        }
    }

    /**
     * Thumbnail-only tile for video posts. A tap opens the full-screen player list, or shows an
     * interstitial when the shared click counter reaches the stored limit.
     */
    inner class VideoTypeOnlyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imgMainImage: ShapeableImageView = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView

        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            // The corner shape is rebuilt on every bind with a rounded radius of 10 pixels on all
            // four corners.
            imgMainImage.shapeAppearanceModel = imgMainImage.shapeAppearanceModel.toBuilder()
                    .setAllCorners(
                        CornerFamily.ROUNDED,
                        10f
                    )

                    .build()
            // A null or empty thumbnail URL loads the vertical placeholder instead of a remote
            // image.
            if (actionHelp.videoThumb == null || actionHelp.videoThumb.isEmpty()) {
                GlideApp.with(mContext!!).load(R.drawable.placeholder_vertical_krt).into(imgMainImage)
            } else {
                // The blurred bitmap, when present, fills the view while the full thumbnail loads.
                if (!actionHelp.blurImage.isNullOrEmpty()) {
                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
                }
                // Spaces in the URL become %20 before loading. submit() gives Glide no view
                // target, so the thumbnail reaches imgMainImage only through
                // VideoTypeOnlyGlideListener, which receives this adapter, the post and this
                // holder.
                GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.videoThumb.replace(" ","%20")))
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(VideoTypeOnlyGlideListener(this@UserPostRedirectAdapterK_PVCKN, actionHelp, this))
                        .submit()
            }


            // clickcount is the adapter field, so taps on all such tiles add to one counter. With
            // a stored limit of 3, taps one and two open the player and tap three shows the ad and
            // resets the counter. A stored value of 0 or below is never matched after the
            // increment, so no ad shows.
            imgMainImage.setOnClickListener { view ->
                clickcount++
                // Show an interstitial ad every time the click count reaches the stored limit
                if (clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
                    clickcount = 0
                    // VideoTypeOnlyCloseListener receives the adapter, the post and the position.
                    // The ad unit id comes from AK__WMyPreferenceManager.fId().
                    admobObj!!.showIntrestrialAds(
                        mContext!!,
                        VideoTypeOnlyCloseListener(this@UserPostRedirectAdapterK_PVCKN, actionHelp, position),
                        AK__WMyPreferenceManager(this@UserPostRedirectAdapterK_PVCKN.mContext!!).fId()
                    )
                } else {
                    privewVideo(actionHelp, position)
                }
            }
        }
    }

    /**
     * Image-only tile with the same rounded corners and the same click-count ad rule as
     * VideoTypeOnlyViewHolder, but a tap opens privewOnly.
     */
    inner class ImageTypeOnlyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imgMainImage: ShapeableImageView = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            imgMainImage.shapeAppearanceModel = imgMainImage.shapeAppearanceModel.toBuilder()
                    .setAllCorners(
                        CornerFamily.ROUNDED,
                        10f
                    )

                    .build()
            // No image load starts while the activity is finishing, since Glide rejects loads for
            // a destroyed activity. The click listener below is still set.
            if (!mContext!!.isFinishing){
                try {
                    // A null blurImage throws at !! and lands in the catch. That path loads the
                    // full image straight into the view with the gray placeholder and a 0.75
                    // thumbnail.
                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
                    GlideApp.with(mContext!!)
                            .load(KRT_MyImageModelK(actionHelp.data.replace(" ","%20")))
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(ImageOnlyLoadListener(this@UserPostRedirectAdapterK_PVCKN, actionHelp, this))
                            .submit()
                } catch (e: Exception) {
                    GlideApp.with(mContext!!)
                            .load(KRT_MyImageModelK(actionHelp.data.replace(" ","%20")))
                            .placeholder(R.drawable.default_gray_image_behaviour_krt)
                            .thumbnail(0.75f)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            .into(imgMainImage)
                }
            }
            imgMainImage.setOnClickListener { view ->
                clickcount++
                // Show an interstitial ad every time the click count reaches the stored limit
                if (clickcount == sharedPreferenceUtil.getIntPreferences("clickcount")) {
                    clickcount = 0
                    admobObj!!.showIntrestrialAds(
                        mContext!!,
                        ImageOnlyCloseListener(this@UserPostRedirectAdapterK_PVCKN, actionHelp, position),
                        AK__WMyPreferenceManager(this@UserPostRedirectAdapterK_PVCKN.mContext!!).fId()
                    )
                } else {
                    privewOnly(actionHelp, position)
                }
            }
        }
    }


    /**
     * Card for text posts. There is no media: the download slot copies the text to the clipboard,
     * and both share buttons send text only.
     */
    inner class TextTypeViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        lateinit var layoutManagerlang: LinearLayoutManager
        var tagListAdapter: AK__TagListAdapterK? = null
        private var recycleviewTags: RecyclerView = itemView.findViewById<View>(R.id.recycleviewTags) as RecyclerView
        internal var user_layout: LinearLayout = itemView.findViewById<View>(R.id.user_layout) as LinearLayout
        internal var imgUser: CircleImageView = itemView.findViewById<View>(R.id.imgUser) as CircleImageView
        internal var txtUserFullName: TextView = itemView.findViewById<View>(R.id.txtUserFullName) as TextView
        internal var textUserStatus: TextView = itemView.findViewById<View>(R.id.textUserStatus) as TextView
        internal var txtUserName: TextView = itemView.findViewById<View>(R.id.txtUserName) as TextView
        internal var imgMore: ImageView = itemView.findViewById<View>(R.id.imgMore) as ImageView
        internal var follow: TextView = itemView.findViewById<View>(R.id.follow) as TextView
        internal var likeanime: LottieAnimationView = itemView.findViewById<View>(R.id.likeanime) as LottieAnimationView
        internal var relativeCatName: RelativeLayout = itemView.findViewById<View>(R.id.relativeCatName) as RelativeLayout
        internal var imgCatIcon: CircleImageView = itemView.findViewById<View>(R.id.imgCatIcon) as CircleImageView
        internal var txtCatName: TextView = itemView.findViewById<View>(R.id.txtCatName) as TextView
        internal var relativeContent: RelativeLayout = itemView.findViewById<View>(R.id.relativeContent) as RelativeLayout
        private var txtText: HtmlTextView = itemView.findViewById<View>(R.id.txtText) as HtmlTextView
        private var linearDownload: LinearLayout = itemView.findViewById<View>(R.id.linearDownload) as LinearLayout
        private var imgViewDownload: ImageView = itemView.findViewById<View>(R.id.imgViewDownload) as ImageView
        private var txtViewd: TextView = itemView.findViewById<View>(R.id.txtViewd) as TextView
        private var video_prog: CircleProgressBar_KRT = itemView.findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT
        private var img_done: ImageView = itemView.findViewById<View>(R.id.img_done) as ImageView
        private var linearWhatsApp: LinearLayout = itemView.findViewById<View>(R.id.linearWhatsApp) as LinearLayout
        private var linearAllShare: LinearLayout = itemView.findViewById<View>(R.id.linearAllShare) as LinearLayout
        private var imgWhatsApp: ImageView = itemView.findViewById<View>(R.id.imgWhatsApp) as ImageView
        private var txtWhatsApp: TextView = itemView.findViewById<View>(R.id.txtWhatsApp) as TextView
        private var linearLike: LinearLayout = itemView.findViewById<View>(R.id.linearLike) as LinearLayout
        private var imgLike: ImageView = itemView.findViewById<View>(R.id.imgLike) as ImageView
        private var txtLike: TextView = itemView.findViewById<View>(R.id.txtLike) as TextView
        private var linearComment: LinearLayout = itemView.findViewById<View>(R.id.linearComment) as LinearLayout
        private var imgComment: ImageView = itemView.findViewById<View>(R.id.imgComment) as ImageView
        private var txtComment: TextView = itemView.findViewById<View>(R.id.txtComment) as TextView
        private lateinit var linearViewd: LinearLayout
        private lateinit var imgViewd: ImageView


            internal fun bindData(
                actionHelp: KRT_ActionHelpK,
                staticImage: Int,
                position: Int
            ) {
                // Horizontal tag strip. A null tagList gives a null adapter, which tagData uses to
                // empty the recycled strip.
                layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                tagListAdapter =
                    actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, 0) }

                tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)


                //Share intent  icon setup

                if(appInstalledOrNot("com.whatsapp")){
                    // The share icon follows whether com.whatsapp is installed, checked again on
                    // every bind.
                    imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
                }else{
                    imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))

                }
                val rnd = Random()
                val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
                imgUser.setImageResource(staticImage)
                // The download slot shows a copy icon, because its click copies the post text
                // instead of downloading anything.
                imgViewDownload.setImageResource(R.drawable.ic_copy_pvckn)

                relativeContent.setBackgroundColor(KTUtilsK_VGSD.color())
                //user details
                txtUserFullName.text = actionHelp.userName
                textUserStatus.text = actionHelp.userStatus
                txtText.text = actionHelp.data
                txtCatName.text = actionHelp.categoryName
                txtViewd.text = "0"
                txtWhatsApp.text = actionHelp.share.toString()


                // The like count is formatted by CommonK__AK.numberCalculation. The like button
                // goes through doLike with this card's icon, count and animation views, so a login
                // redirect can replay the like on the same views.
                txtLike.text = CommonK__AK.numberCalculation((actionHelp.like))

                // A stored id of 0 always shows the unliked icon
                if (Utils_KRT(mContext).regIdVdo == 0) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    if (!actionHelp.isLike) {
                        imgLike.setImageResource(R.drawable.vc_unlike_krt)
                    } else {
                        imgLike.setImageResource(R.drawable.vc_like_pvckn)
                    }
                }
                //Like Button click
                linearLike.setOnClickListener { view ->

                    doLike(actionHelp,position,imgLike,txtLike,likeanime)



                }

                txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
                //Comment Button click
                linearComment.setOnClickListener { view ->
                    doComment(actionHelp,position)

                }

                //relative content click
                relativeContent.setOnClickListener { view ->
                    privew(actionHelp,position)

                }

                // Copies the raw post text with the label Source Text and confirms with the
                // copy_successful toast.
                linearDownload.setOnClickListener { view ->

                    val clipboard = mContext!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("Source Text", actionHelp.data)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(mContext, mContext!!.getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
                }
                // Sets the adapter-wide type on bind. Both share clicks below set text/plain
                // themselves before sharing, because another card's bind may have changed the
                // value in between.
                type = "*/*"
                typeName = "text"

                linearWhatsApp.setOnClickListener { view ->
                    type = "text/plain"
                    sharemsgT(actionHelp.data,actionHelp.caption)
                }
                linearAllShare.setOnClickListener { view ->
                    type = "text/plain"
                    sharemsgTALL(actionHelp.data,actionHelp.caption)

                }

                relativeCatName.setOnClickListener { view -> categoryRedirect(actionHelp) }

                // Without a user image the random avatar stays. Otherwise the avatar is also the
                // placeholder and the error image for the remote load.
                if (actionHelp.userImage.isNullOrEmpty()){
                    imgUser.setImageResource(staticImage)
                }else{
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.userImage))
                        .placeholder(staticImage)
                        .error(staticImage)
                        .priority(Priority.NORMAL)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgUser)
                }
                user_layout.setOnClickListener { view -> userRedirectUser(actionHelp) }

                imgMore.setOnClickListener { view ->
                    showAlert_DialogReport(mContext,position,mContext!!.getString(R.string.givefeedbk),actionHelp,imgMore)
                }

                // follow is hidden on every bind, yet it still gets a click listener that opens
                // the user's posts.
                follow.beGone()


                follow.setOnClickListener { view -> userRedirectUser(actionHelp) }
            }

        }

    // Holds the views of an image post item
    inner class ImageTypeViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recycleviewTags: RecyclerView
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var layoutManagerlang: LinearLayoutManager
        /**
         * When decide is true, the download and both share buttons just open the preview instead
         * of saving or sharing.
         */
        var decide = false

        /**
         * The post this holder was last bound to.
         */
        internal var boundPost: KRT_ActionHelpK? = null

        internal var captionlayout: LinearLayout
        internal var txtCaption: TextView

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
        internal var linearViewd: LinearLayout? = null

        internal var video_prog: CircleProgressBar_KRT
        internal var imgViewd: ImageView? = null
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

        var mainBottomRelative: RelativeLayout
        /**
         * relativeImage is the area rendered into the saved or shared JPEG. ll_detail is made
         * visible before each capture and hidden again afterwards.
         */
        var relativeImage: RelativeLayout
        var rtl_play: RelativeLayout
        var ll_detail: RelativeLayout

        init {
            recycleviewTags = itemView.findViewById(R.id.recycleviewTags)
            captionlayout = itemView.findViewById(R.id.captionlayout)
            txtCaption = itemView.findViewById(R.id.txtCaption)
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

            mainBottomRelative = itemView.findViewById(R.id.mainBottomRelative)
            relativeImage = itemView.findViewById(R.id.relativeImage)
            rtl_play = itemView.findViewById(R.id.rtl_play)
            ll_detail = itemView.findViewById(R.id.ll_detail)
        }

        /**
         * This helper and the three that follow show the same toast and do not read the
         * DexterError.
         */
        private fun showMediaPermissionError(error: DexterError) {
            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
        }


        private fun showStoragePermissionError(error: DexterError) {
            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
        }





        private fun showErrorToast(error: DexterError) {
            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()

        }

        private fun showErrorToastAlt(error: DexterError) {
            Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()

        }

        /**
         * Permission-gated save-and-share for the image card. Once all permissions are granted, it
         * looks for the file under Pictures/<app_name>/<mediaFolder><imagefolder>: an existing
         * file opens the preview, otherwise sharemsgALLBitmap captures and shares. If any
         * permission is denied, onPermissionsChecked does nothing.
         */
        internal fun onDownloadClick(actionHelp: KRT_ActionHelpK, postion: Int, filname: String, view: View) {

            if (decide)
                privew(actionHelp, postion)
            else {


                type = "image/*"
                // Below API 23 permissions are granted at install time, so the share starts
                // without asking.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // API 33 and later ask for the three READ_MEDIA permissions; versions from
                        // 23 up to 32 ask for WRITE_EXTERNAL_STORAGE in the branch below.
                        Dexter.withActivity(mContext)

                                .withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")

                                .withListener(object : MultiplePermissionsListener {
                                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                        // check if all permissions are granted


                                        if (report.areAllPermissionsGranted()) {
                                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                                                sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)
                                            } else {
                                                val wallpaperDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mContext!!.getString(R.string.app_name) + File.separator + mContext!!.getString(R.string.mediaFolder) + mContext!!.getString(R.string.imagefolder))
                                                var file: File? = null
                                                // A name containing neither ".png" nor ".jpg"
                                                // anywhere gets ".png" appended: img_7 becomes
                                                // img_7.png, while img_7.jpg and img_7.png.bak stay
                                                // as they are.
                                                file = if (!filname.contains(".png") && !filname.contains(".jpg")) {
                                                    File(wallpaperDirectory, "$filname.png")
                                                } else
                                                    File(wallpaperDirectory, filname)

                                                if (file != null && file.exists()) {
                                                    privew(actionHelp, postion)


                                                } else {
                                                    sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)

                                                }
                                            }


                                        }
                                    }

                                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {

                                        // Continuing the token lets Dexter go on to the system
                                        // permission dialog without showing a rationale of its
                                        // own.
                                        token.continuePermissionRequest()
                                    }
                                })
                                .withErrorListener { error -> showMediaPermissionError(error) }
                                .onSameThread()
                                .check()

                    } else {

                        Dexter.withActivity(mContext)

                                .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")

                                .withListener(object : MultiplePermissionsListener {
                                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                        // check if all permissions are granted


                                        if (report.areAllPermissionsGranted()) {
                                            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                                                sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)
                                            } else {
                                                val wallpaperDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mContext!!.getString(R.string.app_name) + File.separator + mContext!!.getString(R.string.mediaFolder) + mContext!!.getString(R.string.imagefolder))
                                                var file: File? = null
                                                file = if (!filname.contains(".png") && !filname.contains(".jpg")) {
                                                    File(wallpaperDirectory, "$filname.png")
                                                } else
                                                    File(wallpaperDirectory, filname)

                                                if (file != null && file.exists()) {
                                                    privew(actionHelp, postion)
                                                } else {
                                                    sharemsgALLBitmap(filname, video_prog, imgViewDownload, img_done, linearDownload, filname, actionHelp.data, actionHelp.caption, rtl_play, ll_detail, relativeImage)
                                                }
                                            }

                                        }
                                    }

                                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {

                                        token.continuePermissionRequest()
                                    }
                                })
                                .withErrorListener { error -> showStoragePermissionError(error) }
                                .onSameThread()
                                .check()

                    }
                }
            }

        }


        /**
         * These small helpers route the image card's category, user, more and profile taps to the
         * adapter's redirect and report methods; the view argument is not read.
         */
        internal fun onCategoryClick(actionHelp: KRT_ActionHelpK, view: View) {
            categoryRedirect(actionHelp)
        }

        internal fun onUserClick(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)

        }


        internal fun onMoreClick(holder: ImageTypeViewHolder, postion: Int, actionHelp: KRT_ActionHelpK, view: View) {
            showAlert_DialogReport(this@UserPostRedirectAdapterK_PVCKN.mContext, postion, mContext!!.getString(R.string.givefeedbk), actionHelp, holder.imgMore)

        }
        internal fun onProfileClick(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)

        }


        /**
         * Binds an image post and wires its buttons. The image loads in one of three ways: with no
         * blur string, straight into the view; with a blur string, the decoded blur is shown while
         * ImageLoadListener delivers the full image; and if any of that throws, a plain into()
         * load with a thumbnail.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            // The holder is recycled, so boundPost changes to the newly bound post on every bind.
            this@ImageTypeViewHolder.boundPost = actionHelp



            this@ImageTypeViewHolder.layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            this@ImageTypeViewHolder.tagListAdapter = actionHelp.tagList?.let {
                AK__TagListAdapterK(this@UserPostRedirectAdapterK_PVCKN.mContext!!, it, 0)
            }
            this@UserPostRedirectAdapterK_PVCKN.tagData(
                this@ImageTypeViewHolder.layoutManagerlang,
                this@ImageTypeViewHolder.tagListAdapter,
                actionHelp,
                this@ImageTypeViewHolder.recycleviewTags
            )


            if (this@UserPostRedirectAdapterK_PVCKN.appInstalledOrNot("com.whatsapp")) {
                this@ImageTypeViewHolder.imgWhatsApp.setImageDrawable(this@UserPostRedirectAdapterK_PVCKN.mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                this@ImageTypeViewHolder.imgWhatsApp.setImageDrawable(this@UserPostRedirectAdapterK_PVCKN.mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // A null or empty caption hides the caption block. Otherwise readMoreOption must
            // already be set, because it is dereferenced with !!.
            if (actionHelp.caption == null || actionHelp.caption!!.isEmpty()) {
                this@ImageTypeViewHolder.captionlayout.visibility = View.GONE
            } else {
                this@ImageTypeViewHolder.captionlayout.visibility = View.VISIBLE
                this@UserPostRedirectAdapterK_PVCKN.readMoreOption!!.addReadMoreTo(this@ImageTypeViewHolder.txtCaption, actionHelp.caption!!)
            }



            this@ImageTypeViewHolder.imgUser.setImageResource(id)
            this@ImageTypeViewHolder.txtUserFullName.text = actionHelp.userName
            this@ImageTypeViewHolder.textUserStatus.text = actionHelp.userStatus
            if (!this@UserPostRedirectAdapterK_PVCKN.mContext!!.isFinishing) {
                // Cancels an earlier into() load on this recycled view, so an older post's image
                // cannot land after the new post is bound.
                GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!).clear(this@ImageTypeViewHolder.imgMainImage)
                try {
                    if (actionHelp.blurImage.isNullOrEmpty()) {
                        // data must be non-null because of the !!. Spaces are replaced with %20
                        // through a regex before the URL goes to KRT_MyImageModelK.
                        GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!)
                            .load(
                                KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20"))
                            )
                            .placeholder(R.drawable.default_gray_image_behaviour_krt)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            .into(this@ImageTypeViewHolder.imgMainImage)
                    } else {
                        // Show the blurred preview first, then swap in the full image once it is loaded
                        this@ImageTypeViewHolder.imgMainImage.setImageBitmap(
                            CommonK__AK.getBitmap(
                                actionHelp.blurImage!!
                            )
                        )
                        // This uses submit() instead of into(), so Glide has no view target here.
                        // The full image reaches imgMainImage only through ImageLoadListener's
                        // onResourceReady, and until then the blurred bitmap set just above stays
                        // visible.
                        GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!)
                            .load(
                                KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20"))
                            )
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .listener(ImageLoadListener(this@UserPostRedirectAdapterK_PVCKN, actionHelp, this@ImageTypeViewHolder))
                            .submit()
                    }
                } catch (e: Exception) {
                    // Fallback load with a 0.75 thumbnail and the gray placeholder, straight into
                    // imgMainImage, used when the blur decode or request setup throws.
                    GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!)
                        .load(
                            KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20"))
                        )
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .thumbnail(0.75f)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontTransform()
                        .into(this@ImageTypeViewHolder.imgMainImage)
                }

            }

            this@ImageTypeViewHolder.txtCatName.text = actionHelp.categoryName



            this@ImageTypeViewHolder.txtViewd.text = "0"
            this@ImageTypeViewHolder.txtWhatsApp.text = actionHelp.share.toString()
            this@ImageTypeViewHolder.txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)


            // Only a non-zero stored id shows the post's own liked state; with 0 the icon stays
            // unliked whatever isLike says.
            val regIdVdo = Utils_KRT(mContext).regIdVdo
            if (regIdVdo != 0) {
                if (!actionHelp.isLike) {
                    this@ImageTypeViewHolder.imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    this@ImageTypeViewHolder.imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            } else {
                this@ImageTypeViewHolder.imgLike.setImageResource(R.drawable.vc_unlike_krt)
            }

            this@ImageTypeViewHolder.linearLike.setOnClickListener {
                this@UserPostRedirectAdapterK_PVCKN.doLike(actionHelp, position, this@ImageTypeViewHolder.imgLike, this@ImageTypeViewHolder.txtLike, this@ImageTypeViewHolder.likeanime)

            }


            this@ImageTypeViewHolder.txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)


            this@ImageTypeViewHolder.linearComment.setOnClickListener {
                this@UserPostRedirectAdapterK_PVCKN.doComment(actionHelp, position)
            }

            this@ImageTypeViewHolder.relativeContent.setOnClickListener {
                this@UserPostRedirectAdapterK_PVCKN.privew(actionHelp, position)
            }


            // The local name joins CommonK__AK.image, the post id and the extension taken from
            // data; for id 42 it is that prefix, then 42, then the extension. The same name drives
            // the done check, the save and the shares below.
            val fileName: String = CommonK__AK.image + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)

            // An existing file gives the done state and an unclickable row. Otherwise the download
            // icon and a clickable row come back, because a recycled holder may still show another
            // post's done state.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, this@UserPostRedirectAdapterK_PVCKN.mContext!!)) {
                this@ImageTypeViewHolder.video_prog.beGone()
                this@ImageTypeViewHolder.imgViewDownload.beGone()
                this@ImageTypeViewHolder.img_done.beVisible()
                this@ImageTypeViewHolder.linearDownload.isClickable = false
            } else {
                this@ImageTypeViewHolder.video_prog.beGone()
                this@ImageTypeViewHolder.imgViewDownload.beVisible()
                this@ImageTypeViewHolder.img_done.beGone()
                this@ImageTypeViewHolder.linearDownload.isClickable = true
            }



            this@ImageTypeViewHolder.linearDownload.setOnClickListener {
                if (this@ImageTypeViewHolder.decide) {
                    this@UserPostRedirectAdapterK_PVCKN.privew(
                        actionHelp,
                        position
                    )
                } else {
                    // ll_detail is shown before the capture; below API 23 it is hidden again
                    // inside the same runnable, right after the save.
                    this@ImageTypeViewHolder.ll_detail.beVisible()
                    // Runtime permissions exist only from API 23; API 33 asks for the media permissions instead
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        // The 200 ms wait lets the newly shown views lay out before relativeImage
                        // is rendered into the bitmap that saveBitmap writes.
                        Handler().postDelayed({
                            this@ImageTypeViewHolder.ll_detail.isDrawingCacheEnabled = true
                            this@UserPostRedirectAdapterK_PVCKN.saveBitmap(this@ImageTypeViewHolder.video_prog,
                                this@ImageTypeViewHolder.imgViewDownload,
                                this@ImageTypeViewHolder.img_done,
                                this@ImageTypeViewHolder.linearDownload,
                                fileName,
                                actionHelp.data!!,
                                this@ImageTypeViewHolder.relativeImage,
                                this@UserPostRedirectAdapterK_PVCKN.getBitmap(this@ImageTypeViewHolder.relativeImage)!!)
                            this@ImageTypeViewHolder.ll_detail.isDrawingCacheEnabled = false

                            this@ImageTypeViewHolder.ll_detail.beGone()
                        }, 200)

                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // From API 23 the capture and save are left to
                            // ImageTypeBindDataPermissionListenerA on API 33 and later, or to B
                            // below that. Each receives this holder, the adapter, the file name
                            // and the post.
                            Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                                .withPermissions(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_AUDIO,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                )
                                .withListener(ImageTypeBindDataPermissionListenerA(this@ImageTypeViewHolder, this@UserPostRedirectAdapterK_PVCKN, fileName, actionHelp))
                                .withErrorListener { error ->
                                    Toast.makeText(
                                        this@UserPostRedirectAdapterK_PVCKN.mContext,
                                        "Some Error! ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                .onSameThread()
                                .check()
                        }else{
                            Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                                .withPermissions(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                                .withListener(
                                    ImageTypeBindDataPermissionListenerB(this@ImageTypeViewHolder, this@UserPostRedirectAdapterK_PVCKN, fileName, actionHelp)).withErrorListener { error ->
                                    Toast.makeText(
                                        this@UserPostRedirectAdapterK_PVCKN.mContext,
                                        "Some Error! ",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                .onSameThread()
                                .check()
                        }
                    }
                }
            }

            // These adapter-wide values now describe this card until another bind or share click
            // changes them.
            this@UserPostRedirectAdapterK_PVCKN.type = "image/*"
            this@UserPostRedirectAdapterK_PVCKN.typeName = "image"


            this@ImageTypeViewHolder.linearWhatsApp.setOnClickListener {

                if (this@ImageTypeViewHolder.decide) {
                    this@UserPostRedirectAdapterK_PVCKN.privew(actionHelp, position)
                } else {
                    this@UserPostRedirectAdapterK_PVCKN.type = "image/*"
                    // Below API 23 the package-aimed bitmap share runs at once; otherwise it waits
                    // for the permission listener chosen by API level.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        this@UserPostRedirectAdapterK_PVCKN.sharemsgBitmap(
                            fileName,
                            this@ImageTypeViewHolder.video_prog,
                            this@ImageTypeViewHolder.imgViewDownload,
                            this@ImageTypeViewHolder.img_done,
                            this@ImageTypeViewHolder.linearDownload,
                            fileName,
                            actionHelp.data!!,
                            actionHelp.caption,
                            this@ImageTypeViewHolder.rtl_play,
                            this@ImageTypeViewHolder.ll_detail,
                            this@ImageTypeViewHolder.relativeImage
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                            .withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(ImageTypeShareBitmapPermissionListenerA(this@UserPostRedirectAdapterK_PVCKN, fileName, this@ImageTypeViewHolder, actionHelp))
                            .withErrorListener { error ->
                                Toast.makeText(
                                    this@UserPostRedirectAdapterK_PVCKN.mContext,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            .onSameThread()
                            .check()

                    } else {
                        Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                            .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .withListener(ImageTypeShareBitmapPermissionListenerB(this@UserPostRedirectAdapterK_PVCKN, fileName, this@ImageTypeViewHolder, actionHelp))
                            .withErrorListener { error ->
                                Toast.makeText(
                                    this@UserPostRedirectAdapterK_PVCKN.mContext,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            .onSameThread()
                            .check()
                    }

                }
            }


            this@ImageTypeViewHolder.linearAllShare.setOnClickListener {
                if (this@ImageTypeViewHolder.decide) {
                    this@UserPostRedirectAdapterK_PVCKN.privew(actionHelp, position)
                } else {

                    // Same flow as the button above, but it ends in sharemsgALLBitmap, so the user
                    // picks the target app.
                    this@UserPostRedirectAdapterK_PVCKN.type = "image/*"
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        this@UserPostRedirectAdapterK_PVCKN.sharemsgALLBitmap(
                            fileName,
                            this@ImageTypeViewHolder.video_prog,
                            this@ImageTypeViewHolder.imgViewDownload,
                            this@ImageTypeViewHolder.img_done,
                            this@ImageTypeViewHolder.linearDownload,
                            fileName,
                            actionHelp.data!!,
                            actionHelp.caption,
                            this@ImageTypeViewHolder.rtl_play,
                            this@ImageTypeViewHolder.ll_detail,
                            this@ImageTypeViewHolder.relativeImage
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                            .withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(ImageTypeShareAllBitmapPermissionListenerA(this@UserPostRedirectAdapterK_PVCKN, fileName, this@ImageTypeViewHolder, actionHelp))
                            .withErrorListener { error -> showErrorToast(error) }
                            .onSameThread()
                            .check()
                    } else {
                        Dexter.withActivity(this@UserPostRedirectAdapterK_PVCKN.mContext)
                            .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .withListener(ImageTypeShareAllBitmapPermissionListenerB(this@UserPostRedirectAdapterK_PVCKN, fileName, this@ImageTypeViewHolder, actionHelp))
                            .withErrorListener { error -> showErrorToastAlt(error) }
                            .onSameThread()
                            .check()
                    }

                }
            }

            this@ImageTypeViewHolder.relativeCatName.setOnClickListener { view -> onCategoryClick(actionHelp, view) }

            // Same avatar rule as the other cards: the random drawable is the fallback,
            // placeholder and error image.
            if (actionHelp.userImage.isNullOrEmpty()) {
                this@ImageTypeViewHolder.imgUser.setImageResource(id)
            } else {
                GlideApp.with(this@UserPostRedirectAdapterK_PVCKN.mContext!!)
                    .load(
                        KRT_MyImageModelK(actionHelp.userImage)
                    )
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(this@ImageTypeViewHolder.imgUser)
            }


            user_layout.setOnClickListener { view -> onUserClick(actionHelp, view) }


            this@ImageTypeViewHolder.imgMore.setOnClickListener { view -> onMoreClick(this@ImageTypeViewHolder, position, actionHelp, view) }

            this@ImageTypeViewHolder.follow.beGone()

            this@ImageTypeViewHolder.follow.setOnClickListener { view -> onProfileClick(actionHelp, view) }
        }
    }


    /**
     * Card for video posts: thumbnail, caption, a download of the dataWatermark file, and file
     * shares aimed at one app or at any app.
     */
    inner class VideoTypeViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        private var tagListAdapter: AK__TagListAdapterK? = null
        private var recycleviewTags: RecyclerView

        lateinit var layoutManagerlang: LinearLayoutManager
        private var captionlayout: LinearLayout
        private var txtCaption: TextView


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
        internal var txtViewd: TextView
        internal var linearViewd: LinearLayout? = null
        internal var imgViewd: ImageView? = null
        internal var linearWhatsApp: LinearLayout
        internal var linearAllShare: LinearLayout

        internal var imgWhatsApp: ImageView
        internal var txtWhatsApp: TextView

        internal var linearLike: LinearLayout
        internal var imgLike: ImageView

        private var txtLike: TextView
        private var linearComment: LinearLayout
        private var imgComment: ImageView
        private var txtComment: TextView

        init {

            recycleviewTags = view.findViewById(R.id.recycleviewTags) as RecyclerView
            captionlayout = view.findViewById(R.id.captionlayout) as LinearLayout
            txtCaption = view.findViewById(R.id.txtCaption) as TextView


            //userlayout
            user_layout = view.findViewById(R.id.user_layout) as LinearLayout
            imgUser = view.findViewById(R.id.imgUser) as CircleImageView
            txtUserFullName = view.findViewById(R.id.txtUserFullName) as TextView
            textUserStatus = view.findViewById(R.id.textUserStatus) as TextView
            txtUserName = view.findViewById(R.id.txtUserName) as TextView
            imgMore = view.findViewById(R.id.imgMore) as ImageView
            follow = view.findViewById(R.id.follow) as TextView
            likeanime = itemView.findViewById(R.id.likeanime) as LottieAnimationView


            //catlayout




            relativeCatName = view.findViewById(R.id.relativeCatName) as RelativeLayout
            imgCatIcon = view.findViewById(R.id.imgCatIcon) as CircleImageView
            txtCatName = view.findViewById(R.id.txtCatName) as TextView

            //txttext
            relativeContent = view.findViewById(R.id.relativeContent) as RelativeLayout
            txtText = view.findViewById(R.id.txtText) as HtmlTextView
            imgMainImage = view.findViewById(R.id.imgMainImage) as ImageView

            //video full
            imgVideo = view.findViewById(R.id.imgVideo) as ImageView
            txtVideoSize = view.findViewById(R.id.txtVideoSize) as TextView
            linearDownload = view.findViewById(R.id.linearDownload) as LinearLayout
            imgViewDownload = view.findViewById(R.id.imgViewDownload) as ImageView
            video_prog = view.findViewById(R.id.video_prog) as CircleProgressBar_KRT
            img_done = view.findViewById(R.id.img_done) as ImageView
            txtViewd = view.findViewById(R.id.txtViewd) as TextView

            //sharecl
            linearWhatsApp = view.findViewById(R.id.linearWhatsApp) as LinearLayout
            linearAllShare = view.findViewById(R.id.linearAllShare) as LinearLayout

            imgWhatsApp = view.findViewById(R.id.imgWhatsApp) as ImageView
            txtWhatsApp = view.findViewById(R.id.txtWhatsApp) as TextView

            linearLike = view.findViewById(R.id.linearLike) as LinearLayout
            imgLike = view.findViewById(R.id.imgLike) as ImageView
            txtLike = view.findViewById(R.id.txtLike) as TextView
            linearComment = view.findViewById(R.id.linearComment) as LinearLayout
            imgComment = view.findViewById(R.id.imgComment) as ImageView
            txtComment = view.findViewById(R.id.txtComment) as TextView


        }

        // Storage access needs runtime permissions from API 23; API 33 and later use the media permissions.
        private fun onShareClick(fileName: String, actionHelp: KRT_ActionHelpK) {
            // Shares pass dataWatermark as the download URL, while the stored name comes from
            // data's extension, so both fields must point to the same media kind.
            type = "video/*"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(mContext)
                    .withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
                    .withListener(VideoTypeBindData81(this@UserPostRedirectAdapterK_PVCKN, fileName, this, actionHelp))
                    .withErrorListener { e: DexterError ->
                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }
                    .onSameThread().check()
            } else {
                Dexter.withActivity(mContext)
                    .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(VideoTypeBindData83(this@UserPostRedirectAdapterK_PVCKN, fileName, this, actionHelp))
                    .withErrorListener { e: DexterError ->
                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }
                    .onSameThread().check()
            }
        }

        /**
         * Any-app counterpart of onShareClick. It ends in sharemsgALL below API 23, or in
         * VideoTypeBindData91 or 93 after the permission check.
         */
        private fun onShareAllClick(fileName: String, actionHelp: KRT_ActionHelpK) {
            type = "video/*"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(mContext)
                    .withPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO")
                    .withListener(VideoTypeBindData91(this@UserPostRedirectAdapterK_PVCKN, fileName, this, actionHelp))
                    .withErrorListener { e: DexterError ->
                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }
                    .onSameThread().check()
            } else {
                Dexter.withActivity(mContext)
                    .withPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                    .withListener(VideoTypeBindData93(this@UserPostRedirectAdapterK_PVCKN, fileName, this, actionHelp))
                    .withErrorListener { e: DexterError ->
                        Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }
                    .onSameThread().check()
            }
        }

        private fun onCategoryClick(actionHelp: KRT_ActionHelpK) {
            categoryRedirect(actionHelp)
        }

        private fun onUserClick(actionHelp: KRT_ActionHelpK) {
            userRedirectUser(actionHelp)
        }

        private fun onMoreClick(i: Int, actionHelp: KRT_ActionHelpK) {
            showAlert_DialogReport(mContext, i, mContext!!.getString(R.string.givefeedbk), actionHelp, imgMore)
        }

        private fun onUserNameClick(actionHelp: KRT_ActionHelpK) {
            userRedirectUser(actionHelp)
        }

        /**
         * Binds a video post. The tag strip, share icon and caption are set first, then the
         * thumbnail, counts, like state, and the listeners for download, share and redirects.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {


            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, 0) }

            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)


            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // A null or empty caption hides the caption block; otherwise read-more text is applied
            // to txtCaption.
            val videoDescription: String? = actionHelp.caption

            if (videoDescription == null || videoDescription.isEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                // readMoreOption must be set before any item with a non-empty caption is
                // bound, or this throws a NullPointerException.
                readMoreOption!!.addReadMoreTo(txtCaption, videoDescription)
            }


            imgUser.setImageResource(id)


            // imgVideo is hidden on every bind.
            imgVideo.visibility = View.GONE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus


            val videoThumb: String? = actionHelp.videoThumb
            // The thumbnail loads in one of three ways: a blur string shown first while
            // VideoTypeBindData2 delivers the real thumbnail from a submit() request; a plain
            // into() load with a placeholder and VideoTypeBindData3 as its listener; or the gray
            // default when there is no thumbnail URL.
            if (videoThumb != null && !videoThumb.isEmpty()) {
                if (actionHelp.blurImage != null && !actionHelp.blurImage!!.isEmpty()) {
                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(videoThumb.replace(" ".toRegex(), "%20")))
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).listener(VideoTypeBindData2(this@UserPostRedirectAdapterK_PVCKN, actionHelp, this)).submit()

                } else {
                    // This path passes videoThumb as it is, without the space-to-%20 escaping used
                    // on the blur path.
                    GlideApp.with(mContext!!).load(KRT_MyImageModelK(videoThumb))
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .listener(VideoTypeBindData3(this@UserPostRedirectAdapterK_PVCKN, actionHelp, this))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgMainImage)
                }
            } else {
                GlideApp.with(mContext!!).load(R.drawable.default_gray_image_behaviour_krt).into(imgMainImage)
            }


            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // A stored id of 0 keeps the unliked icon; any other id shows the post's own isLike
            // state.
            if (Utils_KRT(mContext).getRegIdVdo() != 0) {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            } else {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            }

            linearLike.setOnClickListener {
                doLike(
                    actionHelp,
                    position,
                    imgLike,
                    txtLike,
                    likeanime
                )
            }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener (View.OnClickListener {
                doComment(actionHelp, position)
            }
            )



            // Tapping the content opens the full-screen player list through privewVideo, not the
            // preview screen the other cards use.
            relativeContent.setOnClickListener { privewVideo(actionHelp, position) }


            // The download name joins CommonK__AK.video, the post id and the extension of data,
            // although the file's bytes come from dataWatermark.
            val downloadFileName = CommonK__AK.video + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(downloadFileName, mContext!!)) {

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


            // Below API 23 the watermarked file downloads at once. From API 23 it continues in
            // VideoTypeBindData71 on API 33 and later, or in VideoTypeBindData73 below that, after
            // the permission check.
            linearDownload.setOnClickListener (View.OnClickListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    downLoadFile(
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        downloadFileName,
                        actionHelp.dataWatermark
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(VideoTypeBindData71(this@UserPostRedirectAdapterK_PVCKN, this, downloadFileName, actionHelp)).withErrorListener { Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }
                        .onSameThread()
                        .check()
                } else {

                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(VideoTypeBindData73(this@UserPostRedirectAdapterK_PVCKN, this, downloadFileName, actionHelp)).withErrorListener { Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }
                        .onSameThread()
                        .check()
                }


            })


            type = "video/*"
            typeName = "video"
            linearWhatsApp.setOnClickListener { v -> onShareClick(downloadFileName, actionHelp) }

            linearAllShare.setOnClickListener { v -> onShareAllClick(downloadFileName, actionHelp) }


            relativeCatName.setOnClickListener { onCategoryClick(actionHelp) }


            if (actionHelp.userImage == null || actionHelp.userImage!!.isEmpty()) {
                imgUser.setImageResource(id)
            } else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)
            }


            user_layout.setOnClickListener { onUserClick(actionHelp) }

            imgMore.setOnClickListener { onMoreClick(position, actionHelp) }

            // The follow button is always hidden.
            follow.beGone()


            follow.setOnClickListener { onUserNameClick(actionHelp) }


        }
    }



    /**
     * Card for GIF posts. The animation plays in imgMainImage, and the card has the same like,
     * comment, download and share buttons as the other cards.
     */
    inner class GifTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var user_layout: LinearLayout
        internal var imgUser: CircleImageView
        internal var txtUserFullName: TextView
        internal var textUserStatus: TextView
        internal var txtUserName: TextView
        internal var imgMore: ImageView
        internal var follow: TextView
        internal var likeanime: LottieAnimationView
        lateinit var recycleviewTags: RecyclerView
        private var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var captionlayout: LinearLayout
        lateinit var txtCaption: TextView
        internal var imgMainImage: ImageView
        internal var relativeCatName: RelativeLayout
        internal var imgCatIcon: CircleImageView
        internal var txtCatName: TextView
        internal var relativeContent: RelativeLayout
        internal var txtText: HtmlTextView
        lateinit var layoutManagerlang: LinearLayoutManager
        lateinit var linearDownload: LinearLayout
        private set
        lateinit var imgViewDownload: ImageView
        internal var txtViewd: TextView
        lateinit var video_prog: CircleProgressBar_KRT
        private set
        lateinit var img_done: ImageView
        internal var linearWhatsApp: LinearLayout
        internal var linearAllShare: LinearLayout
            private set
        lateinit var imgWhatsApp: ImageView
        private lateinit var txtWhatsApp: TextView
        lateinit var linearLike: LinearLayout
        lateinit var imgLike: ImageView
        lateinit var txtLike: TextView
        lateinit var linearComment: LinearLayout
        lateinit var imgComment: ImageView
        lateinit var txtComment: TextView

        var txtGif: TextView
        lateinit var progressGif: ProgressBar
        internal var linearViewd: LinearLayout? = null
        internal var imgViewd: ImageView? = null

        init {


            recycleviewTags = itemView.findViewById<RecyclerView>(R.id.recycleviewTags)
            captionlayout = itemView.findViewById<LinearLayout>(R.id.captionlayout)
            txtCaption = itemView.findViewById<TextView>(R.id.txtCaption)
            user_layout = itemView.findViewById<LinearLayout>(R.id.user_layout)
            imgUser = itemView.findViewById<CircleImageView>(R.id.imgUser)
            txtUserFullName = itemView.findViewById<TextView>(R.id.txtUserFullName)
            textUserStatus = itemView.findViewById<TextView>(R.id.textUserStatus)
            txtUserName = itemView.findViewById<TextView>(R.id.txtUserName)
            imgMore = itemView.findViewById<ImageView>(R.id.imgMore)
            follow = itemView.findViewById<TextView>(R.id.follow)
            likeanime = itemView.findViewById<LottieAnimationView>(R.id.likeanime)
            relativeCatName = itemView.findViewById<RelativeLayout>(R.id.relativeCatName)
            imgCatIcon = itemView.findViewById<CircleImageView>(R.id.imgCatIcon)
            txtCatName = itemView.findViewById<TextView>(R.id.txtCatName)
            relativeContent = itemView.findViewById<RelativeLayout>(R.id.relativeContent)
            txtText = itemView.findViewById<HtmlTextView>(R.id.txtText)
            imgMainImage = itemView.findViewById<ImageView>(R.id.imgMainImage)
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


            txtGif = itemView.findViewById<TextView>(R.id.txtGif)
            progressGif = itemView.findViewById<ProgressBar>(R.id.progressGif)
        }

        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            layoutManagerlang = androidx.recyclerview.widget.LinearLayoutManager(mContext, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
            tagListAdapter =
                if (actionHelp.tagList == null) null else AK__TagListAdapterK(mContext!!, actionHelp.tagList!!, 0)
            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags!!)

            if (appInstalledOrNot("com.whatsapp")) {

                imgWhatsApp!!.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp!!.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }


            if (actionHelp.caption == null || actionHelp.caption!!.isEmpty()) {
                captionlayout!!.visibility = View.GONE
            } else {
                captionlayout!!.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption!!, actionHelp.caption)
            }

            if (actionHelp.userImage == null || actionHelp.userImage!!.isEmpty()) {
                imgUser!!.setImageResource(id)
            } else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage))
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser!!)
            }
            // progressGif is shown before the load; GifTypeRequestListener receives this holder so
            // it can react when the request finishes or fails.
            progressGif!!.visibility = View.VISIBLE
            txtUserFullName!!.text = actionHelp.userName
            textUserStatus!!.text = actionHelp.userStatus

            // asGif decodes the data URL as an animated GIF. The URL is not space-escaped here.
            GlideApp.with(mContext!!)
                .asGif()
                .placeholder(R.drawable.default_gray_image_behaviour_krt)
                .listener(GifTypeRequestListener(this))
                .load(KRT_MyImageModelK(actionHelp.data))
                .into(imgMainImage!!)

            txtCatName!!.text = actionHelp.categoryName
            txtViewd!!.text = "0"
            txtWhatsApp!!.text = actionHelp.share.toString()
            txtLike!!.text = CommonK__AK.numberCalculation(actionHelp.like)

            val utils = Utils_KRT(mContext)
            if (utils.regIdVdo == 0) {
                imgLike!!.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike!!.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike!!.setImageResource(R.drawable.vc_like_pvckn)
                }
            }


            linearLike!!.setOnClickListener(View.OnClickListener { _: View ->
                doLike(
                    actionHelp, position, imgLike, txtLike, likeanime
                )
            })

            txtComment!!.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment!!.setOnClickListener(View.OnClickListener { _: View ->
                doComment(
                    actionHelp,
                    position
                )
            })

            relativeContent!!.setOnClickListener(View.OnClickListener { _: View ->
                privew(
                    actionHelp,
                    position
                )
            })

            // The file name joins CommonK__AK.gif, the post id and the extension of data, and it
            // is used for the done check, the download and both shares.
            val fileName = CommonK__AK.gif + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                video_prog!!.visibility = View.GONE
                imgViewDownload!!.visibility = View.GONE
                img_done!!.visibility = View.VISIBLE
                linearDownload!!.isClickable = false
            } else {
                video_prog!!.beGone()
                imgViewDownload!!.beVisible()
                img_done!!.beGone()
                linearDownload!!.isClickable = true
            }
            // The download fetches data itself; there is no watermarked version on this card.
            linearDownload!!.setOnClickListener(View.OnClickListener { _: View ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.data)
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Dexter.withActivity(mContext)
                            .withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(GifDownloadPermissionListener(this@UserPostRedirectAdapterK_PVCKN, this@GifTypeViewHolder, fileName, actionHelp)).withErrorListener { dexterError ->
                                Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                            }
                            .onSameThread()
                            .check()
                    } else {
                        Dexter.withActivity(mContext)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(GifDownloadGrantedPermissionListener(this@UserPostRedirectAdapterK_PVCKN, this@GifTypeViewHolder, fileName, actionHelp)).withErrorListener { dexterError ->
                                Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                            }
                            .onSameThread()
                            .check()
                    }
                }
            })

            type = "image/*"
            typeName = "gif"

            linearWhatsApp!!.setOnClickListener { v ->
                bindDataShareClick(this@UserPostRedirectAdapterK_PVCKN, fileName, this@GifTypeViewHolder, actionHelp, v)
            }
            linearAllShare!!.setOnClickListener { v ->
                bindDataShareAllClick(this@UserPostRedirectAdapterK_PVCKN, fileName, this@GifTypeViewHolder, actionHelp, v)
            }
            relativeCatName!!.setOnClickListener { v ->
                bindDataCategoryClick(this@UserPostRedirectAdapterK_PVCKN, actionHelp, v)
            }
            user_layout!!.setOnClickListener { v ->
                bindDataUserClick(this@UserPostRedirectAdapterK_PVCKN, actionHelp, v)
            }

            imgMore!!.setOnClickListener { v ->
                bindDataMoreClick(this@UserPostRedirectAdapterK_PVCKN, position, actionHelp, this@GifTypeViewHolder, v)
            }
            follow!!.beGone()
            follow!!.setOnClickListener { v ->
                bindDataUserNameClick(this@UserPostRedirectAdapterK_PVCKN, actionHelp, v)
            }

        }

        // WhatsApp share: the storage/media permission that matches the API level, then sharemsg.
        private fun bindDataShareClick(adapter: UserPostRedirectAdapterK_PVCKN, fileName: String, holder: GifTypeViewHolder, actionHelp: KRT_ActionHelpK, view: View) {
            adapter.type = "image/*"
            // Below API 23 sharemsg runs at once, with data as the download URL if the file is
            // missing. From API 23 it waits for GifSharePermissionListener on API 33 and later, or
            // GifShareGrantedPermissionListener below that.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsg(fileName, holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, actionHelp.caption)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
                    .withListener(GifSharePermissionListener(adapter, fileName, holder, actionHelp))
                    .withErrorListener { Toast.makeText(adapter.mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(GifShareGrantedPermissionListener(adapter, fileName, holder, actionHelp))
                    .withErrorListener { Toast.makeText(adapter.mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }
                    .onSameThread()
                    .check()
            }
        }

        // Share to any app: same permission flow as bindDataShareClick, ending in sharemsgALL.
        private fun bindDataShareAllClick(adapter: UserPostRedirectAdapterK_PVCKN, fileName: String, holder: GifTypeViewHolder, actionHelp: KRT_ActionHelpK, view: View) {
            adapter.type = "image/*"
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                adapter.sharemsgALL(fileName, holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, actionHelp.caption)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
                    .withListener(GifShareAllPermissionListener(adapter, fileName, holder, actionHelp))
                    .withErrorListener { Toast.makeText(adapter.mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }
                    .onSameThread()
                    .check()
            } else {
                Dexter.withActivity(adapter.mContext)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(GifShareAllGrantedPermissionListener(adapter, fileName, holder, actionHelp))
                    .withErrorListener { Toast.makeText(adapter.mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }
                    .onSameThread()
                    .check()
            }
        }

        /**
         * Thin wrappers that pass GIF card taps to the adapter's category, user and report
         * methods.
         */
        private fun bindDataCategoryClick(adapter: UserPostRedirectAdapterK_PVCKN, actionHelp: KRT_ActionHelpK, view: View) {
            adapter.categoryRedirect(actionHelp)
        }

        private fun bindDataUserClick(adapter: UserPostRedirectAdapterK_PVCKN, actionHelp: KRT_ActionHelpK, view: View) {
            adapter.userRedirectUser(actionHelp)
        }

        private fun bindDataMoreClick(adapter: UserPostRedirectAdapterK_PVCKN, position: Int, actionHelp: KRT_ActionHelpK, holder: GifTypeViewHolder, view: View) {
            adapter.showAlert_DialogReport(adapter.mContext, position, adapter.mContext!!.getString(R.string.givefeedbk), actionHelp, holder.imgMore)
        }

        private fun bindDataUserNameClick(adapter: UserPostRedirectAdapterK_PVCKN, actionHelp: KRT_ActionHelpK, view: View) {
            adapter.userRedirectUser(actionHelp)
        }
    }

    /**
     * View-type ids: 1 to 4, 6 and 7 equal the post action codes they come from, and 5 marks the
     * loading row.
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
        /**
         * Name of the preference file opened in init.
         */
        private val mypreference = CommonK__AK.pref_name
    }


}
