/*
 * Captures a post's detail layout as a bitmap, then shares or saves it. If the named file is
 * already in the app-name folder, it is sent through an ACTION_SEND intent with a FileProvider
 * URI. Otherwise downLoadFileAndShareBitmap writes the capture as a JPEG, switches the row's views
 * to done and calls the share entry point again, which then finds the file. mContext must be set
 * before any call, and the optional listener is told whenever a share or save actually starts.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.kethy.krt__sdownloader.pvckn__ssaver.krt_constantsk.KRT_CommonUtilsK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.kethy.vgsd__utils.AK_StorageUtilsK
import com.zenmenix.kethy.vgsd__utils.Utils_KRT
import com.zenmenix.staatus.R
import java.io.File
import java.io.FileOutputStream

class UserPostRedirectAdapterK_PVCKN : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val handler = Handler()
    /**
     * Optional callback; each use is null-checked, so leaving it unset only skips the
     * notification.
     */
    private var kamaoListner: KamaoListaner? = null
    /**
     * MIME type put on every share intent; nothing here reassigns it, so each file is announced as
     * an image.
     */
    private var type: String? = "image/*"
    /**
     * Activity used for folders, strings, the FileProvider and starting intents; every method
     * dereferences it with !!, so a call before it is assigned throws a NullPointerException.
     */
    @JvmField
    var mContext: Activity? = null

    /**
     * One no-argument hook, fired just before a share intent is started or a save begins.
     */
    interface KamaoListaner {
        fun kmaijLo()
    }

    // Shares the captured post straight to WhatsApp, or saves it first when the file is missing.
    private fun shareBitmap1(ll_detail: RelativeLayout, rlImage: RelativeLayout, f: File, shareText: String, video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, caption: String, rtl_play: RelativeLayout) {
        val bitmap: Bitmap
        // The cache is on only around this one capture and switched off right after it.
        ll_detail.isDrawingCacheEnabled = true
        bitmap = getBitmap(rlImage)
        ll_detail.isDrawingCacheEnabled = false

        if (f.exists()) {
            if (kamaoListner != null)
                kamaoListner!!.kmaijLo()
            // The authority is the package name plus ".provider", so package x.y needs a provider
            // declared as x.y.provider, or getUriForFile throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", f)
            val shareIntentapp = Intent()
            shareIntentapp.action = Intent.ACTION_SEND
            // Setting the package limits delivery to that app; if it is not installed,
            // startActivity throws ActivityNotFoundException.
            shareIntentapp.setPackage("com.whatsapp")
            shareIntentapp.type = type
            shareIntentapp.putExtra(Intent.EXTRA_TEXT, shareText)
            shareIntentapp.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            shareIntentapp.putExtra(Intent.EXTRA_STREAM, uri)
            mContext!!.startActivity(shareIntentapp)
        } else {
            // Mode 1 makes the save step route back through sharemsgBitmap once the JPEG exists.
            downLoadFileAndShareBitmap(video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, 1, bitmap,rtl_play,ll_detail,rlImage)
        }


    }

    // Same as shareBitmap1, but lets the user pick the target app.
    private fun shareBitmap2(ll_detail: RelativeLayout, rlImage: RelativeLayout, f: File, shareText: String, video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, caption: String, rtl_play: RelativeLayout) {
        var bitmap: Bitmap? = null
        ll_detail.isDrawingCacheEnabled = true
        bitmap = getBitmap(rlImage)
        ll_detail.isDrawingCacheEnabled = false

        if (f.exists()) {
            if (kamaoListner != null)
                kamaoListner!!.kmaijLo()
            val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", f)
            val shareIntentapp = Intent()
            shareIntentapp.action = Intent.ACTION_SEND
            // No package is set here, so any installed app that accepts this type can receive the
            // intent.
            shareIntentapp.type = type
            shareIntentapp.putExtra(Intent.EXTRA_TEXT, shareText)
            shareIntentapp.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
            shareIntentapp.putExtra(Intent.EXTRA_STREAM, uri)
            mContext!!.startActivity(shareIntentapp)
        } else {
            downLoadFileAndShareBitmap(video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, 1, bitmap, rtl_play,ll_detail,rlImage)
        }

    }

    private fun hideSharemsgBitmapDetail(ll_detail: RelativeLayout) {
        ll_detail.beGone()
    }

    /**
     * Hides the view at once, with no delay, like the helper above.
     */
    private fun hideSharemsgBitmapDetailLater(ll_detail: RelativeLayout) {
        ll_detail.beGone()
    }


    /**
     * Builds the share text and shows the detail view. After 200 ms it captures the view and
     * either shares the stored file with any app or saves the capture first when the file is
     * missing.
     */
    fun sharemsgALLBitmap(fileName: String, video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, caption: String, rtl_play: RelativeLayout, ll_detail: RelativeLayout, rlImage: RelativeLayout) {

        var description = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val descriptionaadd = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"


        val post_url = Utils_KRT(mContext).getsharingurl()
        val captionnew: String
        // With an empty caption the text is the description, link and extra line, each separated
        // by blank lines; a caption such as "Hi" is put before all three.
        if (caption.isEmpty()) {
            captionnew = "$description \n\n$post_url\n\n$descriptionaadd"

        } else {
            captionnew = "$caption \n\n$description \n\n$post_url\n\n$descriptionaadd"
        }
        try {
            val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            // f is only checked inside the delayed block, so a file written during the 200 ms wait
            // is still found.
            val f = File(folder, fileName)
            ll_detail.beVisible()
            // Give the detail view time to lay out before it is captured.
            Handler()
                    .postDelayed({
                        ll_detail.isDrawingCacheEnabled = true
                        val bitmap = getBitmap(rlImage)
                        ll_detail.isDrawingCacheEnabled = false

                        if (f.exists()) {
                            if (kamaoListner != null)
                                kamaoListner!!.kmaijLo()
                            val uri = FileProvider.getUriForFile(mContext!!, mContext!!.packageName + ".provider", f)
                            val shareIntent = Intent()
                            shareIntent.action = Intent.ACTION_SEND
                            shareIntent.type = type
                            shareIntent.putExtra(Intent.EXTRA_TEXT, captionnew)
                            shareIntent.putExtra(Intent.EXTRA_TITLE, mContext!!.resources.getString(com.hbb20.R.string.app_name))
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                            mContext!!.startActivity(shareIntent)

                        } else {
                            // The raw caption is passed on, so the share text is rebuilt from it
                            // when this method is re-entered.
                            downLoadFileAndShareBitmap(video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, 2, bitmap, rtl_play,ll_detail,rlImage)
                        }
                    }, 200)

        } catch (e: Exception) {
            // finally also runs after an exception, so two hides are queued; hiding twice ends the
            // same way. At 300 ms both fire after the 200 ms capture, so the view is still visible
            // when drawn.
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        } finally {
            Handler().postDelayed({ ll_detail.beGone() }, 300)
        }
    }


    /**
     * If sharedFileName already exists, only the row's views switch to done and nothing is shared.
     * Otherwise the bitmap is written, the gallery is refreshed, and the share method picked by
     * appMessenger runs again and now finds the file.
     */
    fun downLoadFileAndShareBitmap(video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, caption: String, appMessenger: Int, bitmap: Bitmap?, rtl_play: RelativeLayout, ll_detail: RelativeLayout, rlImage: RelativeLayout) {

        val folder = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        val f = File(folder, sharedFileName)
        if (f.exists()) {
            video_prog.visibility = View.GONE
            img_done.visibility = View.VISIBLE
            img_dw.visibility = View.GONE
            rl_down.isClickable = false

        } else {

            try {

                val file = AK_StorageUtilsK.getAppNameFolder(mContext!!)


                // mkdirs also creates any missing parent folders.
                if (!file.exists()) {

                    file.mkdirs()
                }
                val pathfile1 = File(file, sharedFileName)
                if (pathfile1.exists())
                    pathfile1.delete()
                val out = FileOutputStream(pathfile1)

                // Quality 100 is the highest JPEG setting. A null bitmap throws here, and the
                // catch below then ends the method with no view change and no share.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
                out.close()


                // Scanning the path lets the gallery list the new image.
                KRT_CommonUtilsK.scanFileRefreshGAllery(pathfile1.absolutePath, mContext!!)

                video_prog.visibility = View.GONE
                img_done.visibility = View.VISIBLE
                img_dw.visibility = View.GONE
                rl_down.isClickable = false


                // 1 goes back to sharemsgBitmap, 2 to sharemsgALLBitmap.
                if (appMessenger == 1) {
                    sharemsgBitmap(sharedFileName, video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, rtl_play, ll_detail, rlImage)
                } else if (appMessenger == 2) {
                    sharemsgALLBitmap(sharedFileName, video_prog, img_dw, img_done, rl_down, sharedFileName, videoThumb, caption, rtl_play, ll_detail, rlImage)
                }


            } catch (e: Exception) {
            }

        }

    }


    /**
     * Saves without sharing. An existing file only switches the row to done. Otherwise the row
     * shows progress while AK_StorageUtilsK.saveImage runs, then ends on done after success or
     * back on the download icon after failure.
     */
    fun saveBitmap(video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, sharedFileName: String, videoThumb: String, rlImage: RelativeLayout, bitmap: Bitmap) {


        val exist_or_notOLD = AK_StorageUtilsK.isFileExistInAppNameFolder(sharedFileName, mContext!!)

        if (exist_or_notOLD) {
            video_prog.beGone()
            img_done.beVisible()
            img_dw.beGone()
            rl_down.isClickable = false
        } else {
            if (kamaoListner != null)
                kamaoListner!!.kmaijLo()
            img_dw.beGone()
            video_prog.beVisible()
            img_done.beGone()
            // saved becomes true only after saveImage returns, so any exception leaves it false
            // and finally restores the download icon.
            var saved = false
            try {
                AK_StorageUtilsK.saveImage(mContext!!, sharedFileName, bitmap)
                saved = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                video_prog.beGone()
                if (saved) {
                    img_done.beVisible()
                    img_dw.beGone()
                    // Turning off clicks stops the same row from starting a second save of that
                    // file.
                    rl_down.isClickable = false
                } else {
                    img_dw.beVisible()
                }

            }

        }
    }


}
