/*
 * Acts as the Glide listener for the profile cover picture. On success it shows the bitmap in the
 * cover ImageView and makes a tap open the image-viewer screen, passing the bitmap as bytes. On
 * failure it shows an error through DataLoadingErK__AK. Both paths wrap UI work in runOnUiThread,
 * so the listener can be called from any thread.
 */
package com.zenmenix.kethy.krt__sdownloader

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zenmenix.kethy.vgsd__utils.CommonK__AK
import com.zenmenix.kethy.vgsd__utils.DataLoadingErK__AK
import com.zenmenix.staatus.R

class ProfileCoverRequestListener(private val host: UserPostActivityK_AK) : RequestListener<Drawable?>{
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
        host.runOnUiThread {
            try {
                // Any exception here, including a null activity or a missing GlideException, is
                // caught and only printed.
                DataLoadingErK__AK(
                    host.activity!!,
                    0,
                    e!!.message
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Returning false lets Glide continue with its own failure handling of the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // This cast requires a BitmapDrawable; any other drawable type throws ClassCastException.
        val bitmap = (resource as BitmapDrawable).bitmap
        // The bytes are computed once and captured by the click listener, so every tap sends the
        // same data.
        val image = CommonK__AK.getBytArray(bitmap)
        host.runOnUiThread {
            host.findViewById<ImageView>(R.id.profile_cover_image).setImageBitmap(bitmap)
            host.findViewById<ImageView>(R.id.profile_cover_image).setOnClickListener { v: View? ->
                val intent = Intent(host.activity as Context, KRT_ViewImageActivityK::class.java)
                intent.putExtra("bitmapbytes", image)
                host.startActivity(intent)
            }
        }
        // Returning true tells Glide the result is handled, so the target is not given the
        // drawable; the ImageView is filled above instead.
        return true
    }
}
