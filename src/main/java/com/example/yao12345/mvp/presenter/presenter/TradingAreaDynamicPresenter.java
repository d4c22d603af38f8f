/*
 * Drives the trading-area feed screen: loading feed entries and the top order list, following,
 * liking, sharing and reporting entries, and checking whether a waybill can be sold, bought or
 * viewed. Each method packs its arguments into a string parameter map, adds the shared header map
 * built from mContext, and passes the Api call plus a response callback to unifiedGetDataRequest.
 * Every callback first checks that the view is still attached, so a response arriving after the
 * view has gone is dropped, and then dismisses the loading dialog before routing success or
 * failure. Widgets and items handed to a request are captured by its callback and given back
 * unchanged, so the view can update the exact row that started it.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicTopResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaDynamicContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * view and mContext are not declared in this class; they come from BasePresenterImpl, which
 * receives the view through the constructor. The class adds no fields of its own, so concurrent
 * requests share nothing here but the base state.
 */
public class TradingAreaDynamicPresenter extends BasePresenterImpl<TradingAreaDynamicContact.view> implements TradingAreaDynamicContact.presenter {
    public TradingAreaDynamicPresenter(TradingAreaDynamicContact.view view) {
        super(view);
    }

    @Override
    public void getDynamicList(String type, String dynamic_id, String limit) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                // Without this guard, a response that lands after the screen detached would call
                // into a view that is no longer showing.
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        // getListData converts the response payload into
                        // TradingAreaDynamicResponseModel items; the raw List cast is what lets
                        // that result reach the view's typed callback.
                        view.getDynamicListSuccess((List) getListData(responseModel, TradingAreaDynamicResponseModel.class));
                    } else {
                        // The view gets no failure callback for the list; a non-ok response only
                        // goes to the base class's generic error display.
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap();
        parameter.put("type", type);
        parameter.put("dynamic_id", dynamic_id);
        parameter.put("limit", limit);

        unifiedGetDataRequest(Api.getInstance().getDynamicList(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void focusDynamic(TextView tv_attention, String focus_id, String focus_type) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.focusDynamicSuccess(tv_attention,focus_type);
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap();
        parameter.put("focus_id", focus_id);
        parameter.put("focus_type", focus_type);

        unifiedGetDataRequest(Api.getInstance().focusDynamic(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void likeDynamicLike(ImageView iv_like,TextView tv_like,String dynamic_id, String like_type) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.likeDynamicLikeSuccess(iv_like,tv_like,like_type);
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap();
        parameter.put("dynamic_id", dynamic_id);
        parameter.put("like_type",like_type);

        unifiedGetDataRequest(Api.getInstance().likeDynamicLike(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void shareDynamic(String dynamic_id) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.shareDynamicSuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap();
        parameter.put("dynamic_id", dynamic_id);

        unifiedGetDataRequest(Api.getInstance().shareDynamic(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void reportDynamic(String dynamic_id) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.reportDynamicSuccess();
                    } else {
                        showErrorMsg(responseModel);
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap();
        parameter.put("dynamic_id", dynamic_id);

        unifiedGetDataRequest(Api.getInstance().reportDynamic(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void getMerchantCanSell(String way_bill_id, TradingAreaDynamicResponseModel item) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.getMerchantCanSellSuccess(item);
                    } else if(responseModel.getErrcode() == 0){
                        showErrorMsg(responseModel);
                    }else{
                        view.getMerchantCanSellExpectFail(responseModel.getErrcode(),responseModel.getErrmsg());
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap();
        parameter.put("way_bill_id", way_bill_id);

        unifiedGetDataRequest(Api.getInstance().getMerchantCanSell(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void userCanBuy(String way_bill_id, TradingAreaDynamicResponseModel item) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.userCanBuySuccess(item);
                    } else if(responseModel.getErrcode() == 0){
                        showErrorMsg(responseModel);
                    }else{
                        view.userCanBuyExpectFail(responseModel.getErrcode(),responseModel.getErrmsg());
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap();
        parameter.put("way_bill_id", way_bill_id);

        unifiedGetDataRequest(Api.getInstance().userCanBuy(header, formatBaseRequestParameter(parameter)), consumer);
    }

    @Override
    public void judgeOtherOrderCanSee(String way_bill_id, TradingAreaDynamicResponseModel item) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(responseModel)) {
                        view.judgeOtherOrderCanSeeSuccess(item);
                    } else if(responseModel.getErrcode() == 0){
                        showErrorMsg(responseModel);
                    }else{
                        view.judgeOtherOrderCanSeeExpectFail(responseModel.getErrcode(),responseModel.getErrmsg());
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap();
        parameter.put("way_bill_id", way_bill_id);

        unifiedGetDataRequest(Api.getInstance().judgeOtherOrderCanSee(header, formatBaseRequestParameter(parameter)),
                consumer);
    }

    @Override
    public void getTopOrderList(String page, String limit) {
        Consumer consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseModel) throws Exception {
                if(isViewAttached()){
                    view.dismissLoadingDialog();
                    if(isReturnOk(responseModel)){
                        view.getTopOrderListSuccess((List) getListData(responseModel,"list",TradingAreaDynamicTopResponseModel.class));
                    }else{
                        view.getTopOrderListFail(responseModel.getErrmsg());
                    }
                }
            }
        };
        Map<String, String> header = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("page",page);
        parameter.put("limit",limit);

        unifiedGetDataRequest(Api.getInstance().getTopOrderList(header, formatBaseRequestParameter(parameter)),
                consumer);
    }
}
