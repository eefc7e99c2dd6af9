/*
 * Handles the row actions of a filtered video list built from KRT_ActionHelpK items: liking,
 * opening comments, opening category or user screens, and sharing text or a saved video. Like and
 * comment first read a stored registration id. When it is zero they record request code 301 or 302
 * and open the login activity, keeping the item, position and row views in fields so
 * onActivityResult can run the action again. A like is sent as an encrypted JSON body through the
 * Retrofit API, and the decrypted "status" decides which icon and count the row shows. Sharing
 * builds a message from string resources plus a sharing URL and starts an ACTION_SEND intent.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.orhanobut.logger.Logger
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.AK_VideoLoginK
import com.zenmenix.kethy.krt__sdownloader.CommentActivityK_VGSD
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

// Adapter for the filtered video list: likes, comments, category and user redirects, and sharing.
class NEWFilterAllVideoAdapterK__AK(mContext:Activity?, modelList: ArrayList<KRT_ActionHelpK>, w: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Activity? = null
    /**
     * Optional callback: each share method calls its kmaijLo just before starting a share intent,
     * and skips the call when this is null.
     */
    var kamaoListner: KamaoListaner? = null
    internal var mContext: Activity? = mContext
    /**
     * Picks who opens the login screen: 0 means the parent fragment, any other value means the
     * activity.
     */
    private var iw: Int = w
    private var type: String? = null
    /**
     * Item of the last like or comment attempt, kept with Rposition so onActivityResult can replay
     * it after login; each new attempt overwrites it.
     */
    lateinit var ractionHelp: KRT_ActionHelpK
    /**
     * Screen-origin code passed to the comment screen and the like counter. categoryRedirect acts
     * only for 0, 2 or 4 and userRedirectUser only for 0, 1 or 4; other values make them do
     * nothing.
     */
    var whereFrom: Int = 0
    private var Rposition: Int = 0
    /**
     * Row views of the last like attempt; only doLikeResult sets them, so the 302 replay needs a
     * like to have been tried first.
     */
    lateinit var rimgLike: ImageView
    lateinit var rtxtLike: TextView
    lateinit var likeanime: LottieAnimationView
    /**
     * Holds the most recent like request; each like replaces it.
     */
    internal lateinit var call: Call<String>
    /**
     * Checked before each like so no request is built while offline.
     */
    private var cd: ConnectionDetectorK__AK = ConnectionDetectorK__AK(mContext)
    private val mAPIService: AK__ApiInterfaceK? = ApiUtilsK__VGSD.getAPIService(mContext)
    private val parentFragment: Fragment? = null
    /**
     * A no-argument Handler binds to the looper of the thread that builds the adapter, so the
     * delayed like reset runs on that thread.
     */
    private val handler: Handler = Handler()

    /**
     * kmaijLo is the hook the share methods call before launching their intents.
     */
    interface KamaoListaner {
        fun kmaijLo()
        fun kmaijLoYR(type: String, shareText: String, apkURI: Uri, mContext: Context)
    }

    /**
     * Opens the comment screen for the item, or sends the user to login first and stores item and
     * position for the replay.
     */
    private fun doCommentResult(item:KRT_ActionHelpK, position:Int) {
        ractionHelp = item
        Rposition = position

        // The id is read again on every call, so a replay after a finished login sees the new
        // value and takes the comment branch.
        val regIdVdo = Utils_KRT(mContext).regIdVdo
        if (regIdVdo == 0) {                    //user not logged in
            // Stores 301 in the shared holder and also uses it as the request code, marking a
            // pending comment.
            VGSD_DataHolderK.setData(301)
            if (iw == 0) {
                parentFragment!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 301)
            } else {
                mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 301)

            }

        } else {

            // Passes the item id, the screen origin and the row position so the comment screen can
            // report back for the right row.
            val intent = Intent()
            intent.component = mContext?.let { ComponentName(it, CommentActivityK_VGSD::class.java) }
            intent.putExtra("generalInfoId", item.id)
            intent.putExtra("whereFrom", whereFrom)
            intent.putExtra("position", position)
            mContext!!.startActivity(intent)
        }
    }

    /**
     * Passes its arguments straight to doLikeResult.
     */
    private fun doLike(item:KRT_ActionHelpK, position:Int, rimgLike:ImageView, rtxtLike:TextView, likeanime:LottieAnimationView) {
        doLikeResult(item, position, rimgLike, rtxtLike, likeanime)
    }

    /**
     * Saves all arguments in fields before anything else so a login detour can replay the like on
     * the same row views.
     */
    private fun doLikeResult(item:KRT_ActionHelpK, position:Int, rimgLike:ImageView, rtxtLike:TextView, likeanime:LottieAnimationView) {
        ractionHelp = item
        Rposition = position
        this.rimgLike = rimgLike
        this.rtxtLike = rtxtLike
        this.likeanime = likeanime

        val regIdVdo = Utils_KRT(mContext).regIdVdo
        if (regIdVdo == 0) {                    //user not logged in
            // Same pattern as the comment path, with 302 marking a pending like.
            VGSD_DataHolderK.setData(302)
            if (iw == 0) {
                parentFragment!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 302)
            } else {
                mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 302)
            }

        } else {
            if (cd.isConnectingToInternet) {
                // The request carries the item id and the registration id; a JSONException is only
                // printed, and the request still goes out.
                val req = JSONObject()
                try {
                    req.put("generalInfoId", item.id)
                    req.put("regId", Utils_KRT(mContext!!).regIdVdo)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                var body:RequestBody? = null
                try {
                    // The JSON text is encrypted with CryptoK__AK and wrapped in a body with a
                    // JSON media type; any exception here is only printed.
                    body = CryptoK__AK.Encrypt(req.toString(), mContext).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                call = mAPIService!!.likeByUser(body)
                // enqueue sends the request asynchronously; Retrofit on Android delivers these
                // callbacks on the main thread, where the row views are changed.
                call.enqueue(object : Callback<String> {
                    override fun onResponse(callback:Call<String>, response:Response<String>) {
                        if (mContext != null) {
                            if (response.code() == 200) {
                                val resp = response.body()!!.toString()
                                var jsonObject: JSONObject? = null
                                try {
                                    // If decryption or parsing fails, the callback returns and
                                    // leaves the row as it was.
                                    jsonObject = JSONObject(CryptoK__AK.Decrypt(resp, mContext))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    return
                                }

                                try {
                                    // A true status counts as liked: the counter is updated with
                                    // true, and the animation replaces the icon and count.
                                    if (jsonObject!!.getBoolean("status")) {
                                        LikeCounterK_PVCKN(mContext!!, whereFrom, position, true, item.id)
                                        // Uses the likeanime parameter of this row, not the
                                        // adapter field that a later like on another row replaces.
                                        likeanime.visibility = View.VISIBLE
                                        rimgLike.visibility = View.GONE
                                        rtxtLike.visibility = View.GONE

                                        // play the like animation briefly, then show the liked icon again
                                        handler.postDelayed({
                                            rimgLike.visibility = View.VISIBLE
                                            rtxtLike.visibility = View.VISIBLE
                                            likeanime.visibility = View.GONE
                                            rimgLike.setImageResource(R.drawable.vc_like_pvckn)
                                            rtxtLike.text = CommonK__AK.numberCalculation(item.like)
                                        }, 1010)

                                    } else {
                                        // A false status counts as unliked: the counter gets false
                                        // and the row shows the unlike drawable with the formatted
                                        // like count.
                                        LikeCounterK_PVCKN(mContext!!, whereFrom, position, false, item.id)
                                        rimgLike.setImageResource(R.drawable.vc_unlike_krt)
                                        rtxtLike.text = CommonK__AK.numberCalculation(item.like)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            } else if (response.code() == 404) {
                                // HTTP 404 gets the same generic alert as the other failures.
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

                    // Called for transport errors such as timeouts, and shows the generic alert.
                    override fun onFailure(call:Call<String>, t:Throwable) {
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
        // Switches on resultCode, not requestCode, so the login screen must return 301 or 302 as
        // its result code; any other value does nothing.
        when (resultCode) {
            301 -> {
                doCommentResult(ractionHelp, Rposition)
            }
            302 -> {
                doLikeResult(ractionHelp, Rposition, rimgLike, rtxtLike, likeanime)
            }
        }
    }

    fun categoryRedirect(actionHelp:KRT_ActionHelpK) {
        // Opens the category screen for the item's category, with uploadedBy 0 and the current
        // whereFrom.
        if (whereFrom == 0 || whereFrom == 2 || whereFrom == 4) {
            val intent = Intent(mContext, OtherCategoryActivityK__AK::class.java)
            intent.putExtra("categoryId", actionHelp.categoryId)
            intent.putExtra("categoryImage", actionHelp.categoryImage)
            intent.putExtra("categoryName", actionHelp.categoryName)
            intent.putExtra("uploadedBy", 0)
            intent.putExtra("whereFrom", whereFrom)
            // REORDER_TO_FRONT brings an existing instance of the activity forward instead of
            // stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            mContext!!.startActivity(intent)
        }
    }

    /**
     * Opens the uploader's post list through the category-style extras: categoryId 0, the user's
     * image and name, and whereFrom always 0.
     */
    fun userRedirectUser(actionHelp:KRT_ActionHelpK) {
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
     * Shares text only. Example: caption "Hi" and data "abc" give "Hi \nabc \n\n" + message1 + "
     * \n\n" + URL + "\n\n" + message2, where message1 and message2 each end in a newline.
     */
    fun sharemsgTALL(data:String, caption:String) {
        if (kamaoListner!=null){
            kamaoListner!!.kmaijLo()
        }

        val shareMessage1 = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val shareMessage2 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val URL = Utils_KRT(mContext).getsharingurl()
        val shareMessage:String
        // With an empty caption the message starts directly with data.
        if (caption.isEmpty()) shareMessage = data + " \n\n" + shareMessage1 + "\n\n" + URL + "\n\n" + shareMessage2
        else shareMessage = caption + " \n" + data + " \n\n" + shareMessage1 + " \n\n" + URL + "\n\n" + shareMessage2

        val shareintent = Intent()
        shareintent.action = Intent.ACTION_SEND
        type = "text/plain"
        shareintent.type = type
        shareintent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareintent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))  //optional
        mContext!!.startActivity(shareintent)
    }

    /**
     * Shares the video file named FileName from the app folder when it exists; otherwise it passes
     * the progress views, fileName, data1 and caption to downLoadFileAndShare with mode 2.
     */
    fun sharemsgALL(FileName:String, video_prog:CircleProgressBar_KRT, imgViewDownload:ImageView, img_done:ImageView, linearDownload:LinearLayout, fileName:String, data1:String, caption:String) {
        val shareMessage1 = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val shareMessage2 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val URL = Utils_KRT(mContext).getsharingurl()
        val shareMessage:String
        // Unlike the text share, this message leaves out the data text and keeps only the caption,
        // the fixed lines and the URL.
        if (caption.isEmpty()) shareMessage = shareMessage1 + " \n\n" + URL + "\n\n" + shareMessage2
        else shareMessage = caption + " \n\n" + shareMessage1 + " \n\n" + URL + "\n\n" + shareMessage2

        val videoNams = File(AK_StorageUtilsK.getAppNameFolder(mContext!!), FileName)
        if (videoNams.exists()) {
            if (kamaoListner!=null){
                kamaoListner!!.kmaijLo()
            }
            // The authority packageName + ".provider" must match a FileProvider declared in the
            // manifest, or getUriForFile throws IllegalArgumentException.
            val photoURI = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", videoNams)
            val shareintent = Intent()
            shareintent.action = Intent.ACTION_SEND
            type = "video/*"
            shareintent.type = type
            shareintent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            shareintent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))  //optional
            shareintent.putExtra(Intent.EXTRA_STREAM, photoURI)
            mContext!!.startActivity(shareintent)
        } else
            downLoadFileAndShare(video_prog, imgViewDownload, img_done, linearDownload, fileName, data1, caption, 2)
    }

    /**
     * Returns true when PackageManager finds a package with the given name, and false when
     * getPackageInfo throws NameNotFoundException.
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

    companion object

}
