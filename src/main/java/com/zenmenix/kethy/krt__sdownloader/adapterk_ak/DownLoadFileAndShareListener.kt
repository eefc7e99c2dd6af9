/*
 * Download callback that updates one row's download widgets and then hands the finished file to
 * the adapter for sharing. On completion it hides the progress circle and the download icon, shows
 * the done icon and turns off clicks on the row's download area. On failure it restores the
 * download icon, re-enables clicks and shows a short toast. The shareType given at construction
 * picks which adapter share method receives the file name, the widgets, the thumbnail and the
 * caption.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.zenmenix.kethy.krt__sdownloader.pvckn_view.CircleProgressBar_KRT

class DownLoadFileAndShareListener (
    private val videoProg: CircleProgressBar_KRT,
    private val imgDone: ImageView,
    private val imgDw: ImageView,
    private val rlDown: LinearLayout,
    private val shareType: Int,
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val fileName : String,
    private val videoThumb : String,
    private val caption : String
) :
    DownloadListener {
    override fun onDownloadComplete() {
        videoProg.visibility = View.GONE
        imgDone.visibility = View.VISIBLE
        imgDw.visibility = View.GONE
        // With clicks turned off, the row takes no further taps once the file is in place.
        rlDown.isClickable = false

        // Only shareType 1 and 2 lead to sharing; any other value ends after the view updates.
        when(shareType)
        {
            1-> {
                adapter.sharemsg(
                    fileName,
                    videoProg,
                    imgDw,
                    imgDone,
                    rlDown,
                    fileName,
                    videoThumb,
                    caption
                )
            }
            2->{
                adapter.sharemsgALL(
                    fileName,
                    videoProg,
                    imgDw,
                    imgDone,
                    rlDown,
                    fileName,
                    videoThumb,
                    caption
                )
            }
        }
    }

    override fun onError(anError: ANError) {
        videoProg.visibility = View.GONE
        imgDone.visibility = View.GONE
        imgDw.visibility = View.VISIBLE
        // Clicks are re-enabled so that the row accepts taps again after the failure.
        rlDown.isClickable = true
        Toast.makeText(videoProg.context, "Download failed", Toast.LENGTH_SHORT).show()
    }
}
