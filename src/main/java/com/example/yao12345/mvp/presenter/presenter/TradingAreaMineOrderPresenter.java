/*
 * Requests the current user's private trading orders for one type, status and page, and passes the
 * parsed goods list to the view. The four arguments go into a request map, which is run through
 * formatBaseRequestParameter and sent with the header map from mContext via Api. The response then
 * reaches the anonymous Consumer given to unifiedGetDataRequest.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.TradingAreaMineOrderContact;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class TradingAreaMineOrderPresenter extends BasePresenterImpl<TradingAreaMineOrderContact.view> implements TradingAreaMineOrderContact.presenter {

    public TradingAreaMineOrderPresenter(TradingAreaMineOrderContact.view view) {
        super(view);
    }

    @Override
    public void getMinePrivateTradingOrder(String showType, String dynamicType, String page, String limit) {
        Consumer<ResponseModel> myConsumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                // If the view is no longer attached, the response is dropped without any view
                // call, so the loading dialog is left alone.
                if (isViewAttached()) {
                    // The dialog is dismissed before the OK test, so it closes on both success and
                    // failure.
                    view.dismissLoadingDialog();
                    // 检查超时的方法
                    checkResponseLoginState(response);
                    // On success the "list" key is passed to getListData, while the list calls in
                    // the other presenter pass only the class.
                    if (isReturnOk(response)) {
                        // 将返回的data转化为list
                        List<TradingAreaGoodsResponseModel> tradingAreaDynamicResponseModelList = getListData(response, "list", TradingAreaGoodsResponseModel.class);
                        // 回调成功
                        view.getMinePrivateTradingOrderSuccess(tradingAreaDynamicResponseModelList);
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

        // The argument names differ from the keys sent: showType goes out as type and dynamicType
        // goes out as status.
        requestMap.put("type", showType);
        requestMap.put("status", dynamicType);
        requestMap.put("page", page);
        requestMap.put("limit", limit);

        // 1.依据请求传入的参数，补充好postMap
        myObservable = Api.getInstance().getMinePrivateTradingOrder(headerMap, formatBaseRequestParameter(requestMap));

        unifiedGetDataRequest(myObservable, myConsumer);
    }
}
