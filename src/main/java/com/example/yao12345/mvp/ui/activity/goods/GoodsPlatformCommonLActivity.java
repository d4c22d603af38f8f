package com.example.yao12345.mvp.ui.activity.goods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsListContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsListPresenter;
import com.example.yao12345.mvp.ui.adapter.cate.HomeCateRightAdapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;

import java.util.List;

/**
 * 平台专区: the goods of a platform zone (mall/system_zone_product_list_app) as a list, page by
 * page; the title is the zone's name. The other zone screens change the request or the list.
 */
public class GoodsPlatformCommonLActivity extends BaseRecyclerActivity<GoodsListContact.presenter> implements GoodsListContact.view {

    private BaseQuickAdapter mAdapter;

    public static void start(Context context, ActivityResponseModel zone) {
        Intent intent = new Intent(context, GoodsPlatformCommonLActivity.class);
        intent.putExtra("zone", zone);
        context.startActivity(intent);
    }

    protected ActivityResponseModel zone() {
        return (ActivityResponseModel) getIntent().getSerializableExtra("zone");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return zone().getName();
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
            mAdapter = createAdapter();
        }
        return mAdapter;
    }

    protected BaseQuickAdapter createAdapter() {
        return new HomeCateRightAdapter();
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getPlatformZoneGoodsList(zone().getZone_id(), String.valueOf(pageNo), String.valueOf(pageSize));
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
