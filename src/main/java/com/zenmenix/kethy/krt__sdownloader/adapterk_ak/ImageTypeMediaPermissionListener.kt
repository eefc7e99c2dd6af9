/*
 * Handles the outcome of a multi-permission request for one image row of
 * NEWFilterAllVideoAdapterK__AK. On full grant it waits, captures the row's rendered image and
 * hands it to the adapter's saveBitmap together with the row's progress and status views; any
 * denial only hides the detail view.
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
 * Result of the READ_MEDIA_* check (API 33+) that ImageTypeCloseEvent starts after an ad: once all
 * are granted, saves the item's rendered image 200 ms later, as ImageTypeStorageGrantedListener does.
 */
class ImageTypeMediaPermissionListener(
    val holder: NEWFilterAllVideoAdapterK__AK.ImageTypeViewHolder,
    val adapter: NEWFilterAllVideoAdapterK__AK,
    val fileName: String,
    val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // Handler() binds to the calling thread's Looper, so the capture runs on that thread
            // after the delay.
            Handler().postDelayed({
                // The drawing cache is switched on only around the capture and off again right
                // after saveBitmap returns.
                holder.ll_detail.isDrawingCacheEnabled = true
                adapter.saveBitmap(
                    holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload,
                    fileName, actionHelp.data, holder.relativeImage, adapter.getBitmap(holder.relativeImage)
                )
                holder.ll_detail.isDrawingCacheEnabled = false
                // ll_detail is hidden after saving as well as on denial, so it never stays visible
                // once the request is answered.
                holder.ll_detail.beGone()
            }, 200)
        } else {
            holder.ll_detail.beGone()
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        // Goes straight on to the system prompt without showing any rationale.
        token.continuePermissionRequest()
    }
}
