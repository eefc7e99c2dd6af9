/*
 * Serves as the Dexter multi-permission callback that starts a GIF row's download. When the report
 * says every requested permission was granted, adapter.downLoadFile gets the holder's progress
 * view, download icon, done icon and download container, plus the stored name and actionHelp.data.
 * A refusal of any permission, temporary or permanent, leads to no call and no message.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

internal class GifDownloadPermissionListener(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val holder: UserPostRedirectAdapterK_PVCKN.GifTypeViewHolder,
    private val name: String,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                adapter.downLoadFile(
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done,
                    holder.linearDownload,
                    name,
                    actionHelp.data
                )
            }
        }

        if (report.isAnyPermissionPermanentlyDenied) {
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // When Dexter asks for a rationale, the token simply continues the request, so no
        // explanation is shown.
        token.continuePermissionRequest()
    }
}
