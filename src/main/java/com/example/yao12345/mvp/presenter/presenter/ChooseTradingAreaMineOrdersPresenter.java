/*
 * Fetches one page of the user's trading-area orders for a given order type and passes them to the
 * view. The request pairs the header map from mContext with a query map of type, page and limit,
 * run through formatBaseRequestParameter. The callback acts only while the view is attached: it
 * dismisses the loading dialog and runs the login-state check. It then either delivers the list or
 * shows the error message.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.ChooseTradingAreaMineOrdersContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 交易区我的订单
 */
public class ChooseTradingAreaMineOrdersPresenter extends BasePresenterImpl<ChooseTradingAreaMineOrdersContact.view> implements ChooseTradingAreaMineOrdersContact.presenter {

    public ChooseTradingAreaMineOrdersPresenter(ChooseTradingAreaMineOrdersContact.view view) {
        super(view);
    }

    /**
     * 获取交易区订单列表
     *
     * @param type 订单类型
     */
    @Override
    public void getChooseTradingAreaMineOrdersList(String type, String page, String limit) {
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        // Orders are parsed as TradingAreaGoodsResponseModel and read from the
                        // response under the key "list".
                        view.getChooseTradingAreaMineOrdersListSuccess(getListData(response, "list", TradingAreaGoodsResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("type", type);
        queryMap.put("page", page);
        queryMap.put("limit", limit);
        // All three values are sent unchanged, so paging arithmetic such as moving from page "1"
        // to "2" is left to the caller.
        unifiedGetDataRequest(Api.getInstance().getChooseTradingMineOrdersList(headMap, formatBaseRequestParameter(queryMap)), news);
    }
}
