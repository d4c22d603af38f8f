/*
 * Fetches one page of trading-area goods matching a keyword and passes them to the view. The
 * request carries the header map from mContext and a query map of keyword, page and limit, run
 * through formatBaseRequestParameter. Only while the view is attached, the callback dismisses the
 * loading dialog and runs the login-state check. It then either delivers the parsed list or shows
 * the error.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.trading.TradingAreaGoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.ChooseTradingAreaGoodsContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 选择交易区商品
 */
public class ChooseTradingAreaGoodsPresenter extends BasePresenterImpl<ChooseTradingAreaGoodsContact.view> implements ChooseTradingAreaGoodsContact.presenter {

    public ChooseTradingAreaGoodsPresenter(ChooseTradingAreaGoodsContact.view view) {
        super(view);
    }

    /**
     * 获取交易区商品列表
     *
     * @param keyword 搜索关键字
     */
    @Override
    public void getChooseTradingAreaGoodsList(String keyword, String page,String limit) {
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        // The items are taken from the response with the key "list" and parsed as
                        // TradingAreaGoodsResponseModel.
                        view.getChooseTradingAreaGoodsListSuccess(getListData(response, "list", TradingAreaGoodsResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> queryMap = new HashMap<String, String>();
        queryMap.put("keyword", keyword);
        queryMap.put("page", page);
        queryMap.put("limit", limit);
        // Keyword, page and limit are sent exactly as passed, so an empty keyword goes out as an
        // empty value rather than being omitted.
        unifiedGetDataRequest(Api.getInstance().getChooseTradingGoodsList(headMap, formatBaseRequestParameter(queryMap)), news);
    }
}
