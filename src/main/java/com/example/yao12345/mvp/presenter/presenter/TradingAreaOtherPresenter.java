/*
 * Fetches another user's profile and two lists of their dynamics, sends focus requests, and runs
 * three per-waybill permission checks, reporting each result to the attached view. Every public
 * method follows the same order. It builds a Consumer for the reply, takes headers from
 * PublicParameterUtil.getHeaderMap(mContext), fills a String map of fields, gets an Observable
 * from the shared Api instance and passes both to unifiedGetDataRequest. The callbacks touch the
 * view only while isViewAttached() is true, so a reply that arrives after that check turns false
 * is dropped. Parameters captured by a callback, such as a TextView or a list item, are handed
 * back to the view unchanged on success.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.widget.TextView;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaOtherContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Declares no fields of its own: view and mContext are used below without being declared here, so
 * they come from BasePresenterImpl, which receives the view through the constructor.
 */
public class TradingAreaOtherPresenter extends BasePresenterImpl<TradingAreaOtherContact.view> implements TradingAreaOtherContact.presenter {

    public TradingAreaOtherPresenter(TradingAreaOtherContact.view view) {
        super(view);
    }

    @Override
    public void getOtherInfo(String othersId) {
        // The loading dialog is dismissed before the result is checked, so it closes on success
        // and failure alike. checkResponseLoginState runs on every reply before isReturnOk chooses
        // between parsing one TradingAreaUserResponseModel and calling showErrorMsg.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.getOtherInfoSuccess(getModelData(response,TradingAreaUserResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        // Only others_id is sent. This map goes to the Api as it is, whereas the focus and waybill
        // calls below first wrap theirs with formatBaseRequestParameter.
        map.put("others_id",othersId);
        Observable observable = Api.getInstance().getOtherInfo(headersMap,map);
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getOtherDynamicList(String othersId, String dynamicId, String limit) {
        // Handles the reply the same way as getOtherInfo, except that getListData parses the
        // payload as a list of TradingAreaDynamicResponseModel.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.getOtherDynamicListSuccess(getListData(response,TradingAreaDynamicResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("others_id",othersId);
        // dynamic_id and limit are put into the map as given, with no default or check here. A
        // null argument becomes a null value in the HashMap rather than being left out.
        map.put("dynamic_id", dynamicId);
        map.put("limit", limit);
        Observable observable = Api.getInstance().getOtherDynamicList(headersMap,map);
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getOtherDynamicLikeList(String othersId, String dynamicId, String limit) {
        // Takes the same fields and parses the same list type as getOtherDynamicList, differing
        // only in the Api endpoint and the view callback it reaches.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.getOtherDynamicLikeListSuccess(getListData(response,TradingAreaDynamicResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("others_id",othersId);
        map.put("dynamic_id", dynamicId);
        map.put("limit", limit);
        Observable observable = Api.getInstance().getOtherDynamicLikeList(headersMap,map);
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void focusDynamic(TextView tv_attention, String focusId, String focus_type) {
        // Unlike the three fetches above, this callback does not call checkResponseLoginState. On
        // success it parses nothing from the reply and passes back the caller's tv_attention and
        // focus_type, so the view updates the same TextView that started the request.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.focusDynamicSuccess(tv_attention, focus_type);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("focus_id",focusId);
        map.put("focus_type",focus_type);
        // The map is wrapped by formatBaseRequestParameter before it reaches the Api. The fetch
        // methods above pass their maps unwrapped.
        Observable observable = Api.getInstance().focusDynamic(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void getMerchantCanSell(String wayBillId, TradingAreaDynamicResponseModel item) {
        // Has three outcomes. An ok reply passes the caller's item to getMerchantCanSellSuccess. A
        // failed reply with errcode 0 goes to the generic showErrorMsg. Any other errcode, for
        // example 1 with its errmsg, goes to getMerchantCanSellExpectFail so the view can handle
        // that specific code.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.getMerchantCanSellSuccess(item);
                    } else {
                        if (response.getErrcode() == 0){
                            showErrorMsg(response);
                        }else {
                            view.getMerchantCanSellExpectFail(response.getErrcode(),response.getErrmsg());
                        }

                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("way_bill_id", wayBillId);
        Observable observable = Api.getInstance().getMerchantCanSell(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void userCanBuy(String wayBillId, TradingAreaDynamicResponseModel item) {
        // Uses the same three-way split as getMerchantCanSell, routed to userCanBuySuccess or
        // userCanBuyExpectFail. Like the other waybill checks, it sends only way_bill_id.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.userCanBuySuccess(item);
                    } else {
                        if (response.getErrcode() == 0){
                            showErrorMsg(response);
                        }else {
                            view.userCanBuyExpectFail(response.getErrcode(),response.getErrmsg());
                        }
                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("way_bill_id", wayBillId);
        Observable observable = Api.getInstance().userCanBuy(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }

    @Override
    public void judgeOtherOrderCanSee(String wayBillId, TradingAreaDynamicResponseModel item) {
        // Uses the same three-way split again. The TradingAreaDynamicResponseModel passed in is
        // not sent to the server; it is only returned to the view on success.
        Consumer subscriber = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.judgeOtherOrderCanSeeSuccess(item);
                    } else {
                        if (response.getErrcode() == 0){
                            showErrorMsg(response);
                        }else {
                            view.judgeOtherOrderCanSeeExpectFail(response.getErrcode(),response.getErrmsg());
                        }

                    }
                }
            }
        };

        HashMap<String,String> headersMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("way_bill_id", wayBillId);
        Observable observable = Api.getInstance().judgeOtherOrderCanSee(headersMap,formatBaseRequestParameter(map));
        unifiedGetDataRequest(observable,subscriber);
    }
}
