package com.zenmenix.kethy.vgsd_zoomage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows its image fitted and centred and lets the user zoom it: pinch to scale
 * (0.5x to 8x of the fitted size), double tap to zoom 3x at the tap or back to fitted, drag to pan
 * while zoomed. The image is kept centred on an axis where it is smaller than the view and kept
 * covering the view where it is larger. When a gesture ends, autoResetMode (AutoResetMode_AK)
 * says whether the image springs back to fitted: UNDER when zoomed out below fitted.
 */
public class ZoomageView_VGSD extends AppCompatImageView {
    private static final float MIN_SCALE = 0.5f, MAX_SCALE = 8f, DOUBLE_TAP_SCALE = 3f;

    /** Fits the drawable into the view; zoom is the user's scale and pan on top of it. */
    private final Matrix base = new Matrix(), zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    @AutoResetMode_AK
    private final int autoResetMode = AutoResetMode_AK.UNDER;

    public ZoomageView_VGSD(Context context) {
        this(context, null);
    }

    public ZoomageView_VGSD(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                zoom.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (currentScale() > 1f) zoom.reset();
                else zoom.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                zoom.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && shouldReset()) {
            zoom.reset();
            applyMatrix();
        }
        return true;
    }

    private boolean shouldReset() {
        switch (autoResetMode) {
            case AutoResetMode_AK.UNDER: return currentScale() < 1f;
            case AutoResetMode_AK.OVER: return currentScale() > 1f;
            case AutoResetMode_AK.ALWAYS: return true;
            default: return false;
        }
    }

    /** Back to the fitted, centred image. Also runs from the super constructor, before the fields exist. */
    private void resetZoom() {
        Drawable d = getDrawable();
        if (base == null) return;
        base.reset();
        zoom.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && getWidth() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float currentScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the image centred or covering the view on each axis, then shows base + zoom. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        Matrix shown = new Matrix(base);
        if (d != null && d.getIntrinsicWidth() > 0) {
            shown.postConcat(zoom);
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            shown.mapRect(r);
            zoom.postTranslate(fix(r.left, r.right, getWidth()), fix(r.top, r.bottom, getHeight()));
            shown.set(base);
            shown.postConcat(zoom);
        }
        setImageMatrix(shown);
    }

    private static float fix(float start, float end, int size) {
        if (end - start <= size) return (size - end - start) / 2f;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }
}
