/*
 * Starts the owner's download as soon as every requested permission is granted. It takes the
 * progress, download icon, done icon and row views from the owner's mView and passes them, with
 * the stored file name and mMedium.dataWatermark, to downLoadFile. When any permission is denied,
 * the callback returns without feedback.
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

class DownloadPermissionOnlyListener(
    owner: VideoFragmentK__PVCKN,
    fileName: String
) : MultiplePermissionsListener {
    /**
     * These fields are nullable, but the constructor always sets them from non-null parameters, so
     * the !! reads below succeed.
     */
    private var owner: VideoFragmentK__PVCKN? = null
    private var fileName: String? = null
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {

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

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // The request continues straight to the system prompt, and no rationale is shown.
        token.continuePermissionRequest()
    }

    init {
        this.owner = owner
        this.fileName = fileName
    }
}
