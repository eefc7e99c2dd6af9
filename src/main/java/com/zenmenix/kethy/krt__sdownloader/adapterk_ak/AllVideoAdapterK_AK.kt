/*
 * Drives a RecyclerView of video items: each item is cast to KRT_ActionHelpK and, by its type
 * field, shown either as a status row with thumbnails and download and share buttons or as a bare
 * loading row. Binding the last position fires OnLoadMoreListener once, and isLoading stays true
 * until the caller adds data and calls notifyDataChanged. The download button runs Downloadd,
 * which saves the video into the app folder under a name built from orientation and id. The share
 * buttons run share, which sends the saved file or first calls DownloaddShare to fetch it and
 * shares when that finishes.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenmenix.goblins.krt_utils.WCommon_VGSD
import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.glideRulesk_ak.KRT_MyImageModelK
import com.zenmenix.kethy.krt__sdownloader.VideoDetailLAActicityK_KRT
import com.zenmenix.kethy.krt__sdownloader.VideoDetailPOActivityK_PVCKN
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.krt__sdownloader.utils_krt.KRT_DpNotificationK
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.GlideApp
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R

import java.io.File

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The list is kept as given and read by position, so every element must be a KRT_ActionHelpK or
 * the casts in onBindViewHolder and getItemViewType throw ClassCastException.
 */
