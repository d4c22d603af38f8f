/*
 * Contract for the user's own trading-area profile screen. The presenter loads the user's liked
 * posts, own posts, waybill posts, followed users, fans, latest system message and profile info,
 * and toggles following. The three post lists take a userId plus paging, while the follow and fan
 * lists take paging only. focusDynamic hands two TextView references to the presenter, and its
 * success callback also takes two TextView parameters along with user_id.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.widget.TextView;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;

import java.util.List;

/**
 * Describe: 贸易圈 我的界面
 */
public interface TradingAreaMineContact {
    interface view extends BaseView {
        void getMineLikeListSuccess(List<TradingAreaDynamicResponseModel> mineLikeList);

        /**
         * Own posts and waybill posts both arrive as TradingAreaDynamicResponseModel lists, so one
         * list item type can display either.
         */
        void getMineDynamicListSuccess(List<TradingAreaDynamicResponseModel> tradingAreaDynamicOtherResponseModels);

        void getMineWayBillDynamicListSuccess(List<TradingAreaDynamicResponseModel> tradingAreaDynamicOtherResponseModels);

        //获得 我的关注 列表
        void getMineFocusListSuccess(List<TradingAreaUserResponseModel> data);

        //获得 我的粉丝 列表
        void getMineFansListSuccess(List<TradingAreaUserResponseModel> data);

        //贸易圈获取 新的一条系统消息的str
        void getMessageCenterSuccess(MessageCenterResponseModel data);

        //获得 个人信息 首页
        void getUserInfoSuccess(UserModel data);

        //关注 / 取消关注
        void focusDynamicSuccess(TextView tv,TextView not_main_tv,String user_id);
    }

    /**
     * All paging values are strings. getMessageCenter and getUserInfo take no arguments.
     */
    interface presenter extends BasePresenter {
        //获得 我的点赞 列表
        void getMineLikeList(String userId, String pageIndex, String pageSize);

        //获得 我发表的动态 列表
        void getMineDynamicList(String userId, String pageIndex, String pageSize);

        //获得 运单动态 列表
        void getMineWayBillDynamicList(String userId, String pageIndex, String pageSize);

        //获得 我的关注 列表
        void getMineFocusList(String pageIndex, String pageSize);

        //获得 我的粉丝 列表
        void getMineFansList(String pageIndex, String pageSize);

        //贸易圈获取 新的一条系统消息的str
        void getMessageCenter();

        //获得 个人信息 首页
        void getUserInfo();

        //关注 / 取消关注
        void focusDynamic(TextView tv, TextView not_main_tv, String user_id, String guanzhu_type);
    }
}
