package com.zenmenix.kethy.krt__sdownloader.ak_uploaddatak

import android.net.Uri
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowView
import pl.droidsonroids.gif.GifImageView

/**
 * Test host only (named in robolectric.properties): android-gif-drawable decodes through an Android .so that
 * cannot load on the JVM, so a GIF set by URI leaves the view empty instead of failing the class initialiser.
 */
@Implements(GifImageView::class)
class NoNativeGifView : ShadowView() {
    @Implementation
    fun setImageURI(uri: Uri?) {
    }
}
