/*
 * Sends order-detail lookups and deal actions for a trading-area sell order to the server, and
 * reports each result back to the view. Every public method follows one path. It builds a Consumer
 * for the reply, reads common headers from mContext, and puts its arguments into a string map. It
 * then passes that map through formatBaseRequestParameter, gets the matching Observable from the
 * Api singleton, and hands the Observable and the Consumer to unifiedGetDataRequest. Each callback
 * acts only while isViewAttached() holds, and it dismisses the loading dialog before calling a
 * success method on the view or showErrorMsg.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.data.bean.trading.UserAgreeBuyResponse;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineSellOrderDetailContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields of its own, and view, mContext and the helpers come from BasePresenterImpl. Each
 * method is therefore a single request whose reply is handled independently, and the methods can
 * be called in any order.
 */
public class TradingAreaMineSellOrderDetailPresenter extends BasePresenterImpl<TradingAreaMineSellOrderDetailContact.view> implements TradingAreaMineSellOrderDetailContact.presenter {
    public TradingAreaMineSellOrderDetailPresenter(TradingAreaMineSellOrderDetailContact.view mView) {
        super(mView);
    }

    @Override
    public void getTradingAreaOrderDetail(String wayBillId) {
       // Handles the reply passed along by unifiedGetDataRequest. When isViewAttached() is false
       // the whole body is skipped, including dismissing the dialog, so no view method is called.
       Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
           @Override
           public void accept(ResponseModel model) throws Exception {
               if (isViewAttached()){
                   // The dialog is dismissed before the success/failure branch, so it closes in
                   // both outcomes.
                   view.dismissLoadingDialog();
                   if (isReturnOk(model)){
                       // On success the payload is read as TradingAreaGoodsResponseModel and given
                       // to the view as returned by getModelData.
                       TradingAreaGoodsResponseModel data = getModelData(model, TradingAreaGoodsResponseModel.class);
                       view.getTradingAreaOrderDetailSuccess(data);
                   }else{
                       // showErrorMsg receives the whole model, so any message shown comes from
                       // the reply rather than being chosen here.
                       showErrorMsg(model);
                   }
               }
           }
       };
        // Headers come from mContext and are passed to the Api call separately from the body map
        // built below.
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        // The body carries only way_bill_id. A null wayBillId is stored as is, since HashMap
        // accepts null values.
        mapRequestParameter.put("way_bill_id",wayBillId);
        // The Api method receives the result of formatBaseRequestParameter, not
        // mapRequestParameter itself.
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().tradingAreOrderDetail(headerMap,jsonParam);

