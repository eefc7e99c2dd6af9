/*
 * Glide request listener for a GIF row. It hides the row's progress view and text as soon as the
 * load ends, whether the load failed or succeeded.
 */
package com.zenmenix.kethy.krt__sdownloader.adapterk_ak

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.simplemobiletools.commons.extensions.beGone

class GifTypeGlideListener(private val holder: PVCKN__MyUploadRedirectAdapterK.GifTypeViewHolder) : RequestListener<GifDrawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
        holder.progressGif.beGone()
        holder.txtGif.beGone()
        return false
    }

    override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        holder.progressGif.beGone()
        holder.txtGif.beGone()
        // Returning false lets Glide put the GifDrawable on its target as usual. The listener's
        // only job is to clear the loading views.
        return false
    }
}
