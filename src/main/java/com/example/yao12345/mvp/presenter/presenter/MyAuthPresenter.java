/*
 * Loads the user's store list and switches the current store. Each method sends the header map
 * from PublicParameterUtil and a parameter map that first goes through formatBaseRequestParameter.
 * The parsed answer then goes straight to the view's matching success callback.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.MyAuthContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.StoreModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;
import java.util.Map;

/**
 * The user's stores (user/stores-list) and switching the current one (user/switch-stores).
 */
public class MyAuthPresenter extends BasePresenterImpl<MyAuthContact.view> implements MyAuthContact.presenter {

    public MyAuthPresenter(MyAuthContact.view view) {
        super(view);
    }

    @Override
    public void getUserStoreList() {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        // An empty map still goes through formatBaseRequestParameter, so the list call carries
        // only what that method adds.
        request(Api.getInstance().getStoreList(headerMap, formatBaseRequestParameter(new HashMap<>())),
                response -> view.getUserStoreListSuccess(getListData(response, StoreModel.class)));
    }

    @Override
    public void switchStore(String stores_id, final int pos) {
        Map<String, String> headerMap = PublicParameterUtil.getHeaderMap(mContext);
        Map<String, String> parameter = new HashMap<>();
        parameter.put("stores_id", stores_id);
        // pos is never sent; the lambda carries it so that switchStoreSuccess knows which row the
        // answer belongs to.
        request(Api.getInstance().switchStore(headerMap, formatBaseRequestParameter(parameter)),
                response -> view.switchStoreSuccess(pos, getStringData(response)));
    }
}
