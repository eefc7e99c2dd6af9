/*
 * Calls the adapter's sharemsg for one row once a permission request reports all permissions
 * granted. It passes the holder's views, the file name twice, the item's watermark data and its
 * caption. Any refused permission leaves the row untouched. The rationale callback only lets the
 * request continue.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ShareGrantedListener(
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val fileName: String,
    private val holder: PVCKN__MyUploadRedirectAdapterK.VideoTypeViewHolder,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // fileName fills both the first and the sixth parameter, as in
            // ShareDownloadCompleteListener's call to sharemsg.
            adapter.sharemsg(
                fileName, holder.video_prog, holder.imgViewDownload,
                holder.img_done, holder.linearDownload, fileName,
                actionHelp.dataWatermark, actionHelp.caption
            )
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: MutableList<PermissionRequest>,
        token: PermissionToken
    ) {
        // No explanation is shown first; Dexter goes on to the system prompt.
        token.continuePermissionRequest()
    }

}
