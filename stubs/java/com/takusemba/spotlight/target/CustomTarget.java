// Small replacement for Spotlight (com.takusemba.spotlight): one target, a view to light up plus an overlay view.
package com.takusemba.spotlight.target;

import android.app.Activity;
import android.view.View;

import com.takusemba.spotlight.shape.Circle;

public class CustomTarget {
    public final View point;
    public final Circle shape;
    public final View overlay;

    private CustomTarget(Builder b) {
        point = b.point;
        shape = b.shape;
        overlay = b.overlay;
    }

    public static class Builder {
        private View point, overlay;
        private Circle shape = new Circle(100f);

        public Builder(Activity activity) {
        }

        /**
         * This stub takes only a view as the point; the library's builder can also take x and y
         * coordinates.
         */
        public Builder setPoint(View point) {
            this.point = point;
            return this;
        }

        public Builder setShape(Circle shape) {
            this.shape = shape;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public CustomTarget build() {
            return new CustomTarget(this);
        }
    }
}
