package com.example.yao12345.mvp.ui.view.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of text tabs bound to a ViewPager: a tap on a tab (or a page change) selects it, shows
 * its page and tells the listener. The selected tab is dark and bold, the others grey.
 */
public class WeTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#231816");
    private static final int COLOR_NORMAL = Color.parseColor("#888888");

    private ViewPager viewPager;
    private WeTabSelectedListener listener;
    private int current = -1;

    public WeTabLayout(Context context) {
        super(context);
    }

    public WeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToViewPager(ViewPager pager, String[] titles) {
        this.viewPager = pager;
        removeAllViews();
        setOrientation(HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        current = -1;
        setCurrentTab(pager.getCurrentItem());
    }

    public void setTabSelectedListener(WeTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= getChildCount() || position == current) {
            return;
        }
        View tab = getChildAt(position);
        if (listener != null) {
            listener.onPreTabSelected(tab, position);
        }
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            title.setSelected(i == position);
            title.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
        if (listener != null) {
            listener.onTabSelected(tab, position);
        }
    }
}
