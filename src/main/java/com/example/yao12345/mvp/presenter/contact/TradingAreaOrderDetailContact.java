/*
 * Contract for the detail screen of one trading order. The presenter runs the buy and sell
 * pre-checks on a dynamic post model and loads the order by publish_id. Each pre-check reports
 * either a success with a TradingAreaDynamicResponseModel or an expected failure with a long code
 * and a message. The loaded order arrives as a TradingAreaGoodsResponseModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;

/**
 * Describe: 贸易圈：某一个订单的详情界面
 */
public interface TradingAreaOrderDetailContact {
    interface view extends BaseView {

        //用户点击买，防误处理
        void userCanBuySuccess(TradingAreaDynamicResponseModel success);

        void userCanBuyExpectFail(long code, String message);

        //商家点击卖，防误处理
        void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel success);

        void getMerchantCanSellExpectFail(long code, String message);

        /**
         * Order details use the goods model, not the dynamic model the pre-checks take, so this
         * screen handles two model types.
         */
        void getTradingAreaOrderDetailSuccess(TradingAreaGoodsResponseModel data);
    }

    interface presenter extends BasePresenter {

        //用户点击买
        void userCanBuy(String fid, TradingAreaDynamicResponseModel data);

        //商家点击卖
        void getMerchantCanSell(String fid, TradingAreaDynamicResponseModel data);

        //获得交易区订单详情
        void getTradingAreaOrderDetail(String publish_id);

    }
}
