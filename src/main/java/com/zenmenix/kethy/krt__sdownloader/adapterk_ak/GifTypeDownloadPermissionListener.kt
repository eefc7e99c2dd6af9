/*
 * Dexter listener for a GIF row's download action. Once every requested permission is granted, it
 * hands the row's download views, the file name and the post's data to the adapter's downLoadFile.
 * A rationale prompt only lets the request go on.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class GifTypeDownloadPermissionListener( private val adapter: PVCKN__MyUploadRedirectAdapterK, private val holder: PVCKN__MyUploadRedirectAdapterK.GifTypeViewHolder,
                                         private val fileName: String, private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // The holder's four views go to the adapter together with the file name, so
                // downLoadFile can update this row's views while it works with actionHelp.data.
                adapter.downLoadFile(holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data)
            }
        }
        if (report.isAnyPermissionPermanentlyDenied) {

        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }

}
