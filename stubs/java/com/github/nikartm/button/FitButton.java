// Stand-in for the FitButton library's button (com.github.nikartm.button): a clickable button
// usable in XML layouts (label from android:text) whose setText(String) returns the button.
package com.github.nikartm.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FitButton extends Button {

    public FitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FitButton setText(String text) {
        super.setText(text);
        return this;
    }
}
