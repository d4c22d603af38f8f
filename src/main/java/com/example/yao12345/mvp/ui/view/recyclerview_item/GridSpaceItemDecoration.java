package com.example.yao12345.mvp.ui.view.recyclerview_item;

/**
 * GridSpacingItemDecoration whose column count is given afterwards with setCount.
 */
public class GridSpaceItemDecoration extends GridSpacingItemDecoration {

    public GridSpaceItemDecoration(int space, boolean includeEdge) {
        super(1, space, includeEdge);
    }

    public GridSpaceItemDecoration setCount(int count) {
        this.spanCount = count;
        return this;
    }
}
