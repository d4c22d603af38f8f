package com.example.yao12345.mvp.ui.activity.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsListContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsListPresenter;
import com.example.yao12345.mvp.ui.adapter.home.CommonGoodsG2Adapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;

import java.util.List;

/**
 * 搜索结果: the goods found by the search word (mall/sys_product_list_by_search), two columns, page
 * by page; the title is the word.
 */
public class SearchResultActivity extends BaseRecyclerActivity<GoodsListContact.presenter> implements GoodsListContact.view {

    private CommonGoodsG2Adapter mAdapter;

    public static void start(Context context, String search) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("search", search);
        context.startActivity(intent);
    }

    private String search() {
        String search = getIntent().getStringExtra("search");
        return search == null ? "" : search;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return search();
    }

    @Override
    protected GoodsListContact.presenter initRecyclerPresenter() {
        return new GoodsListPresenter(this);
    }

    @Override
    public void initCustomTitleView(View customTitleView) {
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new CommonGoodsG2Adapter();
        }
        return mAdapter;
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getSearchGoodsList(search(), String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void getGoodsListSuccess(List<GoodsResponseModel> goods) {
        setRefreshLoadData(goods);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void unLogin() {
    }
}
