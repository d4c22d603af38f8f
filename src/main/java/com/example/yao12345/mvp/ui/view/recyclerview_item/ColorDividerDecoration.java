package com.example.yao12345.mvp.ui.view.recyclerview_item;

/**
 * A divider of size px and the given colour between the items of a list laid out in
 * orientation (RecyclerView.HORIZONTAL = 0, VERTICAL = 1). With edges == 1 the same space also
 * comes before the first and after the last item.
 */
public class ColorDividerDecoration extends CommonDividerItemDecoration {

    public ColorDividerDecoration(int orientation, int color, int size) {
        this(orientation, color, size, 0);
    }

    public ColorDividerDecoration(int orientation, int color, int size, int edges) {
        super(size, size, color, orientation,
                edges == 1 && orientation == 1 ? size : 0, edges == 1 && orientation == 1 ? size : 0,
                edges == 1 && orientation == 0 ? size : 0, edges == 1 && orientation == 0 ? size : 0, 1);
    }
}
