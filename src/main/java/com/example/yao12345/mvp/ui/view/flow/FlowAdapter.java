package com.example.yao12345.mvp.ui.view.flow;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a JDFoldLayout: getView creates the view of an item, initView binds it.
 * setNewData replaces the items and rebuilds the layout.
 */
public abstract class FlowAdapter<T> {

    private final List<T> data = new ArrayList<>();
    private JDFoldLayout layout;

    public abstract View getView(ViewGroup parent, T item, int position);

    public abstract void initView(View view, T item, int position);

    public void setNewData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        if (layout != null) {
            layout.rebuild();
        }
    }

    public List<T> getData() {
        return data;
    }

    void attach(JDFoldLayout layout) {
        this.layout = layout;
    }
}
