/*
 * Computes offsets for each item so that neighbours in a list or grid are separated by fixed gaps,
 * and can fill those gaps with a colour. getItemOffsets works out each item's column (spanIndex)
 * and row from the attached layout manager. It then splits the column gap so that every cell loses
 * the same width, and adds row gaps and outer edges along the scroll direction. onDraw paints the
 * offset area around each visible child. Subclasses pass px values directly, while the Builder
 * converts dp.
 */
package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing between the items of a list or grid, painted in one colour (transparent by default).
 * rectSpace separates neighbouring items (rows and, in a grid, columns); the four edges of the
 * list get their own space only when included. Grids keep equal cell widths. The Builder takes
 * dp, the constructors px. The span count comes from a grid layout manager, else spanCount.
 */
public class CommonDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int rowSpace;
    private final int orientation;
    private final int top, bottom, left, right;
    /**
     * Protected and mutable so that subclasses can set it after construction; the span count of a
     * grid or staggered manager replaces it.
     */
    protected int spanCount;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    protected CommonDividerItemDecoration(int space, int rowSpace, int color, int orientation,
                                          int top, int bottom, int left, int right, int spanCount) {
        this.space = space;
        this.rowSpace = rowSpace;
        this.orientation = orientation;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.spanCount = spanCount;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item being removed has no adapter position, and outRect is then left untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // These defaults apply when there is no layout manager or an unknown one: columns follow
        // spanCount in adapter order, with the stored orientation.
        int spanCount = Math.max(this.spanCount, 1);
        int spanIndex = position % spanCount;
        int row = position / spanCount;
        int lastRow = (count - 1) / spanCount;
        boolean vertical = orientation == RecyclerView.VERTICAL;
        // GridLayoutManager is tested before LinearLayoutManager because it extends it; in the
        // other order, grids would fall into the one-column branch.
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            // With span sizes above 1, spanIndex is the first span an item covers and row is its
            // span group.
            spanIndex = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            lastRow = lookup.getSpanGroupIndex(count - 1, spanCount);
            vertical = glm.getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) lm;
            spanCount = slm.getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Staggered rows cannot be known from the position, so only the first spanCount items
            // count as the first row. lastRow never matches, so every item gets rowSpace after it
            // and the bottom edge is never added.
            row = position < spanCount ? 0 : 1;
            lastRow = Integer.MAX_VALUE;
            vertical = slm.getOrientation() == RecyclerView.VERTICAL;
        } else if (lm instanceof LinearLayoutManager) {
            spanCount = 1;
            spanIndex = 0;
            row = position;
            lastRow = count - 1;
            vertical = ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        }
        // Across the rows: equal shares so that every cell keeps the same size.
        int startEdge = vertical ? left : top;
        int endEdge = vertical ? right : bottom;
        // Each cell gives up share in total. Example: spanCount 3, space 12 and no edges give
        // share 8, and the (start, end) offsets are (0, 8), (4, 4) and (8, 0), so neighbouring
        // cells are 12 apart and each cell loses 8.
        int share = (startEdge + endEdge + (spanCount - 1) * space) / spanCount;
        int start = startEdge + spanIndex * (space - share);
        int end = share - start;
        // Along the rows.
        int before = row == 0 ? (vertical ? top : left) : 0;
        int after = row == lastRow ? (vertical ? bottom : right) : rowSpace;
        if (vertical) {
            outRect.set(start, before, end, after);
        } else {
            // In horizontal lists the rows run as columns, so the two axes swap.
            outRect.set(before, start, after, end);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Colour 0 is fully transparent, so drawing would show nothing.
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // bounds covers the child plus its margins and decoration offsets. The four rectangles
            // fill the strips between those bounds and the child's drawn position, which includes
            // its translation.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int l = child.getLeft() + Math.round(child.getTranslationX());
            int t = child.getTop() + Math.round(child.getTranslationY());
            int r = l + child.getWidth();
            int b = t + child.getHeight();
            c.drawRect(bounds.left, bounds.top, bounds.right, t, paint);
            c.drawRect(bounds.left, b, bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, t, l, b, paint);
            c.drawRect(r, t, bounds.right, b, paint);
        }
    }

    public static class Builder {
        private final float density;
        private float rectSpace;
        private int paintColor;
        private int orientation = RecyclerView.VERTICAL;
        private boolean includeTop, includeBottom, includeLeft, includeRight;
        private float topEdgeSpace, bottomEdgeSpace, leftEdgeSpace, rightEdgeSpace;

        public Builder(Context context) {
            density = context.getResources().getDisplayMetrics().density;
        }

        public Builder setRectSpace(float rectSpace) {
            this.rectSpace = rectSpace;
            return this;
        }

        public Builder setPaintColor(int paintColor) {
            this.paintColor = paintColor;
            return this;
        }

        /** For lists whose layout manager does not tell (RecyclerView.VERTICAL or HORIZONTAL). */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setIncludeTop(boolean includeTop) {
            this.includeTop = includeTop;
            return this;
        }

        public Builder setIncludeBottom(boolean includeBottom) {
            this.includeBottom = includeBottom;
            return this;
        }

        public Builder setIncludeLeft(boolean includeLeft) {
            this.includeLeft = includeLeft;
            return this;
        }

        public Builder setIncludeRight(boolean includeRight) {
            this.includeRight = includeRight;
            return this;
        }

        public Builder setTopEdgeSpace(float topEdgeSpace) {
            this.topEdgeSpace = topEdgeSpace;
            return this;
        }

        public Builder setBottomEdgeSpace(float bottomEdgeSpace) {
            this.bottomEdgeSpace = bottomEdgeSpace;
            return this;
        }

        public Builder setLeftEdgeSpace(float leftEdgeSpace) {
            this.leftEdgeSpace = leftEdgeSpace;
            return this;
        }

        public Builder setRightEdgeSpace(float rightEdgeSpace) {
            this.rightEdgeSpace = rightEdgeSpace;
            return this;
        }

        private int px(boolean include, float dp) {
            // Example: density 3 and 4.5 dp give 14 px. A flag left false yields 0 whatever the
            // space value.
            return include ? Math.round(dp * density) : 0;
        }

        public CommonDividerItemDecoration build() {
            // rectSpace serves for both the column and the row gaps. spanCount 1 means that lists
            // without a grid manager are treated as a single column.
            return new CommonDividerItemDecoration(px(true, rectSpace), px(true, rectSpace), paintColor, orientation,
                    px(includeTop, topEdgeSpace), px(includeBottom, bottomEdgeSpace),
                    px(includeLeft, leftEdgeSpace), px(includeRight, rightEdgeSpace), 1);
        }
    }
}
