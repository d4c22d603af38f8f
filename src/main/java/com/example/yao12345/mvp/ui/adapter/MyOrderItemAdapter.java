package com.example.yao12345.mvp.ui.adapter;

import com.example.yao12345.mvp.data.bean.MyOrderItemModel;

/**
 * The order entries of the "my" tab: an icon over a name.
 */
public class MyOrderItemAdapter extends MyEntryAdapter<MyOrderItemModel> {
}
