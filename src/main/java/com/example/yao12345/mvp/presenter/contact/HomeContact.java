/*
 * Contract for the member home page. Its presenter asks for ads, headlines, system zones with
 * their products, recommended goods page by page, and the message read status. The view takes the
 * ad and headline answers through the callbacks it inherits from HomeVisitorContact.view, and adds
 * three callbacks of its own for zones, recommendations and read status. The order of the requests
 * does not matter, since each answer has its own callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.mvp.data.bean.goods.HomeGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.home.ActivityResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageReadStatusModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingHomeRecommendResponseModel;

import java.util.List;

/**
 * Member home page. Its presenter extends HomeVisitorPresenter, which answers the ad and headline
 * requests through HomeVisitorContact.view, so this view is one too; the visitor-only callbacks
 * have no use here and do nothing.
 */
public interface HomeContact {

    public interface view extends HomeVisitorContact.view {
        void getMallHaoHuoRecommendListSuccess(List<HomeGoodsResponseModel> goods);

        /**
         * One ActivityResponseModel per zone, as returned by getSystemZoneProductList, which takes
         * no paging arguments.
         */
        void getSystemZoneProductListSuccess(List<ActivityResponseModel> zones);

        void getMessageReadStatusSuccess(MessageReadStatusModel status);

        /**
         * The empty defaults below let a member screen implement only the callbacks it uses; if
         * one of these is called here, it has no effect.
         */
        @Override
        default void getGoodsTradingBuyListSuccess(List<TradingAreaGoodsResponseModel> goods) {
        }

        @Override
        default void getGoodsTradingSellListSuccess(List<TradingAreaGoodsResponseModel> goods) {
        }

        @Override
        default void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel goods) {
        }

        @Override
        default void judgeOtherOrderCanSeeExpectFail(long code, String msg) {
        }

        @Override
        default void getHomeWayBillTabAndFirstListSuccess(TradingHomeRecommendResponseModel data) {
        }

        @Override
        default void getHomeWayBillTypeListSuccess(List<TradingAreaGoodsResponseModel> data) {
        }

        /**
         * sendSmsSuccess also reaches this view through the HomeVisitorContact.view chain, and it
         * is left empty in the same way.
         */
        @Override
        default void sendSmsSuccess(String msg) {
        }
    }

    public interface presenter extends BasePresenter {
        /**
         * The answer comes back through the getMallAdListSuccess callback inherited from
         * HomeVisitorContact.view, not through one declared here.
         */
        void getMallAdList(String locate_id, String company_id);

        void getMessageMallHeadLineList(String page, String limit);

        void getSystemZoneProductList();

        void getMallHaoHuoRecommendList(String page, String limit);

        void getMessageReadStatus();
    }
}
