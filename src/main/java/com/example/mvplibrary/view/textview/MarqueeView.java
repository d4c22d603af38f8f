/*
 * Builds one single-line TextView per notice as children of a ViewFlipper, and lets the flipper
 * cycle through them with slide-up animations. startWithList replaces the children and always
 * leaves flipping stopped, so startFlipping must be called after it. startFlipping checks the
 * child count that startWithList produced. The click listener is read only when a tap happens, so
 * it can be set before or after the notices are loaded.
 */
package com.example.mvplibrary.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * One-line notices that scroll up one after another. startWithList sets the notices,
 * startFlipping starts the scrolling (every 3 s); a tap on a notice reports its position in the
 * list.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Each slide lasts 500 ms within the 3000 ms flip interval, so a notice rests for about 2.5 s
     * between slides.
     */
    private static final int ANIM_DURATION = 500;
    private static final int INTERVAL = 3000;

    private final float textSizePx;
    /**
     * The color is parsed once per view and shared by every notice TextView.
     */
    private final int textColor = Color.parseColor("#333333");
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14sp is converted to pixels once here. It is then applied with COMPLEX_UNIT_PX, so it is
        // not scaled a second time.
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        setFlipInterval(INTERVAL);
        // The incoming notice starts one of its own heights below (Y fraction 1) and moves to its
        // resting place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        // The outgoing notice moves from its place to one height above (Y fraction −1). Together
        // the two animations make the lines scroll upward.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the notices with these texts (one line each, cut with "…") and shows the first.
     */
    public void startWithList(List<String> notices) {
        // Flipping is stopped before the children are swapped and is not restarted here. A caller
        // has to call startFlipping again after loading new notices.
        stopFlipping();
        removeAllViews();
        // null leaves the view empty and not flipping. An empty list does the same through the
        // loop below.
        if (notices == null) {
            return;
        }
        for (int i = 0; i < notices.size(); i++) {
            // Each listener captures its own copy of the index, so a tap reports the position in
            // the list that was passed in.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setDisplayedChild(0);
    }

    /**
     * Scrolls only when there is more than one notice.
     */
    @Override
    public void startFlipping() {
        // With zero or one notice there is nothing to scroll to, so the flipper is not started and
        // a single notice simply stays shown.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
