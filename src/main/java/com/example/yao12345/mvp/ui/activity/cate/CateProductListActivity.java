package com.example.yao12345.mvp.ui.activity.cate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cate.ScrollBean;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsListContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsListPresenter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeCateRightAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;

import java.util.List;

/**
 * 分类商品: the goods of a platform category (mall/system_type_product_list_app) page by page; the
 * title is the category's name.
 */
public class CateProductListActivity extends BaseRecyclerActivity<GoodsListContact.presenter> implements GoodsListContact.view {

    private HomeCateRightAdapter mAdapter;

    public static void start(Context context, ScrollBean.ScrollItemBean cate) {
        Intent intent = new Intent(context, CateProductListActivity.class);
        intent.putExtra("cate", cate);
        context.startActivity(intent);
    }

    private ScrollBean.ScrollItemBean cate() {
        return (ScrollBean.ScrollItemBean) getIntent().getSerializableExtra("cate");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return cate().getText();
    }

    @Override
    protected GoodsListContact.presenter initRecyclerPresenter() {
        return new GoodsListPresenter(this);
    }

    @Override
    public void initCustomTitleView(View customTitleView) {
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        if (mAdapter == null) {
            mAdapter = new HomeCateRightAdapter();
        }
        return mAdapter;
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getCateGoodsList(cate().getId(), String.valueOf(pageNo), String.valueOf(pageSize));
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
