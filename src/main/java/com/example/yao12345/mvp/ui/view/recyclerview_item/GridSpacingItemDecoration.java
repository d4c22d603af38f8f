package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.graphics.Color;

/**
 * Equal spacing (px) between the cells of a grid of spanCount columns (a grid layout manager's
 * own span count wins); with includeEdge the outer edges get it too.
 */
public class GridSpacingItemDecoration extends CommonDividerItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, spacing, includeEdge ? spacing : 0, includeEdge ? spacing : 0);
    }

    protected GridSpacingItemDecoration(int spanCount, int columnSpacing, int rowSpacing, int sideEdge, int topBottomEdge) {
        super(columnSpacing, rowSpacing, Color.TRANSPARENT, 1, topBottomEdge, topBottomEdge, sideEdge, sideEdge, spanCount);
    }
}
