package com.example.yao12345.mvp.ui.activity.my;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.MyCollectContact;
import com.example.yao12345.mvp.presenter.presenter.MyCollectPresenter;
import com.example.yao12345.mvp.utils.LogoutHelper;
import com.example.yao12345.mvp.ui.adapter.home.MineGoodsG2Adapter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;

import java.util.List;

/**
 * My collection: the collected goods in two columns, page by page (mall/collect_list); a tap
 * opens the goods.
 */
public class MyCollectActivity extends BaseRecyclerActivity<MyCollectContact.presenter> implements MyCollectContact.view {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    protected MyCollectContact.presenter initRecyclerPresenter() {
        return new MyCollectPresenter(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new MineGoodsG2Adapter();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getGoodsCollectionList(String.valueOf(pageNo), String.valueOf(pageSize));
    }

    @Override
    public void getGoodsCollectionListSuccess(List<GoodsResponseModel> data) {
        setRefreshLoadData(data);
    }

    @Override
    public void unLogin() {
        LogoutHelper.isLogin(mContext);
    }
}
