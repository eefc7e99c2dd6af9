// Small replacement for xtooltip (it.sephiroth.android.library.xtooltip): when a tooltip closes on touch.
package it.sephiroth.android.library.xtooltip;

/**
 * The library also has ready-made policies such as TOUCH_ANYWHERE_CONSUME; this stub has none.
 */
public class ClosePolicy {
    public final boolean inside, outside, consume;

    private ClosePolicy(boolean inside, boolean outside, boolean consume) {
        this.inside = inside;
        this.outside = outside;
        this.consume = consume;
    }

    public static class Builder {
        private boolean inside, outside, consume;

        public Builder inside(boolean value) {
            inside = value;
            return this;
        }

        public Builder outside(boolean value) {
            outside = value;
            return this;
        }

        public Builder consume(boolean value) {
            consume = value;
            return this;
        }

        public ClosePolicy build() {
            return new ClosePolicy(inside, outside, consume);
        }
    }
}
