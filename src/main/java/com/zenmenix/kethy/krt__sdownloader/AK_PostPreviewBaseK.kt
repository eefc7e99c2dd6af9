package com.zenmenix.kethy.krt__sdownloader

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.DownloadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.helpk_vgsd.KRT_HiltActivityK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import java.io.File
import javax.inject.Inject

/**
 * What the three post previews share (KRT_AllPreviewActivityK from the feeds,
 * MyUploadPreviewActivityK__PVCKN from own uploads, AK_AllPreviewNotificationActivityK from a
 * notification): one post from its starter's extras (actionType 1 text, 2 image, 3 video, 4 GIF;
 * data is the text or the media URL, dataWatermark the copy to save when given), saved into the app
 * folder (a text is copied instead), shared to WhatsApp or any app, an image set as wallpaper.
 * Each screen hands in its own listener classes (the named Dexter / ad / download / dialog
 * callbacks) through the hooks below. Choices: 1 WhatsApp, 2 any app, 0 save only.
 */
abstract class AK_PostPreviewBaseK : KRT_HiltActivityK() {
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    var activity: AppCompatActivity? = null
    var fileName = ""
    var caption = ""
    lateinit var imgViewDownload: ImageView
    protected var actionType = 0
    private var data = ""
    private var url = ""

    /** From Android 13 the READ_MEDIA_* permissions stand in for storage write. */
    protected val media = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** The share whose missing file is offered by the download-and-share dialog; the other downloads at once. */
    protected open val dialogChoice = 1

    /** Dexter listener for a tap on WhatsApp (1), Share (2) or Download (0). */
    protected abstract fun permissionListener(choice: Int): MultiplePermissionsListener

    /** Dexter listener that sets the loaded bitmap as wallpaper; null: no wallpaper on this screen. */
    protected open val wallpaperListener: ((Bitmap) -> MultiplePermissionsListener)? = null

