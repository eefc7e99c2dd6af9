/*
 * Starts a video download for one row when an ad-close callback fires, first getting storage
 * permission where the platform version needs it. setAdmobCloseEvent checks Build.VERSION.SDK_INT.
 * On Q and newer it calls the adapter's downLoadFile directly. Below Q it asks Dexter for
 * WRITE_EXTERNAL_STORAGE, and VideoDownloadGrantedPermissionsListener calls the same downLoadFile
 * once that permission is granted. Both paths download actionHelp.dataWatermark into the holder's
 * views for this row.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.Manifest
import android.os.Build
import android.widget.Toast
import com.karumi.dexter.Dexter
import com.zenmenix.goblins.winterfaces__pvckn.WadmobCloseEvent__AK
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK

class VideoDownloadCloseListener(
    private val adapter: NEWFilterAllVideoAdapterK__AK,
    private val holder: NEWFilterAllVideoAdapterK__AK.VideoTypeViewHolder,
    private val fileName: String?,
    private val actionHelp: KRT_ActionHelpK
) : WadmobCloseEvent__AK {
    /**
     * Branches by API level: on API 29 (Q) the first branch downloads at once, while on API 28
     * control falls to the final else and asks for the permission first.
     */
    override fun setAdmobCloseEvent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This branch asks for no runtime permission before the download starts.
            adapter.downLoadFile(
                holder.video_prog, holder.imgViewDownload, holder.img_done,
                holder.linearDownload, fileName, actionHelp.dataWatermark
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(adapter.mContext)
                .withPermissions(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
                .withListener(
                    VideoDownloadAllPermissionsListener(
                        adapter, holder,
                        fileName, actionHelp
                    )
                )
                .withErrorListener {
                    Toast.makeText(
                        adapter.mContext,
                        "Some Error! ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                .onSameThread()
                .check()
        } else {
            // Below Q, only WRITE_EXTERNAL_STORAGE is requested, and the download waits on the
            // listener's granted check.
            Dexter.withActivity(adapter.mContext)
                .withPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(
                    VideoDownloadGrantedPermissionsListener(
                        adapter, holder,
                        fileName, actionHelp
                    )
                )
                .withErrorListener {
                    // A Dexter request error only shows this short toast; no download starts and
                    // nothing is retried.
                    Toast.makeText(
                        adapter.mContext,
                        "Some Error! ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                .onSameThread()
                .check()
        }
    }
}
