/*
 * Loads the data for the trading-area personal page: dynamics, likes, waybill dynamics, fans,
 * follows, user info and the message center, and also sends follow actions. Each method builds an
 * anonymous Consumer, reads the header map from mContext, fills a request map where there is one,
 * gets an Observable from Api and hands both to unifiedGetDataRequest. Callbacks act only while
 * isViewAttached is true and dismiss the loading dialog first. They then pass a parsed list or
 * model to a matching Success method. Every method except getUserInfo calls showErrorMsg on a
 * non-OK response.
 */
package com.example.yao12345.mvp.presenter.presenter;

import android.widget.TextView;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.message.MessageCenterResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaDynamicResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaUserResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

/**
 * Declares no fields of its own, so each request is built only from its arguments plus the header
 * map taken from mContext.
 */
public class TradingAreaMinePresenter extends BasePresenterImpl<TradingAreaMineContact.view> implements TradingAreaMineContact.presenter {

    public TradingAreaMinePresenter(TradingAreaMineContact.view view) {
        super(view);
    }


    /**
     * Sends year, dynamic_id and limit as given, without formatBaseRequestParameter, and parses
     * each item as TradingAreaDynamicResponseModel.
     */
    @Override
    public void getMineDynamicList(String year, String dynamicId, String limit) {
        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                // A response that arrives after the view has detached produces no view call at
                // all.
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // 检查超时的方法
                    checkResponseLoginState(response);
                    // checkResponseLoginState runs before the OK test, so failing responses pass
                    // through it too.
                    if (isReturnOk(response)) {
                        // 将返回的data转化为list
                        List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModelList = getListData(response, TradingAreaDynamicResponseModel.class);
                        // 回调成功
                        view.getMineDynamicListSuccess(tradingAreaDynamicResponseModelList);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        // 构造一个车市exApi网络请求对象
        Observable<ResponseModel> myObservable;

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        // HashMap accepts null values, so a null argument is stored as a null entry rather than
        // rejected here.
        requestMap.put("year", year);
        requestMap.put("dynamic_id", dynamicId);
        requestMap.put("limit", limit);

        // 1.依据请求传入的参数，补充好postMap
        myObservable = Api.getInstance().getMineDynamicList(headerMap, requestMap);

        // The consumer is not run here. It runs only when unifiedGetDataRequest delivers a
        // response to it.
        unifiedGetDataRequest(myObservable, myConsumer);

    }

    /**
     * Follows the same flow as getMineDynamicList with the same item class, but the first key is
     * show_type and the result goes to getMineLikeListSuccess.
     */
    @Override
    public void getMineLikeList(String show_type, String dynamicId, String limit) {
        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // 检查超时的方法
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        // 将返回的data转化为list
                        List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModelList = getListData(response, TradingAreaDynamicResponseModel.class);
                        // 回调成功
                        view.getMineLikeListSuccess(tradingAreaDynamicResponseModelList);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        // 构造一个车市exApi网络请求对象
        Observable<ResponseModel> myObservable;

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();

        requestMap.put("show_type", show_type);
        requestMap.put("dynamic_id", dynamicId);
        requestMap.put("limit", limit);

        // 1.依据请求传入的参数，补充好postMap
        myObservable = Api.getInstance().getMineLikeList(headerMap, requestMap);

        unifiedGetDataRequest(myObservable, myConsumer);

    }

    /**
     * Also mirrors getMineDynamicList, except that the first key is way_bill_type and the result
     * goes to getMineWayBillDynamicListSuccess.
     */
    @Override
    public void getMineWayBillDynamicList(String way_bill_type, String dynamicId, String limit) {
        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // 检查超时的方法
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        // 将返回的data转化为list
                        List<TradingAreaDynamicResponseModel> tradingAreaDynamicResponseModelList = getListData(response, TradingAreaDynamicResponseModel.class);
                        // 回调成功
                        view.getMineWayBillDynamicListSuccess(tradingAreaDynamicResponseModelList);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        // 构造一个车市exApi网络请求对象
        Observable<ResponseModel> myObservable;

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();

        requestMap.put("way_bill_type", way_bill_type);
        requestMap.put("dynamic_id", dynamicId);
        requestMap.put("limit", limit);

        // 1.依据请求传入的参数，补充好postMap
        myObservable = Api.getInstance().getMineWayBillDynamicList(headerMap, requestMap);

        unifiedGetDataRequest(myObservable, myConsumer);

    }

    /**
     * Takes two parameters and parses items as TradingAreaUserResponseModel, the same user model
     * that getMineFocusList uses.
     */
    @Override
    public void getMineFansList(String fansId, String limit) {
        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // 检查超时的方法
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        // 将返回的data转化为list
                        List<TradingAreaUserResponseModel> tradingAreaDynamicResponseModelList = getListData(response, TradingAreaUserResponseModel.class);
                        // 回调成功
                        view.getMineFansListSuccess(tradingAreaDynamicResponseModelList);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        // 构造一个车市exApi网络请求对象
        Observable<ResponseModel> myObservable;

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();

        requestMap.put("fans_id", fansId);
        requestMap.put("limit", limit);

        // 1.依据请求传入的参数，补充好postMap
        myObservable = Api.getInstance().getMineFansList(headerMap, requestMap);

        unifiedGetDataRequest(myObservable, myConsumer);

    }

    /**
     * Has the same shape as getMineFansList but sends focus_id and reports through
     * getMineFocusListSuccess.
     */
    @Override
    public void getMineFocusList(String focusId, String limit) {
        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // 检查超时的方法
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        // 将返回的data转化为list
                        List<TradingAreaUserResponseModel> tradingAreaDynamicResponseModelList = getListData(response, TradingAreaUserResponseModel.class);
                        // 回调成功
                        view.getMineFocusListSuccess(tradingAreaDynamicResponseModelList);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        // 构造一个车市exApi网络请求对象
        Observable<ResponseModel> myObservable;

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();

        requestMap.put("focus_id", focusId);
        requestMap.put("limit", limit);

        // 1.依据请求传入的参数，补充好postMap
        myObservable = Api.getInstance().getMineFocusList(headerMap, requestMap);

        unifiedGetDataRequest(myObservable, myConsumer);

    }

    /**
     * The two TextViews and focus_type are final so that the anonymous consumer can capture them.
     * On success they are handed back unchanged to focusDynamicSuccess, and focusId is not.
     */
    @Override
    public void focusDynamic(final TextView tv_attention, final TextView tv_fans, String focusId, final String focus_type) {

        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // Unlike the list methods, this callback never calls checkResponseLoginState,
                    // so only the OK test chooses between the success callback and showErrorMsg.
                    if (isReturnOk(response)) {
                        // 回调成功
                        view.focusDynamicSuccess(tv_attention, tv_fans, focus_type);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        // 构造一个车市exApi网路请求对象
        Observable<ResponseModel> myObservable;
        // 1.依据请求传入的参数，补充好postMap
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("focus_id", focusId);
        requestMap.put("focus_type", focus_type);

        // Like the order request, and unlike the list requests in this class, the map goes through
        // formatBaseRequestParameter before the Api call.
        myObservable = Api.getInstance().focusDynamic(headerMap, formatBaseRequestParameter(requestMap));
        unifiedGetDataRequest(myObservable, myConsumer);
    }


    @Override
    public void getUserInfo() {

        // If UserServiceUtil.isLogin() is false, the method returns before any request is built,
        // so the view gets no callback and no dialog dismissal.
        if (!UserServiceUtil.isLogin()) {
            return;
        }
        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // 检查超时的方法
                    checkResponseLoginState(response);
                    // This test has no else branch, so showErrorMsg is not called on a non-OK
                    // response. Only the dialog dismissal and the login check have run by then.
                    if (isReturnOk(response)) {
                        // 将返回的data转化为model
                        UserModel userInfo = getModelData(response, UserModel.class);

                        //回调成功
                        view.getUserInfoSuccess(userInfo);
                    }
                }
            }
        };

        // 构造一个车市exApi网路请求对象
        Observable<ResponseModel> myObservable;
        // 1.依据请求传入的参数，补充好postMap
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // No request map is built here, and only the header map is sent.
        myObservable = Api.getInstance().getUserInfo(headerMap);
        unifiedGetDataRequest(myObservable, myConsumer);
    }

    @Override
    public void getMessageCenter() {
        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // 检查超时的方法
                    checkResponseLoginState(response);
                    // The data is parsed with getModelData as a single MessageCenterResponseModel,
                    // not as a list.
                    if (isReturnOk(response)) {
                        // 将返回的data转化为model
                        MessageCenterResponseModel messageCenter = getModelData(response, MessageCenterResponseModel.class);
                        //回调成功
                        view.getMessageCenterSuccess(messageCenter);
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        // 构造一个车市exApi网路请求对象
        Observable<ResponseModel> myObservable;
        // 1.依据请求传入的参数，补充好postMap
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // Sends only headers, like getUserInfo, but with no login precheck, and it reports
        // failures through showErrorMsg.
        myObservable = Api.getInstance().getMessageCenter(headerMap);
        unifiedGetDataRequest(myObservable, myConsumer);
    }
}
