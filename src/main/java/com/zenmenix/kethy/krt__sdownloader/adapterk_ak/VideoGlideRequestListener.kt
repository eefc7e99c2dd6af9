/*
 * Glide listener for one video row's thumbnail. On failure it builds a DataLoadingErK__AK from the
 * activity, the item id and the error message, on the UI thread. On success it shows the row's
 * imgVideo view and puts the drawable into imgMainImage itself. Both branches need
 * adapter.mContext to be non-null, or the !! throws.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK

class VideoGlideRequestListener(
    private val adapter: NEWFilterAllVideoAdapterK__AK,
    private val actionHelp: KRT_ActionHelpK,
    private val holder: NEWFilterAllVideoAdapterK__AK.VideoTypeViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Glide may call this off the main thread, so the work is posted to the activity's UI
        // thread.
        adapter.mContext!!.runOnUiThread {
            try {
                // If e is null, e!! throws inside the try block; the catch prints the stack trace,
                // and nothing else happens for that failure.
                DataLoadingErK__AK(
                    adapter.mContext!!,
                    actionHelp.id,
                    e!!.message
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returning false lets Glide carry on with its own failure handling for the target, such
        // as an error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Any drawable, bitmap or not, is set as it is.
        adapter.mContext!!.runOnUiThread {
            holder.imgVideo.visibility = View.VISIBLE
            holder.imgMainImage.setImageDrawable(resource)
        }
        // Returning true tells Glide the resource was handled here, so Glide does not set it on
        // the target and the drawable is shown only through imgMainImage.
        return true
    }
}
