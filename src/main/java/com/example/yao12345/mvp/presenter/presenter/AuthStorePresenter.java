package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.AuthStoreContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a store (user/create-stores) and reads one (user/stores-info).
 */
public class AuthStorePresenter extends BasePresenterImpl<AuthStoreContact.view> implements AuthStoreContact.presenter {

    public AuthStorePresenter(AuthStoreContact.view view) {
        super(view);
    }

    @Override
    public void createStore(Map<String, String> fields) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.createStoreSuccess(getStringData(response));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        unifiedGetDataRequest(Api.getInstance().createStore(headerMap, formatBaseRequestParameter(fields)), consumer);
    }

    @Override
    public void getStoreInfo(String stores_id) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.getStoreInfoSuccess(getModelData(response, StoreModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("stores_id", stores_id);
        unifiedGetDataRequest(Api.getInstance().getStoreInfo(headerMap, formatBaseRequestParameter(parameter)), consumer);
    }
}
