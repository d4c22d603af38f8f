/*
 * Shows up to nine thumbnails as square cells, three per row. setUrlList creates an ImageView for
 * each picture and starts a Glide load, onMeasure sizes the cells from the available width, and
 * onLayout places them row by row. A tap opens the preview at that cell's index.
 */
package com.example.yao12345.mvp.ui.view.nine_pic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welbetix.public_library.mvp.ui.activity.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in a grid of three columns (square cells, a small gap). setUrlList gives
 * the thumbnails, setUrlBigList the full pictures that a tap opens in PreviewActivity (the
 * thumbnails when none are given).
 */
public class PNineGridLayout extends ViewGroup {

    private static final int MAX = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private List<String> urls = new ArrayList<>();
    private List<String> bigUrls;

    public PNineGridLayout(Context context) {
        this(context, null);
    }

    public PNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 4 dp to pixels, truncated; at density 3 this is 12.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setUrlList(List<String> urlList) {
        // The list is kept as given, not copied, so the click handler later reads the caller's
        // list.
        urls = urlList == null ? new ArrayList<>() : urlList;
        removeAllViews();
        for (int i = 0; i < Math.min(MAX, urls.size()); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full pictures are used only when their count matches the thumbnail list;
                    // otherwise the thumbnails are previewed. The check runs at tap time, so
                    // setUrlBigList may be called after setUrlList.
                    List<String> pictures = bigUrls != null && bigUrls.size() == urls.size() ? bigUrls : urls;
                    PreviewActivity.start(getContext(), pictures, position);
                }
            });
            addView(imageView);
            Glide.with(this).load(urls.get(i)).into(imageView);
        }
    }

    public void setUrlBigList(List<String> urlBigList) {
        this.bigUrls = urlBigList;
    }

    private int cellSize(int width) {
        // Example: width 1080, no padding and gap 12 give (1080 - 24) / 3 = 352.
        return (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Clamped at zero because a narrow or zero width makes cellSize negative.
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Example: four pictures make two rows, 2 * 352 + 12 = 716, plus the vertical padding.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Example: index 4 sits in column 1 of row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
