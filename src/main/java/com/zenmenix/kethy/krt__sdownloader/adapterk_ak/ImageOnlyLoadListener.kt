/*
 * Serves as the Glide listener for an image-only row. It places the loaded drawable itself and
 * reports load failures. Both callbacks post their work to the UI thread through adapter.mContext.
 * On failure, DataLoadingErK__AK is built from the context, the post id and the exception message.
 * On success, the drawable goes onto holder.imgMainImage.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK

internal class ImageOnlyLoadListener(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val actionHelp: KRT_ActionHelpK,
    private val holder: UserPostRedirectAdapterK_PVCKN.ImageTypeOnlyViewHolder
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean {
        adapter.mContext!!.runOnUiThread {
            try {
                // If e is null, e!! throws inside the try block, so the failure is only printed
                // and never escapes the UI-thread runnable.
                DataLoadingErK__AK(adapter.mContext!!, actionHelp.id, e!!.message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returning false leaves Glide's normal failure handling for the target in place.
        return false
    }

    override fun onResourceReady(
        resourcee: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Any drawable, bitmap or not, is set as it is.
        adapter.mContext!!.runOnUiThread { holder.imgMainImage.setImageDrawable(resourcee) }
        // Returning true tells Glide the resource was handled here, so it does not also set it on
        // the target.
        return true
    }
}
