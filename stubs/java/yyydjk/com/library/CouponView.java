// Stand-in for CouponView (yyydjk): CouponView, a FrameLayout whose top and bottom edges are cut
// into a row of small semicircles, like a ticket.
package yyydjk.com.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Paints, over its children, white 4dp-radius circles 4dp apart along the top and bottom edges,
 * centred across the width.
 */
public class CouponView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        gap = 4 * density;
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = (int) ((getWidth() - gap) / (2 * radius + gap));
        if (count <= 0) {
            return;
        }
        float start = (getWidth() - count * 2 * radius - (count - 1) * gap) / 2 + radius;
        for (int i = 0; i < count; i++) {
            float cx = start + i * (2 * radius + gap);
            canvas.drawCircle(cx, 0, radius, paint);
            canvas.drawCircle(cx, getHeight(), radius, paint);
        }
    }
}
