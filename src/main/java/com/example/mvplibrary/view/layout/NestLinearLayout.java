package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with rounded corners and an optional border (attributes nest_radius,
 * nest_border_width, nest_border_color, nest_background_color).
 */
public class NestLinearLayout extends LinearLayout {

    private NestShape shape;

    public NestLinearLayout(Context context) {
        this(context, null);
    }

    public NestLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = new NestShape(this, attrs);
    }

    public void setBorderColor(int color) {
        shape.setBorderColor(color);
    }

    /**
     * Keeps the rounded corners when there is a radius.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (shape == null || !shape.setRoundedBackground(color)) {
            super.setBackgroundColor(color);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        shape.drawBorder(canvas);
    }
}
