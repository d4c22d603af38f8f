package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;

import java.util.List;

/**
 * One page of goods (with their merchant): of a platform zone, of a merchant's zone, of a platform
 * category, or found by a search word.
 */
public interface GoodsListContact {

    public interface view extends BaseView {
        void getGoodsListSuccess(List<GoodsResponseModel> goods);
    }

    public interface presenter extends BasePresenter {
        void getPlatformZoneGoodsList(String zone_id, String page, String limit);

        void getMerchantZoneGoodsList(String company_id, String zone_id, String page, String limit);

        void getCateGoodsList(String product_type_id, String page, String limit);

        void getSearchGoodsList(String search, String page, String limit);
    }
}
