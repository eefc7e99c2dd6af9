/*
 * Drives a paged RecyclerView of status posts, picking a text, image, video, GIF, video-only or
 * image-only row, or a loading row, from each item's type string and action number. Each holder's
 * bindData fills its row and attaches click handlers that call back into the adapter to like,
 * comment, preview, download, save a rendered image, share through WhatsApp or a chooser, and
 * delete. Likes and deletes send encrypted JSON through Retrofit and then update rows in place;
 * downloads land in the app folder via AndroidNetworking and can chain straight into a share. The
 * String field type is shared state: every bind and most share taps overwrite it, and each share
 * intent uses its value at that moment. When the stored registration id is 0, like and comment
 * taps open a login screen and keep the pending post so onActivityResult can replay it.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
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
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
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
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.androidnetworking.interfaces.DownloadProgressListener
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.karumi.dexter.Dexter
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
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.MyUploadPreviewActivityK__PVCKN
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK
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
import com.zenmenix.kethy.vgsd__utils.GlideRequests
import com.zenmenix.kethy.vgsd__utils.LikeCounterK_PVCKN
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import kotlin.jvm.internal.Ref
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
 * Adapter for status posts of several kinds (text, image, video, GIF, video-only, image-only)
 * plus a loading row, with paging through [OnLoadMoreListener].
 */
