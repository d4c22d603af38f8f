/*
 * Creates a store and reads one. Both methods add the header map from PublicParameterUtil and send
 * their parameters through formatBaseRequestParameter and request. Creation answers with a string,
 * and reading answers with a StoreModel.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.AuthStoreContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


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
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // The caller's map is passed whole, so its keys must already be the server's field names
        // listed in the contract; the answer is read as a plain string message.
        request(Api.getInstance().createStore(headerMap, formatBaseRequestParameter(fields)),
                response -> view.createStoreSuccess(getStringData(response)));
    }

    @Override
    public void getStoreInfo(String stores_id) {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("stores_id", stores_id);
        // One stores_id gives one StoreModel, parsed through getModelData.
        request(Api.getInstance().getStoreInfo(headerMap, formatBaseRequestParameter(parameter)),
                response -> view.getStoreInfoSuccess(getModelData(response, StoreModel.class)));
    }
}
