package com.example.mvplibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for ListView/GridView adapters over a list. update keeps the caller's list itself (no copy),
 * so a screen that adds to or removes from that list only has to call notifyDataSetChanged.
 * Subclasses set context (directly or through the constructor) and write getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected LayoutInflater layoutInflater;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    /**
     * The inflater used for the cells. Without one, the cells are inflated from context.
     */
    public void setLayoutInflater(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    protected LayoutInflater getInflater() {
        if (layoutInflater != null) {
            return layoutInflater;
        }
        return LayoutInflater.from(context);
    }

    /**
     * Shows the given list. A null list shows nothing.
     */
    public void update(List<T> list) {
        this.data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
