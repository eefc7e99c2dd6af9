/*
 * Serves as the Dexter multi-permission callback behind a GIF row's share-all action. Only when
 * the report says every permission was granted does it call adapter.sharemsgALL, passing the
 * stored name twice, the holder's progress view, download icon, done icon and download container,
 * and the post's data and caption. A refusal, including a permanent one, triggers no call.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

internal class GifShareAllPermissionListener(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val name: String,
    private val holder: UserPostRedirectAdapterK_PVCKN.GifTypeViewHolder,
    private val actionHelp: KRT_ActionHelpK
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // Argument order matters: name, the four holder views, name again, then data and
                // caption.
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

        if (report.isAnyPermissionPermanentlyDenied) {
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // The request is continued directly rather than showing a rationale first.
        token.continuePermissionRequest()
    }
}
