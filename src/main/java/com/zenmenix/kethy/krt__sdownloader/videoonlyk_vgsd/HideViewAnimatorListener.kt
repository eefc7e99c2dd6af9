/*
 * Sets the given view to GONE once the animation it listens to ends, removing it from layout.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
