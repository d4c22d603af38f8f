package com.example.mvplibrary.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.mvplibrary.R;

/**
 * An ImageView whose picture is clipped to rounded corners (riv_radius) or to a circle
 * (riv_circle="true"). Without either it draws like a plain ImageView.
 */
public class RadiusImageView extends AppCompatImageView {

    private float radius;
    private boolean circle;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
            radius = a.getDimension(R.styleable.RadiusImageView_riv_radius, 0);
            circle = a.getBoolean(R.styleable.RadiusImageView_riv_circle, false);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if ((radius <= 0 && !circle) || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        rect.set(0, 0, width, height);
        if (circle) {
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
