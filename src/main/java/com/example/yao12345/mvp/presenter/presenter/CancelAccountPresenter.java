/*
 * Runs two requests for a cancel-account screen: a version check keyed by a registration id, and
 * an account cancellation that sends a phone number and a verification code. Each method builds a
 * header map from mContext and a parameter map. It then hands the Api call and a callback to
 * unifiedGetDataRequest, and the callback reports back only while the view is attached. The class
 * extends GetCodePresenter, so the view it receives is typed as GetCodeContact.view and is cast to
 * CancelAccountContact.view on success. A view that does not also implement that interface fails
 * there with ClassCastException.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.data.bean.VersionModel;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;
import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.CancelAccountContact;
import com.example.yao12345.mvp.presenter.contact.GetCodeContact;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class CancelAccountPresenter extends GetCodePresenter implements CancelAccountContact.presenter {

    public CancelAccountPresenter(GetCodeContact.view view) {
        super(view);
    }

    @Override
    public void checkUpdate(String registration_id) {
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    // The login-state check runs before the OK test, so it sees failed responses
                    // as well as successful ones.
                    checkResponseLoginState(responseData);
                    if (isReturnOk(responseData)) {
                        ((CancelAccountContact.view) view).checkUpdateSuccess(getModelData(responseData, VersionModel.class));
                    } else {
                        showErrorMsg(responseData);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("registration_id", registration_id);
        unifiedGetDataRequest(Api.getInstance().checkUpdate(headMap, formatBaseRequestParameter(map)), news);
    }

    @Override
    public void cancelAccount(String mobile, String code) {
        Consumer<ResponseModel> news = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel responseData) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    checkResponseLoginState(responseData);
                    if (isReturnOk(responseData)) {
                        ((CancelAccountContact.view) view).cancelAccountSuccess(getStringData(responseData));
                    } else {
                        showErrorMsg(responseData);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        // The keys differ from the parameter names: mobile is sent as handset and code as v_code.
        map.put("handset", mobile);
        map.put("v_code", code);
        unifiedGetDataRequest(Api.getInstance().cancelAccount(headMap, formatBaseRequestParameter(map)), news);
    }
}
