/*
 * Handles a Dexter multi-permission request for one image row. The rationale step is skipped by
 * continuing at once. When every permission is granted, the row's bitmap is saved through the
 * adapter after a 200 ms delay. The holder, adapter, file name and action data are fixed at
 * construction.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.os.Handler
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeBindDataPermissionListenerA(private val holder: UserPostRedirectAdapterK_PVCKN.ImageTypeViewHolder, private val adapter: UserPostRedirectAdapterK_PVCKN, private val fileName: String, private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, permissionToken: PermissionToken) {
        permissionToken.continuePermissionRequest()
    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {

        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            if (multiplePermissionsReport.areAllPermissionsGranted()) {


                // With no argument, the Handler uses the calling thread's looper, so the save runs
                // on that thread 200 ms later.
                val handler = Handler()
                handler.postDelayed({

                    // The drawing cache stays enabled while getBitmap and saveBitmap run, because
                    // the arguments are evaluated after this line. getBitmap must return non-null,
                    // or !! throws inside the posted block.
                    holder.ll_detail.isDrawingCacheEnabled = true
                    adapter.saveBitmap(holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, holder.relativeImage, adapter.getBitmap(holder.relativeImage)!!)
                    holder.ll_detail.isDrawingCacheEnabled = false
                    holder.ll_detail.beGone()
                }, 200)
            }
        }
        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
        }
    }
}
