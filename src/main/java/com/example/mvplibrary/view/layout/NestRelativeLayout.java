package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A plain RelativeLayout under the name the layouts use.
 */
public class NestRelativeLayout extends RelativeLayout {

    public NestRelativeLayout(Context context) {
        this(context, null);
    }

    public NestRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
