/*
 * Saves one image item once a storage permission check succeeds. After a 200 ms delay on the
 * creating thread's looper, it captures relativeImage with adapter.getBitmap and passes the
 * bitmap, fileName and actionHelp.data to adapter.saveBitmap along with the holder's progress and
 * status views. ll_detail is hidden afterwards, and it is also hidden when the grant is not
 * complete.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.os.Handler
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeStoragePermissionListener(
    val holder: NEWFilterAllVideoAdapterK__AK.ImageTypeViewHolder,
    val adapter: NEWFilterAllVideoAdapterK__AK,
    val fileName: String,
    val actionHelp: KRT_ActionHelpK
) :
    MultiplePermissionsListener {

    /**
     * A partial grant counts as a denial and takes the else branch.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                Handler().postDelayed(
                    {
                        // The drawing cache is on only around the capture and is switched off
                        // before the panel is hidden.
                        holder.ll_detail.isDrawingCacheEnabled = true

                        // The bitmap is taken at call time, 200 ms after posting, so it shows
                        // relativeImage as it is then. If getBitmap returns null, the !! throws
                        // and the panel is not hidden.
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
            }
        } else {
            // Hides the panel immediately, since no capture is pending.
            holder.ll_detail.beGone()
        }

        if (report.isAnyPermissionPermanentlyDenied) {
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Lets the request go on to the system prompt without a custom explanation.
        token.continuePermissionRequest()

    }


}
