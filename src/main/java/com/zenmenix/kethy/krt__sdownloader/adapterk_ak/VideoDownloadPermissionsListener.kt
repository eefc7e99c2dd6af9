/*
 * Dexter listener that starts a download for one video row. Once the report shows that all
 * requested permissions are granted, it hands the row's progress, download and done views, its
 * container, the file name and actionHelp.dataWatermark to the adapter's downLoadFile. Nothing
 * else happens in this callback.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoDownloadPermissionsListener(
    private val adapter: NEWFilterAllVideoAdapterK__AK,
    private val holder: NEWFilterAllVideoAdapterK__AK.VideoTypeViewHolder,
    private val fileName: String?,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // The source is dataWatermark, not data, so this listener downloads the item's
                // watermark variant.
                adapter.downLoadFile(
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done, holder.linearDownload,
                    fileName, actionHelp.dataWatermark
                )
            }
        }
        report.isAnyPermissionPermanentlyDenied
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Goes on to the system permission dialog without first showing any explanation.
        token.continuePermissionRequest()
    }
}
