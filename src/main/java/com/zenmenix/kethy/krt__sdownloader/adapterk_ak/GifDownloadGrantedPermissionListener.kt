/*
 * Serves as the Dexter multi-permission callback for one GIF row. Once every requested permission
 * is granted, it passes the row's progress view, download icon, done icon and download container
 * to adapter.downLoadFile, along with the stored name and actionHelp.data. If any permission is
 * refused, no call is made.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

internal class GifDownloadGrantedPermissionListener(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val holder: UserPostRedirectAdapterK_PVCKN.GifTypeViewHolder,
    private val name: String,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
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

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // The request goes on without showing any rationale first.
        token.continuePermissionRequest()
    }
}
