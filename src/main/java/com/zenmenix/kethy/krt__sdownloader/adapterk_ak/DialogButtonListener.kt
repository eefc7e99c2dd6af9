/*
 * Answers both buttons of a confirmation dialog. Either button closes the dialog. The positive
 * button then starts the adapter's download-and-share path for one row, passing that row's
 * progress ring, icons, container, file name, watermark data and caption.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.widget.ImageView
import android.widget.LinearLayout

import com.zenmenix.kethy.dialogsk__krt.AK_CommonDialogK
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT

class DialogButtonListener(
    private val commonDialog: AK_CommonDialogK,
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val videoProg: CircleProgressBar_KRT,
    private val imgViewDownload: ImageView,
    private val imgDone: ImageView,
    private val linearDownload: LinearLayout,
    private val fileName: String,
    private val dataWatermark: String,
    private val caption: String
) : AK_CommonDialogK.OnButtonClick {

    /**
     * The dialog is dismissed before the download starts. The final argument 1 is passed to
     * downLoadFileAndShare along with the row's views and texts.
     */
    override fun onPositiveButtonClick() {
        commonDialog.dismiss()
        adapter.downLoadFileAndShare(
            videoProg, imgViewDownload,
            imgDone, linearDownload, fileName, dataWatermark, caption, 1
        )
    }

    override fun onNegativeButtonClick() {
        commonDialog.dismiss()
    }

}
