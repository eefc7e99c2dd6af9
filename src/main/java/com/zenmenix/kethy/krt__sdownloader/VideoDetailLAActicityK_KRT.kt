/*
 * Plays a video passed in through the launching intent and lets the user download it, share it, or
 * send it to WhatsApp. onCreate reads the extras, sets up the player and builds FileName from the
 * video id and an orientation flag. shareDowCode then shows the download icon or the done icon,
 * depending on whether that file already exists, and wires the buttons. startDownload saves the
 * URL into the app folder while driving a circular progress view. Both share paths resolve the
 * same file, so FileName must be set before they run.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.bumptech.glide.Glide
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.ak_CustomMediak.JZMediaExoK__KRT
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

@AndroidEntryPoint
class VideoDetailLAActicityK_KRT : Hilt_VideoDetailLAActicityK_KRT() {
    /**
     * Holds the stream URL for the player; when offline is true it is also read as a local file
     * path for sharing.
     */
    var videoUrl: String? = ""
    var videoThumb: String? = ""
    var videoId = 0
    /**
     * True means the video is already on the device, so no thumbnail is loaded, the download row
     * stays hidden and FileName stays empty.
     */
    var offline = false
    private var appFailed = 0
    /**
     * Holds the orientation that was requested before onCreate locked the screen to no-sensor.
     */
    private var originalScreenOrientationFlag = 0
    /**
     * Built in onCreate from the video id and the isLandscape extra; for example, videoId 42 with
     * isLandscape true gives Video_LA42.mp4, and with false gives Video_PO42.mp4.
     */
    var FileName = ""
    internal var pref_name = CommonK__AK.pref_name
    internal lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    /**
     * Points at this same activity and is assigned in onCreate, so any use before that assignment
     * throws because the property is lateinit.
     */
    internal lateinit var activity: AppCompatActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_detail_laacticity_krt)
        this.activity = this

        val toolbar_back = findViewById<View>(R.id.toolbar_back) as ImageView
        toolbar_back.setOnClickListener { onBackPressed() }
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        if (activity != null) {
            // Saves the current orientation request, then locks the screen so device rotation does
            // not recreate the activity during playback.
            originalScreenOrientationFlag = activity.requestedOrientation
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }
        // The double-bang makes the activity crash if it is started without any extras.
        val extras = intent.extras!!
        videoUrl = extras.getString("url")
        // The player is set up before offline is read, so both modes play straight from videoUrl,
        // using the given media class.
        findViewById<JzvdStd>(R.id.jz_video).setUp(videoUrl, resources.getString(R.string.app_name), Jzvd.SCREEN_NORMAL, JZMediaExoK__KRT::class.java)
        offline = extras.getBoolean("offline")
        if (!offline) {
            videoThumb = extras.getString("thumb")
            videoId = extras.getInt("videoId")
            // The L/P prefix keeps a landscape file and a portrait file with the same id apart in
            // the app folder.
            FileName = if (extras.getBoolean("isLandscape")) {
                "Video_LA$videoId.mp4"
            } else {
                "Video_PO$videoId.mp4"
            }
            Glide.with(activity).load(videoThumb!!).into((findViewById<View>(R.id.jz_video) as JzvdStd).posterImageView)
        }
        // Must run after the block above, because shareDowCode checks whether FileName exists and
        // the download uses it.
        shareDowCode(offline)

        // Loads a banner into the adView container using the injected ID; the close callback does
        // nothing.
        showHideG()
    }

    internal fun showHideG() {
        var admobObjEveryW: WAdsGlobalClassEveryTime_KRT = WAdsGlobalClassEveryTime_KRT()
        admobObjEveryW.showBannerAd(this, object :  WadmobCloseEvent__AK{
            override fun setAdmobCloseEvent() {

            }

        }, prefenrencHoyMyPreferenceManager.gBannerID,findViewById<LinearLayout>(R.id.adView))
    }

    /**
     * Parameter b is the offline flag: the download row is hidden first and shown again only for
     * online videos, while both share buttons are wired in every case.
     */
    private fun shareDowCode(b: Boolean) {
        findViewById<View>(R.id.rl_down).visibility = View.GONE
        if (!b) {
            findViewById<View>(R.id.rl_down).visibility = View.VISIBLE
            // Sets the starting icon state; a file that is already present shows a done icon that
            // cannot be clicked, so it is never downloaded again.
            if (AK_StorageUtilsK.isFileExistInAppNameFolder(FileName, activity)) {
                findViewById<View>(R.id.video_prog).visibility = View.GONE
                findViewById<View>(R.id.img_dw).visibility = View.GONE
                findViewById<View>(R.id.img_done).visibility = View.VISIBLE
                findViewById<View>(R.id.img_done).isClickable = false
            } else {
                findViewById<View>(R.id.video_prog).visibility = View.GONE
                findViewById<View>(R.id.img_dw).visibility = View.VISIBLE
                findViewById<View>(R.id.img_done).visibility = View.GONE
                findViewById<View>(R.id.img_dw).isClickable = true
            }

            findViewById<View>(R.id.rl_down).setOnClickListener {
                // Without the write permission, this tap only asks for it with request code 1; the
                // class handles no permission result, so the download starts on a later tap once
                // permission is granted.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
                } else {
                    startDownload()
                }
            }
        }
        findViewById<View>(R.id.rl_whats).setOnClickListener { sharemsg() }
        findViewById<View>(R.id.rl_share).setOnClickListener { shareAll() }
    }

    /**
     * Builds the share text as the first string, the sharing URL, then the second string, and
     * attaches the video as a content URI; if the file is not on disk yet, an alert is shown
     * instead.
     */
    fun shareAll() {
        val msgg = "${activity.getString(R.string.download_app_status_daily)}\n"
        val msg2 = "${activity.getString(R.string.download_app_status_daily_add)}\n"
        var cString=msgg+" \n\n"+Utils_KRT(activity).getsharingurl() + "\n\n"+msg2
        val f: File
        f = if (offline) {
            File(videoUrl)
        } else {
            AK_StorageUtilsK.returnFile(FileName, activity)
        }
        if (f.exists()) {
            // FileProvider throws IllegalArgumentException if the file is outside the paths
            // configured for the packageName + ".provider" authority.
            val photoURI = FileProvider.getUriForFile(this,
                    activity.packageName + ".provider", f)
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "video/*"
            shareIntent.putExtra(Intent.EXTRA_TEXT, cString)
            shareIntent.putExtra(Intent.EXTRA_TITLE, activity.resources.getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
            activity.startActivity(shareIntent)
        } else {
            showAlert_Dialog(this, activity.resources.getString(R.string.app_name), getString(R.string.pls_download_vdo), false)
        }
    }

    /**
     * Works like shareAll but targets WhatsApp only, with one extra check first: whether WhatsApp
     * can be launched.
     */
    fun sharemsg() {
        val msgg = "${activity.getString(R.string.download_app_status_daily)}\n"
        val msg2 = "${activity.getString(R.string.download_app_status_daily_add)}\n"
        var cString=msgg+" \n\n"+Utils_KRT(activity).getsharingurl() + "\n\n"+msg2

        // Returns null when the package is not installed or has no launcher activity, which leads
        // to the not-installed alert.
        val whatsappIntent = activity.packageManager.getLaunchIntentForPackage("com.whatsapp")
        if (whatsappIntent != null) {
            val f: File
            f = if (offline) {
                File(videoUrl)
            } else {
                AK_StorageUtilsK.returnFile(FileName, activity)
            }

            if (f.exists()) {
                val photoURI = FileProvider.getUriForFile(this,
                        activity.packageName + ".provider", f)
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.setPackage("com.whatsapp")
                sendIntent.type = "video/*"
                sendIntent.putExtra(Intent.EXTRA_TEXT, cString)
                sendIntent.putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.app_name))
                sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
                this.activity.startActivity(sendIntent)
            } else {
                showAlert_Dialog(this, resources.getString(R.string.app_name), getString(R.string.pls_download_bfor_sare), false)
            }
        } else {
            showAlert_Dialog(this, resources.getString(R.string.app_name), getString(R.string.whats_doesnt_install), false)
        }
    }

    /**
     * Checks for the file again, because it may have appeared since shareDowCode set the icons; if
     * it exists, only the done state is shown.
     */
    private fun startDownload() {
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(FileName, activity)) {
            findViewById<View>(R.id.video_prog).visibility = View.GONE
            findViewById<View>(R.id.img_done).visibility = View.VISIBLE
            findViewById<View>(R.id.img_dw).visibility = View.GONE
            findViewById<View>(R.id.img_done).isClickable = false
        } else {
            val file = AK_StorageUtilsK.getAppNameFolder(activity)
            // Tagging the request with this activity lets onDestroy cancel it; the file is written
            // as FileName inside the app folder.
            AndroidNetworking.download(videoUrl, file.absolutePath, FileName).setTag(this)
                    .setOkHttpClient(WCommon_VGSD.protocol())
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                        (findViewById<View>(R.id.img_dw) as ImageView).visibility = View.GONE
                        (findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT).visibility = View.VISIBLE
                        findViewById<View>(R.id.img_done).visibility = View.GONE
                        activity.runOnUiThread {
                            // A total of zero or less means the length is unknown; skipping that
                            // case avoids dividing by zero.
                            if (totalBytes <= 0) return@runOnUiThread
                            // The math is done on Long before toFloat, so the progress moves in
                            // whole percents; for example, 2,500,000 of 10,000,000 bytes gives 25.
                            val progress = (bytesDownloaded * 100 / totalBytes).toFloat()
                            (findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT).text = Math.round(progress).toString()
                            (findViewById<View>(R.id.video_prog) as CircleProgressBar_KRT).progress = progress
                        }
                    }
                    .startDownload(object : DownloadListener {
                        // Switches the view to the same done state as an existing file, so the
                        // download row cannot be clicked again.
                        override fun onDownloadComplete() {
                            findViewById<View>(R.id.video_prog).visibility = View.GONE
                            findViewById<View>(R.id.img_done).visibility = View.VISIBLE
                            findViewById<View>(R.id.img_dw).visibility = View.GONE
                            findViewById<View>(R.id.img_done).isClickable = false
                        }

                        override fun onError(anError: ANError) {
                            // A failed download removes the partial file and restores the download icon.
                            AK_StorageUtilsK.returnFile(FileName, activity).delete()
                            findViewById<View>(R.id.video_prog).visibility = View.GONE
                            findViewById<View>(R.id.img_dw).visibility = View.VISIBLE
                            findViewById<View>(R.id.img_done).visibility = View.GONE
                            findViewById<View>(R.id.img_dw).isClickable = true
                        }
                    })
        }
    }

    /**
     * Builds the dialog on this activity with a transparent window; only the positive button
     * closes it, and touching outside does not close it.
     */
    fun showAlert_Dialog(context: Context, title: String, message: String, status: Boolean?) {
        val dialog = AK_CommonDialogK(this@VideoDetailLAActicityK_KRT, title, message, null, null, true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //Remove title bar
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                dialog.dismiss()
            }

            override fun onNegativeButtonClick() {

            }
        })
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Showing a dialog on a finishing activity can fail with a window token error, so in that
        // case the alert is skipped.
        if (!activity.isFinishing) {
            dialog.show()
        }
    }

    override fun onBackPressed() {
        // When the player uses the back press itself, for example to leave fullscreen, the
        // activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    override fun onPause() {
        super.onPause()
        // Stops and releases playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        // Cancels any running download tagged with this activity, so its callbacks do not touch
        // views after the activity is destroyed.
        AndroidNetworking.cancel(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routes the toolbar home button through onBackPressed, so the player still gets the first
        // chance to handle it.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
