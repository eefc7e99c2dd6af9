/*
 * Sets the given view to GONE when the animation it listens to ends, removing it from layout.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewAnimatorListener(private val view: View) : AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {
        view.visibility=View.GONE
    }
}