class PVCKN__MyUploadRedirectAdapterK
    (context: Activity, arrayList: MutableList<Any>, iw: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Backing list handed in by the caller and changed in place by delete. Every element is cast
    // to KRT_ActionHelpK on bind, on view type lookup, in privewVideo and in setLike, loading rows
    // included, so any other element type throws ClassCastException.
    private val arrayList: MutableList<Any>

    // Copied into whereFrom once in init. The navigation, comment, preview and like code reads
    // whereFrom, so changing iw after construction has no effect on any of them.
    var iw = 0
    var type = ""
    // Label written next to type on each bind: text, image, video or gif.
    var typeName = ""


    // Host callback for the next page; while it is null the end-of-list check in onBindViewHolder
    // never fires.
    internal var loadMoreListener: OnLoadMoreListener? = null
    // Keeps one page request in flight at a time. onBindViewHolder sets it before calling
    // onLoadMore, and only notifyDataChanged or notifyDataChangedNew clear it, so the host must
    // call one of them after every page, even an empty one, or paging stays blocked.
    internal var isLoading: Boolean = false

    // Stays true until the host calls setMoreDataAvailable(false) after the last page; while
    // false, binding the last row requests nothing.
    internal var isMoreDataAvailable = true
    // The no-argument Handler binds to the looper of the thread that builds the adapter;
    // doLikeResult posts the delayed end of the like animation on it.
    private val handler = Handler()
    // The activity from the constructor, set once in init. It is the context for inflation, Glide,
    // dialogs and intents, and its runOnUiThread moves download progress onto the main thread.
    internal var mContext: Activity? = null
    // Opened in init on the file named by the companion's mypreference, in private mode.
    internal var sharedpreferences: SharedPreferences
    // Retrofit service that builds the likeByUser and deletePost calls.
    private val mAPIService: AK__ApiInterfaceK
    internal var cd: ConnectionDetectorK__AK
    // Holds the latest like or delete call. Each new request overwrites it, and an older call
    // keeps running with its own callback.
    internal lateinit var call: Call<String>

    // Registers the listener whose kmaijLo runs just before several share, download and save
    // actions, such as sharemsgT, sharemsgTALL, downLoadFile and saveBitmap; a null listener turns
    // those calls off.
    fun setKamaoListaner(kamaoListner: KamaoListaner?) {
        this.kamaoListner = kamaoListner
    }

    internal var kamaoListner: KamaoListaner? = null

    internal var mposition = 0

    internal lateinit var mLinearLayoutManager: LinearLayoutManager

    // Cleared when the adapter is detached from its RecyclerView.
    var compositeDisposable: CompositeDisposable
    // Origin code passed on in the comment, preview, player and category intents and to
    // LikeCounterK_PVCKN. categoryRedirect navigates only for 0 or 2, and userRedirectUser only
    // for 0.
    var whereFrom = 0
    // Created once in init from KTUtilsK_VGSD; every caption bind force-unwraps it.
    private var readMoreOption: ReadMoreOption_vgsd? = null

    // Shows the interstitial that video-only and image-only cells display before their close
    // listener opens the item.
    var admobObj: AK__WAdsGlobalClass?

    lateinit var RactionHelp: KRT_ActionHelpK

    // RactionHelp, Rposition and the three view fields below keep the last like or comment attempt
    // so it can be replayed after login. The view fields are lateinit and only doLikeResult sets
    // them, so replaying a like needs an earlier doLikeResult call on this adapter.
    var Rposition: Int = 0
    lateinit var RimgLike: ImageView
    lateinit var likeanime: LottieAnimationView
    lateinit var RtxtLike: TextView

    // Both methods have default bodies and kmaijLo only forwards to onKamao, so implementers
    // override onKamao while the adapter calls kmaijLo.
    interface KamaoListaner {
        fun kmaijLo() = onKamao()
        fun onKamao() {}
    }

    // Invoked from onBindViewHolder when the last row binds; the isLoading flag keeps it to one
    // call per page.
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    // The API service and connection detector take the constructor's context directly, but
    // readMoreOption is built from mContext, so mContext has to be assigned before that step.
    init {
        this.arrayList = arrayList
        this.iw = iw
        this.mContext = context
        sharedpreferences = context.getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        this.mAPIService = ApiUtilsK__VGSD.getAPIService(context)
        this.cd = ConnectionDetectorK__AK(context)
        this.whereFrom = this.iw
        readMoreOption = KTUtilsK_VGSD().textReadMore(mContext!!)
        compositeDisposable = CompositeDisposable()
        admobObj = AK__WAdsGlobalClass()
    }

    // Passing false stops the end-of-list request; passing true lets it fire again on the next
    // bind of the last row.
    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    // Full refresh after the host appends a page; clearing isLoading afterwards lets the next
    // end-of-list bind ask for more.
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun notifyDataChangedNew(size: Int) {
        // Callers pass the list's new total size, after the loading row gave way to the new page
        // or was taken out, so the whole list is refreshed; then paging is re-enabled.
        notifyDataSetChanged()
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.loadMoreListener = loadMoreListener
    }

    // Maps view type codes to layouts. The two *_ONLY types share the video-only item layout, and
    // every other code, TYPE_LOAD and the -1 that getItemViewType returns for unknown actions
    // included, gets the loading row layout.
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
            // Image-only cells inflate the same layout as video-only cells; only the holder class
            // differs.
            val v = mInflater.inflate(R.layout.videoonly_item_user_pvckn, parent, false)
            return ImageTypeOnlyViewHolder(v)
        } else {
            // Fallback for TYPE_LOAD and any unmapped code, including -1.
            val v = mInflater.inflate(R.layout.row_load_diff_krt, parent, false)

            return loadTypeViewHolder(v)
        }


    }

    // Runs the paging check first, then hands the item, a random avatar placeholder id and the
    // position to the holder's bindData. Loading rows and the -1 type match no branch, so nothing
    // is bound for them and their tag is not set.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // The cast comes before any type check, so loading rows must also be KRT_ActionHelpK
        // items, told apart only by a type other than status.
        val hashMap = arrayList[position] as KRT_ActionHelpK

        // Random placeholder drawable, one of img_0 .. img_4
        val mDrawableName = "img_" + Random().nextInt(5)
        // getIdentifier looks the drawable up by name at run time and returns 0 when none exists.
        // The result serves as the avatar placeholder and error image, and a rebind may pick a
        // different one.
        val resID = mContext!!.resources.getIdentifier(mDrawableName, "drawable", mContext!!.packageName)

        // Records the last bound position.
        this.mposition = position

        // Example: with 20 items, binding position 19 (19 >= 20 - 1) while more data is available
        // and nothing is loading sets isLoading and asks for the next page. The flag is set before
        // the call, so a bind that happens during onLoadMore cannot send a second request.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }


        // getItemViewType is recomputed for each comparison; the matching branch casts the holder
        // that onCreateViewHolder made for that same code.
        if (getItemViewType(position) == TEXT_TYPE) {
            (holder as TextTypeViewHolder).bindData(hashMap, resID, position)
            // Tags the row view with the position it was bound at.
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

    // Only items whose type is status are posts; any other type string, null included, gives
    // TYPE_LOAD. For posts the action number picks the layout.
    override fun getItemViewType(position: Int): Int {
        val hashMap = arrayList[position] as KRT_ActionHelpK
        // This local Int shadows the adapter's String field type, so the assignments below never
        // touch the share MIME type.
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
            // Actions outside 1-4, 6 and 7, 5 among them, return -1, which onCreateViewHolder
            // treats as a loading row.
            return type

        } else {
            return TYPE_LOAD
        }

    }

    // Counts loading rows too, so the paging check fires when the last row binds, whether that row
    // is a post or a loader.
    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // clear() disposes whatever is held but leaves the container usable, so it still works if
        // the adapter is attached again.
        compositeDisposable.clear()
    }

    /** Loads the image synchronously and returns its height, or 400 if loading fails. */
    fun getHeight(urll: String): Int {
        try {
            // submit().get() blocks the calling thread until the bitmap is ready. Glide refuses a
            // blocking get on the main thread while the load is still pending, so a call from
            // there ends in the catch and returns 400.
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

    // Attaches a layout manager and the tag adapter to the row's tag strip. A post without a tag
    // list passes a null adapter, which leaves the strip empty.
    private fun tagData(layoutManagerlang: LinearLayoutManager, tagListAdapter: AK__TagListAdapterK?, hashMap: KRT_ActionHelpK, recycleviewTags: RecyclerView) {

        // setHasFixedSize tells the strip that its own size does not change with its contents, so
        // item changes need no relayout of the strip.
        recycleviewTags.setHasFixedSize(true)
        recycleviewTags.layoutManager = layoutManagerlang
        recycleviewTags.adapter = tagListAdapter
    }

    // True when PackageManager returns info for the package name, false on NameNotFoundException.
    // On Android 11 and later getPackageInfo only sees packages visible to this app, so a hidden
    // package reads as not installed.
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

    // Kept apart from doCommentResult, which onActivityResult calls directly for the replay after
    // login.
    private fun doComment(hashMap: KRT_ActionHelpK, position: Int) {
        doCommentResult(hashMap, position)
    }

    // Stores the post and position first so a login round trip can replay the comment. A
    // registration id of 0 stores 98 in VGSD_DataHolderK and starts login with request code 98;
    // any other value opens the comment screen with the post id, origin and position.
    private fun doCommentResult(hashMap: KRT_ActionHelpK, position: Int) {
        RactionHelp = hashMap
        Rposition = position
        val regIdVdo = Utils_KRT(mContext).regIdVdo
        // A null id counts as signed in; only an explicit 0 sends the user to log in.
        if (regIdVdo != null && regIdVdo == 0) {
            VGSD_DataHolderK.setData(98)
            mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 98)
        } else {
            val intent = Intent()
            intent.setComponent(mContext?.let { ComponentName(it, CommentActivityK_VGSD::class.java) })
            intent.putExtra("generalInfoId", hashMap.id)
            intent.putExtra("whereFrom", whereFrom)
            intent.putExtra("position", position)
            mContext!!.startActivity(intent)
        }

    }

    // Entry used by every row's like button; the replay after login enters at doLikeResult
    // instead.
    private fun doLike(hashMap: KRT_ActionHelpK, position: Int, imgLike: ImageView, txtLike: TextView, loti: LottieAnimationView) {
        doLikeResult(hashMap, position, imgLike, txtLike, loti)
    }


    // Saves the post, position and row views for replay, then, for a user who is signed in and
    // online, sends an encrypted generalInfoId and regId pair to likeByUser. The decrypted reply's
    // status picks the icon: true plays the animation and then shows the liked icon, false shows
    // the unliked icon at once. Both tell LikeCounterK_PVCKN the new state with whereFrom,
    // position and post id.
    private fun doLikeResult(actionHelp: KRT_ActionHelpK, position: Int, imgLike: ImageView, txtLike: TextView, loti: LottieAnimationView) {
        RactionHelp = actionHelp
        Rposition = position
        RimgLike = imgLike
        RtxtLike = txtLike
        likeanime = loti

        val regId = Utils_KRT(mContext).regIdVdo

        // A null or non-zero id goes ahead; 0 falls to the login branch at the end.
        if (regId == null || regId != 0) {
            if (cd.isConnectingToInternet()) {
                // A JSONException while building is only printed, and the object is sent with
                // whatever fields were put before it.
                val `object` = JSONObject()
                try {
                    `object`.put("generalInfoId", actionHelp.id)
                    `object`.put("regId", Utils_KRT(mContext!!).regIdVdo.toInt())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }



                var body: RequestBody? = null


                try {
                    // The JSON text is encrypted by CryptoK__AK with the activity as context and
                    // sent as the raw body, labelled application/json; charset=utf-8.
                    body = CryptoK__AK.Encrypt(`object`.toString(), mContext).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The call is enqueued, so the callback runs later on Retrofit's callback
                // executor, which on Android is the main thread.
                call = mAPIService!!.likeByUser(body)

                call.enqueue(object : Callback<String> {
                    override fun onResponse(callback: Call<String>, response: Response<String>) {
                        // The reply is handled only while mContext is non-null.
                        if (mContext != null) {
                            if (response.code() == 200) {
                                // A 200 body is the encrypted reply text; it must decrypt to JSON
                                // with a boolean status.
                                val res = response.body()!!.toString()
                                try {
                                    var o: JSONObject? = null
                                    try {
                                        o = JSONObject(CryptoK__AK.Decrypt(res, mContext))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        // A reply that fails to decrypt or parse shows the generic
                                        // error dialog and returns before any icon changes.
                                        showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong), mContext!!.getString(R.string.check_internet_try_later), false)
                                        return
                                    }


                                    // getBoolean throws JSONException when status is missing or
                                    // not a boolean; the outer catch prints it and leaves the row
                                    // as it was.
                                    if (o!!.getBoolean("status")) {
                                        LikeCounterK_PVCKN(mContext!!, whereFrom, position, true, actionHelp.id)

                                        // The Lottie view stands in for the icon and count while
                                        // it plays; the delayed block below swaps them back.
                                        likeanime!!.visibility = View.VISIBLE
                                        imgLike.visibility = View.GONE
                                        txtLike.visibility = View.GONE

                                        // After 1010 ms the icon and count return, the icon set to
                                        // liked and the count formatted by numberCalculation from
                                        // actionHelp.like as it stands when the delay ends.
                                        handler!!.postDelayed({
                                            imgLike.visibility = View.VISIBLE
                                            txtLike.visibility = View.VISIBLE
                                            likeanime!!.visibility = View.GONE
                                            imgLike.setImageResource(R.drawable.vc_like_pvckn)
                                            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)
                                        }, 1010)

                                    } else {
                                        // A false status is handled as an unlike: the counter is
                                        // told false and the icon and count change at once, with
                                        // no animation.
                                        LikeCounterK_PVCKN(mContext!!, whereFrom, position, false, actionHelp.id)
                                        imgLike.setImageResource(R.drawable.vc_unlike_krt)
                                        txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            } else if (response.code() == 404) {
                                // A 404 shows the same generic dialog as a network failure.
                                showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong), mContext!!.getString(R.string.check_internet_try_later), false)
                            } else {
                                // Other codes show the dialog only if the error body parses as
                                // JSON; an empty or non-JSON body is printed and nothing is shown.
                                try {
                                    val error = response.errorBody()!!.string()
                                    JSONObject(error)
                                    showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong), mContext!!.getString(R.string.check_internet_try_later), false)
                                } catch (j: JSONException) {
                                    j.printStackTrace()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    }


                    override fun onFailure(call: Call<String>, t: Throwable) {
                        // Network errors and failed conversions arrive here; the row is left
                        // unchanged.
                        showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong), mContext!!.getString(R.string.check_internet_try_later), false)
                    }
                })
            } else {
                // Offline: the generic dialog is shown and no request is sent.
                showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong), mContext!!.getString(R.string.check_internet_try_later), false)
            }
        } else {
            // Registration id 0: store 99 in VGSD_DataHolderK and start login with request code
            // 99.
            VGSD_DataHolderK.setData(99)
            mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 99)
        }

    }


    // The host activity must forward its own onActivityResult here. Dispatch is by resultCode: 99
    // replays the stored like and 98 the stored comment with the saved post and position, and any
    // other result does nothing.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            99 -> doLikeResult(RactionHelp, Rposition, RimgLike, RtxtLike, likeanime)
            98 -> doCommentResult(RactionHelp, Rposition)
        }

    }


    // Holds the views of a download, like, comment and share row, all looked up once in init; a
    // view id missing from the inflated layout makes the non-null assignment fail at construction.
    inner class MyViewHolderC(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var rlDownloadMain: LinearLayout
        var rlVieew: LinearLayout
        var revImg: ImageView
        var rlHelp: LinearLayout
        var imgLike: ImageView
        var imgComment: ImageView
        var imgShare: ImageView
        var imgOption: ImageView
        var imgViewDownload: ImageView
        var txtLike: TextView
        var caption: TextView
        var txtCaption: TextView
        var txtComment: TextView
        var img_done: ImageView
        var linearDownload: LinearLayout
        var linearActionBar: LinearLayout
        var video_prog: CircleProgressBar_KRT
        var likeanime: LottieAnimationView


        init {
            rlDownloadMain = itemView.findViewById(R.id.rlDownloadMain)
            caption = itemView.findViewById(R.id.caption)
            rlVieew = itemView.findViewById(R.id.rlVieew)
            likeanime = itemView.findViewById(R.id.likeanime)
            revImg = itemView.findViewById(R.id.revImg)
            rlHelp = itemView.findViewById(R.id.rlHelp)
            imgLike = itemView.findViewById(R.id.imgLike)
            imgComment = itemView.findViewById(R.id.imgComment)
            imgShare = itemView.findViewById(R.id.imgShare)
            imgOption = itemView.findViewById(R.id.imgOption)
            txtLike = itemView.findViewById(R.id.txtLike)
            txtComment = itemView.findViewById(R.id.txtComment)
            video_prog = itemView.findViewById(R.id.video_prog)
            linearDownload = itemView.findViewById(R.id.linearDownload)
            txtCaption = itemView.findViewById(R.id.txtCaption)
            txtComment = itemView.findViewById(R.id.txtComment)
            img_done = itemView.findViewById(R.id.img_done)
            linearActionBar = itemView.findViewById(R.id.linearActionBar)
            imgViewDownload = itemView.findViewById(R.id.imgViewDownload)

        }
    }


    // Opens the category screen with the post's category id, image and name, uploadedBy 0 and the
    // origin. Only origins 0 and 2 navigate; the others only log.
    fun categoryRedirect(actionHelp: KRT_ActionHelpK) {
        if (whereFrom == 0 || whereFrom == 2) {
            Log.e("ssss", "sssssssss")
            val intent = Intent(mContext, OtherCategoryActivityK__AK::class.java)
            intent.putExtra("categoryId", actionHelp.categoryId)
            intent.putExtra("categoryImage", actionHelp.categoryImage)
            intent.putExtra("categoryName", actionHelp.categoryName)
            intent.putExtra("uploadedBy", 0)
            intent.putExtra("whereFrom", whereFrom)
            // REORDER_TO_FRONT brings an existing instance of that activity to the top of the task
            // instead of starting a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            mContext!!.startActivity(intent)
        } else {
            Log.e("ssss", "eeeeeeeeeeeeeeeeeeee")
        }
    }

    // Opens the user screen for the post's uploader, reusing the category extras: categoryId 0,
    // the user's image and name, and the uploader id. It navigates only when whereFrom is 0 and
    // always sends 0 as the origin.
    fun userRedirectUser(actionHelp: KRT_ActionHelpK) {
        if (whereFrom == 0) {
            Log.e("ssss", "sssssssss")
            val intent = Intent(mContext, UserPostActivityK_AK::class.java)
            intent.putExtra("categoryId", 0)
            intent.putExtra("categoryImage", actionHelp.userImage)
            intent.putExtra("categoryName", actionHelp.userName)
            intent.putExtra("uploadedBy", actionHelp.uploadedBy)
            intent.putExtra("whereFrom", 0)
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            mContext!!.startActivity(intent)
        } else {
            Log.e("ssss", "eeeeeeeeeeeeeeeeeeee")
        }
    }


    // Shares a text post as plain text. The message is the caption when non-empty, then the post
    // text, the promo string, the sharing url and the closing string, joined by blank lines. With
    // WhatsApp installed the intent targets its package; otherwise the system resolves the send.
    fun sharemsgT(data: String, caption: String) {
        if (kamaoListner != null) {
            kamaoListner!!.kmaijLo()
        }

        // getLaunchIntentForPackage returns null when WhatsApp has no launcher activity visible to
        // this app, and that null is this method's installed test.
        val launchIntent = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")

        val shareData = (mContext!!.getString(R.string.download_app_status_daily) + "\n")
        val url = Utils_KRT(mContext).getsharingurl()
        val statusText: String

        if (caption.length == 0) {
            // Example: data Hello with an empty caption gives Hello, a space and a blank line,
            // then the promo line with its newline, a blank line, the url, a blank line and the
            // closing line with its newline.
            statusText = data + " \n\n" + shareData + "\n\n" + url + "\n\n" + mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        } else {

            statusText = caption + " \n\n" + data + " \n\n" + shareData + "\n\n" + url + "\n\n" + mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        }
        if (launchIntent != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.setPackage("com.whatsapp")
            // The MIME type comes from the adapter-wide type field; the text row's WhatsApp click
            // sets it to text/plain just before calling.
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, statusText)
            // EXTRA_TITLE reads app_name from the com.hbb20 library's R class, not this app's R.
            shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            mContext!!.startActivity(shareIntent)
        } else {

            // Same intent without setPackage, so Android picks the receiver or shows its resolver.
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, statusText)
            shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            mContext!!.startActivity(shareIntent)
        }
    }

    // Shares a saved media file with the caption and promo text, downloading it first when
    // missing. FileName is the name checked on disk, while fileName and the url data1 feed the
    // download; callers pass the same name for both.
    fun sharemsg(FileName: String, video_prog: CircleProgressBar_KRT, imgViewDownload: ImageView, img_done: ImageView, linearDownload: LinearLayout, fileName: String, data1: String, caption: String) {
        val launchIntent = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")


        val shareData = (mContext!!.getString(R.string.download_app_status_daily) + "\n")
        val url = Utils_KRT(mContext).getsharingurl()
        val statusText: String

        // The post text is left out here, since the attached file carries the content; the message
        // is the optional caption, the promo string, the sharing url and the closing string.
        if (caption.length == 0) {
            statusText = shareData + " \n\n" + url + "\n\n" + mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        } else {
            statusText = caption + " \n\n" + shareData + " \n\n" + url + "\n\n" + mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        }
        if (launchIntent != null) {
            // Both branches look in the same app folder; they differ only in pinning the intent to
            // WhatsApp.
            val SDcard_directory = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val file = File(SDcard_directory, FileName)

            if (!file.exists()) {


                // Missing file: mode 1 downloads and marks the row done but starts no share, so
                // the share happens on the next tap once the file exists.
                downLoadFileAndShare(video_prog, imgViewDownload, img_done, linearDownload, fileName, data1, caption, 1)
            } else {
                if (kamaoListner != null) {
                    kamaoListner!!.kmaijLo()
                }
                // The authority is the package name plus .provider; a provider with that authority
                // must cover the app folder, or getUriForFile throws IllegalArgumentException.
                val imageUri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", file)

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.whatsapp")
                shareIntent.type = type
                shareIntent.putExtra(Intent.EXTRA_TEXT, statusText)
                shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                mContext!!.startActivity(shareIntent)
            }

        } else {

            val SDcard_directory = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val file = File(SDcard_directory, FileName)

            if (!file.exists()) {
                downLoadFileAndShare(video_prog, imgViewDownload, img_done, linearDownload, fileName, data1, caption, 1)
            } else {
                if (kamaoListner != null) {
                    kamaoListner!!.kmaijLo()
                }
                val imageUri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", file)

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = type
                shareIntent.putExtra(Intent.EXTRA_TEXT, statusText)
                shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                mContext!!.startActivity(shareIntent)

            }


        }

    }

    // Text share through the chooser path: the same message as sharemsgT, never pinned to a
    // package.
    fun sharemsgTALL(data: String, caption: String) {

        if (kamaoListner != null) {
            kamaoListner!!.kmaijLo()
        }
        val contentShare = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val contentAdd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val downloadUrl = Utils_KRT(mContext).getsharingurl()
        val statusText = if (caption.isEmpty()) {
            data + " \n\n" + contentShare + "\n\n" + downloadUrl + "\n\n" + contentAdd; } else {
            caption + " \n\n" + data + " \n\n" + contentShare + "\n\n" + downloadUrl + "\n\n" + contentAdd; }
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = type
        shareIntent.putExtra(Intent.EXTRA_TEXT, statusText)
        shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
        mContext!!.startActivity(shareIntent)
    }

    // Chooser variant of sharemsg. A missing file starts downLoadFileAndShare with mode 2, whose
    // completion calls this method again; the second pass finds the file and shares it, and a
    // failed download ends in onError with no second pass.
    fun sharemsgALL(
        FileName: String, video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView, img_done: ImageView, linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
    ) {

        val contentShare = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val contentAdd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val downloadUrl = Utils_KRT(mContext).getsharingurl()
        val statusText = if (caption.isEmpty()) {
            contentShare + " " + "\n\n" + downloadUrl + "\n\n" + contentAdd; } else {
            caption + " \n\n" + contentShare + " " + "\n\n" + downloadUrl + "\n\n" + contentAdd; }
        val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val desFile = File(folder, FileName)
        // This existence test is what stops the download-and-share cycle from repeating.
        if (desFile.exists()) {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }
            val desUri =
                FileProvider.getUriForFile(
                    mContext!!,
                    mContext!!.packageName + ".provider",
                    desFile
                )
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, statusText)
            shareIntent.putExtra(
                Intent.EXTRA_TITLE,
                mContext!!.resources.getString(com.hbb20.R.string.app_name)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, desUri)
            mContext!!.startActivity(shareIntent)
        } else {
            downLoadFileAndShare(
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1,
                caption,
                2
            )
        }
    }

    // Downloads videoThumb into the app folder under FileName, showing whole-percent progress in
    // the row's circle and passing it to KRT_DpNotificationK. An existing file just shows the done
    // mark. Success shows done and makes the row unclickable; an error restores the download icon
    // and clickability.
    fun downLoadFile(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView,
        img_done: ImageView,
        rl_down: LinearLayout,
        FileName: String,
        videoThumb: String
    ) {
        // A file already saved under this name counts as downloaded; its size and content are not
        // checked.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(FileName, mContext!!)) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false
        } else {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }
            val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            // AndroidNetworking writes the response into appNameFolder under FileName; every
            // download in this adapter uses the tag downloadTest.
            AndroidNetworking.download(
                videoThumb,
                appNameFolder.absolutePath,
                FileName
            )
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(object : DownloadProgressListener {
                    override fun onProgress(downloadedBytes: Long, totalBytes: Long) {
                        img_dw.visibility = View.GONE
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                        mContext!!.runOnUiThread {
                            // Integer math before conversion: 512 of 2048 bytes gives 512 * 100 /
                            // 2048 = 25, so progress moves in whole percents; an unknown total of
                            // 0 or less shows 0.
                            val progress = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toFloat() else 0f
                            video_prog.setText(Math.round(progress).toString())
                            video_prog.setProgress(progress)
                            // A new KRT_DpNotificationK is built for each progress callback with
                            // the current percent.
                            KRT_DpNotificationK(mContext!!,progress).setNotification()
                        }
                    }
                }).startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {

                        // Before Android 11 the row update goes through runOnUiThread, the file is
                        // handed to the media scanner, and a MEDIA_MOUNTED broadcast is attempted,
                        // with failures of either ignored. From Android 11 on only the row is
                        // updated.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            val file = File(appNameFolder, FileName)
                            mContext!!.runOnUiThread {
                                video_prog.visibility = View.GONE
                                img_done.visibility = View.VISIBLE
                                img_dw.visibility = View.GONE
                                rl_down.isClickable = false
                            }
                            try {
                                MediaScannerConnection.scanFile(
                                    mContext!!,
                                    arrayOf(file.absolutePath),
                                    null
                                ) { _, _ -> }
                            } catch (e: Exception) {
                            }

                            try {
                                mContext!!.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(
                                            Environment
                                                .getExternalStorageDirectory()
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        else {
                            video_prog.visibility = View.GONE
                            img_done.visibility = View.VISIBLE
                            img_dw.visibility = View.GONE
                            rl_down.isClickable = false
                        }
                    }

                    // Any download error resets the row so the user can tap again.
                    override fun onError(error: ANError) {
                        video_prog.visibility = View.GONE
                        img_done.visibility = View.GONE
                        img_dw.visibility = View.VISIBLE
                        rl_down.isClickable = true
                    }
                })

        }
    }

    // Same download as downLoadFile, without the kmaijLo call, and the done state is always set on
    // the UI thread. Mode 2 then calls sharemsgALL to share the new file; any other mode stops
    // after the download. The type parameter shadows the adapter's MIME field inside this method.
    fun downLoadFileAndShare(
        video_prog: CircleProgressBar_KRT,
        img_dw: ImageView,
        img_done: ImageView,
        rl_down: LinearLayout,
        FileName: String,
        videoThumb: String,
        caption: String,
        type: Int
    ) {
        val appNameFolder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val file = File(appNameFolder, FileName)
        // An existing file only marks the row done; no share follows here, even in mode 2.
        if (file.exists()) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false
        } else {
            AndroidNetworking.download(
                videoThumb,
                appNameFolder.absolutePath,
                FileName
            )
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(com.androidnetworking.common.Priority.MEDIUM)
                .build()
                .setDownloadProgressListener(object : DownloadProgressListener {
                    override fun onProgress(downloadedBytes: Long, totalBytes: Long) {
                        img_dw.visibility = View.GONE
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                        mContext!!.runOnUiThread {
                            // Same whole-percent math as in downLoadFile.
                            val progress = if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toFloat() else 0f

                                video_prog.setText(Math.round(progress).toString())
                                video_prog.setProgress(progress)
                                KRT_DpNotificationK(mContext!!, progress).setNotification()

                        }
                    }
                }).startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {

                        // Scanning and the broadcast happen only below Android 11; the row update
                        // below runs on every version.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                            try {
                                MediaScannerConnection.scanFile(
                                    mContext!!,
                                    arrayOf(file.absolutePath),
                                    null
                                ) { _, _ -> }
                            } catch (e: Exception) {
                            }

                            try {
                                mContext!!.sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(
                                            Environment
                                                .getExternalStorageDirectory()
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        mContext!!.runOnUiThread {
                            video_prog.visibility = View.GONE
                            img_done.visibility = View.VISIBLE
                            img_dw.visibility = View.GONE
                            rl_down.isClickable = false
                            // share the downloaded file once it is saved
                            if (type == 2) {
                                // The file now exists, so sharemsgALL shares it instead of
                                // downloading again; FileName serves as both names and videoThumb
                                // as the url.
                                sharemsgALL(
                                    FileName,
                                    video_prog,
                                    img_dw,
                                    img_done,
                                    rl_down,
                                    FileName,
                                    videoThumb,
                                    caption
                                )
                            }
                        }
                    }

                    // Errors reset the row and never reach the share.
                    override fun onError(error: ANError) {
                        video_prog.visibility = View.GONE
                        img_done.visibility = View.GONE
                        img_dw.visibility = View.VISIBLE
                        rl_down.isClickable = true
                    }
                })

        }
    }

    // Shows ll_detail, then 200 ms later either shares the saved image with the caption and promo
    // text or starts the url download. The finally block hides ll_detail 300 ms after the call.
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
        val launchIntent = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")
        val contentShare1 = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val contentAdd1 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val urlDownload = Utils_KRT(mContext).getsharingurl()
        val dataMessageText = if (caption.isEmpty()) {
            contentShare1 + " " + "\n\n" + urlDownload + "\n\n" + contentAdd1
        } else {
            caption + " \n\n" + contentShare1 + " " + "\n\n" + urlDownload + "\n\n" + contentAdd1
        }
        // Both branches post the same work, and neither pins the intent to WhatsApp.
        if (launchIntent != null) {
            try {
                val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
                val desFile = File(folder, FileName)
                ll_detail.beVisible()
                val mainHandler1 = Handler()
                // The share or download runs 200 ms after ll_detail is shown and the hide is
                // posted for 300 ms, so the panel is visible for about that window.
                mainHandler1.postDelayed({
                    if (desFile.exists()) {
                        val desUri = FileProvider.getUriForFile(
                            mContext!!,
                            mContext!!.packageName + ".provider",
                            desFile
                        )
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.type = type
                        shareIntent.putExtra(Intent.EXTRA_TEXT, dataMessageText)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, desUri)
                        mContext!!.startActivity(shareIntent)
                    } else {
                        // Missing file: the image loses its click listener, the download row
                        // becomes clickable, and the url download runs in mode 2, so it ends in
                        // sharemsgALL rather than back here.
                        relativeImage.setOnClickListener(null)
                        linearDownload.isClickable = true
                        downLoadFileAndShare(
                            video_prog,
                            imgViewDownload,
                            img_done,
                            linearDownload,
                            fileName,
                            data1,
                            caption,
                            2
                        )
                    }
                }, 200)
            }
             catch (e: Exception) {
                // An exception during setup schedules the hide twice, here and in finally; both
                // only set the visibility to GONE.
                Handler().postDelayed({ ll_detail.visibility = View.GONE }, 300)
            }
            finally {
                Handler().postDelayed({ ll_detail.visibility = View.GONE }, 300)
            }
        } else {
            try {

                val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
                val desFile = File(folder, FileName)
                ll_detail.beVisible()
                Handler().postDelayed({
                    if (desFile.exists()) {
                        val desUri = FileProvider.getUriForFile(
                            mContext!!,
                            mContext!!.packageName + ".provider",
                            desFile
                        )
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.type = type
                        shareIntent.putExtra(Intent.EXTRA_TEXT, dataMessageText)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, desUri)
                        mContext!!.startActivity(shareIntent)
                    } else {
                        relativeImage.setOnClickListener(null)
                        linearDownload.isClickable = true
                        downLoadFileAndShare(
                            video_prog,
                            imgViewDownload,
                            img_done,
                            linearDownload,
                            fileName,
                            data1,
                            caption,
                            2
                        )
                    }
                }, 200)

            }
             catch (e: Exception) {
                Handler().postDelayed({ ll_detail.visibility = View.GONE }, 300)
            }
            finally {
                Handler().postDelayed({ ll_detail.visibility = View.GONE }, 300)
            }

        }
    }


    // Renders relativeImage to a bitmap, then shares media pinned to WhatsApp when it exists, or
    // saves the bitmap through downLoadFileAndShareBitmap in mode 1. Adapter state is reached
    // through the adapter parameter, and the message through the Ref box's element at share time.
    private fun shareBitmapViaWhatsApp(
        ll_detail: RelativeLayout,
        adapter: PVCKN__MyUploadRedirectAdapterK,
        relativeImage: RelativeLayout,
        media: File,
        shareText: Ref.ObjectRef<String>,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtl_play: RelativeLayout
    ) {
        // The drawing cache is switched on for ll_detail only around the render; getBitmap draws
        // relativeImage onto its own canvas.
        ll_detail.setDrawingCacheEnabled(true)
        val bitmap = adapter.getBitmap(relativeImage)
        ll_detail.setDrawingCacheEnabled(false)
        if (media.exists()) {
            if (adapter.kamaoListner != null) {
                adapter.kamaoListner!!.kmaijLo()
            }
            val uri = FileProvider.getUriForFile(
                adapter.mContext!!,
                adapter.mContext!!.getPackageName().toString() + ".provider",
                media
            )
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.setPackage("com.whatsapp")
            intent.setType(adapter.type)
            intent.putExtra(Intent.EXTRA_TEXT, shareText.element)
            intent.putExtra(Intent.EXTRA_TITLE, adapter.mContext!!.getResources().getString(com.hbb20.R.string.app_name))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            adapter.mContext!!.startActivity(intent)
        } else {
            // Missing file: the bitmap just rendered becomes the file, and mode 1 then continues
            // in sharemsgBitmap.
            adapter.downLoadFileAndShareBitmap(
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1,
                caption,
                1,
                bitmap,
                rtl_play,
                ll_detail,
                relativeImage
            )
        }
    }

    // Chooser twin of shareBitmapViaWhatsApp: identical except that the intent has no package set.
    private fun shareBitmapViaChooser(
        ll_detail: RelativeLayout,
        adapter: PVCKN__MyUploadRedirectAdapterK,
        relativeImage: RelativeLayout,
        media: File,
        shareText: Ref.ObjectRef<String>,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtl_play: RelativeLayout
    ) {
        ll_detail.setDrawingCacheEnabled(true)
        val bitmap = adapter.getBitmap(relativeImage)
        ll_detail.setDrawingCacheEnabled(false)
        if (media.exists()) {
            if (adapter.kamaoListner != null) {
                adapter.kamaoListner!!.kmaijLo()
            }
            val uri = FileProvider.getUriForFile(
                adapter.mContext!!,
                adapter.mContext!!.getPackageName().toString() + ".provider",
                media
            )
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.setType(adapter.type)
            intent.putExtra(Intent.EXTRA_TEXT, shareText.element)
            intent.putExtra(Intent.EXTRA_TITLE, adapter.mContext!!.getResources().getString(com.hbb20.R.string.app_name))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            adapter.mContext!!.startActivity(intent)
        } else {
            adapter.downLoadFileAndShareBitmap(
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1,
                caption,
                1,
                bitmap,
                rtl_play,
                ll_detail,
                relativeImage
            )
        }
    }



    // Both helpers hide ll_detail at once, with no delay.
    private fun hideDetailLayout(ll_detail: RelativeLayout) {
        ll_detail.beGone()
    }

    private fun hideDetailLayoutLater(ll_detail: RelativeLayout) {
        ll_detail.beGone()
    }





    // Builds the message, shows ll_detail and, 200 ms later, renders relativeImage to a bitmap. If
    // fileNameOnDisk exists it is shared through the chooser; otherwise downLoadFileAndShareBitmap
    // writes the bitmap as that file in mode 2, which calls this method again to share it. No url
    // is fetched: the shared image is a render of the row's image area.
    fun sharemsgALLBitmap(
        fileNameOnDisk: String,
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
        // The Ref box holds the message for the posted lambda; it is filled before the lambda is
        // posted.
        val shareText = Ref.ObjectRef<String>()

        val app_name = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val contentAdd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"

        val shareUrl = Utils_KRT(mContext).getsharingurl()
        // saverUrl holds only the blank-line separator used between the parts.
        val saverUrl = "\n\n"

        if (caption.isEmpty()) {
            // Example with an empty caption: the promo string with its newline, a space, a blank
            // line, the url, a blank line, and the closing string with its newline.
            shareText.element = app_name + " " + saverUrl + shareUrl + saverUrl + contentAdd
        } else {
            shareText.element = caption + " " + saverUrl + app_name + " " + saverUrl + shareUrl + saverUrl + contentAdd
        }

        try {
            val path: File = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val media = File(path, fileNameOnDisk)
            ll_detail.beVisible()
            val handler1 = Handler()
            val delayMillis = 200
            handler1.postDelayed( {
                ll_detail.setDrawingCacheEnabled(true)
                // The render runs inside the delayed block, after ll_detail has been made visible,
                // so it captures relativeImage as drawn by then.
                val bitmap = this.getBitmap(relativeImage)
                ll_detail.setDrawingCacheEnabled(false)
                if (media.exists()) {
                    if (kamaoListner != null) {
                        kamaoListner!!.kmaijLo()
                    }
                    val uri = FileProvider.getUriForFile(
                        mContext!!,
                        mContext!!.getPackageName().toString() + ".provider",
                        media
                    )
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    intent.setType(type)
                    intent.putExtra(Intent.EXTRA_TEXT, shareText.element)
                    intent.putExtra(Intent.EXTRA_TITLE, mContext!!.getResources().getString(com.hbb20.R.string.app_name))
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    mContext!!.startActivity(intent)
                } else {
                    // Mode 2 sends control back into this method once the file is written; on that
                    // pass the existence check shares instead of writing again.
                    downLoadFileAndShareBitmap(
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        data1,
                        caption,
                        2,
                        bitmap,
                        rtl_play,
                        ll_detail,
                        relativeImage
                    )
                }
            }, delayMillis.toLong())
        } catch (ex : Exception){
            Handler().postDelayed( { ll_detail.beGone() }, 300L )
        } finally {
            // Hides the panel 300 ms after the call, about 100 ms after the share or save has run.
            Handler().postDelayed( { ll_detail.beGone() }, 300L )
        }

    }

    // Writes the given bitmap as a JPEG into the app folder, making the folder first when needed,
    // asks KRT_CommonUtilsK to refresh the gallery and marks the row done. Mode 1 then continues
    // in sharemsgBitmap, mode 2 in sharemsgALLBitmap, and other modes stop. A file already present
    // only marks the row done.
    fun downLoadFileAndShareBitmap(video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, fileName: String, videoThumb: String, caption: String, shareType: Int, bitmap: Bitmap?, rtl_play: RelativeLayout, ll_detail: RelativeLayout, relativeImage: RelativeLayout) {
        val path: File = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        if (File(path, fileName).exists()) {
            video_prog.setVisibility(View.GONE)
            img_done.setVisibility(View.VISIBLE)
            img_dw.setVisibility(View.GONE)
            rl_down.setClickable(false)
        } else {
            try {
                val path1 = AK_StorageUtilsK.getAppNameFolder(mContext!!)

                if (!path1.exists()) {
                    // mkdirs creates the app folder and any missing parents before the stream
                    // opens.
                    path1.mkdirs()
                }
                val file = File(path1, fileName)

                if (file.exists()) {
                    file.delete()
                }


                // FileOutputStream creates the file; a failure here or in the write falls to the
                // catch, which prints the error and shows a toast.
                val fOut = FileOutputStream(file)

                // Quality 100 JPEG whatever extension fileName carries; JPEG has no alpha, so
                // transparent pixels are not kept. A null bitmap throws at the !! and ends in the
                // toast.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fOut)

                fOut.flush()

                // The stream is flushed and closed before the gallery refresh is asked to read the
                // file.
                fOut.close()

                // KRT_CommonUtilsK is handed the file's absolute path to refresh the gallery.
                KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)
                video_prog.setVisibility(View.GONE)
                img_done.setVisibility(View.VISIBLE)
                img_dw.setVisibility(View.GONE)
                rl_down.setClickable(false)

                // shareType 1 goes to the WhatsApp-button flow and 2 to the chooser flow; both
                // find the file on re-entry and share it.
                if (shareType != 1) {
                    if (shareType == 2) {
                        sharemsgALLBitmap(fileName, video_prog, img_dw, img_done, rl_down, fileName, videoThumb, caption, rtl_play, ll_detail, relativeImage)
                    }
                } else {
                    sharemsgBitmap(fileName, video_prog, img_dw, img_done, rl_down, fileName, videoThumb, caption, rtl_play, ll_detail, relativeImage)
                }


            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(mContext, mContext!!.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }


    // Saves a rendered bitmap under fileName for the download button. It calls kmaijLo first,
    // shows the progress circle while writing, then the done mark; on failure it restores the
    // download icon and clickability before the toast.
    fun saveBitmap(video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, fileName: String, videoThumb: String, relativeImage: RelativeLayout, bitmap: Bitmap) {
        val path: File = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        if (File(path, fileName).exists()) {
            video_prog.setVisibility(View.GONE)
            img_done.setVisibility(View.VISIBLE)
            img_dw.setVisibility(View.GONE)
            rl_down.setClickable(false)
        } else {

            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }

            img_dw.setVisibility(View.GONE)
            video_prog.setVisibility(View.VISIBLE)
            img_done.setVisibility(View.GONE)
            try {

                val path1 = AK_StorageUtilsK.getAppNameFolder(mContext!!)

                // The folder is created if missing so the first save can write into it.
                if (!path1.exists()) {
                    path1.mkdirs()
                }
                val file = File(path1, fileName)

                if (file.exists()) {
                    file.delete()
                }


                val fOut = FileOutputStream(file)

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)

                fOut.flush()

                fOut.close()

                // The gallery refresh runs before the row is marked done.
                KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)
                video_prog.setVisibility(View.GONE)
                img_done.setVisibility(View.VISIBLE)
                img_dw.setVisibility(View.GONE)
                rl_down.setClickable(false)


            } catch (e: Exception) {
                e.printStackTrace()
                video_prog.setVisibility(View.GONE)
                img_done.setVisibility(View.GONE)
                img_dw.setVisibility(View.VISIBLE)
                rl_down.setClickable(true)
                Toast.makeText(mContext, mContext!!.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Renders a view into a new ARGB_8888 bitmap of its current size: the background first, white
    // when there is none, then the view itself. A view not yet laid out has width or height 0, and
    // createBitmap throws IllegalArgumentException for that.
    fun getBitmap(view: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.getBackground()
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return returnedBitmap
    }

    // Opens the preview screen with the post's fields and the origin as extras. Key names such as
    // UserStatus, thumb for videoThumb and actionType for action are the contract with the
    // receiving screen and must stay as they are.
    fun privew(actionHelp: KRT_ActionHelpK, position: Int) {
        val intent = Intent(mContext, MyUploadPreviewActivityK__PVCKN::class.java)
        intent.putExtra("id", actionHelp.id)
        intent.putExtra("groupId", actionHelp.groupId)
        intent.putExtra("categoryId", actionHelp.categoryId)
        intent.putExtra("actionType", actionHelp.action)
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

    fun privewOnly(actionHelp: KRT_ActionHelpK, position: Int) {
        val intent = Intent(mContext, MyUploadPreviewActivityK__PVCKN::class.java)
        intent.putExtra("id", actionHelp.id)
        intent.putExtra("groupId", actionHelp.groupId)
        intent.putExtra("categoryId", actionHelp.categoryId)
        // Fixed at 2, the image action number, whatever the post's own action is; every other
        // extra matches privew.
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

    // Collects the video items (action 3 and 6) and opens the player at the
    // 1-based position of the given item among them; the player is opened even
    // if collecting fails.
    fun privewVideo(actionHelp: KRT_ActionHelpK, position: Int) {
        val list = ArrayList<Any>()
        list.clear()
        var j = 0
        try {
            var p1 = 0
            // Example: actions [1, 3, 2, 6, 3] with the tapped post at index 3: p1 becomes 1 at
            // index 1 and 2 at index 3, so j = 2. If the post is not among the videos, j stays 0.
            for (i in arrayList.indices) {
                if ((arrayList[i] as KRT_ActionHelpK).action == 3) {
                    p1++
                    list.add(arrayList[i])
                    if (actionHelp.id == (arrayList[i] as KRT_ActionHelpK).id) j = p1
                } else if ((arrayList[i] as KRT_ActionHelpK).action == 6) {
                    p1++
                    list.add(arrayList[i])
                    if (actionHelp.id == (arrayList[i] as KRT_ActionHelpK).id) j = p1
                }
            }
        } finally {
            Log.e("position--->", j.toString())
            val intent = Intent(mContext, FullVideoActivityK__KRT::class.java)
            // The list travels as a Serializable ArrayList extra, so its KRT_ActionHelpK elements
            // must be Serializable when the intent is sent.
            intent.putExtra("list", list)
            intent.putExtra("id", actionHelp.id)
            intent.putExtra("uploadedBy", actionHelp.uploadedBy)
            intent.putExtra("categoryId", actionHelp.categoryId)
            intent.putExtra("posVideo", j)
            intent.putExtra("whereFrom", whereFrom)
            mContext!!.startActivity(intent)
        }
    }

    // Applies a like change to the item at position: sets isLike, adds or subtracts one from like
    // and rebinds the row. Example: like 10 with like=true gives 11. The previous isLike is not
    // compared, so two calls with true add two.
    fun setLike(position: Int, like: Boolean) {
        val currentObject = arrayList[position] as KRT_ActionHelpK
        currentObject.isLike = like
        if (like) currentObject.like = currentObject.like + 1 else currentObject.like = currentObject.like - 1
        notifyItemChanged(position)
    }

    // One-button alert whose yes button dismisses it; the no callback is empty.
    fun showAlert_Dialog(context: Context?, title: String, message: String, status: Boolean?) {
        // The two null labels and the final true are passed straight to AK_CommonDialogK.
        val commonDialog = AK_CommonDialogK(context!!, title, message, null, null, true)
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialog.setCanceledOnTouchOutside(false)
        // The window background is made transparent so only the dialog's own layout is drawn.
        commonDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onYesButtonClicked(isClicked: Boolean) {
                commonDialog.dismiss()
            }

            override fun onNoButtonClicked(isClicked: Boolean?) {}
        })
        commonDialog.show()
    }

    // Two-button dialog labelled with the cancel and download_share strings; DialogButtonListener
    // receives this adapter and every row view and name needed to download and share.
    fun dialogDownloadShare(context: Context?, title: String, message: String, status: Boolean?,
                            video_prog: CircleProgressBar_KRT, imgViewDownload: ImageView, img_done: ImageView,
                            linearDownload: LinearLayout, fileName: String, data1: String, caption: String) {
        val strCancel = context!!.getString(R.string.cancel)
        val strDownloadShare = context.getString(R.string.download_share)
        val commonDialog = AK_CommonDialogK(context, title, message, strCancel, strDownloadShare, false, false, true)
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setListener(DialogButtonListener(commonDialog, this, video_prog, imgViewDownload, img_done, linearDownload, fileName, data1, caption))
        commonDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialog.show()
    }

    // Delete confirmation; PVCKN_ShowAlertDeleteListener receives this adapter, the post and its
    // position.
    fun showAlert_DialogDelete(context: Context?, title: String, message: String, actionHelp: KRT_ActionHelpK, position: Int) {
        val strCancel = context!!.getString(R.string.cancel)
        val strDelete = mContext!!.getString(R.string.delete)
        val commonDialog = AK_CommonDialogK(context, title, message, strCancel, strDelete, false)
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setListener(PVCKN_ShowAlertDeleteListener(commonDialog, this, actionHelp, position))
        commonDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialog.show()
    }

    // Shows a non-cancellable progress dialog and, when online, sends the encrypted generalInfoId
    // and regId pair to deletePost. On status true the post is removed from the list; on false the
    // server's message is shown; a 404, other codes, failures and being offline show the generic
    // error. When the removal empties the list, MyUploadActivityK_PVCKN is told to refresh.
    internal fun delete(actionHelp: KRT_ActionHelpK, position: Int) {
        var pDialog: ProgressDialog? = null
        if (pDialog == null) {
            pDialog = ProgressDialog(mContext)
            pDialog.setMessage(mContext!!.getString(R.string.loading))
            pDialog.isIndeterminate = true
            pDialog.setCancelable(false)
            pDialog.setCanceledOnTouchOutside(false)
        }
        // The dialog is modal and cannot be cancelled by the user, so each path below has to
        // dismiss it.
        pDialog.show()
        if (cd.isConnectingToInternet()) {
            val jsonObject = JSONObject()
            try {
                jsonObject.put("generalInfoId", actionHelp.id)
                val regIdVdo = Utils_KRT(mContext!!).regIdVdo
                jsonObject.put("regId", regIdVdo.toInt())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            try {
                body = CryptoK__AK.Encrypt(jsonObject.toString(), mContext)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = mAPIService!!.deletePost(body)
            call.enqueue(object : Callback<String> {
                override fun onResponse(callback: Call<String>, response: Response<String>) {
                    if (mContext != null) {
                        if (response.code() == 200) {
                            // The reply is decrypted with CryptoK__AK before its status is read.
                            val resp = response.body()!!.toString()
                            try {
                                var jsonObject: JSONObject? = null
                                try {
                                    jsonObject = JSONObject(CryptoK__AK.Decrypt(resp, mContext))
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }
                                val status = jsonObject!!.getBoolean("status")
                                if (status) {
                                    if (pDialog.isShowing) pDialog.dismiss()
                                    // position is the one captured when the row was bound.
                                    arrayList.removeAt(position)
                                    notifyItemRemoved(position)
                                    // The full refresh after notifyItemRemoved rebinds every row,
                                    // so click handlers pick up the shifted positions of the rows
                                    // after the removed one.
                                    notifyDataSetChanged()
                                    if (arrayList.isEmpty()) {
                                        // Called only when the removed post was the last item.
                                        MyUploadActivityK_PVCKN.lastItemRemovedRefresh()
                                    }
                                } else {
                                    if (pDialog.isShowing) pDialog.dismiss()
                                    // A false status shows the server's message text as the dialog
                                    // body.
                                    showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                                            jsonObject.getString("message"), false)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (response.code() == 404) {
                            if (pDialog.isShowing) pDialog.dismiss()
                            showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                                    mContext!!.getString(R.string.check_internet_try_later), false)
                        } else {
                            if (pDialog.isShowing) pDialog.dismiss()
                            try {
                                // As with likes, other codes show the dialog only when the error
                                // body parses as JSON.
                                JSONObject(response.errorBody()!!.string())
                                showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                                        mContext!!.getString(R.string.check_internet_try_later), false)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    if (pDialog.isShowing) pDialog.dismiss()
                    showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                            mContext!!.getString(R.string.check_internet_try_later), false)
                }
            })
        } else {
            if (pDialog.isShowing) pDialog.dismiss()
            showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                    mContext!!.getString(R.string.check_internet_try_later), false)
        }
    }

  // Holder for the loading row; it looks up its shimmer container once.
  inner class loadTypeViewHolder constructor(itemView : View) : RecyclerView.ViewHolder(itemView) {
    internal lateinit var KRTShimmer_view_container: ShimmerFrameLayout

    init {
      this.KRTShimmer_view_container = itemView.findViewById<View>(R.id.shimmer_view_container) as ShimmerFrameLayout
    }

    internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
      // Starts the shimmer animation.
      this.KRTShimmer_view_container.startShimmer()
    }
  }

  // Thumbnail-only video cell; tapping it shows an interstitial before the video opens.
  inner class VideoTypeOnlyViewHolder constructor(itemView : View) : RecyclerView.ViewHolder(itemView) {
    internal var imgMainImage: com.google.android.material.imageview.ShapeableImageView

    init {
      this.imgMainImage = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView
    }

    internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
      // setAllCorners takes the size in pixels, so this is a 10 px radius on each corner,
      // reapplied on every bind.
      this.imgMainImage.setShapeAppearanceModel(this.imgMainImage.getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 10.toFloat()).build())
      if (!actionHelp.getVideoThumb().isNullOrEmpty()) {
        // The blur image, when present, is shown first as a quick preview.
        if (!actionHelp.blurImage.isNullOrEmpty()) {
          // CommonK__AK.getBitmap turns the stored blur value into the bitmap shown at once.
          imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
        }
        // Only spaces are encoded: a b.jpg becomes a%20b.jpg, and other characters stay as they
        // are.
        var thumbUrl : String = Regex(" ").replace(actionHelp.getVideoThumb(), "%20")
        // submit() starts the load without a target view, so the loaded image and any failure
        // reach only VideoOnlyGlideRequestListener, which is given the adapter, the post and this
        // holder.
        GlideApp.with(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).load(KRT_MyImageModelK(thumbUrl)).error (R.drawable.default_gray_image_behaviour_krt).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).listener(VideoOnlyGlideRequestListener(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, this)).submit()
      } else {
        // No thumbnail: the vertical placeholder goes straight into the view.
        GlideApp.with(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).load(R.drawable.placeholder_vertical_krt).into(this.imgMainImage)
      }
      // Tapping shows an interstitial ad first. The video opens from the close event, once the ad
      // is closed.
      imgMainImage.setOnClickListener({ view ->
        admobObj!!.showIntrestrialAds(this@PVCKN__MyUploadRedirectAdapterK.mContext!!, VideoOnlyAdCloseListener(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, position), AK__WMyPreferenceManager(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).fId())
      })
    }
  }

  // Image-only cell: blur preview first, then the full image through a listener; tapping shows an
  // interstitial before the item opens.
  inner class ImageTypeOnlyViewHolder constructor(itemView : View) : RecyclerView.ViewHolder(itemView) {
    internal var imgMainImage: com.google.android.material.imageview.ShapeableImageView

    init {
      this.imgMainImage = itemView.findViewById<View>(R.id.imgMainImage) as ShapeableImageView
    }

    internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
      this.imgMainImage.setShapeAppearanceModel(this.imgMainImage.getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 10.toFloat()).build())
      // Loading is skipped once the activity is finishing; Glide rejects loads for destroyed
      // activities.
      if (!this@PVCKN__MyUploadRedirectAdapterK.mContext!!.isFinishing) {
        try {
          // blurImage!! throws when there is no blur value, and the catch below then loads data
          // straight into the view instead.
          this.imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
          val requests : GlideRequests = GlideApp.with(this@PVCKN__MyUploadRedirectAdapterK.mContext!!)
          val s1 : String = Regex(" ").replace(actionHelp.data, "%20")
          // As in the video-only cell, submit() leaves placing the image to
          // ImageTypeOnlyGlideListener.
          requests.load(KRT_MyImageModelK(s1)).error(R.drawable.default_gray_image_behaviour_krt).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).listener(ImageTypeOnlyGlideListener(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, this)).submit()
        }
        catch (e: Exception) {
          // Fall back to a plain load straight into the view
          (GlideApp.with(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).load(KRT_MyImageModelK(Regex(" ").replace(actionHelp.data, "%20"))).placeholder(R.drawable.default_gray_image_behaviour_krt).thumbnail(0.75f).error(R.drawable.default_gray_image_behaviour_krt).priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()).into(imgMainImage)
        }
      }
      // ImageTypeOnlyCloseListener gets the post and position and runs when the ad closes.
      imgMainImage.setOnClickListener({ view ->
        admobObj!!.showIntrestrialAds(this@PVCKN__MyUploadRedirectAdapterK.mContext!!, ImageTypeOnlyCloseListener(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, position), AK__WMyPreferenceManager(this@PVCKN__MyUploadRedirectAdapterK.mContext!!).fId())
      })
    }
  }

  // Text post row: the text sits in an HtmlTextView, and the download button copies the text
  // instead of downloading.
  inner class TextTypeViewHolder constructor(itemView : View) : RecyclerView.ViewHolder(itemView) {
    private var recycleviewTags: androidx.recyclerview.widget.RecyclerView
    private var imgUser: de.hdodenhof.circleimageview.CircleImageView
    private var txtUserFullName: android.widget.TextView
    private var textUserStatus: android.widget.TextView
    private var txtUserName: android.widget.TextView
    private var imgMore: android.widget.ImageView
    private var follow: android.widget.TextView
    private var relativeCatName: android.widget.RelativeLayout
    private var imgCatIcon: de.hdodenhof.circleimageview.CircleImageView
    private var txtCatName: android.widget.TextView
    private var relativeContent: android.widget.RelativeLayout
    private var txtText: org.sufficientlysecure.htmltextview.HtmlTextView
    private var linearDownload: android.widget.LinearLayout
    private var imgViewDownload: android.widget.ImageView
    private var txtViewd: android.widget.TextView
    private var video_prog: com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
    private var img_done: android.widget.ImageView
    private var linearWhatsApp: android.widget.LinearLayout
    private var linearAllShare: android.widget.LinearLayout
    private var imgWhatsApp: android.widget.ImageView
    private var txtWhatsApp: android.widget.TextView
    private var linearLike: android.widget.LinearLayout
    private var imgLike: android.widget.ImageView
    private var txtLike: android.widget.TextView
    private var linearComment: android.widget.LinearLayout
    private var imgComment: android.widget.ImageView
    private var txtComment: android.widget.TextView
    lateinit var layoutManagerlang: androidx.recyclerview.widget.LinearLayoutManager
    private lateinit var linearViewd: android.widget.LinearLayout
    private lateinit var imgViewd: android.widget.ImageView
    var tagListAdapter: AK__TagListAdapterK? = null
    private var user_layout: android.widget.LinearLayout
    private var likeanime: LottieAnimationView
    /**
     * Initialised at its declaration; Kotlin runs property initialisers and init blocks in source
     * order, so this lookup runs before the init block below.
     */
    private var imgImages : ImageView = itemView.findViewById(R.id.imgImages)

    init {
      recycleviewTags = itemView.findViewById<View>(R.id.recycleviewTags) as RecyclerView
      user_layout = itemView.findViewById<View>(R.id.user_layout) as LinearLayout
      imgUser = itemView.findViewById<View>(R.id.imgUser) as CircleImageView
      txtUserFullName = itemView.findViewById<View>(R.id.txtUserFullName) as TextView
      textUserStatus = itemView.findViewById<View>(R.id.textUserStatus) as TextView
      txtUserName = itemView.findViewById<View>(R.id.txtUserName) as TextView
      imgMore = itemView.findViewById<View>(R.id.imgMore) as ImageView
      follow = itemView.findViewById<View>(R.id.follow) as TextView
      likeanime = itemView.findViewById<View>(R.id.likeanime) as LottieAnimationView
      relativeCatName = itemView.findViewById<View>(R.id.relativeCatName) as RelativeLayout
      imgCatIcon = itemView.findViewById<View>(R.id.imgCatIcon) as CircleImageView
      txtCatName = itemView.findViewById<View>(R.id.txtCatName) as TextView
      relativeContent = itemView.findViewById<View>(R.id.relativeContent) as RelativeLayout
      txtText = itemView.findViewById<View>(R.id.txtText) as HtmlTextView
      linearDownload = itemView.findViewById<View>(R.id.linearDownload) as LinearLayout
      imgViewDownload = itemView.findViewById<View>(R.id.imgViewDownload) as ImageView
      txtViewd = itemView.findViewById<View>(R.id.txtViewd) as TextView
      video_prog = itemView.findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT
      img_done = itemView.findViewById<View>(R.id.img_done) as ImageView
      linearWhatsApp = itemView.findViewById<View>(R.id.linearWhatsApp) as LinearLayout
      linearAllShare = itemView.findViewById<View>(R.id.linearAllShare) as LinearLayout
      imgWhatsApp = itemView.findViewById<View>(R.id.imgWhatsApp) as ImageView
      txtWhatsApp = itemView.findViewById<View>(R.id.txtWhatsApp) as TextView
      linearLike = itemView.findViewById<View>(R.id.linearLike) as LinearLayout
      imgLike = itemView.findViewById<View>(R.id.imgLike) as ImageView
      txtLike = itemView.findViewById<View>(R.id.txtLike) as TextView
      linearComment = itemView.findViewById<View>(R.id.linearComment) as LinearLayout
      imgComment = itemView.findViewById<View>(R.id.imgComment) as ImageView
      txtComment = itemView.findViewById<View>(R.id.txtComment) as TextView
    }

        /**
         * Binds a text post. Each bind builds a new tag strip, picks the WhatsApp or generic share
         * icon, fills user, text, category and counts, sets the like icon from the sign-in state,
         * and wires every button with the position captured now.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {

            // A fresh horizontal layout manager and tag adapter are made on every bind, so the
            // strip never keeps the previous post's adapter.
            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, 0) }

            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)


            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            val rand = Random()
            val r = rand.nextInt(256)
            val g = rand.nextInt(256)
            val b = rand.nextInt(256)

            val color = Color.argb(255, r, g, b)

            // The random placeholder shows until the avatar load below replaces it.
            imgUser.setImageResource(id)
            imgViewDownload.setImageResource(R.drawable.ic_copy_pvckn)
            // The content background takes KTUtilsK_VGSD.color() on every bind, so a rebind may
            // change it.
            relativeContent.setBackgroundColor(KTUtilsK_VGSD.color())

            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus
            // HtmlTextView is given the post text through its text property.
            txtText.text = actionHelp.data

            txtCatName.text = actionHelp.categoryName

            // The view count is always shown as 0.
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // Only an id of exactly 0 forces the unliked icon; any other value, null included,
            // shows the post's isLike.
            if (Utils_KRT(mContext).regIdVdo == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {

                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }

            }

            // The lambda captures this bind's post, position and views; a rebind replaces it.
            linearLike.setOnClickListener{
                doLike(actionHelp, position, imgLike, txtLike, likeanime)
            }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)

            linearComment.setOnClickListener{ doComment(actionHelp, position)}



            relativeContent.setOnClickListener { privew(actionHelp, position) }


            // The clip is labelled Source Text and holds the raw post text.
            linearDownload.setOnClickListener {
                val clipboard = mContext!!.getSystemService(Activity.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Source Text", actionHelp.data)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(mContext, mContext!!.getString(R.string.copy_successful), Toast.LENGTH_SHORT).show()
            }



            type = "*/*"
            typeName = "text"

            linearWhatsApp.setOnClickListener {
                // text/plain is set just before the WhatsApp share so the intent carries it.
                type = "text/plain"
                sharemsgT(actionHelp.data, actionHelp.caption)

            }

            // The all-share helper sets text/plain on the adapter before calling sharemsgTALL.
            linearAllShare.setOnClickListener { shareTextClick(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, it) }

            relativeCatName.setOnClickListener { categoryClick(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, it) }



            // A null or empty avatar url keeps the random placeholder; otherwise Glide loads it
            // with that placeholder as fallback.
            if (actionHelp.userImage == null || actionHelp.userImage!!.isEmpty()) {
                imgUser.setImageResource(id)

            } else {

                GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.userImage!!))
                    .placeholder(id)
                    .error(id)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)

            }

            user_layout.setOnClickListener { userClick(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, it) }
            txtUserName.setOnClickListener { userClick(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, it) }
            // The more icon is replaced with a delete icon that opens the delete confirmation.
            imgMore.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.ic_delete_forever_vgsd))
            imgMore.setOnClickListener { deleteClick(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, position, it) }

            // follow is hidden on every bind; its listener and the one on imgImages both open the
            // uploader's screen.
            follow.beGone()
            follow.setOnClickListener { userClickSecond(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, it) }
            imgImages.setOnClickListener { userClickSecond(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, it) }


        }

        /**
         * Each helper takes the adapter explicitly and forwards to the matching adapter method.
         */
        private fun shareTextClick(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, view: View){
            adapter.type = "text/plain"
            adapter.sharemsgTALL(actionHelp.data,actionHelp.caption)
        }
        private fun categoryClick(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, view: View){
            adapter.categoryRedirect(actionHelp)
        }

        private fun userClick(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, view: View){
            adapter.userRedirectUser(actionHelp)
        }
        private fun deleteClick(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK,position :Int ,  view: View){
            // Title and message come from the delete and deletemesg strings.
            adapter.showAlert_DialogDelete(this@PVCKN__MyUploadRedirectAdapterK.mContext,this@PVCKN__MyUploadRedirectAdapterK.mContext!!.getString(
                    R.string.delete),this@PVCKN__MyUploadRedirectAdapterK.mContext!!.getString(R.string.deletemesg),actionHelp,position)
         }
        private fun userClickSecond(adapter : PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, view: View)
        {
            adapter.userRedirectUser(actionHelp)
        }

    }

    // Image post row with blur-first loading, a save button that stores a render of the image
    // area, and share buttons behind runtime permission requests.
    inner class ImageTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var recycleviewTags: RecyclerView = itemView.findViewById(R.id.recycleviewTags)
        internal var captionlayout: LinearLayout = itemView.findViewById(R.id.captionlayout)
        internal var txtCaption: TextView = itemView.findViewById(R.id.txtCaption)
        internal var likeanime: LottieAnimationView = itemView.findViewById(R.id.likeanime)
        internal var user_layout: LinearLayout = itemView.findViewById(R.id.user_layout)
        internal var imgUser: CircleImageView = itemView.findViewById(R.id.imgUser)
        internal var txtUserFullName: TextView = itemView.findViewById(R.id.txtUserFullName)
        internal var textUserStatus: TextView = itemView.findViewById(R.id.textUserStatus)
        internal var txtUserName: TextView = itemView.findViewById(R.id.txtUserName)
        internal var imgMore: ImageView = itemView.findViewById(R.id.imgMore)
        internal var follow: TextView = itemView.findViewById(R.id.follow)
        internal var relativeCatName: RelativeLayout = itemView.findViewById(R.id.relativeCatName)
        internal var imgCatIcon: CircleImageView = itemView.findViewById(R.id.imgCatIcon)
        internal var txtCatName: TextView = itemView.findViewById(R.id.txtCatName)
        internal var relativeContent: RelativeLayout = itemView.findViewById(R.id.relativeContent)
        internal var txtText: HtmlTextView = itemView.findViewById(R.id.txtText)
        internal var imgMainImage: ImageView = itemView.findViewById(R.id.imgMainImage)
        internal var linearDownload: LinearLayout = itemView.findViewById(R.id.linearDownload)
        internal var imgViewDownload: ImageView = itemView.findViewById(R.id.imgViewDownload)
        internal var txtViewd: TextView = itemView.findViewById(R.id.txtViewd)
        internal var video_prog: CircleProgressBar_KRT = itemView.findViewById(R.id.video_prog)
        internal var img_done: ImageView = itemView.findViewById(R.id.img_done)
        internal var linearWhatsApp: LinearLayout = itemView.findViewById(R.id.linearWhatsApp)
        internal var linearAllShare: LinearLayout = itemView.findViewById(R.id.linearAllShare)
        internal var imgWhatsApp: ImageView = itemView.findViewById(R.id.imgWhatsApp)
        internal var txtWhatsApp: TextView = itemView.findViewById(R.id.txtWhatsApp)
        internal var linearLike: LinearLayout = itemView.findViewById(R.id.linearLike)
        internal var imgLike: ImageView = itemView.findViewById(R.id.imgLike)
        internal var txtLike: TextView = itemView.findViewById(R.id.txtLike)
        internal var linearComment: LinearLayout = itemView.findViewById(R.id.linearComment)
        internal var imgComment: ImageView = itemView.findViewById(R.id.imgComment)
        internal var txtComment: TextView = itemView.findViewById(R.id.txtComment)
        var tagListAdapter: AK__TagListAdapterK? = null
        lateinit var layoutManagerlang: LinearLayoutManager
        val mainBottomRelative: RelativeLayout = itemView.findViewById(R.id.mainBottomRelative)
        internal var relativeImage: RelativeLayout = itemView.findViewById(R.id.relativeImage)
        internal var rtl_play: RelativeLayout = itemView.findViewById(R.id.rtl_play)
        internal var ll_detail: RelativeLayout = itemView.findViewById(R.id.ll_detail)

        /**
         * When true, the save and share buttons open the preview instead of acting; it starts
         * false.
         */
        private var decide: Boolean = false

        /**
         * The post this holder was last bound to.
         */
        internal var boundPost: KRT_ActionHelpK? = null

        /**
         * Binds an image post: remembers it in boundPost, builds the tag strip, sets caption,
         * avatar, image, counts, like icon and the saved state of the download button, then wires
         * the buttons with this bind's post, position and file name.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {
            boundPost = actionHelp

            //TAG
            layoutManagerlang = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            tagListAdapter =
                actionHelp.tagList?.let { AK__TagListAdapterK(mContext!!, it, 0) }


            // TAG
            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)

            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            // Null and empty captions both hide the caption row. A non-empty caption needs
            // readMoreOption to be set first, or the !! throws.
            if (actionHelp.caption == null || actionHelp.caption!!.isEmpty()) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption)
            }


            imgUser.setImageResource(id)
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus


            // Clearing cancels any into() load still attached to imgMainImage from the holder's
            // previous post, so its result cannot land on this row.
            GlideApp.with(mContext!!).clear(imgMainImage)


            // The image is not loaded at all once the activity is finishing.
            if (!mContext!!.isFinishing) {
                try {

                        // Without a blur value Glide loads straight into the view with the gray
                        // placeholder; dontTransform keeps Glide from cropping or fitting the
                        // image to the view's scale type.
                        if (actionHelp.blurImage == null || actionHelp.blurImage!!.isEmpty()) {
                            GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20")))
                                .placeholder(R.drawable.default_gray_image_behaviour_krt)
                                .error(R.drawable.default_gray_image_behaviour_krt)
                                .priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontTransform().into(imgMainImage)
                        } else {

                            // Show the stored blurred preview until the full image has loaded
                            imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))

                            // submit() leaves placing the image to ImageTypeGlideListener, so the
                            // blur stays until that listener acts.
                            GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20")))
                                .error(R.drawable.default_gray_image_behaviour_krt)
                                .priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(ImageTypeGlideListener(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, this)).submit()
                        }
                    } catch (e: Exception) {
                        // Fallback for any exception above, such as a bad blur value: a direct
                        // load with the placeholder, a thumbnail request at 0.75 of the target
                        // size alongside it, and no transformation.
                        GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.data!!.replace(" ".toRegex(), "%20")))
                            .placeholder(R.drawable.default_gray_image_behaviour_krt).thumbnail(0.75f)
                            .error(R.drawable.default_gray_image_behaviour_krt)
                            .priority(Priority.IMMEDIATE).diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform()
                            .into(imgMainImage)
                    }
            }

            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // As in the other rows, only an id of 0 forces the unliked icon; null and other values
            // show isLike.
            val regIdVdo = Utils_KRT(mContext).regIdVdo
            if (regIdVdo == null || regIdVdo != 0) {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            } else {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            }

            linearLike.setOnClickListener {
                doLike(actionHelp, position, imgLike, txtLike, likeanime)
            }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)

            linearComment.setOnClickListener { doComment(actionHelp, position) }


            relativeContent.setOnClickListener { privew(actionHelp, position) }

            // This is the name the download saves under, and the check below tests for it.
            val fileName = CommonK__AK.image + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)
            // The app folder is read once per bind for the saved-state check below.
            val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)


            // An already saved image shows the done mark and disables the download button
            if (File(folder, fileName).exists()) {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                linearDownload.isClickable = false
            } else {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.VISIBLE
                img_done.visibility = View.GONE
                linearDownload.isClickable = true
            }

            // With decide false, this saves a render of relativeImage under fileName, not the file
            // at the data url.
            linearDownload.setOnClickListener {
                if (decide) {
                    privew(actionHelp, position)
                } else {
                    ll_detail.beVisible()
                    // Below API 23 no runtime permission is asked and the save runs 200 ms after
                    // ll_detail is shown. API 33 and up asks for the three READ_MEDIA permissions
                    // and API 23 to 32 for WRITE_EXTERNAL_STORAGE, with the listener classes
                    // handling the result.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        val handler = Handler()
                        handler.postDelayed({
                            // The drawing cache is switched on for ll_detail just for the render.
                            ll_detail.isDrawingCacheEnabled = true
                            saveBitmap(
                                video_prog,
                                imgViewDownload,
                                img_done,
                                linearDownload,
                                fileName,
                                actionHelp.data!!,
                                relativeImage,
                                getBitmap(relativeImage)!!
                            )
                            ll_detail.isDrawingCacheEnabled = false
                            // ll_detail is hidden again as soon as the save returns.
                            ll_detail.beGone()
                        }, 200)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // onSameThread makes Dexter report back on the thread that called check(),
                        // here the main thread of the click.
                        Dexter.withActivity(mContext)
                            .withPermissions(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_VIDEO
                            )
                            .withListener(ImageTypeDownloadPermissionListener(this@ImageTypeViewHolder, this@PVCKN__MyUploadRedirectAdapterK, fileName, actionHelp))
                            .withErrorListener { _ ->
                                Toast.makeText(
                                    mContext,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            .onSameThread()
                            .check()
                    } else {

                        // API 23 to 32: WRITE_EXTERNAL_STORAGE, handled by
                        // ImageSaveAfterPermissionListener with this holder, the adapter, the file
                        // name and the post.
                        Dexter.withActivity(mContext)
                            .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .withListener(ImageSaveAfterPermissionListener(this@ImageTypeViewHolder, this@PVCKN__MyUploadRedirectAdapterK, fileName, actionHelp))
                            .withErrorListener { _ ->
                                Toast.makeText(
                                    mContext,
                                    "Some Error! ",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            .onSameThread()
                            .check()


                    }
                }
            }

            type = "image/*"
            typeName = "image"

            // The share buttons get the same file name the save uses, so a saved render can be
            // shared without another write.
            linearWhatsApp.setOnClickListener { view -> onImageClick(actionHelp, position, fileName, view) }


            linearAllShare.setOnClickListener { view -> onAllImageClick(actionHelp, position, fileName, view) }

            relativeCatName.setOnClickListener { view -> onCategoryClick(actionHelp, view) }

            if (actionHelp.userImage.isNullOrEmpty()) {
                imgUser.setImageResource(id)
            } else {
                GlideApp.with(mContext!!).load(KRT_MyImageModelK(actionHelp.userImage)).placeholder(id).error(id).priority(
                    Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgUser)
            }

            user_layout.setOnClickListener { view -> onUserRedirect(actionHelp, view) }

            imgMore.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.ic_delete_forever_vgsd))

            imgMore.setOnClickListener { view -> onDeleteClick(actionHelp, position, view) }

            follow.beGone()
            follow.setOnClickListener { view -> onProfileClick(actionHelp, view) }
        }

        // Previews the item when [decide] is set; otherwise shares it, asking for media permissions first on API 23+.
        private fun onImageClick(actionHelp: KRT_ActionHelpK, position: Int, fileName: String, view: View) {
            if (decide) {
                privew(actionHelp, position)
            } else {
                type = "image/*"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Below API 23 the share starts at once; sharemsgBitmap finds the saved render
                    // or starts the url download in mode 2.
                    sharemsgBitmap(
                        fileName,
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        actionHelp.data,
                        actionHelp.caption,
                        rtl_play,
                        ll_detail,
                        relativeImage
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and up: ShareBitmapWithPermanentCheckListener receives the adapter,
                    // file name, this holder and the post.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(ShareBitmapWithPermanentCheckListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this, actionHelp))
                        .withErrorListener {
                            // This reports failures of the Dexter request itself, not a user
                            // denial.
                            Toast.makeText(
                                mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                } else {
                    // API 23 to 32: WRITE_EXTERNAL_STORAGE, handled by ShareBitmapListener.
                    Dexter.withActivity(mContext)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(ShareBitmapListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this, actionHelp))
                        .withErrorListener {
                            Toast.makeText(
                                mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                }
            }
        }

        // Same as [onImageClick], but shares through the general share sheet.
        private fun onAllImageClick(actionHelp: KRT_ActionHelpK, position: Int, fileName: String, view: View) {
            if (decide) {
                privew(actionHelp, position)
            } else {
                type = "image/*"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Below API 23 sharemsgALLBitmap runs at once; it shares the saved render or
                    // writes a new one first.
                    sharemsgALLBitmap(
                        fileName,
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        actionHelp.data,
                        actionHelp.caption,
                        rtl_play,
                        ll_detail,
                        relativeImage
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and up: ShareAllBitmapWithPermanentCheckListener handles the three
                    // media permissions.
                    Dexter.withActivity(mContext)
                        .withPermissions(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_AUDIO,
                            Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(ShareAllBitmapWithPermanentCheckListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this, actionHelp))
                        .withErrorListener {
                            Toast.makeText(
                                mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                } else {
                    // API 23 to 32: ShareAllBitmapListener handles the storage permission.
                    Dexter.withActivity(mContext)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(ShareAllBitmapListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this, actionHelp))
                        .withErrorListener {
                            Toast.makeText(
                                mContext,
                                "Some Error! ",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .onSameThread()
                        .check()
                }
            }
        }

        /**
         * The category, user, delete and profile helpers only forward to the adapter's methods for
         * those actions.
         */
        private fun onCategoryClick(actionHelp: KRT_ActionHelpK, view: View) {
            categoryRedirect(actionHelp)
        }

        private fun onUserRedirect(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)
        }

        private fun onDeleteClick(actionHelp: KRT_ActionHelpK, position: Int, view: View) {
            // Delete confirmation titled with the delete string and carrying the deletemesg
            // message.
            showAlert_DialogDelete(
                mContext,
                mContext!!.getString(R.string.delete),
                mContext!!.getString(R.string.deletemesg),
                actionHelp,
                position
            )
        }

        private fun onProfileClick(actionHelp: KRT_ActionHelpK, view: View) {
            userRedirectUser(actionHelp)
        }
    }

    // Video post row: thumbnail with an optional blur preview, a download of the watermarked file,
    // WhatsApp and chooser shares, and a content tap that opens the full-screen player.
    inner class VideoTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var recycleviewTags: RecyclerView = itemView.findViewById(R.id.recycleviewTags)

        private var captionlayout: LinearLayout = itemView.findViewById(R.id.captionlayout)
        private var txtCaption: TextView = itemView.findViewById(R.id.txtCaption)

        internal var likeanime: LottieAnimationView = itemView.findViewById(R.id.likeanime)

        internal var user_layout: LinearLayout = itemView.findViewById(R.id.user_layout)
        internal var imgUser: CircleImageView = itemView.findViewById(R.id.imgUser)
        internal var txtUserFullName: TextView = itemView.findViewById(R.id.txtUserFullName)
        internal var textUserStatus: TextView = itemView.findViewById(R.id.textUserStatus)
        internal var txtUserName: TextView = itemView.findViewById(R.id.txtUserName)
        internal var imgMore: ImageView = itemView.findViewById(R.id.imgMore)

        internal var follow: TextView = itemView.findViewById(R.id.follow)

        internal var relativeCatName: RelativeLayout = itemView.findViewById(R.id.relativeCatName)
        internal var imgCatIcon: CircleImageView = itemView.findViewById(R.id.imgCatIcon)
        internal var txtCatName: TextView = itemView.findViewById(R.id.txtCatName)

        internal var relativeContent: RelativeLayout = itemView.findViewById(R.id.relativeContent)
        internal var txtText: HtmlTextView = itemView.findViewById(R.id.txtText)

        internal var imgMainImage: ImageView = itemView.findViewById(R.id.imgMainImage)
        internal var imgVideo: ImageView = itemView.findViewById(R.id.imgVideo)
        internal var txtVideoSize: TextView = itemView.findViewById(R.id.txtVideoSize)


        internal var linearDownload: LinearLayout = itemView.findViewById(R.id.linearDownload)
        internal var imgViewDownload: ImageView = itemView.findViewById(R.id.imgViewDownload)
        internal var video_prog: CircleProgressBar_KRT = itemView.findViewById(R.id.video_prog)
        internal var img_done: ImageView = itemView.findViewById(R.id.img_done)


        internal var linearViewd: LinearLayout? = null
        internal var imgViewd: ImageView? = null
        internal var txtViewd: TextView = itemView.findViewById(R.id.txtViewd)

        private var linearWhatsApp: LinearLayout = itemView.findViewById(R.id.linearWhatsApp)
        private var linearAllShare: LinearLayout = itemView.findViewById(R.id.linearAllShare)
        private var imgWhatsApp: ImageView = itemView.findViewById(R.id.imgWhatsApp)
        private var txtWhatsApp: TextView = itemView.findViewById(R.id.txtWhatsApp)

        private var linearLike: LinearLayout = itemView.findViewById(R.id.linearLike)
        private var imgLike: ImageView = itemView.findViewById(R.id.imgLike)
        private var txtLike: TextView = itemView.findViewById(R.id.txtLike)

        private var linearComment: LinearLayout = itemView.findViewById(R.id.linearComment)
        private var imgComment: ImageView = itemView.findViewById(R.id.imgComment)
        private var txtComment: TextView = itemView.findViewById(R.id.txtComment)


        lateinit var layoutManagerlang: LinearLayoutManager
        private var tagListAdapter: AK__TagListAdapterK? = null

        /**
         * defaultImgae is the random avatar drawable id from onBindViewHolder. The bind mirrors
         * the image row, except that the file name uses the video prefix and downloads and shares
         * use dataWatermark.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, defaultImgae: Int, position: Int) {
            layoutManagerlang = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

            // No tag list gives a null adapter and an empty strip.
            tagListAdapter = if (actionHelp.tagList != null) AK__TagListAdapterK(mContext!!, actionHelp.tagList!!, 0) else null
            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)

            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

            val caption = actionHelp.caption
            // Null and empty captions both hide the caption row. A non-empty caption requires
            // readMoreOption to be set already, or the !! throws.
            if (caption == null || caption.length == 0) {
                captionlayout.visibility = View.GONE
            } else {
                captionlayout.visibility = View.VISIBLE
                readMoreOption!!.addReadMoreTo(txtCaption, actionHelp.caption!!)
            }

            imgUser.setImageResource(defaultImgae)
            // The imgVideo overlay is hidden on every bind.
            imgVideo.visibility = View.GONE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus

            // With a blur image, the blurred bitmap is shown at once. The thumbnail is fetched
            // with submit(), so Glide never writes it into imgMainImage itself; only
            // VideoGlideRequestListener receives the result.
            if (actionHelp.videoThumb != null && actionHelp.videoThumb!!.isNotEmpty()) {
                if (actionHelp.blurImage != null && actionHelp.blurImage!!.isNotEmpty()) {

                    imgMainImage.setImageBitmap(CommonK__AK.getBitmap(actionHelp.blurImage!!))
                    // Spaces become %20 on the blur path: my clip.jpg becomes my%20clip.jpg.
                    val url = actionHelp.videoThumb!!.replace(" ".toRegex(), "%20")

                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(url))
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(VideoGlideRequestListener(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, this))
                        .submit()

                } else {
                    // No blur value: Glide loads the thumbnail into the view with the gray
                    // placeholder, and ImageLoadListener also receives the result.
                    GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.videoThumb!!))
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .listener(ImageLoadListener(this@PVCKN__MyUploadRedirectAdapterK, actionHelp, this))
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgMainImage)
                }

            } else {
                // No thumbnail: the gray image is loaded into the view.
                GlideApp.with(mContext!!).load(R.drawable.default_gray_image_behaviour_krt).into(imgMainImage)
            }

            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)


            // A registration id of 0 means no user is signed in, so the item always shows as not liked
            if (Utils_KRT(mContext).getRegIdVdo() == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }


            // Like and comment taps reuse the adapter's doLike and doComment with this bind's
            // views and position.
            linearLike.setOnClickListener { doLike(actionHelp, position, imgLike, txtLike, likeanime) }
            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener { doComment(actionHelp, position) }
            // Tapping the content opens the full-screen player through privewVideo, not the
            // preview screen.
            relativeContent.setOnClickListener { privewVideo(actionHelp, position) }
            // The name joins CommonK__AK.getVideo(), the post id and the extension
            // getfileExtension takes from data; data!! throws on a null data.
            val fileName = CommonK__AK.getVideo() + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data!!)
            // A file already saved under that name shows the done mark and makes the button
            // unclickable.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!)) {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                linearDownload.isClickable = false
            } else {
                video_prog.visibility = View.GONE
                imgViewDownload.visibility = View.VISIBLE
                img_done.visibility = View.GONE
                linearDownload.isClickable = true
            }
            // Download: below API 23 no runtime permission is needed, API 33+ asks for media permissions
            linearDownload.setOnClickListener { view ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // The file downloaded is dataWatermark, saved under the name derived from
                    // data.
                    downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and up: DownloadPermissionListener handles the media permissions for
                    // this holder.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(DownloadPermissionListener(this@PVCKN__MyUploadRedirectAdapterK, this@VideoTypeViewHolder, fileName, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    // API 23 to 32: DownloadGrantedListener handles WRITE_EXTERNAL_STORAGE.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(DownloadGrantedListener(this@PVCKN__MyUploadRedirectAdapterK, this@VideoTypeViewHolder, fileName, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }
            type = "video/*"
            typeName = "video"
            linearWhatsApp.setOnClickListener { view ->
                type = "video/*"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // A missing file is downloaded from dataWatermark in mode 1, so the share
                    // itself waits for the next tap.
                    sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(SharePermissionListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this@VideoTypeViewHolder, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(ShareGrantedListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this@VideoTypeViewHolder, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }
            linearAllShare.setOnClickListener { view ->
                type = "video/*"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // A missing file is downloaded in mode 2 and shared as soon as it lands.
                    sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.dataWatermark, actionHelp.caption)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(ShareAllPermissionListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this@VideoTypeViewHolder, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(ShareAllGrantedListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this@VideoTypeViewHolder, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }
            relativeCatName.setOnClickListener { categoryRedirect(actionHelp) }
            if (actionHelp.userImage == null || actionHelp.userImage!!.length == 0) {
                imgUser.setImageResource(defaultImgae)
            } else {
                GlideApp.with(mContext!!)
                    .load(KRT_MyImageModelK(actionHelp.userImage!!))
                    .placeholder(defaultImgae)
                    .error(defaultImgae)
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imgUser)
            }



            user_layout.setOnClickListener { userRedirectUser(actionHelp) }
            // The more icon is always a delete icon here.
            imgMore.setImageDrawable(mContext!!.getResources().getDrawable(R.drawable.ic_delete_forever_vgsd))
            // The confirmation dialog passes this post and position to
            // PVCKN_ShowAlertDeleteListener.
            imgMore.setOnClickListener { showAlert_DialogDelete(mContext, mContext!!.getString(R.string.delete), mContext!!.getString(R.string.deletemesg), actionHelp, position) }

            // follow is hidden on every bind; its listener would open the uploader's screen.
            follow.beGone()
            follow.setOnClickListener { userRedirectUser(actionHelp) }
        }
    }

    // This is an inner class so it can read the adapter's mContext and readMoreOption. Both
    // must be set before binding, or the !! calls throw.
    inner class GifTypeViewHolder internal constructor(view: View) :
            RecyclerView.ViewHolder(view) {

        //Layout Click
        internal var linearViewd: LinearLayout? = null
        internal lateinit var linearDownload: LinearLayout
        internal lateinit var linearWhatsApp: LinearLayout
        internal lateinit var linearAllShare: LinearLayout
        internal lateinit var linearLike: LinearLayout
        internal lateinit var linearComment: LinearLayout

        //TextView
        internal lateinit var txtViewd: TextView
        internal lateinit var txtWhatsApp: TextView
        internal lateinit var txtLike: TextView
        internal lateinit var txtComment: TextView
        internal lateinit var txtGif: TextView

        //ImageView
        internal lateinit var imgMainImage: ImageView
        internal var imgViewd: ImageView? = null
        internal lateinit var imgViewDownload: ImageView
        internal lateinit var img_done: ImageView
        internal lateinit var imgWhatsApp: ImageView
        internal lateinit var imgLike: ImageView
        internal lateinit var imgComment: ImageView
        lateinit var layoutManagerlang: LinearLayoutManager
        var tagListAdapter: AK__TagListAdapterK? = null

        //Progress
        internal lateinit var progressGif: ProgressBar
        internal lateinit var video_prog: CircleProgressBar_KRT

        //Relative
        internal lateinit var relativeContent: RelativeLayout

        //Html
        internal lateinit var txtText: HtmlTextView

        internal lateinit var captionlayout: LinearLayout
        internal lateinit var txtCaption: TextView
        lateinit var recycleviewTags: RecyclerView
        private lateinit var imgUser: CircleImageView
        private lateinit var txtUserFullName: TextView
        private lateinit var textUserStatus: TextView
        private lateinit var imgMore: ImageView
        private lateinit var follow: TextView
        private lateinit var likeanime: LottieAnimationView
        private lateinit var relativeCatName: RelativeLayout
        private lateinit var txtCatName: TextView
        private lateinit var user_layout: LinearLayout
        internal lateinit var txtUserName: TextView
        internal lateinit var imgCatIcon: CircleImageView


        /**
         * Assigns every lateinit view; linearViewd and imgViewd stay null.
         */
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


        /**
         * Binds a GIF post. Tag strip, caption, avatar, counts, like icon and buttons follow the
         * video row; the main image is a GIF load when data contains .gif and a still image load
         * otherwise.
         */
        internal fun bindData(actionHelp: KRT_ActionHelpK, id: Int, position: Int) {

            layoutManagerlang = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            tagListAdapter = actionHelp.tagList?.let {
                AK__TagListAdapterK(
                        mContext!!,
                        it,
                        0
                )
            }
            tagData(layoutManagerlang, tagListAdapter, actionHelp, recycleviewTags)

            if (appInstalledOrNot("com.whatsapp")) {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.vc_whatsapp_krt))
            } else {
                imgWhatsApp.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.video_share_pvckn))
            }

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
            // The GIF progress bar is shown first; only non-GIF data hides it here, together with
            // the GIF label.
            progressGif.visibility = View.VISIBLE
            txtUserFullName.text = actionHelp.userName
            textUserStatus.text = actionHelp.userStatus

            // contains with ignoreCase true matches anywhere in the url: x/a.GIF?s=1 counts as a
            // GIF.
            if (!actionHelp.data.contains(".gif", true)) {
                progressGif.visibility = View.GONE
                txtGif.visibility = View.GONE
                // spaces in the address are encoded as %20
                GlideApp.with(mContext!!)
                        .load(KRT_MyImageModelK(actionHelp.data.replace(" ".toRegex(), "%20")))
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .error(R.drawable.default_gray_image_behaviour_krt)
                        .priority(Priority.IMMEDIATE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imgMainImage)
            } else {
                // GIF data loads with asGif, the gray placeholder and GifTypeGlideListener, which
                // is given this holder.
                GlideApp.with(mContext!!).asGif()
                        .placeholder(R.drawable.default_gray_image_behaviour_krt)
                        .listener(GifTypeGlideListener(this)).load(KRT_MyImageModelK(actionHelp.data)).into(imgMainImage)

            }
            txtCatName.text = actionHelp.categoryName
            txtViewd.text = "0"
            txtWhatsApp.text = actionHelp.share.toString()
            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)

            // a registration id of 0 always shows the unliked icon
            if (Utils_KRT(mContext).regIdVdo == 0) {
                imgLike.setImageResource(R.drawable.vc_unlike_krt)
            } else {
                if (!actionHelp.isLike) {
                    imgLike.setImageResource(R.drawable.vc_unlike_krt)
                } else {
                    imgLike.setImageResource(R.drawable.vc_like_pvckn)
                }
            }

            linearLike.setOnClickListener {
                doLike(actionHelp, position, imgLike, txtLike, likeanime)
            }

            txtComment.text = CommonK__AK.numberCalculation(actionHelp.comment)
            linearComment.setOnClickListener { doComment(actionHelp, position) }
            relativeContent.setOnClickListener { privew(actionHelp, position) }

            // The name joins CommonK__AK.gif, the post id and the extension taken from data; the
            // download check and both shares use it.
            val fileName = CommonK__AK.gif + actionHelp.id + CommonK__AK.getfileExtension(actionHelp.data)

            when {
                // Saved already: done mark shown and the button unclickable; otherwise the
                // download icon is shown and the button is clickable.
                AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, mContext!!) -> {
                    video_prog.visibility = View.GONE
                    imgViewDownload.visibility = View.GONE
                    img_done.visibility = View.VISIBLE
                    linearDownload.isClickable = false
                }
                else -> {
                    video_prog.visibility = View.GONE
                    imgViewDownload.visibility = View.VISIBLE
                    img_done.visibility = View.GONE
                    linearDownload.isClickable = true

                }
            }

            linearDownload.setOnClickListener {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // GIF rows download data itself, not a watermark url.
                    downLoadFile(video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.data)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and up: GifTypeDownloadPermissionListener; API 23 to 32:
                    // GifTypeDownloadPermissionSimpleListener.
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(GifTypeDownloadPermissionListener(this@PVCKN__MyUploadRedirectAdapterK, this@GifTypeViewHolder, fileName, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(GifTypeDownloadPermissionSimpleListener(this@PVCKN__MyUploadRedirectAdapterK, this@GifTypeViewHolder, fileName, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }

            type = "image/*"
            typeName = "gif"

            // The same GifTypeSharePermissionListener handles the media permissions on API 33 and
            // up and the storage permission below it.
            linearWhatsApp.setOnClickListener {
                type = "image/*"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Missing file: downloaded from data in mode 1, and shared on a later tap.
                    sharemsg(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.data, actionHelp.caption)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(GifTypeSharePermissionListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this@GifTypeViewHolder, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(GifTypeSharePermissionListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this@GifTypeViewHolder, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }

            // GifTypeShareAllPermissionListener handles both permission sets; below API 23
            // sharemsgALL runs directly and shares as soon as the download lands.
            linearAllShare.setOnClickListener {
                type = "image/*"
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    sharemsgALL(fileName, video_prog, imgViewDownload, img_done, linearDownload, fileName, actionHelp.data, actionHelp.caption)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_AUDIO,
                        Manifest.permission.READ_MEDIA_VIDEO).withListener(GifTypeShareAllPermissionListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this@GifTypeViewHolder, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                } else {
                    Dexter.withActivity(mContext).withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(GifTypeShareAllPermissionListener(this@PVCKN__MyUploadRedirectAdapterK, fileName, this@GifTypeViewHolder, actionHelp)).withErrorListener { error -> Toast.makeText(mContext, "Some Error! ", Toast.LENGTH_SHORT).show() }.onSameThread().check()
                }
            }

            relativeCatName.setOnClickListener { categoryRedirect(actionHelp) }

            user_layout.setOnClickListener { userRedirectUser(actionHelp) }
            // The more icon becomes a delete icon that opens the confirmation; follow is hidden as
            // in the other rows.
            imgMore.setImageDrawable(mContext!!.resources.getDrawable(R.drawable.ic_delete_forever_vgsd))
            imgMore.setOnClickListener { showAlert_DialogDelete(mContext, mContext!!.getString(R.string.delete), mContext!!.getString(R.string.deletemesg), actionHelp, position) }
            follow.beGone()
            follow.setOnClickListener { userRedirectUser(actionHelp) }
        }
    }

    // View type codes. Post codes equal the action numbers they come from, so action 3 gives
    // VIDEO_TYPE 3; TYPE_LOAD is 5, a number no action maps to.
    companion object {

        private const val TYPE_STATUS = 0
        private const val TEXT_TYPE = 1
        private const val IMAGE_TYPE = 2
        private const val VIDEO_TYPE = 3
        private const val GIF_TYPE = 4
        private const val TYPE_VIDEO_ONLY = 6
        private const val TYPE_IMAGE_ONLY = 7
        private const val TYPE_LOAD = 5

        /**
         * Preference file name read from CommonK__AK when the companion is initialised; init opens
         * it in private mode.
         */
        private val mypreference = CommonK__AK.pref_name


    }


}
