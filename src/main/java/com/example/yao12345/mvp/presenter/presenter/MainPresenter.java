/*
 * Backs the main screen with two requests, an advertisement list and the dynamic-message read
 * status, on top of what UpdatePresenter provides. Both build headers with PublicParameterUtil and
 * pass a formatted map to unifiedGetDataRequest. Their Consumer acts only while the view is
 * attached: it dismisses the loading dialog, then calls a success callback on the cast
 * MainContact.view or calls showErrorMsg. Neither consumer calls checkResponseLoginState.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.data.bean.AdvertisementModel;
import com.example.yao12345.mvp.data.bean.trading.TradingDynamicMessageStatusResponseModel;
import com.example.yao12345.mvp.presenter.contact.MainContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 类功能描述:主页相关逻辑
 */
public class MainPresenter extends UpdatePresenter implements MainContact.presenter {

    public MainPresenter(MainContact.view view) {
        super(view);
    }

    /**
     * Builds the same request as HomeVisitorPresenter.getMallAdList. locate_id is final so the
     * consumer can echo it back with the parsed AdvertisementModel list.
     */
    @Override
    public void getMallAdList(final String locate_id, String company_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((MainContact.view) view).getMallAdListSuccess(locate_id, getListData(response, AdvertisementModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("locate_id", locate_id);
        requestMap.put("company_id", company_id);
        requestMap.put("platform", "android");
        unifiedGetDataRequest(Api.getInstance().getMallAdListV2(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }

    /**
     * Takes no arguments and sends an empty formatted map. The response data is parsed into a
     * TradingDynamicMessageStatusResponseModel for the view.
     */
    @Override
    public void getDynamicReadStatus() {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        ((MainContact.view) view).getDynamicReadStatusSuccess(getModelData(response, TradingDynamicMessageStatusResponseModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };

        HashMap headerMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> requestMap = new HashMap<>();
        unifiedGetDataRequest(Api.getInstance().getDynamicReadStatus(headerMap, formatBaseRequestParameter(requestMap)), consumer);
    }
}
