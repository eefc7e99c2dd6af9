// Small replacement for FitButton (nikartm fit-button, not served by Maven Central): a button inflated from layouts with android:text.
package com.github.nikartm.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FitButton extends Button {
    public FitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
