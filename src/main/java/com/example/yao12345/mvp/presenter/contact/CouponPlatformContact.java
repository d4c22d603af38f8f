/*
 * Interface pair for the platform coupon page. Ads, list and claim each have their own callback,
 * so the three answers are independent of each other.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;

import java.util.List;

/**
 * Platform coupons: the banner ads above them, the list, and claiming one.
 */
public interface CouponPlatformContact {

    public interface view extends BaseView {
        /**
         * The locate_id is handed back with the ads, which lets one view route several ad
         * positions.
         */
        void getMallAdListSuccess(String locate_id, List<AdvertisementModel> data);

        void getPlatformCouponListSuccess(List<CouponModel> data);

        void getPlatformCouponSuccess(String message);
    }

    public interface presenter extends BasePresenter {
        void getMallAdList(String locate_id, String company_id);

        void getPlatformCouponList();

        /**
         * Takes only the store and the coupon id; no merchant is named, unlike
         * CouponMerchantContact.
         */
        void getPlatformCoupon(String shop_id, String coupons_id);
    }
}
