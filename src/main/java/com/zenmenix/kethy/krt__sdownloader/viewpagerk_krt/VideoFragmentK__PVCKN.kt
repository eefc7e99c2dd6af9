/*
 * Plays one video post on a pager page and offers three actions on it: download, share to WhatsApp
 * and share to any app. onCreateView reads the post from the "medium" argument, sets up the
 * player, thumbnail and texts, and builds the file name that all three buttons use. Each button
 * first asks for the storage permission through Dexter, handing over a listener that holds this
 * fragment and that file name. onResume either requests a native ad once or autoplays the video,
 * and onPause releases the shared Jzvd player when this page owns it. Downloads report progress
 * through DownloadProgressBar, which keeps its byte counts in Ref holders that last across ticks.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.goblins.winterfaces__pvckn.PVCKN__WNativeAdListener
import com.zenmenix.goblins.wmain__ak.WAdsGlobalClassEveryTime_KRT
import com.zenmenix.kethy.ak_CustomMediak.JZMediaExoK__KRT
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KRT_DpNotificationK
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlin.jvm.internal.Ref

/**
 * One page of FullVideoActivityK__KRT: plays one video post, with its uploader and caption, and
 * buttons to download it into the app folder, share it to WhatsApp or share it to any app. A page
 * marked "showit" (the pager's ad slots) shows a native ad, and plays its video when none loads.
 */
@AndroidEntryPoint
class VideoFragmentK__PVCKN : Hilt_VideoFragmentK__PVCKN() {

    /** Playback settings of the pager pages. */
    class Config {
        /**
         * With these defaults, onResume autoplays every non-ad page; nothing in this class changes
         * either flag.
         */
        var autoplayVideos = true
        var openVideosOnSeparateScreen = false
    }

    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager

    /**
     * Assigned in onCreateView; onResume looks up the nativeAd container through it.
     */
    lateinit var mView: View
    lateinit var mMedium: KRT_ActionHelpK
    val mConfig = Config()
    /**
     * True from onResume until onPause; playVideo checks it so a page that is not in front never
     * starts playback.
     */
    var mIsFragmentVisible = false
    /**
     * Set only through setListener, not from the arguments, so the user_layout click does nothing
     * while it is null.
     */
    private var listener: ViewPagerFragmentK_KRT.FragmentListener? = null
    /**
     * Copied from "showit" and cleared on the first onResume, so each fragment instance requests
     * its ad only once.
     */
    private var showAd = false
    private lateinit var jzVideo: JzvdStd

    fun setListener(listener: ViewPagerFragmentK_KRT.FragmentListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_video_pvckn, container, false)
        // requireArguments throws when the fragment has no arguments, and the cast fails when
        // "medium" is missing.
        mMedium = requireArguments().getSerializable("medium") as KRT_ActionHelpK
        showAd = requireArguments().getBoolean("showit")

        jzVideo = mView.findViewById(R.id.jz_video)
        // Takes the post's data as the source and its caption as the title, and plays through the
        // ExoPlayer-based JZMediaExoK__KRT media class.
        jzVideo.setUp(mMedium.data, mMedium.caption, Jzvd.SCREEN_NORMAL, JZMediaExoK__KRT::class.java)
        Glide.with(this).load(mMedium.getVideoThumb()).into(jzVideo.posterImageView)
        mView.findViewById<TextView>(R.id.txtUserName).text = mMedium.userName
        mView.findViewById<TextView>(R.id.txtCaption).text = mMedium.caption

