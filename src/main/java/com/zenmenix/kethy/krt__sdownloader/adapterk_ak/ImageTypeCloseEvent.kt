/*
 * Handles the end of an ad for one image item: it either opens the adapter's preview or saves the
 * item's rendered image. The choice depends on holder.decide. On the save path, ll_detail is made
 * visible first. The platform version then decides how permission is handled before the save. The
 * inline save steps capture relativeImage with adapter.getBitmap and pass it to adapter.saveBitmap
 * together with the holder's progress and status views. A denial or a request error hides
 * ll_detail again.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.Toast
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.simplemobiletools.commons.extensions.beVisible
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.CommonK__AK

/**
 * position is used only by the preview call, while fileName and actionHelp.data go to the save.
 * The holder's views are the ones changed when the delayed callbacks run later.
 */
class ImageTypeCloseEvent(
val holder: NEWFilterAllVideoAdapterK__AK.ImageTypeViewHolder,
val adapter: NEWFilterAllVideoAdapterK__AK,
val actionHelp: KRT_ActionHelpK,
 val position:Int,
val fileName: String
) : WadmobCloseEvent__AK {


    /**
     * Each Handler() created here binds to the looper of the thread that creates it, so the
     * delayed save runs on that same thread.
     */
    override fun setAdmobCloseEvent() {

        // When decide is true, only the preview is opened: no permission is requested, nothing is
        // saved and ll_detail is left unchanged.
        if (holder.decide)
        {
            adapter.privew(actionHelp , position )
        }
        else {
            holder.ll_detail.beVisible()

            // Below API 23 no runtime permission is requested, so the save is scheduled directly.
            // For example, API 21 takes this branch, API 28 takes the last branch and API 33 takes
            // the next one.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Handler().postDelayed(
                    {
                        // adapter.getBitmap must return a bitmap here, because the !! throws
                        // inside the posted callback and the cache reset and hiding below would
                        // then not run.
                        holder.ll_detail.isDrawingCacheEnabled = true
                        adapter.saveBitmap(
                            holder.video_prog,
                            holder.imgViewDownload,
                            holder.img_done,
                            holder.linearDownload,
                            fileName,
                            actionHelp.data,
                            holder.relativeImage,
                            adapter.getBitmap(holder.relativeImage)!!
                        )
                        holder.ll_detail.isDrawingCacheEnabled = false
                        holder.ll_detail.beGone()

                    }, 200
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the three READ_MEDIA permissions are requested, and
                // ImageTypeMediaPermissionListener handles the result.
                Dexter.withActivity(adapter.mContext).withPermissions(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_VIDEO"
                ).withListener(
                    ImageTypeMediaPermissionListener(holder, adapter, fileName, actionHelp)
                )

                    .withErrorListener(PermissionRequestErrorListener { error: DexterError? ->
                        holder.ll_detail.beGone()
                        // A request error hides the panel shown above and shows a short toast.
                        Toast.makeText(adapter.mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                    }).onSameThread().check()
            } else {
                // From API 23 to 32 only WRITE_EXTERNAL_STORAGE is requested. The inline listener
                // repeats the steps of ImageTypeStorageGrantedListener.
                Dexter.withActivity(adapter.mContext).withPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // With a single permission requested, this is true only when that one
                        // permission is granted.
                        if (report.areAllPermissionsGranted()) {
                            Handler().postDelayed(
                                {
                                    holder.ll_detail.isDrawingCacheEnabled = true

                                    adapter.saveBitmap(
                                        holder.video_prog,
                                        holder.imgViewDownload,
                                        holder.img_done,
                                        holder.linearDownload,
                                        fileName,
                                        actionHelp.data,
                                        holder.relativeImage,
                                        adapter.getBitmap(holder.relativeImage)!!
                                    )
                                    holder.ll_detail.isDrawingCacheEnabled = false
                                    holder.ll_detail.beGone()

                                }, 200
                            )
                        } else {
                            // On denial nothing is captured, so the panel shown before the request
                            // is hidden right away.
                            holder.ll_detail.beGone()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // Continuing the request moves straight on to the system prompt, with no
                        // explanation shown first.
                        token.continuePermissionRequest()
                    }
                }).withErrorListener(PermissionRequestErrorListener { error: DexterError? ->
                    holder.ll_detail.beGone()
                    Toast.makeText(adapter.mContext, "Some Error! ", Toast.LENGTH_SHORT).show()
                }).onSameThread().check()
            }

        }
        // Runs on every path, including the preview path. It runs at once, before any delayed save
        // has taken place.
        Log.e("Extension", CommonK__AK.getfileExtension(actionHelp.data))


    }

}
