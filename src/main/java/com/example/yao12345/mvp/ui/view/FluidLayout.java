/*
 * Places children in rows that wrap at the inner width, each child taking its measured width plus
 * its horizontal margins. rows() is the one place that splits children into rows, and onMeasure
 * and onLayout both call it, so the measured size and the placed positions come from the same
 * grouping when they get the same width. onMeasure measures the children before calling rows(),
 * because rows() reads measured widths. gravity and maxLineCount are the shared state, and
 * changing either calls requestLayout so both passes run again.
 */
package com.example.yao12345.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit. setGravity places a child vertically within its row (TOP, CENTER_VERTICAL or BOTTOM);
 * setMaxLineCount (0 = no limit) drops the children of the rows beyond the limit.
 */
public class FluidLayout extends ViewGroup {

    /**
     * Only the vertical bits are read in onLayout, so the horizontal part of the value has no
     * effect.
     */
    private int gravity = Gravity.TOP;
    /**
     * Zero or below means no row limit, because rows() stops early only when this is positive.
     */
    private int maxLineCount;

    public FluidLayout(Context context) {
        super(context);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
        requestLayout();
    }

    /** Rows of child indices, for the given inner width. */
    private List<List<Integer>> rows(int innerWidth) {
        // GONE children are skipped and never appear in a row. A new row starts for the first
        // child, or when the child would push the row past innerWidth. A child wider than
        // innerWidth gets a row of its own, and the next child then starts another row because the
        // running width already exceeds the limit. Example: innerWidth 100 and widths 40, 50, 30
        // give rows [0, 1] and [2], since 90 + 30 > 100.
        List<List<Integer>> rows = new ArrayList<>();
        List<Integer> row = null;
        int rowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            if (row == null || (rowWidth + w > innerWidth && !row.isEmpty())) {
                // Once the limit is reached, the loop ends at the first child that needs a new
                // row. That child and every later one are left out, even ones small enough to fit
                // an earlier row.
                if (maxLineCount > 0 && rows.size() == maxLineCount) {
                    break;
                }
                row = new ArrayList<>();
                rows.add(row);
                rowWidth = 0;
            }
            row.add(i);
            rowWidth += w;
        }
        return rows;
    }

    private int rowHeight(List<Integer> row) {
        int height = 0;
        for (int i : row) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Under an UNSPECIFIED width there is no limit, so every visible child lands in one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int innerWidth = unbounded ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // The width uses the parent spec, so a child is capped by the parent width less
                // padding and its margins. The height is unspecified, so each child reports its
                // natural height, and rowHeight later takes the tallest one.
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        int width = 0;
        int height = 0;
        // The content width is the widest row and the height is the sum of the row heights,
        // margins included; rows dropped by maxLineCount add nothing.
        for (List<Integer> row : rows(innerWidth)) {
            int rowWidth = 0;
            for (int i : row) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                rowWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            width = Math.max(width, rowWidth);
            height += rowHeight(row);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the spec size under EXACTLY, clamps to it under AT_MOST and uses the
        // content size under UNSPECIFIED.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is collapsed first, so children that are not placed below (GONE ones and
            // those beyond maxLineCount) end with an empty frame instead of keeping an old
            // position.
            getChildAt(i).layout(0, 0, 0, 0);
        }
        // This uses the laid-out width, so the rows match onMeasure only when this width equals
        // the inner width used while measuring.
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        // Masking makes Gravity.CENTER act as CENTER_VERTICAL, because its vertical bits equal
        // CENTER_VERTICAL.
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        for (List<Integer> row : rows(innerWidth)) {
            int rowHeight = rowHeight(row);
            int left = getPaddingLeft();
            for (int i : row) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                // Example: rowHeight 40 and h 20 give an offset of 20 for BOTTOM, 10 for
                // CENTER_VERTICAL and 0 otherwise, TOP included.
                int offset = vertical == Gravity.BOTTOM ? rowHeight - h
                        : vertical == Gravity.CENTER_VERTICAL ? (rowHeight - h) / 2 : 0;
                int childLeft = left + lp.leftMargin;
                int childTop = top + offset + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += rowHeight;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView pass them through generateLayoutParams, so every
        // child holds margin params and the casts to MarginLayoutParams succeed.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins survive the conversion only when the source already carries them; plain params
        // start with zero margins.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
