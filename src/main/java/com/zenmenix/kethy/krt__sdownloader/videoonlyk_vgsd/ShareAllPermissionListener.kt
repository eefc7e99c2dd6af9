/*
 * Permission callback for the share-all path. Once every requested permission is granted, it finds
 * the progress ring, the download and done icons and the download row in the fragment's root view.
 * It then calls sharemsgALL with those views, fileName, and the current medium's watermarked video
 * URL and caption. A refused permission ends the call with nothing shared.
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

internal class ShareAllPermissionListener(
    private val fragment: AK_VideoFragmentVideoOnlyK,
    private val fileName: String
) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {

                val videoProg = fragment.mView.findViewById<CircleProgressBar_KRT>(R.id.video_prog)
                val imgDw = fragment.mView.findViewById<ImageView>(R.id.imgViewDownload)
                val imgDone = fragment.mView.findViewById<ImageView>(R.id.img_done)
                val rlDown = fragment.mView.findViewById<LinearLayout>(R.id.linearDownload)
                // mMedium is read when the callback runs, so the medium current at that moment is
                // shared.
                val msgModel = fragment.mMedium
                // fileName fills both name arguments; the URL and caption fill the last two.
                fragment.sharemsgALL(
                    fileName,
                    videoProg,
                    imgDw,
                    imgDone,
                    rlDown,
                    fileName,
                    msgModel.videoUrlWaterMark,
                    msgModel.caption,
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
        // Continuing without a rationale moves the request straight on.
        token.continuePermissionRequest()
    }


}
