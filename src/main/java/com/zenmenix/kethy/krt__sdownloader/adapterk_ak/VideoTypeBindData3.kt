/*
 * Glide request listener for a video-type row's image that leaves placing the drawable to Glide.
 * On success it only makes imgVideo visible. On failure it reports the item id and the error
 * message through DataLoadingErK__AK on the activity's UI thread.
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

class VideoTypeBindData3(
    private val adapter: UserPostRedirectAdapterK_PVCKN,
    private val actionHelp: KRT_ActionHelpK,
    private val holder: UserPostRedirectAdapterK_PVCKN.VideoTypeViewHolder
) :
    RequestListener<Drawable> {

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
        // Returning false lets Glide go on with its usual failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        holder.imgVideo.visibility = View.VISIBLE
        // Returning false lets Glide put the drawable on the target itself, so this callback only
        // toggles imgVideo.
        return false
    }
}
