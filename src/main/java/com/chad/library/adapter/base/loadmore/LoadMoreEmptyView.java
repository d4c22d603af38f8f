package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A load-more row that shows nothing: for lists that load more silently. It has no end part, so
 * the row goes away once loading has ended.
 */
public class LoadMoreEmptyView extends LoadMoreView {

    @Override
    public View createView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return 0;
    }

    @Override
    protected int getLoadFailViewId() {
        return 0;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
