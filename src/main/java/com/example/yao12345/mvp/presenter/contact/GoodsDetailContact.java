package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

/**
 * Goods detail: one goods with its merchant; putting it into the cart, collecting it and cancelling the collection.
 */
public interface GoodsDetailContact {

    public interface view extends BaseView {
        void getGoodsDetailSuccess(GoodsResponseModel goods);

        void addShoppingCartSuccess(String s);

        void addOrCancelGoodsCollectionSuccess(boolean collected);
    }

    public interface presenter extends BasePresenter {
        void getGoodsDetail(String product_id);

        void addShoppingCart(String storeId, String companyId, String productId, String specifications, String num);

        void addGoodsCollection(String storeId, String productId);

        void cancelGoodsCollection(String storeId, String productId);
    }
}
