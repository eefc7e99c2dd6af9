/*
 * Dexter listener for a GIF row. When the report says every permission is granted, it asks the
 * adapter to download actionHelp.data under fileName and passes along the holder's download views.
 * If any permission is denied, it does nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class GifTypeDownloadPermissionSimpleListener constructor(private val adapter: PVCKN__MyUploadRedirectAdapterK,
                                                            private val holder: PVCKN__MyUploadRedirectAdapterK.GifTypeViewHolder,
                                                            private val fileName: String,
                                                            private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // The argument order matches the other GIF download listener, so both paths reach
            // downLoadFile with the same views and data.
            adapter.downLoadFile(holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data)
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        // Continuing at once, with no dialog of its own, lets Dexter move straight on to asking
        // the system for the permissions.
        token.continuePermissionRequest()
    }

}
