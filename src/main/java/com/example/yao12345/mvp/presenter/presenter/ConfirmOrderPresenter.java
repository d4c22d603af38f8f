/*
 * Submits one order. submitOrder packs the store id, source, order type, product info and remark
 * into a string map and sends it with the headers built from mContext. On success, the reply's
 * data is read as a PayOrderSuccessBean and passed to the view's submitOrderSuccess.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;
import com.example.yao12345.mvp.presenter.contact.ConfirmOrderContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 确认订单
 */
public class ConfirmOrderPresenter extends BasePresenterImpl<ConfirmOrderContact.view> implements ConfirmOrderContact.presenter {

    public ConfirmOrderPresenter(ConfirmOrderContact.view view) {
        super(view);
    }

    @Override
    public void submitOrder(String storeId, int from, int orderType, String productInfo, String remark) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("shop_id", storeId);
        // from and orderType are ints, but the map holds only strings, so both go through
        // String.valueOf; for example, orderType 2 is sent as "2".
        parameter.put("from", String.valueOf(from));
        parameter.put("order_type", String.valueOf(orderType));
        parameter.put("product_info", productInfo);
        parameter.put("remark", remark);
        // Goes through request, not requestWithoutLoginCheck, unlike the goods-list and detail
        // lookups in the other presenters.
        request(Api.getInstance().submitOrder(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                response -> view.submitOrderSuccess(getModelData(response, PayOrderSuccessBean.class)));
    }
}
