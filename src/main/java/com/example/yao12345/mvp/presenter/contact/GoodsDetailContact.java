package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

/**
 * Goods detail: one goods with its merchant.
 */
public interface GoodsDetailContact {

    public interface view extends BaseView {
        void getGoodsDetailSuccess(GoodsResponseModel goods);
    }

    public interface presenter extends BasePresenter {
        void getGoodsDetail(String product_id);
    }
}
