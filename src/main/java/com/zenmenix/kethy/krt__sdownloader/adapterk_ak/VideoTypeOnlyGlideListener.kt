/*
 * Listens to the Glide request for a video row's main image. A failed load reports the action id
 * and error message through DataLoadingErK__AK on the UI thread. A ready drawable is set on
 * imgMainImage by hand.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenmenix.kethy.krt__sdownloader.modelk__ak.KRT_ActionHelpK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK

class VideoTypeOnlyGlideListener(private val adapter: UserPostRedirectAdapterK_PVCKN, private val actionHelp: KRT_ActionHelpK, private val holder: UserPostRedirectAdapterK_PVCKN.VideoTypeOnlyViewHolder): RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        adapter.mContext!!.runOnUiThread {

            // If e is null, e!! throws, and the catch below only prints the trace.
            try {
                DataLoadingErK__AK(adapter.mContext!!, actionHelp.id, e!!.message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returning false lets Glide go on with its own failure handling for the target.
        return false
    }

    override fun onResourceReady(resourcee: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

        // Any drawable, bitmap or not, is set as it is.
        adapter.mContext!!.runOnUiThread {
            holder.imgMainImage.setImageDrawable(resourcee)
        }
        // Returning true tells Glide the resource was handled, so Glide does not set it on the
        // target itself; the runOnUiThread block does that instead.
        return true
    }
}
