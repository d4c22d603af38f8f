/*
 * Interface pair for the user's coupons, fetched by status.
 */
package com.example.yao12345.mvp.presenter.contact;

import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.mvpbase.BaseView;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;

import java.util.List;

/**
 * The user's own coupons: status "1" = usable, "2" = used or expired.
 */
public interface MyCouponContact {

    public interface view extends BaseView {
        /**
         * The status comes back with the list, so one view can fill the "1" and "2" tabs from one
         * callback.
         */
        void getMineCouponListSuccess(String status, List<CouponModel> data);
    }

    public interface presenter extends BasePresenter {
        void getMineCouponList(String status);
    }
}
