/*
 * Binds one video item from its arguments to the page's views and starts or pauses the VideoView
 * as the page resumes and pauses. Its three buttons go through a runtime permission check to
 * Dexter listeners. downLoadFile, sharemsg and sharemsgALL lead into download or share. download
 * fetches the URL into folder() while updating the ring and the notification. share sends a file
 * from that folder, or downloads it first.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.DownloadListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.goblins.krt_utils.AK__WMyPreferenceManager
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_VideoOnlyK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KRT_DpNotificationK
import com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt.ViewPagerFragmentK_KRT
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

/**
 * One page of FullVideoActivityVideoOnlyK__AK: the video (args "medium", "showit"; see
 * KRT__MyPagerAdapterVideoOnlyK), its caption, download, WhatsApp share and share. The video plays
 * while the page is the current one; an ad page ("showit") first asks for a native ad and plays once
 * none comes.
 */
@AndroidEntryPoint
class AK_VideoFragmentVideoOnlyK : Hilt_AK_VideoFragmentVideoOnlyK() {
    /**
     * Supplies the native ad unit id read in onResume; it is filled in through
     * AK_VideoFragmentVideoOnlyK_MembersInjector.
     */
    @Inject
    lateinit var prefenrencHoyMyPreferenceManager: AK__WMyPreferenceManager
    lateinit var mView: View
    lateinit var mMedium: KRT_VideoOnlyK.Video
    var mIsFragmentVisible = false
    val mConfig = Config()
    private var mListener: ViewPagerFragmentK_KRT.FragmentListener? = null
    private lateinit var mVideoView: VideoView
    /**
     * Set once the URI has been given to the VideoView; later plays only call start.
     */
    private var mVideoSet = false

    /** Playback settings: play the current page inline by itself. */
    class Config {
        var autoplayVideos = true
        var openVideosOnSeparateScreen = false
    }

