/*
 * Glide listener for a video card's thumbnail. On failure it reports the error with the item id
 * through DataLoadingErK__AK, and on success it shows the video marker view and sets the drawable
 * itself. Both steps are posted with the adapter's activity runOnUiThread. The top-level
 * VideoGlideRequestListener function builds an instance, so a call written like a constructor
 * under that name resolves here.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.PVCKN__MyUploadRedirectAdapterK.VideoTypeViewHolder
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK

class VideoGlideRequestListener2(private val adapter: PVCKN__MyUploadRedirectAdapterK, private val actionHelp: KRT_ActionHelpK, private val holder: VideoTypeViewHolder) : RequestListener<Drawable?> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
        adapter.mContext!!.runOnUiThread {
            try {
                // Exceptions thrown while building the report are caught and printed, so they do
                // not escape the posted block.
                DataLoadingErK__AK(adapter.mContext!!, actionHelp.id, e!!.message)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Returning false lets Glide go on with its own failure handling on the target, such as an
        // error placeholder.
        return false
    }

    override fun onResourceReady(resourcee: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Any drawable, bitmap or not, is set as it is.
        adapter.mContext!!.runOnUiThread {
            holder.imgVideo.visibility = View.VISIBLE
            holder.imgMainImage.setImageDrawable(resourcee)
        }
        // Returning true tells Glide the resource was handled, so it does not set it on the
        // target; the image only reaches the view through the posted block.
        return true
    }

}

// Two classes were named VideoGlideRequestListener: the NF one (VideoGlideRequestListener.kt) keeps
// the name, this MU one is VideoGlideRequestListener2 and stays callable under the old name here.
fun VideoGlideRequestListener(adapter: PVCKN__MyUploadRedirectAdapterK, actionHelp: KRT_ActionHelpK, holder: VideoTypeViewHolder) = VideoGlideRequestListener2(adapter, actionHelp, holder)
