/*
 * Connects a list's item actions to network calls and to other screens: liking a post, opening a
 * category or uploader screen, and sharing text or a stored file. Set mContext first, because its
 * setter builds the API service, connection detector and Handler that the like flow needs. A like
 * first reads a stored registration id. When that id is 0, it opens the login screen with request
 * code 304 and keeps the item and views so that onActivityResult can run the like again. Sharing
 * builds a message from the caption, app strings and sharing URL, then targets one hard-coded
 * messaging package if it can be launched, or sends an untargeted ACTION_SEND otherwise.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.AK_VideoLoginK
import com.zenmenix.kethy.krt__sdownloader.OtherCategoryActivityK__AK
import com.zenmenix.kethy.krt__sdownloader.UserPostActivityK_AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.LikeCounterK_PVCKN
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Adapter that handles liking, category and user redirects, and sharing of downloaded items.
class UserPostRedirectAdapterK_PVCKN : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Setting a non-null Activity also creates the API service, the connection detector and a
     * Handler bound to the calling thread's Looper. Setting null keeps the previous ones.
     */
    var mContext: Activity? = null
        set(value) {
            field = value
            value?.let {
                mAPIService = ApiUtilsK__VGSD.getAPIService(it)
                cd = ConnectionDetectorK__AK(it)
                handler = Handler()
            }
        }
    /**
     * MIME type applied to every share intent built below; it stays null until setType is called.
     */
    private var type: String? = null

    fun setType(type: String) {
        this.type = type
    }

    private var kamaoListner: KamaoListaner? = null
    /**
     * Holds the most recent like request; each call to doLikeResult replaces it.
     */
    internal lateinit var call: Call<String?>
    /**
     * Code for the source screen, read by the redirect methods: category redirects run only for 0
     * or 2, and user redirects only for 0. Only this class can change it.
     */
    var whereFrom = 0
        private set
    /**
     * This field and the lateinit ones below hold the last like request's arguments so
     * onActivityResult can replay it after login. Reading them before doLikeResult has run once
     * throws UninitializedPropertyAccessException.
     */
    private var Rposition = 0
    private lateinit var ractionHelp: KRT_ActionHelpK
    private lateinit var rimgLike: ImageView
    private lateinit var rtxtLike: TextView
    private lateinit var likeanime: LottieAnimationView

    private lateinit var mAPIService: AK__ApiInterfaceK
    private lateinit var cd: ConnectionDetectorK__AK

    private lateinit var handler: Handler

    /**
     * Called just before a share intent is started or a file share begins.
     */
    interface KamaoListaner {
        fun kmaijLo()
    }

    private fun doLikeResult(
        actionHelp: KRT_ActionHelpK,
        position: Int,
        imgLike: ImageView,
        txtLike: TextView,
        loti: LottieAnimationView
    ) {
        // Store the arguments first so that a replay after login, with result 304, reuses the same
        // item and views.
        ractionHelp = actionHelp
        Rposition = position
        rimgLike = imgLike
        rtxtLike = txtLike
        likeanime = loti
        val regIdData = Utils_KRT(mContext).regIdVdo
        // A regId of 0 skips the request and goes to the login branch at the end.
        if (regIdData != 0) {
            if (cd.isConnectingToInternet()) {
                // If encryption throws, body stays null and the call below is still made with it.
                var body: RequestBody? = null
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("generalInfoId", actionHelp.id)
                    // The request JSON carries the item id and the same regId that was checked
                    // above.
                    jsonObject.put("regId", Utils_KRT(mContext!!).regIdVdo)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                try {
                    // The JSON text is encrypted by CryptoK__AK and sent as the raw body, labelled
                    // as UTF-8 JSON.
                    body = CryptoK__AK.Encrypt(jsonObject.toString(), mContext)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                call = mAPIService.likeByUser(body)
                call.enqueue(object : Callback<String?> {
                    override fun onResponse(call: Call<String?>, response: Response<String?>) {
                        when {
                            // Responses that arrive after mContext is cleared are dropped, since
                            // every branch needs it for strings, dialogs or the counter.
                            mContext != null -> {
                                if (response.code() == 200) {
                                    // A 200 body is encrypted; if decryption or parsing fails, the
                                    // method returns without any UI change.
                                    val result = response.body()!!
                                    try {
                                        var objOne: JSONObject? = null
                                        try {
                                            objOne =
                                                JSONObject(CryptoK__AK.Decrypt(result, mContext))
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            return
                                        }
                                        // When status is true, the counter is told true, and the
                                        // Lottie animation replaces the icon and count for 1010 ms
                                        // before the liked icon and count come back.
                                        if (objOne!!.getBoolean("status")) {
                                            LikeCounterK_PVCKN(mContext!!,whereFrom,position,true,actionHelp.id)
                                            likeanime.visibility = View.VISIBLE
                                            imgLike.visibility = View.GONE
                                            txtLike.visibility = View.GONE

                                            // Runs on the Handler made in the mContext setter, so
                                            // the views are restored on that Looper's thread after
                                            // the delay.
                                            handler.postDelayed({
                                                imgLike.visibility = View.VISIBLE
                                                txtLike.visibility = View.VISIBLE
                                                likeanime.visibility = View.GONE
                                                imgLike.setImageResource(R.drawable.vc_like_pvckn)
                                                txtLike.text =
                                                    CommonK__AK.numberCalculation(actionHelp.like)
                                            }, 1010)
                                        } else {
                                            // When status is false, the counter is told false, and
                                            // the unlike icon and count appear at once with no
                                            // animation.
                                            LikeCounterK_PVCKN(mContext!!,whereFrom,position,false,actionHelp.id)
                                            imgLike.setImageResource(R.drawable.vc_unlike_krt)
                                            txtLike.text =
                                                CommonK__AK.numberCalculation(actionHelp.like)
                                        }
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                } else if (response.code() == 404) {
                                    // A 404 shows the generic error dialog.
                                    showAlert_Dialog(
                                        mContext, mContext!!.getString(R.string.something_wrong),
                                        mContext!!.getString(R.string.check_internet_try_later), false
                                    )
                                } else {
                                    try {
                                        // For any other code, the dialog shows only if the error
                                        // body parses as JSON; a missing or non-JSON body ends in
                                        // a caught exception and no dialog.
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

                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        // A transport failure shows the same dialog unless mContext has been
                        // cleared.
                        if (mContext == null) return
                        showAlert_Dialog(
                            mContext,
                            mContext!!.getString(R.string.something_wrong),
                            mContext!!.getString(R.string.check_internet_try_later),
                            false
                        )
                    }
                })
            } else {
                // When offline, the dialog shows and no request is sent.
                showAlert_Dialog(
                    mContext,
                    mContext!!.getString(R.string.something_wrong),
                    mContext!!.getString(R.string.check_internet_try_later),
                    false
                )
            }
        } else {
            // Stores 304 and starts login with request code 304, matching the replay branch in
            // onActivityResult.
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
     * The host Activity must forward its result here. The branch is chosen by resultCode: 303 runs
     * doCommentResult and 304 replays the stored like; requestCode, data and other codes are
     * ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            303 -> {
                doCommentResult(ractionHelp, Rposition)
            }
            304 -> {
                doLikeResult(ractionHelp, Rposition, rimgLike, rtxtLike, likeanime)
            }
        }
    }

    fun categoryRedirect(actionHelp: KRT_ActionHelpK) {
        // Only when whereFrom is 0 or 2; for any other value nothing happens.
        if (whereFrom == 0 || whereFrom == 2) {
            val i = Intent(mContext, OtherCategoryActivityK__AK::class.java)
            i.putExtra("categoryId", actionHelp.categoryId)
            i.putExtra("categoryImage", actionHelp.categoryImage)
            i.putExtra("categoryName", actionHelp.categoryName)
            // uploadedBy 0 marks a category listing, in contrast to the user redirect, which puts
            // the uploader id here.
            i.putExtra("uploadedBy", 0)
            i.putExtra("whereFrom", whereFrom)
            // REORDER_TO_FRONT brings an existing instance of the screen forward instead of
            // stacking a new one.
            i.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            mContext!!.startActivity(i)
        }
    }

    fun userRedirectUser(actionHelp: KRT_ActionHelpK) {
        if (whereFrom == 0) {
            Log.e("ssss", "sssssssss")
            val i = Intent(mContext, UserPostActivityK_AK::class.java)
            // The user screen reuses the category extras keys: categoryId is 0, and the image and
            // name keys carry the uploader's image and name.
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
     * Shares text only, with no file stream. data is placed in the message body, under the caption
     * when there is one.
     */
    fun sharemsgT(data: String, caption: String) {
        kamaoListner?.kmaijLo()
        val mWhatsappInstalledOrNot = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")
        val text =
            mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val textAdd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val appUrl = Utils_KRT(mContext).getsharingurl()
        // For example, with an empty caption the text is data, a blank line, the download line, a
        // blank line, the URL, a blank line and the add line; a non-empty caption adds itself and
        // a blank line on top.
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

        // A non-null launch intent is taken to mean the target package is installed, so the share
        // is pinned to it.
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

            // Otherwise the same ACTION_SEND is sent without a package, so the system picks the
            // receiver.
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
     * Shares a stored file with text. If the file is not found, it passes the progress views,
     * shareFileName, data1 and caption to downLoadFileAndShare with a final argument of 1.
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

        // Unlike sharemsgT, the data is not put into the text here, and a space comes before some
        // line breaks.
        sharetext = if (caption.isEmpty()) {
            "$text \n\n$appUrl\n\n$textAdd"
        } else {
            "$caption \n\n$text \n\n$appUrl\n\n$textAdd"
        }


        if (mWhatsappInstalledOrNot) {

            // When the target package is installed, the file is looked up in the folder from
            // AK_StorageUtilsK; otherwise the branch below uses a different folder, so a file
            // stored in one is not found by the other.
            val myDir = File(AK_StorageUtilsK.getAppNameFolder(mContext!!), fileName)

            if (myDir.exists()) {

                kamaoListner?.kmaijLo()
                // The authority packageName plus ".provider" must match a FileProvider declared
                // for this app, and the file must lie under its configured paths, or getUriForFile
                // throws.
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
                // A missing file is handed to downLoadFileAndShare with the progress views and the
                // final argument 1.
                downLoadFileAndShare(video_prog,imgViewDownload,img_done,linearDownload,shareFileName,data1,caption,1)
            }
        } else {

            // This fallback looks in a folder under the external storage root, named by the
            // app_name string from the com.hbb20 resources.
            val root = Environment.getExternalStorageDirectory().toString()
            val myDir = File(root + "/" + mContext!!.resources.getString(com.hbb20.R.string.app_name), fileName)

            if (myDir.exists()) {
                kamaoListner?.kmaijLo()
                // Same FileProvider authority as the branch above.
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
                // As in the branch above, a missing file goes to downLoadFileAndShare with the
                // final argument 1.
                downLoadFileAndShare(video_prog,imgViewDownload,img_done,linearDownload,shareFileName,data1,caption,1)
            }
        }
    }
}
