/*
 * Declares one request taking page, page size and keyword as strings and a view callback taking a
 * TradingAreaGoodsResponseModel list; callers convert numeric paging values to text.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;

import java.util.List;

public interface ChooseTradingAreaGoodsContact {

    public interface view extends BaseView {
        void getChooseTradingAreaGoodsListSuccess(List<TradingAreaGoodsResponseModel> data);
    }

    public interface presenter extends BasePresenter {
        void getChooseTradingAreaGoodsList(String page, String pageSize, String keyword);
    }
}
