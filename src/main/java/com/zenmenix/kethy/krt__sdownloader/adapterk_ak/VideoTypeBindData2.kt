/*
 * Glide request listener for a video-type row's main image. A failure is reported through
 * DataLoadingErK__AK on the activity's UI thread with the item id and the error message. A loaded
 * drawable is set on the holder by this listener itself, and imgVideo is made visible.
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

class VideoTypeBindData2(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val actionHelp: KRT_ActionHelpK,
    private val holder: UserPostRedirectAdapterK_PVCKN.VideoTypeViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {

        adapter.mContext!!.runOnUiThread {
            try {
                // A null e makes e!! throw inside this try, so the exception is only printed.
                DataLoadingErK__AK(adapter.mContext!!, actionHelp.id, e!!.message)
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
        }
        // Returning false leaves the failure to Glide as well, so the target still gets its normal
        // failure handling.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Any drawable, bitmap or not, is set as it is, on the UI thread.
        adapter.mContext!!.runOnUiThread {
            holder.imgVideo.visibility = View.VISIBLE
            holder.imgMainImage.setImageDrawable(resource)
        }
        // Returning true tells Glide the resource was handled here, so Glide does not also set it
        // on the target.
        return true
    }
}
