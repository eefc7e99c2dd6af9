/*
 * Receives the result of a multi-permission request. Once every permission is granted, it looks up
 * the progress, download icon, done icon and row views in the owner's mView. It then starts the
 * owner's downLoadFile with the stored file name and mMedium.dataWatermark. If any permission is
 * refused, nothing is downloaded and the user sees nothing.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.widget.ImageView
import android.widget.LinearLayout
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R

class DownloadPermissionListener(
    owner: VideoFragmentK__PVCKN,
    fileName: String
) : MultiplePermissionsListener {
    private var owner: VideoFragmentK__PVCKN? = null
    private var fileName: String? = null
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // The views are found by id in mView each time the callback runs, so they come
                // from whatever layout mView holds at that moment.
                val videoProg: CircleProgressBar_KRT =
                    owner!!.mView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
                val imgViewDownload: ImageView = owner!!.mView.findViewById<ImageView>(R.id.imgViewDownload)
                val imgDone: ImageView = owner!!.mView.findViewById<ImageView>(R.id.img_done)
                val linearDownload: LinearLayout = owner!!.mView.findViewById<LinearLayout>(R.id.linearDownload)
                owner!!.downLoadFile(
                    videoProg,
                    imgViewDownload,
                    imgDone,
                    linearDownload,
                    fileName!!,
                    owner!!.mMedium.dataWatermark
                )
            }
        }
        // check for permanent denial of any permission
        if (report.isAnyPermissionPermanentlyDenied) {
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing at once lets the request go on to the system prompt without showing any
        // explanation first.
        token.continuePermissionRequest()
    }

    init {
        this.owner = owner
        this.fileName = fileName
    }
}
