package com.example.mvplibrary.view.layout;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.example.mvplibrary.R;

/**
 * Shared drawing of the Nest* layouts: a rounded background colour (nest_background_color or
 * setBackgroundColor) and a border (nest_border_width / nest_border_color or setBorderColor)
 * drawn over the children, both with the corner radius nest_radius.
 */
class NestShape {

    private final View view;
    private float radius;
    private float borderWidth;
    private int borderColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    NestShape(View view, AttributeSet attrs) {
        this.view = view;
        borderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.NestLayout);
            radius = a.getDimension(R.styleable.NestLayout_nest_radius, 0);
            borderWidth = a.getDimension(R.styleable.NestLayout_nest_border_width, 0);
            borderColor = a.getColor(R.styleable.NestLayout_nest_border_color, 0);
            if (a.hasValue(R.styleable.NestLayout_nest_background_color)) {
                view.setBackground(shape(a.getColor(R.styleable.NestLayout_nest_background_color, 0)));
            }
            a.recycle();
        }
    }

    /**
     * With a radius, sets a rounded background of this colour on the view and answers true; else
     * false (the view sets a plain colour).
     */
    boolean setRoundedBackground(int color) {
        if (radius <= 0) {
            return false;
        }
        view.setBackground(shape(color));
        return true;
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Sets the border colour; a border without a width gets 1dp.
     */
    void setBorderColor(int color) {
        borderColor = color;
        if (borderWidth <= 0) {
            borderWidth = view.getResources().getDisplayMetrics().density;
        }
        view.invalidate();
    }

    void drawBorder(Canvas canvas) {
        if (borderWidth <= 0 || borderColor == 0) {
            return;
        }
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        float half = borderWidth / 2f;
        rect.set(half, half, view.getWidth() - half, view.getHeight() - half);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
