package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;

/**
 * Spacing (px) of a staggered goods grid: columnSpace between the columns and at the two sides,
 * rowSpace below every card.
 */
public class StaggeredDividerItemDecorationInShoppingCar extends GridSpacingItemDecoration {

    public StaggeredDividerItemDecorationInShoppingCar(Context context, int columnSpace, int rowSpace) {
        super(2, columnSpace, rowSpace, columnSpace, 0);
    }
}
