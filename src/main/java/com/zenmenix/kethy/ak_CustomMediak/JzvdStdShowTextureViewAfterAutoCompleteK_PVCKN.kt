package com.zenmenix.kethy.ak_CustomMediak

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.jzvd.JzvdStd

/**
 * A JzvdStd that keeps the last video frame on screen when playback completes, instead of covering
 * it with the poster image.
 */
class JzvdStdShowTextureViewAfterAutoCompleteK_PVCKN : JzvdStd {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        posterImageView.visibility = View.GONE
    }
}
