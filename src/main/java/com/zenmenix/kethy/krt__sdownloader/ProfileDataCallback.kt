/*
 * Handles the result of a profile request for the upload screen held in uploadActivity. On HTTP
 * 200 the string body is decrypted with CryptoK__AK and parsed by Gson into AK__ProfileK, and its
 * profileDetail values are copied into the activity's own fields and into fields reached through
 * the MyUploadActivityK_PVCKN class. Those class-level fields are read again later by the image
 * viewers and the update-profile click handler. Cover and profile pictures are fetched with RxJava
 * on the io scheduler and applied on the main thread, each subscription being added to the
 * activity's compositeDisposable. Every other outcome hides the progress bar and shows the no-data
 * layout.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.simplemobiletools.commons.extensions.beInvisible
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.AK__ProfileK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit Callback tied to one activity instance, which it keeps in a mutable property and drives
 * directly from both callbacks.
 */
internal class ProfileDataCallback(var uploadActivity: MyUploadActivityK_PVCKN) :
    Callback<String> {
    @SuppressLint("LogNotTimber", "CheckResult", "RestrictedApi")
    override fun onResponse(call: Call<String>, response: Response<String>) {
        // When the activity reference is null, the whole response is dropped and no view is
        // touched, not even the progress bar.
        if (uploadActivity.activity != null) {
            if (response.code() == 200) {
                // A 200 response is expected to carry a body; the non-null assertion sits before
                // the try that follows.
                val jsonBase64 = response.body()!!
                try {
                    // Decrypt-and-parse probe; any failure here is ignored
                    try {
                        val tmpStrResponse = CryptoK__AK.Decrypt(jsonBase64, uploadActivity.activity!!)
                        val jobj = JSONObject(tmpStrResponse)
                    } catch (e: Exception) {
                    }

                    // The body is decrypted a second time and mapped straight into AK__ProfileK; a
                    // decrypt or mapping error here jumps to the catches at the end, which only
                    // hide the progress bar.
                    val videoResponse = Gson().fromJson(CryptoK__AK.Decrypt(jsonBase64, uploadActivity.activity!!), AK__ProfileK::class.java)
                    // The server's status flag, not the HTTP code, decides between filling the
                    // profile and showing the empty state.
                    if (videoResponse.status) {
                        // userId and userName are stored on this activity instance, and userName
                        // is read again when the header text is set and when the update screen is
                        // opened.
                        uploadActivity.userId = videoResponse.profileDetail.userId
                        Log.d("TAG", "onResponse: " + uploadActivity.userId)
                        // Every string field is trimmed before use, so a value made only of spaces
                        // becomes empty and the isBlank checks below treat it as missing.
                        uploadActivity.userName = videoResponse.profileDetail.userName.trim().toString()
                        val emailId = videoResponse.profileDetail.userEmail.trim().toString()
                        val userProfilePic = videoResponse.profileDetail.userImage.trim().toString()
                        val coverPic = videoResponse.profileDetail.coverImage.trim().toString()
                        val coverText = videoResponse.profileDetail.coverText.trim().toString()
                        // These values go to class-level fields rather than locals, because the
                        // update-profile click listener set up further down reads them only when
                        // the user taps.
                        MyUploadActivityK_PVCKN.profileCoverText = coverText
                        MyUploadActivityK_PVCKN.youtubeProfileUrl = videoResponse.profileDetail.youtubeProfile.trim().toString()
                        MyUploadActivityK_PVCKN.instaProfileUrl = videoResponse.profileDetail.instaProfile.trim().toString()
                        MyUploadActivityK_PVCKN.facebookProfileUrl = videoResponse.profileDetail.facebookProfile.trim().toString()
                        val statusText = videoResponse.profileDetail.userStatus.trim().toString()
                        MyUploadActivityK_PVCKN.profileStatusText = statusText
                        uploadActivity.topicToSubscribe = videoResponse.profileDetail.topicToSubscribe
                        val isFollow = videoResponse.profileDetail.isFollow
                        val post = videoResponse.profileDetail.post
                        val follower = videoResponse.profileDetail.followers
                        val following = videoResponse.profileDetail.followings
                        val accountType = videoResponse.profileDetail.accountType
                        // The trimmed profile image path is handed to Utils_KRT straight away,
                        // before the picture itself is downloaded below.
                        Utils_KRT(uploadActivity.activity!!).setUserImage(userProfilePic)
                        // Called only after the three social profile URLs above have been
                        // assigned.
                        uploadActivity.setSocial()
                        try {
                            // Image work is skipped when the activity is already finishing; any
                            // exception in this block is only printed, so the rest of the profile
                            // still gets filled in.
                            if (!uploadActivity.isFinishing) {
                                if (coverPic.isBlank()) {
                                    // With no cover URL, the bundled banner drawable is turned
                                    // into a byte array once, at response time, and that same
                                    // array is sent as the "bitmapbytes" extra on every tap.
                                    val bm = BitmapFactory.decodeResource(uploadActivity.resources, R.drawable.profile_banner_vgsd)
                                    val profileCoverPic = CommonK__AK.getBytArray(bm)
                                    uploadActivity.findViewById<ImageView>(R.id.profile_cover_image).setOnClickListener {
                                        val intent = Intent(uploadActivity.activity!!, KRT_ViewImageActivityK::class.java)
                                        intent.putExtra("bitmapbytes", profileCoverPic)
                                        uploadActivity.startActivity(intent)
                                    }
                                    // In this branch the update layout is shown at once, because
                                    // no download has to finish first.
                                    uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                } else {
                                    // fromCallable runs getBitmapCoverPic on an io thread. In
                                    // RxJava 2, a null result from the callable arrives as an
                                    // error, so the doOnError and error consumer below run instead
                                    // of the success path.
                                    val composite = Observable.fromCallable { uploadActivity.getBitmapCoverPic(coverPic) }
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnComplete {
                                                // doOnComplete fires after the onNext consumer
                                                // below, because fromCallable emits its single item
                                                // before completing, so it reads the bitmap that
                                                // consumer has just stored in profileCoverPicBitmap.
                                                uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                val profileCoverPic = CommonK__AK.getBytArray(MyUploadActivityK_PVCKN.profileCoverPicBitmap!!)
                                                uploadActivity.findViewById<ImageView>(R.id.profile_cover_image).setOnClickListener {
                                                    val intent = Intent(uploadActivity.activity!!, KRT_ViewImageActivityK::class.java)
                                                    intent.putExtra("bitmapbytes", profileCoverPic)
                                                    uploadActivity.startActivity(intent)
                                                }
                                            }
                                            .doOnError { err ->
                                                try {
                                                    // On failure, doOnError runs first and then the
                                                    // error consumer; both make the update layout
                                                    // visible, so a missing cover never hides the edit
                                                    // entry point.
                                                    uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                    Logger.e("err-->>")
                                                    err.stackTrace
                                                } catch (e: Exception) {
                                                    uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                }
                                            }
                                            .subscribe({ bitmap: Bitmap? ->
                                                if (!uploadActivity.activity!!.isFinishing() && !uploadActivity.activity!!.isDestroyed()) {
                                                    MyUploadActivityK_PVCKN.profileCoverPicBitmap = bitmap
                                                    uploadActivity.findViewById<ImageView>(R.id.profile_cover_image).setImageBitmap(MyUploadActivityK_PVCKN.profileCoverPicBitmap)
                                                }
                                            }) { err ->
                                                if (!uploadActivity.isFinishing && !uploadActivity.isDestroyed) {
                                                    try {
                                                        uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                        Logger.e("err-->>")
                                                        err.stackTrace
                                                    } catch (e: Exception) {
                                                        uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                    }
                                                }
                                            }
                                    // Registering the subscription in the activity's
                                    // compositeDisposable ties its lifetime to whatever that
                                    // container is disposed with.
                                    uploadActivity.compositeDisposable.add(composite)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            if (!uploadActivity.isFinishing) {
                                // The same pattern is used for the avatar, with img_5_krt as the
                                // default. Unlike the cover branch, this branch does not touch
                                // profile_update_layout.
                                if (userProfilePic.isBlank()) {
                                    val bm = BitmapFactory.decodeResource(uploadActivity.resources, R.drawable.img_5_krt)
                                    val profileImageArray = CommonK__AK.getBytArray(bm)
                                    uploadActivity.findViewById<CircleImageView>(R.id.profile_image).setOnClickListener {
                                        val intent = Intent(uploadActivity.activity!!, KRT_ViewImageActivityK::class.java)
                                        intent.putExtra("bitmapbytes", profileImageArray)
                                        uploadActivity.startActivity(intent)
                                    }
                                } else {
                                    // Downloads the avatar on an io thread, and the bitmap is
                                    // stored in profilePicBitmap by the onNext consumer before
                                    // doOnComplete builds the byte array for the viewer.
                                    val composite1 = Observable.fromCallable { uploadActivity.getBitmapProfilePic(userProfilePic) }
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnComplete {
                                                // The byte array is built once when loading
                                                // completes, so taps show the bitmap as it was at
                                                // that moment.
                                                val profileImageArray = CommonK__AK.getBytArray(MyUploadActivityK_PVCKN.profilePicBitmap!!)
                                                uploadActivity.findViewById<CircleImageView>(R.id.profile_image).setOnClickListener {
                                                    val intent = Intent(uploadActivity.activity!!, KRT_ViewImageActivityK::class.java)
                                                    intent.putExtra("bitmapbytes", profileImageArray)
                                                    uploadActivity.startActivity(intent)
                                                }
                                            }
                                            .doOnError { err ->
                                                try {
                                                    // A failed avatar load still reveals the update
                                                    // layout, the same as a failed cover load.
                                                    uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                    Logger.e("err-->>")
                                                    err.stackTrace
                                                } catch (e: Exception) {
                                                    uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                }
                                            }
                                            .subscribe({ bitmap: Bitmap? ->
                                                if (!uploadActivity.activity!!.isFinishing() && !uploadActivity.activity!!.isDestroyed()) {
                                                    MyUploadActivityK_PVCKN.profilePicBitmap = bitmap
                                                    uploadActivity.findViewById<CircleImageView>(R.id.profile_image).setImageBitmap(MyUploadActivityK_PVCKN.profilePicBitmap)
                                                }
                                            }) { err ->
                                                if (!uploadActivity.isFinishing && !uploadActivity.isDestroyed) {
                                                    try {
                                                        uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                        Logger.e("err-->>")
                                                        err.stackTrace
                                                    } catch (e: Exception) {
                                                        uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setVisibility(View.VISIBLE)
                                                    }
                                                }
                                            }
                                    // The subscription is kept in the same compositeDisposable as
                                    // the cover load.
                                    uploadActivity.compositeDisposable.add(composite1)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Account types 2 and 3 share one drawable. Any value other than 1 to 4
                        // leaves the icon as the layout defines it.
                        when (accountType) {
                            1 -> uploadActivity.findViewById<ImageView>(R.id.profile_account_type_icon).setImageDrawable(ContextCompat.getDrawable(uploadActivity.activity!!, R.drawable.profile_account_type1_vgsd))
                            2 -> uploadActivity.findViewById<ImageView>(R.id.profile_account_type_icon).setImageDrawable(ContextCompat.getDrawable(uploadActivity.activity!!, R.drawable.profile_account_type2_3_pvckn))
                            3 -> uploadActivity.findViewById<ImageView>(R.id.profile_account_type_icon).setImageDrawable(ContextCompat.getDrawable(uploadActivity.activity!!, R.drawable.profile_account_type2_3_pvckn))
                            4 -> uploadActivity.findViewById<ImageView>(R.id.profile_account_type_icon).setImageDrawable(ContextCompat.getDrawable(uploadActivity.activity!!, R.drawable.profile_account_type4_krt))
                        }
                        // Cover text that is empty or only whitespace hides the TextView with
                        // beInvisible, which keeps its space in the layout; otherwise the text is
                        // shown as is.
                        if (!coverText.isBlank()){
                            if(coverText.length>0) {
                                uploadActivity.findViewById<TextView>(R.id.profile_cover_text).text = coverText
                            }
                            else{
                                uploadActivity.findViewById<TextView>(R.id.profile_cover_text).beInvisible()
                            }
                        }
                        else{
                            uploadActivity.findViewById<TextView>(R.id.profile_cover_text).beInvisible()
                        }
                        // A blank status falls back to the default_status_text string, so the
                        // read-more view always receives some text; readMoreOption must already be
                        // set on the activity.
                        if (!statusText.isBlank() && statusText.length>0){
                            uploadActivity.readMoreOption!!.addReadMoreTo(uploadActivity.findViewById<TextView>(R.id.profile_user_status_text),statusText)
                        }
                        else{
                            uploadActivity.readMoreOption!!.addReadMoreTo(uploadActivity.findViewById<TextView>(R.id.profile_user_status_text),uploadActivity.resources.getString(R.string.default_status_text))
                        }
                        // Each counter is widened to Long and formatted by CommonK__AK.prettyCount
                        // before being shown.
                        uploadActivity.findViewById<TextView>(R.id.posts).setText(CommonK__AK.prettyCount(post.toLong()))
                        uploadActivity.findViewById<TextView>(R.id.follower).setText(CommonK__AK.prettyCount(follower.toLong()).toString())
                        uploadActivity.findViewById<TextView>(R.id.following).setText(CommonK__AK.prettyCount(following.toLong()).toString())
                        uploadActivity.findViewById<TextView>(R.id.likes).setText(CommonK__AK.prettyCount(videoResponse.profileDetail.likes.toLong()).toString())
                        uploadActivity.findViewById<TextView>(R.id.username).text = uploadActivity.userName
                        // Both of these layouts are hidden whenever a profile loads successfully.
                        uploadActivity.findViewById<LinearLayout>(R.id.fol_layout).setVisibility(View.GONE)
                        uploadActivity.findViewById<LinearLayout>(R.id.notification_layout).setVisibility(View.GONE)
                        // This listener reads the class-level fields when it is tapped, not when
                        // the response arrives, so it sends whatever values they hold at that
                        // moment. It sets goToProfile before starting UpdateProfileActivityK_VGSD.
                        uploadActivity.findViewById<LinearLayout>(R.id.profile_update_layout).setOnClickListener {
                            uploadActivity.goToProfile = true
                            val intent = Intent(uploadActivity.activity!!, UpdateProfileActivityK_VGSD::class.java)
                            // The "riddd" extra is taken from Utils_KRT's regIdVdo and converted
                            // to Int; the other extras carry the current name, cover text, status
                            // and social URLs.
                            intent.putExtra("riddd", Utils_KRT(uploadActivity.activity!!).regIdVdo.toInt())
                            intent.putExtra("name", uploadActivity.userName)
                            intent.putExtra("coverText", MyUploadActivityK_PVCKN.profileCoverText.toString().trim())
                            intent.putExtra("userStatus", MyUploadActivityK_PVCKN.profileStatusText.toString().trim())
                            intent.putExtra("youtubeProfile", MyUploadActivityK_PVCKN.youtubeProfileUrl)
                            intent.putExtra("instaProfile", MyUploadActivityK_PVCKN.instaProfileUrl)
                            intent.putExtra("facebookProfile", MyUploadActivityK_PVCKN.facebookProfileUrl)
                            uploadActivity.startActivity(intent)
                        }
                    } else {
                        // When status is false the list is hidden and the no-data view shown, but
                        // the nodata text is left unchanged, unlike the 404 and error branches.
                        MyUploadActivityK_PVCKN.recyclerView.setVisibility(View.GONE)
                        MyUploadActivityK_PVCKN.llNodata!!.setVisibility(View.VISIBLE)
                    }
                    // Reached after either status branch. The two catches that follow do the same
                    // work, so any exception inside the try leaves the views as far as they got
                    // and only stops the spinner.
                    uploadActivity.hideprogressbarF()
                } catch (e: JSONException) {
                    uploadActivity.hideprogressbarF()
                } catch (e: Exception) {
                    uploadActivity.hideprogressbarF()
                }
            } else if (response.code() == 404) {
                // A 404 gets the generic common_error text, and follow_main_layout stays visible,
                // unlike in the other error paths.
                uploadActivity.hideprogressbarF()
                MyUploadActivityK_PVCKN.recyclerView.setVisibility(View.GONE)
                MyUploadActivityK_PVCKN.llNodata!!.setVisibility(View.VISIBLE)
                uploadActivity.nodata!!.text = uploadActivity.getString(R.string.common_error)
            } else {
                uploadActivity.hideprogressbarF()
                try {
                    // For other codes the error body is read as JSON and its "message" field is
                    // shown. A null body, non-JSON text or a missing key fall into the catches,
                    // which show common_error instead.
                    val jObjError = JSONObject(response.errorBody()!!.string())
                    // All three paths in this block hide follow_main_layout, the list and the
                    // visible layouts the same way; they differ only in which text goes into
                    // nodata.
                    uploadActivity.findViewById<LinearLayout>(R.id.follow_main_layout).setVisibility(View.GONE)
                    MyUploadActivityK_PVCKN.recyclerView.setVisibility(View.GONE)
                    MyUploadActivityK_PVCKN.llNodata!!.setVisibility(View.VISIBLE)
                    uploadActivity.nodata!!.text = jObjError.getString("message")
                } catch (e: JSONException) {
                    uploadActivity.findViewById<LinearLayout>(R.id.follow_main_layout).setVisibility(View.GONE)
                    MyUploadActivityK_PVCKN.recyclerView.setVisibility(View.GONE)
                    MyUploadActivityK_PVCKN.llNodata!!.setVisibility(View.VISIBLE)
                    uploadActivity.nodata!!.text = uploadActivity.getString(R.string.common_error)
                } catch (e: Exception) {
                    uploadActivity.findViewById<LinearLayout>(R.id.follow_main_layout).setVisibility(View.GONE)
                    MyUploadActivityK_PVCKN.recyclerView.setVisibility(View.GONE)
                    MyUploadActivityK_PVCKN.llNodata!!.setVisibility(View.VISIBLE)
                    uploadActivity.nodata!!.text = uploadActivity.getString(R.string.common_error)
                }
            }
        }
    }

    /**
     * Handles transport or conversion failures by showing the same empty state and common_error
     * text as a non-JSON error body. Unlike onResponse, it does not first check the activity
     * reference.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        uploadActivity.hideprogressbarF()
        uploadActivity.findViewById<LinearLayout>(R.id.follow_main_layout).setVisibility(View.GONE)
        MyUploadActivityK_PVCKN.recyclerView.setVisibility(View.GONE)
        MyUploadActivityK_PVCKN.llNodata!!.setVisibility(View.VISIBLE)
        uploadActivity.nodata!!.text = uploadActivity.getString(R.string.common_error)
    }
}
