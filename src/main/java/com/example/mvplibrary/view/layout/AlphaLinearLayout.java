/*
 * Gives touch feedback by overriding setPressed. Each change of pressed state first updates the
 * normal pressed state, then sets the alpha again from scratch. A disabled view stays fully opaque
 * even while pressed.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that turns half transparent while pressed, as touch feedback.
 */
public class AlphaLinearLayout extends LinearLayout {

    private static final float PRESSED_ALPHA = 0.5f;

    public AlphaLinearLayout(Context context) {
        super(context);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs) {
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
