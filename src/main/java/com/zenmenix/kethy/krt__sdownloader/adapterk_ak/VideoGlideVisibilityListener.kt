/*
 * Glide listener for one video row that changes visibility but does not place the image itself. On
 * failure it builds a DataLoadingErK__AK with the activity, the item id and the error message on
 * the UI thread. On success it shows imgVideo and returns false, so Glide puts the drawable into
 * its target.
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

class VideoGlideVisibilityListener(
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
        // Runs on the activity's UI thread and needs adapter.mContext to be non-null.
        adapter.mContext!!.runOnUiThread {
            try {
                DataLoadingErK__AK(
                    adapter.mContext!!,
                    actionHelp.id,
                    e!!.message
                )
            } catch (e: Exception) {
                // A null e makes e!! throw inside the try block; it lands here and is only
                // printed.
                e.printStackTrace()
            }
        }
        // False leaves the failure handling to Glide's normal target path.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // This runs on whatever thread Glide uses for the callback, without the UI-thread post
        // used in onLoadFailed.
        holder.imgVideo.visibility = View.VISIBLE
        // Returning false lets Glide set the drawable on the request's target itself.
        return false
    }
}
