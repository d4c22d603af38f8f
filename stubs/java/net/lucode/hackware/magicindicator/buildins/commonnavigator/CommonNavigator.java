// Stand-in for MagicIndicator: CommonNavigator, a horizontally scrolling row of the adapter's
// title views with its indicator drawn behind them; selects titles as pages change.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter mAdapter;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Only stores the adapter, since title views are built on attach; an adapter set later shows
     * only after the next setNavigator, while the library rebuilds an attached navigator at once.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
    }

    public void onAttachToMagicIndicator() {
        removeAllViews();
        Context context = getContext();
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title,
                        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        onPageSelected(mCurrentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null || mIndicator == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            bounds.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        mIndicator.onPositionDataProvide(bounds);
        mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mTitleContainer.getChildAt(i);
            if (v instanceof IPagerTitleView) {
                if (i == position) {
                    ((IPagerTitleView) v).onSelected(i, count);
                } else {
                    ((IPagerTitleView) v).onDeSelected(i, count);
                }
            }
        }
        if (position >= 0 && position < count) {
            View selected = mTitleContainer.getChildAt(position);
            mScrollView.smoothScrollTo(selected.getLeft() - (mScrollView.getWidth() - selected.getWidth()) / 2, 0);
        }
        // The indicator snaps to the selected title here; in the library it moves only with scroll
        // events.
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, 0f, 0);
        }
    }
}
