package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.presenter.contact.MyCouponContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.functions.Consumer;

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
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.getMineCouponListSuccess(status, getListData(response, CouponModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("status", status);
        unifiedGetDataRequest(Api.getInstance().getMineCouponList(headerMap, formatBaseRequestParameter(parameter)), consumer);
    }
}
