/*
 * Glide listener for an image-only row. It reports a failed load through DataLoadingErK__AK on the
 * UI thread and, on success, sets the drawable on the row's imgMainImage itself. Unlike the
 * image-row listener, it does not check which post the holder is currently bound to.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK

class ImageTypeOnlyGlideListener(
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val actionHelp: KRT_ActionHelpK,
    private val holder: PVCKN__MyUploadRedirectAdapterK.ImageTypeOnlyViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        adapter.mContext!!.runOnUiThread {
            try {
                // e!! throws on a null exception, and the catch below prints that as well.
                DataLoadingErK__AK(adapter.mContext!!, actionHelp.id, e!!.message)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        return false
    }

    override fun onResourceReady(resourcee: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Any drawable, bitmap or not, is set as it is.
        adapter.mContext!!.runOnUiThread {
            holder.imgMainImage.setImageDrawable(resourcee)
        }
        // Returning true stops Glide from also setting the resource on the target, so the
        // UI-thread call above is what shows it.
        return true
    }
}
