/*
 * Contract for the user's private trading order list. getMinePrivateTradingOrder takes fid, page,
 * pageSize and status as strings, and the view receives the orders as a list of
 * TradingAreaGoodsResponseModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;

import java.util.List;

/**
 * Describe: 我的界面：我的订单界面
 */
public interface TradingAreaMineOrderContact {
    interface view extends BaseView{

        void getMinePrivateTradingOrderSuccess(List<TradingAreaGoodsResponseModel> minePrivateTradingOrderList);
    }

    interface presenter extends BasePresenter{
        void getMinePrivateTradingOrder(String fid, String page, String pageSize, String status);
    }
}
