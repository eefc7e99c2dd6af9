// Small replacement for Spotlight (com.takusemba.spotlight): a dim overlay on the activity that leaves a circle around each target in turn.
package com.takusemba.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.takusemba.spotlight.target.CustomTarget;

import java.util.ArrayList;
import java.util.List;

public class Spotlight {
    private final Activity activity;
    private final List<CustomTarget> targets = new ArrayList<>();
    private int overlayColor = 0xCC000000;
    private boolean closeOnTouchOutside;
    private OnSpotlightStateChangedListener listener;
    private SpotlightView view;
    private int index;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setOverlayColor(int colorRes) {
        overlayColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public Spotlight setTargets(List<CustomTarget> targets) {
        this.targets.clear();
        this.targets.addAll(targets);
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean close) {
        closeOnTouchOutside = close;
        return this;
    }

    public Spotlight setOnSpotlightStateListener(OnSpotlightStateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * In this stub the overlay appears at once, with no fade; the library animates it in over a
     * time set with setDuration.
     */
    public void start() {
        if (view != null || targets.isEmpty()) return;
        view = new SpotlightView(activity);
        view.setOnClickListener(v -> {
            if (closeOnTouchOutside) closeCurrentTarget();
        });
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onStarted();
        index = 0;
        showTarget();
    }

    private void showTarget() {
        view.removeAllViews();
        View overlay = targets.get(index).overlay;
        if (overlay != null) {
            if (overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
            view.addView(overlay);
        }
        view.invalidate();
    }

    /** Moves on to the next target, or ends the spotlight after the last one. */
    public void closeCurrentTarget() {
        if (view == null) return;
        if (++index < targets.size()) showTarget();
        else closeSpotlight();
    }

    public void closeSpotlight() {
        if (view == null) return;
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        if (listener != null) listener.onEnded();
    }

    private class SpotlightView extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] where = new int[2], mine = new int[2];

        SpotlightView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(overlayColor);
            CustomTarget target = targets.get(index);
            if (target.point == null) return;
            target.point.getLocationInWindow(where);
            getLocationInWindow(mine);
            float cx = where[0] - mine[0] + target.point.getWidth() / 2f;
            float cy = where[1] - mine[1] + target.point.getHeight() / 2f;
            canvas.drawCircle(cx, cy, target.shape.radius, clear);
        }
    }
}
