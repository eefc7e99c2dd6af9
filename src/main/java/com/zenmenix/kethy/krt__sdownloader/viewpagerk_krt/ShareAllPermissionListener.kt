/*
 * Receives the result of a Dexter multi-permission request and, once every requested permission is
 * granted, starts the share-all flow. It finds the progress bar, download icon, done icon and
 * download row in the fragment's mView, then passes them to sharemsgALL along with the file name
 * and the medium's watermark data and caption. The rationale step simply resumes the request.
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

class ShareAllPermissionListener(
    private val fragment: VideoFragmentK__PVCKN, private val fileName: String
) : MultiplePermissionsListener {
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            if (report.areAllPermissionsGranted()) {
                // The file name fills two argument positions, and mView must hold these ids with
                // these view types, or the casts throw.
                fragment.sharemsgALL(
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
        // Continuing lets the request proceed to the permission prompt without any explanation
        // shown first.
        token.continuePermissionRequest()
    }

}
