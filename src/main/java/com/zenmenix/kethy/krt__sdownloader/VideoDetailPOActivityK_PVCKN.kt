/*
 * Plays one video passed in through intent extras, shows its thumbnail as the player poster, and
 * shows a banner ad under it. The extras fill `videoUrl`, `offline` and, for online videos,
 * `FileName`; `onCreate` sets these before `shareDowCode` reads them. For online videos a download
 * button saves the video into the app folder, and a circular progress bar swaps with a download
 * icon and a done icon. Both share actions send either the local path or the downloaded file
 * through a FileProvider URI. The lifecycle callbacks release the player, adjust its orientation
 * settings, and cancel any download tagged with this activity.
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
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.androidnetworking.interfaces.DownloadProgressListener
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
class VideoDetailPOActivityK_PVCKN : Hilt_VideoDetailPOActivityK_PVCKN() {
    /**
     * Assigned to `this` at the start of `onCreate`; the helpers below use it as their Context.
     */
    internal lateinit var activity: AppCompatActivity
    private var appFailed = 0
    /**
     * Holds the orientation that was requested before `onCreate` replaced it with NOSENSOR.
     */
    private var originalScreenOrientationFlag = 0
    var videoId = 0
    /**
     * When true, `videoUrl` is treated as a local file path instead of a remote URL.
     */
    var offline = false
    internal lateinit var sharedPreferences: SharedPreferences
    internal var pref_name = CommonK__AK.pref_name


    /**
     * Injected by Hilt; `showHideG` uses it to get the banner ad unit id.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    var videoUrl: String? = ""
    var videoThumb: String? = ""
    /**
     * Stays empty for offline videos. For online ones it becomes `"Video_LA"` or `"Video_PO"` plus
     * the id plus `".mp4"`, e.g. id 42 in portrait gives `"Video_PO42.mp4"`. The same name is used
     * for the existence check, the download target and the share lookup.
     */
    var FileName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_po_detail_krt)
        activity = this


        findViewById<View>(R.id.toolbar_back).setOnClickListener { view: View? -> onBackPressed() }
        sharedPreferences = getSharedPreferences(pref_name, Context.MODE_PRIVATE)
        if (activity != null) {
            originalScreenOrientationFlag = requestedOrientation
            // Locks the screen to the natural orientation, ignoring the sensor, while this screen
            // is open.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }
        val bundleData = intent.extras
        // Extras are required; the `!!` throws if the activity is started without them.
        videoUrl = bundleData!!.getString("url")
        // Loads the URL into the player with the app name as title, normal (not fullscreen) mode,
        // and the custom ExoPlayer-based media class.
        findViewById<JzvdStd>(R.id.jz_video).setUp(
            videoUrl, resources.getString(R.string.app_name), Jzvd.SCREEN_NORMAL, JZMediaExoK__KRT::class.java
        )
        videoThumb = bundleData.getString("thumb")
        Glide.with(activity).load(videoThumb!!)
            .into(findViewById<JzvdStd>(R.id.jz_video).posterImageView)
        // `getBoolean` returns false when the key is absent, so a missing flag means the video is
        // online.
        offline = bundleData.getBoolean("offline")
        if (!offline) {
            videoId = bundleData.getInt("videoId")
            val isLandscape = bundleData.getBoolean("isLandscape")
            if (isLandscape) {
                FileName = "Video_LA" + videoId + ".mp4"
            } else {
                FileName = "Video_PO" + videoId + ".mp4"
            }
        }
        // Must run after `FileName` is computed, because it checks whether that file already
        // exists.
        shareDowCode(offline)
        showHideG()
    }

    /**
     * Requests a banner ad into the `adView` container using the injected unit id. The callbacks
     * only defer to the interface defaults.
     */
    internal fun showHideG() {
        val admobObjEveryW =
            WAdsGlobalClassEveryTime_KRT()
        admobObjEveryW.showBannerAd(
            this@VideoDetailPOActivityK_PVCKN,
            object : WadmobCloseEvent__AK {
                override fun setFailed() {
                    super.setFailed()
                }

                override fun setSuccess() {
                    super.setSuccess()
                }

                override fun setAdmobCloseEvent() {

                }
            },
            prefenrencHoyMyPreferenceManager.getGBannerID(),
            findViewById<LinearLayout>(R.id.adView)
        )

    }

    // Shows the download button for online videos and wires up the share buttons
    private fun shareDowCode(isOffline: Boolean) {
        // Hidden first so that offline videos never show the download control.
        findViewById<RelativeLayout>(R.id.rl_down).setVisibility(View.GONE)
        if (!isOffline) {
            findViewById<RelativeLayout>(R.id.rl_down).setVisibility(View.VISIBLE)
            val appNameFolder: File = AK_StorageUtilsK.getAppNameFolder(activity)
            val file = File(appNameFolder, FileName)
            // Of the three download widgets (progress bar, download icon, done icon), exactly one
            // is made visible. Here it is the done icon if the file is already saved, otherwise
            // the download icon.
            if (file.exists()) {
                findViewById<CircleProgressBar_KRT>(R.id.video_prog).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.img_dw).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.img_done).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.img_done).setClickable(false)
            } else {
                findViewById<CircleProgressBar_KRT>(R.id.video_prog).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.img_dw).setVisibility(View.VISIBLE)
                findViewById<ImageView>(R.id.img_done).setVisibility(View.GONE)
                findViewById<ImageView>(R.id.img_dw).setClickable(true)
            }
            findViewById<RelativeLayout>(R.id.rl_down).setOnClickListener(View.OnClickListener {
                // Downloads only when write permission is already granted; otherwise it asks for
                // it with request code 1 instead of downloading.
                if (ActivityCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1
                    )
                } else {
                    startDownload()
                }
            })
        }
        findViewById<RelativeLayout>(R.id.rl_whats).setOnClickListener(View.OnClickListener { sharemsg() })
        findViewById<RelativeLayout>(R.id.rl_share).setOnClickListener(View.OnClickListener { shareAll() })
    }

    /**
     * Builds a message from the app's promo string and the sharing URL, then picks the file to
     * share. An offline video uses its path directly; an online one uses the downloaded file named
     * by `FileName`. If the file is not on disk, a dialog asks the user to download first.
     */
    internal fun shareAll() {
        val Title = activity.getString(R.string.download_app_status_daily) + "\n" + " \n\n" +
                Utils_KRT(activity).getsharingurl()
        val file: File
        if (offline) {
            file = File(videoUrl)
        } else {
            file = AK_StorageUtilsK.returnFile(FileName, activity)
        }
        if (file.exists()) {

            // The authority `packageName + ".provider"` must match a FileProvider declared for the
            // app. This yields a content URI that the receiving app can read.
            val uri = FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                file
            )

            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // A plain `ACTION_SEND` with no chooser wrapper, so the system decides how to offer
            // target apps.
            shareIntent.type = "video/*"
            shareIntent.putExtra(Intent.EXTRA_TEXT, Title)
            shareIntent.putExtra(
                Intent.EXTRA_TITLE,
                activity.getResources().getString(R.string.app_name)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivity(shareIntent)
        } else {

            showAlert_Dialog(
                activity, activity.resources.getString(R.string.app_name),
                getString(R.string.pls_download_vdo), false
            )
        }
    }

    /**
     * Works like `shareAll` but sends only to the package `"com.whatsapp"`. A null launch intent
     * means that package is not installed, and a dialog says so instead.
     */
    internal fun sharemsg() {
        val Title = activity.getString(R.string.download_app_status_daily) + "\n" + " \n\n" +
                Utils_KRT(activity).getsharingurl()
        val launchIntent = activity.packageManager.getLaunchIntentForPackage("com.whatsapp")

        if (launchIntent != null) {
            val file: File
            if (offline) {
                file = File(videoUrl)
            } else {
                file = AK_StorageUtilsK.returnFile(FileName, activity)
            }
            if (file.exists()) {
                val uri = FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".provider",
                    file
                )

                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                // Restricts the send intent to that single package, so no other app can receive
                // it.
                shareIntent.setPackage("com.whatsapp")
                shareIntent.type = "video/*"
                shareIntent.putExtra(Intent.EXTRA_TEXT, Title)
                shareIntent.putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.app_name))
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                activity.startActivity(shareIntent)
            } else {

                showAlert_Dialog(
                    activity, resources.getString(R.string.app_name),
                    getString(R.string.pls_download_bfor_sare), false
                )
            }
        } else {

            showAlert_Dialog(
                activity, resources.getString(R.string.app_name),
                getString(R.string.whats_doesnt_install), false
            )
        }
    }

    private fun startDownload() {
        // If the file is already saved, this only switches to the done icon and makes no network
        // request.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(FileName, activity)) {
            findViewById<CircleProgressBar_KRT>(R.id.video_prog).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.img_done).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.img_dw).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.img_done).setClickable(false)
        } else {
            val getFailedRequestLists = AK_StorageUtilsK.getAppNameFolder(
                activity
            )
            // Saves into the app folder under `FileName`, using the OkHttp client from
            // `WCommon_VGSD.protocol()`. Tagging the request with this activity lets `onDestroy`
            // cancel it.
            AndroidNetworking.download(videoUrl, getFailedRequestLists.absolutePath, FileName)
                .setTag(this)
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM).build()
                .setDownloadProgressListener(object : DownloadProgressListener {
                    override fun onProgress(bytesDownloaded: Long, totalBytes: Long) {

                        findViewById<ImageView>(R.id.img_dw).setVisibility(View.GONE)
                        findViewById<CircleProgressBar_KRT>(R.id.video_prog).setVisibility(
                            View.VISIBLE
                        )
                        findViewById<ImageView>(R.id.img_done).setVisibility(View.GONE)

                        activity.runOnUiThread(java.lang.Runnable {
                            // `totalBytes` is zero or negative when the length is unknown;
                            // skipping avoids dividing by zero.
                            if (totalBytes <= 0) return@Runnable
                            // The division is done in Long before the float conversion, e.g. 512
                            // of 2048 bytes gives 51200/2048 = 25. Fractions are dropped, so
                            // progress moves in whole percents.
                            val progress: Float = (bytesDownloaded * 100 / totalBytes).toFloat()
                            findViewById<CircleProgressBar_KRT>(R.id.video_prog).setText(
                                java.lang.Math.round(
                                    progress
                                ).toString()
                            )
                            findViewById<CircleProgressBar_KRT>(R.id.video_prog).setProgress(
                                progress
                            )
                        })

                    }
                })
                .startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {
                        findViewById<CircleProgressBar_KRT>(R.id.video_prog).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.img_done).setVisibility(View.VISIBLE)
                        findViewById<ImageView>(R.id.img_dw).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.img_done).setClickable(false)
                    }

                    override fun onError(anError: ANError) {
                        // Deletes the partial file so that later existence checks in
                        // `shareDowCode`, `startDownload` and the share methods do not treat it as
                        // complete.
                        File(getFailedRequestLists, FileName).delete()
                        findViewById<CircleProgressBar_KRT>(R.id.video_prog).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.img_done).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.img_dw).setVisibility(View.VISIBLE)
                        findViewById<ImageView>(R.id.img_dw).setClickable(true)
                    }
                })
        }
    }

    /**
     * Shows a one-button dialog with the given title and message, and no negative button label.
     * Tapping okay only dismisses it; touches outside the dialog do not close it.
     */
    fun showAlert_Dialog(
        context: Context, title: String, message: String, status: Boolean?
    ) {
        val builder: AK_CommonDialogK
        builder = AK_CommonDialogK(
            activity,
            title,
            message,
            null,
            getString(R.string.okay),
            true
        )

        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setCanceledOnTouchOutside(false)
        builder.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                builder.dismiss()
            }

            override fun onNegativeButtonClick() {}
        })
        val window = builder.window
        // The transparent background lets the dialog layout's own shape show; `!!` throws if the
        // dialog has no window.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // it is skipped then.
        if (!activity.isFinishing) {
            builder.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both the fullscreen and normal player orientations are set to portrait while this screen
        // is in front.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onBackPressed() {
        // `Jzvd.backPress()` returns true when the player handled the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releases every player instance, so playback does not continue in the background. The
        // fullscreen orientation is set back to sensor landscape.
        Jzvd.releaseAllVideos()
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    }

    override fun onDestroy() {
        // Cancels downloads tagged with this activity before teardown, so their callbacks do not
        // touch views of a destroyed screen.
        AndroidNetworking.cancel(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button acts like back, and the superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
