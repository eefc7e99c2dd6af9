/*
 * Listens to a Glide load of a row's video image. On failure, it posts a block to the adapter's
 * activity UI thread. That block builds a DataLoadingErK__AK with the context, the item id and the
 * exception message. On success, it only makes the holder's image view visible.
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

/**
 * Shows the video image once it is loaded and reports load failures.
 */
class ImageLoadListener(
    private val adapter: PVCKN__MyUploadRedirectAdapterK,
    private val actionHelp: KRT_ActionHelpK,
    private val holder: PVCKN__MyUploadRedirectAdapterK.VideoTypeViewHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {


        // Anything thrown while building the report, including a null exception hitting e!!, is
        // caught and printed inside the posted block.
        adapter.mContext!!.runOnUiThread {
            try {
                DataLoadingErK__AK(adapter.mContext!!, actionHelp.id, e!!.message)

            } catch (e1: Exception) {
                e1.printStackTrace()

            }
        }

        // Returning false lets Glide go on with its normal failure handling for the target.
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

        // Returning false lets Glide place the drawable into the target as usual.
        return false

    }

}
