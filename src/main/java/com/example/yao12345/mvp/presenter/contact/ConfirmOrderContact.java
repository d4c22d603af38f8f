package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;

/**
 * 确认订单：提交订单
 */
public interface ConfirmOrderContact {
    interface view extends BaseView {
        void submitOrderSuccess(PayOrderSuccessBean bean);
    }

    interface presenter extends BasePresenter {
        /**
         * from 1 = the cart (the ordered goods leave it); productInfo: JSON list of GoodsBuyModel.ProductInfoModel.
         */
        void submitOrder(String storeId, int from, int orderType, String productInfo, String remark);
    }
}
