/*
 * Handles a share permission result for one image item. When all requested permissions are
 * granted, it passes the file name, the item's data and caption and the holder's views to
 * adapter.sharemsgBitmap.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeShareGrantedListener(
    val adapter: NEWFilterAllVideoAdapterK__AK ,
    val fileName: String,
    val holder: NEWFilterAllVideoAdapterK__AK.ImageTypeViewHolder,
    val actionHelp: KRT_ActionHelpK

) :
    MultiplePermissionsListener {

    /**
     * fileName is passed twice, as the first and the sixth argument. On a partial grant or a
     * denial no view is touched, unlike the storage listeners, which hide ll_detail.
     */
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {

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

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Moves straight on to the system prompt, with no explanation step in between.
        token.continuePermissionRequest()

    }


}
