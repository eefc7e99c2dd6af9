/*
 * Serves as the Dexter callback that runs adapter.sharemsgALL for a GIF row once every requested
 * permission is granted. It forwards the holder's four download-related views together with the
 * post's data and caption. A partial or full refusal does nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

internal class GifShareAllGrantedPermissionListener(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val name: String,
    private val holder: UserPostRedirectAdapterK_PVCKN.GifTypeViewHolder,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // name is passed twice, as the first and the sixth argument, with actionHelp.data and
            // actionHelp.caption last.
            adapter.sharemsgALL(
                name,
                holder.video_prog,
                holder.imgViewDownload,
                holder.img_done,
                holder.linearDownload,
                name,
                actionHelp.data,
                actionHelp.caption
            )
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // The request continues without any rationale dialog of its own.
        token.continuePermissionRequest()
    }
}
