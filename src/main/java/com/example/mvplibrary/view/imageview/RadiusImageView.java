/*
 * An ImageView that, when the riv_circle attribute is true, clips its drawing to a circle. The
 * circle is centred in the view, and its radius is half of the shorter side. When the attribute is
 * false or the view has zero size, it draws like a plain ImageView.
 */
package com.example.mvplibrary.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.mvplibrary.R;

/**
 * An ImageView whose picture is clipped to a circle (riv_circle="true"). Without it it draws like a
 * plain ImageView.
 */
public class RadiusImageView extends AppCompatImageView {

    private boolean circle;
    private final Path clipPath = new Path();

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is null when the view is built in code, so circle stays false.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
            circle = a.getBoolean(R.styleable.RadiusImageView_riv_circle, false);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (!circle || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // Example: a 200x100 view gives a circle at (100, 50) with radius 50, so the image's ends
        // are cut off.
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Saving and restoring confines the clip to this view's own drawing, so later drawing on
        // the canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