class AllVideoAdapterK_AK(context: Activity, arrayList: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val arrayList: List<Any>
    /**
     * Nullable but set in init; every method below dereferences it with !!, so it must stay
     * non-null while rows are bound or downloads report back.
     */
    var activity: Activity?
    internal var isLoading: Boolean = false
    internal var loadMoreListener: OnLoadMoreListener? = null
    /**
     * Cleared through setMoreDataAvailable once the source has no more pages, which stops further
     * onLoadMore calls.
     */
    internal var isMoreDataAvailable = true
    /**
     * Holds only the screen size class bits, for example Configuration.SCREENLAYOUT_SIZE_LARGE,
     * not a pixel size.
     */
    internal var screenSize: Int = 0
    val TYPE_LOAD = 1
    /**
     * View type 0, paired with TYPE_LOAD = 1; getItemViewType returns one of these two and
     * onCreateViewHolder treats anything other than TYPE_STATUS as a loading row.
     */
    var TYPE_STATUS: Int = 0
        private set

    init {
        this.arrayList = arrayList
        this.activity = context
        // Masking with SCREENLAYOUT_SIZE_MASK drops the other screenLayout flags, such as long and
        // layout direction, and keeps only the size class.
        screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    }

    /**
     * Status rows use the item layout with thumbnails and action buttons; every other view type
     * gets the loading-row layout and a LoadHolder with no bound data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewholder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(activity)

        if (viewType == TYPE_STATUS) {
            val rowView = inflater.inflate(R.layout.item_all_pvckn, parent, false)
            viewholder = StatusHolder(rowView)
        } else {
            val rowView = inflater.inflate(R.layout.row_load_vgsd, parent, false)
            viewholder = LoadHolder(rowView)
        }

        return viewholder
    }

    /**
     * Loading rows are still cast to KRT_ActionHelpK here, but only status rows are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val offer = arrayList[position] as KRT_ActionHelpK
        // Pagination trigger: with 20 items, binding position 19 calls onLoadMore once, provided
        // more data is flagged, no load is running and a listener is set.
        if (position >= itemCount - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
            // Set before the callback so a second bind of the last row during the same load does
            // not request the same page again.
            isLoading = true
            loadMoreListener!!.onLoadMore()
        }
        if (getItemViewType(position) == TYPE_STATUS) {
            (holder as StatusHolder).bindData(offer, this.activity!!)
            // Tags the whole row with its adapter position; this is separate from the file-name
            // tag set on rl_down.
            holder.itemView.tag = position

        }
    }

    /**
     * Row for one video. bindData runs again each time the row is recycled, so every view state is
     * reset there and not in init.
     */
    inner class StatusHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        private var mBuilder: NotificationCompat.Builder? = null
        private var mChannel: NotificationChannel? = null
        private var mNotifyManager: NotificationManager? = null
        var Text_action: TextView
        var Image_action: ImageView
        var Image_Thumbnail: ImageView
        var Image_Thumbnail_blur: ImageView
        var Video_action: LinearLayout
        var img_linear_layout: RelativeLayout
        var text_layout: RelativeLayout
        var rl_down: RelativeLayout
        var rl_share: RelativeLayout
        var rl_whats: RelativeLayout
        var img_dw: ImageView
        var img_done: ImageView
        var tv_dwn: TextView
        var id = 1
        var video_prog: CircleProgressBar_KRT
        var progress1: Float? = null

        init {
            text_layout = rowView.findViewById(R.id.text_layout)
            Text_action = rowView.findViewById(R.id.Text_action)
            Image_action = rowView.findViewById(R.id.Image_action)
            Video_action = rowView.findViewById(R.id.Video_action)
            Image_Thumbnail = rowView.findViewById(R.id.Image_Thumbnail)
            Image_Thumbnail_blur = rowView.findViewById(R.id.Image_Thumbnail_blur)
            img_linear_layout = rowView.findViewById(R.id.img_linear_layout)

            rl_down = rowView.findViewById(R.id.rl_down)
            rl_whats = rowView.findViewById(R.id.rl_whats)
            rl_share = rowView.findViewById(R.id.rl_share)
            img_dw = rowView.findViewById(R.id.img_dw)
            img_done = rowView.findViewById(R.id.img_done)
            tv_dwn = rowView.findViewById(R.id.tv_dwn)
            video_prog = rowView.findViewById(R.id.video_prog)
        }

        /**
         * Shows only the video block, loads two versions of the thumbnail, wires the tap-to-open
         * action, sets the download button from whether the file is already on disk, and attaches
         * the download and share handlers.
         */
        internal fun bindData(offer: KRT_ActionHelpK, activity: Activity) {

            text_layout.visibility = View.GONE
            Image_action.visibility = View.GONE
            Video_action.visibility = View.VISIBLE


            // Background layer: the thumbnail shrunk to 80x80 and blurred, so the blur is cheap,
            // at normal priority.
            GlideApp
                .with(activity)
                .load(KRT_MyImageModelK(offer.videoThumb))
                .override(80, 80)
                .priority(com.bumptech.glide.Priority.NORMAL)
                .transform(BlurTransformation())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(Image_Thumbnail_blur)
            // Foreground thumbnail at full size, requested at IMMEDIATE priority so it loads ahead
            // of the blurred copy, with the placeholder shown while loading and on failure.
            GlideApp
                .with(activity)
                .load(KRT_MyImageModelK(offer.videoThumb))
                .placeholder(R.drawable.placeholder_krt)
                .error(R.drawable.placeholder_krt)
                .priority(com.bumptech.glide.Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(Image_Thumbnail)

            // Opens the landscape or portrait detail screen for this item, passing url, thumb,
            // videoId, isLandscape and offline = false in the extras.
            img_linear_layout.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("url", offer.data)
                bundle.putString("thumb", offer.videoThumb)
                bundle.putInt("videoId", offer.id)
                bundle.putBoolean("isLandscape", offer.isLandscape)
                bundle.putBoolean("offline", false)

                if (offer.isLandscape) {
                    val i = Intent(activity, VideoDetailLAActicityK_KRT::class.java)
                    i.putExtras(bundle)
                    activity.startActivity(i)
                } else {
                    val i = Intent(activity, VideoDetailPOActivityK_PVCKN::class.java)
                    i.putExtras(bundle)
                    activity.startActivity(i)

                }
            }

            val fileName: String

            // The name depends on orientation and id, for example a landscape item with id 42
            // becomes Video_LA42.mp4 and a portrait one Video_PO42.mp4, so the same id can be
            // stored once per orientation.
            if (offer.isLandscape) {
                fileName = "Video_LA" + offer.id + ".mp4"
            } else {
                fileName = "Video_PO" + offer.id + ".mp4"
            }

            // This tag identifies which item the row currently shows; download callbacks compare
            // it with the value captured at start so a recycled row is not updated with another
            // item's progress.
            rl_down.tag = fileName
            val myDir = AK_StorageUtilsK.getAppNameFolder(activity!!)
            val file = File(myDir, fileName)
            // A file already on disk shows the done icon and the offline label, and the button is
            // made non-clickable; otherwise the row shows the download icon and the download
            // label.
            if (file.exists()) {
                video_prog.visibility = View.GONE
                img_dw.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                tv_dwn.text = activity!!.getString(R.string.offline)
                rl_down.isClickable = false
            } else {
                video_prog.visibility = View.GONE
                img_dw.visibility = View.VISIBLE
                img_done.visibility = View.GONE
                rl_down.isClickable = true
                tv_dwn.text = activity!!.getString(R.string.download)
            }

            rl_down.setOnClickListener {
                Downloadd(video_prog, img_done, img_dw, tv_dwn, rl_down, fileName, offer)
            }

            // Both share buttons go through the same share call with the same arguments.
            rl_whats.setOnClickListener {
                share(video_prog, img_done, img_dw, tv_dwn, rl_down, fileName, offer)
            }

            rl_share.setOnClickListener {
                share(video_prog, img_done, img_dw, tv_dwn, rl_down, fileName, offer)
            }
        }
    }

    /**
     * Only items whose type is exactly "status" get full rows; any other value, including a
     * different case, gets a loading row.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType: Int
        val url = arrayList[position] as KRT_ActionHelpK

        if (url.type == "status") {
            viewType = TYPE_STATUS
        } else {
            viewType = TYPE_LOAD
        }

        return viewType
    }

    override fun getItemCount(): Int {
        return this.arrayList.size
    }




    /**
     * Sends the saved video with promotional text. If the named app has a launch intent, the send
     * intent targets that package; otherwise it is a plain ACTION_SEND. A missing file is fetched
     * with DownloaddShare, which calls this method again after it finishes.
     */
    fun share(video_prog: CircleProgressBar_KRT, img_done: ImageView, img_dw: ImageView, tv_dwn: TextView, rl_down: RelativeLayout, fileName: String, offer: KRT_ActionHelpK) {
        val whatsappIntent = activity!!.packageManager.getLaunchIntentForPackage("com.whatsapp")

        val downloadAppDailyStatus = activity!!.getString(R.string.download_app_status_daily) + "\n"
        val downloadAppDailyStatusAdd = activity!!.getString(R.string.download_app_status_daily_add) + "\n"
        // The text is the first string, a blank gap, the sharing link from Utils_KRT and the
        // second string, each block separated by blank lines.
        val content = (downloadAppDailyStatus + " \n\n" + Utils_KRT(activity!!).getsharingurl() + "\n\n"
                + downloadAppDailyStatusAdd)

        // Without the storage permission the request is shown and the share stops; the user has to
        // tap again after granting.
        if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(activity!!, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            return
        }

        if (whatsappIntent != null) {

            val imgPath = AK_StorageUtilsK.getAppNameFolder(activity!!)
            val localFile = File(imgPath, fileName)
            if (localFile.exists()) {
                // The file is exposed through a FileProvider whose authority is the package name
                // plus ".provider", so that authority must be declared for the app.
                val uri_pic = FileProvider.getUriForFile(activity!!, activity!!.packageName + ".provider", localFile)
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.setPackage("com.whatsapp")
                sendIntent.type = "video/*"
                sendIntent.putExtra(Intent.EXTRA_TEXT, content)
                sendIntent.putExtra(Intent.EXTRA_TITLE, activity!!.resources.getString(com.hbb20.R.string.app_name))
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri_pic)
                activity!!.startActivity(sendIntent)
            } else {
                DownloaddShare(video_prog, img_done, img_dw, tv_dwn, rl_down, fileName, offer)
            }
        } else {

            val imgPath = AK_StorageUtilsK.getAppNameFolder(activity!!)
            val localFile = File(imgPath, fileName)
            if (localFile.exists()) {
                val uri_pic = FileProvider.getUriForFile(activity!!, activity!!.packageName + ".provider", localFile)
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "video/*"
                sendIntent.putExtra(Intent.EXTRA_TEXT, content)
                sendIntent.putExtra(Intent.EXTRA_TITLE, activity!!.resources.getString(com.hbb20.R.string.app_name))
                sendIntent.putExtra(Intent.EXTRA_STREAM, uri_pic)
                activity!!.startActivity(sendIntent)
            } else {
                DownloaddShare(video_prog, img_done, img_dw, tv_dwn, rl_down, fileName, offer)
            }
        }
    }

    /**
     * Shows an info dialog with no title bar, a transparent window background and no dismissal on
     * outside touch; only the positive button closes it.
     */
    fun showAlert_Dialog(context: Context, title: String, message: String, status: Boolean?) {
        val dialog = AK_CommonDialogK(context, title, message, null, null, true, false, false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setListener(object : AK_CommonDialogK.OnButtonClick {
            override fun onPositiveButtonClick() {
                dialog.dismiss()
            }

            override fun onNegativeButtonClick() {}
        })
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    /**
     * Downloads the item's video into the app folder and drives the row's progress ring and
     * labels; a file that already exists only switches the row to its offline state.
     */
    fun Downloadd(video_prog: CircleProgressBar_KRT, img_done: ImageView, img_dw: ImageView, tv_dwn: TextView, rl_down: RelativeLayout, fileName: String, offer: KRT_ActionHelpK) {
        if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(activity!!, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            return
        }

        // Shared by the progress callbacks of this one download and updated on each progress
        // event.
        var progress: Float? = null

        val myDir = AK_StorageUtilsK.getAppNameFolder(activity!!)
        val file = File(myDir, fileName)
        if (file.exists()) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            tv_dwn.text = activity!!.getString(R.string.offline)
            rl_down.isClickable = false

        } else {
            // Captures the row's current file-name tag; every later callback checks it so a row
            // recycled for another item keeps that item's state.
            val rowTag = rl_down.tag
            AndroidNetworking.download(offer.data, AK_StorageUtilsK.getAppNameFolder(activity!!).absolutePath, fileName)
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    if (rl_down.tag == rowTag) {
                        img_dw.visibility = View.GONE
                        video_prog.visibility = View.VISIBLE
                        img_done.visibility = View.GONE
                    }
                    activity!!.runOnUiThread {
                            // A non-positive total, for example when the server sends no length,
                            // skips that update so the division below never divides by zero.
                            if (totalBytes <= 0) return@runOnUiThread
                            // The Long division truncates before the float conversion: 1023 of
                            // 2048 bytes gives 49.0, not 49.95, and 512 of 2048 gives 25.0.
                            progress =  ((bytesDownloaded * 100) / totalBytes).toFloat()
                            if (rl_down.tag == rowTag) {
                                video_prog.text = Math.round(progress!!).toString()
                                video_prog.progress = progress!!
                            }
                            // The notification is updated with the percentage even when the row
                            // has been recycled, since it does not depend on the row.
                            KRT_DpNotificationK(activity!!, progress!!).setNotification()
                        }
                }
                .startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {
                        // A recycled row is left alone; the file is still written under its name,
                        // so a later bind of that item sees it and shows the offline state.
                        if (rl_down.tag != rowTag) return
                        video_prog.visibility = View.GONE
                        img_done.visibility = View.VISIBLE
                        img_dw.visibility = View.GONE
                        tv_dwn.text = activity!!.getString(R.string.offline)
                        rl_down.isClickable = false
                    }

                    // Restores the download button only on a row that still shows this item, but
                    // the error dialog is shown either way unless the activity is finishing; a
                    // null error detail becomes an empty message.
                    override fun onError(anError: ANError) {
                        if (rl_down.tag == rowTag) {
                            video_prog.visibility = View.GONE
                            img_done.visibility = View.GONE
                            img_dw.visibility = View.VISIBLE
                            tv_dwn.text = activity!!.getString(R.string.download)
                            rl_down.isClickable = true
                        }
                        if (!activity!!.isFinishing) showAlert_Dialog(activity!!, activity!!.getString(R.string.download), anError.errorDetail ?: "", false)
                    }
                })
        }
    }

    /**
     * Same download as Downloadd, but on completion it calls share, which now finds the file and
     * sends it; this is the path share takes when the file is missing.
     */
    fun DownloaddShare(video_prog: CircleProgressBar_KRT, img_done: ImageView, img_dw: ImageView, tv_dwn: TextView, rl_down: RelativeLayout, fileName: String, offer: KRT_ActionHelpK) {
        if (ActivityCompat.checkSelfPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(activity!!, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
            return
        }

        var progress: Float? = null

        val myDir = AK_StorageUtilsK.getAppNameFolder(activity!!)
        val file = File(myDir, fileName)
        if (file.exists()) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            tv_dwn.text = activity!!.getString(R.string.offline)
            rl_down.isClickable = false

        } else {
            // The target folder is resolved a second time here, so the existence check and the
            // download use the folder returned at each call.
            val storagePath = AK_StorageUtilsK.getAppNameFolder(activity!!)
            val rowTag = rl_down.tag
            AndroidNetworking.download(offer.data, storagePath.absolutePath, fileName)
                .setTag("downloadTest")
                .setOkHttpClient(WCommon_VGSD.protocol())
                .setPriority(Priority.MEDIUM)
                .build()
                .setDownloadProgressListener { bytesDownloaded, totalBytes ->
                    img_dw.visibility = View.GONE
                    video_prog.visibility = View.VISIBLE
                    img_done.visibility = View.GONE
                    activity!!.runOnUiThread {
                            if (totalBytes <= 0) return@runOnUiThread
                            // Same truncating percentage as in Downloadd, for example 3 of 4 bytes
                            // gives 75.0.
                            progress = ((bytesDownloaded * 100) / totalBytes).toFloat()
                            video_prog.text = Math.round(progress!!).toString()
                            video_prog.progress = progress!!
                            KRT_DpNotificationK(activity!!, progress!!).setNotification()
                    }
                }
                .startDownload(object : DownloadListener {
                    override fun onDownloadComplete() {
                        video_prog.visibility = View.GONE
                        img_done.visibility = View.VISIBLE
                        img_dw.visibility = View.GONE
                        tv_dwn.text = activity!!.getString(R.string.offline)
                        rl_down.isClickable = false
                        // Hands back to share after the download; if the file was not actually
                        // written, share would start another download.
                        share(video_prog, img_done, img_dw, tv_dwn, rl_down, fileName, offer)
                    }

                    override fun onError(anError: ANError) {
                        if (rl_down.tag == rowTag) {
                            video_prog.visibility = View.GONE
                            img_done.visibility = View.GONE
                            img_dw.visibility = View.VISIBLE
                            tv_dwn.text = activity!!.getString(R.string.download)
                            rl_down.isClickable = true
                        }
                        if (!activity!!.isFinishing) showAlert_Dialog(activity!!, activity!!.getString(R.string.download), anError.errorDetail ?: "", false)
                    }
                })
        }
    }

    fun setMoreDataAvailable(moreDataAvailable: Boolean) {
        isMoreDataAvailable = moreDataAvailable
    }

    /**
     * Call after adding a page: it refreshes all rows and then clears isLoading so binding the new
     * last row can request the next page.
     */
    fun notifyDataChanged() {
        notifyDataSetChanged()
        isLoading = false
    }

    fun setLoadMoreListener(loadMoreListener: OnLoadMoreListener) {
        this.loadMoreListener = loadMoreListener
    }

    /**
     * The id is the position itself, so it follows the slot in the list rather than the item in
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Plain holder for loading rows; it has no views to bind.
     */
    class LoadHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Implemented by the screen that owns the list; onLoadMore should fetch the next page, add it
     * to the same list object and call notifyDataChanged.
     */
    interface OnLoadMoreListener {
        fun onLoadMore()
    }

}
