/*
 * Builds the load-more column for a horizontal list in code rather than inflating a layout, which
 * is why getLayoutId returns 0. createView returns a FrameLayout of fixed width and full height
 * that holds three TextViews laid over each other, one per state, and the three id getters return
 * the ids given to those views.
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The load-more row of a horizontal list: a narrow column at the end of the row whose text runs
 * top to bottom (loading, failed (tap to retry), no more).
 */
public class SimpleLoadMoreViewV extends LoadMoreView {

    /**
     * Ids are generated once, when the class loads, and shared by every instance, so every column
     * built has the same ids the getters return.
     */
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        // 30 dp converted to pixels; for example, density 3.0 gives a width of 90 px.
        int width = (int) (30 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        // A line break follows every character so the text reads top to bottom in the narrow
        // column.
        root.addView(text(context, LOADING_ID, "加\n载\n中"));
        root.addView(text(context, FAIL_ID, "加\n载\n失\n败"));
        root.addView(text(context, END_ID, "没\n有\n更\n多"));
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
