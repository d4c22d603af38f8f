package com.example.yao12345.mvp.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View helpers: a struck-through price, and a layout manager that lays tags out in wrapping rows.
 */
public class ViewUtil {

    public static void addStrikeLine(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Items left to right, starting a new row when the next one does not fit (the list grows
     * with its rows; it does not scroll).
     */
    public static RecyclerView.LayoutManager getFlexboxLayoutManager(Context context) {
        return new RecyclerView.LayoutManager() {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public boolean isAutoMeasureEnabled() {
                return true;
            }

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                detachAndScrapAttachedViews(recycler);
                int width = getWidth() - getPaddingRight();
                int left = getPaddingLeft();
                int top = getPaddingTop();
                int rowHeight = 0;
                for (int i = 0; i < state.getItemCount(); i++) {
                    View child = recycler.getViewForPosition(i);
                    addView(child);
                    measureChildWithMargins(child, 0, 0);
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                    int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                    if (left + w > width && left > getPaddingLeft()) {
                        left = getPaddingLeft();
                        top += rowHeight;
                        rowHeight = 0;
                    }
                    layoutDecoratedWithMargins(child, left, top, left + w, top + h);
                    left += w;
                    rowHeight = Math.max(rowHeight, h);
                }
            }
        };
    }
}
