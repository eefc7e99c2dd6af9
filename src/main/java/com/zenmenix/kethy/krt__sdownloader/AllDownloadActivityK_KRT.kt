/*
 * Shows one saved status item (text, image, video or GIF), handed in by Intent extras, and lets
 * the user share or delete it. onCreate reads the "url", "thumb", "name" and "action" extras and
 * picks which content view to show from the action code. The "url" extra is kept twice, in data
 * and videoUrl, and serves as the display source and as the local file path for sharing and
 * deleting. The share and delete buttons open Android share intents or a confirmation dialog.
 * onPause and onResume set the video player's global orientation settings and release playback.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.ak_CustomMediak.JZMediaExoK__KRT
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KTUtilsK_VGSD
import com.zenmenix.kethy.retrofitk_vgsd.AK__ApiInterfaceK
import com.zenmenix.kethy.retrofitk_vgsd.ApiUtilsK__VGSD
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.ConnectionDetectorK_KRT
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.Random

import javax.inject.Inject

import org.sufficientlysecure.htmltextview.HtmlTextView

import retrofit2.Call

@AndroidEntryPoint
class AllDownloadActivityK_KRT : Hilt_AllDownloadActivityK_KRT() {
    internal lateinit var sharedpreferences: SharedPreferences
    companion object {
        /**
         * Name of the private SharedPreferences file opened in onCreate.
         */
        val mypreference = CommonK__AK.pref_name
        /**
         * Codes expected in the "action" Intent extra; any other value leaves every content view
         * in its layout default state.
         */
        val TEXT_TYPE = 1
        val IMAGE_TYPE = 2
        val VIDEO_TYPE = 3
        val GIF_TYPE = 4
    }

    /**
     * Read from the "action" extra with default 0, which matches no branch in onCreate.
     */
    internal var actionType: Int = 0

    internal lateinit var cd: ConnectionDetectorK_KRT

    var admobObjEveryW: WAdsGlobalClassEveryTime_KRT? = null

    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    internal lateinit var nestedScroll: ScrollView

    internal var activity: AppCompatActivity? = null
    internal lateinit var data: String
    internal lateinit var videoThumb: String
    internal lateinit var imgClose: ImageView
    internal lateinit var txtUserFullName: TextView

    internal lateinit var txtText: HtmlTextView
    internal lateinit var relativeContent: RelativeLayout

    internal lateinit var relativeDataDetails: RelativeLayout
    internal lateinit var imgMainImage: ImageView

    internal lateinit var txtGif: TextView
    internal lateinit var imgWhatsApp: ImageView
    internal lateinit var imgViewDownload: ImageView
    internal lateinit var relativeHeader: RelativeLayout
    /**
     * Not read or written anywhere else in this class.
     */
    var videoId: Int = 0
    var adFailed: Int = 0

    internal var displayad: Int = 0

    private var mAPIService: AK__ApiInterfaceK? = null
    internal var commentCount: Int = 1

    internal lateinit var call: Call<String>
    private var originalScreenOrientationFlag: Int = 0
    /**
     * Set to data in onCreate; used as the video source and as the file path for both share
     * actions.
     */
    var videoUrl: String? = ""
    var type: String = ""


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alldownload_pvckn)
        activity = this
        // Read before any pref-dependent value below; displayad defaults to 1 when the key is
        // absent.
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        mAPIService = ApiUtilsK__VGSD.getAPIService(activity)
        cd = ConnectionDetectorK_KRT(activity)

        displayad = sharedpreferences.getInt("displayad", 1)
        admobObjEveryW = WAdsGlobalClassEveryTime_KRT()

        // Saves the requested orientation, then locks it to NOSENSOR so the screen does not rotate
        // with the device while viewing.
        if (null != activity) {
            originalScreenOrientationFlag = requestedOrientation
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }

        // Loads a native ad into R.id.container; success and failure callbacks do nothing, so the
        // page shows the same way whether or not an ad loads.
        admobObjEveryW?.showAndLoadGoogleNative(this, prefenrencHoyMyPreferenceManager.nadId(), findViewById(R.id.container), false, 1, object : PVCKN__WNativeAdListener{
            override fun setNativeSuccess() {

            }

            override fun setNativeFailed() {

            }
        })

        // toString on a missing extra gives the text "null", so data and videoThumb are never
        // Kotlin null even without the extras.
        data = intent.getStringExtra("url").toString()
        videoThumb = intent.getStringExtra("thumb").toString()

        nestedScroll = findViewById(R.id.nestedScroll) as ScrollView
        relativeHeader = findViewById(R.id.relativeHeader) as RelativeLayout
        imgClose = findViewById(R.id.imgClose) as ImageView
        txtUserFullName = findViewById(R.id.txtUserFullName) as TextView
        relativeDataDetails = findViewById(R.id.relativeDataDetails) as RelativeLayout
        relativeContent = findViewById(R.id.relativeContent) as RelativeLayout
        txtText = findViewById(R.id.txtText) as HtmlTextView
        imgMainImage = findViewById(R.id.imgMainImage) as ImageView
        txtGif = findViewById(R.id.txtGif) as TextView
        imgWhatsApp = findViewById(R.id.imgWhatsApp) as ImageView
        imgViewDownload = findViewById(R.id.imgViewDownload) as ImageView
        imgClose.setOnClickListener { onBackPressed() }
        txtUserFullName.setText(intent.getStringExtra("name"))
        videoUrl = data

        actionType = intent.getIntExtra("action", 0)

        // Each branch hides the other content views so only one is visible; the text branch also
        // hides the video container and shows data as HTML text.
        if (actionType == TEXT_TYPE) {
            val rnd = Random()
            val color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256))
            relativeContent.setBackgroundColor(KTUtilsK_VGSD.color())
            txtText.visibility = View.VISIBLE
            imgMainImage.visibility = View.GONE
            txtGif.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.vdolayout).visibility = View.GONE

            txtText.setText(data)
        } else if (actionType == IMAGE_TYPE) {
            type = "image/*"
            txtText.visibility = View.GONE
            txtGif.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.vdolayout).visibility = View.GONE
            imgMainImage.visibility = View.VISIBLE

            // IMMEDIATE priority asks Glide to load this image ahead of other pending requests; a
            // failed load shows the gray default drawable.
            GlideApp.with(activity!!).load(data).error(R.drawable.default_gray_image_behaviour_krt)
                    .priority(Priority.IMMEDIATE).into(imgMainImage)

        } else if (actionType == VIDEO_TYPE) {
            type = "video/*"
            imgMainImage.visibility = View.GONE
            txtGif.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.vdolayout).visibility = View.VISIBLE
            txtText.visibility = View.GONE
            // Sets up the player with the custom media engine class; the poster image is loaded
            // separately from the "thumb" extra.
            findViewById<JzvdStd>(R.id.jz_video).setUp(videoUrl, resources.getString(R.string.app_name), Jzvd.SCREEN_NORMAL, JZMediaExoK__KRT::class.java)


            Glide.with(activity!!).load(videoThumb).into(findViewById<JzvdStd>(R.id.jz_video).posterImageView)



        } else if (actionType == GIF_TYPE) {
            type = "image/*"

            txtText.visibility = View.GONE
            imgMainImage.visibility = View.VISIBLE
            txtGif.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.vdolayout).visibility = View.GONE
            // asGif decodes the source as an animated GIF, so it plays inside the same ImageView
            // used for still images.
            GlideApp.with(activity!!).asGif().load(data).into(imgMainImage)
        }


        findViewById<LinearLayout>(R.id.linearWhatsApp).setOnClickListener {

            sharemsg()
        }
        findViewById<LinearLayout>(R.id.linearDownload).setOnClickListener {
            shareAll()
        }

        // Deletion always goes through the confirmation dialog first.
        findViewById<LinearLayout>(R.id.linearDelete).setOnClickListener(View.OnClickListener {
            showAlert_DialogDelete(activity!!, activity!!.getString(R.string.delete), activity!!.getString(R.string.r_u_sure_delete))


        })

    }

    /**
     * Builds the confirmation dialog. The string R.string.no_s is passed in the positive-label
     * slot and R.string.yes_s in the negative-label slot, and onPositiveButtonClick is the
     * callback that deletes. The context parameter goes to the dialog, while the labels come from
     * activity.
     */
    fun showAlert_DialogDelete(context: Context, title: String, message: String) {

        var positive_button = activity!!.getString(R.string.no_s)
        var negative_button = activity!!.getString(R.string.yes_s)
        var cdd = AK_CommonDialogK(context, title, message, positive_button, negative_button, false, false, false)

        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cdd.setCanceledOnTouchOutside(false)

        cdd.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {


                val file = File(data)

                // Deletes only when the path is an existing, writable, regular file. In that case
                // it records the delete through Utils_KRT, shows a toast, deletes the file and
                // finishes the activity. For any other path the dialog just closes and the
                // activity stays open.
                if (file.exists()) {

                    if (file.isFile && file.canWrite()) {
                        Utils_KRT(activity).setisDeletPressed(true)
                        Toast.makeText(activity, activity!!.getString(R.string.delete_sucess), Toast.LENGTH_SHORT).show()
                        file.delete()
                        finish()

                    }
                }
                cdd.dismiss()

            }


            override fun onNegativeButtonClick() {
                cdd.dismiss()
            }
        })

        // The transparent window background lets the dialog's own layout define its visible shape.
        cdd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cdd.show()
    }

    /**
     * Shares the file straight to WhatsApp with promo text. For strings A and B and sharing URL U,
     * msg becomes "A\n \n\nU\n\nB\n". If WhatsApp has no launch intent, or the file is missing, an
     * alert is shown instead.
     */
    fun sharemsg() {
        var msg = activity!!.getString(R.string.download_app_status_daily) + "\n"
        val app = activity!!.getString(R.string.download_app_status_daily_add) + "\n"
        msg = msg + " \n\n" + Utils_KRT(activity).getsharingurl() + "\n\n" + app

        val waIntent = activity!!.packageManager.getLaunchIntentForPackage("com.whatsapp")
        if (waIntent != null) {
            val file = File(videoUrl)
            if (file.exists()) {
                val share = Intent(Intent.ACTION_SEND)

                // The authority must match a FileProvider entry in the manifest;
                // FileProvider.getUriForFile throws IllegalArgumentException if the file lies
                // outside its configured paths.
                val photoURI = FileProvider.getUriForFile(activity!!, "${activity!!.packageName}.provider", file)
                share.action = Intent.ACTION_SEND
                share.setPackage("com.whatsapp")
                share.type = type
                share.putExtra(Intent.EXTRA_TEXT, msg)
                share.putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.app_name))
                share.putExtra(Intent.EXTRA_STREAM, photoURI)
                activity!!.startActivity(share)
            } else {
                showAlert_Dialog(activity, resources.getString(R.string.note), getString(R.string.pls_download_bfor_sare),false)
            }
        } else {
            showAlert_Dialog(activity, resources.getString(R.string.error), getString(R.string.whats_doesnt_install),false)
        }
    }

    /**
     * Same message and content URI as sharemsg, but the intent has no target package, so the
     * system chooser handles it; a missing file shows a different note.
     */
    fun shareAll() {

        var msg = activity!!.getString(R.string.download_app_status_daily) + "\n"
        val app = activity!!.getString(R.string.download_app_status_daily_add) + "\n"
        msg = msg + " \n\n" + Utils_KRT(activity).getsharingurl() + "\n\n" + app


        val file = File(videoUrl)
        if (file.exists()) {
            val share = Intent(Intent.ACTION_SEND)
            val photoURI = FileProvider.getUriForFile(activity!!, "${activity!!.packageName}.provider", file)
            share.action = Intent.ACTION_SEND
            share.type = type
            share.putExtra(Intent.EXTRA_TEXT, msg)
            share.putExtra(Intent.EXTRA_TITLE, activity!!.resources.getString(R.string.app_name))
            share.putExtra(Intent.EXTRA_STREAM, photoURI)
            activity!!.startActivity(share)
        } else {
            showAlert_Dialog(activity, activity!!.resources.getString(R.string.note), getString(R.string.pls_download_vdo),false)
        }
    }

    /**
     * Jzvd orientation fields are static and shared by every player in the process, so they are
     * set again each time this screen resumes.
     */
    override fun onResume() {
        super.onResume()
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        // Stops and releases any playing video when the screen loses focus; onPause then sets
        // fullscreen to sensor landscape for later players.
        Jzvd.releaseAllVideos()
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Shows a one-button info dialog built on activity; it dismisses only through the positive
     * button. It is shown only while the activity is not finishing, because showing a dialog on a
     * finishing activity can throw a window token error.
     */
    fun showAlert_Dialog(context:Context?, title: String, message: String,status:Boolean?) {
        var cdd = AK_CommonDialogK(activity!!, title, message, null, null, true)
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cdd.setCanceledOnTouchOutside(false)
        cdd.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                cdd.dismiss()
            }

            override fun onNegativeButtonClick() {


            }



        })

        cdd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!activity!!.isFinishing) {
            cdd.show()
        }
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player handles the press itself, such as leaving
        // fullscreen, so the activity stays open in that case.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
        finish()
    }


}
