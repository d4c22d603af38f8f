/*
 * Submits a merchant's sell offer or a user's buy for one waybill at a given unit price and
 * quantity, then tells the attached view whether it worked. Both methods build the same three
 * parameters, run them through formatBaseRequestParameter and hand the Api call with its consumer
 * to unifiedGetDataRequest. The consumers do nothing once the view has detached; otherwise they
 * close the loading dialog and then either report success or show the server's error message.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;
import com.example.yao12345.mvp.presenter.contact.TradingAreaDynamicBuyOrSellContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易圈买单卖单详情页面
 */

public class TradingAreaDynamicBuyOrSellPresenter extends BasePresenterImpl<TradingAreaDynamicBuyOrSellContact.view> implements TradingAreaDynamicBuyOrSellContact.presenter {

    public TradingAreaDynamicBuyOrSellPresenter(TradingAreaDynamicBuyOrSellContact.view view) {
        super(view);
    }

    @Override
    public void merchantSell(String wayBillId,String perPrice, String number) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                        view.merchantSellSuccess();
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        // The keys way_bill_id, per_price and number are the same ones userBuy sends; all three
        // values go out as strings without any check.
        parmMap.put("way_bill_id",wayBillId);
        parmMap.put("per_price", perPrice);
        parmMap.put("number", number);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().merchantSell(headerMap, parmMap), consumer);
    }

    @Override
    public void userBuy(String wayBillId, String perPrice, String number,boolean hasModelBack) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                       // hasModelBack decides whether the response body is parsed into
                       // UserAgreeBuyResponse; when it is false, userBuySuccess is called with
                       // null, so the view must accept a null argument.
                       if(hasModelBack){
                           view.userBuySuccess(getModelData(value,UserAgreeBuyResponse.class));
                       }else{
                           view.userBuySuccess(null);
                       }
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("way_bill_id", wayBillId);
        parmMap.put("per_price", perPrice);
        parmMap.put("number", number);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().userBuy(headerMap, parmMap), consumer);
    }
}
