/*
 * Turns each after-sale action into one Api call. Every method puts its arguments into a fresh
 * map, adds the headers from PublicParameterUtil.getHeaderMap, wraps the map with
 * formatBaseRequestParameter, and sends it through request. Its success lambda hands the result to
 * the view. The list and the detail are parsed into AfterSaleListInfo items and an
 * AfterSaleDetailInfo. Applying, cancelling and submitting logistics pass no data, only the fact
 * that they succeeded.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;

import java.util.HashMap;
import java.util.Map;

/**
 * 售后
 */
public class AfterSalePresenter extends BasePresenterImpl<AfterSaleContact.view> implements AfterSaleContact.presenter {

    public AfterSalePresenter(AfterSaleContact.view view) {
        super(view);
    }

    @Override
    public void return_apply_list(String type) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("type", type);
        // The type value goes as given; the answer is parsed into a list of AfterSaleListInfo
        // through getListData.
        request(Api.getInstance().return_apply_list(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                responseModel -> view.return_apply_list_success(getListData(responseModel, AfterSaleListInfo.class)));
    }

    @Override
    public void return_apply_info(String returnNumber) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("return_number", returnNumber);
        // One return_number gives one record, parsed into AfterSaleDetailInfo through
        // getModelData.
        request(Api.getInstance().return_apply_info(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                responseModel -> view.return_apply_info_success(getModelData(responseModel, AfterSaleDetailInfo.class)));
    }

    @Override
    public void return_apply(String orderNumber, String reason, String remark) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("order_number", orderNumber);
        parameter.put("reason", reason);
        parameter.put("remark", remark);
        // Reason and remark go unchanged; the callback ignores the response body.
        request(Api.getInstance().return_apply(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                responseModel -> view.return_applySuccess());
    }

    @Override
    public void cancel_return_apply(String returnNumber) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("return_number", returnNumber);
        // Success tells the view only that the return was cancelled; nothing is parsed from the
        // answer.
        request(Api.getInstance().cancel_return_apply(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                responseModel -> view.cancel_return_applySuccess());
    }

    @Override
    public void return_submit_logistics(String returnNumber, String logisticsName, String logisticsNumber, String remark) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("return_number", returnNumber);
        parameter.put("logistics_name", logisticsName);
        parameter.put("logistics_number", logisticsNumber);
        parameter.put("remark", remark);
        // All four logistics fields are sent as given; success passes no data back.
        request(Api.getInstance().return_submit_logistics(PublicParameterUtil.getHeaderMap(mContext), formatBaseRequestParameter(parameter)),
                responseModel -> view.return_submit_logisticsSuccess());
    }
}
