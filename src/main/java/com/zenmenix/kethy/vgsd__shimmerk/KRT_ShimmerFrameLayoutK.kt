package com.zenmenix.kethy.vgsd__shimmerk

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Loading placeholder: a FrameLayout that, between [startShimmer] and [stopShimmer], sweeps a
 * light band across its children from left to right.
 */
class KRT_ShimmerFrameLayoutK @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val paint = Paint()
    private val shaderMatrix = Matrix()
    private var animator: ValueAnimator? = null
    private var offset = 0f

    init {
        setWillNotDraw(false)
    }

    fun startShimmer() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(-1f, 2f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopShimmer() {
        animator?.cancel()
        animator = null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val band = Color.argb(90, 255, 255, 255)
        paint.shader = LinearGradient(0f, 0f, w / 3f, 0f,
            intArrayOf(Color.TRANSPARENT, band, Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val shader = paint.shader ?: return
        if (animator == null) return
        shaderMatrix.setTranslate(offset * width, 0f)
        shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }
}
