/*
 * Defines four int constants for auto-reset modes under a source-retained annotation, and Parser
 * maps a raw int onto one of them.
 */
package com.zenmenix.kethy.vgsd_zoomage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AutoResetMode_AK {
    int UNDER = 0;
    int OVER = 1;
    int ALWAYS = 2;
    int NEVER = 3;

    public static class Parser {
        @AutoResetMode_AK
        public static int fromInt(final int value) {
            // Any value other than 1, 2 or 3, such as -1 or 7, falls through to UNDER (0).
            @AutoResetMode_AK int mode = UNDER;
            switch (value) {
                case OVER: {
                    mode = OVER;
                    break;
                }
                case ALWAYS: {
                    mode = ALWAYS;
                    break;
                }
                case NEVER: {
                    mode = NEVER;
                    break;
                }
            }
            return mode;
        }
    }
}
