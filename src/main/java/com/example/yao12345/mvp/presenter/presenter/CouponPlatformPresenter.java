/*
 * Backs the platform coupon screen with two requests and one hook. getPlatformCouponList sends no
 * keys of its own and delivers a list of CouponModel. getPlatformCoupon claims one coupon by shop
 * and coupon id, with no company id, unlike the merchant claim. showMallAds forwards ads parsed by
 * MallAdListPresenter to the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.CouponPlatformContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Platform coupons (mall/sys_provide_coupons_list) and claiming one (mall/get_sys_coupons). The
 * banner ads come from MallAdListPresenter.
 */
public class CouponPlatformPresenter extends MallAdListPresenter<CouponPlatformContact.view> implements CouponPlatformContact.presenter {

    public CouponPlatformPresenter(CouponPlatformContact.view view) {
        super(view);
    }

    @Override
    public void getPlatformCouponList() {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // The empty map still goes through formatBaseRequestParameter, matching the other
        // requests.
        request(Api.getInstance().getAllPlatformCoupon(headerMap, formatBaseRequestParameter(new HashMap<>())),
                response -> view.getPlatformCouponListSuccess(getListData(response, CouponModel.class)));
    }

    @Override
    public void getPlatformCoupon(String shop_id, String coupons_id) {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", shop_id);
        parameter.put("coupons_id", coupons_id);
        // Only the reply's string data reaches getPlatformCouponSuccess; no model is parsed.
        request(Api.getInstance().getPlatformCoupon(headerMap, formatBaseRequestParameter(parameter)),
                response -> view.getPlatformCouponSuccess(getStringData(response)));
    }

    @Override
    void showMallAds(String locate_id, List<AdvertisementModel> ads) {
        // Passes locate_id on with the ads so that each list can be matched to its slot.
        view.getMallAdListSuccess(locate_id, ads);
    }
}
