/*
 * Lets the user edit profile texts, three social links and the profile and cover pictures.
 * onCreate sets up the API service and connection check, starts an asynchronous Firebase token
 * fetch and calls setProfileData. setProfileData fills the form from intent extras and from
 * bitmaps held statically in MyUploadActivityK_PVCKN, then attaches the click handlers. Picture
 * taps hand a bitmap to PVCKN_ImageViewActivityK through the companion's allImage, and
 * onActivityResult copies the companion bitmap back on RESULT_OK. Saving checks the links, then
 * updateProfileData posts the form as encrypted JSON and, on success, writes the new texts into
 * MyUploadActivityK_PVCKN and shows a dialog that finishes the activity.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.zenmenix.kethy.aesk__vgsd.CryptoK__AK
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.UpdateProfileK_AK
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import kotlinx.android.synthetic.main.activity_update_profile_vgsd.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateProfileActivityK_VGSD : AppCompatActivity() {

    /**
     * Request codes for the two image screens; the values only need to differ so onActivityResult
     * can tell the profile picture (345) from the cover (346).
     */
    private val IMAGE_UPLOAD_PROFILE: Int=345
    private val IMAGE_UPLOAD: Int=346

    /**
     * Retrofit interface from ApiUtilsK__VGSD, created in onCreate and used by updateProfileData;
     * it is non-null only after onCreate has run.
     */
    private var mAPIService: AK__ApiInterfaceK? = null
    /**
     * Set to this in onCreate; the dialogs and the response decryption use it as their Context.
     */
    internal var activity: AppCompatActivity? = null
    internal lateinit var sharedPreferences: SharedPreferences
    /**
     * Checked before each save; when offline, the save shows internet_error and makes no request.
     */
    internal lateinit var cd: ConnectionDetectorK_KRT
    /**
     * Holds the most recent updateProfile call and is replaced on each save.
     */
    internal var call: Call<String>? = null

    internal var pref_name = CommonK__AK.pref_name


    /**
     * Records which image screen was opened last: 1 for the cover, 2 for the profile picture. The
     * same value is passed to PVCKN_ImageViewActivityK as the rRedirect extra.
     */
    var rRedirect: Int=0

    var fcmToken: String? = null       //Firebase token sent with the profile update for notifications

    /**
     * Static bitmaps shared across activity instances. upProfileBitmap and upProfileCoverBitmap
     * hold the current profile and cover pictures, and allImage carries the one being opened in
     * PVCKN_ImageViewActivityK. They outlive this activity, so a later visit keeps the previous
     * values unless setProfileData overwrites them.
     */
    companion object {
        var upProfileBitmap: Bitmap? = null
        var upProfileCoverBitmap: Bitmap? = null
        var allImage: Bitmap? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_profile_vgsd)


        activity = this
        mAPIService = ApiUtilsK__VGSD.getAPIService(this)
        cd = ConnectionDetectorK_KRT(this)
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        //This coding is for get fcm token
        try {
            // The listener runs later, when the task completes, so fcmToken stays null until then,
            // and a failed task leaves it null. Any exception from getInstance is swallowed and
            // the screen still loads.
            FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener(OnCompleteListener { task ->
                        if (!task.isSuccessful) {
                            fcmToken = null
                            return@OnCompleteListener
                        }
                        val token = task.result?.token
                        fcmToken = token
                    })
        } catch (e: Exception) {
        }


        setProfileData()

    }


    /**
     * Each bitmap is taken from MyUploadActivityK_PVCKN only when it is set there, so a null keeps
     * the companion's previous value. Optional text fields are filled only when their trimmed
     * extra is non-empty. An exception while filling skips the remaining fields, but the click
     * handlers below are still attached.
     */
    private fun setProfileData() {
        try {

            if (MyUploadActivityK_PVCKN.profilePicBitmap != null) {
                upProfileBitmap = MyUploadActivityK_PVCKN.profilePicBitmap

                profile_image.setImageBitmap(upProfileBitmap)

            }

            if (MyUploadActivityK_PVCKN.profileCoverPicBitmap != null) {
                upProfileCoverBitmap = MyUploadActivityK_PVCKN.profileCoverPicBitmap
                profile_cover_image.setImageBitmap(upProfileCoverBitmap)
            }

            // The name is always set, unlike the optional fields below.
            profile_name_edittext.setText((intent.getStringExtra("name")).toString().trim())

            if ((intent.getStringExtra("coverText")).toString().trim().length > 0) {
                profile_nickname_edittext.setText((intent.getStringExtra("coverText")).toString().trim())
            }

            if ((intent.getStringExtra("youtubeProfile")).toString().trim().length > 0) {
                profile_youtube_edittext.setText((intent.getStringExtra("youtubeProfile")).toString().trim())
            }

            if ((intent.getStringExtra("instaProfile")).toString().trim().length > 0) {
                profile_insta_edittext.setText((intent.getStringExtra("instaProfile")).toString().trim())
            }

            if ((intent.getStringExtra("facebookProfile")).toString().trim().length > 0) {
                profile_facebook_edittext.setText((intent.getStringExtra("facebookProfile")).toString().trim())
            }

            if ((intent.getStringExtra("userStatus")).toString().trim().length > 0) {
                profile_aboutme_edittext.setText((intent.getStringExtra("userStatus")).toString().trim())
            }


        } catch (e: Exception) {
        }

        // Cover tap: sets rRedirect to 1, puts the cover bitmap into allImage and uses request
        // code IMAGE_UPLOAD.
        profile_cover_update_text.setOnClickListener {
            rRedirect = 1
            allImage = upProfileCoverBitmap
            val cropIntent = Intent(this, PVCKN_ImageViewActivityK::class.java)
            cropIntent.putExtra("rRedirect", rRedirect)

            startActivityForResult(cropIntent, IMAGE_UPLOAD)
        }

        // Profile-picture tap: sets rRedirect to 2, puts the profile bitmap into allImage and uses
        // request code IMAGE_UPLOAD_PROFILE.
        change_profile_icon.setOnClickListener {

            rRedirect = 2
            allImage = upProfileBitmap
            val cropIntent = Intent(this, PVCKN_ImageViewActivityK::class.java)
            cropIntent.putExtra("rRedirect", rRedirect)

            startActivityForResult(cropIntent, IMAGE_UPLOAD_PROFILE)

        }


        // The links are tested in the order YouTube, Instagram, Facebook. The first one for which
        // checkURLvalid returns true shows url_not_valid and stops, so at most one dialog appears
        // per tap. The request is sent only when all three return false.
        profile_save_update_text.setOnClickListener {
            if (CommonK__AK.checkURLvalid(profile_youtube_edittext.text.toString().trim())) {
                Logger.e("yt->")
                showDialog(this.getString(R.string.url_not_valid))

            } else if (CommonK__AK.checkURLvalid(profile_insta_edittext.text.toString().trim())) {
                Logger.e("inst->")
                showDialog(this.getString(R.string.url_not_valid))

            } else if (CommonK__AK.checkURLvalid(profile_facebook_edittext.text.toString().trim())) {
                Logger.e("fb->")
                showDialog(this.getString(R.string.url_not_valid))

            } else {
                updateProfileData()
            }
        }
    }

    fun updateProfileData() {
        // Disables the form and shows the spinner first. Every exit path under the connectivity
        // and activity checks calls hideprogressbarF to restore the form.
        showProgressbarF()
        if (cd.isConnectingToInternet) {
            // The edit texts are trimmed before sending, so "  abc " goes out as "abc".
            val jRequest = JSONObject()
            try {
                // userId is put as an Int, so it serialises as a JSON number rather than a quoted
                // string.
                val regIdVdo = Utils_KRT(this).getRegIdVdo().toInt()
                jRequest.put("userId", regIdVdo)
                jRequest.put("userName", profile_name_edittext.text.toString().trim())
                jRequest.put("userStatus", profile_aboutme_edittext.text.toString().trim())
                jRequest.put("coverText", profile_nickname_edittext.text.toString().trim())
                jRequest.put("youtubeProfile", profile_youtube_edittext.text.toString().trim())
                jRequest.put("instaProfile", profile_insta_edittext.text.toString().trim())
                jRequest.put("facebookProfile", profile_facebook_edittext.text.toString().trim())
                jRequest.put("appId", resources.getString(R.string.app_id))
                // While fcmToken is still null (fetch unfinished or failed), Android's
                // JSONObject.put with a null value removes the key, so the request then carries no
                // fcmToken field.
                jRequest.put("fcmToken", fcmToken)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            var body: RequestBody? = null
            try {
                // The whole JSON text is encrypted with CryptoK__AK, and the resulting string
                // becomes an OkHttp body with a JSON media type.
                body = CryptoK__AK.Encrypt(jRequest.toString(), this)!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            } catch (e: Exception) {
                e.printStackTrace()
            }

            call = mAPIService!!.updateProfile(body)

            // enqueue runs the request off the main thread. On Android, Retrofit delivers
            // onResponse and onFailure on the main thread, which is why the callbacks can touch
            // views directly.
            call!!.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (this@UpdateProfileActivityK_VGSD.activity != null) {
                        // On HTTP 200 the body is encrypted text. It is decrypted and parsed by
                        // Gson into UpdateProfileK_AK, whose status decides between the success
                        // dialog and the server's message.
                        if (response.code() == 200) {
                            try {
                                val res = response.body()!!.toString()

                                try {
                                    val json = JSONObject(CryptoK__AK.Decrypt(res, activity!!))
                                } catch (e: Exception) {
                                }

                                val gson = Gson()
                                val result = gson.fromJson(
                                        CryptoK__AK.Decrypt(res, activity!!),
                                        UpdateProfileK_AK::class.java)

                                if (result.status) {

                                    // On success, the static fields in MyUploadActivityK_PVCKN
                                    // receive the trimmed form texts, so they hold the saved
                                    // values after this activity finishes.
                                    MyUploadActivityK_PVCKN.profileUsernameText = profile_name_edittext.text.toString().trim()
                                    MyUploadActivityK_PVCKN.profileCoverText = profile_nickname_edittext.text.toString().trim()
                                    MyUploadActivityK_PVCKN.profileStatusText = profile_aboutme_edittext.text.toString().trim()

                                    MyUploadActivityK_PVCKN.youtubeProfileUrl = profile_youtube_edittext.text.toString().trim()
                                    MyUploadActivityK_PVCKN.instaProfileUrl = profile_insta_edittext.text.toString().trim()
                                    MyUploadActivityK_PVCKN.facebookProfileUrl = profile_facebook_edittext.text.toString().trim()

                                    showDialogSu(this@UpdateProfileActivityK_VGSD.getString(R.string.profile_updated))

                                } else {
                                    showDialogSu(result.message)
                                }
                                hideprogressbarF()

                            } catch (e: Exception) {
                                // A null body, a failed decryption or an unparsable reply ends up
                                // here: the spinner is hidden but no dialog is shown.
                                hideprogressbarF()
                            }

                        } else if (response.code() == 404) {
                            // A 404 only restores the form, with no message.
                            hideprogressbarF()
                        } else {
                            hideprogressbarF()

                            // For other codes, the error body is read as JSON and its message
                            // field is shown. A missing key, non-JSON text or null body falls back
                            // to common_error.
                            try {
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                showDialog(jObjError.getString("message"))
                            } catch (e: JSONException) {
                                showDialog(this@UpdateProfileActivityK_VGSD.getString(R.string.common_error))
                            } catch (e: Exception) {
                                showDialog(this@UpdateProfileActivityK_VGSD.getString(R.string.common_error))
                            }

                        }

                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    // On a network or conversion failure, the form is restored and common_error is
                    // shown.
                    hideprogressbarF()
                    showDialog(this@UpdateProfileActivityK_VGSD.getString(R.string.common_error))

                }
            })
        } else {
            hideprogressbarF()
            showDialog(resources.getString(R.string.internet_error))
        }
    }

    fun showDialog(message: String) {
        // Error dialog titled with the error string and a single okay button. Either button only
        // dismisses it, leaving the user on the form.
        val cdd = AK_CommonDialogK(activity!!, getString(R.string.error), message, getString(R.string.okay),  null, true, false, true)
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cdd.setCanceledOnTouchOutside(false)
        cdd.setListener(object : AK_CommonDialogK.OnButtonClick{
            override fun onPositiveButtonClick() {
                cdd.dismiss()
            }

            override fun onNegativeButtonClick() {
                cdd.dismiss()
            }

        })
        cdd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Skipped while the activity is finishing, so a late callback does not show a dialog on a
        // closing screen.
        if (!isFinishing) cdd.show()
    }

    fun showDialogSu(message: String) {
        // Same dialog, but titled with the app name, and either button also finishes the activity.
        val cdd = AK_CommonDialogK(activity!!, getString(R.string.app_name),message, getString(R.string.okay), null ,true, false, true)
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cdd.setCanceledOnTouchOutside(false)
        cdd.setListener(object: AK_CommonDialogK.OnButtonClick{
            override fun onPositiveButtonClick() {
                cdd.dismiss()
                this@UpdateProfileActivityK_VGSD.finish()
            }

            override fun onNegativeButtonClick() {
                cdd.dismiss()
                this@UpdateProfileActivityK_VGSD.finish()
            }

        })
        cdd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!isFinishing) cdd.show()
    }


    fun showProgressbarF() {
        disableView()
        // Hides the save text so it cannot be tapped again while a request is running.
        profile_save_update_text.visibility = View.GONE
        pbar.visibility = View.VISIBLE
    }

    fun hideprogressbarF() {
        enableView()
        pbar.visibility = View.GONE
        profile_save_update_text.visibility = View.VISIBLE
    }

    fun disableView() {
        enableDisableView(const_layout, false)
    }

    fun enableView() {
        enableDisableView(const_layout, true)
    }

    /**
     * Recurses through every descendant. For example, a layout holding an EditText and a nested
     * group with two buttons has all five views changed, the groups included.
     */
    private fun enableDisableView(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            val viewGroup = view as ViewGroup
            for (idx in 0 until viewGroup.childCount) {
                enableDisableView(viewGroup.getChildAt(idx), enabled)
            }
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK applies. The companion bitmap for the matching request code, as it stands
        // when the result arrives, is copied into MyUploadActivityK_PVCKN and shown. Any other
        // result leaves both the static field and the image view untouched.
        if (requestCode == IMAGE_UPLOAD_PROFILE && resultCode == Activity.RESULT_OK) {
            MyUploadActivityK_PVCKN.profilePicBitmap = upProfileBitmap
            profile_image.setImageBitmap(upProfileBitmap)

        } else if (requestCode == IMAGE_UPLOAD && resultCode == Activity.RESULT_OK) {
            MyUploadActivityK_PVCKN.profileCoverPicBitmap = upProfileCoverBitmap
            profile_cover_image.setImageBitmap(upProfileCoverBitmap)

        }
    }


}
