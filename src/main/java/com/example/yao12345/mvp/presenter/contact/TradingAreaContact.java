/*
 * Defines the contract between the trading-area home screen and its presenter. The presenter
 * interface lists the requests the screen can make, and the view interface lists the callbacks
 * that receive the results. Every presenter method returns void, so loaded data reaches the screen
 * only through the view's callbacks. For example, an ad request ends up in getMallAdListSuccess.
 * Both nested interfaces extend the shared base types, so an implementation must also meet
 * whatever those bases declare.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsOftenResponse;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingHomeRecommendResponseModel;

import java.util.List;

/**
 * Describe: 贸易圈界面
 */
public interface TradingAreaContact {
    interface view extends BaseView {

        //获取广告List
        void getMallAdListSuccess(String s, List<AdvertisementModel> advertisementList);

        //判断能否查看其他人点卖单
        void judgeOtherOrderCanSeeExpectFail(long code, String message);

        /**
         * Success counterpart of judgeOtherOrderCanSeeExpectFail. It receives a
         * TradingAreaGoodsResponseModel, the same type the presenter's judgeOtherOrderCanSee takes
         * as its model argument.
         */
        void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel tradingAreaGoodsResponseModel);

        //首页：获取常购商品LIst
        void getBusinessCircleOftenGoodsSuccess(List<TradingAreaGoodsOftenResponse> businessCircleOftenGoodsList);

        //首页：获取商家买卖信息List
        void getGoodsTradingBuyListSuccess(List<TradingAreaGoodsResponseModel> goodsTradingBuyList);

        /**
         * Buy and sell lists arrive through separate callbacks, so a screen showing both must
         * handle them independently. The two presenter requests take the same pageIndex and
         * pageSize pair.
         */
        void getGoodsTradingSellListSuccess(List<TradingAreaGoodsResponseModel> goodsTradingSellList);

        //运单广场：获取TAB和第一个TAB的List
        void getHomeWayBillTabAndFirstListSuccess(TradingHomeRecommendResponseModel tradingHomeRecommendResponseModel);

        //运单广场：获取 x tab下的List
        void getHomeWayBillTypeListSuccess(List<TradingAreaGoodsResponseModel> tradingHomeRecommendBillList);

        //获取广告数据
        void getTradingAreaGoodsListSuccess(List<AdvertisementModel> advertisementList);
    }

    interface presenter extends BasePresenter {
        /**
         * Paging and type arguments are strings, not numbers, so callers format a page size of 10
         * as "10" themselves.
         */
        void getMallAdList(String typeId, String pageSize);

        void judgeOtherOrderCanSee(String userId, TradingAreaGoodsResponseModel model);

        void getBusinessCircleOftenGoods();

        void getGoodsTradingBuyList(String pageIndex, String pageSize);

        void getGoodsTradingSellList(String pageIndex, String pageSize);

        void getHomeWayBillTabAndFirstList();

        /**
         * This is the only request here that takes a business mode and a subtype alongside paging.
         * Its results come back as a plain list, while the first tab's list arrives bundled with
         * the tabs through getHomeWayBillTabAndFirstListSuccess.
         */
        void getHomeWayBillTypeList(String businessMode, String logcubDemandInfoSubType,
                                    String pageIndex, String pageSize);

        /**
         * Unlike getMallAdListSuccess, which also carries a string, the
         * getTradingAreaGoodsListSuccess callback receives only an advertisement list.
         */
        void getTradingAreaGoodsList(String fid, String pageSize);
    }
}
