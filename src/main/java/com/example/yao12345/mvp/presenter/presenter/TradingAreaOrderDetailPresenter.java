/*
 * Loads a trading-area order's details and checks, for a way_bill_id, whether selling or buying is
 * allowed, reporting each outcome to the view. Each method builds a reply Consumer, reads headers
 * from mContext, and wraps a one-key way_bill_id map with formatBaseRequestParameter. It then gets
 * the Observable from the Api singleton and passes both to unifiedGetDataRequest. Callbacks act
 * only while isViewAttached() holds, and they dismiss the loading dialog before branching.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaOrderDetailContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class TradingAreaOrderDetailPresenter extends BasePresenterImpl<TradingAreaOrderDetailContact.view> implements TradingAreaOrderDetailContact.presenter {
    public TradingAreaOrderDetailPresenter(TradingAreaOrderDetailContact.view mView) {
        super(mView);
    }

    /**
     * Sends way_bill_id to tradingAreOrderDetail and, on success, parses the payload as
     * TradingAreaGoodsResponseModel for getTradingAreaOrderDetailSuccess.
     */
    @Override
    public void getTradingAreaOrderDetail(String wayBillId) {
       Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
           @Override
           public void accept(ResponseModel model) throws Exception {
               if (isViewAttached()){
                   view.dismissLoadingDialog();
                   if (isReturnOk(model)){
                       TradingAreaGoodsResponseModel data = getModelData(model, TradingAreaGoodsResponseModel.class);
                       view.getTradingAreaOrderDetailSuccess(data);
                   }else{
                       showErrorMsg(model);
                   }
               }
           }
       };
        // Headers come from mContext and travel separately from the body map.
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("way_bill_id",wayBillId);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().tradingAreOrderDetail(headerMap,jsonParam);

        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * The item argument is never sent to the server. The callback captures it and hands it back to
     * getMerchantCanSellSuccess, so the view receives the item it asked about once the check
     * succeeds.
     */
    @Override
    public void getMerchantCanSell(String way_bill_id, TradingAreaDynamicResponseModel item) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        view.getMerchantCanSellSuccess(item);
                    }else{
                        // Errcode 0 falls back to showErrorMsg. Any nonzero code, for example 2,
                        // goes with errmsg to getMerchantCanSellExpectFail(2, errmsg).
                        if (model.getErrcode()==0){
                            showErrorMsg(model);
                        }else {
                            view.getMerchantCanSellExpectFail(model.getErrcode(),model.getErrmsg());
                        }
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("way_bill_id",way_bill_id);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().getMerchantCanSell(headerMap,jsonParam);

        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Mirrors getMerchantCanSell for buying. It sends way_bill_id to userCanBuy and passes item
     * back to userCanBuySuccess. A nonzero errcode goes to userCanBuyExpectFail, and errcode 0
     * goes to showErrorMsg.
     */
    @Override
    public void userCanBuy(String way_bill_id, TradingAreaDynamicResponseModel item) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        view.userCanBuySuccess(item);
                    }else{
                        if (model.getErrcode()==0){
                            showErrorMsg(model);
                        }else {
                            view.userCanBuyExpectFail(model.getErrcode(),model.getErrmsg());
                        }
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("way_bill_id",way_bill_id);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().userCanBuy(headerMap,jsonParam);

        unifiedGetDataRequest(observable, obsConsumer);
    }
}
