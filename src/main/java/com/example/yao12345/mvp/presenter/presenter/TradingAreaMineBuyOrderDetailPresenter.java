/*
 * Backs the buyer's trading-area order detail screen: loading the order detail, checking and
 * performing order closing, and dealing with, agreeing to or cancelling a purchase. Each method
 * builds a parameter map, adds the shared header map from mContext, and passes the Api call plus a
 * callback to unifiedGetDataRequest. The callback does nothing once the view has detached;
 * otherwise it dismisses the loading dialog and sends a success result to the view or the response
 * to showErrorMsg. judgeTradingOrderCanClose and closeTradingOrder are separate requests, so any
 * check-before-close order has to be kept by the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineBuyOrderDetailContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class TradingAreaMineBuyOrderDetailPresenter extends BasePresenterImpl<TradingAreaMineBuyOrderDetailContact.view> implements TradingAreaMineBuyOrderDetailContact.presenter {

    public TradingAreaMineBuyOrderDetailPresenter(TradingAreaMineBuyOrderDetailContact.view view) {
        super(view);
    }

    @Override
    public void getTradingAreaOrderDetail(String way_bill_id) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.getTradingAreaOrderDetailSuccess(getModelData(responseModel,TradingAreaGoodsResponseModel.class));
                    }else{
                        showErrorMsg(responseModel);
                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("way_bill_id", way_bill_id);

        unifiedGetDataRequest(Api.getInstance().tradingAreOrderDetail(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void getTradingOrderDetail(String offer_cargo_id) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.getTradingAreaOrderDetailSuccess(getModelData(responseModel,TradingAreaGoodsResponseModel.class));
                    }else{
                        showErrorMsg(responseModel);
                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("offer_cargo_id", offer_cargo_id);

        unifiedGetDataRequest(Api.getInstance().getTradingOrderDetail(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void judgeTradingOrderCanClose(String way_bill_id) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.judgeTradingOrderCanCloseSuccess();
                    }else if(responseModel.getErrcode() == 0){
                        showErrorMsg(responseModel);
                    } else {
                        view.judgeTradingOrderCanCloseExpectFail(responseModel.getErrcode(),responseModel.getErrmsg());
                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("way_bill_id", way_bill_id);

        unifiedGetDataRequest(Api.getInstance().judgeTradingOrderCanClose(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void closeTradingOrder(String way_bill_id) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.closeTradingOrderSuccess();
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("way_bill_id", way_bill_id);

        unifiedGetDataRequest(Api.getInstance().closeTradingOrder(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void userDealSellOrder(String offer_id, String deal_status, String per_price, String number) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        // Only deal_status "1" has its payload parsed into UserAgreeBuyResponse;
                        // any other value, for example "2", or a null status passes null as the
                        // model, so the view must handle a null response. Writing
                        // "1".equals(deal_status) keeps a null status from throwing.
                        if("1".equals(deal_status)){
                            view.userDealSellOrderSuccess(getModelData(responseModel,UserAgreeBuyResponse.class),per_price,deal_status,number);
                        }else {
                            view.userDealSellOrderSuccess(null,per_price,deal_status,number);
                        }
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("offer_id", offer_id);
        parameter.put("deal_status", deal_status);
        parameter.put("per_price", per_price);
        parameter.put("number", number);

        unifiedGetDataRequest(Api.getInstance().userDealSellOrder(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void userAgreeBuy(String cargo_id, String per_price, String number) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.userAgreeBuySuccess(getModelData(responseModel,UserAgreeBuyResponse.class));
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("cargo_id", cargo_id);
        parameter.put("per_price", per_price);
        parameter.put("number", number);

        unifiedGetDataRequest(Api.getInstance().userAgreeBuy(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void userCancelBuy(String cargo_id) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.userCancelBuySuccess();
                    }else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };

        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("cargo_id", cargo_id);

        unifiedGetDataRequest(Api.getInstance().userCancelBuy(header, formatBaseRequestParameter(parameter)), consumer);
    }
}
