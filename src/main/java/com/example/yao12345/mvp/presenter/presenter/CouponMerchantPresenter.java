/*
 * Backs the merchant coupon screen with two requests and one hook. getAllMerchantCouponList sends
 * no keys of its own and delivers a list of CouponMerchantResponse. getMerchantCoupon claims one
 * coupon by shop, company and coupon ids and passes on only the reply's string data. showMallAds
 * is the hook that MallAdListPresenter.getMallAdList calls once a slot's ads have been parsed.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponMerchantResponse;
import com.example.yao12345.mvp.presenter.contact.CouponMerchantContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Merchant coupons grouped by merchant (mall/all_company_provide_coupons_list) and claiming one
 * (mall/get_company_coupons). The banner ads come from MallAdListPresenter.
 */
public class CouponMerchantPresenter extends MallAdListPresenter<CouponMerchantContact.view> implements CouponMerchantContact.presenter {

    public CouponMerchantPresenter(CouponMerchantContact.view view) {
        super(view);
    }

    @Override
    public void getAllMerchantCouponList() {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // An empty map is still passed through formatBaseRequestParameter, as every other call
        // here does, rather than sending no parameter map at all.
        request(Api.getInstance().getAllMerchantCoupon(headerMap, formatBaseRequestParameter(new HashMap<>())),
                response -> view.getAllMerchantCouponListSuccess(getListData(response, CouponMerchantResponse.class)));
    }

    @Override
    public void getMerchantCoupon(String shop_id, String company_id, String coupons_id) {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", shop_id);
        parameter.put("company_id", company_id);
        parameter.put("coupons_id", coupons_id);
        // All three ids are required keys of one claim. The view receives getStringData of the
        // reply, not a parsed model.
        request(Api.getInstance().getGoodsCoupon(headerMap, formatBaseRequestParameter(parameter)),
                response -> view.getMerchantCouponSuccess(getStringData(response)));
    }

    @Override
    void showMallAds(String locate_id, List<AdvertisementModel> ads) {
        // locate_id travels with the ads so that a view which asked for several slots can tell
        // which slot each list belongs to.
        view.getMallAdListSuccess(locate_id, ads);
    }
}
