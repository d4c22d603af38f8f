/*
 * Same shape as the goods chooser contract: one paged keyword request with string page and
 * pageSize, and a view callback receiving TradingAreaGoodsResponseModel entries, here for the
 * mine-orders list.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;

import java.util.List;

public interface ChooseTradingAreaMineOrdersContact {

    public interface view extends BaseView {
        void getChooseTradingAreaMineOrdersListSuccess(List<TradingAreaGoodsResponseModel> data);
    }

    public interface presenter extends BasePresenter {
        void getChooseTradingAreaMineOrdersList(String page, String pageSize, String keyword);
    }
}
