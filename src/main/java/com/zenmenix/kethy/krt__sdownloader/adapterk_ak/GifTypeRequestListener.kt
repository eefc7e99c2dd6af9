/*
 * Serves as the Glide listener for a GIF row's load. On both success and failure it hides the
 * row's progressGif indicator and txtGif text. Both callbacks return false, so Glide still does
 * its usual work: it sets the GIF on the target on success and applies any error drawable on
 * failure.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GifTypeRequestListener(private val holder: UserPostRedirectAdapterK_PVCKN.GifTypeViewHolder) :
    RequestListener<GifDrawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<GifDrawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // Hiding these views on failure too means the loading indicator never stays up over a
        // broken load.
        holder.progressGif.visibility = View.GONE
        holder.txtGif.visibility = View.GONE
        return false
    }

    override fun onResourceReady(
        resource: GifDrawable?,
        model: Any?,
        target: Target<GifDrawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        holder.progressGif.visibility = View.GONE
        holder.txtGif.visibility = View.GONE
        return false
    }

}
