/*
 * Receives a share permission result for one image item. Only when every requested permission is
 * granted does it send the file name, the item's data and caption and the holder's views to
 * adapter.sharemsgBitmap.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeShareListener(
    val adapter: NEWFilterAllVideoAdapterK__AK ,
    val fileName: String,
    val holder: NEWFilterAllVideoAdapterK__AK.ImageTypeViewHolder,
    val actionHelp: KRT_ActionHelpK

) :
    MultiplePermissionsListener {

    /**
     * Only a full grant starts the share. A partial grant or a denial changes no view and shows no
     * message.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                adapter.sharemsgBitmap(
                    fileName,
                    holder.video_prog,
                    holder.imgViewDownload,
                    holder.img_done,
                    holder.linearDownload,
                    fileName,
                    actionHelp.data,
                    actionHelp.caption,
                    holder.rtl_play,
                    holder.ll_detail,
                    holder.relativeImage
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
        // Continuing lets the permission request reach the system prompt without any explanation
        // being shown first.
        token.continuePermissionRequest()

    }


}
