/*
 * Banner indicator that draws the current page as text such as "3/5" on a translucent rounded box
 * instead of dots. It reads the page count and current position from the inherited config.
 * Measuring and drawing both stop after the base class's work when there is at most one page.
 */
package com.example.mvplibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

/**
 * 显示数字的指示器
 */

public class NumIndicator extends BaseIndicator {
    /**
     * Box size and corner radius in pixels, converted from dp once in the constructor.
     */
    private int width;
    private int height;
    private int radius;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(BannerUtils.dp2px(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
        width = BannerUtils.dp2px(33);
        height = BannerUtils.dp2px(18);
        radius = BannerUtils.dp2px(20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // The size is fixed at 33 by 18 dp, whatever the measure specs ask for.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // 数字半透明黑色背景
        RectF rectF = new RectF(0, 0, width, height);
        mPaint.setColor(Color.parseColor("#70000000"));
        canvas.drawRoundRect(rectF, radius, radius, mPaint);
        int currentPos = config.getCurrentPosition();
        // The position is zero-based, so currentPos 2 with 5 pages shows "3/5".
        String numStr = (currentPos + 1) + "/" + count;
        mPaint.setColor(Color.WHITE);
        // The constructor's CENTER alignment centers the text on width / 2; the baseline at 70% of
        // the height, 12.6 dp of 18, places the 12 dp text near the middle.
        canvas.drawText(numStr, width / 2 , (float) (height * 0.7), mPaint);
    }
}
