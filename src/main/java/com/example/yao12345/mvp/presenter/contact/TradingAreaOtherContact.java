/*
 * Contract for viewing another user's trading-area page. The presenter loads that user's profile,
 * posts of a given type and liked posts, toggles following, and runs the view, buy and sell
 * pre-checks on a post. Each pre-check takes an fid and a TradingAreaDynamicResponseModel. The
 * view answers with a success holding that model type or an expected failure with a long code and
 * a message. Profile and list results have only success callbacks.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.widget.TextView;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;

import java.util.List;

/**
 *
 * Describe: 贸易圈：查看其他人界面
 */
public interface TradingAreaOtherContact {
    interface view extends BaseView{

        //获取其他人的资料
        void getOtherInfoSuccess(TradingAreaUserResponseModel data);

        //根据指定type获取对应的动态
        void getOtherDynamicListSuccess(List<TradingAreaDynamicResponseModel> data);

        //获取 Ta赞过的 动态
        void getOtherDynamicLikeListSuccess(List<TradingAreaDynamicResponseModel> data);

        //关注 / 取消关注
        void focusDynamicSuccess(TextView tv,String user_id);

        /**
         * Success of the view pre-check requested by judgeOtherOrderCanSee. It takes the dynamic
         * model, not the goods model used by the same-named callback in the home screen contract.
         */
        void judgeOtherOrderCanSeeSuccess(TradingAreaDynamicResponseModel success);

        void judgeOtherOrderCanSeeExpectFail(long code, String message);

        //用户点击买，防误处理
        void userCanBuySuccess(TradingAreaDynamicResponseModel success);

        void userCanBuyExpectFail(long code, String message);

        //商家点击卖，防误处理
        void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel success);

        void getMerchantCanSellExpectFail(long code, String message);
    }

    /**
     * getOtherDynamicList takes userId, type and fid with no page size, whereas
     * getOtherDynamicLikeList pages by pageIndex and pageSize.
     */
    interface presenter extends BasePresenter{

        //获取其他人的资料
        void getOtherInfo(String userId);

        //根据指定type获取对应的动态
        void getOtherDynamicList(String userId, String type,String fid);

        //获取 Ta赞过的 动态
        void getOtherDynamicLikeList(String userId, String pageIndex,String pageSize);

        //关注 / 取消关注
        void focusDynamic(TextView tv,String user_id,String guanzhu_type);

        //贸易圈：含买卖信息的动态，判断是否可以查看防误处理
        void judgeOtherOrderCanSee(String fid, TradingAreaDynamicResponseModel data);

        //贸易圈：含买卖信息的动态，用户点击买
        void userCanBuy(String fid, TradingAreaDynamicResponseModel data);

        //贸易圈：含买卖信息的动态，商家点击卖
        void getMerchantCanSell(String fid, TradingAreaDynamicResponseModel data);
    }
}
