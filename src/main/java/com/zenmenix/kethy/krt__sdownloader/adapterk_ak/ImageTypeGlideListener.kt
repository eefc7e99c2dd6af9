/*
 * Glide listener for an image row. A failed load is reported on the UI thread through
 * DataLoadingErK__AK, with the post id and the error message. A loaded drawable is placed by hand
 * rather than by Glide.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK

class ImageTypeGlideListener(
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val actionHelp: KRT_ActionHelpK,
    private val holder: PVCKN__MyUploadRedirectAdapterK.ImageTypeViewHolder
) : RequestListener<Drawable> {


    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        adapter.mContext!!.runOnUiThread {
            try {
                // e!! throws when Glide passes no exception. The try/catch turns that, and any
                // error from DataLoadingErK__AK, into a printed stack trace.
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
            // A holder rebound to another post meanwhile keeps that post's image.
            if (holder.boundPost === actionHelp) holder.imgMainImage.setImageDrawable(resourcee)
        }
        // Returning true tells Glide the resource was handled, so Glide does not set it on the
        // target. The runnable above is the only place the image is shown.
        return true
    }
}
