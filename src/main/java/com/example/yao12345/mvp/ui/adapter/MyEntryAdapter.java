/*
 * Draws each entry model as an icon over its name; the order and tool lists share this code
 * through the type parameter.
 */
package com.example.yao12345.mvp.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.MyOrderItemModel;

/**
 * The entries of the "my" tab (MyOrderItemAdapter, MyToolsItemAdapter): an icon over a name.
 */
public class MyEntryAdapter<T extends MyOrderItemModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    public MyEntryAdapter() {
        super(R.layout.item_my_entry);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // getRes must return a drawable resource id, as setImageResource takes one.
        helper.setText(R.id.tv_name, item.getName());
        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(item.getRes());
    }
}
