package com.example.yao12345.mvp.ui.view.recyclerview_item;

import android.content.Context;

/**
 * The footprint goods grid of the "mine" tab: same spacing as the shopping-car grid.
 */
public class StaggeredDividerItemDecorationInMine extends StaggeredDividerItemDecorationInShoppingCar {

    public StaggeredDividerItemDecorationInMine(Context context, int columnSpace, int rowSpace) {
        super(context, columnSpace, rowSpace);
    }
}
