/*
 * Draws a ring from a clamped percentage and a label. Each setter stores its value and calls
 * invalidate, and onDraw recomputes the square geometry from the current view size on every pass.
 */
package com.zenmenix.kethy.krt__sdownloader.pvckn_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress ring: a grey track, a coloured arc for 0..100 % from the top, clockwise, and
 * a short text (percent, "Saved", "Error") in the centre.
 * The progress is typed Number so that Kotlin callers can assign both Int and Float
 * ({@code progress = 0}, {@code progress = 42.5f}, {@code setProgress(p)}).
 */
public class CircleProgressBar_KRT extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private String text = "";

    public CircleProgressBar_KRT(Context context) {
        this(context, null);
    }

    /**
     * Sizes are in dp scaled by density, so at density 2 the strokes are 6 px and the text 18 px.
     */
    public CircleProgressBar_KRT(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(3 * density);
        track.setColor(Color.parseColor("#33FFFFFF"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(3 * density);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.parseColor("#25D366"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(9 * density);
    }

    public Number getProgress() {
        return progress;
    }

    public void setProgress(Number value) {
        // 150 is stored as 100, and -5 and null as 0, so the sweep never leaves 0..360 degrees.
        progress = Math.max(0f, Math.min(100f, value == null ? 0f : value.floatValue()));
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets by half the stroke so the stroke's outer edge is not clipped at the view's
        // border.
        float inset = arc.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // A 100x80 view with a 6 px stroke gets size 80, inset 3 and an oval from 13,3 to 87,77,
        // which is a centred square.
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawOval(oval, track);
        // -90 degrees is the top, and 25 % sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360 * progress / 100f, false, arc);
        // ascent is negative, so this moves the baseline down until the glyphs are centred
        // vertically on the ring.
        float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, oval.centerX(), baseline, textPaint);
    }
}
