/*
 * Drives the save of one image item after a storage permission check. The holder's views are used
 * both for the capture and for the progress and status that adapter.saveBitmap updates. The
 * capture is posted 200 ms later through a Handler bound to the calling thread's looper, so
 * ll_detail stays visible while relativeImage is turned into a bitmap. It is hidden only after
 * saveBitmap returns.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.os.Handler
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

/**
 * Saves the item's rendered image only when all requested permissions are granted. Otherwise it
 * only hides the detail panel again.
 */
class ImageTypeStorageGrantedListener(
    val holder: NEWFilterAllVideoAdapterK__AK.ImageTypeViewHolder,
    val adapter: NEWFilterAllVideoAdapterK__AK,
    val fileName: String,
    val actionHelp: KRT_ActionHelpK
) :
    MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {


        if (report.areAllPermissionsGranted()) {
            Handler().postDelayed(
                {
                    // The drawing cache of ll_detail is enabled only for the capture and the save.
                    holder.ll_detail.isDrawingCacheEnabled = true
                    // getBitmap must not return null, because the !! throws and the cache reset
                    // and hiding that follow would be skipped.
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

                },
                200
            )
        } else {
            // Nothing needs capturing on denial, so the panel is hidden at once without a delay.
            holder.ll_detail.beGone()
        }



    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Goes straight on to the system prompt without an explanation step.
        token.continuePermissionRequest()
    }
}
