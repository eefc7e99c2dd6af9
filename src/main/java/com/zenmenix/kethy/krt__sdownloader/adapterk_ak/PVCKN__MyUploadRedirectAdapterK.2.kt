/*
 * Backs a RecyclerView of posts with the actions a row offers: liking a post through an encrypted
 * API call, sharing its text or a saved media file, and opening category or uploader screens. A
 * like first checks for a signed-in user; when there is none, the row's item, position and views
 * are kept in fields and the login screen is started, and the host activity must pass its result
 * to onActivityResult so the like or comment is replayed from those fields. Request bodies are
 * JSON encrypted with CryptoK__AK, and replies are decrypted the same way before use. The
 * whereFrom value given at construction decides which redirects run and is passed to the like
 * counter and the category screen.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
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

/**
 * mContext is the host activity, used for strings, intents and the login round trip; most members
 * dereference it with !!, so it must be non-null whenever a row action runs.
 */
class PVCKN__MyUploadRedirectAdapterK(var mContext: Activity?,
                                      var whereFrom: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mAPIService: AK__ApiInterfaceK                          // instance of API interface
    private lateinit var cd: ConnectionDetectorK__AK                              // internet connection detector
    /**
     * Optional callback whose kmaijLo() fires just before a share intent is built; when it is
     * null, shares go ahead without it.
     */
    private var kamaoListner: KamaoListaner? = null
    /**
     * MIME type for the text-only share in sharemsgT; file shares ask the content resolver
     * instead.
     */
    private var type: String? = "text/plain"

    internal lateinit var call: Call<String>                                     // Call for API
    /**
     * Bound to the main looper, so the delayed restore of the like views after the animation runs
     * on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * These saved values let onActivityResult replay an action after login; because they are
     * lateinit, a result of 99 or 98 arriving before any doLikeResult call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ractionHelp: KRT_ActionHelpK
    private var Rposition: Int = 0
    lateinit var rimgLike: ImageView
    lateinit var rtxtLike: TextView
    lateinit var likeanime: LottieAnimationView


    /**
     * Saves its arguments into the replay fields first, then either sends the like, shows an
     * offline alert, or defers to login, so a later replay always uses the row that was last
     * tapped.
     */
    private fun doLikeResult(actionHelp: KRT_ActionHelpK, position: Int, imgLike: ImageView, txtLike: TextView, loti: LottieAnimationView) {
        ractionHelp = actionHelp
        Rposition = position
        rimgLike = imgLike
        rtxtLike = txtLike
        likeanime = loti

        val regId = Utils_KRT(mContext).regIdVdo

        // A stored regId of null or 0 means no signed-in user, so the like is deferred to the login
        // screen; any other value goes on to send the like.
        if (regId != null && regId != 0) {
            // With no connection, the alert is shown and no request is built.
            if (cd.isConnectingToInternet()) {
                val `object` = JSONObject()
                try {
                    `object`.put("generalInfoId", actionHelp.id)
                    // Sends a payload shaped like {"generalInfoId": <item id>, "regId": <int>};
                    // regId is converted with toInt() before it is put into the JSON.
                    `object`.put("regId", Utils_KRT(mContext!!).regIdVdo.toInt())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }



                var body: RequestBody? = null


                try {
                    // If encryption throws, the exception is only printed, and body stays null but
                    // is still passed to likeByUser below.
                    body = CryptoK__AK.Encrypt(`object`.toString(), mContext).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                call = mAPIService!!.likeByUser(body)

                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // these callbacks on the main thread, so the views can be changed directly.
                call.enqueue(object : Callback<String> {
                    override fun onResponse(callback: Call<String>, response: Response<String>) {
                        // mContext is a var, so this check skips all UI work if it has been
                        // cleared while the request was in flight.
                        if (mContext != null) {
                            if (response.code() == 200) {
                                val res = response.body()!!.toString()
                                try {
                                    var o: JSONObject? = null
                                    try {
                                        // A reply that fails to decrypt or parse ends the callback
                                        // silently, leaving the like icon and count unchanged.
                                        o = JSONObject(CryptoK__AK.Decrypt(res, mContext))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        return
                                    }


                                    // A true status is taken as the post now being liked: the
                                    // Lottie view replaces the icon and count, and after 1010 ms
                                    // they come back with the liked drawable. The count is read
                                    // from actionHelp.like only when the delay ends, so any change
                                    // made to it in between is shown.
                                    if (o!!.getBoolean("status")) {
                                        LikeCounterK_PVCKN(mContext!!, whereFrom, position, true, actionHelp.id)

                                        likeanime!!.visibility = View.VISIBLE
                                        imgLike.visibility = View.GONE
                                        txtLike.visibility = View.GONE

                                        handler!!.postDelayed({
                                            imgLike.visibility = View.VISIBLE
                                            txtLike.visibility = View.VISIBLE
                                            likeanime!!.visibility = View.GONE
                                            imgLike.setImageResource(R.drawable.vc_like_pvckn)
                                            txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)
                                        }, 1010)

                                    } else {
                                        // A false status is taken as unliked: the unlike drawable
                                        // and the count are set at once, with no animation.
                                        LikeCounterK_PVCKN(mContext!!, whereFrom, position, false, actionHelp.id)
                                        imgLike.setImageResource(R.drawable.vc_unlike_krt)
                                        txtLike.text = CommonK__AK.numberCalculation(actionHelp.like)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                            } else if (response.code() == 404) {
                                showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong), mContext!!.getString(R.string.check_internet_try_later), false)
                            } else {
                                try {
                                    // For codes other than 200 and 404, the alert appears only
                                    // when the error body parses as JSON; a missing or non-JSON
                                    // body just prints the exception, and the user sees nothing.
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


                    // Transport failures such as timeouts or no route reach here rather than
                    // onResponse and always show the same alert.
                    override fun onFailure(call: Call<String>, t: Throwable) {
                        showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong), mContext!!.getString(R.string.check_internet_try_later), false)
                    }
                })
            } else {
                showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong), mContext!!.getString(R.string.check_internet_try_later), false)
            }
        } else {
            // The login screen is expected to finish with result code 99, which sends
            // onActivityResult back into this method with the saved fields.
            VGSD_DataHolderK.setData(99)
            mContext!!.startActivityForResult(Intent(mContext, AK_VideoLoginK::class.java), 99)
        }

    }


    /**
     * Must be called by the host activity. It switches on resultCode only, ignoring requestCode
     * and data: 99 replays the saved like, 98 calls doCommentResult with the saved item and
     * position, and any other code does nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            99 -> doLikeResult(ractionHelp, Rposition, rimgLike, rtxtLike, likeanime)
            98 -> doCommentResult(ractionHelp, Rposition)
        }

    }


    /**
     * Looks up each row view once when the holder is created, so binding does not repeat
     * findViewById.
     */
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


    /**
     * Opens the category screen only when whereFrom is 0 or 2; any other value only logs.
     * uploadedBy 0 and the caller's whereFrom are passed on, and FLAG_ACTIVITY_REORDER_TO_FRONT
     * brings an existing instance of that screen forward rather than stacking a new one.
     */
    fun categoryRedirect(actionHelp: KRT_ActionHelpK) {
        if (whereFrom == 0 || whereFrom == 2) {
            Log.e("ssss", "sssssssss")
            val intent = Intent(mContext, OtherCategoryActivityK__AK::class.java)
            intent.putExtra("categoryId", actionHelp.categoryId)
            intent.putExtra("categoryImage", actionHelp.categoryImage)
            intent.putExtra("categoryName", actionHelp.categoryName)
            intent.putExtra("uploadedBy", 0)
            intent.putExtra("whereFrom", whereFrom)
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            mContext!!.startActivity(intent)
        } else {
            Log.e("ssss", "eeeeeeeeeeeeeeeeeeee")
        }
    }

    /**
     * Opens the uploader's post list only when whereFrom is 0. It reuses the category extra keys
     * to carry the user image and name, fixes categoryId and whereFrom at 0, and passes uploadedBy
     * so that screen can tell which user's posts to show.
     */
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


    /**
     * Implemented by the host to react when a share is about to start.
     */
    interface KamaoListaner {
        fun kmaijLo()
    }

    /**
     * Builds a text share message. With an empty caption it is data, a blank line, the share line,
     * the sharing URL and the add line; a non-empty caption is put in front with a blank line
     * after it.
     */
    fun sharemsgT(data: String, caption: String) {
        if (kamaoListner != null) {
            kamaoListner!!.kmaijLo()
        }

        // A null launch intent means the hard-coded package is not installed, so the else branch
        // leaves the target open to the system chooser.
        val launchIntent = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")

        val shareData = (mContext!!.getString(R.string.download_app_status_daily) + "\n")
        val url = Utils_KRT(mContext).getsharingurl()
        val kthy: String

        if (caption.length == 0) {
            kthy = data + " \n\n" + shareData + "\n\n" + url + "\n\n" + mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        } else {

            kthy = caption + " \n\n" + data + " \n\n" + shareData + "\n\n" + url + "\n\n" + mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        }
        if (launchIntent != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.setPackage("com.whatsapp")
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, kthy)
            shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            mContext!!.startActivity(shareIntent)
        } else {

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = type
            shareIntent.putExtra(Intent.EXTRA_TEXT, kthy)
            shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            mContext!!.startActivity(shareIntent)
        }
    }

    /**
     * Shares a media file from the app folder, checked by FileName, while fileName and data1 go
     * only to downLoadFileAndShare. The message text leaves out data1, unlike sharemsgT.
     */
    fun sharemsg(FileName: String, video_prog: CircleProgressBar_KRT, imgViewDownload: ImageView, img_done: ImageView, linearDownload: LinearLayout, fileName: String, data1: String, caption: String) {
        val launchIntent = mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")


        val shareData = (mContext!!.getString(R.string.download_app_status_daily) + "\n")
        val url = Utils_KRT(mContext).getsharingurl()
        val kthy: String

        if (caption.length == 0) {
            kthy = shareData + " \n\n" + url + "\n\n" + mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        } else {
            kthy = caption + " \n\n" + shareData + " \n\n" + url + "\n\n" + mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        }
        if (launchIntent != null) {
            val SDcard_directory = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val file = File(SDcard_directory, FileName)

            // When the file is not saved yet, control passes to downLoadFileAndShare with flag 1
            // and nothing is shared here; the listener fires only on the existing-file path.
            if (!file.exists()) {


                downLoadFileAndShare(video_prog, imgViewDownload, img_done, linearDownload, fileName, data1, caption, 1)
            } else {
                if (kamaoListner != null) {
                    kamaoListner!!.kmaijLo()
                }
                // The authority packageName + ".provider" must match a FileProvider declared in
                // the manifest, or getUriForFile throws IllegalArgumentException.
                val imageUri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", file)

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.setPackage("com.whatsapp")
                // The MIME type comes from the content URI, so image and video files each get
                // their own type.
                shareIntent.type = mContext!!.contentResolver.getType(imageUri)
                shareIntent.putExtra(Intent.EXTRA_TEXT, kthy)
                shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                mContext!!.startActivity(shareIntent)
            }

        } else {

            // Same as the branch above, but with no target package set, so any app that accepts
            // ACTION_SEND can receive the file.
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
                shareIntent.type = mContext!!.contentResolver.getType(imageUri)
                shareIntent.putExtra(Intent.EXTRA_TEXT, kthy)
                shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
                mContext!!.startActivity(shareIntent)

            }


        }

    }
}
