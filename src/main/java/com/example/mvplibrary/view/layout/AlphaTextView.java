/*
 * Gives touch feedback on a TextView by overriding setPressed. After the normal pressed-state
 * update, the alpha is set again from scratch each time. A disabled view stays fully opaque even
 * while pressed.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that turns half transparent while pressed, as touch feedback.
 */
public class AlphaTextView extends AppCompatTextView {

    private static final float PRESSED_ALPHA = 0.5f;

    public AlphaTextView(Context context) {
        super(context);
    }

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Pressed and enabled gives 0.5 alpha. Every other case gives 1, so releasing always
        // restores full opacity.
        setAlpha(pressed && isEnabled() ? PRESSED_ALPHA : 1f);
    }
}
