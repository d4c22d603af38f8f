/*
 * Extends GetCodeContact with calls for buy and sell goods lists, ad and headline lists, and
 * pick-up order browsing. The interfaces hold no logic, so which view callback answers each
 * presenter call is decided by the implementations.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingHomeRecommendResponseModel;

import java.util.List;

public interface HomeVisitorContact {

    public interface view extends GetCodeContact.view {
        void getGoodsTradingBuyListSuccess(List<TradingAreaGoodsResponseModel> goods);

        void getGoodsTradingSellListSuccess(List<TradingAreaGoodsResponseModel> goods);

        /**
         * ad_position comes back with the ads, letting a view that asks for several positions tell
         * the answers apart.
         */
        void getMallAdListSuccess(String ad_position, List<AdvertisementModel> ads);

        void getMessageMallHeadLineSuccess(List<AdvertisementModel> data);

        //提货单---------------------------------
        void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel goods);

        /**
         * Unlike the success callbacks, this one carries a numeric code and a message, so the view
         * can branch on the code.
         */
        void judgeOtherOrderCanSeeExpectFail(long code, String msg);

        void getHomeWayBillTabAndFirstListSuccess(TradingHomeRecommendResponseModel data);

        void getHomeWayBillTypeListSuccess(List<TradingAreaGoodsResponseModel> data);
    }

    public interface presenter extends GetCodeContact.presenter {
        void getGoodsTradingBuyList(String page, String pageSize);

        void getGoodsTradingSellList(String page, String pageSize);

        void getMallAdList(String positionId, String ad_type);
        void getMessageMallHeadLineList(String page, String pageSize);

        //提货单---------------------------------
        void judgeOtherOrderCanSee(String type, TradingAreaGoodsResponseModel goods);

        void getHomeWayBillTabAndFirstList();

        void getHomeWayBillTypeList(String type, String page, String pageSize, String goods_name);
    }
}
