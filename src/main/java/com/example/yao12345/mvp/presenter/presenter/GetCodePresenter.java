/*
 * Sends one SMS request for each sendSms call and reports the reply's errmsg text rather than any
 * data field.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.presenter.contact.GetCodeContact;
import com.welbetix.public_library.model.Api;
import com.welbetix.public_library.mvp.base.BasePresenterImpl;
import com.welbetix.public_library.mvp.data.common.PublicParameterUtil;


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
        HashMap<String, String> headMap = PublicParameterUtil.getHeaderMap(mContext);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        // Skips the login check because subclasses such as LoginPresenter need a code before
        // anyone is logged in. The view receives response.getErrmsg(), the server's message text.
        requestWithoutLoginCheck(Api.getInstance().sms(headMap, formatBaseRequestParameter(map)),
                response -> view.sendSmsSuccess(response.getErrmsg()));
    }
}
