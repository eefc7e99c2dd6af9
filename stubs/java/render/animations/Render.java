// Small replacement for Android View Animations (render.animations): plays an AnimatorSet with a set duration.
package render.animations;

import android.animation.AnimatorSet;
import android.content.Context;

public class Render {
    private AnimatorSet animation;
    private long duration = 1000;

    public Render(Context context) {
    }

    public void setAnimation(AnimatorSet animation) {
        this.animation = animation;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void start() {
        if (animation == null) return;
        animation.cancel();
        animation.setDuration(duration);
        animation.start();
    }
}
