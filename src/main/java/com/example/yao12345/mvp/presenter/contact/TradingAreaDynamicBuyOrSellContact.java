/*
 * Contract for buying or selling against a published trading post. userBuy and merchantSell take
 * the post id, price and count as strings. The view hears back through userBuySuccess, which
 * carries a response object, or merchantSellSuccess, which carries nothing.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;

/**
 * Describe: 发布动态 买 卖 promise接口
 */
public interface TradingAreaDynamicBuyOrSellContact {
    interface view extends BaseView {
        void userBuySuccess(UserAgreeBuyResponse userAgreeBuyResponse);

        void merchantSellSuccess();
    }

    interface presenter extends BasePresenter {
        void userBuy(String publish_id, String trade_price, String trade_count, boolean is_send);

        void merchantSell(String publish_id, String trade_price, String trade_count);
    }
}
