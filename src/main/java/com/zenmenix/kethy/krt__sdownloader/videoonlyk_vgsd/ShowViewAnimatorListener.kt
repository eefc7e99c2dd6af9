/*
 * Makes the given view VISIBLE once the animation it listens to ends, so it appears after the
 * animation.
 */
package com.zenmenix.kethy.krt__sdownloader.videoonlyk_vgsd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowViewAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
