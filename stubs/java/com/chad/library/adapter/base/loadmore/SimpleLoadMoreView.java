// Stand-in for BaseRecyclerViewAdapterHelper 2.x: SimpleLoadMoreView, the default load-more row
// (a spinner while loading, a tap-to-retry text on failure, an end text), built in code.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * getLayoutId gives 0 in this stub, unlike the library, which returns its own load-more layout;
 * here createView builds the row in code instead.
 */
public final class SimpleLoadMoreView extends LoadMoreView {

    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ProgressBar loading = new ProgressBar(context);
        loading.setId(LOADING_ID);
        root.addView(loading, new FrameLayout.LayoutParams(height * 3 / 5, height * 3 / 5, Gravity.CENTER));
        root.addView(text(context, FAIL_ID, "加载失败，请点我重试"));
        root.addView(text(context, END_ID, "没有更多数据"));
        return root;
    }

    private static TextView text(Context context, int id, String value) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
