/*
 * Permission callback that starts a download. When every requested permission is granted, it looks
 * up the progress ring, the download and done icons and the download row in the fragment's root
 * view. It then calls downLoadFile with the current medium's videoUrlWaterMark under fileName. If
 * any permission is refused, nothing happens.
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

internal class DownloadGrantedPermissionListener(
    private val fragment: AK_VideoFragmentVideoOnlyK,
    private val fileName: String
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {

            val videoProg = fragment.mView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
            val imgDw = fragment.mView.findViewById<ImageView>(R.id.imgViewDownload)
            val imgDone = fragment.mView.findViewById<ImageView>(R.id.img_done)
            val rlDown = fragment.mView.findViewById<LinearLayout>(R.id.linearDownload)
            val strVideoLink = fragment.mMedium.videoUrlWaterMark
            fragment.downLoadFile(videoProg, imgDw, imgDone, rlDown, fileName, strVideoLink)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing right away skips any rationale UI and lets the request go on.
        token.continuePermissionRequest()
    }


}