    /**
     * Stored for the tap handler, which calls it after toggling playback; it may stay null.
     */
    fun setListener(listener: ViewPagerFragmentK_KRT.FragmentListener) {
        mListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.pager_video_only_item_ak, container, false)
        // The "medium" argument must be a KRT_VideoOnlyK.Video; a missing or different value makes
        // the cast throw.
        mMedium = requireArguments().getSerializable("medium") as KRT_VideoOnlyK.Video
        mVideoView = mView.findViewById(R.id.video_view)
        val thumb = mView.findViewById<ImageView>(R.id.video_thumb)
        GlideApp.with(this).load(KRT_MyImageModelK(mMedium.thumbUrl)).into(thumb)
        mView.findViewById<TextView>(R.id.txt_caption).text = mMedium.caption
        // The video repeats by itself, and the thumbnail covers the VideoView only until the video
        // is prepared.
        mVideoView.setOnPreparedListener { mp ->
            mp.isLooping = true
            thumb.visibility = View.GONE
        }
        mVideoView.setOnClickListener {
            // A tap pauses a playing video; otherwise it calls playVideo, which also sets the URI
            // on first use.
            if (mVideoView.isPlaying) mVideoView.pause() else playVideo()
            mListener?.fragmentClicked()
        }
        // Landscape items get "Video_LA" and all others, squares included, get "Video_PO", so id
        // 42 at 1280x720 gives Video_LA42.mp4.
        val fileName = (if (mMedium.width > mMedium.height) "Video_LA" else "Video_PO") + mMedium.id + ".mp4"
        // Each button first asks for storage or media permission, and its listener gets this page
        // and the file name.
        mView.findViewById<View>(R.id.linearDownload).setOnClickListener { check(DownloadPermissionListener(this, fileName)) }
        mView.findViewById<View>(R.id.imgWhatsapp).setOnClickListener { check(SharePermissionListener(this, fileName)) }
        mView.findViewById<View>(R.id.imgShare).setOnClickListener { check(ShareAllPermissionListener(this, fileName)) }
        return mView
    }

    override fun onResume() {
        super.onResume()
        mIsFragmentVisible = true
        // Ad pages never autoplay here. With the default Config, every other page starts playing
        // on each resume.
        if (requireArguments().getBoolean("showit")) {
            AdLoader.Builder(requireContext(), prefenrencHoyMyPreferenceManager.nadId() ?: "")
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) = AdFailedToLoadPlayAction(this@AK_VideoFragmentVideoOnlyK).invoke()
                }).build().loadAd(AdRequest.Builder().build())
        } else if (mConfig.autoplayVideos && !mConfig.openVideosOnSeparateScreen) {
            playVideo()
        }
    }

    override fun onPause() {
        super.onPause()
        mIsFragmentVisible = false
        mVideoView.pause()
    }

    fun playVideo() {
        if (view == null) return
        // setVideoURI opens the video again from the start, so it is given only once and a paused
        // video resumes where it stopped.
        if (!mVideoSet) {
            mVideoSet = true
            mVideoView.setVideoURI(Uri.parse(mMedium.videoUrl))
        }
        mVideoView.start()
    }

    private fun check(listener: MultiplePermissionsListener) {
        // From Android 13 only READ_MEDIA_VIDEO is requested; older versions ask for both external
        // storage permissions.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.READ_MEDIA_VIDEO)
        else listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // onSameThread makes Dexter call the listener on the thread that ran check, here the main
        // thread.
        Dexter.withActivity(requireActivity()).withPermissions(permissions).withListener(listener).onSameThread().check()
    }

    fun downLoadFile(videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView, rlDown: LinearLayout, fileName: String, url: String) =
        download(videoProg, imgDw, imgDone, rlDown, fileName, url, DownLoadFileListener(folder(), fileName, this, videoProg, imgDone, imgDw, rlDown))

    /** Shares the saved video to WhatsApp (any app when WhatsApp is missing), downloading it first. */
    fun sharemsg(FileName: String, videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView, rlDown: LinearLayout, fileName: String, url: String, caption: String) =
        share(1, FileName, videoProg, imgDw, imgDone, rlDown, fileName, url, caption)

    /** Shares the saved video to any app, downloading it first. */
    fun sharemsgALL(FileName: String, videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView, rlDown: LinearLayout, fileName: String, url: String, caption: String) =
        share(2, FileName, videoProg, imgDw, imgDone, rlDown, fileName, url, caption)

    private fun folder(): File = AK_StorageUtilsK.getAppNameFolder(requireActivity())

    /** type 1 is WhatsApp, 2 any app; a missing file is downloaded and the share then repeats. */
    private fun share(type: Int, FileName: String, videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView, rlDown: LinearLayout, fileName: String, url: String, caption: String) {
        // The existence check uses FileName, while a download started here writes fileName. The
        // listener also receives the type, url and caption.
        val file = File(folder(), FileName)
        if (!file.exists()) {
            download(videoProg, imgDw, imgDone, rlDown, fileName, url,
                DownLoadFileAndShareListener(folder(), fileName, this, videoProg, imgDone, imgDw, rlDown, type, url, caption))
            return
        }
        // An empty caption is left out; otherwise the caption heads the text, followed by the two
        // string resources and Utils_KRT's sharing URL.
        val text = (if (caption.isEmpty()) "" else "$caption \n\n") + getString(R.string.download_app_status_daily) + "\n \n\n" +
            Utils_KRT(activity).getsharingurl() + "\n\n" + getString(R.string.download_app_status_daily_add) + "\n"
        // The file goes out as a FileProvider content URI with authority package name plus
        // ".provider", and the read grant lets the receiving app open it.
        val shareIntent = Intent(Intent.ACTION_SEND).setType("video/*")
            .putExtra(Intent.EXTRA_TEXT, text)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireActivity(), requireActivity().packageName + ".provider", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (type == 1 && requireActivity().packageManager.getLaunchIntentForPackage("com.whatsapp") != null) shareIntent.setPackage("com.whatsapp")
        startActivity(shareIntent)
    }

    /** An existing file only shows the done state; otherwise the ring shows the progress. */
    private fun download(videoProg: CircleProgressBar_KRT, imgDw: ImageView, imgDone: ImageView, rlDown: LinearLayout, fileName: String, url: String, listener: DownloadListener) {
        // rlDown stops taking taps, so a file that is already saved is not fetched again.
        if (File(folder(), fileName).exists()) {
            videoProg.visibility = View.GONE
            imgDone.visibility = View.VISIBLE
            imgDw.visibility = View.GONE
            rlDown.isClickable = false
            return
        }
        // Downloads straight into folder() under fileName using the OkHttp client from
        // WCommon_VGSD.protocol(); the given listener handles completion.
        AndroidNetworking.download(url, folder().absolutePath, fileName).setTag("downloadTest")
            .setOkHttpClient(WCommon_VGSD.protocol()).setPriority(Priority.MEDIUM).build()
            .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                val act = activity ?: return@setDownloadProgressListener
                // Views change only on the UI thread, and a tick that arrives after the fragment
                // has lost its activity is dropped.
                act.runOnUiThread {
                    // Without a known total size nothing is shown, which also avoids dividing by
                    // zero.
                    if (totalBytes <= 0) return@runOnUiThread
                    // Integer division happens before conversion, so 512 of 2048 bytes gives 25.0
                    // and 1 of 3 gives 33.0.
                    val progress = (bytesDownloaded * 100 / totalBytes).toFloat()
                    imgDw.visibility = View.GONE
                    videoProg.visibility = View.VISIBLE
                    videoProg.setText(Math.round(progress).toString())
                    videoProg.setProgress(progress)
                    KRT_DpNotificationK(act, progress).setNotification()
                }
            }
            .startDownload(listener)
    }
}
