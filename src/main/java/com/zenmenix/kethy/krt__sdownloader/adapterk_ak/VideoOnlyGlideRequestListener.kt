/*
 * Glide listener for a video-only card. On failure it reports the error with the item id through
 * DataLoadingErK__AK, and on success it sets the drawable into the holder's main image. Both steps
 * are posted with the adapter's activity runOnUiThread.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenmenix.kethy.krt__sdownloader.adapterk_ak.PVCKN__MyUploadRedirectAdapterK.VideoTypeOnlyViewHolder
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK

class VideoOnlyGlideRequestListener(private val adapter: PVCKN__MyUploadRedirectAdapterK, private val actionHelp: KRT_ActionHelpK, private val holder: VideoTypeOnlyViewHolder) : RequestListener<Drawable?> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
        adapter.mContext!!.runOnUiThread {
            try {
                // Exceptions thrown while building the report are caught and printed rather than
                // escaping the posted block.
                DataLoadingErK__AK(adapter.mContext!!, actionHelp.id, e!!.message)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Returning false lets Glide still run its own failure handling on the target.
        return false
    }

    override fun onResourceReady(resourcee: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Any drawable, bitmap or not, is set as it is.
        adapter.mContext!!.runOnUiThread { holder.imgMainImage.setImageDrawable(resourcee) }
        // Returning true stops Glide from setting the resource on the target, so the posted block
        // is the only place the image is set.
        return true
    }
}
