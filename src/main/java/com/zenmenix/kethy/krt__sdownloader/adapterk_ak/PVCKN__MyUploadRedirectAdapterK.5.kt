/*
 * Backs a RecyclerView of uploaded posts in which every entry is cast to KRT_ActionHelpK and
 * turned into an intent for the preview or full-video screen, a like toggle, or a server-side
 * delete. Deleting runs in a fixed order: showAlert_DialogDelete asks for confirmation, then
 * delete sends an encrypted JSON body through the Retrofit service and, if the decrypted reply has
 * status true, removes the entry from arrayList and notifies the adapter. arrayList is the same
 * list object the caller passed in, so removals and like changes made here are visible to the
 * caller too. Connectivity checks go through the ConnectionDetectorK__AK built in init, and error
 * paths end in the one-button alert from showAlert_Dialog.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.MyUploadActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.MyUploadPreviewActivityK__PVCKN
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.ConnectionDetectorK__AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The context must be an Activity or null, because init casts it with `as Activity?` and throws
 * ClassCastException for any other Context.
 */
class PVCKN__MyUploadRedirectAdapterK(context: Context?, arrayList: ArrayList<Any>,
                                      whereFrom: Int, forOwn: Boolean?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every method here casts entries to KRT_ActionHelpK, so an entry of any other type throws
     * when it is read.
     */
    private val arrayList: MutableList<Any>

    /**
     * Used for starting activities and reading strings, always through `!!`, so those calls throw
     * if the adapter was built with a null context.
     */
    private var mContext: Activity?
    private val mAPIService: AK__ApiInterfaceK? = ApiUtilsK__VGSD.getAPIService(context)
    /**
     * Assigned only inside delete; reading it before any delete has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var call: Call<String>
    private var cd: ConnectionDetectorK__AK
    private var whereFrom: Int

    /**
     * Copies the entry's fields into extras for the preview screen, passing the entry's own action
     * as actionType together with the list position and whereFrom.
     */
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

    /**
     * Sends the same extras as privew except actionType, which is always 2 whatever the entry's
     * action is.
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

    // Collects the video items (action 3 and 6) and opens the player at the
    // 1-based position of the given item among them; the player is opened even
    // if collecting fails.
    fun privewVideo(actionHelp: KRT_ActionHelpK, position: Int) {
        val list = ArrayList<Any>()
        list.clear()
        // j keeps the 1-based index of the tapped item among the video entries and stays 0 if its
        // id matches none. For example, with actions [1, 3, 2, 6] and the tapped item being the 6,
        // list gets two entries and j becomes 2.
        var j = 0
        try {
            var p1 = 0
            // If an entry fails its cast, the finally block still launches the player with the
            // entries collected so far, and the exception is then rethrown to the caller.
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
            // list is an ArrayList, so it is passed as a Serializable extra.
            intent.putExtra("list", list)
            intent.putExtra("id", actionHelp.id)
            intent.putExtra("uploadedBy", actionHelp.uploadedBy)
            intent.putExtra("categoryId", actionHelp.categoryId)
            intent.putExtra("posVideo", j)
            intent.putExtra("whereFrom", whereFrom)
            mContext!!.startActivity(intent)
        }
    }

    /**
     * Updates the entry in place and has no floor or duplicate guard. For example, like 5 becomes
     * 6 after setLike(p, true), and calling it with true twice gives 7.
     */
    fun setLike(position: Int, like: Boolean) {
        val currentObject = arrayList[position] as KRT_ActionHelpK
        currentObject.isLike = like
        if (like) currentObject.like = currentObject.like + 1 else currentObject.like = currentObject.like - 1
        // Rebinds only this row so the new count and like state are shown.
        notifyItemChanged(position)
    }

    /**
     * Only the yes button is handled, and it just dismisses the dialog, so this serves as a plain
     * acknowledgement.
     */
    fun showAlert_Dialog(context: Context?, title: String, message: String, status: Boolean?) {
        val commonDialog = AK_CommonDialogK(context!!, title, message, null, null, true)
        // Android requires window features to be requested before the dialog's content is set, so
        // this must happen before show.
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialog.setCanceledOnTouchOutside(false)
        // A transparent window background leaves only the dialog's own layout visible.
        commonDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onYesButtonClicked(isClicked: Boolean) {
                commonDialog.dismiss()
            }

            override fun onNoButtonClicked(isClicked: Boolean?) {}
        })
        commonDialog.show()
    }

    /**
     * Asks before downloading. When confirmed, the download is passed the row's progress and icon
     * views so it can update that row.
     */
    fun dialogDownloadShare(context: Context?, title: String, message: String, status: Boolean?,
                            video_prog: CircleProgressBar_KRT, imgViewDownload: ImageView, img_done: ImageView,
                            linearDownload: LinearLayout, fileName: String, data1: String, caption: String) {
        val strCancel = context!!.getString(R.string.cancel)
        val strDownloadShare = context.getString(R.string.download_share)
        val commonDialog = AK_CommonDialogK(context, title, message, strCancel, strDownloadShare, false, false, true)
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onYesButtonClicked(isClicked: Boolean) {
                commonDialog.dismiss()
                // Without a connection, or when data1 is empty, nothing is downloaded and the
                // generic try-later alert is shown instead.
                if (cd.isConnectingToInternet() && !data1.isEmpty()) {
                    downLoadFileAndShare(video_prog, imgViewDownload, img_done, linearDownload, fileName, data1, caption)
                } else {
                    showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                            mContext!!.getString(R.string.check_internet_try_later), false)
                }
            }

            override fun onNoButtonClicked(isClicked: Boolean?) {
                commonDialog.dismiss()
            }
        })
        commonDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialog.show()
    }

    /**
     * Both context and mContext are dereferenced here, so both must be non-null. The post is
     * deleted only after the user confirms.
     */
    fun showAlert_DialogDelete(context: Context?, title: String, message: String, actionHelp: KRT_ActionHelpK, position: Int) {
        val strCancel = context!!.getString(R.string.cancel)
        val strDelete = mContext!!.getString(R.string.delete)
        val commonDialog = AK_CommonDialogK(context, title, message, strCancel, strDelete)
        commonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialog.setCanceledOnTouchOutside(false)
        commonDialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onYesButtonClicked(isClicked: Boolean) {
                commonDialog.dismiss()
                delete(actionHelp, position)
            }

            override fun onNoButtonClicked(isClicked: Boolean?) {
                commonDialog.dismiss()
            }
        })
        commonDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialog.show()
    }

    private fun delete(actionHelp: KRT_ActionHelpK, position: Int) {
        var pDialog: ProgressDialog? = null
        if (pDialog == null) {
            pDialog = ProgressDialog(mContext)
            pDialog.setMessage(mContext!!.getString(R.string.loading))
            pDialog.isIndeterminate = true
            pDialog.setCancelable(false)
            pDialog.setCanceledOnTouchOutside(false)
        }
        // The progress dialog is shown before the connectivity check, so every path below must
        // dismiss it.
        pDialog.show()
        if (cd.isConnectingToInternet()) {
            val jsonObject = JSONObject()
            try {
                // The request payload has the form {"generalInfoId": <post id>, "regId":
                // <registration id as an int>}.
                jsonObject.put("generalInfoId", actionHelp.id)
                val regIdVdo = Utils_KRT(mContext!!).regIdVdo
                jsonObject.put("regId", regIdVdo.toInt())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            var body: RequestBody? = null
            try {
                // The JSON text is encrypted and then sent as the body with a JSON media type. If
                // Encrypt throws, the exception is only logged and body stays null.
                body = CryptoK__AK.Encrypt(jsonObject.toString(), mContext)
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            call = mAPIService!!.deletePost(body)
            // enqueue runs the request asynchronously, and Retrofit on Android delivers the
            // callbacks on the main thread, which lets them touch dialogs and the adapter.
            call.enqueue(object : Callback<String> {
                override fun onResponse(callback: Call<String>, response: Response<String>) {
                    if (mContext != null) {
                        if (response.code() == 200) {
                            // A 200 reply carries an encrypted string, which is decrypted and then
                            // parsed as JSON to read the status flag.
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
                                    // position is the index captured when the delete dialog was
                                    // opened.
                                    arrayList.removeAt(position)
                                    notifyItemRemoved(position)
                                    // The full refresh after the single-item notice rebinds every
                                    // row, so each holder picks up its shifted position.
                                    notifyDataSetChanged()
                                    if (arrayList.isEmpty()) {
                                        // When the list becomes empty, the static refresh hook on
                                        // the upload activity is called so that screen can react.
                                        MyUploadActivityK_PVCKN.lastItemRemovedRefresh()
                                    }
                                } else {
                                    if (pDialog.isShowing) pDialog.dismiss()
                                    // On status false, the server's own message is shown to the
                                    // user.
                                    showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                                            jsonObject.getString("message"), false)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else if (response.code() == 404) {
                            if (pDialog.isShowing) pDialog.dismiss()
                            // A 404 reply gets the generic try-later message.
                            showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                                    mContext!!.getString(R.string.check_internet_try_later), false)
                        } else {
                            if (pDialog.isShowing) pDialog.dismiss()
                            try {
                                // For any other code the error body is parsed as JSON. The alert
                                // appears only if that parse succeeds; otherwise the error is just
                                // logged and no alert is shown.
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

                // Handles transport failures such as timeouts or no route, where no HTTP response
                // arrives.
                override fun onFailure(call: Call<String>, t: Throwable) {
                    if (pDialog.isShowing) pDialog.dismiss()
                    showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                            mContext!!.getString(R.string.check_internet_try_later), false)
                }
            })
        } else {
            // When offline, no request is sent, and the progress dialog is closed right after
            // being shown.
            if (pDialog.isShowing) pDialog.dismiss()
            showAlert_Dialog(mContext, mContext!!.getString(R.string.something_wrong),
                    mContext!!.getString(R.string.check_internet_try_later), false)
        }
    }

    /**
     * init runs after the property initializers, so mAPIService has already been built from the
     * constructor's context.
     */
    init {
        cd = ConnectionDetectorK__AK(context)
        this.arrayList = arrayList
        mContext = context as Activity?
        this.whereFrom = whereFrom
    }
}
