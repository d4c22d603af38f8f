/*
 * Builds tag views from a FlowAdapter and flows them in rows through FluidLayout. The adapter and
 * the layout hold references to each other, so new adapter data makes the layout rebuild itself.
 */
package com.example.yao12345.mvp.ui.view.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.example.yao12345.mvp.ui.view.FluidLayout;

/**
 * A flow of tags (see FluidLayout) filled by a FlowAdapter.
 */
public class JDFoldLayout extends FluidLayout {

    private FlowAdapter<?> adapter;

    public JDFoldLayout(Context context) {
        super(context);
    }

    public JDFoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter<?> adapter) {
        this.adapter = adapter;
        // attach lets setNewData call rebuild later. The adapter must be non-null here.
        adapter.attach(this);
        rebuild();
    }

    void rebuild() {
        // Every child is removed and created again from the data, so no views are reused between
        // rebuilds.
        removeAllViews();
        if (adapter != null) {
            addItems(adapter);
        }
    }

    /**
     * The type parameter lets each item go back to the getView and initView of the same adapter.
     */
    private <T> void addItems(FlowAdapter<T> flowAdapter) {
        for (int i = 0; i < flowAdapter.getData().size(); i++) {
            T item = flowAdapter.getData().get(i);
            View view = flowAdapter.getView(this, item, i);
            flowAdapter.initView(view, item, i);
            addView(view);
        }
    }
}
