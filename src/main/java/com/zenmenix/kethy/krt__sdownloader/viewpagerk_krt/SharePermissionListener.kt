/*
 * Handles the outcome of a Dexter multi-permission request for sharing a single item. When every
 * permission is granted, it pulls the progress bar, download and done icons and download row out
 * of the fragment's mView, then calls sharemsg with them, the file name, and the medium's
 * watermark data and caption. Rationale callbacks just continue the request.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.zenmenix.staatus.R

class SharePermissionListener(
    private val fragment: VideoFragmentK__PVCKN, private val fileName: String
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // fileName is given twice, and each lookup must find its id as the cast type, or
                // the call throws before sharemsg runs.
                fragment.sharemsg(
                    fileName,
                    fragment.mView.findViewById(R.id.video_prog),
                    fragment.mView.findViewById<View>(R.id.imgViewDownload) as ImageView,
                    fragment.mView.findViewById<View>(R.id.img_done) as ImageView,
                    fragment.mView.findViewById<View>(R.id.linearDownload) as LinearLayout,
                    fileName,
                    fragment.mMedium.dataWatermark,
                    fragment.mMedium.caption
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
        // The request goes on straight to the prompt, with no rationale shown.
        token.continuePermissionRequest()
    }

}
