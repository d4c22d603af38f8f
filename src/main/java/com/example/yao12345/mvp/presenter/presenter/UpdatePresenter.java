package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.UpdateContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.functions.Consumer;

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
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(response);
                    if (isReturnOk(response)) {
                        view.checkUpdateSuccess(getModelData(response, VersionModel.class));
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("registration_id", registration_id);
        unifiedGetDataRequest(Api.getInstance().checkUpdate(headMap, formatBaseRequestParameter(map)), consumer);
    }
}
