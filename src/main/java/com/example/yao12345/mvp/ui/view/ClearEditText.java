/*
 * Keeps the end compound drawable in step with focus, enabled state and text length. The
 * constructor and every text or focus change call updateClearButton, which puts the clear icon in
 * the end slot or removes it. onTouchEvent treats a release over that icon's area as a request to
 * clear the field.
 */
package com.example.yao12345.mvp.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its end: shown while the field has focus and text, a tap on
 * it empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the platform EditText look for views built in code or from
        // XML without a style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses a platform drawable; if it cannot be loaded, the button is never shown.
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearDrawable != null) {
            // setCompoundDrawables does not size drawables itself, so bounds are set here; e.g.
            // 40px text gives a 48px square.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the initial state once, since text applied before the watcher was added did not
        // trigger it.
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    private void updateClearButton() {
        boolean show = clearDrawable != null && hasFocus() && isEnabled() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Start, top and bottom drawables are kept as they are; only the end slot changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only releases count, and only while the icon is shown. The hit area is a strip as wide
        // as the icon, just inside the right padding, across the full height.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // Clearing fires onTextChanged, which removes the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
