/*
 * Serves the same role for image rows as the A listener. It continues past any rationale. Only
 * when the report says every permission is granted does it schedule the adapter's saveBitmap 200
 * ms later and then hide the holder's ll_detail view. A partial or permanent denial does nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.os.Handler
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.simplemobiletools.commons.extensions.beGone
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class ImageTypeBindDataPermissionListenerB(private val holder: UserPostRedirectAdapterK_PVCKN.ImageTypeViewHolder, private val adapter: UserPostRedirectAdapterK_PVCKN, private val fileName: String, private val actionHelp: KRT_ActionHelpK) : MultiplePermissionsListener {
    override fun onPermissionRationaleShouldBeShown(list: List<PermissionRequest>, permissionToken: PermissionToken) {
        permissionToken.continuePermissionRequest()
    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {

        if (multiplePermissionsReport.areAllPermissionsGranted()) {


            val handler = Handler()
            handler.postDelayed({

                // The cache is enabled first so that getBitmap, evaluated as an argument, runs
                // with it on. It is switched off, and the view hidden, only after saveBitmap
                // returns.
                holder.ll_detail.isDrawingCacheEnabled = true
                adapter.saveBitmap(holder.video_prog, holder.imgViewDownload, holder.img_done, holder.linearDownload, fileName, actionHelp.data, holder.relativeImage, adapter.getBitmap(holder.relativeImage)!!)
                holder.ll_detail.isDrawingCacheEnabled = false
                holder.ll_detail.beGone()
            }, 200)
        }
    }
}