        // For example, id 42 with data ".../clip.mp4?x=1" gives "FILT_42.mp4"; the existence check
        // here, the download and the share all use this same name.
        val fileName = CommonK__AK.video + mMedium.id + CommonK__AK.getfileExtension(mMedium.data)
        val videoProg = mView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
        val imgDw = mView.findViewById<ImageView>(R.id.imgViewDownload)
        val imgDone = mView.findViewById<ImageView>(R.id.img_done)
        val linearDownload = mView.findViewById<LinearLayout>(R.id.linearDownload)
        // A post saved earlier opens already in its done state.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, requireActivity())) {
            showDone(videoProg, imgDw, imgDone, linearDownload)
        }
        // Each tap hands its own permission listener to checkPermissions; the action itself is
        // left to that listener.
        linearDownload.setOnClickListener { checkPermissions(DownloadPermissionListener(this, fileName)) }
        mView.findViewById<View>(R.id.linearWhatsApp).setOnClickListener { checkPermissions(SharePermissionListener(this, fileName)) }
        mView.findViewById<View>(R.id.linearAllShare).setOnClickListener { checkPermissions(ShareAllPermissionListener(this, fileName)) }
        mView.findViewById<View>(R.id.user_layout).setOnClickListener { listener?.fragmentClicked() }
        return mView
    }

    override fun onResume() {
        super.onResume()
        mIsFragmentVisible = true
        if (showAd) {
            // An ad page asks once for a native ad over the video; when none loads, the video plays.
            showAd = false
            WAdsGlobalClassEveryTime_KRT().showAndLoadGoogleNative(requireActivity(),
                prefenrencHoyMyPreferenceManager.nadId(), mView.findViewById(R.id.nativeAd), false, 2,
                object : PVCKN__WNativeAdListener {
                    override fun onAdFailed() {
                        // Only a failed ad load leads to playback here; when the ad loads, nothing
                        // in this method starts the video.
                        PlayVideoAfterAdAction(this@VideoFragmentK__PVCKN).invoke()
                    }
                })
        } else if (mConfig.autoplayVideos && !mConfig.openVideosOnSeparateScreen) {
            playVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        mIsFragmentVisible = false
        // Releases only when this page owns the current player, so pausing a page leaves a video
        // playing on another page alone.
        if (Jzvd.CURRENT_JZVD === jzVideo) {
            Jzvd.releaseAllVideos()
        }
    }

    fun playVideo() {
        // Skipping a player that is already playing keeps a repeated onResume from calling
        // startVideo on it again.
        if (mIsFragmentVisible && jzVideo.state != Jzvd.STATE_PLAYING) {
            jzVideo.startVideo()
        }
    }

    private fun checkPermissions(permissionListener: MultiplePermissionsListener) {
        // From Android 13 on, the request is READ_MEDIA_VIDEO; older versions ask for
        // WRITE_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.WRITE_EXTERNAL_STORAGE
        Dexter.withContext(requireActivity()).withPermissions(permission).withListener(permissionListener).check()
    }

    private fun showDone(videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView, rlDown: LinearLayout) {
        videoProg.visibility = View.GONE
        imgDw.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        // Once the file is saved, the download button stops reacting to taps.
        rlDown.isClickable = false
    }

    /** Starts downloading url into the app folder under fileName, with the ring showing progress. */
    private fun download(videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView, fileName: String, url: String) =
        AndroidNetworking.download(url, AK_StorageUtilsK.getAppNameFolder(requireActivity()).absolutePath, fileName)
            .setTag("downloadTest")
            .setOkHttpClient(WCommon_VGSD.protocol())
            .setPriority(Priority.MEDIUM)
            .build()
            .setDownloadProgressListener(
                DownloadProgressHandler(this, imgDw, videoProg, imgDone, Ref.LongRef(), Ref.LongRef(),
                    Ref.ObjectRef<Activity>().apply { element = requireActivity() })
            )

    fun downLoadFile(
        videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView, rlDown: LinearLayout,
        fileName: String, url: String
    ) {
        // Checks again at tap time, because the file may have arrived after onCreateView, for
        // example through a share.
        if (AK_StorageUtilsK.isFileExistInAppNameFolder(fileName, requireActivity())) {
            showDone(videoProg, imgDw, imgDone, rlDown)
            return
        }
        // The listener gets the folder and the file name, so it can find the finished file.
        download(videoProg, imgDw, imgDone, fileName, url).startDownload(
            DownLoadFileListenerA(AK_StorageUtilsK.getAppNameFolder(requireActivity()), fileName, this,
                videoProg, imgDone, imgDw, rlDown)
        )
    }

    /**
     * One progress tick: stores the byte counts, then shows the percentage on the ring and in the
     * download notification of the activity held by state.
     */
    fun DownloadProgressBar(
        imgDw: ImageView, videoProg: CircleProgressBar_KRT, imgDone: ImageView,
        downloaded: Ref.LongRef, total: Ref.LongRef, state: Ref.ObjectRef<*>,
        bytesDownloaded: Long, totalBytes: Long
    ) {
        // The Ref holders are created once per download in download(), so these values carry over
        // from one tick to the next.
        downloaded.element = bytesDownloaded
        total.element = totalBytes
        // A total of zero or less (an unknown length) skips the tick, which also avoids dividing
        // by zero.
        if (total.element <= 0) return
        // Integer division happens before toFloat: 512 of 2048 bytes gives 25.0, while 1000 of
        // 3000 gives 33.0, not 33.33.
        val progress = (downloaded.element * 100 / total.element).toFloat()
        imgDw.visibility = View.GONE
        imgDone.visibility = View.GONE
        videoProg.visibility = View.VISIBLE
        // Rounds the float to a whole number, so the ring reads "33" and not "33.0".
        videoProg.setText(Math.round(progress).toString())
        videoProg.setProgress(progress)
        // Builds a new notification object on every tick, for the activity kept in state.
        KRT_DpNotificationK(state.element as Activity?, progress).setNotification()
    }

    fun sharemsg(
        FileName: String, videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView,
        rlDown: LinearLayout, fileName: String, url: String, caption: String
    ) {
        share(FileName, videoProg, imgDw, imgDone, rlDown, fileName, url, caption, 1)
    }

    fun sharemsgALL(
        FileName: String, videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView,
        rlDown: LinearLayout, fileName: String, url: String, caption: String
    ) {
        share(FileName, videoProg, imgDw, imgDone, rlDown, fileName, url, caption, 2)
    }

    /**
     * Shares the saved file (mode 1: WhatsApp, mode 2: any app). A file not saved yet is downloaded
     * first; its listener calls back here once it lands.
     */
    private fun share(
        FileName: String, videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView,
        rlDown: LinearLayout, fileName: String, url: String, caption: String, mode: Int
    ) {
        // A fragment that is no longer attached to an activity does nothing.
        val activity = activity ?: return
        val file = File(AK_StorageUtilsK.getAppNameFolder(activity), FileName)
        // FileName locates the saved file, while fileName names the download; the share listener
        // also gets mode, url and caption.
        if (!file.exists()) {
            download(videoProg, imgDw, imgDone, fileName, url).startDownload(
                DownLoadFileAndShareListener(AK_StorageUtilsK.getAppNameFolder(activity), fileName, this,
                    videoProg, imgDone, imgDw, rlDown, mode, url, caption)
            )
            return
        }
        val status = getString(R.string.download_app_status_daily) + "\n"
        val add = getString(R.string.download_app_status_daily_add) + "\n"
        val sharingUrl = Utils_KRT(activity).getsharingurl()
        // With an empty caption, the text is the status line, the sharing link and the add line,
        // separated by blank lines; otherwise the caption comes first.
        val text = if (caption.isEmpty()) "$status \n\n$sharingUrl\n\n$add"
        else "$caption \n\n$status \n\n$sharingUrl\n\n$add"
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name))
        // The authority packageName + ".provider" must match a FileProvider declared by the app,
        // or getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.packageName + ".provider", file))
        // Lets the receiving app read the content URI without a storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (mode == 1) {
            // Limiting the intent to WhatsApp makes startActivity throw ActivityNotFoundException
            // when WhatsApp is not installed; that exception is caught below and turned into a
            // dialog.
            intent.setPackage("com.whatsapp")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val dialog = AK_CommonDialogK(activity, getString(R.string.app_name),
                    getString(R.string.whats_doesnt_install), null, getString(R.string.okay), true)
                // The listener gets the dialog itself, so it can act on that dialog.
                dialog.setListener(DialogButtonListener(dialog))
                dialog.show()
            }
        } else {
            startActivity(Intent.createChooser(intent, getString(R.string.app_name)))
        }
    }
}
