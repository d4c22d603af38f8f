// Stand-in for iielse SwitchButton: SwitchView, an on/off switch drawn as a rounded track with a
// round thumb. Taps reach the owner's OnClickListener; the state changes only through setOpened.
package com.github.iielse.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean opened;

    /**
     * The attributes reach only View in this stub, so none of the library's own switch attributes
     * are read. The switch starts off and keeps the fixed colors.
     */
    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpened(boolean isOpened) {
        opened = isOpened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        track.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(opened ? Color.parseColor("#4EBB7F") : Color.parseColor("#E3E3E3"));
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        float radius = h / 2 - h / 14;
        float cx = opened ? track.right - h / 2 : track.left + h / 2;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius, paint);
    }
}
