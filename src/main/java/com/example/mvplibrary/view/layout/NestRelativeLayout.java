package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout with rounded corners and an optional border (attributes nest_radius,
 * nest_border_width, nest_border_color, nest_background_color).
 */
public class NestRelativeLayout extends RelativeLayout {

    private NestShape shape;

    public NestRelativeLayout(Context context) {
        this(context, null);
    }

    public NestRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape = new NestShape(this, attrs);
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
