/*
 * Runs a paged goods search for the word passed in the intent. It reuses the list handling of
 * GoodsListActivity and supplies only the title, the grid, the item adapter and the request.
 */
package com.example.yao12345.mvp.ui.activity.search;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.mvp.ui.activity.goods.GoodsListActivity;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;

/**
 * 搜索结果: the goods found by the search word (mall/sys_product_list_by_search), two columns, page
 * by page; the title is the word.
 */
public class SearchResultActivity extends GoodsListActivity {

    public static void start(Context context, String search) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            intent.putExtra("search", search);
            context.startActivity(intent);
        }
    }

    /**
     * Read on each call; a missing extra becomes an empty string, so neither the title nor the
     * request gets null.
     */
    private String search() {
        String search = getIntent().getStringExtra("search");
        return search == null ? "" : search;
    }

    @Override
    protected String getTitleText() {
        return search();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new CommonGoodsG2Adapter();
    }

    @Override
    protected void loadData() {
        // The page number and size are sent as strings, as the presenter's call takes them.
        recyclerPresenter.getSearchGoodsList(search(), String.valueOf(pageNo), String.valueOf(pageSize));
    }
}
