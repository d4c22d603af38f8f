// Stand-in for MagicIndicator: LinePagerIndicator, a rounded line at the bottom that moves from
// title to title as the pager scrolls; its ends follow the start / end interpolators.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mPositions;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Any value is accepted and anything but MODE_EXACTLY spans the whole title, whereas the
     * library throws IllegalArgumentException for modes it does not know.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator;
    }

    /**
     * Only the first colour is used; the library blends between the listed colours as the pager
     * scrolls from page to page.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mPositions = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions == null || mPositions.isEmpty()) {
            return;
        }
        Rect current = mPositions.get(Math.max(0, Math.min(position, mPositions.size() - 1)));
        Rect next = mPositions.get(Math.max(0, Math.min(position + 1, mPositions.size() - 1)));
        float currentLeft = lineLeft(current);
        float nextLeft = lineLeft(next);
        float currentRight = lineRight(current);
        float nextRight = lineRight(next);
        mLineRect.left = currentLeft + (nextLeft - currentLeft) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = currentRight + (nextRight - currentRight) * mEndInterpolator.getInterpolation(positionOffset);
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    private float lineLeft(Rect r) {
        return mMode == MODE_EXACTLY ? r.left + (r.width() - mLineWidth) / 2 : r.left;
    }

    private float lineRight(Rect r) {
        return mMode == MODE_EXACTLY ? r.left + (r.width() + mLineWidth) / 2 : r.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }
}
