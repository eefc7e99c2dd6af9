package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
import kotlin.jvm.internal.Ref

class PVCKN__MyUploadRedirectAdapterK :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var type: String? = null
    private val handler = Handler()
    var mContext: Activity? = null
    private var kamaoListner: KamaoListaner? = null

    /**
     * Shares the saved file to one fixed target package if it exists. Otherwise it saves the
     * captured bitmap with shareType 1, which leads to sharemsgBitmap. All state is read through
     * adapter, not this.
     */
    private fun shareBitmapViaWhatsApp(
        ll_detail: RelativeLayout,
        adapter: PVCKN__MyUploadRedirectAdapterK,
        relativeImage: RelativeLayout,
        media: File,
        shareText: Ref.ObjectRef<String>,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtl_play: RelativeLayout
    ) {
        ll_detail.setDrawingCacheEnabled(true)
        val bitmap = adapter.getBitmap(relativeImage)
        ll_detail.setDrawingCacheEnabled(false)
        if (media.exists()) {
            if (adapter.kamaoListner != null) {
                adapter.kamaoListner!!.kmaijLo()
            }
            // The authority must match the FileProvider declared in the manifest, or getUriForFile
            // throws.
            val uri = FileProvider.getUriForFile(
                adapter.mContext!!,
                adapter.mContext!!.getPackageName().toString() + ".provider",
                media
            )
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.setPackage("com.whatsapp")
            intent.setType(adapter.type)
            intent.putExtra(Intent.EXTRA_TEXT, shareText.element)
            intent.putExtra(Intent.EXTRA_TITLE, adapter.mContext!!.getResources().getString(com.hbb20.R.string.app_name))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            adapter.mContext!!.startActivity(intent)
        } else {
            adapter.downLoadFileAndShareBitmap(
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1,
                caption,
                1,
                bitmap,
                rtl_play,
                ll_detail,
                relativeImage
            )
        }
    }

    /**
     * Same as shareBitmapViaWhatsApp but with no package set, so the system lets the user pick the
     * target.
     */
    private fun shareBitmapViaChooser(
        ll_detail: RelativeLayout,
        adapter: PVCKN__MyUploadRedirectAdapterK,
        relativeImage: RelativeLayout,
        media: File,
        shareText: Ref.ObjectRef<String>,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtl_play: RelativeLayout
    ) {
        ll_detail.setDrawingCacheEnabled(true)
        val bitmap = adapter.getBitmap(relativeImage)
        ll_detail.setDrawingCacheEnabled(false)
        if (media.exists()) {
            if (adapter.kamaoListner != null) {
                adapter.kamaoListner!!.kmaijLo()
            }
            val uri = FileProvider.getUriForFile(
                adapter.mContext!!,
                adapter.mContext!!.getPackageName().toString() + ".provider",
                media
            )
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.setType(adapter.type)
            intent.putExtra(Intent.EXTRA_TEXT, shareText.element)
            intent.putExtra(Intent.EXTRA_TITLE, adapter.mContext!!.getResources().getString(com.hbb20.R.string.app_name))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            adapter.mContext!!.startActivity(intent)
        } else {
            adapter.downLoadFileAndShareBitmap(
                video_prog,
                imgViewDownload,
                img_done,
                linearDownload,
                fileName,
                data1,
                caption,
                1,
                bitmap,
                rtl_play,
                ll_detail,
                relativeImage
            )
        }
    }



    private fun hideDetailLayout(ll_detail: RelativeLayout) {
        ll_detail.beGone()
    }

    private fun hideDetailLayoutLater(ll_detail: RelativeLayout) {
        ll_detail.beGone()
    }





    fun sharemsgALLBitmap(
        fileNameOnDisk: String,
        video_prog: CircleProgressBar_KRT,
        imgViewDownload: ImageView,
        img_done: ImageView,
        linearDownload: LinearLayout,
        fileName: String,
        data1: String,
        caption: String,
        rtl_play: RelativeLayout,
        ll_detail: RelativeLayout,
        relativeImage: RelativeLayout
    ) {
        // Mutable holder so the delayed lambda and the share helpers can read the text built here.
        val shareText = Ref.ObjectRef<String>()

        val app_name = mContext!!.getString(R.string.download_app_status_daily) + "\n"
        val ak_app_name_add = mContext!!.getString(R.string.download_app_status_daily_add) + "\n"

        val shareUrl = Utils_KRT(mContext).getsharingurl()
        val saverUrl = "\n\n"

        if (caption.isEmpty()) {
            // With an empty caption the text is "<app>\n \n\n<url>\n\n<add>\n". A caption is
            // prefixed with a space and a blank line.
            shareText.element = app_name + " " + saverUrl + shareUrl + saverUrl + ak_app_name_add
        } else {
            shareText.element = caption + " " + saverUrl + app_name + " " + saverUrl + shareUrl + saverUrl + ak_app_name_add
        }

        try {
            val path: File = AK_StorageUtilsK.getAppNameFolder(mContext!!)
            val media = File(path, fileNameOnDisk)
            ll_detail.beVisible()
            val handler1 = Handler()
            val delayMillis = 200
            // The 200 ms delay lets the newly shown ll_detail be laid out before capture.
            // getBitmap reads the view's width and height, and Bitmap.createBitmap throws when
            // either is zero.
            handler1.postDelayed( {
                ll_detail.setDrawingCacheEnabled(true)
                val bitmap = this.getBitmap(relativeImage)
                ll_detail.setDrawingCacheEnabled(false)
                if (media.exists()) {
                    if (kamaoListner != null) {
                        kamaoListner!!.kmaijLo()
                    }
                    val uri = FileProvider.getUriForFile(
                        mContext!!,
                        mContext!!.getPackageName().toString() + ".provider",
                        media
                    )
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_SEND)
                    intent.setType(type)
                    intent.putExtra(Intent.EXTRA_TEXT, shareText.element)
                    intent.putExtra(Intent.EXTRA_TITLE, mContext!!.getResources().getString(com.hbb20.R.string.app_name))
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    mContext!!.startActivity(intent)
                } else {
                    downLoadFileAndShareBitmap(
                        video_prog,
                        imgViewDownload,
                        img_done,
                        linearDownload,
                        fileName,
                        data1,
                        caption,
                        2,
                        bitmap,
                        rtl_play,
                        ll_detail,
                        relativeImage
                    )
                }
            }, delayMillis.toLong())
        } catch (ex : Exception){
            Handler().postDelayed( { ll_detail.beGone() }, 300L )
        } finally {
            // finally runs on success too, so the layout is hidden 300 ms after this call, after
            // the 200 ms capture. On an exception, both hides are posted, and hiding twice has no
            // further effect.
            Handler().postDelayed( { ll_detail.beGone() }, 300L )
        }

    }

    /**
     * Saves the bitmap as a JPEG named fileName in the app folder, then dispatches on shareType: 1
     * goes to sharemsgBitmap, 2 goes to sharemsgALLBitmap, and any other value only saves. If the
     * file already exists, only the views are marked done and no share follows.
     */
    fun downLoadFileAndShareBitmap(video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, fileName: String, videoThumb: String, caption: String, shareType: Int, bitmap: Bitmap?, rtl_play: RelativeLayout, ll_detail: RelativeLayout, relativeImage: RelativeLayout) {
        val path: File = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        if (File(path, fileName).exists()) {
            // 8 is View.GONE and 0 is View.VISIBLE. The done icon replaces the progress and
            // download icons, and the row stops taking clicks.
            video_prog.setVisibility(8)
            img_done.setVisibility(0)
            img_dw.setVisibility(8)
            rl_down.setClickable(false)
        } else {
            try {
                val path1 = AK_StorageUtilsK.getAppNameFolder(mContext!!)

                if (!path1.exists()) {
                    path1.mkdirs()
                }
                val file = File(path1, fileName)

                if (file.exists()) {
                    file.delete()
                }


                val fOut = FileOutputStream(file)

                // A null bitmap throws here and is absorbed by the catch below. The views then
                // keep their previous state and no share happens. Quality 100 is the top of JPEG's
                // 0 to 100 range.
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fOut)

                fOut.flush()

                fOut.close()

                KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)
                video_prog.setVisibility(8)
                img_done.setVisibility(0)
                img_dw.setVisibility(8)
                rl_down.setClickable(false)

                if (shareType != 1) {
                    if (shareType == 2) {
                        // Returns to sharemsgALLBitmap with fileName as the on-disk name. The file
                        // now exists, so that call shares it instead of saving it again.
                        sharemsgALLBitmap(fileName, video_prog, img_dw, img_done, rl_down, fileName, videoThumb, caption, rtl_play, ll_detail, relativeImage)
                    }
                } else {
                    sharemsgBitmap(fileName, video_prog, img_dw, img_done, rl_down, fileName, videoThumb, caption, rtl_play, ll_detail, relativeImage)
                }


            } catch (e: Exception) {
            }
        }
    }


    fun saveBitmap(video_prog: CircleProgressBar_KRT, img_dw: ImageView, img_done: ImageView, rl_down: LinearLayout, fileName: String, videoThumb: String, relativeImage: RelativeLayout, bitmap: Bitmap) {
        val path: File = AK_StorageUtilsK.getAppNameFolder(mContext!!)
        // An already saved file is only marked done and is not rewritten.
        if (File(path, fileName).exists()) {
            video_prog.setVisibility(8)
            img_done.setVisibility(0)
            img_dw.setVisibility(8)
            rl_down.setClickable(false)
        } else {

            // The listener fires before the write starts, whether or not the write then succeeds.
            if (kamaoListner != null) {
                kamaoListner!!.kmaijLo()
            }

            // Shows progress while the file is written.
            img_dw.setVisibility(8)
            video_prog.setVisibility(0)
            img_done.setVisibility(8)
            try {

                val path1 = AK_StorageUtilsK.getAppNameFolder(mContext!!)

                if (!path1.exists()) {
                    path1.mkdirs()
                }
                val file = File(path1, fileName)

                if (file.exists()) {
                    file.delete()
                }


                val fOut = FileOutputStream(file)

                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)

                fOut.flush()

                fOut.close()

                KRT_CommonUtilsK.scanFileRefreshGAllery(file.absolutePath, mContext!!)
                video_prog.setVisibility(8)
                img_done.setVisibility(0)
                img_dw.setVisibility(8)
                rl_down.setClickable(false)


            } catch (e: Exception) {
            }
        }
    }

    fun getBitmap(view: View): Bitmap {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view needs about 8.3 MB.
        val returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.getBackground()
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            // JPEG has no alpha channel. A white base keeps uncovered areas from depending on how
            // transparency is dropped.
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * Called just before a share is started or a new save begins.
     */
    interface KamaoListaner {
        fun kmaijLo()
    }

   }
