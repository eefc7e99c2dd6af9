/*
 * Permission callback that starts a download once every requested permission is granted. It finds
 * the download row's four views in mView and passes them, with fileName and the current medium's
 * videoUrlWaterMark, to the fragment's downLoadFile. A refused permission leads to no download and
 * no message.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.widget.ImageView
import android.widget.LinearLayout

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT
import com.zenmenix.staatus.R

internal class DownloadPermissionListener(
    private val fragment: AK_VideoFragmentVideoOnlyK,
    private val fileName: String
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // The views are looked up again on each call, so they come from the fragment's
                // current root view.
                val videoProg = fragment.mView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
                val imgDw = fragment.mView.findViewById<ImageView>(R.id.imgViewDownload)
                val imgDone = fragment.mView.findViewById<ImageView>(R.id.img_done)
                val rlDown = fragment.mView.findViewById<LinearLayout>(R.id.linearDownload)
                val strVideoLink = fragment.mMedium.videoUrlWaterMark
                fragment.downLoadFile(videoProg, imgDw, imgDone, rlDown, fileName, strVideoLink)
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
        // No rationale is shown; the request simply goes on.
        token.continuePermissionRequest()
    }


}
