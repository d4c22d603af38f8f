package com.example.yao12345.mvp.presenter.presenter;

import com.example.mvplibrary.mvpbase.model.ResponseModel;
import com.example.yao12345.mvp.presenter.contact.GetCodeContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Sends a verification code by SMS to a mobile; type names what the code is for (login,
 * bundle, cancel ...).
 */
public class GetCodePresenter extends BasePresenterImpl<GetCodeContact.view> implements GetCodeContact.presenter {

    public GetCodePresenter(GetCodeContact.view view) {
        super(view);
    }

    @Override
    public void sendSms(String mobile, String type) {
        Consumer<ResponseModel> consumer = new Consumer<ResponseModel>() {
            @Override
            public void accept(ResponseModel response) throws Exception {
                if (isViewAttached()) {
                    view.dismissLoadingDialog();
                    if (isReturnOk(response)) {
                        view.sendSmsSuccess(response.getErrmsg());
                    } else {
                        showErrorMsg(response);
                    }
                }
            }
        };
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        unifiedGetDataRequest(Api.getInstance().sms(headMap, formatBaseRequestParameter(map)), consumer);
    }
}
