package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;

/**
 * Spacing (px) between the entries of the "mine" order and tool grids of spanCount columns.
 */
public class MyServiceRecyclerViewItemDecoration extends GridSpacingItemDecoration {

    public MyServiceRecyclerViewItemDecoration(Context context, int space, int spanCount) {
        super(spanCount, space, false);
    }
}
