package com.example.mvplibrary.utils.image_utils.matisse;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker filter for GIFs: at least minWidth x minHeight px and at most maxSizeInBytes bytes. Handed
 * to Matisse.addFilter. The picker in use (the system one) applies no filters, so the limits are
 * only recorded.
 */
public class GifSizeFilter extends Filter {

    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }
}