        // The Consumer above is not invoked here directly; unifiedGetDataRequest receives it
        // together with the Observable.
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Uses the same flow and the same view callback as getTradingAreaOrderDetail, but sends
     * offer_cargo_id to getTradingOrderDetail. The view cannot tell from
     * getTradingAreaOrderDetailSuccess which of the two requests produced the data.
     */
    @Override
    public void getTradingOrderDetail(String offer_cargo_id) {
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
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("offer_cargo_id",offer_cargo_id);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().getTradingOrderDetail(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Asks whether the order for way_bill_id may be closed. Success carries no payload, only the
     * server's acceptance.
     */
    @Override
    public void judgeTradingOrderCanClose(String way_bill_id) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        view.judgeTradingOrderCanCloseSuccess();
                    }else{
                        // Failures are split by error code. Errcode 0 goes to the generic
                        // showErrorMsg, and any other code is passed with its message so the view
                        // can react to that code. For example, errcode 0 shows the message, while
                        // errcode 3 calls judgeTradingOrderCanCloseExpectFail(3, errmsg).
                        if (model.getErrcode()==0){
                            showErrorMsg(model);
                        }else {
                            view.judgeTradingOrderCanCloseExpectFail(model.getErrcode(),model.getErrmsg());
                        }
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("way_bill_id",way_bill_id);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().judgeTradingOrderCanClose(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Closes the order identified by way_bill_id. Success calls closeTradingOrderSuccess with no
     * payload, and failure has no errcode split.
     */
    @Override
    public void closeTradingOrder(String way_bill_id) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        view.closeTradingOrderSuccess();
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("way_bill_id",way_bill_id);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().closeTradingOrder(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Sends a decision on a sell offer with its price and quantity. The callback captures the four
     * arguments and passes them back to the view, so the view learns which values it sent without
     * storing them itself.
     */
    @Override
    public void userDealSellOrder(String offer_id, String deal_status, String per_price, String number) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){

                        // Only deal_status "1" reads a UserAgreeBuyResponse from the reply. Any
                        // other value gives the view null data, including null, which "1".equals
                        // handles without throwing. For example, deal_status "2" yields
                        // userDealSellOrderSuccess(null, per_price, "2", number).
                        if ("1".equals(deal_status)){
                            UserAgreeBuyResponse data = getModelData(model, UserAgreeBuyResponse.class);
                            view.userDealSellOrderSuccess(data, per_price, deal_status, number);
                        }else {
                            view.userDealSellOrderSuccess(null, per_price, deal_status, number);
                        }
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // All four values go in as strings under snake_case keys, and none is checked for null or
        // empty before the map is formatted and sent.
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("offer_id",offer_id);
        mapRequestParameter.put("deal_status",deal_status);
        mapRequestParameter.put("per_price",per_price);
        mapRequestParameter.put("number",number);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().userDealSellOrder(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Uses the same flow as userDealSellOrder, but the key is cargo_id, the request goes to
     * merchantDealBuy, and results are reported through merchantDealBuySuccess.
     */
    @Override
    public void merchantDealBuy(String cargo_id, String deal_status, String per_price, String number) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){

                        // As in userDealSellOrder, the reply is parsed only for deal_status "1".
                        // Otherwise merchantDealBuySuccess receives null data, and the other three
                        // values are still passed.
                        if ("1".equals(deal_status)){
                            UserAgreeBuyResponse data = getModelData(model, UserAgreeBuyResponse.class);
                            view.merchantDealBuySuccess(data, per_price, deal_status, number);
                        }else {
                            view.merchantDealBuySuccess(null, per_price, deal_status, number);
                        }
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("cargo_id",cargo_id);
        mapRequestParameter.put("deal_status",deal_status);
        mapRequestParameter.put("per_price",per_price);
        mapRequestParameter.put("number",number);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().merchantDealBuy(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Sends cargo_id, per_price and number. Unlike the deal methods, a successful reply is always
     * parsed as UserAgreeBuyResponse, and price and quantity are not passed back to the view.
     */
    @Override
    public void userAgreeBuy(String cargo_id, String per_price, String number) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        UserAgreeBuyResponse data = getModelData(model, UserAgreeBuyResponse.class);
                        view.userAgreeBuySuccess(data);
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("cargo_id",cargo_id);
        mapRequestParameter.put("per_price",per_price);
        mapRequestParameter.put("number",number);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().userAgreeBuy(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Sends only cargo_id, and a successful reply produces userCancelBuySuccess without data.
     */
    @Override
    public void userCancelBuy(String cargo_id) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        view.userCancelBuySuccess();
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("cargo_id",cargo_id);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().userCancelBuy(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Sends only offer_id, and success reports merchantAgreePriceSuccess with no payload.
     */
    @Override
    public void merchantAgreePrice(String offer_id) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        view.merchantAgreePriceSuccess();
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("offer_id",offer_id);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().merchantAgreePrice(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Sends a price and quantity for offer_id. On success the view gets back the per_price and
     * number it passed, not values read from the reply.
     */
    @Override
    public void merchantSecondSell(String offer_id, String per_price, String number) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        view.merchantSecondSellSuccess(per_price, number);
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("offer_id",offer_id);
        mapRequestParameter.put("per_price",per_price);
        mapRequestParameter.put("number",number);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().merchantSecondSell(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }

    /**
     * Sends offer_id to merchantCancelSell. Any failure goes to showErrorMsg, with no errcode
     * split like the one in judgeTradingOrderCanClose.
     */
    @Override
    public void merchantCancelSell(String offer_id) {
        Consumer<ResponseModel> obsConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel model) throws Exception {
                if (isViewAttached()){
                    view.dismissLoadingDialog();
                    if (isReturnOk(model)){
                        view.merchantCancelSellSuccess();
                    }else{
                        showErrorMsg(model);
                    }
                }
            }
        };
        final Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String > mapRequestParameter =new HashMap<>();
        mapRequestParameter.put("offer_id",offer_id);
        final Map<String, String> jsonParam=formatBaseRequestParameter(mapRequestParameter);
        final Observable<ResponseModel> observable= Api.getInstance().merchantCancelSell(headerMap,jsonParam);
        unifiedGetDataRequest(observable, obsConsumer);
    }
}
