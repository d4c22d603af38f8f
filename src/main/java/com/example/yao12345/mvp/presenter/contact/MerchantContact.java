/*
 * Interface pair for merchants. It covers one merchant's information, ads for a location, and a
 * paged list of all merchants, each with its own callback.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.merchant.MerchantModel;

import java.util.List;

/**
 * Merchants: one merchant's information and ads (its shop page), and the list of all merchants.
 */
public interface MerchantContact {

    public interface view extends BaseView {
        void getMerchantInfoSuccess(MerchantModel merchant);

        /**
         * The locate_id comes back with the ads, so a shop page can place ads from several
         * positions.
         */
        void getMallAdListSuccess(String locate_id, List<AdvertisementModel> ads);

        void getMerchantListSuccess(List<MerchantModel> merchants);
    }

    public interface presenter extends BasePresenter {
        void getMerchantInfo(String company_id);

        void getMallAdList(String locate_id, String company_id);

        /**
         * Paging values go as strings; the list callback does not carry the page back.
         */
        void getMerchantList(String page, String limit);
    }
}
