/*
 * Fetches the user's coupons of one status and gives them to the view tagged with that status.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.MyCouponContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;
import java.util.Map;

/**
 * The user's coupons of one status (mall/my_coupons_list).
 */
public class MyCouponPresenter extends BasePresenterImpl<MyCouponContact.view> implements MyCouponContact.presenter {

    public MyCouponPresenter(MyCouponContact.view view) {
        super(view);
    }

    @Override
    public void getMineCouponList(final String status) {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("status", status);
        request(Api.getInstance().getMineCouponList(headerMap, formatBaseRequestParameter(parameter)),
                response -> view.getMineCouponListSuccess(status, getListData(response, CouponModel.class)));
    }
}
