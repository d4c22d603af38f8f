package com.example.yao12345.mvp.ui.adapter;

import com.example.yao12345.mvp.data.bean.MyToolsItemModel;

/**
 * The tool entries of the "my" tab: an icon over a name.
 */
public class MyToolsItemAdapter extends MyEntryAdapter<MyToolsItemModel> {
}
