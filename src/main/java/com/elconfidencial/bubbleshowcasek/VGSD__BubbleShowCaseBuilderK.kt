package com.elconfidencial.bubbleshowcasek

import android.app.Activity
import android.view.View

/** Collects one tutorial step: its text, the view it points at and who hears the taps. */
class VGSD__BubbleShowCaseBuilderK(internal val activity: Activity) {
    internal var descriptionText: String? = null
    internal var bubbleListener: AK_BubbleShowCaseListenerK? = null
    internal var target: View? = null

    fun description(text: String) = apply { descriptionText = text }

    fun listener(listener: AK_BubbleShowCaseListenerK) = apply { bubbleListener = listener }

    fun targetView(view: View) = apply { target = view }
}
