/*
 * Changes only the height spec passed to RecyclerView's own measuring. An exact height is kept
 * unchanged. An unbounded or at-most height becomes AT_MOST, so the list can grow to the full
 * height of its content.
 */
package com.example.mvplibrary.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for use inside another list or scroll view: it is as tall as all its rows.
 */
public class MaxRecyclerView extends RecyclerView {

    public MaxRecyclerView(Context context) {
        this(context, null);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 still fits in the size bits of a MeasureSpec, whose top two bits
        // hold the mode. That makes it the largest safe "no real limit" height.
        int limit = Integer.MAX_VALUE >> 2;
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            // An EXACTLY height, such as a fixed dp or match_parent in a sized parent, is passed
            // through untouched.
            if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
                super.onMeasure(widthSpec, heightSpec);
                return;
            }
            // An AT_MOST parent bound is kept. For example, AT_MOST 600 stays AT_MOST 600, while
            // UNSPECIFIED falls through with the huge limit.
            limit = Math.min(limit, MeasureSpec.getSize(heightSpec));
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}
