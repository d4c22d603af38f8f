/*
 * Contract for the trading-area dynamics feed. It covers pre-checks before viewing, buying or
 * selling on a post, loading the top orders and the feed itself, and follow, like, report and
 * share actions. The three pre-checks share one shape: the presenter receives an id plus the
 * TradingAreaDynamicResponseModel concerned. The view then gets either a success carrying such a
 * model or an expected failure with a long code and a message. Follow and like requests pass
 * Android TextView and ImageView references to the presenter, and their success callbacks take
 * widget parameters of the same types.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicTopResponseModel;

import java.util.List;

/**
 * Describe: 贸易圈界面 Contact接口
 */
public interface TradingAreaDynamicContact {
    interface view extends BaseView {
        //判断是否可以查看，防误处理
        void judgeOtherOrderCanSeeSuccess(TradingAreaDynamicResponseModel success);

        /**
         * The code is a long kept apart from the message, so the screen can branch on the code
         * rather than on text.
         */
        void judgeOtherOrderCanSeeExpectFail(long code, String message);

        //用户点击买，防误处理
        void userCanBuySuccess(TradingAreaDynamicResponseModel success);

        void userCanBuyExpectFail(long code, String message);

        //商家点击卖，防误处理
        void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel success);

        void getMerchantCanSellExpectFail(long code, String message);

        //获取TopOrderList
        void getTopOrderListSuccess(List<TradingAreaDynamicTopResponseModel> success);

        /**
         * Unlike the three pre-check failures, this failure callback takes only a message, with no
         * code.
         */
        void getTopOrderListFail(String message);

        //获取 动态List
        void getDynamicListSuccess(List<TradingAreaDynamicResponseModel> data);

        //关注 / 取消关注
        void focusDynamicSuccess(TextView tv,String user_id);

        //点赞 动态成功
        void likeDynamicLikeSuccess(ImageView imageView, TextView textView,String circle_id);

        //举报 动态成功
        void reportDynamicSuccess();

        //分享 动态成功
        void shareDynamicSuccess();
    }

    /**
     * These methods have no return value, so the screen receives every result, including any
     * widget it passed in, through the view callbacks above.
     */
    interface presenter extends BasePresenter{

        //主页：动态： 判断是否可以查看防误处理
        void judgeOtherOrderCanSee(String fid, TradingAreaDynamicResponseModel data);

        //贸易圈：含买卖信息的动态，用户点击买
        void userCanBuy(String fid, TradingAreaDynamicResponseModel data);

        //贸易圈：含买卖信息的动态，商家点击卖
        void getMerchantCanSell(String fid, TradingAreaDynamicResponseModel data);

        //主页：动态：获取TopOrderList
        void getTopOrderList(String uid, String businessMode);

        //主页：获取 动态List
        void getDynamicList(String pageIndex, String type, String sort);

        //关注 / 取消关注
        void focusDynamic(TextView tv,String user_id,String guanzhu_type);

        //点赞 动态
        void likeDynamicLike(ImageView imageView, TextView textView, String dynamic_id, String like_status);

        //举报 动态
        void reportDynamic(String dynamic_id);

        //分享 动态
        void shareDynamic(String dynamic_id);
    }
}
