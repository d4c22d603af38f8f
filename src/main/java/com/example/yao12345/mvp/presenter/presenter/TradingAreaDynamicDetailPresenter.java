/*
 * Drives the trading-circle post detail screen. It loads a post, deletes or reports it, likes it,
 * follows via focusDynamic, and runs three pre-checks for selling, buying or viewing another
 * order. Each method builds a Consumer, puts its ids into a parameter map, passes the map through
 * formatBaseRequestParameter and starts the call with unifiedGetDataRequest. Responses are ignored
 * once the view has detached; otherwise the loading dialog is closed before success or error is
 * reported. Widgets and the post item passed in by the caller are not touched here: they are only
 * captured and handed back in the success callback, so the view knows which row to update.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaDynamicDetailContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易圈动态详情页面
 */

public class TradingAreaDynamicDetailPresenter extends BasePresenterImpl<TradingAreaDynamicDetailContact.view> implements TradingAreaDynamicDetailContact.presenter {

    public TradingAreaDynamicDetailPresenter(TradingAreaDynamicDetailContact.view view) {
        super(view);
    }

    @Override
    public void getDynamicDetailInfo(String dynamicId) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                        // The post is parsed as one TradingAreaDynamicResponseModel object rather
                        // than as a list.
                        view.getDynamicDetailInfoSuccess(getModelData( value,TradingAreaDynamicResponseModel.class));
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("dynamic_id", dynamicId);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().getDynamicDetailInfo(headerMap, parmMap), consumer);
    }

    @Override
    public void deleteDynamicDetailInfo(String dynamicId) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                        // A successful delete carries no data; the view is only told that it
                        // worked.
                        view.deleteDynamicDetailInfoSuccess();
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("dynamic_id", dynamicId);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().deleteDynamic(headerMap, parmMap), consumer);
    }

    @Override
    public void reportDynamic(String dynamicId) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                        view.reportDynamicSuccess();
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        // Reporting sends only the post id, with no reason text.
        parmMap.put("dynamic_id", dynamicId);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().reportDynamic(headerMap, parmMap), consumer);
    }

    @Override
    public void likeDynamicLike(ImageView iv_like, TextView tv_like, String dynamicId, String like_type) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                        // iv_like, tv_like and like_type are echoed back from the call's
                        // arguments, not read from the response, so the view updates the same
                        // widgets it passed in, using the like_type it asked for.
                        view.likeDynamicLikeSuccess(iv_like, tv_like, like_type);
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("dynamic_id", dynamicId);
        parmMap.put("like_type", like_type);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().likeDynamicLike(headerMap, parmMap), consumer);
    }

    @Override
    public void focusDynamic(TextView tv_attention, String focusId, String focus_type) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                        // As with likes, tv_attention and focus_type come from the caller and are
                        // returned unchanged on success.
                        view.focusDynamicSuccess(tv_attention, focus_type);
                    } else {
                        showErrorMsg(value);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        // The followed id goes under focus_id, a different key from the dynamic_id used by the
        // other calls here.
        parmMap.put("focus_id", focusId);
        parmMap.put("focus_type", focus_type);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().focusDynamic(headerMap, parmMap), consumer);
    }

    @Override
    public void getMerchantCanSell(String wayBillId, TradingAreaDynamicResponseModel item) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Three outcomes are possible. An ok reply passes the caller's item back. A
                    // reply that is not ok but has errcode 0 gets the generic error message. Any
                    // other errcode goes to getMerchantCanSellExpectFail with its code and
                    // message, so the view can react to that specific case.
                    if (isReturnOk(value)) {
                        view.getMerchantCanSellSuccess(item);
                    }else if(value.getErrcode()==0){
                        showErrorMsg(value);
                    }else{
                        view.getMerchantCanSellExpectFail(value.getErrcode(),value.getErrmsg());
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("way_bill_id", wayBillId);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().getMerchantCanSell(headerMap, parmMap), consumer);
    }


    @Override
    public void userCanBuy(String wayBillId, TradingAreaDynamicResponseModel item) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                        // Uses the same three-way split as getMerchantCanSell; on success the item
                        // argument is returned untouched, so the view continues with the post it
                        // checked.
                        view.userCanBuySuccess(item);
                    }else if(value.getErrcode()==0){
                        showErrorMsg(value);
                    }else{
                        view.userCanBuyExpectFail(value.getErrcode(),value.getErrmsg());
                    }
                }
             }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("way_bill_id", wayBillId);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().userCanBuy(headerMap, parmMap), consumer);
    }

    @Override
    public void judgeOtherOrderCanSee( String wayBillId, TradingAreaDynamicResponseModel item) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel value) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(value)) {
                        // Same split again: ok returns the item, errcode 0 shows the generic
                        // message, and any other errcode is passed to
                        // judgeOtherOrderCanSeeExpectFail.
                        view.judgeOtherOrderCanSeeSuccess(item);
                    }else if(value.getErrcode()==0){
                        showErrorMsg(value);
                    }else{
                        view.judgeOtherOrderCanSeeExpectFail(value.getErrcode(),value.getErrmsg());
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parmMap = new HashMap<>();
        // Like the other two checks, only way_bill_id is sent; the item itself never goes to the
        // server.
        parmMap.put("way_bill_id", wayBillId);
        parmMap = formatBaseRequestParameter(parmMap);
        unifiedGetDataRequest(Api.getInstance().judgeOtherOrderCanSee(headerMap, parmMap), consumer);
    }
}
