/*
 * Contract for the buyer's order detail screen. The presenter accepts, deals on or cancels a buy,
 * checks whether an order can be closed and closes it, and loads order details. Results reach the
 * view through success callbacks. Only the close check also has an expected-failure callback,
 * which takes a long code and a message.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;

/**
 * Describe: 我的界面：我的订单：点击买界面
 */
public interface TradingAreaMineBuyOrderDetailContact {
    interface view extends BaseView {

        void userAgreeBuySuccess(UserAgreeBuyResponse data);

        void userDealSellOrderSuccess(UserAgreeBuyResponse userAgreeBuyResponse, String s, String s1, String s2);

        void userCancelBuySuccess();

        void judgeTradingOrderCanCloseSuccess();

        /**
         * This is the only failure callback in this contract, so the other actions report nothing
         * to the view here when they do not succeed.
         */
        void judgeTradingOrderCanCloseExpectFail(long code, String message);

        void closeTradingOrderSuccess();

        void getTradingAreaOrderDetailSuccess(TradingAreaGoodsResponseModel data);
    }

    /**
     * getTradingOrderDetail and getTradingAreaOrderDetail both take a circle_id, but the view
     * declares only getTradingAreaOrderDetailSuccess.
     */
    interface presenter extends BasePresenter {

        //用户同意买入
        void userAgreeBuy(String publish_id, String traded_price, String traded_count);

        //sell的用户点击卖，以xx价格卖xx件货物
        void userDealSellOrder(String publish_id, String price, String trade_count, String buy_way);

        //用户取消买入
        void userCancelBuy(String circle_id);

        //判断指定 交易单是否可以关闭订单
        void judgeTradingOrderCanClose(String circle_id);

        //关闭交易单
        void closeTradingOrder(String circle_id);

        //获得交易详情
        void getTradingOrderDetail(String circle_id);

        //获得交易区订单详情
        void getTradingAreaOrderDetail(String circle_id);
    }
}
