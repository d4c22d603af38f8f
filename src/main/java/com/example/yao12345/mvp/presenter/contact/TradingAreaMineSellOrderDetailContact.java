/*
 * Contract for the seller's order detail screen. It covers the merchant actions: accept a follow
 * price, deal at a price and count, make a second price offer, and cancel a sale. It also carries
 * the user-side buy actions declared on the buyer's screen, plus closing and loading the order.
 * Merchant requests are keyed by order_id, except merchantSecondSell, which uses circle_id. User
 * requests use publish_id, and close and detail requests use circle_id. Only the close check has
 * an expected-failure callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;

/**
 * Describe: 我的界面：我的订单：点击卖的界面
 */
public interface TradingAreaMineSellOrderDetailContact {
    interface view extends BaseView {
        //商家同意二次跟价
        void merchantAgreePriceSuccess();

        /**
         * Unlike merchantAgreePriceSuccess, this callback takes price, num and buyWay strings as
         * well as the response, parallel to the arguments of merchantDealBuy.
         */
        void merchantDealBuySuccess(UserAgreeBuyResponse userAgreeBuyResponse, String price, String num, String buyWay);

        /**
         * Takes only price and num with no response object, in contrast to merchantDealBuySuccess.
         */
        void merchantSecondSellSuccess(String price, String num);

        void userAgreeBuySuccess(UserAgreeBuyResponse data);

        void userDealSellOrderSuccess(UserAgreeBuyResponse data, String price, String trade_count, String buy_way);

        void userCancelBuySuccess();

        //商家取消卖出订单
        void merchantCancelSellSuccess();

        void judgeTradingOrderCanCloseSuccess();

        /**
         * The close check reports a long code and a message on expected failure, letting the
         * screen distinguish reasons without parsing text.
         */
        void judgeTradingOrderCanCloseExpectFail(long code, String message);

        void closeTradingOrderSuccess();

        void getTradingAreaOrderDetailSuccess(TradingAreaGoodsResponseModel data);
    }

    /**
     * All prices and counts are strings, so callers pass a price of 12.5 already formatted as
     * "12.5".
     */
    interface presenter extends BasePresenter {
        //商家同意跟价
        void merchantAgreePrice(String order_id);

        //商家以xx价格卖xx件货物
        void merchantDealBuy(String order_id, String trade_price, String trade_count, String buy_way);

        //商家二次跟价
        void merchantSecondSell(String circle_id, String mall_price, String trade_count);

        //用户同意买入
        void userAgreeBuy(String publish_id, String traded_price, String traded_count);

        //sell的用户点击卖，以xx价格卖xx件货物
        void userDealSellOrder(String publish_id, String price, String trade_count, String buy_way);

        //用户取消买入
        void userCancelBuy(String publish_id);

        //商家取消卖出订单
        void merchantCancelSell(String order_id);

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
