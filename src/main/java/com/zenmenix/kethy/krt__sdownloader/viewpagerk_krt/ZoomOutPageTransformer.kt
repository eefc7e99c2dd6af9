/*
 * Transforms ViewPager2 pages by scaling each about its centre and shifting it horizontally by its
 * width times its position.
 */
package com.zenmenix.kethy.krt__sdownloader.viewpagerk_krt

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class ZoomOutPageTransformer : ABaseTransformerK__AK(), ViewPager2.PageTransformer {
    override fun onTransform(view: View, position: Float) {
        val pageHeight = view.height
        val pageWidth = view.width
        // Pages left of centre pass 1, others pass abs(1 − position), each paired with 0.5, so
        // position 0.25 gives min(0.75, 0.5).
        val pageSceneScale = ABaseTransformerK__AK.min(if (position < 0) 1F else abs(1.0f - position), 0.5f)
        view.scaleX = pageSceneScale
        view.scaleY = pageSceneScale
        view.pivotX = pageWidth * 0.5f
        view.pivotY = pageHeight * 0.5f
        // With width 400, position −0.5 gives −200, and position 0.5 also gives −200.
        view.translationX = if (position < 0) pageWidth * position else - pageWidth * position
    }
}
