// Small replacement for SimpleCropView (com.isseiaoki.simplecropview): shows a bitmap with a movable, resizable crop frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /**
     * Only FREE exists in this stub; SimpleCropView's CropMode also has fixed-ratio modes such as
     * SQUARE and RATIO_4_3, and circle modes.
     */
    public enum CropMode { FREE }

    public enum RotateDegrees {
        /**
         * Only quarter turns either way exist in this stub; the library's RotateDegrees also has
         * values for 180 and 270 degrees.
         */
        ROTATE_90D(90), ROTATE_M90D(-90);
        final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private Bitmap source;
    private CropMode cropMode = CropMode.FREE;
    /** The crop frame, in the source bitmap's pixels. */
    private final RectF frame = new RectF();
    /** Where the bitmap is drawn, in view pixels. */
    private final RectF shown = new RectF();
    private final Paint dim = new Paint(), line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragCorner = -1;
    private boolean dragging;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(0xAA000000);
        line.setColor(0xFFFFFFFF);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        source = bitmap;
        resetFrame();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees.value);
        // The rotated copy replaces the image at once in this stub, while the library can animate
        // the rotation.
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    /** The part of the bitmap inside the frame. */
    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        int l = Math.round(frame.left), t = Math.round(frame.top);
        int w = Math.max(1, Math.min(Math.round(frame.width()), source.getWidth() - l));
        int h = Math.max(1, Math.min(Math.round(frame.height()), source.getHeight() - t));
        return Bitmap.createBitmap(source, l, t, w, h);
    }

    /** FREE starts with the frame around the whole image. */
    private void resetFrame() {
        if (source != null) frame.set(0, 0, source.getWidth(), source.getHeight());
        invalidate();
    }

    private float scale() {
        return shown.width() / source.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null) return;
        float s = Math.min((float) getWidth() / source.getWidth(), (float) getHeight() / source.getHeight());
        float w = source.getWidth() * s, h = source.getHeight() * s;
        shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(source, null, shown, null);
        RectF f = new RectF(shown.left + frame.left * s, shown.top + frame.top * s,
                shown.left + frame.right * s, shown.top + frame.bottom * s);
        canvas.drawRect(shown.left, shown.top, shown.right, f.top, dim);
        canvas.drawRect(shown.left, f.bottom, shown.right, shown.bottom, dim);
        canvas.drawRect(shown.left, f.top, f.left, f.bottom, dim);
        canvas.drawRect(f.right, f.top, shown.right, f.bottom, dim);
        canvas.drawRect(f, line);
    }

    /** A drag near a corner resizes the frame from that corner; a drag inside it moves it. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (source == null || shown.isEmpty()) return false;
        float s = scale();
        float x = (e.getX() - shown.left) / s, y = (e.getY() - shown.top) / s;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * getResources().getDisplayMetrics().density / s;
                float[][] corners = {{frame.left, frame.top}, {frame.right, frame.top},
                        {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                dragCorner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= reach) dragCorner = i;
                }
                dragging = dragCorner >= 0 || frame.contains(x, y);
                lastX = x;
                lastY = y;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return false;
                if (dragCorner >= 0) resizeCorner(x, y);
                else moveFrame(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragging = false;
                return true;
        }
    }

    private void resizeCorner(float x, float y) {
        // In this stub the smallest frame side is a tenth of the bitmap's shorter side; the
        // library sets that minimum in dp with setMinFrameSizeInDp.
        float min = Math.min(source.getWidth(), source.getHeight()) / 10f;
        x = Math.max(0, Math.min(source.getWidth(), x));
        y = Math.max(0, Math.min(source.getHeight(), y));
        if (dragCorner % 2 == 0) frame.left = Math.min(x, frame.right - min);
        else frame.right = Math.max(x, frame.left + min);
        if (dragCorner < 2) frame.top = Math.min(y, frame.bottom - min);
        else frame.bottom = Math.max(y, frame.top + min);
    }

    private void moveFrame(float dx, float dy) {
        dx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }
}
