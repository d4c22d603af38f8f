package com.example.mvplibrary.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mvplibrary.R;

/**
 * A RecyclerView for use inside another list or scroll view: it is as tall as all its rows, but no
 * taller than mrv_max_height when that is set (then it scrolls itself).
 */
public class MaxRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxRecyclerView(Context context) {
        this(context, null);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView);
            maxHeight = a.getDimensionPixelSize(R.styleable.MaxRecyclerView_mrv_max_height, 0);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int limit = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE >> 2;
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            limit = Math.min(limit, MeasureSpec.getSize(heightSpec));
            if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY && maxHeight <= 0) {
                super.onMeasure(widthSpec, heightSpec);
                return;
            }
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST));
    }
}
