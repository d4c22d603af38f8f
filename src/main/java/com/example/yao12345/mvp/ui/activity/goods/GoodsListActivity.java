package com.example.yao12345.mvp.ui.activity.goods;

import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsListContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsListPresenter;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;

import java.util.List;

/**
 * Base of the goods list screens (zones, a category, a search): GoodsListPresenter's goods page by
 * page in the white-title list, in the adapter from getAdapter(). Subclasses give the title and
 * the request (loadData()).
 */
public abstract class GoodsListActivity extends BaseRecyclerActivity<GoodsListContact.presenter> implements GoodsListContact.view {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected GoodsListContact.presenter initRecyclerPresenter() {
        return new GoodsListPresenter(this);
    }

    @Override
    public void getGoodsListSuccess(List<GoodsResponseModel> goods) {
        setRefreshLoadData(goods);
    }
}
