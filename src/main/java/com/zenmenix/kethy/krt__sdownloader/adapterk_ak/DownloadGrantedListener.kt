/*
 * Starts the adapter's plain download for one row once a multi-permission request reports that
 * every permission was granted. It passes the holder's progress ring, download icon, done icon and
 * container, the file name and the item's watermark data. If any permission is refused, nothing
 * starts.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class DownloadGrantedListener(
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val holder: PVCKN__MyUploadRedirectAdapterK.VideoTypeViewHolder,
    private val fileName: String,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            adapter.downLoadFile(
                holder.video_prog, holder.imgViewDownload,
                holder.img_done, holder.linearDownload, fileName, actionHelp.dataWatermark
            )
        }
    }

    /**
     * The listener shows no explanation of its own.
     */
    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing the token lets Dexter go straight on to the system permission prompt.
        token.continuePermissionRequest()
    }

}
