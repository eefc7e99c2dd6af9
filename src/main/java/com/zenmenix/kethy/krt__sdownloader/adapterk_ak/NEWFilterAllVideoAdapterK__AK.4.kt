/*
 * Holds a list of feed items and the actions a row can trigger: opening the preview or full-video
 * screens, flipping likes, a report/block/hide menu with confirm dialogs, and sharing text or a
 * downloaded file to another app. Most methods read the Activity in mContext through a non-null
 * assertion, so it must be set first. Sharing a file runs as a loop. sharemsg looks for the file
 * in the app folder and shares it if it is there, or calls downLoadFileAndShare. That method
 * downloads it and, on completion, calls sharemsg again. On a failed download it reopens
 * dialogDownloadShare so the user can retry.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.FullVideoActivityK__KRT
import com.zenmenix.kethy.krt__sdownloader.KRT_AllPreviewActivityK
import com.zenmenix.kethy.krt__sdownloader.VGSD_ReportActivityK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.TagsK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import java.io.File
import java.io.Serializable
import me.piruin.quickaction.ActionItem
import me.piruin.quickaction.QuickAction

class NEWFilterAllVideoAdapterK__AK :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Receives an item position through hataoF; assigned through setHataoListner.
     */
    private var hataoListner: HataoListaner? = null
    /**
     * Told about share attempts: sharemsgT calls kmaijLo when the target package is not installed,
     * or kmaijLoYR with the share text when it is; sharemsg calls kmaijLo before sharing an
     * existing file.
     */
    private var kamaoListner: KamaoListaner? = null

    private var context: Activity? = null


    /**
     * Entries are held as Any, but privewVideo and setLike cast each entry they touch to
     * KRT_ActionHelpK, so those calls throw if the list holds other types.
     */
    private var arrayList: ArrayList<Any> = ArrayList()

    /**
     * Only its emptiness is read here: null or empty makes privewVideo forward the item's
     * categoryId, anything else sends 0.
     */
    private var tagyArray: ArrayList<TagsK_PVCKN>? = null

    /**
     * Forwarded unchanged as the "tagId" extra of the full-video screen.
     */
    private var tagId: Int = 0

    /**
     * MIME type for share intents; sharemsgT falls back to text/plain when it is null, while
     * sharemsg sets it as is.
     */
    private var type: String? = null

    /**
     * Readable from outside but assignable only inside this class; every screen launch, string
     * lookup and FileProvider call goes through it.
     */
    var mContext: Activity? = null
        private set


    /**
     * Passed as the "whereFrom" extra to both preview screens so they receive the caller's value.
     */
    private var whereFrom: Int = 0

    interface KamaoListaner {
        fun kmaijLo()

        fun kmaijLoYR(type: String?, shareText: String, apkURI: Uri?, mContext: Context)
    }

    interface HataoListaner {
        fun hataoF(position: Int)
    }


    /**
     * Copies every shown field of the item, plus the adapter position and whereFrom, into extras
     * and starts KRT_AllPreviewActivityK; the extra keys must match the ones that screen reads.
     */
    fun privew(actionHelp: KRT_ActionHelpK, position: Int) {
        val intent = Intent(mContext, KRT_AllPreviewActivityK::class.java)
        intent.putExtra("id", actionHelp.id)
        intent.putExtra("groupId", actionHelp.groupId)
        intent.putExtra("categoryId", actionHelp.categoryId)
        intent.putExtra("actionType", actionHelp.action)
        intent.putExtra("languageId", actionHelp.languageId)
        intent.putExtra("uploadedBy", actionHelp.uploadedBy)
        intent.putExtra("categoryName", actionHelp.categoryName)
        intent.putExtra("userName", actionHelp.userName)
        intent.putExtra("userImage", actionHelp.userImage)
        intent.putExtra("data", actionHelp.data)
        intent.putExtra("dataWatermark", actionHelp.dataWatermark)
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
     * Collects the items whose action equals 3 into one list and works out where the tapped item
     * sits in it, then opens FullVideoActivityK__KRT with that list and index.
     */
    fun privewVideo(
        actionHelp: KRT_ActionHelpK,
        position: Int
    ) {

        val videoArray = ArrayList<KRT_ActionHelpK>()
        videoArray.clear()
        // pos stays 0 when no collected item shares the tapped id; otherwise it is the running
        // count at the match, e.g. items [action 3 id 7, action 1, action 3 id 9] tapped on id 9
        // give two collected items and pos 2.
        var pos = 0
        try {
            var pos1 = 0
            var i = 0
            val l: Int = arrayList.size
            while (i < l) {
                // The cast runs for every entry, not only the ones with action 3.
                val help1: KRT_ActionHelpK = arrayList[i] as KRT_ActionHelpK
                if (help1.action == 3) {
                    videoArray.add(help1)
                    ++pos1
                    if (actionHelp.id == help1.id) {
                        pos = pos1
                    }
                }
                i++
            }
        } finally {
            // the video screen is opened even when scanning the list fails
            var categoryId = 0
            // A category id is sent only when there are no tags (or tagyArray is null);
            // otherwise categoryId stays 0.
            if (tagyArray.isNullOrEmpty()) {
                categoryId = actionHelp.categoryId
                if (whereFrom != 0 && whereFrom != 1) {
                    actionHelp.uploadedBy
                }
            }
            // The list goes as a Serializable extra, so KRT_ActionHelpK must be serializable for
            // startActivity to succeed.
            val intent = Intent(mContext, FullVideoActivityK__KRT::class.java)
            intent.putExtra("list", videoArray as Serializable)
            intent.putExtra("tagId", tagId)
            intent.putExtra("id", actionHelp.id)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("uploadedBy", 0)
            intent.putExtra("posVideo", pos)
            intent.putExtra("whereFrom", whereFrom)
            mContext!!.startActivity(intent)
        }
    }

    /**
     * Sets isLike to flag and moves the like count by one, e.g. 5 with flag true becomes 6 and
     * with false becomes 4, whatever isLike was before. It then stores the position through
     * Utils_KRT and redraws only that row.
     */
    fun setLike(position: Int, flag: Boolean) {
        val help: KRT_ActionHelpK = arrayList[position] as KRT_ActionHelpK
        help.isLike = flag
        help.like = if (flag) help.like + 1 else help.like - 1
        Utils_KRT(mContext).setLastLikePositionFragment(position)
        notifyItemChanged(position)
    }

    /**
     * Shows a single-button dialog labelled with R.string.okay; context must be non-null or the
     * assertion throws.
     */
    fun showAlert_Dialog(
        context: Context?,
        title: String,
        message: String,
        status: Boolean?
    ) {
        val commonDialogK = AK_CommonDialogK(
            context!!, title, message, null,
            context.getString(R.string.okay), true
        )

        // requestWindowFeature has to be called before show(), so the order of these calls
        // matters.
        commonDialogK.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialogK.setCanceledOnTouchOutside(false)
        commonDialogK.listener = ShowAlertDialogOnButtonClick(commonDialogK)
        val window = commonDialogK.window
        // The window background is made transparent so that the dialog's own content is all that
        // shows.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialogK.show()
    }


    /**
     * Confirm dialog with Cancel and download_share buttons. The listener gets this adapter, the
     * row's progress and icon views and the file data, so a confirm can start download-and-share
     * for that row again; onError of a download uses it for retry.
     */
    fun dialogDownloadShare(
        context: Context?, title: String, message: String,
        status: Boolean?, video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView, linearDownload: LinearLayout,
        fileName: String, data1: String, caption: String
    ) {

        val commonDialogK = AK_CommonDialogK(
            context!!, title, message,
            context.getString(R.string.cancel), context.getString(R.string.download_share), false,
            false,
            true
        )
        commonDialogK.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialogK.setCanceledOnTouchOutside(false)
        commonDialogK.listener = DialogDownloadShareOnButtonClick(commonDialogK,this,video_prog,
            imgViewDownload,img_done,linearDownload,fileName,data1,caption)

        val window = commonDialogK.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialogK.show()
    }

    fun setHataoListner(hilisten: HataoListaner?) {
        this.hataoListner = hilisten
    }


    /**
     * Pops a three-item menu anchored to the tapped view; the ids given to the ActionItems (1, 2,
     * 3) are what the click handler switches on.
     */
    fun showAlert_DialogReport(
        context: Context?, position: Int,
        message: String,
        actionHelp: KRT_ActionHelpK,
        view: View
    ) {

        // This is a static setter, so it also affects any QuickAction built after this call.
        QuickAction.setDefaultTextColor(Color.BLACK)

        val item = ActionItem(1, "Report", R.drawable.ic_report_black_24dp_krt)
        val itemBlock = ActionItem(2, "Block User", R.drawable.ic_report_black_24dp_krt)
        val itemHide = ActionItem(3, "Don't show this post", R.drawable.ic_report_black_24dp_krt)
        item.setSticky(false)
        val mQuickAction = QuickAction(context!!, 1)
        mQuickAction.addActionItem(item)
        mQuickAction.addActionItem(itemBlock)
        mQuickAction.addActionItem(itemHide)

        mQuickAction.setOnActionItemClickListener { item ->

                when (item.actionId) {
                    // Report opens VGSD_ReportActivityK with the item id.
                    1 -> {
                        val intent = Intent(context, VGSD_ReportActivityK::class.java)
                        intent.putExtra("id", actionHelp.id)
                        context.startActivity(intent)
                    }
                    // Block and hide open their own confirm dialogs, passing the item and position
                    // to the listeners that act on them.
                    2 -> {
                        showBlockAlert(
                            context, "Block this user ?",
                            "Are you sure to request admin to block this user ? <br><br>" +
                                    "We will review your request then admin will " +
                                    "block this user if UGC policy violated. ",
                            actionHelp,
                            position
                        )
                    }
                    3 -> {
                        showPostAlert(
                            context, "Hide this post ?",
                            "Are you sure to hide this and similar content posts ?"
                            , actionHelp,
                            position
                        )
                    }
                }


        }
        mQuickAction.show(view)
    }

    /**
     * Cancel/Block confirm dialog; what happens on Block is decided by
     * ShowBlockAlertOnButtonClick, which receives the item, this adapter and the position.
     */
    fun showBlockAlert(
        context: Context?, title: String, message: String,
        actionHelp: KRT_ActionHelpK,
        position: Int) {
        val commonDialogK = AK_CommonDialogK(
            context!!, title, message,"Cancel",
            "Block",false, false,
            true
        )
        commonDialogK.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialogK.setCanceledOnTouchOutside(false)
        commonDialogK.listener = ShowBlockAlertOnButtonClick(
            commonDialogK,context,actionHelp,
            this, position)
        val window = commonDialogK.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialogK.show()
    }

    /**
     * No/Yes confirm dialog; ShowPostAlertOnButtonClick receives the item, this adapter and the
     * position to act on Yes.
     */
    fun showPostAlert(context: Context?, title: String, message: String,
                              actionHelp: KRT_ActionHelpK, position: Int) {
        val commonDialogK = AK_CommonDialogK(
            context!!, title, message,"No",
            "Yes",false, false,
            true
        )
        commonDialogK.requestWindowFeature(Window.FEATURE_NO_TITLE)
        commonDialogK.setCanceledOnTouchOutside(false)
        commonDialogK.listener = ShowPostAlertOnButtonClick(
            commonDialogK,context,actionHelp,
            this, position)

        val window = commonDialogK.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        commonDialogK.show()
    }

    /**
     * Shares text only. The message is data, the two app strings and the sharing URL, with the
     * caption put in front when it is non-empty. A non-null launch intent for the target package
     * is the test for whether it is installed.
     */
    fun sharemsgT(data: String, caption: String) {
        val whatsappIntent =
                mContext!!.packageManager.getLaunchIntentForPackage("com.whatsapp")

        val title = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val title1 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val footerUrl = Utils_KRT(mContext).getsharingurl()
        var dataToShare = data + " \n\n" + title + "\n\n" + footerUrl + "\n\n" + title1
        if (caption.isNotEmpty()) dataToShare = caption + " \n" + data + " \n\n" + title + " \n\n" + footerUrl + "\n\n" + title1

        // When it is installed, the listener is told first and the send intent is then started
        // here as well.
        if (whatsappIntent != null) {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLoYR(
                        type = type, shareText = dataToShare,
                        apkURI = null, mContext = mContext!!
                )
            }
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.`package` = "com.whatsapp"
            // The MIME type comes from the type field, falling back to plain text when it is unset.
            intent.type = type ?: "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, dataToShare)
            intent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))

            mContext!!.startActivity(intent)
        } else {
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }
        }
    }

    /**
     * Shares a stored file with the same text block as sharemsgT but without data. FileName is the
     * name looked up in the app folder, while fileName is the one handed to the download when the
     * file is absent.
     */
    fun sharemsg(
        FileName: String, video_prog: CircleProgressBar_KRT, imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout, fileName: String, data1: String, caption: String
    ) {
        val title = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val title1 = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"
        val footerUrl = Utils_KRT(mContext).getsharingurl()
        var dataToShare =  "$title \n\n$footerUrl\n\n$title1"
        if (caption.isNotEmpty()) dataToShare = "$caption \n\n$title \n\n$footerUrl\n\n$title1"
        val imagePath = AK_StorageUtilsK.getAppNameFolder(mContext!!)

        val f1 = File(imagePath, FileName)
        if (f1.exists()) {

            if (kamaoListner != null) {
                 kamaoListner!!.kmaijLo()
            }
            // The authority is the package name plus ".provider"; it must match a FileProvider
            // declared for that folder or getUriForFile throws.
            val uri: Uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", f1)

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.`package` = "com.whatsapp"
            intent.type = type
            intent.putExtra(Intent.EXTRA_TEXT, dataToShare)
            intent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            mContext!!.startActivity(intent)
        } else {
            // The download ends by calling sharemsg again, which then finds the file and shares
            // it.
            downLoadFileAndShare(
                video_prog, imgViewDownload, img_done, linearDownload,
                fileName, data1, caption, 1
            )
        }

    }


    /**
     * If a file by that name already exists under the external storage root plus the app_name
     * string, the row is only marked done and locked, with nothing shared. Otherwise the file is
     * downloaded into the folder from AK_StorageUtilsK.getAppNameFolder, which is where sharemsg
     * looks.
     */
    fun downLoadFileAndShare(
        video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView,
        rl_down: LinearLayout, FileName: String,
        videoThumb: String, caption: String, i: Int
    ) {

        val path1: String = Environment.getExternalStorageDirectory().toString()
        val path = path1 + "/" + mContext!!.resources.getString(com.hbb20.R.string.app_name)
        val f = File(path, FileName)
        if (f.exists()) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false

        } else {

            val rootPath = AK_StorageUtilsK.getAppNameFolder(mContext!!)

            // Downloads from the videoThumb URL with the tag "downloadTest", the OkHttp client
            // from WCommon_VGSD.protocol() and medium priority.
            AndroidNetworking.download(videoThumb, rootPath.absolutePath, FileName)
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    if (totalBytes > 0) { // nothing to show while the total size is unknown
                        // The multiplication happens in Long before dividing, e.g. 2,500,000 of
                        // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25, shown as "25%".
                        val progress =
                            (100 * bytesDownloaded / totalBytes).toInt()
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                        img_dw.visibility = View.GONE

                        // At 100 the bar is reset and hidden and the done icon shown, before
                        // onDownloadComplete runs.
                        if (progress < 100) {
                            video_prog.progress = progress
                            video_prog.text = "$progress%"
                        } else {
                            video_prog.setText("Saved")
                            video_prog.setProgress(0)
                            video_prog.visibility = View.GONE
                            img_dw.visibility = View.GONE
                            img_done.visibility = View.VISIBLE
                        }
                    }
                }
                .startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {
                        // The row is marked done here too, since the progress listener only does
                        // that when the total size is known. img_dw is then GONE and the share runs.
                        video_prog.visibility = View.GONE
                        img_dw.visibility = View.GONE
                        img_done.visibility = View.VISIBLE
                        if (img_dw.visibility == View.GONE) {
                            // FileName is passed both as the lookup name and as the name for a
                            // repeat download.
                            sharemsg(
                                FileName, video_prog, img_dw, img_done,
                                rl_down, FileName, videoThumb, caption
                            )


                        }

                    }

                    // Puts the row back into its downloadable state and makes it clickable again,
                    // then reopens the download-and-share dialog with the same arguments so the
                    // user can retry.
                    override fun onError(error: ANError) {
                        video_prog.setText("Error")
                        video_prog.setProgress(0)
                        video_prog.visibility = View.GONE
                        img_dw.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                        rl_down.isClickable = true
                        dialogDownloadShare(mContext, "Error in Sharing Status!",
                              "Please try again later!", false, video_prog,
                                img_dw, img_done, rl_down, FileName, videoThumb, caption
                        )

                    }
                })

        }

    }
}
