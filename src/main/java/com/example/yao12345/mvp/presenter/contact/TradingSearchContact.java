/*
 * Contract for the trading-area search screen. The presenter fetches hot searches, a "see more"
 * hot and history list, and search history. It also runs a search, deletes one or all history
 * tags, toggles following and runs the view pre-check. One search request,
 * getTradingSearchResultList, takes a category. The view declares separate goods and user result
 * callbacks, so an implementation has to decide which of them to call.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.widget.TextView;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingSearchHotHistoryResponseModel;

import java.util.List;

/**
 * Describe: 贸易圈搜索界面
 */
public interface TradingSearchContact {
    /**
     * Delete callbacks carry no data, so a screen showing tags has to request the history list
     * again or update it locally.
     */
    interface view extends BaseView {

        //搜索 商品 List
        void getTradingSearchGoodsResultListSuccess(List<TradingAreaGoodsResponseModel> data);

        //搜索 用户 List
        void getTradingSearchUserResultListSuccess(List<TradingAreaUserResponseModel> data);

        //获取 热门搜索List
        void getTradingHotSearchListSuccess(List<String> data);

        //获取 查看更多的List
        void getTradingHotHistorySearchListSuccess(TradingSearchHotHistoryResponseModel data);

        //获取 历史搜索tag
        void getTradingHistorySearchListSuccess(List<String> data);

        //删除 全部历史搜索tag
        void deleteTradingHistorySearchListSuccess();

        //删除 单个历史搜索tag
        void deleteTradingHistorySearchTagSuccess();

        //关注 / 取消关注
        void focusDynamicSuccess(TextView tv,TextView not_main_tv,String user_id);

        /**
         * Here the pre-check works on TradingAreaGoodsResponseModel, the same type as the goods
         * search results, rather than the dynamic model used by the feed contracts.
         */
        void judgeOtherOrderCanSeeSuccess(TradingAreaGoodsResponseModel success);

        void judgeOtherOrderCanSeeExpectFail(long code, String message);


    }

    /**
     * History and "see more" requests take a category, while getTradingHotSearchList and
     * deleteTradingHistorySearchList take none.
     */
    interface presenter extends BasePresenter {
        //获取 查看更多的List
        void getTradingHotHistorySearchList(String category);

        //获取 热门搜索List
        void getTradingHotSearchList();

        //获取 历史搜索tag
        void getTradingHistorySearchList(String category);

        //搜索
        void getTradingSearchResultList(String category, String keyword, String pageIndex, String pageSize);

        //删除 全部历史搜索tag
        void deleteTradingHistorySearchList();

        //删除 单个历史搜索tag
        void deleteTradingHistorySearchTag(String keyword);

        //关注 / 取消关注
        void focusDynamic(TextView tv,TextView not_main_tv, String user_id, String guanzhu_type);

        //贸易圈：含买卖信息的动态，判断是否可以查看防误处理
        void judgeOtherOrderCanSee(String fid, TradingAreaGoodsResponseModel data);
    }
}