    /** Starts the image share once the ad is closed: kind 1 WhatsApp, 2 WhatsApp missing so any app, 3 any app. */
    protected abstract fun closeListener(intent: Intent, kind: Int): WadmobCloseEvent__AK
    protected abstract fun downloadListener(dir: File, choice: Int): DownloadListener
    protected abstract fun dialogListener(dialog: AK_CommonDialogK, downloadShare: Boolean): AK_CommonDialogK.OnButtonClick
    protected abstract fun nativeAdListener(): PVCKN__WNativeAdListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_preview_krt)
        activity = this
        actionType = intent.getIntExtra("actionType", 0)
        data = intent.getStringExtra("data") ?: ""
        url = intent.getStringExtra("dataWatermark").takeUnless { it.isNullOrEmpty() } ?: data
        caption = intent.getStringExtra("caption") ?: ""
        val prefix = when (actionType) { 2 -> CommonK__AK.image; 3 -> CommonK__AK.video; 4 -> CommonK__AK.gif; else -> null }
        if (prefix != null) fileName = prefix + intent.getIntExtra("id", 0) + CommonK__AK.getfileExtension(data)
        imgViewDownload = findViewById(R.id.imgViewDownload)
        findViewById<View>(R.id.imgClose).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txtUserName).text = intent.getStringExtra("userName")
        Glide.with(this).load(intent.getStringExtra("userImage")).into(findViewById(R.id.imgUser))
        findViewById<TextView>(R.id.txtCaption).text = caption
        when (actionType) {
            1 -> findViewById<TextView>(R.id.txtText).apply { visibility = View.VISIBLE; text = CommonK__AK.getFinalString(data) }
            3 -> findViewById<JzvdStd>(R.id.jz_video).apply {
                visibility = View.VISIBLE
                setUp(data, caption)
                Glide.with(this@AK_PostPreviewBaseK).load(intent.getStringExtra("thumb")).into(posterImageView)
            }
            else -> findViewById<ImageView>(R.id.imgMainImage).apply { visibility = View.VISIBLE; Glide.with(this@AK_PostPreviewBaseK).load(data).into(this) }
        }
        if (fileName.isNotEmpty() && AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, this)) markDone()
        findViewById<View>(R.id.linearWhatsApp).setOnClickListener { ask(permissionListener(1)) }
        findViewById<View>(R.id.linearAllShare).setOnClickListener { ask(permissionListener(2)) }
        findViewById<View>(R.id.linearDownload).setOnClickListener { ask(permissionListener(0)) }
        val wallpaper = wallpaperListener
        if (actionType == 2 && wallpaper != null) findViewById<View>(R.id.wallpaper).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                Glide.with(this@AK_PostPreviewBaseK).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = ask(wallpaper(resource))
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onLoadFailed(errorDrawable: Drawable?) = toast("Try after sometime")
                })
            }
        }
        WAdsGlobalClassEveryTime_KRT().showAndLoadGoogleNative(this, prefenrencHoyMyPreferenceManager.nadId(), findViewById(R.id.container), false, 1, nativeAdListener())
    }

    private fun ask(listener: MultiplePermissionsListener) {
        val permissions = if (media) listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Dexter.withContext(this).withPermissions(permissions).withListener(listener).check()
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    private fun markDone() {
        findViewById<CircleProgressBar_KRT>(R.id.video_prog).visibility = View.GONE
        imgViewDownload.visibility = View.GONE
        findViewById<ImageView>(R.id.img_done).apply { visibility = View.VISIBLE; isClickable = false }
    }

    /** Saves the post into the app folder; a text post (type 1) is copied to the clipboard. */
    fun startDownload(type: Int) {
        if (type == 1) {
            (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("status", data))
            return toast(getString(R.string.copy_successful))
        }
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, this)) markDone() else download(0)
    }

    fun startDownloadAndShare(choice: Int) = download(choice)

    private fun download(choice: Int) {
        val dir = AK_StorageUtilsK.getAppNameFolder(this)
        val progress = findViewById<CircleProgressBar_KRT>(R.id.video_prog)
        imgViewDownload.visibility = View.GONE
        progress.visibility = View.VISIBLE
        AndroidNetworking.download(url, dir.absolutePath, fileName).setTag("downloadTest")
            .setOkHttpClient(WCommon_VGSD.protocol()).setPriority(Priority.MEDIUM).build()
            .setDownloadProgressListener { done, total ->
                if (total > 0) runOnUiThread { progress.setProgress(done * 100 / total); progress.setText("${done * 100 / total}%") }
            }
            .startDownload(downloadListener(dir, choice))
    }

    private fun hasWhatsApp() = packageManager.getLaunchIntentForPackage(WHATSAPP) != null

    /** ACTION_SEND of the post's text, or of file with the caption; only to WhatsApp when whatsApp. */
    private fun sendIntent(whatsApp: Boolean, caption: String, file: File?): Intent {
        var text = (if (caption.isEmpty()) "" else "$caption\n\n") + getString(R.string.download_app_status_daily) +
                "\n\n" + Utils_KRT(this).getsharingurl()
        if (file == null) text = "$data\n\n$text"
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain")
        if (whatsApp) intent.setPackage(WHATSAPP)
        if (file != null) intent.setType(if (actionType == 3) "video/*" else "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.provider", file))
        return intent
    }

    fun sharemsg(fileName: String, caption: String) = share(fileName, caption, 1)

    fun sharemsgALL(fileName: String, caption: String) = share(fileName, caption, 2)

    /** Shares the text, or the saved file; a missing file is downloaded first (after asking, for dialogChoice). */
    private fun share(fileName: String, caption: String, choice: Int) {
        if (choice == 1 && !hasWhatsApp()) return dialog(getString(R.string.whats_doesnt_install), false)
        val file = AK_StorageUtilsK.returnFile(fileName, this)
        when {
            actionType == 1 -> startActivity(sendIntent(choice == 1, caption, null))
            file.exists() -> startActivity(sendIntent(choice == 1, caption, file))
            choice == dialogChoice -> dialog(getString(R.string.pls_download_bfor_sare), true)
            else -> startDownloadAndShare(choice)
        }
    }

    fun sharemsgBitmap(fileName: String, caption: String) = shareBitmap(fileName, caption, if (hasWhatsApp()) 1 else 2)

    fun sharemsgALLBitmap(fileName: String, caption: String) = shareBitmap(fileName, caption, 3)

    /** Saves the shown image under fileName unless saved already, then shares it after the interstitial. */
    private fun shareBitmap(fileName: String, caption: String, kind: Int) {
        val file = AK_StorageUtilsK.returnFile(fileName, this)
        if (!file.exists()) {
            val drawable = findViewById<ImageView>(R.id.imgMainImage).drawable ?: return toast("Try after sometime")
            AK_StorageUtilsK.saveImage(this, fileName, CommonK__AK.drawableToBitmap(drawable))
        }
        WAdsGlobalClassEveryTime_KRT().showIntrestrialAds(this, closeListener(sendIntent(kind == 1, caption, file), kind), prefenrencHoyMyPreferenceManager.fId())
    }

    /** Saves bitmap as fileName unless saved already and offers it to the "set as" (wallpaper) apps. */
    protected fun setAsWallpaper(bitmap: Bitmap, fileName: String) {
        val file = AK_StorageUtilsK.returnFile(fileName, this)
        if (!file.exists()) AK_StorageUtilsK.saveImage(this, fileName, bitmap)
        val intent = Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(FileProvider.getUriForFile(this, "$packageName.provider", file), "image/*")
            .putExtra("mime_type", "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.status_as)))
    }

    private fun dialog(message: String, downloadShare: Boolean) {
        val dialog = AK_CommonDialogK(this, getString(R.string.app_name), message, null,
            if (downloadShare) getString(R.string.download) else null, !downloadShare)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setListener(dialogListener(dialog, downloadShare))
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (!isFinishing) dialog.show()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        if (!Jzvd.backPress()) super.onBackPressed()
    }

    companion object {
        const val WHATSAPP = "com.whatsapp"
    }
}
