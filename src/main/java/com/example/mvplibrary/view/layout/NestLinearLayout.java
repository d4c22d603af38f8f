/*
 * Draws a one-dp stroke rectangle after the children are drawn. setBorderColor stores the color
 * and invalidates, which triggers the next dispatchDraw to paint the border. A color of 0 means no
 * border.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with an optional 1dp border (setBorderColor) drawn over its children.
 */
public class NestLinearLayout extends LinearLayout {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor;

    public NestLinearLayout(Context context) {
        this(context, null);
    }

    public NestLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is the display density, which is 1dp in pixels. For example, density 3
        // gives a 3px stroke.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super.dispatchDraw puts the border over the children rather than under
        // them.
        super.dispatchDraw(canvas);
        // 0 is both the field's default and fully transparent. So the border is off until a
        // non-zero color is set, and setBorderColor(0) turns it off again.
        if (borderColor == 0) {
            return;
        }
        borderPaint.setColor(borderColor);
        // A stroke is centered on its path, so the rectangle is inset by half the stroke width to
        // keep the whole line inside the view. With a 3px stroke, it runs from 1.5 to width − 1.5.
        float half = borderPaint.getStrokeWidth() / 2f;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
    }
}
