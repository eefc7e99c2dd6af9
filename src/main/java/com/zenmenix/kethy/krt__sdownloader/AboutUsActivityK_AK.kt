/*
 * Shows a profile-style menu screen whose rows open contact, upload, downloads, rating, sharing,
 * terms and privacy actions. onCreate inflates the layout, creates the ad helper and preferences,
 * wires the rows through setData, and then builds a centered, transparent rating dialog that stays
 * hidden until the rate row calls rateDilaog. The upload row goes through openBottomSheet: if the
 * registration id is zero, it sends the user to login for result 87, and onActivityResult reopens
 * the sheet when that code comes back. Sharing copies a raw resource to a file once and attaches
 * it through a FileProvider URI, together with text and a sharing link.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.orhanobut.logger.Logger
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak.KUploadPostActivtiyK__PVCKN
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.kethy.vgsd__utils.VGSD_DataHolderK
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import javax.inject.Inject

@AndroidEntryPoint
class AboutUsActivityK_AK : Hilt_AboutUsActivityK_AK() {
    /**
     * Built once in onCreate and reused by every rateDilaog call; because it is lateinit, calling
     * rateDilaog before onCreate throws.
     */
    lateinit var dialog: Dialog
    /**
     * Set to this in onCreate; the !! and casts used elsewhere depend on that assignment having
     * happened.
     */
    var activity: AppCompatActivity? = null
    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null

    /**
     * Hilt fills this during super.onCreate, so it may only be read after that call, as the native
     * ad id lookup below does.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_ak)
        activity = this@AboutUsActivityK_AK
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()
        // pref_name is a property initializer, so it already holds CommonK__AK.pref_name by the
        // time this runs.
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)

        // Must come after setContentView; otherwise findViewById returns null and the non-null
        // LinearLayout variables in setData throw.
        setData()
        dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialogpic_exit_pvckn)
        // Copying the current attributes first keeps every window setting except the width, height
        // and gravity changed below.
        val mLayoutParams = WindowManager.LayoutParams()
        mLayoutParams.copyFrom(dialog.window!!.attributes)
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        mLayoutParams.gravity = Gravity.CENTER
        dialog.window!!.attributes = mLayoutParams
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutTop = dialog.findViewById<FrameLayout>(R.id.nativeAd)
        // The dialog's nativeAd frame, the id from the preference manager, false and 2 are handed
        // to the helper at creation time, while the dialog is still hidden; the listener only logs
        // on success and does nothing on failure.
        admobObjEveryW?.showAndLoadGoogleNative(
            this@AboutUsActivityK_AK,
            prefenrencHoyMyPreferenceManager.nadId(),
            layoutTop,
            false,
            2,
            object : PVCKN__WNativeAdListener {
                override fun setNativeSuccess() {
                    Logger.e("sssssssssss")
                }

                override fun setNativeFailed() {}
            })
        val txtMsg = dialog.findViewById<AppCompatTextView>(R.id.txt)
        // This id comes from the com.hbb20 R class rather than the app's R; if the dialog layout
        // has no such view, the text assignment below throws.
        val txtMsg2 = dialog.findViewById<AppCompatTextView>(com.hbb20.R.id.title)
        val tx_cancel = dialog.findViewById<AppCompatTextView>(R.id.txt_cancle)
        val txt_rate = dialog.findViewById<AppCompatTextView>(R.id.txt_okay)
        val txtRater_neg = dialog.findViewById<AppCompatTextView>(R.id.txt_neg)
        txtMsg2.text = getString(R.string.rete_title)
        txtMsg.text = getString(R.string.rete_Descriptionvdo)
        txt_rate.text = getString(R.string.rete_btn3)
        tx_cancel.text = getString(R.string.rete_btn2)
        txtRater_neg.text = getString(R.string.rete_btn1)
        txtRater_neg.visibility = View.VISIBLE
        tx_cancel.visibility = View.VISIBLE
        // All three buttons dismiss the dialog and finish the activity, so picking any option also
        // closes this screen; only txtRater_neg opens the store.
        tx_cancel.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        txtRater_neg.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)
                    )
                )
            } catch (anfe: android.content.ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)))
            }
            dialog.dismiss()
            finish()
        }
        txt_rate.setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        Logger.e("☺--onStop--")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.e("☺--onDestroy--")
    }

    /**
     * Gives each menu row a click listener and is called once from onCreate after the layout is
     * set.
     */
    fun setData() {
        var contectUsLayout = findViewById<LinearLayout>(R.id.contectUsLayout)
        contectUsLayout.setOnClickListener {
            startActivity(Intent(activity, VGSD_ContactusFeedbackVdoAcvtivityK::class.java))
        }
        var postLayout = findViewById<LinearLayout>(R.id.postLayout)
        postLayout.setOnClickListener {
            openBottomSheet()
        }
        var downloadLayout = findViewById<LinearLayout>(R.id.downloadLayout)
        downloadLayout.setOnClickListener {
            startActivity(Intent(activity, MyDownloadActivityK_VGSD::class.java))
        }
        var rateAppLayout = findViewById<LinearLayout>(R.id.rateAppLayout)
        rateAppLayout.setOnClickListener {
            rateDilaog()
        }
        var shareAppLayout = findViewById<LinearLayout>(R.id.shareAppLayout)
        shareAppLayout.setOnClickListener {
            Sharemore()
        }
        var tremsConditionLayout = findViewById<LinearLayout>(R.id.tremsConditionLayout)
        tremsConditionLayout.setOnClickListener {
            // The URL is read from a fresh preference manager at click time, so it reflects
            // whatever value that manager returns at that moment.
            val myPreferenceManager = AK__WMyPreferenceManager(activity)
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(myPreferenceManager.getTermsandCondition())
            )
            startActivity(intent)


        }
        var privacyPolicyLayout = findViewById<LinearLayout>(R.id.privacyPolicyLayout)
        privacyPolicyLayout.setOnClickListener {
            val myPreferenceManager = AK__WMyPreferenceManager(
                activity
            )
            val browserIntent =
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(myPreferenceManager.getPrivacyPolicy())
                )
            startActivity(browserIntent)
        }
    }

    internal var pref_name: String = CommonK__AK.pref_name
    internal lateinit var sharedPreferences: SharedPreferences
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked; login is launched with request 87, so a returning
        // result of 87 reopens the sheet and the user can continue the upload.
        if (resultCode == 87) {
            openBottomSheet()
        }
    }

    private fun openBottomSheet() {


        // Not registered yet: log in first, the sheet is reopened on result 87
        if (Utils_KRT(activity).getRegIdVdo() == 0) {
            VGSD_DataHolderK.setData(87)
            startActivityForResult(Intent(this@AboutUsActivityK_AK, AK_VideoLoginK::class.java), 87)
            return
        }
        // The cast holds because activity was set to this in onCreate.
        val addFiles = BottomSheetDialog(activity as AboutUsActivityK_AK)
        addFiles.setContentView(R.layout.bottom_dialog_upload_ak)

        val terms = addFiles.findViewById<TextView>(R.id.terms)
        // findViewById on the sheet returns a nullable view; each !! throws if
        // bottom_dialog_upload_ak lacks the id.
        terms!!.setOnClickListener {

            val myPreferenceManager = AK__WMyPreferenceManager(activity)
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(myPreferenceManager.getTermsandCondition()))
            startActivity(intent)
        }
        val text = addFiles.findViewById<LinearLayout>(R.id.lienarAddText)
        // post_type_id is 1 for text, 2 for gallery, 3 for video and 4 for gif; each handler
        // dismisses the sheet before starting the upload screen.
        text!!.setOnClickListener {
            addFiles.dismiss()
            val intent = Intent(activity, KUploadPostActivtiyK__PVCKN::class.java)
            intent.putExtra("post_type_id", 1)
            startActivity(intent)
        }
        val gallery = addFiles.findViewById<LinearLayout>(R.id.linearAddGallery)
        gallery!!.setOnClickListener {
            addFiles.dismiss()
            val intent = Intent(activity, KUploadPostActivtiyK__PVCKN::class.java)
            intent.putExtra("post_type_id", 2)
            startActivity(intent)
        }
        val video = addFiles.findViewById<LinearLayout>(R.id.linearAddVideo)
        video!!.setOnClickListener {
            addFiles.dismiss()
            val intent = Intent(activity, KUploadPostActivtiyK__PVCKN::class.java)
            intent.putExtra("post_type_id", 3)
            startActivity(intent)
        }
        val gif = addFiles.findViewById<LinearLayout>(R.id.linearAddGif)
        gif!!.setOnClickListener {
            addFiles.dismiss()
            val intent = Intent(activity, KUploadPostActivtiyK__PVCKN::class.java)
            intent.putExtra("post_type_id", 4)
            startActivity(intent)
        }
        // The sheet can be closed with back or by tapping outside, and nothing happens in that
        // case.
        addFiles.setCancelable(true)
        addFiles.setCanceledOnTouchOutside(true)
        addFiles.show()
    }

    private fun Sharemore() {
        // The path is a plain concatenation of the GetData string and the file name resource with
        // no separator added here, so GetData's value must end with one.
        strFName =
            (KTUtilsK_VGSD.GetData(this@AboutUsActivityK_AK) + getString(R.string.share_lucky_winer))
        file = File(strFName)
        // The file persists between calls, so the copy only happens when it is missing.
        if (!file!!.exists()) {
            // Copy the bundled share image out of the raw resources once
            try {
                resources.openRawResource(R.raw.share_lucky_winer).use { value ->
                FileOutputStream(File(strFName)).use { out: OutputStream ->
                val buf = ByteArray(1024)
                var len: Int
                while ((value.read(buf, 0, 1024).also { len = it }) != -1) {
                    out.write(buf, 0, len)
                }
                }
                }
            } catch (e: Throwable) {
                // On any error the partial file is deleted, so the exists check below leaves the
                // attachment out and the next call retries the copy.
                Log.e("GenerateSharepic>>", Log.getStackTraceString(e))
                file!!.delete()
            }
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority packageName + ".provider" must match a FileProvider declared for the app,
        // or getUriForFile throws IllegalArgumentException.
        if (file!!.exists()) shareIntent.putExtra(
            Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                this@AboutUsActivityK_AK,
                packageName + ".provider",
                file!!
            )
        )
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(com.hbb20.R.string.app_name))
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, resources.getString(R.string.share_text_vdo) + "\n\n"
                    + Utils_KRT(activity).getsharingurl() + "\n\n"
                    + getString(R.string.download_app_status_daily_add)
        )
        // A chooser is always shown rather than the default share target.
        startActivity(Intent.createChooser(shareIntent, "Share link!"))
    }

    /**
     * These fields are shared between Sharemore calls and are null until its first run.
     */
    private var strFName: String? = null
    private var file: File? = null

    fun rateDilaog() {
        // The isFinishing check keeps the dialog from being shown on an activity that is closing,
        // where attaching a window can fail.
        if (!isFinishing) dialog.show()
    }
}
