/*
 * Runs the adapter's sharemsgBitmap for one image row only after a Dexter multi-permission report
 * shows every permission granted. The rationale step continues the request at once. Any denial,
 * including a permanent one, ends with no action. The holder, action data and file name are
 * captured when the listener is built.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeShareBitmapPermissionListenerA(private val adapter: UserPostRedirectAdapterK_PVCKN, private val fileName: String, private val holder: UserPostRedirectAdapterK_PVCKN.ImageTypeViewHolder, private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, permissionToken: PermissionToken) {
        permissionToken.continuePermissionRequest()
    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            if (multiplePermissionsReport.areAllPermissionsGranted()) {

                // The holder's rtl_play, ll_detail and relativeImage views are handed over
                // together with the caption.
                adapter.sharemsgBitmap(fileName, holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, actionHelp.caption, holder.rtl_play, holder.ll_detail, holder.relativeImage)


            }
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
        }
    }
}
