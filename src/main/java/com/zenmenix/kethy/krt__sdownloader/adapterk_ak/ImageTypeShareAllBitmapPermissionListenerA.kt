/*
 * Gates the adapter's sharemsgALLBitmap call for one image row behind a Dexter multi-permission
 * request. The rationale callback continues the request without showing anything. Only a report
 * with every permission granted triggers the call, which runs inside the callback with no delay.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeShareAllBitmapPermissionListenerA(private val adapter: UserPostRedirectAdapterK_PVCKN, private val fileName: String, private val holder: UserPostRedirectAdapterK_PVCKN.ImageTypeViewHolder, private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, permissionToken: PermissionToken) {
        permissionToken.continuePermissionRequest()
    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            if (multiplePermissionsReport.areAllPermissionsGranted()) {

                // fileName is passed twice, as the first and sixth arguments, along with the
                // action's data and caption and the holder's views.
                adapter.sharemsgALLBitmap(fileName, holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, actionHelp.caption, holder.rtl_play, holder.ll_detail, holder.relativeImage)
            }
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
        }
    }
}
