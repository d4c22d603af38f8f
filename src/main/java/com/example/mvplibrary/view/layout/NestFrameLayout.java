package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout under the name the layouts use.
 */
public class NestFrameLayout extends FrameLayout {

    public NestFrameLayout(Context context) {
        this(context, null);
    }

    public NestFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
