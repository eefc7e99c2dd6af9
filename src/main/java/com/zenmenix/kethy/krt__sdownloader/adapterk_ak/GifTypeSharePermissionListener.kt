/*
 * Dexter listener for a GIF row's share action. With all permissions granted, it forwards to the
 * adapter's sharemsg with the file name, the row's download views, the post's data and its
 * caption. A denial leaves the row untouched.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class GifTypeSharePermissionListener( private val adapter: PVCKN__MyUploadRedirectAdapterK,  private val fileName: String,
                                      private val holder: PVCKN__MyUploadRedirectAdapterK.GifTypeViewHolder,
                                      private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            // The arguments are laid out as in the share-all listener, with fileName given both
            // first and again after the four views.
            adapter.sharemsg(fileName, holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, actionHelp.caption)
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }

}
