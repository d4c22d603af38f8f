/*
 * Fetches logistics tracking for either an order or a return. Each public method sends one number
 * under its own key and hands off to the private request overload. That overload parses a
 * LogisticsInfo and calls getLogisticsSuccess, so the view receives the same type from both
 * sources.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.order.LogisticsInfo;
import com.example.yao12345.mvp.presenter.contact.LogisticsContact;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流详情
 */
public class LogisticsPresenter extends BasePresenterImpl<LogisticsContact.view> implements LogisticsContact.presenter {

    public LogisticsPresenter(LogisticsContact.view view) {
        super(view);
    }

    @Override
    public void getOrderLogistics(String orderNumber) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        // Keyed order_number. The return variant differs only in its key and API method.
        request(Api.getInstance().getOrderLogistics(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)));
    }

    @Override
    public void getReturnLogistics(String returnNumber) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("return_number", returnNumber);
        // Keyed return_number, and sent to the return-order API method.
        request(Api.getInstance().return_order_logistics_info(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)));
    }

    private void request(Observable<ResponseModel> observable) {
        // Sent without a login check, with one callback for both sources.
        requestWithoutLoginCheck(observable, response -> view.getLogisticsSuccess(getModelData(response, LogisticsInfo.class)));
    }
}
