package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;

/**
 * 购物车
 */
public interface CartContact {
    interface view extends BaseView {
        void getCartListSuccess(CartOuterBean cartOuterBean, boolean refresh);

        void deleteCartSuccess(String s, boolean needRefresh);

        void update_shopping_carSuccess();

        /**
         * num is the quantity the line had before the refused change.
         */
        void update_shopping_carFailed(String num, int shopPosition, int buyPosition);

        void addOrCancelGoodsCollectionSuccess(String s);

        void settleOrdersuccess(ConfirmOrderModel confirmOrderModel);

        void settleOrderfailed(String message);
    }

    interface presenter extends BasePresenter {
        void getCartList(String storeId, boolean refresh);

        /**
         * type "add" or "reduce": the change that led to num, so a refusal can give back the quantity before it.
         */
        void update_shopping_car(String type, int shopPosition, int goodsPosition, String storeId, String companyId,
                                 String productId, String specifications, String num, String shopCarId);

        /**
         * shopCarIds: shop_car_ids joined by "-".
         */
        void deleteCart(String storeId, String shopCarIds, boolean needRefresh);

        void addGoodsCollection(String storeId, String productId);

        /**
         * productInfo: JSON list of GoodsBuyModel.ProductInfoModel.
         */
        void settleOrder(String storeId, String productInfo);
    }
}
