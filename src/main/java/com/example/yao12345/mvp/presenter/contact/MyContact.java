/*
 * Declares four requests (order status list, user info, getMineFooterMarkList with string paging,
 * ad list) and the view callbacks that take their results.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.MyOrderCountModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

public interface MyContact {

    public interface view extends BaseView {
        /**
         * Has no matching presenter call and takes no data; which request ends a refresh is left
         * to the implementation.
         */
        void onRefreshFinish();
        void orderStatusListSuccess(List<MyOrderCountModel> data);

        void getUserInfoSuccess(UserModel data);

        void getMineFooterMarkListSuccess(List<GoodsResponseModel> data);

        void getMallAdListSuccess(String position, List<AdvertisementModel> data);
    }

    public interface presenter extends BasePresenter {
        void orderStatusList();

        void getUserInfo();

        void getMineFooterMarkList(String page, String pageSize);

        void getMallAdList(String positionId, String ad_type);
    }
}
