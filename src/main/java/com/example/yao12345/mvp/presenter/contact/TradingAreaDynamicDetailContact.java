/*
 * Contract for the detail page of a single dynamic post. The presenter loads or deletes a post by
 * circle_id, runs view, buy and sell pre-checks against a post model, and handles follow, like and
 * report. The view has one success callback per action, and the three pre-checks also have
 * expected-failure callbacks with a long code and a message. Detail load and delete are keyed by
 * circle_id, while the pre-checks are keyed by dynamic_id plus the model.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;

/**
 * Describe: 贸易圈：动态详情页面
 */
public interface TradingAreaDynamicDetailContact {
    interface view extends BaseView {
        //防误处理，判断是否点击买卖
        void judgeOtherOrderCanSeeSuccess(TradingAreaDynamicResponseModel data);

        /**
         * Failure callbacks here carry a code and a message but no model. A screen that needs the
         * post on failure has to keep its own reference from the request.
         */
        void judgeOtherOrderCanSeeExpectFail(long code, String message);

        //用户点击买，防误处理
        void userCanBuySuccess(TradingAreaDynamicResponseModel data);

        void userCanBuyExpectFail(long code, String message);

        //商家点击卖，防误处理
        void getMerchantCanSellSuccess(TradingAreaDynamicResponseModel data);

        void getMerchantCanSellExpectFail(long code, String message);

        //获取对应id的动态详情
        void getDynamicDetailInfoSuccess(TradingAreaDynamicResponseModel data);

        //删除动态详情的某一个动态
        void deleteDynamicDetailInfoSuccess();

        //关注 / 取消关注
        void focusDynamicSuccess(TextView tv,String user_id);

        //点赞 动态成功
        void likeDynamicLikeSuccess(ImageView imageView, TextView textView, String circle_id);

        //举报 动态成功
        void reportDynamicSuccess();
    }

    /**
     * Compared with the feed contract, this presenter has no share, top-order or list requests and
     * adds delete and detail loading.
     */
    interface presenter extends BasePresenter {

        //判断是否可以查看防误处理
        void judgeOtherOrderCanSee(String dynamic_id, TradingAreaDynamicResponseModel data);

        //用户点击买
        void userCanBuy(String dynamic_id, TradingAreaDynamicResponseModel data);

        //商家点击卖
        void getMerchantCanSell(String dynamic_id, TradingAreaDynamicResponseModel data);

        //获取对应id的动态详情
        void getDynamicDetailInfo(String circle_id);

        //删除动态详情的某一个动态
        void deleteDynamicDetailInfo(String circle_id);

        //关注 / 取消关注
        void focusDynamic(TextView tv,String user_id,String guanzhu_type);

        //点赞 动态
        void likeDynamicLike(ImageView imageView, TextView textView, String dynamic_id, String like_status);

        //举报 动态
        void reportDynamic(String dynamic_id);
    }
}
