/*
 * Makes the given view VISIBLE only once the animation it listens to ends, mirroring the hide
 * listener.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowViewAnimatorListener(private val view: View) : AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {
        view.visibility=View.VISIBLE
    }
}
