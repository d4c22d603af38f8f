/*
 * Sends the device's registration id along with a version check and passes the parsed VersionModel
 * to the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.UpdateContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


import java.util.HashMap;

/**
 * Asks the server for the latest version, registering the device's push id with it.
 */
public class UpdatePresenter extends BasePresenterImpl<UpdateContact.view> implements UpdateContact.presenter {

    public UpdatePresenter(UpdateContact.view view) {
        super(view);
    }

    @Override
    public void checkUpdate(String registration_id) {
        // getHeaderMap is held here as a HashMap, where the other presenters hold the same result
        // as a Map.
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("registration_id", registration_id);
        // One request does both jobs: registration_id travels in the parameters, and the answer is
        // parsed as a single model by getModelData.
        request(Api.getInstance().checkUpdate(headMap, formatBaseRequestParameter(map)),
                response -> view.checkUpdateSuccess(getModelData(response, VersionModel.class)));
    }
}
