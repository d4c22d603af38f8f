/*
 * Interface pair for the merchant coupon page. It has three requests, and each answers through its
 * own view callback, so the banner, the grouped list and a claim can arrive in any order.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;

import java.util.List;

/**
 * Merchant coupons, grouped by merchant: the banner ads above them, the list, and claiming one.
 */
public interface CouponMerchantContact {

    public interface view extends BaseView {
        /**
         * Carries the locate_id back with the ads, so one view can keep answers for different ad
         * positions apart.
         */
        void getMallAdListSuccess(String locate_id, List<AdvertisementModel> data);

        void getAllMerchantCouponListSuccess(List<CouponMerchantResponse> data);

        void getMerchantCouponSuccess(String message);
    }

    public interface presenter extends BasePresenter {
        void getMallAdList(String locate_id, String company_id);

        void getAllMerchantCouponList();

        /**
         * Unlike the platform claim, this one also names the merchant (company_id) next to the
         * store and coupon.
         */
        void getMerchantCoupon(String shop_id, String company_id, String coupons_id);
    }
}
