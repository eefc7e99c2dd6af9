/*
 * Dialog button listener that carries the views and strings for one download-and-share request, so
 * a positive click closes the dialog and then hands all of them to the adapter.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.widget.ImageView
import android.widget.LinearLayout

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT

class DialogDownloadShare1(
    private val commonDialog: AK_CommonDialogK,
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val video_prog: CircleProgressBar_KRT,
    private val imgViewDownload: ImageView,
    private val img_done: ImageView,
    private val linearDownload: LinearLayout,
    private val fileName: String,
    private val data1: String,
    private val caption: String
) : AK_CommonDialogK.OnButtonClick {
    /**
     * Dismisses first, then forwards the captured values unchanged, plus a fixed last argument of
     * 1, to downLoadFileAndShare.
     */
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
        adapter.downLoadFileAndShare(
            video_prog, imgViewDownload,
            img_done, linearDownload,
            fileName,
            data1, caption,1
        )
    }

    /**
     * A negative click only closes the dialog and starts nothing.
     */
    override fun onNegativeButtonClick() {
        commonDialog.dismiss()
    }
}
